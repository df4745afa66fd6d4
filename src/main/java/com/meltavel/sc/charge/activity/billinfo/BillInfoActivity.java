/*
 * Shows one unpaid bill and lets staff remind its owner by SMS or by a WeChat link share. On every
 * onResume, initData sends the "uuid" extra to the presenter. showGetOrderBusinessDetail then
 * stores the reply in orderData, chooses one of three panels by status, and fills the header and
 * the item list. The SMS button opens a confirmation dialog whose callback asks the presenter to
 * send the SMS; on success, showGetReminderRecordSms logs the reminder. The WeChat button shares a
 * link and logs the reminder from the share callback. Both the dialog text and the reminder log
 * read orderData, so they depend on a detail response having arrived first.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareWxBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.BillInfoListAdapter;
import com.meltavel.sc.charge.dialog.ShowAlertDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillInfoModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillInfoPresenterImpl;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.CommonUtils;
import com.meltavel.sc.componentservice.utils.ShareUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单微信二维码催缴/短信催缴
 */
@BindEventBus
public class BillInfoActivity extends MvpBaseActivity<BillInfoPresenterImpl, BillInfoModelImpl> implements View.OnClickListener, ChargeContract.BillInfoView {

    public TextView billId;
    public TextView totalMoney;
    public FraToolBar toolbar;
    public TextView address;
    public TextView owerName;
    public View codeOverLayout;
    public View shareLayout;
    public ImageView qrCodeImage;
    public TextView date;
    public RecyclerView recyclerView;
    public BillInfoListAdapter listAdapter;
    public View shareMessageButton;
    public View shareWxButton;
    /**
     * Null until the first successful detail response; read later by the SMS dialog and by
     * addReminderRecord.
     */
    public BusinessQueryOrderRep.Data orderData;
    public View successLayout;
    /**
     * Identifies the bill in three places: the detail query, the shared link and the SMS request's
     * "number" key.
     */
    public String uuid;
    /**
     * Read in initData and used only by addReminderRecord to choose between its two record
     * endpoints.
     */
    public String billSourceType;


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        billId = findViewById(R.id.tv_bill_id);
        totalMoney = findViewById(R.id.tv_total_money);
        address = findViewById(R.id.tv_address);
        owerName = findViewById(R.id.tv_ower_name);
        codeOverLayout = findViewById(R.id.code_over_ll);
        shareLayout = findViewById(R.id.share_ll);
        qrCodeImage = findViewById(R.id.iv_share_code);
        date = findViewById(R.id.tv_date);
        recyclerView = findViewById(R.id.rv_bill_list);
        shareMessageButton = findViewById(R.id.share_btn_message);
        shareWxButton = findViewById(R.id.share_btn_wx);
        successLayout = findViewById(R.id.success_ll);

        shareMessageButton.setOnClickListener(this);
        shareWxButton.setOnClickListener(this);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the adapter is created here. Data is loaded in onResume, which runs after onCreate,
        // so listAdapter already exists when the detail arrives.
        initRecyclerView();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both share buttons are routed through this one listener by view id.
        int viewId = v.getId();
        if (viewId == R.id.share_btn_message) {  //短信发送
            showReminderSmsDialog();
        } else if (viewId == R.id.share_btn_wx) { //微信分享
            shareToWx();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action event) {
        if (event.getType().equals("wx_share")) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail is requested again on every resume, so a status change that happens while the
        // user is away is shown on return.
        initData();
    }

    @Override
    public void showError(ApiException apiException) {
        showToast(apiException.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    /**
     * 根据业务单据号查询业务信息返回
     */
    @Override
    public void showGetOrderBusinessDetail(BusinessQueryOrderRep businessQueryOrderRep) {
        DialogHelper.stopProgressMD();
        if (businessQueryOrderRep.isSuccess()) {
            orderData = businessQueryOrderRep.getData();
            int status = orderData.getStatus();
            // 待支付状态
            if (status == 1) {
                // Exactly one of the three panels is made visible for statuses 1, 2 and 3. Any
                // other status leaves the panels as they were.
                shareLayout.setVisibility(View.VISIBLE);
                codeOverLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                String code = orderData.getQrCode();
                // An empty code keeps the previous image. A code that fails to decode yields null,
                // which clears the image.
                if (!TextUtils.isEmpty(code)) {
                    Bitmap bitmap = decodeQrCode(code);
                    qrCodeImage.setImageBitmap(bitmap);
                }
                // The expiry time is formatted as, for example, "2024年05月01日 08:30:00"-style text,
                // with year, month and day followed by a 24-hour time.
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(date, "此二维码有效期至：" + MyDateUtils.getDate2String(orderData.getQrCodeInvalidTime(), "yyyy年MM月dd日 HH:mm:ss"));

            } else if (status == 2) {
                shareLayout.setVisibility(View.GONE);
                codeOverLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
            } else if (status == 3) {
                shareLayout.setVisibility(View.GONE);
                codeOverLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
            }
            // These fields and the item list are filled for every status, not only for the pending
            // one.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(billId, orderData.getOrderNo());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(address, orderData.getHouseAddress());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(owerName, orderData.getName());
            // Always shown with two decimals, e.g. an orderAmount of 99.9 becomes "¥ 99.90".
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(totalMoney, "¥ " + String.format("%.2f", orderData.getOrderAmount()));
            listAdapter.setNewData(orderData.getItem());
        } else {
            showToast(businessQueryOrderRep.getErrorMsg());
        }
    }

    @Override
    public void showPostReminderRecordAdd(BaseCommonBean baseCommonBean) {

    }

    /**
     * 催缴短信
     */
    @Override
    public void showGetReminderRecordSms(BaseCommonBean baseCommonBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonBean.isSuccess()) {
            showToast("短信分享成功");
            // Flag 1 records the reminder as SMS.
            addReminderRecord(1);
        } else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new BillInfoListAdapter(R.layout.charge_bill_info_list_item);
        recyclerView.setAdapter(listAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(itemDecoration);
    }


    public final void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            billSourceType = getIntent().getExtras().getString("billSourceType");
            // The dialog is closed by whichever callback answers: showGetOrderBusinessDetail or
            // showError.
            DialogHelper.showProgressMD(this, "请稍等");
            uuid = getIntent().getExtras().getString("uuid");
            HashMap params = new HashMap<>();
            params.put("uuid", uuid);
            mPresenter.getOrderBusinessDetail(params);
        }


    }

    public final void shareToWx() {
        ShareWxBean shareWxBean = new ShareWxBean();
        shareWxBean.setShareContent("尊敬的业主，您好！您的缴费账单已生成，点击进入完成缴费。");
        // The link carries the uuid as its query value. String.concat throws on null, so this
        // needs the uuid that initData read.
        shareWxBean.setShareLinkUrl("https://html.example/".concat("fts/charge?uuid=").concat(uuid));
        shareWxBean.setShareTitle("【示例物业】");
        // The callback logs the share as a WECHAT reminder through addReminderRecord(2).
        ShareUtils.getShareUitls(BillInfoActivity.this).shareToWX(1, shareWxBean, new ShareUtils.ShareUtilsCallBack() {
            @Override
            public void callBack() {
                addReminderRecord(2);
            }
        });
    }


    public final void showReminderSmsDialog() {
        // When the "phone" extra is empty or absent, the button does nothing.
        String phoneNumber = getIntent().getExtras().getString("phone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            ShowAlertDialog showAletDialogFragment = new ShowAlertDialog();
            // Masks digits 4 to 7, e.g. 13812345678 becomes 138****5678. A number shorter than
            // 11 characters is shown as it is.
            String subNumber = phoneNumber.length() >= 11 ? phoneNumber.substring(0, 3).concat("****").concat(phoneNumber.substring(7, 11)) : phoneNumber;
            // orderData.getName() requires the order detail to have loaded before the button is
            // pressed.
            String message = "确定给 " + orderData.getName() + " " + subNumber + " 发送催缴短信？ 请让业主在2小时之内完成支付";

            // The callback sends the full, unmasked number, with the uuid as "number" and the
            // "houseId" extra.
            showAletDialogFragment.showCommenDialog(this, "", message, "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    HashMap params = new HashMap<>();
                    params.put("phone", phoneNumber);
                    params.put("number", uuid);
                    params.put("houseId", getIntent().getExtras().getString("houseId"));
                    mPresenter.getReminderRecordSms(params);
                }
            });
            // The window is styled only after showCommenDialog has run. Its width is 82% of the
            // screen, truncated, e.g. 1080 px gives 885 px.
            showAletDialogFragment.getWindow().setBackgroundDrawableResource(R.drawable.common_shape_white_radius12_bg);
            WindowManager.LayoutParams p = showAletDialogFragment.getWindow().getAttributes();
            p.width = (int) (CommonUtils.getWidthPixels(this) * 0.82);
            showAletDialogFragment.getWindow().setAttributes(p);
        }

    }


    /**
     * base64 数据转换二维码图片
     */
    public final Bitmap decodeQrCode(String sdata) {
        Bitmap qrBitmap = null;
        try {
            // Invalid Base64 throws and is caught. Bytes that are not an image make
            // decodeByteArray return null. Either way, null is returned.
            byte[] data = Base64.decode(sdata, Base64.DEFAULT);
            qrBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qrBitmap;
    }


    /**
     * 记录催缴记录
     */
    public final void addReminderRecord(int flag) {
        // Every field is filled from the intent extras and orderData; the expiry uses the dashed
        // "yyyy-MM-dd HH:mm:ss" form.
        ReminderRecordReq reminderRecordReq = new ReminderRecordReq();
        reminderRecordReq.setAreaId(getIntent().getExtras().getString("areaId"));
        reminderRecordReq.setBillNumber(orderData.getOrderNo());
        reminderRecordReq.setExpireDate(MyDateUtils.getDate2String(orderData.getQrCodeInvalidTime(), "yyyy-MM-dd HH:mm:ss"));
        reminderRecordReq.setHouseId(getIntent().getExtras().getString("houseId"));
        // Flag 1 means SMS; any other value, such as the 2 passed after a WeChat share, means
        // WECHAT.
        if (flag == 1) {
            reminderRecordReq.setReminderType("SMS");
        } else {
            reminderRecordReq.setReminderType("WECHAT");
        }
        // LEHOME bills are recorded through postReminderRecordAddCharge; every other source goes
        // through postReminderRecordAdd.
        if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)) {
            mPresenter.postReminderRecordAddCharge(reminderRecordReq);
        } else {
            mPresenter.postReminderRecordAdd(reminderRecordReq);
        }
    }

}
