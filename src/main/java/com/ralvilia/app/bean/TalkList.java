/*
 * Wraps a Result and turns the speech_info array in its data into a list of Talk objects; unlike
 * the other Result wrappers here it also copies jobFlag.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkList extends Result {

	private List<Talk> talkList = new ArrayList<Talk>();

	public TalkList(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.jobFlag = result.getJobFlag();
		this.data = result.getData();
	}

	/**
	 * Returns false for empty data or a JSONException; a missing speech_info key still returns
	 * true with no talks added. Talks are appended to the existing list, so a second call adds
	 * them again.
	 */
	public boolean parseData() {
		boolean flag = false;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				if (jo != null && jo.has("speech_info")) {
					JSONArray ja = jo.getJSONArray("speech_info");
					if (ja == null) {
						return flag;
					}
					for (int i = 0; i < ja.length(); i++) {
						JSONObject json = (JSONObject) ja.get(i);
						Talk talk = new Talk(json);
						talkList.add(talk);
					}
				}
				flag = true;
			}
		} catch (JSONException e) {
		}
		return flag;
	}

	public List<Talk> getTalkList() {
		return talkList;
	}

	public void setTalkList(List<Talk> talkList) {
		this.talkList = talkList;
	}

}
