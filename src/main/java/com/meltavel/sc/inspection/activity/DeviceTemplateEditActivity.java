/*
 * Creates a new device template or edits an existing one, depending on the action_type extra. In
 * create mode it loads categories straight away. In edit mode it first fetches the template
 * detail, fills the form from it in editTemplate, and only then loads categories. Category loading
 * is chained: the SDK call fills the standard branch and asks the presenter for the category and
 * device list, then showGetAllDeviceContent adds the custom branch and requests the brand and
 * model list. Picker and popup callbacks write the shared fields (categoryId, parentCategoryId,
 * brandId, modelIds), and the submit click packs these into a DeviceTemplateEditBean for the
 * presenter's create or update call.
 */
package com.meltavel.sc.inspection.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.TemplateCreateResultBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.TemplateEditModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.TemplateEditPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the TemplateEditView callbacks that the presenter reports into, and handles clicks on
 * the submit button and the three selector views itself.
 */
@BindEventBus
public class DeviceTemplateEditActivity extends MvpBaseActivity<TemplateEditPresenterImpl, TemplateEditModelImpl> implements View.OnClickListener, InspectionContract.TemplateEditView {

    public String actionType = "create";//操作类型 create = 创建，其他 = 编辑
    /**
     * Id of the template to edit, or -1 when the intent has no templateId extra; it is sent to the
     * presenter as a string.
     */
    public int templateId;
    /**
     * Stays null in create mode and until showGetTemplateDetail runs; the edit branch of submit
     * returns early while it is null.
     */
    public DeviceTemplateDetailBean templateDetail;
    public Button submitButton;
    public EditText nameEdit;
    public TextView categoryView;
    public EditText remarkEdit;

    //三级 设备分类选择
    public List<InspectionAllDeviceBean.DataBean> allDeviceList;
    /**
     * Three-level category picker, built only after category data arrives; until then a tap on the
     * category view does nothing.
     */
    public OptionsPickerView categoryPicker;
    /**
     * Parallel picker columns. The top level is the source branch, the second holds one list of
     * category names per branch, and the third holds one list of node names per category, so
     * indexes line up as [branch][category][node]. Branches keep the order in which they are
     * appended: standard first, then custom.
     */
    public ArrayList<String> topCategoryNames = new ArrayList<>();
    public ArrayList<ArrayList<String>> secondCategoryNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> categoryNodeNames = new ArrayList<>();

    public Long categoryId; //设备分类id
    /**
     * Parent of the chosen category; submit sends it instead of categoryId when the chosen node is
     * the "不限" entry, whose id is null.
     */
    public Long parentCategoryId;
    public String categoryName; //设备分类名称

    /**
     * Brands, each with its own model list; selectedFirmIndex indexes into getData().
     */
    public FirmModelBean firmModelBean;
    public TextView brandView; //品牌 Tv
    public TextView modelView; //型号Tv

    public OptionsPickerView brandPicker; //品牌选择弹框
    /**
     * Ids are kept as strings. The list is created lazily and cleared in place, so the same list
     * object is passed to the model popup and into the submit bean.
     */
    public List<String> modelIds; //选中的型号id
    /**
     * Models returned by the multi-select popup; only their names are used, for the model label.
     */
    public List<FirmModelBean.ChildBean> selectedModelList;
    public int  selectedFirmIndex=-1; //品牌index
    public String brandId;//选中品牌id
    public String brandName;

    /**
     * Standard-branch categories from the SDK call; picker branch 0 reads its ids from here.
     */
    public List<InspectionAllDeviceBean.DataBean> deviceCategoryList;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_template_edit;
    }


    public final void initData() {
        // A missing action_type gives null, which does not equal "create", so the screen falls
        // into edit mode.
        actionType = getIntent().getStringExtra("action_type");
        templateId = getIntent().getIntExtra("templateId", -1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because the create/edit branch below depends on actionType and
        // templateId.
        initData();

        //Iconfont
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        //id 初始化
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton = findViewById(R.id.btn_template_c_u);
        nameEdit = findViewById(R.id.et_template_name);
        remarkEdit = findViewById(R.id.et_template_remark);
        categoryView = findViewById(R.id.tv_device_category);
        brandView = findViewById(R.id.tv_device_brand);
        modelView = findViewById(R.id.tv_device_model);
        //listener
        setListener();


        // Listeners are already attached at this point, so the name watcher keeps the submit state
        // in sync during prefill. Create loads categories now; edit loads them only after
        // editTemplate has applied the detail.
        if (TextUtils.equals(actionType, "create")) {
            //toolbar title
            toolBar.setTitle("创建设备模版");
            //categories
            loadDeviceCategories();
        } else {
            toolBar.setTitle("编辑设备模版");
            //初始化模板详情
            mPresenter.getTemplateDetail(templateId + "");
        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilder sb= new StringBuilder();
        // 1056 is the request code used when the model popup is opened and 1057 the result code
        // accepted from it; any other result is ignored.
        if (requestCode == 1056 && resultCode == 1057) {
            if(modelIds==null)
            {
                modelIds = new ArrayList<>();
            }
            // Rebuilt from the popup reply, so models deselected there are dropped here too.
            modelIds.clear();
            selectedModelList = JSON.parseArray(data.getStringExtra("multiple_model_ist"),FirmModelBean.ChildBean.class);
            for (int i = 0; i <selectedModelList.size(); i++) {
                modelIds.add(selectedModelList.get(i).getId()+"");
            }
            // The label shows the first model name and adds "等" when there is more than one, e.g.
            // [X, Y, Z] gives "X等"; an empty reply gives an empty label.
            if(selectedModelList!=null &&selectedModelList.size()>0)
            {
                sb.append(selectedModelList.get(0).getName());
            }
            if(selectedModelList!=null &&selectedModelList.size()>1)
            {
                sb.append("等");
            }
            modelView.setText(sb.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_template_c_u) {
            // Create sends a null id. brandId goes through String.valueOf before it is set on the
            // bean.
            if (TextUtils.equals(actionType, "create")) {
                DeviceTemplateEditBean bean = new DeviceTemplateEditBean();
                bean.setId(null);
                bean.setModelIds(modelIds);
                bean.setBrandId(String.valueOf(brandId));
                // A null categoryId means the "不限" node was picked, so the parent id is sent
                // instead. Example: standard > A > 不限 leaves categoryId null and sends A's id.
                if(categoryId==null)
                {
                    bean.setCategoryId(String.valueOf(parentCategoryId));
                }else {
                    bean.setCategoryId(String.valueOf(categoryId));
                }
                bean.setName(nameEdit.getText().toString().trim());
                // The remark is set only when it still has text after trimming; otherwise it is
                // left unset on the bean.
                if(!StringUtils.isEmpty( remarkEdit.getText().toString().trim()))
                {
                    bean.setRemark(remarkEdit.getText().toString().trim());
                }
                mPresenter.getCreateDeviceTemplate(bean);
            } else {
                // Edit needs the loaded detail for the template id, so a tap before the detail
                // arrives is ignored.
                if (templateDetail == null) {
                    return;
                }
                DeviceTemplateEditBean bean = new DeviceTemplateEditBean();
                bean.setId(templateDetail.getData().getId());
                bean.setModelIds(modelIds);
                bean.setBrandId(brandId);
                if(categoryId==null)
                {
                    bean.setCategoryId(String.valueOf(parentCategoryId));
                }else {
                    bean.setCategoryId(String.valueOf(categoryId));
                }
                bean.setName(nameEdit.getText().toString().trim());
                if(!StringUtils.isEmpty( remarkEdit.getText().toString().trim()))
                {
                    bean.setRemark(remarkEdit.getText().toString().trim());
                }
                mPresenter.getUpdateDeviceTemplate(bean);
            }
        } else if (v.getId() == R.id.tv_device_category) {
            // Null until category data has loaded.
            if(categoryPicker==null) return;
            categoryPicker.show();
        }
        else if (v.getId() == R.id.tv_device_brand) {
            if(brandPicker==null) return;
            brandPicker.show();
        }
        else if (v.getId() == R.id.tv_device_model) {
            // -1 means no brand is known yet. The index is set either by the brand picker or by
            // matching brandId in showDeviceModelList.
            if (selectedFirmIndex == -1) {
                ToastUtils.showCenterToast("先选择厂商");
                return;
            }
            // The popup opens only if the chosen brand has at least one model.
            if (firmModelBean.getData().get(selectedFirmIndex).getModel_list() == null
                    || firmModelBean.getData().get(selectedFirmIndex).getModel_list().size() == 0) {
                ToastUtils.showCenterToast("该厂商下没有型号数据");
                return;
            }
            if (modelIds == null) {
                modelIds = new ArrayList<>();
            }
            Intent modelIntent = new Intent(DeviceTemplateEditActivity.this, MultipleSelectPopupActivity.class);
            // The brand with its models goes as JSON, and the current selection as a Serializable
            // list so the popup can show it. The reply comes back to onActivityResult under
            // request code 1056.
            modelIntent.putExtra("firmBean", JSON.toJSONString(firmModelBean.getData().get(selectedFirmIndex)));
            modelIntent.putExtra("multiple_model_id", (Serializable) modelIds);
            startActivityForResult(modelIntent, 1056);
            overridePendingTransition(R.anim.in_bottom, R.anim.activity_stay);

        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Closes this screen when a PatrolTaskCommonAction of type "type_close_to_details"
        // arrives; other types are ignored.
        if (TextUtils.equals(action.getType(), "type_close_to_details")) {
            finish();
        }
    }

    /**
     * Routes taps on submit and the three selectors to onClick and rechecks the submit button
     * after each name edit. It must run after initView has bound the views, since it dereferences
     * them.
     */
    public final void setListener() {
        submitButton.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        brandView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables submit only when the category label has text and the trimmed name is not empty;
     * brand and models are not required. It is called after name edits, after picker choices and
     * at the end of the edit-mode prefill.
     */
    public final void updateSubmitButton() {
        if (StringUtils.isEmpty(categoryView.getText().toString())
                ||StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 如果是编辑模式
     * 数据的回显
     */
    public void editTemplate() {
        brandId = templateDetail.getData().getBrandId();
        nameEdit.setText(templateDetail.getData().getName());
        StringBuilder categoryBuilder = new StringBuilder();
        //templateKey 不为 "0" 时不能重新选择分类
        if (!templateDetail.getData().getTemplateKey().equals("0")) {
            // A templateKey other than "0" disables the category view, so the category cannot be
            // picked again.
            categoryView.setEnabled(false);
        }
        //分类
        if (templateDetail.getData().getCategoryName() != null && templateDetail.getData().getCategoryName().size() == 1) {
            // With one name, that id is the category itself and parentCategoryId is left
            // unchanged.
            categoryBuilder.append(templateDetail.getData().getCategoryName().get(0));
            categoryId= templateDetail.getData().getCategoryIds().get(0);
            categoryName= templateDetail.getData().getCategoryName().get(0);
        } else if (templateDetail.getData().getCategoryName() != null && templateDetail.getData().getCategoryName().size() == 2) {
            // With two names, the first is the parent and the second the child, shown as
            // "parent-child", e.g. ["Pump","Valve"] gives "Pump-Valve". Any other count leaves the
            // label empty and the ids unchanged.
            categoryBuilder.append(templateDetail.getData().getCategoryName().get(0));
            categoryBuilder.append("-");
            categoryBuilder.append(templateDetail.getData().getCategoryName().get(1));
            parentCategoryId= templateDetail.getData().getCategoryIds().get(0);
            categoryId= templateDetail.getData().getCategoryIds().get(1);
            categoryName= templateDetail.getData().getCategoryName().get(0)+"-"+
            templateDetail.getData().getCategoryName().get(1);
        }
        categoryView.setText(categoryBuilder.toString());
        StringBuilder modelBuilder = new StringBuilder();
        //型号
        if (modelIds == null) {
            modelIds = new ArrayList<>();
        }
        // Cleared before the refill so that ids from an earlier selection do not remain.
        modelIds.clear();
        // Ids are copied only when names exist. The label follows the same first-name-plus-"等"
        // rule as the popup reply.
        if (templateDetail.getData().getModelName() != null) {
            List<Integer> modelList = templateDetail.getData().getModelIds();
            List<String> modelNames = templateDetail.getData().getModelName();
            for (int i = 0; i < modelList.size(); i++) {
                modelIds.add(modelList.get(i) + "");
            }
            if (modelNames != null && modelNames.size() != 0) {
                if (modelNames.size() == 1) {
                    modelBuilder.append(modelNames.get(0));
                } else {
                    modelBuilder.append(modelNames.get(0));
                    modelBuilder.append("等");
                }
            }
            modelView.setText(modelBuilder.toString());
        }
        //品牌
        brandView.setText(templateDetail.getData().getBrandName());
        // Stored so that the update result can return the brand name without the brand being
        // picked again.
        brandName=templateDetail.getData().getBrandName();
        brandId=templateDetail.getData().getBrandId();
        //备注
        remarkEdit.setText(templateDetail.getData().getRemark() == null ? "" : templateDetail.getData().getRemark());
        // Needed again here: nameEdit.setText already triggered the check while the category label
        // was still empty, which left submit disabled.
        updateSubmitButton();
        //设备分类
        loadDeviceCategories();
    }

    @Override
    public void showError(ApiException e) {
        // The message is shown only when the exception carries error info; otherwise the failure
        // is silent.
        if (e.errorInfo != null) {
            ToastUtils.showToast(this, e.errorInfo.error_description);
        }
    }

    @Override
    public void showGetTemplateDetail(DeviceTemplateDetailBean content) {
        // Stored before the null check, so a null reply also clears any earlier detail.
        this.templateDetail = content;
        if (templateDetail == null) {
            ToastUtils.showCenterToast("模板详情数据错误");
            return;
        }
        editTemplate();
    }

    @Override
    public void showGetAllDeviceContent(InspectionAllDeviceBean content) {

        // Custom branch of the category picker; a null list is replaced by an empty one.
        this.allDeviceList = content.getData();
        if (allDeviceList == null) {
            allDeviceList = new ArrayList<>();
        }
        // An empty list still goes through showDeviceCategoryPicker so that the picker gets built,
        // but no "自定义" top entry is added.
        if(Lists.isEmpty(allDeviceList)){
            showDeviceCategoryPicker();
        }
        else {
            // Added after "标准" from loadDeviceCategories, so standard is branch 0 and custom
            // branch 1, which is the split onOptionsSelect relies on.
            topCategoryNames.add("自定义");
            //在每个分类的子节点首位插入"不限"
            for (int i = 0; i < allDeviceList.size(); i++) {
                if (allDeviceList.get(i).getNodes() == null) {
                    allDeviceList.get(i).setNodes(new ArrayList<>());
                }
                InspectionAllDeviceBean.DataBean.NodesBean nodesBean = new InspectionAllDeviceBean.DataBean.NodesBean();
                nodesBean.setId(null);
                nodesBean.setName("不限");
                // Index 0 of each category's nodes becomes "不限" with a null id, so picking it
                // leaves categoryId null and submit falls back to the parent id.
                allDeviceList.get(i).getNodes().add(0, nodesBean);
            }
            //显示类别
            showDeviceCategoryPicker();
        }
        // The brand list is requested only after the category columns are in place.
        mPresenter.deviceModelList();

    }

    @Override
    public void showDeviceModelList(FirmModelBean content) {
        this.firmModelBean=content;
        if(this.firmModelBean!=null)
        {
            // Builds or refreshes the brand picker. It then finds the index of the prefilled
            // brandId, so in edit mode the model selector works without picking the brand again.
            // If no id matches, selectedFirmIndex keeps its earlier value.
            showBrandPicker();
            //找出selectedFirmIndex
            for (int i = 0; i< firmModelBean.getData().size(); i++ ) {
                if(brandId!=null && brandId.equals(String.valueOf(firmModelBean.getData().get(i).getId())))
                {
                    selectedFirmIndex=i;
                    break;
                }

            }
        }
    }



    @Override
    public void showGetUpdateResult(Object result) {
        // Returns to the caller with result code 1091, carrying the trimmed name, category label,
        // brand id and brand name.
        Intent intent = new Intent();
        intent.putExtra("template_name", nameEdit.getText().toString().trim());
        intent.putExtra("category_name", categoryName);
        intent.putExtra("device_brand_id", brandId);
        intent.putExtra("device_brand_name", brandName);
        setResult(1091, intent);
        finish();
    }

    @Override
    public void showGetCreateResult(TemplateCreateResultBean content) {
        // A null result leaves the screen open.
        if(content==null) return;
        // On success it moves on to creating a device under the new template, then closes this
        // screen. It passes the server's brand, category and template ids together with the
        // locally held brand name.
        Intent intent = new Intent(this, InspectionDeviceEditActivity.class);
        intent.putExtra("action_type", "create");
        intent.putExtra("multiple_device_name", nameEdit.getText().toString().trim());
        intent.putExtra("multiple_brand_id", String.valueOf(content.getData().getBrandId()));
        intent.putExtra("multiple_brand_name", brandName);
        intent.putExtra("multiple_category_id", String.valueOf(content.getData().getCategoryId()));
        intent.putExtra("multiple_template_id", content.getData().getId());
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the standard categories through the SDK. On success it appends "标准" as a top-level
     * branch and gives each category a leading "不限" node. It then appends that branch's second-
     * and third-level names and asks the presenter for the category and device list.
     */
    public final void loadDeviceCategories(){
        SmartSdk.getInstance().getFMPServcice().getDeviceCategory(new ServiceCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d("D/OkHttp:"+s);
                topCategoryNames.add("标准");
                deviceCategoryList = JSON.parseArray(s, InspectionAllDeviceBean.DataBean.class);
                //在每个分类的子节点首位插入"不限"
                for (int i = 0; i < deviceCategoryList.size(); i++) {
                    if (deviceCategoryList.get(i).getNodes() == null) {
                        deviceCategoryList.get(i).setNodes(new ArrayList<>());
                    }
                    InspectionAllDeviceBean.DataBean.NodesBean nodesBean = new InspectionAllDeviceBean.DataBean.NodesBean();
                    nodesBean.setId(null);
                    nodesBean.setName("不限");
                    deviceCategoryList.get(i).getNodes().add(0, nodesBean);
                }

                // options2Items is this branch's second-level column and categoryNodes2Items its
                // third-level column. Both are index-aligned with deviceCategoryList, so picker
                // positions map back to ids.
                ArrayList<String> options2Items = new ArrayList<>();
                ArrayList<ArrayList<String>> categoryNodes2Items = new ArrayList<>();
                for (int i = 0; i < deviceCategoryList.size(); i++) {
                    options2Items.add(deviceCategoryList.get(i).getName());
                    ArrayList<String> nodes = new ArrayList<>();
                    for (int j = 0; j < deviceCategoryList.get(i).getNodes().size(); j++) {
                        nodes.add(deviceCategoryList.get(i).getNodes().get(j).getName());
                    }
                    categoryNodes2Items.add(nodes);
                }

                secondCategoryNames.add(options2Items);
                categoryNodeNames.add(categoryNodes2Items);
                //获取分类及设备列表
                mPresenter.getCategoryAndDeviceList("0");
            }

            // Nothing happens on failure: categoryPicker stays null and the category view ignores
            // taps.
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });

    }


    /**
     * 品牌弹框
     */
    public final void showBrandPicker() {
        // Brand names keep list order, so the picker's first index maps directly into
        // firmModelBean.getData().
        List<String> options1Items = new ArrayList<>();
        for (FirmModelBean.DataBean brand : firmModelBean.getData()) {
            options1Items.add(brand.getName());
        }
        if (brandPicker == null) {
                brandPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (brandId != null && brandId.equals(String.valueOf(firmModelBean.getData().get(options1).getId()))) {
                        return;
                    }
                    brandView.setText(firmModelBean.getData().get(options1).getName());
                    modelView.setText("");
                    // Remembered so the model popup knows which brand's models to offer.
                    selectedFirmIndex=options1;
                    //品牌名称
                    brandName=firmModelBean.getData().get(options1).getName();
                    //品牌id
                    brandId=String.valueOf(firmModelBean.getData().get(options1).getId());
                    //清空已选型号
                    if(modelIds!=null)
                    {
                        // Model ids of the previous brand are dropped once another brand is
                        // chosen.
                        modelIds.clear();
                    }
                    //设置 submit Button
                    updateSubmitButton();
                }
            }).setTitleText("厂商选择")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setLinkage(true)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false)
                    .build();
            // The first brand is preselected when the picker opens for the first time.
            brandPicker.setSelectOptions(0);
            brandPicker.setPicker(options1Items);
        } else {
            // The picker is already built, so only its options are replaced.
            brandPicker.setPicker(options1Items);
        }
    }

    /**
     * 设备类别
     */
    public final void showDeviceCategoryPicker() {
        // Builds the custom branch columns from allDeviceList and appends them after the standard
        // ones. It then builds the picker on the first call, or only refreshes its data after
        // that.
        ArrayList<String> customCategoryNames = new ArrayList<>();
        ArrayList<ArrayList<String>> customNodeNames = new ArrayList<>();
        for (int i = 0; i < allDeviceList.size(); i++) {
            customCategoryNames.add(allDeviceList.get(i).getName());
            List<InspectionAllDeviceBean.DataBean.NodesBean> nodes = allDeviceList.get(i).getNodes();
            ArrayList<String> nodeNames = new ArrayList<>();
            for (int j = 0; j < nodes.size(); j++) {
                nodeNames.add(nodes.get(j).getName());
            }
            customNodeNames.add(nodeNames);
        }
        secondCategoryNames.add(customCategoryNames);
        categoryNodeNames.add(customNodeNames);
        if (categoryPicker == null) {
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label is "category-node" for the chosen second and third levels, e.g.
                    // standard > Pump > 不限 shows "Pump-不限".
                    categoryView.setText(secondCategoryNames.get(options1).get(options2) +
                            "-" + categoryNodeNames.get(options1).get(options2).get(options3));
                    categoryName=secondCategoryNames.get(options1).get(options2) +
                            "-" + categoryNodeNames.get(options1).get(options2).get(options3);
                    // Branch 0 reads ids from deviceCategoryList and any other branch from
                    // allDeviceList. The node id is null for "不限".
                    if(options1==0)
                    {
                        parentCategoryId=deviceCategoryList.get(options2).getId();
                        categoryId=deviceCategoryList.get(options2).getNodes().get(options3).getId();
                    }
                    else {
                        parentCategoryId=allDeviceList.get(options2).getId();
                        categoryId=allDeviceList.get(options2).getNodes().get(options3).getId();
                    }

                    // A category choice can be what enables submit once the name is filled.
                    updateSubmitButton();
                }
            });
            categoryPicker = builder.setTitleText("设备类别")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setLinkage(true)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10)
                    .isCenterLabel(false)
                    .build();
            categoryPicker.setSelectOptions(0);
            // Hands the picker the three index-aligned columns together, with the first option
            // preselected.
            categoryPicker.setPicker(topCategoryNames, secondCategoryNames, categoryNodeNames);
        } else {
            categoryPicker.setPicker(topCategoryNames, secondCategoryNames, categoryNodeNames);
        }
    }


    @Override
    public Context getContext() {
        // The activity itself serves as the context for the MVP layer.
        return this;
    }

}
