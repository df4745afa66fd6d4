/*
 * Holds a reply whose data is a list of level entries, each with an id, a display name and a
 * choose flag. getData returns the stored list itself, not a copy, so changes made through it show
 * in this bean.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessLevelRsp extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String id;
        public String levelName;
        /**
         * Starts false on a new instance; setChoose and isChoose work on this same public field,
         * so either path changes what the other sees.
         */
        public boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }
}
