/*
 * Maps two package kinds to 0 and 1, and decodes them from a code or a constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum PackageType{
    PackageTypeNormal(0),
    PackageTypeShare(1)
    ;
    public final int value;

    private PackageType(int v) {
        this.value = v;
    }

    /**
     * fromValue(1) gives PackageTypeShare. Every code other than 0 and 1 throws
     * ParameterCheckFailException, whose message embeds the rejected number.
     */
    public static PackageType fromValue(int value) {
        for (PackageType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum PackageType"); 
    }

    public static PackageType fromName(String name) {
        for (PackageType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum PackageType"); 
    }

}
