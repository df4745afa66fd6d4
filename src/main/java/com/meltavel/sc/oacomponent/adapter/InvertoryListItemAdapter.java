/*
 * Binds each stock-check detail row. It fills in the material fields and the expected and actual
 * quantities and amounts. Only while the check status is "UNCOMPLETED" does it let the user toggle
 * an inline edit panel through the item's showEditView flag. The count, save and cancel buttons
 * first change that flag on the bound item. They then report the click to the item-child-click
 * listener with the item's position in getData(), and when the row is bound again, convert reads
 * the flag to show or hide the panel. Focus on either input is reported to the item-click listener
 * instead.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.oacomponent.R;

/**
 * @Description : 盘库明细列表
 */
public class InvertoryListItemAdapter extends BaseQuickAdapter<MaterialDetailListRsp.ListDataBean, BaseViewHolder> {

    /**
     * Lets the anonymous listeners below pass the adapter itself, since `this` inside them refers
     * to the listener.
     */
    public final InvertoryListItemAdapter self = this;
    
    public InvertoryListItemAdapter() {
        super(R.layout.oa_item_invertory_list);
    }
    
    @Override
    public void convert(BaseViewHolder helper, MaterialDetailListRsp.ListDataBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvWarehouse = helper.getView(R.id.tv_warehouse_name);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvSize = helper.getView(R.id.tv_size);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvBrand = helper.getView(R.id.tv_brand);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvAccountsNumber = helper.getView(R.id.tv_accounts_number);
        TextView tvAccountsPrice = helper.getView(R.id.tv_accounts_price);
        TextView tvInvertory = helper.getView(R.id.tv_invertory);
        TextView tvRealNumber = helper.getView(R.id.tv_real_number);
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        View llInventory = helper.getView(R.id.ll_inventory);
        View tvSave = helper.getView(R.id.tv_save);
        View tvCancel = helper.getView(R.id.tv_cancel);
        View line = helper.getView(R.id.line);
        View llRealConternt = helper.getView(R.id.ll_real_view);
        View llRemarkView = helper.getView(R.id.ll_remark_view);
        EditText etRealNumber = helper.getView(R.id.et_real_number);
        EditText etRemark = helper.getView(R.id.et_remark);
        
        tvTitle.setText(TextUtils.filtNullString(item.getMaterialName()));
    
        // The raw detail-status string is looked up as a CheckDetailStatus constant; an unknown or
        // absent value falls back to OTHER, so the row always gets a label.
        tvState.setText(EnumsUtils.getIfPresent(BeanEnum.CheckDetailStatus.class, item.getCheckDetailStatus()).or(BeanEnum.CheckDetailStatus.OTHER).getValue());
        tvWarehouse.setText(TextUtils.filtNullString(item.getWarehouseName()));
        tvType.setText(TextUtils.filtNullString(item.getCategoryName()));
        tvSize.setText(TextUtils.filtNullString(item.getModel()));
        tvUnit.setText(TextUtils.filtNullString(item.getUnit()));
        tvBrand.setText(TextUtils.filtNullString(item.getBrandModel()));
        tvPrice.setText(TextUtils.convertMoneyFormat(String.valueOf(item.getPurchasePrice())));
    
        tvAccountsNumber.setText("应盘数量："+item.getCheckCount());
        tvAccountsPrice.setText("应盘金额："+TextUtils.convertMoneyFormat(String.valueOf(item.getCheckAmount())));
        tvRealNumber.setText("实盘数量："+item.getActualCheckCount());
        tvRealPrice.setText("实盘金额："+ TextUtils.convertMoneyFormat(String.valueOf(item.getActualCheckAmount())));
    
        // The check is against the literal string, so any other value, including null, takes the
        // read-only branch and no click listeners are attached in this pass.
        if("UNCOMPLETED".equals(item.getCheckStatus())) {// 未完结允许编辑
            // 盘点明细状态，是否显示可编辑结果数据
            if (item.isShowEditView()) {
                // INVISIBLE rather than GONE keeps the count button's space in the layout while
                // the edit panel is open.
                tvInvertory.setVisibility(View.INVISIBLE);
                llInventory.setVisibility(View.VISIBLE);
                // Prefills the editor with the current actual count, so saving untouched input
                // writes the same value back; for unchecked rows this is overridden further down.
                etRealNumber.setText(String.valueOf(item.getActualCheckCount()));
                etRemark.setText(TextUtils.filtNullString(item.getCheckRemark()));
            } else {
                tvInvertory.setVisibility(View.VISIBLE);
                llInventory.setVisibility(View.GONE);
            }
    
            tvInvertory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == getOnItemChildClickListener()) {
                        return;
                    }
                    
                    // The flag is set before notifying so that when the host rebinds this
                    // position, convert takes the edit branch above.
                    item.setShowEditView(true);
                    // The position is looked up with indexOf at click time rather than captured at
                    // bind time; it is -1 if the item is no longer in the adapter's data.
                    getOnItemChildClickListener().onItemChildClick(self, tvInvertory, getData().indexOf(item));
                }
            });
            EditText finalEtRealNumber = etRealNumber;
            
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast and leaves the panel open; the same toast is used
                    // when parsing fails below, for example "12a" or a number beyond Integer
                    // range.
                    if(TextUtils.isEmpty(finalEtRealNumber.getText())){
                        ToastUtils.showNormalShortToast("请输入实盘数量");
                        return;
                    }
                    // The listener check comes after the empty check, so without a listener the
                    // toast can still appear but nothing is written to the item.
                    if (null == getOnItemChildClickListener()) {
                        return;
                    }
                    
                    Integer realCount;
                    try {
                        realCount = Integer.valueOf(finalEtRealNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showNormalShortToast("请输入实盘数量");
                        return;
                    }
                    // The item is only changed after a successful parse, so a failed save leaves
                    // it untouched; input "007" is stored as 7.
                    item.setActualCheckCount(realCount);
                    item.setCheckRemark(etRemark.getText().toString());
                    
                    item.setShowEditView(false);
                    // Reports tvSave as the clicked view, whereas opening and cancelling both
                    // report tvInvertory.
                    getOnItemChildClickListener().onItemChildClick(self, tvSave, getData().indexOf(item));
                }
            });
    
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == getOnItemChildClickListener()) {
                        return;
                    }
                    // Clears the flag without copying the inputs, so anything typed is discarded.
                    item.setShowEditView(false);
                    getOnItemChildClickListener().onItemChildClick(self, tvInvertory, getData().indexOf(item));
                }
            });
        }else{ // 已完结其盘点按钮，其他按钮都不展示
            tvInvertory.setVisibility(View.GONE);
            llInventory.setVisibility(View.GONE);
        }
    
        // 未盘点数据只展示应盘数据
        if (BeanEnum.CheckDetailStatus.UNCHECK.toString().equals(item.getCheckDetailStatus())) {
            // Rows whose detail status equals the UNCHECK constant's name show only the expected
            // figures; the divider, actual section and remark are hidden.
            line.setVisibility(View.GONE);
            llRealConternt.setVisibility(View.GONE);
            llRemarkView.setVisibility(View.GONE);
    
            // A zero actual count becomes an empty field instead of "0", so an unchecked row
            // starts blank even after the prefill at the edit branch.
            etRealNumber.setText( item.getActualCheckCount()==0?"":String.valueOf(item.getActualCheckCount()) );
            etRemark.setText( item.getCheckRemark() );
        }else {// 已盘点需要展示实盘数据
            line.setVisibility(View.VISIBLE);
            llRealConternt.setVisibility(View.VISIBLE);
    
            // The remark block appears only when there is remark text, so empty remarks leave no
            // blank row.
            if (TextUtils.isEmpty(item.getCheckRemark())) {
                llRemarkView.setVisibility(View.GONE);
            } else {
                llRemarkView.setVisibility(View.VISIBLE);
                tvRemark.setText( item.getCheckRemark());
            }
        }
    
        EditText finalEtRealNumber1 = etRealNumber;
        // Fires only on gaining focus and only with an item-click listener set, passing the
        // EditText and the position found at that moment.
        etRealNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != getOnItemClickListener() && hasFocus) {
                    getOnItemClickListener().onItemClick(self, finalEtRealNumber1, getData().indexOf(item));
                }
            }
        });
        EditText finalEtRemark1 = etRemark;
        etRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != getOnItemClickListener() && hasFocus) {
                    getOnItemClickListener().onItemClick(self, finalEtRemark1, getData().indexOf(item));
                }
            }
        });
    }
}
