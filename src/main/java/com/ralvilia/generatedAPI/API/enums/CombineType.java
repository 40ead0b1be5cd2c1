/*
 * Assigns codes 0, 1 and 2 to CombineTypePhone, CombineTypeWx and CombineTypeQQ, with lookups by
 * code and by name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CombineType{
    CombineTypePhone(0),
    CombineTypeWx(1),
    CombineTypeQQ(2)
    ;
    public final int value;

    private CombineType(int v) {
        this.value = v;
    }

    public static CombineType fromValue(int value) {
        for (CombineType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum CombineType"); 
    }

    /**
     * A null name reaches equals(null), which is false for every constant. It therefore throws
     * ParameterCheckFailException with "null" in the message rather than a NullPointerException.
     */
    public static CombineType fromName(String name) {
        for (CombineType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CombineType"); 
    }

}
