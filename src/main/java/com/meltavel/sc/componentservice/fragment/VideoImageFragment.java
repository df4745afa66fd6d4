/*
 * Shows one media resource passed in the fragment arguments. initUI reads a ResourcesEntity stored
 * under the key "ResourcesEntity" and either loads an image with Glide or sets up a JZ video
 * player with the resource url, hiding the other view, or hides both for any other type. onPause
 * releases every JZ player, and stopVideo does the same only when this fragment shows a video.
 */
package com.meltavel.sc.componentservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;

public class VideoImageFragment extends MvpBaseFragment {
    public JZVideoPlayerStandard videoPlayer;
    public ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_image;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        videoPlayer = rootView.findViewById(R.id.videoplayer);
        imageView = rootView.findViewById(R.id.image);
        Bundle arguments = getArguments();
        ResourcesEntity resourcesEntity = (ResourcesEntity) arguments.getSerializable("ResourcesEntity");
        // Types are compared as exact, case-sensitive strings, and a null type fails both checks
        // and falls to the last branch, where both views are hidden.
        if("IMAGE".equals(resourcesEntity.type)){
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(resourcesEntity.url)
                    .asBitmap()
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(imageView);

        }else if("VIDEO".equals(resourcesEntity.type)){
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(resourcesEntity.url, 0, "");
        }else{
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    public void stopVideo(){
        // videoPlayer is made visible only in the VIDEO branch of initUI, so for image or unknown
        // resources this call releases nothing.
        if(videoPlayer!=null && videoPlayer.getVisibility() == View.VISIBLE) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

}
