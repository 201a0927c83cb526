// Stand-in for the Tencent location SDK's manager (com.tencent.map.geolocation): answers a request from the platform's
// newest last known location (LocationManager), with city and address from the platform's Geocoder, else "".
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private final Context mContext;
    private final List<TencentLocationListener> mListeners = new ArrayList<>();

    private TencentLocationManager(Context context) {
        mContext = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // one per application (a test run starts a new application)
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new TencentLocationManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Returns 0 once the listener is registered; it is answered on the calling thread's looper. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        // Each request gets exactly one answer, posted once; the SDK keeps sending fixes at the
        // request's interval until removeUpdates.
        mListeners.add(listener);
        Looper looper = Looper.myLooper();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    answer(listener);
                }
            }
        });
        // Always 0 here, while the SDK returns a nonzero code when registration fails.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        mListeners.remove(listener);
    }

    private void answer(TencentLocationListener listener) {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, e.getMessage());
            return;
        }
        if (best == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location");
            return;
        }
        String city = "";
        String address = "";
        try {
            List<Address> found = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                city = a.getLocality() != null ? a.getLocality() : "";
                address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            }
        } catch (IOException ignored) {
            // no geocoder answer: names stay empty
        }
        listener.onLocationChanged(new Fix(best.getLatitude(), best.getLongitude(), city, address),
                TencentLocation.ERROR_OK, "OK");
    }

    private static final class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final String city;
        private final String address;

        Fix(double lat, double lng, String city, String address) {
            this.lat = lat;
            this.lng = lng;
            this.city = city;
            this.address = address;
        }

        @Override
        public double getLatitude() {
            return lat;
        }

        @Override
        public double getLongitude() {
            return lng;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getAddress() {
            return address;
        }
    }
}
