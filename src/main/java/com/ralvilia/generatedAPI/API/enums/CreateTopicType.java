/*
 * Maps four topic-creation kinds, from TypeTopic to TypeHomeworkComplete, onto codes 0 to 3 and
 * back.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CreateTopicType{
    TypeTopic(0),
    TypeWishRecord(1),
    TypeWishComplete(2),
    TypeHomeworkComplete(3)
    ;
    public final int value;

    private CreateTopicType(int v) {
        this.value = v;
    }

    /**
     * Compares the argument with the stored value field, not with ordinal(), although the two
     * coincide here. fromValue(3) gives TypeHomeworkComplete and fromValue(4) throws.
     */
    public static CreateTopicType fromValue(int value) {
        for (CreateTopicType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum CreateTopicType"); 
    }

    public static CreateTopicType fromName(String name) {
        for (CreateTopicType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CreateTopicType"); 
    }

}
