/*
 * Callback reporting a selected room's address text with an int value.
 */
package com.meltavel.sc.charge.dialog;

public interface OnAddressSelectedListener {
    void onRoomsSelected(String address, int selectedInfo);
}
