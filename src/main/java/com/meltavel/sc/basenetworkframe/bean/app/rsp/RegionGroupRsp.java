/*
 * Describes a region group answer as nested read-only beans. Under the shared response fields,
 * data is a list of DataBean, each with a type, counts, an object id and name, a direct item list,
 * and floor groups whose items use a separate RegionItemListBean type. All fields are private and
 * only RegionItemListBeanX has setters, so the rest can be filled only by reflection from the
 * answer. Items therefore appear at two levels, directly on DataBean and inside each
 * FloorGroupListBean, and code reading every item must walk both.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class RegionGroupRsp extends BaseCommonBean {
    /**
     * Null while unset; getData hands back the list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String controlRegionType;
        private int effectNum;
        /**
         * Each floor group repeats the objectName, effectNum and regionTotal fields of its parent
         * at floor level, with its own item list of a different element type.
         */
        private List<DataBean.FloorGroupListBean> floorGroupList;
        private String objectId;
        private String objectName;
        private List<DataBean.RegionItemListBeanX> regionItemList;
        private int regionTotal;

        public String getControlRegionType() {
            return controlRegionType;
        }

        public int getEffectNum() {
            return effectNum;
        }

        public List<DataBean.FloorGroupListBean> getFloorGroupList() {
            return floorGroupList;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getObjectName() {
            return objectName;
        }

        public List<DataBean.RegionItemListBeanX> getRegionItemList() {
            return regionItemList;
        }

        public int getRegionTotal() {
            return regionTotal;
        }

        public static class FloorGroupListBean {
            private String objectName;
            private List<DataBean.FloorGroupListBean.RegionItemListBean> regionItemList;
            private int effectNum;
            private int regionTotal;

            public String getObjectName() {
                return objectName;
            }

            public List<DataBean.FloorGroupListBean.RegionItemListBean> getRegionItemList() {
                return regionItemList;
            }

            public int getEffectNum() {
                return effectNum;
            }

            public int getRegionTotal() {
                return regionTotal;
            }

            /**
             * Has the same fields as RegionItemListBeanX but no setters and no inSelected flag, so
             * floor items cannot be marked selected in place.
             */
            public static class RegionItemListBean {
                private String bitIndex;
                private String controlRegionId;
                private String deviceNo;
                private int id;
                /**
                 * isEffect is a String, not a boolean, so a check of it compares text rather than
                 * testing a flag.
                 */
                private String isEffect;
                private String name;

                public String getBitIndex() {
                    return bitIndex;
                }

                public String getControlRegionId() {
                    return controlRegionId;
                }

                public String getDeviceNo() {
                    return deviceNo;
                }

                public int getId() {
                    return id;
                }

                public String getIsEffect() {
                    return isEffect;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Declares no members. Items of DataBean use RegionItemListBeanX, and floor items use
         * FloorGroupListBean.RegionItemListBean instead.
         */
        public static class RegionItemListBean {
        }

        /**
         * The one item type with setters and a local inSelected flag, which defaults to false. It
         * is also the element type of LocalReginGroupBean's item list.
         */
        public static class RegionItemListBeanX {
            private String bitIndex;
            private String controlRegionId;
            private String deviceNo;
            private int id;
            private String isEffect;
            private String name;
            private boolean inSelected;

            public String getBitIndex() {
                return bitIndex;
            }

            public String getControlRegionId() {
                return controlRegionId;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public int getId() {
                return id;
            }

            public String getIsEffect() {
                return isEffect;
            }

            public String getName() {
                return name;
            }

            public boolean isInSelected() {
                return inSelected;
            }

            public void setInSelected(boolean inSelected) {
                this.inSelected = inSelected;
            }

            /**
             * deviceNo has a getter but no setter here, unlike the other fields.
             */
            public void setBitIndex(String bitIndex) {
                this.bitIndex = bitIndex;
            }

            public void setControlRegionId(String controlRegionId) {
                this.controlRegionId = controlRegionId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsEffect(String isEffect) {
                this.isEffect = isEffect;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
