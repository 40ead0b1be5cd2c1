/*
 * Wraps a Result and reads its data JSON into the wallet's total money, frozen money, a rules
 * string and a rank number. Each value is set only when its key is present, so an absent key
 * leaves the field as it was (0 or null on a new object). parseData returns true once the JSON
 * parses, and false on empty data or a JSON error.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfo extends Result {

	private double money;
	private double freezeMoney;
	private String rule;
	private double rank;

	public WalletInfo(Result r) {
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

			// A user_info whose text is the word null is skipped instead of being read as an
			// object.
			if (totalLs.has("user_info") && !totalLs.getString("user_info").equals("null")) {
				JSONObject userInfo = totalLs.getJSONObject("user_info");
				if (userInfo == null) {
					return bl;
				}
				if (userInfo.has("allmoney")) {
					this.money = userInfo.getDouble("allmoney");
				}
				if (userInfo.has("money_freeze")) {

					this.freezeMoney = userInfo.getDouble("money_freeze");
				}
			}

			if (totalLs.has("money_rules")) {
				this.rule = totalLs.getString("money_rules");
			}

			if (totalLs.has("user_tuhao")) {
				this.rank = totalLs.getDouble("user_tuhao");
			}

			bl = true;
		} catch (JSONException e) {
			bl = false;
		}
		return bl;

	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getFreezeMoney() {
		return freezeMoney;
	}

	public void setFreezeMoney(double freezeMoney) {
		this.freezeMoney = freezeMoney;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public double getRank() {
		return rank;
	}

	public void setRank(double rank) {
		this.rank = rank;
	}

}
