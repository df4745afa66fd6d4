/*
 * Shows the fee standards that apply to one room and lets the user tick standard items, set their
 * charging period, or add free-form extra charges, then passes the chosen set on to
 * ConfirmGoldSumActivity as a CreateOrderBean. initView reads the room and area name from the
 * Intent, wires up the views, and asks the presenter for the owner list and the standard list; the
 * results come back through showOwnerContent and showContent. The adapters call back into
 * OnItemClick, onStartTime, onEndTime, addPriceItemClick and removePriceItemClick. Each of these
 * changes mList or mSelectList, then recomputes the total through getCountPrice and redraws the
 * drawer summary through Adapter(). An event-bus pay result of type "type_close_and_refresh"
 * finishes the activity.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.HousesFloorBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OwnerBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.AddItemPriceAdapter;
import com.meltavel.sc.charge.adapter.ProjectStandardAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ProjectStandardModelIml;
import com.meltavel.sc.charge.mvp.presenter.ProjectStandardPresenterIml;
import com.meltavel.sc.charge.utils.PickViewUtil;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description： 确定费项页面
 */
public class ConfirmFeeActivity extends MvpBaseActivity<ProjectStandardPresenterIml, ProjectStandardModelIml> implements ChargeContract.ProjectStandardView, ProjectStandardAdapter.ListViewOnItemClick,
        AddItemPriceAdapter.AddPriceOnItemClick {

    private ListView mListView;
    private RecyclerView OrderRecyclerView, other_recyclerView;
    private AddItemPriceAdapter addItemPriceAdapter;
    /**
     * Standard items from the presenter, indexed by the ListView row position; null until
     * showContent runs.
     */
    private ArrayList<ProjectStandardBean.ItemsBean> mList;
    private ProjectStandardAdapter mListAdapter;
    private OrdersBean.ItemsBean mItemBean = null;
    private TextView tv_comfirm, tv_total, tv_countMonery, tvCount, tv_address_draw, tv_name_draw, tv_phone_draw, tv_address, btn_add_other_price;
    private RelativeLayout relativeLayout, re_view;
    private DrawerLayout drawer;
    private BaseRecyclerAdapter mDrawerLayoutAdapter;
    private OwnerBean ownerBean;
    private CreateOrderBean createOrderBean;
    /**
     * Items currently chosen, both standard rows and extra charges; it is the data list given to
     * the drawer summary adapter, and getCountPrice sums over it.
     */
    private ArrayList<ProjectStandardBean.ItemsBean> mSelectList = new ArrayList<>();
    private HousesFloorBean.ListDataBean mRoom;
    /**
     * Picker labels for 1 to 30 months (and years below); picker index p stands for p + 1 cycles.
     */
    private ArrayList<String> monthCountList = new ArrayList<>();
    private ArrayList<String> yearCountList = new ArrayList<>();
    String mAreaName;
    private List<ProjectStandardBean.ItemsBean> mOtherList = new ArrayList<>();
    /**
     * Count of checked items found by the latest getCountPrice call; only current right after that
     * call.
     */
    private int selectCountNum;

    @Override
    public int getLayoutId() {
        return R.layout.charge_confirmfee;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check keeps the activity from registering twice when initView runs on an already
        // registered instance.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }

        /**
         * 初始化月数和年数选择数据
         */
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Filled once on the main thread after the 100 ms timer, so the month and year
                // pickers have 30 entries each from then on.
                for (int i = 1; i <= 30; i++) {
                    monthCountList.add(i + "个月");
                }
                for (int i = 1; i <= 30; i++) {
                    yearCountList.add(i + "年");
                }
            }
        });

        mItemBean = new OrdersBean().new ItemsBean();
        // The room must be passed by the caller; it is dereferenced without a check below for the
        // address, the order's property-right id and both presenter requests.
        mRoom = (HousesFloorBean.ListDataBean) this.getIntent().getSerializableExtra("roomBean");
        mAreaName = getIntent().getStringExtra("mAreaName");
        mListView = findViewById(R.id.listview);
        // Inflated without a parent and added as the ListView footer, so the extra-charge list and
        // its add button scroll below the standard rows.
        View view = LayoutInflater.from(this).inflate(R.layout.charge_project_standard_bottom, null);
        other_recyclerView = view.findViewById(R.id.other_recyclerView);
        btn_add_other_price = view.findViewById(R.id.btn_add_other_price);
        mListView.addFooterView(view);

        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("确认费项");
        OrderRecyclerView = findViewById(R.id.OrderRecyclerView);
        tv_comfirm = findViewById(R.id.determine);
        relativeLayout = findViewById(R.id.mRelativeLayout_menu);
        tv_countMonery = findViewById(R.id.tv_countMonery);
        tvCount = findViewById(R.id.tvCount);
        drawer = findViewById(R.id.drawer_layout);
        re_view = findViewById(R.id.re_view);
        tv_total = findViewById(R.id.tv_total);

        tv_address_draw = re_view.findViewById(R.id.tv_address);
        tv_name_draw = re_view.findViewById(R.id.tv_user_name);
        tv_phone_draw = re_view.findViewById(R.id.tv_user_phone);

        tv_address = findViewById(R.id.tv_address);
        // Builds the address as area name, room area name, then floor, unit and room joined by
        // "-", e.g. "A" + "B" + 3, 2, 101 gives "AB3-2-101"; this text also becomes the order
        // address on confirm.
        tv_address.setText(mAreaName + mRoom.getAreaName() + mRoom.getFloor() + "-" + mRoom.getUnitNo() + "-" + mRoom.getRoomId());
        tv_address_draw.setText(mAreaName + mRoom.getAreaName() + mRoom.getFloor() + "-" + mRoom.getUnitNo() + "-"
                + mRoom.getRoomId());

        // A one-column vertical grid, so the extra charges lay out as a plain list.
        other_recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));

        btn_add_other_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a blank extra-charge row; addItemPriceAdapter only exists once
                // showContent has run.
                mOtherList.add(new ProjectStandardBean.ItemsBean());
                addItemPriceAdapter.notifyDataSetChanged();
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_view.setVisibility(View.VISIBLE);
                drawer.openDrawer(re_view);
            }
        });

        // The drawer starts locked closed so it cannot be swiped open; it is unlocked once opened
        // so it can be swiped shut, and relocked when it closes.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing chosen only shows a toast and builds no order.
                if (mSelectList.size() == 0) {
                    ToastUtils.showToast(ConfirmFeeActivity.this, "未选择收费项");
                } else {
                    createOrderBean = new CreateOrderBean();
                    // ownerBean stays null when no entry had identity "OWNER", and then the order
                    // carries no owner name or phone.
                    if (ownerBean != null) {
                        createOrderBean.setOwenName(ownerBean.getName());
                        createOrderBean.setOwenPhone(ownerBean.getPhone());
                    }
                    createOrderBean.setPropertyRightId(mRoom.getId());
                    createOrderBean.setAddress(tv_address.getText().toString().trim());
                    ArrayList<CreateOrderBean.StandardListBean> orderList = new ArrayList<>();
                    for (ProjectStandardBean.ItemsBean itemsBean : mSelectList) {
                        CreateOrderBean.StandardListBean bean = new CreateOrderBean().new StandardListBean();
                        // An id of 0 with a price marks an extra charge made by addPriceItemClick;
                        // it is sent as an amount and name only, while standard items carry their
                        // id, period, price and names.
                        if (itemsBean.getId() == 0 && itemsBean.getPrice() != null) {
                            bean.setShouldCharge(Double.parseDouble(itemsBean.getPrice()));
                            bean.setOtherStandardName(itemsBean.getProject().getProjectName());
                        } else {
                            bean.setStandardId(itemsBean.getId());
                            bean.setEndChargingTime(itemsBean.getEndTime());
                            bean.setStartChargingTime(itemsBean.getStartTime());
                            bean.setStandardPrice(itemsBean.getPrice());
                            bean.setStandardDesc(itemsBean.getProject().getDescription());
                            bean.setStandardName(itemsBean.getProject().getProjectName());
                            bean.setStandardDesc(itemsBean.getStandardDes());
                        }
                        orderList.add(bean);
                    }
                    createOrderBean.setStandardList(orderList);
                    // The total is recomputed from mSelectList here rather than read from the
                    // on-screen text.
                    createOrderBean.setCountMonery(getCountPrice());
                    Intent intent = new Intent(ConfirmFeeActivity.this, ConfirmGoldSumActivity.class);
                    intent.putExtra("itemsBean", createOrderBean);
                    intent.putExtra("mAreaName", mAreaName);
                    startActivity(intent);
                }
            }
        });
        OrderRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Adapter();
        // Both requests are keyed by the room id as a string; their replies arrive in
        // showOwnerContent and showContent.
        mPresenter.getOwnerList(mRoom.getId() + "");
        mPresenter.getProjectStandardList(mRoom.getId() + "");
    }

    /**
     * The first call creates the drawer adapter over mSelectList and attaches it; later calls only
     * notify it, so every change to mSelectList must be followed by a call here to show up in the
     * drawer.
     */
    private void Adapter() {
        if (mDrawerLayoutAdapter == null) {
            mDrawerLayoutAdapter = new BaseRecyclerAdapter<ProjectStandardBean.ItemsBean>(this, mSelectList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_order_drawer_item;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final ProjectStandardBean.ItemsBean item) {
                    //序号从1开始
                    holder.getTextView(R.id.tv_num).setText((position + 1) + ".");
                    holder.getTextView(R.id.tv_projectName).setText(item.getProject().getProjectName());
                    // The standard description is shown in brackets and hidden when empty.
                    if (!TextUtils.isEmpty(item.getStandardDes())) {
                        holder.getTextView(R.id.tv_standardName).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_standardName).setText("(" + item.getStandardDes() + ")");
                    } else {
                        holder.getTextView(R.id.tv_standardName).setVisibility(View.GONE);
                    }
                    // Extra charges have no start time, so their period row is hidden.
                    if (!TextUtils.isEmpty(item.getStartTime())) {
                        holder.getTextView(R.id.tv_time).setVisibility(View.VISIBLE);
                        // Converts the stored "yyyy-MM-dd HH:mm:ss" strings to "yyyy/MM/dd" for
                        // display.
                        String startTime = MyDateUtils.getStringDate2StringFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                        String endTime = MyDateUtils.getStringDate2StringFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                        holder.getTextView(R.id.tv_time).setText("计费起止日: " + startTime + "-" + endTime);
                    } else {
                        holder.getTextView(R.id.tv_time).setVisibility(View.GONE);
                    }
                    // Parses the price as a double; getCountPrice turns empty prices of chosen
                    // items into "0" before the drawer is refreshed.
                    holder.getTextView(R.id.tv_price).setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getPrice())));

                }

            };
            OrderRecyclerView.setAdapter(mDrawerLayoutAdapter);
        } else {
            mDrawerLayoutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
    }

    @Override
    public void showContent(ProjectStandardBean housesFloorBean) {
        mList = new ArrayList<>();
        mList = housesFloorBean.getItems();
        for (ProjectStandardBean.ItemsBean itemsBean : mList) {
            // For cycle-based projects the listed price is kept as the price of one cycle;
            // onStartTime and onEndTime derive the current price from it.
            if (itemsBean.getProject().getProjectType().equals("CYCLE")) {
                itemsBean.setPriceSingle(itemsBean.getPrice());
            }
        }
        mListAdapter = new ProjectStandardAdapter(mList, this);
        mListAdapter.setListViewOnItemClick(this);
        mListView.setAdapter(mListAdapter);

        // The extra-charge adapter shares mOtherList, so rows added to that list here or by the
        // add button appear after a notify.
        addItemPriceAdapter = new AddItemPriceAdapter(this, mOtherList, mList.size());
        other_recyclerView.setAdapter(addItemPriceAdapter);
        addItemPriceAdapter.setAddPriceOnItemClick(this);
        // mOtherList is empty on the first call, so the first reply always leaves one blank
        // extra-charge row ready for input.
        if (mList.size() == 0 || mOtherList.size() == 0) {
            mOtherList.add(new ProjectStandardBean.ItemsBean());
            addItemPriceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOwnerContent(List<OwnerBean> mOwnerList) {
        List<OwnerBean> ownerArrList = mOwnerList;
        for (OwnerBean bean : ownerArrList) {
            // Only entries with identity "OWNER" are used; if several match, the last one fills
            // the drawer and the order.
            if ("OWNER".equals(bean.getIdentity())) {
                ownerBean = bean;
                tv_name_draw.setText(bean.getName());
                tv_phone_draw.setText(bean.getPhone());
            }
        }
    }

    @Override
    public void OnItemClick(int position) {
        // The standard adapter has already flipped the row's checked flag; this brings mSelectList
        // in line with it, and the contains checks keep the list free of repeats.
        final ProjectStandardBean.ItemsBean bean = mList.get(position);
        if (bean.isChecked()) {
            if (!mSelectList.contains(bean)) {
                mSelectList.add(bean);
            }
        } else {
            if (mSelectList.contains(bean)) {
                mSelectList.remove(bean);
            }
        }
        // The same call also serves the date and period pickers after they change a price, so it
        // refreshes even when the selection itself is unchanged.
        Adapter();
        tv_countMonery.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        // selectCountNum is read after the getCountPrice calls above, so it matches the total just
        // shown.
        tvCount.setText("" + selectCountNum);
    }

    @Override
    public void onStartTime(final int position, String defaultStartTime) {
        // The picker opens on the row's current start date, or on today when none is set.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(13);
        Date date = null;
        try {
            if (TextUtils.isEmpty(defaultStartTime)) {
                // Formatting and reparsing today's date drops the time of day.
                date = sdf.parse(sdf.format(new java.util.Date()));
            } else {
                date = sdf.parse(defaultStartTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a start date resets the price to one cycle's price and the end to one
                // cycle later, e.g. a single price of "100" that had been tripled to "300" goes
                // back to "100".
                String date2StringStart = MyDateUtils.getDate2String2(date);
                if (mListAdapter != null) {
                    mList.get(position).setPrice(mList.get(position).getPriceSingle());
                    mList.get(position).setStartTime(date2StringStart);
                    // Only MONTH and YEAR cycles get an end date; for any other cycle the end time
                    // keeps its old value.
                    if (mList.get(position).getChargeCycle().equals("MONTH")) {
                        String date2StringEnd = MyDateUtils.getDate2String2(MyDateUtils.getMonthOfLater1(date, 1));
                        mList.get(position).setEndTime(date2StringEnd);
                    } else if (mList.get(position).getChargeCycle().equals("YEAR")) {
                        String date2StringEnd = MyDateUtils.getDate2String2(MyDateUtils.getYearOfLater1(MyDateUtils.getString2Date1(date2StringStart), 1));
                        mList.get(position).setEndTime(date2StringEnd);
                    }
                    mListAdapter.notifyDataSetChanged();
                    // A selected fee's new price also goes into the total, count and drawer rows.
                    OnItemClick(position);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(mContext.getResources().getColor(R.color.common_color_gray_33))
                .setTextColorOut(mContext.getResources().getColor(R.color.common_color_gray_66))
                .setSubmitColor(mContext.getResources().getColor(R.color.common_color_blue))
                .setCancelColor(mContext.getResources().getColor(R.color.common_color_gray_33))
                .setTitleBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setBgColor(mContext.getResources().getColor(R.color.common_color_white))
                .setRange(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 5)
                .setLineSpacingMultiplier(10)
                .gravity(Gravity.CENTER)
                .setDate(calendar)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void onEndTime(final int pos, String chargeCycle) {
        // Picker index p means p + 1 cycles: the end moves p + 1 months or years past the start,
        // and the price becomes the single price times p + 1, rounded half-up to two places. For
        // example, a single price of "35.5" with index 2 gives 106.5, stored as "106.5". Cycles
        // other than MONTH and YEAR open no picker.
        if ("MONTH".equals(chargeCycle)) {
            PickViewUtil.alertBottomWheelOption(this, monthCountList, new PickViewUtil.OnWheelViewClick() {
                @Override
                public void onClick(View view, int postion) {
                    String date2StringEnd = MyDateUtils.getDate2String2(MyDateUtils.getMonthOfLater1(MyDateUtils.getString2Date1(mList.get(pos).getStartTime()), postion + 1));
                    if (mListAdapter != null) {
                        mList.get(pos).setEndTime(date2StringEnd);
                        // The product is computed in double and only then rounded, so 33.333 × 3 =
                        // 99.999 becomes 100.00, stored as "100.0".
                        BigDecimal b = new BigDecimal(Double.parseDouble(mList.get(pos).getPriceSingle()) * (postion + 1));
                        mList.get(pos).setPrice("" + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        mListAdapter.notifyDataSetChanged();
                        // A selected fee's new price also goes into the total, count and drawer rows.
                        OnItemClick(pos);
                    }
                }
            });
        } else if ("YEAR".equals(chargeCycle)) {
            // Same as the month branch but in years; the price and end date are both set before
            // the list is redrawn.
            PickViewUtil.alertBottomWheelOption(this, yearCountList, new PickViewUtil.OnWheelViewClick() {
                @Override
                public void onClick(View view, int postion) {
                    String date2StringEnd = MyDateUtils.getDate2String2(MyDateUtils.getYearOfLater1(MyDateUtils.getString2Date1(mList.get(pos).getStartTime()), postion + 1));
                    if (mListAdapter != null) {
                        BigDecimal b = new BigDecimal(Double.parseDouble(mList.get(pos).getPriceSingle()) * (postion + 1));
                        mList.get(pos).setPrice("" + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        mList.get(pos).setEndTime(date2StringEnd);
                        mListAdapter.notifyDataSetChanged();
                        OnItemClick(pos);
                    }
                }
            });
        }
    }

    /**
     * 计算金额
     */
    private double getCountPrice() {
        // Adds up only items in mSelectList whose checked flag is set, and counts them. For
        // example, prices "12.5", "" and "30", all checked, give 42.5 and a count of 3. The empty
        // price is rewritten to "0" in place, so later parsing of that item does not fail.
        double countPrice = 0.00;
        selectCountNum = 0;
        for (ProjectStandardBean.ItemsBean itemsBean : mSelectList) {
            if (TextUtils.isEmpty(itemsBean.getPrice())) {
                itemsBean.setPrice("0");
            }
            if (itemsBean.isChecked()) {
                countPrice = countPrice + Double.parseDouble(itemsBean.getPrice());
                selectCountNum++;
            }
        }
        return countPrice;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event bus from calling a destroyed activity.
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        // Runs on the main thread; only the "type_close_and_refresh" action closes this screen,
        // and other types and null are ignored.
        if (payResultActivityAction != null && "type_close_and_refresh".equals(payResultActivityAction.getType())) {
            finish();
        }

    }

    @Override
    public void addPriceItemClick(ProjectStandardBean.ItemsBean bean, String projectName, double prices) {
        // Turns an extra-charge row into a chosen item. It is checked so getCountPrice counts it,
        // and given id 0 so that confirm sends it as an amount and name; a new ProjectBean carries
        // the name, since the confirm and drawer code read it from there. The price is stored as
        // text, e.g. 50.0 becomes "50.0".
        ProjectStandardBean.ItemsBean.ProjectBean pbean = new ProjectStandardBean.ItemsBean.ProjectBean();
        bean.setChecked(true);
        bean.setPrice("" + prices);
        bean.setStandardName(projectName);
        bean.setId(0);
        pbean.setProjectName(projectName);
        bean.setProject(pbean);
        mSelectList.add(bean);

        tv_countMonery.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        tvCount.setText("" + selectCountNum);
        Adapter();
        addItemPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void removePriceItemClick(ProjectStandardBean.ItemsBean itemsBean) {
        // The item is also unchecked so that it no longer adds to the total even where it is still
        // referenced.
        if (mSelectList.contains(itemsBean)) {
            mSelectList.remove(itemsBean);
        }
        itemsBean.setChecked(false);
        tv_countMonery.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(getCountPrice()));
        tvCount.setText("" + selectCountNum);
        Adapter();

        addItemPriceAdapter.notifyDataSetChanged();
    }

    @Override public void addInputContent(int position, ProjectStandardBean.ItemsBean item) {}
}
