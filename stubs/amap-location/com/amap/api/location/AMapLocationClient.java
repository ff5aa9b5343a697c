// Stand-in for AMap location's AMapLocationClient (no location service).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no location service: startLocation posts one failed result (error code 1) to the
 * listener on the main thread.
 */
public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * AMap repeats results at the set interval unless once-location is on; here only one result
     * comes.
     */
    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(new AMapLocation("lbs"));
                }
            }
        });
    }
}
