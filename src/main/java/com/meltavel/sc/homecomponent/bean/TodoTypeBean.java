/*
 * Mutable row model pairing a menu name with an integer count; number reads 0 until setNumber is
 * called.
 */
package com.meltavel.sc.homecomponent.bean;

/**
 * One row of the todo-type list: the menu name it was handed and the count the list fetches for
 * it.
 */
public class TodoTypeBean {

    private String menuName;
    private int number;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
