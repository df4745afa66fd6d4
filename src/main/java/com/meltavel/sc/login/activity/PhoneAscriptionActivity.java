/*
 * Shows a fixed list of four calling regions with their dialling codes and returns the tapped one
 * to the caller. initView fills ascriptions, then updateAdapter binds that list to the
 * RecyclerView through an anonymous adapter and registers this activity as the item-click
 * listener. onItemClick looks up the entry by adapter position in the same list, hands it back as
 * the activity result and closes the screen.
 */
package com.meltavel.sc.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.login.R;
import com.meltavel.sc.login.bean.Ascription;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :手机归属地
 */
public class PhoneAscriptionActivity extends MvpBaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    public BaseRecyclerAdapter adapter;
    public FraToolBar toolBar;
    public RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; onItemClick indexes it by position, so items must stay
     * in the order they were bound.
     */
    public List<Ascription> ascriptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.login_phone_ascription;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getMenuImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView=findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
        // Replaced before the adapter exists, so the adapter built in updateAdapter receives this
        // new list.
        ascriptions = new ArrayList<>();
        String[] strings = new String[]{"中国","香港(中国)","澳门(中国)","台湾(中国)"};
        String[] id = new String[]{"+86","+852","+853","+886"};
        // Pairs names and codes by index, and the bound of 4 matches both array lengths; for
        // example, index 1 gives 香港(中国) with +852.
        for (int i = 0; i < 4; i++) {
            Ascription tenantBeans = new Ascription();
            tenantBeans.setId(id[i]);
            tenantBeans.setName(strings[i]);
            ascriptions.add(tenantBeans);
        }
        updateAdapter();
    }

    public final void updateAdapter(){
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Ascription>(this,ascriptions) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, Ascription item) {
                    holder.getTextView(R.id.tv_name).setText(item.getName());
                    holder.getTextView(R.id.tv_code).setText(item.getId());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.login_phone_ascription_item;
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Skips the refresh only when the list is both scrolling and computing layout; in
            // every other case all items are rebound.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE&&recyclerView.isComputingLayout()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemClick(View v, int position) {
        Ascription ascription = ascriptions.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result code is 1 and the extra key is "List", so the caller must read the Ascription
        // back under that key.
        bundle.putSerializable("List",ascription);
        intent.putExtras(bundle);
        setResult(1,intent);
        finish();
    }
}
