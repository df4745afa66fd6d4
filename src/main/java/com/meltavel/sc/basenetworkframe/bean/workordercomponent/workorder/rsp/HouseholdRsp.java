/*
 * Holds a reply that lists households under listData, and lets each ListDataBean be written to and
 * rebuilt from an Android Parcel. The protected constructor that takes a Parcel and writeToParcel
 * form a pair: the constructor reads the fields in exactly the order writeToParcel writes them
 * (strings first, then the labels list, then the two long times), and CREATOR hands each Parcel to
 * that constructor. Labels travel inside the parcel as Serializable list elements rather than
 * field by field.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseholdRsp extends BaseCommonBean implements Serializable {

    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /** Handed to the tag editor and back as a Parcelable extra. */
    public static class ListDataBean implements Parcelable {
        /**
         * Any field added here must also be written in writeToParcel and read in the Parcel
         * constructor at the same position, or it is lost when the entry goes through a parcel.
         */
        public String areaId;
        public String houseId;
        public String householdId;
        public String id;
        public String identity;
        public List<ListDataBean.LabelBean> labels;
        public String name;
        public String phone;
        /**
         * Stored as a long; a value that was never set stays 0, and the parcel carries it
         * unchanged.
         */
        public long rentEndTime;
        public long rentStartTime;

        /**
         * The no-argument constructor leaves every field at its default: null strings and list,
         * and 0 times.
         */
        public ListDataBean() {
        }

        /**
         * Reads back in the same order that writeToParcel writes: five strings, the labels list,
         * two more strings, then rentEndTime before rentStartTime. A field added or moved on only
         * one side makes every later read take the wrong value.
         */
        protected ListDataBean(Parcel in) {
            areaId = in.readString();
            houseId = in.readString();
            householdId = in.readString();
            id = in.readString();
            identity = in.readString();
            // The LabelBean class loader lets the parcel rebuild the serialized LabelBean
            // elements; a null labels list written by writeList comes back as null.
            labels = in.readArrayList(LabelBean.class.getClassLoader());
            name = in.readString();
            phone = in.readString();
            rentEndTime = in.readLong();
            rentStartTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the Parcel constructor reads, so keep the two in step.
            dest.writeString(areaId);
            dest.writeString(houseId);
            dest.writeString(householdId);
            dest.writeString(id);
            dest.writeString(identity);
            // writeList stores each LabelBean in its Serializable form, because LabelBean
            // implements Serializable rather than Parcelable.
            dest.writeList(labels);
            dest.writeString(name);
            dest.writeString(phone);
            // rentEndTime goes before rentStartTime here, which matches the read order rather than
            // the field declaration order.
            dest.writeLong(rentEndTime);
            dest.writeLong(rentStartTime);
        }

        @Override
        public int describeContents() {
            // Returning 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this static CREATOR field by name when it rebuilds ListDataBean from a
         * Parcel, so it must stay public static final and keep the name CREATOR.
         */
        public static final Creator<ListDataBean> CREATOR = new Creator<ListDataBean>() {
            @Override
            public ListDataBean createFromParcel(Parcel in) {
                return new ListDataBean(in);
            }

            @Override
            public ListDataBean[] newArray(int size) {
                // Only allocates an array of the requested size; its slots start null.
                return new ListDataBean[size];
            }
        };

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseholdId() {
            return householdId;
        }

        public void setHouseholdId(String householdId) {
            this.householdId = householdId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public List<ListDataBean.LabelBean> getLabels() {
            return labels;
        }

        public void setLabels(List<ListDataBean.LabelBean> labels) {
            this.labels = labels;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getRentEndTime() {
            return rentEndTime;
        }

        public void setRentEndTime(long rentEndTime) {
            this.rentEndTime = rentEndTime;
        }

        public long getRentStartTime() {
            return rentStartTime;
        }

        public void setRentStartTime(long rentStartTime) {
            this.rentStartTime = rentStartTime;
        }

        /**
         * Serializable so it can travel inside the parent's parcel through writeList; its fields
         * are never written one by one.
         */
        public static class LabelBean implements Serializable {
            /**
             * color and icon are plain strings as received; nothing here checks or converts their
             * format.
             */
            public String color;
            public String groupId;
            public String icon;
            public String id;
            public String name;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }
}
