/*
 * Full-screen image viewer that pages through image URLs passed in the launching Intent and, for
 * the image on screen, shows details from the matching entry of the parcelled inspection record.
 * initView reads the extras before building the pager, so images, data and currentItem must be set
 * before setupViews runs. The pager position doubles as an index into data.getImageUrls(), so the
 * two lists are expected to line up position by position. Buttons step the pager, close the
 * screen, or open a device detail route or a work-order route, and a subscribed event can replace
 * data after a work order is submitted.
 */
package com.meltavel.sc.homecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.ImagePagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * currentItem only picks the first page; after that the ViewPager's own current item is what every
 * handler reads.
 */
@BindEventBus
public class BigImageActivity extends MvpBaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public TextView numberView;
    public TextView totalNumberView;
    public ArrayList<String> images;

    /**
     * Record whose getImageUrls() list is indexed with pager positions to get the device name,
     * task item id and patrol result of the image on screen.
     */
    public InspectionDynamicListRsp.ListDataBean data;

    public TextView bottomTitleView;
    public TextView typeView;
    public TextView addressView;
    public View checkAbnormalView;
    /**
     * Page to open first, from the "currentItem" extra; Bundle.getInt yields 0 when that extra is
     * absent.
     */
    public int currentItem;

    /**
     * Copies the three extras into fields; with no Intent or no extras the fields keep their
     * defaults, and setupViews then skips the adapter set-up because images is null.
     */
    public final void getIntentParms() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            images = extras.getStringArrayList("images");
            data = extras.getParcelable("data");
            currentItem = extras.getInt("currentItem");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_big_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bottomTitleView = findViewById(R.id.tv_bottom_title);
        typeView = findViewById(R.id.tv_type);
        numberView = findViewById(R.id.tv_number);
        totalNumberView = findViewById(R.id.tv_total_number);
        viewPager = findViewById(R.id.viewpager);
        addressView = findViewById(R.id.tv_address_name);
        checkAbnormalView = findViewById(R.id.tv_check_abnormal);
        findViewById(R.id.iv_previous).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        findViewById(R.id.tv_repair_order).setOnClickListener(this);
        checkAbnormalView.setOnClickListener(this);

        // Extras must be read before setupViews, which indexes into images and data.
        getIntentParms();
        setupViews();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; the repair-order branch passes data and the current
        // index to the work-order route and starts it for a result with request code 11.
        if (view.getId() == R.id.iv_previous) {
            if (viewPager.getCurrentItem() == 0) {
                return;
            }

            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (view.getId() == R.id.iv_next) {
            // On the last page the click is ignored; with 5 images the button stops at index 4.
            if (viewPager.getCurrentItem() == images.size() - 1) {
                return;
            }

            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (view.getId() == R.id.tv_finish) {
            finish();
        } else if (view.getId() == R.id.tv_check_abnormal) {
            // Takes the task item id from the same index of data.getImageUrls() as the shown image
            // and asks the detail screen for the admin view with abnormal results shown.
            ARouter.getInstance().build("/inspection/InspectionDeviceDetailActivity")
                    .withString("task_item_id", data.getImageUrls().get(viewPager.getCurrentItem()).getTaskItemId())
                    .withBoolean("adminType", true)
                    .withBoolean("showAbnormalResult", true)
                    .navigation();
        }else if (view.getId() == R.id.tv_repair_order){
            //跳转至提交工单数据页
            ARouter.getInstance().build("/workorder/WorkOrderSubmissionOrderActivity")
                    .withParcelable("data",data)
                    .withInt("index",viewPager.getCurrentItem())
                    .navigation(this,11);
        }
    }

    /**
     * Replaces data with the payload of a "submission_order" action, so later page changes and the
     * buttons use the updated record; other action types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action.getType().equals("submission_order")) {
            data = (InspectionDynamicListRsp.ListDataBean) action.getData();
        }
    }

    /**
     * The adapter and header are bound only when images is non-null, but the page listener is
     * added in either case.
     */
    public final void setupViews() {
        if (images != null) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
            viewPager.setAdapter(adapter);
            // The page listener is registered only after this call, so the first page's labels are
            // filled by the code below rather than by onPageSelected.
            viewPager.setCurrentItem(currentItem);

            // The counter is 1-based: currentItem 0 with 5 images shows "1" and "/5".
            numberView.setText(String.valueOf(currentItem + 1));
            totalNumberView.setText("/" + images.size());
            bottomTitleView.setText(data.getTaskName());
            // Looks up the enum constant whose name equals the task type and shows its display
            // text; valueOf throws IllegalArgumentException for a name with no constant.
            typeView.setText(BeanEnum.ProjectInspectionCircle.valueOf(data.getTaskType()).getType());

            addressView.setText(data.getImageUrls().get(currentItem).getDeviceName());

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) addressView.getLayoutParams();
            // When the shown image's patrol result equals this literal, the abnormal-check button
            // is hidden and the address label widens to 300dp; otherwise the button shows and the
            // label narrows to 210dp to leave room for it.
            if ("正常".equals(data.getImageUrls().get(currentItem).getPatrolTaskResult())) {
                checkAbnormalView.setVisibility(View.GONE);
                params.width = Utildp.dip2px(this, 300.0F);
            } else {
                checkAbnormalView.setVisibility(View.VISIBLE);
                params.width = Utildp.dip2px(this, 210.0F);
            }
            // Setting the params back is what makes the label lay out again with the new width.
            addressView.setLayoutParams(params);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the first-page logic for each newly selected page, reading the index
                // from the pager so the device name and button state follow the visible image.
                numberView.setText(String.valueOf(position + 1));

                addressView.setText(data.getImageUrls().get(viewPager.getCurrentItem()).getDeviceName());
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) addressView.getLayoutParams();
                if ("正常".equals(data.getImageUrls().get(viewPager.getCurrentItem()).getPatrolTaskResult())) {
                    checkAbnormalView.setVisibility(View.GONE);
                    params.width = Utildp.dip2px(BigImageActivity.this, 300.0F);
                } else {
                    checkAbnormalView.setVisibility(View.VISIBLE);
                    params.width = Utildp.dip2px(BigImageActivity.this, 210.0F);
                }
                addressView.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
