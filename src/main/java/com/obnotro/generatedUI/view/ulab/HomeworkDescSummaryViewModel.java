/*
 * Adds no fields and serves as the description row's model type.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class HomeworkDescSummaryViewModel extends BaseViewModel {
}
