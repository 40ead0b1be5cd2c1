/*
 * Enumerates fourteen action kinds with consecutive codes 0 to 13, each resolvable from a code or
 * from the constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum JsExecuteActionType{
    /**
     * Code 0 is ActionToNone, so a zero code resolves to a real constant rather than failing.
     */
    ActionToNone(0),
    ActionToToast(1),
    ActionToWebView(2),
    ActionToCloseWebView(3),
    ActionToCreateTopic(4),
    ActionToCircle(5),
    ActionToShareWebview(6),
    ActionToTopicDetail(7),
    ActionToULabClass(8),
    ActionToPayULab(9),
    ActionToShare(10),
    ActionToSaveImage(11),
    ActionToClubIndex(12),
    ActionToCompleteExam(13)
    ;
    public final int value;

    private JsExecuteActionType(int v) {
        this.value = v;
    }

    /**
     * fromValue(13) returns ActionToCompleteExam. A code of 14, or any negative code, throws
     * ParameterCheckFailException after all fourteen entries have been scanned.
     */
    public static JsExecuteActionType fromValue(int value) {
        for (JsExecuteActionType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum JsExecuteActionType"); 
    }

    public static JsExecuteActionType fromName(String name) {
        for (JsExecuteActionType v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum JsExecuteActionType"); 
    }

}
