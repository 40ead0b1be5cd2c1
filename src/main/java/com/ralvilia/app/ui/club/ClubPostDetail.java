/*
 * Shows a club's chat thread on top of a shared chat-post base screen. actionStart packs the club
 * id, title and chat type into the intent, and initBaseData reads them back along with a flag for
 * a creation-success dialog. loadData fetches messages page by page; the first page also fills in
 * the club details, a title made of the name and member count, the newest message timestamp and
 * the share info. A notice board appears when share info exists and the stored last-shown time
 * passes a 5-day check, and dismissing the board stores the current time.
 */
package com.ralvilia.app.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.share.UMShareManager;
import com.ralvilia.generatedAPI.API.chat.GetChatByIdMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;



public class ClubPostDetail extends BaseChatPostDetail {

    /**
     * Share details from the first loaded page; the board appears only when this is set, and its
     * confirm action shares it.
     */
    private ShareInfo shareInfo;

    /**
     * A null requestCode starts the screen without waiting for a result.
     */
    public static void actionStart(Activity activity, long clubId, String clubTitle, Integer requestCode) {
        Intent intent = new Intent(activity, ClubPostDetail.class);
        intent.putExtra("chat_id", clubId);
        intent.putExtra("chat_title", clubTitle);
        intent.putExtra("chat_type", ChatType.ChatTypeClub.value);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initBaseData() {
        // Missing extras fall back to id 0, chat type value 0 and no success dialog.
        chatId = getIntent().getLongExtra("chat_id", 0);
        chatTitle = getIntent().getStringExtra("chat_title");
        chatType = ChatType.fromValue(getIntent().getIntExtra("chat_type", 0));
        showSuccessDialog = getIntent().getBooleanExtra("should_show_create_success_dialog", false);
    }

    /**
     * Colors one fixed substring of the notice text with a highlight color and wires both buttons;
     * either button dismisses the board.
     */
    private void initNoticeBoard() {
        viewHolder.getRlNoticeBoard().setVisibility(View.VISIBLE);
        String notice = viewHolder.getTvNoticeContent().getText().toString();
        String heightText = "50元";
        int beginIndex = notice.indexOf(heightText);
        SpannableString sp = new SpannableString(notice);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f1b531")), beginIndex,
                beginIndex + heightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.getTvNoticeContent().setText(sp);

        viewHolder.getCloseNotice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNoticeBoardBtn(false);
            }
        });

        viewHolder.getConfirmNotice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNoticeBoardBtn(true);
            }
        });
    }

    private void clickNoticeBoardBtn(boolean isConfirmClicked) {
        viewHolder.getRlNoticeBoard().setVisibility(View.GONE);
        // Storing the dismissal time restarts the 5-day check in loadData that must pass before
        // the board shows again.
        sp.updateClubPostDetailNoticeBoardShownTs(System.currentTimeMillis());
        if (isConfirmClicked)
            UMShareManager.showShareDialog(this, UMShareManager.getInstance().getCommonShareItemTypeList(), shareInfo, 0L, null,
                    null, sp, null);
    }

    @Override
    protected void loadData() {
        // isLoadingData keeps page requests from overlapping; it is cleared after every response,
        // successful or not.
        if (!isLoadingData) {
            isLoadingData = true;
            GetChatByIdMessage msg = new GetChatByIdMessage(chatType, chatId, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetChatByIdMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetChatByIdMessage result) {
                    if (success) {
                        // Page 0 clears the reply list and refreshes the club details before its
                        // messages are added.
                        if (currentPage == 0) {
                            shareInfo = result.getShareULab();
                            model.getReplyList().getCurrentList().clear();
                            model.setClubName(result.getClub().getClubName());
                            model.setMemberCount(result.getClub().getMemberCount());
                            model.setShareUrl(result.getClub().getShareUrl());
                            model.setNeteastId(result.getClub().getTeamId());
                            model.setIsSessionIdLoaded(true);
                            showHeaderRightArea();

                            // newestTimestamp keeps its previous value when the first page has no
                            // messages.
                            if (result.getChatMessages().size() > 0) {
                                newestTimestamp = result.getChatMessages().get(result.getChatMessages().size() - 1).getCreatedAt();
                            }
                            // For example, a club named Chess with 12 members gets the title
                            // "Chess (12)".
                            String clubName = model.getClubName().getValue() + " (" + String.valueOf(model.getMemberCount().getValue()) + ")";
                            titleSubscription.onNext(clubName);

                            if (shareInfo != null &&
                                    TimeUtil.isDiffNDayToNow(sp.getClubPostDetailNoticeBoardShownTs(), 5)) {
                                // Setting up the board touches views, so it is posted to the UI
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initNoticeBoard();
                                    }
                                });
                            }
                        }

                        // Every successful page, page 0 included, is passed to addLoadedPage.
                        addLoadedPage(result.getChatMessages());
                    } else {
                        toast(message);
                    }
                    isLoadingData = false;
                }
            });
        }
    }

    @Override
    protected void onIMMessageReceived(IMMessage message) {
        if (model != null) {
            // Incoming messages are handled with the club's team id taken from the loaded model.
            onSessionTextMessage(message, model.getNeteastId().getValue());
        }
    }
}
