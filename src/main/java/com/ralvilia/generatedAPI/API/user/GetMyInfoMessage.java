/*
 * Models one authenticated GET call that sends no request parameters and parses its reply into
 * four fields, which callers read through the getters. A caller builds the message with the
 * no-argument constructor. The request side reports an empty parameter map, no files and the
 * single method "get". The response JSON is then passed to updateWithJson, which reads user_info,
 * hr, u_lab_identity and has_online_exam in that order. If a required key is missing, it throws
 * ParameterCheckFailException, and any fields parsed before that key have already been replaced.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.enums.ULabIdentity;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.UserInfo;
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

public class GetMyInfoMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected UserInfo user_info;
		/**
		 * Optional response object: it is set to null when the hr key is absent, so callers of
		 * getHr must check for null.
		 */
		protected HR hr;
		protected ULabIdentity uLabIdentity;
		protected Boolean hasOnlineExam;
		
		/**
		 * Each block below reads one key. The inherited _response_at is stamped with the current
		 * time only after all four succeed, so a throw leaves the earlier timestamp in place.
		 */
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("user_info")) {
						Object __user_info = obj.get("user_info");
						// An empty JSON array is replaced by an empty object so that the cast
						// below succeeds; a non-empty array or any other non-object value still
						// fails that cast with ClassCastException.
						if ( __user_info instanceof JSONArray && ((JSONArray)__user_info).length()==0 )
						__user_info = new JSONObject();
						user_info = new UserInfo((JSONObject)__user_info);
					} else {
						throw new ParameterCheckFailException("user_info is missing in api GetMyInfo");
					}
				}
				{
					if (obj.has("hr")) {
						Object __hr = obj.get("hr");
						if ( __hr instanceof JSONArray && ((JSONArray)__hr).length()==0 )
						__hr = new JSONObject();
						hr = new HR((JSONObject)__hr);
					} else {
							hr = null;
					}
				}
				{
					if (obj.has("u_lab_identity")) {
						// The integer code is mapped through ULabIdentity.fromValue; if the value
						// is not an integer, getInt throws a JSONException.
						uLabIdentity = ULabIdentity.fromValue(obj.getInt("u_lab_identity"));
					} else {
						throw new ParameterCheckFailException("uLabIdentity is missing in api GetMyInfo");
					}
				}
				{
					if (obj.has("has_online_exam")) {
						// Reads the flag through the inherited parseBoolean helper rather than
						// through obj.getBoolean.
						hasOnlineExam = parseBoolean(obj, "has_online_exam");
					} else {
						throw new ParameterCheckFailException("hasOnlineExam is missing in api GetMyInfo");
					}
				}
			_response_at = new Date();
		}
		public GetMyInfoMessage() {
			
		}	
			
			@Override
			public Map<String, Object> getParams() {
				Map<String,Object> params = new HashMap<>();
				return params;
			}
			@Override
			public Map<String, File> getFiles() {
				Map<String,File> files = new HashMap<>();
				return files;
			}
			
			@Override
			public String api() {
				return GetMyInfoMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_my_info";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public UserInfo getUser_info() {
			  return this.user_info;
			}
			public HR getHr() {
			  return this.hr;
			}
			public ULabIdentity getULabIdentity() {
			  return this.uLabIdentity;
			}
			public Boolean isHasOnlineExam() {
			  return this.hasOnlineExam;
			}
			
			public boolean needAuth() {
				return true;
			}

			@Override
			public String[] methods() {
				return  new String[]{"get"};
			}
			
			@Override
			public boolean equals(Object o) {
			        boolean result = false;
					// Compares each field null-safely: two nulls count as equal, and a null on
					// only one side returns false straight away.
					if(o!=null && o instanceof GetMyInfoMessage){
						GetMyInfoMessage message = (GetMyInfoMessage)o;
							if((this.user_info == null && message.user_info!=null)||(this.user_info!=null && !this.user_info.equals(message.user_info))){
							return false;
							}
							if((this.hr == null && message.hr!=null)||(this.hr!=null && !this.hr.equals(message.hr))){
							return false;
							}
							if((this.uLabIdentity == null && message.uLabIdentity!=null)||(this.uLabIdentity!=null && !this.uLabIdentity.equals(message.uLabIdentity))){
							return false;
							}
							if((this.hasOnlineExam == null && message.hasOnlineExam!=null)||(this.hasOnlineExam!=null && !this.hasOnlineExam.equals(message.hasOnlineExam))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        if(o!=null && o instanceof GetMyInfoMessage){
          GetMyInfoMessage message = (GetMyInfoMessage)o;
          // There are no request fields to compare, so any two GetMyInfoMessage instances are
          // request-equal; for example, two messages holding different parsed replies still return
          // true.
          result = true;
        }
        return result;
      }

		}
