/*
 * parseFromBytes walks the advertisement once, segment by segment, collecting every UUID into one
 * list and keeping the manufacturer data from the 0xFF segment. The constructor is private, so
 * records come only from parseFromBytes. parseUuid widens short UUIDs onto the base UUID, and each
 * getter returns null for a part that was absent.
 */
package com.pellator.tygj.pabulumlibrary.scandecoder;

import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 解析蓝牙 LE 广播包（onLeScan 收到的 scanRecord）。广播包由若干段组成，每段为
 * [长度 n][类型][n-1 字节数据]，长度为 0 表示结束。这里取出两样东西：
 * 服务 UUID 列表（类型 0x02/0x03 为 16 位，0x04/0x05 为 32 位，0x06/0x07 为 128 位，都是小端），
 * 和厂商自定义数据（类型 0xFF 之后的全部字节）。电子秤的厂商数据以 0xAC 开头，第二字节为设备类型。
 */
public class ScanRecord {

    private static final int TYPE_UUID16_PARTIAL = 0x02;
    private static final int TYPE_UUID16 = 0x03;
    private static final int TYPE_UUID32_PARTIAL = 0x04;
    private static final int TYPE_UUID32 = 0x05;
    private static final int TYPE_UUID128_PARTIAL = 0x06;
    private static final int TYPE_UUID128 = 0x07;
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;

    /** 蓝牙基础 UUID，16 位和 32 位 UUID 填到它的前 32 位 */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;
    /**
     * Low word of the base UUID's most significant half; parseUuid places the short UUID in the 32
     * bits above it.
     */
    private static final long BASE_UUID_MSB_LOW = 0x00001000L;

    private List<ParcelUuid> serviceUuids;
    /**
     * When an advertisement holds several 0xFF segments, the last one wins.
     */
    private byte[] manufacturerSpecificData;

    private ScanRecord() {
    }

    /**
     * 广播了的服务 UUID；没有时返回 null
     */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /**
     * 类型 0xFF 段的全部数据（含厂商编号位置的两个字节）；没有时返回 null
     */
    public byte[] getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    /**
     * 解析广播包。null 或格式不对的部分被忽略，已解析出的内容保留。
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        ScanRecord record = new ScanRecord();
        if (scanRecord == null) {
            return record;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        int pos = 0;
        while (pos < scanRecord.length) {
            // & 0xFF reads the length as 0..255 rather than as a negative byte.
            int length = scanRecord[pos++] & 0xFF;
            // 长度为 0 是填充，之后没有数据；段超出包长时丢弃
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            // length counts the type byte plus the data, so segment 03 03 B0 FF has type 0x03 and
            // two data bytes; a length of 1 gives zero data bytes.
            int type = scanRecord[pos] & 0xFF;
            int dataStart = pos + 1;
            int dataLength = length - 1;
            switch (type) {
                case TYPE_UUID16_PARTIAL:
                case TYPE_UUID16:
                    parseUuids(scanRecord, dataStart, dataLength, 2, uuids);
                    break;
                case TYPE_UUID32_PARTIAL:
                case TYPE_UUID32:
                    parseUuids(scanRecord, dataStart, dataLength, 4, uuids);
                    break;
                case TYPE_UUID128_PARTIAL:
                case TYPE_UUID128:
                    parseUuids(scanRecord, dataStart, dataLength, 16, uuids);
                    break;
                case TYPE_MANUFACTURER_DATA:
                    // Copied so the result does not depend on the scan buffer. The array is empty
                    // when the segment has no data bytes.
                    record.manufacturerSpecificData = Arrays.copyOfRange(scanRecord, dataStart, dataStart + dataLength);
                    break;
                default:
                    break;
            }
            // pos points at the type byte, so adding length lands on the next length byte: a
            // segment starting at 0 with length 3 moves pos from 1 to 4.
            pos += length;
        }
        if (!uuids.isEmpty()) {
            record.serviceUuids = uuids;
        }
        return record;
    }

    private static void parseUuids(byte[] bytes, int start, int length, int uuidLength, List<ParcelUuid> uuids) {
        // Leftover bytes shorter than one UUID are skipped; five data bytes of 16-bit UUIDs yield
        // two.
        for (int offset = start; offset + uuidLength <= start + length; offset += uuidLength) {
            uuids.add(parseUuid(bytes, offset, uuidLength));
        }
    }

    /**
     * 小端字节转 UUID，如 16 位的 B0 FF 得到 0000ffb0-0000-1000-8000-00805f9b34fb
     */
    private static ParcelUuid parseUuid(byte[] bytes, int offset, int uuidLength) {
        if (uuidLength == 16) {
            long lsb = 0;
            long msb = 0;
            for (int i = 7; i >= 0; i--) {
                // Byte offset+7 ends up most significant in lsb and offset+15 in msb, which
                // reverses the little-endian order.
                lsb = (lsb << 8) | (bytes[offset + i] & 0xFF);
                msb = (msb << 8) | (bytes[offset + 8 + i] & 0xFF);
            }
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid = 0;
        for (int i = uuidLength - 1; i >= 0; i--) {
            shortUuid = (shortUuid << 8) | (bytes[offset + i] & 0xFF);
        }
        // For FFB0 the shift gives msb 0x0000FFB000001000, while lsb is the fixed base value.
        return new ParcelUuid(new UUID((shortUuid << 32) | BASE_UUID_MSB_LOW, BASE_UUID_LSB));
    }
}
