/*
 * Encodes four wish states as 0 to 3, ordered from WishStatusNew to WishStatusHasTopicCompleted,
 * and decodes codes or names back to them.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum WishStatus{
    WishStatusNew(0),
    WishStatusHasTopics(1),
    WishStatusNoTopicCompleted(2),
    WishStatusHasTopicCompleted(3)
    ;
    public final int value;

    private WishStatus(int v) {
        this.value = v;
    }

    /**
     * fromValue(3) gives WishStatusHasTopicCompleted. The loop returns on the first match and
     * throws ParameterCheckFailException when no value field equals the code.
     */
    public static WishStatus fromValue(int value) {
        for (WishStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum WishStatus"); 
    }

    public static WishStatus fromName(String name) {
        for (WishStatus v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum WishStatus"); 
    }

}
