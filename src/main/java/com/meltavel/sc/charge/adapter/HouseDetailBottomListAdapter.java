/*
 * Binds business-order entries into rows that show notes, top type name, a status label, creation
 * time and the reporting contact with phone numbers. convert builds the phone text and formats the
 * timestamp. onBindViewHolder wires the phone field to the adapter's item-child click listener,
 * passing along the bound position.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.charge.R;

public class HouseDetailBottomListAdapter extends BaseQuickAdapter<BusinessOrderBusinessListRep.ListData, BaseViewHolder> {

    /**
     * The activity argument is accepted but not stored; only the layout id reaches the base class.
     */
    public HouseDetailBottomListAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessOrderBusinessListRep.ListData item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView title_type = helper.getView(R.id.tv_title_type);
        TextView type = helper.getView(R.id.tv_type);
        TextView date = helper.getView(R.id.tv_date);
        TextView people_name = helper.getView(R.id.tv_people_name);
        TextView peoplePhone = helper.getView(R.id.tv_people_phone);
        String contractName = "报事人：" + TextUtils.filtNullString(item.getContacts());
        String phone;
        // filtNullString turns null numbers into empty text before the comparison. One number is
        // shown when both match: "123" and "123" give "123", while "123" and "456" give "123 |
        // 456".
        if(TextUtils.filtNullString(item.getContactNumber()).equals(TextUtils.filtNullString(item.getPhone()))){
            phone =TextUtils.filtNullString(item.getContactNumber());
        } else {
            phone = TextUtils.filtNullString(item.getContactNumber()).concat(" | ").concat(TextUtils.filtNullString(item.getPhone()));
        }
        TextUtils.filtNull(people_name, contractName);
        TextUtils.filtNull(peoplePhone, phone);
        TextUtils.filtNull(title, item.getNotes());
        TextUtils.filtNull(title_type, item.getTopTypeName());
        TextUtils.filtNull(type, BeanEnumUtils.valueOf(item.getStatus()).getValue());
        // createTime is a numeric string; it is parsed to a long and formatted with the pattern
        // yyyy/MM/dd HH:mm.
        TextUtils.filtNull(date, MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy/MM/dd HH:mm"));
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final TextView tv_people_phone = holder.getView(R.id.tv_people_phone);
        // The listener is set on every bind, so it captures the current position. It fires only
        // when an item-child listener is registered and the phone text is non-empty.
        tv_people_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    if (!android.text.TextUtils.isEmpty(tv_people_phone.getText())) {
                        getOnItemChildClickListener().onItemChildClick(HouseDetailBottomListAdapter.this, tv_people_phone, position);
                    }
                }
            }
        });
        // The base binding runs after the listener is attached and fills in the phone text that
        // the click check later reads.
        super.onBindViewHolder(holder, position);
    }
}
