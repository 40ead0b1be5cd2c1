/*
 * Copies a Result, then parseData builds a Certify for each element of the data's "papers" array,
 * tagging each with its place in the list, and reads an optional "user_info" object into a
 * UserMsg.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCertify extends Result {

	private UserMsg userMsg;
	private List<Certify> certifyList = new ArrayList<Certify>();

	public MyCertify(Result result) {
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}

	@Override
	public boolean parseData() {
		JSONObject jo;
		JSONArray paperArray;
		JSONObject questionJsonObject;
		int position;
		boolean parserFlag;
		try {
			// Unlike the other failure paths, empty or null data counts as success, with no
			// certificates and no user info.
			if(StringUtils.isEmptyOrNull(data))
			{
				parserFlag=true;
				return parserFlag;
			}		
			jo = new JSONObject(data);
			if (jo != null) {
				if (jo.has("papers")) {
					paperArray = jo.getJSONArray("papers");
					if (paperArray == null) {
						throw new JSONException("不存在试卷");
					}
					for (int i = 0; i < paperArray.length(); i++) {
						// Position codes: a lone paper gets 3; otherwise the first gets 0, the
						// last 2 and those between 1, so four papers yield 0, 1, 1, 2.
						if (i == 0) {
							if (paperArray.length() == 1) {
								position = 3;
							} else {
								position = 0;
							}
						} else if (i == paperArray.length() - 1) {
							position = 2;
						} else {
							position = 1;
						}
						questionJsonObject = (JSONObject) paperArray.get(i);
						Certify cer = new Certify(questionJsonObject, position);
						// Papers parsed before a failing element remain in the list even when the
						// method returns false.
						certifyList.add(cer);
					}
				}
				if (jo.has("user_info")) {
					userMsg = new UserMsg(jo.getJSONObject("user_info"));
				}
			}
			parserFlag = true;
		} catch (JSONException e) {
			parserFlag = false;
		}
		return parserFlag;
	}

	public UserMsg getUserMsg() {
		return userMsg;
	}

	public void setUserMsg(UserMsg userMsg) {
		this.userMsg = userMsg;
	}

	public List<Certify> getCertifyList() {
		return certifyList;
	}

	public void setCertifyList(List<Certify> certifyList) {
		this.certifyList = certifyList;
	}

}
