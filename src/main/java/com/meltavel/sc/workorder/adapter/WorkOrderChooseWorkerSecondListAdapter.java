/*
 * Binds the second level of the department tree, where each item is either a person or a
 * sub-department with its own collapsible list of people. A person shows an avatar, name, joined
 * post titles and phone. A sub-department shows its name, a plus or minus sign and, when open, a
 * nested third-level list. Picking a third-level person is packed into a TestBean and sent to this
 * adapter's callback. Clicks on this level's own items, and toggling a sub-department's open flag,
 * are left to whoever owns the adapter.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.workorder.R;

import java.util.List;

public class WorkOrderChooseWorkerSecondListAdapter extends BaseQuickAdapter<ProjectDepartmentListRsp.DataBean.SecondItemsBean, BaseViewHolder> {

    /**
     * Null until set, and selections made while it is null are dropped.
     */
    public ItemCallBack itemClickCallBack;

    public WorkOrderChooseWorkerSecondListAdapter(int layoutResId, @Nullable List<ProjectDepartmentListRsp.DataBean.SecondItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectDepartmentListRsp.DataBean.SecondItemsBean item) {

        View ll_people = helper.getView(R.id.ll_people);
        ImageView iv_first_photo = helper.getView(R.id.iv_first_photo);
        TextView tv_first_name = helper.getView(R.id.tv_first_name);
        TextView tv_first_type_name = helper.getView(R.id.tv_first_type_name);
        TextView tv_first_number = helper.getView(R.id.tv_first_number);

        View cl_second_list = helper.getView(R.id.cl_second_list);
        helper.getView(R.id.cl_title);

        TextView tv_title_icon = helper.getView(R.id.tv_title_icon);

        TextView tv_title = helper.getView(R.id.tv_title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        // Both containers' visibility is set in each branch because a recycled holder may last
        // have shown the other kind of item.
        if (item.isPeople()) {
            ll_people.setVisibility(View.VISIBLE);
            cl_second_list.setVisibility(View.GONE);

            // The avatar is loaded from the head URL, cropped and made circular. The default user
            // picture stands in while loading and when loading fails.
            Glide.with(mContext)
                    .load(item.getHeadUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.login_photo_user)
                    .error(R.drawable.login_photo_user)
                    .transform(new GlideCircleTransform(mContext))
                    .into(iv_first_photo);
            TextUtils.filtNullString(tv_first_name, item.getName());

            // Post titles are joined with the "、" separator and none after the last. So
            // ["A","B","C"] shows "A、B、C", a single title shows alone, and an empty list gives an
            // empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.getPostPosition().size(); i++) {
                stringBuilder.append(item.getPostPosition().get(i));
                if (i != item.getPostPosition().size() - 1) {
                    stringBuilder.append("、");
                }
            }

            TextUtils.filtNullString(tv_first_type_name, stringBuilder.toString());
            TextUtils.filtNullString(tv_first_number, item.getPhone());
        } else {
            ll_people.setVisibility(View.GONE);
            cl_second_list.setVisibility(View.VISIBLE);

            TextUtils.filtNullString(tv_title, item.getDepartmentName());
            if (item.isOpen()) {
                TextUtils.filtNullString(tv_title_icon, "-");

                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and third-level adapter are attached on every bind of an
                // open sub-department, so its people are rebuilt from getUserAccountItems each
                // time.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                WorkOrderChooseWorkerThreadListAdapter adapter = new WorkOrderChooseWorkerThreadListAdapter(R.layout.workorder_item_activity_choose_worker_three);
                recyclerView.setAdapter(adapter);
                adapter.setNewData(item.getUserAccountItems());
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean itemsBean = (ProjectDepartmentListRsp.DataBean.SecondItemsBean.UserAccountItemsBean) adapter.getData().get(position);
                        // The tapped person is packed the same way the upper level does: open id
                        // in id, name in content, phone in date, record id in name2 and the post
                        // list in object.
                        TestBean testBean = new TestBean();
                        testBean.setId(itemsBean.getUserOpenId());
                        testBean.setContent(itemsBean.getName());
                        testBean.setDate(itemsBean.getPhone());
                        testBean.setName2(itemsBean.getId());
                        testBean.setObject(itemsBean.getPostPosition());

                        if (itemClickCallBack != null) {
                            itemClickCallBack.itemCallBack(testBean);
                        }
                    }
                });
            } else {
                TextUtils.filtNullString(tv_title_icon, "+");
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemCallBack {
        void itemCallBack(TestBean testBean);
    }

    /***
     * 回调
     * @param itemClickCallBack
     */
    public void setOnItemClickCallBack(ItemCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }
}
