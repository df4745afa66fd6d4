/*
 * Plays a single video whose URL comes from the VIDEO_URL intent extra in a JZVideoPlayerStandard
 * view. Back presses go to the player first, and every player is released whenever the activity
 * pauses.
 */
package com.meltavel.sc.ui.ticket.video;

import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_player)
public class VideoPlayerActivity extends NetworkActivity{
    public static final String VIDEO_URL = "Video.url";
    @ViewInject(R.id.videoplayer)
    public JZVideoPlayerStandard videoPlayer;

    @Override
    public void initViewData() {
        goBack(this,false);
        videoPlayer.setUp(getIntent().getStringExtra(VIDEO_URL)
                , 0, "");
    }


    @Override
    public void onBackPressed() {
        // When backPress() returns true the player has handled the press itself, so the activity
        // is not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void sendRequest(int action) {

    }

    @Override
    public void responseData(String type, String json) {

    }
}
