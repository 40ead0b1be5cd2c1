/*
 * Immutable holder for one course entry. It carries the display name, type, a type-dependent
 * string parameter, completion state, optional homework and share info for ULabCourseSummaryBinder
 * to route clicks.
 */
package com.ralvilia.app.ui.ulab;

import com.ralvilia.generatedAPI.API.enums.CourseType;
import com.ralvilia.generatedAPI.API.model.Homework;
import com.ralvilia.generatedAPI.API.model.ShareInfo;

class SimpleULabCourseModel {
    private String  courseName;
    private CourseType courseType;
    /**
     * Its meaning depends on courseType. ULabCourseSummaryBinder parses it as a long id for topic,
     * club and topic-group courses, and passes it through as a string for web, exam and live
     * courses.
     */
    private String paremeter;
    private boolean isCompleted;
    private Homework homework;
    private ShareInfo shareInfo;
    public SimpleULabCourseModel(String courseName, CourseType courseType, final String paremeter, boolean isCompleted, Homework homework, ShareInfo shareInfo) {
        this.courseName = courseName;
        this.courseType = courseType;
        this.paremeter = paremeter;
        this.isCompleted = isCompleted;
        this.homework = homework;
        this.shareInfo = shareInfo;
    }
    public String getCourseName() {
        return courseName;
    }
    public CourseType getCourseType() {
        return courseType;
    }
    public String getParemeter() {
        return paremeter;
    }
    public boolean getIsCompleted() { return isCompleted; }
    public Homework getHomework() { return homework; }
    public ShareInfo getShareInfo() {return shareInfo;}
}
