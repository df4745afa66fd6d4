/*
 * Shows a paged list of device templates, filtered by a community picked from a popup, and lets
 * the user tick one template to carry into a new-device form. Loading runs refreshData, then the
 * presenter's getTemplateList, then showGetTemplateList, which appends the page to templateList
 * and fetches one icon per template through the SDK before setupAdapter draws the list.
 * Separately, loadDeviceCategories fetches categories from the SDK and then asks the presenter for
 * the full tree, which showGetAllDeviceContent flattens into communityItems for the popup.
 * pageIndex, selectedIndex and templateList are shared by these callbacks, and the next-button
 * handler reads templateList at selectedIndex.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.popupwindow.CustomSelectPopupWindow;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceTemplateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceTemplatePresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.IconByCategoryIdBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单个模板，跳转版
 */
@BindEventBus
public class DeviceTemplateActivity extends MvpBaseActivity<DeviceTemplatePresenterImpl, DeviceTemplateModelImpl> implements View.OnClickListener, InspectionContract.DeviceTemplateView {

    public SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page number sent as a string with a fixed page size of 10; load-more raises it
     * before the request and the error and empty-page paths lower it again.
     */
    public int pageIndex = 0;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    public LinearLayout emptyLayout, categoryLayout;
    public Button createButton, nextButton;
    public TextView categoryArrow;
    /**
     * Community filter passed to every template request; the empty string is used when the popup
     * reports a null id.
     */
    public String communityId = "";
    public CustomSelectPopupWindow popupWindow;
    /**
     * Accumulates every loaded page in order, so a row's adapter position is also its index here
     * and in the icon request built from it.
     */
    public List<DeviceTemplateListBean.ListDataBean> templateList = new ArrayList<>();
    public int selectedIndex = -1; //-1 为未选中  否则为列表中的索引
    /**
     * Filled first by the SDK category call and then by the presenter's tree, and read as a whole
     * each time the popup items are rebuilt.
     */
    public List<InspectionAllDeviceBean.DataBean> deviceList = new ArrayList<>();
    /**
     * Flat popup source: each top-level entry is followed by its child nodes, which carry their
     * parent's id as parentId.
     */
    public List<CustomSelectPopupWindow.DataBean> communityItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Assigns the inherited iconfont field; the typeface is applied to categoryArrow below so
        // it can render an icon glyph.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("选择设备模版");
        // refreshLayout must be found before the first refreshData call, because refreshData calls
        // finishRefresh and finishLoadmore on it.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 0, so showGetTemplateList clears
                // templateList before adding the new page.
                pageIndex = 0;
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request; if that page comes back empty or fails,
                // showGetTemplateList or showError lowers it again. For example, pulling up on
                // page 1 requests page 2, and an empty reply sets the index back to 1.
                pageIndex++;
                refreshData();
            }
        });
        categoryLayout = findViewById(R.id.ll_template_category);
        categoryArrow = findViewById(R.id.tv_category_down);
        recyclerView = findViewById(R.id.rv_template_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        emptyLayout = findViewById(R.id.ll_template_no_data);
        createButton = findViewById(R.id.btn_template_c);
        nextButton = findViewById(R.id.btn_template_n);

        createButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        categoryArrow.setTypeface(iconfont);
        categoryLayout.setOnClickListener(this);


        // The template list and the popup data load independently, and their replies can arrive in
        // any order.
        refreshData();
        loadDeviceCategories();
    }

    /**
     * Shows a progress dialog that stays up until setupAdapter, showError or the empty-page branch
     * of showGetTemplateList stops it. The refresh and load-more indicators are closed at once
     * rather than when the reply arrives.
     */
    public final void refreshData() {
        DialogHelper.showProgressPayDil(this, "请稍等...");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        mPresenter.getTemplateList(pageIndex + "", "10", this.communityId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // The create button opens the template editor with no template data attached.
        if (view.getId() == R.id.btn_template_c) {
            Intent createIntent = new Intent(this, DeviceTemplateEditActivity.class);
            createIntent.putExtra("action_type", "create");
            startActivity(createIntent);
        } else if (view.getId() == R.id.btn_template_n) {
            // Copies name, brand and id of the ticked template into the device form; it depends on
            // selectedIndex being a valid index.
            Intent createIntent = new Intent(this, InspectionDeviceEditActivity.class);
            createIntent.putExtra("action_type", "create");
            createIntent.putExtra("multiple_device_name", this.templateList.get(selectedIndex).getName());
            createIntent.putExtra("multiple_brand_name", this.templateList.get(selectedIndex).getBrandName());
            createIntent.putExtra("multiple_brand_id", this.templateList.get(selectedIndex).getBrandId());
            createIntent.putExtra("multiple_template_id", this.templateList.get(selectedIndex).getId());
            // Passes the category id by list length: [5] sends "5", [5, 12] sends "12", and null
            // or any other length adds no category extra.
            if (this.templateList.get(selectedIndex).getCategoryIds() != null && this.templateList.get(selectedIndex).getCategoryIds().size() == 1) {
                createIntent.putExtra("multiple_category_id", String.valueOf(this.templateList.get(selectedIndex).getCategoryIds().get(0)));
            } else if (this.templateList.get(selectedIndex).getCategoryIds() != null && this.templateList.get(selectedIndex).getCategoryIds().size() == 2) {
                createIntent.putExtra("multiple_category_id", String.valueOf(this.templateList.get(selectedIndex).getCategoryIds().get(1)));
            }
            startActivity(createIntent);
        } else if (view.getId() == R.id.ll_template_category) {
            // The popup is not built until communityItems holds data; before that, a tap only
            // shows a toast.
            if (Lists.isEmpty(communityItems)) {
                ToastUtils.showToast(getContext(), "暂无小区数据");
                return;
            }
            // The popup is created once, with the communityItems list and "全部小区" as its all-items
            // label; later taps only show it again.
            if (popupWindow == null) {
                popupWindow = new CustomSelectPopupWindow(DeviceTemplateActivity.this, categoryLayout, communityItems, "全部小区", new CustomSelectPopupWindow.OnCustomSelectCallback() {
                    @Override
                    public void onSelected(String id, String itemName) {
                        if (id == null) {
                            communityId = "";
                        } else {
                            communityId = id;
                        }
                        // A change of community clears any ticked row and disables the next button
                        // before page 0 of the new filter is loaded.
                        if (selectedIndex != -1) {
                            templateList.get(selectedIndex).setLocal_check(false);
                            adapter.notifyItemChanged(selectedIndex);
                            selectedIndex = -1;
                            nextButton.setEnabled(false);
                        }
                        pageIndex = 0;
                        refreshData();
                    }
                });
                popupWindow.show();
            } else {
                popupWindow.show();
            }
        }
    }

    /**
     * Received through EventBus; either of the two action types closes this screen, and any other
     * type is ignored.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            finish();
        }
        if (TextUtils.equals(action.getType(), "type_close_to_details")) {
            finish();
        }
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException errorMsg) {
        DialogHelper.stopProgressMD();
        // Undoes the page increment from load-more so that the same page is requested next time;
        // page 0 stays at 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        if (errorMsg.errorInfo != null) {
            ToastUtils.showToast(DeviceTemplateActivity.this, errorMsg.errorInfo.error_description);
        }
    }

    @Override
    public void showGetTemplateList(DeviceTemplateListBean content) {
        // A non-empty page is appended, or replaces the list on page 0, and the list is drawn only
        // after the icon lookup returns.
        if (content != null && content.getListData().size() != 0) {
            if (pageIndex == 0) {
                templateList.clear();
            }
            templateList.addAll(content.getListData());
            if (Lists.isEmpty(templateList) && pageIndex == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                getIconByCategoryId();
            }
        } else {
            DialogHelper.stopProgressMD();
            // An empty first page shows the empty view; an empty later page only steps pageIndex
            // back and keeps the rows already loaded.
            if (pageIndex == 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                pageIndex--;
            }
        }
    }

    @Override
    public void showGetAllDeviceContent(InspectionAllDeviceBean content) {
        // Appends to deviceList and then walks all of it, including entries added by
        // loadDeviceCategories, building one popup item per entry and per child node.
        deviceList.addAll(content.getData());
        for (int i = 0; i < deviceList.size(); i++) {
            // Missing node lists are replaced with empty lists so that the copy below runs without
            // special cases.
            if (deviceList.get(i).getNodes() == null) {
                deviceList.get(i).setNodes(new ArrayList<InspectionAllDeviceBean.DataBean.NodesBean>());
            }
            CustomSelectPopupWindow.DataBean parentItem = new CustomSelectPopupWindow.DataBean();
            parentItem.setItemName(deviceList.get(i).getName());
            parentItem.setId(String.valueOf(deviceList.get(i).getId()));
            // A top-level entry keeps a null parentId as null instead of turning it into a string.
            parentItem.setParentId(deviceList.get(i).getParentId() == null ? null : String.valueOf(deviceList.get(i).getParentId()));
            communityItems.add(parentItem);
            List<InspectionAllDeviceBean.DataBean.NodesBean> list = new ArrayList<>();
            list.addAll(deviceList.get(i).getNodes());
            for (int j = 0; j < list.size(); j++) {
                CustomSelectPopupWindow.DataBean item = new CustomSelectPopupWindow.DataBean();
                item.setItemName(list.get(j).getName());
                item.setId(String.valueOf(list.get(j).getId()));
                item.setParentId(String.valueOf(list.get(j).getParentId()));
                communityItems.add(item);
            }
        }
    }

    /**
     * Stops the progress dialog on every path, because each template load that reaches the icon
     * lookup ends here from both its success and its error callback.
     */
    public final void setupAdapter() {
        DialogHelper.stopProgressMD();
        final ApplicationInfo info = this.getApplicationInfo();
        // The first call creates the adapter over templateList and attaches it; later calls only
        // send notifyDataSetChanged under the condition below.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<DeviceTemplateListBean.ListDataBean>(this, templateList) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, DeviceTemplateListBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_template_name).setText(item.getName());
                    // Category text: null or empty gives "暂无", one name is shown as is, and two or
                    // more show the first two joined, so ["A", "B"] becomes "A-B".
                    if (item.getCategoryName() == null || item.getCategoryName().size() == 0) {
                        holder.getTextView(R.id.tv_template_category).setText("暂无");
                    } else {
                        if (item.getCategoryName().size() == 1) {
                            holder.getTextView(R.id.tv_template_category).setText(item.getCategoryName().get(0));
                        } else {
                            String desp = item.getCategoryName().get(0) + "-" + item.getCategoryName().get(1);
                            holder.getTextView(R.id.tv_template_category).setText(desp);
                        }
                    }
                    // Builds a drawable name from the icon key stored by getIconByCategoryId;
                    // getIdentifier returns 0 when no such drawable exists, which selects the
                    // fallback image.
                    String localIcon = "common_vector_" + (item.getLocalIcon() == null ? "" : item.getLocalIcon());
                    int imgRes = DeviceTemplateActivity.this.getResources().getIdentifier(localIcon, "drawable", info.packageName);
                    if (imgRes != 0) {
                        holder.getImageView(R.id.iv_template_icon).setImageResource(imgRes);
                    } else {
                        holder.getImageView(R.id.iv_template_icon).setImageResource(R.drawable.common_vector_zidingyi);
                    }
                    if (item.isLocal_check()) {
                        holder.getImageView(R.id.iv_template_state).setImageResource(R.drawable.accesscontrol_iv_checked);
                    } else {
                        holder.getImageView(R.id.iv_template_state).setImageResource(R.drawable.chare_abolish_unchecked);
                    }
                    holder.getImageView(R.id.iv_template_state).setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View view) {
                            // Single selection. With nothing ticked, tapping row 3 ticks it.
                            // Tapping row 3 again unticks it and sets the index to -1. Tapping row
                            // 5 while row 3 is ticked ticks 5, unticks 3 and moves the index to 5.
                            if (selectedIndex == -1) {
                                selectedIndex = position;
                                templateList.get(selectedIndex).setLocal_check(true);
                                adapter.notifyItemChanged(selectedIndex);
                            } else {
                                if (templateList.get(position).isLocal_check()) {
                                    templateList.get(position).setLocal_check(false);
                                    adapter.notifyItemChanged(position);
                                    selectedIndex = -1;
                                } else {
                                    templateList.get(position).setLocal_check(true);
                                    adapter.notifyItemChanged(position);
                                    templateList.get(selectedIndex).setLocal_check(false);
                                    adapter.notifyItemChanged(selectedIndex);
                                    selectedIndex = position;
                                }
                            }
                            // The next button is enabled exactly when a row is ticked.
                            if (selectedIndex == -1) {
                                nextButton.setEnabled(false);
                            } else {
                                nextButton.setEnabled(true);
                            }
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_template_list;
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void getIconByCategoryId() {
        // Holds one entry per template, in list order, with null where no category id applies, so
        // that response item i can be matched to templateList item i.
        List<Long> request = new ArrayList<>();
        for (int i = 0; i < templateList.size(); i++) {
            if (templateList.get(i).getCategoryIds() != null) {
                // Same rule as the next-button intent: a single id is sent as is, with two ids the
                // second is sent, and other lengths send a null entry.
                if (templateList.get(i).getCategoryIds().size() == 1) {
                    request.add(templateList.get(i).getCategoryIds().get(0));
                } else if (templateList.get(i).getCategoryIds().size() == 2) {
                    request.add(templateList.get(i).getCategoryIds().get(1));
                } else {
                    request.add(null);
                }
            } else {
                request.add(null);
            }
        }
        SmartSdk.getInstance().getFMPServcice().getIconByCategoryId(request, new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                // On failure the list is still drawn, with the icons already stored on the items.
                setupAdapter();
            }

            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String res) {
                // The response is read as a JSON array of icon beans matched by position; each
                // template takes the icon at its own index, null included.
                List<IconByCategoryIdBean.CategoryIconBean> list = JSON.parseArray(res, IconByCategoryIdBean.CategoryIconBean.class);
                for (int i = 0; i < templateList.size(); i++) {
                    if (list.get(i).getIcon() != null) {
                        templateList.get(i).setLocalIcon(list.get(i).getIcon());
                    } else {
                        templateList.get(i).setLocalIcon(list.get(i).getIcon());
                    }
                }
                setupAdapter();
            }
        });
    }

    public final void loadDeviceCategories() {
        // Category-load failures are ignored, so the popup stays empty and its tap shows the
        // no-data toast.
        SmartSdk.getInstance().getFMPServcice().getDeviceCategory(new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String res) {
                LogUtils.d("D/OkHttp:" + res);
                List<InspectionAllDeviceBean.DataBean> list = JSON.parseArray(res, InspectionAllDeviceBean.DataBean.class);
                deviceList.addAll(list);
                // The presenter's tree request runs only after the SDK categories are in
                // deviceList; its reply arrives in showGetAllDeviceContent.
                mPresenter.getCategoryAndDeviceList("0");
            }
        });
    }
}
