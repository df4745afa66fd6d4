/*
 * Holds the user's menu and page lists; only MenuListBean carries fields, read through getters,
 * while PageListBean and ChildrenBean declare none.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import java.util.ArrayList;

/**
 * The user's menus and pages, as the presenters collect them.
 */
public class UserPermissionEntity {

    /**
     * Declared as ArrayList rather than List, so a setter call needs that concrete type; the
     * getter returns this same list.
     */
    public ArrayList<MenuListBean> menuList;
    public ArrayList<PageListBean> pageList;

    public ArrayList<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public ArrayList<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<PageListBean> pageList) {
        this.pageList = pageList;
    }

    public static class MenuListBean {
        /**
         * "HomeFirst", "Empty", ...: where the menu shows on the old home.
         */
        public String appHomePositionType;
        public String icon;
        public String menuName;
        public String uri;

        public String getAppHomePositionType() {
            return appHomePositionType;
        }

        public String getIcon() {
            return icon;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getUri() {
            return uri;
        }

        public static class ChildrenBean {
        }
    }

    /**
     * Has no fields, so an entry of pageList carries nothing beyond its place in the list.
     */
    public static class PageListBean {
    }
}
