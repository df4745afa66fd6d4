package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of a visitor QR code request: data is the text the code encodes.
 */
public class QRCodeBean extends BaseCommonBean {
    public String data;

    public String getData() {
        return data;
    }
}
