/*
 * Permission name strings for this package, kept as constants.
 */
package com.ralvilia.app;

public final class Manifest {
    public final static class permission {
        public final static String app = "getui.permission.GetuiService.com.ralvilia.app";
        public static final String RECEIVE_MSG = "com.ralvilia.app.permission.RECEIVE_MSG";
    }
}
