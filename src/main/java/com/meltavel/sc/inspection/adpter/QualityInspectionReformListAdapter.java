/*
 * Fills a row for one person linked to a quality rectification. Each row shows a circular avatar
 * loaded through Glide, the name, the phone number in a loaded font, and the person's post
 * positions joined into one comma-separated string. The layout id comes from the caller, so that
 * layout must contain the four view ids convert looks up.
 */
package com.meltavel.sc.inspection.adpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.inspection.R;

/**
 * <p>文件描述：质检整改参与人员等列表 <p>
 */
public class QualityInspectionReformListAdapter extends BaseQuickAdapter<QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean, BaseViewHolder> {
    public final Typeface phoneTypeface; //手机号字体

    public Activity activity;

    /**
     * The typeface is loaded once from the activity's assets and reused for every row's phone
     * view.
     */
    public QualityInspectionReformListAdapter(Activity activity, int layoutsId) {
        super(layoutsId);
        this.activity = activity;
        phoneTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/CenturyGothic.TTF");
    }

    @Override
    public void convert(BaseViewHolder helper, QualityInspectionRecordOffLineRsp.Data.TaskInfo.PeopleBean item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvJobName = helper.getView(R.id.tv_job_name);

        tvPhone.setTypeface(phoneTypeface);

        //头像
         Glide.with(activity)
                .load(item.getAvatar())
                .bitmapTransform(new GlideCircleTransform(activity))
                .placeholder(R.drawable.common_photo_icon)
                .error(R.drawable.common_photo_icon)
                 .into(ivPhoto);

        //姓名
        TextUtils.filtNull(tvName, item.getName());

        //职务
        StringBuilder positon = new StringBuilder();
        // Joins the positions without a trailing separator: ["A", "B", "C"] becomes "A,B,C", and a
        // one-element list gives just that element. When ArrayUtil.isEmpty reports the list empty,
        // the builder stays "" and that is what reaches filtNull.
        if (!ArrayUtil.isEmpty(item.getPostPosition())) {
            for (int i = 0; i < item.getPostPosition().size(); i++) {
                if (i == item.getPostPosition().size() -1) {
                    positon.append(item.getPostPosition().get(i));
                }else {
                    positon.append(item.getPostPosition().get(i));
                    positon.append(",");
                }
            }
        }
        TextUtils.filtNull(tvJobName, positon.toString());

        //手机号
        TextUtils.filtNull(tvPhone, item.getPhone());
    }

}
