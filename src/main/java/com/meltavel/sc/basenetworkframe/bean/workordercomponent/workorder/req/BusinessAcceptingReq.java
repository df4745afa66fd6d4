/*
 * Holds the data for a work-order request that sends operation notes along with material fees,
 * resources, warehouse id and material lines. Like the other request beans, each field is public
 * and also reached through a plain getter and setter, with no validation, copying or conversion.
 * Its layout differs from the accepted request: the fee items sit directly on this class, and the
 * resources list uses the shared ResourceBean type. Numbers such as cost, count and total stay
 * strings throughout.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.ResourceBean;

import java.util.List;

/**
 * All references start as null; callers fill only the fields they need, and nothing here enforces
 * that any field is present.
 */
public class BusinessAcceptingReq {

    public String businessOrderId;
    /**
     * Holds the fee items directly as a list, unlike BusinessAcceptedReq, which wraps the same
     * kind of list in a BusinessOrderServiceFeeBean.
     */
    public List<MaterialFeeItemListBean> materialFeeItemList;
    /**
     * 操作说明
     */
    public String operationNotes;
    /**
     * Its element type is the imported ResourceBean from the parent package, not the
     * ResourcesListBean nested below. Entries must therefore be built as ResourceBean instances.
     */
    public List<ResourceBean> resourcesList;
    /**
     * 出库单位id
     */
    public String warehouseId;
    /**
     * Material lines keyed by materialInfoId, each with its quantity held as the string total.
     */
    public List<BusinessAcceptOrderMaterial> wuList;

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public List<MaterialFeeItemListBean> getMaterialFeeItemList() {
        return materialFeeItemList;
    }

    public String getOperationNotes() {
        return operationNotes;
    }

    /**
     * Returns the same list object that was set, so changes made through the returned reference
     * change this request.
     */
    public List<ResourceBean> getResourcesList() {
        return resourcesList;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public List<BusinessAcceptOrderMaterial> getWuList() {
        return wuList;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setMaterialFeeItemList(List<MaterialFeeItemListBean> materialFeeItemList) {
        this.materialFeeItemList = materialFeeItemList;
    }

    public void setOperationNotes(String operationNotes) {
        this.operationNotes = operationNotes;
    }

    public void setResourcesList(List<ResourceBean> resourcesList) {
        this.resourcesList = resourcesList;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWuList(List<BusinessAcceptOrderMaterial> wuList) {
        this.wuList = wuList;
    }

    /**
     * A fee line of four strings with no arithmetic between them; a count of "2" and a
     * materialCost of "5" do not produce any cost here.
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
     * Same four string keys as the other resource beans; no field of this outer class uses this
     * type.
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
     * Only materialInfoId ties a line to a material. The other text fields are stored as given,
     * and total stays a string, so its parsing and range are up to the caller.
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
}
