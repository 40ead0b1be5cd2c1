package com.obnotro.generatedUI.view.major;

import com.obnotro.generatedUI.view.base.BaseViewModel;

/**
 * One degree row (undergraduate or junior) of the major picker. Carries no state of its own; the
 * screen sets the row's texts on the holder directly.
 */
public class DegreeItemViewModel extends BaseViewModel {
}
