/*
 * Lists the wish groups passed in through the "wish_group_list" extra and lets the user pick one.
 * Each group becomes a row showing its content, a hot marker and how many users made that wish.
 * Tapping a row returns the group id and content to the caller with RESULT_OK and closes the
 * screen. The list is built once in onCreate and bound to the views only between onResume and
 * onPause.
 */
package com.ralvilia.app.ui.wish;

import android.os.Bundle;
import android.view.View;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.wish.RecommendWishSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.RecommendWishSummaryViewModel;
import com.obnotro.generatedUI.view.wish.RecommendWishViewHolder;
import com.obnotro.generatedUI.view.wish.RecommendWishViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.model.WishGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendWish extends BaseActivity {
    private RecommendWishViewModel model = new RecommendWishViewModel();
    private RecommendWishViewHolder viewHolder;
    private ArrayList<WishGroup> wishGroups = new ArrayList<WishGroup>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The caller supplies the groups as a serializable ArrayList; nothing is fetched from the
        // server.
        wishGroups = (ArrayList<WishGroup>) getIntent().getSerializableExtra("wish_group_list");

        setContentView(R.layout.layout_wish_recommend_wish);
        viewHolder = new RecommendWishViewHolder(this, findViewById(R.id.root_view));

        viewHolder.getHeader().getTitle().setText("许愿池");

        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewHolder.getWishList().registerBinder(RecommendWishSummaryViewHolder.class, RecommendWishSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<RecommendWishSummaryViewHolder, RecommendWishSummaryViewModel>() {
                    @Override
                    public void bind(RecommendWishSummaryViewHolder v, final RecommendWishSummaryViewModel m) {
                        v.getTvContent().setText(m.getTvContent().getValue());
                        // INVISIBLE rather than GONE keeps the marker's space, so rows line up
                        // whether or not they are hot.
                        v.getIvIsHot().setVisibility(m.getIvIsHot().getValue() ? View.VISIBLE : View.INVISIBLE);
                        // For example, a count of 12 reads "12人许愿".
                        v.getTvWishCount().setText(String.valueOf(m.getTvWishCount().getValue())+"人许愿");
                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The choice is written onto this screen's own launching intent,
                                // which is then returned as the result.
                                getIntent().putExtra("wish_group_id", (Serializable) m.getWishGroupId().getValue());
                                getIntent().putExtra("wish_content",m.getTvContent().getValue());
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }
                        });
                    }
                });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
    }


    private void loadData() {
        // With no groups the list is left empty and a toast is shown instead.
        if(wishGroups.size()>0) {
            List<Object> dataList = new ArrayList<Object>();
            for (WishGroup wishGroup : wishGroups) {
                RecommendWishSummaryViewModel m = RecommendWishSummaryViewModel.fromModel(wishGroup);
                dataList.add(m);
            }
            // Rows are built in the order the groups arrive in the extra.
            model.getWishList().setList(dataList);
        }else{
            toast("暂无心愿哦~");
        }
    }


}
