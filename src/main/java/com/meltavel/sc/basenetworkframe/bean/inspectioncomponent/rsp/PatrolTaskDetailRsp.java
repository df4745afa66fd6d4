/*
 * Maps the detail of one patrol task. data holds the task header (status, type, start and end
 * times, plan cycle, counts, post and user names) and items, one ItemsBean per task item, each
 * with its own list of Items check entries. Only ItemsBean and Items implement Parcelable, so a
 * single item can be passed between Android components while the header cannot. Header counts and
 * times are strings, whereas the task id is an int and an item's completeTime a long.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class PatrolTaskDetailRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String areaId;
        private String communityId;
        /**
         * Kept as a string, like totalItemCount, so progress such as 3 of 10 needs both parsed to
         * numbers first.
         */
        private String completedItemCount;
        private String endTime;
        /**
         * An int, unlike the string ids elsewhere; 0 when the reply lacks it.
         */
        private int id;
        private List<DataBean.ItemsBean> items;
        private String name;
        private String planCycle;
        private String postName;
        private String professionalTypeName;
        private String reason;
        private String scanEnable;
        /**
         * A string rather than a boolean; its values are not interpreted here.
         */
        private String startTime;
        private String taskStatus;
        private String taskType;
        private String totalItemCount;
        private String userName;

        public String getAreaId() {
            return areaId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCompletedItemCount() {
            return completedItemCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public String getPlanCycle() {
            return planCycle;
        }

        public String getPostName() {
            return postName;
        }

        public String getProfessionalTypeName() {
            return professionalTypeName;
        }

        public String getReason() {
            return reason;
        }

        public String getScanEnable() {
            return scanEnable;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTotalItemCount() {
            return totalItemCount;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * One task item, parcelled field by field in declaration order, with completeTime as a
         * long, images as a string list and items as a typed list of Items.
         */
        public static class ItemsBean implements Parcelable {
            private String address;
            private String completeName;
            private String completePhone;
            /**
             * A primitive long, so it is 0 when absent; it is parcelled with writeLong and
             * readLong.
             */
            private long completeTime;
            private String deviceCategoryName;
            private String deviceName;
            private String deviceSerialNumber;
            private String deviceUserName;
            private String deviceUserPhone;
            /**
             * haveOrder and normal are strings taken as sent, not booleans.
             */
            private String haveOrder;
            private String icon;
            private String id;
            private List<String> images;
            private List<DataBean.ItemsBean.Items> items;
            private String normal;
            private String patrolTaskItemType;

            /**
             * Needed because the Parcel constructor removes Java's implicit no-argument
             * constructor.
             */
            public ItemsBean() {
            }

            /**
             * The reads must mirror writeToParcel in order and type. If, for example,
             * completePhone and completeTime swapped places in only one method, a long would be
             * read from string data and every later field would be misread.
             */
            protected ItemsBean(Parcel in) {
                address = in.readString();
                completeName = in.readString();
                completePhone = in.readString();
                completeTime = in.readLong();
                deviceCategoryName = in.readString();
                deviceName = in.readString();
                deviceSerialNumber = in.readString();
                deviceUserName = in.readString();
                deviceUserPhone = in.readString();
                haveOrder = in.readString();
                icon = in.readString();
                id = in.readString();
                // An images or items list written as null comes back null here rather than empty.
                images = in.createStringArrayList();
                items = in.createTypedArrayList(DataBean.ItemsBean.Items.CREATOR);
                normal = in.readString();
                patrolTaskItemType = in.readString();
            }

            /**
             * flags is not used. Each field written here needs a read at the same position in the
             * Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(address);
                dest.writeString(completeName);
                dest.writeString(completePhone);
                dest.writeLong(completeTime);
                dest.writeString(deviceCategoryName);
                dest.writeString(deviceName);
                dest.writeString(deviceSerialNumber);
                dest.writeString(deviceUserName);
                dest.writeString(deviceUserPhone);
                dest.writeString(haveOrder);
                dest.writeString(icon);
                dest.writeString(id);
                dest.writeStringList(images);
                // Each Items entry is written through its own writeToParcel, so Items must stay
                // Parcelable with a matching CREATOR.
                dest.writeTypedList(items);
                dest.writeString(normal);
                dest.writeString(patrolTaskItemType);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * When Android rebuilds an item from a Parcel, it looks up this public static field
             * named CREATOR by reflection; renaming it breaks unparcelling.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };


            public String getAddress() {
                return address;
            }

            public String getCompleteName() {
                return completeName;
            }

            public String getCompletePhone() {
                return completePhone;
            }

            public long getCompleteTime() {
                return completeTime;
            }

            public String getDeviceCategoryName() {
                return deviceCategoryName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceSerialNumber() {
                return deviceSerialNumber;
            }

            public String getDeviceUserName() {
                return deviceUserName;
            }

            public String getDeviceUserPhone() {
                return deviceUserPhone;
            }

            public String getHaveOrder() {
                return haveOrder;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public List<String> getImages() {
                return images;
            }

            /**
             * Returns the item's own list, not a copy, so editing it changes this item.
             */
            public List<DataBean.ItemsBean.Items> getItems() {
                return items;
            }

            public String getNormal() {
                return normal;
            }

            public String getPatrolTaskItemType() {
                return patrolTaskItemType;
            }

            /**
             * One check entry of a task item: name, type and value, all strings parcelled in that
             * order and read-only after parsing.
             */
            public static class Items implements Parcelable {
                private String patrolItemName;
                private String patrolItemType;
                private String value;

                public Items() {
                }

                protected Items(Parcel in) {
                    patrolItemName = in.readString();
                    patrolItemType = in.readString();
                    value = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(patrolItemName);
                    dest.writeString(patrolItemType);
                    dest.writeString(value);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by ItemsBean's Parcel constructor through createTypedArrayList to rebuild
                 * its items list.
                 */
                public static final Creator<Items> CREATOR = new Creator<Items>() {
                    @Override
                    public Items createFromParcel(Parcel in) {
                        return new Items(in);
                    }

                    @Override
                    public Items[] newArray(int size) {
                        return new Items[size];
                    }
                };


                public String getPatrolItemName() {
                    return patrolItemName;
                }

                public String getPatrolItemType() {
                    return patrolItemType;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
