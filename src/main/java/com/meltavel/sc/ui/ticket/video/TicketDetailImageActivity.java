/*
 * Builds the ticket camera's intent with both flags chosen by the caller. When video is true, a
 * second button records a video, and the result goes to compssvideoList instead of pathList.
 */
package com.meltavel.sc.ui.ticket.video;

import android.content.Context;
import android.content.Intent;

/**
 * The camera for a ticket being handled: the photo joins BitmapUtils.pathList, which the detail
 * screen reads when it comes back.
 */
public class TicketDetailImageActivity extends JCameRaViewActivity {

    public static Intent createIntent(Context context, boolean jumpOver, boolean video) {
        Intent intent = new Intent(context, TicketDetailImageActivity.class);
        intent.putExtra("jumpOver_tag", jumpOver);
        intent.putExtra("video_tag", video);
        return intent;
    }
}
