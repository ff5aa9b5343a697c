/*
 * Checks two Bluetooth paths under Robolectric. BlueToothSuportActivity's LE scan callback, fed
 * raw advertisements, must start PabulumService only for the scale's maker byte and pass on that
 * device's address. SmarteScaleActivity, once location is granted while Bluetooth is off, must ask
 * to enable Bluetooth. When that request returns RESULT_OK, it must register one LE scan.
 */
package com.pellator.tygj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scanning for the kitchen scale: only its advertisement (service ffb0, maker data 0xAC 0x04/0x05) is connected. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothSuportActivityTest {

    // flags; complete 16-bit service list ffb0 (little endian); maker data 0xAC, device type, 4 more bytes
    private static final byte[] SCALE_ADVERT = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xB0, (byte) 0xFF,
            0x07, (byte) 0xFF, (byte) 0xAC, 0x04, 0x11, 0x22, 0x33, 0x44};

    @Test
    public void scaleAdvertisementStartsTheScaleServiceForThatDevice() {
        BlueToothSuportActivity activity = Robolectric.buildActivity(BlueToothSuportActivity.class).create().get();
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        activity.onInitialize();
        activity.startScan();
        // getSingleLeScanCallback fails unless exactly one LE scan callback is registered at this
        // point.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();

        byte[] otherMaker = SCALE_ADVERT.clone();
        // Index 9 is the 0xAC byte: three flag bytes, four service-list bytes, then the length and
        // type bytes of the maker entry come before it. Only that byte changes, so the
        // advertisement still lists service ffb0.
        otherMaker[9] = (byte) 0xAB;
        scan.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), -60, otherMaker);
        // peek leaves the queue untouched, so the scale's service below is the next one taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        BluetoothDevice scale = adapter.getRemoteDevice("11:22:33:44:55:66");
        scan.onLeScan(scale, -50, SCALE_ADVERT);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PabulumService.class.getName(), service.getComponent().getClassName());
        // The address comes from the scanned BluetoothDevice, not from the advertisement bytes.
        assertEquals("11:22:33:44:55:66", service.getStringExtra("aicare.net.cn.EXTRA_DEVICE_ADDRESS"));
    }

    @Test
    public void smartScaleScansOnceLocationIsGrantedAndBluetoothEnabled() {
        // Location mode is switched on before the activity is created, so the permission path runs
        // with location available.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        SmarteScaleActivity activity = Robolectric.buildActivity(SmarteScaleActivity.class).create().get();
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth starts off, so the granted permission must lead to the enable request rather
        // than a scan.
        shadowOf(adapter).setEnabled(false);
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(0x66, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        // The adapter is switched on before the result is delivered, as the user's consent would
        // do. After that, exactly one scan callback must be registered.
        shadowOf(adapter).setEnabled(true);
        shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }
}
