/*
 * Holds a department tree reply: a list of top-level departments plus an area id. Each DataBean
 * carries its own users and two lists of child entries, SecondItemsBean and SubDepartmentListBean.
 * Those two child types have identical fields but are separate classes, so moving an entry from
 * one list to the other means copying it field by field. Each child entry holds its own users as
 * SecondItemsBean.UserAccountItemsBean. That is a different class from
 * DataBean.UserAccountItemsBean even though both share the simple name, so user lists from the two
 * levels cannot be assigned to each other. The open and people flags have setters and default to
 * false.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class ProjectDepartmentListRsp extends BaseCommonBean {

    /**
     * These are the top-level departments. The field is null, not empty, when nothing sets it.
     */
    public List<DataBean> data;
    /**
     * The area id is a top-level String beside the department list and is not copied into any
     * DataBean.
     */
    public String areaId;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * This is one top-level department. It holds the department name, two child lists of different
     * element types, its direct users and an open flag.
     */
    public static class DataBean {
        public String departmentName;
        /**
         * The element type is SecondItemsBean, and the field is declared as ArrayList rather than
         * List. The setter therefore only accepts an ArrayList, so callers holding another List
         * must wrap it first.
         */
        public ArrayList<SecondItemsBean> list;
        /**
         * These elements are SubDepartmentListBean, with the same fields as the entries in list
         * but a different type. Unlike list, the declared type here is List, so any List
         * implementation can be set.
         */
        public List<SubDepartmentListBean> subDepartmentList;
        /**
         * Inside DataBean the simple name UserAccountItemsBean resolves to
         * DataBean.UserAccountItemsBean, the version with the extra people field. The entries here
         * are therefore not the type used by SecondItemsBean.
         */
        public ArrayList<UserAccountItemsBean> userAccountItems;
        /**
         * This is a primitive flag with a setter, false unless the reply or client code sets it.
         */
        public boolean open;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public ArrayList<SecondItemsBean> getList() {
            return list;
        }

        public void setList(ArrayList<SecondItemsBean> list) {
            this.list = list;
        }

        public List<SubDepartmentListBean> getSubDepartmentList() {
            return subDepartmentList;
        }

        public void setSubDepartmentList(List<SubDepartmentListBean> subDepartmentList) {
            this.subDepartmentList = subDepartmentList;
        }

        public ArrayList<UserAccountItemsBean> getUserAccountItems() {
            return userAccountItems;
        }

        public void setUserAccountItems(ArrayList<UserAccountItemsBean> userAccountItems) {
            this.userAccountItems = userAccountItems;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * This is one child entry of a department. It mixes department fields (departmentName, its
         * own users) with person fields (name, phone, headUrl, postPosition, userOpenId), and the
         * people flag sits beside them.
         */
        public static class SecondItemsBean {
            public String departmentName;
            public String headUrl;
            public String id;
            public String name;
            public String phone;
            /**
             * These are post names as a list of Strings. The list is held as set, with no copy.
             */
            public List<String> postPosition;
            /**
             * This is spelled with the full nested path so that it names the user type declared
             * inside SecondItemsBean, which has no people field. It does not name the DataBean
             * one.
             */
            public ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> userAccountItems;
            public String userOpenId;
            /**
             * The open flag defaults to false. Each entry keeps its own value, independent of the
             * parent DataBean.open.
             */
            public boolean open;
            /**
             * This primitive flag defaults to false and has a setter. Nothing in this class ties
             * it to which person or department fields are filled.
             */
            public boolean people;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<String> getPostPosition() {
                return postPosition;
            }

            public void setPostPosition(List<String> postPosition) {
                this.postPosition = postPosition;
            }

            public ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> getUserAccountItems() {
                return userAccountItems;
            }

            public void setUserAccountItems(ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> userAccountItems) {
                this.userAccountItems = userAccountItems;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public boolean isPeople() {
                return people;
            }

            public void setPeople(boolean people) {
                this.people = people;
            }

            /**
             * This user type is nested in SecondItemsBean and is used by both SecondItemsBean and
             * SubDepartmentListBean. It has the same fields as DataBean.UserAccountItemsBean minus
             * people, but the two are unrelated types with no shared parent.
             */
            public static class UserAccountItemsBean {
                public String headUrl;
                public String id;
                public String name;
                public String phone;
                public List<String> postPosition;
                public String userOpenId;

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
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

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public List<String> getPostPosition() {
                    return postPosition;
                }

                public void setPostPosition(List<String> postPosition) {
                    this.postPosition = postPosition;
                }

                public String getUserOpenId() {
                    return userOpenId;
                }

                public void setUserOpenId(String userOpenId) {
                    this.userOpenId = userOpenId;
                }

            }

        }

        /**
         * This has the same eleven fields and accessors as SecondItemsBean but is a separate
         * class, so an instance of one cannot be stored in the other's list.
         */
        public static class SubDepartmentListBean {
            public String departmentName;
            public String headUrl;
            public String id;
            public String name;
            public String phone;
            public List<String> postPosition;
            /**
             * This reuses SecondItemsBean's nested user type through the full path, not
             * DataBean.UserAccountItemsBean.
             */
            public ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> userAccountItems;
            public String userOpenId;
            public boolean open;
            /**
             * The flag defaults to false, like open. It is kept separately from the flags of any
             * SecondItemsBean with matching data.
             */
            public boolean people;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<String> getPostPosition() {
                return postPosition;
            }

            public void setPostPosition(List<String> postPosition) {
                this.postPosition = postPosition;
            }

            public ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> getUserAccountItems() {
                return userAccountItems;
            }

            public void setUserAccountItems(ArrayList<DataBean.SecondItemsBean.UserAccountItemsBean> userAccountItems) {
                this.userAccountItems = userAccountItems;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public boolean isPeople() {
                return people;
            }

            public void setPeople(boolean people) {
                this.people = people;
            }

        }

        /**
         * This user type is used only by DataBean.userAccountItems. Its people field is public
         * with no getter or setter, so it is read and written directly.
         */
        public static class UserAccountItemsBean {
            public String headUrl;
            public String id;
            public String name;
            public String phone;
            /**
             * The list is held by reference with no copy. It is null when the reply omits it.
             */
            public List<String> postPosition;
            public String userOpenId;
            /** Carried over to SecondItemsBean.people when the chooser merges users and sub-departments. */
            public boolean people;

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<String> getPostPosition() {
                return postPosition;
            }

            public void setPostPosition(List<String> postPosition) {
                this.postPosition = postPosition;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
            }

        }

    }
}
