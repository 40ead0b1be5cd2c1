/*
 * Wraps a Result and turns its data string into ActivityCompany objects. The constructor copies
 * the error code, message and data, and parseData then fills the list.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)ActivityCompanyArray.java
 * 
 * $<p>Description:数据实体化企业信息列表
 */
public class ActivityCompanyArray extends Result {

	private static final long serialVersionUID = 1L;
	private List<ActivityCompany> comList = new ArrayList<ActivityCompany>();

	public ActivityCompanyArray(Result resu) {
		this.errorCode = resu.getErrorCode();
		this.errorMessage = resu.getErrorMessage();
		this.data = resu.getData();
	}

	/**
	 * Returns true when data is empty or lacks an "info" array, leaving the list empty. Only a
	 * JSONException gives false, and companies added before it stay in the list. Each call
	 * appends, so a second call duplicates entries.
	 */
	public boolean parseData() {
		boolean flag = false;
		try {
			if (!StringUtils.isEmptyOrNull(data)) {
				JSONObject array = new JSONObject(data);
				JSONArray info = array.optJSONArray("info");
				if (info != null) {
					int j = info.length();
					//循环list
					for (int i = 0; i < j; i++) {
						ActivityCompany ac = new ActivityCompany(
								info.getJSONObject(i));
						comList.add(ac);
					}
				}
			}
			flag = true;
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}

	public List<ActivityCompany> getComList() {
		return comList;
	}

	public void setComList(List<ActivityCompany> comList) {
		this.comList = comList;
	}

}
