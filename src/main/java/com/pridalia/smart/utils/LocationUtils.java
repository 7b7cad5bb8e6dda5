/*
 * Takes one AMap location fix in the background and keeps the last successful result for later
 * reads. getInstance hands out the single shared object, and init must run before getLocation can
 * return anything but null. The fix arrives later through the listener, so a read made right after
 * init still sees null. A failed fix is only logged and never replaces a fix already stored.
 */
package com.pridalia.smart.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.pridalia.smart.log.LogUtils;

/**
 * One AMap location fix, taken at init when the app holds a location permission; the last fix is
 * kept.
 */
public class LocationUtils {
    private static LocationUtils instance;
    private AMapLocationClient mClient;
    private AMapLocation mLocation;

    /**
     * Synchronized so that two threads asking at the same moment cannot each create their own
     * instance.
     */
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void init(Context context) {
        // Either fine or coarse permission is enough. Init stops here only when both are denied,
        // and then mClient and mLocation stay null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("LocationUtils: no location permission");
            return;
        }
        try {
            // The application context is passed so the client is not bound to the lifetime of the
            // caller's context, such as an activity.
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once mode makes the client deliver a single fix and then stop, rather than report
            // repeatedly.
            option.setOnceLocation(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(location -> {
                LogUtils.i("LocationUtils onLocationChanged : " + location);
                // Only error code 0 counts as a fix. A later failed or null callback leaves any
                // earlier good location in place.
                if (location != null && location.getErrorCode() == 0) {
                    mLocation = location;
                }
            });
            mClient.startLocation();
        } catch (Exception e) {
            LogUtils.e("LocationUtils init : " + e);
        }
    }

    /**
     * Null until the listener has stored a successful fix, and always null if init returned early.
     */
    public AMapLocation getLocation() {
        return mLocation;
    }
}
