/*
 * Implements a chat-style input bar as a fragment. It offers a text field with emoji and add-on
 * panels, a hold-to-talk voice button with a volume dialog, and camera and album launchers. The
 * visible panel lives in the inputMode subject: button clicks and edit-text touches push new
 * modes, and one subscriber derives each view's visibility and the soft keyboard state from it.
 * Views are found in onCreateView, the dialog and album list are built in onViewCreated, and Rx
 * bindings are made in onResume and cleared in onPause. Callers receive sent text, voice events
 * and clicks through the Observables it returns.
 */
package com.ralvilia.app.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageBucket;
import com.ralvilia.app.common.AlbumHelper;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.album.PickPhotoActivity;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.message.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Receives emoji picks and backspaces from the emoji panel and page changes from the add-on
 * ViewPager, and routes each into the edit text or the page indicator.
 */
public class CommonInputBar extends Fragment
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener, ViewPager.OnPageChangeListener{


    /**
     * Input modes pushed into inputMode. inputNone hides every panel and the keyboard while
     * leaving the text field visible.
     */
    private final static int inputNone = -1;
    private final static int inputModeText = 0;
    private final static int inputModeEmojiText = 1;
    private final static int inputModeVoice = 2;
    private final static int inputModeAddon = 3;

    /**
     * Recording states pushed into recordingStatus. The MOVE, UP and CANCEL branches of the voice
     * touch handler act only while the status is not recordingStatusNone.
     */
    private final static int recordingStatusNone = 0;
    private final static int recordingStatusRecording = -1;
    private final static int recordingStatusRecordingCancel = -2;
    private final static int recordingStatusRecordingTimeout = -3;

    /**
     * Codes emitted through voiceSent(): START on touch-down, then CANCEL or COMPLETE when the
     * gesture ends or audioTimeout runs.
     */
    public final static int VOICE_RECORD_CANCEL = 0;
    public final static int VOICE_RECORD_START = 2;
    public final static int VOICE_RECORD_COMPLETE = 3;

    /**
     * BehaviorSubjects keep the last value, so EnableVoice and SetTextHint may run before the view
     * is bound; initBind replays the value to the views on each resume.
     */
    private BehaviorSubject<Boolean> supportVoice = BehaviorSubject.create(true);
    private BehaviorSubject<String> editTextHint = BehaviorSubject.create("");


    /**
     * One add-on slot: an icon drawable, a label and the click handler fired when the icon is
     * tapped. createAddonsPage places up to four of them on each page.
     */
    public class AddOn {
        //在布局文件中，图标，标题的ID必须是"addon_icon_x""addon_title_x"的格式，其中x联系起来

        public int mIconRes;
        public String mTitle;
        public View.OnClickListener mOnClickListener;

        public AddOn(int iconRes, String title, View.OnClickListener listener) {
            mIconRes         = iconRes;
            mTitle           = title;
            mOnClickListener = listener;
       }
    };

    private View emojiSelector;
    private View addonSelector;
    private ViewPager addOns;

    private EmojiconEditText text;
    private ImageButton toggleEmoji;
    private ImageButton pickAddon;
    private CheckBox toggleSound;
    private Button recordVoice;
    private TextView sendText;
    private Dialog soundVolumeDialog;
    private TextView soundVolumeText;
    private ImageView soundVolumeImage;

    private LinearLayout indexTagContainer;
    /**
     * One inflated page per group of four add-ons, filled by setupAddonViewPager and served by
     * addonsViewPageAdater.
     */
    private List<View> addonViewLists = new ArrayList<View>();
    private List<AddOn> addOnList = new ArrayList<AddOn>();
    /**
     * One dot per add-on page; setIndexTag marks the current page's dot as checked.
     */
    private List<ImageView> indexTags = new ArrayList<ImageView>();

    private InputMethodManager imm;

    /**
     * Y positions within recordVoice at touch-down and at the latest move or release; their
     * difference decides whether a recording is cancelled.
     */
    private float y0;
    private float y1;
    /**
     * Set true while the status is cancel and false while recording.
     */
    boolean isRecordingAndMove;
    /**
     * True only during the edit-text ACTION_UP handler, so the mode subscriber leaves the keyboard
     * alone while the touch itself focuses the field.
     */
    boolean editTextClicked = false;

    /**
     * Holds every binding made in initBind; onPause clears it, which leaves it reusable for the
     * next onResume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private BehaviorSubject<Integer> inputMode = BehaviorSubject.create(inputModeText);

    private BehaviorSubject<Integer> recordingStatus = BehaviorSubject.create(recordingStatusNone);

    /**
     * Outgoing streams: inputText carries sent strings, inputVoice carries voice codes, and the
     * two Void subjects emit null on each click.
     */
    private PublishSubject<String> inputText = PublishSubject.create();
    private PublishSubject<Integer> inputVoice = PublishSubject.create();
    private PublishSubject<Void> clickEditText = PublishSubject.create();
    private PublishSubject<Void> clickEmoji = PublishSubject.create();

    /**
     * True once a caller has set its own hint through setSoundVolumeText; while it is true the
     * recording state does not overwrite that hint.
     */
    boolean volumeTextCustom = false;
    private AlbumHelper albumHelper = null;
    private List<ImageBucket>     albumList = null;
    private Uri origUri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only found here; every method touching them needs onCreateView to have run
        // first.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View rootView = inflater.inflate(R.layout.np_widget_common_input_bar, container, false);
        toggleSound = (CheckBox) rootView.findViewById(R.id.toggle_sound);
        toggleEmoji = (ImageButton) rootView.findViewById(R.id.toggle_emoji);
        recordVoice = (Button)rootView.findViewById(R.id.record_voice);
        pickAddon    = (ImageButton) rootView.findViewById(R.id.pick_addon);
        text = (EmojiconEditText) rootView.findViewById(R.id.text);
        sendText = (TextView) rootView.findViewById(R.id.send_text);
        emojiSelector = rootView.findViewById(R.id.emoji_selector);
        addonSelector = rootView.findViewById(R.id.addon_selector);
        indexTagContainer = (LinearLayout)rootView.findViewById(R.id.index_tag_container);
        addOns          = (ViewPager)rootView.findViewById(R.id.add_ons);
        addOns.setAdapter(addonsViewPageAdater);
        addOns.addOnPageChangeListener(this);

        // Caps the field through the shared input filter helper with the value 500.
        text.setFilters(TextUtils.createInputFilter(getActivity(), 500));

        return rootView;
    }

    /**
     * Shows or hides the voice toggle; the value is applied on the next bind, or immediately if
     * already bound.
     */
    public void EnableVoice(boolean supportVoice) {
        this.supportVoice.onNext(supportVoice);
    }

    public void SetTextHint(String hint) {
        editTextHint.onNext(hint);
    }

    public void SetText(String text){
        this.text.setText(text);
    }

    /**
     * Replaces the add-on list and rebuilds both the pages and the dots; it needs the views from
     * onCreateView.
     */
    public void setAddOns(List<AddOn> addOns) {
        addOnList = addOns;
        setupAddonViewPager();
        initIndexTag();
    }

    public Observable<String> textSent() {
        return inputText;
    }

    public Observable<Integer> voiceSent() {
        return inputVoice;
    }

    public Observable<Void> clickEditText() {
        return clickEditText;
    }

    public Observable<Void> clickEmoji() {
        return clickEmoji;
    }

    public void clearEditFocus() {
        text.clearFocus();
    }

    /**
     * soundVolumeText exists only after onViewCreated. The flag stops the recording state from
     * resetting the hint until the next touch-down or idle state.
     */
    public void setSoundVolumeText(String txt){
        soundVolumeText.setText(txt);
        volumeTextCustom = true;

    }

    public Dialog getSoundVolumeDialog(){

        return soundVolumeDialog;
    }

    public EmojiconEditText getInputBarEditText(){

        return text;
    }

    public View.OnClickListener getCameraClickListener(){

        return cameraClickListener;
    }

    public View.OnClickListener getAlbumClickListener(){

        return albumClickListener;
    }

    /**
     * Camera output Uri created by the last camera click; null until then.
     */
    public Uri getOrigUri(){

        return origUri;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Full-screen, untitled dialog shown while recording; touching outside cancels it.
        soundVolumeDialog = new Dialog(getActivity(), R.style.SoundVolumeStyle);

        soundVolumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        soundVolumeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        soundVolumeDialog.setContentView(R.layout.np_widget_common_input_bar_sound_volume);
        soundVolumeDialog.setCanceledOnTouchOutside(true);
        soundVolumeImage = (ImageView) soundVolumeDialog.findViewById(R.id.sound_volume_mic);
        soundVolumeText = (TextView) soundVolumeDialog.findViewById(R.id.sound_volume_hint);


        // Loads the album list once, so albumClickListener checks the buckets found at view
        // creation.
        initAlbumHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bindings are rebuilt on each resume because onPause clears them; the BehaviorSubjects
        // replay their current values right away.
        initBind();
    }

    /**
     * Always pushes inputNone, closing any panel and the keyboard, whatever the current mode.
     */
    public void toggleInputMode() {
        inputMode.onNext(inputNone);
    }

    public void setInputMode(int inputMode){
        this.inputMode.onNext(inputMode);
    }

    private void initBind() {
        subscriptions.add(
            editTextHint.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String hint) {
                    text.setHint(hint);
                }
            })
        );
        subscriptions.add(
            supportVoice.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean support) {
                   toggleSound.setVisibility(support ? View.VISIBLE : View.GONE);
                }
            })
        );
        // Single place that maps a mode to the UI. For example, inputModeEmojiText checks nothing,
        // presses the emoji button, shows the text and emoji panel, hides the record button and
        // add-ons, and hides the keyboard.
        subscriptions.add(
            inputMode.subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    toggleSound.setChecked(integer == inputModeVoice);
                    toggleEmoji.setPressed(integer == inputModeEmojiText);
                    recordVoice.setVisibility(integer == inputModeVoice ? View.VISIBLE : View.INVISIBLE);
                    text.setVisibility(integer == inputModeVoice ? View.INVISIBLE : View.VISIBLE);
                    emojiSelector.setVisibility(integer == inputModeEmojiText ? View.VISIBLE : View.GONE);
                    addonSelector.setVisibility(integer == inputModeAddon ? View.VISIBLE : View.GONE);

                    // When the mode changes because the field was tapped, the touch shows the
                    // keyboard itself, so it is not toggled here.
                    if(!editTextClicked ) {
                        if (integer == inputModeText)  {
                            text.requestFocus();
                            imm.toggleSoftInputFromWindow(text.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);

                        }else{
                            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                        }
                    }
                    // Hides the keyboard for inputNone even during an edit-text tap.
                    if (integer == inputNone) {

                        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                    }

                    // Text and none modes let the window resize above the keyboard; panel and
                    // voice modes keep the layout still so the panel takes the keyboard's place.
                    getActivity().getWindow().setSoftInputMode(integer == inputModeText || integer == inputNone ?
                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    );
                }
            })
        );
        subscriptions.add(
            recordingStatus.subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    // Record button label defaults to idle, so the timeout case, which sets
                    // nothing else, also shows the idle label.
                    int resText = R.string.np_widget_common_input_bar_record_voice_idle;

                    switch (integer){
                        case recordingStatusRecordingCancel:
                            isRecordingAndMove = true;
                            resText = R.string.np_widget_common_input_bar_record_voice_recording_cancel;
                            soundVolumeText.setText(R.string.np_widget_common_input_bar_sound_volume_hint_another);
                            // Clears the old background before setting the red one used while
                            // releasing would cancel.
                            soundVolumeText.setBackgroundResource(0);
                            soundVolumeText.setBackgroundResource(R.drawable.rect_ff0000_0_0);
                            break;

                        case recordingStatusRecording:
                            isRecordingAndMove = false;
                            resText = R.string.np_widget_common_input_bar_record_voice_recording_cancel;
                            soundVolumeText.setBackgroundResource(0);
                            if  (!volumeTextCustom)
                                soundVolumeText.setText(R.string.np_widget_common_input_bar_sound_volume_hint);
                            soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_1);
                            break;

                        case recordingStatusNone:
                            resText = R.string.np_widget_common_input_bar_record_voice_idle;
                            volumeTextCustom = false;
                            break;

                        case recordingStatusRecordingTimeout:

                            break;
                    }
                    recordVoice.setText(resText);
                }
            })
        );
        // Send button and add-on button swap: any typed text shows send and hides the add-on
        // picker.
        subscriptions.add(
            RxTextView.textChanges(text).subscribe(new Action1<CharSequence>() {
                @Override
                public void call(CharSequence charSequence) {
                    sendText.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    pickAddon.setVisibility(charSequence.length() > 0 ? View.INVISIBLE : View.VISIBLE);
                }
            })

        );
        // Listener is set again on each resume, replacing the previous one. It returns false so
        // the EditText still handles the touch, places the cursor and opens the keyboard.
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                        editTextClicked = true;
                        // Tapping the field closes an open emoji or add-on panel by returning to
                        // text mode; voice and none modes stay as they are.
                        if (inputMode.getValue() == inputModeEmojiText || inputMode.getValue() == inputModeAddon)
                            inputMode.onNext(inputModeText);
                        editTextClicked = false;
                        clickEditText.onNext(null);
                }
                return false;
            }
        });
        // Logs an analytics event, then toggles between emoji and text mode.
        subscriptions.add(
                RxView.clicks(toggleEmoji).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "common_input_nar_emoji_btn");
                        if (inputMode.getValue() == inputModeEmojiText)
                            inputMode.onNext(inputModeText);
                        else
                            inputMode.onNext(inputModeEmojiText);
                        clickEmoji.onNext(null);
                    }
                })
        );

        subscriptions.add(
            RxView.clicks(toggleSound).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (inputMode.getValue() == inputModeVoice)
                        inputMode.onNext(inputModeText);
                    else
                        inputMode.onNext(inputModeVoice);
                }
            })
        );

        subscriptions.add(
            RxView.clicks(pickAddon).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (inputMode.getValue() == inputModeAddon)
                        inputMode.onNext(inputModeText);
                    else
                        inputMode.onNext(inputModeAddon);
                }
            })
        );

        subscriptions.add(
            RxView.clicks(sendText).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Field is cleared before emitting, so subscribers see an empty field; the
                    // button is invisible, and so not clickable, while the field is empty.
                    String echo = text.getText().toString();
                    text.setText("");
                    inputText.onNext(echo);
                }
            })
        );
        // Hold-to-talk gesture: down starts recording and shows the dialog, moving up more than 90
        // pixels switches to cancel, and release either cancels or completes.
        subscriptions.add(
            RxView.touches(recordVoice).subscribe(new Action1<MotionEvent>() {
                @Override
                public void call(MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                        inputVoice.onNext(VOICE_RECORD_START);
                        y0 = motionEvent.getY();
                        soundVolumeDialog.show();
                        volumeTextCustom = false;
                        // Status must leave None here, or later MOVE, UP and CANCEL events are
                        // ignored.
                        recordingStatus.onNext(CommonInputBar.recordingStatusRecording);
                    }else if  (motionEvent.getAction() == MotionEvent.ACTION_MOVE && recordingStatus.getValue() != CommonInputBar.recordingStatusNone){

                        // Each move while recording emits the raw value 1, which is none of the
                        // three public codes.
                        inputVoice.onNext(1);
                        y1 = motionEvent.getY();
                        // Example: down at y=300 and a move to y=180 give 300-180=120, above 90,
                        // so the status becomes cancel; moving back to y=250 gives 50 and returns
                        // to recording.
                        recordingStatus.onNext(y0 - y1 > 90 ? CommonInputBar.recordingStatusRecordingCancel : CommonInputBar.recordingStatusRecording);
                    }else if (motionEvent.getAction() == MotionEvent.ACTION_UP && recordingStatus.getValue() != CommonInputBar.recordingStatusNone) {

                        y1 = motionEvent.getY();
                        soundVolumeDialog.hide();

                        // Same 90-pixel test on release: a finger lifted above the threshold
                        // reports CANCEL, otherwise COMPLETE.
                        inputVoice.onNext(y0 - y1 > 90 ? VOICE_RECORD_CANCEL : VOICE_RECORD_COMPLETE);
                        // Resetting to None makes further events of this gesture no-ops until the
                        // next touch-down.
                        recordingStatus.onNext(CommonInputBar.recordingStatusNone);
                    }else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL && recordingStatus.getValue() != CommonInputBar.recordingStatusNone) {

                        soundVolumeDialog.hide();
                        inputVoice.onNext(VOICE_RECORD_CANCEL);
                        recordingStatus.onNext(CommonInputBar.recordingStatusNone);
                    }
                }
            })
        );
    }

    /**
     * Picks one of seven mic images by volume range; for example 800 falls in 600 to 1200 and
     * shows mic_3. It does nothing before onViewCreated has built the dialog.
     */
    public void setAudioVolume(int volume){
        if(soundVolumeImage !=null) {
            if (volume< 200.0) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_1);
            } else if (volume> 200.0 && volume< 600) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_2);
            } else if (volume> 600.0 && volume< 1200) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_3);
            } else if (volume> 1200.0 && volume< 2400) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_4);
            } else if (volume> 2400.0 && volume< 10000) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_5);
            } else if (volume> 10000.0 && volume< 28000.0) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_6);
            } else if (volume> 28000.0) {
                soundVolumeImage.setBackgroundResource(R.drawable.np_widget_common_input_bar_sound_volume_mic_7);
            }
        }
    }

    /**
     * Ends a recording from outside the touch gesture and reports it as COMPLETE. The None status
     * makes the rest of the gesture, including the release, do nothing.
     */
    public void audioTimeout(){
        soundVolumeDialog.hide();
        inputVoice.onNext(VOICE_RECORD_COMPLETE);
        recordingStatus.onNext(CommonInputBar.recordingStatusNone);

    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes every binding, so no view updates run while paused.
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        // Dialog is tied to the activity window, so it is dismissed before the view goes away.
        if (soundVolumeDialog != null) soundVolumeDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(text);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(text, emojicon);
    }

    /**
     * Builds one page of four slots; a null add-on leaves its slot as the layout defines it.
     */
    private View createAddonsPage(AddOn addon1, AddOn addon2, AddOn addon3, AddOn addon4) {
        View addOnPage = View.inflate(getActivity(), R.layout.np_widget_common_input_bar_addons, null);
        if (addon1 != null) {
            setupAddonView(addOnPage, addon1, 0);
        }
        if (addon2 != null) {
            setupAddonView(addOnPage, addon2, 1);
        }
        if (addon3 != null) {
            setupAddonView(addOnPage, addon3, 2);
        }
        if (addon4 != null) {
            setupAddonView(addOnPage, addon4, 3);
        }

        return addOnPage;
    }

    /**
     * Finds the slot's views by resource name, so the page layout must define addon_icon_N and
     * addon_title_N for N from 0 to 3.
     */
    private void setupAddonView(View addonPage, AddOn addon, int index) {
        String getIconResId    = "addon_icon_" + index;
        String getTextResId    = "addon_title_" + index;

        Resources res = getResources();
        int iconId = res.getIdentifier(getIconResId, "id", getActivity().getPackageName());
        int titleId = res.getIdentifier(getTextResId, "id", getActivity().getPackageName());

        ImageView icon = (ImageView)addonPage.findViewById(iconId);
        TextView  title = (TextView)addonPage.findViewById(titleId);

        icon.setImageResource(addon.mIconRes);
        title.setText(addon.mTitle);
        icon.setOnClickListener(addon.mOnClickListener);
    }

    private void setupAddonViewPager()
    {
        addonViewLists.clear();

        // Integer division plus one: 5 add-ons give 2 pages (4 and 1), 4 give 2 pages with the
        // second empty, and 0 give one empty page.
        int pageCount = addOnList.size() / 4 + 1;

        for(int i = 0; i < pageCount; ++i) {

            int offset      = i * 4;

            // Each bounds check passes null past the end of the list, which createAddonsPage
            // skips.
            View addonPage = createAddonsPage(offset < addOnList.size()? addOnList.get(offset) : null,
                    offset + 1 < addOnList.size() ? addOnList.get(offset + 1) : null,
                    offset + 2 < addOnList.size() ? addOnList.get(offset + 2) : null,
                    offset + 3 < addOnList.size() ? addOnList.get(offset + 3) : null);

            addonViewLists.add(addonPage);
        }

        // Pages are rebuilt from scratch, and getItemPosition returning POSITION_NONE makes the
        // ViewPager drop and re-add every page.
        addonsViewPageAdater.notifyDataSetChanged();
    }

    private PagerAdapter addonsViewPageAdater = new PagerAdapter() {
        @Override
        public int getCount() {

            return addonViewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so a view matches only its own key object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View msgContainer, int position, Object object) {

            ((ViewPager) msgContainer).removeView((View) object);

        }

        @Override
        public Object instantiateItem(View msgContainer, int position) {

            ((ViewPager) msgContainer).addView(addonViewLists.get(position), 0);
            return addonViewLists.get(position);
        }

    };

    /**
     * Rebuilds one dot per page and marks the first, matching the ViewPager's first page after a
     * rebuild.
     */
    private void initIndexTag()
    {
        indexTagContainer.removeAllViews();
        indexTags.clear();

        if (addonViewLists.size() == 0)
            return;

        for (int i = 0; i < addonViewLists.size(); ++i) {
            ImageView indexTag = (ImageView)View.inflate(getActivity(), R.layout.scroll_pictures_index_tag, null);
            indexTagContainer.addView(indexTag);
            indexTags.add(indexTag);
        }
        setIndexTag(0);
    }

    private void setIndexTag(int index)
    {
        for (int i = 0; i < indexTags.size(); ++i) {
            // Example: with 3 dots and index 1, only the middle dot gets the checked background.
            indexTags.get(i).setBackgroundResource( i == index ? R.drawable.np_common_input_bar_addon_page_tag_checked : R.drawable.np_common_input_bar_addon_page_tag_unchecked );
        }
    }

    // This method will be invoked when the current page is scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // This method will be invoked when a new page becomes selected.
    @Override
    public void onPageSelected(int position) {

        // Keeps the dot row in step with the page swiped to.
        setIndexTag(position);
    }

    // Called when the scroll state changes
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Closes panels and focus, creates a temp file Uri for the photo, and stores it both in
     * origUri and in app preferences under "origUrl". Then it asks the system camera to write
     * there; the activity's onActivityResult must expect request code 241.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            toggleInputMode();
            clearEditFocus();
            origUri = FileUtils.getCameraTempFile(getActivity());
            assert (origUri != null);
            AppContext.getInstance().updateAppSp("origUrl",origUri.toString());

            try {
                Intent _picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                _picture.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
                getActivity().startActivityForResult(_picture, 241);
            } catch (ActivityNotFoundException e) {
                // Shows a toast and logs the error when no app can handle the capture intent.
                Toast.makeText(getActivity(), "无法打开系统相机", Toast.LENGTH_SHORT).show();
                Log.e("CommonInputBar", e.getMessage());
            }
        }

    };

    /**
     * Closes panels and focus, then opens the photo picker in chat mode, or shows a toast when no
     * album bucket was found at view creation.
     */
    private View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            toggleInputMode();
            clearEditFocus();

            if(albumList.size()<1){
                Toast.makeText(getActivity(),"手机里没有相册",Toast.LENGTH_SHORT).show();
            }else {
                PickPhotoActivity.actionStart(getActivity(), 1, SelectEvent.Type.Chat);
            }

         }

    };

    /**
     * Needs an attached activity; it runs from onViewCreated, which must happen before any album
     * click.
     */
    private void initAlbumHelper(){
        albumHelper = AlbumHelper.getHelper(getActivity());
        albumList = albumHelper.getImagesBucketList(false);
    }
}
