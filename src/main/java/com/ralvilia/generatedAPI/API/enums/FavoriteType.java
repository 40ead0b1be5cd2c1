/*
 * Encodes three favorite states as 0, 1 and 2 and decodes them from a code or a name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum FavoriteType{
    FavoriteTypeNone(0),
    FavoriteTypeAlready(1),
    FavoriteTypeMutual(2)
    ;
    public final int value;

    private FavoriteType(int v) {
        this.value = v;
    }

    /**
     * fromValue(1) returns FavoriteTypeAlready, and any code outside 0 to 2 throws
     * ParameterCheckFailException. No throws clause is declared, so that exception is unchecked.
     */
    public static FavoriteType fromValue(int value) {
        for (FavoriteType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum FavoriteType"); 
    }

    public static FavoriteType fromName(String name) {
        for (FavoriteType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum FavoriteType"); 
    }

}
