// Stand-in for iFlytek MSC (com.iflytek.cloud) InitListener; the speech engine cannot run here.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
