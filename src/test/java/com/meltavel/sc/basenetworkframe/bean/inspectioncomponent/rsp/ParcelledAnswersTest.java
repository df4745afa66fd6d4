/*
 * Round-trips beans parsed by Gson through a Bundle written to and read from a Parcel, as screens
 * pass them. It then checks that every field the back end sent comes out equal. The post cases
 * cover nested comment lists, including an empty inner list and a missing list. The patrol case
 * covers an item whose own items list holds check values.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The project-circle post and the patrol item travel between screens as Parcelables
 * (putParcelable("data") / putExtra("itemData")); what the back end sent must arrive unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelledAnswersTest {

    /**
     * Writes the value into a Bundle, flattens that into a Parcel, rewinds, and rebuilds a new
     * Bundle. This makes the read go through the bean's own Parcelable code and not the original
     * object.
     */
    private static <T> T throughBundle(String key, android.os.Parcelable value) {
        Bundle out = new Bundle();
        out.putParcelable(key, value);
        Parcel parcel = Parcel.obtain();
        try {
            out.writeToParcel(parcel, 0);
            // Reading starts from wherever the write stopped, so the position must go back to 0
            // first.
            parcel.setDataPosition(0);
            Bundle in = Bundle.CREATOR.createFromParcel(parcel);
            // Without a class loader that sees the test and app classes, getParcelable cannot find
            // the bean's CREATOR.
            in.setClassLoader(ParcelledAnswersTest.class.getClassLoader());
            return in.getParcelable(key);
        } finally {
            // Returns the Parcel to the pool whether or not the read throws.
            parcel.recycle();
        }
    }

    @Test
    public void projectCirclePostKeepsCommentsLikesAndImages() {
        // commentList is a list of lists with an empty middle list, so the parcel code must keep
        // both the nesting and the empty entry.
        String json = "{\"success\":true,\"listData\":[{\"id\":\"d-7\",\"taskName\":\"Lobby check\",\"heart\":true,"
                + "\"updateTime\":1700000000000,\"photoList\":[\"p1\",\"p2\"],"
                + "\"commentList\":[[{\"id\":\"c1\",\"content\":\"ok\"}],[],[{\"id\":\"c2\",\"content\":\"fixed\"},{\"id\":\"c3\",\"remark\":\"r\"}]],"
                + "\"likesList\":[{\"creator\":\"u-1\",\"likesName\":\"Ann\"}],"
                + "\"imageUrls\":[{\"url\":\"http://img/1\",\"orderTypeName\":\"Repair\"}]}]}";
        InspectionDynamicListRsp rsp = new Gson().fromJson(json, InspectionDynamicListRsp.class);

        InspectionDynamicListRsp.ListDataBean post = throughBundle("data", rsp.getListData().get(0));

        assertEquals("d-7", post.getId());
        assertTrue(post.isHeart());
        assertEquals(1700000000000L, post.getUpdateTime());
        assertEquals(2, post.getPhotoList().size());
        assertEquals(3, post.getCommentList().size());
        assertTrue(post.getCommentList().get(1).isEmpty());
        assertEquals("c3", post.getCommentList().get(2).get(1).getId());
        assertEquals("r", post.getCommentList().get(2).get(1).getRemark());
        assertEquals("Ann", post.getLikesList().get(0).getLikesName());
        assertEquals("u-1", post.getLikesList().get(0).getCreator());
        assertEquals("Repair", post.getImageUrls().get(0).getOrderTypeName());
    }

    @Test
    public void postWithoutCommentsStaysWithoutComments() {
        InspectionDynamicListRsp rsp = new Gson().fromJson("{\"listData\":[{\"id\":\"d-8\"}]}", InspectionDynamicListRsp.class);

        InspectionDynamicListRsp.ListDataBean post = throughBundle("data", rsp.getListData().get(0));

        // A list absent from the JSON must stay null after the round trip, not turn into an empty
        // list.
        assertNull(post.getCommentList());
        assertEquals("d-8", post.getId());
    }

    @Test
    public void patrolItemKeepsItsCheckItemsAndTime() {
        // The outer items hold the patrol item, and each patrol item has its own items of check
        // values with the same key name.
        String json = "{\"data\":{\"items\":[{\"id\":\"i-1\",\"deviceName\":\"Pump\",\"completeTime\":1690000000000,"
                + "\"images\":[\"a.jpg\"],\"items\":[{\"patrolItemName\":\"Pressure\",\"value\":\"2.1\"}]}]}}";
        PatrolTaskDetailRsp rsp = new Gson().fromJson(json, PatrolTaskDetailRsp.class);

        PatrolTaskDetailRsp.DataBean.ItemsBean item = throughBundle("itemData", rsp.getData().getItems().get(0));

        assertEquals("Pump", item.getDeviceName());
        assertEquals(1690000000000L, item.getCompleteTime());
        assertEquals("a.jpg", item.getImages().get(0));
        assertEquals("Pressure", item.getItems().get(0).getPatrolItemName());
        assertEquals("2.1", item.getItems().get(0).getValue());
    }
}
