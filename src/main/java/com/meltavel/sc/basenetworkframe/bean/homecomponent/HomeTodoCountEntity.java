/*
 * Holds two ints, data and number, readable through getters only; both are 0 until filled.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

public class HomeTodoCountEntity {
    private int data;
    private int number;

    public int getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }
}
