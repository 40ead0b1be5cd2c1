/*
 * Shows a popup menu anchored to a text view and, when its copy item is picked, puts the view's
 * text on the system clipboard as plain text labelled "text".
 */
package com.ralvilia.app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralvilia.app.R;

public class MenuUtil {

    public static void copyTextViewToClipboard(final Context context, final TextView textView) {
        PopupMenu popup = new PopupMenu(context, textView);
        popup.getMenuInflater().inflate(R.menu.menu_copy, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any failure while copying is logged with its exception, so it never escapes the
                // menu callback.
                try{
                    if(item.getItemId() == R.id.copy){
                        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text is read when the item is clicked, not when the menu is built,
                        // so later edits to the view are what gets copied.
                        ClipData clipData = ClipData.newPlainText("text", textView.getText());
                        clipboardManager.setPrimaryClip(clipData);
                    }
                }catch (Exception e){
                    Log.e(MenuUtil.class.getSimpleName(), e.getMessage(), e);
                }
                // Returns true for every item, not only copy, so each click counts as handled.
                return true;
            }
        });
        popup.show();
    }
}
