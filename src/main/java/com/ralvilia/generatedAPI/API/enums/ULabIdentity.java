/*
 * Three identities, IdentityStudent, IdentityClassTeacher and IdentityOther, map to codes 0, 1 and
 * 2, with lookups both ways.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum ULabIdentity{
    IdentityStudent(0),
    IdentityClassTeacher(1),
    IdentityOther(2)
    ;
    public final int value;

    private ULabIdentity(int v) {
        this.value = v;
    }

    /**
     * Zero decodes to IdentityStudent, not to an error. Any code outside 0 to 2 throws
     * ParameterCheckFailException naming ULabIdentity.
     */
    public static ULabIdentity fromValue(int value) {
        for (ULabIdentity v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ULabIdentity"); 
    }

    public static ULabIdentity fromName(String name) {
        for (ULabIdentity v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum ULabIdentity"); 
    }

}
