package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.smart_sdk.utils.GsonUtil;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.view.FlowLayoutRightManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each patrol item row by type. RADIO shows options in a flow list, TEXT shows an edit field
 * or read-only text, and MULTIPLE hides the row.
 */
public class DeviceDetailAdapter extends BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> {

    public final OfflineDeviceUiUpdateTask uiUpdateTask;

    public DeviceDetailAdapter(OfflineDeviceUiUpdateTask offlineDeviceUiUpdateTask, Context mContext, List datas) {
        super(mContext, datas);
        this.uiUpdateTask = offlineDeviceUiUpdateTask;
    }

    // Accessors for the adapter's context, used by the width adjustment runnable
    public static Context contextForMinWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForMaxWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForTextWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForRecyclerWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForMinWidthAlt(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForMaxWidthAlt(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForOffsetWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_new_item_device_detail;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item) {

        if ("RADIO".equals(item.getItemType())) {
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.VISIBLE);
            String itemValue = item.getItemValue();
            // The options arrive as a JSON string array, and each one becomes one TestBean in the
            // same order.
            List<String> gsondata = GsonUtil.changeGsonToList(itemValue, new String().getClass());
            final ArrayList<TestBean> testBeans = new ArrayList<>();

            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            RecyclerView recyclerView;
            TextView tv_title = holder.getTextView(R.id.tv_inspection_item_device_left);
            tv_title.setText(item.getName());
            recyclerView = (RecyclerView) holder.getView(R.id.recycler);
            // When images have been picked, the stored value is shown as plain text in place of
            // the option list.
            if (uiUpdateTask.loadTask.activity.pickedImages != null && uiUpdateTask.loadTask.activity.pickedImages.size() > 0) {
                recyclerView.setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(item.getValue());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                // Each bind creates its own layout manager, because WidthAdjustRunnable reads this
                // instance's measured widths.
                final FlowLayoutRightManager manager = new FlowLayoutRightManager();
                recyclerView.setLayoutManager(manager);

                FlowTextAdapter flowAdapter = new FlowTextAdapter(uiUpdateTask.loadTask.activity);
                recyclerView.setAdapter(flowAdapter);

                DividerItemDecoration decoration = new DividerItemDecoration(uiUpdateTask.loadTask.activity, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(ContextCompat.getDrawable(uiUpdateTask.loadTask.activity, R.drawable.common_shape_recyclerview_decoration_trans));
                recyclerView.addItemDecoration(decoration);
                recyclerView.setNestedScrollingEnabled(false);

                for (int i = 0; i < gsondata.size(); i++) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(gsondata.get(i));
                    // The side effects below run only for the first option, so they happen once
                    // per bind.
                    if (i == 0) {
                        // If the stored choice is the first option, its text is written back as
                        // the item's value.
                        if (i == item.getNormalId()) {
                            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity);
                            for (int j = 0; j < itemsBeanX.getItems().size(); j++) {
                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean = itemsBeanX.getItems().get(j);
                                if (item.getId() == itemsBean.getId()) {
                                    itemsBean.setValue(gsondata.get(i));
                                }
                            }
                        }
                        if (item.getName().equals("卫生是否合格") || item.getName().equals("安保是否正常") || item.getName().equals("设备是否正常") || item.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {//需判断设备是否正常标记
                            PatrolTaskOfflineDetailRsp.DataBean dataBean = InspectionOfflineDeviceDetailActivity.getCurrentTask(uiUpdateTask.loadTask.activity);
                            for (int j = 0; j < dataBean.getItems().size(); j++) {
                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX_it = dataBean.getItems().get(j);
                                if (InspectionOfflineDeviceDetailActivity.getTaskItemId(uiUpdateTask.loadTask.activity).equals(String.valueOf(itemsBeanX_it.getId()))) {
                                    // An existing normal flag takes precedence. Otherwise the flag
                                    // is derived from the first option's text, whichever option is
                                    // selected.
                                    if (!TextUtils.isEmpty(item.getNormalValue())) {
                                        if (item.getNormalValue().equals("YES")) {
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, false);
                                            break;
                                        } else {
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, true);
                                            break;
                                        }
                                    } else {
                                        // 正常/合格/是
                                        if ("是".equals(gsondata.get(i)) || "正常".equals(gsondata.get(i)) || "合格".equals(gsondata.get(i))) {
                                            item.setNormalValue("YES");
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, false);
                                            break;
                                        } else {
                                            item.setNormalValue("NO");
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Selection mirrors normalId, so an out-of-range normalId leaves nothing
                    // selected.
                    if (i == item.getNormalId()) {
                        testBean.setSelect(true);
                    } else {
                        testBean.setSelect(false);
                    }
                    testBeans.add(testBean);
                }
                flowAdapter.setNewData(testBeans);

                // Posted so the widths are read after the option list has been laid out.
                recyclerView.post(new WidthAdjustRunnable(this, recyclerView, manager, holder));
                // Options accept taps only while the current item has no completed time.
                if (TextUtils.isEmpty(InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getCompletedTime())) {//如果为空，说明未办理
                    flowAdapter.setOnItemClickListener(new FlowItemClickListener(this, testBeans, item, flowAdapter));
                }
            }
        } else if ("TEXT".equals(item.getItemType())) {
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.VISIBLE);
            EditText tv_et = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            TextView tv_tv = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            TextView tv_title = holder.getTextView(R.id.tv_inspection_item_device_left);
            tv_title.setText(item.getName());
            InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getImages();

            // An item with a completed time shows its value as read-only text. Otherwise the edit
            // field stays enabled and visible.
            if (!TextUtils.isEmpty(InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getCompletedTime())) {//如果为空，说明未办理
                tv_et.setEnabled(false);
                if (!StringUtils.isBlank(item.getValue())) {
                    tv_tv.setText(item.getValue());
                } else {
                    tv_tv.setText("");
                }
                tv_tv.setVisibility(View.VISIBLE);
                tv_et.setVisibility(View.GONE);
            } else {
                tv_tv.setVisibility(View.GONE);
                tv_et.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(item.getValue())) {
                    tv_et.setText(item.getValue());
                } else {
                    tv_et.setText("");
                }
            }
            // Fills the upload entry at the same position with this item's fields, so the upload
            // list must follow the adapter's order.
            TaskUploadBeanReq.ItemsBeanX.ItemsBean part = (TaskUploadBeanReq.ItemsBeanX.ItemsBean) InspectionOfflineDeviceDetailActivity.getUploadItems(uiUpdateTask.loadTask.activity).get(position);
            part.setPatrolItemId(item.getId());
            part.setPatrolItemRecordType(item.getRecordType());
            part.setPatrolItemType(item.getItemType());
            part.setPatrolItemValue(item.getItemValue());
            part.setPatrolItemName(item.getName());
            final EditText tv_et_text = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            // Each edit writes through to the activity's current item by id.
            tv_et_text.addTextChangedListener(new ValueTextWatcher(this, item));
        } else if ("MULTIPLE".equals(item.getItemType())) {
            // MULTIPLE items hide the whole row.
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.GONE);
        }

    }


}
