/*
 * Holds one mutable row of the city picker. sortLetters is set by whoever builds the list, and
 * nothing here checks it against the name.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A city row of the city picker: name, the letter it is filed under ("A"-"Z" or "#") and
 * whether it is checked.
 */
public class ChooseCity implements Serializable {

    private String name;
    private String sortLetters;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
