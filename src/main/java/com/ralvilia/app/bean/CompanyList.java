/*
 * Parses the JSON "posts" array of a Result into either a single Company or a list of companies.
 * parseData keeps only the first element and parseListData keeps every element. Both read the same
 * data string, so a caller picks the one it needs. Unlike the sibling wrappers, the constructor
 * also copies jobFlag.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyList extends Result {
    /**
     * Filled only by parseData, and null until then or when "posts" is empty.
     */
    private Company company;
    private List<Company> comList = new ArrayList<Company>();

    public CompanyList(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.jobFlag = result.getJobFlag();
        this.data = result.getData();
    }

    /**
     * 取得某个证书对应的公司
     */
    public boolean parseData() {
        boolean success = false;
        try {
            // Set true first, so empty data or a missing "posts" key returns true with company
            // left null.
            success = true;
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null && jo.has("posts")) {
                    JSONArray posts = jo.getJSONArray("posts");
                    if (posts == null)
                        success = false;
                    else {
                        // Elements after index 0 are ignored: for a three-element array only the
                        // first becomes the company.
                        if (posts.length() > 0) {
                            JSONObject json = posts.getJSONObject(0);
                            company = new Company(json);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    /**
     * 取得某个证书对应的公司列表
     */
    public boolean parseListData() {
        boolean success = false;
        try {
            // Same rule as parseData: empty data or no "posts" key counts as success, with an
            // empty list.
            success = true;
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                if (jo != null && jo.has("posts")) {
                    JSONArray posts = jo.getJSONArray("posts");
                    // Each call appends to comList, so calling it twice lists every company twice.
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject json = (JSONObject) posts.get(i);
                        Company company = new Company(json);
                        comList.add(company);
                    }
                }
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public List<Company> getComList() {
        return comList;
    }

    public void setComList(List<Company> comList) {
        this.comList = comList;
    }
}
