/*
 * Shows a yearly ranking screen in one of two modes, a person list or an area list, and the
 * toolbar title text decides which. initView binds views, sets the default year and type through
 * initYearItems, and asks the presenter for the user's identity. showGetUserQueryIdentity then
 * sets the title and leaderId and calls loadRankingData, which sends year and rankingType to one
 * of two presenter requests. The two show callbacks fill a three-place podium from the first
 * entries, pin the viewer's own entry in a bottom bar, and hand the remaining entries to the
 * adapter numbered from 4. The type tabs, the year dialog and a title choice received over
 * EventBus each change the shared fields and reload.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeRankingListAdapter;
import com.meltavel.sc.charge.dialog.BottomScalDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeRankingListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeRankingListPresenterIml;
import com.meltavel.sc.charge.view.MarqueeTextView;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The class carries BindEventBus, and onEvent carries Subscribe; a title chosen elsewhere arrives
 * there as an Action of type charge_choose_list_result. The class also serves as the presenter's
 * view callback target and as the single click handler for the type tabs and the year heading.
 */
@BindEventBus
public class ChargeRankingListActivity extends MvpBaseActivity<ChargeRankingListPresenterIml, ChargeRankingListModelIml> implements View.OnClickListener, ChargeContract.ChargeRankingListView {
    public FraToolBar toolBar;
    /**
     * The one, two and three views show the first, second and third entries of a response.
     * bottomPhoto, together with tv_ring_number, tv_address_and_name and tv_finished_number, forms
     * the bottom bar for the viewer's own entry.
     */
    public ImageView img_year_title, img_one_photo, img_two_photo, img_three_photo, bottomPhoto;
    public TextView tv_income, tv_debt, tv_total, tv_ring_number, tv_address_and_name, tv_finished_number, tv_year_title;
    public TextView tv_one_percent, tv_two_percent, tv_three_percent, tv_one_name, tv_two_name, tv_three_name;
    /**
     * cl_one to cl_three wrap the three podium places. ll_empty replaces the list when no entries
     * remain after the podium. status fades together with the toolbar background as the page
     * scrolls.
     */
    public View cl_one, cl_two, cl_three, bottom_view, ll_empty, top_view, status;
    public MarqueeTextView tv_one_address, tv_two_address, tv_three_address;
    public ChargeRankingListAdapter rankingAdapter;
    public RecyclerView rankingListView;
    public ScrollView scrollView;

    /**
     * The second title is the mode switch. loadRankingData asks for the person list only when the
     * toolbar title equals it. showGetUserQueryIdentity writes these same literals as titles.
     */
    public String[] titles = {"项目榜单", "楼长榜单"};
    /**
     * Built from titles in initView. Both title views pass it as a parcelable list to
     * ChooseRankingActivity.
     */
    public ArrayList<TestBean> tabItems;

    /**
     * 年度目标
     */
    public BottomScalDialog yearDialog;
    /**
     * Year choices shown by the dialog. Each item's select flag marks the chosen year, and the
     * dialog listener keeps the flags in step with selectedYear.
     */
    public ArrayList<TestBean> yearItems = new ArrayList<>();
    /**
     * Sent as year in every ranking request. initYearItems sets it to the current year before any
     * request can run, and the dialog listener compares against it.
     */
    public String selectedYear;
    /**
     * Holds the string of a BeanEnum.ChargeTaskTypes constant. The show callbacks turn it back
     * into the constant with valueOf, so it must always come from that enum.
     */
    public String selectedType;
    /**
     * Identifier returned by the identity request. Only the person list uses it, comparing it with
     * each entry's personId as a string. It stays null when the identity data is empty and is
     * never cleared afterwards.
     */
    public String leaderId;
    /**
     * Toolbar height plus status view height in pixels, which is the scroll distance over which
     * the toolbar fades in. It stays zero until onWindowFocusChanged first measures it.
     */
    public int headerHeight;


    @Override
    public int getLayoutId() {
        return R.layout.charge_ranking_list_activity;
    }

    /**
     * Runs once at creation in a fixed order: bind views, wire listeners, mark the total tab,
     * build the list and the year items, then start the identity request. That request's callback
     * triggers the first ranking load.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        bottom_view = findViewById(R.id.bottom_view);
        bottomPhoto = findViewById(R.id.photo);
        tv_ring_number = findViewById(R.id.tv_ring_number);
        tv_address_and_name = findViewById(R.id.tv_address_and_name);
        tv_finished_number = findViewById(R.id.tv_finished_number);
        rankingListView = findViewById(R.id.list);
        status = findViewById(R.id.status);
        toolBar = findViewById(R.id.toolBar);
        scrollView = findViewById(R.id.scrollView);
        top_view = findViewById(R.id.top_view);
        tv_year_title = findViewById(R.id.tv_year_title);
        img_year_title = findViewById(R.id.img_year_title);
        tv_income = findViewById(R.id.tv_income);
        tv_debt = findViewById(R.id.tv_debt);
        tv_total = findViewById(R.id.tv_total);
        img_two_photo = findViewById(R.id.img_two_photo);
        tv_two_address = findViewById(R.id.tv_two_address);
        tv_two_name = findViewById(R.id.tv_two_name);
        tv_two_percent = findViewById(R.id.tv_two_percent);
        img_one_photo = findViewById(R.id.img_one_photo);
        tv_one_address = findViewById(R.id.tv_one_address);
        tv_one_name = findViewById(R.id.tv_one_name);
        tv_one_percent = findViewById(R.id.tv_one_percent);
        img_three_photo = findViewById(R.id.img_three_photo);
        tv_three_address = findViewById(R.id.tv_three_address);
        tv_three_name = findViewById(R.id.tv_three_name);
        tv_three_percent = findViewById(R.id.tv_three_percent);
        cl_one = findViewById(R.id.cl_one);
        cl_two = findViewById(R.id.cl_two);
        cl_three = findViewById(R.id.cl_three);
        ll_empty = findViewById(R.id.ll_empty);
        // Each title is wrapped in a TestBean so the chooser can receive the titles as a
        // parcelable list.
        tabItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TestBean testBean = new TestBean();
            testBean.setContent(titles[i]);
            tabItems.add(testBean);
        }
        // The back button only closes this screen; no state is saved.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title text and the title icon open the same chooser with tabItems. The chosen title
        // comes back through onEvent and changes the mode.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/charge/ChooseRankingActivity").withParcelableArrayList("listData", tabItems).navigation();
            }
        });
        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/charge/ChooseRankingActivity").withParcelableArrayList("listData", tabItems).navigation();
            }
        });
        // The three type tabs and both year views share onClick, which tells them apart by view
        // id.
        tv_income.setOnClickListener(this);
        tv_debt.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        tv_year_title.setOnClickListener(this);
        img_year_title.setOnClickListener(this);
        // The total tab starts selected so it matches the type that initYearItems assigns from the
        // third enum constant.
        tv_total.setSelected(true);
        tv_total.setTextColor(getResources().getColor(R.color.common_color_34));
        initRecyclerView();
        // initYearItems must run after tv_year_title is bound, because it writes the year heading.
        // It must also run before any ranking request, because it gives selectedType and
        // selectedYear their first values.
        initYearItems();
        // The fade needs View.OnScrollChangeListener, which exists from API 23. On older devices
        // the toolbar background and status view are left as the layout sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // mutate gives this toolbar background its own drawable state. Without it, the alpha
            // change would reach other users of the same background resource.
            toolBar.getBackground().mutate().setAlpha(0);
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int alpha = toolBar.getBackground().getAlpha();
                    // Below headerHeight the alpha grows linearly with scroll. For example, with
                    // headerHeight 200 and scrollY 50, the background gets 255*50/200 = 63 after
                    // integer division, and status gets 0.25.
                    if (scrollY < headerHeight) {
                        toolBar.getBackground().mutate().setAlpha((255 * scrollY) / headerHeight);
                        status.setAlpha((float) scrollY / (float) headerHeight);
                    } else {
                        // At or past headerHeight the bar is set fully opaque once; the alpha
                        // check skips repeated calls while scrolling further. Before headerHeight
                        // is measured it is 0, so any scroll position lands in this branch and the
                        // bar turns opaque.
                        if (scrollY >= headerHeight && alpha != 255) {
                            toolBar.getBackground().mutate().setAlpha(255);
                            status.setAlpha(1);
                        } else {
                            if (scrollY <= 0 && alpha != 0) {
                                toolBar.getBackground().mutate().setAlpha(0);
                                status.setAlpha(0);
                            }
                        }
                    }

                }
            });
        }
        // The progress dialog stays up until showGetUserQueryIdentity or showError stops it.
        // areaId comes from the launching intent and is sent with this request only; the maps
        // built by loadRankingData do not include it.
        DialogHelper.showProgressMD(this, "请稍等...");
        HashMap map = new HashMap<>();
        map.put("areaId",getIntent().getStringExtra("areaId"));
        mPresenter.getUserQueryIdentity(map);
    }


    /**
     * A type tab sets selectedType from the enum's first, second or third constant and marks only
     * the tapped tab selected and highlighted, with the other two reset to white. It then reloads.
     * The year heading text and icon open the year dialog instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_income) {
            selectedType = BeanEnum.ChargeTaskTypes.values()[0].toString();
            tv_income.setSelected(true);
            tv_debt.setSelected(false);
            tv_total.setSelected(false);
            tv_income.setTextColor(getResources().getColor(R.color.common_color_34));
            tv_debt.setTextColor(getResources().getColor(R.color.white));
            tv_total.setTextColor(getResources().getColor(R.color.white));
            loadRankingData();
        } else if (v.getId() == R.id.tv_debt) {
            selectedType = BeanEnum.ChargeTaskTypes.values()[1].toString();
            tv_income.setSelected(false);
            tv_debt.setSelected(true);
            tv_total.setSelected(false);
            tv_income.setTextColor(getResources().getColor(R.color.white));
            tv_debt.setTextColor(getResources().getColor(R.color.common_color_34));
            tv_total.setTextColor(getResources().getColor(R.color.white));
            loadRankingData();
        } else if (v.getId() == R.id.tv_total) {
            selectedType = BeanEnum.ChargeTaskTypes.values()[2].toString();
            tv_income.setSelected(false);
            tv_debt.setSelected(false);
            tv_total.setSelected(true);
            tv_income.setTextColor(getResources().getColor(R.color.white));
            tv_debt.setTextColor(getResources().getColor(R.color.white));
            tv_total.setTextColor(getResources().getColor(R.color.common_color_34));
            loadRankingData();
        } else if (v.getId() == R.id.tv_year_title || v.getId() == R.id.img_year_title) {
            // The dialog and its listener are created on the first tap and reused afterwards. The
            // items are passed again before each show, so the dialog reflects the select flags the
            // listener last changed.
            if (yearDialog == null) {
                yearDialog = new BottomScalDialog(mContext);
                yearDialog.setViewOnClickListener(new BottomScalDialog.ViewOnClickListener() {
                    @Override
                    public void viewOnClick(int position) {
                        // Picking the year already shown returns early, so the same request is not
                        // sent again. selectedYear is never null here because initYearItems set
                        // it.
                        if (selectedYear.equals(yearItems.get(position).getContent())) {
                            return;
                        }
                        // After this loop only the tapped position is selected, so the dialog
                        // never shows two chosen years.
                        for (int i = 0; i < yearItems.size(); i++) {
                            if (i != position) {
                                yearItems.get(i).setSelect(false);
                            } else {
                                yearItems.get(i).setSelect(true);
                            }
                        }
                        // The heading, the next request and the dialog flags all follow the tapped
                        // item from here on.
                        selectedYear = yearItems.get(position).getContent();
                        tv_year_title.setText(selectedYear.concat("年度目标"));
                        loadRankingData();
                    }
                });
            }
            yearDialog.setDialogData(yearItems);
            yearDialog.show();
        }
    }

    /**
     * Builds year items from the hard-coded oldest year through next year inclusive and marks the
     * current year selected. For example, a current year three after the oldest gives five items,
     * with the fourth selected. It also sets the default type, the default year and the heading.
     */
    public final void initYearItems() {
        long timeStamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int oldestYear = 2021;
        // The bound year + 2 makes next year the last entry. If the clock reads a year earlier
        // than one year before the oldest, the loop makes no items and none is selected, but
        // selectedYear is still set below.
        for (int i = oldestYear; i < year + 2; i++) {
            TestBean testBean = new TestBean();
            testBean.setContent(String.valueOf(i));
            if (i == year)
                testBean.setSelect(true);
            yearItems.add(testBean);
        }
        // The third enum constant pairs with the total tab that initView marks as selected.
        selectedType = BeanEnum.ChargeTaskTypes.values()[2].toString();
        selectedYear = String.valueOf(year);
        tv_year_title.setText(selectedYear.concat("年度目标"));
    }

    /**
     * Sends year and rankingType while showing a progress dialog, which the matching show callback
     * or showError stops. The mode comes from the toolbar title: text equal to the second title
     * requests the person list, and any other title requests the area list.
     */
    public final void loadRankingData() {
        HashMap map = new HashMap<>();
        map.put("year", selectedYear);
        map.put("rankingType", selectedType);
        DialogHelper.showProgressMD(this, "请稍等...");
        if (toolBar.getTitleTextView().getText().equals(titles[1])) {
            mPresenter.getRankingList(map);
        } else {
            mPresenter.getAreaRankingList(map);
        }
    }

    /**
     * Measured sizes exist only after layout, so headerHeight is taken here rather than in
     * initView. It is recomputed on every focus gain and loss, which keeps it current if the bars
     * resize.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        headerHeight = toolBar.getMeasuredHeight() + status.getMeasuredHeight();
    }

    /**
     * Sets up a vertical list with a one-line divider drawable between rows. The show callbacks
     * fill it through setNewData.
     */
    public final void initRecyclerView() {
        rankingListView.setLayoutManager(new LinearLayoutManager(this));
        rankingAdapter = new ChargeRankingListAdapter(this, R.layout.charge_ranking_list_item);
        rankingListView.setAdapter(rankingAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_grayc6cbd4_h1));
        rankingListView.addItemDecoration(divider);
    }

    /**
     * Handles a title picked in the chooser. The new title text becomes the mode that
     * loadRankingData reads to choose its request, and the year and type stay as they were. Other
     * action types are ignored. The data must be a TestBean, or the cast throws
     * ClassCastException.
     */
    @Subscribe
    public void onEvent(Action action) {
        if (action.getType().equals("charge_choose_list_result")) {
            TestBean testBean = (TestBean) action.getData();
            toolBar.setTitle(testBean.getContent());
            loadRankingData();
        }
    }


    @Override
    public Context getContext() {
        return null;
    }


    /**
     * Returns the current type string, which is the one sent as rankingType by the most recent
     * loadRankingData call.
     */
    public String getRankingType() {
        return selectedType;
    }

    /**
     * Returns the current title text, which also marks whether the screen is in person or area
     * mode.
     */
    public String getTitleName() {
        return toolBar.getTitleTextView().getText().toString();
    }

    /**
     * Shows the error text and stops whichever progress dialog is open. The podium, the list and
     * the bottom bar keep what they last showed.
     */
    @Override
    public void showError(ApiException error) {
        showToast(error.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    /**
     * Handles the person ranking. List order is taken as rank: position i becomes No.(i+1) in the
     * bottom bar, the first three entries fill the podium, and the rest go to the adapter numbered
     * from 4. index picks the rate to show: 1 uses the receivable rate, 2 the before-owe rate, and
     * any other value the plain rate.
     */
    @Override
    public void showGetRankingList(RankingListRsp rankingListRsp) {
        DialogHelper.stopProgressMD();
        // Hidden first, so the bar appears only when an entry in this response matches leaderId.
        bottom_view.setVisibility(View.GONE);
        if (rankingListRsp.isSuccess()) {
            List<RankingListRsp.Data> list = rankingListRsp.getData();
            if (!ArrayUtil.isEmpty(list)) {
                // valueOf needs selectedType to be an exact constant name of the enum; otherwise
                // it throws IllegalArgumentException.
                int index = BeanEnum.ChargeTaskTypes.valueOf(selectedType).getIndex();
                if (!android.text.TextUtils.isEmpty(leaderId)) {
                    // Scans every entry, so if several share leaderId, the last one fills the bar.
                    // The rank comes from the full list before the podium entries are removed, so
                    // a match at position 4 shows No.5.
                    for (int i = 0; i < list.size(); i++) {
                        if (String.valueOf(list.get(i).getPersonId()).equals(leaderId)) {
                            bottom_view.setVisibility(View.VISIBLE);
                            // In person mode the bar shows the head image, circle-cropped at 22dp,
                            // over a dot background. An empty URL or a failed load falls back to
                            // the default photo icon.
                            bottomPhoto.setBackgroundResource(R.drawable.common_shape_dot_ffad53_bg);
                            if (android.text.TextUtils.isEmpty(list.get(i).getHeadUrl())) {
                                Glide.with(this)
                                        .load(R.drawable.common_photo_icon)
                                        .override(Utildp.dip2px(this, 22f), Utildp.dip2px(this, 22f))
                                        .bitmapTransform(new GlideCircleTransform(this))
                                        .into(bottomPhoto);
                            } else {
                                Glide.with(this)
                                        .load(list.get(i).getHeadUrl())
                                        .override(Utildp.dip2px(this, 22f), Utildp.dip2px(this, 22f))
                                        .bitmapTransform(new GlideCircleTransform(this))
                                        .error(R.drawable.common_photo_icon)
                                        .into(bottomPhoto);
                            }
                            TextUtils.filtNull(tv_ring_number, "No."
                                    .concat(String.valueOf(i + 1)));
                            TextUtils.filtNull(tv_address_and_name, list.get(i).getAreaName()
                                    .concat("  ").concat(list.get(i).getPersonName()));
                            // The bar prints the rate with String.valueOf, without the two-decimal
                            // format the podium uses, so the same value can appear with a
                            // different number of digits.
                            if (index == 1) {
                                TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getReceivableRate())
                                        .concat("%"));
                            } else if (index == 2) {
                                TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getBeforeOweRate())
                                        .concat("%"));
                            } else {
                                TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getRate())
                                        .concat("%"));
                            }
                        }
                    }
                }
                // A single entry fills only place one. The remaining list is then empty, so
                // ll_empty shows below the podium.
                if (list.size() == 1) {
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.GONE);
                    cl_three.setVisibility(View.GONE);
                    tv_one_name.setVisibility(View.VISIBLE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    TextUtils.filtNull(tv_one_name, data.getPersonName());
                    // %.2f rounds to two places, so a rate of 87.456 shows as 87.46%.
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting.
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    // Podium photos load at 41dp, circle-cropped. An empty URL loads the default
                    // icon directly, and a failed URL load falls back to the same icon.
                    if (android.text.TextUtils.isEmpty(data.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_one_photo);
                    } else {
                        Glide.with(this)
                                .load(data.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_one_photo);
                    }
                    list.remove(0);
                } else if (list.size() == 2) {
                    // Two entries fill places one and two and hide place three. The name views for
                    // both places are made visible because person mode shows names.
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.VISIBLE);
                    cl_three.setVisibility(View.GONE);
                    tv_one_name.setVisibility(View.VISIBLE);
                    tv_two_name.setVisibility(View.VISIBLE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    TextUtils.filtNull(tv_one_name, data.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data2 = list.get(1);
                    TextUtils.filtNull(tv_two_address, data2.getAreaName());
                    TextUtils.filtNull(tv_two_name, data2.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getRate())
                                .concat("%"));
                    }
                    if (android.text.TextUtils.isEmpty(data.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_one_photo);
                    } else {
                        Glide.with(this)
                                .load(data.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_one_photo);
                    }
                    if (android.text.TextUtils.isEmpty(data2.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_two_photo);
                    } else {
                        Glide.with(this)
                                .load(data2.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_two_photo);
                    }
                    // Entries are removed from the higher index down so that each lower index
                    // still points at its entry. Removing index 0 first would shift the second
                    // entry down to 0.
                    list.remove(1);
                    list.remove(0);
                } else {
                    // Three or more entries reach this branch, so list.get(2) is always in range
                    // here. All three places and their names are shown.
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.VISIBLE);
                    cl_three.setVisibility(View.VISIBLE);
                    tv_one_name.setVisibility(View.VISIBLE);
                    tv_two_name.setVisibility(View.VISIBLE);
                    tv_three_name.setVisibility(View.VISIBLE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    TextUtils.filtNull(tv_one_name, data.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data2 = list.get(1);
                    TextUtils.filtNull(tv_two_address, data2.getAreaName());
                    TextUtils.filtNull(tv_two_name, data2.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data3 = list.get(2);
                    TextUtils.filtNull(tv_three_address, data3.getAreaName());
                    TextUtils.filtNull(tv_three_name, data3.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getRate())
                                .concat("%"));
                    }
                    if (android.text.TextUtils.isEmpty(data.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_one_photo);
                    } else {
                        Glide.with(this)
                                .load(data.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_one_photo);
                    }
                    if (android.text.TextUtils.isEmpty(data2.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_two_photo);
                    } else {
                        Glide.with(this)
                                .load(data2.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_two_photo);
                    }
                    if (android.text.TextUtils.isEmpty(data3.getHeadUrl())) {
                        Glide.with(this)
                                .load(R.drawable.common_photo_icon)
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .into(img_three_photo);
                    } else {
                        Glide.with(this)
                                .load(data3.getHeadUrl())
                                .override(Utildp.dip2px(this, 41), Utildp.dip2px(this, 41))
                                .bitmapTransform(new GlideCircleTransform(this))
                                .error(R.drawable.common_photo_icon)
                                .into(img_three_photo);
                    }
                    list.remove(2);
                    list.remove(1);
                    list.remove(0);
                }
                // Rows after the podium are numbered from 4. For example, the entry first at
                // position 3 becomes 4, and the next one becomes 5. With one to three entries, the
                // loop has nothing left to number.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setNumber(i + 4);
                }
                // The adapter receives only ranks 4 and above. An empty remainder swaps the list
                // for ll_empty, while the podium stays visible.
                rankingAdapter.setNewData(list);
                if (list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rankingListView.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    rankingListView.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty data list hides all three podium places and the list, and shows only
                // ll_empty.
                cl_one.setVisibility(View.GONE);
                cl_two.setVisibility(View.GONE);
                cl_three.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
            }
        } else {
            // A failed response only shows its message. The bottom bar is already hidden from the
            // top of the method, and the podium and list keep their earlier content.
            showToast(rankingListRsp.getErrorMsg());
        }
    }

    /**
     * Handles the area ranking, laid out like the person list but without person details. The
     * podium hides names and uses fixed tower icons instead of photos, and the bottom bar matches
     * the intent's areaId instead of leaderId.
     */
    @Override
    public void showGetAreaRankingList(RankingListRsp rankingListRsp) {
        DialogHelper.stopProgressMD();
        if (rankingListRsp.isSuccess()) {
            // Hidden only on success here, so a failed response leaves the bar as the last
            // successful result set it.
            bottom_view.setVisibility(View.GONE);
            List<RankingListRsp.Data> list = rankingListRsp.getData();
            if (!ArrayUtil.isEmpty(list)) {
                int index = BeanEnum.ChargeTaskTypes.valueOf(selectedType).getIndex();
                for (int i = 0; i < list.size(); i++) {
                    // getAreaId is compared as a string with the areaId extra the screen was
                    // opened with. A missing extra gives null, which no string equals, so the bar
                    // then stays hidden.
                    if (String.valueOf(list.get(i).getAreaId()).equals(getIntent().getStringExtra("areaId"))) {
                        bottom_view.setVisibility(View.VISIBLE);
                        // In area mode the bar shows a crown icon on a transparent background
                        // instead of a head photo.
                        bottomPhoto.setBackgroundColor(getResources().getColor(R.color.trans));
                        Glide.with(this)
                                .load(R.drawable.crown_white_icon)
                                .into(bottomPhoto);
                        TextUtils.filtNull(tv_ring_number, "No."
                                .concat(String.valueOf(i + 1)));
                        TextUtils.filtNull(tv_address_and_name, list.get(i).getAreaName());
                        if (index == 1) {
                            TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getReceivableRate())
                                    .concat("%"));
                        } else if (index == 2) {
                            TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getBeforeOweRate())
                                    .concat("%"));
                        } else {
                            TextUtils.filtNull(tv_finished_number, String.valueOf(list.get(i).getRate())
                                    .concat("%"));
                        }
                    }
                }

                if (list.size() == 1) {
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.GONE);
                    cl_three.setVisibility(View.GONE);
                    // Area entries show no person name, so the name views are hidden. In the two-
                    // and three-entry cases the names are still written but remain hidden.
                    tv_one_name.setVisibility(View.GONE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    // Place one always gets the gold tower icon at 20dp. In the larger cases
                    // places two and three get silver and copper, whatever the entries contain.
                    Glide.with(this)
                            .load(R.drawable.gold_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_one_photo);
                    list.remove(0);
                } else if (list.size() == 2) {
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.VISIBLE);
                    cl_three.setVisibility(View.GONE);
                    tv_one_name.setVisibility(View.GONE);
                    tv_two_name.setVisibility(View.GONE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    TextUtils.filtNull(tv_one_name, data.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data2 = list.get(1);
                    TextUtils.filtNull(tv_two_address, data2.getAreaName());
                    TextUtils.filtNull(tv_two_name, data2.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getRate())
                                .concat("%"));
                    }
                    Glide.with(this)
                            .load(R.drawable.gold_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_one_photo);
                    Glide.with(this)
                            .load(R.drawable.silver_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_two_photo);
                    // Removed from the higher index down for the same reason as in the person
                    // list.
                    list.remove(1);
                    list.remove(0);
                } else {
                    cl_one.setVisibility(View.VISIBLE);
                    cl_two.setVisibility(View.VISIBLE);
                    cl_three.setVisibility(View.VISIBLE);
                    tv_one_name.setVisibility(View.GONE);
                    tv_two_name.setVisibility(View.GONE);
                    tv_three_name.setVisibility(View.GONE);
                    RankingListRsp.Data data = list.get(0);
                    TextUtils.filtNull(tv_one_address, data.getAreaName());
                    TextUtils.filtNull(tv_one_name, data.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_one_percent, String.format("%.2f", data.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data2 = list.get(1);
                    TextUtils.filtNull(tv_two_address, data2.getAreaName());
                    TextUtils.filtNull(tv_two_name, data2.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_two_percent, String.format("%.2f", data2.getRate())
                                .concat("%"));
                    }
                    RankingListRsp.Data data3 = list.get(2);
                    TextUtils.filtNull(tv_three_address, data3.getAreaName());
                    TextUtils.filtNull(tv_three_name, data3.getPersonName());
                    if (index == 1) {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getReceivableRate()
                        ).concat("%"));
                    } else if (index == 2) {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getBeforeOweRate()
                        ).concat("%"));
                    } else {
                        TextUtils.filtNull(tv_three_percent, String.format("%.2f", data3.getRate())
                                .concat("%"));
                    }
                    Glide.with(this)
                            .load(R.drawable.gold_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_one_photo);
                    Glide.with(this)
                            .load(R.drawable.silver_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_two_photo);
                    Glide.with(this)
                            .load(R.drawable.copper_tower_icon)
                            .asBitmap()
                            .override(Utildp.dip2px(this, 20f), Utildp.dip2px(this, 20f))
                            .into(img_three_photo);
                    list.remove(2);
                    list.remove(1);
                    list.remove(0);
                }
                // Numbering works as in the person list: the remaining rows start at 4, after the
                // podium entries have been removed.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setNumber(i + 4);
                }
                rankingAdapter.setNewData(list);
                if (list.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rankingListView.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    rankingListView.setVisibility(View.VISIBLE);
                }
            } else {
                cl_one.setVisibility(View.GONE);
                cl_two.setVisibility(View.GONE);
                cl_three.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                rankingListView.setVisibility(View.GONE);
            }
        } else {
            showToast(rankingListRsp.getErrorMsg());
        }
    }

    /**
     * Decides the first mode. Non-empty data makes this a person ranking with that data as
     * leaderId; empty data makes it an area ranking. The title is set before loadRankingData
     * because that method reads it. On failure only a toast is shown and no ranking request is
     * made.
     */
    @Override
    public void showGetUserQueryIdentity(UserQueryIdentityRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            if (!android.text.TextUtils.isEmpty(rsp.getData())) {
                toolBar.setTitle("楼长榜单");
                leaderId = rsp.getData();
            } else {
                toolBar.setTitle("项目榜单");
            }
            loadRankingData();
        } else {
            showToast(rsp.getErrorMsg());
        }
    }
}
