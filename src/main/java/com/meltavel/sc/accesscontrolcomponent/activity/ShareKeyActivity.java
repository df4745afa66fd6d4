/*
 * Shows the access regions the user selected in AccessControlActivity with an expiry time,
 * requests a key chain for them, then shares it through WeChat or a QR code page. initView
 * registers the WeChat API, sets the default expiry and wires the next button. That button
 * requests a key chain, or reopens the share dialog when the bean is cached for the same expiry
 * and regions. showGetShareKeyChains stores shareBean and shows ShareDialog, which calls back
 * shareWechat or buildQc. The static AccessControlActivity.mSelectedDataList is shared state, read
 * by the adapter, the request key and the request itself. A "wx_share" event closes the page.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.ShareKeyAdapter;
import com.meltavel.sc.accesscontrolcomponent.dialog.ShareDialog;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.ShareKeyModelIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.ShareKeyPresenterIml;
import com.meltavel.sc.accesscontrolcomponent.util.WxImageUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsShareBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.smart_sdk.SmartSdk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *  描述：分享钥匙页面
 */
@BindEventBus
public class ShareKeyActivity extends
        MvpBaseActivity<ShareKeyPresenterIml, ShareKeyModelIml> implements ShareDialog.ShareKeyListener, AccessControlContract.ShareKeyView{

    /**
     * Shows the selected regions through ShareKeyAdapter.
     */
    public ListView keyListView;
    public TextView nextButton;
    public TextView timeText;
    public TextView areaNameText;
    public ShareKeyAdapter adapter;
    public ShareDialog shareDialog;
    public IWXAPI wxApi;
    /**
     * Key chain from the last successful request; null until one succeeds, and reset before each
     * new request.
     */
    public KeyChainsShareBean shareBean;
    /**
     * Expiry plus region ids of the last request; together with shareBean it decides whether the
     * next tap must request again.
     */
    private String shareRequestKey;

    /**
     * Held as "yyyy-MM-dd HH:mm", the same text shown in timeText; ":59" is appended when sent or
     * parsed.
     */
    public String expiryTime = null;
    public TimePickerView timePicker;
    public String curAreaId, curArea;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_share_key;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before any sendReq in sendMiniProgram.
        registerWxApi();   //注册微信SDK

        shareDialog = new ShareDialog(this);
        shareDialog.setShareKeyListener(this);

        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("分享钥匙");
        keyListView = findViewById(R.id.recyclerview_share_key);
        nextButton = findViewById(R.id.btn_next);
        timeText = findViewById(R.id.tv_time);
        // Date string from MyDateUtils shifted by 1 day, with " 23:59" appended for the last
        // minute of that day.
        expiryTime = MyDateUtils.getDateOfLaterString1(MyDateUtils.getCurrentDateStr(), 1)+ " 23:59";   //默认设置为明天
        timeText.setText(expiryTime);

        areaNameText = findViewById(R.id.tv_areaName);
        curArea = getIntent().getStringExtra("curArea");
        curAreaId = getIntent().getStringExtra("curAreaId");
        // Area name and id come from the launching Intent extras "curArea" and "curAreaId".
        areaNameText.setText(curArea + "门禁：");

        initAdapter();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key chain is requested again whenever the time or selection differs from
                // the last request. Otherwise this button just reopens the share dialog.
                if (shareBean==null || !buildRequestKey().equals(shareRequestKey)){
                    // Clearing first means a failed or null response leaves shareBean null, so the
                    // next tap retries rather than sharing stale data.
                    shareBean = null;
                    shareRequestKey = buildRequestKey();
                    KeyChainsRequestBean keyChainsRequestBean = new KeyChainsRequestBean();
                    // curAreaId must be a numeric string; Integer.valueOf throws
                    // NumberFormatException otherwise.
                    keyChainsRequestBean.setCommunity_id(Integer.valueOf(curAreaId));  //设置社区id
                    // Adds seconds to the minute-precision value, e.g. " 23:59" becomes "
                    // 23:59:59".
                    keyChainsRequestBean.setExpired_time(expiryTime + ":59");   //请求参数精确到秒

                    List<Integer> regionIndexList = new ArrayList<>();
                    for (AccessRegionsBean.ItemsBean keyBean : AccessControlActivity.mSelectedDataList){  // 遍历取出所有区域的id
                        regionIndexList.add(keyBean.getRegion_id());
                    }
                    keyChainsRequestBean.setKeys(regionIndexList);   //设置区域id

                    DialogHelper.showProgressMD(ShareKeyActivity.this, "请稍等...");
                    mPresenter.getShareKeyChains(keyChainsRequestBean);
                }else {
                    shareDialog.createDialog();  //创建分享弹框
                    shareDialog.showDialog();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(CommonAction action) {
        // TextUtils.equals tolerates a null type; any other event type is ignored.
        if (TextUtils.equals("wx_share", action.getType())) {
            finish();
        }
    }

    /**
     * Builds the cache key as expiry text followed by the List's toString, e.g. selected region
     * ids 3 and 7 give the expiry text followed by "[3, 7]".
     */
    private String buildRequestKey() {
        List<Integer> ids = new ArrayList<>();
        for (AccessRegionsBean.ItemsBean keyBean : AccessControlActivity.mSelectedDataList) {
            ids.add(keyBean.getRegion_id());
        }
        return expiryTime + ids;
    }

    /**
     * 过期时间选择监听事件
     */
    public void onTimeClick(View view){
        // The picker opens on the shown expiry, parsed with ":59" added. If the text is empty it
        // opens on tomorrow at the current hour and minute.
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(timeText.getText().toString().trim())) {
            selectedDate.setTime(MyDateUtils.getString2Date1(timeText.getText().toString() + ":59"));
        } else
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1,
                    selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH),
                startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE),startDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        // Upper bound is two months ahead; Calendar rolls month overflow into the next year, and
        // this set call leaves hour and minute unchanged.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 2, endDate.get(Calendar.DAY_OF_MONTH));

        timePicker = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A new expiry changes buildRequestKey, so the next tap requests a fresh
                        // key chain.
                        expiryTime = formatDate(date);
                        timeText.setText(expiryTime);
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        timePicker.show();
    }

    /**
     * 以小程序形式分享到微信
     */
    @Override
    public void shareWechat() {
        // shareBean is non-null here, because the dialog is only shown after showGetShareKeyChains
        // or a cached bean.
        shareDialog.dismissDialog();
        DialogHelper.showProgressMD(ShareKeyActivity.this,"请稍后...");
        // Without a cover URL the default icon is used at once. Otherwise Glide loads the cover
        // asynchronously, and both its success and failure paths stop the progress and send.
        if (TextUtils.isEmpty(shareBean.getShare_cover())) {
            DialogHelper.stopProgressMD();
            sendMiniProgram(null);
        } else {
            Glide.with(this)
                    .load(shareBean.getShare_cover())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                            DialogHelper.stopProgressMD();
                            sendMiniProgram(bmp);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            DialogHelper.stopProgressMD();
                            sendMiniProgram(null);
                        }
                    });
        }

    }

    @Override
    public void buildQc() {
        shareDialog.dismissDialog();
        // Without a QR code URL there is nothing to show, so an error toast is shown.
        if (TextUtils.isEmpty(shareBean.getQrcode_url())){
            ToastUtils.showNormalShortToast(ShareKeyActivity.this,"钥匙串生成错误，请重试!");
        }else {
            // Opens the QR page only if the common service grants the visitor QR code permission;
            // it passes the expiry, the area and the URL.
            if (SmartSdk.getInstance().getCommonService().checkPermission("ACS","AC/VISITOR/QRCODE","")) {
                Intent intent = new Intent(this, ShareQRcodeActivity.class);
                intent.putExtra("expiry_date", expiryTime);
                intent.putExtra("curArea", curArea);
                intent.putExtra("curAreaId", curAreaId);
                intent.putExtra("qrcodeUrl", shareBean.getQrcode_url());
                startActivity(intent);
            }else {
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
            }
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * shareBean stays null, so the next tap sends the request again.
     */
    @Override
    public void showError(ApiException errorInfo) {
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(ShareKeyActivity.this, "钥匙串生成错误，请重试!");
    }

    @Override
    public void showGetShareKeyChains(KeyChainsShareBean keyChainsShareBean) {
        DialogHelper.stopProgressMD();
        // A null bean shows the same error toast and leaves shareBean null.
        if (keyChainsShareBean!=null) {
            shareBean = keyChainsShareBean;
            shareDialog.createDialog();  //创建分享弹框
            shareDialog.showDialog();
        }else
            ToastUtils.showNormalShortToast(ShareKeyActivity.this,"钥匙串生成错误，请重试!");
    }

    /**
     * 注册微信
     */
    public final void registerWxApi() {
        // Creates the API with signature checking enabled, then registers the app id with WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 带图标的分享
     */
    public final void sendMiniProgram(Bitmap iconBmp) {
        //1.创建一个wxminiprogramobject
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //2.设置相关属性
        //小程序类型：正式版
        miniProgramObj.miniprogramType=WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        //链接地址，低版本兼容
        miniProgramObj.webpageUrl=shareBean.getQrcode_url();
        //后台申请到的小程序原始id
        miniProgramObj.userName = shareBean.getMini_program_name();
        //小程序的页面path
        miniProgramObj.path = shareBean.getMini_program_page_path();
        //3.创建一个wxmediamessage
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        //4.设置标题
        mediaMessage.title = shareBean.getShare_title();
        //5.设置描述
        mediaMessage.description = shareBean.getShare_content_description();
        //6.设置缩略图
        boolean iconDecoded = iconBmp == null;
        // The local drawable is decoded here, so this method owns that bitmap, unlike the one
        // Glide hands over.
        if (iconBmp==null) {
            LogUtils.e("网络图片获取失败");
            iconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.login_photo_user);
        }
        // WeChat thumbnail is scaled to 150x150 with filtering.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(iconBmp, 150, 150, true);
        // 尺寸已是150x150时返回的是同一个位图，不能回收
        if (thumbBmp != iconBmp && iconDecoded) {
            // Only a bitmap decoded here is recycled; a Glide-supplied bitmap is never recycled in
            // this method.
            iconBmp.recycle();
        }
        // The flag is false only when a Glide bitmap was already 150x150, so thumbBmp is Glide's
        // own bitmap.
        mediaMessage.thumbData = WxImageUtil.bmpToByteArray(thumbBmp, thumbBmp != iconBmp || iconDecoded);
        //7.创建一个req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tag plus current milliseconds, e.g. "miniprogram" followed by the millisecond count.
        req.transaction = createTransactionId("miniprogram");
        req.message = mediaMessage;
        //7.1 设置发送场景(会话或朋友圈)
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //8.调用api接口
        wxApi.sendReq(req);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // The adapter gets the static selection list itself, so it shows the same regions the
        // request keys are built from.
        adapter = new ShareKeyAdapter(this, AccessControlActivity.mSelectedDataList);
        keyListView.setAdapter(adapter);
    }

    public final String formatDate(Date date) {
        // Same pattern expiryTime uses; a new formatter per call, in the default time zone.
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatTime.format(date);
    }

    public final String createTransactionId(String type) {
        // A null type yields only the milliseconds as text.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
