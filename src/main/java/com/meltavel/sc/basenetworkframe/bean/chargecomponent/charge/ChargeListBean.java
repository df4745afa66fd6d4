/*
 * Holds one page of bills: paging counters, the payable total, the ChargeBean items, a list of
 * SearchBean entries and a per-fee BillListBean summary. It stores values only; payableAmountTotal
 * is not computed from items here.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 账单列表
 */

public class ChargeListBean implements Serializable {

    /**
     * total : 3
     * page : 1
     * page_size : 20
     * payableAmountTotal :
     */

    public int total;
    public int page;
    /**
     * page_size keeps its underscore so it matches the sample key page_size, the same spelling
     * CancelResond uses.
     */
    public int page_size;
    public double payableAmountTotal;
    public List<ChargeBean> items;
    /**
     * searchList and billList are only stored and returned; nothing here ties their contents to
     * items.
     */
    public List<SearchBean> searchList;
    public List<BillListBean> billList;

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    public List<ChargeBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public double getPayableAmountTotal() {
        return payableAmountTotal;
    }

    public List<SearchBean> getSearchList() {
        return searchList;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ChargeBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPayableAmountTotal(double payableAmountTotal) {
        this.payableAmountTotal = payableAmountTotal;
    }

    public void setSearchList(List<SearchBean> searchList) {
        this.searchList = searchList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
