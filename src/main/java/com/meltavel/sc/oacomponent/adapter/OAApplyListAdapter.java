/*
 * Binds one row of the workflow application list: title, a status label coloured by state,
 * applicant, company, apply time with an overdue marker, and a nested preview of the form's
 * fields. Field rows come from the form's JSON text, which is parsed on each bind and stored back
 * on the item, then stripped of empty and upload fields and capped at three. When the form yields
 * none and the workflow is not custom, the rows are built instead from the key-message JSON map.
 * Touches on the nested list are forwarded to the outer row.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.oacomponent.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OAApplyListAdapter extends BaseQuickAdapter<WorkFlowApplyListRsp.ListDataBean, BaseViewHolder> {
    public OAApplyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each call builds a new Gson whose HashMap deserializer copies every top-level entry as a raw
     * JsonElement, so nested values are not converted to maps, lists or numbers. It needs a JSON
     * object and fails on arrays or primitives.
     */
    public Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap>() {
            @Override
            public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                HashMap<String, Object> treeMap = new HashMap<>();
                JsonObject jsonObject = json.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    treeMap.put(entry.getKey(), entry.getValue());
                }
                return treeMap;
            }
        }).create();
    }

    @Override
    public void convert(BaseViewHolder helper, WorkFlowApplyListRsp.ListDataBean item) {
        TextView tv_title_name = helper.getView(R.id.tv_title_name);
        TextView tv_state_name = helper.getView(R.id.tv_state_name);
        TextView tv_address_name = helper.getView(R.id.tv_address_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_applyname = helper.getView(R.id.tv_apply_name);
        RecyclerView rv_content = helper.getView(R.id.rv_item_list);
        tv_title_name.setText(item.getWorkflowName());
        // Any status string that matches no OAApplyStats constant shows the OTHER label.
        BeanEnum.OAApplyStats oaApplyStats = EnumsUtils.getIfPresent(BeanEnum.OAApplyStats.class, item.getApplyStatus()).or(BeanEnum.OAApplyStats.OTHER);
        tv_state_name.setText(oaApplyStats.getValue());
        // Colour is chosen by comparing the raw status again; everything except approving, passed
        // and rejected, OTHER included, is grey.
        if (BeanEnum.OAApplyStats.APPROVING.toString().equals(item.getApplyStatus())) {
            tv_state_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else if (BeanEnum.OAApplyStats.PASSED.toString().equals(item.getApplyStatus())){
            tv_state_name.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
        } else if (BeanEnum.OAApplyStats.REJECT.toString().equals(item.getApplyStatus())){
            tv_state_name.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
        } else {
            tv_state_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_77838F));
        }
        TextUtils.filtNullString(tv_applyname,item.getApplyUserName());
        TextUtils.filtNullString(tv_address_name, item.getCompanyName());

        // A time of zero or less, or one the formatter rejects, leaves the date blank.
        if (item.getApplyTime() > 0) {
            try {
                tv_date.setText(MyDateUtils.formatDateLongToString(item.getApplyTime(), "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
                tv_date.setText("");
            }
        } else {
            tv_date.setText("");
        }
        // Both branches set the drawable and padding because rows are recycled; without the else,
        // an overdue icon would stay on a later row that is not overdue.
        if (item.isOver()) {
            tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.foot_icon, 0);
            tv_date.setCompoundDrawablePadding(Utildp.dip2px(mContext, 10));
        } else {
            tv_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_date.setCompoundDrawablePadding(0);
        }
        // The JSON is reparsed on every bind, replacing the stored list, and this matters because
        // the filter below removes entries from that list in place. When the JSON text is empty,
        // whatever list the item already holds is used as is.
        if(item.getFormData()!=null && !android.text.TextUtils.isEmpty(item.getFormData().getFieldDataJson())){
            List<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean> fieldValue
                    = JSON.parseArray(item.getFormData().getFieldDataJson(),WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean.class);
            item.getFormData().setList(fieldValue);
        }
        if (item.getFormData() == null || ArrayUtil.isEmpty(item.getFormData().getList())) {
            if ("NO".equals(item.getIsCustom()) && !android.text.TextUtils.isEmpty(item.getKeyMesage())){
                // An untyped Gson map turns every JSON number into a Double, hence the rounding
                // below.
                Map<String, Object> keyMesage = new Gson().fromJson(item.getKeyMesage(), Map.class);
                Set<String> keySet = keyMesage.keySet();
                List<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean> fieldDataJsonBeans = new ArrayList<>();
                // Every key becomes a text field; unlike the form branch, this list is not capped
                // at three.
                for (String key :keySet) {
                    WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean fieldDataJsonBean = new WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean();
                    fieldDataJsonBean.setFieldName(key);
                    fieldDataJsonBean.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                    List<String> fieldValue = new ArrayList<>();
                    Object value = keyMesage.get(key);
                    // Doubles are rounded to a whole number, so 3.0 shows as "3" and 2.5 as "3".
                    // Other values use String.valueOf, so a nested object prints as its map text.
                    if (value instanceof Double) {
                        double num = (double) value;
                        fieldValue.add(String.valueOf(Math.round(num)));
                    } else {
                        fieldValue.add(String.valueOf(keyMesage.get(key)));
                    }
                    fieldDataJsonBean.setFieldValue(fieldValue);
                    fieldDataJsonBeans.add(fieldDataJsonBean);
                }
                rv_content.setVisibility(View.VISIBLE);
                rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                rv_content.setAdapter(new OAApplyListItemListAdapter(R.layout.oa_apply_list_items_item, fieldDataJsonBeans));
                rv_content.setOnTouchListener(new View.OnTouchListener() {

                    // 触摸事件交给外层条目处理
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning the outer row's result lets a tap on the nested list press and
                        // click the whole application row.
                        return helper.itemView.onTouchEvent(event);
                    }
                });
            } else {
                rv_content.setVisibility(View.GONE);
            }
        } else  {
            List<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean> fieldDataJsonBeans = item.getFormData().getList();
            // Walking backwards keeps remove(i) from shifting entries not yet checked; removing
            // index 3 of 5 leaves indexes 0 to 2 where they were.
            for (int i = fieldDataJsonBeans.size() - 1;i>=0;i--) {
                // 去掉值为空及上传类型的数据
                if (ArrayUtil.isEmpty(fieldDataJsonBeans.get(i).getFieldValue())) {
                    fieldDataJsonBeans.remove(i);
                } else {
                    // Non-empty fields survive unless their type is Upload.
                    if (fieldDataJsonBeans.get(i).getFieldType().equals(BeanEnum.WorkflowFieldType.Upload.toString())) {
                        fieldDataJsonBeans.remove(i);
                    }
                }
            }
            if (fieldDataJsonBeans.size() > 0) {
                rv_content.setVisibility(View.VISIBLE);
                rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                List<WorkFlowApplyListRsp.ListDataBean.FormDataBean.FieldDataJsonBean> fieldDataJsonBeans1 = new ArrayList<>();
                // At most the first three remaining fields are shown; with five left, indexes 0 to
                // 2 are copied into a new list.
                if (fieldDataJsonBeans.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        fieldDataJsonBeans1.add(fieldDataJsonBeans.get(i));
                    }
                } else {
                    fieldDataJsonBeans1.addAll(fieldDataJsonBeans);
                }
                rv_content.setAdapter(new OAApplyListItemListAdapter(R.layout.oa_apply_list_items_item, fieldDataJsonBeans1));
                rv_content.setOnTouchListener(new View.OnTouchListener() {

                    // 触摸事件交给外层条目处理
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return helper.itemView.onTouchEvent(event);
                    }
                });
            } else {
                // With nothing left to show, the nested list is hidden so the row collapses.
                rv_content.setVisibility(View.GONE);
            }
        }
    }


}
