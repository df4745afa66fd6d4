/*
 * Shows the access records for one shared visitor key, with a header that holds the community
 * name, visitor details, expiry date and the doors the key covers. initView sets up the toolbar, a
 * load-more-only refresh layout and the list, then requests the key info. showGetKeyInfoNewContent
 * stores the community name and door list and asks for page 0 of the records. Each records
 * response appends to the records list, advances pageIndex when the page had items, and creates or
 * refreshes the adapter. Load-more requests the current pageIndex again. The adapter holds the
 * activity's own records and door lists by reference and reads the activity's visitor fields, so
 * the activity fills them and the adapter only reads them.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.VisitorModeIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.VisitorPresenterIml;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

public class VisitorOpenListActivity extends MvpBaseActivity<VisitorPresenterIml, VisitorModeIml> implements AccessControlContract.VisitorView {

    private FraToolBar toolBar;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private VisitorOpenListAdapter adapter;
    /**
     * Appended to and never cleared; the adapter holds this same instance, so appended items
     * appear after a notify.
     */
    private List<OpenRecordListNewBean.ItemsBean> records;
    private List<String> entrancePositions;

    /**
     * Next page to request, zero-based. It advances only when a page returned items: after pages 0
     * and 1 each return 20 records it is 2, and an empty page leaves it unchanged so the next
     * load-more asks for the same page.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    /**
     * Used both to fetch the key info and as the value of the "share_key_id_eq" filter for
     * records.
     */
    private String keyInfoId;
    private String visitorName;
    private String visitorPhone;
    private String expiryDate;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_visitor_open_list;
    }

    private void initData() {
        keyInfoId = getIntent().getStringExtra("id");
        visitorName = getIntent().getStringExtra("visitorName");
        visitorPhone = getIntent().getStringExtra("visitorPhone");
        expiryDate = getIntent().getStringExtra("expiryDate");
        // Both lists are created here, before any callback can add to them or the adapter can
        // capture them.
        records = new ArrayList<>();
        entrancePositions = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();

        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("出入记录");


        refreshLayout = findViewById(R.id.refreshLayout);
        // Reassigns mStateView to one injected into refreshLayout; the later showLoading and
        // showContent calls in this activity go through it.
        mStateView = StateView.inject(refreshLayout);
        // Pull-down refresh is off; the only way to get more rows is the load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchOpenRecords();
            }
        });


        recyclerView = findViewById(R.id.rv_visitor_open_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_2px));
        recyclerView.addItemDecoration(itemDecoration);


        initViewData();
    }

    private void initViewData() {

        //先调取获取小区，先显示标题
        mStateView.showLoading();
        // Records are not requested here; showGetKeyInfoNewContent requests them only after the
        // key info succeeds, so the header data is ready first.
        mPresenter.getKeyInfoNew(keyInfoId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This and the other empty callbacks implement VisitorView methods that this screen never
     * uses.
     */
    @Override
    public void showAreaContent(TollCollectorsBean collectorsBean) {

    }

    @Override
    public void showGetVisitorListContent(VisitorListBean listBean) {

    }

    @Override
    public void showDeleteKeyInfoContent(Object object, int position) {

    }

    @Override
    public void showGetKeyInfoContent(KeyInfoBean object) {

    }


    @Override
    public void showGetKeyInfoNewContent(KeyInfoNewBean object) {
        // A null bean or a missing or empty door list ends the flow here: records are never
        // fetched and the adapter is never created, so not even the header appears.
        if (object != null && object.getEntrance_guard_positions() != null && object.getEntrance_guard_positions().size() > 0){
            // Set before records are requested, so the header has the name when the adapter is
            // first built.
            communityName = object.getCommunity_name();
            List<String> list = object.getEntrance_guard_positions();
            entrancePositions.addAll(list);

            // The first records request; pageIndex is still 0 at this point.
            mPresenter.getOpenRecordListNew("share_key_id_eq", keyInfoId, String.valueOf(pageIndex), String.valueOf(pageSize));
        }else {
            mStateView.showContent();
            ToastUtils.showNormalShortToast("获取数据失败，请稍后再试");
        }
    }

    @Override
    public void showGetOpenRecordListContent(OpenRecordListBean object) {

    }

    @Override
    public void showDeleteKeyInfoNewContent(CommonBooleanBean object, int position) {

    }

    @Override
    public void showGetVisitorListNewContent(VisitorlistNewBean object) {

    }

    @Override
    public void showGetOpenRecordListNewContent(OpenRecordListNewBean recordListBean) {

        mStateView.showContent();
        // Stops the footer spinner whether or not the page had items.
        refreshLayout.finishLoadmore();
        if (recordListBean != null){

            // Only a non-empty page moves the cursor, so an empty page is requested again on the
            // next load-more.
            if (recordListBean.getItems().size() > 0) {
                pageIndex++;
            }

            List<OpenRecordListNewBean.ItemsBean> list = recordListBean.getItems();

            records.addAll(list);

            refreshAdapter();
        }
    }

    @Override
    public void showError(ApiException e) {
        // pageIndex is left unchanged, so the next load-more retries the same page.
        mStateView.showContent();
        refreshLayout.finishLoadmore();
        ToastUtils.showNormalShortToast("获取数据失败，请稍后再试");
    }

    private void fetchOpenRecords() {
        mPresenter.getOpenRecordListNew("share_key_id_eq", keyInfoId, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    /**
     * Builds the adapter on the first records response, even an empty one, which makes the header
     * appear; later responses only notify.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new VisitorOpenListAdapter(this, records, entrancePositions);
            recyclerView.setAdapter(adapter);
        } else {
            // Skips the notify only when the list is both scrolling and computing layout; the
            // appended rows then appear at the next successful notify.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && recyclerView.isComputingLayout()) {
                // cannot notify data set change at this time, just ignore this.
                // otherwise will report exception: IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling")
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Written by showGetKeyInfoNewContent and read when the header is bound.
     */
    private String communityName;

    /**
     * Position 0 is the header; positions 1 to n map to records 0 to n-1.
     */
    public class VisitorOpenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private List<OpenRecordListNewBean.ItemsBean> items;
        private List<String> entranceDoors;

        /**
         * Kept on the adapter, not on the holder, so the expanded state survives rebinds of the
         * header.
         */
        private boolean expanded = false;

        public VisitorOpenListAdapter(Context context, List<OpenRecordListNewBean.ItemsBean> itemsBeans, List<String> doors) {
            inflater = LayoutInflater.from(context);
            items = itemsBeans;
            entranceDoors = doors;
        }

        private String getEntranceDoorName(int position) {
            return entranceDoors.get(position);
        }

        private int getContentItemCount() {
            return items.size();
        }

        @Override
        public int getItemCount() {
            // Adds one for the header, so an empty records list still yields one row.
            return getContentItemCount() + 1;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                headerHolder.getCommunityNameView().setText(communityName+"门禁：");

                // 头布局
                headerHolder.getVisitorNameView().setText(visitorName);
                headerHolder.getVisitorPhoneView().setText(visitorPhone);
                headerHolder.getExpiryDateView().setText("有效期："+expiryDate);

                //设置门禁点
                headerHolder.getDoorContainer().removeAllViews();
                if (entrancePositions == null || entrancePositions.size() <= 0) {
                    headerHolder.getOpenOrCloseView().setVisibility(View.GONE);
                    headerHolder.getDoorContainer().setVisibility(View.GONE);
                } else {

                    headerHolder.getOpenOrCloseView().setVisibility(View.VISIBLE);
                    headerHolder.getDoorContainer().setVisibility(View.VISIBLE);

                    for (int i = 0; i < entrancePositions.size(); i++) {
                        // Shows indexes 0 to 2 always and the rest only when expanded; with 5
                        // doors that is 3 rows collapsed and 5 rows expanded.
                        if (i <= 2 || (i > 2 && expanded)) {
                            View view = inflater.inflate(R.layout.accesscontrol_header_item_door, headerHolder.getDoorContainer(), false);
                            ((TextView) view.findViewById(R.id.tv_door_name)).setText(getEntranceDoorName(i));
                            headerHolder.getDoorContainer().addView(view);
                        }
                    }
                    if (expanded) {
                        headerHolder.getOpenOrCloseView().setText("收起");
                        headerHolder.getOpenOrCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expanded = false;
                                // Rebinds the header in place with the captured holder and
                                // position 0, without notifying the RecyclerView.
                                onBindViewHolder(holder, position);
                            }
                        });
                    } else {
                        headerHolder.getOpenOrCloseView().setText("展开");
                        headerHolder.getOpenOrCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expanded = true;
                                onBindViewHolder(holder, position);
                            }
                        });
                    }
                    // With 3 or fewer doors every door is already shown, so the toggle is hidden
                    // even though it was set visible above.
                    if (entrancePositions.size() <= 3){
                        headerHolder.getOpenOrCloseView().setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof RecordViewHolder) {
                //item用户打开的门禁点记录
                RecordViewHolder recordHolder = (RecordViewHolder) holder;
                // getItem shifts the position past the header, so adapter position 1 binds records
                // index 0.
                recordHolder.getAccessTimeView().setText(getItem(position).getThrough_time());
                recordHolder.getAccessNameView().setText(getItem(position).getThrough_entrance_guard());
                recordHolder.getAccessTypeView().setText(getItem(position).getOpen_door_category());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns 0 or 1, so one of these two branches always runs.
            if (viewType == 0) {
                return new HeaderViewHolder(inflater.inflate(R.layout.accesscontrol_header_visitor_open, parent, false));
            } else if (viewType == 1) {
                return new RecordViewHolder(inflater.inflate(R.layout.accesscontrol_item_visitor_open, parent, false));
            }
            return null;
        }


        public OpenRecordListNewBean.ItemsBean getItem(int position) {
            return items.get(position - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header.
            if (position < 1) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Holds the header views for the community, visitor name, phone, expiry date and door
         * list, plus the expand or collapse toggle.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            private TextView openOrCloseView;
            private TextView communityNameView;
            private LinearLayout doorContainer;

            private TextView visitorNameView;

            private TextView visitorPhoneView;

            private TextView expiryDateView;
            public HeaderViewHolder(View itemView) {
                super(itemView);

                openOrCloseView = itemView.findViewById(R.id.tv_open_or_close);
                communityNameView = itemView.findViewById(R.id.tv_community_name);
                doorContainer = itemView.findViewById(R.id.ll_tab_container);

                visitorNameView = itemView.findViewById(R.id.tv_visitor_name);
                visitorPhoneView = itemView.findViewById(R.id.tv_visitor_phone);
                expiryDateView = itemView.findViewById(R.id.tv_expiry_date);
            }

            public TextView getOpenOrCloseView() {
                return openOrCloseView;
            }

            public TextView getCommunityNameView() {
                return communityNameView;
            }

            public TextView getVisitorNameView() {
                return visitorNameView;
            }

            public TextView getVisitorPhoneView() {
                return visitorPhoneView;
            }

            public TextView getExpiryDateView() {
                return expiryDateView;
            }

            public LinearLayout getDoorContainer() {
                return doorContainer;
            }
        }

        /**
         * Holds the time, door name and open method views for one access record.
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {
            private TextView accessTimeView;
            private TextView accessNameView;
            private TextView accessTypeView;

            public RecordViewHolder(View itemView) {
                super(itemView);

                accessTimeView = itemView.findViewById(R.id.tv_access_time);
                accessNameView = itemView.findViewById(R.id.tv_access_name);
                accessTypeView = itemView.findViewById(R.id.tv_access_type);
            }

            public TextView getAccessTimeView() {
                return accessTimeView;
            }

            public TextView getAccessNameView() {
                return accessNameView;
            }

            public TextView getAccessTypeView() {
                return accessTypeView;
            }
        }
    }
}
