// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview) listener.OnDateSetListener, written from the app's callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
