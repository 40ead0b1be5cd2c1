/*
 * Declares no fields or methods beyond what it inherits from BaseViewModel.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class TaskViewModel extends BaseViewModel {
}
