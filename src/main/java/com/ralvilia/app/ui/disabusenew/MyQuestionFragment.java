/*
 * Lists the signed-in user's questions, one server page at a time, in a pull-to-refresh list.
 * loadByPage requests currentPage with a MyAsksMessage. On success, setData merges the rows, moves
 * currentPage forward and stores the server timestamp, which DisabuseActivity reads.
 * Pull-to-refresh and refresh(params) reset currentPage to 0 before loading, and doRefresh starts
 * the list's auto-refresh. Load-more keeps the current page. Tapping a row marks it read and opens
 * QuestionChat.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.MyQuestionAdapter;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.ask.MyAsksMessage;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends BaseFragment  implements AdapterView.OnItemClickListener,IRefreshable {
    /**
     * The next page to request. Page 0 replaces the list and later pages are appended.
     */
    private int currentPage = 0;

    private List<Ask> askList = new ArrayList<>();
    private MyQuestionAdapter adapter;

    @InjectView(R.id.listview)
    AutoPull2RefreshListView mListview;

    @InjectView(R.id.empty_question)
    View mEmpty;

    /**
     * Holds -1 until the first successful load.
     */
    private long severLastLoadingMyQuestionListTs = -1;


    public static MyQuestionFragment newInstance() {
        return new MyQuestionFragment();
    }

    public long getSeverLastLoadingMyQuestionListTs() {
        return severLastLoadingMyQuestionListTs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dis_new_fragment_listview, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads currentPage as it stands, which after earlier loads is the next page, so its rows
        // are appended.
        loadByPage();

        MobclickAgent.onPageStart("qaa_my_question");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("qaa_my_question");
    }
    private void initView() {
        mListview.setCanLoadMore(true);
        mListview.setAutoLoadMore(true);
        mListview.setCanRefresh(true);
        mListview.setDoRefreshOnUIChanged(false);

        mListview.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on and restarts at page 0.
                mListview.setCanLoadMore(true);
                currentPage = 0;
                loadByPage();
            }
        });

        mListview.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadByPage();
            }
        });
        mListview.setOnItemClickListener(this);
    }

    private void loadByPage() {

        String uid = sp.getSp().getString("c_uid","");
        // A missing uid becomes user id 0. A non-numeric uid makes Long.valueOf throw
        // NumberFormatException.
        long userId = StringUtils.isEmpty(uid)? 0l : Long.valueOf(uid);
        MyAsksMessage message = new MyAsksMessage(userId, currentPage);

        BaseManager.postRequest(message , new BaseManager.ResultReceiver<MyAsksMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errMsg, MyAsksMessage result) {
                // On success the rows go through setData, which also ends the refresh indicator.
                if(success){
                    setData(result.getAsks());
                    severLastLoadingMyQuestionListTs = result.getTimestamp();
                }else{
                    toast(errMsg);
                    if (currentPage == 0) {
                        mListview.onRefreshComplete();
                    }
                }
                // The load-more indicator is only ended for pages after the first. Page 0 is ended
                // through onRefreshComplete, in setData or on failure above.
                if (currentPage > 0) {
                    mListview.onLoadMoreComplete();
                }
            }
        });
    }
    public void doRefresh(){
        // autoRefresh is started only when the list is not already refreshing, so two refreshes
        // never overlap.
        if (!mListview.isRefreshing()) {
            mListview.autoRefresh();
        }
    }

    private void setData(List<Ask> list) {
        mListview.onRefreshComplete();
        // An empty first page shows the empty view and its ask button. currentPage is not advanced
        // in this case.
        if (currentPage == 0 && list.size() == 0) {   //没有消息
            mEmpty.setVisibility(View.VISIBLE);

            Button askButton = (Button) mEmpty.findViewById(R.id.empty_question_btn);
            askButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToDisabuseExtension();
                }
            });
        } else {
            mEmpty.setVisibility(View.GONE);
            if (currentPage == 0) {
                // The first page replaces any rows kept from earlier loads.
                askList.clear();
            }
            askList.addAll(list);

            // The adapter is created on the first non-empty data. After that the same list is
            // passed back to it and redrawn.
            if (adapter == null) {
                adapter = new MyQuestionAdapter(getActivity(), askList);
                mListview.setAdapter(adapter);
            } else {
                adapter.setData(askList);
                adapter.notifyDataSetChanged();
            }
            currentPage++;
            // Example: page 0 returns 10 rows and currentPage becomes 1. Page 1 then returns 0
            // rows, currentPage becomes 2 and load-more is turned off.
            if (currentPage > 0 && list.size() == 0) {
                mListview.setCanLoadMore(false);
            }
        }
    }

    private void goToDisabuseExtension() {
        Intent intent = new Intent(getActivity(), AskOnlineActivity.class);
        Bundle b = new Bundle();
        // AskOnlineActivity receives the extra "class" with the value "askOnline".
        b.putString("class","askOnline");
        intent.putExtras(b);
        getActivity().startActivity(intent);
    }

    protected boolean isScrollTop() {
        // Counts as top when there is no list, no rows, or the first row's top is not above the
        // list's top edge.
        return mListview == null
                || mListview.getChildCount() <= 0
                || mListview.getChildAt(0).getTop() >= 0;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
         boolean isSuccess=false;
        // Without a network connection the tap only shows a toast and nothing is marked read.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            Ask ask = (Ask) parent.getAdapter().getItem(position);
            // The unread mark is cleared locally and the list redrawn before the chat opens.
            ask.setAsk_unread(0);
            adapter.notifyDataSetChanged();
            QuestionInfo.Question question = new QuestionInfo.Question();
            question.setId(ask.getAsk_id().intValue());
            question.setTitle(ask.getTitle());
            // Status 3 marks the question as successful. Every other status gives false.
            question.setSuccess(ask.getStatus()==3 ? true:isSuccess);
            Bundle bd = new Bundle();
            bd.putSerializable("Question", question);
            bd.putSerializable("can_see_profile", ask.isCan_see_profile());
            UIHelper.IntentToOtherWithLeftAnim(getActivity(), QuestionChat.class, bd);
        }
    }

    @Override
    public void refresh(String[] params) {
        // The reload runs only when sp is set. It starts over from page 0 with load-more turned
        // back on.
        if (sp != null) {
            mListview.setCanLoadMore(true);
            currentPage = 0;
            loadByPage();
        }
    }
}
