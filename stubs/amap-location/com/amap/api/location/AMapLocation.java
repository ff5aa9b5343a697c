// Stand-in for AMap location's AMapLocation.
package com.amap.api.location;

import android.location.Location;

/**
 * A location result. The stand-in only makes failed results (error code 1: no location service; no
 * address).
 */
public class AMapLocation extends Location {
    private final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 means a fix; anything else a failure. Here always 1: no location service. */
    public int getErrorCode() {
        return 1;
    }

    public String getErrorInfo() {
        return "定位服务不可用";
    }

    public String getLocationDetail() {
        return "no location service in this build";
    }

    public int getLocationType() {
        return 0;
    }

    /**
     * Address fields are fixed empty strings here, whereas AMap fills them when the client option
     * asks for an address.
     */
    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public int getSatellites() {
        return 0;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
