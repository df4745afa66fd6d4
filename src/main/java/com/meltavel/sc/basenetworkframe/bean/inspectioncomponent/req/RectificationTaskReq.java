/*
 * Request object for one record's rectification, holding a record id, a description and a list of
 * image strings. Getters and setters only read and write the public fields, and nothing is checked
 * or defaulted.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class RectificationTaskReq implements Serializable {

    public String recordId;
    public String rectificationDes;
    public List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRectificationDes() {
        return rectificationDes;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRectificationDes(String rectificationDes) {
        this.rectificationDes = rectificationDes;
    }
}
