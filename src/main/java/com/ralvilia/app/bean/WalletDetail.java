/*
 * Wraps a Result and flattens its data JSON into one list of wallet detail items. The details_info
 * object is read as groups keyed by numbers counting up from 1, each holding a details_list array.
 * Every array entry becomes an item flagged as the first or last of its group. parseData returns
 * false on empty data or bad JSON, and it appends to the list each time it runs.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletDetail extends Result {

	private List<WalletDetailItem> wdList = new ArrayList<WalletDetailItem>();

	public WalletDetail(Result r) {
		super();
		this.errorCode = r.getErrorCode();
		this.errorMessage = r.getErrorMessage();
		this.data = r.getData();
	}

	public boolean parseData() {
		boolean bl = false;
		try {
			if (StringUtils.isEmptyOrNull(data)) {
				return bl;
			}

			JSONObject totalLs = new JSONObject(data);
			if (totalLs.has("details_info")) {
				JSONObject tls = totalLs.getJSONObject("details_info");
				if (tls == null) {
					return bl;
				}
				// Keys are probed as 1 up to the object's key count, so with keys 1, 2 and 5 the
				// loop checks 1 to 3 and group 5 is never read.
				for (int i = 1; i <= tls.length(); i++) {
					if (!tls.has("" + i)) {
						continue;
					}
					JSONObject iObj = tls.getJSONObject("" + i);
					if (iObj == null) {
						return bl;
					}
					if (iObj.has("details_list")) {
						JSONArray ils = iObj.getJSONArray("details_list");
						if (ils == null) {
							return bl;
						}
						for (int j = 0; j < ils.length(); j++) {
							JSONObject tj = ils.getJSONObject(j);
							boolean isFirst = false;
							boolean isLast = false;
							if (j == 0) {
								isFirst = true;
							} else {
								isFirst = false;
							}
							if (j == (ils.length() - 1)) {
								isLast = true;
							} else {
								isLast = false;
							}
							WalletDetailItem tmp = new WalletDetailItem(tj, isFirst, isLast);
							wdList.add(tmp);
						}
					}
				}
			}
			bl = true;
		} catch (JSONException e) {
			bl = false;
		}
		return bl;
	}

	public List<WalletDetailItem> getWdList() {
		return wdList;
	}

	public void setWdList(List<WalletDetailItem> wdList) {
		this.wdList = wdList;
	}

}
