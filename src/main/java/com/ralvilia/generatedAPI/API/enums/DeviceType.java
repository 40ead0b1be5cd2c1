/*
 * Tags the two device platforms, ANDROID as 0 and IOS as 1, with lookups by code or by name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum DeviceType{
    ANDROID(0),
    IOS(1)
    ;
    public final int value;

    private DeviceType(int v) {
        this.value = v;
    }

    public static DeviceType fromValue(int value) {
        for (DeviceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum DeviceType"); 
    }

    /**
     * fromName expects the upper-case constant spelling, so "ANDROID" matches but "Android" throws
     * ParameterCheckFailException.
     */
    public static DeviceType fromName(String name) {
        for (DeviceType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum DeviceType"); 
    }

}
