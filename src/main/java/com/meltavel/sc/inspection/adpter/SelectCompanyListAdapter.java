/*
 * Lists sub-companies by name and shows an entry arrow only for companies that have sub-companies
 * or area relations. Taps on that arrow are reported through the adapter's item-child click
 * listener, with the item's position in the current data list.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * <p>文件描述：选择公司列表适配器<p>
 */
public class SelectCompanyListAdapter extends BaseQuickAdapter<CompanyTreeRsp.DataBean.SubCompanyBean, BaseViewHolder> {
    public SelectCompanyListAdapter() {
        super(R.layout.inspection_iem_select_company);
    }

    public static List getAdapterData(SelectCompanyListAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public void convert(BaseViewHolder helper, CompanyTreeRsp.DataBean.SubCompanyBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);
        View iv_entry =  helper.getView(R.id.iv_entry);

        // The image view in this layout is always hidden for company rows.
        ivImg.setVisibility(View.GONE);

        if (ArrayUtil.isEmpty(item.getSubCompany())
                && ArrayUtil.isEmpty(item.getCompanyAreaRelationInfoList())) {
            iv_entry.setVisibility(View.GONE);
        }else {
            iv_entry.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getCompanyName());

        iv_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null){
                    // The position is looked up with indexOf at tap time, not captured at bind
                    // time, so it follows inserts and removals made since binding; if equal items
                    // exist, the first match's index is passed.
                    getOnItemChildClickListener().onItemChildClick(SelectCompanyListAdapter.this, iv_entry, getAdapterData(SelectCompanyListAdapter.this).indexOf(item));
                }
            }
        });
    }
}
