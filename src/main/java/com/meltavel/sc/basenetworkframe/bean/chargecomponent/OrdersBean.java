/*
 * Models one page of charge orders as a three-level tree: the page keeps a count and a list of
 * orders, and each order keeps its parties, amounts, status, times and flags plus a list of
 * charged lines. Every getter and setter only reads or writes one public field, so no value is
 * checked, converted or copied on the way in or out. Because the nested classes are inner classes,
 * Java serialization of any order or line also writes the objects that enclose it.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * A page of charge orders (bpp orders). ItemsBean and DetailListBean are inner classes:
 * callers build them as ordersBean.new ItemsBean() and itemsBean.new DetailListBean().
 */
public class OrdersBean implements Serializable {

    /**
     * Stored as given and never computed from items; nothing here keeps it equal to items.size(),
     * so a count of 25 with a list of 10 entries is a valid state for this bean.
     */
    public int total;
    /**
     * Null until set; getItems returns this same list object, so adding or removing through it
     * changes the bean, and two beans given one list share it.
     */
    public List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Being an inner class, each ItemsBean holds a hidden reference to the OrdersBean it was
     * created from for its whole life. Serializing a single ItemsBean therefore also writes that
     * whole page, including its other orders. An ItemsBean moved into another page's items list
     * still refers to the first page.
     */
    public class ItemsBean implements Serializable {

        /**
         * The id and most numbers of an order are strings, so an unset one reads null rather than
         * zero, and callers must parse them before any arithmetic or numeric comparison.
         */
        public String id;
        public String orderNumber;
        public String companyName;
        public String areaId;
        public String areaName;
        public String address;
        public String acreage;
        public String customerName;
        public String cusMobleNo;
        public String reciveAmount;
        public String discountAmount;
        /**
         * The only numeric amount of an order; it reads 0.0 when never set, while reciveAmount and
         * discountAmount read null. Code that combines them, such as checking originallyAmount
         * minus discountAmount against reciveAmount, must first parse both strings and decide what
         * a null means.
         */
        public double originallyAmount;
        /**
         * Free text; this class accepts any value and does not tie it to payTime or cancelTime.
         */
        public String orderStatus;
        public String payType;
        /**
         * Times of an order are strings with no format enforced, unlike ChargeSchemeTaskDetailRsp,
         * which keeps its times as long values; sorting these strings orders them by text, not by
         * time.
         */
        public String payTime;
        public String createdTime;
        public String createdUserName;
        public String createdUserPhone;
        public String updatedTime;
        /**
         * Cancel and collect fields are independent; nothing here requires the three cancel fields
         * to be filled together or only for a cancelled order.
         */
        public String cancelTime;
        public String cancelUserName;
        public String cancelUserPhone;
        public String collectUserId;
        public String collectUserName;
        public String collectUserPhone;
        /**
         * Primitive, so it reads false until set; with the getter isIfPush, JavaBeans
         * introspection names this property ifPush.
         */
        public boolean ifPush;
        /**
         * Primitive, false until set. Its accessors are isBoolean and setBoolean, so JavaBeans
         * introspection reports a property named boolean, not aBoolean; code that binds by field
         * name and code that binds by accessor name will use different names for this one flag.
         */
        public boolean aBoolean;
        /**
         * Null until set; getDetailList hands out this same list, so lines added through it belong
         * to this order with no copy made.
         */
        public List<DetailListBean> detailList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCusMobleNo() {
            return cusMobleNo;
        }

        public void setCusMobleNo(String cusMobleNo) {
            this.cusMobleNo = cusMobleNo;
        }

        public String getReciveAmount() {
            return reciveAmount;
        }

        public void setReciveAmount(String reciveAmount) {
            this.reciveAmount = reciveAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getOriginallyAmount() {
            return originallyAmount;
        }

        public void setOriginallyAmount(double originallyAmount) {
            this.originallyAmount = originallyAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getCreatedUserName() {
            return createdUserName;
        }

        public void setCreatedUserName(String createdUserName) {
            this.createdUserName = createdUserName;
        }

        public String getCreatedUserPhone() {
            return createdUserPhone;
        }

        public void setCreatedUserPhone(String createdUserPhone) {
            this.createdUserPhone = createdUserPhone;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getCancelUserName() {
            return cancelUserName;
        }

        public void setCancelUserName(String cancelUserName) {
            this.cancelUserName = cancelUserName;
        }

        public String getCancelUserPhone() {
            return cancelUserPhone;
        }

        public void setCancelUserPhone(String cancelUserPhone) {
            this.cancelUserPhone = cancelUserPhone;
        }

        public String getCollectUserId() {
            return collectUserId;
        }

        public void setCollectUserId(String collectUserId) {
            this.collectUserId = collectUserId;
        }

        public String getCollectUserName() {
            return collectUserName;
        }

        public void setCollectUserName(String collectUserName) {
            this.collectUserName = collectUserName;
        }

        public String getCollectUserPhone() {
            return collectUserPhone;
        }

        public void setCollectUserPhone(String collectUserPhone) {
            this.collectUserPhone = collectUserPhone;
        }

        public boolean isIfPush() {
            return ifPush;
        }

        public void setIfPush(boolean ifPush) {
            this.ifPush = ifPush;
        }

        public boolean isBoolean() {
            return aBoolean;
        }

        public void setBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * Also an inner class, of ItemsBean, so a line can only be built from an ItemsBean, which
         * itself needs an OrdersBean; a line keeps its order, and through it the page, reachable,
         * and serializing one line writes both of them.
         */
        public class DetailListBean implements Serializable {

            public String id;
            /**
             * A string holding an order id; nothing checks it against the id of the enclosing
             * ItemsBean, so a line can carry a different value.
             */
            public String orderId;
            public String projectId;
            public String projectName;
            public String projectType;
            public String otherProjectName;
            public String standardId;
            public String standardName;
            public String standardDes;
            public String description;
            public String chargeCycle;
            /**
             * count, price and total are separate strings with no arithmetic between them here:
             * with count "3" and price "10", total stays whatever was set and does not become "30"
             * unless it was set to that.
             */
            public String count;
            public String price;
            public String total;
            /**
             * The only numeric field of a line; an absent discount reads 0.0, which this class
             * cannot tell apart from a real zero discount.
             */
            public double discount;
            public String discountReason;
            /**
             * Stored as strings; nothing checks that startTime comes before endTime.
             */
            public String startTime;
            public String endTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public String getOtherProjectName() {
                return otherProjectName;
            }

            public void setOtherProjectName(String otherProjectName) {
                this.otherProjectName = otherProjectName;
            }

            public String getStandardId() {
                return standardId;
            }

            public void setStandardId(String standardId) {
                this.standardId = standardId;
            }

            public String getStandardName() {
                return standardName;
            }

            public void setStandardName(String standardName) {
                this.standardName = standardName;
            }

            public String getStandardDes() {
                return standardDes;
            }

            public void setStandardDes(String standardDes) {
                this.standardDes = standardDes;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getChargeCycle() {
                return chargeCycle;
            }

            public void setChargeCycle(String chargeCycle) {
                this.chargeCycle = chargeCycle;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public String getDiscountReason() {
                return discountReason;
            }

            public void setDiscountReason(String discountReason) {
                this.discountReason = discountReason;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

        }
    }
}
