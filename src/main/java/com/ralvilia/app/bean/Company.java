/*
 * Holds one company posting read from a JSON object, with a getter and setter for each field.
 * Every field is read with optInt or optString. A missing or mistyped key therefore gives 0 or an
 * empty string instead of an exception.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Company extends Entity {
    /**
     * Taken from the JSON "id" key and kept apart from comId, which comes from "company_id".
     */
    private int cId;
    private int comId;
    private String province;
    private String city;
    private String comName;
    private String postName;
    /**
     * Read from "yearpay". optInt also accepts numeric strings such as "120000" and drops any
     * fraction, so 12.7 becomes 12.
     */
    private int yearPay;
    private int lowGrade;
    private String logo;

    public Company(JSONObject json) throws JSONException {
        cId = json.optInt("id");
        comId = json.optInt("company_id");
        province = json.optString("province");
        city = json.optString("city");
        comName = json.optString("company_name");
        postName = json.optString("post_name");
        yearPay = json.optInt("yearpay");
        lowGrade = json.optInt("lowgrade");
        // Stored as given from "logo_url", without any check on the string.
        logo = json.optString("logo_url");
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getYearPay() {
        return yearPay;
    }

    public void setYearPay(int yearPay) {
        this.yearPay = yearPay;
    }

    public int getLowGrade() {
        return lowGrade;
    }

    public void setLowGrade(int lowGrade) {
        this.lowGrade = lowGrade;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
