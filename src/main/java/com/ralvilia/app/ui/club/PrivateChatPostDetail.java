/*
 * Private-chat screen built on BaseChatPostDetail. initBaseData reads the chat identity from the
 * start intent. loadData fetches one page at a time with GetChatByIdMessage and hands it to
 * addLoadedPage. Incoming NetEase IM messages are passed on only once the model exists. Page 0
 * also fills in the session data that later IM handling depends on.
 */
package com.ralvilia.app.ui.club;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.generatedAPI.API.chat.GetChatByIdMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.PrivateChat;
import com.netease.nimlib.sdk.msg.model.IMMessage;



/**
 * Private chat with one user. Started with the extras chat_id, chat_title and chat_type
 * (ChatType.ChatTypePrivate). Pages are loaded from the server, and later pages are put in front
 * of earlier ones.
 */
public class PrivateChatPostDetail extends BaseChatPostDetail {

    @Override
    protected void initBaseData() {
        // A missing chat_id gives 0, and a missing chat_type gives the private type.
        chatId = getIntent().getLongExtra("chat_id", 0);
        chatTitle = getIntent().getStringExtra("chat_title");
        chatType = ChatType.fromValue(getIntent().getIntExtra("chat_type", ChatType.ChatTypePrivate.value));
    }

    @Override
    protected void loadData() {
        // isLoadingData lets only one request run at a time; a call made while one is pending is
        // dropped, not queued.
        if (!isLoadingData) {
            isLoadingData = true;
            GetChatByIdMessage msg = new GetChatByIdMessage(chatType, chatId, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetChatByIdMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetChatByIdMessage result) {
                    if (success) {
                        // The first page resets the replies and fills in both sides' NetEase ids
                        // and the other user, whose name becomes the title.
                        if (currentPage == 0) {
                            // Clearing on page 0 makes a reload replace the list instead of
                            // appending to it.
                            model.getReplyList().getCurrentList().clear();
                            PrivateChat privateChat = result.getPrivateChat();
                            if (privateChat != null) {
                                model.setUserAccid(privateChat.getUserAccid());
                                model.setRelatedUserAccid(privateChat.getRelatedUserAccid());
                                if (privateChat.getRelatedUser() != null) {
                                    model.setRelatedUserId(privateChat.getRelatedUser().getUserId());
                                    titleSubscription.onNext(privateChat.getRelatedUser().getUserName());
                                }
                                // The header's right area is shown only once the private chat is
                                // known, so it never appears before the session ids are set.
                                model.setIsSessionIdLoaded(true);
                                showHeaderRightArea();
                            }

                            if (result.getChatMessages().size() > 0) {
                                // newestTimestamp is taken from the last message of page 0; an
                                // empty page leaves it as it was.
                                newestTimestamp = result.getChatMessages().get(result.getChatMessages().size() - 1).getCreatedAt();
                            }
                        }

                        addLoadedPage(result.getChatMessages());
                    } else {
                        toast(message);
                    }
                    // Cleared on success and on failure alike, so a failed page can be requested
                    // again.
                    isLoadingData = false;
                }
            });
        }
    }

    @Override
    protected void onIMMessageReceived(IMMessage message) {
        // Only text messages of the P2P session with the other user are handled; that session is
        // keyed by the other user's accid, known once the first page has loaded.
        if (model != null) {
            onSessionTextMessage(message, model.getRelatedUserAccid().getValue());
        }
    }
}
