/*
 * Contract for one command exchange with a beacon: discoverCmd gives the first command,
 * characteristicChangedCmd gives the reply to each incoming value (or null), and checkIsDone
 * recognises the ending answer.
 */
package com.jalletra.core.protocol;

import androidx.annotation.Nullable;

/**
 * @Desc 设备协议
 */

public interface BeaconProtocol<T> {

    /**
     * 初始化指令
     */
    byte[] discoverCmd();

    /**
     * 特征变化接口
     * @param cmdData 收到的命令
     * @return 返回指令的数据
     */
    @Nullable
    byte[] characteristicChangedCmd(byte[] cmdData);

    /**
     * 获取数据
     */
    T getData();

    String getAddress();

    /**
     * 检查是否已经结束
     */
    boolean checkIsDone(byte[] cmd);
}
