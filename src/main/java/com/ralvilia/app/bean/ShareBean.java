package com.ralvilia.app.bean;

/**
 * App ids for sharing to QQ and WeChat. The share SDKs are stand-ins here and send nothing, so
 * the ids are left empty.
 */
public class ShareBean {

    public static final String appQQID = "";
    public static final String appQQKey = "";
    public static final String appWXID = "";
    public static final String appWXSecret = "";
}
