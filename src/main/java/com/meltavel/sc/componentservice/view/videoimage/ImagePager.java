/*
 * Shows a list of image URLs as swipeable, zoomable full-screen pages with a "current/total"
 * counter. Construction goes through BasePager, which calls initView to inflate the layout and
 * create the page lists before this class's own constructor body runs. initData then fills those
 * lists, builds one PhotoView per URL, attaches a fresh adapter and page listener, and jumps to
 * the requested page. A tap on any image reports back through the listener set with
 * setOnCallBackClickListener.
 */
package com.meltavel.sc.componentservice.view.videoimage;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.baselibrary.utils.Lists;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览页
 */
public class ImagePager extends BasePager {

    /**
     * This field has an initializer, so it is assigned only after initView has run; initView must
     * not touch it.
     */
    private List<String> mStringList =new ArrayList<>();
    public List<String> mImgUrls;//图片路径
    public ShowImagesViewPager mViewPager;
    public TextView mIndexText;
    public ShowImagesAdapter mAdapter;
    public List<View> mViews;
    public List<String> mTitles;
    public int index;
    public Context mContext;
    private OnCallBackClickListener onCallBackClickListener;

    /**
     * The position stored here is not what initData uses to pick the starting page; initData takes
     * its page from its own argument.
     */
    public ImagePager(int position, Context context) {
        super(context);
        // mContext is still null while initView runs inside the super constructor, which is why
        // initView inflates through the inherited inflater.
        this.mContext =context;
        this.index =position;
    }

    @Override
    public View initView() {
        View view = null;
        view = inflater.inflate(R.layout.viewpager_images, null);
        mViewPager = view.findViewById(R.id.vp_images);
        mIndexText =  view.findViewById(R.id.tv_image_index);
        mImgUrls = new ArrayList<>();
        mTitles = new ArrayList<>();
        mViews = new ArrayList<>();
        return view;
    }

    @Override
    public void initData(Object object, Object position) {

        // object must be a List<String>; an empty list leaves the pager exactly as before, with no
        // adapter change.
        if (!Lists.isEmpty((List< String >) object)) {
            List< String > dataDomains = (List< String >)object;
            // Shadows the index field; the page comes from this argument, 1-based, with -1 meaning
            // stay on the first page. A null position throws on unboxing.
            int index = (int) position;
            // Cleared first so a repeated call replaces the pages instead of appending to them.
            mStringList.clear();
            mImgUrls.clear();
            mViews.clear();
            mTitles.clear();

            mStringList.addAll(dataDomains);
            mImgUrls.addAll(mStringList);

                Log.e("-------------", "第二个");
            // 设置图片点击事件监听
            final PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (onCallBackClickListener != null) {
                        onCallBackClickListener.onCallBackClick("返回");
                        Log.e("-------返回   image----------", "");
                    }
                }
            };


            for (int i = 0; i < mImgUrls.size(); i++) {
                //加载网络图片
                PhotoView photoView = new PhotoView(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(params);
                //ImageView就是每个图片的view
                photoView.setOnPhotoTapListener(onPhotoTapListener);
                // Glide loads asynchronously: the placeholder shows until the drawable arrives,
                // and a failed load shows the same launcher icon.
                Glide.with(mContext)
                        .load(mImgUrls.get(i))
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                //给view设置原始比例的位图资源
                                photoView.setImageDrawable(resource);
                            }
                        });
                mViews.add(photoView);
                // Titles are zero-based page numbers as strings.
                mTitles.add("" + i);
            }

        // A new adapter is built on every non-empty call, wrapping the freshly refilled view and
        // title lists.
        mAdapter = new ShowImagesAdapter(mViews, mTitles);
        mViewPager.setAdapter(mAdapter);
        // Resets the counter to the first page, for example "1/5" for five URLs, even when a later
        // page is selected below.
        mIndexText.setText((1) + "/" + mImgUrls.size());
        //当图片位置改变时更新图片预览指示器
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager positions are zero-based, so selecting position 2 of five images shows
                // "3/5".
                mIndexText.setText((i + 1) + "/" + mImgUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The local index from the argument is tested here, not the field. A value of -1 leaves
        // the pager on position 0.
        if (index != (-1)) {
            // Example: index 3 selects page 2, the third image.
            mViewPager.setCurrentItem(index - 1);// mViewPager.setCurrentItem从0开始执行


        }

    }

    }

    /**
     * Callers receive the fixed string "返回" when an image is tapped.
     */
    public interface OnCallBackClickListener {
        public void onCallBackClick(String type);
    }

    public void setOnCallBackClickListener(OnCallBackClickListener listener) {
        this.onCallBackClickListener = listener;
    }

}
