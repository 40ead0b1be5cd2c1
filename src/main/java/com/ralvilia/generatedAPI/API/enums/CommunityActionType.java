/*
 * Gives three community actions the codes 0 to 2, with lookups by code and by name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CommunityActionType{
    CommunityActionNone(0),
    CommunityActionToTopicGroup(1),
    CommunityActionToTopicList(2)
    ;
    public final int value;

    private CommunityActionType(int v) {
        this.value = v;
    }

    /**
     * Because 0 maps to CommunityActionNone, a zero code is a valid lookup, not an error. Only
     * values outside 0 to 2 throw ParameterCheckFailException.
     */
    public static CommunityActionType fromValue(int value) {
        for (CommunityActionType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum CommunityActionType"); 
    }

    /**
     * Names must match the constant exactly, e.g. "CommunityActionToTopicList".
     */
    public static CommunityActionType fromName(String name) {
        for (CommunityActionType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CommunityActionType"); 
    }

}
