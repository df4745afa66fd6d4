/*
 * Helpers over lists of ImageBean, keyed by each bean's index: they sort a list in place, test
 * whether any bean is flagged by isType, and remove every bean that shares a given bean's index.
 */
package com.meltavel.sc.componentservice.utils;

import com.meltavel.sc.basenetworkframe.bean.ImageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseImageUtils {



    /*** 排序 */
    public static void collection(ArrayList<ImageBean> imageBeanList) {
        Collections.sort(imageBeanList, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean lhs, ImageBean rhs) {
                // Sorts ascending by getIndex, so indexes 3, 1, 2 become 1, 2, 3; Collections.sort
                // is stable, so equal indexes keep their order.
                return lhs.getIndex() - rhs.getIndex();
            }
        });
    }

    /** 是否有默认的 */
    public static boolean isHasDefault(List<ImageBean> data) {
        boolean isType = false;
        // Stops at the first flagged bean; an empty list returns false.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isType()) {
                isType = true;
                break;
            }
        }
        return isType;
    }

    public static void removeListItem(ArrayList<ImageBean> items, ImageBean position) {
        if (items != null) {
            // Matches are gathered first and removed in a second pass, so removals cannot shift
            // positions while the first loop is still scanning.
            List<ImageBean> removeItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIndex() == position.getIndex()) {
                    removeItems.add(items.get(i));
                }
            }
            for (int i = 0; i < removeItems.size(); i++) {
                items.remove(removeItems.get(i));
            }
        }

    }

}
