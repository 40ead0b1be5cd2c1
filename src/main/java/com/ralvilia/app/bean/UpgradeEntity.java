/*
 * Wraps a Result and parses three optional arrays from its data: online_info into Online entries,
 * and message_all into newList and message_hot into hotList, both as Appraise entries, plus an
 * optional messagecount.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeEntity extends Result {
	private int newAppraiseNum;
	private List<Online> onlineList = new ArrayList<Online>();
	private List<Appraise> hotList = new ArrayList<Appraise>();
	private List<Appraise> newList = new ArrayList<Appraise>();

	public UpgradeEntity(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	/**
	 * The result starts true, so empty or null data returns true with all lists empty and
	 * newAppraiseNum 0. A JSONException returns false but keeps whatever lists were filled before
	 * it; for example data {"messagecount":3} returns true with three empty lists and
	 * newAppraiseNum 3.
	 */
	public boolean parseData() {
		boolean parseSuc = true;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				// Each array is read only when its key is present and its value does not read as
				// the text null; otherwise its list stays as it was.
				if (jo.has("online_info")
						&& !jo.getString("online_info").equals("null")) {
					JSONArray ja = jo.getJSONArray("online_info");
					if (ja == null) {
						return false;
					}
					for (int i = 0; i < ja.length(); i++) {
						JSONObject json = (JSONObject) ja.get(i);
						Online online = new Online(json);
						onlineList.add(online);
					}
				}
				if (jo.has("message_all")
						&& !jo.getString("message_all").equals("null")) {
					JSONArray ja = jo.getJSONArray("message_all");
					if (ja == null) {
						return false;
					}
					for (int i = 0; i < ja.length(); i++) {
						JSONObject json = (JSONObject) ja.get(i);
						Appraise newApp = new Appraise(json);
						newList.add(newApp);
					}
				}
				if (jo.has("message_hot")
						&& !jo.getString("message_hot").equals("null")) {
					JSONArray ja = jo.getJSONArray("message_hot");
					if (ja == null) {
						return false;
					}
					for (int i = 0; i < ja.length(); i++) {
						JSONObject json = (JSONObject) ja.get(i);
						Appraise hotApp = new Appraise(json);
						hotList.add(hotApp);
					}
				}
				// Without this key the count keeps its previous value, 0 on a fresh instance.
				if (jo.has("messagecount")) {
					newAppraiseNum = jo.getInt("messagecount");
				}
			}
		} catch (JSONException e) {
			parseSuc = false;
		}
		return parseSuc;
	}

	public int getNewAppraiseNum() {
		return newAppraiseNum;
	}

	public void setNewAppraiseNum(int newAppraiseNum) {
		this.newAppraiseNum = newAppraiseNum;
	}

	public List<Online> getOnlineList() {
		return onlineList;
	}

	public void setOnlineList(List<Online> onlineList) {
		this.onlineList = onlineList;
	}

	public List<Appraise> getHotList() {
		return hotList;
	}

	public void setHotList(List<Appraise> hotList) {
		this.hotList = hotList;
	}

	public List<Appraise> getNewList() {
		return newList;
	}

	public void setNewList(List<Appraise> newList) {
		this.newList = newList;
	}

}
