/*
 * Code that holds this bean as a UserEntity gets the profile through four overridden getters that
 * read this class's own fields. CompaniesBean is Parcelable as well, writing and reading its
 * fields in one fixed order, and it passes its menu list as a serialized ArrayList. Every nested
 * bean is Serializable, so serializing a MineBean also carries the apps, companies and areas it
 * holds.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as "mine" returns it: profile, the apps (menus with their permission element
 * keys) of the current area, and the companies (group, regions, branches, projects) the user may
 * switch to. It is also the stored profile the older user centre reads as a UserEntity: name,
 * phone, gender and avatar are this bean's realName, phone, sexType and headUrl.
 */
public class MineBean extends UserEntity implements Serializable {
    public String realName;
    public String nickName;
    public String phone;
    public String sexType;
    public String headUrl;
    public String type;
    /**
     * Declared as an ArrayList to match its setter, while companies and areas are plain Lists;
     * areas has a getter but no setter.
     */
    public ArrayList<GroupAppsBean> areaApps;
    public List<CompaniesBean> companies;
    public List<AreasBean> areas;

    /**
     * Returns realName alone, so a null realName gives null no matter what the UserEntity part
     * holds.
     */
    @Override
    public String getName() {
        return realName;
    }

    /**
     * Reads the same field as getPhone, so setPhone changes what both return.
     */
    @Override
    public String getPhone_number() {
        return phone;
    }

    /**
     * Passes sexType through as the raw string, with no mapping to any other form.
     */
    @Override
    public String getGender() {
        return sexType;
    }

    /**
     * Returns headUrl unchanged; a null headUrl gives a null avatar.
     */
    @Override
    public String getAvatar() {
        return headUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSexType() {
        return sexType;
    }

    public void setSexType(String sexType) {
        this.sexType = sexType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's edits change this bean.
     */
    public ArrayList<GroupAppsBean> getAreaApps() {
        return areaApps;
    }

    public void setAreaApps(ArrayList<GroupAppsBean> areaApps) {
        this.areaApps = areaApps;
    }

    public List<CompaniesBean> getCompanies() {
        return companies;
    }

    public void setCompanies(List<CompaniesBean> companies) {
        this.companies = companies;
    }

    /**
     * One app (menu entry): key, name, icon, link, the element keys the user holds in it, and a
     * count shown as a badge.
     */
    public List<AreasBean> getAreas() {
        return areas;
    }

    /** A project area the user belongs to. */
    public static class AreasBean implements Serializable {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Serializable so that it can travel inside a CompaniesBean parcel through writeSerializable
     * and inside a serialized MineBean; elementKeys has a getter but no setter.
     */
    public static class GroupAppsBean implements Serializable {
        public String key;
        public String name;
        public String icon;
        public String url;
        public String describe;
        /**
         * Defaults to 0 when the payload omits it.
         */
        public int count;
        public List<String> elementKeys;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getElementKeys() {
            return elementKeys;
        }
    }

    /**
     * A company node the user may work in; type is a BeanEnum.CompanyType name.
     */
    public static class CompaniesBean implements Parcelable, Serializable {
        public int objectId;
        public String companyName;
        public String type;
        public String bigdataGroupId;
        /**
         * Declared as ArrayList because writeSerializable needs a Serializable value; getAppMenus
         * hands it out as a List.
         */
        public ArrayList<GroupAppsBean> appMenus;

        /**
         * Lets code build an empty company and fill the public fields; the Parcel path uses the
         * protected constructor instead.
         */
        public CompaniesBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: an int, three strings, then the
         * serialized list. An objectId of 12 written first by writeInt comes back first through
         * readInt, and swapping two string reads would put companyName into type. The cast is
         * unchecked because readSerializable returns only Serializable.
         */
        @SuppressWarnings("unchecked")
        protected CompaniesBean(Parcel in) {
            objectId = in.readInt();
            companyName = in.readString();
            type = in.readString();
            bigdataGroupId = in.readString();
            // A null appMenus, written as null by writeSerializable, comes back as null here.
            appMenus = (ArrayList<GroupAppsBean>) in.readSerializable();
        }

        /**
         * The platform looks up this static field to rebuild instances: createFromParcel calls the
         * protected constructor, and newArray returns an array of nulls of the given size.
         */
        public static final Creator<CompaniesBean> CREATOR = new Creator<CompaniesBean>() {
            @Override
            public CompaniesBean createFromParcel(Parcel in) {
                return new CompaniesBean(in);
            }

            @Override
            public CompaniesBean[] newArray(int size) {
                return new CompaniesBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the Parcel.
            return 0;
        }

        /**
         * The write order must match the reading constructor field for field; a new field has to
         * go in at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(objectId);
            dest.writeString(companyName);
            dest.writeString(type);
            dest.writeString(bigdataGroupId);
            dest.writeSerializable(appMenus);
        }

        public int getObjectId() {
            return objectId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getType() {
            return type;
        }

        public String getBigdataGroupId() {
            return bigdataGroupId;
        }

        public List<GroupAppsBean> getAppMenus() {
            return appMenus;
        }
    }

    /**
     * A group of data-board apps with its title.
     */
    public static class BigDataListBean implements Serializable {
        public String describe;
        public List<GroupAppsBean> list;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<GroupAppsBean> getList() {
            return list;
        }

        public void setList(List<GroupAppsBean> list) {
            this.list = list;
        }
    }
}
