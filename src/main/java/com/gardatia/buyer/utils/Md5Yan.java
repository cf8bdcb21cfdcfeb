/*
 * Appends a fixed suffix to the input, hashes its UTF-8 bytes with MD5 and returns the 16-byte
 * digest as 32 uppercase hex characters. It returns null if the digest or the encoding is
 * unavailable.
 */
package com.gardatia.buyer.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Yan {
	private static final String YAN="YOUR_MD5_SALT";
	public static String stringToMD5(String string) {
		String yanStr = string+YAN;
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(yanStr.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		int index = 0;
		// Each byte is masked to 0..255 and padded to two digits, so 0x0A gives "0a". The dashes
		// put between bytes are removed at the end, before uppercasing.
		for (byte b : hash) {
			if (index != 0) {
				hex.append("-");
			}
			index++;
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString().replace("-","").toUpperCase();
	}
}
