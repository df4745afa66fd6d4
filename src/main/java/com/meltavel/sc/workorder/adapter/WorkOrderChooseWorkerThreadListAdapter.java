/*
 * Binds third-level people rows of the department tree, showing a circular avatar, the name, the
 * post titles joined into one line and the phone number. It handles no clicks itself. The
 * second-level adapter that creates it attaches the click listener and turns the tapped row into a
 * TestBean.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.workorder.R;

public class WorkOrderChooseWorkerThreadListAdapter extends BaseQuickAdapter<ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean, BaseViewHolder> {


    public WorkOrderChooseWorkerThreadListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean item) {

        helper.getView(R.id.ll_people);
        ImageView iv_first_photo = helper.getView(R.id.iv_first_photo);
        TextView tv_first_name = helper.getView(R.id.tv_first_name);
        TextView tv_first_type_name = helper.getView(R.id.tv_first_type_name);
        TextView tv_first_number = helper.getView(R.id.tv_first_number);

        // Placeholder and error images are the same default user picture, so a missing or failed
        // head URL still shows an avatar.
        Glide.with(mContext)
                .load(item.getHeadUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.login_photo_user)
                .error(R.drawable.login_photo_user)
                .transform(new GlideCircleTransform(mContext))
                .into(iv_first_photo);

        TextUtils.filtNullString(tv_first_name, item.getName());
        StringBuilder stringBuilder1 = new StringBuilder();
        // Titles are separated by "、" with none trailing, so ["A","B"] becomes "A、B" and an empty
        // list gives an empty string.
        for (int i = 0; i < item.getPostPosition().size(); i++) {
            stringBuilder1.append(item.getPostPosition().get(i));
            if (i != item.getPostPosition().size() - 1) {
                stringBuilder1.append("、");
            }
        }
        TextUtils.filtNullString(tv_first_type_name, stringBuilder1.toString());
        TextUtils.filtNullString(tv_first_number, item.getPhone());
    }
}
