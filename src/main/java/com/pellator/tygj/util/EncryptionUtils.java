/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters.
 */
package com.pellator.tygj.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类：登录、注册、找回和修改密码时，密码以MD5摘要发送给服务器
 */
public class EncryptionUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 32位小写十六进制的MD5摘要（UTF-8编码），如 "123456" 得到 "e10adc3949ba59abbe56e057f20f883e"
	 */
	public static String getMD5(String str) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] digest = md5.digest(str.getBytes(Charset.forName("UTF-8")));
		char[] out = new char[digest.length * 2];
		for (int i = 0; i < digest.length; i++) {
			// High nibble first: byte 0xE1 gives 'e' then '1'; the mask drops the sign bits that
			// >> brings in for negative bytes.
			out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[digest[i] & 0x0F];
		}
		return new String(out);
	}
}
