/*
 * Gives three share targets the codes 0 to 2, and decodes codes or constant names back to them.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum ShareType{
    ShareTypeAll(0),
    ShareTypeWxApp(1),
    ShareTypeWxTimeline(2)
    ;
    public final int value;

    private ShareType(int v) {
        this.value = v;
    }

    /**
     * fromValue(2) scans past ShareTypeAll and ShareTypeWxApp to return ShareTypeWxTimeline. An
     * unmatched code throws ParameterCheckFailException.
     */
    public static ShareType fromValue(int value) {
        for (ShareType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ShareType"); 
    }

    public static ShareType fromName(String name) {
        for (ShareType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum ShareType"); 
    }

}
