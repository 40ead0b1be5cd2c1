/*
 * Maps two chat kinds to the integer codes 0 and 1, and converts back from either a code or the
 * exact constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum ChatType{
    ChatTypePrivate(0),
    ChatTypeClub(1)
    ;
    public final int value;

    private ChatType(int v) {
        this.value = v;
    }

    /**
     * Any code other than 0 or 1 throws ParameterCheckFailException. The method has no throws
     * clause, so that exception is unchecked.
     */
    public static ChatType fromValue(int value) {
        for (ChatType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ChatType"); 
    }

    public static ChatType fromName(String name) {
        for (ChatType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum ChatType"); 
    }

}
