/*
 * Drives a screen that creates or edits a device room. The user picks a community from a wheel
 * picker, a project/building/unit position from a popup, and an owner from a staff-selection
 * screen, then types a name. initView reads the intent's action type first, then loads the
 * communities the user can manage through SmartSdk. In create mode that load fills the picker; in
 * edit mode it matches the saved community and fetches its positions. Position lists are padded
 * with "not selected" entries whose id is -1, and getPosition turns those back into null ids.
 * Submit hands a DeviceRoomEditBean to the presenter, whose callbacks either open the detail
 * screen or return a result.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomEditBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.CommonStaffSelectForRoleActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.OptionsPickerView;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceRoomEditModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceRoomEditPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.PositionChoicePop;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for all four tappable views, as the presenter's view for create,
 * update and error results, and as the position popup's callback.
 */
public class DeviceRoomEditActivity extends MvpBaseActivity<DeviceRoomEditPresenterImpl, DeviceRoomEditModelImpl> implements View.OnClickListener, InspectionContract.DeviceRoomEditView, PositionChoicePop.PositionCallback {

    public FraToolBar toolBar;
    public RelativeLayout areaLayout;
    public RelativeLayout positionLayout;
    public RelativeLayout ownerLayout;
    public TextView areaText;
    public TextView positionText;
    public TextView ownerText;
    public EditText nameEdit;
    public Button submitButton;

    /**
     * Replaced in initData by the "action_type" intent extra; the code compares it with "create"
     * and "update", and initData treats anything other than "create" as editing.
     */
    public String actionType = "create";
    public PositionChoicePop positionPop;
    public OptionsPickerView pickerView;
    public List<AreaBasicsBean.ProjectsBean> projects;
    /**
     * Boxed so that null means "not chosen": getPosition maps -1 to null here, and in create mode
     * a community change resets all three ids to null.
     */
    public Integer projectId;
    public Integer floorId;
    public Integer unitId;
    /**
     * Stays 0 until a community is picked in create mode or copied from deviceRoomDetail in edit
     * mode.
     */
    public int communityId;
    public List<PopupWindowEntity> popupEntities = new ArrayList<>();
    /**
     * Holds community ids in the same order as the picker's names, so picker index options1 maps
     * to communityIds.get(options1).
     */
    public List<Integer> communityIds = new ArrayList<>();
    /**
     * Set only in edit mode, from the "detailBean" extra; the update paths read it and
     * onActivityResult writes the new owner into it.
     */
    public DeviceRoomDetailBean deviceRoomDetail;
    public String ownerOpenId;
    public String ownerPhone;
    /**
     * Currently chosen staff. In edit mode it is seeded with the saved owner, it is sent to the
     * staff selector as the preselection, and a selection result replaces it.
     */
    public List<AreaBasicsBean.UserDetailsBean> owners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_room_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        // Must run before loadManagedAreas and the mode check below, because both read actionType
        // and deviceRoomDetail; it also needs toolBar already found, since it sets the title.
        initData();
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择小区
        areaLayout = findViewById(R.id.rl_device_room_part0);
        //选择（楼栋、楼层、单元）
        positionLayout = findViewById(R.id.rl_device_room_part2);
        //选择负责人
        ownerLayout = findViewById(R.id.rl_device_room_part3);
        //设备间名称
        nameEdit = findViewById(R.id.et_device_room_name);
        //小区名称
        areaText = findViewById(R.id.tv_device_room_area);
        //（楼栋、楼层、单元）显示
        positionText = findViewById(R.id.tv_device_room_position);
        //选择负责人显示
        ownerText = findViewById(R.id.tv_device_room_owner);
        //提交
        submitButton = findViewById(R.id.btn_device_room_o);
        // All four views share one listener, and onClick branches on the view id.
        areaLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        //获取可管理的小区数据
        loadManagedAreas();
        //提交按钮状态
        isNext();
        // Attached after loadManagedAreas has set the name in edit mode, so that prefill does not
        // reach the watcher; isNext was called just before to cover it.
        watchNameInput();
        // In edit mode the position row is disabled. The community picker is also never built
        // there, because the load callback returns before showCommunityPicker, so tapping the
        // community row does nothing.
        if (actionType.equals("create")) {
            Drawable right = getResources().getDrawable(R.drawable.app_ic_goright);
            areaText.setCompoundDrawablePadding(10);
            areaText.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);

            submitButton.setText("创建");
        } else {
            //编辑时不可修改位置
            positionLayout.setEnabled(false);
        }
    }

    //关于提交按钮的标志位
    public void isNext(){
        // Submit is enabled only when all four trimmed texts are non-empty; for example a name of
        // "   " trims to "" and keeps the button disabled.
        if (StringUtils.isEmpty(areaText.getText().toString().trim()) || StringUtils.isEmpty(nameEdit.getText().toString().trim())
                || StringUtils.isEmpty(positionText.getText().toString().trim()) || StringUtils.isEmpty(ownerText.getText().toString().trim())){
            submitButton.setEnabled(false);
        }else {
            submitButton.setEnabled(true);
        }
    }

    public final void initData(){
        actionType = getIntent().getStringExtra("action_type");
        if (actionType.equals("create")){
            toolBar.getTitleTextView().setText("创建设备间");
        }else {
            toolBar.getTitleTextView().setText("编辑设备间");
            //编辑设备间获取数据
            deviceRoomDetail = (DeviceRoomDetailBean) getIntent().getSerializableExtra("detailBean");
        }
    }

    @Override
    public void onClick(View v) {
        // pickerView stays null until the create-mode community load succeeds, so taps before
        // that, or any tap in edit mode, are ignored.
        if (v.getId() == R.id.rl_device_room_part0){
            //选择小区
            if (pickerView == null){
                return;
            }
            pickerView.show();
        }else if (v.getId() == R.id.rl_device_room_part2){
            // The position and owner rows both require a shown community name first; this check
            // uses the untrimmed text.
            if (StringUtils.isEmpty(areaText.getText().toString())){
                ToastUtils.showCenterToast("请选择小区");
                return;
            }
            //获取位置数据，板选
            if (projects == null){
                return;
            }
            // A new popup is built on each tap from the current projects, which refreshBuildings
            // has already padded; the popup reports back through getPosition.
            positionPop = new PositionChoicePop(this,projects);
            positionPop.setPositionCallback(this);
            positionPop.show(v);
        }else if (v.getId() == R.id.rl_device_room_part3){
            //选择负责人
            if (StringUtils.isEmpty(areaText.getText().toString())){
                ToastUtils.showCenterToast("请选择小区");
                return;
            }
            // Opens the staff selector with request code 100, limited to the current community id
            // given as a string; onActivityResult handles the reply only when the result code is
            // 101.
            Intent intent = new Intent(DeviceRoomEditActivity.this, CommonStaffSelectForRoleActivity.class);
            intent.putExtra("title","选择员工");
            intent.putExtra("manageAreaId",String.valueOf(communityId));
            intent.putExtra("appKey","FMP");
            intent.putExtra("roleTotal",1);
            List<AreaBasicsBean.UserDetailsBean> tOwners = new ArrayList<>();
            // Only owners with a non-empty open id are sent as the preselection, so an edit-mode
            // seed whose saved owner is empty is left out.
            for (AreaBasicsBean.UserDetailsBean item : owners){
                if (TextUtils.isEmpty(item.getOpen_id())){
                    continue;
                }
                tOwners.add(item);
            }

            intent.putExtra("mCurUserList", JSON.toJSONString(tOwners));
            InvokeStartActivityUtils.startActivityForResult(this, intent,100,false);
        }else if (v.getId() == R.id.btn_device_room_o){
            // Community id and trimmed name are common to both modes. Update takes the owner, room
            // id and address id from deviceRoomDetail. Create uses ownerOpenId and the position
            // ids, which are null wherever a "not selected" entry was chosen.
            DeviceRoomEditBean deviceRoomEditBean = new DeviceRoomEditBean();
            deviceRoomEditBean.setCommunity_id(communityId);
            deviceRoomEditBean.setName(nameEdit.getText().toString().trim());
            //区分创建/编辑
            if (actionType.equals("update")){
                // Read from deviceRoomDetail rather than ownerOpenId, because onActivityResult
                // writes a newly chosen owner into it in update mode.
                deviceRoomEditBean.setOwner(deviceRoomDetail.getOwner());
                deviceRoomEditBean.setDevice_room_id(deviceRoomDetail.getDevice_room_id());
                deviceRoomEditBean.setAddress_id(deviceRoomDetail.getAddress_id());
                mPresenter.updateDeviceRoom(deviceRoomEditBean);
            }else {
                deviceRoomEditBean.setOwner(ownerOpenId);
                deviceRoomEditBean.setProject_id(projectId);
                deviceRoomEditBean.setFloor_id(floorId);
                deviceRoomEditBean.setUnit_id(unitId);
                mPresenter.createDeviceRoom(deviceRoomEditBean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A blank "mCurUserList" string leaves owners and the owner text unchanged.
        if (requestCode == 100){
            if (resultCode == 101){
                if (StringUtils.isBlank(data.getStringExtra("mCurUserList"))){
                    return;
                }
                // The parsed list replaces owners, but only its first entry becomes the displayed
                // owner and the open id and phone that are sent.
                List<AreaBasicsBean.UserDetailsBean> usersList = JSON.parseArray(data.getStringExtra("mCurUserList"),AreaBasicsBean.UserDetailsBean.class);
                owners.clear();
                owners.addAll(usersList);
                if (owners != null && owners.size() != 0){
                    ownerText.setText(owners.get(0).getName());
                    ownerOpenId = owners.get(0).getOpen_id();
                    ownerPhone = owners.get(0).getPhone_number();
                    // Copying the new owner into deviceRoomDetail lets the update submit and
                    // showUpdateDeviceRoom carry the change, since both read owner fields from it.
                    if (actionType.equals("update")){
                        deviceRoomDetail.setOwner(ownerOpenId);
                        deviceRoomDetail.setLocal_phone(owners.get(0).getPhone_number());
                        deviceRoomDetail.setLocal_owner(owners.get(0).getName());
                    }
                }
                //提交按钮的状态
                isNext();
            }
        }
    }

    /**
     * 加载可管理的小区数据
     */
    public final void loadManagedAreas() {
        // Edit mode prefills the owner, position, community id and name from the detail, and seeds
        // owners with the saved owner so the staff selector shows it preselected.
        if (actionType.equals("update")){
            ownerText.setText(deviceRoomDetail.getLocal_owner());
            positionText.setText(deviceRoomDetail.getLocal_position());
            communityId = deviceRoomDetail.getCommunity_id();
            nameEdit.setText(deviceRoomDetail.getName());

            AreaBasicsBean.UserDetailsBean userDetailsBean = new AreaBasicsBean.UserDetailsBean();
            userDetailsBean.setOpen_id(deviceRoomDetail.getOwner());
            userDetailsBean.setName(deviceRoomDetail.getLocal_owner());
            owners.add(userDetailsBean);
        }
        // Requests communities for the "FMP" app key and the "OPERATOR_MANAGER" role; the rest of
        // setup depends on this callback.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP",
                "OPERATOR_MANAGER", new ServiceCallback() {
                    @Override
                    public void onSuccess(String retult) {
                        LogUtils.e(TextUtils.isEmpty(retult)?"无小区数据":retult);
                        // If the result parses to null, nothing follows: no picker is built and in
                        // edit mode no community name is shown.
                        List<AreaBasicsBean.ManageAreaDetailsBean> managedAreas = JSON.parseArray(retult, AreaBasicsBean.ManageAreaDetailsBean.class);
                        List<String> names = new ArrayList<>();
                        if (managedAreas != null) {
                            // Edit mode looks for the area whose id equals the saved community id.
                            // On a match it shows its full name, rechecks submit and fetches
                            // positions. With no match it returns with an empty community text, so
                            // submit stays disabled.
                            if (actionType.equals("update")){
                                for (int i = 0; i < managedAreas.size(); i++){
                                    if (managedAreas.get(i).getId() == deviceRoomDetail.getCommunity_id()){
                                        communityId = deviceRoomDetail.getCommunity_id();
                                        areaText.setText(managedAreas.get(i).getFullName());
                                        isNext();
                                        setDeviceRoomPosition();
                                        return;
                                    }
                                }
                                return;
                            }
                            // Null areas are skipped, and names and communityIds are appended
                            // together in one step, so index i refers to the same area in both
                            // lists.
                            for (int i = 0; i < managedAreas.size(); i++) {
                                if (managedAreas.get(i) != null) {
                                    AreaBasicsBean.ManageAreaDetailsBean area = managedAreas.get(i);
                                    PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
                                    popupWindowEntity.setId(String.valueOf(area.getId()));
                                    popupWindowEntity.setName(area.getFullName());
                                    popupWindowEntity.setBoolean(false);
                                    popupEntities.add(popupWindowEntity);
                                    communityIds.add(managedAreas.get(i).getId());
                                    names.add(managedAreas.get(i).getFullName());
                                }
                            }
                            showCommunityPicker(names);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast appears; pickerView stays null, so the community
                        // row stays inert.
                        ToastUtils.showCenterToast("error");
                    }

                    @Override
                    public void onInvalid() {

                    }
                });
    }

    /**
     * Builds the picker on the first call only; later calls just swap its displayed names.
     */
    public final void showCommunityPicker(final List<String> names){
        if (pickerView == null) {
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Picking the community already selected does nothing. For example, with
                    // communityId 12 and communityIds.get(options1) equal to 12, the position and
                    // owner are kept.
                    if (String.valueOf(communityId).equals(String.valueOf(communityIds.get(options1)))){
                        return;
                    }
                    // Changing community clears the position and owner, because both belong to the
                    // old community. Create mode also drops the position ids, and positions are
                    // then fetched for the new community.
                    areaText.setText(names.get(options1));
                    positionText.setText("");
                    communityId = communityIds.get(options1);
                    ownerText.setText("");
                    owners.clear();
                    ownerOpenId = null;
                    if (actionType.equals("create")){
                        projectId = null;
                        floorId = null;
                        unitId = null;
                    }
                    isNext();
                    setDeviceRoomPosition();
                }
            })
                    .setTitleText("选择小区")
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                    .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setTitleColor(mContext.getResources().getColor(R.color.common_color_gray_66))
                    .setSubmitColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setCancelColor(mContext.getResources().getColor(R.color.common_color_34))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                    .setSelectOptions(0)
                    .setLineSpacingMultiplier(10.0f)
                    .isCenterLabel(false)
                    .build();
            // Starts the wheel on index 0, which matches index 0 of communityIds.
            pickerView.setSelectOptions(0);
            pickerView.setPicker(names);
        } else {
            pickerView.setPicker(names);
        }
    }

    /**
     * 在楼栋和单元列表前补充“暂不选择”项
     */
    public final void refreshBuildings(){
        // Puts a "not selected" building with id -1 at the front of each project, and a "not
        // selected" unit with id -1 at the front of each real building. For example, buildings [A,
        // B] become [placeholder, A, B], and A's units [u1] become [placeholder, u1]. A project
        // with no buildings gets a list holding only the placeholder, which has no unit list.
        for (int i = 0; i < projects.size(); i ++){
            if (projects.get(i).getBuildings() == null){
                List<AreaBasicsBean.BuildingsBean> buildings = new ArrayList<>();
                AreaBasicsBean.BuildingsBean buildingsBeanEmpty = new AreaBasicsBean.BuildingsBean();
                buildingsBeanEmpty.setId(-1);
                buildingsBeanEmpty.setNumber("");
                buildingsBeanEmpty.setName("暂不选择");
                buildingsBeanEmpty.setProjectId(projects.get(i).getId());
                buildings.add(buildingsBeanEmpty);

                projects.get(i).setBuildings(buildings);
            }else {
                AreaBasicsBean.BuildingsBean buildingsBeanEmpty = new AreaBasicsBean.BuildingsBean();
                buildingsBeanEmpty.setId(-1);
                buildingsBeanEmpty.setNumber("");
                buildingsBeanEmpty.setName("暂不选择");
                buildingsBeanEmpty.setProjectId(projects.get(i).getId());
                projects.get(i).getBuildings().add(0,buildingsBeanEmpty);
                for (int j = 0; j < projects.get(i).getBuildings().size(); j++){
                    //跳过补充的“暂不选择”楼栋
                    if (projects.get(i).getBuildings().get(j).getId() == -1){
                        continue;
                    }
                    if (projects.get(i).getBuildings().get(j).getUnitsBeans() == null){
                        List<AreaBasicsBean.UnitsBean> units = new ArrayList<>();
                        AreaBasicsBean.UnitsBean unitsBeanEmpty = new AreaBasicsBean.UnitsBean();
                        unitsBeanEmpty.setId(-1);
                        unitsBeanEmpty.setNumber("");
                        unitsBeanEmpty.setName("暂不选择");
                        unitsBeanEmpty.setBuildingId(projects.get(i).getBuildings().get(j).getId());
                        units.add(unitsBeanEmpty);
                        projects.get(i).getBuildings().get(j).setUnitsBeans(units);
                    }else {
                        AreaBasicsBean.UnitsBean unitsBeanEmpty = new AreaBasicsBean.UnitsBean();
                        unitsBeanEmpty.setId(-1);
                        unitsBeanEmpty.setNumber("");
                        unitsBeanEmpty.setName("暂不选择");
                        unitsBeanEmpty.setBuildingId(projects.get(i).getBuildings().get(j).getId());
                        projects.get(i).getBuildings().get(j).getUnitsBeans().add(0,unitsBeanEmpty);
                    }
                }

            }
        }
    }

    /**
     * Asks for the project tree of the current communityId; errors and invalid responses are
     * ignored.
     */
    public void setDeviceRoomPosition(){
        SmartSdk.getInstance().getCommonService().getPositionByAreaId(String.valueOf(communityId), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // The parsed list replaces projects. If it is null, projects becomes null and taps
                // on the position row return early.
                projects = JSON.parseArray(result,AreaBasicsBean.ProjectsBean.class);
                if (projects != null){
                    refreshBuildings();
                }
            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onInvalid() {

            }
        });
    }

    @Override
    public void getPosition(String positionString, int projectId, int floorId, int unitId) {
        // The popup passes -1 for a "not selected" level. For example, getPosition(text, 3, 7, -1)
        // stores projectId 3, floorId 7 and unitId null.
        positionPop.dismiss();
        positionText.setText(positionString);
        this.projectId = projectId == -1 ? null : projectId;
        this.floorId = floorId == -1 ? null : floorId;
        this.unitId = unitId == -1 ? null : unitId;
        //提交按钮状态
        isNext();
    }

    @Override
    public Context getContext() {
        // Serves as the presenter's view context.
        return this;
    }

    @Override
    public void showCreateDeviceRoom(Object createDeviceRoom) {
        // The new room id is read from the "data" key of the serialized response; any failure,
        // such as a missing or non-integer value, leaves it at 0.
        int deviceRoomId = 0;
        try {
            JSONObject object = new JSONObject(JSON.toJSONString(createDeviceRoom));
            deviceRoomId = object.getInt("data");
        }catch (Exception e){
            deviceRoomId = 0;
        }
        Intent intent = new Intent(this, InspectionDeviceRoomDetailActivity.class);
        intent.putExtra("area_id",String.valueOf(communityId));
        intent.putExtra("area_name",areaText.getText().toString());
        intent.putExtra("inspection_device_room_id",deviceRoomId);
        intent.putExtra("inspection_device_room_open_id",ownerOpenId);
        intent.putExtra("inspection_device_room_owner",ownerText.getText().toString());
        intent.putExtra("inspection_device_room_phone",ownerPhone);
        // Combines the community and position, for example "Garden" and "B1-U2" give
        // "Garden-B1-U2".
        intent.putExtra("inspection_device_room_position",areaText.getText().toString() + "-" + positionText.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void showUpdateDeviceRoom(Object updateDeviceRoom) {
        // Owner fields come from deviceRoomDetail, which onActivityResult kept current, while the
        // name and area come from the screen. The caller receives result code 1089 and a
        // "type_close_and_refresh" message is sent through DataTransmissionProvider.
        Intent intent = new Intent();
        intent.putExtra("area_id",String.valueOf(communityId));
        intent.putExtra("area_name",areaText.getText().toString());
        intent.putExtra("inspection_device_room_name",nameEdit.getText().toString().trim());
        intent.putExtra("inspection_device_room_address_id",deviceRoomDetail.getAddress_id());
        intent.putExtra("inspection_device_room_open_id",deviceRoomDetail.getOwner());
        intent.putExtra("inspection_device_room_owner",deviceRoomDetail.getLocal_owner());
        intent.putExtra("inspection_device_room_phone",deviceRoomDetail.getLocal_phone());
        intent.putExtra("inspection_device_room_position",deviceRoomDetail.getLocal_position());
        setResult(1089,intent);
        //关闭此页面，刷新巡检详情页面
        finish();
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException exception) {
        // A toast appears only when the exception carries errorInfo; otherwise the error is
        // silent.
        com.meltavel.sc.basenetworkframe.net.exception.ApiException.ErrorInfo errorInfo = exception.errorInfo;
        if (errorInfo != null){
            ToastUtils.showToast(this,errorInfo.error_description);
        }

    }

    public final void watchNameInput(){
        // Only onTextChanged acts, rechecking the submit state after every change to the name.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isNext();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
