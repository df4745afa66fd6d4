/*
 * Single-method callback the favourites adapter uses to report a star toggle on a door.
 */
package com.meltavel.sc.ui.opendoor;

import com.meltavel.sc.entity.DoorListEntity;

public interface DoorClickCallBack {
    void onCollectClick(DoorListEntity entity);
}
