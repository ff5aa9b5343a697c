/*
 * Adds food weight, unit and version reports to the base BLE callbacks; PabulumManager calls them
 * from handleData.
 */
package com.pellator.tygj.pabulumlibrary.pabulum;

import com.pellator.tygj.pabulumlibrary.bleprofile.BleManagerCallbacks;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;

public interface PabulumManagerCallbacks extends BleManagerCallbacks {
    void getFoodWeight(FoodData foodData);
    void getDeviceUnit(byte result);
    void getBleVersion(String version);

}
