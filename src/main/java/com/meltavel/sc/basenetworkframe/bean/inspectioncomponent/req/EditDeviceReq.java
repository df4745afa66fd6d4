/*
 * Flat holder of eleven String fields, each public and each mirrored by a getter and setter that
 * touch only that field. Dates and the availability flag are kept as text, and nothing is parsed,
 * checked or defaulted, so an unset field reads as null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

public class EditDeviceReq {

    public String addressId;// 空间地址Id
    public String description;//描述
    /**
     * Because this is a String, an unset value is null rather than false, and any test must
     * compare text such as "true" instead of reading a boolean.
     */
    public String disabled;//true不可用（报废） || false 可用
    public String id;// 设备id
    /**
     * installAt, launchAt and purchaseAt are free text; no format or ordering between them is
     * enforced.
     */
    public String installAt; // 安装日期
    public String launchAt; //启用日期
    /**
     * modelId and templateId are separate fields; setting one has no effect on the other.
     */
    public String modelId; // 设备模板id
    public String owner; // 负责人
    public String purchaseAt; // 采购日期
    public String serialNumber; //节点编号
    public String templateId; // 维保模板id


    public String getAddressId() {
        return addressId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getId() {
        return id;
    }

    public String getInstallAt() {
        return installAt;
    }

    public String getLaunchAt() {
        return launchAt;
    }

    public String getModelId() {
        return modelId;
    }

    public String getOwner() {
        return owner;
    }

    public String getPurchaseAt() {
        return purchaseAt;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallAt(String installAt) {
        this.installAt = installAt;
    }

    public void setLaunchAt(String launchAt) {
        this.launchAt = launchAt;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPurchaseAt(String purchaseAt) {
        this.purchaseAt = purchaseAt;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
