/*
 * Holds two strings for a material request, the person receiving the material and the kind of
 * receipt, each readable and writable directly or through its getter and setter with no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

public class BusinessMaterialCreatReq {

    /**
     * 领料员
     */
    public String material;
    /**
     * 领取类型
     */
    public String materialType;

    public String getMaterial() {
        return material;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

}
