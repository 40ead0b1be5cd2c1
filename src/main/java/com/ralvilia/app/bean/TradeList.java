/*
 * Wraps a Result whose data is a top-level JSON array and turns each element into a Trade.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeList extends Result {

	private List<Trade> traList = new ArrayList<Trade>();

	public TradeList(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	public boolean parseData() {
		boolean flag = false;
		// Each call first appends a Trade from the no-argument constructor, so on a fresh instance
		// element 0 is that default entry, present even when data is empty or fails to parse, and
		// parsed trades start at index 1.
		Trade tra = new Trade();
		traList.add(tra);
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONArray jo = new JSONArray(data);
				if (jo != null) {
					for (int i = 0; i < jo.length(); i++) {
						JSONObject json = (JSONObject) jo.get(i);
						Trade trade = new Trade(json);
						traList.add(trade);
					}
				}
				flag = true;
			}
		} catch (JSONException e) {
		}
		return flag;
	}

	public List<Trade> getTraList() {
		return traList;
	}

	public void setTraList(List<Trade> traList) {
		this.traList = traList;
	}
}
