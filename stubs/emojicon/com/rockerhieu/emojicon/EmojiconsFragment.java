// Stand-in for the emojicon library's emoji keyboard (com.rockerhieu.emojicon.EmojiconsFragment):
// a backspace key above an emoji grid. The backspace key goes to the
// OnEmojiconBackspaceClickedListener, which is this fragment's parent fragment or the activity.
// input and backspace edit a text field the way the keyboard's keys do.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvilia.app.R;
import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /** Puts the emoji in place of the text field's selection, or at its cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /** Deletes as the keyboard's delete key does: one character before the cursor, or the selection. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** The parent fragment, else the activity, when it is of the listener type; else null. */
    static <T> T findListener(Fragment fragment, Class<T> type) {
        for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        Button backspace = new Button(inflater.getContext());
        backspace.setText("\u232B");
        // A click fires once here, while the library's backspace key repeats while it is held.
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnEmojiconBackspaceClickedListener listener = findListener(EmojiconsFragment.this,
                        OnEmojiconBackspaceClickedListener.class);
                // With no listener the key does nothing here, while the library's keyboard throws
                // when attached without one.
                if (listener != null) {
                    listener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        root.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout gridContainer = new FrameLayout(inflater.getContext());
        gridContainer.setId(R.id.emojicon_grid);
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance gets its grid back from the saved state.
        if (savedInstanceState == null) {
            // There is one grid of one block here, while the library's keyboard pages through
            // emoji categories with tabs and a recents page.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.emojicon_grid, new EmojiconGridFragment())
                    .commit();
        }
    }
}
