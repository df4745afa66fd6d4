/*
 * Mutable holder of generic list-item fields that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: name, select, id, content, type, addressName, url, date, number, hasChild, isHideBg, with
 * booleans carried as single bytes. customType, customData, object and name2 are never written, so
 * after a round trip through a Parcel they come back null.
 */
package com.meltavel.sc.basenetworkframe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 简易状态类
 */

public class TestBean implements Parcelable {
    //公共字段
    public String customType;
    public Object customData;
    public boolean hasChild;
    public boolean isHideBg;
    public Object object;
    /**
     * Despite its name this is a boolean flag read by isName; the String name2 is a separate
     * field.
     */
    public boolean name;
    public boolean select;
    public String id;
    public String content;
    public String type;
    public String addressName;
    public String url;
    public String date;
    public int number;


    public String getCustomType() {
        return customType;
    }

    public Object getCustomData() {
        return customData;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean isHideBg() {
        return isHideBg;
    }

    public Object getObject() {
        return object;
    }

    public String name2;

    public boolean isName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public String getId() {
        return id;
    }

    public String getName2() {
        return name2;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }


    public int getNumber() {
        return number;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setName(boolean name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public void setNumber(int number) {
        this.number = number;
    }

    public void setHideBg(boolean hideBg) {
        isHideBg = hideBg;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    public TestBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a 1 or 0 byte; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (name ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
        // Null strings are accepted here, and readString returns null for them on the other side.
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(addressName);
        dest.writeString(url);
        dest.writeString(date);
        dest.writeInt(number);
        dest.writeByte((byte) (hasChild ? 1 : 0));
        dest.writeByte((byte) (isHideBg ? 1 : 0));
    }

    /**
     * Reads in exactly the write order; adding or moving a field on only one side shifts every
     * later read onto the wrong data, for example number would be read from string bytes.
     */
    public TestBean(Parcel in) {
        name = in.readByte() != 0;
        select = in.readByte() != 0;
        id = in.readString();
        content = in.readString();
        type = in.readString();
        addressName = in.readString();
        url = in.readString();
        date = in.readString();
        number = in.readInt();
        hasChild = in.readByte() != 0;
        isHideBg = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR field, which Android uses to rebuild
     * instances and arrays.
     */
    public static final Creator<TestBean> CREATOR = new Creator<TestBean>() {
        @Override
        public TestBean createFromParcel(Parcel in) {
            return new TestBean(in);
        }

        @Override
        public TestBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TestBean[size];
        }
    };
}
