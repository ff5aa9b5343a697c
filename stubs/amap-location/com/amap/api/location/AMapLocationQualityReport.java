// Stand-in for AMap location's AMapLocationQualityReport.
package com.amap.api.location;

/**
 * The state of Wi-Fi and GPS behind a location result. The stand-in looks at neither and reports
 * both off.
 */
public class AMapLocationQualityReport {

    public boolean isWifiAble() {
        return false;
    }

    /** 0 normal, 1 no GPS provider, 2 GPS off, 3 mode without GPS, 4 no GPS permission. */
    public int getGPSStatus() {
        return 1;
    }

    /**
     * Always 0 here; AMap reports the GPS satellite count.
     */
    public int getGPSSatellites() {
        return 0;
    }
}
