/*
 * Shows a house detail page: a toolbar with a share glyph, an image banner, a radio group for
 * rental status, and two rows that open other screens. initView looks up the views and registers
 * the activity as the click listener for both rows. It then calls initData, which checks the
 * default status and gives the banner an adapter of three image entries.
 */
package com.meltavel.sc.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.transaction.R;
import com.meltavel.sc.transaction.adapter.ImagePagerAdapter;
import com.meltavel.sc.transaction.entry.ResourcesEntity;
import com.dralavel.library.banner.BannerPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener and registers itself on the order row and the lease row, so
 * onClick tells them apart by view id.
 */
public class RentingHouseDetailActivity extends MvpBaseActivity implements View.OnClickListener{

    public RelativeLayout orderLayout;
    public RelativeLayout leaseLayout;
    public BannerPagerView banner;
    public RadioGroup statusGroup;
    public RadioButton rentingButton;
    public RadioButton rentStopButton;
    public RadioButton rentedButton;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_renting_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        // Hides the title image so that only the title text shows.
        toolbar.getTitleImageView().setVisibility(View.GONE);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("房屋详情");

        //右侧显示分享图标
        toolbar.setRightTextViewVisible(true);//设置右侧TextView可见性
        // The right TextView shows a glyph string drawn with the inherited iconfont typeface, at
        // 20 sp.
        toolbar.getRightTextView().setText(R.string.common_inspection_icon_share);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTypeface(iconfont);

        orderLayout = (RelativeLayout) findViewById(R.id.rl_rent_detail_order);
        leaseLayout = (RelativeLayout) findViewById(R.id.rl_rent_detail_lease);
        statusGroup = (RadioGroup) findViewById(R.id.rg_rent_detail_status);
        rentingButton = (RadioButton) findViewById(R.id.rb_renting);
        rentStopButton = (RadioButton) findViewById(R.id.rb_rent_stop);
        rentedButton = (RadioButton) findViewById(R.id.rb_rented);

        // Only these two rows route through this activity's onClick.
        orderLayout.setOnClickListener(this);
        leaseLayout.setOnClickListener(this);

        banner = (BannerPagerView) findViewById(R.id.bpv_renting);
        // Called only after banner has been assigned, because initData hands banner to the image
        // adapter.
        initData();
    }

    public final void initData(){
        // Checks the "renting" status button before the change listener is attached, so that
        // listener is not called for this initial state.
        rentingButton.setChecked(true);

        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        //初始化数据
        List<ResourcesEntity> resourcesEntities = new ArrayList<>();
        // Creates three banner entries, all with the same url.
        for(int i=0;i<3;i++){
            ResourcesEntity entity = new ResourcesEntity();
            entity.url = "http://static.699pic.com/images/index/index_video_s_v2.png";
            resourcesEntities.add(entity);
        }

        // The adapter receives the banner view, this activity and the entity list, and is then set
        // on that same banner.
        ImagePagerAdapter adapter = new ImagePagerAdapter(banner, RentingHouseDetailActivity.this, resourcesEntities);
        banner.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The order row opens RentingApplyHouseActivity and the lease row opens
        // RentingRecordActivity; any other view id does nothing.
        if(v.getId() == R.id.rl_rent_detail_order){
            startActivity(new Intent(this,RentingApplyHouseActivity.class));
        }else if(v.getId() == R.id.rl_rent_detail_lease){
            startActivity(new Intent(this,RentingRecordActivity.class));
        }
    }
}
