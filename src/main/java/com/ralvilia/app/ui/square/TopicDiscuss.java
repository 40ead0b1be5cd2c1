/*
 * Binds one square discussion post, held in a TopicSummaryViewModel, onto its
 * TopicSummaryViewHolder. It fills in the text, author, counters and latest replies, plus one
 * attachment chosen by the post type: images, a company card or a position card. The constructor
 * only stores the holder and the model, and setDiscussListener must be called before any click
 * handler fires, because those handlers call the listener directly. bindView reads the Activity
 * from the root view, sets view state from the current model values, and adds RxView click
 * subscriptions and model observers to the holder's subscription. Removal goes through the model:
 * a successful delete request sets the deleted flag, and the flag's binding then asks the listener
 * to remove the item.
 */
package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.topic.TopicReplyViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.model.HrDiscussImg;
import com.ralvilia.generatedAPI.API.model.Reply;
import com.ralvilia.generatedAPI.API.square.DeleteDiscussMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class TopicDiscuss {
    /**
     * Receives the detail-navigation and removal callbacks; it is null until setDiscussListener
     * runs, and every handler that uses it assumes it is set.
     */
    private TopicDiscussListener m_Listener = null;
    /**
     * Taken from the root view's context in bindView, so it stays null before the first bind; the
     * cast requires the holder's view to belong to an Activity.
     */
    private Activity m_Context = null;
    private TopicSummaryViewHolder viewHolder = null;
    private TopicSummaryViewModel model = null;

    public TopicDiscuss(TopicSummaryViewHolder viewHolder, TopicSummaryViewModel model) {
        this.viewHolder = viewHolder;
        this.model = model;
    }

    public void setDiscussListener(TopicDiscussListener listener) {
        m_Listener = listener;
    }

    public void bindView() {
        m_Context = (Activity)viewHolder.getRootView().getContext();
        RelativeLayout expand = (RelativeLayout) viewHolder.getRootView().findViewById(R.id.expand);
        expand.setVisibility(View.GONE);

        // Writes -1 under the jobfairId preference key on every bind, whatever the model holds.
        AppContext.getInstance().updateAppSp("jobfairId", -1L);
        // A deleted model keeps its holder, but the whole root view is hidden.
        if (model.getDeleted().getValue()) {
            viewHolder.getRootView().setVisibility(View.GONE);
        } else {
            viewHolder.getRootView().setVisibility(View.VISIBLE);
        }
        viewHolder.getReplyDetailList().getRootView().setVisibility(View.GONE); // 评论字样和查看更多
        viewHolder.getLevel().setImageResource(model.getCertified().getValue() ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);

        // The praise list size is used twice: the avatar strip is hidden when it is zero, and the
        // label caps anything above 99, so 150 praises show "99+" while 99 shows "99".
        int praiseCount = model.getPraises().getValue().size();
        TopicSummaryCommon.setPraiseAvatarContainerVisibility(viewHolder.getRootView(), praiseCount == 0);
        viewHolder.getPraiseCount().setText(praiseCount > 99 ? "99+"
                : String.valueOf(praiseCount));
        viewHolder.getCommentIcon().setImageResource(
                R.drawable.topic_summary__comment_icon);
        // Content is limited to ten lines with a trailing ellipsis; a tap opens the detail screen,
        // which has the full text.
        viewHolder.getContent().setMaxLines(10);
        viewHolder.getContent().setEllipsize(
                TextUtils.TruncateAt.END);
        viewHolder.getContent().setText(ShareLibUIHelper.ToSpannableString(m_Context, model.getContent().getValue()));

        // A long press copies the raw content string, not the spannable built above, to the system
        // clipboard and shows a toast.
        viewHolder.getSubscription().add(
                RxView.longClicks(viewHolder.getContent())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ClipboardManager cm = (ClipboardManager) m_Context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText(
                                        null, model.getContent().getValue());
                                cm.setPrimaryClip(clipData);
                                ToastManager.toast(m_Context, "已复制到剪切板");
                            }
                        }));

        // A tap on the content opens the post detail through the listener, passing the discuss id.
        viewHolder.getSubscription().add(
                RxView.clicks(viewHolder.getContent())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                m_Listener.StartTopicDetailActivity(model.getDiscussId().getValue());
                            }
                        }));
        viewHolder.getMoreComment().setTextColor(TopicSummaryCommon.getColor());
        // The factor 1000 turns the seconds in createAt into the milliseconds TimeUtil takes, e.g.
        // 1500 becomes 1500000.
        viewHolder.getCreateAt().setText(
                TimeUtil.timestampToString3_9(
                        model.getCreateAt().getValue().longValue() * 1000, null));
        viewHolder.getName().setText(
                model.getName().getValue());

        // The company line appears only for certified authors with a non-empty company name; the
        // company and position names are joined with no separator.
        if (!StringUtils.isEmpty(model.getCompanyName().getValue()) && model.getCertified().getValue()){
            viewHolder.getCompanyName().setVisibility(View.VISIBLE);
            viewHolder.getCompanyName().setText(model.getCompanyName().getValue() + model.getPositonName().getValue());
        } else {
            viewHolder.getCompanyName().setVisibility(View.GONE);
        }

        // The portrait loads only for a non-null, non-empty URL; otherwise the image view is left
        // as it was.
        if (model.getPortrait().getValue() != null) {
            String url = model.getPortrait().getValue();
            if (!url.isEmpty())
            {
                ImageLoader.getInstance().displayImage(model.getPortrait().getValue(), viewHolder.getPortrait());
            }
        }
        // The more-comments label is shown with its text once there are three or more replies.
        if (model.getReplies().getValue().size() < 3) {
            viewHolder.getMoreComment().setVisibility(View.GONE);
        } else {
            viewHolder.getMoreComment().setVisibility(View.VISIBLE);
            viewHolder.getMoreComment().setText("查看更多评论");
        }

        // Takes the last min(3, size) replies in list order: with 5 replies the loop covers
        // indices 2, 3 and 4, with 2 replies indices 0 and 1, and with none it adds nothing.
        List<Reply> replies = model.getReplies().getValue();
        int loopCnt = 0;
        if (replies.size() >= 3) {
            loopCnt = 3;
        } else {
            loopCnt = replies.size();
        }

        List<Object> temp = new ArrayList<Object>();
        for (int i = replies.size() - loopCnt; i < replies.size(); ++i) {
            TopicReplyViewModel topicReplyViewModel = TopicReplyViewModel.fromModel(replies.get(i));
            temp.add(topicReplyViewModel);
        }

        model.getReplyList().setList(temp);

        // A tap anywhere on the card also opens the detail, the same as a tap on the content.
        viewHolder.getSubscription().add(
                RxView.clicks(viewHolder.getRootView())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                m_Listener.StartTopicDetailActivity(model.getDiscussId().getValue());
                            }
                        }));
        // 跳转个人主页
        viewHolder.getSubscription().add(
                RxView.clicks(viewHolder.getPortrait())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The portrait and name taps launch the same personal page,
                                // passing the author's hr id, a flag marking it as opened from
                                // another page, the display name and request code 22 for matching
                                // the result.
                                new NPFragmentActivity.ActivityLauncher(m_Context, PersonalPageFragment.class)
                                        .setSerializable("hr_id", model.getHrId().getValue())
                                        .setSerializable("is_from_other_page", true)
                                        .setSerializable("square_hr_name", model.getName().getValue())
                                        .startActivityForResult(22);
                            }
                        }));
        // 跳转个人主页
        viewHolder.getSubscription().add(
                RxView.clicks(viewHolder.getName())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // This is the same launch as the portrait handler, so the extras
                                // must be kept identical in both places.
                                new NPFragmentActivity.ActivityLauncher(m_Context, PersonalPageFragment.class)
                                        .setSerializable("hr_id", model.getHrId().getValue())
                                        .setSerializable("is_from_other_page", true)
                                        .setSerializable("square_hr_name", model.getName().getValue())
                                        .startActivityForResult(22);
                            }
                        }));

        // Binds the label's visibility to the replies observable, so it follows later changes to
        // the reply list. This rule needs more than three replies, e.g. exactly three gives GONE.
        viewHolder.bind(viewHolder.getMoreComment(), "Visibility", model.getReplies().map(new Func1<List, Object>() {
            @Override
            public Object call(List list) {
                if (list.size() > 3) {
                    return View.VISIBLE;
                }
                return View.GONE;
            }
        }));

        // The delete button is offered only to an HR client whose stored c_uid string equals the
        // author's hr id as text; a missing uid never matches.
        String uid = (String)AppContext.getInstance().getValueFromSp("c_uid");
        if (AppContext.getInstance().getClientType() == AppContext.ClientType.HR &&
            model.getHrId().getValue().toString().equals(uid)) {
            viewHolder.getDeleteButton().setVisibility(View.VISIBLE);
            viewHolder.getSubscription().add(RxView.clicks(viewHolder.getDeleteButton())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Deletion asks for confirmation first, and only the confirm button sends
                        // the request.
                        SweetAlertDialog alert = new SweetAlertDialog(m_Context, SweetAlertDialog.WARNING_TYPE);
                        alert.bigger().setTitleText("确定删除吗？").setConfirmText("删除").setCancelText("取消")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The Long discuss id is narrowed with intValue because
                                        // the request takes an int.
                                        DeleteDiscussMessage delete = new DeleteDiscussMessage(model.getDiscussId().getValue().intValue());

                                        // The request runs asynchronously. On success the model is
                                        // marked deleted, which triggers removal through the
                                        // deleted binding below. On failure the server message is
                                        // shown as a toast and the model is left unchanged.
                                        BaseManager.postRequest(delete, new BaseManager.ResultReceiver<DeleteDiscussMessage>() {
                                            @Override
                                            public void receiveResult(Boolean success, ErrorCode errorCode, String apiMsg, DeleteDiscussMessage result) {
                                                if (success) {
                                                    model.setDeleted(true);
                                                } else {
                                                    ToastManager.toast(m_Context, apiMsg);
                                                }
                                            }
                                        });

                                        // The dialog closes right after the request is posted,
                                        // without waiting for the result.
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        alert.show();
                    }
                }));


        } else {
            viewHolder.getDeleteButton().setVisibility(View.GONE);
        }

        // This binding leaves the button's visibility as it is, since it returns the current
        // value. It is there to react to the deleted flag and calls OnRemoveItem whenever the flag
        // is true.
        viewHolder.bind(viewHolder.getDeleteButton(), "Visibility", model.getDeleted().map(new Func1<Boolean, Object>() {
            @Override
            public Object call(Boolean aBoolean) {
                if (aBoolean) {
                    m_Listener.OnRemoveItem(model);
                }
                return viewHolder.getDeleteButton().getVisibility();
            }
        }));

        final List<HrDiscussImg> discussImgs;

        // All three attachment views are hidden first, so only the one matching the type is shown;
        // a type other than 1, 2 or 3 shows none.
        FlowImageLayout pics = (FlowImageLayout) viewHolder.getRootView().findViewById(R.id.images);
        viewHolder.getCompanyView().getRootView().setVisibility(View.GONE);
        viewHolder.getPositionView().getRootView().setVisibility(View.GONE);
        pics.setVisibility(View.GONE);

        // type 1: images, 2: company, 3: position
        if (model.getType().getValue() == 1) {
            discussImgs = model.getDiscussImages().getValue();
            if (discussImgs != null && discussImgs.size() > 0) {
                pics.setVisibility(View.VISIBLE);
                pics.setHorizontalSpacing(6);
                pics.setVerticalSpacing(6);
                pics.setVisibility(View.VISIBLE);
                // The first image's thumbnail width and height are handed to the layout before it
                // creates the image views.
                pics.setOneImageWidthHeight(discussImgs.get(0).getThumbnail_width(), discussImgs.get(0).getThumbnail_height());
                // The layout calls back with its image views. Each view gets its thumbnail and, on
                // tap, opens PictureActivity with the full-size URLs of all images and the tapped
                // index, e.g. tapping the third passes index 2.
                pics.setLoadImage(discussImgs.size(), new FlowImageLayout.OnImageLayoutFinishListener() {
                    @Override
                    public void layoutFinish(List<ImageView> images) {
                        for (int i = 0; i < images.size(); ++i) {
                            // Copied into final locals so the anonymous click listener can capture
                            // the position.
                            final int n = i;
                            final HrDiscussImg img = discussImgs.get(i);
                            ImageLoader.getInstance().displayImage(img.getThumbnail_url(), images.get(i));
                            images.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArrayList<String> urls = new ArrayList<>();
                                    for (HrDiscussImg img : discussImgs) {
                                        urls.add(img.getImg_url());
                                    }

                                    Intent intent = new Intent(m_Context, PictureActivity.class);
                                    intent.putStringArrayListExtra("images", urls);
                                    intent.putExtra("index", n);
                                    m_Context.startActivity(intent);
                                }
                            });
                        }
                    }
                });
                discussImgs.get(0).getThumbnail_url();
            }
        } else if (model.getType().getValue() == 2) {
            viewHolder.getCompanyView().getRootView().setVisibility(View.VISIBLE);

            ShareLibUIHelper.setCompanyNameToTextView(viewHolder.getCompanyView().getName(), model.getCompanyView().getName().getValue(),
                    model.getCompanyView().getShortName().getValue());

            viewHolder.getCompanyView().getCity().setText(model.getCompanyView().getCity().getValue());
            viewHolder.getCompanyView().getIndustry().setText(model.getCompanyView().getIndustry().getValue());
            ImageLoader.getInstance().displayImage(model.getCompanyView().getLogo().getValue(), viewHolder.getCompanyView().getLogo());

            // Up to three benefits fill the left, middle and right slots; any further entries are
            // ignored.
            final List<String> disBenefits = model.getCompanyView().getBenefits().getValue();
            if (disBenefits == null || disBenefits.isEmpty()) {
                viewHolder.getCompanyView().getBenifitContainer().setVisibility(View.GONE);
            } else {
                viewHolder.getCompanyView().getBenifitContainer().setVisibility(View.VISIBLE);
                viewHolder.getCompanyView().getBenifitLeft().setText(disBenefits.get(0));
                // One benefit hides both dividers and blanks the other two slots, two benefits
                // show only the left divider, and three or more show both.
                if (disBenefits.size() == 1) {
                    viewHolder.getCompanyView().getDivideLeft().setVisibility(View.GONE);
                    viewHolder.getCompanyView().getDivideRight().setVisibility(View.GONE);
                    viewHolder.getCompanyView().getBenifitMiddle().setText("");
                    viewHolder.getCompanyView().getBenifitRight().setText("");
                } else if (disBenefits.size() == 2) {
                    viewHolder.getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                    viewHolder.getCompanyView().getDivideRight().setVisibility(View.GONE);
                    viewHolder.getCompanyView().getBenifitMiddle().setText(disBenefits.get(1));
                    viewHolder.getCompanyView().getBenifitRight().setText("");
                } else {
                    viewHolder.getCompanyView().getDivideLeft().setVisibility(View.VISIBLE);
                    viewHolder.getCompanyView().getDivideRight().setVisibility(View.VISIBLE);
                    viewHolder.getCompanyView().getBenifitMiddle().setText(disBenefits.get(1));
                    viewHolder.getCompanyView().getBenifitRight().setText(disBenefits.get(2));
                }
            }
            // A tap on the company card logs the square_company analytics event, then opens
            // CompanyDetail with the company id.
            viewHolder.getSubscription().add(
                    RxView.clicks(viewHolder.getCompanyView().getRootView()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            MobclickAgent.onEvent(m_Context, "square_company");
                            Intent intent = new Intent(m_Context, CompanyDetail.class);
                            intent.putExtra("companyId", model.getCompanyView().getCompanyId().getValue());
                            m_Context.startActivity(intent);
                        }
                    }));

            String s = model.getCompanyView().getLogo().getValue();
        } else if (model.getType().getValue() == 3) {

            viewHolder.getPositionView().getRootView().setVisibility(View.VISIBLE);
            viewHolder.getPositionView().getTitle().setText(model.getPositionView().getTitle().getValue());
            viewHolder.getPositionView().getCity().setText(model.getPositionView().getCity().getValue());
            viewHolder.getPositionView().getMonthlySalaryRange().setText(model.getPositionView().getMonthlySalaryRange().getValue());
            viewHolder.getPositionView().getNeededCount().setText(model.getPositionView().getNeededCount().getValue().toString());
            viewHolder.getPositionView().getWorkType().setText(model.getPositionView().getWorkType().getValue());

            // A tap on the position card logs an analytics event, then opens PositionDetail with
            // the position id and isApply set to false.
            viewHolder.getSubscription().add(RxView.clicks(viewHolder.getPositionView().getRootView()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    MobclickAgent.onEvent(m_Context, "square_position");
                    Intent intent = new Intent(m_Context, PositionDetail.class);
                    intent.putExtra("positionId", model.getPositionView().getPositionId().getValue());
                    intent.putExtra("isApply", false);
                    m_Context.startActivity(intent);
                }
            }));

            // The card background depends on the work type: blue for the full-time label 全职 and
            // green for anything else.
            if (model.getPositionView().getWorkType().getValue().equals("全职")) {
                viewHolder.getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_blue);
            } else {
                viewHolder.getPositionView().getRootView().setBackgroundResource(R.drawable.bg_topic_post_green);
            }
        }
        // Rebuilds the praise avatar strip from the current praise list.
        TopicSummaryCommon.SetPraises(m_Context, model.getPraises().getValue(),
                (TrimEndLayout) viewHolder.getRootView().findViewById(R.id.topic_praise_avatars));

        viewHolder.getSubscription().add(
                RxView.clicks(viewHolder.getShareIcon())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The only action is an analytics event, logged only when the
                                // model has a share URL.
                                if (model.getShareUrl().getValue() != null) {
                                MobclickAgent.onEvent(m_Context, "square_activity_share");
                            }
                            }
                        }));

        // These two observers keep the comment and praise counters equal to the list sizes as the
        // lists change; unlike the capped praise label above, they show the exact count.
        viewHolder.getSubscription().add(
                model.getReplies().subscribe(new Action1<List>() {
                    @Override
                    public void call(List list) {
                        viewHolder.getCommentCountNew().setText(String.valueOf(list.size()));
                    }
                }));

        viewHolder.getSubscription().add(
                model.getPraises().subscribe(new Action1<List>() {
                    @Override
                    public void call(List list) {
                        viewHolder.getPraiseCountNew().setText(String.valueOf(list.size()));
                    }
                }));

        viewHolder.getShareIcon().setVisibility(View.GONE);
    }

    /**
     * Callbacks from the owner of the list: removing a deleted item and opening a post's detail.
     */
    public interface TopicDiscussListener {
        /**
         * Called from the deleted-flag binding each time the flag is true.
         */
        public void OnRemoveItem(TopicSummaryViewModel model);
        public void StartTopicDetailActivity(Long discussId);
    }
}
