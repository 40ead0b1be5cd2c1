// Stand-in for the emojicon library's emoji grid (com.rockerhieu.emojicon.EmojiconGridFragment): a
// grid of emojis; a tapped one goes to the OnEmojiconClickedListener, which is the parent fragment
// of the grid's host or the activity.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconGridFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    private static List<Emojicon> emojis() {
        List<Emojicon> list = new ArrayList<Emojicon>();
        // There is only this one block here, while the library's keyboard has pages of categories
        // and a recents page.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            list.add(new Emojicon(new String(Character.toChars(codePoint))));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final List<Emojicon> emojis = emojis();
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<Emojicon>(context, 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setText(getItem(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnEmojiconClickedListener listener = EmojiconsFragment.findListener(EmojiconGridFragment.this,
                        OnEmojiconClickedListener.class);
                // With no listener a tap is dropped here, while the library's grid throws when
                // attached without one, and it looks at the activity before the parent fragment.
                if (listener != null) {
                    listener.onEmojiconClicked(emojis.get(position));
                }
            }
        });
        return grid;
    }
}
