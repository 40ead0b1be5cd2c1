/*
 * Lists seventeen comment kinds whose codes run without gaps from 0 to 16 in declaration order,
 * and converts codes or names back to constants.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CommentType{
    CommentTypeText(0),
    CommentTypeImage(1),
    CommentTypeVoice(2),
    CommentTypeReward(3),
    CommentTypeFinish(4),
    CommentTypeTask(5),
    CommentTypeVote(6),
    CommentTypePost(7),
    CommentTypePackage(8),
    CommentTypeRecommendTopic(9),
    CommentTypeReceiveRedPackage(10),
    CommentTypeJoinChat(11),
    CommentTypeQuitChat(12),
    CommentTypeApplyClub(13),
    /**
     * CommentTypeUnsupported is an ordinary entry with code 14. fromValue returns it only for 14,
     * and codes above 16 throw rather than falling back to it.
     */
    CommentTypeUnsupported(14),
    CommentTypeCreateWish(15),
    CommentTypeCompleteWish(16)
    ;
    public final int value;

    private CommentType(int v) {
        this.value = v;
    }

    /**
     * Each call copies the values() array and scans up to seventeen entries.
     */
    public static CommentType fromValue(int value) {
        for (CommentType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum CommentType"); 
    }

    public static CommentType fromName(String name) {
        for (CommentType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CommentType"); 
    }

}
