/*
 * Describes an authenticated GET request to "v3_22/hr/payment_history" with an optional page
 * number. The reply must contain a "histories" array. updateWithJson turns each element into a
 * CoinHistory, keeps them in server order, and exposes the list through getHistories. equals
 * compares both page and the parsed list, while requestEquals compares page alone.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.API.model.CoinHistory;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentHistoryMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key throws before the stored list is touched, so earlier results remain.
		if (!obj.has("histories")) {
			throw new ParameterCheckFailException("histories is missing in api PaymentHistory");
		}
		JSONArray __histories 	= obj.getJSONArray("histories");
		// The new list is stored before the loop runs. If a later element fails to convert,
		// histories is left holding only the elements parsed before it.
		histories 	= new ArrayList<CoinHistory>();
		for(int i0=0;i0<__histories.length();i0++) {
		CoinHistory __histories_sub;
		{
			Object o = __histories.get(i0);
			// an empty array stands for an empty object
			if (o instanceof JSONArray && ((JSONArray)o).length() == 0) {
				o = new JSONObject();
			}
			// Any element that is neither an object nor an empty array fails this cast with a
			// ClassCastException.
			__histories_sub = new CoinHistory((JSONObject)o);
		}
			histories.add(__histories_sub);
		}
		_response_at = new Date();
	}

	public PaymentHistoryMessage(Integer page
	) {
		this.page = page;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		// page is optional. When it is null, the key is left out of the map instead of being sent
		// with a null value.
		if (page != null) {
			params.put("page", page);
		}

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();

		return files;
	}

	/**
	 * @return Current API path
	 */
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	/**
	 * @return the API path
	 */
	public static String getApi() {
		return "v3_22/hr/payment_history";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	protected List<CoinHistory> histories;

	public List<CoinHistory> getHistories() {
		return histories;
	}
	public void setPage(Integer page) {
		this.page = page;
	}

	protected Integer page;


	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"get"};
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof PaymentHistoryMessage) {
			PaymentHistoryMessage other = (PaymentHistoryMessage) o;
			// List.equals compares elements in order and depends on CoinHistory.equals. Two
			// requests for the same page with different replies are therefore unequal.
			return ((page == null && other.page == null) || (page != null && page.equals(other.page)))
				&& ((histories == null && other.histories == null) || (histories != null && histories.equals(other.histories)))
			;
		} else {
			return false;
		}
	}

	/**
	 * @param o
	 *          the object to compare
	 * @return true when o describes the same request
	 */
	@Override
	public boolean requestEquals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof PaymentHistoryMessage) {
			PaymentHistoryMessage other = (PaymentHistoryMessage) o;
			// Only page is compared, so a fetched instance and a new one for the same page
			// describe the same request.
			return (page == null && other.page == null) || (page != null && page.equals(other.page))
			;
		} else {
			return false;
		}
	}
}
