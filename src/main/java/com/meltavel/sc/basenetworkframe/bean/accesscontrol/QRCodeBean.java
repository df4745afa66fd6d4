/*
 * Extends the shared response fields with one string, which stays null until filled and is
 * returned unchanged by getData.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer to "make a key QR code": data is the text the QR code carries.
 */
public class QRCodeBean extends BaseCommonBean {
    public String data;

    public String getData() {
        return data;
    }
}
