/*
 * Shows one discussion post in full and lets the user praise it, reply to the post or to a reply,
 * copy text, and delete the post when they wrote it. onCreate registers the reply-row binder and a
 * mapping on the topic name stream, then fetches the post by the id passed in the intent. The
 * fetch callback stores the raw message and sets the name, and that mapping then rebuilds the
 * topic view model and fills the views. discussMessage is shared state: the praise and reply
 * callbacks update it, and GoBack hands it back to the caller with the deleted flag. View-model
 * bindings are attached in onResume and detached in onPause.
 */
package com.ralvilia.app.ui.square;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDetailViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDetailViewModel;
import com.obnotro.generatedUI.view.topic.TopicReplyDetailViewHolder;
import com.obnotro.generatedUI.view.topic.TopicReplyDetailViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.HrDiscussImg;
import com.ralvilia.generatedAPI.API.model.Praises;
import com.ralvilia.generatedAPI.API.model.Reply;
import com.ralvilia.generatedAPI.API.square.DeleteDiscussMessage;
import com.ralvilia.generatedAPI.API.square.GetByIdMessage;
import com.ralvilia.generatedAPI.API.square.PraiseMessage;
import com.ralvilia.generatedAPI.API.square.ReplyMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity that owns the detail screen, its comment input bar, and the result sent back to whoever
 * started it.
 */
public class TopicDetail extends BaseActivity {
    /**
     * Created in onCreate from root_view. InitInput and every later lookup depend on it existing
     * first.
     */
    private TopicDetailViewHolder viewHolder;
    /**
     * Its topic sub-model is replaced wholesale each time the name mapping runs, so code holding
     * the old sub-model would see stale values.
     */
    private TopicDetailViewModel model = new TopicDetailViewModel();
    /**
     * Cleared in onPause.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Raw post from the GetByIdMessage request, null until that request succeeds. The praise and
     * reply callbacks mutate it, and GoBack returns it as an extra.
     */
    private DiscussMessage discussMessage = null;
    private EmoticonsEditText commentEditText;
    private ImageButton emojiButton;
    private RelativeLayout emojiLayout;
    private EmojiView emojiView;
    private TextView sendCommentView;
    /**
     * Root of the input bar, looked up in InitInput.
     */
    private View input;
    /**
     * Reply target. A tap on a reply row sets it, and the edit box losing focus clears it. Null
     * means a sent comment answers the post itself.
     */
    private TopicReplyDetailViewModel currentReplyModel = null;

    @Override
    protected void onCreate(Bundle savedStatus) {
        super.onCreate(savedStatus);
        setContentView(R.layout.layout_topic_topic_detail);
        viewHolder = new TopicDetailViewHolder(this, findViewById(R.id.root_view));
        viewHolder.getHeader().getTitle().setTextColor(Color.parseColor("#FFFFFF"));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getTitle().setText("动态详情");
        // Must run after viewHolder is built, because it finds the input widgets inside the
        // holder's root view.
        InitInput();
        // Hidden until the fetched post has been mapped into the view model; the name mapping
        // shows it again.
        viewHolder.getTopic().getRootView().setVisibility(View.GONE);
        // Binder run for each reply row shown in the topic's reply detail list. It sets the text,
        // time and avatar and wires the copy and reply gestures.
        viewHolder.getTopic().getReplyDetailList().registerBinder(TopicReplyDetailViewHolder.class, TopicReplyDetailViewModel.class,
                new DynamicContentViewHolder.Binder<TopicReplyDetailViewHolder, TopicReplyDetailViewModel>() {
                    @Override
                    public void bind(final TopicReplyDetailViewHolder v, final TopicReplyDetailViewModel m) {
                        // A row without a reply-to user name shows only its message.
                        if (StringUtils.isEmpty(m.getReplyUserName().getValue()))
                            v.getMessage().setText(ShareLibUIHelper.ToSpannableString(TopicDetail.this, m.getMessage().getValue()));
                        else
                        {
                            // The message is prefixed with the two-character reply marker and the
                            // target name. The span covers characters 2 to 2 plus the name length,
                            // so only the name is colored. For name "Li" and message "ok" the text
                            // is the marker followed by "Li: ok", and the span covers indices 2 to
                            // 4, which is "Li".
                            SpannableStringBuilder msg = new SpannableStringBuilder(ShareLibUIHelper.ToSpannableString(TopicDetail.this, "回复" + m.getReplyUserName().getValue() + ": " + m.getMessage().getValue()));
                            msg.setSpan(new ForegroundColorSpan(TopicSummaryCommon.getColor()), 2, m.getReplyUserName().getValue().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            v.getMessage().setText(msg);
                        }
                        // createAt holds seconds, and TimeStampToString expects milliseconds. A
                        // value of 90 becomes 90000.
                        v.getCreateAt().setText(TimeStampToString(m.getCreateAt().getValue() * 1000));
                        v.getUserName().setText(m.getUserName().getValue());
                        // The avatar is loaded only when the URL is non-null and non-empty;
                        // otherwise this binder leaves the image view alone.
                        if (m.getUserAvatar().getValue() != null && !m.getUserAvatar().getValue().isEmpty())
                            ImageLoader.getInstance().displayImage(m.getUserAvatar().getValue(), v.getUserAvatar());
                        // A long press copies only the raw reply message, without the reply prefix
                        // and name added above.
                        v.getSubscription().add(RxView.longClicks(v.getRootView()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ClipboardManager cmb = (ClipboardManager) TopicDetail.this.getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(null, m.getMessage().getValue()));
                                TopicDetail.this.toast("已复制到剪切板");
                            }
                        }));
                        // A tap makes this reply the target before requesting focus, so the focus
                        // listener in InitInput sees currentReplyModel set and keeps the reply
                        // hint.
                        v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                currentReplyModel = m;
                                commentEditText.setHint("回复: " + m.getUserName().getValue());
                                commentEditText.requestFocus();
                            }
                        }));
                    }
                });
        // Central rendering step. Each time the topic name emits, this builds a new topic
        // sub-model from discussMessage and fills the whole topic card. It returns the name
        // unchanged so the bound text still shows it. It relies on discussMessage already being
        // set by the fetch callback.
        viewHolder.getTopic().bind(viewHolder.getTopic().getName(), "Text", model.getTopic().getName().map(new Func1<String, Object>() {
            @Override
            public Object call(final String s) {
                // Unbinds before the topic sub-model is swapped and binds again right after, so
                // the holder ends up tied to the new sub-model.
                viewHolder.unbindViewModel();
                model.setTopic(TopicSummaryCommon.DiscussMsgToSummaryViewModel(npSharedObjectHolder, discussMessage));
                viewHolder.bindViewModel(model);
                viewHolder.getTopic().getRootView().setVisibility(View.VISIBLE);
                final TopicSummaryViewHolder v = viewHolder.getTopic();
                final TopicSummaryViewModel m = model.getTopic();
                // The detail screen hides the summary card's inline reply list, more-comments link
                // and comment icon, because replies are listed in full below.
                v.getReplyList().getRootView().setVisibility(View.GONE);
                v.getMoreComment().setVisibility(View.GONE);
                v.getCommentIcon().setVisibility(View.GONE);
                // Pins the praise icon to the parent's right edge with no right margin.
                RelativeLayout.LayoutParams loParam=(RelativeLayout.LayoutParams)v.getPraiseIcon().getLayoutParams();
                loParam.rightMargin=0;
                loParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                v.getPraiseIcon().setLayoutParams(loParam);
                v.getLevel().setImageResource(m.getCertified().getValue() ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
                // Counts above 99 are capped in the label: 150 praises show "99+", 42 show "42".
                // The boolean passed to the helper is whether the praise list is empty.
                int praiseCount = m.getPraises().getValue().size();
                TopicSummaryCommon.setPraiseAvatarContainerVisibility(v.getRootView(), praiseCount == 0);
                v.getPraiseCount().setText(praiseCount > 99 ? "99+" : String.valueOf(praiseCount));
                v.getPraiseIcon().setImageResource(m.getIsPraise().getValue() ? R.drawable.icon_praise_pre : R.drawable.icon_praise);
                v.getContent().setText(ShareLibUIHelper.ToSpannableString(TopicDetail.this, m.getContent().getValue()));
                // A long press on the content copies the raw content string rather than the
                // spannable built for display.
                v.getSubscription().add(RxView.longClicks(v.getContent()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ClipboardManager cmb = (ClipboardManager) TopicDetail.this.getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null , m.getContent().getValue()));
                        TopicDetail.this.toast("已复制到剪切板");
                    }
                }));
                // Seconds are multiplied by 1000 to give milliseconds before formatting.
                v.getCreateAt().setText(TimeUtil.timestampToString3_9(m.getCreateAt().getValue() * 1000, null));
                v.getName().setText(m.getName().getValue());
                // The company line appears only when the author is certified and has a company
                // name. Company and position are joined with no separator.
                if (!StringUtils.isEmpty(m.getCompanyName().getValue()) && m.getCertified().getValue()) {
                    v.getCompanyName().setVisibility(View.VISIBLE);
                    v.getCompanyName().setText(m.getCompanyName().getValue() + m.getPositonName().getValue());
                } else {
                    v.getCompanyName().setVisibility(View.GONE);
                }
                if (m.getPortrait().getValue() != null && !m.getPortrait().getValue().isEmpty())
                    ImageLoader.getInstance().displayImage(m.getPortrait().getValue(), v.getPortrait());
                // Each Reply is turned into a row model through fromModel, and the list is handed
                // to the reply detail list, which then runs the binder registered above.
                List<Reply> replies = m.getReplies().getValue();
                List<Object> temp = new ArrayList<Object>();
                for (int i = 0; i < replies.size(); ++i) {
                    TopicReplyDetailViewModel topicReplyDetailViewModel = TopicReplyDetailViewModel.fromModel(replies.get(i));
                    temp.add(topicReplyDetailViewModel);
                }
                m.getReplyDetailList().setList(temp);
                // Any touch on the card moves focus to the card root. The edit box then loses
                // focus, which hides the keyboard and emoji panel and clears the reply target.
                v.getSubscription().add(RxView.touches(v.getRootView()).subscribe(new Action1<MotionEvent>() {
                    @Override
                    public void call(MotionEvent motionEvent) {
                        TopicDetail.this.viewHolder.getTopic().getRootView().requestFocus();
                    }
                }));
                // Opens the author's personal page with request code 22. It takes the user id of
                // the first entry in the hr list, so that list must be non-empty, and passes the
                // emitted name along.
                v.getSubscription().add(RxView.clicks(v.getPortrait()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new NPFragmentActivity.ActivityLauncher(TopicDetail.this, PersonalPageFragment.class)
                                .setSerializable("hr_id", m.getHr().getValue().get(0).getUser_id())
                                .setSerializable("is_from_other_page", true)
                                .setSerializable("square_hr_name", s)
                                .startActivityForResult(22);
                    }
                }));
                // Same launch as the portrait tap, triggered from the name label.
                v.getSubscription().add(RxView.clicks(v.getName()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new NPFragmentActivity.ActivityLauncher(TopicDetail.this, PersonalPageFragment.class)
                                .setSerializable("hr_id", m.getHr().getValue().get(0).getUser_id())
                                .setSerializable("is_from_other_page", true)
                                .setSerializable("square_hr_name", s)
                                .startActivityForResult(22);
                    }
                }));
                // Praising works one way only: the handler does nothing once isPraise is true, so
                // there is no unpraise path here.
                v.getSubscription().add(RxView.clicks(v.getPraiseIcon()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!m.getIsPraise().getValue()) {
                            MobclickAgent.onEvent(TopicDetail.this, "square_activity_praise");
                            PraiseMessage praiseMsg = new PraiseMessage(m.getDiscussId().getValue());
                            BaseManager.postRequest(praiseMsg, new BaseManager.ResultReceiver<PraiseMessage>() {
                                @Override
                                public void receiveResult(Boolean mSuccess, ErrorCode errCode, String errInfo, PraiseMessage result) {
                                    if (mSuccess) {
                                        // On success, a Praises entry with just the current user's
                                        // avatar from preferences is appended. Both the view model
                                        // and discussMessage are updated so that the caller
                                        // receives the new count. Setting isPraise to true fires
                                        // the image binding below.
                                        List<Praises> praises = m.getPraises().getValue();
                                        Praises p = new Praises();
                                        p.setAvatar_file(sp.getSp().getString("c_avatar_file", ""));
                                        praises.add(p);
                                        m.setPraises(praises);
                                        m.setIsPraise(true);
                                        discussMessage.setIs_praise(true);
                                        discussMessage.setPraise_count(praises.size());
                                    }
                                    else
                                        TopicDetail.this.toast(errInfo);
                                }
                            });
                        }
                    }
                }));
                // distinctUntilChanged limits the refresh to changes in the praise flag. Each run
                // redraws the count label, the avatar strip and the strip's visibility, then
                // returns the drawable id used for the icon.
                v.bind(v.getPraiseIcon(), "Image", m.getIsPraise().distinctUntilChanged().map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean isPraise) {
                        v.getPraiseCount().setText(m.getPraises().getValue().size() > 99 ? "99+" : String.valueOf(m.getPraises().getValue().size()));
                        TopicSummaryCommon.SetPraises(TopicDetail.this, m.getPraises().getValue(), ((TrimEndLayout) v.getRootView().findViewById(R.id.topic_praise_avatars)));
                        TopicSummaryCommon.setPraiseAvatarContainerVisibility(v.getRootView(), m.getPraises().getValue().size() == 0);
                        return isPraise ? R.drawable.icon_praise_pre : R.drawable.icon_praise;
                    }
                }));

                // This local shadows the activity's sp field inside this method; it is the
                // underlying SharedPreferences.
                SharedPreferences sp = TopicDetail.this.sp.getSp();
                SPreferences preferences = TopicDetail.this.sp;
                // An empty default uid never equals a real hr id string, so the delete button
                // stays hidden when no uid is stored.
                String uid = sp.getString("c_uid", "");
                // The delete button is offered only to the HR client type, and only when the
                // post's hr id, as a string, equals the stored uid.
                if (AppContext.getInstance().getClientType() == AppContext.ClientType.HR && m.getHrId().getValue().toString().equals(uid)) {
                    v.getDeleteButton().setVisibility(View.VISIBLE);
                    v.getSubscription().add(RxView.clicks(v.getDeleteButton()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // A warning dialog asks for confirmation. On confirm the delete
                            // request is posted and the dialog is dismissed at once, without
                            // waiting for the response.
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TopicDetail.this, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.bigger().setTitleText("确定删除吗？").setConfirmText("删除").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    DeleteDiscussMessage deleteDiscussMessage = new DeleteDiscussMessage(m.getDiscussId().getValue().intValue());
                                    BaseManager.postRequest(deleteDiscussMessage, new BaseManager.ResultReceiver<DeleteDiscussMessage>() {
                                        @Override
                                        public void receiveResult(Boolean mSuccess, ErrorCode errCode, String errInfo, DeleteDiscussMessage result) {
                                            // Setting deleted to true fires the visibility mapping
                                            // below, which calls GoBack.
                                            if (mSuccess)
                                                m.setDeleted(true);
                                            else
                                                TopicDetail.this.toast(errInfo);
                                        }
                                    });
                                    sweetAlertDialog.dismiss();
                                }
                            });
                            sweetAlertDialog.show();
                        }
                    }));
                } else
                    v.getDeleteButton().setVisibility(View.GONE);
                // This binding is used only for its side effect: when deleted turns true it leaves
                // the screen. It returns the button's current visibility so the binding does not
                // change it.
                v.bind(v.getDeleteButton(), "Visibility", m.getDeleted().map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean aBoolean) {
                        if (aBoolean)
                            TopicDetail.this.GoBack();
                        return v.getDeleteButton().getVisibility();
                    }
                }));
                // The image grid, company card and position card all start hidden. Type 1 shows
                // images, 2 the company card and 3 the position card, and any other type shows
                // none of them.
                final FlowImageLayout pics = (FlowImageLayout) v.getRootView().findViewById(R.id.images);
                v.getCompanyView().getRootView().setVisibility(View.GONE);
                v.getPositionView().getRootView().setVisibility(View.GONE);
                pics.setVisibility(View.GONE);
                if(m.getType().getValue() == 1) {
                    final List<HrDiscussImg> discussImgs = m.getDiscussImages().getValue();
                    if (discussImgs != null && discussImgs.size() != 0) {
                        pics.setVisibility(View.VISIBLE);
                        pics.setHorizontalSpacing(6);
                        pics.setVerticalSpacing(6);
                        pics.setVisibility(View.VISIBLE);
                        // The first image's thumbnail width and height are passed to the layout
                        // before it is asked to build one view per image.
                        pics.setOneImageWidthHeight(discussImgs.get(0).getThumbnail_width(), discussImgs.get(0).getThumbnail_height());
                        // Runs once the layout has created its image views. It relies on images
                        // having the same order and count as discussImgs.
                        pics.setLoadImage(discussImgs.size(), new FlowImageLayout.OnImageLayoutFinishListener() {
                            @Override
                            public void layoutFinish(final List<ImageView> images) {
                                for (int i = 0; i < images.size(); i++) {
                                    // Copied into a final local so that each click listener opens
                                    // the viewer at its own index.
                                    final int n = i;
                                    final HrDiscussImg img = discussImgs.get(i);
                                    ImageLoader.getInstance().displayImage(img.getThumbnail_url(), images.get(i));
                                    // A tap sends the full-size URLs of all images plus the tapped
                                    // index to PictureActivity. Tapping the third image passes
                                    // index 2.
                                    images.get(i).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ArrayList<String> urls = new ArrayList<String>();
                                            for (HrDiscussImg hrImg : discussImgs)
                                                urls.add(hrImg.getImg_url());
                                            Intent intent = new Intent(TopicDetail.this, PictureActivity.class);
                                            intent.putStringArrayListExtra("images", urls);
                                            intent.putExtra("index", n);
                                            TopicDetail.this.startActivity(intent);
                                        }
                                    });
                                    // Moves focus to the card root so the comment box closes.
                                    // Returning false lets the click listener above still receive
                                    // the tap.
                                    images.get(i).setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            viewHolder.getTopic().getRootView().requestFocus();
                                            return false;
                                        }
                                    });

                                }
                            }
                        });
                        final String imgUrl = discussImgs.get(0).getThumbnail_url();
                    }
                } else if (m.getType().getValue() == 2) {
                    v.getCompanyView().getRootView().setVisibility(View.VISIBLE);
                    ShareLibUIHelper.setCompanyNameToTextView(v.getCompanyView().getName(), m.getCompanyView().getName().getValue(), m.getCompanyView().getShortName().getValue());
                    v.getCompanyView().getCity().setText(m.getCompanyView().getCity().getValue());
                    v.getCompanyView().getIndustry().setText(m.getCompanyView().getIndustry().getValue());
                    ImageLoader.getInstance().displayImage(m.getCompanyView().getLogo().getValue(), v.getCompanyView().getLogo());
                    List<String> benefits = m.getCompanyView().getBenefits().getValue();
                    // Up to three benefits fill the left, middle and right slots, and dividers
                    // appear only between filled slots. With two benefits the left divider shows,
                    // the right is hidden and the right slot is blanked. A fourth or later benefit
                    // is not shown.
                    if (benefits == null || benefits.isEmpty())
                        v.getCompanyView().getBenifitContainer().setVisibility(View.GONE);
                    else {
                        v.getCompanyView().getBenifitContainer().setVisibility(View.VISIBLE);
                        v.getCompanyView().getBenifitLeft().setText(benefits.get(0));
                        if (benefits.size() == 1) {
                            v.getCompanyView().getDivideLeft().setVisibility(View.GONE);
                            v.getCompanyView().getDivideRight().setVisibility(View.GONE);
                            v.getCompanyView().getBenifitMiddle().setText("");
                            v.getCompanyView().getBenifitRight().setText("");
                        } else if (benefits.size() == 2) {
                            v.getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                            v.getCompanyView().getDivideRight().setVisibility(View.GONE);
                            v.getCompanyView().getBenifitMiddle().setText(benefits.get(1));
                            v.getCompanyView().getBenifitRight().setText("");
                        } else {
                            v.getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                            v.getCompanyView().getDivideRight().setVisibility(View.VISIBLE);
                            v.getCompanyView().getBenifitMiddle().setText(benefits.get(1));
                            v.getCompanyView().getBenifitRight().setText(benefits.get(2));
                        }
                    }
                    // A tap on the company card logs an analytics event and opens CompanyDetail
                    // with the company id.
                    v.getSubscription().add(RxView.clicks(v.getCompanyView().getRootView()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            MobclickAgent.onEvent(TopicDetail.this, "square_company");
                            Intent intent = new Intent(TopicDetail.this, CompanyDetail.class);
                            intent.putExtra("companyId", m.getCompanyView().getCompanyId().getValue());
                            TopicDetail.this.startActivity(intent);
                        }
                    }));
                    String value = m.getCompanyView().getLogo().getValue();
                } else if (m.getType().getValue() == 3) {
                    v.getPositionView().getRootView().setVisibility(View.VISIBLE);
                    v.getPositionView().getTitle().setText(m.getPositionView().getTitle().getValue());
                    v.getPositionView().getCity().setText(m.getPositionView().getCity().getValue());
                    v.getPositionView().getMonthlySalaryRange().setText(m.getPositionView().getMonthlySalaryRange().getValue());
                    // neededCount is not a String, so it is converted for the TextView.
                    v.getPositionView().getNeededCount().setText(m.getPositionView().getNeededCount().getValue().toString());
                    v.getPositionView().getWorkType().setText(m.getPositionView().getWorkType().getValue());
                    // A tap on the position card opens PositionDetail with the position id, and
                    // isApply is set to false.
                    v.getSubscription().add(RxView.clicks(v.getPositionView().getRootView()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            MobclickAgent.onEvent(TopicDetail.this, "square_position");
                            Intent intent = new Intent(TopicDetail.this, PositionDetail.class);
                            intent.putExtra("positionId", m.getPositionView().getPositionId().getValue());
                            intent.putExtra("isApply", false);
                            TopicDetail.this.startActivity(intent);
                        }
                    }));
                    // The background is blue when the work type equals this exact string and green
                    // for any other value. A null work type would throw here.
                    if(m.getPositionView().getWorkType().getValue().equals("全职"))
                        v.getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_blue);
                    else
                        v.getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_green);
                }
                // Draws the praise avatars once on first render; the praise binding above redraws
                // them after a successful praise.
                TopicSummaryCommon.SetPraises(TopicDetail.this, m.getPraises().getValue(), (TrimEndLayout) v.getRootView().findViewById(R.id.topic_praise_avatars));
                // The share tap logs an analytics event when a share URL exists. Nothing else is
                // done in this handler.
                v.getSubscription().add(RxView.clicks(v.getShareIcon()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (m.getShareUrl().getValue() != null)
                            MobclickAgent.onEvent(TopicDetail.this, "square_activity_share");
                    }
                }));
                return s;
            }
        }));
        // The header's left area leaves through GoBack, so the caller still gets the result
        // extras.
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetail.this.GoBack();
            }
        });
        // The post id comes from the "DiscussId" serializable extra and must be a Long, or the
        // cast fails.
        GetByIdMessage m = new GetByIdMessage((Long) getIntent().getSerializableExtra("DiscussId"));
        BaseManager.postRequest(m, new BaseManager.ResultReceiver<GetByIdMessage>() {
            @Override
            public void receiveResult(Boolean mSuccess, ErrorCode errCode, String errInfo, GetByIdMessage result) {
                if (mSuccess) {
                    // discussMessage must be stored before the name is set, because setting the
                    // name fires the mapping that reads it.
                    discussMessage = result.getMessage();
                    model.getTopic().setName(result.getMessage().getHr().getRealName());//触发更改
                }
                else
                    TopicDetail.this.publishError(errInfo);
            }
        });
        // The "new" comment and praise counters are hidden on this screen.
        viewHolder.getTopic().getCommentCountNew().setVisibility(View.GONE);
        viewHolder.getTopic().getPraiseCountNew().setVisibility(View.GONE);
    }

    /**
     * Attaches the view model's bindings each time the activity comes to the foreground; onPause
     * detaches them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
    }

    /**
     * Detaches bindings and clears the composite subscription, so no bound updates reach the views
     * while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    /**
     * Returns the possibly updated post and the deleted flag under RESULT_CANCELED, so the caller
     * must read the extras regardless of the result code. discussMessage is null here if the fetch
     * never succeeded.
     */
    private void GoBack() {
        Intent intent = new Intent();
        intent.putExtra("DiscussMessage", discussMessage);
        intent.putExtra("deleted", model.getTopic().getDeleted().getValue());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The back key goes through GoBack, so the result extras are set before the default back
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            GoBack();
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Results are forwarded to the share service's single sign-on handler when one is registered
     * for this request code; other request codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    /**
     * Finds the input bar widgets and wires the emoji toggle, the focus behavior and sending.
     * Focus is the shared switch: gaining it shows input, and losing it resets hint, reply target,
     * keyboard and emoji panel.
     */
    private void InitInput() {
        input = viewHolder.getRootView().findViewById(R.id.view_input);
        emojiView = (EmojiView) viewHolder.getRootView().findViewById(R.id.emoji_view);
        commentEditText = (EmoticonsEditText) viewHolder.getRootView().findViewById(R.id.et_chat_text);
        emojiButton = (ImageButton) viewHolder.getRootView().findViewById(R.id.ib_emoji);
        emojiLayout = (RelativeLayout) viewHolder.getRootView().findViewById(R.id.layout_more);
        sendCommentView = (TextView) viewHolder.getRootView().findViewById(R.id.tv_send);
        final InputMethodManager imm = (InputMethodManager) TopicDetail.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ADJUST_RESIZE resizes the window when the soft keyboard opens, so the input bar stays
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The card root must be focusable in touch mode so that requestFocus on it can take focus
        // away from the edit box.
        viewHolder.getTopic().getRootView().setFocusable(true);
        viewHolder.getTopic().getRootView().setFocusableInTouchMode(true);
        emojiView.init(commentEditText);
        // Toggles between the emoji panel and the keyboard. Opening the panel hides the keyboard,
        // and closing it shows the keyboard again, so at most one of them is requested at a time.
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(TopicDetail.this, "square_topic_detail_emoji");
                commentEditText.requestFocus();
                if (emojiLayout.getVisibility() == View.GONE) {
                    imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                    emojiLayout.setVisibility(View.VISIBLE);
                } else {
                    emojiLayout.setVisibility(View.GONE);
                    imm.showSoftInput(commentEditText, 0);
                }
            }
        });
        // On gaining focus the keyboard is shown unless the emoji panel is open, and the reply
        // hint is restored if a target is set. On losing focus the panel, hint, target and
        // keyboard are all reset.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    if (emojiLayout.getVisibility() == View.GONE)
                        imm.showSoftInput(commentEditText, 0);
                    if (currentReplyModel != null)
                        commentEditText.setHint("回复: " + currentReplyModel.getUserName().getValue());
                } else {
                    emojiLayout.setVisibility(View.GONE);
                    commentEditText.setHint("评论");
                    currentReplyModel = null;
                    imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                }
            }
        });
        // Taps while the box already has focus do not fire the focus listener, so this swaps an
        // open emoji panel back to the keyboard.
        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentEditText.requestFocus();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    imm.showSoftInput(commentEditText, 0);
                }
            }
        });
        // Send rules: more than 200 characters shows a warning and keeps the text, an empty box
        // shows a different warning, and otherwise the reply is posted.
        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentEditText.getText().toString();
                if(comment.length() > 200)
                    toast("不能大于200个字");
                else {
                    if (!comment.isEmpty()) {
                        // The target id is null when answering the post. For a reply target it is
                        // the target's user id if present, else its hr id. A reply row with user
                        // id null and hr id 7 sends 7.
                        ReplyMessage replyMsg = new ReplyMessage(model.getTopic().getDiscussId().getValue(), comment, currentReplyModel == null ? null : currentReplyModel.getUserId().getValue() == null ? currentReplyModel.getHrId().getValue().intValue() : currentReplyModel.getUserId().getValue().intValue());
                        BaseManager.postRequest(replyMsg, new BaseManager.ResultReceiver<ReplyMessage>() {
                            @Override
                            public void receiveResult(Boolean mSuccess, ErrorCode errCode, String errInfo, ReplyMessage result) {
                                if (mSuccess) {
                                    // The saved reply is appended to discussMessage, and the rows
                                    // are rebuilt from the topic model's reply list through
                                    // fromModel.
                                    discussMessage.getReplies().add(result.getSaved_reply());
                                    List<Reply> replies = model.getTopic().getReplies().getValue();
                                    List<Object> temp = new ArrayList<Object>();
                                    for (int i = 0; i < replies.size(); ++i)
                                    {
                                        TopicReplyDetailViewModel topicReplyDetailViewModel = TopicReplyDetailViewModel.fromModel(replies.get(i));
                                        temp.add(topicReplyDetailViewModel);
                                    }
                                    model.getTopic().getReplyDetailList().setList(temp);
                                } else
                                    TopicDetail.this.toast(errInfo);
                            }
                        });
                    } else
                        toast("评论不能为空");
                    // This runs after posting or after the empty warning, but not after the length
                    // warning. Moving focus to the card root fires the focus listener, which
                    // resets the hint and reply target.
                    commentEditText.setText("");
                    viewHolder.getTopic().getRootView().requestFocus();
                }
            }
        });
    }

    /**
     * Formats a millisecond timestamp relative to the device's current date. It compares
     * yyyy-MM-dd strings against today, yesterday and the day before. A match gives a day word
     * plus HH:mm, and anything else gives yyyy-MM-dd HH:mm. Comparison is by calendar day, so a
     * time just before midnight yesterday still counts as yesterday.
     */
    private String TimeStampToString(Long ts) {
        Date dt = new Date(ts);
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String strDtNow = df.format(dt);
        String resDt;

        if(strDtNow.equals(df.format(cal.getTime()))) {
            df = new SimpleDateFormat("HH:mm");
            resDt = "今天" + df.format(dt);
        } else {
            // Steps the calendar back one day; the second step at the next check makes it two days
            // back.
            cal.add(Calendar.DATE, -1);
            if (strDtNow.equals(df.format(cal.getTime()))) {
                df = new SimpleDateFormat("HH:mm");
                resDt = "昨天" + df.format(dt);
            } else {
                cal.add(Calendar.DATE, -1);
                if (strDtNow.equals(df.format(cal.getTime()))) {
                    df = new SimpleDateFormat("HH:mm");
                    resDt = "前天" + df.format(dt);
                } else {
                    // Covers older dates and also any date later than today.
                    df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    resDt = df.format(dt);
                }
            }
        }
        return resDt;
    }
}
