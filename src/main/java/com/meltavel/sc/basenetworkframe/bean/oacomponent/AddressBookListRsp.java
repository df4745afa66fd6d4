/*
 * Models the address book as a list of departments. Each department holds its direct people in
 * books and its sub-departments in subDeptList. A flat, displayable list of SecondItemsBean is
 * built on the client from those two lists. SecondItemsBean can hold either a person or a
 * sub-department, and its people flag tells which. The open flags keep expand or collapse state
 * next to the data, so the same objects are reused across redraws. Four classes named BooksBean or
 * SubDeptListBean carry people, so take care over which one a list uses.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 通讯录--响应 (GET business-authentication/api/user-post/addressBook)
 */
public class AddressBookListRsp extends BaseCommonBean {
    /**
     * data has a getter but no setter, so it is filled only through the public field.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One department of the address book; list is built on the client from books and subDeptList.
     */
    public static class DataBean {
        public String departmentName;
        /**
         * These are DataBean.BooksBean objects, a type separate from SecondItemsBean.BooksBean.
         * Turning a direct person into a SecondItemsBean therefore means copying accountId,
         * realName, phone, headUrl and postNames one by one.
         */
        public List<BooksBean> books;
        /**
         * Each entry's books list is already typed as SecondItemsBean.BooksBean. A
         * sub-department's people can therefore be handed to SecondItemsBean.setBooks once wrapped
         * in an ArrayList.
         */
        public List<SubDeptListBean> subDeptList;
        /**
         * This is declared as ArrayList rather than List, so setList needs an ArrayList, and
         * anything stored here must be one. It is null until the client builds it.
         */
        public ArrayList<SecondItemsBean> list;
        /**
         * Defaults to false, so every department starts collapsed until setOpen(true) is called.
         */
        public boolean open;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        public List<SubDeptListBean> getSubDeptList() {
            return subDeptList;
        }

        /**
         * Returns the same list object rather than a copy, so changes made through it are seen by
         * anyone else holding this DataBean.
         */
        public ArrayList<SecondItemsBean> getList() {
            return list;
        }

        public void setList(ArrayList<SecondItemsBean> list) {
            this.list = list;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * A person directly in the department.
         */
        public static class BooksBean {
            public String accountId;
            public String realName;
            public String phone;
            public String headUrl;
            public List<String> postNames;

            public String getAccountId() {
                return accountId;
            }

            public String getRealName() {
                return realName;
            }

            public String getPhone() {
                return phone;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public List<String> getPostNames() {
                return postNames;
            }
        }

        /**
         * A sub-department with its people.
         */
        public static class SubDeptListBean {
            public String departmentName;
            /**
             * The simple name BooksBean inside SecondItemsBean refers to SecondItemsBean's own
             * nested class. This list and SecondItemsBean.books therefore share one element type.
             */
            public List<SecondItemsBean.BooksBean> books;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public List<SecondItemsBean.BooksBean> getBooks() {
                return books;
            }

            public void setBooks(List<SecondItemsBean.BooksBean> books) {
                this.books = books;
            }
        }

        /**
         * Second level of the book: a person (people true, from books) or a sub-department (from subDeptList), filled by the same JSON names.
         */
        public static class SecondItemsBean {
            /**
             * accountId through postNames are filled only when the item stands for a person.
             * departmentName and books are filled only when it stands for a sub-department.
             */
            public String accountId;
            public String realName;
            public String phone;
            public String headUrl;
            public List<String> postNames;
            public String departmentName;
            /**
             * Inside SecondItemsBean, BooksBean means SecondItemsBean.BooksBean, not
             * DataBean.BooksBean.
             */
            public ArrayList<BooksBean> books;
            /**
             * Expand state for a sub-department item. It defaults to false, meaning collapsed.
             */
            public boolean open;
            /**
             * Defaults to false, so an item counts as a sub-department unless setPeople(true) is
             * called when it is built from a person.
             */
            public boolean people;

            public String getAccountId() {
                return accountId;
            }

            public String getRealName() {
                return realName;
            }

            public String getPhone() {
                return phone;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public List<String> getPostNames() {
                return postNames;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public ArrayList<BooksBean> getBooks() {
                return books;
            }

            public void setBooks(ArrayList<BooksBean> books) {
                this.books = books;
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

            public static class BooksBean {
                public String accountId;
                public String realName;
                public String phone;
                public String headUrl;
                public List<String> postNames;

                public String getAccountId() {
                    return accountId;
                }

                public String getRealName() {
                    return realName;
                }

                public String getPhone() {
                    return phone;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public List<String> getPostNames() {
                    return postNames;
                }
            }
        }
    }
}
