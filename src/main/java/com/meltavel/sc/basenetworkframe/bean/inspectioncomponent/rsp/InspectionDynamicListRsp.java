/*
 * Maps a feed of inspection posts. The reply's listData holds ListDataBean posts, each carrying
 * its area, task, creator, photo URLs, image records (ImageUrlsBean), likes (LikesListBean) and
 * comments grouped as a list of lists of CommentListBean. The four item classes implement
 * Parcelable so a post can be passed between Android components. Each one writes its fields in a
 * fixed order in writeToParcel, and its Parcel constructor reads them back in exactly that order.
 * The reply class itself is not Parcelable. Setters exist only for the fields the client may
 * change after parsing: heart state, heartName, position, temporaryComment and the likes, comments
 * and image lists.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

public class InspectionDynamicListRsp extends BaseCommonBean {
    /**
     * No setter; it is null when the reply has no listData.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean implements Parcelable {
        private String areaId;
        private String areaName;
        /**
         * The outer list holds groups and each inner list the comments of one group. Over a Parcel
         * it travels as a group count followed by each group as a typed list.
         */
        private List<List<ListDataBean.CommentListBean>> commentList;
        private String creatorHeadUrl;
        private String creatorName;
        private String heartName;
        private String id;
        private List<ListDataBean.ImageUrlsBean> imageUrls;
        private List<ListDataBean.LikesListBean> likesList;
        private List<String> photoList;
        /**
         * A primitive int with a setter; it reads 0 when absent and is parcelled like the other
         * fields.
         */
        private int position;
        private String taskId;
        private String taskName;
        private String taskType;
        private String temporaryComment;
        /**
         * A primitive long, so it is 0 when the reply omits it; it crosses the Parcel through
         * writeLong and readLong.
         */
        private long updateTime;
        /**
         * Carried over a Parcel as one byte, 1 for true and 0 for false.
         */
        private boolean heart;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one is written out for code that creates an empty post.
         */
        public ListDataBean() {
        }

        /**
         * Rebuilds a post from a Parcel written by writeToParcel. Every read must match the order
         * and type of the writes; if a field is added, dropped or moved in only one of the two
         * methods, every later field is read from the wrong place.
         */
        protected ListDataBean(Parcel in) {
            areaId = in.readString();
            areaName = in.readString();
            // A count of -1 marks a null commentList, which then stays null, while 0 yields an
            // empty list. For example, two groups holding 3 and 0 comments arrive as 2, then a
            // typed list of 3, then a typed list of 0, giving a list of two groups.
            int commentListSize = in.readInt();
            if (commentListSize >= 0) {
                commentList = new ArrayList<>();
                for (int i = 0; i < commentListSize; i++) {
                    // createTypedArrayList returns null for a group that was written as null, so a
                    // null group survives as a null element.
                    commentList.add(in.createTypedArrayList(ListDataBean.CommentListBean.CREATOR));
                }
            }
            creatorHeadUrl = in.readString();
            creatorName = in.readString();
            heartName = in.readString();
            id = in.readString();
            // Lists written as null by writeTypedList or writeStringList come back null here, not
            // empty.
            imageUrls = in.createTypedArrayList(ListDataBean.ImageUrlsBean.CREATOR);
            likesList = in.createTypedArrayList(ListDataBean.LikesListBean.CREATOR);
            photoList = in.createStringArrayList();
            position = in.readInt();
            taskId = in.readString();
            taskName = in.readString();
            taskType = in.readString();
            temporaryComment = in.readString();
            updateTime = in.readLong();
            // Any nonzero byte reads as true, which matches the 1 written for true.
            heart = in.readByte() != 0;
        }

        /**
         * flags is not used, and nested lists go through writeTypedList. A new field needs a write
         * here and a read at the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaId);
            dest.writeString(areaName);
            // Writing -1 for null lets the reader tell a null list apart from an empty one; one
            // typed list per group follows.
            dest.writeInt(commentList == null ? -1 : commentList.size());
            if (commentList != null) {
                for (List<ListDataBean.CommentListBean> group : commentList) {
                    dest.writeTypedList(group);
                }
            }
            dest.writeString(creatorHeadUrl);
            dest.writeString(creatorName);
            dest.writeString(heartName);
            dest.writeString(id);
            dest.writeTypedList(imageUrls);
            dest.writeTypedList(likesList);
            dest.writeStringList(photoList);
            dest.writeInt(position);
            dest.writeString(taskId);
            dest.writeString(taskName);
            dest.writeString(taskType);
            dest.writeString(temporaryComment);
            dest.writeLong(updateTime);
            // The boolean is written as a byte so the constructor can read it back with readByte.
            dest.writeByte((byte) (heart ? 1 : 0));
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * When Android rebuilds a post from a Parcel, it looks up this public static field named
         * CREATOR by reflection. Renaming it or making it non-public breaks unparcelling.
         */
        public static final Creator<ListDataBean> CREATOR = new Creator<ListDataBean>() {
            @Override
            public ListDataBean createFromParcel(Parcel in) {
                return new ListDataBean(in);
            }

            @Override
            public ListDataBean[] newArray(int size) {
                return new ListDataBean[size];
            }
        };


        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        /**
         * Returns the post's own list, not a copy, so changes made through it change the post.
         */
        public List<List<ListDataBean.CommentListBean>> getCommentList() {
            return commentList;
        }

        public String getCreatorHeadUrl() {
            return creatorHeadUrl;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getHeartName() {
            return heartName;
        }

        public void setHeartName(String heartName) {
            this.heartName = heartName;
        }

        public String getId() {
            return id;
        }

        public List<ListDataBean.ImageUrlsBean> getImageUrls() {
            return imageUrls;
        }

        public List<ListDataBean.LikesListBean> getLikesList() {
            return likesList;
        }

        public List<String> getPhotoList() {
            return photoList;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTemporaryComment() {
            return temporaryComment;
        }

        /**
         * The post keeps its own temporaryComment apart from the one on each comment, and both are
         * parcelled.
         */
        public void setTemporaryComment(String temporaryComment) {
            this.temporaryComment = temporaryComment;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isHeart() {
            return heart;
        }

        public void setHeart(boolean heart) {
            this.heart = heart;
        }

        /**
         * These setters replace a whole list at once, letting the client swap in updated images,
         * comments or likes without rebuilding the post.
         */
        public void setImageUrls(List<ListDataBean.ImageUrlsBean> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setCommentList(List<List<ListDataBean.CommentListBean>> commentList) {
            this.commentList = commentList;
        }

        public void setLikesList(List<ListDataBean.LikesListBean> likesList) {
            this.likesList = likesList;
        }

        /**
         * One like, holding the creator and a display name, parcelled as two strings in that
         * order.
         */
        public static class LikesListBean implements Parcelable {
            private String creator;
            private String likesName;

            /**
             * Kept alongside the Parcel constructor for the same reason as the post's no-argument
             * constructor.
             */
            public LikesListBean() {
            }

            /**
             * Reads creator then likesName, mirroring writeToParcel; the two must stay in step.
             */
            protected LikesListBean(Parcel in) {
                creator = in.readString();
                likesName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(creator);
                dest.writeString(likesName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the post's Parcel constructor through createTypedArrayList to rebuild
             * likesList.
             */
            public static final Creator<LikesListBean> CREATOR = new Creator<LikesListBean>() {
                @Override
                public LikesListBean createFromParcel(Parcel in) {
                    return new LikesListBean(in);
                }

                @Override
                public LikesListBean[] newArray(int size) {
                    return new LikesListBean[size];
                }
            };


            public String getCreator() {
                return creator;
            }

            public String getLikesName() {
                return likesName;
            }
        }

        /**
         * One comment within a group. Its seven strings are parcelled in field order, and
         * temporaryComment is the only one the client can set.
         */
        public static class CommentListBean implements Parcelable {
            private String content;
            private String dynamicId;
            private String groupStr;
            private String id;
            private String name;
            private String remark;
            private String temporaryComment;

            public CommentListBean() {
            }

            /**
             * The read order must match writeToParcel exactly; swapping two lines here silently
             * swaps two fields' values.
             */
            protected CommentListBean(Parcel in) {
                content = in.readString();
                dynamicId = in.readString();
                groupStr = in.readString();
                id = in.readString();
                name = in.readString();
                remark = in.readString();
                temporaryComment = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(dynamicId);
                dest.writeString(groupStr);
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(remark);
                dest.writeString(temporaryComment);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList once per group when the post's commentList is
             * rebuilt.
             */
            public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
                @Override
                public CommentListBean createFromParcel(Parcel in) {
                    return new CommentListBean(in);
                }

                @Override
                public CommentListBean[] newArray(int size) {
                    return new CommentListBean[size];
                }
            };


            public String getContent() {
                return content;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getGroupStr() {
                return groupStr;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getTemporaryComment() {
                return temporaryComment;
            }

            public void setTemporaryComment(String temporaryComment) {
                this.temporaryComment = temporaryComment;
            }
        }

        /**
         * One image record: its url plus the device, address, task item, order and user details,
         * all strings parcelled in declaration order. Only orderContent, orderTypeId,
         * orderTypeName and the order user's name, open id and phone have setters, so only those
         * can change after parsing.
         */
        public static class ImageUrlsBean implements Parcelable {
            private String addressName;
            private String deviceName;
            private String id;
            private String orderContent;
            private String orderTypeId;
            private String orderTypeName;
            private String orderUserName;
            private String orderUserOpenId;
            private String orderUserPhone;
            private String taskItemId;
            private String url;
            private String userName;
            private String userOpenId;
            private String userPhone;
            private String patrolTaskResult;

            public ImageUrlsBean() {
            }

            /**
             * patrolTaskResult is read last because it is written last. A new field must take the
             * same position in both this constructor and writeToParcel.
             */
            protected ImageUrlsBean(Parcel in) {
                addressName = in.readString();
                deviceName = in.readString();
                id = in.readString();
                orderContent = in.readString();
                orderTypeId = in.readString();
                orderTypeName = in.readString();
                orderUserName = in.readString();
                orderUserOpenId = in.readString();
                orderUserPhone = in.readString();
                taskItemId = in.readString();
                url = in.readString();
                userName = in.readString();
                userOpenId = in.readString();
                userPhone = in.readString();
                patrolTaskResult = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(addressName);
                dest.writeString(deviceName);
                dest.writeString(id);
                dest.writeString(orderContent);
                dest.writeString(orderTypeId);
                dest.writeString(orderTypeName);
                dest.writeString(orderUserName);
                dest.writeString(orderUserOpenId);
                dest.writeString(orderUserPhone);
                dest.writeString(taskItemId);
                dest.writeString(url);
                dest.writeString(userName);
                dest.writeString(userOpenId);
                dest.writeString(userPhone);
                dest.writeString(patrolTaskResult);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the post's Parcel constructor through createTypedArrayList to rebuild
             * imageUrls.
             */
            public static final Creator<ImageUrlsBean> CREATOR = new Creator<ImageUrlsBean>() {
                @Override
                public ImageUrlsBean createFromParcel(Parcel in) {
                    return new ImageUrlsBean(in);
                }

                @Override
                public ImageUrlsBean[] newArray(int size) {
                    return new ImageUrlsBean[size];
                }
            };


            public String getAddressName() {
                return addressName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getId() {
                return id;
            }

            public String getOrderContent() {
                return orderContent;
            }

            public void setOrderContent(String orderContent) {
                this.orderContent = orderContent;
            }

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public String getOrderUserName() {
                return orderUserName;
            }

            public String getOrderUserOpenId() {
                return orderUserOpenId;
            }

            public String getOrderUserPhone() {
                return orderUserPhone;
            }

            public String getTaskItemId() {
                return taskItemId;
            }

            public String getUrl() {
                return url;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getPatrolTaskResult() {
                return patrolTaskResult;
            }

            public void setOrderUserOpenId(String orderUserOpenId) {
                this.orderUserOpenId = orderUserOpenId;
            }

            public void setOrderUserName(String orderUserName) {
                this.orderUserName = orderUserName;
            }

            public void setOrderUserPhone(String orderUserPhone) {
                this.orderUserPhone = orderUserPhone;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }
        }
    }
}
