/*
 * Static final String constants are inlined into the classes that read them, so changing one needs
 * those readers recompiled.
 */
package com.ralvilia.app.bean;

/**
 * App ids and keys handed to the QQ and WeChat share handlers; all are empty.
 */
public class ShareBean {

    public static final String appQQID = "";
    public static final String appQQKey = "";
    public static final String appWXID = "";
    public static final String appWXSecret = "";
}
