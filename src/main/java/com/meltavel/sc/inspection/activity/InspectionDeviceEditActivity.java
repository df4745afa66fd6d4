/*
 * Runs a form screen that either creates an inspection device or edits one passed in as JSON,
 * depending on the "action_type" extra. initView reads the intent through initData, binds views
 * and listeners, loads the user's managed areas through SmartSdk, then fills the fields. Picking
 * an area asks mPresenter for that area's rooms, which come back in showGetDeviceRoomList and feed
 * the position picker. The owner comes from a staff selector opened for result, and the three
 * dates are chained so that each later date starts from the earlier one. Submit builds a
 * DeviceInfoEditBean and calls the presenter's create or update method; the create and update
 * result handlers then close this screen.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceInfoEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.CommonStaffSelectForRoleActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceEditModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceEditPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as InspectionContract.DeviceEditView for DeviceEditPresenterImpl and as the single click
 * listener for every tappable field, with onClick dispatching on the view id.
 */
public class InspectionDeviceEditActivity extends MvpBaseActivity<DeviceEditPresenterImpl, DeviceEditModelImpl> implements View.OnClickListener, InspectionContract.DeviceEditView {

    /**
     * Holds "create" or "update"; initData overwrites it from the intent. It decides which fields
     * load, whether the area can be picked, and which presenter call submit makes.
     */
    public String actionType = "create";
    /**
     * Parsed from the "mDeviceInfo" extra only in update mode, so it stays null when creating;
     * showGetUpdateResult edits it and hands it back to the caller.
     */
    public DeviceDetailRsp.DataBean deviceDetail;

    public String deviceId;
    public String deviceName;
    public String brandId;
    public String brandName;
    public String categoryId;
    public String modelId;
    /**
     * Set from the intent (0 when the extra is absent) on create, or parsed from the detail on
     * update; it is sent with every submit.
     */
    public Integer templateId;
    /**
     * Address id of the chosen position, taken from addressIdList at the picked index and cleared
     * whenever a new area is picked.
     */
    public String addressId;
    /**
     * Open id of the first entry in owners, sent as the owner on submit.
     */
    public String ownerOpenId;
    /**
     * Id of the chosen area; it stays 0 until an area is known, and position taps are ignored
     * while it is not positive.
     */
    public int communityId;


    /**
     * areaPicker is built once, in create mode, when the areas load. positionPicker is built on
     * the first non-empty room list and set back to null when an area has no rooms.
     */
    public OptionsPickerView areaPicker, positionPicker;

    public EditText  deviceNameView,deviceNumView, remarkView;
    public TextView areaView, brandView, modelView, addressView, ownerView, purchaseView, installView, launchView;
    public Button submitButton;
    public ImageView switchView;
    /**
     * Kept index-aligned with positionNames: both are filled from the same room list in one loop,
     * so picked index i gives name i and address id i.
     */
    public List<String> addressIdList = new ArrayList<>();
    private List<String> positionNames = new ArrayList<>();
    public OptionsPickerView modelPicker;

    /**
     * The first entry is treated as the owner. It is seeded from the detail on update, replaced by
     * the staff selector's result, and passed back to the selector as the current choice.
     */
    public List< AreaBasicsBean.UserDetailsBean> owners = new ArrayList<>();

    public int dateType = 0;//0采购日期  1安装日期  2启用日期
    public TimePickerView timePicker;
    /**
     * The dateType the cached timePicker was built for; a mismatch drops the picker so its title
     * and range are built again.
     */
    public int lastDateType = 0;
    /**
     * True while the switch shows the stopped icon; submitted as "YES" or "NO".
     */
    public boolean disabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_edit;
    }

    public final void initData(){
        // Must run before the views are bound, because bindListeners and fillData both branch on
        // actionType and read the fields set here.
        actionType = getIntent().getStringExtra("action_type");
        if(actionType.equals("update")){
            String strDeviceDetail = getIntent().getStringExtra("mDeviceInfo");
            // fastjson turns the caller's JSON back into the detail bean; showGetUpdateResult
            // returns it under the same key.
            deviceDetail = JSON.parseObject(strDeviceDetail, DeviceDetailRsp.DataBean.class);
            deviceId = deviceDetail.getId();
            deviceName = deviceDetail.getDeviceName();
            brandId = deviceDetail.getBrandId();
            brandName = deviceDetail.getBrandName();
            modelId = deviceDetail.getModelId();
            // The detail holds the template id as a string, and submit sends an Integer, so it is
            // parsed here.
            templateId = Integer.parseInt(deviceDetail.getTemplateId());
            ownerOpenId = deviceDetail.getUserOpenId();
            // The device keeps its area; fillData asks for that area's positions.
            if (!StringUtils.isEmpty(deviceDetail.getAreaId())) {
                communityId = Integer.parseInt(deviceDetail.getAreaId());
            }
        } else {
            // A new device has no id yet; its name, brand, category and template arrive as
            // "multiple_*" extras.
            deviceId = null;
            deviceName = getIntent().getStringExtra("multiple_device_name");
            brandId = getIntent().getStringExtra("multiple_brand_id");
            brandName = getIntent().getStringExtra("multiple_brand_name");
            categoryId = getIntent().getStringExtra("multiple_category_id");
            templateId = getIntent().getIntExtra("multiple_template_id", 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
            // Runs first so that actionType and the detail fields exist before any view is filled.
            initData();
            iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
            FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
            toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
            toolbar.setIvLeftVisable(true);
            toolbar.setLeftIcon(R.drawable.back_black);
            toolbar.setBackOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        if(TextUtils.equals(actionType, "create")){
            toolbar.setTitle("新建设备");
        } else {
            toolbar.setTitle("编辑设备");
        }


        deviceNameView= (EditText) findViewById(R.id.et_device_name);
        deviceNumView= (EditText) findViewById(R.id.tv_device_num);
        remarkView= (EditText) findViewById(R.id.et_template_remark);

        areaView = (TextView) findViewById(R.id.tv_area_name);
        brandView = (TextView) findViewById(R.id.tv_brand);
        modelView = (TextView) findViewById(R.id.tv_model);
        addressView = (TextView) findViewById(R.id.tv_position);
        ownerView = (TextView) findViewById(R.id.tv_device_owner);
        switchView=(ImageView)findViewById(R.id.device_switch);
        purchaseView=(TextView) findViewById(R.id.tv_purchase_at);
        installView=(TextView) findViewById(R.id.tv_install_at);
        launchView=(TextView) findViewById(R.id.tv_used_at);

        // All views are looked up before bindListeners, loadAreas and fillData, since each of them
        // writes to these views.
        submitButton = (Button) findViewById(R.id.btn_device_c_u);

        // The serial number watcher is attached before fillData, so fillData's setText on that
        // field already triggers isNext.
        bindListeners();
        // The area callback calls isNext itself, so the submit state is checked again whenever the
        // area name arrives.
        loadAreas();
            if(templateId != null){
                mPresenter.getModelByBrand("" +templateId);
        }
        fillData();
    }

    public final void bindListeners() {
        // Only a new device can choose its area; when editing, the area is fixed and just shown by
        // name.
        if(actionType.equals("create")){
            areaView.setOnClickListener(this);
        }
        modelView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        ownerView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        purchaseView.setOnClickListener(this);
        launchView.setOnClickListener(this);
        installView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        if(actionType.equals("update")){
            // A device with a non-empty provider key keeps its position, so the position view is
            // disabled.
            if(deviceDetail != null && !StringUtils.isEmpty(deviceDetail.getProviderKey())){
                addressView.setEnabled(false);
            }
        }
        // The serial number is one of the two required fields, so every edit checks the submit
        // button again.
        deviceNumView.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isNext();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public final void fillData() {
        if(actionType.equals("update")){
            deviceName = deviceDetail.getDeviceName();
            deviceNameView.setText(deviceDetail.getDeviceName());
            // A blank description shows as empty text, and a blank brand or model shows "暂无".
            remarkView.setText(StringUtils.isBlank(deviceDetail.getDescription()) ? "" : deviceDetail.getDescription());
            brandView.setText(StringUtils.isBlank(brandName) ? "暂无" : brandName);
            String modelName = deviceDetail.getModelName();
            modelView.setText(StringUtils.isBlank(modelName) ? "暂无" : modelName);
            deviceNumView.setText(deviceDetail.getSerialNumber());
            purchaseView.setText(deviceDetail.getPurchaseTime());
            installView.setText(deviceDetail.getInstallTime());
            launchView.setText(deviceDetail.getLaunchTime());
            // Status "USED" means in service; any other status shows the stopped icon and sets
            // disabled.
            if(deviceDetail.getStatus().equals("USED")){
                switchView.setImageResource(R.drawable.yes_used);
                disabled = false;
            } else {
                switchView.setImageResource(R.drawable.no_used);
                disabled = true;
            }
            addressView.setText(deviceDetail.getAddress());

            ownerView.setText(deviceDetail.getUserName());
            // Seeds owners with the current owner so the staff selector opens with that person
            // preselected.
            AreaBasicsBean.UserDetailsBean user = new AreaBasicsBean.UserDetailsBean();
            user.setOpen_id(deviceDetail.getUserOpenId());
            user.setName(deviceDetail.getUserName());
            user.setPhone_number(deviceDetail.getUserPhone());
            owners.add(user);

            addressId = deviceDetail.getAddressId();

            // Loads the rooms of the device's area so the position picker is ready; communityId 12
            // sends the filter value "[12]".
            mPresenter.getDeviceRoomList("community_id_eq", "[" + communityId +"]" );
        } else {
            // In create mode the area is pickable, so an arrow goes in the third (right-side)
            // drawable slot with 10 px padding.
            Drawable leftDrawable = getResources().getDrawable(R.drawable.app_ic_goright);
            areaView.setCompoundDrawablePadding(10);
            areaView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
            brandView.setText(StringUtils.isBlank(brandName) ? "暂无" : brandName);
            // With no brand id there are no models to choose from, so the model shows "暂无".
            if(StringUtils.isEmpty(brandId)){
                modelView.setText("暂无");
            }
            deviceNameView.setText(StringUtils.isBlank(deviceName) ? "" : deviceName);

            switchView.setImageResource(R.drawable.yes_used);
            disabled = false;

            // On create, all three dates default to today.
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1, and one-digit months get a leading zero
            // (index 2 becomes 3, then "03"). The day of the month is appended without padding.
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1).length() == 1 ? "0" + (calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String today = calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DATE);
            purchaseView.setText( today );
            installView.setText(today);
            launchView.setText( today);
        }
        // The area may still be blank here until loadAreas returns, which keeps submit disabled.
        isNext();
    }

    /**
     * The areas the user manages in FMP. Editing, the device's own area is named; creating, the
     * area picker is built from them, and a picked area loads its positions.
     */
    public final void loadAreas() {
        // Asks for the areas under app key "FMP" where the user holds role "OPERATOR_MANAGER".
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException apiException) {
                // On failure there is only a toast; areaPicker stays null, so area taps do
                // nothing.
                ToastUtils.showCenterToast("获取小区失败");
            }

            @Override
            public void onInvalid() {
            }

            @Override
            public void onSuccess(String data) {
                // An empty or missing list returns early and leaves the picker unbuilt.
                final List<AreaBasicsBean.ManageAreaDetailsBean> areas = JSON.parseArray(data, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (Lists.isEmpty(areas)) {
                    return;
                }
                // names is filled in the same order as areas, so a picker index maps straight back
                // to an area id.
                final List<String> names = new ArrayList<>();
                for (AreaBasicsBean.ManageAreaDetailsBean area : areas) {
                    names.add(area.getFullName());
                    // In update mode the loaded area whose id equals the detail's area id supplies
                    // the shown name, which may enable submit.
                    if (actionType.equals("update") && area.getId() == communityId) {
                        areaView.setText(area.getFullName());
                        isNext();
                    }
                }
                // The null check keeps a single picker if this callback runs again.
                if (actionType.equals("create") && areaPicker == null) {
                    areaPicker = new OptionsPickerView.Builder(InspectionDeviceEditActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Picking index 2, for example, sets communityId to
                            // areas.get(2).getId() and shows names.get(2).
                            communityId = areas.get(options1).getId();
                            areaView.setText(names.get(options1));
                            // The old position belongs to the previous area, so it is cleared
                            // before the new area's rooms are requested.
                            addressId = null;
                            addressView.setText("");
                            isNext();
                            // The new room list replaces the position picker's items through
                            // showGetDeviceRoomList.
                            mPresenter.getDeviceRoomList("community_id_eq", "[" + communityId + "]");
                        }
                    })
                            .setTitleText("选择小区")
                            .setCancelText("取消")
                            .setSubmitText("完成")
                            .setSelectOptions(0)
                            .build();
                    areaPicker.setPicker(names);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetDeviceRoomList(DeviceRoomListBean deviceRoomListBean) {
        // A null result or list leaves the previous ids and picker untouched.
        if( deviceRoomListBean == null || deviceRoomListBean.getListData() == null){
            return;
        }
        List<String> positions = new ArrayList<>();
        // Refilled in the same order as positions so the two lists stay index-aligned.
        addressIdList.clear();
        for(DeviceRoomListBean.ListDataBean room : deviceRoomListBean.getListData()){
            addressIdList.add(room.getAddress_id());
            positions.add(room.getName());
        }
        // An area without rooms gets a toast and loses its picker, so position taps do nothing
        // until an area with rooms is picked.
        if(Lists.isEmpty(positions)){
            ToastUtils.showCenterToast("该小区下暂无位置信息");
            positionPicker = null;
        } else {
            showPositionPicker(positions);
        }

    }


    @Override
    public void showGetCreateResult(Object response) {
        // Broadcasts "type_close_to_details" before opening the details screen.
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_to_details", null));
        int deviceId =0 ;
        // The response is serialized with fastjson and read again with org.json to get the integer
        // "data" as the new device id; any failure leaves 0, which is still passed on.
        try {
            JSONObject responseJson = new JSONObject(JSON.toJSONString(response));
            deviceId = responseJson.getInt("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent facilityInfo = new Intent(InspectionDeviceEditActivity.this, InspectionFacilityInfoActivity.class);
        // The new id goes as a string along with the shown area name; finish() keeps back
        // navigation from returning to this form.
        facilityInfo.putExtra("device_id", "" + deviceId);
        facilityInfo.putExtra("curAreaName",areaView.getText().toString());

        startActivity(facilityInfo);
        finish();
    }

    @Override
    public void showGetUpdateResult(Object o) {
        Intent result = new Intent();
        // Without a detail object nothing is returned and the screen stays open.
        if(deviceDetail == null){
            return;
        }
        // Builds the address text as "area-position", or just the area when the position is blank;
        // area "A" and position "B" give "A-B".
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(areaView.getText().toString());
        if(!StringUtils.isBlank(addressView.getText().toString())){
            stringBuilder.append("-");
            stringBuilder.append(addressView.getText().toString());
        }

        deviceDetail.setAddressId(""+addressId);
        deviceDetail.setAddress(stringBuilder.toString());
        deviceDetail.setSerialNumber(deviceNumView.getText().toString().trim());
        // Shows the owner as "name phone"; a blank name becomes "暂无" and a blank phone leaves only
        // the trailing space.
        if(owners != null && owners.size()!=0){
            String ownerInfo = (StringUtils.isBlank(owners.get(0).getName()) ? "暂无" : owners.get(0).getName()) + " " + (StringUtils.isBlank(owners.get(0).getPhone_number()) ? "" : owners.get(0).getPhone_number());
            String ownerOpenId = owners.get(0).getOpen_id();
            deviceDetail.setUserName(ownerInfo);
        }
        deviceDetail.setPurchaseTime(purchaseView.getText().toString());
        deviceDetail.setInstallTime(installView.getText().toString());
        deviceDetail.setLaunchTime(launchView.getText().toString());

        // The edited detail goes back under "mDeviceInfo" with result code 1093, and then
        // "type_close_and_refresh" is broadcast.
        result.putExtra("mDeviceInfo", JSON.toJSONString(deviceDetail));
        setResult(1093, result);

        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void showError(ApiException e) {
        // Only the server's error_description is shown; an error without errorInfo shows nothing.
        if(e.errorInfo != null){
            ToastUtils.showToast(InspectionDeviceEditActivity.this, e.errorInfo.error_description);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the staff selector started in onClick; other result codes leave
        // owners unchanged.
        if(requestCode == 100 && resultCode == 101){
            String strLater = data.getStringExtra("mCurUserList");
            if(StringUtils.isBlank(strLater)){
                return;
            }
            // The selection replaces owners entirely; its first person becomes the shown and
            // submitted owner.
            List<AreaBasicsBean.UserDetailsBean> listLater = JSON.parseArray(strLater, AreaBasicsBean.UserDetailsBean.class);
            owners.clear();
            owners.addAll(listLater);
            if(owners != null && owners.size() != 0){
                ownerView.setText(owners.get(0).getName());
                ownerOpenId = owners.get(0).getOpen_id();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_area_name){
            // The picker exists only after the areas have loaded in create mode.
            if (areaPicker==null){
                return;
            }
            areaPicker.show();
        } else if (view.getId() == R.id.tv_brand) {


        } else if (view.getId() == R.id.tv_position){
            // Positions need a known area, and the picker is null until rooms load or when the
            // area has none.
            if(communityId > 0){
                if (positionPicker==null){
                    return;
                }
                positionPicker.show();
            }

        } else if (view.getId() == R.id.tv_device_owner){
            // The staff list is scoped to the chosen area, so nothing opens until an area is
            // shown.
            if(StringUtils.isBlank(areaView.getText().toString())){
                return;
            }
            Intent owner = new Intent(InspectionDeviceEditActivity.this, CommonStaffSelectForRoleActivity.class);
            owner.putExtra("title", "选择员工");
            owner.putExtra("manageAreaId", String.valueOf(communityId));
            owner.putExtra("appKey", "FMP");
            owner.putExtra("roleTotal", 1);
            // Only owners with a non-empty open id are passed back as already selected.
            List<AreaBasicsBean.UserDetailsBean> mTemp = new ArrayList<>();
            for (AreaBasicsBean.UserDetailsBean user : owners) {
                if (!TextUtils.isEmpty(user.getOpen_id())) {
                    mTemp.add(user);
                }

            }

            owner.putExtra("mCurUserList", JSON.toJSONString(mTemp));
            // Request code 100 is what onActivityResult checks for.
            InvokeStartActivityUtils.startActivityForResult(InspectionDeviceEditActivity.this,owner,100,false);
        } else if (view.getId() == R.id.device_switch){//停用/启用
            // Flips between in-service and stopped; the flag is only sent on submit.
            if(disabled) {
                disabled = false;
                switchView.setImageResource(R.drawable.yes_used);
            } else {
                disabled = true;
                switchView.setImageResource(R.drawable.no_used);
            }
        } else if (view.getId() == R.id.tv_purchase_at){//采购日期
            dateType = 0;
            showDatePicker();
        } else if (view.getId() == R.id.tv_install_at){
            // The install date waits for a purchase date, just as the launch date below waits for
            // an install date, because each picker's range starts from the earlier date.
            if(StringUtils.isEmpty(purchaseView.getText().toString())) return;
            dateType = 1;
            showDatePicker();
        } else if (view.getId() == R.id.tv_used_at){
            if(StringUtils.isEmpty(installView.getText().toString())) return;
            dateType = 2;
            showDatePicker();
        } else if (view.getId() == R.id.btn_device_c_u){//提交
            // Both branches fill the same fields and differ only in the id: null for create, the
            // parsed deviceId for update.
            DeviceInfoEditBean deviceInfo = new DeviceInfoEditBean();
            deviceInfo.setDescription(remarkView.getText().toString().trim());

            if(actionType.equals("create")){
                deviceInfo.setId(null);
                deviceInfo.setTemplateId(templateId);
                deviceInfo.setCommunityId(communityId);
                deviceInfo.setSerialNumber(deviceNumView.getText().toString().trim());
                deviceInfo.setModelId(modelId);
                deviceInfo.setAddressId(addressId);
                deviceInfo.setOwner(ownerOpenId);
                deviceInfo.setDisabled(disabled ? "YES" : "NO");
                deviceInfo.setDescription(remarkView.getText().toString().trim());
                // Each date is sent as the picker's text plus " 00:00:00", or as null when blank.
                deviceInfo.setPurchaseAt(StringUtils.isBlank(purchaseView.getText().toString()) ? null : purchaseView.getText().toString() + " 00:00:00");
                deviceInfo.setInstallAt(StringUtils.isBlank(installView.getText().toString()) ? null : installView.getText().toString() + " 00:00:00");
                deviceInfo.setLaunchAt(StringUtils.isBlank(launchView.getText().toString()) ? null : launchView.getText().toString() + " 00:00:00");

                mPresenter.getCreateDevice(deviceInfo);


            } else {
                // The id kept from the detail is a string and is parsed to an int for the update.
                deviceInfo.setId(Integer.parseInt(deviceId));
                deviceInfo.setTemplateId(templateId);
                deviceInfo.setCommunityId(communityId);
                deviceInfo.setSerialNumber(deviceNumView.getText().toString().trim());
                deviceInfo.setModelId(modelId);
                deviceInfo.setAddressId(addressId);
                deviceInfo.setOwner(ownerOpenId);
                deviceInfo.setDisabled(disabled ? "YES" : "NO");
                deviceInfo.setDescription(remarkView.getText().toString().trim());
                deviceInfo.setPurchaseAt(StringUtils.isBlank(purchaseView.getText().toString()) ? null : purchaseView.getText().toString() + " 00:00:00");
                deviceInfo.setInstallAt(StringUtils.isBlank(installView.getText().toString()) ? null : installView.getText().toString() + " 00:00:00");
                deviceInfo.setLaunchAt(StringUtils.isBlank(launchView.getText().toString()) ? null : launchView.getText().toString() + " 00:00:00");

                mPresenter.getUpdateDevice(deviceInfo);
            }

        } else if (view.getId() == R.id.tv_model){
            // Without a built model picker the tap is ignored.
            if (modelPicker==null){
                return;
            }
            modelPicker.show();
        }
    }

    public final void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The cached picker fixes its title and range when built, so switching to another date
        // type drops it and a new one is built.
        if(dateType != lastDateType){
            timePicker = null;
            lastDateType = dateType;
        }

        // Purchase date: the range is today ±20 years, opening on today.
        if(dateType == 0){

            startDate.set(startDate.get(Calendar.YEAR) - 20, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
            endDate.set(endDate.get(Calendar.YEAR) + 20, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        } else if(dateType == 1){

            // Install date: opens on the purchase date, cannot go earlier than it, and runs to 20
            // years after today.
            if(!TextUtils.isEmpty(purchaseView.getText().toString())){
                selectedDate.setTime(MyDateUtils.getString2Date2(purchaseView.getText().toString()));
            }

            if(!TextUtils.isEmpty(purchaseView.getText().toString())){
                startDate.setTime(MyDateUtils.getString2Date2(purchaseView.getText().toString()));
            }
            endDate.set(endDate.get(Calendar.YEAR) + 20, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        } else {
            // Launch date: the same rule, starting from the install date.
            if(!TextUtils.isEmpty(installView.getText().toString())){
                selectedDate.setTime(MyDateUtils.getString2Date2(installView.getText().toString()));
            }

            if(!TextUtils.isEmpty(installView.getText().toString())){
                startDate.setTime(MyDateUtils.getString2Date2(installView.getText().toString()));
            }

            endDate.set(endDate.get(Calendar.YEAR) + 20, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        }

        showTimePicker(selectedDate, startDate, endDate);
    }

    @Override
    public void showModelByBrand(FirmModelBean firmModelBean) {

    }

    public final void showTimePicker(Calendar selectedDate, Calendar startDate, Calendar endDate) {
        // A picker is reused only for the same type after it closed without a pick, because a pick
        // sets it to null; reopening after a cancel keeps the earlier range.
        if (timePicker == null) {
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Picking an earlier date in the chain resets the later ones to it: a new
                    // purchase date also overwrites install and launch, and a new install date
                    // overwrites launch.
                    if(dateType == 0){
                        String today = MyDateUtils.getDate2String3(date);
                        purchaseView.setText(today);
                        installView.setText(today);
                        launchView.setText(today);
                    } else if (dateType == 1){
                        String today = MyDateUtils.getDate2String3(date);
                        installView.setText(today);
                        launchView.setText(today);
                    } else {
                        String today = MyDateUtils.getDate2String3(date);
                        launchView.setText(today);
                    }

                    // Forces a rebuild next time so the next picker uses a range based on the new
                    // dates.
                    timePicker = null;
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setTitleText(dateType == 0 ? "采购日期" : dateType == 1 ? "安装日期" : "启用日期")//标题
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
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
                    .setLineSpacingMultiplier((float) 10)//设置间距倍数
                    .gravity(Gravity.CENTER)//文字对齐方式
                    .isCenterLabel(false)
                    .build();

            timePicker.show();
            // Only a newly built picker is moved to selectedDate; it happens after show().
            timePicker.setDate(selectedDate);

        } else {
            // A reused picker keeps its previous range and position.
            timePicker.show();
        }
    }

    public final void isNext(){
        // Submit is enabled only when the area text and the trimmed serial number are both
        // non-empty; a serial of only spaces keeps it disabled.
        if(StringUtils.isEmpty(areaView.getText().toString()) || StringUtils.isEmpty(deviceNumView.getText().toString().trim())){
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }


    public final void showPositionPicker(final List<String> positions) {
        // The listener is created once and reads this field, so replacing it here makes a pick
        // index into the latest names.
        positionNames = positions;
        // Built on first use; later calls only swap the items.
        if (positionPicker == null) {
            positionPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The same index selects from both aligned lists, giving the shown name and
                    // the submitted address id.
                    addressView.setText(positionNames.get(options1));
                    addressId = addressIdList.get(options1);
                }
            })
                    .setTitleText("选择位置")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)//标题文字大小
                    .setSubCalSize(14)//确定和取消文字大小
                    .setContentTextSize(15)//滚轮文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))//设置选中项的颜色
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))//设置没有被选中项的颜色
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))//滚轮背景颜色
                    .setSelectOptions(0)//设置默认选中项
                    .setLineSpacingMultiplier((float) 10)//设置间距倍数
                    .isCenterLabel(false)
                    .build();

            positionPicker.setSelectOptions(0);

            positionPicker.setPicker(positions);
        } else {
            positionPicker.setPicker(positions);
        }
    }
}
