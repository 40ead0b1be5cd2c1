/*
 * Describes an authenticated GET to v3_22/resume/my_resume that takes no parameters and parses the
 * reply into a Resume held in the resume field. updateWithJson requires a "resume" key and wraps
 * its value in a Resume. getResume returns that object, which stays null until a reply has been
 * parsed.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* 我的简历
* 
*/
 public class MyResumeMessage extends APIBase implements APIDefinition,Serializable {
	protected Resume resume;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key throws before any field changes, so an earlier resume and timestamp stay
		// in place.
		if(!obj.has("resume")) {
			throw new ParameterCheckFailException("resume is missing in api MyResume");
		}
		Object resume_obj = obj.get("resume");
		// an empty array stands for an empty resume object
		if(resume_obj instanceof JSONArray && ((JSONArray) resume_obj).length() == 0) {
			resume_obj = new JSONObject();
		} 
		// Any value other than a JSONObject or an empty JSONArray, such as a non-empty array or a
		// string, makes this cast throw ClassCastException.
		this.resume = new Resume((JSONObject) resume_obj); 
		this._response_at = new Date();
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		// No inputs: the method returns a freshly built empty map.
		Map<String, Object> params = new HashMap<String, Object> ();
		return params; 
	}


	/*
	 * get files 
	 */
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/my_resume";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		return false;
	}




	/*
	    getterfor resume
	*/
	public Resume getResume() {
		return this.resume;
	}


	/*
	   whether need auth
	*/
	@Override
	public boolean needAuth() {
		return true;
	}

	/*
	 * get methods 
	 */
	@Override
	public String[] methods() {
		String[] methods = new String[]{"get"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null && o instanceof MyResumeMessage) {
			MyResumeMessage other = (MyResumeMessage) o;
			{
				boolean r = false;
				// Equality rests only on resume and Resume.equals; both null counts as equal.
				if (this.resume != null || other.resume == null)
					if (this.resume == null || this.resume.equals(other.resume))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

	/*
	 * request equality
	 */
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if(o != null && o instanceof MyResumeMessage) {
			MyResumeMessage other = (MyResumeMessage) o;
			// With no request fields, any two MyResumeMessage instances count as the same request.
			result =  true;
		}
		return result;
	}

}
