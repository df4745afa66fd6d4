/*
 * Shows the signed-in user's avatar, name and area above a list of attendance places. The places
 * arrive as a JSON string in the "dataList" extra and are parsed into list beans; tapping one
 * opens AttendanceMapActivity with that place's name, coordinate and valid range.
 */
package com.meltavel.sc.oacomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.AttendanceAddressListAdapter;
import com.dralavel.library.widget.CropCircleTransformation;

import java.util.List;

public class AttendanceAddressListActivity extends MvpBaseActivity {
    public TextView nameView;
    public TextView areaNameView;
    public ImageView avatarView;
    public RecyclerView listView;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance_address_list;
    }

    @Override
    public void initView(Bundle bundle) {
        avatarView = (ImageView) findViewById(R.id.iv_photo);
        nameView = (TextView) findViewById(R.id.tv_name);
        areaNameView = (TextView) findViewById(R.id.tv_area_name);
        listView = (RecyclerView) findViewById(R.id.list);
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the avatar from the stored user info, cropped to a circle, with the default icon
        // shown while loading and when loading fails.
        Glide.with(this).load(SharedPreferenceHelper.getUserInfo().getHeadUrl())
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.drawable.default_sex_icon)
                .error(R.drawable.default_sex_icon)
                .into(avatarView);
        nameView.setText(SharedPreferenceHelper.getUserInfo().getRealName());
        areaNameView.setText(SharedPreferenceHelper.getAreaName());

        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is a local, so the click listener below reads the tapped item back from the
        // adapter's own data.
        BaseQuickAdapter<AttendanceAddressListRsp.ListDataBean, BaseViewHolder> adapter = new AttendanceAddressListAdapter(R.layout.oa_attendance_address_list_item);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttendanceAddressListRsp.ListDataBean item= (AttendanceAddressListRsp.ListDataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("name", item.getPlaceName());
                bundle.putString("coordinate", item.getCoordinate());
                // The map screen receives the place as three separate extras rather than as a
                // bean.
                bundle.putInt("validRange", item.getValidRange());
                startActivity(AttendanceMapActivity.class, bundle);
            }
        });
        // Without launch extras no data is set and the list stays empty; the extras must contain
        // "dataList" as a JSON array of place beans.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String dataString = getIntent().getExtras().getString("dataList");
            List<AttendanceAddressListRsp.ListDataBean> data = new Gson().fromJson(dataString, new TypeToken<List<AttendanceAddressListRsp.ListDataBean>>(){}.getType());
            adapter.setNewData(data);
        }
    }
}
