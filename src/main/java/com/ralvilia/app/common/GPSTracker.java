package com.ralvilia.app.common;

/**
 * The city the device was last located in, sent along with chat posts and club searches; null
 * while no location is known.
 */
public class GPSTracker {

    private static String city;

    public static String getCity() {
        return city;
    }
}
