/*
 * Activity for composing a vote with a title and two to four options, then publishing it. onCreate
 * reads the vote type and topic id extras, sets up the header and the first two option rows, and
 * wires two buttons. The add button reveals rows three and four. The publish button collects the
 * trimmed, non-empty options from the visible rows, validates them and branches on the vote type.
 * A topic vote is posted to the server and the returned comment is sent back as the result; a club
 * vote is returned to the caller as a RequestVote without any request.
 */
package com.ralvilia.app.ui.circle;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CreateVoteViewHolder;
import com.obnotro.generatedUI.view.circle.CreateVoteViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.circle.CreateVoteMessage;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.API.model.RequestVote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateVote extends BaseActivity {
    /**
     * Intent extra key for the vote type; when it is absent, onCreate falls back to
     * VOTE_TYPE_TOPIC.
     */
    public static final String VOTE_TYPE = "vote_type";
    public static final int VOTE_TYPE_TOPIC = 0;
    public static final int VOTE_TYPE_CLUB = 1;
    CreateVoteViewHolder viewHolder;
    CreateVoteViewModel model = new CreateVoteViewModel();
    private int voteType = VOTE_TYPE_TOPIC;
    private Long topicId;
    private String title;
    private List<String> options = new ArrayList<String>();

    /**
     * Number of option rows currently shown, from 2 up to maxOptions. It also limits how many rows
     * the publish handler reads.
     */
    private int currentOptions = 2;
    private int maxOptions = 4;
    private int maxWordCount = 10;

    /**
     * Field initializers run in order, so maxWordCount must be declared before this array for the
     * LengthFilter to get 10. The second filter returns null in both branches, so it never alters
     * input; it only shows a toast when the existing text is already longer than maxWordCount.
     */
    InputFilter[] filters = {new InputFilter.LengthFilter(maxWordCount), new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() > maxWordCount) {
                toast("最多输入" + String.valueOf(maxWordCount) + "个字");
                return null;
            }
            return null;
        }
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing topicId extra gives 0. The club path never uses the topic id.
        voteType = getIntent().getIntExtra(VOTE_TYPE, VOTE_TYPE_TOPIC);
        topicId = getIntent().getLongExtra("topicId", 0);
        this.setContentView(R.layout.layout_circle_create_vote);
        // Must come after setContentView, because the holder looks up root_view in the inflated
        // layout.
        viewHolder = new CreateVoteViewHolder(this, this.findViewById(R.id.root_view));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(null);
            }
        });
        viewHolder.getHeader().getTitle().setText("发布投票");
        viewHolder.getHeader().getRightText().setText("发布");
        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);

        viewHolder.getTitleItem().getRootView().setVisibility(View.VISIBLE);
        viewHolder.getTitleItem().getEdContent().setHint("请输入主题名字");
        viewHolder.getTitleItem().getEdContent().setSingleLine(false);
        viewHolder.getOption1().getRootView().setVisibility(View.VISIBLE);
        viewHolder.getOption1().getTvTitle().setText("选项一：");
        viewHolder.getOption2().getRootView().setVisibility(View.VISIBLE);
        viewHolder.getOption2().getTvTitle().setText("选项二：");
        // Only rows one and two get the filters here; rows three and four get them when the add
        // button reveals them.
        viewHolder.getOption1().getEdContent().setFilters(filters);
        viewHolder.getOption2().getEdContent().setFilters(filters);
        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every tap so repeated publish attempts do not pile up options from
                // earlier taps.
                options.clear();
                title = viewHolder.getTitleItem().getEdContent().getText().toString().trim();
                List<String> tempOptions = new ArrayList<String>();
                String option1 = viewHolder.getOption1().getEdContent().getText().toString().trim();
                tempOptions.add(option1);
                String option2 = viewHolder.getOption2().getEdContent().getText().toString().trim();
                tempOptions.add(option2);
                String option3 = viewHolder.getOption3().getEdContent().getText().toString().trim();
                tempOptions.add(option3);
                String option4 = viewHolder.getOption4().getEdContent().getText().toString().trim();
                tempOptions.add(option4);

                // Reads only the first currentOptions rows and skips blank ones. With three rows
                // shown and row two blank, options becomes [row1, row3], which passes the check of
                // at least two options.
                for (int i = 0; i < currentOptions; i++) {
                    if (!TextUtils.isEmpty(tempOptions.get(i))) {
                        options.add(tempOptions.get(i));
                    }
                }
                if (TextUtils.isEmpty(title)) {
                    toast("主题不能为空哦~");
                } else if (options.size() < 2) {
                    toast("至少填写两个选项~");
                } else {
                    // A vote type other than the two constants matches no case, so publishing does
                    // nothing.
                    switch (voteType) {
                        case VOTE_TYPE_TOPIC:
                            handleTopicVote();
                            break;
                        case VOTE_TYPE_CLUB:
                            handleChatVote();
                            break;
                    }
                }

            }
        });
        viewHolder.getRlAddOptionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows one more row: 2 to 3 reveals row three, 3 to 4 reveals row four,
                // and at 4 only the toast appears.
                if (currentOptions + 1 <= maxOptions) {
                    currentOptions++;
                    viewHolder.getOption3().getRootView().setVisibility(currentOptions >= 3 ? View.VISIBLE : View.GONE);
                    viewHolder.getOption3().getTvTitle().setText("选项三：");
                    viewHolder.getOption3().getEdContent().setFilters(filters);
                    viewHolder.getOption4().getRootView().setVisibility(currentOptions >= 4 ? View.VISIBLE : View.GONE);
                    viewHolder.getOption4().getTvTitle().setText("选项四：");
                    viewHolder.getOption4().getEdContent().setFilters(filters);
                } else {
                    toast("最多只能包含4个选项");
                }
                // Hides the add-option container once four rows are shown.
                viewHolder.getBottomContainer().setVisibility(currentOptions < 4 ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Binding here is paired with unbinding in onPause, so the view model is attached only
        // while the screen is in the foreground.
        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
    }

    /**
     * With a null comment, the screen finishes without setting a result, so the caller gets the
     * default cancelled result.
     */
    private void goBack(CircleTopicComment circleTopicComment) {

        if (circleTopicComment != null) {
            // Reuses the launching intent as the result, so the original extras go back to the
            // caller alongside the comment.
            this.getIntent().putExtra(CommonDataHelper.INTENT_ARG_KEY_CIRCLE_TOPIC_COMMENT, (Serializable) circleTopicComment);
            this.setResult(RESULT_OK, this.getIntent());
        }
        finish();
    }

    private void handleTopicVote() {
        // The dialog is closed in the callback for both success and failure.
        startProgressDialog("发布中...");
        CreateVoteMessage message = new CreateVoteMessage(topicId, title, options);
        BaseManager.postRequest(message, new BaseManager.ResultReceiver<CreateVoteMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, CreateVoteMessage createVoteMessage) {
                CreateVote.this.stopProgressDialog();
                if (success){
                    goBack(createVoteMessage.getComment());
                }else {
                    toast(errorMessage);
                }
            }
        });
    }

    /**
     * Makes no server call. The vote goes back to the caller under the literal "vote_model" key,
     * again inside the launching intent.
     */
    private void handleChatVote() {
        RequestVote vote = new RequestVote();
        vote.setTitle(title);
        vote.setOptions(options);
        this.getIntent().putExtra("vote_model", (Serializable) vote);
        this.setResult(RESULT_OK, this.getIntent());
        finish();
    }

}
