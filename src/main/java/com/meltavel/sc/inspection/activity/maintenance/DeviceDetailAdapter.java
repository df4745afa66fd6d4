/*
 * Binds one row per offline patrol item, choosing its widgets by item type. RADIO rows show the
 * options from the item's JSON value in a nested flow-laid list, or only the stored value while
 * the activity holds selected images. TEXT rows show an editable or read-only text, depending on
 * whether the offline item has a completed time. MULTIPLE rows are hidden. Edits go back into the
 * activity's offline item by matching id through ItemSelectListener and InputTextWatcher, and
 * ItemWidthAdjuster is posted after layout to size each option list and its label.
 */
package com.meltavel.sc.inspection.activity.maintenance;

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

public class DeviceDetailAdapter extends BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> {

    /**
     * Every lookup of shared state goes through this chain to the activity and its static
     * accessors.
     */
    final BindViewRunnable bindViewRunnable;

    public DeviceDetailAdapter(BindViewRunnable that, Context context, List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> list) {
        super(context, list);
        bindViewRunnable = that;
    }

    // Gives the helper classes of this package access to the protected mContext
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_new_item_device_detail;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean) {
        if ("RADIO".equals(bean.getItemType())) {
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            linearLayout.setVisibility(View.VISIBLE);
            // The item value is a JSON array of option texts, and it is parsed fresh on each bind.
            List list = GsonUtil.changeGsonToList(bean.getItemValue(), String.class);
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            //普通巡检-选择
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_left).setText(bean.getName());
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
            // While the activity holds selected images, the options are hidden and only the stored
            // value is shown as plain text.
            if (bindViewRunnable.loadDataRunnable.activity.selectedImages != null && bindViewRunnable.loadDataRunnable.activity.selectedImages.size() > 0) {
                recyclerView.setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(bean.getValue());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                // A new layout manager and adapter are made on each bind because the row view may
                // be recycled from another item.
                final FlowLayoutRightManager flowLayoutRightManager = new FlowLayoutRightManager();
                recyclerView.setLayoutManager(flowLayoutRightManager);
                final FlowTextAdapter flowTextAdapter = new FlowTextAdapter(bindViewRunnable.loadDataRunnable.activity);
                recyclerView.setAdapter(flowTextAdapter);
                // Existing decorations are removed first so that a recycled nested list does not
                // stack one more divider per bind.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                DividerItemDecoration decoration = new DividerItemDecoration(bindViewRunnable.loadDataRunnable.activity, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(ContextCompat.getDrawable(bindViewRunnable.loadDataRunnable.activity, R.drawable.common_shape_recyclerview_decoration_trans));
                recyclerView.addItemDecoration(decoration);
                // Nested scrolling is turned off so that the outer list handles scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                final ArrayList<TestBean> mDatas = new ArrayList<TestBean>();
                for (int i = 0; i < list.size(); i++) {//list设置数据
                    TestBean bean1 = new TestBean();
                    bean1.setContent((String) list.get(i));
                    // This block runs only on the first pass (i == 0), so the default write-back
                    // and the normal flag are set at most once per bind.
                    if (i == 0) {
                        // When the default index is 0, the first option's text is written as the
                        // value of every offline item with the same id, so a row the inspector
                        // never touches still carries that value.
                        if (i == bean.getNormalId()) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean2 : MainTenanceOfflineDeviceDetailActivity.getOfflineItem(bindViewRunnable.loadDataRunnable.activity).getItems()) {
                                if (bean.getId() == bean2.getId()) {
                                    bean2.setValue((String) list.get(i));
                                }
                            }
                        }
                        //如果是这个类型那么设置底层逻辑改变是否正常的值，那么如果巡检人员更不更改，默认选中第一项，那么默认传递的值也应该是此处的值YES/NO
                        if (bean.getName().equals("卫生是否合格")|| bean.getName().equals("安保是否正常")||bean.getName().equals("设备是否正常")||bean.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX taskItem : MainTenanceOfflineDeviceDetailActivity.getOfflineTask(bindViewRunnable.loadDataRunnable.activity).getItems()) {
                                if (MainTenanceOfflineDeviceDetailActivity.getTaskItemId(bindViewRunnable.loadDataRunnable.activity).equals(String.valueOf(taskItem.getId()))) {
                                    // A normal value that is already set is kept as it is. Only an
                                    // empty one is derived from the selected option's text.
                                    if (TextUtils.isEmpty(bean.getNormalValue())){//为了防止java.lang.NullPointerException
                                        // The option at normalId is used when normalId is a valid
                                        // index, and the first option otherwise; for example,
                                        // options [a, b] with normalId 1 give b, and normalId -1
                                        // gives a.
                                        Object selected = bean.getNormalId() >= 0 && bean.getNormalId() < list.size() ? list.get(bean.getNormalId()) : list.get(i);
                                        if ("是".equals(selected) || "正常".equals(selected) || "合格".equals(selected)) {
                                            bean.setNormalValue("YES");
                                            // The refresh gets false for a normal answer and true
                                            // otherwise, and the break stops the scan once the
                                            // matching task item has been handled.
                                            MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(bindViewRunnable.loadDataRunnable.activity, false);
                                            break;
                                        } else {
                                            bean.setNormalValue("NO");
                                            MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(bindViewRunnable.loadDataRunnable.activity, true);
                                            break;
                                        }
                                    }else if (bean.getNormalValue().equals("YES")) {
                                        MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(bindViewRunnable.loadDataRunnable.activity, false);
                                        break;
                                    } else{
                                        MainTenanceOfflineDeviceDetailActivity.refreshDetailViews(bindViewRunnable.loadDataRunnable.activity, true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Only the option whose index equals normalId is marked as selected, so an
                    // out-of-range normalId marks none.
                    bean1.setSelect(i == bean.getNormalId());
                    mDatas.add(bean1);
                }
                flowTextAdapter.setNewData(mDatas);
                // The adjustment is posted so that it runs after the nested list has been laid out
                // and the manager has measured its items.
                recyclerView.post(new ItemWidthAdjuster(this,recyclerView, flowLayoutRightManager, holder));
                // Items that have a completed time get no click listener, which keeps finished
                // records read-only.
                if (TextUtils.isEmpty(MainTenanceOfflineDeviceDetailActivity.getOfflineItem(bindViewRunnable.loadDataRunnable.activity).getCompletedTime())) {
                    flowTextAdapter.setOnItemClickListener(new ItemSelectListener(this,mDatas, bean, flowTextAdapter));
                }
            }
        } else if ("TEXT".equals(bean.getItemType())) {
            //文本显示框
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            linearLayout.setVisibility(View.VISIBLE);
            EditText editText = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            // The watcher left on a recycled EditText is taken from its tag and removed before
            // setText, so it does not write the new text into the previous item.
            Object oldWatcher = editText.getTag(R.id.tv_inspection_item_device_right_edittext);
            if (oldWatcher instanceof InputTextWatcher) {
                editText.removeTextChangedListener((InputTextWatcher) oldWatcher);
            }
            TextView textView = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            holder.getView(R.id.recycler).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_left).setText(bean.getName());
            MainTenanceOfflineDeviceDetailActivity.getOfflineItem(bindViewRunnable.loadDataRunnable.activity).getImages();
            // A non-empty completed time means the item is finished, so a read-only TextView
            // replaces the input.
            if (!TextUtils.isEmpty(MainTenanceOfflineDeviceDetailActivity.getOfflineItem(bindViewRunnable.loadDataRunnable.activity).getCompletedTime())) {
                editText.setEnabled(false);
                if (!StringUtils.isBlank(bean.getValue())) {
                    textView.setText(bean.getValue());
                } else {
                    textView.setText("");
                }

                textView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
            } else {

                textView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(bean.getValue())) {
                    editText.setText(bean.getValue());
                } else {
                    editText.setText("");
                }
            }
            // The upload list is indexed by adapter position, so it must have an entry for every
            // row, and that entry is filled with this item's fields.
            TaskUploadBeanReq.ItemsBeanX.ItemsBean itemsBean = (TaskUploadBeanReq.ItemsBeanX.ItemsBean) MainTenanceOfflineDeviceDetailActivity.getTaskUploadItems(bindViewRunnable.loadDataRunnable.activity).get(position);
            itemsBean.setPatrolItemId(bean.getId());
            itemsBean.setPatrolItemRecordType(bean.getRecordType());
            itemsBean.setPatrolItemType(bean.getItemType());
            itemsBean.setPatrolItemValue(bean.getItemValue());
            itemsBean.setPatrolItemName(bean.getName());
            // The watcher is attached only after setText, so filling the field on bind does not
            // echo back into the offline item.
            InputTextWatcher inputTextWatcher = new InputTextWatcher(this,bean);
            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).addTextChangedListener(inputTextWatcher);
            editText.setTag(R.id.tv_inspection_item_device_right_edittext, inputTextWatcher);
        } else if ("MULTIPLE".equals(bean.getItemType())) {
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            linearLayout.setVisibility(View.GONE);
        }
    }

}
