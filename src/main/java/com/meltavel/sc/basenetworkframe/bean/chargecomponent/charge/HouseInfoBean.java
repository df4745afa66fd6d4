/*
 * Groups three independent lists about houses: house records with project and address data,
 * residents with name and phone, and staff with open id, username and phone. Houses and residents
 * both carry an addressId, so a caller can pair a resident with a house by matching that value.
 * Nothing here does or checks the matching, so a house may have any number of matching residents,
 * including none. Staff records carry no addressId, and every class here implements Serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class HouseInfoBean implements Serializable {


    public List<BillHouseResponsesBean> billHouseResponses;
    public List<BillResidentResponsesBean> billResidentResponses;
    public List<StaffResponsesBean> staffResponses;

    public List<BillHouseResponsesBean> getBillHouseResponses() {
        return billHouseResponses;
    }

    public List<BillResidentResponsesBean> getBillResidentResponses() {
        return billResidentResponses;
    }

    public List<StaffResponsesBean> getStaffResponses() {
        return staffResponses;
    }

    public void setBillHouseResponses(List<BillHouseResponsesBean> billHouseResponses) {
        this.billHouseResponses = billHouseResponses;
    }

    public void setBillResidentResponses(List<BillResidentResponsesBean> billResidentResponses) {
        this.billResidentResponses = billResidentResponses;
    }

    public void setStaffResponses(List<StaffResponsesBean> staffResponses) {
        this.staffResponses = staffResponses;
    }

    /**
     * houseAddress and room are separate strings; in the sample, houseAddress includes the project
     * name and room does not.
     */
    public static class BillHouseResponsesBean implements Serializable {
        /**
         * projectId : 640495
         * addressId : 640576
         * houseAddress : 第二个项目花园幢12单元01室
         * room : 12幢12单元01室
         * projectName : 第二个项目
         * acreage : 138.00
         */

        public String projectId;
        public String addressId;
        public String houseAddress;
        public String room;
        public String projectName;
        /**
         * acreage is a String holding a decimal such as 138.00 in the sample, so any area
         * arithmetic needs parsing first.
         */
        public String acreage;

        public String getAcreage() {
            return acreage;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRoom() {
            return room;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }

    public static class BillResidentResponsesBean implements Serializable {

        public String name;
        /**
         * A resident's addressId can be matched with the addressId of a BillHouseResponsesBean in
         * the sibling list.
         */
        public String addressId;
        public String phone;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public static class StaffResponsesBean implements Serializable {

        /**
         * Field names here use underscores (open_id, phone_number), unlike the camel case of the
         * other two classes, and the getters and setters repeat the underscore, so both must
         * change together if renamed.
         */
        public String open_id;
        public String username;
        public String phone_number;

        public String getOpen_id() {
            return open_id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getUsername() {
            return username;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
