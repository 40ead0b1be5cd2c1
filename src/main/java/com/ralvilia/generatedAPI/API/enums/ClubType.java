/*
 * Three club kinds carry fixed codes 0, 1 and 2 and can be rebuilt from a code or a name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum ClubType{
    ClubTypeSchool(0),
    ClubTypeCity(1),
    ClubTypeEnt(2)
    ;
    public final int value;

    private ClubType(int v) {
        this.value = v;
    }

    public static ClubType fromValue(int value) {
        for (ClubType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ClubType"); 
    }

    /**
     * Matching is exact and case-sensitive on the Java constant name, so "ClubTypeCity" works but
     * "clubtypecity" or "1" throws.
     */
    public static ClubType fromName(String name) {
        for (ClubType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum ClubType"); 
    }

}
