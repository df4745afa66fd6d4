/*
 * Carries the editable attributes of one device: its id, address, template, community, serial
 * number, owner, model, disabled flag, description and three timestamps. Each field is public and
 * mirrored by a plain getter and setter over the same field, with no checks or conversion.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class DeviceInfoEditBean implements Serializable {

    /**
     * id : 1
     * addressId : 1
     * template_id : 88
     * community_id : 12
     * serialNumber : 111
     * owner :
     * modelId : 1
     * disabled : 禁用
     * description :
     * installAt :
     * launchAt :
     * purchaseAt :
     */

    public Integer id;
    /**
     * id, templateId and communityId are Integer wrappers and can be null when unset, while
     * addressId and modelId are kept as Strings.
     */
    public String addressId;
    public Integer templateId;
    public Integer communityId;
    public String serialNumber;
    public String owner;
    public String modelId;
    /**
     * disabled holds text rather than a boolean; the sample value is a word, not true or false, so
     * code must compare it as a string.
     */
    public String disabled;
    public String description;
    /**
     * installAt, launchAt and purchaseAt are plain Strings; no date parsing or format check
     * happens here, so the format is whatever was set.
     */
    public String installAt;
    public String launchAt;
    public String purchaseAt;

    public String getAddressId() {
        return addressId;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisabled() {
        return disabled;
    }

    public Integer getId() {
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

    public Integer getTemplateId() {
        return templateId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setId(Integer id) {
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

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}
