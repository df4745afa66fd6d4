/*
 * Wraps a single boolean, data, which stays false until setData is called.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;

public class CommonBooleanBean implements Serializable {

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
