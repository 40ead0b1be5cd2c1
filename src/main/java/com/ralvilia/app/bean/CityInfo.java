package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * A picked place: province name and city name.
 */
public class CityInfo implements Serializable {

    private String proName;
    private String cityName;

    public CityInfo(String proName, String cityName) {
        this.proName = proName;
        this.cityName = cityName;
    }

    public String getProName() {
        return proName;
    }

    public String getCityName() {
        return cityName;
    }
}
