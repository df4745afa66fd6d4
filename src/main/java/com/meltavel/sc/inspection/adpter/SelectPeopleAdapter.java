/*
 * Lists chosen people by name; tapping a row's delete icon sends the item-child click listener the
 * item's current index in the adapter's data list.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * <p>文件描述：选择人员列表适配器<p>
 */
public class SelectPeopleAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public SelectPeopleAdapter() {
        super(R.layout.inspection_item_select_people);
    }

    public static List getPeopleData(SelectPeopleAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        View ivDelete =  helper.getView(R.id.iv_delete);

        tvName.setText(item.getContent());

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null){
                    // With no listener set, the tap is ignored. The index comes from indexOf at
                    // tap time, so an item no longer in the list yields -1 and duplicates yield
                    // the first match.
                    getOnItemChildClickListener().onItemChildClick(SelectPeopleAdapter.this, ivDelete, getPeopleData(SelectPeopleAdapter.this).indexOf(item));
                }
            }
        });
    }
}
