/*
 * Single-method contract whose implementers check, when called, whether a refresh is needed.
 */
package com.ralvilia.app.widget.auto;

public interface ICheckIsNeededRefresh {

	/**
	 * 检查是否需要刷新
	 */
	void checkRefresh();
}
