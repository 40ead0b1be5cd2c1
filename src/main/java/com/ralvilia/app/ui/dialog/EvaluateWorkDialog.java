/*
 * A rating dialog with two modes, chosen by the factory method. newCourseDialog carries a study
 * time in minutes and shows a yellow-themed prompt with star descriptions and an underlined
 * cancel. newWorkDialog shows a red-themed form with a text box and no cancel. onCreate reads the
 * type and minutes, and onCreateView binds the views and calls initView, which styles by type and
 * builds five stars. A star tap sets score, and confirm refuses to submit while score is 0;
 * otherwise it passes the score and trimmed text to the listener.
 */
package com.ralvilia.app.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;

public class EvaluateWorkDialog extends DialogFragment implements View.OnClickListener {

    private static final String EVALUATE_TYPE = "evaluate_type";
    private static final String STUDY_MINUTES = "study_minutes";

    /**
     * Read from the arguments in onCreate. initView switches on it, so it has to be non-null by
     * then.
     */
    private EvaluateType type;
    /**
     * One description per star, indexed by star position 0 to 4. Its length must match the five
     * stars built in initStarContainer.
     */
    private String[] starDescArray = {"太不走心了！"
            ,"课程有待改善啊！"
            ,"一般般~"
            ,"不错~"
            ,"很赞！"};
    /**
     * Only newCourseDialog writes this key. For a work dialog, getInt finds no entry and returns
     * 0.
     */
    private int minutes;
    public static EvaluateWorkDialog newWorkDialog(){
        Bundle bd = new Bundle();
        bd.putSerializable(EVALUATE_TYPE, EvaluateType.Work);
        EvaluateWorkDialog evaluateWorkDialog = new EvaluateWorkDialog();
        evaluateWorkDialog.setArguments(bd);
        return evaluateWorkDialog;
    }



    public static EvaluateWorkDialog newCourseDialog(int minutes){
        Bundle bd = new Bundle();
        bd.putSerializable(EVALUATE_TYPE, EvaluateType.Course);
        bd.putInt(STUDY_MINUTES, minutes);
        EvaluateWorkDialog evaluateWorkDialog = new EvaluateWorkDialog();
        evaluateWorkDialog.setArguments(bd);
        return evaluateWorkDialog;
    }

    public interface ConfirmClickListener {
        /**
         * Receives the score, 1 to 5, and the trimmed text of the input box. In Course mode the
         * box is hidden, but its text is still read.
         */
        public void onClick(int score, String content);
    }
    public enum EvaluateType {
        Course, Work;
    }

    @InjectView(R.id.iv_btn_close)
    protected ImageView ivBtnClose;
    @InjectView(R.id.iv_center_img)
    protected ImageView centerImg;
    @InjectView(R.id.title)
    protected TextView tvTitle;
    @InjectView(R.id.ll_star_container)
    protected LinearLayout starContainer;
    @InjectView(R.id.star_desc)
    protected TextView starDesc;
    @InjectView(R.id.input_text)
    protected EditText inputText;
    @InjectView(R.id.confirm)
    protected View confirmBtn;
    @InjectView(R.id.cancel)
    protected TextView cancelBtn;
    /**
     * A value of 0 means no star has been tapped yet. A star tap sets it to 1 to 5.
     */
    private int score;
    private ConfirmClickListener listener;

    /**
     * Unlike the other dialogs' setters, this one returns nothing, so it cannot be chained.
     */
    public void setClickListener(ConfirmClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.question_dialog_style);
        type = (EvaluateType)getArguments().getSerializable(EVALUATE_TYPE);
        minutes = getArguments().getInt(STUDY_MINUTES);
        // A missing type shows an error toast and dismisses the dialog.
        if(type == null){
            Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
            dismiss();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.evaluate_work_dialog, container, false);
        ButterKnife.inject(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {

        switch (type){
            case Course:
                centerImg.setImageResource(R.drawable.evaluate_work_yellow_heart_img);
                // minutes is placed into a two-line title, for example 25 gives a first line
                // containing 25.
                tvTitle.setText("你已经学习" + minutes + "分钟\n本节课对你有用吗？");
                tvTitle.setTextSize(16);
                starDesc.setVisibility(View.VISIBLE);
                inputText.setVisibility(View.GONE);
                confirmBtn.setBackgroundResource(R.drawable.evaluate_work_yellow_btn_img);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case Work:
                centerImg.setImageResource(R.drawable.evaluate_work_red_heart_img);
                tvTitle.setText("评分与评价");
                tvTitle.setTextSize(18);
                starDesc.setVisibility(View.GONE);
                inputText.setVisibility(View.VISIBLE);
                confirmBtn.setBackgroundResource(R.drawable.evaluate_work_red_btn_img);
                cancelBtn.setVisibility(View.GONE);
                break;
        }
        // The listeners are set after the switch so both modes share one onClick. In Work mode
        // cancel is hidden but still wired.
        ivBtnClose.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        initStarContainer();
    }

    private void initStarContainer() {
        // Clears any earlier stars, so building again on a reused container does not add a second
        // row of five.
        starContainer.removeAllViews();
        for(int i=0; i<5; i++){
            View starIv = LayoutInflater.from(getActivity()).inflate(R.layout.evaluate_star_item, starContainer, false);
            // The tag holds the star's index, 0 to 4, which the click handler reads back.
            starIv.setTag(i);
            starIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third star (tag 2) shows starDescArray[2], sets score
                    // to 3, selects children 0 to 2 and deselects 3 and 4. Tapping a lower star
                    // after a higher one therefore shrinks the selection.
                    int index = (Integer)v.getTag();
                    starDesc.setText(starDescArray[index]);
                    score = index + 1;
                    for(int i=0; i<starContainer.getChildCount(); i++){
                        starContainer.getChildAt(i).setSelected(i <= index);
                    }
                }
            });
            starContainer.addView(starIv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // With no star tapped, score is still 0, so a toast is shown and the dialog stays
                // open.
                if(score <= 0){
                    Toast.makeText(getActivity(), "打分后才能提交哦~", Toast.LENGTH_SHORT).show();
                }else{
                    // The listener is optional. The success toast and dismiss happen either way.
                    if(listener != null){
                        listener.onClick(score, inputText.getText().toString().trim());
                    }
                    Toast.makeText(getActivity(), "评价成功~", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                break;
            case R.id.cancel:
            case R.id.iv_btn_close:
                dismiss();
                break;
        }
    }
}
