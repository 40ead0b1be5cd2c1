/*
 * Two topic filters take codes 0 and 1, with lookup from a code or from the constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum TopicFilterType{
    TopicFilterTypeAll(0),
    TopicFilterTypeSquared(1)
    ;
    public final int value;

    private TopicFilterType(int v) {
        this.value = v;
    }

    public static TopicFilterType fromValue(int value) {
        for (TopicFilterType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum TopicFilterType"); 
    }

    /**
     * Only the exact strings "TopicFilterTypeAll" and "TopicFilterTypeSquared" resolve. A null or
     * unknown name throws ParameterCheckFailException, since equals(null) is false for each
     * constant.
     */
    public static TopicFilterType fromName(String name) {
        for (TopicFilterType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum TopicFilterType"); 
    }

}
