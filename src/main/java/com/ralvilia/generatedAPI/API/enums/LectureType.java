/*
 * Assigns codes 0 to 3 to four lecture kinds and rebuilds constants from a code or a name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum LectureType{
    LectureTypeLecture(0),
    LectureTypeActivity(1),
    LectureTypeJobfair(2),
    LectureTypeMine(3)
    ;
    public final int value;

    private LectureType(int v) {
        this.value = v;
    }

    /**
     * Returns the first constant whose value equals the argument. fromValue(2) gives
     * LectureTypeJobfair, and fromValue(4) throws ParameterCheckFailException with "incorrect
     * value 4" in the message.
     */
    public static LectureType fromValue(int value) {
        for (LectureType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum LectureType"); 
    }

    public static LectureType fromName(String name) {
        for (LectureType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum LectureType"); 
    }

}
