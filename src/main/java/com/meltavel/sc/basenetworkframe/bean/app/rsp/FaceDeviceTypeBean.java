/*
 * Carries a list of code and name pairs under the shared response fields. The list and its entries
 * have getters only, so from outside they can be filled only by reflection.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class FaceDeviceTypeBean extends BaseCommonBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
