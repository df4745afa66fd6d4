/*
 * Opens a door in two stages: OpenDoor2G asks the server to open the device remotely, and when
 * that is refused or fails, openNFCDoor runs a local Bluetooth access task for devices that have
 * both a key and a serial number. The Bluetooth outcome goes to the remote listener and is then
 * either posted to the server under the "saveBlueToothTime" tag or appended to a cached JSON list
 * under Constant.SP_BlueTooth_OpenTime. The fields device, openTime and openStatus carry the
 * latest attempt into the upload error path, and the listener must be set before any result
 * arrives.
 */
package com.meltavel.sc.ui.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.torbezo.bean.BeaconKey;
import com.torbezo.core.client.AccessControlTask;
import com.torbezo.core.client.Task;
import com.torbezo.core.client.TaskDispatcher;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.entity.DevicesEntity;
import com.meltavel.sc.entity.SaveOpenDoorTime;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.ui.accesscontrol.entity.OpenDoorEntity;
import com.dralavel.library.manager.GsonManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OpenDoorControl implements HttpController.HttpCallback {

    public Context context;
    public static final String SINGLE_TAG = "single_tag";
    public DevicesEntity device;
    public TaskDispatcher dispatcher;
    public OnRemoteOpenDoorStatusListener remoteListener;
    public String openTime;
    /**
     * Holds "SUCCESS" or "FAIL" from the most recent Bluetooth task and is read only when that
     * task's upload fails.
     */
    private String openStatus;

    /**
     * The dispatcher is started once here and reused by every openNFCDoor call; device starts as
     * an empty entity so it is non-null before a door is chosen.
     */
    public OpenDoorControl(Context context) {
        this.context = context;
        dispatcher = new TaskDispatcher(context);
        dispatcher.start();
        device = new DevicesEntity();
    }

    /**
     * Sends an empty-bodied PUT for the device's serial number; the reply arrives in success or
     * error under the "OpenDoor" tag, and both use the device stored here for any Bluetooth
     * fallback.
     */
    public void OpenDoor2G(DevicesEntity device) {
        this.device = device;
        HashMap<String, Object> map = new HashMap<>();
        new HttpController().doPut("OpenDoor",
                ApiUrlServer.putOpenDoorApi(device.serialNumber), map, "component_egs", this);

    }


    @Override
    public void success(String results, String tag) {

        switch (tag) {
            case "OpenDoor":
                OpenDoorEntity entity = GsonManager.fromJson(results, OpenDoorEntity.class);
                // A false data flag means the server did not open the door: with Bluetooth off the
                // listener gets onFailure at once, and with Bluetooth on and a keyed device the
                // local task is tried instead.
                if (entity.data) {
                    remoteListener.onSuccess();
                } else {
                    //蓝牙问题
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // On a phone with no Bluetooth adapter, or with an enabled adapter but a
                    // device lacking key or serial, no listener callback fires.
                    if (null != mBluetoothAdapter) {
                        // 手机支持蓝牙功能
                        //若未打开蓝牙，回调开门失败
                        if (!mBluetoothAdapter.isEnabled()) {
                            remoteListener.onFailure();
                        } else {
                            //已经开启蓝牙
                            if (device!=null&&!TextUtils.isEmpty(device.key)&&!TextUtils.isEmpty(device.serialNumber)){
                                openNFCDoor(device, MyDateUtils.getCurrentTime());
                            }
                        }
                    }
                }
                break;

            case "saveBlueToothTime":
                break;
        }
    }

    @Override
    public void error(Throwable ex, String tag) {
        // A failed remote request goes to the Bluetooth attempt without checking whether Bluetooth
        // is enabled, provided the device has a key and serial number.
        if (tag.equals("OpenDoor")) {
            if (device!=null&&!TextUtils.isEmpty(device.key)&&!TextUtils.isEmpty(device.serialNumber)){
                if (device!=null&&!TextUtils.isEmpty(device.key)&&!TextUtils.isEmpty(device.serialNumber)){
                    openNFCDoor(device, MyDateUtils.getCurrentTime());
                }
            }
        } else if (tag.equals("saveBlueToothTime")) {
            // An upload that failed is kept locally with its open status, using openTime and device
            // from the most recent openNFCDoor call.
            SaveOpenDoorTime openDoorTime = new SaveOpenDoorTime();
            openDoorTime.setOpenStatus(openStatus);
            openDoorTime.setOpenAt(openTime);
            openDoorTime.setDeviceSerialNumber(device.serialNumber);
            ArrayList<SaveOpenDoorTime> doorTimes = new ArrayList<SaveOpenDoorTime>();
            doorTimes.add(openDoorTime);
            // The cached value is one JSON array: a non-empty stored value is parsed, the new
            // record is appended and the whole list is written back; otherwise a one-element list
            // is written.
            String blueToothOpenTime = ACache.get(context).getAsString(Constant.SP_BlueTooth_OpenTime);
            ArrayList<SaveOpenDoorTime> list = new ArrayList<>();
            if (blueToothOpenTime != null && blueToothOpenTime.length() > 0) {
                List<SaveOpenDoorTime> allTime = GsonUtil.changeGsonToList(blueToothOpenTime, SaveOpenDoorTime.class);
                allTime.add(openDoorTime);
                ACache.get(context).put(Constant.SP_BlueTooth_OpenTime, GsonUtil.toJson(allTime));
            } else {
                ACache.get(context).put(Constant.SP_BlueTooth_OpenTime, GsonUtil.toJson(doorTimes));
            }
        }
    }


    /**
     * Both the beacon and the second BeaconKey field take the serial number, and device.key is the
     * broadcast key; device and openAt are also kept in fields so error can rebuild the record if
     * the upload fails.
     */
    public void openNFCDoor(final DevicesEntity device, final String openAt) {
        this.device = device;
        this.openTime = openAt;
        String beacon = device.serialNumber;
        String prop = device.serialNumber;
        String broadcastKey = device.key;
        BeaconKey beaconKey = new BeaconKey(beacon, prop, broadcastKey,
                0, "NFC");
        AccessControlTask controlTask = new AccessControlTask(context,
                Arrays.asList(beaconKey), SINGLE_TAG);
        dispatcher.add(controlTask);
        dispatcher.setTaskDispatcherListener(new TaskDispatcher.TaskDispatcherListener() {
            @Override
            public void onAnyTaskDone(Task task, Task.Response response) {
                // The record uses the device and time captured by this call's listener rather than
                // the fields.
                SaveOpenDoorTime openDoorTime = new SaveOpenDoorTime();
                openDoorTime.setDeviceSerialNumber(device.serialNumber);
                openDoorTime.setOpenAt(openAt);
                if (response.isSuc) {
                    openDoorTime.setOpenStatus("SUCCESS");
                    OpenDoorControl.this.openStatus = "SUCCESS";
                    remoteListener.onSuccess();
                } else {
                    openDoorTime.setOpenStatus("FAIL");
                    OpenDoorControl.this.openStatus = "FAIL";
                    remoteListener.onFailure();
                }

                // Online, the record is posted as a JSON string under the "body" key and answered
                // through success or error; offline, it is appended to the cached list the same
                // way error does.
                if (NetUtils.isConnected(context)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("body", GsonManager.toJson(openDoorTime));
                    new HttpController().doPost("saveBlueToothTime",
                            ApiUrlServer.saveBlueToothOpenDoorApi(), params, "component_egs", OpenDoorControl.this);

                } else {
                    ArrayList<SaveOpenDoorTime> doorTimes = new ArrayList<SaveOpenDoorTime>();
                    doorTimes.add(openDoorTime);
                    String blueToothOpenTime = ACache.get(context).getAsString(Constant.SP_BlueTooth_OpenTime);
                    ArrayList<SaveOpenDoorTime> list = new ArrayList<>();
                    if (blueToothOpenTime != null && blueToothOpenTime.length() > 0) {
                        List<SaveOpenDoorTime> allTime = GsonUtil.changeGsonToList(blueToothOpenTime, SaveOpenDoorTime.class);
                        allTime.add(openDoorTime);
                        ACache.get(context).put(Constant.SP_BlueTooth_OpenTime, GsonManager.toJson(allTime));
                    } else {
                        ACache.get(context).put(Constant.SP_BlueTooth_OpenTime, GsonManager.toJson(doorTimes));
                    }
                }
            }
        });
    }

    /**
     * onSuccess follows a remote open or a successful Bluetooth task; onFailure follows a refused
     * remote open with Bluetooth off, or a failed Bluetooth task.
     */
    public interface OnRemoteOpenDoorStatusListener {
        void onSuccess();

        void onFailure();
    }

    public void setOnRemoteOpenDoorStatusListener(OnRemoteOpenDoorStatusListener remoteListener) {
        this.remoteListener = remoteListener;
    }
}
