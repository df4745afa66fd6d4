/*
 * Runs on the UI thread and opens the data page whose URL and title share the carrying task's
 * index.
 */
package com.meltavel.sc.homecomponent.dialog;

class UiOpenTask implements Runnable{

    private final DataOpenTask task;

    public UiOpenTask(DataOpenTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.openDetailPage(task.dialog.localUrls[task.index], task.dialog.localNames[task.index]);
    }
}
