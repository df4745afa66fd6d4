/*
 * Lets the user pick an area and a day no later than today, then opens a travel-record list for
 * the chosen gate and date. On setup it reads the stored tenant map and, when an "ACS" entry
 * exists, requests the area list under the tag "getAreaList". responseData turns each area into a
 * popup entry, builds the RecyclerView and adapter for the title dropdown, and preselects the
 * first area. Tapping the title shows that dropdown, and picking an entry updates the title and
 * selectedAreaId. The community row opens SelectAreaActivity with that area id, and its result
 * fills selectedId, which the query button needs before it starts TravelRecordListActivity.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.meltavel.sc.R;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.dralavel.library.manager.GsonManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The activity registers itself as the adapter's back-click listener, so popup selections arrive
 * in onBackClick.
 */
@ContentView(R.layout.activity_travel_record)
@Route(path = "/app/TravelRecordActivity")

public class TravelRecordActivity extends NetworkActivity implements PopupWindowAdapter.OnBackClickListener{

    @ViewInject(R.id.btn_query_travel_record)
    public Button mQueryTravelRecord;
    @ViewInject(R.id.ll_travel_record_daozha_info)
    public LinearLayout mDaozhaInfo;
    @ViewInject(R.id.tv_year_day)
    public TextView mYearDay;
    @ViewInject(R.id.tv_selected_area)
    public TextView mSelectedArea;
    @ViewInject(R.id.calendarView)
    public AccessCalendarView mCalendarView;
    @ViewInject(R.id.rl_travel_record_community_name)
    public RelativeLayout mTravelRecordCommunityName;
    /**
     * This is set only from the SelectAreaActivity result. It stays null until then, and the query
     * button refuses to proceed while it is null.
     */
    public String selectedId;
    public String selectedName;
    public String selectedGateName;
    @ViewInject(R.id.activity_title)
    public TextView activity_title;
    @ViewInject(R.id.next)
    public ImageView next;
    @ViewInject(R.id.view)
    public View view;
    /**
     * This stays null when no tenant map is stored or the map has no "ACS" key, and in that case
     * no area request is sent.
     */
    public TenantSystemListBean.ItemsBean acsTenant;
    /**
     * This holds the first area from the response or the entry picked in the popup, and it is sent
     * to SelectAreaActivity as "areaId".
     */
    public String selectedAreaId;
    /**
     * A new popup is created on every showPopup call. It is null until the title has been tapped
     * once the list has loaded.
     */
    public PopupWindow pw = null;
    /**
     * This list is shared with the adapter. Entries are appended on each "getAreaList" response.
     */
    public List<PopupWindowEntity> entities = new ArrayList<>();
    public PopupWindowAdapter adapter;
    /**
     * This is the popup's content view. It is built in responseData, so it is null until the area
     * list arrives.
     */
    public RecyclerView recyclerView;

    @Override
    public void responseData(String s, String tag) {

        // Only the "getAreaList" tag is handled; any other tag does nothing.
        switch (tag){
            case "getAreaList":
                TollCollectorsBean tollCollectorsBean = GsonManager.fromJson(s, TollCollectorsBean.class);
                // If the parse result is null, the adapter is never created, so taps on the title
                // return early.
                if(tollCollectorsBean == null)
                    break;
                for (int i = 0; i < tollCollectorsBean.getItems().size(); i++) {
                    TollCollectorsBean.ItemsBean datas = tollCollectorsBean.getItems().get(i);
                    PopupWindowEntity entity = new PopupWindowEntity();
                    entity.setId(datas.getAreaId());
                    entity.setName(datas.getAreaName());
                    // Every entry starts unselected.
                    entity.setBoolean(false);
                    entities.add(entity);
                }
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                // The view is inflated with a null parent because it becomes popup content and is
                // never attached to the activity layout.
                recyclerView = (RecyclerView) layoutInflater.inflate(R.layout.app_layout_popupwindow, null);
                adapter = new PopupWindowAdapter(this, entities);
                recyclerView.setAdapter(adapter);
                // A span count of 1 with vertical orientation gives a single-column list.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
                adapter.setOnBackClickListener(this);
                // With an empty list, the title, the arrow and selectedAreaId keep their previous
                // values.
                if (tollCollectorsBean.getItems().size() > 0) {
                    activity_title.setText(tollCollectorsBean.getItems().get(0).getAreaName());
                    next.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    selectedAreaId = tollCollectorsBean.getItems().get(0).getAreaId();


                }
                break;
        }
    }

    @Override
    public void sendRequest(int id) {

    }

    @Override
    public void initViewData() {
        goBack(this, false);
        //读取本地保存的租户系统map
        LinkedTreeMap<String, TenantSystemListBean.ItemsBean> userTenantMapInstance = (LinkedTreeMap) SharedPreferenceHelper.getUserTenantMapInstance();
        if (userTenantMapInstance != null) {
            acsTenant = userTenantMapInstance.get("ACS");
        }
        HashMap params = new HashMap<>();
        // A page size of 1000 together with "$page=0" in the URL asks for the areas in one page.
        params.put("$page_size", "1000");
        String EGSRole = "";
        try {
            // The role list is a JSON array, URL-encoded so it can sit inside a query parameter.
            // UTF-8 is always supported in Java, so the catch is not expected to run; if it did,
            // EGSRole would stay empty.
            EGSRole = URLEncoder.encode("[\"2150\"]","utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (acsTenant != null) {
            // filter_params joins the tenant's open_id, "EGS" and the encoded roles with commas.
            // This gives one value for each of the three conditions named in filter_name.
            String filter_params = acsTenant.open_id + ",EGS," + EGSRole;
            String url = "https://api.example/pro_app_api/areas?filter_name=user_open_id_eq_application_id_eq_roles_in&filter_params=" + filter_params + "&$page=0";
            // The response comes back through responseData under the tag "getAreaList".
            new HttpController().doGet("getAreaList", url, params, "component_egs", this);
        }

        activity_title.setOnClickListener(v -> {
            // Taps are ignored until the area list has arrived and the adapter exists.
            if (adapter == null) {
                return;
            }

            // The up arrow shows while the popup is open; the dismiss listener restores the down
            // arrow.
            next.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
            adapter.updateData(entities, "0");
            showPopupWindow(this, activity_title);
        });

        setNeedBackGesture(false);
        // These three views share this activity as their click listener, and their ids are told
        // apart in onViewClick.
        mQueryTravelRecord.setOnClickListener(this);
        mTravelRecordCommunityName.setOnClickListener(this);
        mDaozhaInfo.setOnClickListener(this);
        mCalendarView.setRange();

        mCalendarView.setOnDateSelectedListener(new AccessCalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                YcLogUtil.e(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                YcLogUtil.e(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
                // Only the day of the month is compared here. For example, if today is the 15th,
                // selecting the 15th of an earlier month also takes this branch.
                if (mCalendarView.getCurDay() == mCalendarView.getSelectedCalendar().getDay()) {
                    mCalendarView.setTextColor(getResources().getColor(R.color.white),
                            getResources().getColor(R.color.gray_33),
                            getResources().getColor(R.color.gray_cc),
                            getResources().getColor(R.color.gray_33),
                            getResources().getColor(R.color.gray_33));
                    mCalendarView.update();
                    // In this branch, only a later month in the current year is pulled back to
                    // today.
                    if (calendar.getYear() == mCalendarView.getCurYear() && calendar.getMonth() > mCalendarView.getCurMonth()) {
                        mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                        mYearDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
                        showToast("最晚可以选择的日期为今天");

                    }
                } else {
                    mCalendarView.setTextColor(getResources().getColor(R.color.red),
                            getResources().getColor(R.color.gray_33),
                            getResources().getColor(R.color.gray_cc),
                            getResources().getColor(R.color.gray_33),
                            getResources().getColor(R.color.gray_33));
                    mCalendarView.update();
                    // A later year, a later month this year, or a later day this month all scroll
                    // the calendar back to today. For example, if today is the 10th and the user
                    // taps the 12th of the same month, it returns to the 10th and shows the toast.
                    if (calendar.getYear() > mCalendarView.getCurYear()) {
                        mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                        mYearDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
                        showToast("最晚可以选择的日期为今天");

                    } else if (calendar.getYear() == mCalendarView.getCurYear()) {
                        if (calendar.getMonth() > mCalendarView.getCurMonth()) {
                            mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                            mYearDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
                            showToast("最晚可以选择的日期为今天");

                        } else if (calendar.getMonth() == mCalendarView.getCurMonth()) {
                            if (calendar.getDay() > mCalendarView.getCurDay()) {
                                showToast("最晚可以选择的日期为今天");
                                mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                                mYearDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
                            }
                        }
                    } else {
                        // Only an earlier year updates the header here. For earlier months this
                        // year, the header comes from onDateChange.
                        mYearDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    }


                }

            }
        });
        mCalendarView.setOnDateChangeListener(new AccessCalendarView.OnDateChangeListener() {
            @Override
            public void onDateChange(Calendar calendar) {
                // The header first shows the month scrolled to. A year after the current one is
                // then pulled back to today.
                mYearDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                // If the year is not later, the header keeps the scrolled-to month, even when that
                // month is later than the current one.
                if (calendar.getYear() <= mCalendarView.getCurYear()) {
                    if (calendar.getMonth() <= mCalendarView.getCurMonth()) {
                        mYearDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    }
                } else {
                    showToast("最晚可以选择的日期为今天");
                    mYearDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    // The calendar scrolls back to today, and update redraws it. The header still
                    // shows the rejected month set just above.
                    mCalendarView.scrollToCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
                    mCalendarView.update();


                }

            }

            @Override
            public void onYearChange(int year) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_travel_record:
                // selectedId is filled only after SelectAreaActivity returns, so choosing an entry
                // in the title popup alone does not enable the query.
                if (selectedId == null) {
                    showToast("请选择区域");
                } else {
                    Intent intent1 = new Intent(this, TravelRecordListActivity.class);
                    // The selected date is passed as three separate int extras.
                    intent1.putExtra("selectYear", mCalendarView.getSelectedCalendar().getYear());
                    intent1.putExtra("selectMonth", mCalendarView.getSelectedCalendar().getMonth());
                    intent1.putExtra("selectDay", mCalendarView.getSelectedCalendar().getDay());
                    intent1.putExtra("selectedId", selectedId);
                    startActivity(intent1);
                }
                break;

            case R.id.rl_travel_record_community_name:
                Intent intent = new Intent(this, SelectAreaActivity.class);
                intent.putExtra("areaId", selectedAreaId);
                // Request code 0 is the one matched in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_travel_record_daozha_info:
                showToast("暂不支持道闸查询");
                break;
            default:

                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 0 is handled. On that path data must be non-null, or
        // getStringExtra fails.
        switch (resultCode) {
            case 200:
                switch (requestCode) {
                    case 0:
                        selectedGateName = data.getStringExtra("selectedGateName");
                        selectedId = data.getStringExtra("selectedId");
                        selectedName = data.getStringExtra("selectedName");
                        // The label reads "name-gate"; for example, name "A" and gate "East" show
                        // as "A-East".
                        if (selectedId != null) {
                            mSelectedArea.setText(selectedName + "-" + selectedGateName);
                        } else {
                            mSelectedArea.setText("请选择区域");
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * From Android N on, the popup height is set to the space between the anchor's visible bottom
     * and the bottom of the screen. For example, a 1920-pixel-high screen with the anchor bottom
     * at 200 gives a height of 1720. Older versions show the popup at its own height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * A new focusable popup wraps the shared recyclerView each time. That view must already exist,
     * which the title listener guarantees by checking the adapter first.
     */
    public final void showPopup(final View parent) {

        // Initialize a new instance of popup window, MATCH_PARENT width and WRAP_CONTENT height
        pw = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Returning false lets each touch reach the popup's normal handling.
                return false;
            }
        });

        // A non-null background lets the popup be dismissed by touching outside it.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set a dismiss listener for popup window
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                next.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                // The mask view shown after display is hidden again here, whatever caused the
                // dismissal.
                view.setVisibility(View.GONE);
            }
        });
        showAsDropDown(pw, parent, 0, 0);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * These static accessors expose the activity's fields to code that holds an activity
     * reference.
     */
    public static ImageView getNextImage(TravelRecordActivity mActivity) {
        return mActivity.next;
    }

    public static List getEntities(TravelRecordActivity mActivity) {
        return mActivity.entities;
    }

    public static TextView getTitleText(TravelRecordActivity mActivity) {
        return mActivity.activity_title;
    }

    public static AccessCalendarView getCalendarView(TravelRecordActivity mActivity) {
        return mActivity.mCalendarView;
    }

    public static TextView getYearDayText(TravelRecordActivity mActivity) {
        return mActivity.mYearDay;
    }

    public static View getMaskView(TravelRecordActivity mActivity) {
        return mActivity.view;
    }

    /**
     * 点击标题时在标题下方展示区域选择弹窗
     *
     * @param mActivity 当前activity
     * @param view      弹窗的锚点（标题栏）
     */
    public static void showPopupWindow(TravelRecordActivity mActivity, View view) {
        // This delegates to the instance method so the popup is built from this activity's
        // recyclerView and mask view.
        mActivity.showPopup(view);

    }

    @Override
    public void onBackClick(PopupWindowEntity strings) {
        // The adapter calls this when an entry is picked, which can only happen while the popup is
        // showing, so pw is already set.
        activity_title.setText(strings.getName());
        selectedAreaId = strings.getId();
        // Choosing a popup entry changes selectedAreaId, which is passed as areaId to
        // SelectAreaActivity. Dismissing the popup resets the arrow and hides the mask.
        pw.dismiss();
    }
}
