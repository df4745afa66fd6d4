/*
 * Runs the first step of creating or editing a maintenance contract, where the user enters a name,
 * area, start and end dates and images. The mode comes from the starting intent. Edit mode fetches
 * the contract detail through the presenter, and create mode loads the company's areas and
 * preselects the first one. After every change to the name, dates or image list, the Next button's
 * state is recomputed by getIsNext. Pressing Next checks the user's permission and, in create
 * mode, checks that the name is not already used. CreatOrEditContract then packs the entered
 * values into an intent for ContractDeviceSelectedActivity. The chosen area arrives from a
 * separate chooser screen as an EventBus action handled in onEvent.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ImagePickerForRepairCreateAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectContractModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectContractPresenterImpl;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 维保合同创建
 */
@BindEventBus
public class ContractCreateActivity extends MvpBaseActivity<InspectContractPresenterImpl, InspectContractModelImpl> implements View.OnClickListener, ImagePickerForRepairCreateAdapter.OnRecyclerViewItemClickListener, InspectionContract.InspectContractView {
    /**
     * Request codes let onActivityResult tell results from the picker grid (append) apart from
     * results from the preview screen (replace).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private FraToolBar toolbar;
    private EditText contractNameEditText;
    private TextView areaTextView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private Button nextButton;
    private RecyclerView imageRecyclerView;
    private RelativeLayout part0Layout;

    private RelativeLayout part2Layout, part3Layout;
    private ImagePickerForRepairCreateAdapter imageAdapter;
    /**
     * Backing list of images, shared with imageAdapter, which receives it in its constructor and
     * again through setImages. It is also the list sent to the next screen, and initData must
     * create it before any callback uses it.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Position value that the adapter reports for the add tile; onItemClick and onItemDeleteClick
     * compare positions against it.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    /**
     * Holds the last batch of images returned by the picker or the preview screen.
     */
    private ArrayList<ImageItem> pickedImages = null;

    /**
     * Set only by showGetVillageData in create mode and by the area-chosen event;
     * showGetMaintenanceContract does not fill it.
     */
    private String areaId;
    /**
     * Holds either "edit" or "create", and initData falls back to "create" when the extra is
     * absent. Most branches compare it with "edit".
     */
    private String contractType; //合同类型   编辑、创建(默认创建)
    private String contractId;

    /**
     * Caps the total image count. The adapter receives it, and the picker's limit is later set to
     * the slots still free.
     */
    private int maxImageCount = 50; //图片最多上传数量
    /**
     * Both pickers are built lazily on first use. endDatePicker is reset to null whenever a start
     * date is chosen, so its range is rebuilt from the new start.
     */
    private TimePickerView startDatePicker, endDatePicker;
    /**
     * Areas from the last village-data response, passed unchanged to the area chooser route.
     */
    private ArrayList<BaseTempBean> areaList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.inspection_contract_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads an icon font from assets so that the right toolbar text renders as the add glyph.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setText(R.string.common_inspection_icon_add);
        toolbar.getRightTextView().setTypeface(iconfont);


        contractNameEditText = findViewById(R.id.et_contract_name);
        areaTextView = findViewById(R.id.tv_contract_area);
        startDateTextView = findViewById(R.id.tv_contract_start_date);
        endDateTextView = findViewById(R.id.tv_contract_end_date);

        part0Layout = findViewById(R.id.rl_contract_create_part0);

        part2Layout = findViewById(R.id.rl_contract_create_part2);
        part3Layout = findViewById(R.id.rl_contract_create_part3);
        nextButton = findViewById(R.id.btn_contract_create_next);
        // Next starts disabled. Only getIsNext, or a successful detail load in edit mode, can
        // enable it.
        nextButton.setEnabled(false);


        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_contract_image_list);
        // Lays the images out as a vertical grid four columns wide.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        imageRecyclerView.setHasFixedSize(true);
        initData();
        bindListeners();
        configImagePicker();
        // Edit mode loads only the detail and never the area list. The area text therefore keeps
        // whatever the layout shows.
        if (contractType.equals("edit")) {

            mPresenter.getMaintenanceContract(contractId); //获取维保合同详情
        } else {
            loadVillageData();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (pickedImages != null) {
                    // Appending stays within maxImageCount because onItemClick set the picker's
                    // limit to the free slots.
                    imageItems.addAll(pickedImages);
                    imageAdapter.setImages(imageItems);
                    nextButton.setEnabled(getIsNext());
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (pickedImages != null) {
                    // Clearing first keeps the list equal to what the preview returned instead of
                    // duplicating entries.
                    imageItems.clear();
                    imageItems.addAll(pickedImages);
                    imageAdapter.setImages(imageItems);
                    nextButton.setEnabled(getIsNext());
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_contract_create_part0) {
            // The area chooser opens only in create mode and only when the stored company type is
            // not community. Otherwise the tap does nothing. The chosen area comes back through
            // onEvent, not as an activity result.
            if (!contractType.equals("edit") && !SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
            }
        } else if (v.getId() == R.id.rl_contract_create_part2) {
            showStartDatePicker();
        } else if (v.getId() == R.id.rl_contract_create_part3) {
            // An end date needs a start date first, because the end picker's range starts at the
            // chosen start date.
            String startDate = startDateTextView.getText().toString();
            if (StringUtils.isEmpty(startDate)) {
                ToastUtils.showCenterToast("请先选择起始时间");
            } else {
                showEndDatePicker();
            }
        } else if (v.getId() == R.id.btn_contract_create_next) {
            // Checks the stored permission string against the contract-manage keys. Without a
            // match, the toast is shown and nothing else happens.
            boolean flag = AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE, AppPermissionUtils
                    .KEY_ROUTING_CONTRACT_MANAGE_EK1);
            if (!flag) {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }


            // Create mode first asks the server whether the name is taken. The progress dialog
            // opened here is closed in showGetIsHaveContract or showError. Edit mode skips the
            // check.
            if (contractType.equals("create")) {
                String name = contractNameEditText.getText().toString().trim();
                DialogHelper.showProgressMD(this, "请稍等...");
                mPresenter.getIsHaveContract(name); //是否存在同名合同
            } else {
                CreatOrEditContract();
            }
        }

    }

    @Subscribe
    public void onEvent(Action action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            finish();
        } else if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            // The chooser's payload is expected to be a BaseTempBean carrying the area id and
            // name.
            BaseTempBean baseTempBean = (BaseTempBean) action.getData();
            String newAreaId = baseTempBean.getId();
            if (!newAreaId.equals(areaId)) {
                areaId = newAreaId;
                areaTextView.setText(baseTempBean.getName());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{"android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    // The limit is the number of remaining slots. For example, 50 minus 12 images
                    // already listed allows 38 more.
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                    Intent intent = new Intent(ContractCreateActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false);
                    ContractCreateActivity.this.startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview receives the adapter's current list and the tapped index. Its result
            // returns under REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            InvokeStartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_PREVIEW, false);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // The add tile cannot be deleted. For any other position, the image is removed and Next is
        // re-evaluated, so deleting the last image disables Next.
        if (position != IMAGE_ITEM_ADD) {
            imageItems.remove(position);
            imageAdapter.setImages(imageItems);
            if (getIsNext()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils so the passPermissions or
        // forbidPermissions callback from onItemClick can fire.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showError(ApiException e) {
        // Only dismisses the progress dialog opened for the name check and shows no message.
        DialogHelper.stopProgressMD();

    }

    @Override
    public void showGetIsHaveContract(BaseCommonBooleanBean data) {
        DialogHelper.stopProgressMD();

        if (data.isSuccess()) {
            if (data.isData()) { //存在该合同名称
                ToastUtils.showCenterToast("该合同名称已存在，请重新输入");
            } else {
                CreatOrEditContract();
            }

        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetMaintenanceContractList(MaintenanceContractRsp data) {

    }

    @Override
    public void showGetMaintenanceContract(MaintenanceContractDetailRsp data) {
        if (data.isSuccess()) {
            if (data.getData() != null) {
                MaintenanceContractDetailRsp.DataBean dataBean = data.getData();
                contractNameEditText.setText(dataBean.getContractName());
                endDateTextView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getContractEndDate())), "yyyy-MM-dd"));
                startDateTextView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getContractStartDate())), "yyyy-MM-dd"));


                if (dataBean.getImageList() != null && dataBean.getImageList().size() > 0) {
                    for (int i = 0; i < dataBean.getImageList().size(); i++) {
                        // Each returned image string becomes an ImageItem whose path is that
                        // string. Its name is built from the current time and the index, and its
                        // width, height, size and MIME type are fixed values.
                        ImageItem imageItem = new ImageItem();
                        imageItem.name = System.currentTimeMillis() + "-" + i + "zsq.jpg";
                        imageItem.path = dataBean.getImageList().get(i);
                        imageItem.addTime = System.currentTimeMillis();
                        imageItem.width = 800;
                        imageItem.height = 800;
                        imageItem.size = 1000;
                        imageItem.mimeType = "image/jpeg";
                        imageItems.add(imageItem);
                    }
                    imageAdapter.setImages(imageItems);
                }
                // Enables Next directly, without calling getIsNext, once the detail has loaded.
                nextButton.setEnabled(true);

            }
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }

    }

    @Override
    public void showGetVillageData(GroupTenantListRsp data) {
        if (data.isSuccess()) {
            if (!ArrayUtil.isEmpty(data.getData())) {
                areaList.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    baseTempBean.setId(data.getData().get(i).getId() + "");
                    baseTempBean.setName(data.getData().get(i).getAreaName() + "");
                    areaList.add(baseTempBean);
                }
                if (!contractType.equals("edit")) {
                    if (areaList.size() > 0) {
                        areaId = areaList.get(0).getId();
                        areaTextView.setText(areaList.get(0).getName());
                    }
                }

            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }

    }

    /**
     * The name watcher re-evaluates Next on every text change, so typing or clearing the name
     * toggles the button immediately.
     */
    private void bindListeners() {
        part0Layout.setOnClickListener(this);
        part2Layout.setOnClickListener(this);
        part3Layout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        contractNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getIsNext()) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadVillageData() {
        // Queries areas by the company id and company type stored in shared preferences.
        HashMap<String, String> map = new HashMap<>();
        //通过公司id查小区
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        mPresenter.getVillageData(map);
    }


    /**
     * Reads the contract id and mode from the intent and sets the toolbar title to match the mode.
     * It also binds the adapter to the same imageItems list, so later changes to the list reach
     * the adapter.
     */
    public void initData() {
        imageItems = new ArrayList<ImageItem>();
        contractId = getIntent().getStringExtra("maintenance_contract_id");
        contractType = getIntent().getStringExtra("contract_type") == null ? "create" : getIntent().getStringExtra("contract_type");
        if (contractType.equals("edit")) {
            toolbar.getTitleTextView().setText("编辑维保合同");
        } else {
            toolbar.getTitleTextView().setText("创建维保合同");
        }
        imageAdapter = new ImagePickerForRepairCreateAdapter(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * 创建合同或者编辑合同
     */
    public void CreatOrEditContract() {

        CreatMaintenanceContractReq createMaintenanceContractReq = new CreatMaintenanceContractReq();
        //创建传默认值,编辑传合同id
        if (contractType.equals("edit")) {
            // Only edit mode sets the id. In create mode the request keeps its default.
            createMaintenanceContractReq.setId(contractId);
        }

        createMaintenanceContractReq.setContractName(contractNameEditText.getText().toString().trim());
        // The dates are sent as the text shown in the date rows.
        createMaintenanceContractReq.setContractStartDate(startDateTextView.getText().toString());
        createMaintenanceContractReq.setContractEndDate(endDateTextView.getText().toString());
        Intent timeIntent;
        timeIntent = new Intent(ContractCreateActivity.this, ContractDeviceSelectedActivity.class);
        timeIntent.putExtra("contract_detail", createMaintenanceContractReq);
        // The image list travels as a serializable extra, alongside the raw id, mode, area id and
        // area name.
        timeIntent.putExtra("contract_image_list", imageItems);
        timeIntent.putExtra("maintenance_contract_id", contractId);
        timeIntent.putExtra("contract_type", contractType);
        timeIntent.putExtra("contract_area_id", areaId);
        timeIntent.putExtra("maintenance_area_name", areaTextView.getText().toString()); //area name

        startActivity(timeIntent);

    }

    /**
     * Built once per start date. The range runs from the chosen start date (or today if none) to
     * the same day twenty years from now. The wheel opens on the start date.
     */
    private void showEndDatePicker() {
        if (endDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(startDateTextView.getText().toString())) {
                selectedDate.setTime(MyDateUtils.getString2Date2(startDateTextView.getText().toString()));
            }

            Calendar startDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(startDateTextView.getText().toString())) {
                startDate.setTime(MyDateUtils.getString2Date2(startDateTextView.getText().toString()));
            }
            Calendar endDate = Calendar.getInstance();
            //正面年月日的范围
            endDate.set((endDate.get(Calendar.YEAR) + 20), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));


            endDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String timeText = MyDateUtils.getDate2String3(date);
                    // After an end date is chosen, Next is re-evaluated because the end date is
                    // one of its required fields.
                    endDateTextView.setText(timeText);
                    if (getIsNext()) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("合同结束日")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)
                    .setContentSize(15)//滚轮文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLineSpacingMultiplier(10.0F)//设置两横线之间的间隔倍数
                    .gravity(Gravity.CENTER)//设置文字对齐方式
                    .isCenterLabel(false)
                    .build();
            endDatePicker.show();
            // setDate is called after show to position the wheels on the start date.
            endDatePicker.setDate(selectedDate);

        } else {
            endDatePicker.show();
        }


    }


    /**
     * 开始时间
     */
    private void showStartDatePicker() {
        if (startDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();

            //起始日期
            Calendar startDate = Calendar.getInstance();
            //正面年月日的范围
            startDate.set((startDate.get(Calendar.YEAR) - 20), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            Calendar endDate = Calendar.getInstance();
            //正面年月日的范围
            endDate.set((endDate.get(Calendar.YEAR) + 20), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));


            startDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Choosing a start date clears the end date and discards the end picker, so
                    // the end picker's range always begins at the current start. Next stays
                    // disabled until a new end date is picked.
                    part3Layout.setEnabled(true);
                    endDatePicker = null;
                    endDateTextView.setText("");
                    startDateTextView.setText(MyDateUtils.getDate2String3(date));
                    if (getIsNext()) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText("合同开始日")
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)
                    .setContentSize(15)//滚轮文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLineSpacingMultiplier(10.0F)//设置两横线之间的间隔倍数
                    .gravity(Gravity.CENTER)//设置文字对齐方式
                    .isCenterLabel(false)
                    .build();
            startDatePicker.show();
            startDatePicker.setDate(selectedDate);

        } else {
            startDatePicker.show();
        }
    }

    /**
     * Configures the shared ImagePicker instance once per screen setup. The selection limit set
     * here is overwritten with the remaining slots each time the add tile is used.
     */
    private void configImagePicker() {


        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Next is allowed only when the area (outside edit mode), name, start date and end date are
     * non-blank after trimming and at least one image is listed.
     */
    public boolean getIsNext() {
        // In edit mode the area is not checked. For example, a name, both dates and zero images
        // still return false, and adding one image makes it true.
        if ((!contractType.equals("edit") && StringUtils.isEmpty(areaTextView.getText().toString().trim())) ||
                StringUtils.isEmpty(contractNameEditText.getText().toString().trim())
                || StringUtils.isEmpty(startDateTextView.getText().toString().trim())
                || StringUtils.isEmpty(endDateTextView.getText().toString().trim()) ||
                imageItems == null || imageItems.size() == 0) {
            return false;
        } else {
            return true;
        }
    }


}
