/*
 * Holds a picked place that cannot change once built: two names when no district is picked, three
 * otherwise.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A picked place: province name, city name and, where picked, district name.
 */
public class CityInfo implements Serializable {

    private String proName;
    private String cityName;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String disName;

    public CityInfo(String proName, String cityName) {
        this.proName = proName;
        this.cityName = cityName;
    }

    public CityInfo(String proName, String cityName, String disName) {
        this(proName, cityName);
        this.disName = disName;
    }

    public String getProName() {
        return proName;
    }

    public String getCityName() {
        return cityName;
    }
}
