/*
 * Turns byte arrays into hex text with one static method and no state.
 */
package com.pellator.tygj.pabulumlibrary.utils;

/**
 * 蓝牙数据的格式转换
 */
public class ParseData {

    /**
     * 字节数组转成大写十六进制、空格分隔的字符串，如 {0xAC, 0x04} 得到 "AC 04"；null 得到 ""
     */
    public static String arr2Str(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns the signed byte into 0–255, so -84 prints as AC instead of
            // FFFFFFAC.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
