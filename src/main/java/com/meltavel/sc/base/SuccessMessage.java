/*
 * Adapts HttpController.HttpCallback to two abstract hooks, onErrorData and responseData, that
 * subclasses fill in.
 */
package com.meltavel.sc.base;

import com.airbnb.lottie.animation.content.Content;
import com.meltavel.sc.api.HttpController;
import com.dralavel.library.widget.ReleaseLoadDialog;

public abstract class SuccessMessage implements HttpController.HttpCallback {

    private Content content;
    private ReleaseLoadDialog loadDialog = null;
    private HttpController httpController;

    protected abstract void onErrorData(Throwable ex, String where);

    protected abstract void responseData(String ResponseString, String where);

    @Override
    public void error(Throwable ex, String where) {
        onErrorData(ex, where);
    }

    /**
     * Calls loadSuccessOrError with SUCCESS_LOADING before handing the body on; error() skips that
     * step.
     */
    @Override
    public void success(String ResponseString, String where) {
        loadSuccessOrError(SUCCESS_LOADING);
        responseData(ResponseString, where);
    }

    protected static final int INIT_LOADING = 0;
    protected static final int SUCCESS_LOADING = 1;
    protected static final int ERROR_LOADING = 2;
    protected static final int EMPTY_LOADING = 3;

    /**
     * Empty by default; subclasses may override it to react to the codes 0 to 3 declared above.
     */
    protected void loadSuccessOrError(int Tag) {
    }

}
