/*
 * Holds a response whose data is a list of DataBean entries plus an md5 string, built on
 * BaseCommonBean. Each DataBean pairs a receiveDate with a list of BppBillInfosBean bill rows, and
 * both nested types implement Parcelable so they can be passed through Android Parcels. Writing
 * and reading follow a fixed field order: DataBean writes its date and then the typed list, and
 * each row writes 25 strings and then one select byte. The read constructors must consume fields
 * in exactly that order, so adding, removing or reordering a field means changing writeToParcel
 * and the Parcel constructor together.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ChargeBillRsp extends BaseCommonBean {


    /**
     * List of groups; each element carries its own list of bill rows.
     */
    public List<DataBean> data;
    public String md5;

    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * The only declared constructor takes a Parcel, so the class has no no-argument constructor.
     */
    public static class DataBean implements Parcelable {

        public String receiveDate;
        public List<BppBillInfosBean> bppBillInfos;

        /**
         * Reads in the same order writeToParcel writes: the date string first, then the typed
         * list.
         */
        public DataBean(Parcel in) {
            receiveDate = in.readString();
            // Uses the row CREATOR to rebuild each element; a list written as null comes back as
            // null, not as an empty list.
            bppBillInfos = in.createTypedArrayList(BppBillInfosBean.CREATOR);
        }

        /**
         * Required static factory that Parcel uses to rebuild DataBean instances and arrays of
         * them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of null slots of the requested size; the Parcel fills them.
                return new DataBean[size];
            }
        };

        public List<BppBillInfosBean> getBppBillInfos() {
            return bppBillInfos;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setBppBillInfos(List<BppBillInfosBean> bppBillInfos) {
            this.bppBillInfos = bppBillInfos;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is the contract with the Parcel constructor; swapping these two writes
            // would make the string read pick up list data.
            dest.writeString(receiveDate);
            // writeTypedList calls each row's writeToParcel, so the row layout below is nested
            // inside this one.
            dest.writeTypedList(bppBillInfos);
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        /**
         * One bill row; every text field is a String, including amounts and dates, and select is
         * the only boolean.
         */
        public static class BppBillInfosBean implements Parcelable {
            /**
             * Flag carried with the row and round-tripped through the Parcel as a single byte,
             * written after all strings.
             */
            public boolean select;
            public String addressId;
            public String addressName;
            public String areaId;
            public String batchCode;
            public String billNumber;
            public String createdAt;
            /**
             * Amount fields are Strings; comparing or summing them needs parsing first, for
             * example "100.00" minus "20.00" gives 80 only after conversion.
             */
            public String discountAmount;
            public String endDate;
            public String feeId;
            public String feeName;
            public String feeScaleName;
            public String id;
            public String isNeedDiscount;
            public String name;
            public String paidAmount;
            public String payableAmount;
            public String projectName;
            public String reDiscountAmount;
            public String receivableDate;
            public String remark;
            public String scaleId;
            public String startDate;
            public String tenantCode;
            public String updatedAt;
            public String status;

            /**
             * Read order must mirror writeToParcel exactly: 25 strings in the listed sequence,
             * then the select byte.
             */
            public BppBillInfosBean(Parcel in) {
                addressId = in.readString();
                addressName = in.readString();
                areaId = in.readString();
                batchCode = in.readString();
                billNumber = in.readString();
                createdAt = in.readString();
                discountAmount = in.readString();
                endDate = in.readString();
                feeId = in.readString();
                feeName = in.readString();
                feeScaleName = in.readString();
                id = in.readString();
                isNeedDiscount = in.readString();
                name = in.readString();
                paidAmount = in.readString();
                payableAmount = in.readString();
                projectName = in.readString();
                reDiscountAmount = in.readString();
                receivableDate = in.readString();
                remark = in.readString();
                scaleId = in.readString();
                startDate = in.readString();
                // status is read after startDate and before tenantCode, not where it is declared,
                // because that is where writeToParcel puts it.
                status = in.readString();
                tenantCode = in.readString();
                updatedAt = in.readString();
                // Any nonzero byte counts as true; writeToParcel writes 1 for true and 0 for
                // false, so true goes out as 1 and comes back as true.
                select = in.readByte() != 0;
            }

            /**
             * Static factory Parcel uses for rows, including from DataBean's createTypedArrayList.
             */
            public static final Creator<BppBillInfosBean> CREATOR = new Creator<BppBillInfosBean>() {
                @Override
                public BppBillInfosBean createFromParcel(Parcel in) {
                    return new BppBillInfosBean(in);
                }

                @Override
                public BppBillInfosBean[] newArray(int size) {
                    return new BppBillInfosBean[size];
                }
            };

            public String getAddressId() {
                return addressId;
            }

            public String getAddressName() {
                return addressName;
            }


            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getBatchCode() {
                return batchCode;
            }

            public String getBillNumber() {
                return billNumber;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getEndDate() {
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

            public String getId() {
                return id;
            }

            public String getIsNeedDiscount() {
                return isNeedDiscount;
            }

            public String getName() {
                return name;
            }

            public String getPaidAmount() {
                return paidAmount;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getReDiscountAmount() {
                return reDiscountAmount;
            }

            public String getReceivableDate() {
                return receivableDate;
            }

            public String getRemark() {
                return remark;
            }

            public String getScaleId() {
                return scaleId;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getTenantCode() {
                return tenantCode;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            /**
             * Getter and setter only touch the in-memory flag; the value is kept across a Parcel
             * round trip because writeToParcel includes it.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setBatchCode(String batchCode) {
                this.batchCode = batchCode;
            }

            public void setBillNumber(String billNumber) {
                this.billNumber = billNumber;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public void setEndDate(String endDate) {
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

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNeedDiscount(String isNeedDiscount) {
                this.isNeedDiscount = isNeedDiscount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaidAmount(String paidAmount) {
                this.paidAmount = paidAmount;
            }

            public void setPayableAmount(String payableAmount) {
                this.payableAmount = payableAmount;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setReDiscountAmount(String reDiscountAmount) {
                this.reDiscountAmount = reDiscountAmount;
            }

            public void setReceivableDate(String receivableDate) {
                this.receivableDate = receivableDate;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setScaleId(String scaleId) {
                this.scaleId = scaleId;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setTenantCode(String tenantCode) {
                this.tenantCode = tenantCode;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes follow the same order the Parcel constructor reads; a field inserted here
                // must be inserted at the same spot there.
                dest.writeString(addressId);
                dest.writeString(addressName);
                dest.writeString(areaId);
                dest.writeString(batchCode);
                dest.writeString(billNumber);
                dest.writeString(createdAt);
                dest.writeString(discountAmount);
                dest.writeString(endDate);
                dest.writeString(feeId);
                dest.writeString(feeName);
                dest.writeString(feeScaleName);
                dest.writeString(id);
                dest.writeString(isNeedDiscount);
                dest.writeString(name);
                dest.writeString(paidAmount);
                dest.writeString(payableAmount);
                dest.writeString(projectName);
                dest.writeString(reDiscountAmount);
                dest.writeString(receivableDate);
                dest.writeString(remark);
                dest.writeString(scaleId);
                dest.writeString(startDate);
                // status goes between startDate and tenantCode to match the read side.
                dest.writeString(status);
                dest.writeString(tenantCode);
                dest.writeString(updatedAt);
                // Boolean written as a byte, 1 for true and 0 for false, last in the row so it
                // lines up with the final readByte.
                dest.writeByte((byte) (select?1:0));
            }

            @Override
            public int describeContents() {
                // Zero because the row holds no file descriptors.
                return 0;
            }
        }
    }
}
