/*
 * Lets the user pick a school and returns it to the calling activity. `onCreateView` binds the
 * views, then posts a `SchoolsMessage` request. `receiveResult` receives the school list, puts
 * "所有学校" first and the user's own school second, and installs an adapter. Picking a row sets the
 * activity result and finishes the activity.
 */
package com.ralvilia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedAPI.API.v1.jobfair.SchoolsMessage;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.SchoolAdapter;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.ui.BaseFragment;

import java.util.List;

// 学校列表
public class SchoolFragment extends BaseFragment implements BaseManager.ResultReceiver<SchoolsMessage> {
	/**
	 * Set by `ButterKnife.inject` in `onCreateView`; null before that.
	 */
	@InjectView(R.id.ib_left)
	View goBack;

	@InjectView(R.id.center)
	TextView title;

	private Provinces pro;
	private ListView mList;
	private SchoolAdapter schoolAdapter;

	private OnItemClickListener onItemClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_set_update_area, container, false);
		pro = (Provinces) getArguments().getSerializable("provinces");
		// Injection must come before `initView` and `bindBackEvent`, which use `title` and
		// `goBack`.
		ButterKnife.inject(this, view);
		initView(view);
		// The list is filled later in `receiveResult`, which needs `mList` already set by
		// `initView`.
		initData();
		bindBackEvent(view);
		return view;
	}

	private void bindBackEvent(View view) {
		goBack.setVisibility(View.VISIBLE);
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes the whole host activity, with no result set.
				getActivity().finish();
			}
		});
	}

	private void initView(View view) {
		title.setText("学校选择");
		mList = (ListView) view.findViewById(R.id.lv_list);
	}

	private void initData() {
		SchoolsMessage message = new SchoolsMessage();
		BaseManager.postRequest(message, this);
	}

	// 把用户自己的学校移到"所有学校"之后
	private void insertSchool(List<String> ls) {
		// The own school comes from the host activity's launch intent, not from this fragment's
		// arguments.
		Intent intent = getActivity().getIntent();
		String ownSchool = intent.getStringExtra("own_school");
		if (!StringUtils.isEmptyOrNull(ownSchool)) {
			for (String school : ls) {
				if (ownSchool.equals(school)) {
					// The `break` is needed because the list was just changed inside the for-each
					// loop; e.g. own school "C" turns [所有学校, A, B, C] into [所有学校, C, A, B].
					ls.remove(school);
					ls.add(1, school);
					break;
				}
			}

		}

	}

	public static Fragment newInstance(Provinces pro) {
		SchoolFragment fragment = new SchoolFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("provinces", pro);
		fragment.setArguments(bd);
		return fragment;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void receiveResult(Boolean success, ErrorCode code, String message, final SchoolsMessage result) {
		try {
			if (success) {
				final List<String> ls = result.getSchools();

				// The "所有学校" entry must be at index 0 before `insertSchool`, which puts the own
				// school at index 1. The result's list is changed in place.
				ls.add(0, "所有学校");
				insertSchool(ls);
				schoolAdapter = new SchoolAdapter(ls, getActivity());
				schoolAdapter.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onClick(String msg) {
					}

					@Override
					public void onClick(final int position) {
						Intent intent = new Intent();
						// Returns the chosen row's text under "jobfair_browser_selected_school";
						// row 0 returns "所有学校" itself.
						intent.putExtra("jobfair_browser_selected_school", ls.get(position));
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}
				});
				mList.setAdapter(schoolAdapter);
			} else {
				toastNifty(getActivity(), message);
			}
		} catch (Exception e) {
			// Any exception while building the list is logged and swallowed, so the list stays
			// empty.
			Log.e("SchoolFragment", "Failed to build school list", e);

		}

	}

}
