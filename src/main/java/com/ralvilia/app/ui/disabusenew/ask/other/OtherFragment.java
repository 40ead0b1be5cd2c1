/*
 * Shows the ask-a-question screen: a text box, an attach-resume checkbox, a send button, and a
 * view where stored general questions scroll past as moving comments. onCreateView requests those
 * questions, whose reply lands in the view model's danmaku subject, and findViews prepares the
 * comment view empty. onResume subscribes to that subject and, once a non-empty list arrives,
 * starts AsyncAddTask on a Timer thread, which feeds one question every two seconds into
 * addDanmaku. Sending posts the question and, on success, opens the chat screen with request code
 * 12, whose return closes the host activity. onPause stops the task and subscriptions, and
 * onDestroy releases the comment view.
 */
package com.ralvilia.app.ui.disabusenew.ask.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.QuestionInfo;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.disabusenew.QuestionChat;
import com.ralvilia.app.ui.disabusenew.ask.common.AlertDialogFragment;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.generatedAPI.API.ask.CreateAskMessage;
import com.ralvilia.generatedAPI.API.ask.GetGeneralQuestionsByTypeMessage;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.danmaku.util.SystemClock;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OtherFragment extends AlertDialogFragment implements Serializable {

    OtherViewHolder viewHolder;
    /**
     * Lives across pause and resume, so the question list fetched once in onCreateView is replayed
     * to each new subscription made in onResume.
     */
    OtherViewModel model = new OtherViewModel();
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Replaced in the danmaku callback because onPause cancels it, and a cancelled Timer cannot
     * schedule new tasks.
     */
    Timer timer = new Timer();
    /**
     * Null until the first non-empty question list arrives, which is why onPause checks it before
     * cancelling.
     */
    AsyncAddTask addTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View disabuseOther = inflater.inflate(R.layout.disabuse_extension_other, container, false);
        viewHolder = new OtherViewHolder(getActivity(), disabuseOther);
        model.getHeader().setTitle("提问");
        model.getHeader().setLeftIcon("drawable://2130838956");
        initData();
        // findViews sets mContext, which addDanmaku needs; running it here keeps it ahead of
        // onResume, where the feed starts.
        findViews();
        return disabuseOther;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("discovery_other_fragment");
        // Bound on every resume and unbound in onPause, like the subscriptions below, which are
        // all added here and cleared there.
        viewHolder.bindViewModel(model);

        subscriptions.add(RxView.clicks(viewHolder.getMyResume()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getSend()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "discovery_disabuse_ask_send_button");
                sendConsultMessage();
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));

        // The subject replays its latest value on subscribe. The initial empty bean is dropped by
        // the size check, while a list loaded earlier restarts the feed after each resume.
        subscriptions.add(model.getDanmaku().subscribe(new Action1<DanmakuBean>() {
            @Override
            public void call(DanmakuBean bean) {
                if (bean.getItems() == null || bean.getItems().size() < 1) {
                    return;
                }
                timer = new Timer();
                addTask = new AsyncAddTask();
                // Runs at once. The period is Integer.MAX_VALUE milliseconds, so the pacing comes
                // from the loop inside the task, not from repeats.
                timer.schedule(addTask, 0, Integer.MAX_VALUE);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getAttachResumeBox()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A tap anywhere in the surrounding row toggles the checkbox.
                viewHolder.getAttachResume().setChecked(!viewHolder.getAttachResume().isChecked());
            }
        }));

        // Resumes only a view that finished preparing and was paused in onPause; the first start
        // happens in the prepared callback instead.
        if (viewHolder.getmDanmakuView() != null && viewHolder.getmDanmakuView().isPrepared() && viewHolder.getmDanmakuView().isPaused()) {
            viewHolder.getmDanmakuView().resume();
        }
    }

    private void sendConsultMessage() {
        // Whitespace-only input becomes empty after trim and is rejected with a toast, so no
        // request is sent.
        String question = viewHolder.getConsultQuestion().getText().toString().trim();
        if (StringUtils.isEmpty(question)) {
            toast("问题不能为空");
        } else {
            // The checkbox state at send time tells the server whether the resume is attached.
            CreateAskMessage mm = new CreateAskMessage("", question, 0, 0, viewHolder.getAttachResume().isChecked(), Collections.<Integer>emptyList());
            startDialog();
            BaseManager.postRequest(mm, new BaseManager.ResultReceiver<CreateAskMessage>() {
                @Override
                public void receiveResult(Boolean isSuccess, ErrorCode err, String msg, final CreateAskMessage info) {
                    if (isSuccess) {
                        endDialog(new AfterAlertDialogListener() {
                            @Override
                            public void execute() {
                                // The checkbox is read again here, after the reply, so toggling it
                                // while the request runs changes what the chat screen receives.
                                intentToQuestionChat(info.getAskId(), viewHolder.getAttachResume().isChecked());
                            }
                        });
                    } else {
                        // On failure the server's message is shown and the user stays on this
                        // screen.
                        errDialog(msg);
                    }
                }
            });
        }
    }

    private void initData() {
        // Requests general questions with type argument 1. Only a successful reply updates the
        // model; otherwise the empty initial bean stays and nothing scrolls.
        GetGeneralQuestionsByTypeMessage message = new GetGeneralQuestionsByTypeMessage(1);
        BaseManager.postRequest(message, new BaseManager.ResultReceiver<GetGeneralQuestionsByTypeMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode err, String msg, GetGeneralQuestionsByTypeMessage info) {
                if (isSuccess) {
                    model.setDanmaku(new DanmakuBean(info.getQuestions()));
                }
            }
        });
    }

    private void intentToQuestionChat(Long askId, boolean isAttachResume) {
        // No chat screen opens while the network check fails; the user is asked to reconnect
        // instead.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            QuestionInfo.Question question = new QuestionInfo.Question();
            question.setId(askId.intValue());
            Bundle bd = new Bundle();
            bd.putSerializable("Question", question);
            bd.putSerializable("can_see_profile", isAttachResume);
            Intent intent = new Intent(getActivity(), QuestionChat.class);
            intent.putExtras(bd);
            // Started through the host activity with request code 12, the same code
            // onActivityResult tests.
            getActivity().startActivityForResult(intent, 12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under code 12 closes this screen, whatever resultCode holds, so returning
        // from the chat does not land back on the ask form.
        if (requestCode == 12) {
            getActivity().finish();
        }
    }

    private BaseDanmakuParser createParser(InputStream stream) {

        // A null stream yields a parser over an empty set, which is how findViews uses it: the
        // view starts blank and gets items only through addDanmaku.
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;
    }

    private BaseDanmakuParser mParser;
    private DanmakuContext mContext;

    private void findViews() {
        // 设置弹幕样式
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        // Set even when the comment view is absent, because addDanmaku uses its factory to create
        // each item.
        mContext = DanmakuContext.create();
        mContext.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(2.5f).setScaleTextSize(2.0f)
                .preventOverlapping(overlappingEnablePair);
        // Without the comment view, the parser and callback are skipped, and addDanmaku also
        // returns early.
        if (viewHolder.getmDanmakuView() != null) {
            mParser = createParser(null);
            viewHolder.getmDanmakuView().setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {//弹幕界面初始化完成后自动播放
                    viewHolder.getmDanmakuView().start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            viewHolder.getmDanmakuView().prepare(mParser, mContext);
            viewHolder.getmDanmakuView().enableDanmakuDrawingCache(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("discovery_other_fragment");
        viewHolder.unbindViewModel();
        // clear unsubscribes every click and danmaku subscription but leaves the composite usable,
        // so onResume can add new ones.
        subscriptions.clear();
        // Cancelling the Timer does not stop a run already inside its loop, hence the task's own
        // cancel, which sets its flag.
        timer.cancel();
        if (addTask != null) {
            addTask.cancel();
        }

        if (viewHolder.getmDanmakuView() != null && viewHolder.getmDanmakuView().isPrepared()) {
            viewHolder.getmDanmakuView().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewHolder.getmDanmakuView() != null) {
            viewHolder.getmDanmakuView().release();
        }
    }

    private void addDanmaku(GeneralQuestion question) {
        // The current bean supplies only a random size and color; the text comes from the question
        // passed in.
        DanmakuBean bean = model.getDanmaku().getValue();
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

        // If the factory returns null or the view is missing, this question is dropped silently.
        if (danmaku == null || viewHolder.getmDanmakuView() == null) {
            return;
        }

        danmaku.text = question.getQuestion();
        danmaku.padding = 5;
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = true;
        // Scheduled 2000 ms past the view's current time; for example, at 10000 ms it is due at
        // 12000 ms.
        danmaku.time = viewHolder.getmDanmakuView().getCurrentTime() + 2000;
        danmaku.textSize = bean.getSize();
        danmaku.textColor = bean.getColor();
        viewHolder.getmDanmakuView().addDanmaku(danmaku);

    }

    /**
     * Runs on the Timer's thread and cycles through the question list until cancelled.
     */
    class AsyncAddTask extends TimerTask {

        /**
         * Volatile because cancel runs on the main thread in onPause while run loops on the Timer
         * thread; without it, the loop might never see the change.
         */
        private volatile boolean cancelled;

        @Override
        public boolean cancel() {
            cancelled = true;
            return super.cancel();
        }

        @Override
        public void run() {
            // The list is read once at start; items set afterwards reach the loop only through a
            // new task.
            DanmakuBean bean = model.getDanmaku().getValue();
            for (int i = 0; i < Integer.MAX_VALUE && !cancelled; i++) {
                // The index wraps with modulo: with 3 questions it adds 0, 1, 2, 0, 1, and so on,
                // one every 2000 ms.
                addDanmaku(bean.getItems().get(i % bean.getItems().size()));
                SystemClock.sleep(2000);
            }
        }

    }

}
