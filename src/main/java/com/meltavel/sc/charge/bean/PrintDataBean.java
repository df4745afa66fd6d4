/*
 * Serializable list of fee lines for a receipt, each GoodsBean holding the name, price, amount and
 * money of one item.
 */
package com.meltavel.sc.charge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a receipt prints for the goods (fee items) of an order.
 */
public class PrintDataBean implements Serializable {

    /**
     * May be null when nothing was set; the setter stores the list as given and does not copy it.
     */
    public List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean implements Serializable {

        /**
         * All four values are Strings, so they print as received; nothing here parses or totals
         * them, and good_money is not checked against price times amount.
         */
        public String good_name;
        public String good_price;
        public String good_amount;
        public String good_money;

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getGood_price() {
            return good_price;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public String getGood_amount() {
            return good_amount;
        }

        public void setGood_amount(String good_amount) {
            this.good_amount = good_amount;
        }

        public String getGood_money() {
            return good_money;
        }

        public void setGood_money(String good_money) {
            this.good_money = good_money;
        }

    }
}
