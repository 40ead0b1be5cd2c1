/*
 * Binds a two-option vote card and turns a server vote result into two percentage bars. bindView
 * themes the icon and buttons by client type, fills the title and option labels, and adds three
 * subscriptions to the view holder's subscription: one per option button and one on the view
 * model's voted state. A button click posts a VoteMessage through voteTopic; a successful reply is
 * applied to the view model and passed to setVoteProgressBarResult, which fills the result list.
 * The voted subscription registers the bar binder and switches between showing the buttons and
 * showing the results.
 */
package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.topic.TopicVoteViewHolder;
import com.obnotro.generatedUI.view.topic.TopicVoteViewModel;
import com.obnotro.generatedUI.view.topic.VoteProgressBarViewHolder;
import com.obnotro.generatedUI.view.topic.VoteProgressBarViewModel;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.model.Vote;
import com.ralvilia.generatedAPI.API.model.VoteOption;
import com.ralvilia.generatedAPI.API.square.VoteMessage;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicVote {
    private TopicVoteViewHolder viewHolder = null;
    private TopicVoteViewModel viewModel = null;

    public TopicVote(TopicVoteViewHolder viewHolder, TopicVoteViewModel viewModel) {
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }

    /**
     * The root view's context must be an Activity, because both click handlers cast it to one
     * before voting.
     */
    public void bindView() {
        // Student clients get the student icon and button color; every other client type gets the
        // HR icon and the theme color.
        if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.STUDENT) {
            viewHolder.getVoteIcon().setImageDrawable(viewHolder.getRootView().getRootView().getResources().getDrawable(R.drawable.vote_icon));
            viewHolder.getVoteOption1Btn().setBackgroundColor(viewHolder.getRootView().getResources().getColor(R.color.np_stu_them_color));
            viewHolder.getVoteOption2Btn().setBackgroundColor(viewHolder.getRootView().getResources().getColor(R.color.np_stu_them_color));
        } else {
            viewHolder.getVoteIcon().setImageDrawable(viewHolder.getRootView().getResources().getDrawable(R.drawable.vote_icon_hr));
            viewHolder.getVoteOption1Btn().setBackgroundColor(viewHolder.getRootView().getResources().getColor(R.color.np_theme_color));
            viewHolder.getVoteOption2Btn().setBackgroundColor(viewHolder.getRootView().getResources().getColor(R.color.np_theme_color));
        }

        viewHolder.getVoteTitle().setText(viewModel.getVoteTitle().getValue());
        viewHolder.getVoteOption1Btn().setText(viewModel.getOption1().getValue());
        viewHolder.getVoteOption2Btn().setText(viewModel.getOption2().getValue());

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getVoteOption1Btn()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(viewHolder.getRootView().getContext(), "square_vote_button1");
                // The option index sent to the server is 1 or 2, while setVoteProgressBarResult
                // reads options by list position 0 and 1.
                voteTopic(1, viewModel, (Activity) viewHolder.getRootView().getContext());
            }
        }));

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getVoteOption2Btn()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(viewHolder.getRootView().getContext(), "square_vote_button2");
                voteTopic(2, viewModel, (Activity) viewHolder.getRootView().getContext());
            }
        }));

        // Runs on each voted emission and reads getValue() rather than the emitted Boolean; the
        // bar binder is registered each time, before visibility is switched.
        viewHolder.getSubscription().add(viewModel.getVoted().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getResultList().registerBinder(VoteProgressBarViewHolder.class,
                        VoteProgressBarViewModel.class,
                        new DynamicContentViewHolder.Binder<VoteProgressBarViewHolder, VoteProgressBarViewModel>() {
                            @Override
                            public void bind(VoteProgressBarViewHolder viewHolder, VoteProgressBarViewModel viewModel) {
                                // The percentage is kept as a string, and the line after this one
                                // parses the same string back to an int, so it must stay a plain
                                // integer such as "33".
                                viewHolder.getPercentageValue().setText(viewModel.getPercentageValue().getValue() + "%");
                                viewHolder.getOptionText().setText(viewModel.getOptionText().getValue());
                                ProgressBar progressBar = (ProgressBar)viewHolder.getProgressView();
                                progressBar.setProgress(Integer.valueOf(viewModel.getPercentageValue().getValue()));
                                // Non-HR clients use the yellow bar; HR clients use the green bar
                                // and theme-colored percentage text.
                                int progressDrawableId = R.drawable.vote_progess_bar_yellow;
                                if (NPApplication.getInstance().getClientType() == NPApplication.ClientType.HR) {
                                    progressDrawableId = R.drawable.vote_progess_bar_green;
                                    viewHolder.getPercentageValue().setTextColor(viewHolder.getRootView().getResources().getColor(R.color.np_theme_color));
                                }
                                // Only the option flagged isMore gets the colored bar; the other
                                // is drawn grey.
                                if (viewModel.getIsMore().getValue()) {
                                    progressBar.setProgressDrawable(viewHolder.getRootView().getResources().getDrawable(progressDrawableId));
                                } else {
                                    progressBar.setProgressDrawable(viewHolder.getRootView().getResources().getDrawable(R.drawable.vote_progess_bar_grey));
                                }
                            }
                        });

                // A true voted value hides both buttons and shows the results; false does the
                // reverse.
                if (viewModel.getVoted().getValue()) {
                    viewHolder.getVoteOption1Btn().setVisibility(View.GONE);
                    viewHolder.getVoteOption2Btn().setVisibility(View.GONE);
                    viewHolder.getResultList().getRootView().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getVoteOption1Btn().setVisibility(View.VISIBLE);
                    viewHolder.getVoteOption2Btn().setVisibility(View.VISIBLE);
                    viewHolder.getResultList().getRootView().setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Posts the vote for the given option and, on success, applies the returned Vote and rebuilds
     * the bars; on failure it toasts the server's error text on the given activity.
     */
    private void voteTopic(int voteIndex, final TopicVoteViewModel viewModel, final Activity activity) {
        VoteMessage msg = new VoteMessage(viewModel.getVoteId().getValue(), voteIndex);
        BaseManager.postRequest(msg,  new BaseManager.ResultReceiver<VoteMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDescription, VoteMessage voteMessage) {
                if (success) {
                    // A successful reply without a vote leaves the view model unchanged.
                    if (null != voteMessage.getVote()) {
                        viewModel.applyFrom(voteMessage.getVote());
                        setVoteProgressBarResult(voteMessage.getVote(), viewModel);
                    }
                } else {
                    ShareLibUIHelper.toastNifty(activity, errorDescription);
                }
            }
        });
    }

    /**
     * Requires at least two options; any beyond the first two are ignored. Example: counts 1 and 2
     * give 33 and 67.
     */
    public static void setVoteProgressBarResult(Vote vote, TopicVoteViewModel viewModel) {
        // The vote's first two options are its two sides.
        VoteOption option1 = vote.getOptions().get(0);
        VoteOption option2 = vote.getOptions().get(1);
        int option1Count = option1.getOptionCount();
        int option2Count = option2.getOptionCount();

        int option1Percentage = 0;
        int option2Percentage = 0;
        // A zero total skips the division, leaving both at 0, so neither bar is flagged isMore.
        if (option1Count + option2Count > 0) {
            option1Percentage = calculatePercentage(option1Count, option2Count, 0);
            // Taking the complement keeps the two values summing to 100 after rounding; counts 1
            // and 1 give 50 and 50.
            option2Percentage = 100 - option1Percentage;
        }

        VoteProgressBarViewModel option1Model = createVoteProgressBarViewModel(option1Percentage, option1.getContent());
        VoteProgressBarViewModel option2Model = createVoteProgressBarViewModel(option2Percentage, option2.getContent());

        // On a 50/50 tie only the first option is highlighted
        if (option1Model.getIsMore().getValue() == true &&
                option1Model.getIsMore().getValue().equals(option2Model.getIsMore().getValue())) {
            // Both percentages can reach 50 only on an exact tie, since they sum to 100, so this
            // branch always turns option 2's true into false.
            option2Model.setIsMore(!option2Model.getIsMore().getValue());
        }

        List resultList = new ArrayList();
        resultList.add(option1Model);
        resultList.add(option2Model);

        // Replaces the whole result list with exactly two bar models, option 1 first.
        viewModel.getResultList().setList(resultList);
    }

    private static VoteProgressBarViewModel createVoteProgressBarViewModel(int percentageValue,String optionText){
        VoteProgressBarViewModel optionResult = new VoteProgressBarViewModel();
        optionResult.setPercentageValue(Integer.toString(percentageValue));
        optionResult.setOptionText(optionText);
        // An option is flagged as the larger side at 50 or above, so a tie flags both until the
        // caller resolves it.
        optionResult.setIsMore(percentageValue >= 50 ? true : false);
        return optionResult;
    }

    /**
     * Computes option 1's share of the total as a double and rounds it half up to scale decimal
     * places; with scale 0 the result is a whole percent. Example: 1 of 8 gives 12.5, rounded to
     * 13; 2 of 3 gives 66.67, rounded to 67. Callers must ensure the total is above zero.
     */
    private static int calculatePercentage(int option1Count, int option2Count, int scale) {
        double result = 100 * option1Count * 1.0 / (option1Count + option2Count);
        BigDecimal b = new BigDecimal(result);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
