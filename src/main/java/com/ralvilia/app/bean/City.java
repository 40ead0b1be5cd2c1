/*
 * Holds a city's id and name with a changeable checked flag. The no-argument constructor leaves
 * the id 0 and the name null for the setters to fill.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A city of the area lists; checked marks the one picked.
 */
public class City implements Serializable {

    private int cityId;
    private String cityName;
    private boolean checked;

    public City() {
    }

    /**
     * checked starts false here as well.
     */
    public City(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
