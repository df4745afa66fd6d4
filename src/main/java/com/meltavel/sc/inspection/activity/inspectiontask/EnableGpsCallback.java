/*
 * Confirming the GPS prompt opens the system location-source settings screen. The screen is
 * started for a result, so the handler's activity gets request code 2183 back when the user
 * returns.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Intent;
import android.provider.Settings;

import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class EnableGpsCallback implements ShowAlertDialog.CallInterface {
    public final TaskItemClickHandler handler;

    public EnableGpsCallback(TaskItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        handler.activity.startActivityForResult(intent, 2183);
    }
}
