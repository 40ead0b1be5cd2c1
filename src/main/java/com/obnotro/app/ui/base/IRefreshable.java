/*
 * Declares one refresh call that takes an array of view ids.
 */
package com.obnotro.app.ui.base;

public interface IRefreshable {
    /**
     * 刷新接口
     */
    void refresh(String[] viewIds);
}
