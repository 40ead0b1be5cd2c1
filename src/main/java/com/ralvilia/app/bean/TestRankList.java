/*
 * Wraps a Result and parses its data into a page count and a list of TestRankEntity rows.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestRankList extends Result {

	/**
	 * Stays 0 when the data has no pages key.
	 */
	private int pageNum = 0;
	private List<TestRankEntity> testRankList = new ArrayList<TestRankEntity>();

	public TestRankList() {

	}

	public TestRankList(Result result) {
		super();
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	/**
	 * Returns true for any non-empty data that parses without JSONException, even when both pages
	 * and list are absent; empty data returns false.
	 */
	public boolean parseData() {
		boolean flag = false;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject jo = new JSONObject(data);
				if (jo != null) {
					if (jo.has("pages")) {
						pageNum = jo.getInt("pages");
					}
					// The list is skipped when the key is missing or its value reads as the text
					// null, leaving testRankList as it was.
					if (jo.has("list")&&!jo.getString("list").equals("null")) {
						JSONArray ja = jo.getJSONArray("list");
						if (ja == null) {
							return flag;
						}
						for (int i = 0; i < ja.length(); i++) {
							JSONObject json = (JSONObject) ja.get(i);
							TestRankEntity testRank = new TestRankEntity(json);
							testRankList.add(testRank);
						}
					}
				}
				flag = true;
			}
		} catch (JSONException e) {
		}
		return flag;
	}

	public List<TestRankEntity> getTestRankList() {
		return testRankList;
	}

	public void setTestRankList(List<TestRankEntity> testRankList) {
		this.testRankList = testRankList;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

}
