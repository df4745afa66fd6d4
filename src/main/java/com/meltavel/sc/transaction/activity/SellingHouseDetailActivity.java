/*
 * Shows a house detail screen with a sale-status radio group, an image banner and two tappable
 * rows. initView hides the title arrow, looks up every view, makes the activity the click listener
 * for both rows and then calls initData. initData checks the first status button and fills the
 * banner with three entries through ImagePagerAdapter. onClick opens SellingApplyHouseActivity or
 * SellingRecordActivity according to the tapped row's id.
 */
package com.meltavel.sc.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class SellingHouseDetailActivity extends MvpBaseActivity implements View.OnClickListener{
    public RelativeLayout orderLayout, leaseLayout;
    public BannerPagerView bannerPager;
    public RadioGroup statusGroup;
    public RadioButton sellingRadio, sellStopRadio, selledRadio;
    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_selling_details;
    }


    /**
     * This depends on the views that initView looks up, which is why initView calls it as its last
     * step.
     */
    public final void initData() {
        // The status is checked before the listener is attached, so this initial choice never
        // reaches the listener.
        sellingRadio.setChecked(true);
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        List<ResourcesEntity> resourcesEntities = new ArrayList<>();
        // The three banner entries all share the same image address.
        for (int i = 0; i < 3; i++) {
            ResourcesEntity entity = new ResourcesEntity();
            entity.url = "http://js.soutu123.com/comp/huodong/images/hongbao.png";
            resourcesEntities.add(entity);
        }

        // The adapter receives the banner view itself as well as the entity list.
        ImagePagerAdapter adapter = new ImagePagerAdapter(bannerPager, this, resourcesEntities);
        //设置自定义适配器
        bannerPager.setAdapter(adapter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        ImageView titleImageView = toolBar.getTitleImageView();
        // The detail screen has no dropdown, so the toolbar's title arrow is hidden.
        titleImageView.setVisibility(View.GONE);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("房屋详情");
        orderLayout = (RelativeLayout) findViewById(R.id.rl_sell_detail_order);
        leaseLayout = (RelativeLayout) findViewById(R.id.rl_sell_detail_lease);

        statusGroup = (RadioGroup) findViewById(R.id.rg_sell_detail_status);
        sellingRadio = (RadioButton) findViewById(R.id.rb_selling);
        sellStopRadio = (RadioButton) findViewById(R.id.rb_sell_stop);
        selledRadio = (RadioButton) findViewById(R.id.rb_selled);

        bannerPager = (BannerPagerView) findViewById(R.id.bpv_selling);
        // Both rows share this activity as their listener; onClick tells them apart by view id.
        orderLayout.setOnClickListener(this);
        leaseLayout.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view whose id matches neither row are ignored.
        if (v.getId() == R.id.rl_sell_detail_order) {
            startActivity(new Intent(this, SellingApplyHouseActivity.class));
        } else if (v.getId() == R.id.rl_sell_detail_lease) {
            startActivity(new Intent(this, SellingRecordActivity.class));
        }
    }
}
