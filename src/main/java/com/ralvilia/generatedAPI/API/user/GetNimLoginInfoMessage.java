/*
 * Models an authenticated GET call with no request parameters whose response must carry two
 * strings, accid and token, which updateWithJson stores and the getters return. A missing key
 * throws ParameterCheckFailException. Because accid is read first, a reply that lacks only token
 * still overwrites accid before the throw and leaves _response_at unchanged.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetNimLoginInfoMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected String accid;
		protected String token;
		
		/**
		 * Both keys are required, and the timestamp is set only after both have been read.
		 */
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("accid")) {
						accid = obj.getString("accid");
					} else {
						throw new ParameterCheckFailException("accid is missing in api GetNimLoginInfo");
					}
				}
				{
					if (obj.has("token")) {
						token = obj.getString("token");
					} else {
						throw new ParameterCheckFailException("token is missing in api GetNimLoginInfo");
					}
				}
			_response_at = new Date();
		}
		public GetNimLoginInfoMessage() {
			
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
				return GetNimLoginInfoMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_nim_login_info";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public String getAccid() {
			  return this.accid;
			}
			public String getToken() {
			  return this.token;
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
					if(o!=null && o instanceof GetNimLoginInfoMessage){
						GetNimLoginInfoMessage message = (GetNimLoginInfoMessage)o;
							// Compares both strings null-safely; two freshly built messages, whose
							// fields are both null, compare equal.
							if((this.accid == null && message.accid!=null)||(this.accid!=null && !this.accid.equals(message.accid))){
							return false;
							}
							if((this.token == null && message.token!=null)||(this.token!=null && !this.token.equals(message.token))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        // Only the class is checked because this request has no fields, so every pair of instances
        // of this class matches.
        if(o!=null && o instanceof GetNimLoginInfoMessage){
          GetNimLoginInfoMessage message = (GetNimLoginInfoMessage)o;
          result = true;
        }
        return result;
      }

		}
