/*
 * Models an authenticated GET call for one page of a user's fans. The request is built from a user
 * id and a page number, both required when getParams runs. The response's fans array is converted
 * into a list of FavoriteUser objects. The setters let a caller reuse one instance for several
 * pages. requestEquals compares the two request fields, while equals also compares the parsed
 * list.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.FavoriteUser;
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

public class GetUserFansMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected Long userId;
		protected Integer page;
		/**
		 * Response list, rebuilt on each successful parse and null until then; an empty fans array
		 * gives an empty list.
		 */
		protected List<FavoriteUser> fans;
		
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("fans")) {
						JSONArray __fans = obj.getJSONArray("fans");
						fans = new ArrayList<FavoriteUser>();
						for(int i0=0;i0<__fans.length();i0++){
							// Elements keep their response order, and each is converted by the
							// FavoriteUser constructor.
							Object __fans_raw = __fans.get(i0);
							// An empty array element is replaced by an empty object so that the
							// cast succeeds; a non-empty array element still fails the cast.
							if ( __fans_raw instanceof JSONArray && ((JSONArray)__fans_raw).length()==0 )
							__fans_raw = new JSONObject();
							FavoriteUser __fans_sub = new FavoriteUser((JSONObject)__fans_raw);
							fans.add(__fans_sub);
						}
					} else {
						throw new ParameterCheckFailException("fans is missing in api GetUserFans");
					}
				}
			_response_at = new Date();
		}
		public GetUserFansMessage(Long userId,
		Integer page) {
		    this.userId = userId;
		    this.page = page;
		}
			
			@Override
			public Map<String, Object> getParams() {
				Map<String,Object> params = new HashMap<>();
				// userId is checked before page, so when both are null the exception names userId.
				// With userId 7L and page 2 the result is {user_id=7, page=2}.
				if (userId != null) {
				  params.put("user_id",userId);
				} else {
				  throw new ParameterCheckFailException("userId is null in "+getApi());
				}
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
				return GetUserFansMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_user_fans";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public List<FavoriteUser> getFans() {
			  return this.fans;
			}
			
			public void setUserId(Long userId) {
			  this.userId = userId;
			}
			/**
			 * Changing page after a call and then calling getParams again produces the parameters
			 * for the next page from the same instance.
			 */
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
					if(o!=null && o instanceof GetUserFansMessage){
						GetUserFansMessage message = (GetUserFansMessage)o;
							// Request fields and the parsed list are all compared null-safely, and
							// the first mismatch returns false.
							if((this.userId == null && message.userId!=null)||(this.userId!=null && !this.userId.equals(message.userId))){
							return false;
							}
							if((this.page == null && message.page!=null)||(this.page!=null && !this.page.equals(message.page))){
							return false;
							}
							if((this.fans == null && message.fans!=null)||(this.fans!=null && !this.fans.equals(message.fans))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        if(o!=null && o instanceof GetUserFansMessage){
          GetUserFansMessage message = (GetUserFansMessage)o;
            // Both request fields must match; for example, messages for user 7 at pages 1 and 2
            // are not request-equal.
            if((this.userId == null && message.userId!=null)||(this.userId!=null && !this.userId.equals(message.userId))){
            return false;
            }
            if((this.page == null && message.page!=null)||(this.page!=null && !this.page.equals(message.page))){
            return false;
            }
            result = true;

        }
        return result;
      }

		}
