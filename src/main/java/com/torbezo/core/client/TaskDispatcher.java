/*
 * Runs queued Tasks one at a time on its own thread. Main-thread callers add tasks. run takes each
 * task, performs it with retries and, if it was not cancelled, posts the response to the task's
 * listener and the dispatcher listener on the main thread. quit sets quitting and interrupts the
 * thread, which ends the loop at take.
 */
package com.torbezo.core.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class TaskDispatcher extends Thread {
    public static final String TAG = TaskDispatcher.class.getSimpleName();
    public volatile boolean quitting = false;

    public BlockingDeque<Task> queue;

    public final Context context;

    public TaskDispatcherListener listener;

    public volatile Task currentTask;

    public TaskDispatcher(Context mContext) {
        context = mContext;
        checkMainThread();
        queue = new LinkedBlockingDeque<>();
    }

    public boolean add(Task task) {
        checkMainThread();
        return queue.add(task);
    }

    /**
     * Rejects the task when the running task or any queued task has the same class as the new task
     * or a superclass of it.
     */
    public boolean addIfNotExist(Task task) {
        checkMainThread();
        if (currentTask != null && currentTask.getClass().isInstance(task)) {
            return false;
        }

        for (Task t : queue) {
            if (t.getClass().isInstance(task)) {
                return false;
            }
        }
        return add(task);
    }

    public boolean isExistTask(Class<?> taskClazz) {
        checkMainThread();
        if (currentTask != null && taskClazz.isInstance(currentTask)) {
            return true;
        }

        for (Task t : queue) {
            if (taskClazz.isInstance(t)) {
                return true;
            }
        }

        return false;
    }

    public void quit() {
        checkMainThread();
        quitting = true;
        interrupt();
    }

    public void setTaskDispatcherListener(TaskDispatcherListener listener) {
        checkMainThread();
        this.listener = listener;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // An interrupt without quitting, such as one from cancelAll, is swallowed here and
                // the loop waits again.
                currentTask = queue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (quitting) {
                    return;
                } else {
                    continue;
                }
            }
            Log.i(TAG,"start perform task.");
            long start = System.currentTimeMillis();
            if(!currentTask.isCancel()){
                Task.Response response = performWithRetry(currentTask);
                // Checked again because cancelAll may have cancelled the task while it ran. A
                // cancelled task's result is dropped.
                if(!currentTask.isCancel()){
                    currentTask.deliver(response);
                    notifyAnyTaskDone(currentTask, response);
                }
            }
            Log.i(TAG,"spended time:" + String.valueOf(System.currentTimeMillis()-start));
            currentTask = null;
        }
    }

    public final Task.Response performWithRetry(Task task) {
        Task.Response response = task.perform();
        // While the task reports failure and canRetry allows it, this pauses 200 ms and recurses
        // once per retry. With retryCount 2 and constant failure, perform runs three times.
        if (response.isSuc == false && task.canRetry()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (quitting) {
                    // Sets the interrupt flag again so that the next take in run throws and the
                    // loop returns.
                    Thread.currentThread().interrupt();
                    return response;
                }
            }

            // An interrupt without quitting falls through to this check, so a task cancelled in
            // the meantime is not run again.
            if(task.isCancel()){
                return response;
            }

            return performWithRetry(task);
        }

        return response;
    }

    public final void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("please call on the main thread");
        }
    }

    public final void notifyAnyTaskDone(final Task task, final Task.Response response) {

        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnyTaskDone(task, response);
                }
            }
        });
    }

    /**
     * Does not check for the main thread. It blocks its caller until a matching current task
     * reports isEnd.
     */
    public void cancelAll(String tag) {
        for(Task task : queue){
            if(tag.equals(task.getTag())){
                queue.remove(task);
            }
        }

        final Task task = currentTask;
        if(task != null){
            if(tag.equals(task.getTag())){
                try{
                    task.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Lets the retry sleep, or a wait inside the task, end early on the dispatcher
                // thread.
                this.interrupt();
                // Polls every 20 ms until the task's perform has returned.
                while (!task.isEnd()){
                    Log.i(TAG,"waiting end");
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface TaskDispatcherListener {
        void onAnyTaskDone(Task task, Task.Response response);
    }

}
