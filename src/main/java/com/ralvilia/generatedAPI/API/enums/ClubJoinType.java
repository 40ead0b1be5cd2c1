/*
 * Holds three join states with codes 0 to 2, looked up by code or by constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum ClubJoinType{
    ClubJoinTypeNotApply(0),
    ClubJoinTypeApplying(1),
    ClubJoinTypeJoined(2)
    ;
    public final int value;

    private ClubJoinType(int v) {
        this.value = v;
    }

    /**
     * Scans values() in declaration order and returns the first code match; for example, 2 gives
     * ClubJoinTypeJoined. A code of 3 or -1 throws ParameterCheckFailException with the bad value
     * in its message.
     */
    public static ClubJoinType fromValue(int value) {
        for (ClubJoinType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ClubJoinType"); 
    }

    public static ClubJoinType fromName(String name) {
        for (ClubJoinType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum ClubJoinType"); 
    }

}
