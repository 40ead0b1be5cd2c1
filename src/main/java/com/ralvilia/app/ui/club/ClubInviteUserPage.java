/*
 * Lets the user pick people to invite to a club and sends the invitation. onCreate reads the club
 * id and the ids of current members from the intent, sets up the header, the horizontal avatar
 * strip and the list row binder, then requests the first page of related users. Each list row is a
 * ClubSearchUserSummaryViewModel whose check flag adds or removes an avatar in the strip, and the
 * strip's item count drives the header's invite button. Pressing search replaces the list with
 * paged search results and clearing the text restores the related users. Both modes share one page
 * counter, and scrolling to the end fetches the next page of whichever mode is showing.
 */
package com.ralvilia.app.ui.club;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.club.ClubInviteUserPageViewHolder;
import com.obnotro.generatedUI.view.club.ClubInviteUserPageViewModel;
import com.obnotro.generatedUI.view.club.ClubSearchUserSummaryViewHolder;
import com.obnotro.generatedUI.view.club.ClubSearchUserSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ClubInviteUserAvatarAdapter;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.club.InviteUsersMessage;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.user.GetRelatedUsersMessage;
import com.ralvilia.generatedAPI.API.user.SearchUserMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ClubInviteUserPage extends BaseActivity {
	private ClubInviteUserPageViewModel model = new ClubInviteUserPageViewModel();
	private ClubInviteUserPageViewHolder viewHolder;
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Rows for the related-users mode; grows one page per successful request and is cleared only
	 * when page 0 comes back.
	 */
	private List<Object> relatedUsersData = new ArrayList<>();
	private List<Object> searchedUsersData = new ArrayList<>();
	private ClubInviteUserAvatarAdapter adapter;
	private RecyclerView rvAvatars;

	/**
	 * Last keyword passed to loadSearchData, reused when the list asks for the next page of search
	 * results.
	 */
	private String keyWords;
	/**
	 * Chooses which list an Appending request extends and which list an avatar tap unchecks.
	 */
	private boolean isSearchResultPage = false;
	private boolean isDoingSearch = false;
	/**
	 * Generation counter for searches; each new search bumps it so a reply tagged with an older
	 * value is ignored.
	 */
	private int searchSeq = 0;
	private ArrayList<Long> joinedMembersId;
	private long clubId = 0;
	/**
	 * Next page to request, shared by both modes; it is reset to 0 whenever the mode or keyword
	 * changes.
	 */
	private int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_club_club_invite_user_page);

		clubId = getIntent().getLongExtra("chat_id", 0);
		// The extra may be absent, so the list is replaced by an empty one; later code calls
		// contains on it without a null check.
		joinedMembersId = (ArrayList<Long>) getIntent().getSerializableExtra("club_members_id");
		if (joinedMembersId == null) {
			joinedMembersId = new ArrayList<>();
		}

		viewHolder = new ClubInviteUserPageViewHolder(ClubInviteUserPage.this, findViewById(R.id.root_view));

		initView();
		loadRelatedUsersData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		viewHolder.bindViewModel(model);

		// The subscription lives only between onResume and onPause, because onPause clears the
		// composite, which stays usable for the next resume.
		subscriptions.add(viewHolder.getUsersList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
			@Override
			public void call(RefreshListViewHolder.LoadingState loadingState) {
				switch (loadingState) {
					case Reloading:
						// A pull-to-refresh fetches nothing; the state is only set back so the
						// list stops showing the spinner.
						viewHolder.getUsersList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
						break;
					case Appending:
						if (isSearchResultPage) {
							loadSearchData(keyWords);
						} else {
							loadRelatedUsersData();
						}
						break;
				}
			}
		}));
	}

	@Override
	protected void onPause() {
		super.onPause();

		viewHolder.unbindViewModel();
		// clear unsubscribes everything but keeps the composite usable, unlike unsubscribe, so
		// onResume can add to it again.
		subscriptions.clear();
	}

	private void initView() {
		initHeader();
		initAdapter();
		registerBinder();
	}

	private void initHeader() {
		viewHolder.getHeader().getTitle().setText("选择小伙伴");
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
		viewHolder.getHeader().getRightText().setText("邀请");
		viewHolder.getHeader().getRightText().setTextColor(Color.parseColor("#a3a3a3"));
		viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks a second tap while the request is in flight; every reply, success or
				// failure, makes the area clickable again.
				viewHolder.getHeader().getRightArea().setClickable(false);
				final List<ClubInviteUserAvatarAdapter.Item> dataList=adapter.getDataList();

				List<Long> userIds=new ArrayList<Long>();
				for (ClubInviteUserAvatarAdapter.Item item:dataList){
					userIds.add(item.getUserId());
				}

				InviteUsersMessage msg=new InviteUsersMessage(clubId, userIds);
				BaseManager.postRequest(msg, new BaseManager.ResultReceiver<InviteUsersMessage>() {
					@Override
					public void receiveResult(Boolean success, ErrorCode code, String message, InviteUsersMessage result) {
						viewHolder.getHeader().getRightArea().setClickable(true);
						if (success) {
							toast("邀请成功~");

							// The count is taken from the captured avatar list, e.g. three
							// selected avatars send three ids and return 3 to the caller in the
							// starting intent.
							getIntent().putExtra("club_invited_member_count", dataList.size());
							setResult(Activity.RESULT_OK, getIntent());
							goBack();
						} else {
							toast(message);
						}
					}
				});
			}
		});
	}

	private void initAdapter() {
		rvAvatars = (RecyclerView) viewHolder.getAvatarList();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvAvatars.setLayoutManager(layoutManager);
		adapter = new ClubInviteUserAvatarAdapter(this, new ArrayList<ClubInviteUserAvatarAdapter.Item>());
		adapter.setOnItemClickListener(new ClubInviteUserAvatarAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, long userId) {
				// The avatar is removed first, and then the matching row in the visible list has
				// its check flag cleared so its icon updates.
				adapter.removeItem(userId, position);
				uncheckItemInDataList(isSearchResultPage ? searchedUsersData : relatedUsersData, userId);
			}
		});
		adapter.setOnItemCountChangedListener(new ClubInviteUserAvatarAdapter.OnItemCountChangedListener() {
			@Override
			public void onItemCountChanged(int itemCount) {
				// For example, two selected users give the label with "(2)", the theme green and a
				// clickable area, while zero restores the plain grey label and disables clicks.
				viewHolder.getHeader().getRightText().setText(itemCount > 0 ? "邀请(" + itemCount + ")" : "邀请");
				viewHolder.getHeader().getRightText().setTextColor(itemCount > 0 ?
						getResources().getColor(R.color.new_theme_color_green) : Color.parseColor("#a3a3a3"));
				viewHolder.getHeader().getRightArea().setClickable(itemCount > 0);
			}
		});
		rvAvatars.setAdapter(adapter);
	}

	/**
	 * Finds the first row whose user id matches and clears its check flag; rows are cast, so the
	 * list must hold only ClubSearchUserSummaryViewModel items.
	 */
	private void uncheckItemInDataList(List<Object> dataList, long userId) {
		for (int i = 0; i < dataList.size(); i++) {
			ClubSearchUserSummaryViewModel m = (ClubSearchUserSummaryViewModel) dataList.get(i);
			if (m.getUserId().getValue().equals(userId)) {
				m.setIvCheck(false);
				dataList.set(i, m);
				break;
			}
		}
	}

	private void registerBinder() {
		viewHolder.getUsersList().registerBinder(ClubSearchUserSummaryViewHolder.class, ClubSearchUserSummaryViewModel.class,

				new DynamicContentViewHolder.Binder<ClubSearchUserSummaryViewHolder, ClubSearchUserSummaryViewModel>() {
					@Override
					public void bind(final ClubSearchUserSummaryViewHolder v, final ClubSearchUserSummaryViewModel m) {
						if(!TextUtils.isEmpty(m.getIvAvatar().getValue())) {
							GlideUtil.getInstance().loadCircleImage(ClubInviteUserPage.this, v.getIvAvatar(), m.getIvAvatar().getValue());
						}
						v.getTvUserName().setText(m.getTvUserName().getValue());
						v.getTvOrganization().setText(!TextUtils.isEmpty(m.getTvOrganization().getValue()) ? "| " + m.getTvOrganization().getValue() : "");
						if (!TextUtils.isEmpty(m.getTvSignature().getValue())) {
							v.getTvSignature().setVisibility(View.VISIBLE);
							v.getTvSignature().setText(m.getTvSignature().getValue());
						} else {
							v.getTvSignature().setVisibility(View.GONE);
						}

						// Attached to the row's own subscription so the observer belongs to this
						// view holder rather than to the activity.
						v.getSubscription().add(
								m.getIvCheck().subscribe(new Action1<Boolean>() {
									@Override
									public void call(Boolean isChecked) {
										v.getIvCheck().setImageResource(isChecked ? R.drawable.topic_search_summary_checked : R.drawable.topic_search_summary_unchecked);
										if (isChecked) {
											// The strip is checked by user id before adding, so a
											// user checked again after reloading a page does not
											// get a second avatar.
											List<ClubInviteUserAvatarAdapter.Item> dataList=adapter.getDataList();
											boolean hasContained=false;
											for (ClubInviteUserAvatarAdapter.Item item:dataList){
												if (item.getUserId().equals(m.getUserId().getValue())){
													hasContained=true;
													break;
												}
											}

											if (!hasContained){
												adapter.addItem(m.getUserId().getValue(), m
														.getIvAvatar().getValue());
											}
										} else {
											adapter.removeItem(m.getUserId().getValue(), m
													.getIvAvatar().getValue());
										}
									}
								}));


						// Users who are already members get no click handler and a disabled icon,
						// so they can never be checked; otherwise a tap toggles the flag, which
						// the observer above turns into an avatar change.
						if (!m.getIsExist().getValue()) {
							v.getRootView().setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									m.setIvCheck(!m.getIvCheck().getValue());
								}
							});

							v.getIvCheck().setImageResource(m.getIvCheck().getValue()?
									R.drawable.topic_search_summary_checked : R.drawable.topic_search_summary_unchecked);
						} else {
							v.getRootView().setOnClickListener(null);
							v.getIvCheck().setImageResource(R.drawable.topic_search_summary_dis_checked);
						}
					}
				}
		);

		viewHolder.getSearchBar().getKeywords().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// A new search starts at page 0, bumps the counter so any pending reply is
					// discarded, and clears the busy flag so loadSearchData is not blocked by that
					// pending request.
					currentPage = 0;
					searchSeq++;
					isDoingSearch = false;
					loadSearchData(viewHolder.getSearchBar().getKeywords().getText().toString().trim());

					View view = getCurrentFocus();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
				// Returning true consumes every editor action, not only the search action.
				return true;
			}
		});

		viewHolder.getSearchBar().getKeywords().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box returns to related users with the page counter at 0, so the next
				// Appending request fetches page 0 again, which clears and refills the related
				// list.
				if (TextUtils.isEmpty(s.toString())) {
					isSearchResultPage = false;
					currentPage = 0;
					// A copy is handed to the list model so later edits to relatedUsersData don't
					// change what is already shown.
					model.getUsersList().setList(new ArrayList<Object>(relatedUsersData));
					viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.GONE);
				} else {
					viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.VISIBLE);
				}
			}
		});

		viewHolder.getSearchBar().getRlCancelBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.getSearchBar().getKeywords().setText("");
			}
		});
	}

	private void goBack() {
		finish();
	}

	private void loadRelatedUsersData() {
		GetRelatedUsersMessage msg = new GetRelatedUsersMessage(currentPage);

		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRelatedUsersMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, GetRelatedUsersMessage result) {
				if (success) {
					// Set only on success, so a failed related-users request leaves the mode
					// unchanged.
					isSearchResultPage = false;

					// Page 0 replaces the previous rows, while later pages append; for example,
					// after pages 0 and 1 the counter is 2 and the list holds both pages.
					if (currentPage == 0) {
						relatedUsersData.clear();
					}

					for (CommonUserInfo info : result.getUsers()) {
						ClubSearchUserSummaryViewModel m = createUserSummaryModel(info);
						relatedUsersData.add(m);
					}

					model.getUsersList().setList(new ArrayList<Object>(relatedUsersData));
					++currentPage;
				} else {
					toast(message);
				}
			}
		});
	}

	/**
	 * Appends made while a search is in flight are dropped; a new keyword supersedes the pending
	 * request, whose result is then ignored. The flag is cleared on success and on failure. An
	 * empty keyword shows a toast and sends nothing, but it still replaces keyWords, which later
	 * Appending calls reuse.
	 */
	private void loadSearchData(String keyword) {
		if (isDoingSearch)
			return;

		keyWords = keyword;
		if (TextUtils.isEmpty(keyword)) {
			toast(getResources().getString(R.string.empty_keywords));
		} else {
			isDoingSearch = true;
			// The generation is captured now; if the user searches again before the reply,
			// searchSeq moves on and the reply is ignored without clearing the busy flag, which
			// the new search already reset.
			final int seq = searchSeq;

			SearchUserMessage msg = new SearchUserMessage(keyword, currentPage);

			BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchUserMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, SearchUserMessage result) {
					if (seq != searchSeq) {
						return;
					}
					if (success) {
						isSearchResultPage = true;

						// Same paging rule as the related list, but applied to searchedUsersData.
						if (currentPage == 0) {
							searchedUsersData.clear();
						}

						for (CommonUserInfo info : result.getUsers()) {
							ClubSearchUserSummaryViewModel m = createUserSummaryModel(info);
							searchedUsersData.add(m);
						}

						model.getUsersList().setList(new ArrayList<Object>(searchedUsersData));
						++currentPage;
					} else {
						toast(message);
					}

					// Cleared after both outcomes so the next Appending request or keyword can
					// start a search.
					isDoingSearch = false;
				}
			});
		}
	}

	/**
	 * Every new row starts unchecked, and isExist is true when the user id is in the member ids
	 * passed in the intent.
	 */
	private ClubSearchUserSummaryViewModel createUserSummaryModel(CommonUserInfo info) {
		ClubSearchUserSummaryViewModel m = new ClubSearchUserSummaryViewModel();
		m.setUserId(info.getUserId());
		m.setIvAvatar(info.getAvatarFile());
		m.setIvCheck(false);
		m.setTvUserName(info.getUserName());
		m.setTvOrganization(info.getOrganization());
		m.setTvSignature(info.getSignature());
		m.setIsExist(joinedMembersId.contains(info.getUserId()) ? true : false);
		return m;
	}
}
