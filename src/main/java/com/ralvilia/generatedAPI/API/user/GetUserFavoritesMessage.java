/*
 * Models an authenticated, paged GET call for one user. The request sends user_id and page, and
 * the reply holds two required arrays, same_favorites and others. updateWithJson converts each
 * array the same way into a list of FavoriteUser objects. same_favorites is parsed first, so a
 * reply missing others throws ParameterCheckFailException after sameFavorites has already been
 * replaced and before _response_at is updated. requestEquals compares userId and page only, while
 * equals also compares both lists.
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

public class GetUserFavoritesMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected Long userId;
		protected Integer page;
		/**
		 * First response list, filled from same_favorites; it is null until a parse succeeds.
		 */
		protected List<FavoriteUser> sameFavorites;
		/**
		 * Second response list, filled from others, with the same null and empty rules as
		 * sameFavorites.
		 */
		protected List<FavoriteUser> others;
		
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("same_favorites")) {
						// getJSONArray throws a JSONException if same_favorites is present but is
						// not an array.
						JSONArray __sameFavorites = obj.getJSONArray("same_favorites");
						sameFavorites = new ArrayList<FavoriteUser>();
						for(int i0=0;i0<__sameFavorites.length();i0++){
							Object __sameFavorites_raw = __sameFavorites.get(i0);
							// An empty array element is replaced by an empty object so that the
							// cast succeeds; other non-object elements still fail the cast.
							if ( __sameFavorites_raw instanceof JSONArray && ((JSONArray)__sameFavorites_raw).length()==0 )
							__sameFavorites_raw = new JSONObject();
							FavoriteUser __sameFavorites_sub = new FavoriteUser((JSONObject)__sameFavorites_raw);
							sameFavorites.add(__sameFavorites_sub);
						}
					} else {
						throw new ParameterCheckFailException("sameFavorites is missing in api GetUserFavorites");
					}
				}
				{
					if (obj.has("others")) {
						JSONArray __others = obj.getJSONArray("others");
						others = new ArrayList<FavoriteUser>();
						// The loop reuses the name i0 safely because each block has its own scope;
						// elements keep their response order.
						for(int i0=0;i0<__others.length();i0++){
							Object __others_raw = __others.get(i0);
							// The same empty-array swap is applied here, for the same reason as in
							// the first list.
							if ( __others_raw instanceof JSONArray && ((JSONArray)__others_raw).length()==0 )
							__others_raw = new JSONObject();
							FavoriteUser __others_sub = new FavoriteUser((JSONObject)__others_raw);
							others.add(__others_sub);
						}
					} else {
						throw new ParameterCheckFailException("others is missing in api GetUserFavorites");
					}
				}
			_response_at = new Date();
		}
		public GetUserFavoritesMessage(Long userId,
		Integer page) {
		    this.userId = userId;
		    this.page = page;
		}
			
			@Override
			public Map<String, Object> getParams() {
				Map<String,Object> params = new HashMap<>();
				// Checks run in order, userId first and then page; with userId 5L and page 1 the
				// result is {user_id=5, page=1}.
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
				return GetUserFavoritesMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_user_favorites";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public List<FavoriteUser> getSameFavorites() {
			  return this.sameFavorites;
			}
			public List<FavoriteUser> getOthers() {
			  return this.others;
			}
			
			/**
			 * The setters change only request fields, so the parsed lists from the last reply stay
			 * until the next updateWithJson call.
			 */
			public void setUserId(Long userId) {
			  this.userId = userId;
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
					if(o!=null && o instanceof GetUserFavoritesMessage){
						GetUserFavoritesMessage message = (GetUserFavoritesMessage)o;
							if((this.userId == null && message.userId!=null)||(this.userId!=null && !this.userId.equals(message.userId))){
							return false;
							}
							if((this.page == null && message.page!=null)||(this.page!=null && !this.page.equals(message.page))){
							return false;
							}
							// Lists are compared with List.equals, so the same FavoriteUser
							// elements in a different order make the messages unequal.
							if((this.sameFavorites == null && message.sameFavorites!=null)||(this.sameFavorites!=null && !this.sameFavorites.equals(message.sameFavorites))){
							return false;
							}
							if((this.others == null && message.others!=null)||(this.others!=null && !this.others.equals(message.others))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        if(o!=null && o instanceof GetUserFavoritesMessage){
          GetUserFavoritesMessage message = (GetUserFavoritesMessage)o;
            // Only userId and page decide request equality, so two replies for the same user and
            // page match even if their lists differ.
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
