/*
 * Playback control with a progress bar, a status label and a frame animation. Callers push
 * progress, maximum, price and play state through setters, and each setter updates the stored
 * field and the views. The getters return only the stored values. setPlay runs the animation from
 * ic_play_animation and stops it back on the voice_3 frame. setmTextView and setListenCost both
 * write the label, so whichever runs last decides its text.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavel.library.R;

public class VideoPlayLayout extends RelativeLayout {

    private ProgressBar progressBar;

    private TextView voicePointView;

    private ImageView animationView;

    private long curProgress = 0;

    private long maxProgress;

    private String message;

    private boolean playing;

    private AnimationDrawable animation = null;

    private float listenCost;

    public VideoPlayLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_view, this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        voicePointView = (TextView) rootView.findViewById(R.id.iv_voice_point);
        animationView = (ImageView) rootView.findViewById(R.id.iv_voice_animation);
        progressBar.setProgress(0);
    }

    public long getCurProgress() {
        return curProgress;
    }

    public float getListenCost() {
        return listenCost;
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPlay() {
        return playing;
    }

    public void setCurProgress(long currentProgress) {
        this.curProgress = currentProgress;
        // The bar takes ints, so the long is narrowed; give it in the same unit as setMaxProgress.
        progressBar.setProgress((int) currentProgress);
    }

    public void setListenCost(float cost) {
        this.listenCost = cost;
        if (cost > 0) {
            // A positive cost is cut to a whole number, so 2.9 shows as "2元偷偷听".
            voicePointView.setText(String.format("%d", (int) cost) + "元偷偷听");
        } else {
            // Otherwise the default label is written only when it differs, which avoids a needless
            // setText.
            if (!voicePointView.getText().toString().equals("点击播放")) {
                voicePointView.setText("点击播放");
            }
        }
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        progressBar.setMax((int) maxProgress);
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setPlay(boolean play) {
        this.playing = play;

        if (play) {
            /** 播放动画 */
            animationView.setBackgroundResource(R.drawable.ic_play_animation);
            // The background is cast to AnimationDrawable, so ic_play_animation must be a frame
            // animation; it is kept so the stop branch can reach it.
            animation = (AnimationDrawable) animationView.getBackground();
            if (null != animation) {
                animation.start();
            }
        } else {
            /** 停止播放 */
            if (null != animation) {
                // Runs only if an animation was started, so repeated setPlay(false) calls leave
                // the background as it is.
                animation.stop();
                animationView.setBackgroundResource(R.drawable.voice_3);
                animation = null;
            }
        }
    }

    public void setmTextView(boolean isPlaying, boolean isPause) {
        // Playing shows the pause prompt; when not playing, a paused state shows the continue
        // prompt and any other state shows the play prompt.
        if (isPlaying) {
            voicePointView.setText("点击暂停");
        } else {
            if (!isPause) {
                voicePointView.setText("点击播放");
            } else {
                voicePointView.setText("点击继续");
            }
        }
    }

    public VideoPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
