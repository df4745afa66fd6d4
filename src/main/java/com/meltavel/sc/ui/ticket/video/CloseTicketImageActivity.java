/*
 * Opens the ticket camera with no extras, so jumpOver and video are both false. Only the photo
 * button shows, and the screen closes after a shot.
 */
package com.meltavel.sc.ui.ticket.video;

import android.content.Context;
import android.content.Intent;

/**
 * The camera for closing a ticket: the photo joins BitmapUtils.pathList, which the closing screen
 * reads when it comes back.
 */
public class CloseTicketImageActivity extends JCameRaViewActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CloseTicketImageActivity.class);
    }
}
