/*
 * Lets the user pick one of their company's job posts and either publish it to a topic through a
 * server request or hand its id back to the caller. onCreate reads the mode and topic id from the
 * intent, wires the header, the add button and the list binder, then loads the posts. onResume
 * rebinds the model, subscribes the publish button and reloads; onPause undoes the binding and the
 * subscription. The list binder sets selectedPositionViewModel, and the publish handler reads it.
 */
package com.ralvilia.app.ui.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.PostPositionViewHolder;
import com.obnotro.generatedUI.view.topic.PostPositionViewModel;
import com.obnotro.generatedUI.view.topic.TopicPositionViewHolder;
import com.obnotro.generatedUI.view.topic.TopicPositionViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.generatedAPI.API.circle.PublishPostMessage;
import com.ralvilia.generatedAPI.API.company.GetMyCompanyMessage;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.API.model.Post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PostPosition extends BaseActivity {

    public static final String POSITION_TYPE = "position_type";

    public static final int POSITION_TYPE_TOPIC = 0;

    public static final int POSITION_TYPE_CHAT = 1;

    private PostPositionViewModel model = new PostPositionViewModel();

    private PostPositionViewHolder viewHolder;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private TopicPositionViewModel selectedPositionViewModel = null;

    /**
     * Stays 0 when the launching intent has no "topicId" extra, and that 0 is still sent in topic
     * mode.
     */
    private long topicId = 0;

    private int positionType = POSITION_TYPE_TOPIC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to topic mode; any value other than the two constants makes publish do nothing
        // once a post is selected, because the switch falls to default.
        positionType = this.getIntent().getIntExtra(POSITION_TYPE, POSITION_TYPE_TOPIC);

        topicId = this.getIntent().getLongExtra("topicId", 0);
        setContentView(R.layout.layout_topic_post_position);
        viewHolder = new PostPositionViewHolder(this, this.findViewById(R.id.root_view));
        viewHolder.getHeader().getTitle().setText("发布职位");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightText().setText("发布");
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null comment no result is set, so the caller gets Android's default
                // RESULT_CANCELED.
                goBack(null);
            }
        });
        viewHolder.getRlAddPositionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is dropped because the list is reloaded on resume with new
                // view-model objects.
                selectedPositionViewModel = null;
                Bundle bd = new Bundle();
                // Opens the editor in add mode with no existing post, using the company id stored
                // under "c_company_id" (0 if absent).
                bd.putSerializable("fragment", (Serializable) PostEdit.newInstance(PostEdit.OperationType.ADD, sp.getSp().getInt("c_company_id", 0), null));
                bd.putSerializable("title", "职位编辑");
                UIHelper.IntentToOtherWithLeftAnim(PostPosition.this, CommonActivity.class, bd);
            }
        });

        viewHolder.getPositionList().registerBinder(TopicPositionViewHolder.class, TopicPositionViewModel.class, new DynamicContentViewHolder.Binder<TopicPositionViewHolder, TopicPositionViewModel>() {
            @Override
            public void bind(final TopicPositionViewHolder v, final TopicPositionViewModel m) {
                v.getTitle().setText(m.getTitle().getValue());
                v.getCity().setText(m.getCity().getValue());
                v.getMonthlySalaryRange().setText(m.getMonthlySalaryRange().getValue());
                v.getNeededCount().setText(String.valueOf(m.getNeededCount().getValue()));
                v.getWorkType().setText(m.getWorkType().getValue());
                // The literal is compared against the value, so a null work type does not throw
                // and gets the green background, as does any value other than the full-time label.
                v.getRootView().setBackgroundResource("全职".equals(m.getWorkType().getValue()) ? R.drawable.bg_topic_post_blue : R.drawable.bg_topic_post_green);

                v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Keeps a single selection. If A is selected and B is clicked, B turns
                        // true, A turns false and B is remembered. Clicking A again keeps it
                        // selected because the deselect is skipped for the same item.
                        m.setIsSelected(true);

                        if (selectedPositionViewModel != null && selectedPositionViewModel != m) {
                            selectedPositionViewModel.setIsSelected(false);
                        }

                        selectedPositionViewModel = m;
                    }
                }));

                // The mask follows the isSelected stream, so a click on another item also hides
                // this item's mask.
                v.getSubscription().add(m.getIsSelected().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        v.getRlCheckedMask().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    }
                }));
            }
        });

        // Reloading on resume as well means posts added in the editor opened above show up on
        // return.
        loadData();
    }

    private void goBack(CircleTopicComment comment) {
        if (comment != null) {
            // The comment is attached to this activity's own launch intent, which is then returned
            // as the result data.
            getIntent().putExtra("circle_topic_comment", comment);
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        subscriptions.add(RxView.clicks(viewHolder.getHeader().getRightArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both checks are needed: the field can be null after a reload, and the value is
                // tested before dispatching.
                if (selectedPositionViewModel != null && selectedPositionViewModel.getIsSelected().getValue()) {
                    switch (positionType) {
                        case POSITION_TYPE_TOPIC:
                            handleTopicPost();
                            break;
                        case POSITION_TYPE_CHAT:
                            handleChatPost();
                            break;
                        default:
                            break;
                    }
                } else {
                    toast("请选择一个职位");
                }
            }
        }));

        // Each reply rebuilds the list and clears the selection, so a selection made before this
        // reply arrives is lost.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // Unsubscribes the publish-click subscription while keeping the composite reusable, so the
        // fresh subscription made in each onResume is the only one.
        subscriptions.clear();
    }

    private void handleChatPost() {
        // Chat mode makes no server call; it returns only the position id to the caller.
        getIntent().putExtra("position_id", selectedPositionViewModel.getPositionId().getValue());
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void handleTopicPost() {
        PublishPostMessage request = new PublishPostMessage(topicId, selectedPositionViewModel.getPositionId().getValue());

        BaseManager.postRequest(request, new BaseManager.ResultReceiver<PublishPostMessage>() {
            @Override
            public void receiveResult(Boolean succeed, ErrorCode code, String message, PublishPostMessage result) {
                // On success the server's comment goes back to the caller with RESULT_OK; on
                // failure the server message is shown and the screen stays open.
                if (succeed) {
                    toast("发布成功~");
                    goBack(result.getComment());
                } else {
                    toast(message);
                }
            }
        });
    }

    private void loadData() {
        GetMyCompanyMessage request = new GetMyCompanyMessage();
        BaseManager.postRequest(request, new BaseManager.ResultReceiver<GetMyCompanyMessage>() {
            @Override
            public void receiveResult(Boolean succeed, ErrorCode code, String message, GetMyCompanyMessage result) {
                // A failed load leaves the current list and selection as they were.
                if (succeed) {
                    List<Object> l = new ArrayList<>();
                    List<Post> postList = result.getCompany().getPosts();
                    for (Post post : postList) {
                        TopicPositionViewModel m = TopicPositionViewModel.fromModel(post);
                        // Every post starts unselected, because these are fresh view models.
                        m.setIsSelected(false);
                        l.add(m);
                    }

                    // The old selected object is not in the new list, so keeping it would let
                    // publish act on a stale item.
                    selectedPositionViewModel = null;
                    model.getPositionList().setList(l);
                }
            }
        });
    }
}
