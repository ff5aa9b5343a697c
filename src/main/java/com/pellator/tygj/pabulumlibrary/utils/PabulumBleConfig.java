/*
 * One shared instance builds outgoing frames and parses incoming ones. Every builder starts from
 * frame, which fills in the head, the stored device type and the command, then writes the data
 * bytes and lets checksum stamp byte 7 last, so any byte changed afterwards breaks the checksum.
 * Until setDeviceType is called, byte 1 of outgoing frames is 0. handleBLEData instead takes the
 * type from each received frame without comparing it to the stored one.
 */
package com.pellator.tygj.pabulumlibrary.utils;

import android.util.SparseArray;

import com.pellator.tygj.pabulumlibrary.entity.FoodData;

/**
 * 电子秤的指令与数据帧。
 * <p>
 * 帧长 8 字节，收发相同：[0] 0xAC（与广播中厂商数据的首字节相同），[1] 设备类型（广播中厂商数据的
 * 第二字节，0x04 或 0x05），[2] 指令码，[3]~[6] 数据，[7] 校验和（[2]~[6] 相加取低 8 位）。
 * <p>
 * 指令码：0xF7 查询版本（秤回复 [3].[4] 为版本号），0x06 设置单位（秤回复 [3] 为当前单位），
 * 0x14 去皮，0x15 设置体重（[3]~[6] 为体重），0x16 关机，0xF8 认证（秤回复 [3] 为 0 表示通过），
 * 0xB1~0xBF、0xE0 设置营养数据（[3]~[6] 为数值），0x01 秤上报重量（[3] 单位，[4][5] 为重量×10，
 * [6] 为 1 表示负数）。
 */
public class PabulumBleConfig {

    /**
     * Stored as bytes so values above 0x7F compare directly with the signed bytes of a received
     * frame.
     */
    private final static byte HEAD = (byte) 0xAC;
    private final static byte CMD_WEIGHT = (byte) 0x01;
    private final static byte CMD_UNIT = (byte) 0x06;
    private final static byte CMD_SET_WEIGHT = (byte) 0x15;
    private final static byte CMD_POWER_OFF = (byte) 0x16;
    private final static byte CMD_VERSION = (byte) 0xF7;
    private final static byte CMD_AUTH = (byte) 0xF8;

    /** handleBLEData 结果的键：食物重量 FoodData */
    private final static int KEY_FOOD_DATA = 0;
    /** 单位 Byte */
    private final static int KEY_UNIT = 1;
    /** 版本号 String */
    private final static int KEY_VERSION = 2;
    /** 认证结果 Boolean */
    private final static int KEY_AUTH = 3;

    private static PabulumBleConfig instance;

    /** 扫描时从广播中取得的设备类型 */
    private byte deviceType;

    /**
     * Lazily created and synchronized, so deviceType is shared by every caller.
     */
    public static synchronized PabulumBleConfig getInstance() {
        if (instance == null) {
            instance = new PabulumBleConfig();
        }
        return instance;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 不带数值的指令，如查询版本 (0xF7, 0)、设置单位 (0x06, 单位)、去皮 (0x14, 0)
     */
    public byte[] initByteArray(byte cmd, byte result) {
        byte[] values = frame(cmd);
        // Only byte 3 carries data; bytes 4 to 6 stay 0.
        values[3] = result;
        return checksum(values);
    }

    /**
     * Example: weight 1000 gives data 00 00 03 E8 and checksum 0x15+0x03+0xE8 = 0x100, kept as
     * 0x00.
     */
    public byte[] initSetWeighCMD(int weight) {
        return initSetCMD(weight, CMD_SET_WEIGHT);
    }

    public byte[] initPowerOffCMD() {
        return initByteArray(CMD_POWER_OFF, (byte) 0);
    }

    /**
     * 带数值的设置指令：数值按大端放在 [3]~[6]
     */
    public byte[] initSetCMD(long data, int cmdType) {
        // cmdType is cast to byte, so only its low 8 bits reach the frame; any bits of data above
        // the low 32 are dropped too.
        byte[] values = frame((byte) cmdType);
        values[3] = (byte) (data >> 24);
        values[4] = (byte) (data >> 16);
        values[5] = (byte) (data >> 8);
        values[6] = (byte) data;
        return checksum(values);
    }

    public byte[] initAuthBytes() {
        return initByteArray(CMD_AUTH, (byte) 0);
    }

    /**
     * 是否属于不用认证即可使用的固件版本。这份名单在秤厂家手里，本项目没有，
     * 所以总是 false：每台秤都要走认证指令。
     */
    public boolean isVersionOK(String version) {
        return false;
    }

    /**
     * 地址是否在免认证的名单中。同上，没有名单，总是 false。
     */
    public boolean compareAddress(String address) {
        return false;
    }

    /**
     * 解析秤发来的一帧，结果只有一个键（见 KEY_ 常量）。不是完整的帧、校验不对或不认识的指令码
     * 返回空的 SparseArray。
     */
    public SparseArray<Object> handleBLEData(byte[] data) {
        SparseArray<Object> result = new SparseArray<>();
        // The checksum is recomputed from bytes 2 to 6 and compared with byte 7; both are signed
        // bytes, so the comparison is exact.
        if (data == null || data.length != 8 || data[0] != HEAD || checksumOf(data) != data[7]) {
            return result;
        }
        switch (data[2]) {
            case CMD_WEIGHT:
                FoodData foodData = new FoodData();
                // Bytes 01 2C give 300, stored as 30.0. With byte 6 equal to 1 it becomes -30.0;
                // any other value counts as positive.
                int weight = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
                foodData.setWeight((data[6] == 1 ? -weight : weight) / 10.0);
                foodData.setUnit(data[3]);
                foodData.setDeviceType(data[1]);
                foodData.setData(ParseData.arr2Str(data));
                result.put(KEY_FOOD_DATA, foodData);
                break;
            case CMD_UNIT:
                result.put(KEY_UNIT, data[3]);
                break;
            case CMD_VERSION:
                // Each part prints as an unsigned decimal: bytes 1 and 12 give "1.12", and bytes 1
                // and 5 give "1.5".
                result.put(KEY_VERSION, (data[3] & 0xFF) + "." + (data[4] & 0xFF));
                break;
            case CMD_AUTH:
                // True only when byte 3 is 0.
                result.put(KEY_AUTH, data[3] == 0);
                break;
            default:
                break;
        }
        return result;
    }

    private byte[] frame(byte cmd) {
        byte[] values = new byte[8];
        values[0] = HEAD;
        values[1] = deviceType;
        values[2] = cmd;
        return values;
    }

    private byte[] checksum(byte[] values) {
        values[7] = checksumOf(values);
        return values;
    }

    private static byte checksumOf(byte[] values) {
        int sum = 0;
        for (int i = 2; i <= 6; i++) {
            sum += values[i] & 0xFF;
        }
        // The sum is at most 5 × 255 = 1275 before the cast keeps the low 8 bits. A version query
        // 0xF7 with zero data sums to 0xF7.
        return (byte) sum;
    }
}
