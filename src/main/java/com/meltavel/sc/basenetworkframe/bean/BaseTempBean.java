/*
 * Carries an id, a name and a data source between screens. It travels either as a Parcel, through
 * writeToParcel and CREATOR, or through Java serialization; each field may be null.
 */
package com.meltavel.sc.basenetworkframe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picked item (area, company, position ...) handed between screens: its id, its name and the
 * source of the data it came from.
 */
public class BaseTempBean implements Serializable, Parcelable {
    public String id;
    public String name;
    public String dataSource;

    public BaseTempBean() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them: id, name,
     * dataSource. Because Parcel values are positional, a new field must be added at the same
     * position in both methods.
     */
    protected BaseTempBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        dataSource = in.readString();
    }

    /**
     * The Parcelable mechanism finds this static field by name to rebuild instances from a Parcel;
     * newArray lets it allocate typed arrays.
     */
    public static final Creator<BaseTempBean> CREATOR = new Creator<BaseTempBean>() {
        @Override
        public BaseTempBean createFromParcel(Parcel in) {
            return new BaseTempBean(in);
        }

        @Override
        public BaseTempBean[] newArray(int size) {
            return new BaseTempBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(dataSource);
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

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
