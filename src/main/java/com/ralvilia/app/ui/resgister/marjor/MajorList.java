/*
 * Pairs a subject name with its majors. The constructor copies the given list into its own, and
 * getMajors returns that internal list, not a copy.
 */
package com.ralvilia.app.ui.resgister.marjor;

import java.util.ArrayList;
import java.util.List;

public class MajorList {

    private String subject;
    private List<String> majors = new ArrayList<>();

    public MajorList(String subject, List<String> majors) {
        this.subject = subject;
        this.majors.addAll(majors);
    }

    public String getSubject() {
        return subject;
    }


    public List<String> getMajors() {
        return majors;
    }
}
