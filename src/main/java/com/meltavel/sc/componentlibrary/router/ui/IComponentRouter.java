package com.meltavel.sc.componentlibrary.router.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a component's screens from a URI (scheme = component, host = screen group).
 */
public interface IComponentRouter {

    boolean openUri(Context context, String uri, Bundle bundle);

    boolean openUri(Context context, Uri uri, Bundle bundle);

    boolean verifyUri(Uri uri);
}
