/*
 * Shows one circle's topics page by page, lets the user join the circle or post in it, and keeps
 * the circle's membership state in step with the pages it opens. loadData fetches one page of
 * topics for circleId at currentPage and fills the shared view model, the Circle and the entry
 * question. onCreate registers how each topic row is bound, onResume wires the refresh list, the
 * join state and the bottom button, and onPause removes those subscriptions again. Pages started
 * with request codes 1, 2 and 3 report back through onActivityResult, which patches circle and the
 * model in place, reloading only after a new topic is created.
 */
package com.ralvilia.common.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewModel;
import com.obnotro.generatedUI.view.circle.CircleTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleTopicSummaryViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.adapter.CommonImageAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.ApplyCircleMessage;
import com.ralvilia.generatedAPI.API.circle.DeleteCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.GetCircleTopicsMessage;
import com.ralvilia.generatedAPI.API.circle.PushCircleTopicToSquareMessage;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestion;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestionOption;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CircleDetail extends NPActivity {

    /**
     * Bottom button label while the model reports the user as joined; pressing the button then
     * opens the topic creation page.
     */
    private static final String BOTTOM_BUTTON_TEXT_CREATE_TOPIC = "发帖";
    /**
     * Bottom button label while not joined; pressing the button then starts the join flow.
     */
    private static final String BOTTOM_BUTTON_TEXT_APPLY = "申请加入";
    private CircleDetailViewHolder viewHolder;
    private CircleDetailViewModel model;
    /**
     * Holds the page-level subscriptions made in onResume; they are cleared in onPause, so each
     * resume creates a fresh set instead of adding to the old one.
     */
    private CompositeSubscription subscriptions;
    /**
     * Zero-based index of the next page to request; it is reset to 0 to reload and increased only
     * after a successful load.
     */
    private int currentPage;
    private long circleId;
    /**
     * Latest Circle returned by loadData; it is null until the first successful response, so the
     * settings icon and the bottom button do nothing before then.
     */
    private Circle circle;
    /**
     * Entry question taken from the page 0 response; when it is set, joining goes through
     * QuestionDialog instead of a direct apply request.
     */
    private ChoiceQuestion question;

    public CircleDetail() {
        model = new CircleDetailViewModel();
        subscriptions = new CompositeSubscription();
        currentPage = 0;
        circleId = 0;
        circle = null;
        question = null;
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.layout_circle_circle_detail);

        viewHolder = new CircleDetailViewHolder(this, findViewById(R.id.root_view));
        // The title comes from the launching Intent, and circleId is read from the same Intent
        // below, defaulting to 0.
        viewHolder.getHeader().getTitle().setText(getIntent().getStringExtra("title"));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.set);
        viewHolder.getHeader().getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(circle != null) {
                    Intent intent = new Intent(CircleDetail.this, CircleSetupPage.class);
                    // Forwards the launch extras plus the circle's notice, admin contact, user
                    // type and member count, so the settings page gets everything this page was
                    // started with.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putString("events", circle.getNotice());
                    bundle.putString("adminContact", circle.getAdmin().getContactInfo());
                    // The user type is chosen in priority order: admin first, then joined member,
                    // otherwise not joined.
                    bundle.putInt("userType", (circle.isIsAdmin() ? CommonDataHelper.UserType.CIRCLE_ADMIN : model.getIsJoined().getValue() ? CommonDataHelper.UserType.NORMAL_MEMBER : CommonDataHelper.UserType.NOT_JOIN).getValue());
                    bundle.putString("memberCount", circle.getMemberCount().toString());
                    intent.putExtras(bundle);
                    // Request code 1 is handled in onActivityResult, which reads the notice,
                    // contact and user type back.
                    startActivityForResult(intent, 1);
                }
            }
        });

        circleId = getIntent().getLongExtra("circleId", 0);

        // The binder runs for each topic row the list shows, so it reads the row's own view model
        // together with this activity's circle, question and join state at bind time.
        viewHolder.getCircleTopicList().registerBinder(CircleTopicSummaryViewHolder.class, CircleTopicSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<CircleTopicSummaryViewHolder, CircleTopicSummaryViewModel>() {
                    @Override
                    public void bind(final CircleTopicSummaryViewHolder viewHolder, final CircleTopicSummaryViewModel viewModel) {
                        ImageLoader.getInstance().displayImage(viewModel.getPortrait().getValue(), viewHolder.getPortrait());
                        viewHolder.getName().setText(viewModel.getName().getValue());
                        viewHolder.getCreateTime().setText(TimeUtil.formatDateTimeForCircle(viewModel.getCreateTime().getValue()));

                        int unreadMsgNum = viewModel.getUnreadMsgNumber().getValue();
                        // The unread badge shows only when the user has joined, notifications are
                        // on for this circle and the count is positive; for example 12000 unread
                        // shows as 9999+ and 7 shows as 7.
                        if (model.getIsJoined().getValue() && CircleSetupPage.isNotifyOn(circleId) && unreadMsgNum > 0) {
                            viewHolder.getUnreadMsgNumber().setVisibility(View.VISIBLE);
                            viewHolder.getUnreadMsgNumber().setText(unreadMsgNum > 9999 ? "9999+" : Integer.toString(unreadMsgNum));
                        } else {
                            viewHolder.getUnreadMsgNumber().setVisibility(View.GONE);
                        }

                        // An empty title or empty content hides its view rather than leaving a
                        // blank line.
                        if (StringUtils.isEmpty(viewModel.getTitle().getValue())) {
                            viewHolder.getTitle().setVisibility(View.GONE);
                        } else {
                            viewHolder.getTitle().setVisibility(View.VISIBLE);
                            viewHolder.getTitle().setText(viewModel.getTitle().getValue());
                        }

                        if (StringUtils.isEmpty(viewModel.getContent().getValue())) {
                            viewHolder.getContent().setVisibility(View.GONE);
                        } else {
                            viewHolder.getContent().setVisibility(View.VISIBLE);
                            viewHolder.getContent().setText(viewModel.getContent().getValue());
                        }

                        // Only admins see the delete button. Deleting is confirmed in a message
                        // box; a successful DeleteCircleTopicMessage removes the row from the list
                        // model, and a failure toasts the server message.
                        if (circle.isIsAdmin()) {
                            viewHolder.getDeleteButton().setVisibility(View.VISIBLE);
                            viewHolder.getSubscription().add(RxView.clicks(viewHolder.getDeleteButton()).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    ((ShareLibActivityListener)NPApplication.getInstance()).onShowMsgBox("是否删除此贴？", "删除", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DeleteCircleTopicMessage msg = new DeleteCircleTopicMessage(viewModel.getTopicId().getValue());
                                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DeleteCircleTopicMessage>() {
                                                @Override
                                                public void receiveResult(Boolean success, ErrorCode code, String message, DeleteCircleTopicMessage result) {
                                                    if(success) {
                                                        model.getCircleTopicList().removeItem(viewModel);
                                                    } else {
                                                        ShareLibUIHelper.toastNifty(CircleDetail.this,message);
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            }));
                        } else {
                            viewHolder.getDeleteButton().setVisibility(View.GONE);
                        }

                        // The recommend button's visibility follows the row's isRecommended
                        // stream, so the button disappears once setIsRecommended(true) runs after
                        // a successful push.
                        viewHolder.getSubscription().add(viewModel.getIsRecommended().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if(circle.isIsAdmin() && !aBoolean) {
                                    viewHolder.getRecommendToSquareButton().setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.getRecommendToSquareButton().setVisibility(View.GONE);
                                }
                            }
                        }));
                        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getRecommendToSquareButton()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ((ShareLibActivityListener)NPApplication.getInstance()).onShowMsgBox("确定要推荐到广场吗？", "确定", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button is made unclickable while the push request is
                                        // in flight and made clickable again on both success and
                                        // failure, so it ignores taps until the response arrives.
                                        viewHolder.getRecommendToSquareButton().setClickable(false);
                                        PushCircleTopicToSquareMessage msg = new PushCircleTopicToSquareMessage(viewModel.getTopicId().getValue());
                                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PushCircleTopicToSquareMessage>() {
                                            @Override
                                            public void receiveResult(Boolean success, ErrorCode code, String message, PushCircleTopicToSquareMessage result) {
                                                if (success) {
                                                    viewModel.setIsRecommended(true);
                                                    ShareLibUIHelper.toastNifty(CircleDetail.this, "恭喜你，已成功推荐到广场频道中");
                                                } else {
                                                    ShareLibUIHelper.toastNifty(CircleDetail.this, "Sorry，推荐上广场失败");
                                                }
                                                viewHolder.getRecommendToSquareButton().setClickable(true);
                                            }
                                        });
                                    }
                                });
                            }
                        }));

                        // The reply count text follows the row's reply number, so it also updates
                        // when onActivityResult sets a new comment count for request code 2.
                        viewHolder.getSubscription().add(viewModel.getReplyNumber().subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                viewHolder.getReplyNumber().setText(Integer.toString(viewModel.getReplyNumber().getValue()));
                            }
                        }));

                        // Opening a post passes the topic id, the join state and the circle id.
                        // For a user who has not joined a circle that has an entry question, it
                        // also packs the question as a Bundle for the detail page.
                        View.OnClickListener clickToPostDetailListenr = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CircleDetail.this, CirclePostDetail.class);
                                intent.putExtra("topicId", (Serializable) viewModel.getTopicId().getValue());
                                intent.putExtra("isJoined", (Serializable) model.getIsJoined().getValue());
                                intent.putExtra("circleId", circleId);
                                if (!model.getIsJoined().getValue() && question != null) {
                                    Bundle bd = new Bundle();
                                    bd.putString("question", question.getTitle());
                                    String[] optionArray = new String[question.getOptions().size()];
                                    // Options are copied in order, and correctIndex ends at the
                                    // last option flagged as right, or stays 0 if none is flagged.
                                    // For example options [A, B(right), C] give choices [A, B, C]
                                    // and answerIndex 1.
                                    int correctIndex = 0;
                                    for (int i = 0; i < question.getOptions().size(); i++) {
                                        optionArray[i] = ((ChoiceQuestionOption) question.getOptions().get(i)).getContent();
                                        if (((ChoiceQuestionOption) question.getOptions().get(i)).isIsRightAnswer()) {
                                            correctIndex = i;
                                        }
                                    }
                                    bd.putStringArray("choices", optionArray);
                                    bd.putInt("answerIndex", correctIndex);
                                    bd.putLong("circleId", circleId);
                                    intent.putExtra("question", bd);
                                }
                                // Request code 2 results update the join state and reply count in
                                // onActivityResult; the unread count is cleared locally at once
                                // because the user is now viewing the post.
                                startActivityForResult(intent, 2);
                                viewModel.setUnreadMsgNumber(0);
                            }
                        };
                        // Both the row and its content view open the post, so a tap on the text
                        // opens it just as a tap elsewhere on the row does.
                        viewHolder.getRootView().setOnClickListener(clickToPostDetailListenr);
                        viewHolder.getContent().setOnClickListener(clickToPostDetailListenr);
                        GridView imagesLayout = (GridView) viewHolder.getRootView().findViewById(R.id.images);
                        List<Image> topicImages = viewModel.getImages().getValue();
                        if (topicImages == null || topicImages.size() <= 0) {
                            imagesLayout.setVisibility(View.GONE);
                        } else {
                            imagesLayout.setVisibility(View.VISIBLE);
                            // show at most three thumbnails
                            List<Image> list = topicImages.size() > 3 ? topicImages.subList(0, 3) : topicImages;
                            CommonImageAdapter imageAdapter = new CommonImageAdapter(CircleDetail.this, list);
                            imagesLayout.setAdapter(imageAdapter);
                            // The grid takes its own touches, so an ACTION_UP on it is passed on
                            // as a click on the row, and tapping a thumbnail opens the post like
                            // the rest of the row.
                            viewHolder.getSubscription().add(RxView.touches(imagesLayout).subscribe(new Action1<MotionEvent>() {
                                @Override
                                public void call(MotionEvent motionEvent) {
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                        viewHolder.getRootView().callOnClick();
                                    }
                                }
                            }));
                        }
                    }
                });

        // The first request uses currentPage 0, which clears the list and captures the entry
        // question.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so only visible time is counted.
        MobclickAgent.onPageStart("circle_topic_list"); //统计页面
        // Binding in onResume and unbinding in onPause connect the views to the model only while
        // the page is in the foreground.
        viewHolder.bindViewModel(model);

        subscriptions.add(viewHolder.getCircleTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // A pull to refresh resets to page 0 so that loadData replaces the list. Appending
                // keeps currentPage, which already points at the next page not yet loaded.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    currentPage = 0;
                    loadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    loadData();
                }
            }
        }));

        // The bottom button label follows the join state, so every setIsJoined call in this class
        // also changes the label.
        subscriptions.add(model.getIsJoined().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    viewHolder.getBottomButton().setText(BOTTOM_BUTTON_TEXT_CREATE_TOPIC);
                } else {
                    viewHolder.getBottomButton().setText(BOTTOM_BUTTON_TEXT_APPLY);
                }
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getBottomButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Nothing happens until loadData has produced a circle.
                if (null != circle) {
                    if (model.getIsJoined().getValue()) {
                        MobclickAgent.onEvent(CircleDetail.this, "circle_Topic_post");
                        Intent intent = new Intent(CircleDetail.this, CreateCircleTopic.class);
                        intent.putExtra("circleId", circleId);
                        // Request code 3 makes onActivityResult reload from page 0 when the
                        // creation page reports a new topic.
                        startActivityForResult(intent, 3);
                    } else {
                        MobclickAgent.onEvent(CircleDetail.this, "circle_apply_join");
                        if (question != null) {
                            // With an entry question, QuestionDialog decides the join; its bundle
                            // is built the same way as the one for the post detail page.
                            final QuestionDialog dialog = new QuestionDialog();
                            Bundle bd = new Bundle();
                            bd.putString("question", question.getTitle());
                            String[] optionArray = new String[question.getOptions().size()];
                            int correctIndex = 0;
                            for (int i = 0; i < question.getOptions().size(); i++) {
                                optionArray[i] = ((ChoiceQuestionOption) question.getOptions().get(i)).getContent();
                                if (((ChoiceQuestionOption) question.getOptions().get(i)).isIsRightAnswer()) {
                                    correctIndex = i;
                                }
                            }
                            bd.putStringArray("choices", optionArray);
                            bd.putInt("answerIndex", correctIndex);
                            bd.putLong("circleId", circleId);

                            dialog.setArguments(bd);
                            dialog.show(getSupportFragmentManager(), "question_dialog");

                            // Only a true result changes state. The model's join flag, the
                            // Circle's joined flag and its member count move together, for example
                            // from 20 members to 21.
                            dialog.getIsJoinSucceedObservable().subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        model.setIsJoined(aBoolean);
                                        circle.setJoined(aBoolean);
                                        circle.setMemberCount(circle.getMemberCount() + 1);
                                    }
                                }
                            });
                        } else {
                            // Without a question, joining is a direct ApplyCircleMessage. Success
                            // updates the same three pieces of state as the dialog path, and
                            // failure toasts the server message.
                            ApplyCircleMessage msg = new ApplyCircleMessage(circleId);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ApplyCircleMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, ApplyCircleMessage result) {
                                    if (success) {
                                        ShareLibUIHelper.toastNifty(CircleDetail.this, "加入成功");
                                        model.setIsJoined(true);
                                        circle.setJoined(true);
                                        circle.setMemberCount(circle.getMemberCount() + 1);
                                    } else {
                                        ShareLibUIHelper.toastNifty(CircleDetail.this, message);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding and clearing here undo what onResume added, so the next onResume can bind
        // again without duplicate handlers.
        viewHolder.unbindViewModel();
        subscriptions.clear();
        MobclickAgent.onPageEnd("circle_topic_list"); // 统计页面
    }

    private void goBack() {
        CircleDetail.this.finish();
    }

    private void loadData() {
        // Requests the page for circleId at currentPage and adds the returned topics to the
        // model's current list.
        GetCircleTopicsMessage msg = new GetCircleTopicsMessage(circleId, currentPage);
        BaseManager.postRequest(msg,new BaseManager.ResultReceiver<GetCircleTopicsMessage>(){
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetCircleTopicsMessage result) {
                if(success) {
                    // Page 0 replaces the list and is the only page whose question is kept; later
                    // pages add to what is already loaded.
                    if (currentPage == 0) {
                        model.getCircleTopicList().getCurrentList().clear();
                        question =  result.getQuestion();
                    }

                    // circle and the join flag are refreshed from every successful page, which
                    // replaces any local changes onActivityResult made to them.
                    circle = result.getCircle();
                    List<Object> list = model.getCircleTopicList().getCurrentList();
                    for (CircleTopic topic : result.getTopics()) {
                        list.add(CircleTopicSummaryViewModel.fromModel(topic));
                    }
                    // The updated list is passed back to setList so that the bound list view
                    // receives it.
                    model.getCircleTopicList().setList(list);
                    model.setIsJoined(result.getCircle().isJoined());

                    // currentPage grows only on success, so a failed append asks for the same page
                    // next time; for example after pages 0 and 1 load, currentPage is 2.
                    currentPage++;
                } else {
                    ShareLibUIHelper.toastNifty(CircleDetail.this,message);
                    // On failure the current list is set again unchanged, so the list still
                    // receives an update even though no data arrived.
                    model.getCircleTopicList().setList(model.getCircleTopicList().getCurrentList());

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through goBack, and the default key handling still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are ignored, so a page closed without setting a result
        // changes nothing here.
        if (data != null) {
            if(requestCode == 1){
                String events = data.getStringExtra("events");
                String phone = data.getStringExtra("adminContact");
                int userType = data.getIntExtra("userType", 0);
                circle.setNotice(events);
                circle.getAdmin().setContactInfo(phone);
                // A NOT_JOIN user type coming back from settings while the model still says joined
                // means the user left; only this change lowers the member count by one, for
                // example from 21 to 20.
                if (model.getIsJoined().getValue() && userType == CommonDataHelper.UserType.NOT_JOIN.getValue()) {
                    model.setIsJoined(false);
                    circle.setJoined(false);
                    circle.setMemberCount(circle.getMemberCount() - 1);
                }
            } else if (requestCode == 2) {
                // The post detail page may have joined the circle through its question. The
                // returned flag defaults to the current state, and the member count grows only on
                // a change from not joined to joined.
                boolean isJoined = data.getBooleanExtra("isJoined", model.getIsJoined().getValue());
                if (!model.getIsJoined().getValue() && isJoined) {
                    circle.setMemberCount(circle.getMemberCount() + 1);
                }
                model.setIsJoined(isJoined);
                circle.setJoined(model.getIsJoined().getValue());
                long topicId = data.getLongExtra("topicId", 0);
                // Finds the returned topic by id and sets its reply number, which that row's reply
                // subscription then turns into new text.
                for (int i = 0; i < model.getCircleTopicList().getCount(); i++) {
                    CircleTopicSummaryViewModel topic = (CircleTopicSummaryViewModel) model.getCircleTopicList().getCurrentList().get(i);
                    if (topic.getTopicId().getValue().equals(topicId)) {
                        int commentCount = data.getIntExtra("topic_comment_count", 0);
                        topic.setReplyNumber(commentCount);
                    }
                }
            } else if (requestCode == 3) {
                // A new topic triggers a full reload from page 0 so that it appears in the list.
                boolean iscreateTopic = data.getBooleanExtra("is_create_topic", false);
                if (iscreateTopic) {
                    currentPage = 0;
                    loadData();
                }
            }
        }
    }
}
