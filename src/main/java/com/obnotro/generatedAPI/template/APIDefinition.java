/*
 * Interface for a request description that is filled from a JSON object and then gives its string
 * parameters, files, auth flag, name and method strings.
 */
package com.obnotro.generatedAPI.template;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public interface APIDefinition {
	public void updateWithJson(JSONObject jsonObject) throws Exception;
	
	public Map<String, String> getParams();

	public Map<String, File> getFiles();

	public boolean needAuth();

	public String api();

	public String[] methods();
}
