/*
 * Enum of page refresh targets; MineIndex is its only constant.
 */
package com.ralvilia.app.event;

/**
 * Page refresh notification
 */
public enum RefreshEvent {
    MineIndex,
}
