/*
 * A dialog action that does nothing, so confirming only closes the dialog. The constructor
 * argument is accepted but not stored.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;

public class NoOpCallback implements ShowAlertDialog.CallInterface {
    public NoOpCallback(final LocateThenDistanceCallback cb) {
    }

    @Override
    public void execute() {

    }
}
