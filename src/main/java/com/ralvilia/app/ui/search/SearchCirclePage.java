/*
 * Lets the user search circles by keyword and pick one, then returns the chosen circle's id and
 * name to the screen that opened this page. The inherited CommonSearchPage calls initView,
 * loadSearchData and loadRecommendData. This class supplies the search hint, the row binders, the
 * request and the handling of its result. Paging uses the inherited currentPage: a value of 0
 * marks a first page, and it is advanced after each successful response.
 */
package com.ralvilia.app.ui.search;

import android.os.Bundle;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.CommonSearchPage;
import com.ralvilia.app.ui.circle.CircleSummary;
import com.ralvilia.generatedAPI.API.circle.SearchCircleMessage;
import com.ralvilia.generatedAPI.API.model.Circle;

import java.util.List;

import rx.functions.Action1;

/**
 * 搜索圈子页
 */
public class SearchCirclePage extends CommonSearchPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        viewHolder.getSearchBar().getKeywords().setHint("搜索圈子");

        // In circle rows, the check mark's visibility follows the model's observable flag, and the
        // subscription is added to the holder's subscription rather than dropped. Drawing the row
        // and handling its click are handed to CircleSummary along with the current keywords, and
        // its click callback returns the selection through goBack.
        viewHolder.getResultList().registerBinder(CircleSummaryViewHolder.class, CircleSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleSummaryViewHolder, CircleSummaryViewModel>() {
            @Override
            public void bind(final CircleSummaryViewHolder v, final CircleSummaryViewModel m) {
                v.getIvShowDetail().setVisibility(View.GONE);

                v.getSubscription().add(m.getIvCircleChecked().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isChecked) {
                        v.getIvCircleChecked().setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                }));

                CircleSummary summary = new CircleSummary(SearchCirclePage.this, v, m, true, keyWords, new CircleSummary.OnCircleClickListener() {
                    @Override
                    public void onCircleClick(long selectedCircleId, String selectedCircleName) {
                        goBack(selectedCircleId, selectedCircleName);
                    }
                });

                summary.bindView();
            }
        });

        // The empty-state row shows the title and image from its model and always hides the button
        // image, so the empty page offers no action.
        viewHolder.getResultList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                v.getEmptyTitle().setText(m.getEmptyTitle().getValue());
                v.getEmptyImage().setImageResource(m.getEmptyImage().getValue());
                v.getEmptyBtnImage().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void loadRecommendData(boolean shouldRefresh) {
        // 不加载推荐圈子数据
    }

    /**
     * Puts the chosen id and name as extras on the Intent that started this page and returns that
     * same Intent as an OK result before closing. The caller reads them under the keys
     * search_circle_id and search_circle_name.
     */
    private void goBack(long circleId, String circleName){
        // 选中圈子，返回上一页，携带数据
        getIntent().putExtra("search_circle_id", circleId);
        getIntent().putExtra("search_circle_name", circleName);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void loadSearchData(String keyWord) {
        // Asks for one page of matching circles, with currentPage as the page index.
        SearchCircleMessage msg = new SearchCircleMessage(keyWord, currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchCircleMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, SearchCircleMessage result) {
                if (success) {
                    isSearchResultPage = true;
                    viewHolder.getRootView().requestFocus();
                    if (currentPage==0){ // 加载第一页时，重新刷新页面
                        model.getResultList().getCurrentList().clear();
                    }

                    List<Object> dataList = model.getResultList().getCurrentList();

                    // Circles are appended after the existing rows, so every page after the first
                    // extends the list.
                    if (result.getCircles() != null && result.getCircles().size() > 0) {
                        for (Circle circle : result.getCircles()) {
                            CircleSummaryViewModel m = parseCircleData(circle);
                            dataList.add(m);
                        }
                    }
                    // The empty-state row is added only for a first page with no circles. For
                    // example, page 0 with no results shows one "not found" row, while page 2 with
                    // no results adds nothing and leaves the earlier rows in place; currentPage
                    // still advances in both cases.
                    if ((result.getCircles() == null || result.getCircles().size()==0)
                            && currentPage==0){ // 加载第一页时，若list为空，则显示空页面
                        ListEmptyPageViewModel emptyModel = new ListEmptyPageViewModel();
                        String emptyTitle = "未找到与\"" + keyWord + "\"相关的结果";
                        emptyModel.setEmptyTitle(emptyTitle);
                        emptyModel.setEmptyImage(R.drawable.img_search_empty_summary);
                        dataList.add(emptyModel);
                    }
                    currentPage++;
                    model.getResultList().setList(dataList);
                } else {
                    toast(message);
                    // On failure the current rows are set again unchanged and currentPage is not
                    // advanced, so the next load asks for the same page.
                    model.getResultList().setList(model.getResultList().getCurrentList());
                }
            }
        });
    }

    /**
     * Builds a row model from the circle and copies the admin's avatar, name and contact.
     * getAdmin() is dereferenced without a check, so every circle is expected to carry an admin.
     */
    private CircleSummaryViewModel parseCircleData(Circle circle) {
        CircleSummaryViewModel m = CircleSummaryViewModel.fromModel(circle);
        m.setAdminAvatar(circle.getAdmin().getAvatarFile());
        m.setAdminName(circle.getAdmin().getUsername());
        m.setAdminContact(circle.getAdmin().getContactInfo());
        m.setIvCircleChecked(false); // 显示圈子时，不需要显示选中效果
        return m;
    }


}
