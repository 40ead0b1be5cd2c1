/*
 * Adds no state to BaseViewModel and serves as the type MsgStatusAreaViewHolder expects when
 * binding.
 */
package com.obnotro.generatedUI.view.shared;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class MsgStatusAreaViewModel extends BaseViewModel {
}
