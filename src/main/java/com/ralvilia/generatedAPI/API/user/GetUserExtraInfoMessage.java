/*
 * Models an authenticated GET call keyed by a user id, which getParams sends as "user_id". The
 * response has an optional club_label string and a required badge_groups array. updateWithJson
 * converts that array into a list of BadgeGroup objects. club_label is read first, so a reply
 * missing badge_groups throws ParameterCheckFailException only after clubLabel has already been
 * overwritten. equals compares the request and response fields, while requestEquals compares
 * userId alone.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.BadgeGroup;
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

public class GetUserExtraInfoMessage extends APIBase implements APIDefinition , Serializable {
	//first level
		protected Long userId;
		protected String clubLabel;
		protected List<BadgeGroup> badgeGroups;
		
		public void updateWithJson(JSONObject obj) throws Exception {
			{
					if (obj.has("club_label")) {
						clubLabel = obj.getString("club_label");
					} else {
							// An absent key clears any label kept from an earlier parse on the
							// same instance, instead of leaving the old value.
							clubLabel = null;
					}
				}
				{
					if (obj.has("badge_groups")) {
						// getJSONArray throws a JSONException if the value is present but is not
						// an array.
						JSONArray __badgeGroups = obj.getJSONArray("badge_groups");
						badgeGroups = new ArrayList<BadgeGroup>();
						for(int i0=0;i0<__badgeGroups.length();i0++){
							Object __badgeGroups_raw = __badgeGroups.get(i0);
							// An empty array element is replaced by an empty object so that the
							// BadgeGroup cast succeeds.
							if ( __badgeGroups_raw instanceof JSONArray && ((JSONArray)__badgeGroups_raw).length()==0 )
							__badgeGroups_raw = new JSONObject();
							BadgeGroup __badgeGroups_sub = new BadgeGroup((JSONObject)__badgeGroups_raw);
							badgeGroups.add(__badgeGroups_sub);
						}
					} else {
						throw new ParameterCheckFailException("badgeGroups is missing in api GetUserExtraInfo");
					}
				}
			_response_at = new Date();
		}
		public GetUserExtraInfoMessage(Long userId) {
		    this.userId = userId;
		}
			
			@Override
			public Map<String, Object> getParams() {
				Map<String,Object> params = new HashMap<>();
				// For example, userId 42L gives {user_id=42}; a null userId throws before any map
				// is returned.
				if (userId != null) {
				  params.put("user_id",userId);
				} else {
				  throw new ParameterCheckFailException("userId is null in "+getApi());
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
				return GetUserExtraInfoMessage.getApi();
			}
			
			public static String getApi() {
				return "v3_22/user/get_user_extra_info";
			}

			
			@Override
			public boolean forceHttps() {
				return false;
			}				

			public String getClubLabel() {
			  return this.clubLabel;
			}
			public List<BadgeGroup> getBadgeGroups() {
			  return this.badgeGroups;
			}
			
			public void setUserId(Long userId) {
			  this.userId = userId;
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
					if(o!=null && o instanceof GetUserExtraInfoMessage){
						GetUserExtraInfoMessage message = (GetUserExtraInfoMessage)o;
							// Compares the request id and both response fields null-safely, with
							// two nulls counting as equal.
							if((this.userId == null && message.userId!=null)||(this.userId!=null && !this.userId.equals(message.userId))){
							return false;
							}
							if((this.clubLabel == null && message.clubLabel!=null)||(this.clubLabel!=null && !this.clubLabel.equals(message.clubLabel))){
							return false;
							}
							if((this.badgeGroups == null && message.badgeGroups!=null)||(this.badgeGroups!=null && !this.badgeGroups.equals(message.badgeGroups))){
							return false;
							}
							result = true;

					}
					return result;
			}
      @Override
      public boolean requestEquals(Object o) {
        boolean result = false;
        if(o!=null && o instanceof GetUserExtraInfoMessage){
          GetUserExtraInfoMessage message = (GetUserExtraInfoMessage)o;
            // Only userId decides request equality, so two messages for the same user match
            // whatever their parsed badges are.
            if((this.userId == null && message.userId!=null)||(this.userId!=null && !this.userId.equals(message.userId))){
            return false;
            }
            result = true;

        }
        return result;
      }

		}
