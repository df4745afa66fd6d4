// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview) data.Type, written from the app's callers.
package com.jzxiang.pickerview.data;

/** Which parts of a date the picker lets the user choose. */
public enum Type {
    YEAR_MONTH, YEAR
}
