/*
 * Holds an industry's id and name, read from JSON or set one at a time after the empty
 * constructor.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * An industry to filter by: id and name.
 */
public class Trade extends Entity {

    private int tradeId;
    private String tradeName;

    /**
     * Leaves tradeId 0 and tradeName null until the setters run.
     */
    public Trade() {
    }

    /**
     * Keys "id", "name".
     */
    public Trade(JSONObject json) {
        tradeId = json.optInt("id");
        tradeName = json.optString("name", null);
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
