/*
 * Holds a reply shaped as a three-level tree. Each DataBean in data has an area name, an id and a
 * floorList, and each FloorListBean has a floor name, an id and a layerList. Each LayerListBean
 * ends the tree with an id and a name. A caller walks the tree from the top down:
 * data.get(0).floorList.get(1).layerList, for instance, gives the layers of the second floor of
 * the first area.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessProjectListRsp extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String areaName;
        /**
         * May be null when not set, so a walk over the tree needs a null check at each list level
         * before it indexes or loops.
         */
        public List<FloorListBean> floorList;
        public String id;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<FloorListBean> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<FloorListBean> floorList) {
            this.floorList = floorList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class FloorListBean {
            public String floorName;
            /**
             * Each level keeps its own ids; this code does not tie together the same id text found
             * at two levels.
             */
            public String id;
            public List<LayerListBean> layerList;

            public String getFloorName() {
                return floorName;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<LayerListBean> getLayerList() {
                return layerList;
            }

            public void setLayerList(List<LayerListBean> layerList) {
                this.layerList = layerList;
            }

            /**
             * Leaf of the tree, with no further list below it.
             */
            public static class LayerListBean {
                public String id;
                public String name;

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
}
