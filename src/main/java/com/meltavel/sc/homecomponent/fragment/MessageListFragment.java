package com.meltavel.sc.homecomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageListBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message list with an "all"/"unread" toggle. messages is the one list the adapter reads, so
 * refresh and load-more both change it in place instead of replacing it.
 */
public class MessageListFragment extends MvpBaseFragment implements View.OnClickListener {
    public int tabIndex;
    public TextView allBtn;
    public TextView unreadBtn;
    public String contentType;
    public List<MessageBean> messages = new ArrayList<>();
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseRecyclerAdapter<MessageBean> adapter;
    /**
     * Static, so it holds the category from the most recent newInstance call and is shared by
     * every instance of this fragment.
     */
    public static String messageCategory;
    public String pageSize = "10";
    /**
     * "-1" asks for all messages and "0" for unread only. The item click handler also reads this
     * value to decide whether a tapped row stays in the list.
     */
    public String readFilter = "-1";
    /**
     * Next page to request. It is reset to 0 on refresh and advanced only after a successful
     * response.
     */
    public int pageIndex = 0;

    /**
     * contentType goes into the arguments so it survives fragment recreation. msgCategory goes to
     * the static field instead.
     */
    public static MessageListFragment newInstance(String type,String msgCategory) {
        messageCategory=msgCategory;
        MessageListFragment fragment = new MessageListFragment ();
        Bundle bundle = new Bundle();
        bundle.putString("contentType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_message_list;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Must run first because it resets tabIndex to 0, and updateTabs below reads it.
        initArguments();
        allBtn = (TextView) view.findViewById(R.id.tv_all_btn);
        unreadBtn = (TextView) view.findViewById(R.id.tv_unread_btn);
        refreshLayout = (SmartRefreshLayout) view.findViewById(com.meltavel.sc.componentservice.R.id.refreshLayout);
        //设置经典样式的 Header 和 Footer
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        //初始化布局管理器
        recyclerView= (RecyclerView) view.findViewById(R.id.rv_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Listeners are bound before updateTabs, which starts the first load.
        bindListeners();
        updateTabs(tabIndex);
    }



    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_all_btn){
            // Tapping the tab that is already selected does nothing, so it never triggers a
            // duplicate reload.
            if(tabIndex!=0){
                readFilter="-1";
                tabIndex=0;
                updateTabs(0);
            }
        }else if(v.getId()==R.id.tv_unread_btn){
            if(tabIndex!=1){
                readFilter="0";
                tabIndex=1;
                updateTabs(1);
            }
        }
    }

    public final void refreshData(){
        // The list is cleared before the request. On error, setupAdapter then shows an empty list.
        messages.clear();
        pageIndex=0;
        // Re-enabled here because loadMore turns load-more off after a short page.
        refreshLayout.setEnableLoadmore(true);
        SmartSdk.getInstance().getUMSService().getMessageList("fmpAlert",SmartSdkSpHelper.getUserInfo().getUnique_id(),readFilter,String.valueOf(pageIndex), new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                // On error, the refresh animation is still finished and the list rebound, so the
                // indicator does not keep spinning.
                refreshLayout.finishRefresh(true);
                setupAdapter();
            }

            @Override
            public void onSuccess(String data) {
                MessageListBean bean = JSON.parseObject(data, MessageListBean.class);
                messages.addAll(bean.getItems());
                refreshLayout.finishRefresh(true);
                setupAdapter();
                // After the first page arrives this becomes 1, so the next loadMore asks for page
                // 1.
                pageIndex++;
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * The parameter shadows the field. The method restyles both tabs, then always reloads from
     * page 0, so it also serves as the initial load.
     */
    public final void updateTabs(int tabIndex){
        if(tabIndex==0){
            allBtn.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_r4_blue_bg));
            allBtn.setTextColor(getResources().getColor(R.color.common_color_white));
            unreadBtn.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_r4_solid_gray_bg));
            unreadBtn.setTextColor(getResources().getColor(R.color.common_color_434343));
        }else if(tabIndex==1){
            allBtn.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_r4_solid_gray_bg));
            allBtn.setTextColor(getResources().getColor(R.color.common_color_434343));
            unreadBtn.setBackground(getResources().getDrawable(R.drawable.common_shape_corner_r4_blue_bg));
            unreadBtn.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        refreshData();
    }

    /**
     * The adapter is created once over the shared messages list. Later calls only notify it of
     * changes.
     */
    public final void setupAdapter() {
        if (adapter == null) {
            (adapter = new BaseRecyclerAdapter<MessageBean>(getContext(), messages) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.home_common_item_message;
                }

                // These three arrays are indexed together by the numeric level, and index 0 is the
                // blank entry. For example, level "3" gives the yellow colour, the ff9900 drawable
                // and the label "重要". The level must parse to a number from 0 to 4.
                int[] colorIds={android.R.color.transparent,R.color.common_color_94BDFC,R.color.common_color_397DE8,R.color.common_color_yellow_f90,R.color.common_color_red_f7};
                int[] drawableIds={android.R.color.transparent,R.drawable.common_shape_corner_r4_solid_94bdfc_bg,R.drawable.common_shape_corner_r4_solid_397de8_bg,R.drawable.common_shape_corner_r4_solid_ff9900_bg,R.drawable.common_shape_corner_r4_solid_f73035_bg};
                String[] labels={"","提示","一般","重要","紧急"};
                @Override
                public void bindData(RecyclerViewHolder holder, int position, MessageBean item) {
                    holder.getTextView(R.id.tv_title).setText(item.getTitle());
                    if(TextUtils.isEmpty(item.getSubTitle())) {
                        holder.getTextView(R.id.tv_des1).setVisibility(View.GONE);
                    } else{
                        holder.getTextView(R.id.tv_des1).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_des1).setText(item.getSubTitle());
                    }
                    if(TextUtils.isEmpty(item.getCreateTime())) {
                        holder.getTextView(R.id.tv_date).setVisibility(View.GONE);
                    }else {
                        holder.getTextView(R.id.tv_date).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_date).setText(item.getCreateTime());
                    }
                    if(TextUtils.isEmpty(item.getTag())){
                        holder.getTextView(R.id.tv_tag2).setVisibility(View.GONE);
                    }else{
                        holder.getTextView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_tag2).setText(item.getTag());
                    }
                    // The dot is hidden only when isRead is exactly "Yes". Null or any other value
                    // shows it.
                    holder.getView(R.id.v_read_dot).setVisibility(TextUtils.equals("Yes",item.getIsRead())?View.INVISIBLE:View.VISIBLE);
                    // With no level, every tag view is reset to index 0 and tv_tag1 is hidden, so
                    // a recycled holder does not keep the previous item's styling.
                    if(TextUtils.isEmpty(item.getLevel())){
                        holder.getView(R.id.v_type_tag).setBackgroundColor(getResources().getColor(colorIds[0]));
                        holder.getTextView(R.id.tv_tag1).setBackgroundResource(drawableIds[0]);
                        holder.getTextView(R.id.tv_tag1).setTextColor(getResources().getColor(colorIds[0]));
                        holder.getTextView(R.id.tv_tag1).setText(labels[0]);
                        holder.getTextView(R.id.tv_tag1).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.v_type_tag).setBackgroundColor(getResources().getColor(colorIds[Integer.valueOf(item.getLevel())]));
                        holder.getTextView(R.id.tv_tag1).setBackgroundResource(drawableIds[Integer.valueOf(item.getLevel())]);
                        holder.getTextView(R.id.tv_tag1).setTextColor(getResources().getColor(colorIds[Integer.valueOf(item.getLevel())]));
                        holder.getTextView(R.id.tv_tag1).setText(labels[Integer.valueOf(item.getLevel())]);
                        holder.getTextView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                    }
                }
            }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ARouter.getInstance().build("/home/MessageDynamicViewActivity")
                            .withString("msgId",String.valueOf(messages.get(position).getMsgId()))
                            .withString("templateId", "ngqIpbwh8bUfcSsE")
                            .withString("msgCategory",messages.get(position).getCategory())
                            .navigation();
                    // In "all" mode the tapped row stays and is only marked read locally. In
                    // unread mode the row is removed, because it no longer matches the filter.
                    if(TextUtils.equals(readFilter,"-1")) {//全部
                        if(!TextUtils.equals("Yes",messages.get(position).getIsRead())){
                            messages.get(position).setIsRead("Yes");
                            adapter.notifyItemChanged(position);
                        }
                    }else{
                        messages.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            // While the list is scrolling, notify is skipped if RecyclerView is computing a
            // layout, because RecyclerView throws IllegalStateException when notified at that
            // moment.
            if (recyclerView.getScrollState() != 0) {
                if (!recyclerView.isComputingLayout())
                    adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void initArguments(){
        tabIndex=0;
        contentType = getArguments().getString("contentType");
    }


    public final void loadMore(){
        //加载更多
        SmartSdk.getInstance().getUMSService().getMessageList("fmpAlert",SmartSdkSpHelper.getUserInfo().getUnique_id(),readFilter,String.valueOf(pageIndex), new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                // An error leaves pageIndex unchanged, so the next pull asks for the same page
                // again.
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onSuccess(String data) {
                MessageListBean bean = JSON.parseObject(data, MessageListBean.class);
                messages.addAll(bean.getItems());
                refreshLayout.finishLoadmore(true);
                pageIndex++;
                // A page shorter than pageSize means there is no more data. With pageSize "10", a
                // reply of 7 items turns load-more off until the next refresh re-enables it.
                if(bean.getItems().size()<Integer.valueOf(pageSize)){
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }

            @Override
            public void onInvalid() {

            }
        });

    }

    public final void bindListeners() {
        allBtn.setOnClickListener(this);
        unreadBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();



            }
        });
    }
}
