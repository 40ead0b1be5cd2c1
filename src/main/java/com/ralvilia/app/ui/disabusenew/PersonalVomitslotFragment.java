/*
 * Shows one UserHr's topics in a list that loads more as it scrolls and opens TopicDetail on tap.
 * The user is passed in the argument bundle that newInstance fills and onCreate reads, so the
 * fragment has to be created through newInstance. Requests for pages 0, 1 and 2 all come back
 * through successRequest, which rebuilds or extends the shared mList and then notifies the
 * adapter.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.VomitslotAdapter;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.bean.UserHr;
import com.ralvilia.app.common.DataHelper;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.news.TopicDetail;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalVomitslotFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	@InjectView(R.id.listview) protected AutoPull2RefreshListView mListview;
	
	
	
	private UserHr userHr;
	private VomitslotAdapter mAdapter = null;
	/**
	 * Shared with mAdapter and only ever changed in place, so notifyDataSetChanged is enough to
	 * refresh the list.
	 */
	private List<TopicInfo.Topic> mList = new ArrayList<>();
	private TCommon<TopicInfo> tGetTopicInfo = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userHr = (UserHr) getArguments().getSerializable("UserHr");
	}
	
	public static PersonalVomitslotFragment newInstance(UserHr user) {
		final Bundle bd = new Bundle();
		bd.putSerializable("UserHr", user);
		final PersonalVomitslotFragment f = new PersonalVomitslotFragment();
		f.setArguments(bd);
		return f;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mine_vomit_slot, container, false);
        ButterKnife.inject(this, view);
		initView();
		initData();
        return view;
    }

    private void initView(){
    	
    	
    	mListview.setAutoLoadMore(true);
		mListview.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// Page 2 is load more. Its "pages" parameter is the id of the last topic shown,
				// and it is left out when the list is empty.
				tGetTopicInfo = DataHelper.getHRPersonalGag(PersonalVomitslotFragment.this, userHr.getId(), 2);
				if (mList.size() > 0) {
					tGetTopicInfo.getParams().put("pages", mList.get(mList.size() - 1).getId());
				}
				tGetTopicInfo.executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
			}
		});
		mListview.setOnItemClickListener(this);
    	mAdapter = new VomitslotAdapter(getActivity(), mList);
    	mListview.setAdapter(mAdapter);
    	
    }
    
    private void initData() {
    	// Pages 0 and 1 both clear mList on success, so whichever reply arrives last sets the
    	// list.
    	DataHelper.getHRPersonalGag(PersonalVomitslotFragment.this, userHr.getId(), 0).executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
    	DataHelper.getHRPersonalGag(PersonalVomitslotFragment.this, userHr.getId(), 1).executeOnExecutor(TCommon.LIMITED_TASK_EXECUTOR);
    }
    
    private void addListbottom() {
		if (getActivity() != null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_vomit_slot_bottom, null);
			mListview.addFooterView(view);
		}
    }
    
    @Override
    public <T extends Response> void successRequest(T obj) {
    	super.successRequest(obj);
    	// typeParams[1] holds the page as text. Page 2 ends the load-more spinner even when the
    	// request failed.
    	if (obj.getTypeParams()[0].equals("HR_GAG")) {
    		int page = Integer.valueOf(obj.getTypeParams()[1]);
    		if (page == 2) {
    			mListview.onLoadMoreComplete();
    		}
    		if (obj.isSuccess()) {
    			TopicInfo ti = (TopicInfo) obj;
    			if (ti.getTopic() != null) {
    				if (page != 2) {
    					mList.clear();
    				}
    				mList.addAll(ti.getTopic());
    				// Fewer than 5 topics marks the end: load more is switched off, and for pages
    				// 1 and 2 a bottom footer is added.
    				if (ti.getTopic().size() < 5) {
    					mListview.setOnLoadListener(null);
    					mListview.setCanLoadMore(false);
    					mListview.setAutoLoadMore(false);
    					if (page > 0) {
    						addListbottom();
    					}
    				}
    			}
    			mAdapter.notifyDataSetChanged();
    		} else {
    			// Failures are reported only for page 2.
    			if (page > 1) {
    				toastNifty(getActivity(), "加载失败");
    			}
    		}
    	}
    }
    
    protected boolean isScrollTop() {
		return mListview.isScrollTop();
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Positions are one ahead of mList indexes, so position 0 and anything past the last
		// topic, such as the footer, are ignored. For example, position 3 opens mList.get(2).
		if (position > 0 && position < mList.size() + 1) {
			TopicInfo.Topic topic = mList.get(position - 1);
			// The topic carries this fragment's UserHr into TopicDetail.
			topic.setHrUser(userHr);
    		Intent intent = new Intent(getActivity(), TopicDetail.class);
    		intent.putExtra("topic_item", topic);
    		getActivity().startActivityForResult(intent, SysConstant.REQUEST_TOPIC_DETAIL);
    		UIHelper.myTransitionShow(getActivity(), 1);
		}
	}
}
