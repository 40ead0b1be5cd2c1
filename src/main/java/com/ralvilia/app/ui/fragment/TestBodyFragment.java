/*
 * Shows one test question, single- or multiple-choice, and either collects the user's answer or
 * reviews it. onCreate reads the arguments that newInstance stored. onCreateView then binds the
 * seven A–G option rows and fills them from the Subject; in review mode it also marks each option
 * right or wrong and disables input. Row taps toggle the visible checkbox, and onCheckedChanged
 * enforces the single-choice rule and shows the selection marker; both paths are gated by
 * canAnswerFlag, which a one-second timer raises to 1 and endAnswer may change later. Answers go
 * out through the host's OnDialogClickListener, hand-in goes to the activity as HandIn, and
 * picture taps open ShowWebImage.
 */
package com.ralvilia.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnDialogClickListener;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.wst.ShowWebImage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance listens to every view it binds: clicks on pictures, option rows and the skip and
 * next buttons, and check changes on all fourteen checkboxes.
 */
public class TestBodyFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView mStyle;
    private ImageView mSubjectPic;
    /**
     * Renders the question stem as HTML; its img elements get click handlers injected after each
     * page load.
     */
    private WebView mSubject;
    private TextView mContentA;
    private TextView mContentB;
    private TextView mContentC;
    private TextView mContentD;
    private TextView mContentE;
    private TextView mContentF;
    private TextView mContentG;

    private ImageView mContentPicA;
    private ImageView mContentPicB;
    private ImageView mContentPicC;
    private ImageView mContentPicD;
    private ImageView mContentPicE;
    private ImageView mContentPicF;
    private ImageView mContentPicG;

    /** 单选CB */
    private CheckBox mIconSingleA;
    private CheckBox mIconSingleB;
    private CheckBox mIconSingleC;
    private CheckBox mIconSingleD;
    private CheckBox mIconSingleE;
    private CheckBox mIconSingleF;
    private CheckBox mIconSingleG;

    /** 多选CB */
    private CheckBox mIconMultiA;
    private CheckBox mIconMultiB;
    private CheckBox mIconMultiC;
    private CheckBox mIconMultiD;
    private CheckBox mIconMultiE;
    private CheckBox mIconMultiF;
    private CheckBox mIconMultiG;

    /** right */
    private ImageView mRightA;
    private ImageView mRightB;
    private ImageView mRightC;
    private ImageView mRightD;
    private ImageView mRightE;
    private ImageView mRightF;
    private ImageView mRightG;


    /**
     * Wrong markers are shown only in review mode, for an option the user picked that is not in
     * the correct answer.
     */
    private ImageView mWrongA;
    private ImageView mWrongB;
    private ImageView mWrongC;
    private ImageView mWrongD;
    private ImageView mWrongE;
    private ImageView mWrongF;
    private ImageView mWrongG;

    /**
     * The lists are filled in A–G order in onCreateView, so index i always matches answerStr[i];
     * getAnswer and the review marking rely on that pairing.
     */
    private List<CheckBox> mSingleList = new ArrayList<CheckBox>();
    private List<CheckBox> mMultiList = new ArrayList<CheckBox>();
    /**
     * The mRight images serve two roles: they are the selected-option marker while answering,
     * because onCheckedChanged shows them, and the correct-choice marker in review.
     */
    private List<ImageView> mRightList = new ArrayList<ImageView>();
    private List<ImageView> mWrongList = new ArrayList<ImageView>();

    /**
     * Each separator is made visible together with the row after it, so line A appears with row B
     * and no line sits above row A.
     */
    private ImageView mLineA;
    private ImageView mLineB;
    private ImageView mLineC;
    private ImageView mLineD;
    private ImageView mLineE;
    private ImageView mLineF;

    /**
     * Whole option rows; tapping one toggles whichever of its two checkboxes is visible.
     */
    private RelativeLayout mOpA;
    private RelativeLayout mOpB;
    private RelativeLayout mOpC;
    private RelativeLayout mOpD;
    private RelativeLayout mOpE;
    private RelativeLayout mOpF;
    private RelativeLayout mOpG;

    private TextView mSkip;
    private TextView mNext;
    /**
     * Bottom bar holding skip and next; it is hidden in review mode and padded when next becomes
     * the hand-in button.
     */
    private LinearLayout mBottom;

    /**
     * The question shown, taken from the "subject" argument; it is read once in onCreate, so the
     * arguments must be set before the fragment is created.
     */
    private Subject sub;
    /**
     * True means answering mode; false means review mode, with results shown and input disabled.
     * It defaults to true when the argument is absent.
     */
    private boolean flag;

    /**
     * Option letters by index, and also the only letters recognised in answer strings, so any
     * other entry is ignored when reviewing.
     */
    private String[] answerStr = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * Maps an option letter to its picture URL; it is filled only for options whose picture is
     * non-empty and is read by showPic.
     */
    private Map<String, String> picMap = new HashMap<String, String>();

    /**0=不能点击，1-可以点击，2-不能点击下一步，3=不能点击“交卷、退出” */
    private int canAnswerFlag = 0;

    /**
     * Stores the question and mode as arguments so they survive fragment recreation; Subject is
     * stored as Serializable.
     */
    public static TestBodyFragment newInstance(Subject sub, boolean flag) {
        Bundle bd = new Bundle();
        bd.putSerializable("subject", sub);
        bd.putBoolean("flag", flag);
        TestBodyFragment fragment = new TestBodyFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement HandIn the cast fails and the error is only printed,
        // so handIn stays null and the hand-in button does nothing.
        try {
            handIn = (HandIn) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        sub = (Subject) getArguments().getSerializable("subject");
        flag = getArguments().getBoolean("flag", true);
    }

    /**
     * Builds the view in one pass: bind the views, build the index-aligned lists, adjust the
     * bottom bar for the last question, render the stem and options, start the one-second input
     * delay and, in review mode, mark the results.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exp_test_doing_subject, container, false);
        mStyle = (TextView) view.findViewById(R.id.tv_style);
        // 题干
        mSubject = (WebView) view.findViewById(R.id.tv_subject);
        mSubjectPic = (ImageView) view.findViewById(R.id.iv_subject);
        // Tapping the stem picture calls showPic with the key "M".
        mSubjectPic.setOnClickListener(this);

        mContentA = (TextView) view.findViewById(R.id.tv_content_a);
        mContentB = (TextView) view.findViewById(R.id.tv_content_b);
        mContentC = (TextView) view.findViewById(R.id.tv_content_c);
        mContentD = (TextView) view.findViewById(R.id.tv_content_d);
        mContentE = (TextView) view.findViewById(R.id.tv_content_e);
        mContentF = (TextView) view.findViewById(R.id.tv_content_f);
        mContentG = (TextView) view.findViewById(R.id.tv_content_g);

        mContentPicA = (ImageView) view.findViewById(R.id.iv_content_a);
        mContentPicA.setOnClickListener(this);
        mContentPicB = (ImageView) view.findViewById(R.id.iv_content_b);
        mContentPicB.setOnClickListener(this);
        mContentPicC = (ImageView) view.findViewById(R.id.iv_content_c);
        mContentPicC.setOnClickListener(this);
        mContentPicD = (ImageView) view.findViewById(R.id.iv_content_d);
        mContentPicD.setOnClickListener(this);
        mContentPicE = (ImageView) view.findViewById(R.id.iv_content_e);
        mContentPicE.setOnClickListener(this);
        mContentPicF = (ImageView) view.findViewById(R.id.iv_content_f);
        mContentPicF.setOnClickListener(this);
        mContentPicG = (ImageView) view.findViewById(R.id.iv_content_g);
        mContentPicG.setOnClickListener(this);

        // 单选与多选图标
        mIconSingleA = (CheckBox) view.findViewById(R.id.cb_single_a);
        mIconSingleA.setOnCheckedChangeListener(this);
        mIconMultiA = (CheckBox) view.findViewById(R.id.cb_multi_a);
        mIconMultiA.setOnCheckedChangeListener(this);
        mIconSingleB = (CheckBox) view.findViewById(R.id.cb_single_b);
        mIconSingleB.setOnCheckedChangeListener(this);
        mIconMultiB = (CheckBox) view.findViewById(R.id.cb_multi_b);
        mIconMultiB.setOnCheckedChangeListener(this);
        mIconSingleC = (CheckBox) view.findViewById(R.id.cb_single_c);
        mIconSingleC.setOnCheckedChangeListener(this);
        mIconMultiC = (CheckBox) view.findViewById(R.id.cb_multi_c);
        mIconMultiC.setOnCheckedChangeListener(this);
        mIconSingleD = (CheckBox) view.findViewById(R.id.cb_single_d);
        mIconSingleD.setOnCheckedChangeListener(this);
        mIconMultiD = (CheckBox) view.findViewById(R.id.cb_multi_d);
        mIconMultiD.setOnCheckedChangeListener(this);
        mIconSingleE = (CheckBox) view.findViewById(R.id.cb_single_e);
        mIconSingleE.setOnCheckedChangeListener(this);
        mIconMultiE = (CheckBox) view.findViewById(R.id.cb_multi_e);
        mIconMultiE.setOnCheckedChangeListener(this);
        mIconSingleF = (CheckBox) view.findViewById(R.id.cb_single_f);
        mIconSingleF.setOnCheckedChangeListener(this);
        mIconMultiF = (CheckBox) view.findViewById(R.id.cb_multi_f);
        mIconMultiF.setOnCheckedChangeListener(this);
        mIconSingleG = (CheckBox) view.findViewById(R.id.cb_single_g);
        mIconSingleG.setOnCheckedChangeListener(this);
        mIconMultiG = (CheckBox) view.findViewById(R.id.cb_multi_g);
        mIconMultiG.setOnCheckedChangeListener(this);

        // The lists are cleared first because onCreateView can run again for the same fragment
        // instance, whose list fields would otherwise keep the old views; the right and wrong
        // lists below follow the same pattern.
        mSingleList.clear();
        mSingleList.add(mIconSingleA);
        mSingleList.add(mIconSingleB);
        mSingleList.add(mIconSingleC);
        mSingleList.add(mIconSingleD);
        mSingleList.add(mIconSingleE);
        mSingleList.add(mIconSingleF);
        mSingleList.add(mIconSingleG);
        
        mMultiList.clear();
        mMultiList.add(mIconMultiA);
        mMultiList.add(mIconMultiB);
        mMultiList.add(mIconMultiC);
        mMultiList.add(mIconMultiD);
        mMultiList.add(mIconMultiE);
        mMultiList.add(mIconMultiF);
        mMultiList.add(mIconMultiG);

        mRightA = (ImageView) view.findViewById(R.id.iv_right_a);
        mWrongA = (ImageView) view.findViewById(R.id.iv_wrong_a);
        mRightB = (ImageView) view.findViewById(R.id.iv_right_b);
        mWrongB = (ImageView) view.findViewById(R.id.iv_wrong_b);
        mRightC = (ImageView) view.findViewById(R.id.iv_right_c);
        mWrongC = (ImageView) view.findViewById(R.id.iv_wrong_c);
        mRightD = (ImageView) view.findViewById(R.id.iv_right_d);
        mWrongD = (ImageView) view.findViewById(R.id.iv_wrong_d);
        mRightE = (ImageView) view.findViewById(R.id.iv_right_e);
        mWrongE = (ImageView) view.findViewById(R.id.iv_wrong_e);
        mRightF = (ImageView) view.findViewById(R.id.iv_right_f);
        mWrongF = (ImageView) view.findViewById(R.id.iv_wrong_f);
        mRightG = (ImageView) view.findViewById(R.id.iv_right_g);
        mWrongG = (ImageView) view.findViewById(R.id.iv_wrong_g);

        mRightList.clear();
        mRightList.add(mRightA);
        mRightList.add(mRightB);
        mRightList.add(mRightC);
        mRightList.add(mRightD);
        mRightList.add(mRightE);
        mRightList.add(mRightF);
        mRightList.add(mRightG);

        mWrongList.clear();
        mWrongList.add(mWrongA);
        mWrongList.add(mWrongB);
        mWrongList.add(mWrongC);
        mWrongList.add(mWrongD);
        mWrongList.add(mWrongE);
        mWrongList.add(mWrongF);
        mWrongList.add(mWrongG);

        // 分割线
        mLineA = (ImageView) view.findViewById(R.id.iv_line_a);
        mLineB = (ImageView) view.findViewById(R.id.iv_line_b);
        mLineC = (ImageView) view.findViewById(R.id.iv_line_c);
        mLineD = (ImageView) view.findViewById(R.id.iv_line_d);
        mLineE = (ImageView) view.findViewById(R.id.iv_line_e);
        mLineF = (ImageView) view.findViewById(R.id.iv_line_f);

        mOpA = (RelativeLayout) view.findViewById(R.id.rl_a);
        mOpA.setOnClickListener(this);
        mOpB = (RelativeLayout) view.findViewById(R.id.rl_b);
        mOpB.setOnClickListener(this);
        mOpC = (RelativeLayout) view.findViewById(R.id.rl_c);
        mOpC.setOnClickListener(this);
        mOpD = (RelativeLayout) view.findViewById(R.id.rl_d);
        mOpD.setOnClickListener(this);
        mOpE = (RelativeLayout) view.findViewById(R.id.rl_e);
        mOpE.setOnClickListener(this);
        mOpF = (RelativeLayout) view.findViewById(R.id.rl_f);
        mOpF.setOnClickListener(this);
        mOpG = (RelativeLayout) view.findViewById(R.id.rl_g);
        mOpG.setOnClickListener(this);

        mSkip = (TextView) view.findViewById(R.id.tv_skip);
        mSkip.setOnClickListener(this);
        mNext = (TextView) view.findViewById(R.id.tv_next);
        mNext.setOnClickListener(this);
        mBottom = (LinearLayout) view.findViewById(R.id.ll_bottom_btns);
        // 阻止点击事件往下传递
        mBottom.setOnClickListener(null);

        // 防止底部看不到数据
        LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // params carries a bottom margin equal to R.dimen.height_60; it is applied to the last
        // visible option row so that row can scroll clear of the bottom bar.
        params.setMargins(0, 0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.height_60));
      
        
        // On the last question, when the selected count reaches the total count, skip is hidden
        // and next becomes the hand-in button. Its listener replaces this fragment's, so onClick
        // never sees tv_next in this case and no answer check runs.
        if (sub !=null && (sub.getSelNum() >= sub.getCount())) {
            mSkip.setVisibility(View.GONE);
            mNext.setText(getString(R.string.txt_exp_hand));
            int witdh = UIHelper.getDisplayMetrics(getActivity()).widthPixels;
            // Equal side padding of a third of the screen width leaves the button the middle
            // third; for example, 1080 px gives 360 px on each side.
            mBottom.setPadding(witdh / 3, 0, witdh / 3, 0);
            mNext.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (handIn != null) {
                        handIn.handIn();
                    }
                }
            });
        }
        
        if (sub != null) {
            view.setVisibility(View.VISIBLE);

            // 显示标题
            if (sub.getType() == 1) {
                mStyle.setText("单选题");
            } else if (sub.getType() == 3) {
                mStyle.setText("多选题");
            }

            // 题干
            if (!StringUtils.isEmptyOrNull(sub.getContent())) {
                mSubject.setVisibility(View.VISIBLE);
                WebSettings ws = mSubject.getSettings();
                ws.setSupportZoom(false);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setJavaScriptEnabled(true);
                ws.setDefaultTextEncodingName("UTF-8");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The bridge is registered under "imagelistner", the name the injected script
                    // calls; below API 17 it is not registered, so stem image taps there open
                    // nothing.
                    mSubject.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
                }
                mSubject.setWebViewClient(new MyWebViewClient());
                mSubject.setVerticalScrollBarEnabled(false);
                mSubject.setHorizontalScrollBarEnabled(false);
                // Prepends a fixed style block (14px text, images at most 310px wide) to the stem
                // HTML and loads the result as UTF-8 text/html.
                mSubject.loadDataWithBaseURL(null, '<' + "style>* {font-size:14px;line-height:20px;-webkit-tap-highlight-color: rgba(0, 0, 0, 0);} p {color:#333;} a {color:#3E62A6;} img {max-width:310px;} img.alignleft {float:left;max-width:120px;margin:0 10px 5px 0;border:1px solid #ccc;background:#fff;padding:2px;} pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;overflow: auto;} a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}</style>" + sub.getContent(), "text/html", "UTF-8", null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mSubject.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            }

            // 选项
            boolean isAddbottom = false;
            // The cases have no break, so they fall through from the option count down to A. For
            // example, answerCount 4 shows rows D, C, B and A with lines C, B and A; counts
            // outside 1–7 show no rows.
            switch (sub.getAnswerCount()) {
                case 7: {// 7个选项
                    mOpG.setVisibility(View.VISIBLE);
                    mLineF.setVisibility(View.VISIBLE);
                    if (!isAddbottom) {
                        // The first case reached is the lowest row on screen, so it takes the
                        // bottom margin; later cases see isAddbottom as true and leave their own
                        // layout params alone.
                        mOpG.setLayoutParams(params);
                        isAddbottom = true;
                    }
                    if (sub.getType() == 1) {// 单选
                        mIconSingleG.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiG.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerG())) {
                        mContentG.setVisibility(View.VISIBLE);
                        // Option text is HTML and is rendered through Html.fromHtml; when the text
                        // is empty the text view is left untouched.
                        mContentG.setText(Html.fromHtml(sub.getAnswerG()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerGPic())) {
                        mContentPicG.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicG, sub.getAnswerGPic());
                        // Registers the picture so that tapping mContentPicG opens it full size
                        // through showPic.
                        picMap.put("G", sub.getAnswerGPic());
                    }
                }
                case 6: {// 6个选项
                    mOpF.setVisibility(View.VISIBLE);
                    mLineE.setVisibility(View.VISIBLE);
                    if (!isAddbottom) {
                        mOpF.setLayoutParams(params);
                        isAddbottom = true;
                    }
                    if (sub.getType() == 1) {// 单选
                        mIconSingleF.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiF.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerF())) {
                        mContentF.setVisibility(View.VISIBLE);
                        mContentF.setText(Html.fromHtml(sub.getAnswerF()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerFPic())) {
                        mContentPicF.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicF, sub.getAnswerFPic());
                        picMap.put("F", sub.getAnswerFPic());
                    }
                }
                case 5: {// 5个选项
                    mOpE.setVisibility(View.VISIBLE);
                    mLineD.setVisibility(View.VISIBLE);
                    if (!isAddbottom) {
                        mOpE.setLayoutParams(params);
                        isAddbottom = true;
                    }
                    if (sub.getType() == 1) {// 单选
                        mIconSingleE.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiE.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerE())) {
                        mContentE.setVisibility(View.VISIBLE);
                        mContentE.setText(Html.fromHtml(sub.getAnswerE()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerEPic())) {
                        mContentPicE.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicE, sub.getAnswerEPic());
                        picMap.put("E", sub.getAnswerEPic());
                    }
                }
                case 4: {// 4个选项
                    mOpD.setVisibility(View.VISIBLE);
                    mLineC.setVisibility(View.VISIBLE);
                    if (!isAddbottom) {
                        mOpD.setLayoutParams(params);
                    }
                    if (sub.getType() == 1) {// 单选
                        mIconSingleD.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiD.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerD())) {
                        mContentD.setVisibility(View.VISIBLE);
                        mContentD.setText(Html.fromHtml(sub.getAnswerD()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerDPic())) {
                        mContentPicD.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicD, sub.getAnswerDPic());
                        picMap.put("D", sub.getAnswerDPic());
                    }
                }
                // Rows C, B and A never take the bottom-margin params, so with three or fewer
                // options no row gets the margin.
                case 3: {// 3个选项
                    mOpC.setVisibility(View.VISIBLE);
                    mLineB.setVisibility(View.VISIBLE);
                    if (sub.getType() == 1) {// 单选
                        mIconSingleC.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiC.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerC())) {
                        mContentC.setVisibility(View.VISIBLE);
                        mContentC.setText(Html.fromHtml(sub.getAnswerC()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerCPic())) {
                        mContentPicC.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicC, sub.getAnswerCPic());
                        picMap.put("C", sub.getAnswerCPic());
                    }
                }
                case 2: {// 2个选项
                    mOpB.setVisibility(View.VISIBLE);
                    mLineA.setVisibility(View.VISIBLE);
                    if (sub.getType() == 1) {// 单选
                        mIconSingleB.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiB.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerB())) {
                        mContentB.setVisibility(View.VISIBLE);
                        mContentB.setText(Html.fromHtml(sub.getAnswerB()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerBPic())) {
                        mContentPicB.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicB, sub.getAnswerBPic());
                        picMap.put("B", sub.getAnswerBPic());
                    }
                }
                case 1: {// 1个选项
                    mOpA.setVisibility(View.VISIBLE);
                    if (sub.getType() == 1) {// 单选
                        mIconSingleA.setVisibility(View.VISIBLE);
                    } else if (sub.getType() == 3) {// 多选
                        mIconMultiA.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerA())) {
                        mContentA.setVisibility(View.VISIBLE);
                        mContentA.setText(Html.fromHtml(sub.getAnswerA()));
                    }
                    if (!StringUtils.isEmptyOrNull(sub.getAnswerAPic())) {
                        mContentPicA.setVisibility(View.VISIBLE);
                        UIHelper.setImage(mContentPicA, sub.getAnswerAPic());
                        picMap.put("A", sub.getAnswerAPic());
                    }
                }
            }
        }

        // Input is refused for the first second: after 1000 ms the handler sets canAnswerFlag from
        // 0 to 1. Until then, clicks and check changes only toast and are undone.
        new Handler() {
            public void handleMessage(Message msg) {
                canAnswerFlag = 1;
            };
        }.sendEmptyMessageDelayed(0, 1000);

        // Review mode compares the user's answer with the correct one, shows the markers, then
        // disables input and hides the bottom bar.
        if (!flag) {// 显示结果，不能点击，不能跳转,不能进行下一步
            String right = sub.getCorrectAnswer();
            String answer = sub.getSubResult().getAnswer();
            // Both the correct answer and the recorded answer must be non-empty for markers to be
            // drawn; otherwise input is still disabled but nothing is marked.
            if (!StringUtils.isEmptyOrNull(right) && !StringUtils.isEmptyOrNull(answer)) {
                String[] rightArr = right.split(",");
                String[] myArr = answer.split(",");
                // Each letter gets a state: 2 means not chosen, 1 means chosen, 0 means chosen and
                // correct. Entries are matched exactly after splitting on commas, so anything
                // other than A–G is dropped.
                Map<String, Integer> ansMap = new HashMap<String, Integer>();
                for (int i = 0; i < answerStr.length; i++) {
                    ansMap.put(answerStr[i], 2);
                }
                for (String ans : myArr) {
                    if (ansMap.containsKey(ans)) {
                        ansMap.put(ans, 1);
                    }
                }
                // Example: correct "A,C" and chosen "A,B" give A=0, B=1 and C=2. A shows the right
                // marker, B the wrong marker, and C, which is correct but was not chosen, shows
                // nothing.
                for (String rig : rightArr) {
                    if (ansMap.containsKey(rig)) {
                        if (ansMap.get(rig) == 1) {// 选择了
                            ansMap.put(rig, 0);
                        }
                    }
                }
                // Walks all seven letters, not just answerCount, relying on index i of answerStr
                // matching both marker lists.
                for (int i = 0; i < answerStr.length; i++) {
                    if (ansMap.get(answerStr[i]) == 0) {
                        mRightList.get(i).setVisibility(View.VISIBLE);
                    } else if (ansMap.get(answerStr[i]) == 1) {
                        mWrongList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            // Setting clickable to false stops direct taps on the checkboxes; row clicks are
            // already stopped by the flag check in onClick.
            for (CheckBox cb : mSingleList) {  
                cb.setClickable(false);
            }
            for (CheckBox cb : mMultiList) {
                cb.setClickable(false);
            }
            for (ImageView iv : mRightList) {
                iv.setClickable(false);
            }
            for (ImageView iv : mWrongList) {
                iv.setClickable(false);
            }
            // Removing the bar takes away skip and next, so review mode cannot move on from this
            // fragment.
            mBottom.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * After detach, sets the support Fragment's private mChildFragmentManager to null by
     * reflection, so a later attach creates a fresh child manager instead of reusing one bound to
     * the old activity. If the support library lacks that field, the reflection error is rethrown
     * and detach crashes.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picture taps are handled first and always, so enlarged images open even in review mode or
     * before input is enabled. After that the gates apply in order: review mode, the first-second
     * delay, the next-only state, then the ended state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_subject:
                showPic("M");
                break;
            case R.id.iv_content_a:
                showPic("A");
                break;
            case R.id.iv_content_b:
                showPic("B");
                break;
            case R.id.iv_content_c:
                showPic("C");
                break;
            case R.id.iv_content_d:
                showPic("D");
                break;
            case R.id.iv_content_e:
                showPic("E");
                break;
            case R.id.iv_content_f:
                showPic("F");
                break;
            case R.id.iv_content_g:
                showPic("G");
                break;
        }
        if (!flag) {// 不能点击
            return;
        }
        //加载没完成
        if (canAnswerFlag == 0) {
            toastNifty(getActivity(), getString(R.string.err_test_answer_quick));
            return;
        }
        // 只允许点击跳过或下一题
        if (v.getId() != R.id.tv_skip && v.getId() != R.id.tv_next
                && canAnswerFlag == 2) {
            // In state 2 only skip and next get through; a picture tap also reaches this point, so
            // it opens the image and then shows this toast.
            toastNifty(getActivity(), getString(R.string.err_test_answer_next));
            return;
        }
        // State 3 blocks every click, including skip and next.
        if (canAnswerFlag == 3) {
            toastNifty(getActivity(), getString(R.string.err_test_answer_over));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_a:
                // The toggle goes through setChecked, so onCheckedChanged runs and applies the
                // single-choice rule and the marker.
                if (mIconSingleA.getVisibility() == View.VISIBLE) {
                    mIconSingleA.setChecked(!mIconSingleA.isChecked());
                }
                if (mIconMultiA.getVisibility() == View.VISIBLE) {
                    mIconMultiA.setChecked(!mIconMultiA.isChecked());
                }
                break;
            case R.id.rl_b:
                if (mIconSingleB.getVisibility() == View.VISIBLE) {
                    mIconSingleB.setChecked(!mIconSingleB.isChecked());
                }
                if (mIconMultiB.getVisibility() == View.VISIBLE) {
                    mIconMultiB.setChecked(!mIconMultiB.isChecked());
                }
                break;
            case R.id.rl_c:
                if (mIconSingleC.getVisibility() == View.VISIBLE) {
                    mIconSingleC.setChecked(!mIconSingleC.isChecked());
                }
                if (mIconMultiC.getVisibility() == View.VISIBLE) {
                    mIconMultiC.setChecked(!mIconMultiC.isChecked());
                }
                break;
            case R.id.rl_d:
                if (mIconSingleD.getVisibility() == View.VISIBLE) {
                    mIconSingleD.setChecked(!mIconSingleD.isChecked());
                }
                if (mIconMultiD.getVisibility() == View.VISIBLE) {
                    mIconMultiD.setChecked(!mIconMultiD.isChecked());
                }
                break;
            case R.id.rl_e:
                if (mIconSingleE.getVisibility() == View.VISIBLE) {
                    mIconSingleE.setChecked(!mIconSingleE.isChecked());
                }
                if (mIconMultiE.getVisibility() == View.VISIBLE) {
                    mIconMultiE.setChecked(!mIconMultiE.isChecked());
                }
                break;
            case R.id.rl_f:
                if (mIconSingleF.getVisibility() == View.VISIBLE) {
                    mIconSingleF.setChecked(!mIconSingleF.isChecked());
                }
                if (mIconMultiF.getVisibility() == View.VISIBLE) {
                    mIconMultiF.setChecked(!mIconMultiF.isChecked());
                }
                break;
            case R.id.rl_g:
                if (mIconSingleG.getVisibility() == View.VISIBLE) {
                    mIconSingleG.setChecked(!mIconSingleG.isChecked());
                }
                if (mIconMultiG.getVisibility() == View.VISIBLE) {
                    mIconMultiG.setChecked(!mIconMultiG.isChecked());
                }
                break;
            case R.id.tv_skip:// 跳过
                // Skip reports false with no answer; what happens next is up to the listener.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(false, null);
                }
                break;
            case R.id.tv_next:// 下一题
                if (onDialogClickListener != null) {
                    // getAnswer returns null when nothing is checked, which stops next with a
                    // toast instead of sending an empty answer.
                    String ans = getAnswer();// 获取答案
                    if (ans == null) {
                        toastNifty(getActivity(), getString(R.string.err_test_answer_none));
                        return;
                    }
                    onDialogClickListener.onClick(true, ans);
                }
                break;
        }
    }

    /**
     * 显示图片大图
     * @param type
     */
    private void showPic(String type) {
        // Opens the large image only for keys registered in picMap; any other key does nothing.
        if (picMap.size() > 0) {
            if (picMap.containsKey(type)) {
                showImage(picMap.get(type));
            }
        }
    }
    
    /**
     * 获取选中的答案，多选用，分割
     * @return
     */
    public String getAnswer() {
        // Builds a comma-joined string of checked letters from the list that matches the type,
        // looking only at the first answerCount boxes. For example, B and D checked gives "B,D,",
        // trimmed to "B,D". Returns null when no box is checked.
        int count = 0;// 统计有几个被选中
        String answer = "";
        List<CheckBox> ls = null;
        if (sub.getType() == 1) {// 单选
            ls = mSingleList;
        } else if (sub.getType() == 3) {// 多选
            ls = mMultiList;
        }
        for (int i = 0; i < sub.getAnswerCount(); i++) {
            if (ls.get(i).isChecked()) {
                count++;
                answer += (answerStr[i] + ",");
            }
        }
        return count == 0 ? null : answer.substring(0, answer.length() - 1);
    }

    /**
     * 单选时，selId被选中，其他的都要取消选中
     * @param selId
     */
    private void initSingleCheck(int selId) {
        // Unchecking each other single-choice box fires onCheckedChanged for that box, which hides
        // its marker; the box whose id is selId is left as it is.
        for (int i = 0; i < mSingleList.size(); i++) {
            if (mSingleList.get(i).getId() != selId) {
                mSingleList.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each refusal toasts and reverts the box. The revert happens inside this listener, and
        // CompoundButton does not re-broadcast a change made during its own broadcast, so it does
        // not loop.
        if (canAnswerFlag == 0) {
            toastNifty(getActivity(), getString(R.string.err_test_answer_quick));
            buttonView.setChecked(!isChecked);
            return;
        }
        if (canAnswerFlag == 2) {
            toastNifty(getActivity(), getString(R.string.err_test_answer_next));
            buttonView.setChecked(!isChecked);
            return;
        }
        if (canAnswerFlag == 3) {
            toastNifty(getActivity(), getString(R.string.err_test_answer_over));
            buttonView.setChecked(!isChecked);
            return;
        }
        // While answering, an option's mRight image is its selection marker: shown when checked,
        // and INVISIBLE when unchecked so it keeps its layout space.
        switch (buttonView.getId()) {
        // 单选
            case R.id.cb_single_a:
                // Checking a single-choice box clears the others; unchecking it leaves the rest
                // alone, so it is possible for no option to be selected.
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightA.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_a:// 多选
                mRightA.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_b:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightB.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_b:// 多选
                mRightB.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_c:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightC.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_c:// 多选
                mRightC.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_d:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightD.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_d:// 多选
                mRightD.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_e:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightE.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_e:// 多选
                mRightE.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_f:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightF.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_f:// 多选
                mRightF.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_single_g:
                if (isChecked) {// 被选中
                    initSingleCheck(buttonView.getId());
                }
                mRightG.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.cb_multi_g:// 多选
                mRightG.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    /**
     * Receives skip as (false, null) and next as (true, answer) from onClick; while it is null,
     * those buttons do nothing.
     */
    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private HandIn handIn;

    /**
     * Implemented by the hosting activity and called from the hand-in button on the last question.
     */
    public interface HandIn {
        public void handIn();
    }

    /**
     * 结束答题
     * @param type 0=不能点击，1-可以点击，2-不能点击下一步，3=不能点击“交卷、退出”
     */
    public void endAnswer(int type) {
        // Sets the gate read by onClick and onCheckedChanged: 1 allows answering, while 0, 2 and 3
        // refuse it with different messages.
        canAnswerFlag = type;
    }
    
    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        mSubject.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()" + "      {"
                + "          window.imagelistner.openImage(this.src);" + "      }" + "  }" + "})()");
    }
    
    /**
     * Opens ShowWebImage with the URL in the "image" extra; it is called both from view click
     * handlers and from the JavaScript bridge.
     */
    private void showImage(String url) {
        Intent intent = new Intent();
        intent.putExtra("image", url);
        intent.setClass(getActivity(), ShowWebImage.class);
        getActivity().startActivity(intent);
    }
    
    public class JavascriptInterface {

        public JavascriptInterface(Context context) {

        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         * 
         * @param img
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Called by the injected script with the tapped img src; WebView runs bridge calls on
            // its own thread, not the UI thread.
            showImage(img);
        }

    }
    
    /**
     * Turns JavaScript on again at page start and finish, and injects the image-click script after
     * each finished load, since the img elements exist only once the page has loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，添加监听图片的点击js函数
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after every load of the stem, so the click handlers are attached again if the
            // content reloads.
            addImageClickListner();

        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
