/*
 * Base unit of work for TaskDispatcher. perform runs on the dispatcher thread, canRetry limits
 * reruns, and deliver posts the result to the listener on the main thread. isCancel, cancel and
 * isEnd throw RuntimeException unless a subclass overrides them.
 */
package com.torbezo.core.client;

import android.content.Context;
import android.os.Handler;

public abstract class Task{

    public OnTaskDoneListener listener;
    public int retryCount = 0;
    public final Context mContext;
    public final String tag;

    public Task(Context mContext,int retryCount,String tag){
        this.retryCount = retryCount;
        this.mContext = mContext;
        this.tag = tag;
    }

    public abstract Response perform();

    public String getTag(){
        return tag;
    }

    public boolean isCancel(){
        throw new RuntimeException("unsupport method");
    }

    public void cancel() {
        throw new RuntimeException("unsupport method");
    }

    public boolean isEnd(){
        throw new RuntimeException("unsupport method");
    }

    public void setOnTaskDoneListener(OnTaskDoneListener listener){
        this.listener = listener;
    }

    /**
     * Uses a post-decrement. With a starting count of 2, the checks see 2 and 1 and return true,
     * then see 0 and return false, so perform runs three times in all.
     */
    public boolean canRetry(){
        return retryCount-- > 0;
    }

    public void deliver(final Response response){
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs on the main thread, not when deliver
                // is called.
                if(listener == null){
                    return;
                }
                listener.onTaskDone(response);
            }
        });
    }

    public interface OnTaskDoneListener {
        void onTaskDone(Response response);
    }

    public static class Response {
        public boolean isSuc;
        public Object arg;
    }
}
