/*
 * Unchecked exception carrying only a detail message, so callers need not declare it.
 */
package com.obnotro.generatedAPI.template;

public class ParameterCheckFailException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ParameterCheckFailException(String detailMessage) {
		super(detailMessage);
	}

}
