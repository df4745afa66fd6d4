/*
 * Sets a CardView's spot and ambient shadow colours, and does nothing for a null view or an older
 * platform.
 */
package com.meltavel.sc.baselibrary.utils;

import android.os.Build;

import androidx.cardview.widget.CardView;

/**
 * Card shadow colours (the platform draws coloured shadows from Android 9 on; older ones keep
 * the default grey).
 */
public class CardViewUtils {

    public static void setCardShadowColor(CardView cardView, int spotColor, int ambientColor) {
        if (cardView == null) {
            return;
        }
        // The outline shadow colour setters exist only from API 28 (P). Calling them on an older
        // device would fail, so those devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineSpotShadowColor(spotColor);
            cardView.setOutlineAmbientShadowColor(ambientColor);
        }
    }
}
