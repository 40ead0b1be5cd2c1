package com.ralvilia.app.event;

/**
 * 提示信息显示方式EVENT
 */
public enum ReassureEvent {
    /**显示提示消息*/
    SHOW_HAS,
    /**显示提示信息并进行跳转*/
    SHOW_AND_JMP,
    /**不显示提示信息*/
    SHOW_NONE,
    /**只刷新数据不显示提示信息*/
    REFRESH_ONLY;
}
