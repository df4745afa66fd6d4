/*
 * Maps the maintenance-type reply onto the BaseCommonBean envelope as a list of entries, each an
 * id paired with a display name. The parser fills the list; there is no setter for it.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailMaintenanceTypeRsp extends BaseCommonBean {
    /**
     * Stays null if the reply carries no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the list above, entries have setters, so the client can build or change one as well
     * as parse it.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
