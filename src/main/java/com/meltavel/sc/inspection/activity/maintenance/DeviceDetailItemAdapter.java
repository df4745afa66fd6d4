/*
 * Binds each patrol item of the owning activity's device detail into one row; the layout depends
 * on two things. The first is whether the device detail has a completed time, and the second is
 * the item's type. With no completed time, a RADIO item gets a flow list of option chips, a TEXT
 * item gets an EditText, and a MULTIPLE item hides the patrol row. A chosen chip or typed text is
 * written back into the bound item with setValue. Once a completed time exists, each row shows its
 * stored value read-only, and the name and value widths are split out of a 320 total. Each row
 * also carries submit and check work-order buttons, whose visibility depends on the item's order
 * id.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.view.FlowLayoutRightManager;

import java.util.ArrayList;
import java.util.List;

/**
 * item的设备列表的
 */

public class DeviceDetailItemAdapter extends BaseRecyclerAdapter<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean> {
    /**
     * Owning screen: rows read its device detail, area id and previewImages, and the two
     * work-order click listeners in this package start screens from it.
     */
    final MainTenanceDeviceDetailActivity activity;

    public DeviceDetailItemAdapter(MainTenanceDeviceDetailActivity activity, Context mContext, List<PatrolTaskDeviceDetailRsp.DataBean.ItemsBean> datas) {
        super(mContext, datas);
        this.activity = activity;
    }

    /**
     * Hands the base adapter's mContext to FlowLayoutAdjuster, which needs it for its
     * Utildp.dip2px calls.
     */
    Context getItemContext() {
        return mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_item_maintenance_device_detail;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final PatrolTaskDeviceDetailRsp.DataBean.ItemsBean item) {
        //关联了工单时显示图标
        String orderId = item.getOrderId();
        // An order id counts as absent when it is empty or the string "0". For example, "0" hides
        // the icon and the check button and, while the task is open, shows the submit button
        // instead.
        holder.getImageView(R.id.iv_icon).setVisibility(TextUtils.isEmpty(orderId) || "0".equals(orderId) ? View.GONE : View.VISIBLE);

        //先处理显示问题，因为复用的问题
        holder.getTextView(R.id.tv_check_workorder).setVisibility(TextUtils.isEmpty(orderId) || "0".equals(orderId) ? View.GONE : View.VISIBLE);
        // Visibility is set both ways on every bind because rows are reused. INVISIBLE rather than
        // GONE keeps the description's space when the requirement is empty.
        holder.getTextView(R.id.tv_des).setVisibility(TextUtils.isEmpty(item.getMaintenanceRequirement()) ? View.INVISIBLE : View.VISIBLE);
        holder.getTextView(R.id.tv_des).setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(item.getMaintenanceRequirement()));
        // New listeners are made on each bind so they capture the item now shown in this row,
        // replacing those left by whichever item used the row before.
        holder.getTextView(R.id.tv_submit_workorder).setOnClickListener(new SubmitWorkOrderClickListener(this, item));
        holder.getTextView(R.id.tv_check_workorder).setOnClickListener(new CheckWorkOrderClickListener(this, item));


                //可以编辑
        if (TextUtils.isEmpty(activity.getDeviceDetail().getCompletedTime())) {
            // While editable, submit is visible exactly when check is hidden, so each row offers
            // either creating an order or viewing its existing one.
            holder.getTextView(R.id.tv_submit_workorder).setVisibility(TextUtils.isEmpty(orderId) || "0".equals(orderId) ? View.VISIBLE : View.GONE);
            if ("RADIO".equals(item.getPatrolItemType())) {
                //设置值
                ((LinearLayout)holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
                // The option strings come from getPatrolItemValue through
                // GsonUtil.changeGsonToList, and each string becomes one chip further down.
                final List<String> tempList = GsonUtil.changeGsonToList(item.getPatrolItemValue(), String.class);

                // The text, edit and content views are hidden first because a reused row may still
                // show them from a TEXT item or from the completed layout.
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                // Once previewImages holds at least one image, RADIO rows stop offering chips and
                // only show the current value as text.
                if (activity.previewImages != null && activity.previewImages.size() > 0) {
                    //处理预览
                    recycler.setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(item.getValue());
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                    // A fresh layout manager and adapter are made on each bind, so a reused row
                    // never keeps the previous item's options.
                    final FlowLayoutRightManager flowLayoutManager = new FlowLayoutRightManager();
                    recycler.setLayoutManager(flowLayoutManager);
                    final FlowTextAdapter flowAdapter = new FlowTextAdapter(activity);
                    recycler.setAdapter(flowAdapter);
                    // Existing decorations are removed before one is added, otherwise each rebind
                    // of a reused row would stack another divider.
                    while (recycler.getItemDecorationCount() > 0) {
                        recycler.removeItemDecorationAt(0);
                    }
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.common_shape_recyclerview_decoration_trans));
                    recycler.addItemDecoration(dividerItemDecoration);
                    recycler.setNestedScrollingEnabled(false);
                    // Every chip starts unselected, even when the item already holds a value,
                    // because only setSelect(false) is applied here.
                    final List<TestBean> testBeans = new ArrayList<>();

                    for (int i = 0; i < tempList.size(); i++) {
                        TestBean t = new TestBean();
                        t.setContent(tempList.get(i));
                        t.setSelect(false);
                        testBeans.add(t);
                    }

                    // After the data is set, a FlowLayoutAdjuster is posted to the recycler. It
                    // then sizes the list and the name after the chips have been laid out.
                    flowAdapter.setNewData(testBeans);
                    //动态控制RecycleView 的宽度

                    recycler.post(new FlowLayoutAdjuster(this,recycler, flowLayoutManager, holder));
                    flowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A tap stores the chip's text as the item value and marks only that
                            // chip selected. For example, tapping the second of three chips sets
                            // index 1 to true and indexes 0 and 2 to false.
                            String content = testBeans.get(position).getContent();
                            item.setValue(content);
                            for (int i = 0; i < testBeans.size(); i++) {
                                if (position == i) {
                                    testBeans.get(i).setSelect(true);
                                } else {
                                    testBeans.get(i).setSelect(false);
                                }
                            }
                            // A full refresh redraws every chip so the previously selected one
                            // loses its selected look.
                            flowAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else if ("TEXT".equals(item.getPatrolItemType())) {
                //设置值

                ((LinearLayout)holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
                final EditText rightEdit = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
                final TextView rightTextView = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
                //保持编辑状态
                holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
                ((RecyclerView) holder.getView(R.id.recycler)).setVisibility(View.GONE);
                rightTextView.setVisibility(View.GONE);
                rightEdit.setVisibility(View.VISIBLE);


                rightEdit.setEnabled(true);
                // The watcher from the previous bind is kept in the view's tag. Removing it first
                // stops the setText below from writing this item's text into the item that used
                // the row before.
                Object oldWatcher = rightEdit.getTag(R.id.tv_inspection_item_device_right_edittext);
                if (oldWatcher instanceof TextWatcher) {
                    rightEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // A blank value clears the field so text left from a reused row does not show.
                if (!StringUtils.isBlank(item.getValue())) {
                    rightEdit.setText(item.getValue());
                } else {
                    rightEdit.setText("");
                }
                // The watcher trims the text and stores it in the item. It is attached only while
                // the field has focus, so setText calls made during binding never reach the item.
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        item.setValue(editable.toString().trim());
                    }
                };
                // Gaining focus attaches the watcher and losing focus detaches it, so only typing
                // while focused updates the item.
                rightEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            rightEdit.addTextChangedListener(textWatcher);
                        } else {
                            rightEdit.removeTextChangedListener(textWatcher);
                        }
                    }
                });
                // Saved in the tag so the next bind of this view can find and detach it.
                rightEdit.setTag(R.id.tv_inspection_item_device_right_edittext, textWatcher);
                // A reused field that already has focus fires no focus change, so the watcher is
                // attached here directly.
                if (rightEdit.hasFocus()) {
                    rightEdit.addTextChangedListener(textWatcher);
                }

            } else if ("MULTIPLE".equals(item.getPatrolItemType())) {
                //不支持多选
                //设置值
                ((LinearLayout)holder.getView(R.id.ll_patrol_task)).setVisibility(View.GONE);
            }
        } else {
            //保持完成状态
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            // Read-only layout: only the content view is visible, and it shows the stored value.
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_inspection_item_device_left).setText(item.getPatrolItemName());
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setText(item.getValue());
            // In the completed state submit stays hidden whatever the order id, while check still
            // follows the order id test above.
            holder.getTextView(R.id.tv_submit_workorder).setVisibility(View.GONE);


                // With a value, the widths come from the measured text. For example, if the value
                // measures 80 px and dip2px(320) gives 960, the name gets 880 and the content gets
                // 80. With an empty value, the widths stay as the layout or an earlier bind left
                // them.
                if (!TextUtils.isEmpty(item.getValue())) {
                    TextView right_content = holder.getTextView(R.id.tv_inspection_item_device_right_content);
                    int rightWidth = (int) right_content.getPaint().measureText(item.getValue());
                    ViewGroup.LayoutParams param = holder.getTextView(R.id.tv_inspection_item_device_left).getLayoutParams();
                    param.width = Utildp.dip2px(mContext, 320) - rightWidth;  //设置当前控件布局的宽度
                    holder.getTextView(R.id.tv_inspection_item_device_left).setLayoutParams(param);//将设置好的布局参数应用到控件中

                    ViewGroup.LayoutParams param2 = right_content.getLayoutParams();
                    param2.width = rightWidth;  //设置当前控件布局的宽度
                    right_content.setLayoutParams(param2);//将设置好的布局参数应用到控件中

                }
        }



    }


}
