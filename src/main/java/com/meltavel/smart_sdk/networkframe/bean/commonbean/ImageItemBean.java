/*
 * Image record that can travel both by Java serialization and as an Android Parcel. equals treats
 * two items as the same image when their paths match ignoring case and their addTime values are
 * equal. writeToParcel and the Parcel constructor must keep the same field order, or values land
 * in the wrong fields.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageItemBean implements Serializable ,Parcelable{
    public String name;   //图片的名字
    public String path;   //图片的路径
    public long   size;   //图片的大小
    public int    width;  //图片的宽度
    public int    height; //图片的高度
    public String mimeType;//图片的类型
    public long   addTime;  //图片的创建时间
    public int    id;
    public String   url;

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItemBean) {
            ImageItemBean item = (ImageItemBean) o;
            // For example, paths "/DCIM/a.jpg" and "/dcim/A.JPG" with the same addTime compare
            // equal; size, width, height, id and url are not compared.
            return this.path.equalsIgnoreCase(item.path) && this.addTime == item.addTime;
        }
        // Any other type falls back to Object identity.
        return super.equals(o);
    }

    public static final Parcelable.Creator<ImageItemBean> CREATOR = new Parcelable.Creator<ImageItemBean>() {
        @Override
        public ImageItemBean createFromParcel(Parcel source) {
            return new ImageItemBean(source);
        }

        @Override
        public ImageItemBean[] newArray(int size) {
            return new ImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, path, size, width, height, mimeType, addTime, id, url, and the constructor
     * below reads them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        dest.writeInt(id);
        dest.writeString(url);
    }

    public ImageItemBean() {
    }

    public ImageItemBean(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.addTime = in.readLong();
        this.id = in.readInt();
        this.url = in.readString();
    }

}
