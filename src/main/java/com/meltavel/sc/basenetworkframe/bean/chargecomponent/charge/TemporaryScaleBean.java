/*
 * Holds one page of scale items. Each item describes a charge with fee and area ids, a unit price
 * and a price, cycle and unit strings, timestamps kept as strings, a delete status, a parent scale
 * id and two untyped fields. The outer paging ints are stored as given and not checked against
 * items. Each item also carries a checked flag that is unrelated to its other fields; it starts
 * false and changes only through setChecked or direct assignment. All accessors only read or
 * assign.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class TemporaryScaleBean implements Serializable{
    /**
     * These ints default to 0 when not set, and nothing here keeps count or total equal to
     * items.size().
     */
    public int page;
    public int page_size;
    public int total;
    public int count;
    public List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This nested class implements Serializable, like the outer class, so an outer bean whose
     * items list has elements can be serialized.
     */
    public static class ItemsBean implements Serializable{

        /**
         * Declared as Object, so any value can be stored here. A reader must check the runtime
         * type before casting, and Java serialization of the item fails with
         * NotSerializableException if the stored object is not itself serializable.
         */
        public Object acreage;
        public int areaId;
        public String chargeCycle;
        public String chargeUnit;
        /**
         * These are separate doubles; neither is computed from the other or from acreage.
         */
        public double chargeUnitPrice;
        /**
         * Both timestamps stay Strings, so no parsing happens and nothing checks their order.
         */
        public String createdAt;
        /**
         * A plain int, with no meaning assigned to its values here and no filtering of items by
         * it.
         */
        public int deleteStatus;
        public int feeId;
        public int id;
        public String name;
        /**
         * Defaults to 0 when unset, and no check ties it to any id in items.
         */
        public int parentScaleId;
        public double price;
        public Object type;
        public String updatedAt;

        public boolean checked;

        /**
         * The is prefix makes JavaBeans property lookup expose this flag as the property checked.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public Object getAcreage() {
            return acreage;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getChargeCycle() {
            return chargeCycle;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public double getChargeUnitPrice() {
            return chargeUnitPrice;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public int getFeeId() {
            return feeId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParentScaleId() {
            return parentScaleId;
        }

        public double getPrice() {
            return price;
        }

        public Object getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAcreage(Object acreage) {
            this.acreage = acreage;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setChargeCycle(String chargeCycle) {
            this.chargeCycle = chargeCycle;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }

        public void setChargeUnitPrice(double chargeUnitPrice) {
            this.chargeUnitPrice = chargeUnitPrice;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setFeeId(int feeId) {
            this.feeId = feeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentScaleId(int parentScaleId) {
            this.parentScaleId = parentScaleId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
