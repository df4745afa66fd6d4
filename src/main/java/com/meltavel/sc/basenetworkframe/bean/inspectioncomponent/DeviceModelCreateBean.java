/*
 * Holds a model's brand id, id, name and parent id. It has setters but no getters, so code outside
 * the class can read the values back only through reflection.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class DeviceModelCreateBean {
    private String brandId;
    private String id;
    private String name;
    private String parentId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
