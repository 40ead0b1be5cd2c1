/*
 * Shows a paged list of asks fetched from the server with type 1, and opens a chat screen for a
 * tapped ask. getData requests page currentPage and publishes the returned HR status through
 * AppContext. It then either shows a certification error state or appends the asks and advances
 * the page. onRefresh resets to page 0 and loadMore fetches the next page. onResume subscribes to
 * the shared status so that a status change reloads from the start, and onPause drops that
 * subscription.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.adapter.AfterAnswerAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.ui.BaseListFragment;
import com.ralvilia.generatedAPI.API.ask.GetByTypeMessage;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AfterAnswerFragment extends BaseListFragment<Ask> {
    private AfterAnswerAdapter afterAnswerAdapter;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed this same list.
     */
    private List<Ask> askList = new ArrayList<Ask>();
    /**
     * Next page to request; 0 means the next response replaces the list, and it only advances
     * after a response that carries asks.
     */
    private int currentPage = 0;
    /**
     * Index scrolled to after a load, so an appended page keeps its first new row in view.
     */
    private int selection = 0;

    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    /**
     * Does nothing before the list view exists, so a call from the hosting activity before
     * onViewCreated never reaches getData; params is ignored.
     */
    public void refresh(String[] params) {
        if(mListView != null){
            onRefresh();
        }
    }

    /**
     * Last status seen from the shared observable; -1 lets the first emitted value trigger a
     * reload.
     */
    int previousAuthStatus = -1;

    @Override
    public void onResume() {
        super.onResume();
        // getData in both this fragment and MineAnswerFragment publishes this status, so a fetch
        // in either can reload the other; the inequality check keeps a repeated value from
        // starting another refresh.
        subscriptions.add(AppContext.getInstance().getHrAuthStatusObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer authStatus) {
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
        // clear unsubscribes but keeps the composite usable, so the next onResume can add a fresh
        // subscription.
        subscriptions.clear();
    }

    private void getData() {
        GetByTypeMessage msg = new GetByTypeMessage(1, currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetByTypeMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetByTypeMessage result) {
                // Called before the success check so the loading state ends on failures too.
                executeOnLoadFinish();
                if (success) {
                    int authStatus = result.getHrStatus();
                    AppContext.getInstance().setHrAuthStatusObservable(authStatus);
                    // Status 0 leaves the view as it is, 1 and 2 show their certification error,
                    // and any other value falls through to the list code.
                    if(authStatus==0)   {
                        return;
                    }
                    if(authStatus==1){
                        setError(ErrType.NO_CERTIFICATION_UPLOADED);
                        return;
                    }
                    if(authStatus==2){
                        setError(ErrType.NO_CERTIFIED);
                        return;
                    }
                    setError(ErrType.NO_ERR);
                    // Example: page 0 with 10 asks clears the list, sets selection 0, leaves 10
                    // asks and sets currentPage to 1; the next loadMore asks for page 1, sets
                    // selection 10 and scrolls to the 11th row.
                    if(currentPage==0){
                        askList.clear();
                        // On page 0 the cleared list is pushed to an existing adapter even when
                        // the response is empty, so old rows disappear.
                        if (afterAnswerAdapter != null) {
                            afterAnswerAdapter.setData(askList);
                            afterAnswerAdapter.notifyDataSetChanged();
                        }
                        selection = 0 ;
                    }else{
                        selection = askList.size();
                    }

                    // An empty page leaves currentPage unchanged, so a later loadMore asks for the
                    // same page again.
                    if (result.getAsks().size() > 0) {
                        askList.addAll(result.getAsks());
                        if (afterAnswerAdapter == null) {
                            afterAnswerAdapter = new AfterAnswerAdapter(getActivity(), askList);
                        } else {
                            afterAnswerAdapter.setData(askList);
                        }
                        mListView.setAdapter(afterAnswerAdapter);
                        mListView.setSelection(selection);
                        currentPage++;
                    }
                } else {
                    toast(message);
                }
            }
        });
    }

    public static AfterAnswerFragment newInstance() {
        AfterAnswerFragment fragment = new AfterAnswerFragment();
        Bundle bd = new Bundle();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Accepts only positions below the adapter count, for example positions 0 to 4 of 5 items.
        if (position + 1 <= parent.getAdapter().getCount()) {
            MobclickAgent.onEvent(view.getContext(), "discovery_after_answer_to_question_detail");
            Ask ask = (Ask) parent.getAdapter().getItem(position);
            Bundle bd = new Bundle();
            bd.putSerializable("ask_detail", ask);
            bd.putBoolean("need_get_chats_detail", true);
            bd.putInt("answer_view_types", 0);
            // Passes the tapped ask, the chat-details flag and answer_view_types 0, where
            // MineAnswerFragment passes 1.
            new NPFragmentActivity.ActivityLauncher(getActivity(), QaaChatFragment.class).setSerializable("ask_detail",ask).setBoolean("need_get_chats_detail",true).setInt("answer_view_types",0).startActivityForResult(0);
        }
    }

    @Override
    protected BaseListAdapter<Ask> getListAdapter() {
        return afterAnswerAdapter;
    }

    @Override
    protected void loadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset after super.onRefresh so that getData asks for the first page.
        currentPage = 0;
        getData();
    }
}
