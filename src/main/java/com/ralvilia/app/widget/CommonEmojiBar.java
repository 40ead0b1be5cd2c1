/*
 * Switches an EditText between keyboard entry and an emoji picker, keeping the current input mode
 * (none, text or emoji) in a BehaviorSubject. Callers attach a field with setTextView and end
 * editing with hideKeyboard, while the toggle checkbox and finger-up on the field push new modes.
 * While the fragment is resumed, one subscriber turns each mode into the checkbox state, the
 * picker and emoji bar visibility, showing or hiding the keyboard, and the window's soft input
 * mode. Emoji picks and backspaces reach the field only when it is an EmojiconEditText.
 */
package com.ralvilia.app.widget;

import android.content.Context;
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

import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class CommonEmojiBar extends Fragment
    implements EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    EmojiconGridFragment.OnEmojiconClickedListener{

    private InputMethodManager imm;    // 软键盘管理类
    private static final int inputNone = -1;
    private static final int inputModeText = 0;
    private static final int inputModeEmojiText = 1;

    private LinearLayout emojiBar;
    private EditText text;
    private View emojiSelector;
    private CheckBox toggleEmoji;

    /**
     * The subject starts in text mode and keeps the latest value, so a mode pushed while paused is
     * replayed to the subscriber added in the next onResume.
     */
    private BehaviorSubject<Integer> inputMode = BehaviorSubject.create(inputModeText);

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * This flag is set only while the touch handler pushes text mode, so the subscriber, which
     * runs synchronously inside onNext, skips its own keyboard handling.
     */
    boolean editTextClicked = false;
    /**
     * isHasEmoji is true when the current field is an EmojiconEditText, and isEdit stays true from
     * setTextView until hideKeyboard. The emoji bar is shown only when both are true.
     */
    private boolean isHasEmoji = false;
    private boolean isEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        final View view = inflater.inflate(R.layout.np_widget_emoji_bar, container, false);

        toggleEmoji = (CheckBox) view.findViewById(R.id.toggle_emoji);
        emojiSelector = view.findViewById(R.id.emoji_selector);
        emojiBar = (LinearLayout) view.findViewById(R.id.emoji_bar);

        text = (EditText) view.findViewById(R.id.text);
        return view;
    }

    public void onResume() {
        super.onResume();

        // Subscribing delivers the current mode at once, so the views are refreshed on every
        // resume.
        subscriptions.add(
            inputMode.subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer mode) {
                    toggleEmoji.setChecked(mode == inputModeEmojiText);
                    emojiSelector.setVisibility(
                        mode == inputModeEmojiText ? View.VISIBLE : View.GONE);
                    // While the touch handler is switching the mode, the keyboard is left to the
                    // EditText's own tap handling. Otherwise text mode opens it only while a field
                    // is being edited, and leaves it open if it already is.
                    if (!editTextClicked) {
                        if (mode == inputModeText) {
                            if (isEdit) {
                                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                            }
                        } else {
                            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                        }
                    }

                    // Mode none hides the keyboard even while editTextClicked is set.
                    if (mode == inputNone) {
                        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                    }

                    if(isEdit && isHasEmoji) {
                        emojiBar.setVisibility(View.VISIBLE);
                    } else {
                        emojiBar.setVisibility(View.GONE);
                    }

                    // Text and none let the window resize around the keyboard, while emoji mode
                    // uses ADJUST_NOTHING so the window keeps its size.
                    getActivity().getWindow().setSoftInputMode(
                        mode == inputModeText || mode == inputNone ?
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            })
        );

        subscriptions.add(
            RxView.clicks(toggleEmoji).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Emoji mode goes back to text, and both text and none go to emoji.
                    if (inputMode.getValue() == inputModeEmojiText) {
                        inputMode.onNext(inputModeText);
                    } else {
                        inputMode.onNext(inputModeEmojiText);
                    }
                }
            })
        );
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear unsubscribes both streams but leaves the composite usable, so onResume can add new
        // ones.
        subscriptions.clear();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (text instanceof EmojiconEditText) {
            EmojiconsFragment.backspace(text);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (text instanceof EmojiconEditText) {
            EmojiconsFragment.input(text, emojicon);
        }
    }

    public void setTextView(EditText textView) {
        text = textView;
        // Returning false leaves the touch to the EditText itself. The mode change happens on
        // finger up, between setting the flag and resetting it.
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    editTextClicked = true;
                    if (inputMode.getValue() == inputModeEmojiText) {
                        inputMode.onNext(inputModeText);
                    }
                    editTextClicked = false;
                }
                return false;
            }
        });

        if (textView instanceof EmojiconEditText) {
            isHasEmoji = true;
        } else {
            isHasEmoji = false;
        }

        isEdit = true;
        // Text mode is pushed even when it is already current, so the subscriber runs again for
        // the new field and can open the keyboard and show the emoji bar.
        inputMode.onNext(inputModeText);
    }

    public void hideKeyboard() {
        isEdit = false;
        // If the mode is already none, nothing is pushed, so the emoji bar is left as it is even
        // though isEdit is now false.
        if (inputMode.getValue() != inputNone) {
            inputMode.onNext(inputNone);
        }
    }

    public void hideEmojiBar() {
        emojiBar.setVisibility(View.GONE);
    }

    public void checkEmojiBar() {
        // This brings back a bar hidden by hideEmojiBar only while a field is being edited and
        // that field supports emoji.
        if (isEdit && isHasEmoji && emojiBar.getVisibility() == View.GONE) {
            emojiBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEmojiTextMode() {
        return inputMode.getValue() == inputModeEmojiText ? true : false;
    }

    public void clickEmojiCheckBox() {
        // callOnClick runs the toggle's click listener, so the mode flips only while the click
        // stream added in onResume is subscribed.
        toggleEmoji.callOnClick();
    }
}
