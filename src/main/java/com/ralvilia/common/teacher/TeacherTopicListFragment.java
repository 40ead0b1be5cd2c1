/*
 * Shows a paged list of discussion posts filtered by the hr_id argument, with a day-break flag on
 * each post. onCreate reads the argument and tints the status bar, onCreateView registers the
 * summary row type, and onViewCreated loads the first page. onResume binds the view model and
 * routes the back button and the list's Reloading and Appending states to reload and loadMore;
 * onPause unbinds the view model. reload and loadMore share currentPage, and append relies on
 * calendar, which reload resets. onActivityResult removes a post reported as deleted.
 */
package com.ralvilia.common.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.teacher.NoDiscussViewModel;
import com.obnotro.generatedUI.view.teacher.TopicListViewHolder;
import com.obnotro.generatedUI.view.teacher.TopicListViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPApplication;
import com.ralvilia.app.ui.NPSharedObjectHolder;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.ralvilia.app.ui.teacher.TopicSummaryExViewHolder;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.QueryBuider;
import com.ralvilia.generatedAPI.API.square.AllMessage;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class TeacherTopicListFragment extends Fragment {
    private TopicListViewHolder viewHolder;
    private TopicListViewModel viewModel = new TopicListViewModel();

    /**
     * Next page number to request; -1 until reload sets it to 0, and each request sends the
     * current value and then increments it.
     */
    private long currentPage = -1;
    private NPSharedObjectHolder sharedObjectHolder = new NPSharedObjectHolder();

    /**
     * Day boundary for the newDay flag, reset by reload and moved back to the midnight of each
     * post that starts a new day.
     */
    private Calendar calendar;

    /**
     * Stays null without arguments, and the query value then becomes the text "null".
     */
    private Long hrId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong yields 0 when the key is absent from the arguments.
            hrId = getArguments().getLong("hr_id");
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.np_theme_color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_teacher_topic_list, container, false);

        viewHolder = new TopicListViewHolder(getActivity(), v);
        viewHolder.getHeader().getTitle().setText("动态");
        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
        } else {
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_white);
        }
        viewHolder.getDiscussList().registerViewAndModel(1,
                R.layout.layout_topic_topic_summary,
                TopicSummaryExViewHolder.class,
                TopicSummaryViewModel.class);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first page is requested before onResume binds the view model to the holder.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();

        viewHolder.bindViewModel(viewModel);

        viewHolder.bind(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));

        viewHolder.bind(viewHolder.getDiscussList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    reload();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    loadMore();
                }
            }
        }));

    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
    }

    private void reload() {
        // Page 0 is requested here, leaving currentPage at 1 for the first loadMore.
        currentPage = 0;

        calendar = Calendar.getInstance();
        // Starting one day ahead makes the first post flagged as a new day, for any post not dated
        // after the current time.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        QueryBuider queryBuider = new QueryBuider();
        queryBuider.setField("hr_id");
        queryBuider.setOperation("=");
        queryBuider.setValue(""+ hrId);

        List<QueryBuider> params = new ArrayList<>();
        params.add(queryBuider);

        AllMessage msg = new AllMessage(currentPage++, params);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AllMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDescription, AllMessage allMsg) {
                if (success) {
                    List<DiscussMessage> discusses = allMsg.getMessages();
                    // A null or empty first page is replaced by a single NoDiscussViewModel
                    // placeholder item.
                    if (discusses != null && discusses.size() > 0) {
                        List discussList = new ArrayList<Object>();
                        for (DiscussMessage discuss : discusses) {
                            discussList.add(append(discuss));
                        }
                        viewModel.getDiscussList().setList(discussList);
                    } else {
                        NoDiscussViewModel m = new NoDiscussViewModel();
                        List l = new ArrayList<Object>();
                        l.add(m);
                        viewModel.getDiscussList().setList(l);
                    }
                } else {
                    ShareLibUIHelper.toastNifty(getActivity(), errorDescription);
                }
            }
        });
    }

    private void loadMore() {
        QueryBuider queryBuider = new QueryBuider();
        queryBuider.setField("hr_id");
        queryBuider.setOperation("=");
        queryBuider.setValue(""+ hrId);

        List<QueryBuider> params = new ArrayList<>();
        params.add(queryBuider);

        // The page number advances when the request is sent, not when it succeeds.
        AllMessage msg = new AllMessage(currentPage++, params);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<AllMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDescription, AllMessage allMsg) {
                if (success) {
                    List<DiscussMessage> discusses = allMsg.getMessages();
                    // A null page appends nothing; an empty page appends an empty list.
                    if (discusses != null) {
                        List discussList = new ArrayList<Object>();
                        for (DiscussMessage discuss : discusses) {
                            discussList.add(append(discuss));
                        }
                        viewModel.getDiscussList().appendItemList(discussList);
                    }
                } else {
                    ShareLibUIHelper.toastNifty(getActivity(), errorDescription);
                }
            }
        });
    }

    /**
     * Converts a post into a summary row and decides its newDay flag by comparing calendar with
     * the local midnight of the post's creation time, given in seconds. Example: with calendar at
     * midnight of day D, a post from day D gives a difference of 0 and no flag; a post from day
     * D-1 gives 86400 and is flagged, and calendar moves to that midnight. Flags mark day changes
     * correctly only when posts arrive newest first.
     */
    private TopicSummaryViewModel append(DiscussMessage discuss) {
        TopicSummaryViewModel m = TopicSummaryCommon.DiscussMsgToSummaryViewModel(sharedObjectHolder, discuss);
        Calendar newDate = Calendar.getInstance();
        newDate.setTimeInMillis(discuss.getCreated_at() * 1000L);
        newDate.set(Calendar.MILLISECOND, 0);
        newDate.set(Calendar.SECOND, 0);
        newDate.set(Calendar.MINUTE, 0);
        newDate.set(Calendar.HOUR_OF_DAY, 0);
        // Measured in seconds, so the threshold below is one full day.
        long dayDiff = (calendar.getTimeInMillis() - newDate.getTimeInMillis()) / 1000;
        if (dayDiff >= 3600 * 24) {
            calendar = newDate;
            m.setNewDay(true);
        } else {
            m.setNewDay(false);
        }
        return m;
    }

    /**
     * Expects a serializable "DiscussMessage" extra and a "deleted" flag; only when both are
     * present does it remove the first summary row whose discuss id matches, skipping placeholder
     * rows, and stops there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            DiscussMessage discussMessage = (DiscussMessage) data.getSerializableExtra("DiscussMessage");
            boolean deleted = data.getBooleanExtra("deleted", false);
            if (null != discussMessage && deleted) {
                Long id = discussMessage.getDiscuss_id();
                for (Object o : viewModel.getDiscussList().getCurrentList()) {
                    if (!(o instanceof TopicSummaryViewModel)) {
                        continue;
                    }
                    TopicSummaryViewModel m = (TopicSummaryViewModel) o;
                    if (m.getDiscussId().hasValue()
                            && m.getDiscussId().getValue().equals(id)) {
                        viewModel.getDiscussList().removeItem(m);
                        break;
                    }
                }
            }
        }
    }
}
