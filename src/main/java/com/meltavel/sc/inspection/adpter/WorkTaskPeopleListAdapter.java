/*
 * Binds one worker entry to a row of a people list: the name and phone go through
 * TextUtils.filtNullString, the check icon follows the item's checked flag, the avatar is loaded
 * as a circle with a fallback image, and the department names are joined into one line of text.
 */
package com.meltavel.sc.inspection.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.inspection.R;

public class WorkTaskPeopleListAdapter extends BaseQuickAdapter<WorkerListRsp.ListDataBean, BaseViewHolder> {
    /**
     * The row layout is fixed here, so callers only need to supply the data list.
     */
    public WorkTaskPeopleListAdapter() {
        super(R.layout.inspection_item_work_task_people);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkerListRsp.ListDataBean item) {
        ImageView ivChecked =  helper.getView(R.id.iv_check);
        ImageView ivPhoto =  helper.getView(R.id.iv_photo);
        TextView tvCompanyName =  helper.getView(R.id.tv_company_name);
        TextView tvWorkerName =  helper.getView(R.id.tv_worker_name);
        TextView tvWorkerPhone =  helper.getView(R.id.tv_worker_phone);

        TextUtils.filtNullString(tvWorkerName, item.getRealName());
        TextUtils.filtNullString(tvWorkerPhone, item.getPhone());

        // Both branches reload the icon on every bind because row views are recycled, so a reused
        // row cannot keep the previous worker's check state.
        if (item.isChecked()) {
            Glide.with(mContext).load(R.drawable.all_checked_icon).into(ivChecked);
        } else {
            Glide.with(mContext).load(R.drawable.normal_checked_icon).into(ivChecked);
        }

        // If the head URL fails to load, ic_default_avatar is shown instead.
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).error(R.drawable.ic_default_avatar).into(ivPhoto);

        // Department names are joined with "、" and no trailing separator, e.g. [A, B, C] gives
        // "A、B、C"; when the list is empty, the text is cleared so a recycled row does not keep old
        // departments.
        if (!ArrayUtil.isEmpty(item.getDepartmentList())) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.getDepartmentList().size(); i++) {
                sb.append(item.getDepartmentList().get(i));
                if (i < item.getDepartmentList().size() - 1) {
                    sb.append("、");
                }
            }
            tvCompanyName.setText(TextUtils.filtNullString(sb.toString()));
        }else{
            tvCompanyName.setText("");
        }

    }
}
