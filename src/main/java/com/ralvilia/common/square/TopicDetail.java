/*
 * Shows one discussion topic in full and lets the user praise it, delete it, share it, copy its
 * text or reply to it. onCreate builds the views, then requests the topic by the "DiscussId"
 * extra. The success callback stores the returned message in discussMessage and sets the topic
 * name. That name change drives a mapped function which rebuilds the topic view model from
 * discussMessage and wires the handlers. The reply input set up by InitInput stays hidden until
 * that first render, and the shared currentReplyModel decides whether a sent comment answers the
 * topic or one reply. GoBack hands discussMessage and the deleted flag back to the caller.
 */
package com.ralvilia.common.square;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDetailViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDetailViewModel;
import com.obnotro.generatedUI.view.topic.TopicReplyDetailViewHolder;
import com.obnotro.generatedUI.view.topic.TopicReplyDetailViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.npruntime.view.TrimEndLayout;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.ui.PictureActivity;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HrDiscussImg;
import com.ralvilia.generatedAPI.API.model.Praises;
import com.ralvilia.generatedAPI.API.model.Reply;
import com.ralvilia.generatedAPI.API.square.DeleteDiscussMessage;
import com.ralvilia.generatedAPI.API.square.GetByIdMessage;
import com.ralvilia.generatedAPI.API.square.PraiseMessage;
import com.ralvilia.generatedAPI.API.square.ReplyMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TopicDetail extends NPActivity {
  /**
   * Root view model bound to viewHolder; its topic child is replaced each time the topic name
   * stream emits, so references to the old child go stale.
   */
  private TopicDetailViewModel model = new TopicDetailViewModel();
  private TopicDetailViewHolder viewHolder;
  /**
   * Cleared in onPause.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Raw server copy of the topic, null until the fetch succeeds. The praise and reply callbacks
   * update it in place, so GoBack returns the state the user left it in.
   */
  private DiscussMessage discussMessage = null;
  /**
   * Reply being answered; null means a new comment goes to the topic itself. It is set by tapping
   * a reply row and reset to null whenever the edit text loses focus.
   */
  private TopicReplyDetailViewModel currentReplyModel = null;

  @Override
  protected void onCreate(Bundle savedStatus) {
    super.onCreate(savedStatus);
    setContentView(R.layout.layout_topic_topic_detail);

    viewHolder = new TopicDetailViewHolder(this, findViewById(R.id.root_view));
    // Student clients keep the default header with a dark title and black back arrow; every other
    // client type gets a white title on a green bar, a white arrow and a tinted system bar.
    if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
      viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#333333"));
      viewHolder.getHeader().getLeftIcon().setImageResource(
          R.drawable.shared_navigation_bar_left_icon_back_black);
    } else {
      viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#FFFFFF"));
      viewHolder.getHeader().getRootView().setBackgroundColor(Color.parseColor("#96c950"));
      viewHolder.getHeader().getLeftIcon().setImageResource(
          R.drawable.shared_navigation_bar_left_icon_back_white);

      setSystemBarColor(TopicSummaryCommon.getColor());
    }

    viewHolder.getHeader().getTitle().setText("动态详情");

    // Must run before the binders below, because their callbacks read input and commentEditText.
    InitInput();

    /**
     * move the expand area out of main_container into the topic item, placed below main_container
     * */
    RelativeLayout topicContainer = (RelativeLayout) findViewById(R.id.lo_topic_item);
    // The expand area is re-parented into the topic container and anchored below main_container;
    // the layout params must be re-set after adding the BELOW rule for it to take effect.
    RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.main_container);
    RelativeLayout expand = (RelativeLayout) findViewById(R.id.expand);
    mainContainer.removeView(expand);
    topicContainer.addView(expand);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expand.getLayoutParams();
    lp.addRule(RelativeLayout.BELOW, R.id.main_container);
    expand.setLayoutParams(lp);
    // Kept hidden until the fetched topic has been rendered by the name mapping below.
    viewHolder.getTopic().getRootView().setVisibility(View.GONE);

    // Binder for each row of the reply detail list: fills message, time, author and avatar, and
    // hooks long-press copy and tap-to-reply.
    viewHolder.getTopic().getReplyDetailList().registerBinder(TopicReplyDetailViewHolder.class,
        TopicReplyDetailViewModel.class, new DynamicContentViewHolder.Binder<TopicReplyDetailViewHolder,
            TopicReplyDetailViewModel>() {
      @Override
      public void bind(final TopicReplyDetailViewHolder v, final TopicReplyDetailViewModel m) {
        // Without a reply-to name the message is shown as is; otherwise it is prefixed with the
        // two-character reply label, the name and a colon.
        if (m.getReplyUserName().getValue() == null) {
          v.getMessage().setText(ShareLibUIHelper.ToSpannableString(TopicDetail.this, (String)m
              .getMessage().getValue()));
        } else {
          SpannableStringBuilder builder = new SpannableStringBuilder(ShareLibUIHelper
              .ToSpannableString(TopicDetail.this, "回复" + (String)m.getReplyUserName().getValue() + ": " + (String)m
                  .getMessage().getValue()));
          ForegroundColorSpan span = new ForegroundColorSpan(TopicSummaryCommon.getColor());
          // The span assumes a two-character prefix: for the name "Li" it covers indexes 2 to 4,
          // coloring just the name and leaving the colon and message uncolored.
          builder.setSpan(span, 2, ((String)m.getReplyUserName().getValue()).length() + 2, Spanned
              .SPAN_INCLUSIVE_INCLUSIVE);
          v.getMessage().setText(builder);
        }
        // createAt is in seconds and Date expects milliseconds, so 1700000000 becomes
        // 1700000000000.
        v.getCreateAt().setText(TimeStampToString((Long)m.getCreateAt().getValue() * 1000L));

        v.getUserName().setText((String)m.getUserName().getValue());
        v.getUserName().setTextColor(TopicSummaryCommon.getColor());
        if (m.getUserAvatar().getValue() != null && !((String)m.getUserAvatar().getValue()).isEmpty()) {
          ImageLoader.getInstance().displayImage((String)m.getUserAvatar().getValue(), v.getUserAvatar());
        }

        // Long-press copies only the raw message, without the reply prefix, and shows a copied
        // toast.
        v.getSubscription().add(RxView.longClicks(v.getRootView()).subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, (String)m.getMessage().getValue()));
            ShareLibUIHelper.toastNifty(TopicDetail.this, "已复制到剪切板");
          }
        }));

        // A tap makes this row the reply target and focuses the edit text, whose focus listener
        // then shows the keyboard; nothing happens when modifying is forbidden.
        v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            if (TopicSummaryCommon.forbiddenModify()) return;

            currentReplyModel = m;
            commentEditText.setHint("回复: " + (String)m.getUserName().getValue());
            commentEditText.requestFocus();
          }
        }));
      }
    });
    // Every emission of the topic name rebuilds the whole topic view from discussMessage; the
    // function returns the name so the Text binding still shows it.
    viewHolder.getTopic().bind(viewHolder.getTopic().getName(), "Text", model.getTopic().getName()
        .map(new Func1<String, Object>() {
          @Override
          public Object call(String name) {
            // Unbinding before replacing the topic model and rebinding afterwards keeps the holder
            // observing the new model rather than the old one.
            viewHolder.unbindViewModel();
            model.setTopic(TopicSummaryCommon.DiscussMsgToSummaryViewModel(TopicDetail.this, discussMessage));
            viewHolder.bindViewModel(model);
            viewHolder.getTopic().getRootView().setVisibility(View.VISIBLE);
            if (!TopicSummaryCommon.forbiddenModify()) {
              // The reply input appears only when modifying is allowed, so forbidden users never
              // get a way to comment.
              input.setVisibility(View.VISIBLE);
            }

            final TopicSummaryViewHolder v = viewHolder.getTopic();
            final TopicSummaryViewModel m = model.getTopic();

            // The summary's own reply list is hidden because replies are shown through the reply
            // detail list instead.
            v.getReplyList().getRootView().setVisibility(View.GONE);

            /**
             * hide more_comment_icon and comment_icon and move praise_icon to right
             */
            v.getMoreComment().setVisibility(View.GONE);
            // With the comment icons gone, the praise icon loses its right margin and is pinned to
            // the parent's right edge.
            v.getCommentIcon().setVisibility(View.GONE);
            RelativeLayout.LayoutParams loParam = (RelativeLayout.LayoutParams) v.getPraiseIcon().getLayoutParams();
            loParam.rightMargin = 0;
            loParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            v.getPraiseIcon().setLayoutParams(loParam);

            v.getLevel().setBackgroundResource(TopicSummaryCommon.getLevelBkRes());
            v.getLevel().setText((String)m.getLevel().getValue());
            // The praise list size drives both the count text and whether the avatar container
            // helper is told the list is empty.
            int praiseCount = ((List<Praises>) m.getPraises().getValue()).size();
            TopicSummaryCommon.setPraiseAvatarContainerVisibility(v.getRootView(), (0 == praiseCount));
            // Counts above 999 are capped in the label: 1000 praises show "999+", 999 show "999".
            v.getPraiseCount().setText(praiseCount > 999 ? "999+" : String.valueOf(praiseCount));
            v.getPraiseIcon().setImageResource((Boolean)m.getIsPraise().getValue() ?
                R.drawable.topic_summary__praise_pre_icon : R.drawable.topic_summary__praise_icon);
            v.getContent().setText(ShareLibUIHelper.ToSpannableString(TopicDetail.this, (String)m.getContent().getValue()));
            v.getSubscription().add(RxView.longClicks(v.getContent()).subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, (String)m.getContent().getValue()));
                ShareLibUIHelper.toastNifty(TopicDetail.this, "已复制到剪切板");
              }
            }));
            v.getCreateAt().setText(TimeStampToString((Long)m.getCreateAt().getValue() * 1000L));

            v.getName().setText((String)m.getName().getValue());
            v.getCompanyName().setText((String)m.getCompanyName().getValue());
            if (m.getPortrait().getValue() != null && !((String)m.getPortrait().getValue()).isEmpty()) {
              ImageLoader.getInstance().displayImage((String)m.getPortrait().getValue(), v.getPortrait());
            }

            // Each Reply is wrapped in a TopicReplyDetailViewModel so the binder registered above
            // renders it.
            List<Reply> replies = (List<Reply>) m.getReplies().getValue();
            List<Object> temp = new ArrayList<>();
            for(int index = 0; index < replies.size(); index++) {
              TopicReplyDetailViewModel topicReplyDetailViewModel = TopicReplyDetailViewModel.fromModel(replies.get(index));
              temp.add(topicReplyDetailViewModel);
            }
            m.getReplyDetailList().setList(temp);

            // Touching the topic pulls focus off the edit text, which hides the keyboard and emoji
            // panel and drops any reply target.
            v.getSubscription().add(RxView.touches(v.getRootView()).subscribe(new Action1<MotionEvent>() {
              @Override
              public void call(MotionEvent motionEvent) {
                viewHolder.getTopic().getRootView().requestFocus();
              }
            }));
            // Tapping the portrait or the name reports the first HR of the topic's HR list to the
            // application, when it implements the listener.
            v.getSubscription().add(RxView.clicks(v.getPortrait()).subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                Application app = getApplication();
                if (app instanceof ShareLibActivityListener) {
                  ((ShareLibActivityListener)app).onClickHrAvatar(((List<HR>)m.getHr().getValue()).get(0));
                }
              }
            }));
            v.getSubscription().add(RxView.clicks(v.getName()).subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                Application app = getApplication();
                if (app instanceof ShareLibActivityListener) {
                  ((ShareLibActivityListener)app).onClickHrAvatar(((List<HR>)m.getHr().getValue()).get(0));
                }
              }
            }));
            v.getSubscription().add(RxView.clicks(v.getPraiseIcon()).subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                /**
                 * only praising is supported, an already praised topic is not changed back
                 */
                if (!(Boolean)m.getIsPraise().getValue()) {
                  MobclickAgent.onEvent(TopicDetail.this, "square_activity_praise");

                  if (TopicSummaryCommon.forbiddenModify()) {
                    ShareLibUIHelper.toastNifty(TopicDetail.this, "导师身份未认证");
                    return;
                  }

                  // On success a local Praises carrying the current user's avatar is appended,
                  // isPraise is set and discussMessage is mirrored. On failure the server message
                  // is toasted.
                  PraiseMessage praiseMsg = new PraiseMessage((Long)m.getDiscussId().getValue());
                  BaseManager.postRequest(praiseMsg, new BaseManager.ResultReceiver<PraiseMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message,
                                              PraiseMessage result) {
                      if (success) {
                        List<Praises> praises = (List<Praises>)m.getPraises().getValue();
                        Praises p = new Praises();
                        p.setAvatar_file(((NPApplication.UserInfo) NPApplication.getInstance().getUserInfo().getValue()).userAvatar);
                        praises.add(p);
                        m.setPraises(praises);
                        m.setIsPraise(true);

                        discussMessage.setIs_praise(true);
                        discussMessage.setPraise_count(praises.size());
                      } else {
                        ShareLibUIHelper.toastNifty(TopicDetail.this, message);
                      }
                    }
                  });
                }
              }
            }));

            // The praise icon image follows isPraise; distinctUntilChanged stops repeated values
            // from redrawing. Each change also refreshes the capped count, the avatar row and its
            // container visibility.
            v.bind(v.getPraiseIcon(), "Image",
                m.getIsPraise().distinctUntilChanged().map(new Func1<Boolean, Object>() {
                  @Override
                  public Object call(Boolean aBoolean) {
                    v.getPraiseCount().setText(((List<Praises>)m.getPraises().getValue()).size() > 999 ? "999+" :
                        String.valueOf(((List<Praises>)m.getPraises().getValue()).size()));

                    TopicSummaryCommon.SetPraises(TopicDetail.this, (List<Praises>)m.getPraises().getValue(),
                        (TrimEndLayout)v.getRootView().findViewById(R.id.topic_praise_avatars));
                    TopicSummaryCommon.setPraiseAvatarContainerVisibility(v.getRootView(), (0 == ((List<Praises>)m.getPraises()
                        .getValue()).size()));

                    return aBoolean ? R.drawable.topic_summary__praise_pre_icon : R.drawable.topic_summary__praise_icon;
                  }
                }));
        /**
         * the delete button is shown only to the HR who posted the topic
         * */
        NPApplication.UserInfo userInfo = (NPApplication.UserInfo) (NPApplication.getInstance().getUserInfo().getValue());
        // The delete button appears only for an HR client whose uid string equals the topic's hrId
        // as text, for example hrId 42 matching uid "42".
        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.HR
            && ((Long) m.getHrId().getValue()).toString().equals(userInfo.uid)) {
          v.getDeleteButton().setVisibility(View.VISIBLE);
          v.getSubscription().add(RxView.clicks(v.getDeleteButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
              // The confirmation box is shown through the application, so no dialog appears unless
              // the application implements the listener.
              if (NPApplication.getInstance() instanceof ShareLibActivityListener) {
                ((ShareLibActivityListener) (ShareLibActivityListener) NPApplication.getInstance())
                    .onShowMsgBox("确定删除吗？", "删除", "取消", new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        DeleteDiscussMessage deleteDiscussMessage = new
                            DeleteDiscussMessage(((Long) m.getDiscussId().getValue()).intValue());
                        BaseManager.postRequest(deleteDiscussMessage, new BaseManager.ResultReceiver<DeleteDiscussMessage>() {
                          @Override
                          public void receiveResult(Boolean success, ErrorCode code, String message, DeleteDiscussMessage result) {
                            if (success) {
                              // Marking the topic deleted fires the Visibility binding below,
                              // which closes the screen.
                              m.setDeleted(true);
                            } else {
                              ShareLibUIHelper.toastNifty(TopicDetail.this, message);
                            }
                          }
                        });
                      }
                    });
              }
            }
          }));
        } else {
          v.getDeleteButton().setVisibility(View.GONE);
        }
        // The mapping returns the button's current visibility so the binding leaves it as is; its
        // real job is calling GoBack once deleted becomes true.
        v.bind(v.getDeleteButton(), "Visibility", m.getDeleted()
            .map(new Func1<Boolean, Object>() {
              @Override
              public Object call(Boolean aBoolean) {
                if (aBoolean) {
                  GoBack();
                }
                return v.getDeleteButton().getVisibility();
              }
            }));
        /**
         * show images, company or position depending on the topic type
         * */
        FlowImageLayout pics = (FlowImageLayout) v.getRootView().findViewById(R.id.images);
        // All three attachment views start hidden, and at most one is shown depending on the topic
        // type.
        v.getCompanyView().getRootView().setVisibility(View.GONE);
        v.getPositionView().getRootView().setVisibility(View.GONE);
        pics.setVisibility(View.GONE);
        String shareLogo = null;
        // Type 1 is images. An empty or null image list shows nothing and leaves the share logo
        // null.
        if ((Integer)m.getType().getValue() == 1) { // images
          final List<HrDiscussImg> discussImgs = (List<HrDiscussImg>)m.getDiscussImages().getValue();
          if (discussImgs == null || discussImgs.size() == 0) {
          } else {
            pics.setVisibility(View.VISIBLE);
            pics.setHorizontalSpacing(6);
            pics.setVerticalSpacing(6);
            pics.setVisibility(View.VISIBLE);
            // The first image's thumbnail size is passed along for layouts that show a single
            // image.
            pics.setOneImageWidthHeight(discussImgs.get(0).getThumbnail_width(),
                discussImgs.get(0).getThumbnail_height());
            // Once the layout has created its image views, each one loads its thumbnail and, on
            // click, opens the picture viewer with all full-size URLs and the index of the tapped
            // image.
            pics.setLoadImage(discussImgs.size(), new FlowImageLayout.OnImageLayoutFinishListener() {
              @Override
              public void layoutFinish(List<ImageView> images) {
                for (int i = 0; i < images.size(); i++) {
                  final int n = i;
                  HrDiscussImg img = discussImgs.get(i);
                  ImageLoader.getInstance().displayImage(img.getThumbnail_url(), images.get(i));
                  images.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      ArrayList<String> urls = new ArrayList<String>();
                      for (HrDiscussImg hrImg : discussImgs) {
                        urls.add(hrImg.getImg_url());
                      }
                      Intent intent = new Intent(TopicDetail.this, PictureActivity.class);
                      intent.putStringArrayListExtra("images", urls);
                      intent.putExtra("index", n);
                      startActivity(intent);
                    }
                  });
                  // Returning false lets the click listener still run after focus moves to the
                  // topic.
                  images.get(i).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                      viewHolder.getTopic().getRootView().requestFocus();
                      return false;
                    }
                  });

                }
              }
            });

            // The first thumbnail doubles as the share logo.
            shareLogo = discussImgs.get(0).getThumbnail_url();
          }
        } else if ((Integer)m.getType().getValue() == 2) { // company_view
          // Type 2 is a company card filled from the company sub-model; tapping it reports the
          // company id to the application.
          v.getCompanyView().getRootView().setVisibility(View.VISIBLE);
          ShareLibUIHelper.setCompanyNameToTextView(v.getCompanyView().getName(), (String)m
              .getCompanyView().getName().getValue(),
              (String)m.getCompanyView().getShortName().getValue());
          v.getCompanyView().getCity().setText((String)m
              .getCompanyView().getCity().getValue());
          v.getCompanyView().getIndustry().setText((String)m
              .getCompanyView().getIndustry().getValue());
          ImageLoader.getInstance().displayImage((String)m.getCompanyView().getLogo().getValue(),
              v.getCompanyView().getLogo());

          List<String> benefits = (List<String>)m.getCompanyView().getBenefits().getValue();
          if (benefits != null && benefits.size() > 0) {
            TrimEndLayout benefitsContainer = (TrimEndLayout) v.getCompanyView().getRootView()
                .findViewById(R.id.benefits);
            // Old chips are removed first so a re-render does not duplicate them.
            benefitsContainer.removeAllViews();
            for (int i = 0; i < benefits.size(); i++) {
              TextView textView = new TextView(TopicDetail.this);
              textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                  .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
              textView.setText(benefits.get(i));
              textView.setTextColor(TopicSummaryCommon.getColor());
              textView.setBackgroundResource(TopicSummaryCommon.getBenifitBkRes());
              textView.setTextSize(ShareLibUIHelper.DipsToPx(TopicDetail.this, 3));
              textView.setGravity(Gravity.CENTER);
              textView.setPadding(ShareLibUIHelper.DipsToPx(TopicDetail.this, 4),
                  ShareLibUIHelper.DipsToPx(TopicDetail.this, 3), ShareLibUIHelper.DipsToPx(TopicDetail.this, 4),
                  ShareLibUIHelper.DipsToPx(TopicDetail.this, 3));
              benefitsContainer.addView(textView);
              // Every chip after the first gets a 5 dp left margin to space it from its neighbour.
              if (i >= 1) {
                RelativeLayout.LayoutParams lo = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                lo.setMargins(ShareLibUIHelper.DipsToPx(TopicDetail.this, 5), 0, 0, 0);
                textView.setLayoutParams(lo);
              }
            }
          }
          TopicSummaryCommon.SetCompanyViewColor(v.getCompanyView());
          v.getSubscription().add(RxView.clicks(v.getCompanyView().getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
              MobclickAgent.onEvent(TopicDetail.this, "square_company");

              Application application = getApplication();
              if (application instanceof ShareLibActivityListener) {
                ((ShareLibActivityListener) application).onClickCompany((Long)m.getCompanyView().getCompanyId().getValue());
              }
            }
          }));

          shareLogo = (String) m.getCompanyView().getLogo().getValue();
        } else if ((Integer)m.getType().getValue() == 3) {
          v.getPositionView().getRootView().setVisibility(View.VISIBLE);
          v.getPositionView().getTitle().setText((String)m.getPositionView().getTitle().getValue());
          v.getPositionView().getCity().setText((String)m.getPositionView().getCity().getValue());
          v.getPositionView().getMonthlySalaryRange().setText((String)m.getPositionView()
              .getMonthlySalaryRange().getValue());
          v.getPositionView().getNeededCount().setText(((Integer)(m.getPositionView()
              .getNeededCount().getValue())).toString());
          v.getPositionView().getWorkType().setText((String)m.getPositionView()
              .getWorkType().getValue());
          TopicSummaryCommon.SetPositionViewColor(v.getPositionView());
          v.getSubscription().add(RxView.clicks(v.getPositionView().getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
              MobclickAgent.onEvent(TopicDetail.this, "square_position");

              Application application = getApplication();
              if (application instanceof ShareLibActivityListener) {
                ((ShareLibActivityListener) application).onClickPosition((Long)m.getPositionView().getPositionId().getValue());
              }
            }
          }));
        }
        // Final copy for the share handler: a thumbnail URL for image topics, the company logo for
        // company topics, otherwise null.
        final String logo = shareLogo;

        TopicSummaryCommon.SetPraises(TopicDetail.this, (List<Praises>)m.getPraises().getValue(),
            (TrimEndLayout)v.getRootView().findViewById(R.id.topic_praise_avatars));

        v.getSubscription().add(RxView.clicks(v.getShareIcon()).subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            // Sharing is skipped silently when the topic has no share URL.
            if (m.getShareUrl().getValue() != null) {
              MobclickAgent.onEvent(TopicDetail.this, "square_activity_share");

              Application application = getApplication();
              if (application instanceof ShareLibActivityListener) {
                ((ShareLibActivityListener)application).onShareDiscuss((String)m.getContent().getValue(), (String)m.getShareUrl().getValue(), logo);
              }
            }
          }
        }));
            // Returning the name unchanged keeps the name view's Text binding correct.
            return name;
          }
        }));

    viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GoBack();
      }
    });

    // The DiscussId extra must be a Long.
    GetByIdMessage m = new GetByIdMessage((Long) getIntent().getSerializableExtra("DiscussId"));
    BaseManager.postRequest(m, new BaseManager.ResultReceiver<GetByIdMessage>() {
      @Override
      public void receiveResult(Boolean success, ErrorCode code, String message, GetByIdMessage result) {
        if (success) {
          // discussMessage is stored before the name is set, because the name mapping reads it to
          // build the topic model.
          discussMessage = result.getMessage();
          model.getTopic().setName(result.getMessage().getHr().getRealName());
        } else {
          reportError(message);
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Binding on resume and unbinding on pause keeps model updates from reaching the views while
    // the screen is in the background.
    viewHolder.bindViewModel(model);
  }

  @Override
  protected void onPause() {
    super.onPause();
    viewHolder.unbindViewModel();
    subscriptions.clear();
  }

  /**
   * Always reports RESULT_CANCELED but attaches the possibly updated message and the deleted flag,
   * so the caller can refresh its own list.
   */
  private void GoBack() {
    Intent intent = new Intent();
    intent.putExtra("DiscussMessage", discussMessage);
    intent.putExtra("deleted", (Serializable) model.getTopic().getDeleted().getValue());
    setResult(Activity.RESULT_CANCELED, intent);
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is routed through GoBack so the result extras are set before super handles the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      GoBack();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results from activities started here are forwarded to the application when it implements the
    // listener.
    Application application = getApplication();
    if (application instanceof ShareLibActivityListener) {
      ((ShareLibActivityListener)application).onCurrentActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Reply input widgets, looked up in InitInput; input is shown only after the topic loads.
   */
  private View input;
  private EmoticonsEditText commentEditText;
  private RelativeLayout emojiLayout;
  private TextView sendCommentView;
  private EmojiView emojiView;
  private ImageButton emojiButton;

  private void InitInput() {
    input = viewHolder.getRootView().findViewById(R.id.view_input);
    input.setVisibility(View.GONE);
    emojiView = (EmojiView) viewHolder.getRootView().findViewById(R.id.emoji_view);
    commentEditText = (EmoticonsEditText) viewHolder.getRootView().findViewById(R.id.et_chat_text);
    emojiButton = (ImageButton) viewHolder.getRootView().findViewById(R.id.ib_emoji);
    emojiLayout = (RelativeLayout) viewHolder.getRootView().findViewById(R.id.layout_more);
    sendCommentView = (TextView) viewHolder.getRootView().findViewById(R.id.tv_send);

    final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    // Adjust-resize mode shrinks the window for the keyboard so the input bar stays visible above
    // it.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Making the topic root focusable lets requestFocus pull focus off the edit text, which is how
    // the focus listener resets the input.
    viewHolder.getTopic().getRootView().setFocusable(true);
    viewHolder.getTopic().getRootView().setFocusableInTouchMode(true);

    emojiView.init(commentEditText);

    // The emoji button toggles between the emoji panel and the soft keyboard, hiding one before
    // showing the other.
    emojiButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MobclickAgent.onEvent(TopicDetail.this, "square_topic_detail_emoji");
        commentEditText.requestFocus();
        if (emojiLayout.getVisibility() == View.GONE) {
          //open emoji
          imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
          emojiLayout.setVisibility(View.VISIBLE);
        } else {
          //show software keyboard
          emojiLayout.setVisibility(View.GONE);
          imm.showSoftInput(commentEditText, 0);
        }
      }
    });

    // Gaining focus shows the keyboard unless the emoji panel is open, and restores the reply
    // hint. Losing focus hides both panels, resets the hint to the default and forgets the reply
    // target.
    commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          if (emojiLayout.getVisibility() == View.GONE) {
            imm.showSoftInput(commentEditText, 0);
          }

          if (currentReplyModel != null) {
            commentEditText.setHint("回复: " + (String)currentReplyModel.getUserName().getValue());
          }
        } else {
          emojiLayout.setVisibility(View.GONE);
          commentEditText.setHint("评论");
          currentReplyModel = null;
          imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        }
      }
    });

    // Tapping the text while the emoji panel is open switches back to the keyboard.
    commentEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        commentEditText.requestFocus();
        if(emojiLayout.getVisibility() == View.VISIBLE){
          emojiLayout.setVisibility(View.GONE);
          imm.showSoftInput(commentEditText, 0);
        }
      }
    });

    sendCommentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String comment = commentEditText.getText().toString();
        // More than 200 characters is rejected and the text is kept so the user can edit it.
        if (comment.length() > 200) {
          ShareLibUIHelper.toastNifty(TopicDetail.this, "不能大于200个字");
        } else {
          if (comment.isEmpty()) {
            ShareLibUIHelper.toastNifty(TopicDetail.this, "评论不能为空");
          } else {
            // A topic comment sends null id and null type. A reply sends the user id with type 1
            // when one is set, otherwise the HR id with type 2.
            ReplyMessage replyMsg = new ReplyMessage((Long)model.getTopic().getDiscussId().getValue(), comment, currentReplyModel == null ? null :
                (currentReplyModel.getUserId().getValue() == null ? ((Long)currentReplyModel.getHrId().getValue()).intValue() : ((Long)currentReplyModel.getUserId().getValue()).intValue()),
                currentReplyModel == null ? null :
                    (currentReplyModel.getUserId().getValue() == null ? 2 : 1));
            BaseManager.postRequest(replyMsg, new BaseManager.ResultReceiver<ReplyMessage>() {
              @Override
              public void receiveResult(Boolean success, ErrorCode code, String message, ReplyMessage result) {
                if (success) {
                  // On success the saved reply is appended to discussMessage and the reply detail
                  // list is rebuilt from the topic model's replies.
                  discussMessage.getReplies().add(result.getSaved_reply());

                  List<Reply> replies = (List<Reply>) model.getTopic().getReplies().getValue();
                  List<Object> temp = new ArrayList<>();
                  for (int index = 0; index < replies.size(); index++) {
                    TopicReplyDetailViewModel topicReplyDetailViewModel = TopicReplyDetailViewModel.fromModel(replies.get(index));
                    temp.add(topicReplyDetailViewModel);
                  }
                  model.getTopic().getReplyDetailList().setList(temp);
                } else {
                  ShareLibUIHelper.toastNifty(TopicDetail.this, message);
                }
              }
            });
          }
          // Runs right after sending or for empty input, without waiting for the response. Moving
          // focus away resets the hint and clears currentReplyModel, after replyMsg has already
          // captured it.
          commentEditText.setText("");
          viewHolder.getTopic().getRootView().requestFocus();
        }
      }
    });
  }

  /**
   * Compares calendar dates as "yyyy-MM-dd" strings against today, yesterday and the day before,
   * prefixing the time with the matching day word. For example, a timestamp from yesterday at
   * 09:05 gives the yesterday prefix plus "09:05". Older dates give the full "yyyy-MM-dd HH:mm"
   * text.
   */
  private String TimeStampToString(Long ts) {
    Date dt = new Date(ts);
    Calendar cal = Calendar.getInstance();

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String date = df.format(dt);
    if (date.equals(df.format(cal.getTime()))) {
      return "今天" + new SimpleDateFormat("HH:mm").format(dt);
    }

    // check yesterday
    cal.add(Calendar.DAY_OF_MONTH, -1);
    if (date.equals(df.format(cal.getTime()))) {
      return "昨天" + new SimpleDateFormat("HH:mm").format(dt);
    }

    // check the day before yesterday
    cal.add(Calendar.DAY_OF_MONTH, -1);
    if (date.equals(df.format(cal.getTime()))) {
      return "前天" + new SimpleDateFormat("HH:mm").format(dt);
    }

    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(dt);
  }
}
