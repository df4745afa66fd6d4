/*
 * Holds the options that SuspensionFab.addFab reads when it creates one button. build copies the
 * Builder's values, so one Builder can make several buttons, which then share the same Drawable
 * object.
 */
package com.meltavel.sc.componentservice.view.suspensionfab;

import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Look and tag of one extra button of a SuspensionFab, made with the Builder.
 */
public class FabAttributes {

    /**
     * Null means no tint was set, and the button keeps its theme color.
     */
    final Integer backgroundTint;
    final Drawable src;
    /**
     * One of FloatingActionButton's size constants; SIZE_NORMAL unless set.
     */
    final int fabSize;
    /**
     * Extra Z applied while the button is pressed; 0 unless set.
     */
    final float pressedTranslationZ;
    /**
     * May be null. It is stored as the button's view tag.
     */
    final Object tag;

    private FabAttributes(Builder builder) {
        backgroundTint = builder.backgroundTint;
        src = builder.src;
        fabSize = builder.fabSize;
        pressedTranslationZ = builder.pressedTranslationZ;
        tag = builder.tag;
    }

    public static class Builder {
        private Integer backgroundTint;
        private Drawable src;
        private int fabSize = FloatingActionButton.SIZE_NORMAL;
        private float pressedTranslationZ;
        private Object tag;

        public Builder setBackgroundTint(int color) {
            backgroundTint = color;
            return this;
        }

        public Builder setSrc(Drawable src) {
            this.src = src;
            return this;
        }

        public Builder setFabSize(int fabSize) {
            this.fabSize = fabSize;
            return this;
        }

        public Builder setPressedTranslationZ(float pressedTranslationZ) {
            this.pressedTranslationZ = pressedTranslationZ;
            return this;
        }

        /** Handed back to OnFabClickListener when the button is tapped. */
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public FabAttributes build() {
            return new FabAttributes(this);
        }
    }
}
