/*
 * Builds the viewer with two pictures followed by a video and a start position of 1, then checks
 * that both the outer pager and the picture pager at outer index 1 show item 1.
 */
package com.meltavel.sc.oacomponent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.componentservice.view.videoimage.ImagePager;
import com.meltavel.sc.oacomponent.activity.VideoImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The picture and video viewer: a tapped picture opens on its own page. */
@RunWith(RobolectricTestRunner.class)
public class VideoImageTest {

    @Test
    public void aTappedPictureBeforeAVideoOpensOnItsOwnPage() {
        // The order matters: two pictures come before the video, and position 1 refers to the
        // second picture.
        ArrayList<ResourcesEntity> resources = new ArrayList<>();
        resources.add(resource("IMAGE", "http://img.example/front.jpg"));
        resources.add(resource("IMAGE", "http://img.example/back.jpg"));
        resources.add(resource("VIDEO", "http://img.example/clip.mp4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoImageActivity.class)
                .putExtra("VideoImageActivity", resources).putExtra("position", 1);
        VideoImageActivity screen = Robolectric.buildActivity(VideoImageActivity.class, intent).setup().get();

        // The outer pager must open on page 1.
        assertEquals(1, screen.viewPager.getCurrentItem());
        // The page at outer index 1 is cast to ImagePager, and its own inner pager must also be on
        // item 1.
        assertEquals(1, ((ImagePager) screen.pagers.get(1)).mViewPager.getCurrentItem());
    }

    /**
     * Builds a resource with only its type and url set, which is all this viewer test needs.
     */
    private static ResourcesEntity resource(String type, String url) {
        ResourcesEntity entity = new ResourcesEntity();
        entity.type = type;
        entity.url = url;
        return entity;
    }
}
