/*
 * Shows the user's own answered asks, fetched from the server with type 2 page by page, and opens
 * a chat screen for a tapped ask. getData publishes the returned HR status through AppContext. It
 * then shows a certification or empty-state error, or records the server timestamp and appends the
 * asks. Refresh paths reset to page 0, while loadMore and a matching activity result fetch the
 * current page. onResume subscribes to the shared status so a change reloads the list, onPause
 * drops that subscription, and the hosting activity reads the timestamp through its getter.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.adapter.MyAnswerAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.ui.BaseListFragment;
import com.ralvilia.generatedAPI.API.ask.GetByTypeMessage;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MineAnswerFragment extends BaseListFragment<Ask> implements IRefreshable {
    private MyAnswerAdapter myAnswerAdapter;
    /**
     * Static, so every instance shares the pager passed to the most recent newInstance call;
     * setEmptyBtn needs it set.
     */
    private static ViewPager mViewPager;
    private List<Ask> askList = new ArrayList<Ask>();
    private int currentPage = 0;
    private int selection = 0;
    /**
     * Server timestamp of the last successful list load; stays -1 until a certified response
     * arrives.
     */
    private long severLastLoadingMyAnwserListTs = -1;

    public long getSeverLastLoadingMyAnwserListTs() {
        return severLastLoadingMyAnwserListTs;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Page 0 makes the next response replace the list rather than append to it.
     */
    private void refresh() {
        currentPage = 0;
        getData();
    }

    public void getData() {
        GetByTypeMessage msg = new GetByTypeMessage(2, currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetByTypeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetByTypeMessage result) {
                executeOnLoadFinish();
                if (success) {
                    int authStatus = result.getHrStatus();
                    AppContext.getInstance().setHrAuthStatusObservable(authStatus);
                    // Status 0 returns silently, 1 and 2 show certification errors, and only other
                    // values reach the timestamp and list code.
                    if (authStatus == 0) {
                        return;
                    }
                    if (authStatus == 1) {
                        setError(ErrType.NO_CERTIFICATION_UPLOADED);
                        return;
                    }
                    if (authStatus == 2) {
                        setError(ErrType.NO_CERTIFIED);
                        return;
                    }

                    severLastLoadingMyAnwserListTs = result.getTimestamp();

                    // An empty first page shows the no-answer state with a button that jumps to
                    // tab 0, and returns before the list or adapter is touched.
                    if (currentPage == 0 && result.getAsks().size() == 0) {
                        setError(ErrType.NO_ANSWER);
                        setEmptyBtn();
                        return;
                    }

                    // An empty later page changes nothing, so currentPage stays and the next
                    // loadMore repeats that page.
                    if (result.getAsks().size() > 0) {
                        setError(ErrType.NO_ERR);
                        // Example: page 0 with 8 asks clears the list, sets selection 0, leaves 8
                        // asks and sets currentPage to 1; page 1 with 5 more sets selection 8,
                        // leaves 13 asks and scrolls to the 9th row.
                        if (currentPage == 0) {
                            askList.clear();
                            selection = 0;
                        } else {
                            selection = askList.size();
                        }
                        askList.addAll(result.getAsks());
                        if (myAnswerAdapter == null) {
                            myAnswerAdapter = new MyAnswerAdapter(getActivity(), askList);
                        } else {
                            myAnswerAdapter.setData(askList);
                        }
                        mListView.setAdapter(myAnswerAdapter);
                        mListView.setSelection(selection);
                        currentPage++;
                    }

                } else {
                    toast(message);
                }
            }
        });
    }

    private void setEmptyBtn() {
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 is the first tab the host activity adds, the waiting list.
                mViewPager.setCurrentItem(0);
            }
        });

    }

    public static MineAnswerFragment newInstance(ViewPager pager) {
        MineAnswerFragment fragment = new MineAnswerFragment();
        Bundle bd = new Bundle();
        mViewPager = pager;
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions below the adapter count open, for example positions 0 to 4 of 5 items.
        if (position + 1 <= parent.getAdapter().getCount()) {
            Ask ask = (Ask) parent.getAdapter().getItem(position);
            MobclickAgent.onEvent(view.getContext(), "discovery_my_answer_to_question_detail");
            Bundle bd = new Bundle();
            bd.putSerializable("ask_detail", ask);
            bd.putBoolean("need_get_chats_detail", true);
            bd.putInt("answer_view_types", 1);
            // Same launch as the after-answer list, except that answer_view_types is 1.
            new NPFragmentActivity.ActivityLauncher(getActivity(), QaaChatFragment.class).setSerializable("ask_detail",ask).setBoolean("need_get_chats_detail",true).setInt("answer_view_types",1).startActivityForResult(0);
        }
    }

    @Override
    protected BaseListAdapter<Ask> getListAdapter() {
        return myAnswerAdapter;
    }

    @Override
    protected void loadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Resets the page and starts the request before the base onRefresh runs.
        refresh();
        super.onRefresh();
    }

    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * -1 lets the first emitted status trigger a reload.
     */
    int previousAuthStatus = -1;
    @Override
    public void onResume() {
        super.onResume();
        subscriptions.add(AppContext.getInstance().getHrAuthStatusObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer authStatus) {
                // getData in both this fragment and AfterAnswerFragment publishes the status, so a
                // fetch in one can reload the other; an unchanged value is ignored.
                if (authStatus != previousAuthStatus) {
                    previousAuthStatus = authStatus;
                    refresh(null);
                }
            }
        }));
    }


    @Override
    public void onPause() {
        super.onPause();
        // clear keeps the composite reusable for the subscription added in the next onResume.
        subscriptions.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result is ignored; getData runs with currentPage as it stands
        // rather than reset to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 23) {
            getData();
        }
    }

    @Override
    public void refresh(String[] params) {
        // Without a list view there is nothing to fill, so calls before onViewCreated are ignored;
        // params is unused.
        if(mListView!=null){
            onRefresh();
        }
    }
}
