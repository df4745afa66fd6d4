/*
 * Wraps the base library's transformer so that an error reaching it has first been converted to
 * SmartSdk's ApiException; the base transformer then applies its own handling. BaseService also
 * calls handleException directly.
 */
package com.meltavel.smart_sdk.networkframe.net.rx;

import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import rx.Observable;
import rx.functions.Func1;

/**
 * The app's handleRestfullResult (io thread, main-thread delivery, failures as ApiException) with
 * the failures given as SmartSdk's ApiException.
 */
public class RxUtil {
    public static <T> Observable.Transformer<T, T> handleRestfullResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Because this conversion comes before compose, errors raised upstream reach the
                // base transformer already as SmartSdk ApiException instances.
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> call(Throwable throwable) {
                        return Observable.error(handleException(throwable));
                    }
                }).compose(com.meltavel.sc.basenetworkframe.net.rx.RxUtil.<T>handleRestfullResult());
            }
        };
    }

    public static ApiException handleException(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // An error that is already SmartSdk's type passes through unchanged, so it is never
            // wrapped twice.
            return (ApiException) throwable;
        }
        com.meltavel.sc.basenetworkframe.net.exception.ApiException e =
                com.meltavel.sc.basenetworkframe.net.rx.RxUtil.handleException(throwable);
        // Other errors are classified by the base helper. Its code and errorInfo are then copied
        // onto a new SmartSdk exception built with the original throwable.
        ApiException result = new ApiException(throwable, e.code);
        result.errorInfo = e.errorInfo;
        return result;
    }
}
