/*
 * Orders school summary rows by the string value of their sort letters. A row whose
 * getSortLetters() equals "#" is ranked after the other row.
 */
package com.ralvilia.app.ui.resgister.School;

import com.obnotro.generatedUI.view.school.SchoolSummaryViewModel;

import java.util.Comparator;

public class SelectItemComparator implements Comparator<SchoolSummaryViewModel> {
    @Override
    public int compare(SchoolSummaryViewModel o1, SchoolSummaryViewModel o2) {
        if (o2.getSortLetters().equals("#")) return -1;
        return o1.getSortLetters().equals("#") ? 1 : o1.getSortLetters().getValue().compareTo(o2.getSortLetters().getValue());
    }
}
