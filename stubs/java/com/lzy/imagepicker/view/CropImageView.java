// Stand-in for lzy imagepicker (com.lzy.imagepicker) view.CropImageView (only its Style), written from the app's callers.
package com.lzy.imagepicker.view;

/**
 * Not a view here, unlike imagepicker's CropImageView, which is an image view.
 */
public class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
