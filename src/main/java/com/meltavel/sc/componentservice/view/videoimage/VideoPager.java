/*
 * Video page: the inherited constructor calls initView(), which inflates the player layout, finds
 * the player and back button, and wires the button to an optional listener. initData() later hands
 * a URL to the player. The listener can be set at any time, because the click handler reads it
 * only when a click happens.
 */
package com.meltavel.sc.componentservice.view.videoimage;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.meltavel.sc.componentservice.R;

/**
 * 视频播放页
 */
public class VideoPager extends BasePager {

    /**
     * Static, so one value is shared by every VideoPager and each initData() call overwrites it.
     */
    public static String VIDEO_URL = "Video.url";//视频地址
    private JZVideoPlayerStandard jzVideoPlayer;
    private int index;
    private Context mContext;
    private LinearLayout tv_back_btn;
    private OnCallBackClickListener onCallBackClickListener;

    /**
     * mContext and index are assigned only after super(context) has already run initView().
     */
    public VideoPager(int position, Context context) {
        super(context);
        this.mContext =context;
        this.index =position;
    }

    @Override
    public View initView() {
        View view = null;
        view = inflater.inflate(R.layout.activity_video_player, null);
        jzVideoPlayer = view.findViewById(R.id.videoplayer);
        tv_back_btn = view.findViewById(R.id.tv_back_btn);

        tv_back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With no listener registered, a back click does nothing.
                if (onCallBackClickListener != null) {
                    onCallBackClickListener.onCallBackClick("返回");
                    Log.e("-------返回  video----------", "");
                }
            }
        });
        return view;
    }

    @Override
    public void initData(Object object, Object position) {
        // The first argument must be a String, or the cast throws ClassCastException; the second
        // argument is ignored.
        VIDEO_URL = (String) object;
        Log.e("-------------", "第一个");
        // Normal (non-fullscreen) window mode with an empty title.
        jzVideoPlayer.setUp(VIDEO_URL, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");

    }
    public interface OnCallBackClickListener {
        public void onCallBackClick(String type);
    }

    public void setOnCallBackClickListener(OnCallBackClickListener listener) {
        this.onCallBackClickListener = listener;
    }
}
