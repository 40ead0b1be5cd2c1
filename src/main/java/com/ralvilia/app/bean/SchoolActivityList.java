/*
 * Copies a Result, then parseData turns each object in the data's "info" array into a
 * SchoolActivityItem appended to the list getSchoolActivityList returns.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolActivityList extends Result {
	/**
	 * Filled only by parseData and never cleared, so items from repeated calls accumulate.
	 */
	private List<SchoolActivityItem> list = new ArrayList<SchoolActivityItem>();

	public SchoolActivityList(Result result) {
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	@Override
	public boolean parseData() {
		boolean parserFlag;
		JSONArray arrayList;

		try {
			JSONObject jo = new JSONObject(data);

			arrayList = jo.getJSONArray("info");
			if (arrayList != null) {
				for (int i = 0; i < arrayList.length(); i++) {
					list.add(new SchoolActivityItem(arrayList.getJSONObject(i)));
				}
				parserFlag = true;
			} else {
				parserFlag = false;
			}

		} catch (Exception e) {
			// Any exception yields false; items added before the failure stay in the list.
			parserFlag = false;
		}
		return parserFlag;
	}

	public List<SchoolActivityItem> getSchoolActivityList() {
		return list;
	}

}
