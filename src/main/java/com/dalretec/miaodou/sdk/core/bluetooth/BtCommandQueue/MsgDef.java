/*
 * Defines integer result codes and two holder classes that carry an outcome together with the
 * `OpenDoorPair` request it belongs to. The success and finished codes are kept apart from the
 * error codes, and `IO_FINISHED_MSG` is a string key kept next to them.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue;

public class MsgDef {
    public static final int IO_SUCC = 9999998;
    public static final int MSG_MODE_IO_FINISHED = 9999999;
    public static final String IO_FINISHED_MSG = "IO_FINISHED_MSG";

    //链接异常
    public static final int IO_ERROR_CONNECT = 1000000;
    public static final int IO_ERROR_READ = 1000003;

    /**
     * Bundles a result code and message with the request that produced it. Any of the three may be
     * null or zero, since the constructor stores them as given.
     */
    public static class IOFinishedResult {
        public int errcode = 0;
        public String errmsg = "";
        public OpenDoorPair openDoorPair = null;

        public IOFinishedResult(int errcode, String errmsg, OpenDoorPair openDoorPair) {
            this.errcode = errcode;
            this.errmsg = errmsg;
            this.openDoorPair = openDoorPair;
        }

        public int getErrcode() {
            return errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public OpenDoorPair getOpenDoorPair() {
            return openDoorPair;
        }

    }

    /**
     * Carries received bytes with their request. The array reference is stored and returned as is,
     * so changes made through `getReadbytes()` are seen by every holder.
     */
    public static class ReadResult {
        public byte[] readBytes = null;
        public OpenDoorPair openDoorPair = null;

        public ReadResult(byte[] readBytes, OpenDoorPair openDoorPair) {
            this.readBytes = readBytes;
            this.openDoorPair = openDoorPair;
        }

        public OpenDoorPair getOpenDoorPair() {
            return openDoorPair;
        }

        public byte[] getReadbytes() {
            return readBytes;
        }
    }
}
