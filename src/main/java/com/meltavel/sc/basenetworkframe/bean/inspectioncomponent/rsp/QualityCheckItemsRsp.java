/*
 * Carries a quality-check response, an md5 plus a list of records that each hold a list of check
 * items, and lets Android move it between components as a Parcel. Writing walks down three levels:
 * the outer writeToParcel writes md5 and hands the records to writeTypedList, each DataBean writes
 * its strings, image list and item list, and each CheckItemListBean writes five strings. Reading
 * mirrors this through the Parcel constructors, which the CREATOR fields call. A Parcel holds no
 * field names, so every reader must take values in exactly the order its writer produced them.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only md5 and data are written to the parcel, so any state held by BaseCommonBean does not travel
 * with this object.
 */
public class QualityCheckItemsRsp extends BaseCommonBean implements Parcelable {


    public String md5;
    public List<DataBean> data;


    /**
     * Reads md5 first and then the records, matching writeToParcel; createTypedArrayList rebuilds
     * each element through DataBean.CREATOR without reading a class name, and an element written
     * as null comes back as null.
     */
    public QualityCheckItemsRsp(Parcel in) {
        md5 = in.readString();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }



    /**
     * After unparcelling, this is the new ArrayList built by createTypedArrayList.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Stores the reference as given; the list is serialized as it stands at the next writeToParcel
     * call.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        // writeTypedList writes a count and then, per element, a presence marker and that
        // element's own fields, so each non-null element must be a DataBean whose writer and
        // Parcel constructor agree.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }
    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel; newArray lets it size typed arrays.
     */
    public static final Creator<QualityCheckItemsRsp> CREATOR = new Creator<QualityCheckItemsRsp>() {
        @Override
        public QualityCheckItemsRsp createFromParcel(Parcel in) {
            return new QualityCheckItemsRsp(in);
        }

        @Override
        public QualityCheckItemsRsp[] newArray(int size) {
            return new QualityCheckItemsRsp[size];
        }
    };

    /**
     * One check record. Every scalar, including times, counts, flags and scores, is held as a
     * String, and the two lists start out empty rather than null.
     */
    public static class DataBean implements Parcelable {

        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        public String createdTime;
        public String endTime;
        public String id;
        public String isNeedRectification;
        public String position;
        public String qualityStatus;
        public String questionDes;
        public String questionIds;
        public String rectNum;
        public String rectificationId;
        public String rectificationType;
        public String rectificationUserName;
        public String rectificationUserOpenId;//整改人id
        public String recheckUserName;
        public String recheckUserOpenId;//复查人id
        public String startTime;
        public String totalScore;
        public String updatedTime;
        /**
         * The Parcel constructor fills this list with readList instead of creating one, so it
         * relies on this initializer; field initializers run before the constructor body, which is
         * why the list already exists there.
         */
        public List<CheckItemListBean> checkItemList = new ArrayList<>();//检查项
        /**
         * Replaced rather than filled when read from a parcel, since createStringArrayList builds
         * a new list.
         */
        public List<String> images = new ArrayList<>();//图片

        /**
         * Reads the 21 strings in the order writeToParcel writes them, which differs from the
         * field declaration order: both recheck fields come before rectNum. A field added later
         * must be read here and written there at the same position, or every later value shifts.
         */
        public DataBean(Parcel in) {
            checkTargetId = in.readString();
            checkTargetName = in.readString();
            checkTargetType = in.readString();
            createdTime = in.readString();
            endTime = in.readString();
            id = in.readString();
            isNeedRectification = in.readString();
            position = in.readString();
            qualityStatus = in.readString();
            questionDes = in.readString();
            questionIds = in.readString();
            recheckUserName = in.readString();
            recheckUserOpenId = in.readString();
            rectNum = in.readString();
            rectificationId = in.readString();
            rectificationType = in.readString();
            rectificationUserName = in.readString();
            rectificationUserOpenId = in.readString();
            startTime = in.readString();
            totalScore = in.readString();
            updatedTime = in.readString();
            // Images sit after the strings and before the check items, matching the writer.
            images = in.createStringArrayList();
            // readList decodes each element from the type tag that writeList stored, using this
            // class loader to locate CheckItemListBean, and appends the items to the list already
            // present.
            in.readList(checkItemList,CheckItemListBean.class.getClassLoader());
        }



        /**
         * Returns the live list; adding to it changes this record and what the next writeToParcel
         * emits.
         */
        public List<CheckItemListBean> getCheckItemList() {
            return checkItemList;
        }

        public String getCheckTargetId() {
            return checkTargetId;
        }

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public String getCheckTargetType() {
            return checkTargetType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        /**
         * If a null list was written, this returns null after unparcelling despite the field
         * initializer.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Kept as text; nothing in this class turns it into a boolean.
         */
        public String getIsNeedRectification() {
            return isNeedRectification;
        }

        public String getPosition() {
            return position;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public String getQuestionIds() {
            return questionIds;
        }

        public String getRecheckUserName() {
            return recheckUserName;
        }

        public String getRecheckUserOpenId() {
            return recheckUserOpenId;
        }

        public String getRectNum() {
            return rectNum;
        }

        public String getRectificationId() {
            return rectificationId;
        }

        public String getRectificationType() {
            return rectificationType;
        }

        public String getRectificationUserName() {
            return rectificationUserName;
        }

        public String getRectificationUserOpenId() {
            return rectificationUserOpenId;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Kept as text; no numeric parsing happens here.
         */
        public String getTotalScore() {
            return totalScore;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        /**
         * Keeps the caller's list, not a copy.
         */
        public void setCheckItemList(List<CheckItemListBean> checkItemList) {
            this.checkItemList = checkItemList;
        }

        public void setCheckTargetId(String checkTargetId) {
            this.checkTargetId = checkTargetId;
        }

        public void setCheckTargetName(String checkTargetName) {
            this.checkTargetName = checkTargetName;
        }

        public void setCheckTargetType(String checkTargetType) {
            this.checkTargetType = checkTargetType;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keeps the caller's list; its contents are read only when writeToParcel runs.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setIsNeedRectification(String isNeedRectification) {
            this.isNeedRectification = isNeedRectification;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQualityStatus(String qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public void setQuestionIds(String questionIds) {
            this.questionIds = questionIds;
        }

        public void setRecheckUserName(String recheckUserName) {
            this.recheckUserName = recheckUserName;
        }

        public void setRecheckUserOpenId(String recheckUserOpenId) {
            this.recheckUserOpenId = recheckUserOpenId;
        }

        public void setRectNum(String rectNum) {
            this.rectNum = rectNum;
        }

        public void setRectificationId(String rectificationId) {
            this.rectificationId = rectificationId;
        }

        public void setRectificationType(String rectificationType) {
            this.rectificationType = rectificationType;
        }

        public void setRectificationUserName(String rectificationUserName) {
            this.rectificationUserName = rectificationUserName;
        }

        public void setRectificationUserOpenId(String rectificationUserOpenId) {
            this.rectificationUserOpenId = rectificationUserOpenId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order defines the layout the Parcel constructor reads; change both methods
         * together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(checkTargetId);
            dest.writeString(checkTargetName);
            dest.writeString(checkTargetType);
            dest.writeString(createdTime);
            dest.writeString(endTime);
            dest.writeString(id);
            dest.writeString(isNeedRectification);
            dest.writeString(position);
            dest.writeString(qualityStatus);
            dest.writeString(questionDes);
            dest.writeString(questionIds);
            dest.writeString(recheckUserName);
            dest.writeString(recheckUserOpenId);
            dest.writeString(rectNum);
            dest.writeString(rectificationId);
            dest.writeString(rectificationType);
            dest.writeString(rectificationUserName);
            dest.writeString(rectificationUserOpenId);
            dest.writeString(startTime);
            dest.writeString(totalScore);
            dest.writeString(updatedTime);
            // writeStringList stores a count and then each string; a null list is written as a
            // count of -1 and comes back as null.
            dest.writeStringList(images);
            // writeList tags each item with its kind; CheckItemListBean is Parcelable, so each
            // item is written with its class name and then through its own writeToParcel.
            dest.writeList(checkItemList);
        }
        /**
         * The outer class passes this to createTypedArrayList to rebuild each record.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        /**
         * One check item inside a record. Its five strings are parcelled in declaration order, and
         * readParcelable finds its CREATOR through the class loader passed to readList.
         */
        public static class CheckItemListBean implements Parcelable {

            public String checkName;
            public String createdTime;
            public String points;
            public String qualityItemCheckItemId;
            public String qualityStatus;


            /**
             * Reads the five strings in exactly the order writeToParcel writes them.
             */
            public CheckItemListBean(Parcel in) {
                checkName = in.readString();
                createdTime = in.readString();
                points = in.readString();
                qualityItemCheckItemId = in.readString();
                qualityStatus = in.readString();
            }

            public static final Creator<CheckItemListBean> CREATOR = new Creator<CheckItemListBean>() {
                @Override
                public CheckItemListBean createFromParcel(Parcel in) {
                    return new CheckItemListBean(in);
                }

                @Override
                public CheckItemListBean[] newArray(int size) {
                    return new CheckItemListBean[size];
                }
            };

            public String getCheckName() {
                return checkName;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            /**
             * Points are held as text and are not parsed here.
             */
            public String getPoints() {
                return points;
            }

            public String getQualityItemCheckItemId() {
                return qualityItemCheckItemId;
            }

            public String getQualityStatus() {
                return qualityStatus;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public void setQualityItemCheckItemId(String qualityItemCheckItemId) {
                this.qualityItemCheckItemId = qualityItemCheckItemId;
            }

            public void setQualityStatus(String qualityStatus) {
                this.qualityStatus = qualityStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay in step with the Parcel constructor above; appending a write here means
             * appending the matching read there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(checkName);
                dest.writeString(createdTime);
                dest.writeString(points);
                dest.writeString(qualityItemCheckItemId);
                dest.writeString(qualityStatus);
            }
        }

    }
}
