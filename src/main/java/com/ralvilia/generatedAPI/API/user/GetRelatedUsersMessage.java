/*
 * Models an authenticated, paged GET call. The constructor or setPage supplies page, getParams
 * turns it into the "page" request parameter, and updateWithJson fills users from the response's
 * users array. requestEquals compares only page, while equals also compares the parsed users. This
 * lets a caller tell whether two messages asked for the same page apart from what came back.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRelatedUsersMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected Integer page;
		/**
		 * Response list, replaced with a new list on every successful parse and null until the
		 * first one.
		 */
		protected List<CommonUserInfo> users;
		
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("users")) {
						JSONArray __users = obj.getJSONArray("users");
						users = new ArrayList<CommonUserInfo>();
						// Elements are converted in array order, so list index i matches response
						// index i; an empty users array gives an empty list, not null.
						for(int i0=0;i0<__users.length();i0++){
							Object __users_raw = __users.get(i0);
							// An empty array element is replaced by an empty object so that the
							// cast succeeds; any other non-object element still fails the cast.
							if ( __users_raw instanceof JSONArray && ((JSONArray)__users_raw).length()==0 )
							__users_raw = new JSONObject();
							CommonUserInfo __users_sub = new CommonUserInfo((JSONObject)__users_raw);
							users.add(__users_sub);
						}
					} else {
						throw new ParameterCheckFailException("users is missing in api GetRelatedUsers");
					}
				}
			_response_at = new Date();
		}
		public GetRelatedUsersMessage(Integer page) {
		    this.page = page;
		}
			
			@Override
			public Map<String, Object> getParams() {
				Map<String,Object> params = new HashMap<>();
				// For example, page 3 gives {page=3}, while a null page throws with the api path
				// in the message.
				if (page != null) {
				  params.put("page",page);
				} else {
				  throw new ParameterCheckFailException("page is null in "+getApi());
				}
				return params;
			}
			@Override
			public Map<String, File> getFiles() {
				Map<String,File> files = new HashMap<>();
				return files;
			}
			
			@Override
			public String api() {
				return GetRelatedUsersMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_related_users";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public List<CommonUserInfo> getUsers() {
			  return this.users;
			}
			
			public void setPage(Integer page) {
			  this.page = page;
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
					if(o!=null && o instanceof GetRelatedUsersMessage){
						GetRelatedUsersMessage message = (GetRelatedUsersMessage)o;
							if((this.page == null && message.page!=null)||(this.page!=null && !this.page.equals(message.page))){
							return false;
							}
							if((this.users == null && message.users!=null)||(this.users!=null && !this.users.equals(message.users))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        if(o!=null && o instanceof GetRelatedUsersMessage){
          GetRelatedUsersMessage message = (GetRelatedUsersMessage)o;
            // Only the request field is compared, so two messages for page 1 match even when their
            // users lists differ.
            if((this.page == null && message.page!=null)||(this.page!=null && !this.page.equals(message.page))){
            return false;
            }
            result = true;

        }
        return result;
      }

		}
