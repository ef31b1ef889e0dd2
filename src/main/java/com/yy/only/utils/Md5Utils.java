package com.yy.only.utils;

import java.security.MessageDigest;

public final class Md5Utils {
	/**
	 * Returns 32 uppercase hex characters of the MD5 digest of s in the platform default charset,
	 * or null when hashing throws, including for null s.
	 */
	public static final String md5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		String result = null;
		try {
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = md[i];
				// b sign-extends to int, and masking after >>> 4 keeps only the high nibble:
				// 0xA5 gives 'A', then '5'.
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}
			result = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
