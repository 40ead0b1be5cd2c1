/*
 * An empty view model paired with CreateClubSuccessSummaryViewHolder; it carries no observable
 * fields.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class CreateClubSuccessSummaryViewModel extends BaseViewModel {

}
