/*
 * Background step for data-page replies: it waits on the dialog's latch until the greeting is
 * spoken, then posts UiOpenTask to the UI thread with its keyword index.
 */
package com.meltavel.sc.homecomponent.dialog;

import com.facebook.react.bridge.UiThreadUtil;

class DataOpenTask implements Runnable{

    final AIDialog dialog;
    final int index;

    public DataOpenTask(AIDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            dialog.latch.await();
            UiThreadUtil.runOnUiThread(new UiOpenTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
