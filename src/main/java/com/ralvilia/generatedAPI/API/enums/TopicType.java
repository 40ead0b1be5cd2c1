/*
 * Six topic kinds carry consecutive codes 0 to 5 and can be decoded from a code or a constant
 * name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum TopicType{
    TopicTypeNormal(0),
    TopicTypeVideo(1),
    TopicTypeArticle(2),
    TopicTypeLecture(3),
    TopicTypeWish(4),
    TopicTypeWishGroup(5)
    ;
    public final int value;

    private TopicType(int v) {
        this.value = v;
    }

    /**
     * fromValue(4) returns TopicTypeWish and fromValue(5) returns TopicTypeWishGroup, while 6
     * throws ParameterCheckFailException. Each call copies values() and scans it in order.
     */
    public static TopicType fromValue(int value) {
        for (TopicType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum TopicType"); 
    }

    public static TopicType fromName(String name) {
        for (TopicType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum TopicType"); 
    }

}
