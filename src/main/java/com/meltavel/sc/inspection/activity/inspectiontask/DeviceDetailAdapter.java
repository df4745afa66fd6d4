/*
 * Fills patrol-item rows for the two offline device detail screens and writes user input back into
 * the host activity's shared task data. bindData sends each row to one of two near-identical bind
 * paths, chosen by which collaborator the constructor stored; each path reaches its activity only
 * through that collaborator and the activity's static accessors. RADIO rows rebuild a nested list
 * of TestBean options on every bind and select the option at normalId. For the flag-bearing check
 * items they also derive a YES/NO normal value that updates the activity. TEXT rows fill the
 * upload entry at the same position and attach a text watcher, tagged on the EditText so the next
 * bind can detach it.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * or read-only text, and MULTIPLE hides the row. It serves two screens: built from an
 * OfflineDeviceUiUpdateTask it binds for InspectionOfflineDeviceDetailActivity, built from a
 * ViewRefresher for UndertakeInspectionOfflineDeviceDetailActivity.
 */
public class DeviceDetailAdapter extends BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> {

    /**
     * Set only by the first constructor. The offline bind path, FlowItemClickListener and
     * ValueTextWatcher reach the activity through uiUpdateTask.loadTask.activity.
     */
    public final OfflineDeviceUiUpdateTask uiUpdateTask;
    /**
     * Set only by the second constructor; a non-null value here is what sends bindData to
     * bindUndertakeData.
     */
    public final ViewRefresher refresher;

    /**
     * Offline-screen constructor: refresher stays null, so bindData takes bindOfflineData.
     */
    public DeviceDetailAdapter(OfflineDeviceUiUpdateTask offlineDeviceUiUpdateTask, Context mContext, List datas) {
        super(mContext, datas);
        this.uiUpdateTask = offlineDeviceUiUpdateTask;
        this.refresher = null;
    }

    /**
     * Undertake-screen constructor: uiUpdateTask stays null, so FlowItemClickListener and
     * ValueTextWatcher, which dereference it, must not be created for this instance.
     */
    public DeviceDetailAdapter(ViewRefresher refresher, Context context, List list) {
        super(context, list);
        this.uiUpdateTask = null;
        this.refresher = refresher;
    }

    // Accessors for the adapter's context, used by the width adjustment runnable
    public static Context contextForMinWidth(DeviceDetailAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Returns the same mContext as contextForMinWidth. WidthAdjustRunnable calls a separate
     * accessor for each dip2px conversion, but every one of them yields this one context.
     */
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

    /**
     * Returns the inherited mContext, the same object as the static accessors above and the
     * getters below.
     */
    public Context getBaseContext() {
        return mContext;
    }

    public Context getParentContext() {
        return mContext;
    }

    public Context getAdapterContext() {
        return mContext;
    }

    public Context getActivityContext() {
        return mContext;
    }

    public Context getHostContext() {
        return mContext;
    }

    public Context getViewContext() {
        return mContext;
    }

    public Context getRootContext() {
        return mContext;
    }

    /**
     * Every row uses one layout whatever the viewType. The item type is handled by switching child
     * views on and off during binding.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.inspection_new_item_device_detail;
    }

    /**
     * Dispatch depends only on refresher, so each path touches only the collaborator its
     * constructor stored.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item) {
        if (refresher != null) {
            bindUndertakeData(holder, position, item);
        } else {
            bindOfflineData(holder, position, item);
        }
    }

    /**
     * Visibility is set again in each branch because holders are reused across item types. For
     * example, a holder last bound as MULTIPLE has ll_patrol_task hidden, so RADIO and TEXT make
     * it VISIBLE again. An item type other than the three leaves the holder exactly as its
     * previous bind left it.
     */
    public void bindOfflineData(RecyclerViewHolder holder, int position, final PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item) {

        if ("RADIO".equals(item.getItemType())) {
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.VISIBLE);
            String itemValue = item.getItemValue();
            // itemValue is parsed as a JSON array of option strings. Each string becomes one
            // option in the same order, and normalId is an index into this list.
            List<String> gsondata = GsonUtil.changeGsonToList(itemValue, String.class);
            final ArrayList<TestBean> testBeans = new ArrayList<>();

            // The right-side text, edit and content views all start hidden; the plain textview is
            // shown again below only when images have been picked.
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            RecyclerView recyclerView;
            TextView tv_title = holder.getTextView(R.id.tv_inspection_item_device_left);
            tv_title.setText(item.getName());
            recyclerView = (RecyclerView) holder.getView(R.id.recycler);
            // Once images are picked, the row no longer offers options and shows the stored value
            // as plain text.
            if (uiUpdateTask.loadTask.activity.pickedImages != null && uiUpdateTask.loadTask.activity.pickedImages.size() > 0) {
                recyclerView.setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(item.getValue());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                // A new layout manager and adapter on each bind mean that no selection state or
                // click listener from the holder's previous item carries over.
                final FlowLayoutRightManager manager = new FlowLayoutRightManager();
                recyclerView.setLayoutManager(manager);

                FlowTextAdapter flowAdapter = new FlowTextAdapter(uiUpdateTask.loadTask.activity);
                recyclerView.setAdapter(flowAdapter);

                // addItemDecoration adds to the existing decorations, so a recycled list would
                // gain one more divider on every bind without this clearing loop.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                DividerItemDecoration decoration = new DividerItemDecoration(uiUpdateTask.loadTask.activity, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(ContextCompat.getDrawable(uiUpdateTask.loadTask.activity, R.drawable.common_shape_recyclerview_decoration_trans));
                recyclerView.addItemDecoration(decoration);
                // Turns off nested scrolling so the option list does not take part in the outer
                // list's scrolling.
                recyclerView.setNestedScrollingEnabled(false);

                // One TestBean per option; the body also does the value write-back and flag logic
                // on the first pass.
                for (int i = 0; i < gsondata.size(); i++) {
                    TestBean testBean = new TestBean();
                    testBean.setContent(gsondata.get(i));
                    // The write-back and flag logic sits inside i == 0, so it runs once per bind
                    // rather than once per option.
                    if (i == 0) {
                        // With normalId 0, the first option counts as chosen and is written into
                        // the entry with the same id in the current item. A default selection is
                        // therefore stored even if the user never taps.
                        if (i == item.getNormalId()) {
                            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity);
                            for (int j = 0; j < itemsBeanX.getItems().size(); j++) {
                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean = itemsBeanX.getItems().get(j);
                                if (item.getId() == itemsBean.getId()) {
                                    itemsBean.setValue(gsondata.get(i));
                                }
                            }
                        }
                        // Only items with one of these three names, or with record type
                        // BUILTIN_CHECK_ENABLE, affect the activity's normal/abnormal state.
                        if (item.getName().equals("卫生是否合格") || item.getName().equals("安保是否正常") || item.getName().equals("设备是否正常") || item.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {//需判断设备是否正常标记
                            PatrolTaskOfflineDetailRsp.DataBean dataBean = InspectionOfflineDeviceDetailActivity.getCurrentTask(uiUpdateTask.loadTask.activity);
                            for (int j = 0; j < dataBean.getItems().size(); j++) {
                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX_it = dataBean.getItems().get(j);
                                // Acts only for the task entry whose id matches the activity's
                                // current task item id; the loop breaks right after the flag is
                                // decided.
                                if (InspectionOfflineDeviceDetailActivity.getTaskItemId(uiUpdateTask.loadTask.activity).equals(String.valueOf(itemsBeanX_it.getId()))) {
                                    // An existing normal flag takes precedence. Otherwise the flag
                                    // is derived from the selected option's text.
                                    if (!TextUtils.isEmpty(item.getNormalValue())) {
                                        if (item.getNormalValue().equals("YES")) {
                                            // A stored YES calls updateRecordViewsFrom with false;
                                            // any other non-empty stored value calls it with true.
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, false);
                                            break;
                                        } else {
                                            InspectionOfflineDeviceDetailActivity.updateRecordViewsFrom(uiUpdateTask.loadTask.activity, true);
                                            break;
                                        }
                                    } else {
                                        // selected starts as option 0 and is replaced by the
                                        // option at normalId when that index exists. With three
                                        // options and normalId 2, option 2 is used; with normalId
                                        // -1 or 5, option 0 stays.
                                        String selected = gsondata.get(i);
                                        for (int k = 0; k < gsondata.size(); k++) {
                                            if (k == item.getNormalId()) {
                                                selected = gsondata.get(k);
                                            }
                                        }
                                        // 正常/合格/是
                                        if ("是".equals(selected) || "正常".equals(selected) || "合格".equals(selected)) {
                                            // Storing the derived value makes later binds take the
                                            // stored-value branch instead of deriving it again.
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
                    // Only the option whose index equals normalId is marked, so a normalId outside
                    // 0..size-1 leaves every option unselected.
                    if (i == item.getNormalId()) {
                        testBean.setSelect(true);
                    } else {
                        testBean.setSelect(false);
                    }
                    testBeans.add(testBean);
                }
                flowAdapter.setNewData(testBeans);

                // Posted so the width fitting runs after this bind, once the flow list holds its
                // new data.
                recyclerView.post(new WidthAdjustRunnable(this, recyclerView, manager, holder));
                // Finished items (non-empty completed time) get no click listener. Because the
                // adapter is new on each bind, their options stay untappable.
                if (TextUtils.isEmpty(InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getCompletedTime())) {//如果为空，说明未办理
                    // The listener shares testBeans, item and flowAdapter with this bind, so a tap
                    // updates them in place.
                    flowAdapter.setOnItemClickListener(new FlowItemClickListener(this, testBeans, item, flowAdapter));
                }
            }
        } else if ("TEXT".equals(item.getItemType())) {
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.VISIBLE);
            EditText tv_et = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            // The EditText is reused across rows. Removing the previous row's watcher before the
            // setText calls below keeps that text from being written into the previous item's
            // value.
            Object oldWatcher = tv_et.getTag(R.id.tv_inspection_item_device_right_edittext);
            if (oldWatcher instanceof TextWatcher) {
                tv_et.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextView tv_tv = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            holder.getView(R.id.recycler).setVisibility(View.GONE);
            TextView tv_title = holder.getTextView(R.id.tv_inspection_item_device_left);
            tv_title.setText(item.getName());
            InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getImages();

            // A non-empty completed time means the item is finished: the value is shown read-only
            // and the edit field is disabled and hidden.
            if (!TextUtils.isEmpty(InspectionOfflineDeviceDetailActivity.getCurrentItem(uiUpdateTask.loadTask.activity).getCompletedTime())) {//如果为空，说明未办理
                tv_et.setEnabled(false);
                // Blank values are written as empty text so that a reused view does not keep the
                // previous item's text.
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
            // The upload list is indexed by adapter position, so it must have an entry for every
            // row. Only the item's descriptive fields are copied here; the typed value goes to the
            // current item through the watcher.
            TaskUploadBeanReq.ItemsBeanX.ItemsBean part = (TaskUploadBeanReq.ItemsBeanX.ItemsBean) InspectionOfflineDeviceDetailActivity.getUploadItems(uiUpdateTask.loadTask.activity).get(position);
            part.setPatrolItemId(item.getId());
            part.setPatrolItemRecordType(item.getRecordType());
            part.setPatrolItemType(item.getItemType());
            part.setPatrolItemValue(item.getItemValue());
            part.setPatrolItemName(item.getName());
            // This is the same EditText as tv_et.
            final EditText tv_et_text = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            // The watcher is attached only after setText, so filling the field during bind does
            // not write the value back.
            ValueTextWatcher valueWatcher = new ValueTextWatcher(this, item);
            tv_et_text.addTextChangedListener(valueWatcher);
            // Storing the watcher under the view's own id as tag is what lets the next bind find
            // it and remove it.
            tv_et_text.setTag(R.id.tv_inspection_item_device_right_edittext, valueWatcher);
        } else if ("MULTIPLE".equals(item.getItemType())) {
            // MULTIPLE items hide the whole row; nothing is written to the upload list for them
            // here.
            LinearLayout mLinearLayoutPatrolTask = (LinearLayout) holder.getView(R.id.ll_patrol_task);
            mLinearLayoutPatrolTask.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors bindOfflineData against UndertakeInspectionOfflineDeviceDetailActivity, reached
     * through refresher.parent.activity. It checks selectedImageItems instead of pickedImages and
     * calls setDeviceAbnormal instead of updateRecordViewsFrom. It also uses FlowWidthAdjuster,
     * OptionItemClickListener and ItemTextWatcher in place of the offline classes.
     */
    public void bindUndertakeData(RecyclerViewHolder holder, int position, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean bean) {
        if ("RADIO".equals(bean.getItemType())) {
            ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
            // Raw list of the parsed option strings; elements are cast to String where they are
            // used.
            List list = GsonUtil.changeGsonToList(bean.getItemValue(), String.class);
            holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_edittext).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);

            holder.getTextView(R.id.tv_inspection_item_device_left).setText(bean.getName());
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
            // 根据选回来的图片数量改变隐藏和显示
            if (refresher.parent.activity.selectedImageItems != null && refresher.parent.activity.selectedImageItems.size() > 0) {
                recyclerView.setVisibility(View.GONE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setText(bean.getValue());
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_inspection_item_device_right_textview).setVisibility(View.GONE);
                // A new manager and adapter on each bind, as in the offline path, so nothing from
                // a reused holder's earlier item survives.
                FlowLayoutRightManager flowLayoutRightManager = new FlowLayoutRightManager();
                recyclerView.setLayoutManager(flowLayoutRightManager);
                FlowTextAdapter flowAdapter = new FlowTextAdapter(refresher.parent.activity);
                recyclerView.setAdapter(flowAdapter);
                // Clears dividers from earlier binds of this reused list before adding exactly
                // one.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(refresher.parent.activity, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(refresher.parent.activity, R.drawable.common_shape_recyclerview_decoration_trans));
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setNestedScrollingEnabled(false);

                ArrayList<TestBean> testBeans = new ArrayList<>();
                //进来走的这个方法，遍历人/点位详情之后，遍历选项设置默认选中状态
                for (int i = 0; i < list.size(); i++) {
                    TestBean test = new TestBean();
                    test.setContent((String) list.get(i));
                    //默认选中第一个
                    if (i == 0) {
                        // With normalId 0, the first option's text is written into the same-id
                        // item of the current device, so an untouched default still has a value.
                        if (i == bean.getNormalId()) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item : UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(refresher.parent.activity).getItems()) {
                                if (bean.getId() == item.getId()) {
                                    item.setValue((String) list.get(i));
                                }
                            }
                        }
                        // The abnormal flag is decided inside the index-0 step only. An empty
                        // normalValue is filled from the selected option's text; otherwise the stored
                        // normalValue decides.
                        if (bean.getName().equals("卫生是否合格") || bean.getName().equals("安保是否正常") ||
                                bean.getName().equals("设备是否正常") || bean.getRecordType().equals("BUILTIN_CHECK_ENABLE")) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item1 : UndertakeInspectionOfflineDeviceDetailActivity.getTaskDetail(refresher.parent.activity).getItems()) {
                                // Acts only for the task entry matching the current device id, and
                                // breaks after setting the flag once.
                                if (UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDeviceId(refresher.parent.activity).equals(String.valueOf(item1.getId()))) {
                                    if (TextUtils.isEmpty(bean.getNormalValue())) {
                                        // Same selection rule as the offline path: option 0 unless
                                        // normalId names an existing index. For example, normalId
                                        // 1 with two options picks option 1.
                                        Object selected = list.get(i);
                                        for (int k = 0; k < list.size(); k++) {
                                            if (k == bean.getNormalId()) {
                                                selected = list.get(k);
                                            }
                                        }
                                        if ("是".equals(selected) || "正常".equals(selected) || "合格".equals(selected)) {
                                            // Saved so the next bind uses the stored-value branch
                                            // below; setDeviceAbnormal gets false for YES and true
                                            // otherwise.
                                            bean.setNormalValue("YES");
                                            UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(refresher.parent.activity, false);
                                            break;
                                        } else {
                                            bean.setNormalValue("NO");
                                            UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(refresher.parent.activity, true);
                                            break;
                                        }
                                    } else {
                                        if (bean.getNormalValue().equals("YES")) {
                                            UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(refresher.parent.activity, false);
                                            break;
                                        } else {
                                            UndertakeInspectionOfflineDeviceDetailActivity.setDeviceAbnormal(refresher.parent.activity, true);
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Exactly the option at normalId is marked selected, or none if normalId is
                    // out of range.
                    if (i == bean.getNormalId()) {
                        test.setSelect(true);
                    } else {
                        test.setSelect(false);
                    }
                    testBeans.add(test);
                }
                flowAdapter.setNewData(testBeans);
                //post刷新：防止刷新后，流式布局高度不能自适应
                recyclerView.post(new FlowWidthAdjuster(this, recyclerView, flowLayoutRightManager, holder));
                //如果提交过了，不允许点击
                if (TextUtils.isEmpty(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(refresher.parent.activity).getCompletedTime())) {
                    // Receives the same testBeans, bean and flowAdapter built in this bind.
                    flowAdapter.setOnItemClickListener(new OptionItemClickListener(this, testBeans, bean, flowAdapter));
                }
            }
        } else if ("TEXT".equals(bean.getItemType())) {
            ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.VISIBLE);
            EditText editText = holder.getEditText(R.id.tv_inspection_item_device_right_edittext);
            // Detaches the watcher tagged by the previous bind, before the setText calls below, so
            // the reused field does not write into another item.
            Object oldWatcher = editText.getTag(R.id.tv_inspection_item_device_right_edittext);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextView textView = holder.getTextView(R.id.tv_inspection_item_device_right_textview);
            holder.getTextView(R.id.tv_inspection_item_device_right_content).setVisibility(View.GONE);
            holder.getView(R.id.recycler).setVisibility(View.GONE);

            holder.getTextView(R.id.tv_inspection_item_device_left).setText(bean.getName());
            UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(refresher.parent.activity).getImages();
            // A finished device shows the value read-only and disables and hides the edit field.
            if (!TextUtils.isEmpty(UndertakeInspectionOfflineDeviceDetailActivity.getCurrentDevice(refresher.parent.activity).getCompletedTime())) {
                editText.setEnabled(false);
                // Blank values become empty text so a reused view does not show another item's
                // value.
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

            // Indexed by adapter position, like the offline path; only the item's descriptive
            // fields are filled here.
            TaskUploadBeanReq.ItemsBeanX.ItemsBean optionsListBean = (TaskUploadBeanReq.ItemsBeanX.ItemsBean) UndertakeInspectionOfflineDeviceDetailActivity.getUploadItems(refresher.parent.activity).get(position);
            optionsListBean.setPatrolItemId(bean.getId());
            optionsListBean.setPatrolItemRecordType(bean.getRecordType());
            optionsListBean.setPatrolItemType(bean.getItemType());
            optionsListBean.setPatrolItemValue(bean.getItemValue());
            optionsListBean.setPatrolItemName(bean.getName());
            // Added after setText, so binding itself does not trigger a write-back.
            ItemTextWatcher itemWatcher = new ItemTextWatcher(this, bean);
            holder.getEditText(R.id.tv_inspection_item_device_right_edittext).addTextChangedListener(itemWatcher);
            // Tagged so the next bind of this holder can remove it first.
            editText.setTag(R.id.tv_inspection_item_device_right_edittext, itemWatcher);

        } else if ("MULTIPLE".equals(bean.getItemType())) {
            ((LinearLayout) holder.getView(R.id.ll_patrol_task)).setVisibility(View.GONE);
        }
    }

}
