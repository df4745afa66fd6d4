/*
 * Shows an inspection QR card's relation to a device or position, and lets the user pick one of
 * the two and post a new relation. initView calls init (find views, attach listeners, default
 * visibility), then initData (copy intent extras into fields), then updateView, which reads those
 * fields and so must run last. With no device id the screen shows the "no relation" area with a
 * disabled relate button. Otherwise it asks the presenter for the card's device data, which
 * showGetDevicePointCardContent renders. Choices come back through onActivityResult and share the
 * mutable fields deviceId, relateType, areaId, deviceName and iconName, which relateDevice sends
 * and the success callback reads.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.sc.inspection.activity.devicemanage.ChoosePositionActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionRelateModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRelatePresenterImpl;

/**
 *@描述： 巡检点关联设备页面
 **/
public class InspectionRelateDeviceActivity extends MvpBaseActivity<InspectionRelatePresenterImpl, InspectionRelateModelImpl> implements InspectionContract.InspectionRelateView, View.OnClickListener {
    /**
     * Layout shown only once a relation exists; showError uses its visibility to decide whether to
     * retry the relation request.
     */
    public LinearLayout relateDeviceLayout;                //关联设备布局
    public LinearLayout relatedDeviceLayout;               //已关联设备布局
    public TextView pointNumText;                          //设备管理点名称
    public ImageView deviceIcon;                           //设备图标
    public Button deviceDetailsButton;                     //设备详情
    public Button scanQrButton;                            //扫一扫
    public TextView inspectionDeviceName;                  //设备名称
    public TextView devicePhoneText;                       //设备序列号
    public TextView deviceAddressLabel;                    //设备地址
    /**
     * Area shown when the card has no relation yet; it holds the pickers and the relate button.
     */
    public LinearLayout noRelateLayout;                    //暂无关联
    /**
     * The relate button: setRelateButtonEnabled styles it, and a click calls relateDevice.
     */
    public TextView toRelateText;                          //去关联
    public LinearLayout choosePositionLayout;              //选择位置布局
    public ImageView positionAddIcon;                      //位置添加图标
    public TextView positionAddText;                       //位置添加字样
    public LinearLayout toChoosePositionLayout;            //选择已有位置布局
    public LinearLayout hasPositionLayout;                 //已选择位置布局
    public TextView positionDeleteText;                    //选择后的位置删除
    public TextView positionNameText;                      //位置名称
    public TextView positionAddressText;                   //位置地址
    public ImageView positionIcon;                         //位置图标
    public TextView positionResetText;                     //重置选点
    public TextView deviceDeleteText;                      //选择后的设备删除
    public LinearLayout chooseDeviceLayout;                //选择设备布局
    public ImageView deviceAddIcon;                        //设备添加图标
    public TextView deviceAddText;                         //设备添加字样
    public LinearLayout toChooseDeviceLayout;              //选择已有设备布局
    public LinearLayout hasDeviceLayout;                   //已选择设备布局
    public TextView deviceNameText;                        //设备名称
    public TextView deviceCodeText;                        //设备编码
    public TextView deviceAddressText;                     //设备地址
    public TextView deviceResetText;                       //重置选点
    public ImageView chosenDeviceIcon;                     //设备图标
    /**
     * Read from the intent extra "qr_code_relation_id" and used only as the key for the card info
     * request in updateView.
     */
    public String relationId;                              //二维码关联id
    /**
     * Starts as the intent's device id and is then overwritten with the id of whichever device or
     * position was chosen; empty means nothing is selected, and relateDevice sends it as the
     * target.
     */
    public String deviceId;                                //设备id
    /**
     * Raw id from the last chooser result, copied into deviceId by both choice callbacks.
     */
    public String chosenDeviceId;                          //选择列表中设备id
    public String cardNumber;                              //二维码编号
    public String deviceSerialNumber;                      //设备序列号
    /**
     * Suffix of a drawable name: the code looks up "common_vector_" plus this value as a resource.
     */
    public String iconName;                                //设备图标名称
    /**
     * Name from the last choice; the success callback shows it in both the name and address
     * labels.
     */
    public String deviceName;                              //设备名称
    /**
     * Set to "DEVICE" by onDeviceChosen or taken from the position chooser's extra; relateDevice
     * sends it and the success callback compares it with the device enum.
     */
    public String relateType;                              //id关联类型
    /**
     * Starts empty so the request has a value before any choice; both choice callbacks overwrite
     * it with an extra, which is null if the chooser did not set it.
     */
    public String areaId="";
    public FraToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_relate_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
        updateView();
    }

    /**
     * 更新各个view的内容和样式，包括关联布局的隐藏添加等
     */
    public final void updateView() {
        //设置设备管理点名称
        pointNumText.setText(cardNumber == null ? "" : cardNumber);

        // TextUtils.isEmpty treats both a null and an empty id as "not related".
        if (TextUtils.isEmpty(deviceId)){
            noRelateLayout.setVisibility(View.VISIBLE);
            relateDeviceLayout.setVisibility(View.GONE);
            relatedDeviceLayout.setVisibility(View.GONE);
            // Besides styling, this makes the relate button visible, so the empty state shows a
            // grey, unclickable button until a choice is made.
            setRelateButtonEnabled(false);
        }else {
            noRelateLayout.setVisibility(View.GONE);
            // Hidden here because the card already has a relation and there is nothing to submit.
            toRelateText.setVisibility(View.GONE);
            relateDeviceLayout.setVisibility(View.VISIBLE);
            relatedDeviceLayout.setVisibility(View.VISIBLE);

            //设置管理点地址
            deviceAddressLabel.setText(SharedPreferenceHelper.getAreaName());
            // The empty-string prefix turns relationId into a String even when it is null, in
            // which case the text "null" is sent.
            mPresenter.getDevicePointCardInfo(""+relationId);
        }

    }



    @Override
    public Context getContext() {
        // The activity itself is the context handed to the presenter side.
        return this;
    }

    public void init() {
        // Finds every view once and attaches listeners; all later methods assume these fields are
        // set.
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setText("关联管理点");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(com.meltavel.sc.inspection.R.drawable.back_black);
        // Back arrow only closes this screen; no result is returned.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //关联设备布局
        relateDeviceLayout = (LinearLayout) findViewById(R.id.ll_inspection_relate_device);

        //已关联设备布局
        relatedDeviceLayout = (LinearLayout) findViewById(R.id.ll_inspection_related_device);

        //设备图标
        deviceIcon = (ImageView) findViewById(R.id.iv_inspection_device_icon);

        //设备管理点名称
        pointNumText = (TextView) findViewById(R.id.tv_inspection_point_num);

        //设备名称
        inspectionDeviceName = (TextView) findViewById(R.id.tv_inspection_device_name);

        //设备序列号
        devicePhoneText = (TextView) findViewById(R.id.tv_inspection_device_phone);

        //设备地址
        deviceAddressLabel = (TextView) findViewById(R.id.tv_inspection_device_address);

        //扫一扫
        scanQrButton = (Button) findViewById(R.id.btn_inspection_scan_qr);

        //设备详情
        deviceDetailsButton = (Button) findViewById(R.id.btn_inspection_device_details);

        // Both buttons go to the shared onClick, which tells them apart by view id.
        scanQrButton.setOnClickListener(this);
        deviceDetailsButton.setOnClickListener(this);

        noRelateLayout = (LinearLayout) findViewById(R.id.llNoRelate);
        toRelateText = (TextView) findViewById(R.id.tvToRelate);
        toRelateText.setOnClickListener(this);

        choosePositionLayout = (LinearLayout) findViewById(R.id.llChoosePosition);
        positionAddIcon = (ImageView) findViewById(R.id.ivToChoosePosition);
        // Sets a background drawable on the icon up front because clearDevice and onPositionChosen
        // later change its alpha through getBackground().
        positionAddIcon.setBackgroundResource(R.drawable.inspection_relate_add);
        positionAddText = (TextView) findViewById(R.id.tvToChoosePosition);
        toChoosePositionLayout = (LinearLayout) findViewById(R.id.llToChoosePosition);
        // Opens the position chooser; onDeviceChosen disables this layout so a device and a
        // position cannot both be picked.
        toChoosePositionLayout.setOnClickListener(this);
        hasPositionLayout = (LinearLayout) findViewById(R.id.llHasChoosePosition);
        positionDeleteText = (TextView) findViewById(R.id.tvPositonDelete);
        // Clears a chosen position and re-enables the device picker.
        positionDeleteText.setOnClickListener(this);
        positionNameText = (TextView) findViewById(R.id.tvPositionName);
        positionAddressText = (TextView) findViewById(R.id.tvPositionAddress);
        positionIcon = (ImageView) findViewById(R.id.ivPosition);
        positionResetText = (TextView) findViewById(R.id.tvChoosePositionReset);
        // Reset reopens the same position chooser rather than clearing the choice.
        positionResetText.setOnClickListener(this);

        deviceDeleteText = (TextView) findViewById(R.id.tvDeviceDelete);
        deviceDeleteText.setOnClickListener(this);
        chooseDeviceLayout = (LinearLayout) findViewById(R.id.llChooseDevice);
        deviceAddText = (TextView) findViewById(R.id.tvToChooseDevice);
        deviceAddIcon = (ImageView) findViewById(R.id.ivToChooseDevice);
        // Same up-front background as the position icon, for the alpha changes in clearPosition
        // and onPositionChosen.
        deviceAddIcon.setBackgroundResource(R.drawable.inspection_relate_add);
        toChooseDeviceLayout = (LinearLayout) findViewById(R.id.llToChooseDevice);
        toChooseDeviceLayout.setOnClickListener(this);
        hasDeviceLayout = (LinearLayout) findViewById(R.id.llHasChooseDevice);
        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        deviceCodeText = (TextView) findViewById(R.id.tvDeviceCode);
        deviceAddressText = (TextView) findViewById(R.id.tvDeviceAddress);
        deviceResetText = (TextView) findViewById(R.id.tvChooseDeviceReset);
        // Reset reopens the device chooser, replacing the current choice.
        deviceResetText.setOnClickListener(this);
        chosenDeviceIcon = (ImageView) findViewById(R.id.ivDevice);
        // Initial state: both "choose" prompts show and both "chosen" cards are hidden until a
        // result arrives.
        toChooseDeviceLayout.setVisibility(View.VISIBLE);
        hasDeviceLayout.setVisibility(View.GONE);
        toChoosePositionLayout.setVisibility(View.VISIBLE);
        hasPositionLayout.setVisibility(View.GONE);

    }

    /**
     * 初始化界面数据
     */
    public final void initData() {
        // getStringExtra returns null for a missing key, so any of these three fields may be null;
        // updateView handles a null cardNumber and a null deviceId.
        Intent intent = getIntent();
        relationId = intent.getStringExtra("qr_code_relation_id");
        deviceId = intent.getStringExtra("qr_code_device_id");
        cardNumber = intent.getStringExtra("qr_code_device_num");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: 1029 is the request code onClick uses for ChoiceDeviceActivity
        // and 1031 the one for ChoosePositionActivity. Any other result code, such as a cancel, is
        // ignored, and the current choice stays.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1029 &&
                resultCode == 1030) {
            //设备选择完成
            onDeviceChosen(data);
        }else if (requestCode == 1031 &&
                resultCode == 1032){
            //位置选择完成
            onPositionChosen(data);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llToChooseDevice || v.getId() == R.id.tvChooseDeviceReset){
            Intent intent = new Intent(this, ChoiceDeviceActivity.class);
            // Flag passed to the device chooser under "isRelateDevice".
            intent.putExtra("isRelateDevice",true);
            InvokeStartActivityUtils.startActivityForResult(this, intent, 1029, false);
        }else if (v.getId() == R.id.llToChoosePosition ||v.getId() == R.id.tvChoosePositionReset){
            InvokeStartActivityUtils.startActivityForResult(this, new Intent(this, ChoosePositionActivity.class), 1031, false);
        }else if (v.getId() == R.id.tvDeviceDelete){
            clearDevice();
        }else if (v.getId() == R.id.tvPositonDelete){
            clearPosition();
        }else if (v.getId() == R.id.btn_inspection_scan_qr){
            // Opens the QR scan screen and closes this one, so going back does not return here.
            startActivity(InspectionQRActivity.creatIntent(this));
            finish();
        }else if (v.getId() == R.id.tvToRelate){
            relateDevice();
        }else if (v.getId() == R.id.btn_inspection_device_details){
            Intent intent1=new Intent(this, InspectionFacilityInfoActivity.class);
            // The details screen gets the current deviceId, which may be the intent's id or a
            // newly chosen one.
            intent1.putExtra("device_id",deviceId);
            InvokeStartActivityUtils.startActivity(this, intent1, true);
        }
    }

    /**
     * 关联设备
     */
    public void relateDevice() {
        // Builds the request from the shared fields. After a device choice it sends the card
        // number, the chosen id, type "DEVICE" and the chooser's area id; the reply arrives in
        // showGetCardRelateDeviceContent, or in showError on failure.
        InspectionNumRelateDeviceReq inspectionNumRelateDeviceReq=new InspectionNumRelateDeviceReq();
        inspectionNumRelateDeviceReq.setCardNumber(cardNumber);
        inspectionNumRelateDeviceReq.setDeviceId(deviceId);
        inspectionNumRelateDeviceReq.setPatrolTaskItemType(relateType);
        inspectionNumRelateDeviceReq.setAreaId(areaId);
        mPresenter.postCardRelateDeviceInfo(inspectionNumRelateDeviceReq);
    }

    /**
     * 清除选择的设备
     */
    public void clearDevice() {

        // Undoes what onDeviceChosen did to the position picker: blue dashed border, enabled
        // again, normal text color and full alpha (255 out of 255).
        toChoosePositionLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_dashed_blue));
        toChoosePositionLayout.setEnabled(true);
        positionAddText.setTextColor(getResources().getColor(R.color.common_color_34));
        positionAddIcon.getBackground().setAlpha(255);//设置图片透明度

        // Hides the chosen-device card and shows the prompt again.
        toChooseDeviceLayout.setVisibility(View.VISIBLE);
        hasDeviceLayout.setVisibility(View.GONE);

        // Emptying deviceId marks that nothing is selected; relateType and areaId keep their last
        // values.
        deviceId = "";
        deviceNameText.setText("");
        deviceCodeText.setText("");
        deviceAddressText.setText("");

        // Nothing is selected, so the relate button goes back to grey and unclickable.
        setRelateButtonEnabled(false);

    }

    /**
     * 清除选择的位置
     */
    public void clearPosition() {
        // Mirror of clearDevice: re-enables the device picker that onPositionChosen greyed out.
        toChooseDeviceLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_dashed_blue));
        toChooseDeviceLayout.setEnabled(true);
        deviceAddText.setTextColor(getResources().getColor(R.color.common_color_34));
        deviceAddIcon.getBackground().setAlpha(255);//设置图片透明度

        toChoosePositionLayout.setVisibility(View.VISIBLE);
        hasPositionLayout.setVisibility(View.GONE);

        // The position's id lives in deviceId too, so clearing a position clears that same field.
        deviceId = "";
        positionNameText.setText("");
        positionAddressText.setText("");

        setRelateButtonEnabled(false);

    }


    @Override
    public void showError(ApiException e) {
        //未显示关联设备布局时，提示失败并重新关联
        if (relateDeviceLayout.getVisibility() != View.VISIBLE) {
            toRelateText.setText("重试关联");
            ToastUtils.showCenterToast("设备关联失败");
            relateDevice();
        }
    }

    @Override
    public void showGetPointCardInfo(InspectionQrRsp inspectionQrRsp) {

    }

    @Override
    public void showGetDevicePointCardContent(InspectionQrDeviceRsp inspectionQrDeviceRsp) {
        if (inspectionQrDeviceRsp.isSuccess()){
            InspectionQrDeviceRsp.DataBean dataBean = inspectionQrDeviceRsp.getData();
            if (dataBean==null)return;
            //加载关联设备
            showDeviceBean(dataBean);

        }else {
            ToastUtils.showNormalShortToast(inspectionQrDeviceRsp.getErrorMsg());
        }

    }

    @Override
    public void showGetCardRelateAreaInfo(InspectionPositionRsp InspectionPositionRsp) {

    }

    @Override
    public void showGetCardRelateDeviceContent(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()){
            ToastUtils.showCenterToast("设备关联成功");
            //更新设备图标
            if (iconName == null) {
                deviceIcon.setImageResource(R.drawable.common_vector_zidingyi);
            } else {
                ApplicationInfo appInfo = getApplicationInfo();
                String iconIdName = "common_vector_" + iconName;
                int resID = getResources().getIdentifier(iconIdName, "drawable", appInfo.packageName);
                if (resID != 0) {
                    deviceIcon.setImageResource(resID);
                }
            }

            // Uses the InspectTaskTypeEnum DEVICE string, while showDeviceBean compares against
            // InspectTaskTypeSecondEnum; a device gets its serial line (filled with cardNumber)
            // and the details button, and any other type hides both.
            if(relateType.equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                devicePhoneText.setVisibility(View.VISIBLE);
                devicePhoneText.setText(cardNumber);
                deviceDetailsButton.setVisibility(View.VISIBLE);
            }else {
                // 位置
                devicePhoneText.setVisibility(View.GONE);
                deviceDetailsButton.setVisibility(View.GONE);
            }

            inspectionDeviceName.setText(deviceName);
            // Both the name and the address label get deviceName, because the choice callbacks
            // keep no address field.
            deviceAddressLabel.setText(deviceName);

            // Switches the screen to the related state, the same layout updateView uses when the
            // intent already carried a device id.
            noRelateLayout.setVisibility(View.GONE);
            toRelateText.setVisibility(View.GONE);
            relateDeviceLayout.setVisibility(View.VISIBLE);
            relatedDeviceLayout.setVisibility(View.VISIBLE);
        }else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    /**
     * 设备选择完成
     *
     * @param data
     */
    public void onDeviceChosen(Intent data) {
        //改变位置部分样式
        toChoosePositionLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_dashed_blue_gray));
        // Greys out the position picker (dashed grey border, disabled, alpha 100 of 255) so only
        // one kind of target can be chosen at a time; clearDevice reverses these steps.
        toChoosePositionLayout.setEnabled(false);
        positionAddText.setTextColor(getResources().getColor(R.color.common_color_4d34));
        positionAddIcon.getBackground().setAlpha(100);//设置图片透明度

        // Swaps the device prompt for the filled-in device card.
        toChooseDeviceLayout.setVisibility(View.GONE);
        hasDeviceLayout.setVisibility(View.VISIBLE);

        // Extra keys the device chooser is expected to fill; any missing one comes back null and
        // the matching label shows nothing.
        chosenDeviceId = data.getStringExtra("inspection_choice_relate_device_id");
        deviceName = data.getStringExtra("inspection_choice_relate_device_name");
        deviceSerialNumber = data.getStringExtra("inspection_choice_relate_device_num");
        String deviceAddress = data.getStringExtra("inspection_choice_relate_device_address");
        iconName = data.getStringExtra("inspection_choice_relate_device_icon");
        areaId = data.getStringExtra("inspection_choice_area_id");
        // Unlike the success callback and onPositionChosen, an empty name here also counts as
        // missing and shows the default icon.
        if (iconName == null || iconName.equals("")) {
            chosenDeviceIcon.setImageResource(R.drawable.common_vector_zidingyi);
        } else {
            ApplicationInfo appInfo = getApplicationInfo();
            String iconIdName = "common_vector_" + iconName;
            int resID = getResources().getIdentifier(iconIdName, "drawable", appInfo.packageName);
            if (resID != 0) {
                chosenDeviceIcon.setImageResource(resID);
            }
        }
        // The chosen id replaces the intent's id, so the detail button and relateDevice now use
        // the new device.
        deviceId = chosenDeviceId;
        deviceNameText.setText(deviceName);
        deviceCodeText.setText(deviceSerialNumber);
        deviceAddressText.setText(deviceAddress);

        // A complete choice exists, so the relate button becomes clickable.
        setRelateButtonEnabled(true);

        // Fixed here, while positions take their type from the chooser's extra.
        relateType = "DEVICE";
    }

    public void showDeviceBean(InspectionQrDeviceRsp.DataBean deviceBean) {
        // Type strings come from InspectTaskTypeSecondEnum. A device gets the default icon, its
        // serial number and the details button. Other types hide those and pick an icon for six
        // known types; an unknown type keeps the current icon.
        if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.DEVICE.toString())) {
            //设备类型
            deviceDetailsButton.setVisibility(View.VISIBLE);
            deviceIcon.setImageResource(R.drawable.common_vector_zidingyi);
            devicePhoneText.setVisibility(View.VISIBLE);
            devicePhoneText.setText(deviceBean.getDeviceSerialNumber());
        } else {
            //位置类型
            devicePhoneText.setVisibility(View.GONE);
            deviceDetailsButton.setVisibility(View.GONE);

            //位置类型暂不设置网络图标
            if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.EQUIPMENT_ROOM.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_device_room);
            } else if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.BUILDING.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_building);
            } else if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.UNIT.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_unit);
            } else if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.PATROL_POSITION.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_custome_position);
            } else if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.FLOOR_LAYER.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_layer);
            } else if (deviceBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeSecondEnum.HOUSE.toString())) {
                deviceIcon.setImageResource(R.drawable.common_vector_house);
            }

        }


        // Stores the serial number from the reply; only the name and address go to the labels,
        // since the device branch already showed the serial.
        deviceSerialNumber = deviceBean.getDeviceSerialNumber();
        inspectionDeviceName.setText(deviceBean.getDeviceName());
        deviceAddressLabel.setText(deviceBean.getAddress());

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp baseCommonStringBean) {

    }

    /**
     * 位置选择完成
     */
    public void onPositionChosen(Intent data) {
        toChooseDeviceLayout.setBackground(getResources().getDrawable(R.drawable.common_shape_dashed_blue_gray));
        // Mirror of onDeviceChosen: disables and fades the device picker (alpha 100 of 255) so a
        // position and a device are never both selected.
        toChooseDeviceLayout.setEnabled(false);
        deviceAddText.setTextColor(getResources().getColor(R.color.common_color_4d34));
        deviceAddIcon.getBackground().setAlpha(100);//设置图片透明度

        toChoosePositionLayout.setVisibility(View.GONE);
        hasPositionLayout.setVisibility(View.VISIBLE);

        chosenDeviceId = data.getStringExtra("inspection_choice_relate_device_id");
        deviceName = data.getStringExtra("inspection_choice_relate_device_name");
        // The position chooser returns the relation type itself, and relateDevice sends it as
        // given.
        relateType = data.getStringExtra("inspection_choice_relate_type");
        // Note the key differs from the device chooser's icon key ("inspection_choice_relate_icon"
        // versus "..._device_icon").
        iconName = data.getStringExtra("inspection_choice_relate_icon");
        areaId = data.getStringExtra("inspection_choice_area_id");
        // Only a null name falls back to the default icon; an empty one builds "common_vector_",
        // and if getIdentifier finds nothing the icon keeps its previous image.
        if (iconName == null) {
            positionIcon.setImageResource(R.drawable.common_vector_zidingyi);
        } else {
            ApplicationInfo appInfo = getApplicationInfo();
            String iconIdName = "common_vector_" + iconName;
            int resID = getResources().getIdentifier(iconIdName, "drawable", appInfo.packageName);
            if (resID != 0) {
                positionIcon.setImageResource(resID);
            }
        }
        // Stores the position id in deviceId, the field relateDevice sends, so positions and
        // devices use one slot.
        deviceId = chosenDeviceId;
        positionNameText.setText(deviceName);
        // The address line repeats the position name; no separate address is read for positions.
        positionAddressText.setText(deviceName);

        setRelateButtonEnabled(true);

    }

    /**
     * 设置关联按钮是否可点
     *
     * @param enabled
     */
    public void setRelateButtonEnabled(boolean enabled) {
        // Always makes the button visible, even when disabling it, so every caller ends with the
        // button shown. Enabled means blue outline with colored text; disabled means a grey fill
        // with white text and clicks ignored.
        toRelateText.setVisibility(View.VISIBLE);
        if (enabled) {
            toRelateText.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius4_stroke));
            toRelateText.setEnabled(true);
            toRelateText.setTextColor(getResources().getColor(R.color.common_color_34));
        } else {
            toRelateText.setTextColor(getResources().getColor(R.color.common_color_white));
            toRelateText.setBackground(getResources().getDrawable(R.drawable.common_shape_gray_radius4_bg));
            toRelateText.setEnabled(false);
        }
    }

}
