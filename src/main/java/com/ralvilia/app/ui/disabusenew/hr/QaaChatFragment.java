/*
 * Shows one question-and-answer chat thread and lets the user reply to it with text, a picked or
 * captured image, or a voice recording, and rate the thread. The Ask comes from the fragment
 * arguments. onCreateView registers a binder for each row type and requests the question detail.
 * onResume then subscribes to subjects that bridge network results, recorder callbacks, EventBus
 * events and activity results into the row list. createList turns the latest resume and answer
 * list into ordered row view models. Local image and voice rows are appended at once, and
 * uploadAndSend then uploads the file, posts the answer and moves the row's uploading state to
 * done or retry.
 */
package com.ralvilia.app.ui.disabusenew.hr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.tools.TimeFormat;
import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.qaa.AudioMessageViewHolder;
import com.obnotro.generatedUI.view.qaa.AudioMessageViewModel;
import com.obnotro.generatedUI.view.qaa.DateTimeRowViewHolder;
import com.obnotro.generatedUI.view.qaa.DateTimeRowViewModel;
import com.obnotro.generatedUI.view.qaa.ImageMessageViewHolder;
import com.obnotro.generatedUI.view.qaa.ImageMessageViewModel;
import com.obnotro.generatedUI.view.qaa.QaaChatViewHolder;
import com.obnotro.generatedUI.view.qaa.QaaChatViewModel;
import com.obnotro.generatedUI.view.qaa.ScoreMessageViewHolder;
import com.obnotro.generatedUI.view.qaa.ScoreMessageViewModel;
import com.obnotro.generatedUI.view.qaa.TextMessageViewHolder;
import com.obnotro.generatedUI.view.qaa.TextMessageViewModel;
import com.obnotro.generatedUI.view.qaa.UserPanelViewHolder;
import com.obnotro.generatedUI.view.qaa.UserPanelViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.AudioUtils;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.MenuUtil;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.recorder.NPAudioRecorder;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.elite.ResumeDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.widget.CommonInputBar;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.generatedAPI.API.ask.AnswerQuestionMessage;
import com.ralvilia.generatedAPI.API.ask.QuestionDetailViewMessage;
import com.ralvilia.generatedAPI.API.ask.UploadChatFileMessage;
import com.ralvilia.generatedAPI.API.ask.VoteAskMessage;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Answer;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.resume.GetUserResumeMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * Needs a Serializable Ask under "ask_detail" and an int under "answer_view_types" in its
 * arguments. The hosting activity's intent may also supply "hr_avatar" and "hr_id", which are used
 * when the Ask lacks them.
 */
public class QaaChatFragment extends Fragment {

    /**
     * Ask status at which the thread counts as finished: onCreateView hides the input bar and the
     * list is not scrolled to the end after loading. It is compared through equals against the
     * Ask's boxed status.
     */
    public static final int CHAT_COMPLETED = 3;

    /**
     * onCreate replaces this instance with one built from the Ask, so every binding made in
     * onResume uses that replacement.
     */
    QaaChatViewModel viewModel = new QaaChatViewModel();

    QaaChatViewHolder viewHolder;

    CommonInputBar inputBar;

    /**
     * Read from the arguments in onCreate. Its id keys every detail, answer, vote and resume
     * request sent from this screen.
     */
    Ask ask;

    /**
     * Assigned whenever the combined resume and answers stream fires. While it is null, onResume
     * requests the resume again and clicks on the user panel do nothing.
     */
    Resume resume;

    /**
     * Rating from the latest question detail. createList adds the rating row only when this is
     * non-null and non-zero.
     */
    Integer score;

    /**
     * The row list is built by combineLatest in onResume only after each of these two has emitted
     * at least once. As PublishSubjects they pass a value only to subscribers that exist when it
     * is emitted.
     */
    PublishSubject<Resume> resumeSignal = PublishSubject.create();
    PublishSubject<List<Answer>> answersSignal = PublishSubject.create();
    /**
     * A ReplaySubject, so an image Uri pushed from onActivityResult or an EventBus event before
     * onResume subscribes is buffered and still handled when the subscription is made.
     */
    ReplaySubject<Uri> uploadImageFile = ReplaySubject.<Uri>create();
    /**
     * Carries the finished recording's file Uri from the record-time callback to the onResume
     * subscriber, which adds the audio row and uploads it.
     */
    PublishSubject<Uri> uploadVoiceFile =  PublishSubject.<Uri>create();

    /**
     * audioFilePath is replaced each time a recording starts. audioFileTime holds the last
     * accepted recording's length in whole seconds and is read both when the row is created and
     * when the answer request is built.
     */
    NPAudioRecorder audioRecorder;
    File audioFilePath;
    long audioFileTime;

    /**
     * Created in onCreateView. It supplies fresh "ogg" files both for new recordings and for
     * downloaded audio messages.
     */
    Cache tempFileCache;
    /**
     * Maps each remote audio url to its downloaded local file so that playback can read from disk.
     * onDestroy deletes every file held here.
     */
    Map<String, File> urlFileCacheMap = new HashMap<>();

    /**
     * Every failure message from network callbacks, votes and the sensor listener goes through
     * here. onResume shows each one as a toast on the main thread.
     */
    PublishSubject<String> errorPublisher = PublishSubject.<String>create();

    /**
     * Proximity sensor looked up in initAudioSensor. Its maximum range is the reference for
     * deciding whether something is near the device.
     */
    private Sensor sensor = null;

    /**
     * Kept so that onDestroy can unregister the same listener instance from the SensorManager and
     * then clear it.
     */
    private SensorEventListener sensorListener;

    /**
     * Created each time the photo add-on is tapped. The 241 branch of onActivityResult reads its
     * original Uri, so that result depends on this field being set first.
     */
    HeadPop headPop;

    /**
     * Runs before onCreateView. It prepares the Ask, the view model, the recorder and the sensor.
     * It also registers for EventBus events, which onDestroy undoes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ask = (Ask) getArguments().getSerializable("ask_detail");
        // The avatar is patched before fromModel below so that the view model built from the Ask
        // picks up the intent's avatar when the Ask has none.
        if(StringUtils.isEmpty(ask.getHr_avatar())){
            ask.setHr_avatar(getActivity().getIntent().getStringExtra("hr_avatar"));
        }

        viewModel = QaaChatViewModel.fromModel(ask);

        // The recorder must exist before onResume runs bindInputBar, which subscribes to its time,
        // volume and countdown streams.
        audioRecorder = new NPAudioRecorder();
        initAudioSensor();
        // Registration lets onEventMainThread receive image selections of the Chat type. onDestroy
        // unregisters, so events stop when the fragment is destroyed.
        EventBus.getDefault().register(this);
        UIHelper.setSystemBarColor(getActivity());
    }

    /**
     * Releases what onCreate and the audio binder acquired: the EventBus registration, the
     * proximity listener and every downloaded audio file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The listener can only be removed through the activity's SensorManager, so it is skipped
        // when the fragment is no longer attached. Clearing the field prevents a second
        // unregister.
        if (sensorListener != null && getActivity() != null) {
            ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
            sensorListener = null;
        }
        // A failure while deleting cached files is only logged, so teardown still completes.
        try {
            for (File f : urlFileCacheMap.values()) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }catch (Exception e){
            Log.d("QaaChatFragment","media cache clean failed: "+e.getMessage());
        }
    }

    /**
     * Fetches the question detail for this Ask and feeds it into the screen on the main thread.
     * Errors go to the toast stream.
     */
    private void refreshContent() {
        int ask_id = ask.getAsk_id().intValue();
        QuestionDetailViewMessage msg = new QuestionDetailViewMessage(ask_id);
        ClientAccessPoint.sendMessage(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuestionDetailViewMessage>() {
                    @Override
                    public void call(QuestionDetailViewMessage questionDetailViewMessage) {
                        // score is assigned before answersSignal emits. The combineLatest in
                        // onResume calls createList synchronously on that emission, so the rebuilt
                        // list already includes the rating row for this score.
                        score = questionDetailViewMessage.getQuestionDetail().getScore();
                        answersSignal.onNext(questionDetailViewMessage.getQuestionDetail().getAnswers());
                        viewModel.getEvaluationBar().applyFrom(questionDetailViewMessage.getQuestionDetail());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPublisher.onNext(throwable.getMessage());
                    }
                });
    }

    /**
     * Inflates the layout, attaches the photo add-on to the child input bar, registers the row
     * binders and starts the detail request. It then hides the evaluation bar or the input bar
     * depending on the arguments and the Ask status.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the binders are registered, because the audio binder calls generateFile
        // on this cache for each downloaded message.
        tempFileCache = new Cache(getActivity());
        View view = inflater.inflate(R.layout.layout_qaa_qaa_chat, container, false);
        viewHolder = new QaaChatViewHolder(getActivity(), view);

        // The input bar is a child fragment found by id. Its view must already exist here because
        // the add-on handler passes inputBar.getView() to HeadPop.
        inputBar = (CommonInputBar)getChildFragmentManager().findFragmentById(R.id.input_bar);
        List<CommonInputBar.AddOn> addOnList = new ArrayList<>();
        // The photo add-on leaves the input mode and drops edit focus before opening HeadPop.
        // Picked images come back through onEventMainThread for Chat-type SelectEvents and through
        // onActivityResult.
        addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_addon_photo, "图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBar.toggleInputMode();
                inputBar.clearEditFocus();
                headPop = new HeadPop(getActivity(), inputBar.getView(), 1, SelectEvent.Type.Chat);
            }
        }));
        inputBar.setAddOns(addOnList);

        // Binders are registered before any rows can reach the contents list, which happens in
        // onResume once both the resume and the answers arrive.
        bindSubController();

        refreshContent();

        // A type of 1 hides only the evaluation bar, and a type of 0 hides only the input bar. Any
        // other value keeps both. For example, a completed Ask with type 1 loses both bars.
        int type = getArguments().getInt("answer_view_types");
        if(type ==1){
            viewHolder.getEvaluationBar().getRootView().setVisibility(View.GONE);
        }


        // The input bar is hidden through a child fragment transaction rather than a view
        // visibility change, because it is a fragment.
        if(ask.getStatus().equals(CHAT_COMPLETED)|| type ==0){
            Fragment fragment =getChildFragmentManager().findFragmentById(R.id.input_bar);
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }
        return view;

    }

    /**
     * Registers one binder for each row view-model class that createList and the upload paths
     * produce. Every message binder picks the self or opposite side from the row's self flag. The
     * self side shows the HR portrait and the opposite side shows the user portrait.
     */
    private void bindSubController() {
        {
            // User panel row: name, sex label and icon, resume completeness, portrait and first
            // university, plus an optional click through to the full resume.
            viewHolder.getContents().registerBinder(UserPanelViewHolder.class, UserPanelViewModel.class, new DynamicContentViewHolder.Binder<UserPanelViewHolder, UserPanelViewModel>() {
                @Override
                public void bind(final UserPanelViewHolder viewHolder, UserPanelViewModel viewModel) {
                    viewHolder.bind(viewHolder.getName(), "Text", viewModel.getName());
                    viewHolder.bind(viewHolder.getSex(), "Text", viewModel.getSex());
                    // The female icon is chosen only when the label equals the one createList
                    // writes for Sex.SexFemale. Every other label gets the male icon.
                    viewHolder.bind(viewHolder.getSexIcon(), "Image", viewModel.getSex().map(new Func1<String, Integer>() {
                        @Override
                        public Integer call(String s) {
                            return s.equals("女") ? R.drawable.icon_sex_female : R.drawable.icon_sex_male;
                        }
                    }));

                    // Builds the completeness text by appending the value and a percent sign to
                    // the prefix. For example, "80" becomes the prefix followed by "80%".
                    viewHolder.bind(viewHolder.getCompletePercent(), "Text", viewModel.getCompletePercent().map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            return "简历完成度 " + s + "%";
                        }
                    }));

                    // A null portrait url gets the default avatar background instead of an image
                    // load.
                    viewHolder.addSubscription(viewModel.getPortrait().subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (s != null) {
                                ImageLoader.getInstance().displayImage(s, viewHolder.getPortrait());
                            } else {
                                viewHolder.getPortrait().setBackgroundResource(R.drawable.ic_mine_resume_detail_default_avatar);
                            }
                        }
                    }));
                    if(viewHolder.getPortrait() == null){
                        viewHolder.getPortrait().setBackgroundResource(R.drawable.ic_mine_resume_detail_default_avatar);
                    }

                    viewHolder.bind(viewHolder.getUniversity(), "Text", viewModel.getUniversity());

                    // The click is wired only when the Ask allows profile viewing. It does nothing
                    // until the combined stream has stored a resume.
                    if (ask.isCan_see_profile()) {
                        viewHolder.bind(RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (resume != null) {
                                    Intent intent = new Intent(getActivity(), ResumeDetail.class);
                                    intent.putExtra("resume_detail", resume);
                                    startActivity(intent);
                                }
                            }
                        }));
                    }
                }
            });

            // Rating row: the portrait on one side and five star images. createList sets only the
            // opposite portrait, so rows built there take the second branch and show the user
            // portrait.
            viewHolder.getContents().registerBinder(ScoreMessageViewHolder.class, ScoreMessageViewModel.class, new DynamicContentViewHolder.Binder<ScoreMessageViewHolder, ScoreMessageViewModel>() {
                @Override
                public void bind(ScoreMessageViewHolder vh, ScoreMessageViewModel vm) {
                    if (vm.getSelfPortrait().hasValue()) {
                        vh.bind(vh.getSelfPortrait(), "Image", viewModel.getHrPortrait());
                        vh.getOppositePortrait().setVisibility(View.INVISIBLE);
                    } else if (vm.getOppositePortrait().hasValue()) {
                        vh.bind(vh.getOppositePortrait(), "Image", viewModel.getUserPortrait());
                        vh.getSelfPortrait().setVisibility(View.INVISIBLE);
                    }

                    // Star i is lit when the score is greater than i. For example, a score of 3
                    // lights stars 0 to 2 and leaves stars 3 and 4 plain, and a score of 0 or less
                    // lights none.
                    vh.bind(vh.getScore0(), "Image", vm.getScore().map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer integer) {
                            return integer > 0 ? R.drawable.ic_qaa_rating_pro : R.drawable.ic_qaa_rating;
                        }
                    }));

                    vh.bind(vh.getScore1(), "Image", vm.getScore().map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer integer) {
                            return integer > 1 ? R.drawable.ic_qaa_rating_pro : R.drawable.ic_qaa_rating;
                        }
                    }));

                    vh.bind(vh.getScore2(), "Image", vm.getScore().map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer integer) {
                            return integer > 2 ? R.drawable.ic_qaa_rating_pro : R.drawable.ic_qaa_rating;
                        }
                    }));

                    vh.bind(vh.getScore3(), "Image", vm.getScore().map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer integer) {
                            return integer > 3 ? R.drawable.ic_qaa_rating_pro : R.drawable.ic_qaa_rating;
                        }
                    }));

                    vh.bind(vh.getScore4(), "Image", vm.getScore().map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer integer) {
                            return integer > 4 ? R.drawable.ic_qaa_rating_pro : R.drawable.ic_qaa_rating;
                        }
                    }));
                }
            });

            // Text row: one bubble is shown according to the self flag, and the hidden side is
            // collapsed.
            viewHolder.getContents().registerBinder(TextMessageViewHolder.class, TextMessageViewModel.class, new DynamicContentViewHolder.Binder<TextMessageViewHolder, TextMessageViewModel>() {
                @Override
                public void bind(final TextMessageViewHolder vh, final TextMessageViewModel vm) {

                    // The visible bubble is picked before the branches so that the long-press copy
                    // handler below attaches to the bubble the user actually sees.
                    final TextView view = vm.getSelf().getValue() ? vh.getSelfMessage() : vh.getOppositeMessage();
                    if (vm.getSelf().getValue()) {
                        vh.bind(vh.getSelfPortrait(), "Image", viewModel.getHrPortrait());
                        vh.bind(vh.getSelfMessage(), "Text", vm.getMessage());

                        vh.getOppositePortrait().setVisibility(View.INVISIBLE);
                        vh.getOppositeMessage().setVisibility(View.GONE);

                        vh.getSelfPortrait().setVisibility(View.VISIBLE);
                        vh.getSelfMessage().setVisibility(View.VISIBLE);

                    } else {
                        vh.bind(vh.getOppositePortrait(), "Image", viewModel.getUserPortrait());
                        vh.bind(vh.getOppositeMessage(), "Text", vm.getMessage());

                        vh.getSelfPortrait().setVisibility(View.INVISIBLE);
                        vh.getSelfMessage().setVisibility(View.GONE);

                        vh.getOppositePortrait().setVisibility(View.VISIBLE);
                        vh.getOppositeMessage().setVisibility(View.VISIBLE);
                    }

                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            MenuUtil.copyTextViewToClipboard(getActivity(), view);
                            // Returning false leaves the long click unconsumed after the text has
                            // been copied to the clipboard.
                            return false;
                        }
                    });

                    // Makes the portrait on the HR's side open the personal page.
                    bindTeacherPage(vh, vh.getSelfPortrait(), vh.getOppositePortrait());
                }
            });

            // Image row: shows the picture on one side, reflects upload progress, offers a retry,
            // and opens a full-screen viewer on tap.
            viewHolder.getContents().registerBinder(ImageMessageViewHolder.class, ImageMessageViewModel.class, new DynamicContentViewHolder.Binder<ImageMessageViewHolder, ImageMessageViewModel>() {
                @Override
                public void bind(final ImageMessageViewHolder vh, final ImageMessageViewModel vm) {
                    if (vm.getSelf().getValue()) {
                        vh.bind(vh.getSelfPortrait(), "Image", viewModel.getHrPortrait());
                        // The drawable is cleared before binding so that a previous image does not
                        // stay visible while the new one loads.
                        vh.getSelfMessage().setImageDrawable(null);
                        vh.bind(vh.getSelfMessage(), "Image", vm.getMessage());

                        vh.getOppositePortrait().setVisibility(View.INVISIBLE);
                        vh.getOppositeMessage().setVisibility(View.GONE);

                        vh.getSelfPortrait().setVisibility(View.VISIBLE);
                        vh.getSelfMessage().setVisibility(View.VISIBLE);
                    } else {
                        vh.bind(vh.getOppositePortrait(), "Image", viewModel.getUserPortrait());
                        vh.getOppositeMessage().setImageDrawable(null);
                        vh.bind(vh.getOppositeMessage(), "Image", vm.getMessage());

                        vh.getSelfPortrait().setVisibility(View.INVISIBLE);
                        vh.getSelfMessage().setVisibility(View.GONE);

                        vh.getOppositePortrait().setVisibility(View.VISIBLE);
                        vh.getOppositeMessage().setVisibility(View.VISIBLE);
                    }

                    // Upload state 0 hides the progress area, 1 shows the waiting indicator and 2
                    // shows the retry button. It is observed on the main thread because
                    // uploadAndSend sets it from network callbacks.
                    vh.bind(vm.getUploadingState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            vh.getUploadingArea().setVisibility(integer == 0 ? View.GONE : View.VISIBLE);
                            vh.getWaiting().setVisibility(integer == 1 ? View.VISIBLE : View.GONE);
                            vh.getRetry().setVisibility(integer == 2 ? View.VISIBLE : View.GONE);
                        }
                    }));

                    vh.bind(RxView.clicks(vh.getRetry()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            uploadAndSend(vm, Uri.parse(vm.getMessage().getValue()).getPath());
                        }
                    }));

                    // Tapping the visible picture opens PictureActivity with a one-item list under
                    // "images" that holds the row's url.
                    vh.bind(RxView.clicks(vm.getSelf().getValue() ? vh.getSelfMessage() : vh.getOppositeMessage()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            ArrayList<String> imgList = new ArrayList<>();
                            imgList.add(vm.getMessage().getValue());
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("images", imgList);
                            UIHelper.IntentToOther(getActivity(), PictureActivity.class, bundle);
                        }
                    }));

                    bindTeacherPage(vh, vh.getSelfPortrait(), vh.getOppositePortrait());
                }
            });

            // Audio row: downloads remote audio, sizes the bubble by duration, plays on tap with a
            // running animation, and shows upload state and retry like image rows.
            viewHolder.getContents().registerBinder(AudioMessageViewHolder.class, AudioMessageViewModel.class, new DynamicContentViewHolder.Binder<AudioMessageViewHolder, AudioMessageViewModel>() {
                @Override
                public void bind(final AudioMessageViewHolder vh, final AudioMessageViewModel vm) {
                    //下载播放文件
                    final String url = vm.getMessage().getValue();
                    // Only http urls are downloaded. Each bind starts a new download into a fresh
                    // "ogg" file, and the latest file replaces the map entry for that url.
                    if(url.startsWith("http")) {
                        ClientAccessPoint.download(url,
                                tempFileCache.generateFile("ogg").getPath())
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        urlFileCacheMap.put(url, file);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        errorPublisher.onNext(throwable.getMessage());
                                    }
                                });
                    }

                    if (vm.getSelf().getValue()) {
                        vh.bind(vh.getSelfPortrait(), "Image", viewModel.getHrPortrait());
                        vh.getSelfArea().setVisibility(View.VISIBLE);
                        // Duration text is the seconds followed by a double quote mark. For
                        // example, 12 is shown as 12".
                        vh.bind(vh.getSelfSeconds(), "Text", vm.getSeconds().map(new Func1<Integer, String>() {
                            @Override
                            public String call(Integer s) {
                                return s + "\"";
                            }
                        }));

                        vh.getOppositePortrait().setVisibility(View.INVISIBLE);
                        vh.getOppositeArea().setVisibility(View.GONE);

                        vh.getSelfPortrait().setVisibility(View.VISIBLE);
                        vh.getSelfArea().setVisibility(View.VISIBLE);

                        // AudioUtils sizes the message area from the duration, so longer
                        // recordings get wider bubbles.
                        AudioUtils.setAudioBkSize(vm.getSeconds().getValue(), getActivity(), vh.getSelfMsgArea());
                    } else {
                        vh.bind(vh.getOppositePortrait(), "Image", viewModel.getUserPortrait());
                        vh.getOppositeArea().setVisibility(View.VISIBLE);
                        vh.bind(vh.getOppositeSeconds(), "Text", vm.getSeconds().map(new Func1<Integer, String>() {
                            @Override
                            public String call(Integer s) {
                                return s + "\"";
                            }
                        }));

                        vh.getSelfPortrait().setVisibility(View.INVISIBLE);
                        vh.getSelfArea().setVisibility(View.GONE);

                        vh.getOppositePortrait().setVisibility(View.VISIBLE);
                        vh.getOppositeMessage().setVisibility(View.VISIBLE);

                        AudioUtils.setAudioBkSize(vm.getSeconds().getValue(), getActivity(), vh.getOppositeMsgArea());
                    }

                    vh.bind(vm.getUploadingState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            vh.getUploadingArea().setVisibility(integer == 0 ? View.GONE : View.VISIBLE);
                            vh.getWaiting().setVisibility(integer == 1 ? View.VISIBLE : View.GONE);
                            vh.getRetry().setVisibility(integer == 2 ? View.VISIBLE : View.GONE);
                        }
                    }));

                    // A tap stops any current playback first. It then plays the downloaded copy if
                    // one is mapped for the url, and otherwise the path part of the message uri,
                    // which for a just-recorded row is the local file.
                    vh.bind(RxView.clicks(vm.getSelf().getValue() ? vh.getSelfMsgArea() : vh.getOppositeMsgArea()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (AudioPlayerHandler.getInstance().isPlaying()) {
                                AudioPlayerHandler.getInstance().stopPlayer();
                            }
                            final String path;
                            String url = vm.getMessage().getValue();
                            if(urlFileCacheMap.containsKey(url)){
                                path = urlFileCacheMap.get(url).getPath();
                            }
                            else {
                                path = new File(Uri.parse(url).getPath()).getPath();
                            }
                            if(urlFileCacheMap.containsKey(url) ||path!=null){
                                // Playback runs on its own thread. The stop listener is installed
                                // before starting so that the end of playback resets the playing
                                // flag. The flag is set after a 200 ms pause and just before
                                // startPlay.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            AudioPlayerHandler.getInstance().setAudioListener(new AudioPlayerHandler.AudioListener() {
                                                @Override
                                                public void onStop() {
                                                    vm.setPlaying(false);
                                                }
                                            });
                                            Thread.sleep(200);
                                            vm.setPlaying(true);

                                            AudioPlayerHandler.getInstance().startPlay(path);
                                        } catch (Exception e) {
                                            Log.e("QueChatAdapter", e.getMessage(), e);
                                        }
                                    }
                                }.start();
                            }
                        }
                    }));

                    // The bubble animation is wired only when both bubble backgrounds are
                    // AnimationDrawables. Playing starts both, and stopping halts them and selects
                    // frame 0 so the bubble rests on its first frame.
                    Drawable oppositeDrawable = vh.getOppositeMessage().getBackground();
                    final AnimationDrawable oppositeAnimationDrawable = oppositeDrawable instanceof AnimationDrawable ? ((AnimationDrawable) oppositeDrawable) : null;
                    Drawable selfDrawable = vh.getSelfMessage().getBackground();
                    final AnimationDrawable selfAnimationDrawable = selfDrawable instanceof AnimationDrawable ? ((AnimationDrawable) selfDrawable) : null;
                    if (oppositeAnimationDrawable != null && selfAnimationDrawable != null) {
                        viewHolder.bind(vm.getPlaying().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    if (!oppositeAnimationDrawable.isRunning()) {
                                        oppositeAnimationDrawable.start();
                                    }
                                    if (!selfAnimationDrawable.isRunning()) {
                                        selfAnimationDrawable.start();
                                    }
                                } else {
                                    if (oppositeAnimationDrawable.isRunning()) {
                                        oppositeAnimationDrawable.stop();
                                        oppositeAnimationDrawable.selectDrawable(0);
                                    }
                                    if (selfAnimationDrawable.isRunning()) {
                                        selfAnimationDrawable.stop();
                                        selfAnimationDrawable.selectDrawable(0);
                                    }
                                }
                            }
                        }));
                    }

                    vh.bind(RxView.clicks(vh.getRetry()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            uploadAndSend(vm, Uri.parse(vm.getMessage().getValue()).getPath());
                        }
                    }));

                    bindTeacherPage(vh, vh.getSelfPortrait(), vh.getOppositePortrait());
                }
            });

            // Date row: a null date shows empty text, and any other date is formatted through
            // TimeFormat.toYMDHMString.
            viewHolder.getContents().registerBinder(DateTimeRowViewHolder.class, DateTimeRowViewModel.class, new DynamicContentViewHolder.Binder<DateTimeRowViewHolder, DateTimeRowViewModel>() {
                @Override
                public void bind(DateTimeRowViewHolder viewHolder, DateTimeRowViewModel viewModel) {
                    viewHolder.bind(viewHolder.getMessage(), "Text", viewModel.getDatetime().map(new Func1<Date, String>() {
                        @Override
                        public String call(Date date) {
                            String text = "";
                            if(date!=null)
                                text = TimeFormat.toYMDHMString(date);
                            return text;
                        }
                    }));
                }
            });
        }
    }

    /**
     * Called from onResume. It wires text sending, the voice-gesture codes and the recorder's
     * time, volume and countdown streams to the input bar and the upload subjects.
     */
    private void bindInputBar() {
        viewHolder.bind(inputBar.textSent().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The Answer is built only for local display. It is turned into a row after the
                // server accepts the message.
                final Answer answer = new Answer();
                answer.setAsk_id(ask.getAsk_id());
                answer.setContent(s);
                answer.setMsg_seconds(0);
                answer.setMsg_type(0);
                // created_at is stored in seconds (milliseconds divided by 1000), the same unit
                // createList uses when it multiplies by 1000 to make a Date.
                answer.setCreated_at(new Date().getTime() / 1000);
                // When the Ask has no answer uid, the HR id is parsed from the activity's "hr_id"
                // string extra.
                answer.setHr_id(ask.getAnswer_uid() == null ? Long.valueOf(getActivity().getIntent().getStringExtra("hr_id")) : ask.getAnswer_uid());
                // Sends the text as message type 0 with zero seconds. The row is appended and
                // scrolled to only on success, so a failed send shows a toast and adds no row.
                AnswerQuestionMessage msg = new AnswerQuestionMessage(ask.getAsk_id(), s, 0, 0);
                ClientAccessPoint.sendMessage(msg)
                        .subscribe(new Action1<AnswerQuestionMessage>() {
                            @Override
                            public void call(AnswerQuestionMessage answerQuestionMessage) {
                                TextMessageViewModel m = TextMessageViewModel.fromModel(answer);
                                m.setSelf(true);
                                viewModel.getContents().appendItem(m);
                                viewHolder.getContents().scroll(viewModel.getContents().getCount());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                errorPublisher.onNext(throwable.getMessage());
                            }
                        });
            }
        }));

        viewHolder.bind(inputBar.voiceSent().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // Code 2 stops any playback and starts recording into a new "ogg" file, 3 stops
                // recording, and 0 cancels it. Other codes are ignored.
                if(i == 2) {
                    if(AudioPlayerHandler.getInstance().isPlaying()){
                        AudioPlayerHandler.getInstance().stopPlayer();
                    }
                    audioFilePath = tempFileCache.generateFile("ogg");
                    audioRecorder.start(audioFilePath.getPath(), 60);
                } else if(i == 3) {
                    audioRecorder.stop();
                } else if(i==0) {
                    audioRecorder.cancel();
                }
            }
        }));

        viewHolder.bind(audioRecorder.getRecordTimeStatus().subscribe(new Action1<Long>() {
            @Override
            public void call(Long recordTime) {
                // Record time is in milliseconds. Values of 0 or less are ignored, and up to 1000
                // ms only posts an error without uploading. Longer recordings store whole seconds
                // in audioFileTime (4500 gives 4) and emit the file Uri for upload. Above 6000 the
                // volume dialog is also hidden.
                if (recordTime > 0) {
                    if (recordTime <= 1000) {
                        errorPublisher.onNext("录音时间太短");
                    } else{
                        if (recordTime > 6000)
                            inputBar.getSoundVolumeDialog().hide();
                        audioFileTime = recordTime / 1000;
                        uploadVoiceFile.onNext(Uri.fromFile(audioFilePath));
                    }
                }
            }
        }));

        viewHolder.bind(audioRecorder.getRecordVolume().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                inputBar.setAudioVolume(integer);
            }
        }));

        viewHolder.bind(audioRecorder.getTimeOutCountDown().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer timeOutCountDown) {
                // Negative countdown values leave the dialog text unchanged.
                if (timeOutCountDown >= 0)
                    inputBar.setSoundVolumeText("还可以说" + timeOutCountDown + "秒");
            }
        }));
    }

    /**
     * Binds the view model and then attaches every stream subscription to the view holder: header,
     * input bar, error toasts, list dragging, evaluation display and voting, list building and
     * file uploads. onPause calls unbindViewModel on the same holder.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewHolder.bindViewModel(viewModel);

        viewHolder.getHeader().getTitle().setText(R.string.qaa_chat__header__title);
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftIcon().setVisibility(View.VISIBLE);
        bindInputBar();

        viewHolder.bind(errorPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ToastManager.toast(getActivity(), s);
            }
        }));

        viewHolder.bind(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        }));

        // Starting to drag the message list toggles the input bar's input mode.
        viewHolder.bind(viewHolder.getContents().getDragState().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean drag) {
                if (drag) {
                    inputBar.toggleInputMode();
                }
            }
        }));

        viewHolder.bind(viewHolder.getEvaluationBar().getPraiseText(), "Text", viewModel.getEvaluationBar().getPraiseText().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return "" + integer;
            }
        }));

        viewHolder.bind(viewHolder.getEvaluationBar().getBlameText(), "Text", viewModel.getEvaluationBar().getBlameText().map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return "" + integer;
            }
        }));

        // State 1 checks praise and colours its count with the theme colour. State 2 checks blame
        // and colours its count with the unlike colour. Other non-null values uncheck both and
        // grey both counts, and null leaves the bar as it is.
        viewHolder.bind(viewModel.getEvaluationBar().getEvaluationState().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer evaluationState) {
                if (evaluationState != null) {
                    viewHolder.getEvaluationBar().getPraise().setChecked(evaluationState == 1);
                    viewHolder.getEvaluationBar().getBlame().setChecked(evaluationState == 2);
                    viewHolder.getEvaluationBar().getPraiseText().setTextColor(evaluationState == 1 ? getActivity().getResources().getColor(R.color.theme_color) : getActivity().getResources().getColor(R.color.color_999));
                    viewHolder.getEvaluationBar().getBlameText().setTextColor(evaluationState == 2 ? getActivity().getResources().getColor(R.color.yellow_unlike) : getActivity().getResources().getColor(R.color.color_999));
                }
            }
        }));


        // Praise voting pairs each click with the latest evaluation state. Clicks do nothing until
        // the state has emitted once. A state of null or 0 maps to 0, meaning no vote yet, and
        // only then is vote 1 posted.
        viewHolder.bind(
                Observable.combineLatest(
                        viewModel.getEvaluationBar().getEvaluationState(),
                        RxView.clicks(viewHolder.getEvaluationBar().getPraiseArea()),
                        new Func2<Integer, Void, Integer>() {
                            @Override
                            public Integer call(Integer integer, Void aVoid) {
                                return integer == null ||
                                        integer == 0 ? 0 : 1;
                            }
                        }
                ).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == 0) {
                            VoteAskMessage msg = new VoteAskMessage(ask.getAsk_id().intValue(), 1);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<VoteAskMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, VoteAskMessage result) {
                                    // On success the state becomes 1 and the praise count is
                                    // incremented, counting from 0 when it has no value yet. For
                                    // example, an empty count shows 1. The new state makes
                                    // combineLatest emit 1, so no second request is sent.
                                    if (success) {
                                        viewModel.getEvaluationBar().setEvaluationState(1);
                                        int c = 0;
                                        if (viewModel.getEvaluationBar().getPraiseText().hasValue()) {
                                            c = viewModel.getEvaluationBar().getPraiseText().getValue();
                                        }
                                        viewModel.getEvaluationBar().setPraiseText(c + 1);
                                    } else {
                                        errorPublisher.onNext(message);
                                    }
                                }
                            });
                        }
                    }
                })
        );
        // Blame voting works the same way with vote 2. Any non-zero state maps to 2 here, so once
        // either vote is recorded, neither button sends another request.
        viewHolder.bind(
                Observable.combineLatest(
                        viewModel.getEvaluationBar().getEvaluationState(),
                        RxView.clicks(viewHolder.getEvaluationBar().getBlameArea()),
                        new Func2<Integer, Void, Integer>() {
                            @Override
                            public Integer call(Integer integer, Void aVoid) {
                                return integer != null &&
                                        integer != 0 ? 2 : 0;
                            }
                        }
                ).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == 0) {
                            VoteAskMessage msg = new VoteAskMessage(ask.getAsk_id().intValue(), 2);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<VoteAskMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, VoteAskMessage result) {
                                    if (success) {
                                        viewModel.getEvaluationBar().setEvaluationState(2);
                                        int c = 0;
                                        if (viewModel.getEvaluationBar().getBlameText().hasValue()) {
                                            c = viewModel.getEvaluationBar().getBlameText().getValue();
                                        }
                                        viewModel.getEvaluationBar().setBlameText(c + 1);
                                    } else {
                                        errorPublisher.onNext(message);
                                    }
                                }
                            });
                        }
                    }
                })
        );

        viewHolder.bind(viewModel.getEvaluationBar().getEvaluationState().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

            }
        }));

        // Once both the resume and the answers have emitted, each new value from either one
        // rebuilds the whole row list through createList and stores the resume for the user-panel
        // click.
        viewHolder.bind(Observable.combineLatest(resumeSignal, answersSignal, new Func2<Resume, List<Answer>, List<Object>>() {
            @Override
            public List<Object> call(Resume r, List<Answer> as) {
                resume = r;
                return createList(r, as);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Object>>() {
            @Override
            public void call(List<Object> l) {
                viewModel.getContents().setList(l);
                // Completed threads keep their scroll position after a rebuild. Open threads jump
                // to the last row.
                if(!ask.getStatus().equals(CHAT_COMPLETED)){
                    viewHolder.getContents().scroll(viewModel.getContents().getCount());
                }
            }
        }));

        viewHolder.bind(uploadImageFile.subscribe(new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                ImageMessageViewModel m = new ImageMessageViewModel();
                m.setCreatedAt(new Date().getTime() / 1000);
                m.setMessage("file://" + uri.getPath());
                m.setSelf(true);
                viewModel.getContents().appendItem(m);
                viewHolder.getContents().scroll(viewModel.getContents().getCount());

                uploadAndSend(m, uri.getPath());
            }
        }));
        // Completing and replacing the ReplaySubject after subscribing keeps images buffered
        // before this resume from being replayed and uploaded again on the next resume. Later
        // pushes go to the new subject.
        uploadImageFile.onCompleted();
        uploadImageFile = ReplaySubject.create();

        viewHolder.bind(uploadVoiceFile.subscribe(new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                AudioMessageViewModel m = new AudioMessageViewModel();
                m.setCreatedAt(new Date().getTime() / 1000);
                m.setMessage("file://" + uri.getPath());
                // The row takes its duration from audioFileTime, which the record-time callback
                // set just before emitting this Uri.
                m.setSeconds((int)audioFileTime);
                m.setSelf(true);
                viewModel.getContents().appendItem(m);
                viewHolder.getContents().scroll(viewModel.getContents().getCount());

                uploadAndSend(m, uri.getPath());
            }
        }));

        // The resume is requested only while none is stored. Once the combined stream has stored
        // one, later resumes reuse it.
        if (resume == null) {
            GetUserResumeMessage msg = new GetUserResumeMessage(ask.getUser_id());
            ClientAccessPoint.sendMessage(msg)
                    .subscribe(new Action1<GetUserResumeMessage>() {
                        @Override
                        public void call(GetUserResumeMessage getUserResumeMessage) {
                            resumeSignal.onNext(getUserResumeMessage.getResume());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            errorPublisher.onNext(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Image upload: marks the row as waiting, uploads the file as the first argument with type 0,
     * then posts the returned file url as an answer of message type 1. Success sets state 0. A
     * failure in either step posts the message and sets state 2, which shows the retry button.
     */
    private void uploadAndSend(final ImageMessageViewModel m, String p) {
        m.setUploadingState(1);
        UploadChatFileMessage msg = new UploadChatFileMessage(new File(p),null,0);
        ClientAccessPoint.sendMessage(msg)
                .flatMap(new Func1<UploadChatFileMessage, Observable<AnswerQuestionMessage>>() {
                    @Override
                    public Observable<AnswerQuestionMessage> call(UploadChatFileMessage uploadChatFileMessage) {
                        AnswerQuestionMessage msg = new AnswerQuestionMessage(ask.getAsk_id(), uploadChatFileMessage.getFileUrl(), 1, 0);
                        return ClientAccessPoint.sendMessage(msg);
                    }
                })
                .subscribe(new Action1<AnswerQuestionMessage>() {
                    @Override
                    public void call(AnswerQuestionMessage answerQuestionMessage) {
                        m.setUploadingState(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPublisher.onNext(throwable.getMessage());
                        m.setUploadingState(2);
                    }
                });
    }

    /**
     * Audio upload follows the same steps but passes the file as the second argument with type 1
     * and posts message type 2 with a duration.
     */
    private void uploadAndSend(final AudioMessageViewModel m, String p) {
        m.setUploadingState(1);
        UploadChatFileMessage msg = new UploadChatFileMessage(null,new File(p),1);
        ClientAccessPoint.sendMessage(msg)
                .flatMap(new Func1<UploadChatFileMessage, Observable<AnswerQuestionMessage>>() {
                    @Override
                    public Observable<AnswerQuestionMessage> call(UploadChatFileMessage uploadChatFileMessage) {
                        // The duration comes from audioFileTime when the upload finishes, so it is
                        // the length of the most recent accepted recording.
                        AnswerQuestionMessage msg = new AnswerQuestionMessage(ask.getAsk_id(), uploadChatFileMessage.getFileUrl(), 2, (int)audioFileTime);
                        return ClientAccessPoint.sendMessage(msg);
                    }
                })
                .subscribe(new Action1<AnswerQuestionMessage>() {
                    @Override
                    public void call(AnswerQuestionMessage answerQuestionMessage) {
                        m.setUploadingState(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorPublisher.onNext(throwable.getMessage());
                        m.setUploadingState(2);
                    }
                });
    }

    /**
     * Releases the view holder's bindings and stops audio that is playing, so playback does not
     * continue after the screen is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        AudioPlayerHandler handle = AudioPlayerHandler.getInstance();
        if (handle != null && handle.isPlaying())
            handle.stopPlayer();
    }

    /**
     * Builds rows in display order: the user panel if a resume exists, the question title as an
     * opposite text row, each answer in list order with date rows between them, and the rating row
     * last.
     */
    private List<Object> createList(Resume r, List<Answer> as) {
        List<Object> l = new ArrayList<>();
        if (r != null) {
            UserPanelViewModel m = UserPanelViewModel.fromModel(r);
            // The sex label is the female one only for Sex.SexFemale. Any other value gets the
            // male label, and the user-panel binder picks its icon from this same label.
            m.setSexIcon(r.getSex().equals(Sex.SexFemale) ? "女" : "男");
            m.setSex((r.getSex().equals(Sex.SexFemale) ? "女" : "男"));
            // The user name replaces the name from fromModel only when the real name is empty or
            // null.
            if(StringUtils.isEmptyOrNull(r.getReal_name())){
                m.setName(r.getUser_name());
            }
            // The university shown is the school of the first education entry. With no entries,
            // the university is left as fromModel set it.
            List<EduExp> eduExps = r.getEdu_experiences();
            if (eduExps != null && eduExps.size() > 0) {
                m.setUniversity(eduExps.get(0).getSchool_name());
            }
            l.add(m);
        }

        // Timestamps are in seconds, and a date row is inserted when more than 1800 seconds pass
        // since the previous message. Because this starts at 0, the first message gets a date row
        // for any timestamp above 1800. For example, messages at 1000000, 1000600 and 1003000 get
        // date rows before the first and third only.
        long lastMessageTime = 0;
        if (!StringUtils.isEmptyOrNull(ask.getTitle())) {
            long create_at = ask.getCreated_at();
            if (create_at - lastMessageTime > 1800) {
                DateTimeRowViewModel m = new DateTimeRowViewModel();
                m.setDatetime(new Date(create_at * 1000));
                l.add(m);
            }
            lastMessageTime = ask.getCreated_at();

            TextMessageViewModel m = new TextMessageViewModel();
            m.setCreatedAt(ask.getCreated_at());
            m.setMessage(ask.getTitle());
            m.setSelf(false);
            m.setId(ask.getAsk_id());
            l.add(m);
        }
        if (as != null) {
            for (Answer answer : as) {
                // An answer is on the self side when its answer uid is present and non-zero.
                // Otherwise it is shown on the opposite side.
                boolean self = answer.getAnswer_uid() != null && answer.getAnswer_uid() != 0;

                long create_at = answer.getCreated_at();
                if (create_at - lastMessageTime > 1800) {
                    DateTimeRowViewModel m = new DateTimeRowViewModel();
                    m.setDatetime(new Date(create_at * 1000));
                    l.add(m);
                }
                lastMessageTime = answer.getCreated_at();
                // A missing answer id becomes 0 in the row.
                long answerId = 0;
                if(answer.getAnswer_id()!=null){
                    answerId = answer.getAnswer_id();
                }
                // Message type 0 is text, 1 is image and 2 is audio. Other types add no row, but
                // they have already updated lastMessageTime and may have added a date row.
                switch (answer.getMsg_type()) {
                    case 0: {
                        TextMessageViewModel m = TextMessageViewModel.fromModel(answer);
                        m.setSelf(self);
                        m.setId(answerId);
                        l.add(m);
                        break;
                    }
                    case 1: {
                        ImageMessageViewModel m = ImageMessageViewModel.fromModel(answer);
                        m.setSelf(self);
                        m.setId(answerId);
                        // Rows that come from the server are already uploaded, so their upload
                        // state starts at 0 and hides the progress area.
                        m.setUploadingState(0);
                        l.add(m);
                        break;
                    }
                    case 2: {
                        AudioMessageViewModel m = AudioMessageViewModel.fromModel(answer);
                        m.setSelf(self);
                        m.setId(answerId);
                        m.setUploadingState(0);
                        l.add(m);
                        break;
                    }
                }
            }
        }
        if (score != null && score != 0) {
            ScoreMessageViewModel m = new ScoreMessageViewModel();
            m.setScore(score);
            m.setOppositePortrait(ask.getUser_avatar());
            l.add(m);
        }
        return l;
    }

    /**
     * Handles image selections posted for the Chat type. Only the first selected item is used. It
     * is compressed into the cache directory and pushed into uploadImageFile.
     */
    public void onEventMainThread(SelectEvent event)
    {
        if(event.getType() == SelectEvent.Type.Chat)
        {
            String origPath = ((ImageItem) event.getList().get(0)).getImagePath();
            // The file name joins the current milliseconds and a random number from 0 to 999, so
            // two picks in the same millisecond rarely share a file.
            Uri compressedUri = Uri.fromFile(new File(getActivity().getCacheDir(), "compressed"+new Date().getTime()+"_"+(int)(Math.random()*1000)+".jpg"));
            PictureUtil.compressImage(origPath, compressedUri.getPath(), 70);
            String uri = "file://"+compressedUri.getPath();
            // Clears any image cached under the new uri before it is displayed.
            ImageUtils.clearImageCache(uri);
            uploadImageFile.onNext(Uri.parse(uri));
        }

    }
    /**
     * Request code 999 with an OK result and data pushes the first clip item's Uri unchanged.
     * Request code 241 with an OK result resolves HeadPop's original Uri, compresses it like
     * onEventMainThread does, and pushes the result. Both feed the ReplaySubject, which holds the
     * Uri until onResume subscribes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(999 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            Uri imageUri = data.getClipData().getItemAt(0).getUri();
            uploadImageFile.onNext(imageUri);
        }
        switch (requestCode) {
            case 241: {
                if(Activity.RESULT_OK == resultCode ) {
                    String origPath = ImageUtils.getImageAbsolutePath(getActivity(), headPop.getOrigUri());
                    Uri compressedUri = Uri.fromFile(new File(getActivity().getCacheDir(), "compressed"+new Date().getTime()+"_"+(int)(Math.random()*1000)+".jpg"));
                    PictureUtil.compressImage(origPath, compressedUri.getPath(), 70);
                    String uri = "file://"+compressedUri.getPath();
                    ImageUtils.clearImageCache(uri);
                    uploadImageFile.onNext(Uri.parse(uri));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Called from onCreate while the activity is attached. It registers a proximity listener whose
     * reference is kept for onDestroy.
     */
    private void initAudioSensor() {
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    // The audio mode is switched only while something is playing. Readings taken
                    // while idle change nothing.
                    if (AudioPlayerHandler.getInstance().isPlaying()) {
                        float range = event.values[0];
                        // A reading equal to the sensor's maximum range counts as nothing near the
                        // device and selects normal mode. Any other reading selects in-call mode.
                        // Exceptions are posted as toasts.
                        if (sensor != null && range == sensor.getMaximumRange()) {
                            AudioPlayerHandler.getInstance().setAudioMode(AudioManager.MODE_NORMAL, getActivity());
                        } else {
                            AudioPlayerHandler.getInstance().setAudioMode(AudioManager.MODE_IN_CALL, getActivity());
                        }
                    }
                } catch (Exception e) {
                    errorPublisher.onNext(e.getMessage());
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /* 跳转老师页面*/
    private void bindTeacherPage(BaseViewHolder vh,View self,View opposite){
        // The HR's portrait is the self one when the app runs as the HR client, and the opposite
        // one otherwise. Only that portrait opens the personal page.
        View hrView = opposite;
        if (AppContext.getInstance().getClientType() == AppContext.ClientType.HR){
            hrView= self;
        }
        vh.bind(RxView.clicks(hrView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startTeacherPage();
            }
        }));
    }
    /**
     * Opens PersonalPageFragment with the Ask's answer uid as "hr_id", started for a result with
     * request code 0.
     */
    private void startTeacherPage(){
        new NPFragmentActivity.ActivityLauncher(getActivity(), PersonalPageFragment.class)
                .setLong("hr_id", ask.getAnswer_uid())
                .startActivityForResult(0);
    }
}
