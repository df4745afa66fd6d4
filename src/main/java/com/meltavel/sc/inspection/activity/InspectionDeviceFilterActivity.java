/*
 * Lets the user set device search filters (category, status, name and number) and returns them to
 * the calling screen through setResult with code 1028. On start it reads the earlier filter values
 * from the intent extras and wires the views. It then installs text watchers that turn the reset
 * button on or off, asks the presenter for the category tree and builds the status picker. The
 * presenter's callback showGetCategoryAndDeviceList flattens the three-level category tree into
 * nested name lists whose first entry at levels two and three is "不限". The category picker's
 * listener maps the chosen positions back to ids by subtracting that extra entry. The category
 * picker itself is built lazily on the first tap, and only after a network check.
 */
package com.meltavel.sc.inspection.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionDeviceFilterModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionDeviceFilterPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP activity whose presenter and model types come from the base class generics; it also acts as
 * the click listener for the category text, the status text and both buttons.
 */
public class InspectionDeviceFilterActivity extends MvpBaseActivity<InspectionDeviceFilterPresenterImpl, InspectionDeviceFilterModelImpl> implements
        View.OnClickListener, InspectionContract.InspectionDeviceFilterView {

    public FraToolBar toolBar;

    /**
     * 小区名称（不能修改）
     */
    public TextView areaText;

    /**
     * 设备类别
     */
    public TextView categoryText;
    /**
     * 设备状态
     */
    public TextView statusText;

    /**
     * 输入设备名称
     */
    public EditText nameEdit;

    /**
     * 输入设备编号
     */
    public EditText numEdit;
    /**
     * 重置按钮
     */
    public Button resetButton;

    /**
     * 确认按钮
     */
    public Button commitButton;

    /**
     * 设备类别分类选择picker
     */
    public OptionsPickerView categoryPicker;
    /**
     * 设备状态选择picker
     */
    public OptionsPickerView statusPicker;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 设备编号
     */
    public String deviceNum;

    /**
     * 设备类别
     */
    public String deviceCategory;

    /**
     * 设备状态
     */
    public String deviceState;

    //设备状态显示名称及对应的状态值
    public ArrayList<String> statusNames = new ArrayList<>();
    /**
     * Kept index-aligned with statusNames, so a picker position maps to a status value, e.g.
     * position 2 gives "在库" and "STORED".
     */
    public ArrayList<String> statusValues = new ArrayList<>();

    /**
     * 设备状态值（BROKEN、STORED、USED、DISCARD），空字符串表示全部
     */
    public String statusId;

    //===========设备类别分类==============================================================================
    //三级类别数据请求获取
    public List<DeviceSelectionCategoryRsp.DataBean> categories;
    /**
     * Scratch variable while the response is parsed; afterwards it holds the children of the last
     * first-level category that had any.
     */
    public List<DeviceSelectionCategoryRsp.DataBean.ChildrenBean> subCategories;
    /**
     * Same scratch use as subCategories, one level deeper.
     */
    public List<DeviceSelectionCategoryRsp.DataBean.ChildrenBeanItem> subSubCategories;

    //所选一级或二级设备类别id
    public String categoryId = "";
    //所选三级设备类别id，未选则为空
    public String categoryId2 = "";
    //三级类别选择器数据
    public ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Entry i lists the second-level names for first-level category i, with "不限" always at
     * position 0.
     */
    public ArrayList<ArrayList<String>> subCategoryNames = new ArrayList<>();
    /**
     * Entry i, j lists the third-level names under second-level position j of category i, with
     * "不限" at position 0; position j = 0 pairs with the second-level "不限".
     */
    public ArrayList<ArrayList<ArrayList<String>>> subSubCategoryNames = new ArrayList<>();


    @Override
    public int getLayoutId() {
        // Layout the base class inflates before initView runs.
        return R.layout.inspection_activity_device_filter;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the view contract.
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        // Title text and colour are set directly on the custom toolbar.
        toolBar.getTitleTextView().setText("设备搜索");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        //隐藏返回箭头
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setIvLeftVisable(false);
        // The back arrow is hidden and replaced by a text button.
        toolBar.setBackText("取消");
        toolBar.setBackTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling setResult, so the caller does not receive result code
                // 1028 and keeps its old filters.
                finish();
            }
        });

        // Runs before the views are looked up; it only reads intent extras.
        initData();

        //小区
        areaText = findViewById(R.id.tv_inspection_device_filter_area);

        // Without the extra, the area view keeps whatever text the layout gives it.
        if (getIntent().getStringExtra("inspection_areaName") != null)
            areaText.setText("当前小区：" + getIntent().getStringExtra("inspection_areaName"));


        //设备类别
        categoryText = findViewById(R.id.tv_inspection_device_filter_category);
        // Tapping the text opens a picker rather than editing the text, since these are TextViews.
        categoryText.setOnClickListener(this);

        //设备状态
        statusText = findViewById(R.id.tv_inspection_device_status);
        statusText.setOnClickListener(this);

        //设备名称
        nameEdit = findViewById(R.id.et_inspection_device_filter_name);

        //设备编号
        numEdit = findViewById(R.id.et_inspection_device_filter_num);

        //重置按钮
        resetButton = findViewById(R.id.btn_inspection_reset);

        //确认按钮
        commitButton = findViewById(R.id.btn_inspection_commit);

        resetButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Starts disabled; the text watchers enable it once any field gets text.
        resetButton.setEnabled(false);

        //设置输入检测
        initTextWatch();

        // The request returns asynchronously, so the category lists stay empty until
        // showGetCategoryAndDeviceList fills them.
        requestCategoryAndDeviceList();

        // Built eagerly because its options are fixed strings and need no network data.
        initStatusPicker();

    }

    /**
     * Each field is null when its extra is absent.
     */
    public final void initData() {
        deviceName = getIntent().getStringExtra("inspection_deviceName");
        deviceNum = getIntent().getStringExtra("inspection_deviceNum");
        deviceCategory = getIntent().getStringExtra("inspection_device_category");
        deviceState = getIntent().getStringExtra("inspection_device_state");
    }

    /**
     * The category and status watchers can only enable the reset button. The name and number
     * watchers check all four fields again when their own field becomes empty.
     */
    public void initTextWatch() {
        //设备类别
        categoryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ever enables; disabling after a reset is done by the explicit
                // setEnabled(false) in onClick.
                if (categoryText.getText().toString().length() > 0) {   //输入框不为空 使按钮可点击并变色
                    resetButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设备状态
        statusText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-way rule as the category watcher: text set by the picker turns reset
                // on.
                if (statusText.getText().toString().length() > 0) {   //输入框不为空 使按钮可点击并变色
                    resetButton.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设备名称
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nameEdit.getText().toString().length() > 0) {   //输入框不为空 使按钮可点击并变色
                    resetButton.setEnabled(true);

                } else {  //输入框为空
                    // The name field was emptied, so reset stays on if any other field still has
                    // text. For example, with category "A-不限-不限" and the name deleted, the
                    // category length is above 0 and reset stays enabled.
                    if (categoryText.getText().toString().length() > 0 || statusText.getText().toString().length() > 0 || numEdit.getText().toString().length() > 0) {
                        resetButton.setEnabled(true);

                    } else {
                        resetButton.setEnabled(false);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设备编号
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (numEdit.getText().toString().length() > 0) {   //输入框不为空 使按钮可点击并变色
                    resetButton.setEnabled(true);
                } else {  //输入框为空
                    // Mirror of the name watcher: the number field was emptied, so the other three
                    // fields decide.
                    if (categoryText.getText().toString().length() > 0 || nameEdit.getText().toString().length() > 0 || statusText.getText().toString().length() > 0) {
                        resetButton.setEnabled(true);
                    } else {
                        resetButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids and the name and number are set to null rather than "", so a commit right after a
        // reset sends null id extras.
        if (v.getId() == R.id.btn_inspection_reset) {   //重置按钮
            //清空设备类别、状态、名称、编号
            categoryId = null;
            categoryId2 = null;
            statusId = null;
            deviceName = null;
            deviceNum = null;

            // Each setText("") fires the watchers. The name and number watchers may re-enable
            // reset while other fields are still filled, so it is forced off afterwards.
            categoryText.setText("");
            statusText.setText("");
            nameEdit.setText("");
            numEdit.setText("");
            resetButton.setEnabled(false);  //重置按钮变灰

        } else if (v.getId() == R.id.btn_inspection_commit) {  //确认按钮
            // Trimmed, so input made only of spaces is sent back as "".
            deviceName = nameEdit.getText().toString().trim();
            deviceNum = numEdit.getText().toString().trim();

            Intent intent = new Intent();
            LogUtils.log("category_id:" + categoryId  +"category_id2:"+categoryId2+ "statuID:"+ statusId+"et_device_name" + deviceName + "et_device_num:" + deviceNum + "inspection_device_category:" + categoryText.getText().toString() + "inspection_device_state:" + statusText.getText().toString());
            intent.putExtra("inspection_category_id",categoryId);
            intent.putExtra("inspection_category_id2",categoryId2);
            intent.putExtra("inspection_status_id",statusId);
            intent.putExtra("inspection_et_device_name", deviceName);
            intent.putExtra("inspection_et_device_num", deviceNum);
            // The visible labels are returned alongside the ids so the caller can show them again
            // and pass them back in on the next visit.
            intent.putExtra("inspection_device_category", categoryText.getText().toString()); //回传的是中文
            intent.putExtra("inspection_device_state", statusText.getText().toString());
            // The caller has to match 1028 as the result code to read these extras.
            setResult(1028, intent);
            finish();

        } else if (v.getId() == R.id.tv_inspection_device_filter_category) {  //设备类别
            // The category data came from the network, so the picker is not opened while offline.
            if (!NetUtils.isConnected(this)) {
                ToastUtils.showNormalShortToast("网络错误，请检查网络设置");
                return;
            }
            // Creates the picker on the first tap; on later taps it only hands over the lists
            // again.
            initCategoryPicker();
            if (categoryPicker == null) {
                return;
            }
            categoryPicker.show();
        } else if (v.getId() == R.id.tv_inspection_device_status) {  //状态
            if (statusPicker == null) {
                return;
            }
            statusPicker.show();
        }

    }

    @Override
    public void showGetAllModelContent(InspectionAllDeviceBean b) {

    }

    @Override
    public void showGetCategoryAndDeviceList(DeviceSelectionCategoryRsp categoryAndDeviceListRsp) {
        // On failure a toast shows the server message and all name lists stay empty.
        if (categoryAndDeviceListRsp.isSuccess()) {
            categories = categoryAndDeviceListRsp.getData();
            // Null or empty data leaves the three name lists empty.
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {

                    //添加所有一级类别
                    categoryNames.add(categories.get(i).getName());

                    if (categories.get(i).getChildren() != null && categories.get(i).getChildren().size() > 0) {
                        subCategories = categories.get(i).getChildren();

                        //二级类别
                        ArrayList<String> cityList = new ArrayList<>();

                        //三级类别
                        //该一级下每个二级对应的三级类别
                        ArrayList<ArrayList<String>> disList = new ArrayList<>();
                        ArrayList<String> disList_notll = new ArrayList<>();

                        //添加不限
                        cityList.add("不限");
                        disList_notll.add("不限");
                        disList.add(disList_notll);

                        // Example: first-level A with children B (children D, E) and C (no
                        // children) gives cityList [不限, B, C] and disList [[不限], [不限, D, E],
                        // [不限]].
                        for (int j = 0; j < subCategories.size(); j++) {
                            //遍历该一级下的所有二级类别
                            cityList.add(subCategories.get(j).getName());

                            //该二级下的所有三级类别
                            ArrayList<String> subList = new ArrayList<>();
                            if (subCategories.get(j).getChildren() != null && subCategories.get(j).getChildren().size() > 0) {
                                // Both branches put "不限" first, so third-level position 0 always
                                // means no third-level restriction.
                                subList.add("不限");
                                subSubCategories = subCategories.get(j).getChildren();

                                for (int k = 0; k < subSubCategories.size(); k++) {
                                    subList.add(subSubCategories.get(k).getName());
                                }
                                disList.add(subList);
                            } else {
                                subList.add("不限");
                                disList.add(subList);
                            }
                        }
                        subCategoryNames.add(cityList);
                        subSubCategoryNames.add(disList);
                    } else {
                        //二级类别
                        ArrayList<String> cityList = new ArrayList<>();
                        // A first-level category with no children still gets one "不限" column entry
                        // at each lower level, so the picker columns are never empty for it.
                        cityList.add("不限");
                        subCategoryNames.add(cityList);
                        //三级类别
                        ArrayList<ArrayList<String>> disList = new ArrayList<>();
                        ArrayList<String> disList_notll = new ArrayList<>();
                        disList_notll.add("不限");
                        disList.add(disList_notll);
                        subSubCategoryNames.add(disList);
                    }
                }
            }
        } else {
            ToastUtils.showNormalShortToast(categoryAndDeviceListRsp.getErrorMsg());
        }
    }

    //设备类别选择Picker
    public final void initCategoryPicker() {
        if (categoryPicker == null) {
            categoryPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    LogUtils.log("options1:" + options1 + "--options2:" + options2 + "--options3:" + options3);
                    // Builds a label such as "A-B-D" or "A-不限-不限" from the same positions used to
                    // index the name lists.
                    categoryText.setText(categoryNames.get(options1) + "-" + subCategoryNames.get(options1).get(options2) + "-" + subSubCategoryNames.get(options1).get(options2).get(options3));

                    if (!ArrayUtil.isEmpty(categories.get(options1).getChildren())) {
                        // Second-level position 0 is "不限", so the first-level id is used.
                        if (options2 == 0) {
                            //第二级不限考虑
                            categoryId = categories.get(options1).getId();
                        } else{
                            // Position options2 maps to child options2 - 1 because of the leading
                            // "不限"; for example, options2 = 2 selects C, the child at index 1.
                            categoryId = categories.get(options1).getChildren().get(options2 - 1).getId();
                        }
                    }else{
                        // With no children, only position 0 exists at the lower levels, so the
                        // first-level id is the whole selection.
                        categoryId =  categories.get(options1).getId();
                    }

                    //选了二级且该二级下有三级时取所选三级类别id，否则传空
                   if(options2 != 0 && !ArrayUtil.isEmpty(categories.get(options1).getChildren())
                           && !ArrayUtil.isEmpty(categories.get(options1).getChildren().get(options2-1).getChildren())){
                        if(categories.get(options1).getChildren().get(options2-1).getChildren().size()>0){
                            if (options3 == 0){
                                categoryId2 = "";
                            }else{
                                // With B chosen (options2 = 1) and D chosen (options3 = 1), this
                                // reads children.get(0).getChildren().get(0), which is D's id.
                                categoryId2 = categories.get(options1).getChildren().get(options2-1).getChildren().get(options3-1).getId();
                            }
                        }
                   }else{
                       // Covers second-level "不限" and second-level categories without children; in
                       // both cases no third-level id is sent.
                       categoryId2 = "";
                   }

                    LogUtils.log("category_id:"+categoryId + "-category_id2:"+categoryId2);
                }
            })
                    .setTitleText("设备类别")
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
                    .setLineSpacingMultiplier(10.0F)
                    .isCenterLabel(false)
                    .build();
            // The picker opens on the first option of every column.
            categoryPicker.setSelectOptions(0);

            // The three nested lists are passed in the index layout built in
            // showGetCategoryAndDeviceList.
            categoryPicker.setPicker(categoryNames, subCategoryNames, subSubCategoryNames);
        } else {
            // Later taps pass the same list objects again, so the picker picks up any data filled
            // in after it was built.
            categoryPicker.setPicker(categoryNames, subCategoryNames, subSubCategoryNames);
        }

    }

    //设备状态选择Picker
    public final void initStatusPicker() {
        // Names and values are added only when the picker is first built, so later calls do not
        // add them twice.
        if (statusPicker == null) {

            statusNames.add("全部");
            statusNames.add("告警");
            statusNames.add("在库");
            statusNames.add("使用中");
            statusNames.add("已报废");

            // Index-aligned with statusNames.
            statusValues.add("");
            statusValues.add("BROKEN");
            statusValues.add("STORED");
            statusValues.add("USED");
            statusValues.add("DISCARD");

            statusPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    statusText.setText(statusNames.get(options1));
                    // "全部" gives "", while null remains only after a reset or before any
                    // selection.
                    statusId = statusValues.get(options1);

                }
            })
                    .setTitleText("设备状态")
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
                    .setLineSpacingMultiplier(10.0F)
                    .isCenterLabel(false)
                    .build();
            statusPicker.setSelectOptions(0);

            // A single list, so the picker shows one column and only options1 is used.
            statusPicker.setPicker(statusNames);

        } else {
            statusPicker.setPicker(statusNames);
        }

    }

    //请求三级类别数据
    public final void requestCategoryAndDeviceList() {
        // The response comes back through showGetCategoryAndDeviceList.
        mPresenter.getCategoryAndDeviceList();
    }
}
