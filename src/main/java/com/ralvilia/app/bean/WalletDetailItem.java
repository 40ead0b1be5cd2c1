/*
 * Builds one history entry from JSON at construction, with the caller deciding whether it opens or
 * closes its group.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * One entry of a wallet's history within its group; first and last mark the group's ends.
 */
public class WalletDetailItem extends Entity {

    private String title;
    private String time;
    private String money;
    private boolean first;
    private boolean last;

    /**
     * Keys "title", "time", "money".
     */
    public WalletDetailItem(JSONObject json, boolean first, boolean last) {
        this.title = json.optString("title", null);
        this.time = json.optString("time", null);
        this.money = json.optString("money", null);
        // Passed in rather than read from JSON; an entry alone in its group would have both set
        // true.
        this.first = first;
        this.last = last;
    }
}
