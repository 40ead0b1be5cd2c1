/*
 * Lists asks of type 0 page by page. The server reply decides whether an error state or the list
 * is shown. getData requests currentPage. A reply with items appends them to askList, or replaces
 * the list on page 0, and advances the page; onRefresh resets the page to 0, while loadMore keeps
 * it. Each reply also publishes the HR auth status to an app-wide observable. The fragment
 * subscribes to that observable between onResume and onPause and refreshes only when the value
 * differs from the last one it saw, so republishing an unchanged status starts no further load.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.adapter.QueWaitAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseListFragment;
import com.ralvilia.generatedAPI.API.ask.GetByTypeMessage;
import com.ralvilia.generatedAPI.API.model.Ask;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class WaitAnswerFragment extends BaseListFragment<Ask> {
    /**
     * Created on the first reply that reaches the list branch and reused afterwards through
     * setData.
     */
    private QueWaitAdapter   queWaitAdapter;
    private List<Ask>        askList             = new ArrayList<>();
    private int              currentPage         = 0;
    /**
     * The row to scroll to after the adapter is set again: the first newly added row, or the end
     * of the list when nothing new arrived.
     */
    private int              selection           = 0;
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts at -1, so the first emitted status triggers a refresh unless that status is also -1.
     */
    int previousAuthStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void refresh(String[] args) {
        // Does nothing until the list view exists. The args are not used.
        if (mListView != null) {
            onRefresh();
        }
    }


    private void getData() {
        final GetByTypeMessage msg = new GetByTypeMessage(0, currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetByTypeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetByTypeMessage result) {
                executeOnLoadFinish();
                if (success) {
                    // The adapter is detached before the status is checked, so a status of 1 or 2
                    // leaves the list empty under the error view.
                    mListView.setAdapter(null);
                    int authStatus = result.getHrStatus();
                    AppContext.getInstance().setHrAuthStatusObservable(authStatus);
                    // Only statuses other than 0, 1 and 2 reach the question branches. For
                    // example, status 3 on page 0 with no asks shows NO_QUESTIONS.
                    if (authStatus == 0) {

                    } else if (authStatus == 1) {
                        setError(ErrType.NO_CERTIFICATION_UPLOADED);
                    } else if (authStatus == 2) {
                        setError(ErrType.NO_CERTIFIED);
                    } else if (currentPage == 0 && result.getAsks().size() == 0) {
                        setError(ErrType.NO_QUESTIONS);
                    } else {
                        if (result.getAsks().size() > 0) {
                            setError(ErrType.NO_ERR);
                            if (currentPage == 0) {
                                askList.clear();
                                selection = 0;
                            } else {
                                // With 20 rows shown and 10 more arriving, selection is 20 and the
                                // list grows to 30, so the view lands on the first new row.
                                selection = askList.size();
                            }
                            askList.addAll(result.getAsks());
                            currentPage++;
                        } else {
                            // An empty later page leaves currentPage unchanged, so the next
                            // loadMore asks for the same page again.
                            selection =askList.size();
                        }
                        if (queWaitAdapter == null) {
                            queWaitAdapter = new QueWaitAdapter(getActivity(), askList);
                        } else {
                            queWaitAdapter.setData(askList);
                        }
                        mListView.setAdapter(queWaitAdapter);
                        mListView.setSelection(selection);
                    }
                } else {
                    toast(message);
                }
            }
        });

    }

    public static WaitAnswerFragment newInstance() {
        WaitAnswerFragment fragment = new WaitAnswerFragment();
        Bundle bd = new Bundle();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions below the adapter's item count open a detail.
        if (position + 1 <= parent.getAdapter().getCount()) {
            Ask ask = (Ask) parent.getAdapter().getItem(position);
                        Bundle bd = new Bundle();
                        bd.putSerializable("ask_detail", ask);
            // The ask goes under "ask_detail", the key QuestionDetail reads in onCreate.
            UIHelper.IntentToOtherWithLeftAnim(getActivity(), QuestionDetail.class, bd);
        }
    }

    @Override
    protected BaseListAdapter<Ask> getListAdapter() {
        // This is null until the first reply has reached the list branch.
        return queWaitAdapter;
    }

    @Override
    protected void loadMore() {
        // currentPage is not reset here, so this fetches the page after the last one that returned
        // items.
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before the request, so the reply clears askList instead of appending
        // to it.
        currentPage = 0;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on every resume and removed on pause, so there is never more than
        // one at a time.
        subscriptions.add(AppContext.getInstance().getHrAuthStatusObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer authStatus) {
                if(authStatus != previousAuthStatus) {
                    previousAuthStatus = authStatus;
                    refresh(null);
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes the listener but, unlike unsubscribe, leaves the composite usable for
        // the next onResume.
        subscriptions.clear();
    }
}
