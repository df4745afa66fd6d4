/*
 * Holds one material fee line item: money amounts, count, unit, fee type, material id and a
 * display position, all as strings behind plain accessors. No value is parsed or checked here.
 * Nothing computes allMoney or receivableMoney from cost and count, so a caller that changes one
 * must update the others itself.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class MaterialFeeItemLocalBean {
    /**
     * Kept as a String like every amount here, so arithmetic needs parsing first, and a null or
     * non-numeric value fails at that point rather than here.
     */
    public String allMoney;
    public String cost;
    public String count;
    public String feeType;
    public String materialCost;
    public String materialId;
    public String receivableMoney;
    public String showPosition;
    public String unit;

    public String getAllMoney() {
        return allMoney;
    }

    public String getCost() {
        return cost;
    }

    public String getCount() {
        return count;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getMaterialCost() {
        return materialCost;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getReceivableMoney() {
        return receivableMoney;
    }

    public String getShowPosition() {
        return showPosition;
    }

    public String getUnit() {
        return unit;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setMaterialCost(String materialCost) {
        this.materialCost = materialCost;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setReceivableMoney(String receivableMoney) {
        this.receivableMoney = receivableMoney;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
