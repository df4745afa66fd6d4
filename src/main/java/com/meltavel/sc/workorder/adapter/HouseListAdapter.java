/*
 * Binds house bill rows: a building-unit-number title, the project name, a row of small tag chips,
 * and a family icon whose color and background mark arrears. Chips are built as TestBean objects,
 * one for a rented occupancy status and one per house tag, and handed to a new
 * TagFlowTextThreeColorAdapter on each bind. A chip tap is reported as an item click on the whole
 * row. An empty occupancy status adds no chip and only hides the icon.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.workorder.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseListAdapter extends BaseQuickAdapter<HouseBillListRsp.ListData, BaseViewHolder> {
    public HouseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final HouseBillListRsp.ListData item) {
        TextView unit_name = helper.getView(R.id.unit_name);
        TextView name = helper.getView(R.id.name);
        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        final View item_view = helper.getView(R.id.item_view);
        final TagFlowLayout tab_list = helper.getView(R.id.tab_list);
        // Parts are joined with hyphens: building "3", unit "2" and room "1501" give "3-2-1501".
        // Only the first two parts go through filtNullString, so the room number must be non-null
        // for concat.
        unit_name.setText(TextUtils.filtNullString(item.getBuildingNumber()).concat("-")
                .concat(TextUtils.filtNullString(item.getUnitNumber())).concat("-").concat(item.getNumber()));
        TextUtils.filtNullString(name, item.getProjectName());
        boolean toEmpty = false;
        boolean arrears = false;
        List<TestBean> tabList = new ArrayList<>();
        if (!android.text.TextUtils.isEmpty(item.getOccupancyStatus())) {
            if (BeanEnumUtils.RENT.toString().equals(item.getOccupancyStatus())) {
                TestBean bean = new TestBean();
                bean.setSelect(true);
                bean.setType(item.getOccupancyStatus());
                // A rented house gets one chip whose text is the single character at index 1 of
                // the status's display value.
                bean.setContent(BeanEnumUtils.valueOf(item.getOccupancyStatus()).getValue().substring(1, 2));
                tabList.add(bean);
            } else if (BeanEnumUtils.EMPTY.toString().equals(item.getOccupancyStatus())) {
                toEmpty = true;
            }
        }
        if (!ArrayUtil.isEmpty(item.getHouseTagList())) {
            for (HouseBillListRsp.ListData.HouseTagList bTag : item.getHouseTagList()) {
                TestBean bean = new TestBean();
                // The arrears tag is shortened to its first character and marks the row as in
                // arrears. Any other name containing 漏雨 is cut down to just that word, and other
                // names are kept whole.
                if (bTag.getTagId().equals(BeanEnumUtils.arrears.toString())) {
                    bean.setContent(bTag.getTagName().substring(0, 1));
                    arrears = true;
                } else {
                    bean.setContent(bTag.getTagName().contains("漏雨")?"漏雨":bTag.getTagName());
                }
                bean.setType(bTag.getTagId());
                bean.setSelect(true);
                tabList.add(bean);
            }
        }
        final TagFlowTextThreeColorAdapter mAdapter = new TagFlowTextThreeColorAdapter(tabList);
        tab_list.setAdapter(mAdapter);
        final HouseListAdapter adapter = this;
        tab_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chip position is swapped for the row's index in getData, so the item click
                // listener gets the same position as for a tap on the row itself.
                if (getData() != null && getData().size() > 0 && getOnItemClickListener() != null) {
                    position = getData().indexOf(item);
                    getOnItemClickListener().onItemClick(adapter, tab_list, position);
                }
                return false;
            }
        });
        // image2 is hidden on every bind and image1 is set explicitly in every branch, so recycled
        // rows never keep a previous row's icon state.
        image2.setVisibility(View.GONE);
        if (arrears) {//有欠费（红）
            item_view.setBackgroundResource(R.drawable.common_shape_radius12_fce2_bg);
            if(toEmpty){
                image1.setVisibility(View.GONE);
            }else{
                image1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.red_family_icon).asBitmap().into(image1);
            }
        } else {//无欠费（蓝）
            item_view.setBackgroundResource(R.drawable.common_shape_radius12_eef5_bg);
            if(toEmpty){
                image1.setVisibility(View.GONE);
            }else{
                image1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.blue_family_icon).asBitmap().into(image1);
            }
        }
    }
}
