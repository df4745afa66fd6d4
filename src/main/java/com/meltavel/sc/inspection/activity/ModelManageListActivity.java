/*
 * Shows the device-model firms with their models, and handles creating, renaming and deleting both
 * through shared dialogs and a presenter. Row listeners write the pending operation into public
 * fields (firmId, modelId, isEditing, firmPosition, childPosition) and then open a dialog. The
 * dialog callbacks read those fields to choose a presenter call, and the presenter's show
 * callbacks change or reload the data. Deletes remove the entry locally and rebuild the adapter,
 * while creates and updates reload the whole list from the presenter.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.dialog.EditTextDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ModelManageModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ModelManagePresenterImpl;

import java.util.ArrayList;

/**
 * 设备管理组件
 */
public class ModelManageListActivity extends MvpBaseActivity<ModelManagePresenterImpl, ModelManageModelImpl> implements ConfirmDialog.CashFlowIml,
        View.OnClickListener, EditTextDialog.CommitContent, InspectionContract.DeviceModelManageView {

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_model_manage;
    }

    public RecyclerView recyclerView;  //型号厂商列表
    /**
     * Null means refreshAdapter must build a new FirmAdapter over firmModelList. The delete,
     * create and update callbacks null it so that every row is bound again.
     */
    public BaseRecyclerAdapter adapter;
    public TextView addParentButton;  //新增父列表项

    /**
     * Both dialogs are created once in initData and reused for every operation, so each opening
     * sets its title and text again.
     */
    public ConfirmDialog confirmDialog;
    public EditTextDialog editDialog;
    public Context activityContext = this;
    /**
     * -1 marks the pending dialog or delete as a firm operation; any other value marks a model
     * operation. For a model delete it is the index removed from the firm's model list.
     */
    public int childPosition = -1;

    public FraToolBar toolbar;
    /**
     * Creates the two dialogs and registers this activity for their callbacks. initView calls it
     * before any list row or button can open them.
     */
    public final void initData() {

        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        editDialog = new EditTextDialog(this);
        editDialog.setContentCallBack(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // Loads the icon font that both adapters apply to their left, edit and delete labels
        // through the static getters.
        iconfont = Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");

        toolbar = findViewById(R.id.toolbar);
        initData();
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_model_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setHasFixedSize(true);

        addParentButton = (TextView) findViewById(R.id.tv_add_parent);
        addParentButton.setOnClickListener(this);

        //加载数据
        mPresenter.deviceModelList();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {

        //新键型号厂商
        if (v.getId() == R.id.tv_add_parent) {
            // Resets to create mode with child position -1, so the commit takes the firm branch
            // and calls createFirms.
            isEditing = false;
            childPosition = -1;
            editDialog.createDialog();
            editDialog.setContent("新增厂商");
            editDialog.setEditHintContent("请输入厂商名称");
        }
    }

    public String firmId;  //编辑与删除厂商ID
    public String modelId;  //编辑与删除型号ID
    public boolean isEditing = false;  //记录新增或编辑
    /**
     * Picks one of four presenter calls from the pending state: childPosition -1 means firm,
     * otherwise model; isEditing means update, otherwise create. A model creation sends firmId as
     * the brand id, so that field must be set before the dialog opens.
     */
    @Override
    public void setCommitContent(String text) {

        //厂商相关网络请求
        if (childPosition == -1) {
            DeviceModelCreateBean deviceModelCreateBean = new DeviceModelCreateBean();
            deviceModelCreateBean.setName(text);

            //编辑厂商
            if (isEditing) {
                deviceModelCreateBean.setId(firmId);
                mPresenter.updateFirms(deviceModelCreateBean);
            } else {

                //新增厂商
                mPresenter.createFirms(deviceModelCreateBean);
            }
        } else {

            //型号相关网络请求
            DeviceModelCreateBean deviceModelCreateBean = new DeviceModelCreateBean();
            deviceModelCreateBean.setName(text);

            //编辑型号
            if (isEditing) {
                deviceModelCreateBean.setId(modelId);
                mPresenter.updateModel(deviceModelCreateBean);
            } else {

                //新增型号
                deviceModelCreateBean.setBrandId(firmId);
                mPresenter.createModel(deviceModelCreateBean);
            }
        }
    }

    /**
     * The loaded data read by both adapters and the expand listener. After showDeviceModelList,
     * each firm's model list ends with exactly one placeholder.
     */
    public FirmModelBean firmModelList;
    @Override
    public void showDeviceModelList(FirmModelBean deviceModels) {
        // Replaces the data and gives any firm without a model list an empty one. It then appends
        // an id-0 "新增型号" placeholder to every firm, so a firm with no models still shows one add
        // row. On null the field becomes null but the adapter is not refreshed.
        firmModelList = deviceModels;
        if (firmModelList != null) {
            for (int i = 0; i < firmModelList.getData().size(); i++) {
                if (firmModelList.getData().get(i).getModel_list() == null) {
                    ArrayList<FirmModelBean.ChildBean> temList = new ArrayList<>();
                    firmModelList.getData().get(i).setModel_list(temList);
                }
                FirmModelBean.ChildBean childBean = new FirmModelBean.ChildBean();
                childBean.setId(0);
                childBean.setName("新增型号");
                firmModelList.getData().get(i).getModel_list().add(childBean);
            }
            refreshAdapter();
        }
    }

    @Override
    public void showError(ApiException exception) {

        // An error without errorInfo shows no message.
        if (exception.errorInfo != null) {
            ToastUtils.showToast(this,exception.errorInfo.error_description);
        }
    }

    /**
     * Index into firmModelList.getData() of the firm that the pending delete or model creation
     * concerns.
     */
    public int firmPosition; //记录厂商索引
    @Override
    public void showDeleteFirms(Object o) {
        // Removes the entry locally instead of reloading: the firm at firmPosition when
        // childPosition is -1, otherwise the model at childPosition within that firm. Nulling
        // adapter makes refreshAdapter attach a new FirmAdapter, so listeners holding old
        // positions are replaced.
        if (childPosition == -1) {
            firmModelList.getData().remove(firmPosition);
            adapter = null;
            refreshAdapter();
        } else {

            firmModelList.getData().get(firmPosition).getModel_list().remove(childPosition);
            adapter = null;
            refreshAdapter();
        }
    }

    @Override
    public void showCreateFirms(Object o) {
        // Creates and updates reload the list, and the reload appends fresh placeholders. The null
        // adapter makes the following refreshAdapter attach a new one.
        adapter = null;
        mPresenter.deviceModelList();
    }

    @Override
    public void showUpdateFirms(Object o) {
        adapter = null;
        mPresenter.deviceModelList();
    }

    @Override
    public void showDeleteModel(Object o) {

        // Example: with firmPosition 1 and childPosition 2, the third model of the second firm is
        // removed and the placeholder stays last.
        firmModelList.getData().get(firmPosition).getModel_list().remove(childPosition);
        adapter = null;
        refreshAdapter();
    }

    @Override
    public void showCreateModel(Object o) {
        adapter = null;
        mPresenter.deviceModelList();
    }

    @Override
    public void showUpdateModel(Object o) {
        adapter = null;
        mPresenter.deviceModelList();
    }

    //删除确认回调
    @Override
    public void confirmCashClick() {
        // Sends the delete that a row listener prepared: firmId for a firm when childPosition is
        // -1, otherwise modelId.
        if (childPosition == -1) {
            mPresenter.deleteFirms(firmId);
        } else {
            mPresenter.deleteModel(modelId);
        }
    }

    public final void refreshAdapter() {

        // With no adapter it attaches a new FirmAdapter over the current data; otherwise it
        // notifies a full data change. The delete, create and update callbacks null adapter before
        // this runs, so they take the first branch.
        if (adapter == null) {
            adapter = new FirmAdapter(this, activityContext, firmModelList.getData());
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    //供适配器与点击监听使用的静态访问方法
    public static Typeface getLeftIconFont(ModelManageListActivity activity) {
        // Every Typeface getter here returns the same iconfont loaded in initView.
        return activity.iconfont;
    }

    public static Typeface getEditIconFont(ModelManageListActivity activity) {
        return activity.iconfont;
    }

    public static Context getActivityContext(ModelManageListActivity activity) {
        return activity.activityContext;
    }

    public static Typeface getChildEditIconFont(ModelManageListActivity activity) {
        return activity.iconfont;
    }

    public static Typeface getChildDeleteIconFont(ModelManageListActivity activity) {
        return activity.iconfont;
    }

    public static Typeface getDeleteIconFont(ModelManageListActivity activity) {
        return activity.iconfont;
    }

    /**
     * Returns the single dialog reused for every add and rename. The listeners call createDialog
     * on it first and then set its title and text.
     */
    public static EditTextDialog getEditDialog(ModelManageListActivity activity) {
        return activity.editDialog;
    }

    public static ConfirmDialog getConfirmDialog(ModelManageListActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Returns the live data rather than a copy made here, so the position checks in the adapters
     * and the expand listener see local removals at once.
     */
    public static FirmModelBean getFirmModel(ModelManageListActivity activity) {
        return activity.firmModelList;
    }

    /**
     * Each setter stores its value on the given activity and returns that same value.
     */
    public static String setModelId(ModelManageListActivity activity, String modelId) {
        activity.modelId = modelId;
        return modelId;
    }

    public static String setFirmId(ModelManageListActivity activity, String firmId) {
        activity.firmId = firmId;
        return firmId;
    }

    public static boolean setEditing(ModelManageListActivity activity, boolean isEditing) {
        activity.isEditing = isEditing;
        return isEditing;
    }

    public static int setFirmPosition(ModelManageListActivity activity, int firmPosition) {
        activity.firmPosition = firmPosition;
        return firmPosition;
    }

    public static int setChildPosition(ModelManageListActivity activity, int childPosition) {
        activity.childPosition = childPosition;
        return childPosition;
    }
}
