/*
 * Draws one cell per state entry with an icon, a title and a count badge. Glide loads the icon
 * from a drawable resource id carried in the bean's object field.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class OAStateListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public OAStateListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final TestBean testBean) {
        ImageView iv_icon = helper.getView(R.id.icon);
        TextView tv_name = helper.getView(R.id.name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextUtils.filtNullString(tv_name,testBean.getType());//标题
        // The object must be an Integer resource id; any other type fails the cast while the row
        // is bound.
        int  iconId = (int)testBean.getObject();
        Glide.with(mContext).load(iconId).asBitmap().into(iv_icon);
        // Counts from 1 to 99 are shown as they are, a count of 150 shows "99+", and zero or a
        // negative count hides the badge.
        if (testBean.getNumber()>0){
            if (testBean.getNumber()>99) tv_number.setText("99+");
            else tv_number.setText(String.valueOf(testBean.getNumber()));
            tv_number.setVisibility(View.VISIBLE);
        }else {
            tv_number.setVisibility(View.GONE);
        }
    }
}
