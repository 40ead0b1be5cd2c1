/*
 * Posts one required text value, content, to the authenticated endpoint from getApi and ignores
 * the reply body. The constructor and setContent accept null; the check happens in getParams,
 * which throws ParameterCheckFailException naming the endpoint path. updateWithJson only records
 * _response_at, and both equality methods compare content alone.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackMessage extends APIBase implements APIDefinition ,Serializable{

	protected String content;

	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Nothing is read from obj, so any JSON body, including an empty one, counts as a parsed
		// reply.
		_response_at = new Date();
	}


	public FeedbackMessage(String content){
		this.content = content;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			if(content == null)
				throw new ParameterCheckFailException("content is null in " + getApi());
			params.put("content", content);
			return params;
		}
		
		@Override
		public Map<String,File> getFiles(){
			Map<String,File> files = new HashMap<String,File>();
				
			return files;
		}
		
		@Override
		public String api(){
			return getApi();
		}
		
	public static String getApi(){
			return "v3_22/hr/feedback";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}


		
	public void setContent(String content){
		this.content = content;
		}

	
		@Override
		public boolean needAuth(){
			return true;
		}
		
		
		@Override
		public String[] methods(){
			return new String[] {"post"};
		}


		@Override
		public boolean equals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof FeedbackMessage == false)
				return false;
			FeedbackMessage that = (FeedbackMessage) obj;
			
		// Both null counts as equal; one null with one set, or two different strings, returns
		// false, and the comparison is case-sensitive.
		if((this.content != null || that.content != null) && 
				(this.content != null && this.content.equals(that.content)) == false)
				return false;

			return true;
		}
		
		
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof FeedbackMessage == false)
				return false;
			FeedbackMessage that = (FeedbackMessage) obj;
			
		
		if((this.content != null || that.content != null) && 
				(this.content != null && this.content.equals(that.content)) == false)
				return false;

			return true;
		}
		

}
