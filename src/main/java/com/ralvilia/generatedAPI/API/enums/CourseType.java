/*
 * Seven course kinds take codes 0 through 6, with static lookups from a code or from the constant
 * name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CourseType{
    CourseTypeTopic(0),
    CourseTypeClub(1),
    CourseTypeWebview(2),
    CourseTypeRtc(3),
    CourseTypeTopicGroup(4),
    CourseTypeExam(5),
    CourseTypeHomework(6)
    ;
    public final int value;

    private CourseType(int v) {
        this.value = v;
    }

    /**
     * Searches values() linearly: fromValue(4) returns CourseTypeTopicGroup, while 7 throws
     * ParameterCheckFailException. Since each code is distinct, at most one constant can match.
     */
    public static CourseType fromValue(int value) {
        for (CourseType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum CourseType"); 
    }

    public static CourseType fromName(String name) {
        for (CourseType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CourseType"); 
    }

}
