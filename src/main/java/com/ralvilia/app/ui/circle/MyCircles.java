/*
 * Shows the user's circles in a single, unpaged list. onCreateView registers a row binder that
 * hands off to CircleRecommendSummaryBinder, sets up the header, and starts one request; a
 * successful response rebuilds the whole list. When the circle detail page returns a circleId,
 * that circle's unread count is reset to 0.
 */
package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewModel;
import com.obnotro.generatedUI.view.circle.MyCirclesViewHolder;
import com.obnotro.generatedUI.view.circle.MyCirclesViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.generatedAPI.API.circle.MyCirclesMessage;
import com.ralvilia.generatedAPI.API.model.Circle;

import java.util.ArrayList;
import java.util.List;

public class MyCircles extends BaseFragment {

    private MyCirclesViewHolder viewHolder;
    private MyCirclesViewModel model = new MyCirclesViewModel();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new MyCirclesViewHolder(getActivity(), inflater.inflate(R.layout.layout_circle_my_circles, container, false));

        // Rows are drawn by the shared CircleRecommendSummaryBinder.
        viewHolder.getCircleList().registerBinder(CircleRecommendSummaryViewHolder.class, CircleRecommendSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleRecommendSummaryViewHolder, CircleRecommendSummaryViewModel>() {
            @Override
            public void bind(CircleRecommendSummaryViewHolder v, CircleRecommendSummaryViewModel m) {
                CircleRecommendSummaryBinder.bind(getActivity(), v, m);
            }
        });

        viewHolder.getHeader().getTitle().setText("我的圈子");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        // The back button closes the host activity rather than popping this fragment.
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Loads once per view creation; nothing here reloads or pages.
        loadData();

        return viewHolder.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
    }

    private void loadData() {
        MyCirclesMessage msg = new MyCirclesMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<MyCirclesMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, MyCirclesMessage resultMessage) {
                // On failure only a message is shown, and the current list stays as it is.
                if (!success) {
                    toast(errorMessage);
                } else {
                    // A new list replaces everything shown before, so repeated loads never
                    // duplicate rows.
                    List<Object> dataList = new ArrayList<Object>();
                    for (Circle circle : resultMessage.getCircles()) {
                        CircleRecommendSummaryBinder.addModelToList(dataList, circle);
                    }
                    model.getCircleList().setList(dataList);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the circle detail request that carry data are handled; a missing
        // circleId reads as 0.
        if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE && data != null) {
            long circleId = data.getLongExtra("circleId", 0);

            List<Object> dataList = model.getCircleList().getCurrentList();
            for (int i = 0; i < dataList.size(); i++) {
                // This cast requires every list entry to be a CircleRecommendSummaryViewModel.
                CircleRecommendSummaryViewModel m = (CircleRecommendSummaryViewModel) dataList.get(i);
                // Only the first matching circle is updated, and the loop stops there.
                if (m.getCircleId().getValue().equals(circleId)) {
                    m.setUnreadCount(0);
                    break;
                }
            }
        }
    }
}
