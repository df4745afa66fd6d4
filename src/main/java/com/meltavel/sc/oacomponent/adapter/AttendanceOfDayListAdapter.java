/*
 * Binds one attendance record per row of a day's list, showing a clock-in (上班) entry and, only
 * when that entry is shown, a clock-out (下班) entry below it. For each side, convert picks one of
 * three layouts from the punch time and the fill-card status: an unpunched entry with a status
 * tag, a punched entry with its place and photo or with a status tag, or a hidden entry. Punch
 * times are formatted against dayTime, so setDayString needs to be called before rows bind. The
 * apply buttons pass taps to the item-child click listener, and the photos open VideoImageActivity
 * with a one-image list.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.activity.VideoImageActivity;

import java.util.ArrayList;

/**
 * 日考勤记录列表
 */

public class AttendanceOfDayListAdapter extends BaseQuickAdapter<AttendanceRecordListRsp.ListDataBean, BaseViewHolder> {
    /**
     * Used for resources when colouring status tags and type names; starting VideoImageActivity
     * goes through the adapter's mContext instead.
     */
    public Activity activity;
    public final Typeface iconTypeface;

    public AttendanceOfDayListAdapter(Activity activity) {
        super(R.layout.oa_item_attendance_of_day);
        this.activity=activity;
        // Created once per adapter from the bundled font asset and applied to both type-name views
        // on every bind, so the asset is not reopened for each row.
        iconTypeface = Typeface.createFromAsset(activity.getAssets(),"iconfont/DIN-Alternate-Bold.ttf");
    }

    /**
     * Day value returned by MyDateUtils.getDateOfLong; it stays 0 until setDayString is called,
     * and convert compares every punch time against it.
     */
    public long dayTime;
    /**
     * Expects a yyyy-MM-dd string; the parsed value replaces dayTime, but rows already bound keep
     * their old text until the list is rebound.
     */
    public void setDayString(String dayTime){
        this.dayTime=MyDateUtils.getDateOfLong("yyyy-MM-dd",dayTime);
    }

    /**
     * Holders are reused for different records, so every branch below sets the visibility of the
     * row containers explicitly instead of relying on layout defaults.
     */
    @Override
    public void convert(BaseViewHolder helper, final AttendanceRecordListRsp.ListDataBean bean) {
        View upPoint=helper.getView(R.id.up_point);
        View downPoint=helper.getView(R.id.down_point);

        View llUp=helper.getView(R.id.ll_up);
        View llDown=helper.getView(R.id.ll_down);
        View ivUpAddress=helper.getView(R.id.iv_up_address);
        View ivDownAddress=helper.getView(R.id.iv_down_address);
        View line=helper.getView(R.id.line);

        TextView tvUpTypeName=helper.getView(R.id.tv_up_type_name);
        TextView tvDownTypeName=helper.getView(R.id.tv_down_type_name);

        TextView tvUpAddressName=helper.getView(R.id.tv_up_address_name);
        TextView tvDownAddressName=helper.getView(R.id.tv_down_address_name);

        TextView tvUpApply=helper.getView(R.id.tv_up_apply);
        TextView tvDownApply=helper.getView(R.id.tv_down_apply);

        TextView tvUpApplyState=helper.getView(R.id.tv_up_apply_state);
        TextView tvDownApplyState=helper.getView(R.id.tv_down_apply_state);

        ImageView ivUpImg=helper.getView(R.id.up_img);
        ImageView ivDownImg=helper.getView(R.id.down_img);

        tvUpTypeName.setTypeface(iconTypeface);
        tvDownTypeName.setTypeface(iconTypeface);
        // Records whether the clock-in entry ends up visible; the clock-out entry is only
        // evaluated when it is true, so a record without clock-in data hides both entries.
        boolean isShowUp;

        // 上班卡没有打卡时间但有补卡状态，显示未打卡
        if (bean.getClockTimeUp()==0&&!TextUtils.isEmpty(bean.getFillCardStatusUp())){
            isShowUp=true;

            // With no punch there is no place or photo to show, so those hide and the apply button
            // and status tag appear instead.
            ivUpAddress.setVisibility(View.GONE);
            tvUpAddressName.setVisibility(View.GONE);
            ivUpImg.setVisibility(View.GONE);

            tvUpApply.setVisibility(View.VISIBLE);
            tvUpApplyState.setVisibility(View.VISIBLE);

            upPoint.setVisibility(View.VISIBLE);
            llUp.setVisibility(View.VISIBLE);

            tvUpTypeName.setText("上班 未打卡");
            // A status string that matches no FillCardStatusType falls back to OTHER, so the tag
            // shows the enum's label rather than the raw status text.
            tvUpApplyState.setText(EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class,bean.getFillCardStatusUp()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
            // Only REJECT gets the red background and ED text colour; every other status,
            // including OTHER, gets the blue style.
            if (BeanEnum.FillCardStatusType.REJECT.toString().equals(bean.getFillCardStatusUp())){
                tvUpApplyState.setBackgroundResource(R.drawable.common_shape_red_tran_bg_r2_bg);
                tvUpApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_ED));
            }else {
                tvUpApplyState.setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
                tvUpApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_34));
            }
        }else if (bean.getClockTimeUp()>0){
            // A positive punch time always shows the entry; whether the place and photo or the
            // status tag appear depends only on whether a fill-card status exists.
            isShowUp=true;
            upPoint.setVisibility(View.VISIBLE);
            llUp.setVisibility(View.VISIBLE);
            // 上班打卡正常显示打卡地址不显示异常按钮
            if (TextUtils.isEmpty(bean.getFillCardStatusUp())){
                ivUpAddress.setVisibility(View.VISIBLE);
                tvUpAddressName.setVisibility(View.VISIBLE);
                // The photo view shows only when an up-image URL exists, although Glide is still
                // asked to load into it below.
                ivUpImg.setVisibility(TextUtils.isEmpty(bean.getUpImg())?View.GONE:View.VISIBLE);

                tvUpApply.setVisibility(View.GONE);
                tvUpApplyState.setVisibility(View.GONE);
                tvUpAddressName.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(bean.getPlaceNameDown()));

                // 加载图片
                Glide.with(mContext).load(bean.getUpImg()).asBitmap().into(ivUpImg);
            }else {
                ivUpAddress.setVisibility(View.GONE);
                tvUpAddressName.setVisibility(View.GONE);
                ivUpImg.setVisibility(View.GONE);

                tvUpApply.setVisibility(View.VISIBLE);
                tvUpApplyState.setVisibility(View.VISIBLE);
                tvUpApplyState.setText(EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class,bean.getFillCardStatusUp()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
                if (BeanEnum.FillCardStatusType.REJECT.toString().equals(bean.getFillCardStatusUp())){
                    tvUpApplyState.setBackgroundResource(R.drawable.common_shape_red_tran_bg_r2_bg);
                    tvUpApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_ED));
                }else {
                    tvUpApplyState.setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
                    tvUpApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_34));
                }
            }
            tvUpAddressName.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(bean.getPlaceNameUp()));

            // 如果是当天显示时间否则显示日期
            if (MyDateUtils.isToday(dayTime,bean.getClockTimeUp())){
                // When MyDateUtils.isToday matches the punch to dayTime, only the clock time shows
                // in colour 33, e.g. a punch at 08:30 reads 上班 08:30; a punch on any other day
                // shows the full yyyy.MM.dd HH:mm form in colour C6.
                tvUpTypeName.setTextColor(activity.getResources().getColor(R.color.common_color_33));
                tvUpTypeName.setText("上班 "+MyDateUtils.formatDateLongToString(bean.getClockTimeUp(),"HH:mm"));
            }else {
                tvUpTypeName.setTextColor(activity.getResources().getColor(R.color.common_color_C6));
                tvUpTypeName.setText("上班 "+MyDateUtils.formatDateLongToString(bean.getClockTimeUp(),"yyyy.MM.dd HH:mm"));
            }
        }else {
            // Covers a zero punch time with no status as well as a negative time: the clock-in
            // entry and all of its child views are hidden.
            isShowUp=false;

            ivUpAddress.setVisibility(View.GONE);
            tvUpAddressName.setVisibility(View.GONE);
            ivUpImg.setVisibility(View.GONE);

            tvUpApply.setVisibility(View.GONE);
            tvUpApplyState.setVisibility(View.GONE);

            upPoint.setVisibility(View.GONE);
            llUp.setVisibility(View.GONE);
        }

        // The clock-out entry uses the same three cases as clock-in, and also shows or hides the
        // connecting line together with its row.
        if (isShowUp){
            // 下班卡没有打卡时间但有补卡状态，显示未打卡
            if (bean.getClockTimeDown()==0&&!TextUtils.isEmpty(bean.getFillCardStatusDown())){
                ivDownAddress.setVisibility(View.GONE);
                tvDownAddressName.setVisibility(View.GONE);
                ivDownImg.setVisibility(View.GONE);

                tvDownApply.setVisibility(View.VISIBLE);
                tvDownApplyState.setVisibility(View.VISIBLE);

                downPoint.setVisibility(View.VISIBLE);
                llDown.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                tvDownTypeName.setText("下班 未打卡");
                tvDownApplyState.setText(EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class,bean.getFillCardStatusDown()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
                if (BeanEnum.FillCardStatusType.REJECT.toString().equals(bean.getFillCardStatusDown())){
                    tvDownApplyState.setBackgroundResource(R.drawable.common_shape_red_tran_bg_r2_bg);
                    tvDownApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_ED));
                }else {
                    tvDownApplyState.setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
                    tvDownApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_34));
                }
            }else if (bean.getClockTimeDown()>0){
                // The connecting line appears with the clock-out row in both visible cases and
                // hides with it otherwise.
                downPoint.setVisibility(View.VISIBLE);
                llDown.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(bean.getFillCardStatusDown())){
                    ivDownAddress.setVisibility(View.VISIBLE);
                    tvDownAddressName.setVisibility(View.VISIBLE);
                    ivDownImg.setVisibility(TextUtils.isEmpty(bean.getDownImg())?View.GONE:View.VISIBLE);

                    tvDownApply.setVisibility(View.GONE);
                    tvDownApplyState.setVisibility(View.GONE);

                    tvDownAddressName.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(bean.getPlaceNameDown()));
                    // 加载图片
                    Glide.with(mContext).load(bean.getDownImg()).asBitmap().into(ivDownImg);
                }else {
                    ivDownAddress.setVisibility(View.GONE);
                    tvDownAddressName.setVisibility(View.GONE);
                    ivDownImg.setVisibility(View.GONE);

                    tvDownApply.setVisibility(View.VISIBLE);
                    tvDownApplyState.setVisibility(View.VISIBLE);
                    tvDownApplyState.setText(EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class,bean.getFillCardStatusDown()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
                    if (BeanEnum.FillCardStatusType.REJECT.toString().equals(bean.getFillCardStatusDown())){
                        tvDownApplyState.setBackgroundResource(R.drawable.common_shape_red_tran_bg_r2_bg);
                        tvDownApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_ED));
                    }else {
                        tvDownApplyState.setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
                        tvDownApplyState.setTextColor(activity.getResources().getColor(R.color.common_color_34));
                    }
                }

                // 如果是当天显示时间否则显示日期
                if (MyDateUtils.isToday(dayTime,bean.getClockTimeDown())){
                    // Same today-versus-other-day formatting as clock-in, compared against the
                    // same dayTime.
                    tvDownTypeName.setTextColor(activity.getResources().getColor(R.color.common_color_33));
                    tvDownTypeName.setText("下班 "+MyDateUtils.formatDateLongToString(bean.getClockTimeDown(),"HH:mm"));
                }else {
                    tvDownTypeName.setTextColor(activity.getResources().getColor(R.color.common_color_C6));
                    tvDownTypeName.setText("下班 "+MyDateUtils.formatDateLongToString(bean.getClockTimeDown(),"yyyy.MM.dd HH:mm"));
                }
            }else {
                // A zero punch time without status, or a negative time, hides only the clock-out
                // row; the clock-in entry above stays as bound.
                downPoint.setVisibility(View.GONE);
                llDown.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

        }else {
            // With no clock-in entry the clock-out row and line are hidden whatever the clock-out
            // data says.
            downPoint.setVisibility(View.GONE);
            llDown.setVisibility(View.GONE);

            line.setVisibility(View.GONE);
        }

        // Captured so the anonymous listeners can hand the adapter itself to the item-child
        // callback.
        final BaseQuickAdapter adapter=this;
        tvUpApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after binding still receives
                // taps; the position also comes from mData.indexOf at click time and is -1 if the
                // record is no longer in the list.
                if (getOnItemChildClickListener()==null)
                    return;
                getOnItemChildClickListener().onItemChildClick(adapter,v,mData.indexOf(bean));
            }
        });
        // Sends the same callback as the clock-in button; only the passed view tells the two
        // apart.
        tvDownApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener()==null)
                    return;
                getOnItemChildClickListener().onItemChildClick(adapter,v,mData.indexOf(bean));
            }
        });

        // Opens VideoImageActivity with a single-entry list typed IMAGE holding the clock-in photo
        // URL, passed under the extras keys VideoImageActivity and position 0, so the viewer
        // starts on that one image.
        ivUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ResourcesEntity> list=new ArrayList<>();
                ResourcesEntity entity=new ResourcesEntity();
                entity.url=bean.getUpImg();
                entity.type="IMAGE";
                list.add(entity);

                Intent i=new Intent(mContext, VideoImageActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("VideoImageActivity",list);
                b.putSerializable("position",0);
                i.putExtras(b);
                mContext.startActivity(i);
            }
        });
        // Same as the clock-in photo, but with the clock-out image URL.
        ivDownImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ResourcesEntity> list=new ArrayList<>();
                ResourcesEntity entity=new ResourcesEntity();
                entity.url=bean.getDownImg();
                entity.type="IMAGE";
                list.add(entity);

                Intent i=new Intent(mContext, VideoImageActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("VideoImageActivity",list);
                b.putSerializable("position",0);
                i.putExtras(b);
                mContext.startActivity(i);
            }
        });
    }
}
