/*
 * Gson-mapped Response that exposes one read-only value, the avatar file from JSON key
 * user_avatar_file, which is null when absent.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

public class UserStudent extends Response
{

    @Expose
    @SerializedName("user_avatar_file")
    private String avatarFile;

    public String getAvatarFile()
    {
        return avatarFile;
    }
}
