/*
 * Three exam statuses, StatusRight, StatusWrong and StatusAbsent, carry codes 0, 1 and 2, with
 * lookups by code and by name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum OnlineExamStatus{
    StatusRight(0),
    StatusWrong(1),
    StatusAbsent(2)
    ;
    public final int value;

    private OnlineExamStatus(int v) {
        this.value = v;
    }

    /**
     * A zero code decodes to StatusRight rather than being treated as missing. Only codes outside
     * 0 to 2 throw.
     */
    public static OnlineExamStatus fromValue(int value) {
        for (OnlineExamStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum OnlineExamStatus"); 
    }

    public static OnlineExamStatus fromName(String name) {
        for (OnlineExamStatus v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum OnlineExamStatus"); 
    }

}
