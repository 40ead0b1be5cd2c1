/*
 * Couples an edit field with an emoji picker and a toggle checkbox, and drives the picker, the
 * soft keyboard, an emoji bar and the window's soft-input mode from one BehaviorSubject holding
 * the current input mode. The toggle click, a touch on the field, setTextView and hideKeyboard
 * push new modes. A subscription made in onResume applies each mode to the views and is dropped in
 * onPause. setTextView swaps in a host-supplied field, marks editing as active and records whether
 * that field can take emoji, which gates the emoji bar and where picked emoji and backspaces go.
 */
package com.obnotro.npruntime.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnotro.apimodel.R;
import com.jakewharton.rxbinding.view.RxView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class CommonEmojiBar extends Fragment
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    private InputMethodManager imm;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    //view
    private EditText text;
    private LinearLayout emojiBar;
    private CheckBox toggleEmoji;
    private View emojiSelector;


    /**
     * Input modes; the BehaviorSubject starts in text mode and replays its latest value to each
     * new subscriber, so the subscription in onResume applies the current mode at once.
     */
    private static final int inputNone = -1;
    private static final int inputModeText = 0;
    private static final int inputModeEmojiText = 1;
    private BehaviorSubject<Integer> inputMode = BehaviorSubject.create(inputModeText);

    /**
     * Set only while the touch listener switches modes, so the subscriber skips its keyboard show
     * or hide and leaves the keyboard to the field's own touch handling.
     */
    boolean editTextClicked = false;
    /**
     * Together with isEdit this decides whether emojiBar is shown; both are set by setTextView,
     * and isEdit is cleared by hideKeyboard.
     */
    private boolean isHasEmoji = false;
    private boolean isEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = inflater.inflate(R.layout.np_widget_emoji_bar, container, false);
        toggleEmoji = (CheckBox) view.findViewById(R.id.toggle_emoji);
        emojiSelector = view.findViewById(R.id.emoji_selector);
        emojiBar = (LinearLayout) view.findViewById(R.id.emoji_bar);
        // Replaced by setTextView, which also installs the touch listener; this inflated field
        // gets none.
        text = (EditText) view.findViewById(R.id.text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions.add(
                inputMode.subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer mode) {
                        toggleEmoji.setChecked(mode == inputModeEmojiText);
                        emojiSelector.setVisibility(mode == inputModeEmojiText ? View.VISIBLE : View.GONE);

                        // Example: tapping the field in emoji mode emits text mode with
                        // editTextClicked true, so neither showSoftInput nor the hide call runs
                        // here.
                        if(!editTextClicked){
                            if (mode == inputModeText) {
                                // Opens the keyboard only while a field is being edited, and
                                // leaves it open if it already is.
                                if (isEdit) {
                                    imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                                }
                            } else {
                                // Reached for emoji mode and for inputNone, so the picker never
                                // shares the screen with the keyboard.
                                imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                            }
                        }

                        // Runs even when editTextClicked is set, so inputNone always hides the
                        // keyboard.
                        if (mode == inputNone) {
                            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                        }
                        if (isEdit && isHasEmoji) {
                            emojiBar.setVisibility(View.VISIBLE);
                        } else {
                            emojiBar.setVisibility(View.GONE);
                        }
                        // Text and none modes let the window resize for the keyboard; emoji mode
                        // sets ADJUST_NOTHING so the window keeps its size while the picker is
                        // shown.
                        getActivity().getWindow().setSoftInputMode(mode == inputModeText || mode == inputNone ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    }
                })
        );
        subscriptions.add(RxView.clicks(toggleEmoji).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // From inputNone a click goes to emoji mode, not text mode.
                if (inputMode.getValue() == inputModeEmojiText) {
                    inputMode.onNext(inputModeText);
                } else {
                    inputMode.onNext(inputModeEmojiText);
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes both subscriptions but leaves the composite usable, so the next
        // onResume can add fresh ones.
        subscriptions.clear();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // A plain EditText ignores picker input, since the emojicon helpers are applied only to an
        // EmojiconEditText.
        if(text instanceof EmojiconEditText){
            EmojiconsFragment.backspace(text);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (text instanceof EmojiconEditText) {
            EmojiconsFragment.input(text, emojicon);
        }
    }

    /**
     * Emitting text mode applies at once if the fragment is resumed, showing the keyboard because
     * isEdit is now true; otherwise the BehaviorSubject holds the value for the next onResume.
     */
    public void setTextView(EditText text){
        this.text = text;
        this.text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP acts, and returning false lets the field still handle the touch
                // for focus and cursor placement.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    editTextClicked = true;
                    if (inputMode.getValue() == inputModeEmojiText) {
                        inputMode.onNext(inputModeText);
                    }
                    editTextClicked = false;
                }
                return false;
            }
        });

        if(text instanceof EmojiconEditText){
            isHasEmoji = true;
        }else{
            isHasEmoji = false;
        }
        isEdit = true;
        inputMode.onNext(inputModeText);
    }

    public void hideKeyboard(){
        isEdit = false;

        // The check avoids a repeat emission, since a BehaviorSubject passes on equal values;
        // isEdit is cleared first so the subscriber hides emojiBar.
        if(inputMode.getValue() != inputNone) {
            inputMode.onNext(inputNone);
        }
    }

    public void hideEmojiBar(){
        // Goes around the mode subject, so the next mode emission shows the bar again if isEdit
        // and isHasEmoji are both true.
        emojiBar.setVisibility(View.GONE);
    }

    public void checkEmojiBar(){
        if(isEdit && isHasEmoji && emojiBar.getVisibility() == View.GONE)
            emojiBar.setVisibility(View.VISIBLE);
    }

    public boolean isEmojiTextMode(){
        return inputMode.getValue() == inputModeEmojiText;
    }

    public void clickEmojiCheckBox(){
        // Runs the toggle's click handler, which exists only while the fragment is resumed; the
        // checked state is then set by the mode subscriber.
        toggleEmoji.callOnClick();
    }
}
