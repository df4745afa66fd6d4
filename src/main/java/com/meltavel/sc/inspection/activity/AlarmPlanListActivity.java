/*
 * Shows two horizontal carousels of emergency plans: smart-alarm plans (type 0) and fire-channel
 * plans (type 1). Both are filtered by an alarm grade and a community picked from two drop-down
 * popups. initView starts two independent loads. loadCommunities fills areaEntities, defaults the
 * selection to all communities and then calls requestAlarmPlans. The grade enum arrives in
 * showGetPlugEnum and builds the grade popup. requestAlarmPlans sends one presenter query per plan
 * type, and showGetAlarmPlanList stores each result, appends a blank placeholder and rebuilds that
 * carousel. Picking a filter, a refresh event or onNewIntent re-runs both queries with the current
 * selectGradeCode and selectedCommunityId.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmPlanModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmPlanPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 【应急预案】*
 */
@BindEventBus
@Route(path = "/inspection/AlarmPlanListActivity")
public class AlarmPlanListActivity extends MvpBaseActivity<AlarmPlanPresenterImpl, AlarmPlanModelImpl>  implements View.OnClickListener, InspectionContract.AlarmPlanListView{

    public RecyclerView gradePopupRecycler;
    public FraToolBar toolBar;
    public TextView gradeArrow,gradeLabel;
    public TextView areaArrow,areaLabel;
    public LinearLayout gradeFilterLayout;
    public LinearLayout areaFilterLayout;
    /**
     * Bar that holds both filter cells; both popups drop down below this bar, not below the tapped
     * cell.
     */
    public View headerView;
    public RecyclerView areaPopupRecycler;
    public RecyclerView smartRecyclerView;
    public RecyclerView fireRecyclerView;
    /**
     * Created on the first setupGradePopup call only; later calls reuse it.
     */
    public BaseRecyclerAdapter gradeAdapter;
    /**
     * Created on the first setupAreaPopup call only; it wraps areaEntities directly, so refilling
     * that list shows up after notifyDataSetChanged.
     */
    public BaseRecyclerAdapter areaAdapter;
    //选中的报警等级
    public String selectGradeName="";
    /**
     * Grade code sent in the plan query; an empty string means no grade filter, which is what the
     * 不限 entry maps to.
     */
    public String selectGradeCode="";
    //选中的小区名称
    public String selectAreaName="";
    /**
     * Either one community id or a comma-joined list, wrapped in brackets when queried. It is null
     * until loadCommunities succeeds, and onEvent does nothing while it is empty.
     */
    public String selectedCommunityId;

    /**
     * Grade options with the 不限 entry at index 0; null until showGetPlugEnum receives a nonempty
     * list.
     */
    public List<PlugEnumBean> alarmGradeStrings;
    /**
     * Community choices. Index 0 is the all-communities entry whose id is the comma-joined ids of
     * every other entry. The carousels also use this list to turn a community_id into a display
     * name.
     */
    public List<PopupWindowEntity> areaEntities = new ArrayList<>();
    public PopupWindow gradePopupWindow, areaPopupWindow;
    /**
     * Type 0 plans plus one trailing empty bean that renders as the create tile, so real plans
     * occupy indexes 0 to size-2.
     */
    public List<AlarmPlanListBean.ListDataBean> smartPlanList = new ArrayList<>();
    /**
     * Type 1 plans with the same trailing create-tile bean as smartPlanList.
     */
    public List<AlarmPlanListBean.ListDataBean> firePlanList = new ArrayList<>();

    /**
     * Comma-joined ids of every loaded community, e.g. communities 12, 15 and 20 give "12,15,20";
     * an empty string when none were loaded.
     */
    public String allCommunityIds="";

    /**
     * 在anchor下方显示弹窗，API 24及以上时把高度限制为anchor下方剩余的屏幕高度
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        // The height is the screen height minus the anchor's visible bottom edge. With a 2340 px
        // screen and an anchor bottom at 400, the popup gets 1940 px and stays within the screen.
        // Below API 24 the height given to the PopupWindow constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleRect = new Rect();
            anchor.getGlobalVisibleRect(visibleRect);
            window.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_plan_list;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // iconfont is an inherited field; the two arrow TextViews draw their glyphs with this
        // font.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.getTitleTextView().setText("应急预案");
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Used as the anchor for both filter popups.
        headerView = findViewById(R.id.view_alarm_plan_header);

        gradeFilterLayout = findViewById(R.id.ll_alarm_plan_part1);
        areaFilterLayout = findViewById(R.id.ll_alarm_plan_part2);
        gradeLabel = findViewById(R.id.tv_alarm_plan_grade);
        gradeArrow = findViewById(R.id.tv_grade_down);
        areaLabel = findViewById(R.id.tv_alarm_plan_area);
        areaArrow = findViewById(R.id.tv_alarm_down);

        // Both filter cells are handled by onClick below, which tells them apart by view id.
        gradeFilterLayout.setOnClickListener(this);
        areaFilterLayout.setOnClickListener(this);

        gradeArrow.setTypeface(iconfont);
        areaArrow.setTypeface(iconfont);

        smartRecyclerView = findViewById(R.id.rv_alarm_plan_smart);
        // Each carousel scrolls sideways in a single row.
        smartRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        smartRecyclerView.setHasFixedSize(true);
        fireRecyclerView = findViewById(R.id.rv_alarm_plan_fire);
        fireRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fireRecyclerView.setHasFixedSize(true);
        // Loads communities; their callback itself sends the first plan query, with
        // selectGradeCode still empty, i.e. all grades.
        loadCommunities();
        // Requests the alarm_level enum; the options come back through showGetPlugEnum, and only
        // then is gradePopupRecycler built.
        mPresenter.getPlugEnum("buss_type_eq","alarm_level");
    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped cell's label and arrow; the popup's dismiss listener turns them
        // gray again.
        if(v.getId() == R.id.ll_alarm_plan_part1){
            gradeArrow.setTextColor(getResources().getColor(R.color.common_color_34));
            gradeLabel.setTextColor(getResources().getColor(R.color.common_color_34));
            // Relies on setupGradePopup having run, because the popup's content view is
            // gradePopupRecycler.
            showGradePopup(headerView);
        }else if(v.getId() == R.id.ll_alarm_plan_part2){
            areaLabel.setTextColor(getResources().getColor(R.color.common_color_34));
            areaArrow.setTextColor(getResources().getColor(R.color.common_color_34));
            // Relies on setupAreaPopup having run, because the popup's content view is
            // areaPopupRecycler.
            showAreaPopup(headerView);
        }
    }

    /**
     * Receives PatrolTaskCommonAction events. On type_close_and_refresh it empties both carousels'
     * data and reloads communities. That sets selectedCommunityId back to all communities and
     * re-queries; the current grade filter is kept.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if(TextUtils.equals(action.getType(),"type_close_and_refresh")){
            if(!TextUtils.isEmpty(selectedCommunityId)){
                smartPlanList.clear();
                firePlanList.clear();
                loadCommunities();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs both plan queries with the current filters when a new intent reaches this
        // existing instance.
        requestAlarmPlans(selectGradeCode, "[" + selectedCommunityId + "]");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetAlarmPlanList(AlarmPlanListBean alarmPlanListBean,int type) {
        //alarm_type=0为智能本案，type = 1为消防渠道预案
        if(type ==0){
            // The result replaces the list's contents, then one empty bean is appended as the
            // create tile. For example, 3 plans give a 4-item list whose index 3 opens
            // AlarmPlanCreateActivity.
            smartPlanList.clear();
            smartPlanList.addAll(alarmPlanListBean.getListData());
            if(smartPlanList==null)return;
            smartPlanList.add(new AlarmPlanListBean.ListDataBean());
            // A new adapter is built on every result instead of updating the previous one.
            bindSmartList();
        }else {
            // Any type other than 0 fills the fire carousel.
            firePlanList.clear();
            firePlanList.addAll(alarmPlanListBean.getListData());
            if(firePlanList==null)return;
            firePlanList.add(new AlarmPlanListBean.ListDataBean());
            bindFireList();
        }
    }

    @Override
    public void showGetPlugEnum(List<PlugEnumBean> plugEnumBeanList) {
            // A null or empty enum list leaves alarmGradeStrings and the grade popup untouched.
            if(plugEnumBeanList!=null&&plugEnumBeanList.size()!=0) {
                if (alarmGradeStrings == null) {
                    alarmGradeStrings = new ArrayList<>();
                }
                // Appends to whatever options earlier calls already added.
                alarmGradeStrings.addAll(plugEnumBeanList);
                // The 不限 entry has a null code; setupGradePopup's click handler turns index 0 into
                // an empty selectGradeCode instead of using that code.
                PlugEnumBean plugEnumBean = new PlugEnumBean();
                plugEnumBean.setCode_en(null);
                plugEnumBean.setCode_cn("不限");
                alarmGradeStrings.add(0, plugEnumBean);
                setupGradePopup();
            }
    }

    /**
     * Builds a new adapter over smartPlanList and installs it on smartRecyclerView, together with
     * its click handling.
     */
    public final void bindSmartList() {
        final BaseRecyclerAdapter<AlarmPlanListBean.ListDataBean> planListAdapter;
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Read once per call and captured by the adapter to size every card.
        final int screenWidth = outMetrics.widthPixels;
        planListAdapter = new BaseRecyclerAdapter<AlarmPlanListBean.ListDataBean>(AlarmPlanListActivity.this, smartPlanList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_alarm_plan_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, AlarmPlanListBean.ListDataBean item) {
                ImageView uploadImg  = holder.getImageView(R.id.iv_alarm_plan_item);

                RelativeLayout layout = (RelativeLayout) holder.getView(R.id.rl_alarm_item);
                // Each card is 80% of the screen width, with a height of 0.6 times that width. A
                // 1080 px wide screen gives 864 x 518 px, since 518.4 is truncated by the int
                // cast.
                RelativeLayout.LayoutParams
                        layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), (int) (screenWidth * 0.8 * 0.6));
                layout.setLayoutParams(layoutParams);


                // Only the last position is the placeholder. Visibility is set back to VISIBLE
                // here because a recycled holder may last have shown the placeholder.
                if(position!= smartPlanList.size()-1)
                {
                    holder.getTextView(R.id.tv_alarm_plan_name).setText(smartPlanList.get(position).getPlan_name());
                    holder.getTextView(R.id.tv_alarm_plan_name).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_plan_grade).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_area).setVisibility(View.VISIBLE);
                    Glide.with(AlarmPlanListActivity.this).load(R.drawable.alarm_list_smart_icon).into(uploadImg);
                    // Maps the alarm_level code to a Chinese label and a badge background. A code
                    // outside these four leaves whatever text and background the holder already
                    // had.
                    if(item.getAlarm_level().equals("prompt")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("提示");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_blue_bg2));
                    }else  if(item.getAlarm_level().equals("general")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("一般");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_blue_bg));
                    }else  if(item.getAlarm_level().equals("important")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("重要");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_yellow_bg));
                    }else  if(item.getAlarm_level().equals("urgent")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("紧急");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_bg));
                    }
                    // Finds the community name by comparing community_id, as a string, with each
                    // entity id; with no match the area text keeps its previous value.
                    for(int i=0;i<areaEntities.size();i++){
                        if(String.valueOf(item.getCommunity_id()).equals(areaEntities.get(i).getId())){
                            holder.getTextView(R.id.tv_alarm_area).setText(areaEntities.get(i).getName());
                            break;
                        }
                    }
                }else {
                    // The placeholder tile hides all three texts and shows only the default icon.
                    holder.getTextView(R.id.tv_alarm_plan_name).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_alarm_plan_grade).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_alarm_area).setVisibility(View.GONE);
                    Glide.with(AlarmPlanListActivity.this).load(R.drawable.alarm_list_default_icon).into(uploadImg);
                }




            }
        };
        smartRecyclerView.setAdapter(planListAdapter);

        // The last position opens the create screen with alarm_type 0. Any other position opens
        // the detail screen with the plan id, and passes the plan's community name from
        // getCommunityNameById under the alarm_plan_name extra.
        planListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position==smartPlanList.size()-1){
                    Intent intent = new Intent(AlarmPlanListActivity.this,AlarmPlanCreateActivity.class);
                    intent.putExtra("alarm_plan_mode","create");
                    intent.putExtra("alarm_type",0);
                    InvokeStartActivityUtils.startActivity(AlarmPlanListActivity.this,intent,false);
                }else {
                    Intent intent = new Intent(AlarmPlanListActivity.this,AlarmPlanDetailActivity.class);
                    intent.putExtra("alarm_plan_id", smartPlanList.get(position).getAlarm_plan_id());
                    intent.putExtra("alarm_plan_name",getCommunityNameById(smartPlanList.get(position).getCommunity_id()));
                    InvokeStartActivityUtils.startActivity(AlarmPlanListActivity.this,intent,false);
                }
            }
        });
    }
    /**
     * Builds a new PopupWindow around gradePopupRecycler each time it is shown. The last
     * constructor argument makes the window focusable.
     */
    public final void showGradePopup(View v) {
        gradePopupWindow = new PopupWindow(gradePopupRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        gradePopupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's views as usual.
        gradePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background, here fully transparent, lets a touch outside the window dismiss it.
        gradePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // This empty listener is replaced by the one set after the popup is shown.
        gradePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        showAsDropDown(gradePopupWindow, v, 0, 0);

        // Restores the gray label and arrow colors, undoing the highlight that onClick set.
        gradePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                gradeArrow.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                gradeLabel.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            }
        });
    }


    /**
     * Built the same way as showGradePopup, with areaPopupRecycler as its content.
     */
    public final void showAreaPopup(View v) {
        areaPopupWindow = new PopupWindow(areaPopupRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        areaPopupWindow.setTouchable(true);
        areaPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        areaPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        showAsDropDown(areaPopupWindow, v, 0, 0);

        // Restores the area cell's gray colors after the popup closes.
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaLabel.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                areaArrow.setTextColor(getResources().getColor(R.color.common_color_gray_66));
            }
        });
    }

    /**
     * Same card sizing, placeholder tile and click handling as bindSmartList, applied to
     * firePlanList and fireRecyclerView with the fire icon.
     */
    public final void bindFireList() {
        final BaseRecyclerAdapter<AlarmPlanListBean.ListDataBean> planListAdapter;
        WindowManager windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        final int screenWidth = outMetrics.widthPixels;
        planListAdapter = new BaseRecyclerAdapter<AlarmPlanListBean.ListDataBean>(AlarmPlanListActivity.this, firePlanList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_alarm_plan_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, AlarmPlanListBean.ListDataBean item) {
                ImageView uploadImg  = holder.getImageView(R.id.iv_alarm_plan_item);

                RelativeLayout layout = (RelativeLayout) holder.getView(R.id.rl_alarm_item);
                RelativeLayout.LayoutParams
                        layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), (int) (screenWidth * 0.8 * 0.6));
                layout.setLayoutParams(layoutParams);


                // The trailing placeholder index is firePlanList.size()-1; every other position is
                // a real plan.
                if(position!= firePlanList.size()-1)
                {
                    holder.getTextView(R.id.tv_alarm_plan_name).setText(firePlanList.get(position).getPlan_name());
                    holder.getTextView(R.id.tv_alarm_plan_name).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_plan_grade).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_area).setVisibility(View.VISIBLE);
                    Glide.with(AlarmPlanListActivity.this).load(R.drawable.alarm_list_fire_icon).into(uploadImg);
                    for(int i=0;i<areaEntities.size();i++){
                        if(String.valueOf(item.getCommunity_id()).equals(areaEntities.get(i).getId())){
                            holder.getTextView(R.id.tv_alarm_area).setText(areaEntities.get(i).getName());
                            break;
                        }
                    }
                    // Same grade-to-label mapping as the smart carousel; an unknown code keeps the
                    // holder's previous badge.
                    if(item.getAlarm_level().equals("prompt")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("提示");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_blue_bg2));
                    }else  if(item.getAlarm_level().equals("general")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("一般");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_blue_bg));
                    }else  if(item.getAlarm_level().equals("important")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("重要");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_yellow_bg));
                    }else  if(item.getAlarm_level().equals("urgent")){
                        holder.getTextView(R.id.tv_alarm_plan_grade).setText("紧急");
                        holder.getTextView(R.id.tv_alarm_plan_grade).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_bg));
                    }
                }else {
                    holder.getTextView(R.id.tv_alarm_plan_name).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_alarm_plan_grade).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_alarm_area).setVisibility(View.GONE);
                    Glide.with(AlarmPlanListActivity.this).load(R.drawable.alarm_list_default_icon).into(uploadImg);
                }
            }
        };
        fireRecyclerView.setAdapter(planListAdapter);

        planListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The create tile passes alarm_type 1, so the create screen is opened for a
                // fire-channel plan.
                if(position== firePlanList.size()-1){
                    Intent intent = new Intent(AlarmPlanListActivity.this,AlarmPlanCreateActivity.class);
                    intent.putExtra("alarm_plan_mode","create");
                    intent.putExtra("alarm_type",1);
                    InvokeStartActivityUtils.startActivity(AlarmPlanListActivity.this,intent,false);
                }else {
                    Intent intent = new Intent(AlarmPlanListActivity.this,AlarmPlanDetailActivity.class);
                    intent.putExtra("alarm_plan_id", firePlanList.get(position).getAlarm_plan_id());
                    intent.putExtra("alarm_plan_name",getCommunityNameById(firePlanList.get(position).getCommunity_id()));
                    InvokeStartActivityUtils.startActivity(AlarmPlanListActivity.this,intent,false);
                }
            }
        });
    }

    /**
     * 设置地址选择框
     */
    public final void setupAreaPopup(){
        // The popup content view is inflated again on every call. The adapter is created once, so
        // the else branch attaches the existing adapter to the new view and refreshes it.
        areaPopupRecycler = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.inspection_layout_popupwindow, null);
        areaPopupRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        if (areaAdapter == null) {
            areaAdapter = new BaseRecyclerAdapter<PopupWindowEntity>(this, areaEntities) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_single_textview;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PopupWindowEntity item) {
                    // The selected community is highlighted by name comparison with
                    // selectAreaName.
                    if (selectAreaName.equals(item.getName())) {
                        holder.getTextView(R.id.tv_single).setTextColor(getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_single).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                    holder.getTextView(R.id.tv_single).setText(item.getName());
                }
            };
            areaPopupRecycler.setAdapter(areaAdapter);
        } else {
            areaPopupRecycler.setAdapter(areaAdapter);
            areaAdapter.notifyDataSetChanged();
        }

        // The click listener is set again on each call. It stores the picked name and id,
        // refreshes the highlight, closes the popup and re-queries. Picking 全部小区 sends every id,
        // e.g. "[12,15,20]".
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectAreaName= areaEntities.get(position).getName();
                areaLabel.setText(areaEntities.get(position).getName());
                selectedCommunityId = areaEntities.get(position).getId();
                areaAdapter.notifyDataSetChanged();
                areaPopupWindow.dismiss();
                requestAlarmPlans(selectGradeCode, "[" + selectedCommunityId + "]");
            }
        });
    }

    /**
     * 设置消息Grade选择框
     */
    public final void setupGradePopup() {
        // A one-column list that serves as the grade popup's content.
        gradePopupRecycler = (RecyclerView) LayoutInflater.from(AlarmPlanListActivity.this).inflate(R.layout.inspection_layout_popupwindow, null);
        gradePopupRecycler.setLayoutManager(new GridLayoutManager(AlarmPlanListActivity.this, 1, GridLayoutManager.VERTICAL, false));
        // strings and stringsCode are parallel lists, so the same index gives an entry's label and
        // its code.
        final List<String> strings = new ArrayList<>();
        final List<String> stringsCode = new ArrayList<>();
        for(int i = 0;i<alarmGradeStrings.size();i++){
            strings.add(alarmGradeStrings.get(i).getCode_cn());
            stringsCode.add(alarmGradeStrings.get(i).getCode_en());
        }
        // The adapter is created only on the first call; later calls just ask the existing one to
        // redraw.
        if (gradeAdapter == null) {
            gradeAdapter = new BaseRecyclerAdapter<String>(AlarmPlanListActivity.this, strings) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_single_textview;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    // The entry whose label equals selectGradeName is drawn in the highlight
                    // color; the others are gray.
                    if (selectGradeName.equals(item)) {
                        holder.getTextView(R.id.tv_single).setTextColor(getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_single).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                    holder.getTextView(R.id.tv_single).setText(item);
                }
            };
            gradePopupRecycler.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.notifyDataSetChanged();
        }

        gradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectGradeName = strings.get(position);
                // Index 0 is 不限, whose code is null. Forcing an empty string keeps string
                // concatenation from putting "null" into the query.
                if(position ==0)
                selectGradeCode = "";
                else
                selectGradeCode = stringsCode.get(position);
                gradeLabel.setText(strings.get(position));
                gradeAdapter.notifyDataSetChanged();
                gradePopupWindow.dismiss();

                // For an entry with code urgent and all communities 12, 15 and 20, the queries use
                // "[12,15,20],urgent,0" and "[12,15,20],urgent,1".
                requestAlarmPlans(selectGradeCode, "[" + selectedCommunityId + "]");
            }
        });
    }

    public final void loadCommunities() {
        // Requests community data with the FMP and OPERATOR_MANAGER keys; the result is parsed
        // below as a JSON array of ManageAreaDetailsBean.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey(
                "FMP", "OPERATOR_MANAGER", new ServiceCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(TextUtils.isEmpty(result) ? "无小区数据" : result);
                        // When parsing yields null, nothing further runs: areaEntities, the area
                        // popup and the plan lists stay as they were.
                        List<AreaBasicsBean.ManageAreaDetailsBean> list =
                                JSON.parseArray(result, AreaBasicsBean.ManageAreaDetailsBean.class);
                        List<Integer> communityIds = new ArrayList<>();

                        if (list != null) {
                            // Cleared before refilling so a reload after a refresh event does not
                            // duplicate entries.
                            areaEntities.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // Null elements are skipped for both lists, so areaEntities and
                                // communityIds stay aligned.
                                if (list.get(i) != null) {
                                    AreaBasicsBean.ManageAreaDetailsBean communityListBean = list.get(i);
                                    PopupWindowEntity entity = new PopupWindowEntity();
                                    entity.setId(String.valueOf(communityListBean.getId()));
                                    entity.setName(communityListBean.getFullName());
                                    entity.setBoolean(false);
                                    areaEntities.add(entity);
                                    communityIds.add(list.get(i).getId());
                                }
                            }
                            // Joins the ids with commas and no trailing comma: ids 12, 15, 20 give
                            // "12,15,20", and no ids give an empty string.
                            StringBuilder sb = new StringBuilder();
                            for(int i = 0;i<communityIds.size();i++){
                                if(i== communityIds.size()-1){
                                    sb.append(communityIds.get(i));
                                }else
                                    sb.append(communityIds.get(i) + ",");
                            }
                            allCommunityIds = sb.toString();
                            // The all-communities entry is inserted at index 0, so it is always
                            // the first popup row.
                            PopupWindowEntity entity = new PopupWindowEntity();
                            entity.setId(allCommunityIds);
                            entity.setName("全部小区");
                            areaEntities.add(0, entity);
                            //默认选中全部小区
                            selectedCommunityId = allCommunityIds;
                            // Runs only after areaEntities is filled, so the new popup lists every
                            // community.
                            setupAreaPopup();

                            // This is the first plan query after launch, and also the re-query
                            // after a refresh event.
                            requestAlarmPlans(selectGradeCode, "[" + selectedCommunityId + "]");

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown; the lists and the current selection
                        // stay unchanged.
                        ToastUtils.showCenterToast("error");
                    }

                    @Override
                    public void onInvalid() {
                    }

                });
    }

    public final void requestAlarmPlans(String alarmGrade, String ids) {
        // The filter value follows the order of the three eq conditions in the key: community ids,
        // grade code, plan type. With ids "[12]" and no grade, the two values are "[12],,0" and
        // "[12],,1". The last arguments 0 and 1 match the types that showGetAlarmPlanList branches
        // on.
        mPresenter.getAlarmPlanList("community_id_eq_and_alarm_level_eq_and_plan_type_eq",ids+","+alarmGrade+",0","0","1000",0);
        mPresenter.getAlarmPlanList("community_id_eq_and_alarm_level_eq_and_plan_type_eq",ids+","+alarmGrade+",1","0","1000",1);

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException error) {

    }

    /**
     * Scans areaEntities for an entity whose id equals the number as a string, e.g. 15 matches id
     * "15".
     */
    public final String getCommunityNameById(int communityId) {
        String communityName = "";
        for(int i=0;i<areaEntities.size();i++){
            if(String.valueOf(communityId).equals(areaEntities.get(i).getId())){
                communityName = areaEntities.get(i).getName();
                break;
            }
        }
        // Empty when no entity matches, for example before any communities have loaded.
        return communityName;
    }

}
