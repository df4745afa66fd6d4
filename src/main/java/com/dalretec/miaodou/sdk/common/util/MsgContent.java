/*
 * Holds one received client message in a fixed 1024-byte buffer, with the number of valid bytes in
 * len. read and readString copy out only the first len bytes and return null when len is zero or
 * negative.
 */
package com.dalretec.miaodou.sdk.common.util;

import java.util.Arrays;

public class MsgContent{

	public int len;//接收到的client数据长度
	public byte[] msg = new byte[1024] ;;//存储的数据
	public MsgContent() {
		Arrays.fill(msg, (byte)0x00);
	
	}

	public byte[] read() {

		byte[] result = null;
		if (this.len > 0) {
			result = new byte[this.len];
			for (int ni = 0; ni < this.len; ni++) {
				result[ni] = this.msg[ni];
			}
		}

		return result;
	}

	public String readString() {
		String result = null;
		byte[] b;
		if (this.len > 0) {
			b = new byte[this.len];
			for (int ni = 0; ni < this.len; ni++) {
				b[ni] = this.msg[ni];
			}
			result = new String(b);
		} 
		return result;
	}
}
