/*
 * Shows a fee list built from 30 empty TestBean items and, when the bottom bar is tapped, shares
 * an image of the whole scrollable content. initView runs init, which looks up views and attaches
 * the adapter, then initListeners, which needs the toolbar and bottom bar from init, then
 * loadData, which needs the adapter. The share path renders the scroll view to a bitmap in
 * getBitmapByView, hands it to ScreenShot.chargeSaveToFile, reads the returned path back at half
 * size through getCompressBitmap and passes the result to ShareUtils.
 */
package com.meltavel.sc.charge.activity.propertyfee;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyScrollView;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.ShareUtils;
import com.meltavel.sc.componentservice.view.FixedRecyclerView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;

import java.util.ArrayList;

/**
 * 类描述：  缴费 对应UI稿的页面
 */
public class ChargeActivity extends MvpBaseActivity implements View.OnClickListener {

    public FraToolBar toolbar;
    public FixedRecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public MyScrollView scrollView;

    public ChargeAdapter adapter;


    public static void creatIntent(Context context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge;
    }

    /**
     * Must run after init, because both listeners go on views that init looks up; calling this
     * first would throw a NullPointerException.
     */
    public void initListeners() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeActivity.this.finish();
            }
        });
        bottomLayout.setOnClickListener(this);
    }

    public void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeAdapter();
        recyclerView.setAdapter(adapter);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initListeners();
        loadData();
    }

    /*显示布局截图分享*/
    public void shareScreenshot() {
        // If the saved file cannot be decoded, getCompressBitmap returns null, and that null is
        // what reaches shareToWXImage.
        String bankeFlie = ScreenShot.chargeSaveToFile(this, getBitmapByView(scrollView));
        ShareUtils.getShareUitls(this).shareToWXImage(getCompressBitmap(bankeFlie));
    }

    /**
     * Height is the sum of the child heights, so content scrolled out of view is included, while
     * width is only the scroll view's own width. Example: one child 2400 px tall in a 1080 px wide
     * view gives a 1080 x 2400 RGB_565 bitmap at 2 bytes per pixel, about 5.2 MB. Before layout
     * the sizes are 0, and Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so the children get a white background before drawing;
            // the change stays on the live views after the capture.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public void loadData() {
        ArrayList<TestBean> data = new ArrayList<>();
        // convert does not read the item, so the 30 entries only set the row count and every row
        // shows the same text.
        for (int i = 0; i < 30; i++) {
            data.add(new TestBean());
        }
        adapter.setNewData(data);
    }

    /*得到图片解析图片*/
    public Bitmap getCompressBitmap(String picPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        // Scaling both axes by 0.5 keeps a quarter of the pixels: 1080 x 2400 becomes 540 x 1200.
        float scaleWidth = 0.5f;
        float scaleHeight = 0.5f;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleWidth, scaleHeight);// 设置比例，进行图片压缩
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    public class ChargeAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public ChargeAdapter() {
            super(R.layout.charge_item_activity_charge);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvPayableAmount = helper.getView(R.id.tvPayableAmount);
            TextView tvPaymonth = helper.getView(R.id.tvPaymonth);
            TextUtils.filtNull(tvTime,"20190101-20200101");
            TextUtils.filtNull(tvPaymonth, "一月");
            tvPayableAmount.setText(OtherUtils.convertMoney() + OtherUtils.subZeroAndDot("188"));
        }
    }


    @Override
    public void onClick(View view) {
        // The activity is the listener for the bottom bar, so this id check decides which click
        // triggers the share.
        if (view.getId() == R.id.llBottom) {
            shareScreenshot();
        }
    }


}
