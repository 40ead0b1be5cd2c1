/*
 * Holds the icon, label and action type for each button a share dialog can show. A static map
 * keeps one prebuilt item per action type so callers can look items up by type.
 */
package com.ralvilia.app.share;

import com.ralvilia.app.R;

import java.util.HashMap;

public class UMShareGridItem {
    /**
     * The first five values are share platforms and the rest are actions on the current post or
     * wish. Every value has an entry in itemMap.
     */
    public enum ItemType{
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA,  //平台
        REPORT, SHARE_URL, COMPLETE_WISH, MODIFY_WISH, DELETE, EDIT         //动作
    }

    /**
     * Filled once in the static block below with exactly one item per ItemType, keyed by that same
     * type, so a lookup for any enum value returns its item.
     */
    public static final HashMap<ItemType, UMShareGridItem> itemMap;

    static {
        itemMap = new HashMap<>();
        itemMap.put(ItemType.WEIXIN, new UMShareGridItem(R.drawable.um_share_wechat_icon, "微信", ItemType.WEIXIN));
        itemMap.put(ItemType.WEIXIN_CIRCLE, new UMShareGridItem(R.drawable.um_share_wechat_circle_icon, "朋友圈", ItemType.WEIXIN_CIRCLE));
        itemMap.put(ItemType.QQ, new UMShareGridItem(R.drawable.um_share_qq_icon, "QQ", ItemType.QQ));
        itemMap.put(ItemType.QZONE, new UMShareGridItem(R.drawable.um_share_qzone_icon, "QQ空间", ItemType.QZONE));
        itemMap.put(ItemType.SINA, new UMShareGridItem(R.drawable.um_share_sina_icon, "微博", ItemType.SINA));
        itemMap.put(ItemType.REPORT, new UMShareGridItem(R.drawable.um_share_report_icon, "举报", ItemType.REPORT));
        itemMap.put(ItemType.SHARE_URL, new UMShareGridItem(R.drawable.um_share_share_url_icon, "复制链接", ItemType.SHARE_URL));
        itemMap.put(ItemType.COMPLETE_WISH, new UMShareGridItem(R.drawable.um_share_complete_wish_icon, "心愿实现", ItemType.COMPLETE_WISH));
        itemMap.put(ItemType.MODIFY_WISH, new UMShareGridItem(R.drawable.um_share_modify_wish_icon, "修改心愿", ItemType.MODIFY_WISH));
        itemMap.put(ItemType.DELETE, new UMShareGridItem(R.drawable.um_share_delete_icon, "删除", ItemType.DELETE));
        itemMap.put(ItemType.EDIT, new UMShareGridItem(R.drawable.um_share_edit_icon, "修改帖子", ItemType.EDIT));
    }

    private int shareIconResId;
    private String desc;
    private ItemType type;

    /**
     * resId is an Android drawable resource id used as the button icon. desc is the label text
     * shown for the button.
     */
    public UMShareGridItem(int resId, String desc, ItemType type) {
        this.shareIconResId = resId;
        this.desc = desc;
        this.type = type;
    }

    public int getShareIcon() {
        return shareIconResId;
    }

    public String getDesc() {
        return desc;
    }

    public ItemType getType() {
        return type;
    }

}
