/*
 * Maps SexUnknown, SexMale and SexFemale to codes 0, 1 and 2, with lookups from a code or a name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum Sex{
    SexUnknown(0),
    SexMale(1),
    SexFemale(2)
    ;
    public final int value;

    private Sex(int v) {
        this.value = v;
    }

    /**
     * Code 0 resolves to SexUnknown. Codes outside 0 to 2, such as 3, throw
     * ParameterCheckFailException instead of falling back to SexUnknown.
     */
    public static Sex fromValue(int value) {
        for (Sex v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum Sex"); 
    }

    public static Sex fromName(String name) {
        for (Sex v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum Sex"); 
    }

}
