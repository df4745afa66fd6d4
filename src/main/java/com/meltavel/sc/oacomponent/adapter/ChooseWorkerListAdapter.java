/*
 * Binds each worker to a row with a circular avatar, real name, phone number and a joined
 * department list. The caller picks the layout through the constructor, but convert expects it to
 * contain the iv_first_photo, tv_first_name, tv_first_type_name and tv_first_number views.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.oacomponent.R;

/**
 * 选择工人列表
 */

public class ChooseWorkerListAdapter extends BaseQuickAdapter<WorkerListRsp.ListDataBean, BaseViewHolder> {
    public ChooseWorkerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkerListRsp.ListDataBean item) {
        ImageView photo=helper.getView(R.id.iv_first_photo);

        TextView name=helper.getView(R.id.tv_first_name);
        TextView typeName=helper.getView(R.id.tv_first_type_name);
        TextView number=helper.getView(R.id.tv_first_number);

        name.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(item.getRealName()));
        number.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(item.getPhone()));

        // Glide crops the head image to a circle and shows login_photo_user when loading fails.
        Glide.with(mContext)
                .load(item.getHeadUrl())
                .transform(new GlideCircleTransform(mContext))
                .error(R.drawable.login_photo_user)
                .into(photo);

        // An empty department list clears the text, so a reused row does not keep an earlier
        // worker's departments.
        if (ArrayUtil.isEmpty(item.getDepartmentList())){
            typeName.setText("");
        }else {
            StringBuilder stringBuilder=new StringBuilder();
            // Names are joined with 、 between them but not after the last one, e.g. A, B and C
            // become A、B、C.
            for (int i = 0; i <item.getDepartmentList().size() ; i++) {
                stringBuilder.append(item.getDepartmentList().get(i));
                if (i <item.getDepartmentList().size()-1)
                    stringBuilder.append("、");
            }

            typeName.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(stringBuilder.toString()));
        }
    }

    public void setOnItemClickCallBack(ItemCallBack itemCallBack){

    }

    public interface ItemCallBack{
        void itemCallBack(TestBean item);
    }
}
