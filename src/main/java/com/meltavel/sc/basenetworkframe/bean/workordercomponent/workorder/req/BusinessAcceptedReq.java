/*
 * Holds the data sent when a work order is accepted, as a mutable bean. It carries the order id,
 * notes, charge type and warehouse id, plus nested fee items, resource entries and material lines.
 * Every field is public and also has a getter and setter that read or write it directly, with no
 * checks or conversion. Null, empty or duplicate entries therefore pass through unchanged. Costs,
 * counts and quantities are all strings, so any parsing or totalling happens outside this class.
 * The static nested classes need no outer instance: callers build them separately and attach them
 * through the setters before the request is sent.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

import java.util.List;

/**
 * A new instance starts with every field null until it is set, because all fields are object
 * references with no initializers and there is no constructor.
 */
public class BusinessAcceptedReq {
    /**
     * 验收说明
     */
    public String acceptedNotes;
    /**
     * 工单id
     */
    public String businessOrderId;
    /**
     * The fee items sit one level down inside this wrapper, not directly on the request. They are
     * reached as getBusinessOrderServiceFee().getMaterialFeeItemList(), and that chain throws
     * NullPointerException while this field is still null.
     */
    public BusinessOrderServiceFeeBean businessOrderServiceFee;
    /**
     * 收费类型
     */
    public String chargeType;
    /**
     * Its elements are the nested ResourcesListBean, each holding four string keys. The setter
     * stores the caller's list reference, so later changes to that list show up in this request.
     */
    public List<ResourcesListBean> resourcesList;
    /**
     * 出库单位id
     */
    public String warehouseId;
    /**
     * Each entry is a BusinessAcceptOrderMaterial whose quantity is the string total, for example
     * "3", not a number.
     */
    public List<BusinessAcceptOrderMaterial> wuList;

    public String getAcceptedNotes() {
        return acceptedNotes;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public BusinessOrderServiceFeeBean getBusinessOrderServiceFee() {
        return businessOrderServiceFee;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to the returned list
     * changes this request.
     */
    public List<ResourcesListBean> getResourcesList() {
        return resourcesList;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public List<BusinessAcceptOrderMaterial> getWuList() {
        return wuList;
    }

    public void setAcceptedNotes(String acceptedNotes) {
        this.acceptedNotes = acceptedNotes;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setBusinessOrderServiceFee(BusinessOrderServiceFeeBean businessOrderServiceFee) {
        this.businessOrderServiceFee = businessOrderServiceFee;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Keeps the passed reference as is; passing null clears the field.
     */
    public void setResourcesList(List<ResourcesListBean> resourcesList) {
        this.resourcesList = resourcesList;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWuList(List<BusinessAcceptOrderMaterial> wuList) {
        this.wuList = wuList;
    }

    /**
     * Its only content is the fee item list; a fresh instance has materialFeeItemList null until
     * setMaterialFeeItemList is called.
     */
    public static class BusinessOrderServiceFeeBean {
        public List<MaterialFeeItemListBean> materialFeeItemList;

        public List<MaterialFeeItemListBean> getMaterialFeeItemList() {
            return materialFeeItemList;
        }

        public void setMaterialFeeItemList(List<MaterialFeeItemListBean> materialFeeItemList) {
            this.materialFeeItemList = materialFeeItemList;
        }
    }

    /**
     * One fee line, keyed by materialId. cost, count and materialCost are independent strings, and
     * nothing here computes or checks one from the others, so any consistency between them must be
     * kept by whoever fills them in.
     */
    public static class MaterialFeeItemListBean {
        public String cost;
        public String count;
        public String materialCost;
        public String materialId;

        public String getCost() {
            return cost;
        }

        public String getCount() {
            return count;
        }

        public String getMaterialCost() {
            return materialCost;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setMaterialCost(String materialCost) {
            this.materialCost = materialCost;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }
    }

    /**
     * Has the same four string fields as SignResourceBean below and as the resource beans in the
     * sibling request classes. It is still a distinct type, so moving data between them means
     * copying each field.
     */
    public static class ResourcesListBean {
        /**
         * bizType : String，业务资源类型
         * thumbnails : String，缩略图key
         * type : String,文件类型
         * url : String，资源地址key
         */

        public String bizType;
        public String thumbnails;
        public String type;
        public String url;

        public String getBizType() {
            return bizType;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Only materialInfoId identifies the material. categoryName, materialName and model are stored
     * text that nothing here checks against that id.
     */
    public static class BusinessAcceptOrderMaterial {
        /**
         * 物料类型名称
         */
        public String categoryName;
        /**
         * 物料id
         */
        public String materialInfoId;
        /**
         * 物料名称
         */
        public String materialName;
        /**
         * 型号
         */
        public String model;
        /**
         * 物料数量
         */
        public String total;

        public String getCategoryName() {
            return categoryName;
        }

        public String getMaterialInfoId() {
            return materialInfoId;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getModel() {
            return model;
        }

        /**
         * Returns the quantity as the stored string; a caller needing a number must parse it and
         * handle null or non-numeric text itself.
         */
        public String getTotal() {
            return total;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setMaterialInfoId(String materialInfoId) {
            this.materialInfoId = materialInfoId;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Declared with the same fields as ResourcesListBean. No field of the outer class has this
     * type, so an instance is carried only where other code builds and holds it.
     */
    public static class SignResourceBean {
        /**
         * bizType : String，业务资源类型
         * thumbnails : String，缩略图key
         * type : String,文件类型
         * url : String，资源地址key
         */

        public String bizType;
        public String thumbnails;
        public String type;
        public String url;

        public String getBizType() {
            return bizType;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
