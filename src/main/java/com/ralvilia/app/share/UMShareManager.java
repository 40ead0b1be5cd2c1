/*
 * Builds and shows a grid dialog of share and action buttons for a post or wish, then carries out
 * whichever button is tapped. showShareDialog turns a list of ItemType values into UMShareGridItem
 * buttons from the static item map, hands them to UMShareDialog, and routes each tapped type to
 * handleItemClick. Platform types go to UMShare with matching share content, and copy-link writes
 * to the clipboard. Report, complete and delete send server requests through BaseManager, and the
 * last two ask for confirmation first. Each click path reads only the arguments its type needs
 * from the shared parameter set.
 */
package com.ralvilia.app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewModel;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.ui.wish.CreateWish;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.util.HealthReportMessage;
import com.ralvilia.generatedAPI.API.wish.CompleteUserWishMessage;
import com.ralvilia.generatedAPI.API.wish.DeleteWishDetailMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMShareManager {

    /**
     * The five platform types, in the order their buttons appear.
     */
    private static final List<UMShareGridItem.ItemType> commonShareItemTypeList = new ArrayList<UMShareGridItem.ItemType>(5);

    static {
        commonShareItemTypeList.add(UMShareGridItem.ItemType.WEIXIN);
        commonShareItemTypeList.add(UMShareGridItem.ItemType.WEIXIN_CIRCLE);
        commonShareItemTypeList.add(UMShareGridItem.ItemType.QQ);
        commonShareItemTypeList.add(UMShareGridItem.ItemType.QZONE);
        commonShareItemTypeList.add(UMShareGridItem.ItemType.SINA);
    }

    private static UMShareManager instance = null;

    private UMShareManager(){

    }

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static UMShareManager getInstance(){
        if(instance == null){
            instance = new UMShareManager();
        }
        return instance;
    }

    /**
     * Returns the static list itself rather than a new one, so a caller that changes it changes
     * what every later caller receives.
     */
    public List<UMShareGridItem.ItemType> getCommonShareItemTypeList(){
        return commonShareItemTypeList;
    }

    /**
     * Same as the full overload, with a null dialog title.
     */
    public static void showShareDialog(final FragmentActivity activity,
                                       List<UMShareGridItem.ItemType> itemTypes, final ShareInfo shareInfo,
                                       final long topicId,
                                       final CirclePostDetailSummaryViewModel topicModel,
                                       final WishDetailTopSummaryViewModel wishModel,
                                       final SPreferences sp, final RefreshListener refreshListener){
        showShareDialog(activity, itemTypes, shareInfo, null, topicId, topicModel, wishModel, sp, refreshListener);
    }

    public static void showShareDialog(final FragmentActivity activity, List<UMShareGridItem.ItemType> itemTypes,
                                       final ShareInfo shareInfo,
                                       String dialogTitle, final long topicId,
                                       final CirclePostDetailSummaryViewModel topicModel,
                                       final WishDetailTopSummaryViewModel wishModel,
                                       final SPreferences sp, final RefreshListener refreshListener){
        // Buttons appear in the same order as itemTypes.
        ArrayList<UMShareGridItem> buttons = createTopicShareItems(itemTypes);

        UMShareDialog shareDialog = UMShareDialog.newInstance(buttons, dialogTitle);

        // The listener captures the caller's arguments, so a tap reaches handleItemClick with the
        // same context the dialog was opened for.
        shareDialog.setItemClickListener(new UMShareDialog.UMShareItemClickListener() {
            @Override
            public void onShareItemClick(UMShareGridItem.ItemType item) {
                handleItemClick(activity, item, shareInfo, topicId, topicModel, wishModel, sp, refreshListener);
            }
        });

        // Shown through the activity's support fragment manager under a fixed tag.
        shareDialog.show(activity.getSupportFragmentManager(), "UMShareDialog");
    }

    /**
     * Maps each type to its shared prebuilt item from itemMap, keeping both order and duplicates.
     * Since every ItemType has an entry, each non-null type yields a non-null item. Example: [QQ,
     * SINA] yields the QQ item followed by the SINA item.
     */
    private static ArrayList<UMShareGridItem> createTopicShareItems(List<UMShareGridItem.ItemType> itemTypes){
        ArrayList<UMShareGridItem> dataList = new ArrayList<UMShareGridItem>();
        for (UMShareGridItem.ItemType item : itemTypes) {
            dataList.add(UMShareGridItem.itemMap.get(item));
        }
        return dataList;
    }

    /**
     * Carries out the action for one tapped type, and which arguments must be non-null depends on
     * that type. EDIT reads topicModel, while DELETE, MODIFY_WISH and COMPLETE_WISH read
     * wishModel. COMPLETE_WISH also calls refreshListener on success, REPORT uses topicId, and
     * SHARE_URL and the platform types read shareInfo.
     */
    private static void handleItemClick(final FragmentActivity activity, UMShareGridItem.ItemType type,
                                        final ShareInfo shareInfo, final long topicId,
                                        final CirclePostDetailSummaryViewModel topicModel,
                                        final WishDetailTopSummaryViewModel wishModel,
                                        final SPreferences sp,
                                        final RefreshListener refreshListener){
        switch (type) {
            case EDIT:
                // Opens the post editor prefilled with the post's current title and content; the
                // request code lets the calling activity recognise the result.
                CreateNewTopic.actionStartEditTopic(activity, topicId, topicModel.getPostTitle().getValue(), topicModel.getContent().getValue(), SysConstant.REQUEST_CODE_FOR_EDIT_TOPIC);
                break;
            case DELETE:
                final SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                alertDialog.bigger().setCancelText("取消").setConfirmText("确定")
                        .setTitleText("心愿一旦删除无法恢复！").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirmation is dismissed before the delete request is sent, not
                        // after its reply arrives.
                        alertDialog.dismiss();
                        DeleteWishDetailMessage msg = new DeleteWishDetailMessage(wishModel.getWishDetailId().getValue());
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DeleteWishDetailMessage>(){
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, DeleteWishDetailMessage result) {
                                if(success){
                                    // On success the activity sets should_refresh_wish_page to
                                    // true on its own intent, returns that intent with result code
                                    // 0, and finishes, so the screen that started it can read the
                                    // flag and reload. runOnUiThread runs this at once if already
                                    // on the UI thread and otherwise posts it there.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.getIntent().putExtra("should_refresh_wish_page", true);
                                            activity.setResult(0, activity.getIntent());
                                            activity.finish();
                                        }
                                    });
                                } else {
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).show();
                break;
            case MODIFY_WISH:
                // Reopens the wish editor with the wish's id, label id, group id, label title and
                // text. The false flag and request code are passed to CreateWish as given.
                CreateWish.actionStart(activity, wishModel.getWishDetailId().getValue(),
                        wishModel.getWishLabelId().getValue(),
                        wishModel.getWishGroupId().getValue(),
                        wishModel.getWishLabelTitle().getValue(),
                        wishModel.getTvContent().getValue(),
                        false,
                        SysConstant.REQUEST_CODE_TO_CREATE_WISH);
                break;

            case COMPLETE_WISH:
                new SweetAlertDialog(activity).bigger()
                        .setTitleText("确认完成心愿吗？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                // Unlike DELETE, this confirmation dialog stays open while the
                                // request runs. It is dismissed with animation on the UI thread
                                // once a reply arrives, whether the request succeeded or failed.
                                CompleteUserWishMessage msg = new CompleteUserWishMessage(wishModel.getWishDetailId().getValue());
                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CompleteUserWishMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode code, String message, CompleteUserWishMessage result) {
                                        if(success){
                                            Toast.makeText(activity, "心愿完成~", Toast.LENGTH_SHORT).show();
                                            // On success the caller's listener reloads its data;
                                            // on failure the server's message is shown instead.
                                            refreshListener.refresh();
                                        } else {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        });
                                    }
                                });
                            }
                        }).show();
                break;

            case REPORT:
                // The toast is shown right after the request is posted, before any reply arrives.
                sendReportMessage(topicId);
                Toast.makeText(activity, "已举报", Toast.LENGTH_SHORT).show();
                break;
            case SHARE_URL:
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share URL as plain text with a null label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, shareInfo.getShareUrl()));
                Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case WEIXIN:
                // Each platform case pairs its SHARE_MEDIA value with the matching content class
                // and passes both, together with shareInfo, to UMShare.
                UMShare.shareTopicToCustomPlatform(new WeiXinShareContent(), SHARE_MEDIA.WEIXIN, activity, shareInfo);
                break;
            case WEIXIN_CIRCLE:
                UMShare.shareTopicToCustomPlatform(new CircleShareContent(), SHARE_MEDIA.WEIXIN_CIRCLE, activity, shareInfo);
                break;
            case QQ:
                UMShare.shareTopicToCustomPlatform(new QQShareContent(), SHARE_MEDIA.QQ, activity, shareInfo);
                break;
            case QZONE:
                UMShare.shareTopicToCustomPlatform(new QZoneShareContent(), SHARE_MEDIA.QZONE, activity, shareInfo);
                break;
            case SINA:
                UMShare.shareTopicToCustomPlatform(new SinaShareContent(), SHARE_MEDIA.SINA, activity, shareInfo);
                break;
        }
    }

    /**
     * Posts a report request for the given topic id. The receiver body is empty, so a success and
     * a failure lead to the same outcome here.
     */
    private static void sendReportMessage(long topicId) {
        HealthReportMessage msg = new HealthReportMessage(topicId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<HealthReportMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, HealthReportMessage result) {

            }
        });
    }

    /**
     * Called only after a wish is completed successfully, so the screen that opened the dialog can
     * reload.
     */
    public interface RefreshListener {
        public void refresh();
    }
}
