/*
 * Mirrors the top level of a RegionGroupRsp.DataBean as a settable bean. It keeps the same type,
 * counts, name, id and item list, but drops the floor groups and adds a select flag. The item list
 * holds the response's own RegionItemListBeanX type, so entries taken from a response are the same
 * objects, and marking inSelected on them here marks them there too.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import java.util.List;

public class LocalReginGroupBean {
    private String controlRegionType;
    private int effectNum;
    private String objectName;
    private List<RegionGroupRsp.DataBean.RegionItemListBeanX> regionItemList;
    private int regionTotal;
    /**
     * Has a getter but no setter, so it stays false unless set by reflection.
     */
    private boolean select;
    /**
     * Write-only: there is a setter but no getter.
     */
    private String objectId;

    public String getControlRegionType() {
        return controlRegionType;
    }

    public void setControlRegionType(String controlRegionType) {
        this.controlRegionType = controlRegionType;
    }

    public int getEffectNum() {
        return effectNum;
    }

    public String getObjectName() {
        return objectName;
    }

    public List<RegionGroupRsp.DataBean.RegionItemListBeanX> getRegionItemList() {
        return regionItemList;
    }

    public void setRegionItemList(List<RegionGroupRsp.DataBean.RegionItemListBeanX> regionItemList) {
        this.regionItemList = regionItemList;
    }

    public int getRegionTotal() {
        return regionTotal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public void setRegionTotal(int regionTotal) {
        this.regionTotal = regionTotal;
    }
}
