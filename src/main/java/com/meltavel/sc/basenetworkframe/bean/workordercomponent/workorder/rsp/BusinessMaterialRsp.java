/*
 * Holds a reply listing materials, each with an id, a name, a type, a unit, a price and an
 * isModify marker, all kept as strings exactly as received. The list and its entries are plain
 * mutable holders: the fields are public, and the getters and setters act on those same fields.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessMaterialRsp extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String id;
        /**
         * A String, not a boolean, so callers compare its text rather than test it directly.
         */
        public String isModify;
        public String material;
        /**
         * Kept as text, so any sum or product needs parsing first, and an empty or non-numeric
         * value would fail that parse.
         */
        public String price;
        public String unit;
        public String materialType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsModify() {
            return isModify;
        }

        public void setIsModify(String isModify) {
            this.isModify = isModify;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

    }
}
