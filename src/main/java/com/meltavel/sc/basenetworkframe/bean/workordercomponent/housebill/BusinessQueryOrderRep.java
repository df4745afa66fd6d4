/*
 * Holds the result of one order query as a single Data object rather than a page: the outer class
 * carries data and an md5 string, and Data carries the order's header values and a list of Item
 * lines. Reads go from the outer class to Data to each Item, and every level keeps public fields
 * plus getters and setters that touch them directly, with no checks or derived values. Amount
 * fields such as orderAmount and payon are stored separately, and nothing here sums the Item lines
 * into them.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BusinessQueryOrderRep extends BaseCommonBean {

    /**
     * Null until set, so callers must check it before reading any order value.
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
     * Static nested type; BusinessQueryPayOrderRep declares a different Data with its own Item, so
     * the outer class name is what tells them apart.
     */
    public static class Data {
        public String address;
        public String billname;
        public String billno;
        /**
         * curday and orderdate are plain Strings; no date parsing or format check happens here.
         */
        public String curday;
        public String houseAddress;
        /**
         * The id fields are Strings, so an absent id reads null rather than 0.
         */
        public String idhouse;
        public String idreceipt;
        public String idusers;
        public String name;
        public String notes;
        /**
         * orderAmount and payon are independent doubles: an order could hold orderAmount 120.5
         * with payon 0.0, and nothing here ties one to the other or to the Item totals.
         */
        public double orderAmount;
        public String orderNo;
        public String orderdate;
        /**
         * Two status fields coexist: orderstatus is a String and status below is an int that reads
         * 0 when absent, and they are set separately.
         */
        public String orderstatus;
        public double payon;
        /**
         * A String with no fixed set of values enforced here.
         */
        public String payway;
        /**
         * qrCode is kept as text and qrCodeInvalidTime as a long with no unit applied; nothing
         * here compares the time against a clock, so any expiry test is up to the caller.
         */
        public String qrCode;
        public long qrCodeInvalidTime;
        public int status;
        public String username;
        /**
         * Null until set; reached through getItem and setItem, which sit after the other
         * accessors.
         */
        public List<Item> item;

        public String getAddress() {
            return address;
        }

        public String getBillname() {
            return billname;
        }

        public String getBillno() {
            return billno;
        }

        public String getCurday() {
            return curday;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getIdhouse() {
            return idhouse;
        }

        public String getIdreceipt() {
            return idreceipt;
        }

        public String getIdusers() {
            return idusers;
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public double getPayon() {
            return payon;
        }

        public String getPayway() {
            return payway;
        }

        public String getQrCode() {
            return qrCode;
        }

        public long getQrCodeInvalidTime() {
            return qrCodeInvalidTime;
        }

        public int getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBillname(String billname) {
            this.billname = billname;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public void setCurday(String curday) {
            this.curday = curday;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setIdhouse(String idhouse) {
            this.idhouse = idhouse;
        }

        public void setIdreceipt(String idreceipt) {
            this.idreceipt = idreceipt;
        }

        public void setIdusers(String idusers) {
            this.idusers = idusers;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setPayon(double payon) {
            this.payon = payon;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setQrCodeInvalidTime(long qrCodeInvalidTime) {
            this.qrCodeInvalidTime = qrCodeInvalidTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns the list object itself, so edits through it change this Data.
         */
        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        /**
         * One line of the order; it has a consumption field and holds lread and nread as ints,
         * whereas BusinessQueryPayOrderRep.Data.Item has no consumption and double lread and
         * nread, so copying those two values from that type into this one needs a narrowing cast.
         */
        public static class Item {
            public double attach;
            public double baseprice;
            public String baseunit;
            /**
             * An int, so fractional amounts cannot be held here.
             */
            public int consumption;
            /**
             * curyear and curmonth, like payyear and paymonth below, are separate ints with no
             * range check, so a month of 0 or 13 is stored as given.
             */
            public int curmonth;
            public String curpay;
            public int curyear;
            /**
             * startime and endtime are longs with no order enforced; a value with endtime before
             * startime is kept unchanged.
             */
            public long endtime;
            public double fdelay;
            /**
             * fine, fdelay, reduce, attach, payoff, payon and baseprice are independent doubles;
             * nothing here computes one from the others.
             */
            public double fine;
            public int how;
            public String idchild;
            public String idhouse;
            public String idusers;
            /**
             * An int rather than a boolean, reading 0 when absent.
             */
            public int locked;
            /**
             * lread and nread are ints in this Item, so any fractional part is lost when a double
             * is cast into them.
             */
            public int lread;
            public String msg;
            public int nread;
            public String objcode;
            public String objname;
            public int paymonth;
            public double payoff;
            public double payon;
            public int payyear;
            public double reduce;
            /**
             * A boolean read through isSelect, following the bean naming for boolean getters; it
             * starts false and changes only through setSelect or a direct field write.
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

            public int getConsumption() {
                return consumption;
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

            public int getLread() {
                return lread;
            }

            public String getMsg() {
                return msg;
            }

            public int getNread() {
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

            public void setConsumption(int consumption) {
                this.consumption = consumption;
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

            public void setLread(int lread) {
                this.lread = lread;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setNread(int nread) {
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
