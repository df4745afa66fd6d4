/*
 * Supplies shared setup for order-creation screens. Subclasses call initViewData to build the
 * submit wait timer, the photo-source dialog and the time dialog. Choosing item 0 in the photo
 * dialog opens the camera screen, and item 1 opens the album picker. FormatMiss turns a seconds
 * count into an hour/minute/second label, and TimeMillis measures how far a timestamp string lies
 * from now.
 */
package com.meltavel.sc.ui.ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.manager.Constant;
import com.meltavel.sc.manager.GotoActivityManager;
import com.meltavel.sc.ui.ticket.video.JCameRaViewActivity;
import com.meltavel.sc.widget.dialog.PhotoDialog;
import com.meltavel.sc.widget.dialog.TimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public abstract class BaseCreateOrderActivity extends NetworkActivity implements PhotoDialog.PhotoDialogOnClickListener, DialogInterface.OnDismissListener {


    public PhotoDialog mPhotoDialog;
    public String[] photoItems;

    public CountDownTimer mCountDownTimer;
    /**
     * Milliseconds used only when initTimer builds the timer. Changing it afterwards has no effect
     * until initTimer runs again.
     */
    public int countDownDuration = 1500;
    /*
     *  选择时间
     * */
    public TimeDialog timeDialog;

    public BaseCreateOrderActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Each part is zero-padded below 10. For example, 3725 gives "01", "02", "05" and so
     * "01时02分05秒", while 125 has a zero hour and gives "02分05秒".
     */
    public String FormatMiss(long seconds) {
        String hour = (seconds / 3600) > 9 ? (seconds / 3600) + "" : "0" + (seconds / 3600);
        String minute = (seconds % 3600) / 60 > 9 ? (seconds % 3600) / 60 + "" : "0" + (seconds % 3600) / 60;
        String second = (seconds % 3600) % 60 > 9 ? (seconds % 3600) % 60 + "" : "0" + (seconds % 3600) % 60;
        if (Integer.parseInt(hour) > 0) {//有时分秒
            return hour + "时" + minute + "分" + second + "秒";
        } else {//没有时
            return minute + "分" + second + "秒";
        }

    }

    @Override
    public void OnPhotoClickListener(View view, int position, long id) {
        //    相机拍照
        if (position == 0) {
            Intent intent = new Intent(this, JCameRaViewActivity.class);
            // Stores Constant.CREATE_ORDER under Constant.JCAME_RAVIEW in ACache before the camera
            // screen starts.
            ACache.get(this).put(Constant.JCAME_RAVIEW, Constant.CREATE_ORDER);
            startActivity(intent);
        }
        //    相册选择
        else if (position == 1) {
            GotoActivityManager.gotoPhotoSelectActivity(this);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns the absolute gap to now in
     * seconds. A time 90 s ahead or 90 s behind both give 90, and an unparsable string gives 0.
     */
    public int TimeMillis(String dateTime) {
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 把时间字符串解析为日期
        Date date = null;
        try {
            date = dff.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long lo = date.getTime(); // 得到时间戳
        Date date1 = new Date();
        String format = dff.format(date1);
        YcLogUtil.d("当前时间：" + new Date().getTime() / 1000 + "   获取的时间:" + date.getTime() / 1000 + "时间差：" + ((new Date().getTime() - date.getTime()) / 1000));
        return Math.abs((int) ((new Date().getTime() - date.getTime()) / 1000));
    }
    @Override
    public void sendRequest(int requestTag) {

    }

    @Override
    public void onViewClick(View view) {

    }


    public  void initTimer() {
        // A one-shot wait: ticks do nothing, and on finish the loading dialog is dismissed, so
        // after start the loading dialog closes about 1.5 s later. mCountDownTimer stays null
        // until this runs.
        mCountDownTimer = new CountDownTimer(countDownDuration, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                disMissLoadDialog();
            }
        };
    }

    @Override
    public void initViewData() {
        YcLogUtil.e("zoumeizou");
        /*
         *  初始化 提交等待计时器
         * */
        initTimer();
        mPhotoDialog = new PhotoDialog(this);
        photoItems = getResources().getStringArray(R.array.photoList);
        // The dismiss listener is this activity, and onDismiss forwards to the photo dialog's own
        // dismissDialog.
        mPhotoDialog.initDialog(photoItems, this, true);
        mPhotoDialog.setOnDialogDismissListener(this);
        //    时间选择初始化
        timeDialog = new TimeDialog(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mPhotoDialog.dismissDialog();
    }
}
