/*
 * Only the title differs; the layout, subtitle argument, click handling and listener are all
 * inherited.
 */
package com.ralvilia.app.ui.dialog;

/**
 * Asks where to share a post before its share red packet opens; see ShareAcceptedTaskDialog for
 * the platforms and the listener.
 */
public class ShareRedPocketDialog extends ShareAcceptedTaskDialog {

    @Override
    protected String getTitle() {
        return "分享后领取红包";
    }
}
