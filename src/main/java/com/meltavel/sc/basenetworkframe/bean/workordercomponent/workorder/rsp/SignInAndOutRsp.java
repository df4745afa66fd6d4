/*
 * Wraps one long result in data along with an md5 string; data reads 0 until set, so 0 cannot be
 * told apart from an unset value.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class SignInAndOutRsp extends BaseCommonBean {

    public long data;
    public String md5;

    public long getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
