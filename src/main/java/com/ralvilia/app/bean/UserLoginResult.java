/*
 * Gson-mapped Response that exposes the strings under the JSON keys today and tomorrow as
 * read-only values, each null when the payload lacks it.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

public class UserLoginResult extends Response
{
    @Expose
    @SerializedName("today")
    private String today;
    @Expose
    @SerializedName("tomorrow")
    private String tomorrow;

    public String getToday()
    {
        return today;
    }

    public String getTomorrow()
    {
        return tomorrow;
    }
}
