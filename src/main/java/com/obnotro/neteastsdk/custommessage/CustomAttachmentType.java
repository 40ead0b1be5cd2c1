/*
 * Maps the integer and name forms of custom attachment kinds to enum constants; both lookups scan
 * every constant and throw ParameterCheckFailException when none matches.
 */
package com.obnotro.neteastsdk.custommessage;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum CustomAttachmentType {

    /**
     * 在线考试
     */
    NimCustomTypeOnlineExam(0);

    public final int value;

    private CustomAttachmentType(int v) {
        value = v;
    }

    /**
     * Linear scan on value: 0 gives NimCustomTypeOnlineExam, and any other number throws.
     */
    public static CustomAttachmentType fromValue(int v) {
        for (CustomAttachmentType e : CustomAttachmentType.values()) {
            if (e.value == v) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + v + " for enum CustomAttachmentType");
    }

    /**
     * Exact, case-sensitive match on the constant name; a null name matches nothing and so throws.
     */
    public static CustomAttachmentType fromName(String name) {
        for (CustomAttachmentType e : CustomAttachmentType.values()) {
            if (e.name().equals(name)){
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum CustomAttachmentType");
    }

}
