/*
 * Holds the result of one pay-order query: the outer class carries a Data object and an md5
 * string, and Data carries the payment header values and a list of Item lines. It follows the same
 * public-field, getter and setter pattern as the order query bean in this package, with no checks
 * or derived values. The type field gets a starting value from BeanEnum.ChargeBillInfoType when
 * Data is constructed, so unlike the other reference fields it is not null on a freshly built
 * Data.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;

import java.util.List;

public class BusinessQueryPayOrderRep extends BaseCommonBean {

    /**
     * Null until set; callers must check it before reading payment values.
     */
    public Data data;
    public String md5;

    public Data getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Differs from BusinessQueryOrderRep.Data: it adds payMode, operator, payWayType,
     * payMethodType and type, and lacks houseAddress, name, orderAmount, orderNo, qrCode,
     * qrCodeInvalidTime and status.
     */
    public static class Data {
        /**
         * payMode, payway, payWayType and payMethodType are four separate Strings; nothing here
         * derives one from another, so each must be set on its own.
         */
        public String payMode;
        /**
         * Kept as unparsed text, like curday below.
         */
        public String orderdate;
        /**
         * A plain String with no lookup behind it here.
         */
        public String operator;
        public String orderstatus;
        public String payway;
        public String payWayType;
        public String address;
        public String curday;
        public String idhouse;
        public String idusers;
        public String username;
        public String notes;
        /**
         * The id fields are Strings that read null when absent.
         */
        public String idreceipt;
        public String billno;
        public String billname;
        /**
         * The only amount on Data, a double that reads 0.0 when absent; nothing here sums the Item
         * payon values into it.
         */
        public double payon;
        public String payMethodType;
        /**
         * The initializer runs on every construction, so a new Data holds the toString of that
         * enum constant until setType or a direct field write replaces it; setting null is
         * allowed, and getType then returns null.
         */
        public String type = BeanEnum.ChargeBillInfoType.YUEHE.toString();
        /**
         * Null until set; the getter returns this same list.
         */
        public List<Item> item;

        public String getPayMode() {
            return payMode;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getOperator() {
            return operator;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getPayway() {
            return payway;
        }

        public String getPayWayType() {
            return payWayType;
        }

        public String getAddress() {
            return address;
        }

        public String getCurday() {
            return curday;
        }

        public String getIdhouse() {
            return idhouse;
        }

        public String getIdusers() {
            return idusers;
        }

        public String getUsername() {
            return username;
        }

        public String getNotes() {
            return notes;
        }

        public String getIdreceipt() {
            return idreceipt;
        }

        public String getBillno() {
            return billno;
        }

        public String getBillname() {
            return billname;
        }

        public double getPayon() {
            return payon;
        }

        public String getPayMethodType() {
            return payMethodType;
        }

        public String getType() {
            return type;
        }

        public List<Item> getItem() {
            return item;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        public void setPayWayType(String payWayType) {
            this.payWayType = payWayType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCurday(String curday) {
            this.curday = curday;
        }

        public void setIdhouse(String idhouse) {
            this.idhouse = idhouse;
        }

        public void setIdusers(String idusers) {
            this.idusers = idusers;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setIdreceipt(String idreceipt) {
            this.idreceipt = idreceipt;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }

        public void setPayon(double payon) {
            this.payon = payon;
        }

        public void setPayMethodType(String payMethodType) {
            this.payMethodType = payMethodType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        /**
         * Compared with BusinessQueryOrderRep.Data.Item it has no consumption field and holds
         * lread and nread as doubles; an int from that type widens into these fields without a
         * cast, but going back the other way needs one.
         */
        public static class Item {
            public double attach;
            public double baseprice;
            public String baseunit;
            /**
             * Month and year pairs here are separate ints with no range check.
             */
            public int curmonth;
            public String curpay;
            public int curyear;
            /**
             * startime and endtime are longs kept in whatever order they are set.
             */
            public long endtime;
            public double fdelay;
            /**
             * fine, fdelay, reduce, attach, payoff, payon and baseprice are independent doubles:
             * an item with payon 30.0 and reduce 5.0 keeps exactly those values, since nothing
             * here subtracts or totals them.
             */
            public double fine;
            public int how;
            public String idchild;
            public String idhouse;
            public String idusers;
            /**
             * An int flag that reads 0 when absent.
             */
            public int locked;
            /**
             * lread and nread are doubles here, so fractional values are kept as given.
             */
            public double lread;
            public String msg;
            public double nread;
            public String objcode;
            public String objname;
            public int paymonth;
            public double payoff;
            public double payon;
            public int payyear;
            public double reduce;
            /**
             * Starts false and changes only through setSelect or a direct field write; read it
             * with isSelect.
             */
            public boolean select;
            public long startime;

            public double getAttach() {
                return attach;
            }

            public double getBaseprice() {
                return baseprice;
            }

            public String getBaseunit() {
                return baseunit;
            }

            public int getCurmonth() {
                return curmonth;
            }

            public String getCurpay() {
                return curpay;
            }

            public int getCuryear() {
                return curyear;
            }

            public long getEndtime() {
                return endtime;
            }

            public double getFdelay() {
                return fdelay;
            }

            public double getFine() {
                return fine;
            }

            public int getHow() {
                return how;
            }

            public String getIdchild() {
                return idchild;
            }

            public String getIdhouse() {
                return idhouse;
            }

            public String getIdusers() {
                return idusers;
            }

            public int getLocked() {
                return locked;
            }

            public double getLread() {
                return lread;
            }

            public String getMsg() {
                return msg;
            }

            public double getNread() {
                return nread;
            }

            public String getObjcode() {
                return objcode;
            }

            public String getObjname() {
                return objname;
            }

            public int getPaymonth() {
                return paymonth;
            }

            public double getPayoff() {
                return payoff;
            }

            public double getPayon() {
                return payon;
            }

            public int getPayyear() {
                return payyear;
            }

            public double getReduce() {
                return reduce;
            }

            public long getStartime() {
                return startime;
            }

            public boolean isSelect() {
                return select;
            }

            public void setAttach(double attach) {
                this.attach = attach;
            }

            public void setBaseprice(double baseprice) {
                this.baseprice = baseprice;
            }

            public void setBaseunit(String baseunit) {
                this.baseunit = baseunit;
            }

            public void setCurmonth(int curmonth) {
                this.curmonth = curmonth;
            }

            public void setCurpay(String curpay) {
                this.curpay = curpay;
            }

            public void setCuryear(int curyear) {
                this.curyear = curyear;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setFdelay(double fdelay) {
                this.fdelay = fdelay;
            }

            public void setFine(double fine) {
                this.fine = fine;
            }

            public void setHow(int how) {
                this.how = how;
            }

            public void setIdchild(String idchild) {
                this.idchild = idchild;
            }

            public void setIdhouse(String idhouse) {
                this.idhouse = idhouse;
            }

            public void setIdusers(String idusers) {
                this.idusers = idusers;
            }

            public void setLocked(int locked) {
                this.locked = locked;
            }

            /**
             * Takes a double to match the field, so an int argument is widened implicitly.
             */
            public void setLread(double lread) {
                this.lread = lread;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setNread(double nread) {
                this.nread = nread;
            }

            public void setObjcode(String objcode) {
                this.objcode = objcode;
            }

            public void setObjname(String objname) {
                this.objname = objname;
            }

            public void setPaymonth(int paymonth) {
                this.paymonth = paymonth;
            }

            public void setPayoff(double payoff) {
                this.payoff = payoff;
            }

            public void setPayon(double payon) {
                this.payon = payon;
            }

            public void setPayyear(int payyear) {
                this.payyear = payyear;
            }

            public void setReduce(double reduce) {
                this.reduce = reduce;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setStartime(long startime) {
                this.startime = startime;
            }
        }
    }
}
