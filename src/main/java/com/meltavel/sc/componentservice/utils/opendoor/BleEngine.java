/*
 * Drives Bluetooth door opening through BleManager and records each attempt. setScanListener
 * matches scanned devices against the authorized list from SmartSdkSpHelper, attaches the
 * BluetoothDevice to the matching entry and reports each match once. openDoorBySerialNumber opens
 * one such entry, and openListByScan lets BleManager scan and open the authorized serial numbers.
 * saveRecord uploads through OpenDoorService and, on error with a regionId, appends the record to
 * a per-user JSON cache.
 */
package com.meltavel.sc.componentservice.utils.opendoor;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.torbezo.BleManager;
import com.torbezo.callback.OnRemoteOpenDoorStatusCallBack;
import com.jalletra.scanner.BluetoothScanner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.basenetworkframe.bean.app.req.UplodeRecodeReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.OpenDoorCallback;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开门系列业务
 */
public class BleEngine {

    /**
     * Devices already matched in this scan session, keyed by device name, so each device is
     * reported once.
     */
    public HashMap<String,BluetoothListRsp.DataBean> tempDeviceMap = new HashMap<String,BluetoothListRsp.DataBean>();
    public static BleEngine instance;

    public BleEngine(OpenDoorService service) {

    }

    /**
     * Lazy single instance; the constructor does not store the service argument.
     */
    public static BleEngine getInstance(OpenDoorService service) {
        if (instance == null) {
            instance = new BleEngine(service);
        }
        return instance;
    }

    /**
     * 清除缓存的扫描到的蓝牙设备
     */
    public void clearTempDeviceList() {
        tempDeviceMap.clear();
    }

    /**
     * 单个点击开门
     * @param data 设备实体
     * @param callback 开门结果回调
     */
    public void openDoorBySerialNumber(BluetoothListRsp.DataBean data, OpenDoorCallback callback) {
        // Uses the first entrance device's serial number and the BluetoothDevice attached by
        // setScanListener, so data should come from a scan match; an empty entrance list throws
        // IndexOutOfBoundsException.
        BleManager.getInstance(SmartSdk.getContext()).openSingleBySerialNumber(data.getEntranceDeviceList().get(0).getSerialNumber(), data.getBluetoothDevice().getAddress(), "OPEN_SINGLE_BLE", new OnRemoteOpenDoorStatusCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // The caller is told first; then the attempt is recorded with status "false" and
                // the SDK's message in the serialNumber argument.
                callback.onFailure(errorMsg);
                saveRecord(MyDateUtils.getCurrentTime(),"false",errorMsg,data.getRegionId()+"");
            }

            @Override
            public void onSuccess(String success) {
                callback.onSuccess(success);
                saveRecord(MyDateUtils.getCurrentTime(),"true",success,data.getRegionId()+"");
            }
        });
    }

    /**
     * 扫描开门
     * @param time 扫描时长
     * @param callback 响应回调
     */
    public void openListByScan(long time, OpenDoorCallback callback) {
        // With no authorized serial numbers the method returns without calling the callback.
        if (SmartSdkSpHelper.getAuthDeviceSerialNumList() == null || SmartSdkSpHelper.getAuthDeviceSerialNumList().size() <= 0) {
            return;
        }
        // The count of authorized serial numbers is passed along with the list itself and the scan
        // time.
        BleManager.getInstance(SmartSdk.getContext()).openListByScan(SmartSdkSpHelper.getAuthDeviceSerialNumList().size(), time, null, SmartSdkSpHelper.getAuthDeviceSerialNumList(), new OnRemoteOpenDoorStatusCallBack() {
            @Override
            public void onFailure(String s) {
                Log.i("BleEngine","批量开门失败 + " + s);
                callback.onFailure(s);
            }

            @Override
            public void onSuccess(String s) {
                Log.i("BleEngine","批量开门成功 + " + s);
                // Recorded with an empty regionId, so if this upload errors saveRecord does not
                // cache it.
                saveRecord(MyDateUtils.getCurrentTime(),"true",s,"");
                callback.onSuccess(s);
            }
        });
    }

    /**
     * 设置扫描监听
     * @param scanListener 扫描接口回调
     */
    public void setScanListener(BluetoothScanner challenger, OpenDoorService.ScanListener scanListener) {
        // The authorized list is copied once per call; devices authorized later are not matched
        // until setScanListener runs again.
        List<BluetoothListRsp.DataBean> dataList = SmartSdkSpHelper.getAuthDeviceList();
        List<BluetoothListRsp.DataBean> tempAuthList = new ArrayList<>();
        if (dataList != null) {
            tempAuthList.addAll(dataList);
        }
        // Clearing here lets devices seen in an earlier scan be reported again.
        tempDeviceMap.clear();
        challenger.setOnScannerListener(new BluetoothScanner.OnScannerListener() {
            @Override
            public void onScanner(BluetoothDevice device, int rssi) {
                String deviceName = device.getName();
                // A name already matched is ignored, so repeated advertisements of one device give
                // one onScanner call.
                if (tempDeviceMap.containsKey(deviceName)) {
                    return;
                }
                for (BluetoothListRsp.DataBean data : tempAuthList) {
                    // A device matches when its name equals the first entrance device's serial
                    // number; entries without entrance devices are skipped, and the first match
                    // wins.
                    if (!data.getEntranceDeviceList().isEmpty()
                            && TextUtils.equals(deviceName, data.getEntranceDeviceList().get(0).getSerialNumber())) {
                        // Attaching the device here is what openDoorBySerialNumber later reads for
                        // the address.
                        data.setBluetoothDevice(device);
                        tempDeviceMap.put(deviceName,data);
                        scanListener.onScanner(data);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 上传记录
     * @param openTime 开门时间
     * @param status true 开门成功 false 开门失败
     * @param serialNumber 设备透传码
     *
     */
    public final void saveRecord(String openTime, String status, String serialNumber, String regionId) {
        OpenDoorService.getInstance().saveOpenDoorInfo(openTime, status, serialNumber, regionId, new ServiceCallback() {
             @Override
             public void onSuccess(String data) {
                     LogUtils.d("蓝牙开门记录状态更新成功");
             }

             @Override
             public void onInvalid() {

             }

             @Override
             public void onError(ApiException e) {
                 // Without a regionId the failed record is only logged, not cached.
                 if (!TextUtils.isEmpty(regionId)) {
                     UplodeRecodeReq record = new UplodeRecodeReq();
                     record.setOpenTime(openTime);
                     record.setRegionId(regionId);
                     record.setSerialNumber(serialNumber);
                     record.setStatus(status);
                     String cacheRecord = SmartSdkSpHelper.getUserOpenDoorInfoCache();
                     // The cache is JSON for a map from temp user name to that user's records;
                     // Gson yields null for a missing cache, handled by the else branch below.
                     Map<String, List<UplodeRecodeReq>> map = new Gson().fromJson(cacheRecord, new TypeToken<Map<String, List<UplodeRecodeReq>>>() {
                     }.getType());
                     if ( map != null) {
                         List<UplodeRecodeReq> list = map.get(SharedPreferenceHelper.getTempUserName());
                         // Both branches append the record under the current user and write the
                         // whole map back; an empty list is replaced by a new one.
                         if (list != null && list.size() > 0) {
                             list.add(record);
                             map.put(SharedPreferenceHelper.getTempUserName(), list);
                             SmartSdkSpHelper.saveUserOpenDoorInfoCache(new Gson().toJson(map));
                         } else {
                             list = new ArrayList<>();
                             list.add(record);
                             map.put(SharedPreferenceHelper.getTempUserName(), list);
                             SmartSdkSpHelper.saveUserOpenDoorInfoCache(new Gson().toJson(map));
                         }
                     } else {
                         // First cached record: a fresh map holding one list with this record.
                         Map<String, List<UplodeRecodeReq>> tempMap = new HashMap<>();
                         List<UplodeRecodeReq> tempList = new ArrayList<>();
                         tempList.add(record);
                         tempMap.put(SharedPreferenceHelper.getTempUserName(), tempList);
                         SmartSdkSpHelper.saveUserOpenDoorInfoCache(new Gson().toJson(tempMap));
                     }
                     LogUtils.d("蓝牙开门记录状态更新失败，已存入本地缓存");
                 } else {
                     LogUtils.d("蓝牙开门记录状态更新失败，没有regionId");
                 }
             }
         });
    }

}
