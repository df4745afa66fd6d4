/*
 * Wraps native encrypt and decrypt routines. The string and byte overloads convert their inputs
 * (key text to bytes, ciphertext between hex and bytes), normalise the key to exactly 16 bytes,
 * then hand off to nativeEncrypt or nativeDecrypt. The hex helpers at the bottom serve both
 * directions. The native methods are declared here, so their library must be loaded before any
 * call.
 */
package com.dalretec.miaodou.sdk.common.util;

public class NativeCryptUtil {

	public static String decrypt(String keyContent, String content)
			throws Exception {
		// content is expected as hex text, two characters per byte. The decrypted bytes become a
		// String in the platform default charset.
		byte[] result = decryptWithKey(keyContent.getBytes(),
				NativeCryptUtil.toByte(content));
		String out = new String(result);
		return out;
	}

	public static byte[] decrypt(String keyContent, byte[] array) throws Exception {
		return decryptWithKey(keyContent.getBytes(), array);
	}
	

	public static String decryptDecode(String keyContent, String content) {
		return nativeDecryptDecode(keyContent, content);
	}

	// 密钥补齐或截断为16字节后解密
	public static byte[] decryptWithKey(byte[] key, byte content[])
			throws Exception {
		if (key != null && content != null) {
			// Keys shorter than 16 bytes are padded with zero bytes and longer ones are cut at 16;
			// for example the key "abcde" becomes those five bytes followed by eleven zeros.
			byte tmpArray[] = new byte[16];
			for (int i = 0; i < 16; i++) {
				if (i < key.length) {
					tmpArray[i] = key[i];
				} else {
					tmpArray[i] = 0;
				}
			}
			return NativeCryptUtil.nativeDecrypt(tmpArray, content,
					content.length);
		} else
			return null;
	}

	public static String encrypt(String keyContent, String content)
			throws Exception {
		String out = NativeCryptUtil.toHex(encryptWithKey(keyContent.getBytes(),
				content.getBytes()));
		// Pads the hex result with '0' up to the next multiple of 16; for example a 40-character
		// result gets 8 more. The padding literal has 49 zeros, so the substring is always in
		// range.
		if (out.length() % 16 != 0) {
			out += "0000000000000000000000000000000000000000000000000".substring(
					0,
					16 - (out.length() % 16));
		}
		return out;
	}

	public static byte[] encrypt(String keyContent, byte[] array) throws Exception {
		return encryptWithKey(keyContent.getBytes(), array);
	}
	

	public static String encryptEncode(String keyContent, String content) {
		return nativeEncryptEncode(keyContent, content);
	}

	// 密钥补齐或截断为16字节后加密
	public static byte[] encryptWithKey(byte[] key, byte content[])
			throws Exception {
		if (key != null && content != null) {
			byte tmpArray[] = new byte[16];
			for (int i = 0; i < 16; i++) {
				if (i < key.length) {
					tmpArray[i] = key[i];
				} else {
					tmpArray[i] = 0;
				}
			}
			return NativeCryptUtil.nativeEncrypt(tmpArray, content,
					content.length);
		} else
			return null;
	}

	// 下面是Util
	
	private static final String HEX = "0123456789ABCDEF";

	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	public static native byte[] nativeDecrypt(byte[] Key, byte[] Content,
			int ContentLength);

	public static native String nativeDecryptDecode(String Key, String Content);

	public static native byte[] nativeEncrypt(byte[] Key, byte[] Content,
			int ContentLength);

	public static native String nativeEncryptEncode(String Key, String Content);

	public static byte[] toByte(String hexString) {
		// Reads pairs of hex digits. A trailing odd character is ignored, and a non-hex pair makes
		// Integer.valueOf throw NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();
		return result;
	}

	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	public static void appendHex(StringBuffer sb, byte b) {
		// Shifting and masking with 0x0f give the high and low nibble of b, each looked up in HEX,
		// so the output is uppercase; for example -1 becomes "FF".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

}
