/*
 * Renders one form field of a workflow application as a label and a display value in a list row.
 * The label is the field name followed by a full-width colon. The value text is built in a
 * StringBuilder according to the field type: radio and checkbox fields are looked up among the
 * options, time and date pickers format a numeric timestamp, and any other type shows its first
 * raw value. Both texts pass through TextUtils.filtNullString before they are displayed.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class OAApplyListItemListAdapter extends BaseQuickAdapter<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean, BaseViewHolder> {
    public OAApplyListItemListAdapter(int layoutResId, @Nullable List<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean dataBean) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_value = helper.getView(R.id.tv_value);

        TextUtils.filtNullString(tv_title, dataBean.getFieldName()+"：");
        StringBuilder sb = new StringBuilder();

        // Radio fields keep the chosen option id as the first element of getFieldValue. The loop
        // appends the value of the first option whose id matches and then stops, so the text stays
        // empty if the value list is empty or no id matches.
        if (BeanEnum.WorkflowFieldType.Radio.toString().equals(dataBean.getFieldType())){
            for (WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean.OptionsBean optionsBean : dataBean.getOptions()){
                if (!ArrayUtil.isEmpty(dataBean.getFieldValue()) && optionsBean.getOptionId().equals(dataBean.getFieldValue().get(0))){
                    sb.append(optionsBean.getOptionValue());
                    break;
                }
            }
        }else if (BeanEnum.WorkflowFieldType.Checkbox.toString().equals(dataBean.getFieldType())){
            // Checkbox output follows the order of getOptions, not the order of the stored values.
            // With options 1=A, 2=B, 3=C and values [3, 1], the builder holds "A、C、" before the
            // trailing separator is removed.
            for (int i=0 ; i < dataBean.getOptions().size(); i++){
                if (dataBean.getFieldValue().contains(dataBean.getOptions().get(i).getOptionId())){
                    sb.append(dataBean.getOptions().get(i).getOptionValue());
                    sb.append("、");
                }
            }
            // This removes the single 、 left after the last match. The length check keeps an empty
            // result from throwing when no option is selected.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }else if (BeanEnum.WorkflowFieldType.TimePicker.toString().equals(dataBean.getFieldType())){
            try {
                // The first value is parsed as a long timestamp and formatted to the minute. A
                // missing or non-numeric value throws; the exception is printed and the value text
                // stays empty.
                sb.append(MyDateUtils.formatDateLongToString(Long.valueOf(dataBean.getFieldValue().get(0)),"yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (BeanEnum.WorkflowFieldType.DatePicker.toString().equals(dataBean.getFieldType())){
            try {
                // This works like the time picker branch but formats the timestamp to the day
                // only.
                sb.append(MyDateUtils.formatDateLongToString(Long.valueOf(dataBean.getFieldValue().get(0)),"yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if (!ArrayUtil.isEmpty(dataBean.getFieldValue())) sb.append(dataBean.getFieldValue().get(0));
        }

        TextUtils.filtNullString(tv_value, sb.toString());
    }
}
