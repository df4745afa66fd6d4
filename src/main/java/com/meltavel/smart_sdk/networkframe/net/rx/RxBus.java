/*
 * Keeps one shared map from a tag to a list of PublishSubjects, so unrelated parts of the app can
 * exchange events by tag. register adds a new subject under the tag and returns it as an
 * Observable. post pushes a value into every subject under that tag. unregister removes either one
 * subject or the whole tag. OnEvent subscribes an action that runs on the Android main thread. The
 * unregister overload and OnEvent return the shared instance from $() so calls can be chained.
 */
package com.meltavel.smart_sdk.networkframe.net.rx;

import androidx.annotation.NonNull;

import com.meltavel.smart_sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * Keys can be any object; post(Object) keys on a class name, so it reaches only listeners
     * registered under that exact string. Each register call adds its own subject, so registering
     * the same tag twice gives two streams that both receive every post.
     */
    public ConcurrentHashMap<Object, List<Subject>> subjectsByEvent = new ConcurrentHashMap<>();
    public static RxBus instance;

    /**
     * Creates the shared instance on first use; the method is synchronized so two first callers
     * cannot each build one.
     */
    public static synchronized RxBus $() {
        if (null == instance) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T> Observable<T> register(@NonNull Object tag) {
        List<Subject> subjectLists = subjectsByEvent.get(tag);
        if (null == subjectLists) {
            subjectLists = new ArrayList<>();
            subjectsByEvent.put(tag, subjectLists);
        }

        // A PublishSubject delivers only the values posted after subscribe, so a post made before
        // any subscriber attaches is lost.
        Subject<T, T> subject = PublishSubject.create();
        subjectLists.add(subject);
        LogUtils.d("register " + tag+"  size:"+subjectLists.size());
        return subject;
    }

    /**
     * Drops every subject under the tag without completing them; their subscriptions stay open but
     * receive no further posts.
     */
    public void unregister(@NonNull Object tag) {
        List<Subject> subjects = subjectsByEvent.get(tag);
        if ((null != subjects)) {
            subjectsByEvent.remove(tag);
        }
    }
    public RxBus unregister(@NonNull Object tag, @NonNull Observable<?> observable) {
        if (null == observable) {
            return $();
        }
        List<Subject> list = subjectsByEvent.get(tag);
        if (null != list) {
            // The cast expects the observable that register returned for this tag; removing the
            // last one also removes the tag, and the log then shows size 0.
            list.remove((Subject)observable);
            if (isEmpty(list)) {
                subjectsByEvent.remove(tag);
                LogUtils.d("unregister " + tag+"  size:"+list.size());
            }
        }
        return $();
    }
    public void post(@NonNull Object content) {
        // Uses the fully qualified class name of the content as the tag.
        post(content.getClass().getName(), content);
    }

    public void post(@NonNull Object tag, @NonNull Object content) {
        LogUtils.d("post eventName: " + tag);
        List<Subject> list = subjectsByEvent.get(tag);
        // A tag that is missing or has an empty list is ignored; otherwise each subject gets
        // onNext on the posting thread, in registration order.
        if (!isEmpty(list)) {
            for (Subject subject : list) {
                subject.onNext(content);
                LogUtils.d("onEvent eventName: " + tag);
            }
        }
    }

    public static boolean isEmpty(Collection<Subject> subjects) {
        return null == subjects || subjects.isEmpty();
    }
    public RxBus OnEvent(Observable<?> observable, Action1<Object> action1) {
            // Errors are printed and end that subscription; the Subscription is not returned, so
            // it cannot be cancelled through this method.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action1, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        return $();
    }

}
