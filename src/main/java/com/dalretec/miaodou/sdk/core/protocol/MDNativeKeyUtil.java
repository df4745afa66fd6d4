/*
 * Static helpers for the key protocol: byte-array concatenation and slicing, key material from
 * native code (a hex AES key derived from an ESSID and a database key from a string), a random
 * four-hex-digit token, and an expiry check for virtual keys. Expiry compares the first eight
 * characters of the formatted current date with the first eight characters of the key's time as
 * numbers.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.security.SecureRandom;
import java.util.Date;

public class MDNativeKeyUtil {
	public static final String TAG = "KeyUtil";
	public static final String zeroString = "0000000000000000000000000000000000000000000000000";

	/**
	 * Adds the.
	 * 
	 * @param byte1
	 *            the byte1
	 * @param byte2
	 *            the byte2
	 * @return the byte[]
	 */
	public static byte[] add(byte[] byte1, byte[] byte2) {
		// A null first array returns the second array itself, not a copy. Otherwise the result
		// holds byte1 then byte2; for example, {1,2} and {3} give {1,2,3}. byte2 must be non-null
		// whenever byte1 is non-null.
		if (byte1 == null) {
			return byte2;
		}
		byte[] byte3 = new byte[byte1.length + byte2.length];
		System.arraycopy(byte1, 0, byte3, 0, byte1.length);
		System.arraycopy(byte2, 0, byte3, byte1.length, byte2.length);
		return byte3;
	}

	/**
	 * Byte arrays cat.
	 * 
	 * @param bytearrays
	 *            the bytearrays
	 * @return the byte[]
	 */
	public static byte[] byteArraysCat(byte[]... bytearrays) {
		// Returns null when no arrays are passed. Null elements are left out of the size count but
		// are not skipped by the copy loop, so every element must be non-null.
		int len = 0;
		byte[] newArray = null;
		if (bytearrays != null && bytearrays.length > 0) {
			for (byte[] bytearray : bytearrays) {
				if (bytearray != null) {
					len += bytearray.length;

				}
			}
			newArray = new byte[len];
			len = 0;
			for (byte[] bytearray : bytearrays) {
				System.arraycopy(bytearray, 0, newArray, len, bytearray.length);
				len += bytearray.length;
			}
		}
		return newArray;
	}

	/**
	 * Gets the aES key for new.
	 * 
	 * @param ESSID
	 *            the eSSID
	 * @return the aES key for new
	 */
	public static String getAESKeyForNew(String ESSID) {
		String byaeskey = null;
		// An empty ESSID, or one shorter than 8 characters, returns null without calling native
		// code.
		if (AppUtil.isNotEmpty(ESSID) && ESSID.length() >= 8) {
			byte[] buffer = getNativeAesKeyForNew(ESSID);
			// The native bytes are turned into a String and then into hex by
			// NativeCryptUtil.toHex, and that hex text is the key callers pass to NewKeyPacket.
			byaeskey = NativeCryptUtil.toHex(new String(buffer));
		}
		return byaeskey;
	}

	/**
	 * 计算数据库Key
	 */
	public static int getDBKey(String keyStr) {
		return getNativeDBKey(keyStr);
	}

	public static native byte[] getNativeAesKeyForNew(String ESSID);

	/**
	 * Returns a char, which getDBKey widens to an int.
	 */
	public static native char getNativeDBKey(String keyStr);

	public static String getFourChars() {
		// nextInt(65535) gives 0 to 65534, formatted as four zero-padded uppercase hex digits; for
		// example, 26 gives "001A" and the largest value gives "FFFE".
		int intdata = new SecureRandom().nextInt(65535);

		return String.format("%04X", intdata);
	}

	/**
	 * Checks if is expried.
	 * 
	 * @param key
	 *            the key
	 * @return true, if is expried
	 */
	public static boolean isExpried(MDVirtualKey key) {
		// A null key or null time counts as expired. Both date strings are parsed with
		// Long.parseLong, so non-numeric text in either throws NumberFormatException.
		if (key == null) {
			return true;
		}
		Date now = new Date(System.currentTimeMillis());
		String nowdate = DateUtil.getDate(now, DateUtil.myPattern).substring(0,
				8);
		if (key.time == null) {
			return true;
		}
		String keytime = null;
		// Times longer than 8 characters are cut to their first 8, so only that prefix is
		// compared.
		if (key.time.length() > 8) {
			keytime = key.time.substring(0, 8);
		} else {
			keytime = key.time;
		}
		if (!AppUtil.isNotEmpty(key.time)) {
			// an empty time never expires
			return false;
		} else {
			long nowtime = Long.parseLong(nowdate);
			long ktime = Long.parseLong(keytime);
			// Equal values count as not expired, so a key stays valid through its own day; for
			// example, 12345678 against a key value of 12345678 returns false.
			if (nowtime <= ktime) {
				return false;
			} else {
				return true;
			}
		}
	}


	/**
	 * Copies count bytes starting at begin; the length expression reduces to count. An
	 * out-of-range begin or count is caught, and the method returns null.
	 */
	public static byte[] subBytes(byte[] src, int begin, int count) {
		byte[] bs;
		try {
			bs = new byte[count];
			System.arraycopy(src, begin, bs, 0, begin + count - begin);
		} catch (Exception e) {
			e.printStackTrace();
			bs = null;
		}
		return bs;
	}
}
