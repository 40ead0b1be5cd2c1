/*
 * LitePal model whose private fields become columns; courseId can only be set through this class,
 * while sumTime can be both read and replaced.
 */
package com.ralvilia.app.litepalmodel;

import org.litepal.crud.DataSupport;

/**
 * Study time (seconds) gathered on the device for one ULab course (LitePal table
 * LitePalULabCourse).
 */
public class LitePalULabCourse extends DataSupport {

    private long courseId;
    private int sumTime;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }
}
