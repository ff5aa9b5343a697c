/*
 * An Android service that owns the shared PabulumManager, exposes device commands through its
 * binder and turns each manager report into a broadcast Intent. Clients bind, get a PabulumBinder
 * and call its methods, which forward to sendCMD, setWeight, powerOff or setData with a fixed
 * command byte. Food data, unit and version replies go out as broadcasts using the action and
 * extra keys below. mBinded records whether a client is currently bound.
 */
package com.pellator.tygj.pabulumlibrary.pabulum;

import android.content.Intent;
import android.os.IBinder;

import com.pellator.tygj.pabulumlibrary.bleprofile.BleManager;
import com.pellator.tygj.pabulumlibrary.bleprofile.BleProfileService;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;
import com.pellator.tygj.pabulumlibrary.utils.L;

public class PabulumService extends BleProfileService implements PabulumManagerCallbacks {
    /**
     * Action and extra-key pairs for the three broadcasts; receivers must match these strings
     * exactly.
     */
    public final static String FOOD_WEIGHT = "aicare.net.cn.FOOD_DATA";
    public final static String EXTRA_FOOD_DATA = "aicare.net.cn.EXTRA_FOOD_DATA";
    public final static String BLE_VERSION = "aicare.net.cn.BLE_VERSION";
    public final static String EXTRA_BLE_VERSION = "aicare.net.cn.EXTRA_BLE_VERSION";
    public final static String DEVICE_UNIT = "aicare.net.cn.DEVICE_UNIT";
    public final static String EXTRA_DEVICE_UNIT = "aicare.net.cn.EXTRA_DEVICE_UNIT";

    private final LocalBinder mBinder = new PabulumBinder();

    /**
     * Set by initializeManager; the binder methods use it without a null check, so that method
     * must have run first.
     */
    private PabulumManager mManager;

    // Binder
    public class PabulumBinder extends LocalBinder {
        public PabulumService getService() {
            return PabulumService.this;
        }

        public void setUnit(byte unit){
            // Sends command byte 0x06 with the unit as the parameter byte.
            mManager.sendCMD((byte)0x06, unit);
        }

        public void netWeight() {
            // Fixed command 0x14 with a zero parameter byte.
            mManager.sendCMD((byte)0x14, (byte)0x00);
        }

        public void setWeight(int data) {
            mManager.setWeight(data);
        }

        public void powerOff() {
            mManager.powerOff();
        }

        public void setCal(long data) {
            // Each nutrient setter casts its constant to byte, which widens to a negative int:
            // (byte)0xB1 is 177 - 256 = -79, so initSetCMD receives -79 as cmdType.
            mManager.setData(data,(byte)0xB1);
        }
        public void setAllCal(long data) {
            mManager.setData(data,(byte)0xB2);
        }
        public void setFat(long data) {
            mManager.setData(data,(byte)0xBA);
        }
        public void setPro(long data) {
            mManager.setData(data,(byte)0xBB);
        }
        public void setCar(long data) {
            mManager.setData(data,(byte)0xBC);
        }
        public void setFib(long data) {
            mManager.setData(data,(byte)0xBD);
        }
        public void setCho(long data) {
            mManager.setData(data,(byte)0xBE);
        }
        public void setSod(long data) {
            mManager.setData(data,(byte)0xBF);
        }
        public void setSug(long data) {
            // 0xE0 likewise arrives as 224 - 256 = -32.
            mManager.setData(data,(byte)0xE0);
        }
        public void setAllFat(long data) {
            mManager.setData(data,(byte)0xB3);
        }
        public void setAllPro(long data) {
            mManager.setData(data,(byte)0xB4);
        }
        public void setAllCar(long data) {
            mManager.setData(data,(byte)0xB5);
        }
        public void setAllFib(long data) {
            mManager.setData(data,(byte)0xB6);
        }
        public void setAllCho(long data) {
            mManager.setData(data,(byte)0xB7);
        }
        public void setAllSod(long data) {
            mManager.setData(data,(byte)0xB8);
        }
        public void setAllSug(long data) {
            mManager.setData(data,(byte)0xB9);
        }
    }

    @Override
    public void getFoodWeight(FoodData foodData) {
        final Intent broadcast = new Intent(FOOD_WEIGHT);
        // FoodData travels as an extra, so it must be Parcelable or Serializable for putExtra to
        // accept it.
        broadcast.putExtra(EXTRA_FOOD_DATA, foodData);
        sendBroadcast(broadcast);
    }

    @Override
    public void getDeviceUnit(byte unit) {
        final Intent broadcast = new Intent(DEVICE_UNIT);
        // The unit goes out as a byte extra, so receivers must read it with getByteExtra.
        broadcast.putExtra(EXTRA_DEVICE_UNIT, unit);
        sendBroadcast(broadcast);
    }

    @Override
    public void getBleVersion(String version) {
        final Intent broadcast = new Intent(BLE_VERSION);
        broadcast.putExtra(EXTRA_BLE_VERSION, version);
        sendBroadcast(broadcast);
    }

    @Override
    protected LocalBinder getBinder() {
        return mBinder;
    }

    @Override
    protected BleManager<PabulumManagerCallbacks> initializeManager() {
        // Uses the process-wide manager instance, so every instance of this service shares one
        // connection state.
        mManager = PabulumManager.getPabulumManager();
        return mManager;
    }

    /**
     * True from bind or rebind until unbind.
     */
    public boolean mBinded;

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("Suzy", "PabulumService.onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBinded = true;
        return super.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        // Unlike onBind and onUnbind, this does not call the superclass.
        mBinded = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBinded = false;
        return super.onUnbind(intent);
    }
}
