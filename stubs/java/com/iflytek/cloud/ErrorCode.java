// Stand-in for iFlytek MSC (com.iflytek.cloud) ErrorCode; the speech engine cannot run here.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
