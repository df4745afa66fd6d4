package com.torbezo.core.protocol;

import androidx.annotation.Nullable;

/**
 * 由于有蓝牙连接后一问一答的设计，此接口用于处理收到回包后再进行命令的发送。
 */
public interface BeaconProtocol<T> {
    /**
     * 判断此次操作是否已经结束
     *
     * @param originalBytes 收到的原始数据
     * @return 是否结束
     */
    boolean checkIsDone(byte[] originalBytes);

    /**
     * 每个协议根据收到信号后的数据，再处理一个加密的命令返回
     *
     * @param originalBytes beacon发过来的实时的字节数据
     * @return 需要发送给beacon的命令
     */
    @Nullable
    byte[] characteristicChangedCmd(byte[] originalBytes);

    /**
     * @return 发现Beacon后发送的命令
     */
    byte[] discoverCmd();

    /**
     * @return 获取协议附带的数据，没有附带数据的协议返回null
     */
    T getData();

    /**
     * @return 对应Beacon的MAC地址
     */
    String getAddress();
}
