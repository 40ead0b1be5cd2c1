/*
 * Holds a province's id and name plus a checked flag, all settable, for list pickers that mark one
 * row.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A province of the area lists; checked marks the one picked.
 */
public class Provinces implements Serializable {

    private int proId;
    private String proName;
    /**
     * Starts false under both constructors; a picker sets it on the chosen row.
     */
    private boolean checked;

    /** The pickers' first row, "全部": no province, the filter cleared. */
    public Provinces() {
        // proId is left at 0 for this row.
        this.proName = "全部";
    }

    public Provinces(int proId, String proName) {
        this.proId = proId;
        this.proName = proName;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
