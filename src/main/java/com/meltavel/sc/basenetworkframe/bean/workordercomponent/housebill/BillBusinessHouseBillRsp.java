/*
 * Holds a response tree of owed fees for one house. The top level has an md5 string and a Data
 * payload, which nests a BppOweFee summary, that summary's list of fee groups and each group's
 * list of bill entries. A reader walks data, then bppOweFee, then bppFeeBillGroupList, then each
 * group's bppBillInfos. Every object and list field starts null, so each step needs a null check.
 * Accessors only read or assign, so stored totals such as selectedFineTotal are never recomputed
 * from the bill entries beneath them.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/*
查询房屋欠费信息
 */
public class BillBusinessHouseBillRsp  extends BaseCommonBean {

    /**
     * Root of the nested payload. Every nested class here is static, so any level can be built on
     * its own, for example new BillBusinessHouseBillRsp.Data(), without an enclosing instance.
     */
    public Data data;
    /**
     * Stored exactly as given; nothing in this class computes it from data or compares it with
     * data.
     */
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

    public static class Data {

        public BppOweFee bppOweFee;
        /**
         * fdelay is a double that defaults to 0.0, so an unset value and a real zero look the same
         * to a reader.
         */
        public double fdelay;
        /**
         * houseAddress and yhAddress are two independent Strings, and no code here links, compares
         * or fills one from the other.
         */
        public String houseAddress;
        public String name;
        public String yhAddress;

        public BppOweFee getBppOweFee() {
            return bppOweFee;
        }

        public double getFdelay() {
            return fdelay;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getName() {
            return name;
        }

        public String getYhAddress() {
            return yhAddress;
        }

        public void setBppOweFee(BppOweFee bppOweFee) {
            this.bppOweFee = bppOweFee;
        }

        public void setFdelay(double fdelay) {
            this.fdelay = fdelay;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYhAddress(String yhAddress) {
            this.yhAddress = yhAddress;
        }

        /**
         * Summary of owed fees: three String descriptors plus the list of fee groups. message is
         * plain text and is not tied to any check or outcome in this class.
         */
        public static class BppOweFee {

            public String billSourceType;
            public String chargingMode;
            public String message;
            /**
             * Null until set. A null list and an empty list are different states, and a reader
             * that iterates it must handle both.
             */
            public List<BppFeeBillGroupList> bppFeeBillGroupList;

            public String getBillSourceType() {
                return billSourceType;
            }

            /**
             * Returns the live list, so edits made through it change this summary directly.
             */
            public List<BppFeeBillGroupList> getBppFeeBillGroupList() {
                return bppFeeBillGroupList;
            }

            public String getChargingMode() {
                return chargingMode;
            }

            public String getMessage() {
                return message;
            }

            public void setBillSourceType(String billSourceType) {
                this.billSourceType = billSourceType;
            }

            /**
             * Keeps the caller's list reference without copying it.
             */
            public void setBppFeeBillGroupList(List<BppFeeBillGroupList> bppFeeBillGroupList) {
                this.bppFeeBillGroupList = bppFeeBillGroupList;
            }

            public void setChargingMode(String chargingMode) {
                this.chargingMode = chargingMode;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * One fee group covering startYear/startMonth through endYear/endMonth, with its bills
             * in bppBillInfos, stored totals and a selection state. No method checks that the
             * start comes before the end or that months lie between 1 and 12.
             */
            public static class BppFeeBillGroupList {

                public int endMonth;
                public int endYear;
                public String feeId;
                public String feeName;
                public int frozenReason;
                /**
                 * isFrozen, isPay and frozenReason are ints rather than booleans, and this class
                 * attaches no meaning to any of their values.
                 */
                public int isFrozen;
                /**
                 * The field is named isOpen, but its accessors are isOpen() and setOpen().
                 * JavaBeans introspection therefore reports a property named open, while
                 * field-based binding sees isOpen. Renaming the field or an accessor changes the
                 * name that each mechanism uses.
                 */
                public boolean isOpen;
                public int isPay;
                /**
                 * payoff, payon, penaltyTotal, reduce and the totals below are doubles, so
                 * arithmetic on them follows binary floating point: 0.1 + 0.2 evaluates to
                 * 0.30000000000000004.
                 */
                public double payoff;
                public double payon;
                public double penaltyTotal;
                public double reduce;
                /**
                 * selectStartDate and selectEndDate are longs that default to 0 when unset;
                 * nothing checks their order or their relation to the year and month fields.
                 */
                public long selectEndDate;
                public long selectStartDate;
                /**
                 * selectedFineTotal, selectedReceiveBillTotal and unReceiveBillTotal are stored
                 * values. Toggling isSelected on a bill in bppBillInfos does not update them here,
                 * so each must be set separately to change.
                 */
                public double selectedFineTotal;
                public double selectedReceiveBillTotal;
                /**
                 * selectedState is an int whose values are not defined in this class.
                 */
                public int selectedState;
                public int startMonth;
                public int startYear;
                public double unReceiveBillTotal;
                /**
                 * Declared as List<?>, so reads yield Object and the setter accepts a list of any
                 * element type. Through this reference, only null can be added to the list.
                 */
                public List<?> billGroupList;
                public List<BppBillInfos> bppBillInfos;

                public List<?> getBillGroupList() {
                    return billGroupList;
                }

                public List<BppBillInfos> getBppBillInfos() {
                    return bppBillInfos;
                }

                public int getEndMonth() {
                    return endMonth;
                }

                public int getEndYear() {
                    return endYear;
                }

                public String getFeeId() {
                    return feeId;
                }

                public String getFeeName() {
                    return feeName;
                }

                public int getFrozenReason() {
                    return frozenReason;
                }

                public int getIsFrozen() {
                    return isFrozen;
                }

                public int getIsPay() {
                    return isPay;
                }

                public double getPayoff() {
                    return payoff;
                }

                public double getPayon() {
                    return payon;
                }

                public double getPenaltyTotal() {
                    return penaltyTotal;
                }

                public double getReduce() {
                    return reduce;
                }

                public long getSelectEndDate() {
                    return selectEndDate;
                }

                public long getSelectStartDate() {
                    return selectStartDate;
                }

                public double getSelectedFineTotal() {
                    return selectedFineTotal;
                }

                public double getSelectedReceiveBillTotal() {
                    return selectedReceiveBillTotal;
                }

                public int getSelectedState() {
                    return selectedState;
                }

                public int getStartMonth() {
                    return startMonth;
                }

                public int getStartYear() {
                    return startYear;
                }

                public double getUnReceiveBillTotal() {
                    return unReceiveBillTotal;
                }

                /**
                 * Boolean getter using the is-prefix, which pairs with setOpen below to form the
                 * property open.
                 */
                public boolean isOpen() {
                    return isOpen;
                }

                public void setBillGroupList(List<?> billGroupList) {
                    this.billGroupList = billGroupList;
                }

                public void setBppBillInfos(List<BppBillInfos> bppBillInfos) {
                    this.bppBillInfos = bppBillInfos;
                }

                public void setEndMonth(int endMonth) {
                    this.endMonth = endMonth;
                }

                public void setEndYear(int endYear) {
                    this.endYear = endYear;
                }

                public void setFeeId(String feeId) {
                    this.feeId = feeId;
                }

                public void setFeeName(String feeName) {
                    this.feeName = feeName;
                }

                public void setFrozenReason(int frozenReason) {
                    this.frozenReason = frozenReason;
                }

                public void setIsFrozen(int isFrozen) {
                    this.isFrozen = isFrozen;
                }

                public void setIsPay(int isPay) {
                    this.isPay = isPay;
                }

                /**
                 * Writes the isOpen field; the parameter is named open, so no this qualifier is
                 * needed to tell them apart.
                 */
                public void setOpen(boolean open) {
                    isOpen = open;
                }

                public void setPayoff(double payoff) {
                    this.payoff = payoff;
                }

                public void setPayon(double payon) {
                    this.payon = payon;
                }

                public void setPenaltyTotal(double penaltyTotal) {
                    this.penaltyTotal = penaltyTotal;
                }

                public void setReduce(double reduce) {
                    this.reduce = reduce;
                }

                public void setSelectEndDate(long selectEndDate) {
                    this.selectEndDate = selectEndDate;
                }

                public void setSelectStartDate(long selectStartDate) {
                    this.selectStartDate = selectStartDate;
                }

                public void setSelectedFineTotal(double selectedFineTotal) {
                    this.selectedFineTotal = selectedFineTotal;
                }

                public void setSelectedReceiveBillTotal(double selectedReceiveBillTotal) {
                    this.selectedReceiveBillTotal = selectedReceiveBillTotal;
                }

                public void setSelectedState(int selectedState) {
                    this.selectedState = selectedState;
                }

                public void setStartMonth(int startMonth) {
                    this.startMonth = startMonth;
                }

                public void setStartYear(int startYear) {
                    this.startYear = startYear;
                }

                public void setUnReceiveBillTotal(double unReceiveBillTotal) {
                    this.unReceiveBillTotal = unReceiveBillTotal;
                }

                /**
                 * One bill line inside a fee group. It repeats feeId, feeName and payon from the
                 * group level, and no code here keeps those copies equal to the group's values.
                 */
                public static class BppBillInfos {

                    /**
                     * accountingDate, startDate and endDate are longs that default to 0 when
                     * unset, and nothing checks their order.
                     */
                    public long accountingDate;
                    public int addressId;
                    public String addressName;
                    public int areaId;
                    public double attach;
                    public String batchCode;
                    public String billId;
                    public String billNumber;
                    /**
                     * curyear/curmonth and payyear/paymonth are separate int pairs with no range
                     * checks, so any int, including 0 or 13 for a month, is accepted.
                     */
                    public int curmonth;
                    public int curyear;
                    public double discountAmount;
                    public long endDate;
                    public String feeId;
                    public String feeName;
                    public String feeScaleName;
                    public double fine;
                    public int id;
                    /**
                     * Like isOpen above, this field's accessors are isSelected() and
                     * setSelected(), so introspection names the property selected while
                     * field-based binding uses isSelected.
                     */
                    public boolean isSelected;
                    /**
                     * lread and nread are floats, which keep about 7 significant decimal digits:
                     * 123456.789 is stored as 123456.7890625 and prints as 123456.79.
                     */
                    public float lread;
                    public String name;
                    public float nread;
                    /**
                     * paidAmount and payableAmount are independent doubles; no difference or
                     * balance between them is computed or enforced here.
                     */
                    public double paidAmount;
                    public double payableAmount;
                    public int paymonth;
                    public double payon;
                    public int payyear;
                    public String projectName;
                    /**
                     * reDiscountAmount is an int, so unlike discountAmount it holds only whole
                     * numbers, and a cast from a double drops the fraction: (int) 2.9 is 2.
                     */
                    public int reDiscountAmount;
                    public String remark;
                    public String scaleId;
                    public long startDate;
                    public String tenantCode;
                    public String unit;
                    /**
                     * unitPrice is stored as given; nothing multiplies it by a reading or checks
                     * it against payableAmount.
                     */
                    public double unitPrice;

                    public long getAccountingDate() {
                        return accountingDate;
                    }

                    public int getAddressId() {
                        return addressId;
                    }

                    public String getAddressName() {
                        return addressName;
                    }

                    public int getAreaId() {
                        return areaId;
                    }

                    public double getAttach() {
                        return attach;
                    }

                    public String getBatchCode() {
                        return batchCode;
                    }

                    public String getBillId() {
                        return billId;
                    }

                    public String getBillNumber() {
                        return billNumber;
                    }

                    public int getCurmonth() {
                        return curmonth;
                    }

                    public int getCuryear() {
                        return curyear;
                    }

                    public double getDiscountAmount() {
                        return discountAmount;
                    }

                    public long getEndDate() {
                        return endDate;
                    }

                    public String getFeeId() {
                        return feeId;
                    }

                    public String getFeeName() {
                        return feeName;
                    }

                    public String getFeeScaleName() {
                        return feeScaleName;
                    }

                    public double getFine() {
                        return fine;
                    }

                    public int getId() {
                        return id;
                    }

                    public float getLread() {
                        return lread;
                    }

                    public String getName() {
                        return name;
                    }

                    public float getNread() {
                        return nread;
                    }

                    public double getPaidAmount() {
                        return paidAmount;
                    }

                    public double getPayableAmount() {
                        return payableAmount;
                    }

                    public int getPaymonth() {
                        return paymonth;
                    }

                    public double getPayon() {
                        return payon;
                    }

                    public int getPayyear() {
                        return payyear;
                    }

                    public String getProjectName() {
                        return projectName;
                    }

                    public int getReDiscountAmount() {
                        return reDiscountAmount;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public String getScaleId() {
                        return scaleId;
                    }

                    public long getStartDate() {
                        return startDate;
                    }

                    public String getTenantCode() {
                        return tenantCode;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public double getUnitPrice() {
                        return unitPrice;
                    }

                    public boolean isSelected() {
                        return isSelected;
                    }

                    public void setAccountingDate(long accountingDate) {
                        this.accountingDate = accountingDate;
                    }

                    public void setAddressId(int addressId) {
                        this.addressId = addressId;
                    }

                    public void setAddressName(String addressName) {
                        this.addressName = addressName;
                    }

                    public void setAreaId(int areaId) {
                        this.areaId = areaId;
                    }

                    public void setAttach(double attach) {
                        this.attach = attach;
                    }

                    public void setBatchCode(String batchCode) {
                        this.batchCode = batchCode;
                    }

                    public void setBillId(String billId) {
                        this.billId = billId;
                    }

                    public void setBillNumber(String billNumber) {
                        this.billNumber = billNumber;
                    }

                    public void setCurmonth(int curmonth) {
                        this.curmonth = curmonth;
                    }

                    public void setCuryear(int curyear) {
                        this.curyear = curyear;
                    }

                    public void setDiscountAmount(double discountAmount) {
                        this.discountAmount = discountAmount;
                    }

                    public void setEndDate(long endDate) {
                        this.endDate = endDate;
                    }

                    public void setFeeId(String feeId) {
                        this.feeId = feeId;
                    }

                    public void setFeeName(String feeName) {
                        this.feeName = feeName;
                    }

                    public void setFeeScaleName(String feeScaleName) {
                        this.feeScaleName = feeScaleName;
                    }

                    public void setFine(double fine) {
                        this.fine = fine;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setLread(float lread) {
                        this.lread = lread;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setNread(float nread) {
                        this.nread = nread;
                    }

                    public void setPaidAmount(double paidAmount) {
                        this.paidAmount = paidAmount;
                    }

                    public void setPayableAmount(double payableAmount) {
                        this.payableAmount = payableAmount;
                    }

                    public void setPaymonth(int paymonth) {
                        this.paymonth = paymonth;
                    }

                    public void setPayon(double payon) {
                        this.payon = payon;
                    }

                    public void setPayyear(int payyear) {
                        this.payyear = payyear;
                    }

                    public void setProjectName(String projectName) {
                        this.projectName = projectName;
                    }

                    public void setReDiscountAmount(int reDiscountAmount) {
                        this.reDiscountAmount = reDiscountAmount;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public void setScaleId(String scaleId) {
                        this.scaleId = scaleId;
                    }

                    /**
                     * Writes the isSelected field, which has no side effect on the group totals
                     * above.
                     */
                    public void setSelected(boolean selected) {
                        isSelected = selected;
                    }

                    public void setStartDate(long startDate) {
                        this.startDate = startDate;
                    }

                    public void setTenantCode(String tenantCode) {
                        this.tenantCode = tenantCode;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    /**
                     * The final setter in the tree; like the others, it only assigns and returns
                     * nothing.
                     */
                    public void setUnitPrice(double unitPrice) {
                        this.unitPrice = unitPrice;
                    }
                }
            }
        }
    }
}
