/*
 * Write-only holder for a template's brand and category ids, numeric id, model id list, name and
 * remark. Values go in through setters, and there are no getters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceTemplateEditBean {
    private String brandId;
    private String categoryId;
    /**
     * A boxed Integer, so it stays null when unset instead of becoming 0.
     */
    private Integer id;
    private List<String> modelIds;
    private String name;
    private String remark;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through here.
     */
    public void setModelIds(List<String> modelIds) {
        this.modelIds = modelIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
