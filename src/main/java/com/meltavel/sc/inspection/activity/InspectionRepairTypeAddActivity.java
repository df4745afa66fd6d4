/*
 * Shows the repair types passed in by the caller, lets the user add new types and delete custom
 * ones, then hands the edited list back. The list is copied from the "typeList" extra into
 * repairTypes, which the adapter shows with an add row at the end. The add row opens an input
 * screen with request code 100, and the type it returns is appended. Deleting a custom type asks
 * for confirmation, calls the presenter, and removes the row when the reply arrives. Both the
 * toolbar back icon and the system back button put repairTypes into the launching intent as
 * "typeList" and return RESULT_OK.
 */
package com.meltavel.sc.inspection.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRepairTypeModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRepairTypePresenterIml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** * 描述：增加维修类型 */
public class InspectionRepairTypeAddActivity extends MvpBaseActivity<InspectionRepairTypePresenterIml, InspectionRepairTypeModelIml> implements InspectionContract.InspectionRepairTypeView {
    public RecyclerView typeRecyclerView;
    public RepairTypeAdapter typeAdapter;

    public FraToolBar toolBar;
    // 维修类型数据集合
    public ArrayList<DeviceRepairTypeRsp.DataBean> repairTypes;

    /**
     * Value of the "enter" extra; the add row compares it with the simple name of
     * InspectionFacilityInfoActivity.
     */
    public String enterFrom;
    /**
     * Created once in init and reused for every delete confirmation.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_type_add;
    }

    /**
     * Copies the caller's list into a new ArrayList, so adds and deletes here change only this
     * screen's list until it is returned.
     */
    public final void getIntentParms() {
        if (getIntent() != null) {
            enterFrom = getIntent().getStringExtra("enter");
            repairTypes = new ArrayList<>();
            repairTypes.addAll((Collection<DeviceRepairTypeRsp.DataBean>) getIntent().getSerializableExtra("typeList"));
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The intent is read before the adapter is built, because the adapter keeps the
        // repairTypes list it is given.
        getIntentParms();

        init();
        initViewData();
    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning the current list makes the adds and deletes done here visible to the
                // caller.
                Intent todoListIntent = getIntent().putExtra("typeList", repairTypes);
                setResult(Activity.RESULT_OK, todoListIntent);
                finish();
            }
        });
        toolBar.setTitle("维修类型");
        typeRecyclerView = findViewById(R.id.rv_type_list);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        typeRecyclerView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_2px));
        typeRecyclerView.addItemDecoration(divider);//添加分割线
        confirmDialog = new ConfirmDialog(this);
    }

    public final void initViewData() {
        refreshAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // 100 is the request code used when the add row opens
                // InspectionRepairTypeAddInputActivity. The new type comes back under "typeBean"
                // and is appended at the end, just before the add row.
                case 100:
                    DeviceRepairTypeRsp.DataBean bean = (DeviceRepairTypeRsp.DataBean) data.getSerializableExtra("typeBean");
                    repairTypes.add(bean);
                    refreshAdapter();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** * 刷新维修类型列表 */
    public final void refreshAdapter() {
        // The adapter holds repairTypes itself, so later additions and removals only need a
        // notify.
        if (typeAdapter == null) {
            typeAdapter = new RepairTypeAdapter(this, repairTypes);
            typeRecyclerView.setAdapter(typeAdapter);
        } else {
            // The adapter is notified unless the list is both scrolling and in a layout pass.
            if (typeRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !typeRecyclerView.isComputingLayout()) {
                typeAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Sets the same result as the toolbar back icon. It is set before super so it is in place
        // when the activity finishes.
        Intent todoListIntent = getIntent().putExtra("typeList", repairTypes);
        setResult(RESULT_OK, todoListIntent);
        super.onBackPressed();
    }

    /**
     * 维修类型列表，最后一项为添加入口
     */
    public class RepairTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<DeviceRepairTypeRsp.DataBean> items;

        public RepairTypeAdapter(Context context, List<DeviceRepairTypeRsp.DataBean> items) {
            mContext = context;
            inflater = LayoutInflater.from(context);
            // Keeps the given list by reference, so changes to repairTypes show up here after a
            // notify.
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is the add footer and type 1 a type row; getItemViewType returns only these
            // two.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    viewHolder = new FooterViewHolder(inflater.inflate(R.layout.inspection_footer_repair_type, parent, false));
                    break;
                case 1:
                    viewHolder = new ItemViewHolder(inflater.inflate(R.layout.inspection_item_repair_type, parent, false));
                    break;
            }
            return viewHolder;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).getAddText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches check the same device-inspect permission keys. Without
                        // that permission a toast is shown and nothing opens.
                        if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())) {
                            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)) {
                                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                return;
                            }
                        } else {
                            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK7)) {
                                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                return;
                            }
                        }
                        Intent intent = new Intent(InspectionRepairTypeAddActivity.this, InspectionRepairTypeAddInputActivity.class);
                        // This screen's "areaId" extra is passed on to the input screen.
                        intent.putExtra("areaId", getIntent().getStringExtra("areaId"));
                        // Request code 100 ties the reply to onActivityResult.
                        InvokeStartActivityUtils.startActivityForResult(InspectionRepairTypeAddActivity.this, intent, 100, false);
                    }
                });
            } else if (holder instanceof ItemViewHolder) {
                // SYSTEM types show the option text and no delete icon. The icon's listener is
                // cleared because holders are reused, and a listener left over from a CUSTOM row
                // would otherwise remain.
                if (TextUtils.equals("SYSTEM", items.get(position).getType())) {
                    ((ItemViewHolder) holder).getOptionText().setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).getOptionIcon().setVisibility(View.GONE);
                    ((ItemViewHolder) holder).getOptionIcon().setOnClickListener(null);
                } else if (TextUtils.equals("CUSTOM", items.get(position).getType())) {
                    ((ItemViewHolder) holder).getOptionText().setVisibility(View.GONE);
                    ((ItemViewHolder) holder).getOptionIcon().setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).getOptionIcon().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.creataDialog();
                            confirmDialog.setContent("是否删除维修类型？");
                            confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                                @Override
                                public void confirmCashClick() {
                                    DialogHelper.showProgressPayDil(InspectionRepairTypeAddActivity.this, "请稍后...");
                                    // The bound position is sent with the request and comes back
                                    // in showDeleteRepairType, which removes that index.
                                    mPresenter.deleteRepairType(items.get(position).getId(), position);
                                }
                            });
                        }
                    });
                }
                ((ItemViewHolder) holder).getNameText().setText(items.get(position).getName());
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the add footer. For example, 3 types give 4 rows: positions 0 to 2
            // are types and 3 is the footer. An empty list still shows the footer on its own.
            return getContentItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return isFooterPosition(position) ? 0 : 1;
        }

        public boolean isFooterPosition(int position) {
            // The footer is always the last position, so every index below it maps straight into
            // items.
            return position == getItemCount() - 1;
        }

        public int getContentItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView getNameText() {
                return nameText;
            }

            public TextView nameText;
            public TextView getOptionText() {
                return optionText;
            }

            public TextView optionText;

            public ImageView getOptionIcon() {
                return optionIcon;
            }

            public ImageView optionIcon;


            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_type_name);
                optionText = (TextView) itemView.findViewById(R.id.tv_type_option);
                optionIcon = (ImageView) itemView.findViewById(R.id.iv_type_option);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public TextView getAddText() {
                return addText;
            }

            public TextView addText;

            public FooterViewHolder(View itemView) {
                super(itemView);
                addText = (TextView) itemView.findViewById(R.id.tv_repair_type_add);
            }
        }
    }

    @Override
    public void showSaveRepairType(RepairTypeAddRsp repairTypeAddRsp) {
    }

    @Override
    public void showDeleteRepairType(Object o, int position) {
        DialogHelper.stopProgressMD();
        // A null reply leaves the list unchanged. Otherwise the row at the position sent with the
        // request is removed and the list is rebound.
        if (o != null) {
            repairTypes.remove(position);
            refreshAdapter();
        }
    }

    @Override
    public void showGetDeviceRepairType(DeviceRepairTypeRsp deviceRepairTypeRsp) {

    }

    @Override
    public void showPostCreatDeviceRepair(CreatDeviceRepairRsp creatDeviceRepairRsp) {

    }

    @Override
    public void showError(ApiException e) {
        // Errors only close the progress dialog; the list stays as it was, including the row whose
        // delete failed.
        DialogHelper.stopProgressMD();
    }
    @Override
    public void showUploadImages(ImageOssEntity imageOssEntity) {

    }
}
