/*
 * Holds a district's numeric id and name; with no setters, an instance made by the no-arg
 * constructor keeps id 0 and name null.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A district of a city.
 */
public class District implements Serializable {

    private int disId;
    private String disName;

    public District() {
    }

    public District(int disId, String disName) {
        this.disId = disId;
        this.disName = disName;
    }

    public int getDisId() {
        return disId;
    }

    public String getDisName() {
        return disName;
    }
}
