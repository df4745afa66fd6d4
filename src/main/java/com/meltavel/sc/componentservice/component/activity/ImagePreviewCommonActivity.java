package com.meltavel.sc.componentservice.component.activity;

import com.lzy.imagepicker.ui.ImagePreviewActivity;

/**
 * Read-only preview of pictures, shared by the charge, inspection, OA and work-order screens.
 * It takes ImagePicker's extras: "extra_image_items" (the ImageItem list),
 * "selected_image_position" (the page to open) and "extra_from_items", and pages through the
 * list; nothing can be selected or deleted here.
 */
public class ImagePreviewCommonActivity extends ImagePreviewActivity {
}
