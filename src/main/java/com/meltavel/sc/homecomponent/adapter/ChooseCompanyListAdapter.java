/*
 * Lists the sub-companies of one level of a company tree so one can be picked. Each row shows the
 * company name, a select action, and an expand action that appears only when the company has
 * sub-companies or area relations. The select, expand and entry views all report to the same
 * item-child click listener with the clicked view and the item's current index, so the listener
 * tells the actions apart by the view it receives.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.homecomponent.R;

public class ChooseCompanyListAdapter extends BaseQuickAdapter<CompanyTreeRsp.DataBean.SubCompanyBean, BaseViewHolder> {
    public ChooseCompanyListAdapter() {
        super(R.layout.home_iem_select_company);
    }

    @Override
    public void convert(final BaseViewHolder helper, final CompanyTreeRsp.DataBean.SubCompanyBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_select = helper.getView(R.id.tv_select);
        final TextView tv_open = helper.getView(R.id.tv_open);
        final View iv_entry = helper.getView(R.id.iv_entry);

        // The image and entry views are hidden on every bind, whatever the item holds.
        iv_img.setVisibility(GONE);
        iv_entry.setVisibility(GONE);

        // 没有下级公司和区域时不显示展开
        if(ArrayUtil.isEmpty(item.getSubCompany())&&ArrayUtil.isEmpty(item.getCompanyAreaRelationInfoList())){
            // Expand is hidden only when both lists are empty, and one non-empty list is enough to
            // show it.
            tv_open.setVisibility(GONE);

        }else {
            tv_open.setVisibility(VISIBLE);

        }

        tv_name.setText(item.getCompanyName());


        // Handlers are set again on every convert, so a recycled row always reports the item that
        // is now bound to it.
        iv_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemChildClickListener()!=null){
                    // indexOf runs when the click happens and compares with equals, so it gives
                    // the item's current position, or -1 once the item is no longer in mData.
                    getOnItemChildClickListener().onItemChildClick(ChooseCompanyListAdapter.this,iv_entry, mData.indexOf(item));
                }
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemChildClickListener()!=null){
                    getOnItemChildClickListener().onItemChildClick(ChooseCompanyListAdapter.this,tv_select, mData.indexOf(item));


                }
            }
        });

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemChildClickListener()!=null){
                    getOnItemChildClickListener().onItemChildClick(ChooseCompanyListAdapter.this,tv_open, mData.indexOf(item));

                }
            }
        });
    }
}
