/*
 * Turns Bluetooth broadcast intents from two UART service action families into Handler messages,
 * using the WHAT_ codes defined here. Received data is passed as a byte array in msg.obj, with its
 * length in arg1. "IO_FINISHED_MSG" tells the open-door queue to take its next entry. Adapter on
 * and off changes only show a short message.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.OpenDoorQueue;

/**
 * 蓝牙过程中监听消息用的消息回调
 *
 */
public class BluetoothLeBroadcastReceiver extends BroadcastReceiver{
	
	public static final int WHAT_CONNECT_FAILED =10005; //连接失败 
	
	public static final int WHAT_DEVICE_NOTFOUND	= 10004;	//设备不存在 
	
	public static final int WHAT_ERROR	= 10003;//错误 
	
	public static final int WHAT_DISCONNECTED =10002; //断开连接
	
	public static final int WHAT_DISCOVERD =10001; //发现服务

	public static final int WHAT_READMESSAGE = 10000; //读取数据

	public static final int WHAT_WRITE_FAILED = 10006;  //写入数据失败
	
	public final String tag = BluetoothLeBroadcastReceiver.class.getSimpleName();
	public Handler handler;
	/**
	 * The handler must not be null, because almost every branch sends to it directly.
	 */
	public BluetoothLeBroadcastReceiver(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		// The action is compared as action.equals(...), so an intent with no action throws here.
		// Connected actions from either family send no message.
		if 
		(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")
		||
		action.equals("com.hm.csrUART.ACTION_GATT_CONNECTED")		
		) {
			
		} else if ( action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")
			||
			action.equals("com.hm.csrUART.ACTION_GATT_DISCONNECTED")	
		) {

			handler.sendEmptyMessage(WHAT_DISCONNECTED);

		} else if (action.equals("com.hm.nrfUART.GATT_SERVICE_ERROR")) { 
			
			handler.sendEmptyMessage(WHAT_ERROR);

		} else if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED_FAILED")) {

			handler.sendEmptyMessage(WHAT_CONNECT_FAILED);

		} else if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) {

			// Service discovery from either action family maps to the same WHAT_DISCOVERD code.
			handler.sendEmptyMessage(WHAT_DISCOVERD);

		} else if (action.equals("com.hm.nrfUART.ACTION_WRITE_DATA_FAILED")) {

			handler.sendEmptyMessage(WHAT_WRITE_FAILED);

		}  else if (action.equals("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED")) {

			handler.sendEmptyMessage(WHAT_DISCOVERD);

		} else if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {

			// Each family reads its own extra key. An intent missing that extra leaves bytes null,
			// and bytes.length then throws.
			byte[] bytes = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");
			Message msg = new Message();
			msg.what=WHAT_READMESSAGE;
			msg.obj = bytes;
			msg.arg1 = bytes.length;
			// Receivers read the frame from msg.obj and the byte count from arg1.
			handler.sendMessage(msg);

		} else if (action.equals("com.hm.csrUART.ACTION_DATA_AVAILABLE")) {
			byte[] bytes = intent.getByteArrayExtra("com.hm.csrUART.EXTRA_DATA");
			Message msg = new Message();
			msg.what=WHAT_READMESSAGE;
			msg.obj = bytes;
			msg.arg1 = bytes.length;
			handler.sendMessage(msg);

		} else if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")) {

		}
		else if("IO_FINISHED_MSG".equals(action)){
			//If some IO stuffs has finished, now we notify queue to take the next waiting in sequence.
			Logger.LOGI(tag, "Done, Move to next....");
			// Lets the queue move to its next waiting item once the current I/O has finished.
			OpenDoorQueue.getQueue().notifyTakeNext();
		}
		else if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
			// The default of -1 matches neither STATE_ON nor STATE_OFF, so an intent without the
			// extra does nothing.
			final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
			if(state == BluetoothAdapter.STATE_ON){
				AppUtil.showShortMessage(context, "[MD]Bluetooth on.. ");
			}
			else if(state == BluetoothAdapter.STATE_OFF){
				AppUtil.showShortMessage(context, "Bluetooth off, reopening... ");
				try{
					final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				}catch(Exception e){}
			}
		}
		else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
			
		}
	}

}
