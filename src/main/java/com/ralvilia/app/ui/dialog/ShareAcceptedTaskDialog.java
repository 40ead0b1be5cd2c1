/*
 * Shows the share platforms under a title from getTitle, which subclasses override, and an
 * optional subtitle taken from the arguments. Every button, cancel included, dismisses the dialog
 * before anything else. Only a platform button, and only when a listener is set, then calls the
 * listener; cancel and any unmatched id end at the dismiss.
 */
package com.ralvilia.app.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Asks where to share an accepted task. A tap on a platform hands that platform's new share
 * content and its SHARE_MEDIA to the click listener and closes the dialog. The optional argument
 * "share_dialog_subtitle" is shown under the title.
 */
public class ShareAcceptedTaskDialog extends DialogFragment implements View.OnClickListener {

    public interface ClickListener {
        void onClick(BaseShareContent shareContent, SHARE_MEDIA share_media);
    }

    /**
     * Kept in a plain field, so it is null after the system recreates the dialog, and taps then
     * only dismiss.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The title shown on top of the platforms.
     */
    protected String getTitle() {
        return "分享到";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.payment_bottom_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_platform_dialog, container, false);
        ((TextView) root.findViewById(R.id.tv_share_title)).setText(getTitle());
        TextView subtitle = (TextView) root.findViewById(R.id.tv_share_subtitle);
        // No arguments, or arguments without the key, hide the subtitle; an empty string still
        // shows it.
        String sub = getArguments() == null ? null : getArguments().getString("share_dialog_subtitle");
        if (sub == null) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(sub);
        }
        root.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        root.findViewById(R.id.tv_share_weixin_circle).setOnClickListener(this);
        root.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        root.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        root.findViewById(R.id.tv_share_sina).setOnClickListener(this);
        root.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissing before the null check closes the dialog for every button, even when there is
        // no listener.
        dismiss();
        if (clickListener == null) {
            return;
        }
        // Each branch pairs a newly constructed content class with its SHARE_MEDIA. Adding a
        // platform needs a view id in the layout, a click registration in onCreateView and a
        // branch here.
        if (id == R.id.tv_share_weixin) {
            clickListener.onClick(new WeiXinShareContent(), SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_weixin_circle) {
            clickListener.onClick(new CircleShareContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_share_qq) {
            clickListener.onClick(new QQShareContent(), SHARE_MEDIA.QQ);
        } else if (id == R.id.tv_share_qzone) {
            clickListener.onClick(new QZoneShareContent(), SHARE_MEDIA.QZONE);
        } else if (id == R.id.tv_share_sina) {
            clickListener.onClick(new SinaShareContent(), SHARE_MEDIA.SINA);
        }
    }
}
