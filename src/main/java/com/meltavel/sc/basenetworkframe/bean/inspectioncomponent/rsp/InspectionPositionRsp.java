/*
 * Maps an inspection position list: each ListDataBean carries extendId, extendType, an icon and a
 * name, all read-only strings. InspectionPositionBean extends ListDataBean, so any change to these
 * fields reaches that class too.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class InspectionPositionRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String extendId;
        private String extendType;
        private String icon;
        private String name;

        public String getExtendId() {
            return extendId;
        }

        public String getExtendType() {
            return extendType;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
