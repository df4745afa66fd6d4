/*
 * Wraps one marked entry from the downloaded check data as either a facility entry or a room
 * entry, with isRoom telling callers which of the two references to read. The three setters are
 * independent, so the flag and the references stay consistent only when a caller sets them
 * together.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;

public class QualityChooseDeviceBean extends BaseCommonBean {

    /**
     * 设备布标实体
     */
    public DownloadCheckRsp.DataBean.FacilityImagesBean.FacilityDataListBean facilityDataListBean;
    /**
     * 房屋布标实体
     */
    public DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean roomDataListBean;
    /**
     * 是否是房屋
     */
    public boolean isRoom ;

    public DownloadCheckRsp.DataBean.FacilityImagesBean.FacilityDataListBean getFacilityDataListBean() {
        return facilityDataListBean;
    }

    public DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean getRoomDataListBean() {
        return roomDataListBean;
    }

    /**
     * The getter and setter name the flag room, while the field itself is isRoom; both reach the
     * same boolean, which is false by default.
     */
    public boolean isRoom() {
        return isRoom;
    }

    public void setFacilityDataListBean(DownloadCheckRsp.DataBean.FacilityImagesBean.FacilityDataListBean facilityDataListBean) {
        this.facilityDataListBean = facilityDataListBean;
    }

    public void setRoom(boolean room) {
        isRoom = room;
    }

    public void setRoomDataListBean(DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean roomDataListBean) {
        this.roomDataListBean = roomDataListBean;
    }
}
