/*
 * Maps URIs for this charge module to its screens. verifyUri accepts a URI only when its scheme is
 * chargecomponent and its host is listed in hosts. openUri starts ChargeListActivity when the host
 * is charge. One shared instance is exposed through getInstance.
 */
package com.meltavel.sc.charge.compouirouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavel.sc.charge.ui.order.ChargeListActivity;
import com.meltavel.sc.componentlibrary.router.ui.IComponentRouter;

public class ChargeUIRouter implements IComponentRouter {
    /**
     * verifyUri accepts the hosts listed here. A new entry also needs a matching branch in openUri
     * before any screen opens for it.
     */
    public static String[] hosts=new String[]{"charge"};

    public static  ChargeUIRouter instance=new ChargeUIRouter();

    public static  ChargeUIRouter getInstance(){
        return instance;
    }
    @Override
    public boolean openUri(Context context, String uri, Bundle bundle) {
        // An empty uri or a null context returns true, so the caller sees the request as handled
        // even though nothing opens.
        if (TextUtils.isEmpty(uri)||context==null){
            return true;
        }
        return openUri(context, Uri.parse(uri),bundle);
    }

    @Override
    public boolean verifyUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if("chargecomponent".equals(scheme)){
            for (String host1 : hosts) {
                if(host1.equals(host)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean openUri(Context context, Uri uri, Bundle bundle) {
        if (uri==null||context==null){
            return true;
        }
        // Only the host is compared here, not the scheme, so this branch does not repeat the check
        // that verifyUri makes.
        if ("charge".equals(uri.getHost())) {
            Intent intent = new Intent(context, ChargeListActivity.class);
            // A null bundle is replaced with an empty one, so putExtras always receives a Bundle.
            intent.putExtras(bundle==null?new Bundle():bundle);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
