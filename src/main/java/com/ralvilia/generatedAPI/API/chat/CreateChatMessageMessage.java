/*
 * Describes an authenticated POST that adds a message to a chat and parses what the server
 * returns. The constructor takes eleven request fields. getParams requires the first five (chat
 * type, chat id, comment type, comment text and voice seconds) and adds the other six only when
 * they are set. It turns the enums into their value and the nested reward, red package and vote
 * objects into maps through getJsonMap. updateWithJson then fills the created ChatMessage and an
 * optional WxPayInfo, which are read through their getters. equals covers both request and
 * response fields, while requestEquals covers only the request ones.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.RequestRedPackage;
import com.ralvilia.generatedAPI.API.model.RequestRewardUser;
import com.ralvilia.generatedAPI.API.model.RequestVote;
import com.ralvilia.generatedAPI.API.model.WxPayInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateChatMessageMessage extends APIBase implements APIDefinition, Serializable
{
    protected ChatType chatType;

    protected Long chatId;

    protected CommentType commentType;

    protected String comment;

    /**
     * getParams requires this field whatever the comment type, so leaving it null makes every
     * request fail.
     */
    protected Integer voiceSeconds;

    /**
     * This field and the five after it are optional: getParams leaves them out when they are null
     * instead of sending an empty value.
     */
    protected Long parameterId;

    protected Long toMessageId;

    protected String city;

    protected RequestRewardUser rewardUser;

    protected RequestRedPackage redPackage;

    protected RequestVote vote;

        /**
         * This field is filled only from a response. It is null until updateWithJson runs, or when
         * the reply has no chat_message key.
         */
        protected ChatMessage chatMessage;

        /**
         * This field is likewise response-only and is null whenever the reply lacks pay_info.
         */
        protected WxPayInfo payInfo;

    @Override
    public void updateWithJson(JSONObject o) throws Exception {

        // Each response field is handled on its own. A missing key resets that field to null, so a
        // reused object does not keep the previous reply's value.
        if (o.has("chat_message")) {
            Object vobject = o.get("chat_message");
            // an empty array stands for an empty object
            if (vobject instanceof JSONArray && ((JSONArray) vobject).length() == 0) {
                vobject = new JSONObject();
            }

            // A value that is neither a JSON object nor an empty array makes this cast throw, and
            // the exception leaves the earlier fields untouched.
            JSONObject v = (JSONObject) vobject;
                    this.chatMessage = new ChatMessage(v);
                } else {
                this.chatMessage = null;
            }
            if (o.has("pay_info")) {
            Object vobject = o.get("pay_info");
            // The same empty-array rule applies as for chat_message, so a reply with pay_info set
            // to [] still yields a WxPayInfo built from an empty object.
            if (vobject instanceof JSONArray && ((JSONArray) vobject).length() == 0) {
                vobject = new JSONObject();
            }

            JSONObject v = (JSONObject) vobject;
                    this.payInfo = new WxPayInfo(v);
                } else {
                this.payInfo = null;
            }
        // The timestamp is set only after both fields parse. If either cast throws, _response_at
        // keeps its previous value.
        _response_at = new Date();
        }

    /**
     * Arguments follow the field order. Nulls are accepted here and are rejected only later, by
     * getParams.
     */
    public CreateChatMessageMessage(ChatType chatType, Long chatId, CommentType commentType, String comment, Integer voiceSeconds, Long parameterId, Long toMessageId, String city, RequestRewardUser rewardUser, RequestRedPackage redPackage, RequestVote vote) {
        super();
        this.chatType = chatType;

        this.chatId = chatId;

        this.commentType = commentType;

        this.comment = comment;

        this.voiceSeconds = voiceSeconds;

        this.parameterId = parameterId;

        this.toMessageId = toMessageId;

        this.city = city;

        this.rewardUser = rewardUser;

        this.redPackage = redPackage;

        this.vote = vote;
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.chatType == null) {
            throw new ParameterCheckFailException("chatType is null in " + getApi());
        }
        // The enum's value field is sent, not its name. The null check just above guarantees there
        // is an enum to read.
        params.put("chat_type", this.chatType.value);

        if (this.chatId == null) {
            throw new ParameterCheckFailException("chatId is null in " + getApi());
        }
        params.put("chat_id", this.chatId);

        if (this.commentType == null) {
            throw new ParameterCheckFailException("commentType is null in " + getApi());
        }
        params.put("comment_type", this.commentType.value);

        if (this.comment == null) {
            throw new ParameterCheckFailException("comment is null in " + getApi());
        }
        params.put("comment", this.comment);

        if (this.voiceSeconds == null) {
            throw new ParameterCheckFailException("voiceSeconds is null in " + getApi());
        }
        params.put("voice_seconds", this.voiceSeconds);

        // From this point a null field is simply skipped. The five required keys are always
        // present, so the map ends with between 5 and 11 entries.
        if (this.parameterId != null) {
        params.put("parameter_id", this.parameterId);
            }

        if (this.toMessageId != null) {
        params.put("to_message_id", this.toMessageId);
            }

        if (this.city != null) {
        params.put("city", this.city);
            }

        if (this.rewardUser != null) {
        // Nested request objects become maps from getJsonMap, so each one travels as a structure
        // under a single key.
        params.put("reward_user", this.rewardUser.getJsonMap());
            }

        if (this.redPackage != null) {
        params.put("red_package", this.redPackage.getJsonMap());
            }

        if (this.vote != null) {
        params.put("vote", this.vote.getJsonMap());
            }

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        
        return files;
    }

      @Override
    public String api() {
          String api = getApi();
          return api;
    }
    
    public static String getApi() {
        return "v3_22/chat/create_chat_message";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

     /**
      * Returns null until a response containing chat_message has been applied.
      */
     public ChatMessage getChatMessage() {
        return this.chatMessage;
    }
        /**
         * Returns null when the last reply had no pay_info key, or when no reply has been parsed
         * yet.
         */
        public WxPayInfo getPayInfo() {
        return this.payInfo;
    }

    
    /**
     * Setters store values without checks; invalid or null required fields are reported only when
     * getParams builds the request.
     */
    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }
    
    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }
    
    public void setCommentType(CommentType commentType) {
        this.commentType = commentType;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
    
    public void setVoiceSeconds(Integer voiceSeconds) {
        this.voiceSeconds = voiceSeconds;
    }
    
    public void setParameterId(Long parameterId) {
        this.parameterId = parameterId;
    }
    
    public void setToMessageId(Long toMessageId) {
        this.toMessageId = toMessageId;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public void setRewardUser(RequestRewardUser rewardUser) {
        this.rewardUser = rewardUser;
    }
    
    public void setRedPackage(RequestRedPackage redPackage) {
        this.redPackage = redPackage;
    }
    
    public void setVote(RequestVote vote) {
        this.vote = vote;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CreateChatMessageMessage)) {
            return false;
        }
        CreateChatMessageMessage other = (CreateChatMessageMessage) o;
        // This comparison also includes chatMessage and payInfo, so two identical requests stop
        // being equal once their parsed responses differ.
        return ((chatType == null && other.chatType == null) || (chatType != null && chatType.equals(other.chatType)))
        &&
((chatId == null && other.chatId == null) || (chatId != null && chatId.equals(other.chatId)))
        &&
((commentType == null && other.commentType == null) || (commentType != null && commentType.equals(other.commentType)))
        &&
((comment == null && other.comment == null) || (comment != null && comment.equals(other.comment)))
        &&
((voiceSeconds == null && other.voiceSeconds == null) || (voiceSeconds != null && voiceSeconds.equals(other.voiceSeconds)))
        &&
((parameterId == null && other.parameterId == null) || (parameterId != null && parameterId.equals(other.parameterId)))
        &&
((toMessageId == null && other.toMessageId == null) || (toMessageId != null && toMessageId.equals(other.toMessageId)))
        &&
((city == null && other.city == null) || (city != null && city.equals(other.city)))
        &&
((rewardUser == null && other.rewardUser == null) || (rewardUser != null && rewardUser.equals(other.rewardUser)))
        &&
((redPackage == null && other.redPackage == null) || (redPackage != null && redPackage.equals(other.redPackage)))
        &&
((vote == null && other.vote == null) || (vote != null && vote.equals(other.vote)))
        &&

                (((chatMessage == null && other.chatMessage == null) || (chatMessage != null && chatMessage.equals(other.chatMessage)))) &&
                (((payInfo == null && other.payInfo == null) || (payInfo != null && payInfo.equals(other.payInfo))))
                ;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CreateChatMessageMessage)) {
            return false;
        }
        CreateChatMessageMessage other = (CreateChatMessageMessage) o;
        // The two response fields are left out here, so an instance can match a request whether or
        // not its reply has been parsed.
        return ((chatType == null && other.chatType == null) || (chatType != null && chatType.equals(other.chatType)))
         &&
((chatId == null && other.chatId == null) || (chatId != null && chatId.equals(other.chatId)))
         &&
((commentType == null && other.commentType == null) || (commentType != null && commentType.equals(other.commentType)))
         &&
((comment == null && other.comment == null) || (comment != null && comment.equals(other.comment)))
         &&
((voiceSeconds == null && other.voiceSeconds == null) || (voiceSeconds != null && voiceSeconds.equals(other.voiceSeconds)))
         &&
((parameterId == null && other.parameterId == null) || (parameterId != null && parameterId.equals(other.parameterId)))
         &&
((toMessageId == null && other.toMessageId == null) || (toMessageId != null && toMessageId.equals(other.toMessageId)))
         &&
((city == null && other.city == null) || (city != null && city.equals(other.city)))
         &&
((rewardUser == null && other.rewardUser == null) || (rewardUser != null && rewardUser.equals(other.rewardUser)))
         &&
((redPackage == null && other.redPackage == null) || (redPackage != null && redPackage.equals(other.redPackage)))
         &&
((vote == null && other.vote == null) || (vote != null && vote.equals(other.vote)))
        ;
    }

}
