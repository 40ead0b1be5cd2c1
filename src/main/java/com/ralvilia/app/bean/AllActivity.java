/*
 * Wraps a Result and parses its data into two lists: activity items from "info" and entries from
 * "imgall", each an inner class built from one JSON object. The constructor copies the error code,
 * message and raw data. parseData must then be called, and the getters return the lists it fills.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)AllActivity.java
 * 
 * $<p>Description:活动列表实体
 */
public class AllActivity extends Result {

	private List<ActivityItem> activityItems = new ArrayList<ActivityItem>();
	private List<ActivityGroom> activityGrooms = new ArrayList<ActivityGroom>();

	public AllActivity(Result resu) {
		this.errorCode = resu.getErrorCode();
		this.errorMessage = resu.getErrorMessage();
		this.data = resu.getData();
	}

	public List<ActivityItem> getActivityItems() {
		return activityItems;
	}

	public List<ActivityGroom> getActivityGrooms() {
		return activityGrooms;
	}

	/**
	 * Unlike the other wrappers here, empty data returns false, since flag becomes true only
	 * inside the non-empty branch. Any exception gives false, but items already added are kept,
	 * and "imgall" is skipped when "info" fails.
	 */
	public boolean parseData() {
		boolean flag = false;

		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				if (jo != null) {
					// getString returns "null" for a JSON null value, so an explicit null skips
					// the block. A non-array value makes getJSONArray throw, and the parse fails.
					if (jo.has("info")
							&& !jo.getString("info").equals("null")) {
						JSONArray disInfo = jo.getJSONArray("info");
						if (disInfo == null) {
							return flag;
						}
						for (int i = 0; i < disInfo.length(); i++) {
							activityItems.add(new ActivityItem(disInfo
									.getJSONObject(i)));
						}
					}

					if (jo.has("imgall")
							&& !jo.getString("imgall").equals("null")) {
						JSONArray imgall = jo.getJSONArray("imgall");
						if (imgall == null) {
							return flag;
						}
						for (int i = 0; i < imgall.length(); i++) {
							activityGrooms.add(new ActivityGroom(imgall
									.getJSONObject(i)));
						}
					}
				}
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public class ActivityItem extends Entity {

		private int flag = 0;
		private String actId;
		private String name;
		private String info;
		private String imgUrl;
		private String webUrl;

		/**
		 * Uses getString, so any missing key throws and fails the whole parse. flag becomes 1 only
		 * when webUrl is not empty.
		 */
		public ActivityItem(JSONObject json) throws JSONException {
			actId = json.getString("id");
			name = json.getString("name");
			info = json.getString("info");
			imgUrl = json.getString("img_url");
			webUrl = json.getString("web_url");
			if (!StringUtils.isEmptyOrNull(webUrl)) {
				flag = 1;
			}
		}

		public String getActId() {
			return actId;
		}

		public String getName() {
			return name;
		}

		public String getInfo() {
			return info;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public int getFlag() {
			return flag;
		}
	}

	public class ActivityGroom extends Entity {

		private int flag = 0;
		private int actId;
		private String title;
		private String imgUrl;
		private int type;
		private String webUrl;

		/**
		 * Tolerant where ActivityItem is strict: the opt reads default missing keys to 0 or an
		 * empty string. For example, {"id":5,"title":"A"} gives actId 5, type 0 and an empty
		 * webUrl.
		 */
		public ActivityGroom(JSONObject json) throws JSONException {
			actId = json.optInt("id");
			title = json.optString("title");
			imgUrl = json.optString("ad_url");
			type = json.optInt("activty_type");
			webUrl = json.optString("web_url");
			if (!StringUtils.isEmptyOrNull(webUrl)) {
				flag = 1;
			}
		}

		public String getTitle() {
			return title;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public int getType() {
			return type;
		}

		public int getActId() {
			return actId;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public int getFlag() {
			return flag;
		}
	}

}
