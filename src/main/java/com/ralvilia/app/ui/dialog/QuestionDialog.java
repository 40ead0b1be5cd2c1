/*
 * Shows a single multiple-choice question that gates joining a circle, and sends an
 * ApplyCircleMessage to join only when the chosen answer matches the correct index. The question,
 * up to four choices, the correct index and the circle id all come from the fragment arguments. A
 * wrong answer records a timestamp in a static per-circle map, and any confirm within the next 30
 * seconds only shows a waiting message. The outcome is published through a PublishSubject: false
 * when the dialog is closed, or the server's success flag after a join request. While the dialog
 * is resumed, a true value dismisses it.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.ApplyCircleMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class QuestionDialog extends DialogFragment {
    public final static String FRAGMENT_ARG_KEY_CIRCLE_ID          = "circleId";
    public final static String FRAGMENT_ARG_KEY_QUESTION           = "question";
    public final static String FRAGMENT_ARG_KEY_CHOICES_ARRAY      = "choices";
    public final static String FRAGMENT_ARG_KEY_ANSWER_INDEX       = "answerIndex";

     /**
      * Callers subscribe to this through getIsJoinSucceedObservable; the dialog also subscribes to
      * it in onResume so it can close on true.
      */
     private PublishSubject<Boolean> isJoinSucceed = PublishSubject.create();

    public PublishSubject<Boolean> getIsJoinSucceedObservable(){
        return isJoinSucceed;
    }

    private View rootView;
    private TextView wrong;
    /**
     * Holds the onResume subscription to isJoinSucceed and is cleared in onPause, so the dismiss
     * handler is attached only while the dialog is resumed.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Index of the selected choice, from 0 to 3; initAnwsers resets it to 0, and confirm compares
     * it against FRAGMENT_ARG_KEY_ANSWER_INDEX.
     */
    private int choiceIndex = 0;
    /**
     * Static, so the last wrong-answer time for each circle id outlives the dialog and applies to
     * every later instance in the same process; reopening the dialog does not reset the 30-second
     * wait.
     */
    private static Map<Long, Long> answerFailTs = new HashMap<Long, Long>();
    /**
     * Set while a join request is pending; confirm and choice clicks are ignored until the
     * response handler clears it, so one answer cannot send two requests.
     */
    private boolean joinInProgress = false;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState){
        rootView = inflate.inflate(R.layout.question_dialog, container, false);
        wrong = (TextView) rootView.findViewById(R.id.wrong);
        wrong.setVisibility(View.GONE);
        ImageView closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        RelativeLayout confirmButton = (RelativeLayout)rootView.findViewById(R.id.confirm_button);
        TextView question = (TextView)rootView.findViewById(R.id.question);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(QuestionDialog.this.getActivity(), "circle_question_close");
                QuestionDialog.this.dismiss();
                QuestionDialog.this.isJoinSucceed.onNext(false);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinInProgress) return;
                MobclickAgent.onEvent(QuestionDialog.this.getActivity(), "circle_question_confirm");
                // During the cooldown the answer is neither checked nor sent; showError(true)
                // swaps an already visible message for the wait text.
                if (!canAnswer()){
                    showError(true);
                }else{
                    // Resetting first restores the wrong-answer text and hides the view, so the
                    // showError(true) below shows that text rather than the wait text.
                    showError(false);
                    // getInt returns 0 when the key is absent, in which case the first choice
                    // counts as correct.
                    if (choiceIndex != getArguments().getInt(FRAGMENT_ARG_KEY_ANSWER_INDEX)){
                        showError(true);
                        // Starts the 30-second cooldown for this circle; the current selection is
                        // kept.
                        setErrorTimestamp();
                    }else{
                        joinInProgress = true;
                        ApplyCircleMessage msg = new ApplyCircleMessage(getArguments().getLong(FRAGMENT_ARG_KEY_CIRCLE_ID));
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ApplyCircleMessage>(){
                            @Override
                            public void receiveResult(Boolean success, ErrorCode errorCode, String errorDetail, ApplyCircleMessage message) {
                                isJoinSucceed.onNext(success);
                                if (!success){
                                    ShareLibUIHelper.toastNifty(QuestionDialog.this.getActivity(), errorDetail);
                                }
                                // The flag is cleared after both success and failure, so a failed
                                // join can be retried without the cooldown.
                                joinInProgress = false;
                            }
                        });
                    }
                }
            }
        });
        question.setText(getArguments().getString(FRAGMENT_ARG_KEY_QUESTION));
        initAnwsers();
        if (!canAnswer()){
            // The view is made visible first so that showError(true) takes its visible branch and
            // shows the wait text as soon as the dialog opens during a cooldown left by an earlier
            // instance.
            wrong.setVisibility(View.VISIBLE);
            showError(true);
        }
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Sizes the dialog window to wrap its content; this is done on resume, once the dialog
        // window exists.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT; //Apply the width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Apply the height
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams)params);

        // Subscribed on each resume and cleared on each pause; only true dismisses, so a failed
        // join leaves the dialog open for another try.
        subscription.add(isJoinSucceed.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean){
                    QuestionDialog.this.dismiss();
                }
            }
        }));
    }

    @Override
    public void onPause(){
        super.onPause();
        subscription.clear();
    }

    /**
     * Fills the four fixed answer slots. Slot i gets choices[i], an unchecked icon and a click
     * handler, and slots past the end of the array are hidden; choices beyond the fourth are never
     * shown. For example, three choices leave slot 3 hidden. Slot 0 is then marked as checked and
     * selected.
     */
    private void initAnwsers(){
        String[] choices = getArguments().getStringArray(FRAGMENT_ARG_KEY_CHOICES_ARRAY);
        for(int i=0;i < 4;i++){
            if (i < choices.length){
                getAnwserIcon(i).setImageResource(R.drawable.icon_choice_button_unchecked_yellow);
                getAnwser(i).setText(choices[i]);
        
                // The index is copied into a final local so that each anonymous listener captures
                // its own slot's index.
                final int fi = i;
                getAnwserContainer(i).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (joinInProgress) return;
                        QuestionDialog.this.chooseAnswer(fi);
                    }
                });
            }else{
                getAnwserContainer(i).setVisibility(View.GONE);
            }
        }
        getAnwserIcon(0).setImageResource(R.drawable.icon_choice_button_checked_yellow);
        choiceIndex = 0;
    }

    /**
     * With false, the wrong-answer text is restored and the view is hidden. With true, the view is
     * shown if it was hidden, or its text is replaced with the wait message if it was already
     * visible, so repeated confirms during the cooldown change the text.
     */
    void showError(boolean show){
        if (!show){
            wrong.setText("回答错误, 30秒后再试一次吧");
            wrong.setVisibility(View.GONE);
        }else{
            if (wrong.getVisibility() == View.VISIBLE){
                wrong.setText("稍安勿躁，请耐心等待30秒");
            }else{
                wrong.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks only the icon at index and unchecks the other shown slots, then records index as the
     * choice.
     */
    void chooseAnswer(int index){
        String[] choices = getArguments().getStringArray(FRAGMENT_ARG_KEY_CHOICES_ARRAY);
        for(int i=0;i < choices.length && i < 4;i++){
            if (index == i) {
                getAnwserIcon(i).setImageResource(R.drawable.icon_choice_button_checked_yellow);
            }else{
                getAnwserIcon(i).setImageResource(R.drawable.icon_choice_button_unchecked_yellow);
            }
        }
        choiceIndex = index;
    }

    /**
     * Answer views are found by name: the prefix plus the index, e.g. "icon_answer2" for i = 2, is
     * resolved as an id in the activity's package and then looked up inside rootView.
     */
    ImageView getAnwserIcon(int i){
        int id = getResources().getIdentifier(
                String.valueOf("icon_answer") + String.valueOf(i),
                "id", getActivity().getPackageName());
        return (ImageView)rootView.findViewById(id);
    }

    TextView getAnwser(int i){
        int id = getResources().getIdentifier(
                String.valueOf("content_answer") + String.valueOf(i),
                "id", getActivity().getPackageName());
        return (TextView)rootView.findViewById(id);
    }

    /**
     * Uses the same name-based lookup for the row container, which takes the click handler and is
     * hidden for unused slots.
     */
    LinearLayout getAnwserContainer(int i){
        int id = getResources().getIdentifier(
                String.valueOf("container_anwser") + String.valueOf(i),
                "id", getActivity().getPackageName());
        return (LinearLayout)rootView.findViewById(id);
    }

    /**
     * Returns true when no failure is recorded for this circle or the last one is more than 30
     * seconds old. For example, a failure at 1,000,000 ms checked at 1,025,000 ms gives 25,000,
     * which is not > 30,000, so the result is false.
     */
    private boolean canAnswer(){
        Long ts = answerFailTs.get(getAnswerFailKey());
        if (ts == null){
            return true;
        }
        Date now = new Date();
        return (now.getTime() - ts) > 30 * 1000;
    }

    private void setErrorTimestamp(){
        answerFailTs.put(getAnswerFailKey(), new Date().getTime());
    }

    /**
     * The circle id from the arguments is the key for answerFailTs, so cooldowns are tracked per
     * circle; the key is 0 if the argument is missing.
     */
    private Long getAnswerFailKey(){
        return new Long(getArguments().getLong(FRAGMENT_ARG_KEY_CIRCLE_ID));
    }
}
