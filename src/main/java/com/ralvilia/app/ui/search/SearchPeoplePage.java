/*
 * Searches users by keyword, shows recommended related users when not searching, and opens a
 * private chat with a user who is tapped. The inherited CommonSearchPage calls loadRecommendData
 * and loadSearchData. Both turn CommonUserInfo entries into FavoriteUserSummaryViewModel rows
 * through createSummaryModel and page with the shared inherited currentPage. Recommended rows are
 * cached in the inherited recommendListData so they can be shown again without a request, while
 * search rows live in the result list model. currentKeyword holds the last keyword sent so that
 * the binder can highlight it.
 */
package com.ralvilia.app.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.ui.CommonSearchPage;
import com.ralvilia.app.ui.club.PrivateChatPostDetail;
import com.ralvilia.generatedAPI.API.chat.CreatePrivateChatMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.user.GetRelatedUsersMessage;
import com.ralvilia.generatedAPI.API.user.SearchUserMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索人脉/用户页
 */
public class SearchPeoplePage extends CommonSearchPage {

    /**
     * Set when a search request is sent, not when its answer arrives, and empty until the first
     * search, so rows bound before any search use an empty keyword.
     */
    private String currentKeyword = ""; // 缓存当前搜索的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewHolder.getSearchBar().getKeywords().setHint("搜索用户");

        // In user rows, the avatar falls back to a default image when its value is empty,
        // organization and signature collapse when empty, and name and signature go through the
        // keyword highlighter with currentKeyword.
        viewHolder.getResultList().registerBinder(FavoriteUserSummaryViewHolder.class, FavoriteUserSummaryViewModel.class, new DynamicContentViewHolder.Binder<FavoriteUserSummaryViewHolder, FavoriteUserSummaryViewModel>() {
            @Override
            public void bind(final FavoriteUserSummaryViewHolder v, final FavoriteUserSummaryViewModel m) {
                // 头像
                if (!StringUtils.isEmpty(m.getUserAvatar().getValue())){
                    GlideUtil.getInstance().loadCircleImage(SearchPeoplePage.this, v.getUserAvatar(), m.getUserAvatar().getValue());
                } else {
                    v.getUserAvatar().setImageResource(R.drawable.ic_defult_avatar);
                }

                // 认证图标
                v.getHasCertified().setVisibility(m.getHasCertified().getValue() ? View.VISIBLE : View.GONE);

                // 用户姓名
                v.getUserName().setText(TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), m.getUserName().getValue(), currentKeyword));

                // 用户所在机构
                if (!StringUtils.isEmpty(m.getOrganization().getValue())){
                    // The organization text is shown with "| " placed before it as a separator.
                    v.getOrganization().setText("| " + m.getOrganization().getValue());
                    v.getOrganization().setVisibility(View.VISIBLE);
                } else {
                    v.getOrganization().setVisibility(View.GONE);
                }

                // 用户签名
                if (!StringUtils.isEmpty(m.getSignature().getValue())){
                    v.getSignature().setVisibility(View.VISIBLE);
                    v.getSignature().setText(TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), m.getSignature().getValue(), currentKeyword));
                } else {
                    v.getSignature().setVisibility(View.GONE);
                }

               v.getFavoriteButton().setVisibility(View.GONE); // 不显示关注按钮

                v.getRootView().setOnClickListener(new View.OnClickListener() { // 创建私聊并进入私聊页面
                    @Override
                    public void onClick(View v) {
                        // Every tap sends a new create-private-chat request for this user. On
                        // success the chat page opens with the returned chat id and this search
                        // page closes; on failure only the server message is shown as a toast.
                        CreatePrivateChatMessage msg = new CreatePrivateChatMessage(m.getUserId().getValue());
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreatePrivateChatMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, CreatePrivateChatMessage result) {
                                if (success) {
                                    toClubPostDetailPage(result.getChatId(), m.getUserName().getValue());
                                    finish();
                                } else {
                                    toast(message);
                                }
                            }
                        });
                    }
                });
            }
        });

        viewHolder.getResultList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                v.getEmptyTitle().setText(m.getEmptyTitle().getValue());
                v.getEmptyImage().setImageResource(m.getEmptyImage().getValue());
                v.getEmptyBtnImage().setVisibility(View.GONE);
            }
        });
    }

    /** 进入私聊页面 */
    private void toClubPostDetailPage(long chatId, String chatTitle) {
        // The chat page receives the chat id, the user name as its title and the private chat type
        // value under the keys chat_id, chat_title and chat_type.
        Intent intent = new Intent(this, PrivateChatPostDetail.class);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_title", chatTitle);
        intent.putExtra("chat_type", ChatType.ChatTypePrivate.value);
        startActivity(intent);
    }


    @Override
    protected void loadRecommendData(boolean shouldRefresh) {
        if (!shouldRefresh) { // 不刷新时，显示已缓存的推荐数据
            // Clearing isSearchResultPage marks the page as showing recommendations, and a new
            // list copy is passed so that the shown list and recommendListData are separate
            // objects.
            isSearchResultPage = false;
            model.getResultList().setList(new ArrayList(recommendListData));
        } else { // 加载推荐用户数据
            // Asks for one page of related users, with currentPage as the page index; search
            // paging uses the same counter.
            GetRelatedUsersMessage msg = new GetRelatedUsersMessage(currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRelatedUsersMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetRelatedUsersMessage result) {
                    if (success){
                        // Only a first page replaces the cache, and later pages append to it
                        // before a copy is shown.
                        if (currentPage == 0){
                            recommendListData.clear();
                        }

                        if (result.getUsers() != null && result.getUsers().size()>0){
                            for (CommonUserInfo userInfo : result.getUsers()){
                                FavoriteUserSummaryViewModel summaryViewModel = createSummaryModel(userInfo); // 将对象与Model进行转换
                                recommendListData.add(summaryViewModel);
                            }
                        }
                        currentPage++;
                        model.getResultList().setList(new ArrayList(recommendListData));
                    } else {
                        // On failure the cache, the shown list and currentPage are all left as
                        // they were.
                        toast(message);
                    }
                }
            });
        }
    }

    @Override
    protected void loadSearchData(String keyWord) {
        // Appends made while a search request is in flight are dropped; a new keyword supersedes
        // the pending request, whose result is then ignored. The flag is cleared at the end of the
        // callback on both success and failure, so one answer always unlocks the next search.
        if (!isDoingSearch) {
            isDoingSearch = true;
            // The generation is captured when the request is sent and compared when the answer
            // arrives. A callback whose generation no longer matches returns at once, before
            // changing the list or currentPage.
            final int generation = searchGeneration;
            currentKeyword = keyWord;
            SearchUserMessage msg = new SearchUserMessage(keyWord, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchUserMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, SearchUserMessage result) {
                    if (generation != searchGeneration) {
                        return;
                    }
                    if (success){
                        isSearchResultPage = true;
                        viewHolder.getRootView().requestFocus();
                        if (currentPage==0){ // 加载第一页时，重新刷新页面
                            model.getResultList().getCurrentList().clear();
                        }

                        List<Object> dataList = model.getResultList().getCurrentList();

                        if (result.getUsers() != null && result.getUsers().size()>0){
                            for (CommonUserInfo userInfo : result.getUsers()){
                                FavoriteUserSummaryViewModel summaryViewModel = createSummaryModel(userInfo); // 将对象与Model进行转换
                                dataList.add(summaryViewModel);
                            }
                        }

                        // The empty row depends on the whole list being empty, not on the page
                        // index. For example, page 0 with no users gives one "not found" row,
                        // while a later page that adds nothing to 20 existing rows adds no empty
                        // row.
                        if (dataList.size() == 0){ // 若list为空，则显示空页面
                            ListEmptyPageViewModel emptyModel = new ListEmptyPageViewModel();
                            String emptyTitle = "未找到该用户";
                            emptyModel.setEmptyTitle(emptyTitle);
                            emptyModel.setEmptyImage(R.drawable.img_search_empty_summary);
                            dataList.add(emptyModel);
                        }
                        currentPage++;
                        model.getResultList().setList(dataList);
                    } else {
                        toast(message);
                        // On failure the list is set again unchanged and currentPage is not
                        // advanced, so the next search asks for the same page.
                        model.getResultList().setList(model.getResultList().getCurrentList());
                    }
                    isDoingSearch = false;
                }
            });
        }
    }

    /**
     * The certified badge is set only when isIsHr() and getHasCertified() are both true, so a
     * certified user for whom isIsHr() is false gets no badge.
     */
    private FavoriteUserSummaryViewModel createSummaryModel(CommonUserInfo userInfo) {
        FavoriteUserSummaryViewModel summaryViewModel = new FavoriteUserSummaryViewModel();
        summaryViewModel.setUserId(userInfo.getUserId());
        summaryViewModel.setUserName(userInfo.getUserName());
        summaryViewModel.setUserAvatar(userInfo.getAvatarFile());
        summaryViewModel.setOrganization(userInfo.getOrganization());
        summaryViewModel.setSignature(userInfo.getSignature());
        summaryViewModel.setHasCertified(userInfo.isIsHr() && userInfo.getHasCertified());
        return summaryViewModel;
    }


}
