/*
 * Shows the fee-collection task for one house and owner. Ids read from the intent extras drive a
 * detail request to the presenter. The result fills the owner header, the label chips and the
 * latest reminder record. On a first load, billSourceType then decides the next step: either a
 * relation check through getBusinessHouseBillSum, or building the three tab pages directly.
 * Event-bus messages either refetch the detail or jump to the history tab; the recordAdded flag
 * keeps such a refetch from running the first-load branch again. Once the pages exist, the app
 * bar's collapse offset sets the bottom margin of a view inside the first page.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.FlowTextAdapter;
import com.meltavel.sc.charge.adapter.FragmentAdapter;
import com.meltavel.sc.charge.dialog.BottomDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeChemeTaskDetailModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeChemeTaskDetailPresenterIml;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.view.STabLayout;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 【收费任务】缴费任务收费详情
 */
@Route(path = "/charge/ChargeTaskDetailActivity")
@BindEventBus
public class ChargeTaskDetailActivity
        extends MvpBaseActivity<ChargeChemeTaskDetailPresenterIml, ChargeChemeTaskDetailModelIml>
        implements ChargeContract.ChargeSchemeTaskDetailView, View.OnClickListener {

    /**
     * Tab strip linked to viewpager in setupTabsAndPages; it stays hidden in the empty states.
     */
    public STabLayout duration_tab;
    public ViewPager viewpager;
    /**
     * Tab text is applied by index, so this order must match the fragment order built in
     * setupTabsAndPages: 0 bill list, 1 reminder list, 2 payment history.
     */
    public String[] tabTitles = {"待缴账单", "账单分享记录", "缴费历史"};
    /**
     * Filled only by setupTabsAndPages and empty before that. Code elsewhere casts index 0 to
     * ChargeTaskBillListFragment and index 2 to ChargeBillHistoryFragment, so the build order must
     * not change.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TextView tv_label1, tv_label2, tv_label3, tv_house_number_name, tv_house_owner_name, tv_house_owner_phone;
    public View ll_empty;
    /**
     * Taken from the intent extras and passed unchanged to the presenter, the child pages and the
     * activities opened from here.
     */
    public String userId, houseId,areaId;
    public ImageView iv_empty;
    public TextView tv_empty_des;
    public View cl_apple_hint;
    public View topView,top_bg_view;
    public TextView tv_house_area, tv_date, tv_record_content, tv_record_people_name_and_phone, tv_steward;
    public RecyclerView item_rv;
    public ImageView iv_edit, iv_phone_book;
    public AppBarLayout top_view_abl;

    public View ll_record_view;
    public ImageView iv_photo;
    /**
     * Measured header height. It stays 0 until the posted runnable in setupTopViewScrolling runs,
     * and the listeners check it is above 0 so they act only after measurement.
     */
    public int topViewHeight = 0;
    /**
     * Bottom margin given to the bill list page's bottom view. It starts as the full header height
     * and is then recomputed from the app bar offset.
     */
    public int scrollOffset = 0;
    /**
     * Created on the first phone tap and reused after that.
     */
    public BottomDialog bottomDialog;
    /**
     * Backs the phone dialog. It is rebuilt with one entry on each tap, and the dialog's item
     * click reads the number from here by position.
     */
    public ArrayList<TestBean> contactItems = new ArrayList<>();
    /**
     * Data from the last successful detail response. It can be null even then, so every read
     * checks it, and the click handlers do nothing while it is null.
     */
    public ChargeSchemeTaskDetailRsp.Data taskDetail;
    public View top_view;
    /**
     * Set by the add-record event just before a refetch. It makes the next successful response
     * only stop the progress dialog instead of running the billSourceType branch, and is reset
     * after each successful response.
     */
    public boolean recordAdded;
    public TextView tv_pay_money_date;
    public View ll_record;
    /**
     * Compared with the names of ChargeBillInfoType YUEHE and LEHOME. Any other value builds no
     * pages on first load.
     */
    public String billSourceType;

    @Override
    public int getLayoutId() {
        return R.layout.charge_task_detail_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All views are looked up before the extras are read, so the view fields are set even when
        // no extras arrive.
        FraToolBar toolbar = findViewById(R.id.toolbar);
        duration_tab = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        top_view = findViewById(R.id.top_view);

        top_view_abl = findViewById(R.id.top_view_abl);
        tv_label1 = findViewById(R.id.tv_label1);
        tv_label2 = findViewById(R.id.tv_label2);
        tv_label3 = findViewById(R.id.tv_label3);
        tv_house_number_name = findViewById(R.id.tv_house_number_name);
        tv_house_owner_name = findViewById(R.id.tv_house_owner_name);
        tv_house_owner_phone = findViewById(R.id.tv_house_owner_phone);
        ll_empty = findViewById(R.id.ll_empty);
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty_des = findViewById(R.id.tv_empty_des);
        cl_apple_hint = findViewById(R.id.cl_apple_hint);
        topView = findViewById(R.id.ll_top_view);
        tv_house_area = findViewById(R.id.tv_house_area);
        tv_date = findViewById(R.id.tv_date);
        tv_record_content = findViewById(R.id.tv_record_content);
        item_rv = findViewById(R.id.item_rv);
        tv_record_people_name_and_phone = findViewById(R.id.tv_record_people_name_and_phone);
        iv_edit = findViewById(R.id.iv_edit);
        iv_phone_book = findViewById(R.id.iv_phone_book);
        ll_record_view = findViewById(R.id.ll_record_view);
        top_bg_view = findViewById(R.id.top_bg_view);
        iv_photo = findViewById(R.id.iv_photo);
        tv_pay_money_date = findViewById(R.id.tv_pay_money_date);
        tv_steward = findViewById(R.id.tv_steward);
        ll_record = findViewById(R.id.ll_record);

        Intent intent = getIntent();
        // Without extras nothing else happens here: no back handler, no click listeners, no
        // request, and the header stays unfilled.
        if (intent != null && intent.getExtras() != null) {
            userId = intent.getExtras().getString("userId");
            houseId = intent.getExtras().getString("houseId");
            areaId = intent.getExtras().getString("areaId");
            billSourceType = intent.getExtras().getString("billSourceType");
            toolbar.setBackOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChargeTaskDetailActivity.this.finish();
                }
            });
            iv_edit.setOnClickListener(this);
            iv_phone_book.setOnClickListener(this);
            tv_house_owner_phone.setOnClickListener(this);
            ll_record_view.setOnClickListener(this);

            Bundle bundle = intent.getExtras();
            String address = bundle.getString("address");
            // The address extra is shown at once as the house name. Its text is read back later to
            // build the bill list page's address argument.
            TextUtils.filtNull(tv_house_number_name, address);
            // The dialog stays up until a later path stops it: an error, an empty relation state,
            // a failed response, or a refetch with recordAdded set.
            DialogHelper.showProgressMD(this, "请稍等...");
            // The result arrives in showGetChargeSchemeTaskDetail on success, or in showError on a
            // failure.
            mPresenter.getChargeSchemeTaskDetail(userId, houseId);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. All four views share this listener, registered in initView.
        int i = v.getId();
        if (i == R.id.iv_edit) {
            // taskDetail is still null before the first successful response.
            if (taskDetail == null) return;
            Intent intent = new Intent(this, ChargeAddRecordActivity.class);
            Bundle bundle = new Bundle();
            // Uses the house id from the response rather than the intent extra that the record
            // branch below uses.
            bundle.putString("houseId", String.valueOf(taskDetail.getHouseId()));
            bundle.putString("userId", userId);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (i == R.id.iv_phone_book) {//联系房产
            if (taskDetail == null) return;
            Intent intent = new Intent(this, ChargeHouseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("houseId", String.valueOf(taskDetail.getHouseId()));
            bundle.putString("currentOwnerId", taskDetail.getCurrentOwnerId());
            // getExtras is read without a check; this listener is only registered when extras were
            // present.
            bundle.putString("addressName", getIntent().getExtras().getString("address"));
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (i == R.id.tv_house_owner_phone) {
            if (taskDetail == null) return;
            // The item listener reads contactItems when it fires, so it sees the list refreshed
            // below on every later tap.
            if (bottomDialog == null) {//联系电话列表
                bottomDialog = new BottomDialog(this);
                bottomDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                    @Override
                    public void viewOnClick(int position) {
                        bottomDialog.dismissDialog();
                        // The list holds a single entry, so position is 0.
                        String telNum = contactItems.get(position).getContent();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; the telephone string is appended raw after "tel:".
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
                        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentPhone);
                    }
                });
            }
            // Clearing first keeps the list at exactly one entry however many times the phone is
            // tapped.
            contactItems.clear();
            TestBean iTestBean = new TestBean();
            iTestBean.setContent(taskDetail.getTelephone());
            contactItems.add(iTestBean);
            bottomDialog.setDialogData(contactItems);
            bottomDialog.show();
        } else if (i == R.id.ll_record_view) {//跳往缴费任务记录
            // Needs no detail data, only the intent ids, so there is no null check here.
            Intent intent = new Intent(this, ChargeTaskRecrodActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("houseId", houseId);
            bundle.putString("userId", userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which lets this handler touch views and
     * the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction messageEvent) {
        // After a reminder record is added, the flag is set before the request so the response
        // refreshes only the header and record area.
        if (messageEvent != null && android.text.TextUtils.equals(messageEvent.getType(), "charge_add_record")) {//添加催缴记录完成后要刷新
            recordAdded = true;
            mPresenter.getChargeSchemeTaskDetail(userId, houseId);

        } else if (messageEvent != null && android.text.TextUtils.equals(messageEvent.getType(), "charge_success")) {//缴费成功后要刷新
            //切换到缴费历史tab
            if (viewpager.getCurrentItem() == 0) {
                // From tab 0, switching to the history tab is the only step taken.
                viewpager.setCurrentItem(2);
            } else {
                // From tab 1 or 2, the tab is selected and the history page is also reloaded
                // directly through initData. This relies on the pages already being built, since
                // fragments.get(2) would fail on an empty list.
                viewpager.setCurrentItem(2);
                //获取ChargeBillHistoryFragment刷新数据
                ChargeBillHistoryFragment chargeBillHistoryFragment = (ChargeBillHistoryFragment) fragments.get(2);
                // The cast relies on index 2 being built as ChargeBillHistoryFragment.
                chargeBillHistoryFragment.initData();
            }
        }
    }

    //根据顶部View高度重置背景View高度
    public void reSetTopViewBg() {
        // Posting defers the read until after layout, because getHeight returns 0 before the view
        // is measured.
        topView.post(new Runnable() {
            @Override
            public void run() {
                int height = topView.getHeight();
                ViewGroup.LayoutParams layoutParams = top_bg_view.getLayoutParams();
                // Example: a 300px header at density 2 makes 60dp 120px, so the background becomes
                // 180px tall. A header shorter than 60dp yields a negative height.
                layoutParams.height = height - Utildp.dip2px(ChargeTaskDetailActivity.this, 60);
                top_bg_view.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException apiException) {
        // Stops the progress dialog and toasts the server error text; header and pages are left as
        // they were.
        DialogHelper.stopProgressMD();
        showToast(apiException.errorInfo.error);
    }

    //关联关系接口回调
    @Override
    public void showGetBusinessHouseBillSum(BusinessHouseBillSumRsp businessHouseBillSumRsp) {
        // Three outcomes on success: no yh relation shows one empty state, a yh relation without
        // an owner relation shows another, and both relations build the pages.
        if (businessHouseBillSumRsp.isSuccess()) {

            if (businessHouseBillSumRsp.getData().isYhRelation()) {
                if (!businessHouseBillSumRsp.getData().getOwnerRelation()) {
                    // Empty state: pager and tabs hidden, hint and icon shown. Returning here
                    // means the pages are never built.
                    DialogHelper.stopProgressMD();
                    ll_empty.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.GONE);
                    duration_tab.setVisibility(View.GONE);
                    cl_apple_hint.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.app_no_data_list_icon).asBitmap().into(iv_empty);
                    tv_empty_des.setText("未关联红苹果记账账户");
                    return;
                }
                ll_empty.setVisibility(View.GONE);
                viewpager.setVisibility(View.VISIBLE);
                duration_tab.setVisibility(View.VISIBLE);
                cl_apple_hint.setVisibility(View.GONE);
                // The cast needs topView's parent to be the AppBarLayout. These flags make the
                // header scroll away with the content, collapse down to its minimum height, and
                // snap fully open or shut when a scroll stops.
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) topView.getLayoutParams();
                layoutParams.setScrollFlags(
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                topView.setLayoutParams(layoutParams);
                // Pages are built before scrolling is set up, because setupTopViewScrolling reads
                // fragments.get(0).
                setupTabsAndPages();
                setupTopViewScrolling();
            } else {
                DialogHelper.stopProgressMD();
                ll_empty.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.GONE);
                duration_tab.setVisibility(View.GONE);
                cl_apple_hint.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.app_no_data_list_icon).asBitmap().into(iv_empty);
                tv_empty_des.setText("未关联红苹果房产");
            }

        } else {
            // An unsuccessful relation response only stops the dialog and toasts; pages stay
            // unbuilt.
            DialogHelper.stopProgressMD();
            showToast(businessHouseBillSumRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetChargeSchemeTaskDetail(ChargeSchemeTaskDetailRsp result) {
        if (result.isSuccess()) {
            // The header bar is shown only on success and hidden again on failure.
            top_view_abl.setVisibility(View.VISIBLE);
            taskDetail = result.getData();
            // The area string gets the square-metre unit appended; when there is no detail the
            // text is empty.
            TextUtils.filtNull(tv_house_area, taskDetail == null ? "" : TextUtils.filtNullString(taskDetail.getAcreage()).concat("㎡"));
            // A start time of 0 or less counts as unset and shows empty; otherwise it is formatted
            // as yyyy-MM-dd.
            TextUtils.filtNull(tv_date, taskDetail == null ? "" : taskDetail.getStartChargingTime() <= 0 ? "" : MyDateUtils.formatDateLongToString(taskDetail.getStartChargingTime(), "yyyy-MM-dd"));
            TextUtils.filtNull(tv_house_owner_name, taskDetail == null ? "" : TextUtils.filtNullString(taskDetail.getRealName()));
            TextUtils.filtNull(tv_house_owner_phone, taskDetail == null ? "" : TextUtils.filtNullString(taskDetail.getTelephone()));
            // Shows the fallback text when there is no detail or the admin name is empty.
            tv_steward.setText(taskDetail == null ? "无" : android.text.TextUtils.isEmpty(taskDetail.getAdminName()) ? "无" : taskDetail.getAdminName());
            //获取性别
            if (taskDetail == null) {
                tv_label2.setVisibility(View.GONE);
            } else {
                tv_label2.setVisibility(View.VISIBLE);
                // getIfPresent with an Unknown fallback turns an unrecognised gender code into
                // Unknown's label instead of failing.
                BeanEnum.ChargeSex chargeSex = EnumsUtils.getIfPresent(BeanEnum.ChargeSex.class, taskDetail.getGender()).or(BeanEnum.ChargeSex.Unknown);
                tv_label2.setText(chargeSex.getType());
            }
            //根据性别显示头像
            int sex = taskDetail == null ? 0 : EnumsUtils.getIfPresent(BeanEnum.ChargeSex.class, taskDetail.getGender()).or(BeanEnum.ChargeSex.Unknown).getIndex();
            if (sex == 0) {
                Glide.with(this).load(R.drawable.woman_icon).asBitmap().into(iv_photo);
            } else if (sex == 1) {
                Glide.with(this).load(R.drawable.man_icon).asBitmap().into(iv_photo);
            } else {
                Glide.with(this).load(R.drawable.man_icon).asBitmap().into(iv_photo);
            }

            // The optional "type" extra becomes the first label only when it is non-empty.
            if (android.text.TextUtils.isEmpty(getIntent().getExtras().getString("type"))) {
                tv_label1.setVisibility(View.GONE);
            } else {
                tv_label1.setVisibility(View.VISIBLE);
                tv_label1.setText(getIntent().getExtras().getString("type"));
            }
            //获取年龄段
            int age = taskDetail == null ? 0 : taskDetail.getAge();
            tv_label3.setVisibility(View.VISIBLE);
            if (age == 0) {
                tv_label3.setVisibility(View.GONE);
            } else if (age <= 17 && age > 0) {
                tv_label3.setText("未成年");
            } else if (age > 17 && age <= 45) {
                tv_label3.setText("青壮年");
            } else if (age > 45 && age <= 60) {
                tv_label3.setText("中年");
            } else {
                tv_label3.setText("老年");
            }

            // The first load picks a path by billSourceType; a refetch after an added record skips
            // both paths and only closes the dialog.
            if (!recordAdded) {
                if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
                    // Raw map sent as the relation query, with userId passed as currentOwnerId.
                    // The answer comes back in showGetBusinessHouseBillSum.
                    HashMap map = new HashMap<>();
                    map.put("houseId", houseId);
                    map.put("currentOwnerId", userId);
                    mPresenter.getBusinessHouseBillSum(map);
                } else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)) {
                    // LEHOME skips the relation check and applies the same visible state and
                    // scroll flags as the relation-ok branch.
                    ll_empty.setVisibility(View.GONE);
                    viewpager.setVisibility(View.VISIBLE);
                    duration_tab.setVisibility(View.VISIBLE);
                    cl_apple_hint.setVisibility(View.GONE);
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) topView.getLayoutParams();
                    layoutParams.setScrollFlags(
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                    topView.setLayoutParams(layoutParams);
                    setupTabsAndPages();
                    setupTopViewScrolling();
                }
            } else {
                DialogHelper.stopProgressMD();
            }
            // Cleared after every successful response, so the next response is treated as a first
            // load unless another add-record event sets the flag again.
            recordAdded = false;
            //催缴记录为空直接显示暂无记录
            ChargeSchemeTaskDetailRsp.Data.Record record = taskDetail == null ? null : taskDetail.getRecord();
            // Without a record, the chips and the person line are hidden and the content shows the
            // no-record text.
            if (record == null) {
                item_rv.setVisibility(View.GONE);
                tv_record_content.setText("暂无记录");
                tv_record_people_name_and_phone.setVisibility(View.GONE);
                reSetTopViewBg();//重置底色View
            } else {
                tv_record_people_name_and_phone.setVisibility(View.VISIBLE);
                // These three views share one left margin: 22dp when the remark block is hidden
                // and 49dp when it is shown.
                ConstraintLayout.LayoutParams payMoneyTimeLayoutParams = (ConstraintLayout.LayoutParams) tv_pay_money_date.getLayoutParams();
                ConstraintLayout.LayoutParams rvParams = (ConstraintLayout.LayoutParams) item_rv.getLayoutParams();
                ConstraintLayout.LayoutParams personNameParams = (ConstraintLayout.LayoutParams) tv_record_people_name_and_phone.getLayoutParams();
                // The check is on the untrimmed remark. A whitespace-only remark still takes the
                // shown branch and is displayed after trimming.
                if (android.text.TextUtils.isEmpty(record.getRemark())) {
                    ll_record.setVisibility(View.GONE);
                    payMoneyTimeLayoutParams.leftMargin = Utildp.dip2px(this, 22);
                    rvParams.leftMargin = Utildp.dip2px(this, 22);
                    personNameParams.leftMargin = Utildp.dip2px(this, 22);
                } else {
                    ll_record.setVisibility(View.VISIBLE);
                    TextUtils.filtNull(tv_record_content, record.getRemark().trim());
                    payMoneyTimeLayoutParams.leftMargin = Utildp.dip2px(this, 49);
                    rvParams.leftMargin = Utildp.dip2px(this, 49);
                    personNameParams.leftMargin = Utildp.dip2px(this, 49);
                }
                // The edited params are set back on each view so the margin changes take effect.
                tv_pay_money_date.setLayoutParams(payMoneyTimeLayoutParams);
                item_rv.setLayoutParams(rvParams);
                tv_record_people_name_and_phone.setLayoutParams(personNameParams);
                //催缴人名及催缴时间
                String time = record.getRealName();
                TextUtils.filtNull(tv_record_people_name_and_phone, TextUtils.filtNullString(time).concat(" ").concat(MyDateUtils.formatDateLongToString(record.getReminderTime(), "yyyy/MM/dd HH:mm")));

                // Up to three chips in fixed order: urge type, urge result, attitude. Each is
                // added only when its code is non-empty, and unknown codes fall back to PHONE,
                // OTHER and NORMAL.
                ArrayList<TestBean> iTestBeans = new ArrayList<>();
                if (!android.text.TextUtils.isEmpty(record.getUrgeType())) {
                    TestBean iTestBean = new TestBean();
                    iTestBean.setSelect(true);
                    BeanEnum.ChargeUrgeTypes chargeUrgeTypes = EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeTypes.class, record.getUrgeType()).or(BeanEnum.ChargeUrgeTypes.PHONE);
                    iTestBean.setContent(chargeUrgeTypes.getType());
                    iTestBeans.add(iTestBean);
                }
                if (!android.text.TextUtils.isEmpty(record.getUrgeResult())) {
                    TestBean iTestBean = new TestBean();
                    iTestBean.setSelect(true);
                    BeanEnum.ChargeUrgeResult chargeUrgeResult = EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeResult.class, record.getUrgeResult()).or(BeanEnum.ChargeUrgeResult.OTHER);
                    iTestBean.setContent(chargeUrgeResult.getType());
                    iTestBeans.add(iTestBean);

                    // The recent-payment date shows only when the result maps to RECENT and
                    // recentTime is above 0. In every other case, including an empty result, the
                    // date view is hidden.
                    if ((EnumsUtils.getIfPresent(BeanEnum.ChargeUrgeResult.class, record.getUrgeResult()).or(BeanEnum.ChargeUrgeResult.OTHER)).toString().equals(BeanEnum.ChargeUrgeResult.RECENT.toString())) {//当催缴结果为：近期交费时才需要显示近期交费时间
                        if (record.getRecentTime() > 0) {
                            tv_pay_money_date.setVisibility(View.VISIBLE);
                            String label = "近期交费时间：";
                            tv_pay_money_date.setText(label.concat(MyDateUtils.formatDateLongToString(record.getRecentTime(), "yyyy/MM/dd")));
                        } else {//近期交费时间为空时不显示
                            tv_pay_money_date.setVisibility(View.GONE);
                        }
                    } else {
                        tv_pay_money_date.setVisibility(View.GONE);
                    }
                } else {
                    tv_pay_money_date.setVisibility(View.GONE);
                }
                if (!android.text.TextUtils.isEmpty(record.getAttitude())) {
                    TestBean iTestBean = new TestBean();
                    iTestBean.setSelect(true);
                    BeanEnum.ChargeAttitude chargeAttitude = EnumsUtils.getIfPresent(BeanEnum.ChargeAttitude.class, record.getAttitude()).or(BeanEnum.ChargeAttitude.NORMAL);
                    iTestBean.setContent(chargeAttitude.getType());
                    iTestBeans.add(iTestBean);
                }
                //三个数据都不存在时，数据容器要隐藏
                if (iTestBeans.size() > 0) {
                    item_rv.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on each response, replacing any
                    // earlier chip list.
                    item_rv.setLayoutManager(new FlowLayoutManager());
                    FlowTextAdapter flowTextAdapter = new FlowTextAdapter(this, R.layout.charge_flow_text_item2);
                    item_rv.setAdapter(flowTextAdapter);
                    // Item decorations add up across calls, so the divider is added only when the
                    // list has none.
                    if (item_rv.getItemDecorationCount() <= 0) {
                        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
                        item_rv.addItemDecoration(itemDecoration);
                    }
                    flowTextAdapter.setNewData(iTestBeans);
                    // Posted so the 30dp height is applied after the adapter is set. The
                    // background is then resized, and reSetTopViewBg posts again to read the new
                    // header height.
                    item_rv.post(new Runnable() {
                        @Override
                        public void run() {
                            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) item_rv.getLayoutParams();
                            layoutParams1.height = Utildp.dip2px(ChargeTaskDetailActivity.this, 30);
                            item_rv.setLayoutParams(layoutParams1);
                            reSetTopViewBg();
                        }
                    });
                    // Tapping any chip opens the same record screen as the record row.
                    flowTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//进入缴费任务记录
                            Intent intent = new Intent(ChargeTaskDetailActivity.this, ChargeTaskRecrodActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("houseId",houseId);
                            bundle.putString("userId", userId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    // With no chips, the list is hidden and the background is resized to the
                    // smaller header.
                    item_rv.setVisibility(View.GONE);
                    reSetTopViewBg();
                }
            }
        } else {
            DialogHelper.stopProgressMD();
            // A failed detail response hides the whole header bar.
            top_view_abl.setVisibility(View.GONE);
            showToast(result.getErrorMsg());
        }
    }

    public final void setupTopViewScrolling() {
        // The posted runnable reads the measured header height after layout and starts the margin
        // at that height. The bill list page's bottom view may not exist yet, so the same runnable
        // reposts every 200ms until it does.
        topView.post(new Runnable() {
            @Override
            public void run() {
                topViewHeight = topView.getMeasuredHeight();
                scrollOffset = topViewHeight;
                Fragment fragment = fragments.get(0);
                //更新底部的View - 待缴账单
                ChargeTaskBillListFragment payFragment = (ChargeTaskBillListFragment) fragment;
                View view = payFragment.getBottomView();

                if (view == null) {
                    topView.postDelayed(this, 200);
                    return;
                }
                // Posting on the found view applies the margin after that view has its own layout
                // params.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        applyBottomMarginAt(0);
                    }
                });
            }
        });
        // verticalOffset is 0 when the header is expanded and grows negative as it collapses.
        // Example: a 400px header at density 2 (27dp = 54px) gives 454 when expanded and 154 when
        // collapsed by 300px.
        top_view_abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 当topView折叠时更新底部
                if (topViewHeight > 0 && verticalOffset != scrollOffset) {
                    scrollOffset  = verticalOffset + topViewHeight + Utildp.dip2px(ChargeTaskDetailActivity.this, 27);
                    int currentPosition = viewpager.getCurrentItem();
                    // Only page 0 responds; other pages ignore the new value until page 0 is
                    // selected again.
                    applyBottomMarginAt(currentPosition);
                }
            }
        });
    }

    public final void applyBottomMargin(View view) {
        // Needs a view whose parent is a ConstraintLayout; it copies the current scrollOffset into
        // its bottom margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = scrollOffset;
        view.setLayoutParams(layoutParams);
    }

    public final void applyBottomMarginAt(int position) {
        // Only the bill list page has a view to adjust; any other position does nothing.
        if (position == 0) {
            Fragment fragment = fragments.get(position);
            ChargeTaskBillListFragment payFragment = (ChargeTaskBillListFragment) fragment;
            applyBottomMargin(payFragment.getBottomView());
        }
    }

    //设置tab及对应页面
    public final void setupTabsAndPages() {
        // Builds one fragment per title in index order. Index 0 is the bill list with phone, ids,
        // address and source type; index 2 is the history with ids and source type; index 1 is the
        // reminder list with the house and user ids only.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                //获取待缴账单
                Fragment fragment = new ChargeTaskBillListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("phone", taskDetail == null ? "" : taskDetail.getTelephone());
                bundle.putString("houseId", houseId);
                bundle.putString("areaId", areaId);
                bundle.putString("userId", userId);
                // Built from the text already in the house-name and owner-name views, joined by
                // two spaces, so the header must be filled before this runs.
                bundle.putString("address", tv_house_number_name.getText().toString().concat("  ").concat(tv_house_owner_name.getText().toString()));
                bundle.putString("billSourceType", billSourceType);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == 2) {//获取账单缴费历史
                Fragment fragment = new ChargeBillHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("houseId", houseId);
                bundle.putString("userId", userId);
                bundle.putString("billSourceType", billSourceType);
                bundle.putString("areaId", areaId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {//获取分享及提醒记录
                Fragment fragment = new ChargeReminderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("houseId", houseId);
                bundle.putString("userId", userId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // One empty tab per title; the text is set after the pager is linked.
            duration_tab.addTab(duration_tab.newTab());
        }

        FragmentAdapter myFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myFragmentAdapter);
        duration_tab.setupWithViewPager(viewpager);
        // The list is handed over after the adapter is already attached to the pager.
        myFragmentAdapter.setFragmentList(fragments);

        viewpager.setCurrentItem(0);
        for (int i = 0; i < tabTitles.length; i++) {
            // Titles are applied by index, which requires the tab strip to have at least as many
            // tabs as titles.
            duration_tab.getTabAt(i).setText(tabTitles[i]);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 reapplies the latest margin, since offset changes made while
                // another page was showing were not applied to it.
                if (topViewHeight > 0 && position == 0) {
                    applyBottomMarginAt(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
