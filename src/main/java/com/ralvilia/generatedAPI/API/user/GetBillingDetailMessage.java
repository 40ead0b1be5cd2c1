/*
 * Builds the request for a GET to the v3_22 user get_billing_detail endpoint, which sends a page
 * number and reads back a list of bills; needAuth reports true. updateWithJson rebuilds the bills
 * list from the reply's bills array, turning each element into a Bill, then stamps _response_at.
 * equals compares the page and the list, while requestEquals compares the page alone.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.Bill;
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

public class GetBillingDetailMessage extends APIBase implements APIDefinition, Serializable {
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        // Requires the bills key, and getJSONArray then requires its value to be a JSON array.
        if (!obj.has("bills")) {
            throw new ParameterCheckFailException("bills is missing in api GetBillingDetail");
        }
        JSONArray __bills = obj.getJSONArray("bills");
        // A fresh list replaces any earlier one, so parsing a second reply does not append to the
        // first. An empty array gives an empty list, not null.
        bills = new ArrayList<>();
        for (int __i = 0; __i < __bills.length(); __i++) {
            Object object = __bills.get(__i);
            // An empty array element is read as an empty object, so a reply of [{...}, []] yields
            // two Bill objects, the second built from {}. Other elements are cast to JSONObject.
            if (object instanceof JSONArray) {
                if (((JSONArray) object).length() == 0) {
                    object = new JSONObject();
                }
            }
            Bill __bills_sub = new Bill((JSONObject) object);
            bills.add(__bills_sub);
        }
        _response_at = new Date();
    }

    /**
     * The page is stored as given; a null is only rejected when getParams runs.
     */
    public GetBillingDetailMessage(Integer _page) {
        this.page = _page;
    }

    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(page==null){
			throw new ParameterCheckFailException("page is null in " + getApi());
		} else {
			params.put("page", page);
		}
		
        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
		
        return files;
    }

    public String api() {
        return getApi();
    }

    public static String getApi() {
        return "v3_22/user/get_billing_detail";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Returns the field itself, so a caller's changes to the list show up in this message and in
     * equals.
     */
    public List<Bill> getBills() {
        return bills;
    }

	public void setPage(Integer page){
		this.page = page;
	}

	public boolean needAuth(){
		return true;
	}
	
	public String[] methods(){
		return new String[]{"get"};
	}
	
	/**
	 * The list comparison checks elements in order, using Bill's equals.
	 */
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof GetBillingDetailMessage) {
			GetBillingDetailMessage _message = (GetBillingDetailMessage) object;
			
			if((page==null&&_message.page!=null||
				page != null && !page.equals(_message.page))||
				(bills==null&&_message.bills!=null||
				bills != null && !bills.equals(_message.bills))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof GetBillingDetailMessage) {
			GetBillingDetailMessage _message = (GetBillingDetailMessage) object;
			
			if ((page == null && _message.page != null ||
				page != null && !page.equals(_message.page))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

protected List<Bill> bills;
protected Integer page;
}
