package com.meltavel.sc.componentservice.base;

import android.content.Context;

import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

/**
 * The view side of a contract. Presenters report failed requests through showError.
 */
public interface MvpBaseView {
    Context getContext();

    void showError(ApiException e);
}
