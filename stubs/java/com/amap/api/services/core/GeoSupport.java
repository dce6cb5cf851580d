/**
 * Stand-in for the AMap search and location SDKs (com.amap.api, not served): shared internals. The
 * answers come from the platform's android.location.Geocoder for the asked point or name (one
 * Geocoder for the app, as a phone has one geocoding service); results are delivered on the main
 * thread.
 */
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GeoSupport {
    private static Geocoder sGeocoder;
    private static Context sGeocoderContext;

    private GeoSupport() {
    }

    /** The app's Geocoder, made once per application context. */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (sGeocoder == null || sGeocoderContext != app) {
            sGeocoder = new Geocoder(app);
            sGeocoderContext = app;
        }
        return sGeocoder;
    }

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The Geocoder's first address for the point, or null when it has none. */
    public static Address at(Context context, double latitude, double longitude) {
        try {
            List<Address> list = Geocoder.isPresent()
                    ? geocoder(context).getFromLocation(latitude, longitude, 1) : null;
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The Geocoder's addresses (with coordinates) for a place name, or an empty list. */
    public static List<Address> named(Context context, String name, int max) {
        try {
            List<Address> list = Geocoder.isPresent() ? fromName(geocoder(context), name, max) : null;
            List<Address> found = new ArrayList<>();
            for (Address a : list == null ? Collections.<Address>emptyList() : list) {
                if (a.hasLatitude() && a.hasLongitude()) {
                    found.add(a);
                }
            }
            return found;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /** Forward geocoding; from API 33 through the listener form, which the blocking form wraps. */
    private static List<Address> fromName(Geocoder geocoder, String name, int max) throws Exception {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder.getFromLocationName(name, max);
        }
        final List<Address> found = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                synchronized (found) {
                    found.addAll(addresses);
                }
                done.countDown();
            }

            @Override
            public void onError(String message) {
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        synchronized (found) {
            return new ArrayList<>(found);
        }
    }

    /** Null-safe text: "" for null. */
    public static String text(String value) {
        return value == null ? "" : value;
    }

    public static String province(Address a) {
        return a == null ? "" : text(a.getAdminArea());
    }

    public static String city(Address a) {
        return a == null ? "" : text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
    }

    public static String district(Address a) {
        return a == null ? "" : text(a.getSubLocality());
    }

    /** The address as one line (its first address line, else its parts). */
    public static String line(Address a) {
        if (a == null) {
            return "";
        }
        if (a.getMaxAddressLineIndex() >= 0) {
            return text(a.getAddressLine(0));
        }
        return province(a) + city(a) + district(a) + text(a.getThoroughfare())
                + text(a.getSubThoroughfare());
    }

    /**
     * The area code: the address's postal code when it is all digits, "" for an address without one
     * (the sea, or abroad), and "0" when the Geocoder gave no address at all.
     */
    public static String adCode(Address a) {
        if (a == null) {
            return "0";
        }
        String code = a.getPostalCode();
        return code != null && code.matches("\\d+") ? code : "";
    }
}
