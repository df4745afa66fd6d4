/*
 * Static helpers for work order screens: one opens the system dialer with a phone number filled
 * in, the other opens VideoImageActivity on a list of image URLs. Both start activities directly
 * from the given context and keep no state.
 */
package com.meltavel.sc.workorder.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.workorder.activity.VideoImageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单通用工具类
 */

public class WorkOrderCommonUtils {
    //   调用系统拨号
    public static void callPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only fills in the number in the dialer; the user still has to place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK lets a context that is not an activity start the dialer; any exception,
            // such as no app handling the intent, is caught and ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    //打开图片浏览页
    public static void gotoShowImageActivity(Context context, List<String> imageAddrList, int index) {
        List<ResourcesEntity> resourceListEntityList = new ArrayList<>();
        ResourcesEntity resourcesEntity;
        for (int i = 0; i < imageAddrList.size(); i++) {
            resourcesEntity = new ResourcesEntity();
            resourcesEntity.url = imageAddrList.get(i);
            // Every address is marked with type "IMAGE", so the viewer treats all entries as
            // pictures.
            resourcesEntity.type = "IMAGE";
            resourceListEntityList.add(resourcesEntity);
        }
        Intent intent = new Intent(context, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        // The list is an ArrayList at runtime, so the cast to Serializable succeeds; the viewer
        // reads it under the key "VideoImageActivity" and the start index under "position".
        bundle.putSerializable("VideoImageActivity", (Serializable) resourceListEntityList);
        bundle.putSerializable("position", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
