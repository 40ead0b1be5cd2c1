/*
 * Runs the chat screen for one question. It loads the question's answers, shows them in a list and
 * lets the user add text, photo and voice messages. Loading is chained: the detail request's
 * success marks every answer as sent, requests the user's resume (which may add a guide row and a
 * profile header) and builds the UI. Each outgoing message is first appended as a pending row,
 * then uploaded or sent, and its status is set through the row index count-1 captured at push
 * time. Shared state ties the parts together: a keyboard height stored per input method sizes the
 * emoji panel; a static Handler receives recorder messages; countingDown carries the remaining
 * seconds shown while recording.
 */
package com.ralvilia.app.ui.disabusenew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.QueChatAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.MyAnimationListener;
import com.ralvilia.app.common.interfaces.MyTextWatcher;
import com.ralvilia.app.common.interfaces.OnMyClickListener;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.recorder.AudioRecordHandler;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.app.ui.mine.ResumeEdit;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.EvaluatePop;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.ask.AnswerQuestionMessage;
import com.ralvilia.generatedAPI.API.ask.EvaluateQuestionMessage;
import com.ralvilia.generatedAPI.API.ask.QuestionDetailViewMessage;
import com.ralvilia.generatedAPI.API.ask.UploadChatFileMessage;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Answer;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Intention;
import com.ralvilia.generatedAPI.API.model.QuestionDetail;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QuestionChat extends BaseActivity {

    @InjectView(R.id.tv_que_title) protected TextView mQueTitle;
    @InjectView(R.id.lv_chat) protected ListView mListview;
    @InjectView(R.id.cb_talk) protected CheckBox mCbTalk;
    @InjectView(R.id.layout_more) protected RelativeLayout mLayoutMore;
    @InjectView(R.id.et_chat_text) protected EmoticonsEditText mEmoEditText;
    @InjectView(R.id.btn_record_voice) protected Button mBtnRecordAudio;
    @InjectView(R.id.ib_emoji) protected ImageButton mIbEmoji;
    @InjectView(R.id.tv_send) protected TextView mSend;
    @InjectView(R.id.ib_image) protected ImageButton mIbImage;
    @InjectView(R.id.emoji_view) protected EmojiView mEmojiView;
    @InjectView(R.id.view_edit) protected View mViewEdit;
    @InjectView(R.id.view_choice) protected View mViewChoice;

    private HeadPop headPop;
    /**
     * MIN_VALUE marks that no layout has been measured yet. The first global layout stores the
     * container's bottom edge here as the baseline with no keyboard showing.
     */
    int rootBottom = Integer.MIN_VALUE;
    /**
     * Zero means the keyboard height is not yet known. Otherwise it holds the height in pixels,
     * loaded from preferences or measured, and it is used to size the emoji panel.
     */
    int keyboardHeight = 0;
    /**
     * The current input method id, used as the preference key. Each keyboard therefore keeps its
     * own measured height.
     */
    private String currentInputMethod;

    /**
     * A fresh recorder and thread are created on each press of the record button.
     */
    private Thread audioRecorderThread = null;
    private Dialog soundVolumeDialog = null;
    private ImageView soundVolumeImg = null;
    private TextView soundVolumeText = null;

    /**
     * y1 holds the Y position where the record press began, and y2 the latest Y position.
     */
    protected float x1;
    protected float x2;
    protected float y1;
    protected float y2 = 0;


    /**
     * Upward drag distance in pixels that switches recording into cancel mode. For example, a
     * press at y=400 that moves to y=300 gives 100 > 90, so the recording is cancelled on release.
     */
    final int MOVE_DISTANCE = 90;
    /**
     * True while the finger is beyond the cancel distance. Volume and countdown messages then
     * leave the cancel hint on screen.
     */
    boolean isRecordingAndMove;

    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private SensorEventListener sensorListener = null;

    private QueChatAdapter qcAdapter;
    /**
     * Divides currentTimeMillis to give created_at in seconds.
     */
    private static int MILLI_SECOND = 1000;
    //音墙管理----------------------------------------------------------
    private AudioRecordHandler audioRecorderInstance = null;
    /**
     * File path of the current recording, replaced on each press. Handler cases 1 and 4 read it to
     * build the message.
     */
    private String audioSavePath = null;
    private QuestionDetail questionDetail = null;

    private QuestionInfo.Question question = null;
    /**
     * -1 means no countdown is active. Otherwise it holds the seconds left, set by handler message
     * 5 and reset to -1 when a recording ends or is sent.
     */
    private volatile int countingDown = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dis_new_question_chat);

        // Fields must be injected before any request callback touches the views.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The starting intent must carry the question under the class's simple name. Its id is
        // used immediately, so a missing extra fails here.
        question = (QuestionInfo.Question)getIntent().getSerializableExtra(QuestionInfo.Question.class.getSimpleName());
        // May be null. addHeader treats null the same as false.
        final Boolean canSeeProfile = (Boolean)getIntent().getSerializableExtra("can_see_profile");
        QuestionDetailViewMessage message = new QuestionDetailViewMessage(question.getId());
        BaseManager.postRequest(message, new BaseResultReceiver<QuestionDetailViewMessage>(this) {
            @Override public void onSuccess(QuestionDetailViewMessage result) {
                questionDetail = result.getQuestionDetail();
                // Answers from the server are already delivered, so they are marked SUCCESS, which
                // keeps the progress and retry indicators hidden.
                for (Answer answer : questionDetail.getAnswers()) {
                    answer.setStatus(QueChatAdapter.SUCCESS);
                }
                // The resume request is posted before initView runs. Its callback uses qcAdapter,
                // which initView creates.
                addElectronicResume(canSeeProfile);
                initView();
            }
        });

    }

    /**
     * Order matters: initSoftInputMethod loads keyboardHeight before initListBody sizes the panel
     * from it. The handler and the volume dialog must exist before the first record press.
     */
    private void initView() {
        initSoftInputMethod();
        initHeader();
        initFooter();//如果结束底部出现查看评论
        initListBody();
        initAudioHandler();
        initAudioSensor();
        initSoundVolumeDlg();
    }

    private void initHeader() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "解惑", null);

        setHeaderListener(UIHelper.finish(this), null);
        //设置问题标题
        if (StringUtils.isEmptyOrNull(question.getTitle())) {
            mQueTitle.setVisibility(View.GONE);
        } else {
            UIHelper.setText(mQueTitle, "问题：", question.getTitle());
        }
    }

    private void addElectronicResume(final Boolean canSeeProfile) {
        MyResumeMessage message = new MyResumeMessage();
        BaseManager.postRequest(message, new BaseResultReceiver<MyResumeMessage>(this) {
            @Override public void onSuccess(MyResumeMessage result) {
                // The guide row is inserted first, then the header is added. This applies only if
                // the resume request succeeds.
                addSystemGuide(result.getResume().getIntention());
                addHeader(result, canSeeProfile);
            }
        });
    }

    /**
     * Inserts a local prompt row asking the user to fill in job intention. It goes just before the
     * first answer that has an answer_uid. For example, answers [a, b, reply, c] put the prompt at
     * index 2. The prompt's tap handler opens ResumeEdit on the target-job section with the
     * current intention.
     */
    private void addSystemGuide(final Intention intention) {
        if (!isNeedSystemGuide(intention)) {
            return;
        }
        List<Answer> answers = questionDetail.getAnswers();
        // Defaults to the list size, so with no such answer the prompt is appended at the end.
        int hrReplyPosition = answers.size();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getAnswer_uid() != null) {
                hrReplyPosition = i;
                break;
            }
        }
        Answer answer = new Answer();
        answer.setContent("让导师更加了解你才能做出更好的点评意见，去填写下求职意向吧.");
        answer.setMsg_type(0);
        answer.setCreated_at(System.currentTimeMillis() / MILLI_SECOND);
        // The row is inserted into questionDetail's answer list, and notifyDataSetChanged then
        // refreshes the list.
        answers.add(hrReplyPosition, answer);
        qcAdapter.setEditJobIntention(new QueChatAdapter.EditJobIntention() {
            @Override public void click() {
                Intent intent = new Intent(QuestionChat.this, ResumeEdit.class);
                intent.putExtra("resume_type", ResumeEdit.Type.TargetJob);
                intent.putExtra("resume_item", intention);
                intent.putExtra("resume_edit_text", "求职意向");
                startActivity(intent);
            }
        });
        qcAdapter.notifyDataSetChanged();
    }

    /**
     * The guide is needed when any one of job type, first wish city or wished post is empty.
     */
    private boolean isNeedSystemGuide(Intention intention) {
        return StringUtils.isEmpty(intention.getJob_type()) || StringUtils.isEmpty(intention.getFirst_wish_city()) || StringUtils.isEmpty(
                intention.getWish_post());
    }

    /**
     * Builds a tappable profile header from the resume. It shows the real name, or the user name
     * when the real name is empty, the completion rate, the first education entry's school and,
     * when cached user info exists, the avatar. Tapping it opens ResumeDetail.
     */
    private void addHeader(MyResumeMessage result, Boolean canSeeProfile) {
        final Resume resume = result.getResume();

        RelativeLayout view = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.dis_new_chat_list_header, null);
        ImageView mLogo = (ImageView)view.findViewById(R.id.iv_avatar);
        TextView name = (TextView)view.findViewById(R.id.tv_name);
        TextView sex = (TextView)view.findViewById(R.id.sex);
        TextView school = (TextView)view.findViewById(R.id.school);
        TextView comletion = (TextView)view.findViewById(R.id.comletion);
        comletion.setText("简历完整度 " + resume.getResume_finish_rate() + "%");
        UserIndexInfo userIndexInfo = (UserIndexInfo)globalCache.getAsObject("");
        if (userIndexInfo != null) {
            UserIndexInfo.UserInfo userInfo = userIndexInfo.getUserInfo();
            ImgLoader.display(mLogo, userInfo.getMyPhoto());
        }
        name.setText((StringUtils.isEmpty(resume.getReal_name())) ? resume.getUser_name() : resume.getReal_name());
        // Any sex value other than male is shown as female.
        sex.setText(Sex.SexMale.equals(resume.getSex()) ? "男" : "女");
        if (resume.getEdu_experiences() != null && resume.getEdu_experiences().size() > 0) {
            EduExp exp = resume.getEdu_experiences().get(0);
            school.setText(exp.getSchool_name());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(QuestionChat.this, ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(QuestionChat.this, 1);
            }
        });
        // The header is added only when the caller allowed the profile and the adapter exists. The
        // adapter is detached and reattached around addHeaderView because older ListView versions
        // accept header views only before an adapter is set.
        if (qcAdapter != null && canSeeProfile != null && canSeeProfile) {
            mListview.setAdapter(null);
            mListview.addHeaderView(view);
            mListview.setAdapter(qcAdapter);

            // Scrolls to the newest row unless the question is marked successful.
            if (!question.isSuccess()) {
                mListview.setSelection(qcAdapter.getCount());
            }
        }
    }

    /**
     * Picks one of three bottom states. A positive score shows the rating footer and hides both
     * bars. A reply that is not yet scored shows the choice bar (continue or evaluate). Otherwise
     * the text input bar is shown.
     */
    private void initFooter() {
        if (questionDetail.getScore().intValue() > 0) {
            initListFooter(questionDetail.getScore());
            mViewChoice.setVisibility(View.GONE);
            mViewEdit.setVisibility(View.GONE);
        } else if (questionDetail.isIs_hr_reply()) {
            mViewChoice.setVisibility(View.VISIBLE);
            mViewEdit.setVisibility(View.GONE);
        } else {
            mViewChoice.setVisibility(View.GONE);
            mViewEdit.setVisibility(View.VISIBLE);
        }
    }

    //底部显示导师头像和评分
    private void initListFooter(int score) {
        // Appends a footer with the answerer's avatar and star rating. It also runs after a new
        // evaluation, taking the score just chosen. The adapter is set again and the list scrolled
        // to the end so the footer comes into view.
        View view = LayoutInflater.from(this).inflate(R.layout.dis_new_chat_list_foot, null);
        ImageView mLogo = (ImageView)view.findViewById(R.id.iv_logo);
        RatingBar mEva = (RatingBar)view.findViewById(R.id.rb_eva);
        if (!StringUtils.isEmptyOrNull(questionDetail.getAvatar_url())) {
            ImageLoader.getInstance().displayImage(questionDetail.getAvatar_url(), mLogo);
        }
        mEva.setRating(score);
        mListview.addFooterView(view);
        if (qcAdapter != null) {
            mListview.setAdapter(qcAdapter);
            mListview.setSelection(qcAdapter.getCount());
        }
    }

    private void initListBody() {
        // The adapter is created from the loaded detail. Every later pushMsg, changeStatus and
        // getItem call goes through it.
        qcAdapter = new QueChatAdapter(this, questionDetail);

        // Retry removes the failed row and pushes a fresh copy at the end. The resend is then tied
        // to its new index, count-1. A row that still holds its local path has the file uploaded
        // again; a photo row already holding its URL is only sent again. Audio keeps its original
        // length.
        qcAdapter.setOnInViewClickListener(R.id.tv_retry, new BaseListAdapter.OnInternalClickListener() {
            @Override public void OnClickListener(View parentV, View v, Integer position, Object values) {
                //消息重发
                Answer ans = (Answer)qcAdapter.getItem(position);
                qcAdapter.remove(position);
                switch (ans.getMsg_type()) {
                    case QueChatAdapter.ANSWER_TYPE_TEXT:
                        pushMsg(QueChatAdapter.ANSWER_TYPE_TEXT, ans.getContent(), "0");
                        sendMsg(qcAdapter.getCount() - 1, QueChatAdapter.ANSWER_TYPE_TEXT, ans.getContent(), "");
                        break;
                    case QueChatAdapter.ANSWER_TYPE_PHOTO:
                        File protraitFile = new File(ans.getContent());
                        pushMsg(QueChatAdapter.ANSWER_TYPE_PHOTO, ans.getContent(), "0");
                        if (protraitFile.exists()) {
                            // A retried local photo is uploaded from its original path. Newly
                            // picked photos are uploaded from a compressed copy instead.
                            sendChatFile(protraitFile, 0, qcAdapter.getCount() - 1, 0);
                        } else {
                            sendMsg(qcAdapter.getCount() - 1, QueChatAdapter.ANSWER_TYPE_PHOTO, ans.getContent(), "0");
                        }
                        break;
                    case QueChatAdapter.ANSWER_TYPE_AUDIO:
                        File audioFile = new File(ans.getContent());
                        pushMsg(QueChatAdapter.ANSWER_TYPE_AUDIO, ans.getContent(), ans.getMsg_seconds() + "");
                        sendChatFile(audioFile, 1, qcAdapter.getCount() - 1, ans.getMsg_seconds());
                        break;
                }
            }
        });
        mListview.setAdapter(qcAdapter);
        // Starts in text mode. CompoundButton notifies only on a real change, so this fires
        // changeInputMode only if the box was checked.
        mCbTalk.setChecked(false);
        mLayoutMore = (RelativeLayout)findViewById(R.id.layout_more);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mLayoutMore.getLayoutParams();
        // With a known keyboard height, the emoji panel takes the same height, so switching
        // between panel and keyboard keeps the input bar in place. With zero, the layout's own
        // height stays.
        if (keyboardHeight > 0) {
            params.height = keyboardHeight;
            mLayoutMore.setLayoutParams(params);
        }
        //表情编辑状态隐藏
        mEmoEditText.setOnFocusChangeListener(msgEditOnFocusChangeListener);
        mEmoEditText.addTextChangedListener(testchangeListener);
        mEmojiView.init(mEmoEditText);
        mBtnRecordAudio.setText("按住\t说话");
        // Watches every layout of the chat container to measure the keyboard height, see
        // onGlobalLayoutListener.
        findViewById(R.id.rl_chat_container).getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // A scored conversation opens at the top. Any other conversation opens at the newest row.
        if (questionDetail.getScore().intValue() > 0) {
            mListview.setSelection(0);
        } else {
            mListview.setSelection(qcAdapter.getCount());
        }
    }

    /**
     * When the text field gains focus, an unknown keyboard height means the panel cannot line up
     * with the keyboard, so it is hidden. A known height switches the window back to resize mode
     * so the keyboard pushes the content up.
     */
    private final View.OnFocusChangeListener msgEditOnFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (keyboardHeight == 0) {
                    mLayoutMore.setVisibility(View.GONE);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }
    };

    /**
     * Toggles between the emoji panel and the keyboard. With a known keyboard height the window is
     * set not to resize, so the keyboard opening or closing does not move the bar while the panel
     * fills the same space. If the panel is showing, focus returns to the text field and the
     * keyboard is toggled. The panel stays behind the keyboard unless the height is unknown. If
     * the panel is hidden, it is shown and the keyboard is closed.
     */
    @OnClick(R.id.ib_emoji) void showEmoji() {
        if (keyboardHeight != 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (mLayoutMore.getVisibility() == View.VISIBLE) {
            if (!mEmoEditText.hasFocus()) {
                mEmoEditText.requestFocus();
            }
            imm.toggleSoftInputFromWindow(mEmoEditText.getWindowToken(), 1, 0);
            if (keyboardHeight == 0) {
                mLayoutMore.setVisibility(View.GONE);
            }
        } else if (mLayoutMore.getVisibility() == View.GONE) {
            mLayoutMore.setVisibility(View.VISIBLE);
            imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
        }
    }

    /**
     * Closes the panel and the keyboard, then opens the image source popup. Chosen images come
     * back as a SelectEvent of type QuestionChat, handled by onEventMainThread.
     */
    @OnClick(R.id.ib_image) void showImage(View view) {
        if (mLayoutMore.getVisibility() == View.VISIBLE) {
            mLayoutMore.setVisibility(View.GONE);
        }
        imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
        headPop = new HeadPop(this, view, 5, SelectEvent.Type.QuestionChat);
    }

    /**
     * Ignores an empty field. The text is pushed as a pending row and sent with that row's index.
     * Clearing the field then fires the text watcher, which swaps the send button back to the
     * image button.
     */
    @OnClick(R.id.tv_send) void sendMsg() {
        String content = mEmoEditText.getText().toString();
        if (content.length() < 1) {
            return;
        }
        pushMsg(QueChatAdapter.ANSWER_TYPE_TEXT, content, "0");
        sendMsg(qcAdapter.getCount() - 1, 0, content, "");
        mEmoEditText.setText("");
        imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
    }

    /**
     * Left continues the chat: the choice bar slides down, and once that animation ends the edit
     * bar slides up. Right opens an evaluation popup whose first callback argument is the chosen
     * score.
     */
    @OnClick({ R.id.rl_choice_left, R.id.rl_choice_right }) void choice(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_left:
                Animation mHideAction = createHideAnim();
                mHideAction.setAnimationListener(new MyAnimationListener() {
                    @Override public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        mViewChoice.setVisibility(View.GONE);
                        Animation mShowAction = createShowAnim();
                        mViewEdit.startAnimation(mShowAction);
                        mViewEdit.setVisibility(View.VISIBLE);
                    }
                });
                mViewChoice.startAnimation(mHideAction);
                break;
            case R.id.rl_choice_right:
                EvaluatePop evaluatePop = new EvaluatePop(this, v);
                evaluatePop.setOnMyClickListener(new OnMyClickListener() {
                    @Override public void onClick(Object... args) {
                        evaluateQuestion(args[0].toString());
                    }
                });
                break;
        }
    }

    private void evaluateQuestion(final String scoreStr) {
        startProgressDialog("数据提交中", false);
        // The score string must parse as a long, or Long.valueOf throws before any request is
        // made.
        EvaluateQuestionMessage msg = new EvaluateQuestionMessage(Long.valueOf(scoreStr), (long) question.getId());
        BaseManager.postRequest(msg, new BaseResultReceiver<EvaluateQuestionMessage>(this) {
            @Override public void onSuccess(EvaluateQuestionMessage result) {
                stopProgressDialog();
                Animation mHideAction = createHideAnim();
                // The footer is added only after the hide animation ends, so the bar leaves the
                // screen before the rating appears.
                mHideAction.setAnimationListener(new MyAnimationListener() {
                    @Override public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        mViewChoice.setVisibility(View.GONE);
                        initListFooter(Integer.valueOf(scoreStr));
                    }
                });
                mViewChoice.startAnimation(mHideAction);
            }

            @Override public void onError(ErrorCode code, String message) {
                // The progress dialog is closed before the base error handling runs.
                stopProgressDialog();
                super.onError(code, message);
            }
        });
    }

    /**
     * Posts one answer to the question and sets the row at position to SUCCESS or FAIL, and FAIL
     * shows the retry control. msgSecond must be digits to count. For example, "7" gives 7
     * seconds, while "" or any non-numeric text gives 0. position has to still index the same row
     * when the reply arrives.
     */
    private void sendMsg(final int position, int msgType, String content, String msgSecond) {
        int second = 0;
        if (StringUtils.isNumeric(msgSecond)) {
            second = Integer.valueOf(msgSecond);
        }
        AnswerQuestionMessage msg = new AnswerQuestionMessage((long) question.getId(), content, msgType, second);
        BaseManager.postRequest(msg, new BaseResultReceiver<AnswerQuestionMessage>(this) {
            @Override public void onSuccess(AnswerQuestionMessage result) {
                mListview.setSelection(qcAdapter.getCount() - 1);
                qcAdapter.changeStatus(QueChatAdapter.SUCCESS, position);
            }

            @Override public void onError(ErrorCode code, String message) {
                qcAdapter.changeStatus(QueChatAdapter.FAIL, position);
                publishError(message);
            }
        });
    }

    /**
     * Checked means voice mode: the panel and keyboard close and the hold-to-talk button replaces
     * the text field and emoji button. Unchecked restores text mode and focuses the field.
     */
    @OnCheckedChanged(R.id.cb_talk) void changeInputMode(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (mLayoutMore.getVisibility() == View.VISIBLE) {
                mLayoutMore.setVisibility(View.GONE);
            }
            imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
            mBtnRecordAudio.setVisibility(View.VISIBLE);
            mEmoEditText.setVisibility(View.GONE);
            mIbEmoji.setVisibility(View.GONE);
        } else {
            if (mLayoutMore.getVisibility() != View.VISIBLE) {
                mLayoutMore.setVisibility(View.GONE);
            }
            mBtnRecordAudio.setVisibility(View.GONE);
            mEmoEditText.setVisibility(View.VISIBLE);
            mIbEmoji.setVisibility(View.VISIBLE);
            mEmoEditText.requestFocus();
        }
    }

    /**
     * On finger up in the text field, the panel is closed and resize mode restored. Returning
     * false lets the field handle the touch itself, including showing the keyboard.
     */
    @OnTouch(R.id.et_chat_text) boolean hideEmojiLayout(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mLayoutMore.getVisibility() == View.VISIBLE) {
                mLayoutMore.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return false;
    }

    /**
     * A touch down on the list dismisses the panel and keyboard and clears focus. Returning false
     * keeps list scrolling working.
     */
    @OnTouch(R.id.lv_chat) boolean hideEmoji(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mEmoEditText.clearFocus();
            if (mLayoutMore.getVisibility() == View.VISIBLE) {
                mLayoutMore.setVisibility(View.GONE);
            }
            imm.hideSoftInputFromWindow(mEmoEditText.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Drives the whole press-to-talk gesture. Down starts a new recorder thread writing to a fresh
     * path and shows the volume dialog. Move switches between recording and cancel states by drag
     * distance. Up or cancel stops recording and closes the dialog. Only an ACTION_UP within the
     * distance sends, and only for lengths from 0.5 s up to but not including 60 s, handed to
     * uiHandler as message 1. Shorter clips show a toast. Returning false leaves normal button
     * handling intact.
     */
    @OnTouch(R.id.btn_record_voice) boolean recordVoice(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { //按下
            mBtnRecordAudio.setText("松开\t结束");
            isRecordingAndMove = false;
            // Any playing message audio is stopped so it does not mix into the recording.
            if (AudioPlayerHandler.getInstance().isPlaying()) {
                AudioPlayerHandler.getInstance().stopPlayer();
            }
            y1 = event.getY();
            mBtnRecordAudio.setBackgroundResource(R.drawable.bg_dis_chat_press_voice_pre);
            soundVolumeImg.setBackgroundResource(R.drawable.ic_qaa_ask_recording_v1);
            soundVolumeImg.setVisibility(View.VISIBLE);
            if (countingDown == -1) {
                soundVolumeText.setText(getString(R.string.qaa_voice_up));
            } else {
                soundVolumeText.setText("还可以说" + String.valueOf(countingDown) + "秒");
            }
            soundVolumeText.setBackgroundResource(0);
            soundVolumeDialog.show();
            // A new path is taken on every press, so each recording goes to its own file.
            audioSavePath = FileUtils.getAudioSavePath(null);
            audioRecorderInstance = new AudioRecordHandler(audioSavePath, AudioRecordHandler.ActivityType.NEWCHAT);
            audioRecorderThread = new Thread(audioRecorderInstance);
            // Recording is flagged on before the thread starts running.
            audioRecorderInstance.setRecording(true);
            audioRecorderThread.start();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            y2 = event.getY();
            if (y1 - y2 > MOVE_DISTANCE) {
                isRecordingAndMove = true;
                soundVolumeImg.setBackgroundResource(R.drawable.ic_qaa_ask_record_cancel);
                soundVolumeText.setText(getString(R.string.qaa_voice_up_cancel));
                soundVolumeText.setBackgroundResource(0);
                // The background is first cleared, then set to the red cancel style.
                soundVolumeText.setBackgroundResource(R.drawable.rect_ff0000_0_0);
            } else {
                isRecordingAndMove = false;
                soundVolumeImg.setBackgroundResource(R.drawable.ic_qaa_ask_recording_v1);
                if (countingDown == -1) {
                    soundVolumeText.setText(getString(R.string.qaa_voice_up));
                } else {
                    soundVolumeText.setText("还可以说" + String.valueOf(countingDown) + "秒");
                }
                soundVolumeText.setBackgroundResource(0);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { //松开手指
            mBtnRecordAudio.setText("按住\t说话");
            y2 = event.getY();
            if (audioRecorderInstance.isRecording()) {
                audioRecorderInstance.setRecording(false);
            }
            if (soundVolumeDialog.isShowing()) {
                soundVolumeDialog.dismiss();
            }
            mBtnRecordAudio.setBackgroundResource(R.drawable.bg_dis_chat_press_voice_nor);
            //防止超过最大值 声音会消失
            if (event.getAction() == MotionEvent.ACTION_UP && y1 - y2 <= MOVE_DISTANCE) {
                if (audioRecorderInstance.getRecordTime() >= 0.5) {
                    if (audioRecorderInstance.getRecordTime() < 60.0f) {
                        Message msg = uiHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = audioRecorderInstance.getRecordTime();
                        uiHandler.sendMessage(msg);
                    }
                } else {
                    toast("录音时间太短");
                }
            }
            // Clears the countdown so the next press shows the normal hint.
            countingDown = -1;
        }
        return false;
    }

    //音墙管理----------------------------------------------------------

    private void pushMsg(int type, String content, String seconds) {
        Answer newAns = new Answer();
        newAns.setContent(content);
        newAns.setMsg_seconds(Integer.valueOf(seconds));
        newAns.setMsg_type(type);
        newAns.setCreated_at(System.currentTimeMillis() / MILLI_SECOND);
        newAns.setUser_id(questionDetail.getUser_id());
        newAns.setStatus(QueChatAdapter.PROGRESS);
        qcAdapter.add(newAns);
        mListview.setSelection(qcAdapter.getCount());
    }

    /**
     * Static so the recorder can reach the screen through getUiHandler. initView replaces it each
     * time. Codes: 1 sends a finished clip with its float length, 3 updates the volume image, 4
     * ends a recording at the maximum, 5 updates the countdown seconds.
     */
    private static Handler uiHandler = null;

    public static Handler getUiHandler() {
        return uiHandler;
    }

    protected void initAudioHandler() {
        uiHandler = new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        float audioLen = (float)msg.obj;
                        File audioFile = new File(audioSavePath);
                        // Rounds the length up to whole seconds by adding 0.99 and truncating. For
                        // example, 3.2 gives 4.19 and so 4, and 3.0 gives 3.99 and so 3.
                        int second = (int)(audioLen + 0.99);
                        pushMsg(QueChatAdapter.ANSWER_TYPE_AUDIO, audioSavePath, second + "");
                        sendChatFile(audioFile, 1, qcAdapter.getCount() - 1, second);
                        countingDown = -1;
                        break;
                    }
                    case 3:
                        if (!isRecordingAndMove) {
                            UIHelper.onReceiveMaxVolume((Integer)msg.obj, soundVolumeImg, R.drawable.ic_qaa_ask_recording_v1);
                        }
                        break;
                    case 4: {
                        //音频录制最大值
                        try {
                            if (audioRecorderInstance.isRecording()) {
                                audioRecorderInstance.setRecording(false);
                            }
                            if (soundVolumeDialog.isShowing()) {
                                soundVolumeDialog.dismiss();
                            }
                            mBtnRecordAudio.setBackgroundResource(R.drawable.bg_dis_chat_press_voice_nor);
                            mBtnRecordAudio.setText("按住\t说话");
                            audioRecorderInstance.setRecordTime(60);
                        } catch (Exception e) {
                        }
                        float audioLen = audioRecorderInstance.getRecordTime();
                        File audioFile = new File(audioSavePath);
                        int second = (int)(audioLen + 0.99);
                        pushMsg(QueChatAdapter.ANSWER_TYPE_AUDIO, audioSavePath, second + "");
                        sendChatFile(audioFile, 1, qcAdapter.getCount() - 1, second);
                        countingDown = -1;
                        break;
                    }
                    case 5:
                        // The countdown is stored even in cancel mode, and only the text update is
                        // skipped there.
                        countingDown = (int)msg.obj;
                        if (!isRecordingAndMove) {
                            soundVolumeText.setText("还可以说" + String.valueOf(countingDown) + "秒");
                        }
                        break;
                }
            }
        };
    }

    //初始化距离传感器监听器
    private void initAudioSensor() {
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorListener = new SensorEventListener() {
            @Override public void onSensorChanged(SensorEvent event) {
                try {
                    if (AudioPlayerHandler.getInstance().isPlaying()) {
                        float range = event.values[0];
                        if (sensor != null && range == sensor.getMaximumRange()) {
                            AudioPlayerHandler.getInstance().setAudioMode(AudioManager.MODE_NORMAL, QuestionChat.this);
                        } else {
                            AudioPlayerHandler.getInstance().setAudioMode(AudioManager.MODE_IN_CALL, QuestionChat.this);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * A full-screen, titleless dialog whose image and hint text are used by recordVoice and the
     * handler. It must be built before the first record press.
     */
    private void initSoundVolumeDlg() {
        soundVolumeDialog = new Dialog(this, R.style.SoundVolumeStyle);
        soundVolumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        soundVolumeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        soundVolumeDialog.setContentView(R.layout.dis_new_voice);
        soundVolumeDialog.setCanceledOnTouchOutside(true);
        soundVolumeDialog.findViewById(R.id.rl_horn).setVisibility(View.VISIBLE);
        soundVolumeImg = (ImageView)soundVolumeDialog.findViewById(R.id.iv_horn);
        soundVolumeText = (TextView)soundVolumeDialog.findViewById(R.id.tv_horn_hint);
    }

    /**
     * Loads the stored keyboard height for the active input method. It defaults to 0 (unknown) for
     * a method not yet measured.
     */
    private void initSoftInputMethod() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        currentInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        keyboardHeight = getSharedPreferences("systemconfig.ini", Context.MODE_PRIVATE).getInt(currentInputMethod, 0);
    }

    /**
     * EventBus calls this on the main thread. Each picked image is pushed as a row showing its
     * original path. A copy is then compressed to a randomly named JPEG at quality 85 in the cache
     * folder and uploaded. Each upload is tied to the row it just pushed.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.QuestionChat) {
            List<ImageItem> itemList = event.getList();
            if (itemList != null && itemList.size() > 0) {
                for (ImageItem item : itemList) {
                    pushMsg(QueChatAdapter.ANSWER_TYPE_PHOTO, item.getImagePath(), 0 + "");
                    AppContext context = AppContext.getInstance();
                    File tempFolder = context.getCacheDir();
                    File compressedImage = new File(tempFolder, UUID.randomUUID().toString() + ".jpg");

                    PictureUtil.compressImage(item.getImagePath(), compressedImage.getAbsolutePath(), 85);
                    sendChatFile(compressedImage, 0, qcAdapter.getCount() - 1, 0);
                }
            }
        }
    }

    /**
     * Uploads a file, type 0 for photo and 1 for audio, then sends its returned URL as the answer
     * for the row at position. A photo row's content is replaced by the URL. An audio row keeps
     * its local path. A failed upload marks the row FAIL, so retry can upload it again.
     */
    private void sendChatFile(File file, final int type, final int position, final int second) {
        UploadChatFileMessage msg = new UploadChatFileMessage(file, file, type);

        BaseManager.postRequest(msg, new BaseResultReceiver<UploadChatFileMessage>(this) {
            @Override public void onSuccess(UploadChatFileMessage result) {
                if (type == 0) {
                    ((Answer)qcAdapter.getItem(position)).setContent(result.getFileUrl());
                    qcAdapter.notifyDataSetChanged();
                }
                int msgType = type == 0 ? QueChatAdapter.ANSWER_TYPE_PHOTO : QueChatAdapter.ANSWER_TYPE_AUDIO;
                // second is passed as text because sendMsg parses it with the numeric check.
                sendMsg(position, msgType, result.getFileUrl(), second + "");
            }

            @Override public void onError(ErrorCode code, String message) {
                qcAdapter.changeStatus(QueChatAdapter.FAIL, position);
                super.onError(code, message);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reads the capture URI saved in preferences and resolves it to a file path. It
                // then reposts it as a one-item SelectEvent, so a captured photo follows the same
                // path as picked images.
                case 241:
                    SPreferences sPreferences = new SPreferences(this);
                    Uri source = Uri.parse(sPreferences.getSp().getString("origUri", null));
                    String absolutePath = ImageUtils.getImageAbsolutePath(this, source);
                    List<ImageItem> itemList = new ArrayList<>();
                    ImageItem camera = new ImageItem();
                    camera.setImagePath(absolutePath);
                    itemList.add(camera);
                    EventBus.getDefault().post(new SelectEvent(itemList, SelectEvent.Type.QuestionChat));
                    break;
            }
        }
    }

    /**
     * Slides a view up from one parent height below to its place over 300 ms, decelerating.
     */
    private Animation createShowAnim() {
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                                       Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setDuration(300);
        return mShowAction;
    }

    /**
     * Slides a view from its place down by one parent height over 300 ms, accelerating.
     */
    private Animation createHideAnim() {
        Animation mHideAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                                       Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        mHideAction.setInterpolator(new AccelerateInterpolator());
        mHideAction.setDuration(300);
        return mHideAction;
    }

    /**
     * Swaps the send button in and the image button out as soon as text exists, and back when the
     * field empties. The visibility checks keep further typing from restarting the scale
     * animations.
     */
    private final TextWatcher testchangeListener = new MyTextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            Animation animIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animIn.setDuration(300);
            Animation animOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animOut.setDuration(300);
            if (s.length() > 0) {
                if (mSend.getVisibility() != View.VISIBLE) {
                    mSend.setVisibility(View.VISIBLE);
                    mIbImage.setVisibility(View.INVISIBLE);
                    mSend.setAnimation(animIn);
                    mIbImage.setAnimation(animOut);
                }
            } else {
                if (mSend.getVisibility() != View.INVISIBLE) {
                    mSend.setVisibility(View.INVISIBLE);
                    mSend.setAnimation(animOut);
                    mIbImage.setVisibility(View.VISIBLE);
                    mIbImage.setAnimation(animIn);
                }
            }
        }
    };

    /**
     * The first layout records the container's bottom edge as the baseline, which assumes the
     * keyboard is closed then. Any later, shorter bottom edge counts as the keyboard. For example,
     * 1800 then 1100 gives 700 px, stored under the current input method and written into the
     * panel's layout params.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
            RelativeLayout baseRoot = (RelativeLayout)findViewById(R.id.rl_chat_container);
            Rect r = new Rect();

            baseRoot.getGlobalVisibleRect(r);
            if (rootBottom == Integer.MIN_VALUE) {
                rootBottom = r.bottom;
            } else if (r.bottom < rootBottom) {
                keyboardHeight = rootBottom - r.bottom;
                SharedPreferences sharedPreferences = getSharedPreferences("systemconfig.ini", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putInt(currentInputMethod, keyboardHeight);
                editor.commit();
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)mLayoutMore.getLayoutParams();

                params1.height = keyboardHeight;
            }
        }
    };

    @Override public void onResume() {
        super.onResume();
        // Analytics page timing starts here under "qaa_chat" and ends in onPause.
        MobclickAgent.onPageStart("qaa_chat");
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("qaa_chat");
        // Playback is stopped when the screen is paused, so audio does not continue in the
        // background.
        AudioPlayerHandler handle = AudioPlayerHandler.getInstance();
        if (handle != null && handle.isPlaying()) {
            handle.stopPlayer();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and the sensor registration from
        // initAudioSensor.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open emoji panel and consumes the key. Otherwise the screen finishes with
        // its exit transition, and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLayoutMore.getVisibility() == View.VISIBLE) {
                mLayoutMore.setVisibility(View.GONE);
                return true;
            } else {
                finish();
                UIHelper.myTransitionShow(this, 2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
