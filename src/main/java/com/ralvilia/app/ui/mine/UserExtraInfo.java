/*
 * Shows a user's sex, club label and badge groups and lets the owner edit sex and wear or take off
 * badges. onCreate fills static labels, registers list binders and requests the data. The reply
 * fills the model and emits true on onDataLoaded, which wires the row contents and click handlers.
 * Wear toggles are posted per badge and mirrored in woreBadges. When going back after a load, the
 * activity returns the current sex text, club label and worn badges through its own intent.
 */
package com.ralvilia.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.personal_page.UserExtraInfoMedalGroupViewHolder;
import com.obnotro.generatedUI.view.personal_page.UserExtraInfoMedalGroupViewModel;
import com.obnotro.generatedUI.view.personal_page.UserExtraInfoViewHolder;
import com.obnotro.generatedUI.view.personal_page.UserExtraInfoViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.UserExtraInfoMedalGridAdapter;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.club.UserClubs;
import com.ralvilia.app.ui.dialog.WearBadgeDialog;
import com.ralvilia.app.ui.mine.resume.CommonChooseFragment;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.badge.WearBadgeMessage;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Badge;
import com.ralvilia.generatedAPI.API.model.BadgeGroup;
import com.ralvilia.generatedAPI.API.user.GetUserExtraInfoMessage;
import com.ralvilia.generatedAPI.API.user.SubmitBasicInfoMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class UserExtraInfo extends BaseActivity {
  private UserExtraInfoViewHolder viewHolder;
  private UserExtraInfoViewModel model = new UserExtraInfoViewModel();
  private long userId;
  /**
   * True when the viewed user is the signed-in user; it gates the sex row arrow and click, badge
   * wearing and the empty-page text.
   */
  private boolean isSelf;
  /**
   * Holds the latest load state, so a subscriber added before or after the reply still sees true.
   * A null value means no successful load yet.
   */
  private BehaviorSubject<Boolean> onDataLoaded = BehaviorSubject.create();
  /**
   * Holds the display label rather than the enum value; it is compared with the selection returned
   * from the sex chooser.
   */
  private String sex;

  /**
   * Badges currently worn, filled from the loaded groups and kept in step with successful wear
   * requests; it is returned to the caller on back.
   */
  private ArrayList<Badge> woreBadges = new ArrayList<>();
  private final int MAX_WEAR_BADGES = 3;

  /**
   * A null requestCode starts the screen without expecting a result; otherwise the caller receives
   * the extras set in goBack.
   */
  public static void actionStart(Activity activity, long userId, int sex, Integer requestCode) {
    Intent intent = new Intent(activity, UserExtraInfo.class);
    intent.putExtra("user_id", userId);
    intent.putExtra("user_sex", sex);
    if (requestCode == null)
      activity.startActivity(intent);
    else
      activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_personal_page_user_extra_info);
    viewHolder = new UserExtraInfoViewHolder(this, findViewById(R.id.root_view));
    userId = getIntent().getLongExtra("user_id", 0);
    isSelf = sp.getUserId() == userId;
    // A missing extra defaults to 1; any value other than Sex.SexMale's maps to the female label.
    sex = getIntent().getIntExtra("user_sex", 1) == Sex.SexMale.value ? "男" : "女";

    initHeader();
    initBody();
    registerBinder();
    loadData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The model is bound only while the screen is in the foreground and unbound in onPause, so
    // updates made while paused show after the next resume.
    viewHolder.bindViewModel(model);
  }

  @Override
  protected void onPause() {
    super.onPause();
    viewHolder.unbindViewModel();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBack();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void initHeader() {
    viewHolder.getHeader().getTitle().setText("标签与徽章");
    viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
    viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goBack();
      }
    });
  }

  private void goBack() {
    // Before a successful load there is no result to return, so the screen just finishes with no
    // RESULT_OK.
    if (onDataLoaded.getValue() != null && onDataLoaded.getValue()) {
      // The sex is returned as its label string under the same key the caller passed as an int.
      getIntent().putExtra("user_sex", viewHolder.getSexItem().getContent().getText().toString());
      getIntent().putExtra("club_label", viewHolder.getClubLabelItem().getContent().getText().toString());
      getIntent().putExtra("wore_badges", woreBadges);
      setResult(RESULT_OK, getIntent());
    }
    finish();
  }

  private void initBody() {
    viewHolder.getSexItem().getTitle().setText("性别");
    // The arrow is hidden with INVISIBLE rather than GONE, so it still takes up its space.
    viewHolder.getSexItem().getIvArrow().setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
    viewHolder.getClubLabelItem().getTitle().setText("社团标签");

    // Runs once onDataLoaded emits; setting the texts here avoids showing the row contents before
    // the club label arrives.
    viewHolder.addSubscription(onDataLoaded.subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean isDataLoaded) {
        viewHolder.getSexItem().getContent().setText(sex);
        viewHolder.getClubLabelItem().getContent().setText(model.getClubName().getValue());
        viewHolder.getSexItem().getRootView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String[] arr = {"男", "女"};
            UIHelper.IntentToCommonActivityForResult(UserExtraInfo.this, (Serializable) CommonChooseFragment.newInstance(arr, sex), "性别", SysConstant.REQUEST_CODE_USER_SEX_EDIT);
          }
        });
        // Set after the listener, since setting a click listener makes the view clickable again;
        // for other users the sex row ignores taps.
        viewHolder.getSexItem().getRootView().setClickable(isSelf);
        viewHolder.getClubLabelItem().getRootView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            UserClubs.actionStart(UserExtraInfo.this, userId, SysConstant.REQUEST_CODE_FOR_USER_CLUBS);
          }
        });
      }
    }));
  }

  private void registerBinder() {
    // Each medal group item gets a fresh two-column grid whose adapter shares woreBadges through
    // the click handler below.
    viewHolder.getMedalList().registerBinder(UserExtraInfoMedalGroupViewHolder.class, UserExtraInfoMedalGroupViewModel.class,
      new DynamicContentViewHolder.Binder<UserExtraInfoMedalGroupViewHolder, UserExtraInfoMedalGroupViewModel>() {
        @Override
        public void bind(UserExtraInfoMedalGroupViewHolder holder, UserExtraInfoMedalGroupViewModel viewModel) {
          holder.getGroupName().setText(viewModel.getGroupName().getValue());
          RecyclerView recyclerView = (RecyclerView) holder.getMedalList();
          final UserExtraInfoMedalGridAdapter adapter = new UserExtraInfoMedalGridAdapter(UserExtraInfo.this, viewModel.getMedals().getValue(), isSelf);
          adapter.setOnItemClickListener(new UserExtraInfoMedalGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Badge badge, final int position) {
              // Other users' badges always open the dialog in view mode. For the owner, a worn
              // badge can be taken off, and an unworn one is allowed only while fewer than three
              // are worn: with three worn the toast shows. A null wear flag falls through to the
              // toast.
              if (!isSelf || badge.getIsWear() != null && (badge.getIsWear() || woreBadges.size() < 3)) {
                WearBadgeDialog.newInstance(badge, isSelf).setOnConfirmClickListener(new WearBadgeDialog.OnConfirmClickListener() {
                  @Override
                  public void onConfirmClicked() {
                    // toggle wear status of current badge
                    final boolean isWear = badge.getIsWear() == null || !badge.getIsWear();
                    // The local flag, the grid cell and woreBadges change only after the server
                    // accepts the request, so a failure leaves them as they were.
                    BaseManager.postRequest(new WearBadgeMessage(badge.getBadgeId(), isWear), new BaseManager.ResultReceiver<WearBadgeMessage>() {
                      @Override
                      public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String message, WearBadgeMessage result) {
                        if (!isSuccess)
                          toast(message);
                        else {
                          badge.setIsWear(isWear);
                          adapter.notifyItemChanged(position);
                          // Keeps woreBadges aligned with the toggle so the three-badge limit and
                          // the returned extra reflect it.
                          if (isWear)
                            woreBadges.add(badge);
                          else
                            woreBadges.remove(badge);
                        }
                      }
                    });
                  }
                }).show(getSupportFragmentManager(), "wear_badge_dialog");
              } else
                toast("不要贪心哟~最多佩戴三枚徽章");
            }
          });
          recyclerView.setLayoutManager(new GridLayoutManager(UserExtraInfo.this, 2));
          recyclerView.setAdapter(adapter);
        }
      });
    viewHolder.getMedalList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class,
      new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
        @Override
        public void bind(ListEmptyPageViewHolder holder, ListEmptyPageViewModel viewModel) {
          // The empty page gets equal 25dp top and bottom margins inside the list.
          RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getRootView().getLayoutParams();
          layoutParams.topMargin = PixelUtil.dp2px(25.0F);
          layoutParams.bottomMargin = layoutParams.topMargin;
          holder.getRootView().setLayoutParams(layoutParams);
          new ListEmptyPage(holder, viewModel).bind();
        }
      });
  }

  private void loadData() {
    // The result arrives later through the receiver; a failure only shows the message, and
    // onDataLoaded then stays unset, so goBack returns no result.
    BaseManager.postRequest(new GetUserExtraInfoMessage(userId), new BaseManager.ResultReceiver<GetUserExtraInfoMessage>() {
      @Override
      public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String message, GetUserExtraInfoMessage result) {
        if (!isSuccess)
          toast(message);
        else {
          model.setClubName(result.getClubLabel());
          List<Object> dataList = new ArrayList<>();
          List<BadgeGroup> badgeGroupList = result.getBadgeGroups();
          // With groups, each becomes one list item; with none, a single empty-page item replaces
          // them, with text that depends on isSelf.
          if (!DataUtil.isEmptyList(badgeGroupList)) {
            for (BadgeGroup group : badgeGroupList) {
              UserExtraInfoMedalGroupViewModel medalGroupModel = new UserExtraInfoMedalGroupViewModel();
              medalGroupModel.setGroupName(group.getGroupName());
              medalGroupModel.setMedals(group.getBadges());
              dataList.add(medalGroupModel);
              // Seeds woreBadges from the server's wear flags; a null flag counts as not worn.
              for (Badge badge : group.getBadges()) {
                if (badge.getIsWear() != null && badge.getIsWear())
                  woreBadges.add(badge);
              }
            }
          } else {
            dataList.add(ListEmptyPage.createEmptyPage(R.drawable.empty_page_bear,
              isSelf ? "暂未获得勋章\n快去圈子中获取吧" : "他还没有任何徽章", 0));
          }
          // The list is filled before onDataLoaded fires, so the row wiring runs with the model
          // already updated.
          model.getMedalList().setList(dataList);
          onDataLoaded.onNext(true);
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A sex result is handled whenever data is present, whatever the result code.
    if (requestCode == SysConstant.REQUEST_CODE_USER_SEX_EDIT && data != null) {
      // update sex
      final String newSex = data.getStringExtra("resume_edit_text");
      // Choosing the same sex sends no request.
      if (!sex.equals(newSex)) {
        sex = newSex;
        viewHolder.getSexItem().getContent().setText(newSex);
        // Only the sex field is sent; the other arguments are null. The label is shown at once,
        // before the server replies.
        SubmitBasicInfoMessage msg = new SubmitBasicInfoMessage(null, null, "男".equals(newSex) ?
                                                                            Sex.SexMale : Sex.SexFemale, null, null, null, null, null);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitBasicInfoMessage>() {
          @Override
          public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String message, SubmitBasicInfoMessage result) {
            if (!isSuccess)
              toast(message);
            else {
              // On success the cached user info and the stored sex enum are both updated, so other
              // screens that read them see the new value.
              UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
              userIndexInfo.getUserInfo().setSex("男".equals(newSex) ? Sex.SexMale.value : Sex.SexFemale.value);
              globalCache.put("", userIndexInfo);
              sp.updateSp("c_user_sex_enum", "男".equals(newSex) ? Sex.SexMale.value : Sex.SexFemale.value);
            }
          }
        });
      }
    } else if (requestCode == SysConstant.REQUEST_CODE_FOR_USER_CLUBS && resultCode == RESULT_OK && data != null) {
      // update club label
      String clubLabel = data.getStringExtra("club_label");
      // Shows the label returned from the clubs screen.
      viewHolder.getClubLabelItem().getContent().setText(clubLabel);
    }
  }
}
