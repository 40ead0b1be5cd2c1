/*
 * Copies a Result, then parseData reads the "info" array of its data and builds a HelpMsg from
 * each element's title and content, appending to helpmsgList; read the list only after parseData
 * returned true.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpMsgList extends Result {

	List<HelpMsg> helpmsgList = new ArrayList<HelpMsg>();

	public HelpMsgList(Result result) {
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	public boolean parseData() {
		JSONArray jArray;
		JSONObject jo;
		boolean parserFlag;
		try {
			if (StringUtils.isEmptyOrNull(data))
				throw new JSONException("data is null");
			jo = new JSONObject(data);
			jArray = jo.getJSONArray("info");
			if (jArray != null) {
				for (int i = 0; i < jArray.length(); i++) {
					// Every element must carry both title and content; one missing key aborts the
					// whole parse with false, though entries already added stay in the list.
					jo = (JSONObject) jArray.get(i);
					if (jo.has("title") && jo.has("content")) {
						HelpMsg hm = new HelpMsg(jo.getString("title"), jo.getString("content"));					
						helpmsgList.add(hm);
					}else {
						throw new JSONException("json error");
					}
				}
				parserFlag = true;
			} else {
				parserFlag = false;
			}
		}catch (JSONException e) {
			parserFlag = false;
		}
		return parserFlag;
	}

	public List<HelpMsg> getHelpmsgList() {
		return helpmsgList;
	}

	public void setHelpmsgList(List<HelpMsg> helpmsgList) {
		this.helpmsgList = helpmsgList;
	}

}
