/*
 * Finds the device's city in two steps. canGetLocation picks the last known fix from the GPS
 * provider, else the network provider, and keeps it in the instance. getAddress then
 * reverse-geocodes that fix on a background thread, stores the locality in the static city, and
 * posts it to a TextView. The static field is shared by all instances and is volatile because the
 * geocoding thread writes it while other threads read it. showSettingsAlert offers a jump to the
 * location settings.
 */
package com.ralvilia.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * The device's city from its last known location (GPS or network), looked up with Android's
 * Geocoder. The city found last is kept for the whole app (getCity), and sent along with chat
 * posts and club searches; null while none was found.
 */
public class GPSTracker {

    /**
     * Overwritten by every successful lookup and never reset to null once set.
     */
    private static volatile String city;

    private final Context context;
    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static String getCity() {
        return city;
    }

    /**
     * true when GPS or the network provider is on and has a location.
     */
    public boolean canGetLocation() {
        if (locationManager == null) {
            return false;
        }
        try {
            // GPS is tried first. A provider that is on but has no last fix is skipped, so the
            // network fix is used only when GPS gives none.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        // Kept so getAddress can reuse it without asking the providers again.
                        location = last;
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }

    /**
     * Looks up the city of the location on a thread of its own and shows it in cityView; the
     * view keeps its text when none is found. singleCity is the city picked before.
     */
    public void getAddress(final TextView cityView, String singleCity) {
        // A fix from an earlier canGetLocation is reused; otherwise one is fetched now, and
        // without one nothing happens.
        if (location == null && !canGetLocation()) {
            return;
        }
        // Coordinates are read on the calling thread, so the background lookup uses fixed values
        // even if location is replaced later.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locale.CHINA asks the geocoder for names in Chinese, and only the first
                    // result is used. The call may block on the network, hence the thread.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                        final String found = addresses.get(0).getLocality();
                        // Stored before the view update, so getCity returns the new city even if
                        // the view is gone.
                        city = found;
                        // post runs setText on the view's UI thread, since views must not be
                        // changed from this thread.
                        cityView.post(new Runnable() {
                            @Override
                            public void run() {
                                cityView.setText(found);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Asks to turn location on; "设置" opens the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("定位服务未开启")
                .setMessage("请在设置中开启定位服务")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // NEW_TASK lets the settings screen start even when context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
