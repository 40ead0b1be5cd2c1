/*
 * Carries one operation code, REFRESH_MY_POST or REFRESH_MY_FAVORITE, telling listeners which
 * company list to reload.
 */
package com.ralvilia.app.event;

/**
 * 企业相关列表刷新通知
 */
public class ActivityCompanyEvent {

    public static final int REFRESH_MY_POST = 0;

    public static final int REFRESH_MY_FAVORITE = 1;

    private final int operation;

    public ActivityCompanyEvent(int operation) {
        this.operation = operation;
    }

    public int getOperation() {
        return operation;
    }

}
