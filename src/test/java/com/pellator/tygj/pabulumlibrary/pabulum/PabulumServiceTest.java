/*
 * Drives PabulumService through Robolectric's Bluetooth shadows. The setup starts the service with
 * a device address, takes the GATT object opened on that device and reports it connected. Each
 * test then injects frames as characteristic notifications and reads the broadcasts the
 * application recorded. One test decodes a weight frame into FoodData and drops a copy whose
 * checksum is wrong; the other sends an authorization refusal that ends the connection.
 */
package com.pellator.tygj.pabulumlibrary.pabulum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import com.pellator.tygj.pabulumlibrary.entity.FoodData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** PabulumService connects the scale at the given address and turns its frames into broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PabulumServiceTest {

    /**
     * Sent to the service as its address extra and used again to find the shadow device and its
     * GATT.
     */
    private static final String ADDRESS = "11:22:33:44:55:66";
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothGatt gatt;
    /**
     * Carrier for injected frames; the same object goes to onCharacteristicChanged for every
     * frame, with only its value replaced.
     */
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);

    @Before
    public void connectScale() {
        Intent start = new Intent(app, PabulumService.class);
        start.putExtra("aicare.net.cn.EXTRA_DEVICE_ADDRESS", ADDRESS);
        // get(0) below relies on this start having opened exactly one GATT connection to the
        // address.
        Robolectric.buildService(PabulumService.class, start).create().startCommand(0, 1);
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
        // Reports the connection to the service's callback; the first connection-state broadcast
        // the tests check comes from this.
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    private void scaleSends(byte[] frame) {
        notify.setValue(frame);
        // Calls the service's own GATT callback directly, the way the stack would deliver a
        // notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> list = new ArrayList<>();
        // All broadcasts since the start of the test are kept in order, so the last element of a
        // filtered list is the newest.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(broadcast.getAction())) {
                list.add(broadcast);
            }
        }
        return list;
    }

    @Test
    public void weightFrameIsBroadcastAsFoodData() {
        // 0xAC, type 4, weight: unit 0, 0x04D2 = 1234 tenths of a gram, positive, checksum 0xD7
        scaleSends(new byte[] {(byte) 0xAC, 0x04, 0x01, 0x00, 0x04, (byte) 0xD2, 0x00, (byte) 0xD7});
        // a frame whose checksum does not add up is dropped
        scaleSends(new byte[] {(byte) 0xAC, 0x04, 0x01, 0x00, 0x04, (byte) 0xD2, 0x00, 0x00});

        assertEquals(1, broadcasts("aicare.net.cn.BROADCAST_CONNECTION_STATE").get(0)
                .getIntExtra("aicare.net.cn.EXTRA_CONNECTION_STATE", 0));
        List<Intent> food = broadcasts("aicare.net.cn.FOOD_DATA");
        // Exactly one broadcast, because the second frame, with its bad checksum, must not add
        // another.
        assertEquals(1, food.size());
        FoodData data = (FoodData) food.get(0).getSerializableExtra("aicare.net.cn.EXTRA_FOOD_DATA");
        // Weight is a floating value, so it is compared within a 0.001 tolerance.
        assertEquals(123.4, data.getWeight(), 0.001);
        assertEquals(4, data.getDeviceType());
    }

    @Test
    public void scaleRefusingAuthIsDisconnected() {
        // version 1.2 comes first, then the auth reply says "not passed" (1)
        scaleSends(new byte[] {(byte) 0xAC, 0x04, (byte) 0xF7, 0x01, 0x02, 0x00, 0x00, (byte) 0xFA});
        scaleSends(new byte[] {(byte) 0xAC, 0x04, (byte) 0xF8, 0x01, 0x00, 0x00, 0x00, (byte) 0xF9});

        assertEquals("1.2", broadcasts("aicare.net.cn.BLE_VERSION").get(0).getStringExtra("aicare.net.cn.EXTRA_BLE_VERSION"));
        // Once auth is refused, no indication-success broadcast may follow.
        assertTrue(broadcasts("aicare.net.cn.BROADCAST_INDICATION_SUCCESS").isEmpty());
        // The refusal has to close the GATT connection itself, not just stop broadcasting.
        assertFalse(shadowOf(gatt).isConnected());
        List<Intent> states = broadcasts("aicare.net.cn.BROADCAST_CONNECTION_STATE");
        // Only the last state is checked, because the setup's connection already broadcast an
        // earlier state of 1.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("aicare.net.cn.EXTRA_CONNECTION_STATE", -1));
    }
}
