/*
 * Builds a chat-style input bar with a text field, emoji picker, voice record button, image button
 * and send button, and reports user actions to callers through PublishSubjects exposed as
 * observables. Callers configure it through BehaviorSubjects for voice support, image support and
 * hint text, so values set before the fragment resumes are applied once initBind subscribes.
 * initBind runs on every onResume and puts its bindings into one CompositeSubscription that
 * onPause clears. One subject of input modes picks which of the field, record button and picker is
 * visible and whether the keyboard shows, and another of recording states sets the record button's
 * label. A full-screen dialog made in onViewCreated shows the microphone level while recording and
 * is dismissed in onDestroyView.
 */
package com.obnotro.npruntime.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CommonInputBar extends Fragment
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    private InputMethodManager imm;

    /**
     * Defaults are voice and image buttons shown and an empty hint; the latest value is replayed
     * when initBind subscribes.
     */
    private BehaviorSubject<Boolean> supportVoice = BehaviorSubject.create(true);
    private BehaviorSubject<Boolean> supportImage = BehaviorSubject.create(true);
    private BehaviorSubject<String> editTextHint = BehaviorSubject.create("");
    /**
     * Mirrors the latest supportImage value for the text-change subscriber, which then keeps the
     * send button visible whatever the field holds.
     */
    private boolean hideImageButton = false;
    /**
     * Set only while the touch listener switches from emoji to text mode, so the mode subscriber
     * skips its keyboard toggle and hide.
     */
    boolean editTextClicked = false;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    //view
    private EmojiconEditText text;
    private CheckBox toggleSound;
    private ImageButton toggleEmoji;
    private Button recordVoice;
    private ImageButton pickImage;
    private TextView sendText;
    private View emojiSelector;

    private static final int inputNone = -1;
    private static final int inputModeText = 0;
    private static final int inputModeEmojiText = 1;
    private static final int inputModeVoice = 2;
    private BehaviorSubject<Integer> inputMode = BehaviorSubject.create(inputModeText);

    private static final int recordingStatusRecording = -1;
    private static final int recordingStatusRecordingCancel = -2;
    private static final int recordingStatusRecordingTimeout = -3;
    private static final int recordingStatusNone = 0;
    /**
     * Any value other than recordingStatusNone means a press on the record button is in progress;
     * the touch handler ignores MOVE, UP and CANCEL while it is none, so each press ends in at
     * most one final voice event.
     */
    private BehaviorSubject<Integer> recordingStatus = BehaviorSubject.create(recordingStatusNone);

    /**
     * Unlike the view bindings, subscriptions that callers make to these subjects are not in the
     * composite and outlive onPause; a PublishSubject delivers only events emitted after a caller
     * subscribes.
     */
    private PublishSubject<String> inputText = PublishSubject.create();
    private PublishSubject<Boolean> inputImage = PublishSubject.create();
    //整数，2表示录音按钮按下，1表示按住移动，0表示上滑后松开，3表示正常松开或录音超时
    private PublishSubject<Integer> inputVoice = PublishSubject.create();
    /**
     * Both emit null as a bare signal, after the matching handler has already updated the input
     * mode.
     */
    private PublishSubject<Void> clickEditText = PublishSubject.create();
    private PublishSubject<Void> clickEmoji = PublishSubject.create();

    private Dialog soundVolumeDialog;
    private ImageView soundVolumeImage;
    private TextView soundVolumeText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = inflater.inflate(R.layout.np_widget_common_input_bar, container, false);
        toggleSound = (CheckBox) view.findViewById(R.id.toggle_sound);
        toggleEmoji = (ImageButton) view.findViewById(R.id.toggle_emoji);
        recordVoice = (Button) view.findViewById(R.id.record_voice);
        pickImage = (ImageButton) view.findViewById(R.id.pick_image);
        text = (EmojiconEditText) view.findViewById(R.id.text);
        sendText = (TextView) view.findViewById(R.id.send_text);
        emojiSelector = view.findViewById(R.id.emoji_selector);
        return view;
    }

    /**
     * These three setters only push to subjects and may be called before the view exists; call
     * them on the main thread, since each value reaches the view-updating subscriber on the thread
     * that calls onNext.
     */
    public void EnableVoice(boolean enable) {
        this.supportVoice.onNext(enable);
    }

    public void EnableImage(boolean enable) {
        this.supportImage.onNext(enable);
    }

    public void SetTextHint(String hint) {
        this.editTextHint.onNext(hint);
    }

    /**
     * Writes to the field directly, so it needs the view to have been created; while bound, the
     * change also passes through the text-change binding.
     */
    public void SetText(String string) {
        this.text.setText(string);
    }

    /**
     * Each emission carries the field's text as it was when send was tapped.
     */
    public Observable<String> textSent() {
        return inputText;
    }

    public Observable<Boolean> imageSent() {
        return inputImage;
    }

    public Observable<Integer> voiceSent() {
        return inputVoice;
    }

    public Observable<Void> clickEditText() {return clickEditText;}

    public Observable<Void> clickEmoji() {return clickEmoji;}

    public void clearEditFocus(){ this.text.clearFocus(); }

    /**
     * soundVolumeText is looked up in onViewCreated, so this needs the view to have been created.
     */
    public void setSoundVolumeText(String soundText){ this.soundVolumeText.setText(soundText); }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        soundVolumeDialog = new Dialog(getActivity(), R.style.SoundVolumeStyle);

        // The title feature has to be requested before setContentView, as the platform requires.
        soundVolumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        soundVolumeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置窗口无标题并全屏
        soundVolumeDialog.setContentView(R.layout.np_widget_common_input_bar_sound_volume);
        soundVolumeDialog.setCanceledOnTouchOutside(true);// 触摸非dialog区域，dialog消失

        // Looked up in the dialog's own content, not in the fragment's view.
        soundVolumeImage = (ImageView) soundVolumeDialog.findViewById(R.id.sound_volume_mic);
        soundVolumeText = (TextView) soundVolumeDialog.findViewById(R.id.sound_volume_hint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with subscriptions.clear() in onPause, so bindings are not stacked across resume
        // cycles.
        initBind();
    }

    public void toggleInputMode(){
        // Pushes inputNone whatever the current mode, hiding the keyboard and picker and showing
        // the field.
        inputMode.onNext(inputNone);
    }

    /**
     * Any int is accepted: for 5 the subscriber hides the keyboard, record button and picker,
     * keeps the field visible and sets ADJUST_NOTHING.
     */
    public void setInputMode(int mode){
        inputMode.onNext(mode);
    }

    private void initBind() {
        subscriptions.add(editTextHint.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                text.setHint(s);
            }
        }));
        subscriptions.add(supportVoice.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean support) {
                toggleSound.setVisibility(support ? View.VISIBLE : View.GONE);
            }
        }));

        subscriptions.add(supportImage.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean support) {
                // INVISIBLE rather than GONE keeps each button's space in the layout.
                pickImage.setVisibility(support ? View.VISIBLE : View.INVISIBLE);
                sendText.setVisibility(support ? View.INVISIBLE : View.VISIBLE);
                hideImageButton = !support;
            }
        }));

        subscriptions.add(inputMode.subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer mode) {
                toggleSound.setChecked(mode == inputModeVoice);
                // The emoji button is an ImageButton, so its state is shown with setPressed rather
                // than a checked state.
                toggleEmoji.setPressed(mode == inputModeEmojiText);
                recordVoice.setVisibility(mode == inputModeVoice ? View.VISIBLE : View.INVISIBLE);
                text.setVisibility(mode == inputModeVoice ? View.INVISIBLE : View.VISIBLE);
                emojiSelector.setVisibility(mode == inputModeEmojiText ? View.VISIBLE : View.GONE);

                if(!editTextClicked){
                    if (mode == inputModeText) {
                        // toggleSoftInputFromWindow flips the keyboard's current state rather than
                        // only showing it.
                        imm.toggleSoftInputFromWindow(text.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                    } else {
                        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                    }
                }

                if (mode == inputNone) {
                    imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                }
                // Text and none modes let the window resize for the keyboard; voice and emoji
                // modes set ADJUST_NOTHING.
                getActivity().getWindow().setSoftInputMode(mode == inputModeText || mode == inputNone ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }));

        subscriptions.add(recordingStatus.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Only cancel has its own label: recordingStatusRecording matches no case and
                // keeps the idle string, so the label changes only while a slide-up is past the
                // cancel threshold.
                int resID = R.string.np_widget_common_input_bar_record_voice_idle;
                switch (integer) {
                    case recordingStatusRecordingCancel:
                        resID = R.string.np_widget_common_input_bar_record_voice_recording_cancel;
                        break;
                    case recordingStatusNone:
                        resID = R.string.np_widget_common_input_bar_record_voice_idle;
                        break;
                }
                recordVoice.setText(resID);
            }
        }));

        // textChanges emits the current text on subscribe, so the buttons are synced on every
        // resume. Example with image support on: empty text shows the image button and hides send,
        // and any character swaps them.
        subscriptions.add(RxTextView.textChanges(text).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if(hideImageButton) {
                    sendText.setVisibility(View.VISIBLE);
                }else{
                    sendText.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    pickImage.setVisibility(charSequence.length() > 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }));

        // Set outside the composite, so it stays after onPause, and each onResume replaces it;
        // returning false leaves focus and cursor handling to the field.
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    editTextClicked = true;
                    if (inputMode.getValue() == inputModeEmojiText) {
                        inputMode.onNext(inputModeText);
                    }
                    editTextClicked = false;
                    // Emitted on every release over the field, whether or not the mode changed.
                    clickEditText.onNext(null);
                }
                return false;
            }
        });

        subscriptions.add(RxView.clicks(toggleEmoji).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // From text, voice or none a tap goes to emoji mode; only emoji mode goes back to
                // text.
                if (inputMode.getValue() == inputModeEmojiText) {
                    inputMode.onNext(inputModeText);
                } else {
                    inputMode.onNext(inputModeEmojiText);
                }
                clickEmoji.onNext(null);
            }
        }));

        subscriptions.add(RxView.clicks(toggleSound).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // From any mode other than voice, including emoji, a tap switches to voice.
                if (inputMode.getValue() == inputModeVoice) {
                    inputMode.onNext(inputModeText);
                } else {
                    inputMode.onNext(inputModeVoice);
                }
            }
        }));

        subscriptions.add(RxView.clicks(pickImage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                inputImage.onNext(true);
            }
        }));

        subscriptions.add(RxView.clicks(sendText).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The text is read before clearing, and clearing fires the text-change binding,
                // which swaps the send and image buttons back. With image support off the send
                // button stays visible, so tapping it on an empty field emits an empty string.
                String textString = text.getText().toString();
                text.setText("");
                inputText.onNext(textString);
            }
        }));

        subscriptions.add(RxView.touches(recordVoice).subscribe(new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent motionEvent) {
                // A DOWN starts a press: y0 keeps the start height for the slide-up test, and the
                // level dialog opens.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    inputVoice.onNext(2);
                    y0 = motionEvent.getY();
                    soundVolumeDialog.show();
                    recordingStatus.onNext(recordingStatusRecording);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && recordingStatus.getValue() != recordingStatusNone) {
                    inputVoice.onNext(1);
                    y1 = motionEvent.getY();

                    // getY is relative to the button and grows downwards, so y0 - y1 is how far
                    // the finger moved up. Example: y0 = 120 and y1 = 20 give 100, over 90, so the
                    // label switches to cancel; sliding back within 90 restores recording.
                    recordingStatus.onNext((y0 - y1) > 90 ? recordingStatusRecordingCancel : recordingStatusRecording);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && recordingStatus.getValue() != recordingStatusNone) {
                    y1 = motionEvent.getY();
                    soundVolumeDialog.hide();

                    // The same 90-pixel test picks the final event: 0 when released above the
                    // threshold, 3 otherwise.
                    inputVoice.onNext((y0 - y1) > 90 ? 0 : 3);
                    recordingStatus.onNext(recordingStatusNone);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && recordingStatus.getValue() != recordingStatusNone) {
                    soundVolumeDialog.hide();
                    inputVoice.onNext(0);
                    recordingStatus.onNext(recordingStatusNone);
                }
            }
        }));

    }

    public void setAudioVolume(int i) {
        if(soundVolumeImage != null) {
            // The int is widened to compare with the double literals, and each band picks a
            // microphone image. Example: 700 falls in 600 to 1200 and shows mic_3; anything under
            // 200, including negatives, shows mic_1. The null check makes this a no-op before
            // onViewCreated.
            if (i < 200.0)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_1);
            else if (i >= 200.0 && i < 600)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_2);
            else if (i >= 600.0 && i < 1200)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_3);
            else if (i >= 1200.0 && i < 2400)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_4);
            else if (i >= 2400.0 && i < 10000)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_5);
            else if (i >= 10000.0 && i < 28000.0)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_6);
            else if (i >= 28000.0)
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_7);
        }
    }

    public void audioTimeout(){
        // Reports 3 like a normal release and resets the status, so the UP that ends the same
        // press is ignored and no second voice event follows.
        soundVolumeDialog.hide();
        inputVoice.onNext(3);
        recordingStatus.onNext(recordingStatusNone);
    }

    /**
     * Touch heights from the record button's last DOWN and its last MOVE or UP, in the button's
     * own coordinates.
     */
    private float y0, y1;

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        // dismiss, unlike the hide used during recording, removes the dialog's window;
        // onViewCreated builds a new dialog when the view is made again.
        if (soundVolumeDialog != null) soundVolumeDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // text is typed as EmojiconEditText, so picker input always reaches it without a type
        // check.
        EmojiconsFragment.backspace(text);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(text, emojicon);
    }
}
