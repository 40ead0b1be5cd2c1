/*
 * Gson-mapped Response holding one package-visible String, the total from JSON key allmoney; it
 * stays text, so any arithmetic on it needs parsing first.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

public class WalletInfoV2 extends Response{

    @SerializedName("allmoney")
    @Expose
    String allmoney;

    public String getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }
}
