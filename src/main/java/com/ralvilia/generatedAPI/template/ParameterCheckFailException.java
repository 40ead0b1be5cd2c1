/*
 * Unchecked error for a missing required value. UpdateWishGroupVisitMessage.getParams throws it
 * with the API path in its message.
 */
package com.ralvilia.generatedAPI.template;

/**
 * Thrown when a required request parameter is null or a required reply key is missing. It
 * extends the v1 exception, so a catch of either one catches both; like it, it is unchecked.
 */
public class ParameterCheckFailException extends com.obnotro.generatedAPI.template.ParameterCheckFailException {

    private static final long serialVersionUID = 1L;

    public ParameterCheckFailException(String detailMessage) {
        super(detailMessage);
    }

}
