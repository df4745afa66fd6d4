/*
 * Lists people, one row each, with a name, a scope line and a delete icon. Tapping the icon
 * reports the row to the adapter's item child click listener, so the owner decides what removal
 * means.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class OAPeopleListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public OAPeopleListAdapter() {
        super(R.layout.oa_item_people_list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final TestBean testBean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_scope = helper.getView(R.id.tv_scope);
        View iv_delete = helper.getView(R.id.iv_delete);
        tv_name.setText(testBean.getContent());
        tv_scope.setText(testBean.getName2());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取Item子控件点击事件监听器并执行它的点击回调方法
                if(getOnItemChildClickListener() != null){
                    // The position comes from looking up the bean in the data list rather than
                    // from the holder, so it reflects the item's index at the time of the click.
                    // indexOf returns the first equal element, which matters if the list holds
                    // duplicates.
                    getOnItemChildClickListener().onItemChildClick(OAPeopleListAdapter.this,v,getAdapterData(OAPeopleListAdapter.this).indexOf(testBean));
                }
            }
        });
    }

    /**
     * Returns the adapter's backing list reference itself, not a copy, so changes made through it
     * change what the adapter holds.
     */
    public static List getAdapterData(OAPeopleListAdapter adapter){
        return adapter.mData;
    }

}
