/*
 * Empty view model that ChatCommonDialogSummaryViewHolder casts its bind argument to.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class ChatCommonDialogSummaryViewModel extends  BaseViewModel {

}
