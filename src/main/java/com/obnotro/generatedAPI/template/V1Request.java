/*
 * Wraps a v1 message so it can be passed where the other APIDefinition type is expected. Every
 * call is forwarded to the wrapped message, with two exceptions: forceHttps is always false, and
 * getParams returns a copy. JSON replies are written straight into the wrapped message.
 */
package com.obnotro.generatedAPI.template;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Carries a v1 request through the senders written for the current API definition: the string
 * params are handed over as objects, https is not forced, and the reply fills the v1 message.
 */
public class V1Request<T extends APIDefinition> implements com.ralvilia.generatedAPI.template.APIDefinition {

	private final T message;

	public V1Request(T message) {
		this.message = message;
	}

	public T getMessage() {
		return message;
	}

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		message.updateWithJson(obj);
	}

	@Override
	public Map<String, Object> getParams() {
		// A fresh map on each call, so a sender that adds to it never changes the message's own
		// params.
		return new HashMap<String, Object>(message.getParams());
	}

	@Override
	public Map<String, File> getFiles() {
		return message.getFiles();
	}

	@Override
	public boolean needAuth() {
		return message.needAuth();
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	@Override
	public String api() {
		return message.api();
	}

	@Override
	public String[] methods() {
		return message.methods();
	}
}
