/*
 * Binds the second level of the address book, where each row is either a person or a
 * sub-department. Person rows show a round head photo, the name, the post names joined into one
 * line and the phone number. Sub-department rows show the name and, when the row's open flag is
 * set, a nested AddressBookThreadListAdapter list of its people, whose taps become a TestBean
 * passed to the ItemCallBack. The open flag itself is flipped by AddressBookListAdapter's click
 * handler, which then rebinds the outer list.
 */
package com.meltavel.sc.oacomponent.adapter;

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
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.oacomponent.R;

import java.util.List;

public class AddressBookSecondListAdapter extends BaseQuickAdapter<AddressBookListRsp.DataBean.SecondItemsBean, BaseViewHolder> {

    /**
     * Receives only people tapped in the nested third-level list; taps on person rows at this
     * level are handled by the outer adapter's item click listener.
     */
    public ItemCallBack callBack;

    public AddressBookSecondListAdapter(int layoutResId, @Nullable List<AddressBookListRsp.DataBean.SecondItemsBean> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBookListRsp.DataBean.SecondItemsBean item) {
        View ll_people = helper.getView(R.id.ll_people);
        ImageView iv_first_photo = helper.getView(R.id.iv_first_photo);
        TextView tv_first_name = helper.getView(R.id.tv_first_name);
        TextView tv_first_type_name = helper.getView(R.id.tv_first_type_name);
        TextView tv_first_number = helper.getView(R.id.tv_first_number);

        View cl_second_list = helper.getView(R.id.cl_second_list);

        View cl_titl = helper.getView(R.id.cl_title);
        TextView tv_title_icon = helper.getView(R.id.tv_title_icon);
        TextView tv_title = helper.getView(R.id.tv_title);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);

        //是人
        if (item.isPeople()) {
            // Each row shows one of its two layouts and hides the other, since a recycled view may
            // still show the other kind of row.
            ll_people.setVisibility(View.VISIBLE);
            cl_second_list.setVisibility(View.GONE);
            // The head photo is loaded as a bitmap, center-cropped and then cut round by
            // GlideCircleTransform.
            Glide.with(mContext).load(
                    item.getHeadUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.login_photo_user)//图片加载出来前，显示的图片
                    .error(R.drawable.login_photo_user)  //网络异常或地址错误时，显示的图片
                    .transform(new GlideCircleTransform(mContext))
                    .into(iv_first_photo);

            TextUtils.filtNullString(tv_first_name, item.getRealName());

            // Joins post names with "、" and nothing after the last, so ["A", "B", "C"] gives
            // "A、B、C", a single name gives just that name and an empty list gives an empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < item.getPostNames().size(); i++) {
              builder.append(item.getPostNames().get(i));
              if(i != item.getPostNames().size() - 1){
                  builder.append("、");
              }
            }
            TextUtils.filtNullString(tv_first_type_name, builder.toString());
            TextUtils.filtNullString(tv_first_number, item.getPhone());
        } else {
            ll_people.setVisibility(View.GONE);
            cl_second_list.setVisibility(View.VISIBLE);
            TextUtils.filtNullString(tv_title, item.getDepartmentName());
            if (item.isOpen()) {
                TextUtils.filtNullString(tv_title_icon, "-");
                recyclerview.setVisibility(View.VISIBLE);
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter is built on every open bind, and its data is given after it is
                // attached to the list.
                BaseQuickAdapter<AddressBookListRsp.DataBean.SecondItemsBean.BooksBean, BaseViewHolder> mAdapter = new AddressBookThreadListAdapter(R.layout.oa_item_activity_address_book_three);
                recyclerview.setAdapter(mAdapter);
                mAdapter.setNewData(item.getBooks());
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Uses the same TestBean mapping as the outer adapter: id from the account
                        // id, content from the real name and date from the phone number.
                        AddressBookListRsp.DataBean.SecondItemsBean.BooksBean secondItemsBean = (AddressBookListRsp.DataBean.SecondItemsBean.BooksBean) adapter.getData().get(position);
                        TestBean testBean = new TestBean();
                        testBean.setId(secondItemsBean.getAccountId());
                        testBean.setContent(secondItemsBean.getRealName());
                        testBean.setDate(secondItemsBean.getPhone());

                        if (callBack != null) {
                            callBack.itemCallBack(testBean);
                        }
                    }
                });
            } else {
                TextUtils.filtNullString(tv_title_icon, "+");
                recyclerview.setVisibility(View.GONE);
            }

        }

    }

    public interface ItemCallBack {
        void itemCallBack(TestBean testBean);
    }
}
