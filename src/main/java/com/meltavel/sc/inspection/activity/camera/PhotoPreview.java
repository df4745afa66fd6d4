/*
 * A LinearLayout that inflates a preview layout holding a loading bar, an image and a save button,
 * and shows one photo in it through Glide. loadImage sets the save button's visibility and passes
 * the model's original path to displayImage, which picks a network or local-file load from the
 * type string and records the path in imagePath. Taps on the image are handed to the listener
 * stored by setOnClickListener.
 */
package com.meltavel.sc.inspection.activity.camera;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.inspection.R;

import java.io.File;

public class PhotoPreview extends LinearLayout implements View.OnClickListener {

    public View rootView;
    public Context context;
    public ProgressBar loadingBar;
    public ImageView contentImage;
    public View saveButton;

    public View.OnClickListener clickListener;
    public String imagePath;
    public static final String TYPE_URI="TYPE_URI";//从URI加载
    public static final String TYPE_NET="TYPE_NET";//从网络加载
    public static final String TYPE_UNKNOW ="TYPE_UNKNOW";//不确定的图片来源

    public PhotoPreview(Context context) {
        super(context);
        this.context=context;
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view, so rootView is the PhotoPreview itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_photopreview, this,true);

        loadingBar = findViewById(R.id.pb_loading_vpp);
        contentImage = findViewById(R.id.iv_content_vpp);
        saveButton = findViewById(R.id.save_bt);

        contentImage.setOnClickListener(this);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Delegates to the one-argument constructor, so attrs and defStyle take no part in setup.
     */
    public PhotoPreview(Context context, AttributeSet attrs) {
        this(context);
    }

    public PhotoPreview(Context context, AttributeSet attrs, int defStyle) {
        this(context);

    }

    /**
     * Throws NullPointerException if type is null. A type matching none of the three constants
     * loads nothing but still records imagePath.
     */
    public final void displayImage(String path,String type) {
        imagePath=path;
        if(type.equals(TYPE_URI)){
            Glide.with(context).load(Uri.fromFile(new File(path))).into(contentImage);
        }else if(type.equals(TYPE_NET)){
            Glide.with(context).load(path).into(contentImage);
        }else if(type.equals(TYPE_UNKNOW)){
            if (path.contains("https://") || path.contains("http://")) {
                Glide.with(context).load(path).into(contentImage);
            } else {
                Glide.with(context).load(Uri.fromFile(new File(path)))
                        .error(com.meltavel.sc.componentservice.R.drawable.default_image)
                        .placeholder(com.meltavel.sc.componentservice.R.drawable.default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(contentImage);
            }
        }

    }

    /**
     * isInfo is a boxed Boolean, so passing null throws when it is unboxed in the if.
     */
    public void loadImage(PhotoModel model, Boolean isInfo,String type) {
        if (isInfo){
            saveButton.setVisibility(VISIBLE);
        }else {
            saveButton.setVisibility(GONE);
        }
        // 解析大图
        displayImage(model.getOriginalPath(),type);

    }

    /**
     * Only the image view is registered with this handler. It forwards contentImage, which is the
     * same view as v.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_content_vpp) {
            if (clickListener != null) {
                clickListener.onClick(contentImage);
            }
        }
    }

    /**
     * Keeps the listener in a field rather than registering it on the layout, so taps elsewhere on
     * this view are not reported; the listener fires only through image taps in onClick.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

}
