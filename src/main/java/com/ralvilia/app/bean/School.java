/*
 * Holds a school from one of two sources, with each constructor filling a different pair of
 * fields.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A school: id and name from the schools list (id -1 stands for "all schools"), or name and
 * province from the school picker's list.
 */
public class School implements Serializable {

    private int schoolId;
    private String schoolName;
    private String provinceName;

    public School(int schoolId, String schoolName) {
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    /**
     * schoolId stays 0 here, while the other constructor leaves provinceName null, so which
     * getters mean anything depends on how the School was built.
     */
    public School(String schoolName, String provinceName) {
        this.schoolName = schoolName;
        this.provinceName = provinceName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
