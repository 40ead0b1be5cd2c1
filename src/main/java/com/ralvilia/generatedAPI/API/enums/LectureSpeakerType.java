/*
 * Four speaker roles map to codes 0 to 3, starting with SpeakerTypeNone at 0, and convert back by
 * code or by name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum LectureSpeakerType{
    SpeakerTypeNone(0),
    SpeakerTypeSpeaker(1),
    SpeakerTypeHost(2),
    SpeakerTypeGuest(3)
    ;
    public final int value;

    private LectureSpeakerType(int v) {
        this.value = v;
    }

    public static LectureSpeakerType fromValue(int value) {
        for (LectureSpeakerType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum LectureSpeakerType"); 
    }

    /**
     * Compares with String.equals against name(), so "SpeakerTypeHost" yields the constant with
     * code 2. " SpeakerTypeHost" with a leading space, or "speakertypehost", throws.
     */
    public static LectureSpeakerType fromName(String name) {
        for (LectureSpeakerType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum LectureSpeakerType"); 
    }

}
