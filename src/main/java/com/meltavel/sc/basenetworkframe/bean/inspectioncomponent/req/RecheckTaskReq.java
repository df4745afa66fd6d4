/*
 * Request object for a recheck of one record: a record id, a quality status string, a description
 * and a list of image strings. Fields are public and mirrored by getters and setters, with no
 * checks or defaults.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class RecheckTaskReq implements Serializable {

    public String qualityStatus;
    public String recheckDes;
    public String recordId;
    /**
     * Null until setImageList is called, and the setter keeps the caller's list itself.
     */
    public List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public String getQualityStatus() {
        return qualityStatus;
    }

    public String getRecheckDes() {
        return recheckDes;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setQualityStatus(String qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public void setRecheckDes(String recheckDes) {
        this.recheckDes = recheckDes;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
