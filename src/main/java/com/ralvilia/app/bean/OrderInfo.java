/*
 * Copies a Result, then parseData reads order number, subject, paybody detail and amount from its
 * JSON data; the string fields are optional and stay null when absent.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo extends Result{
	private double amount;
	private String orderNo;
	private String subject;
	private String detail;
	public OrderInfo(Result result){
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}
	@Override
	public boolean parseData(){
		JSONObject jo;
		boolean parserFlag;
		try{
			// Empty or null data returns false.
			if(StringUtils.isEmptyOrNull(data))
					throw new JSONException("data is null");
			jo = new JSONObject(data);
			if(jo.has("orderNo"))
				orderNo = jo.getString("orderNo");
			if(jo.has("subject"))
				subject = jo.getString("subject");
			if(jo.has("paybody"))
				detail = jo.getString("paybody");
			// optDouble yields NaN instead of throwing when amount is missing or not numeric, so
			// getAmount can return NaN.
			amount = jo.optDouble("amount");
			 parserFlag=true;
		} catch (JSONException e){
			 parserFlag=false;
		}
		return parserFlag;
	}
	public double getAmount() {
		return amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getSubject() {
		return subject;
	}
	public String getDetail() {
		return detail;
	}
	
}
