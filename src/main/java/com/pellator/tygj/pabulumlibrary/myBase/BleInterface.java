/*
 * Callback contract for the BLE scale flow. Scan start, scan hits, service binding, RSSI, errors,
 * and decoded unit, version and food readings each arrive through their own method.
 */
package com.pellator.tygj.pabulumlibrary.myBase;

import android.bluetooth.BluetoothDevice;

import com.pellator.tygj.pabulumlibrary.bleprofile.BleProfileService;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;

public interface BleInterface {
    void onStartScan();

    void onReadRssi(int rssi);

    void onError(String message, int errorCode);

    void getUnit(byte unit);

    void getBleVersion(String version);

    void onServiceBinded(BleProfileService.LocalBinder localBinder);

    void getFoodData(FoodData foodData);

    void onLeScanCallback(BluetoothDevice device, int rssi);
}
