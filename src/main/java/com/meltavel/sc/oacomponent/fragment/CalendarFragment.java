/*
 * Shows one calendar page, either a month grid or a single 7-day week, in a 7-column list built
 * from a JSON "bean" argument. Tapping a day makes it the only checked day, writes the updated
 * state back into the arguments bundle and asks the hosting AttendanceNewActivity to refresh its
 * bottom list. initData requests clock records for the range from the first to the last cell, and
 * showGetClockRecordListApp marks the days found in the reply. The arguments bundle is the shared
 * state: setDataChange reloads it after the activity rewrites it, and initLazyLoadData resets the
 * selection on pages the activity is not showing.
 */
package com.meltavel.sc.oacomponent.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.CalendarBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.activity.AttendanceNewActivity;
import com.meltavel.sc.oacomponent.adapter.CalendarListItemAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendanceDetailPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 日历单页
 */
public class CalendarFragment extends MvpBaseFragment<OAAttendanceDetailPresenterImpl, OAAttendanceDetailModelImpl>
        implements AppContract.OAAttendanceDetailView {
    private AttendanceNewActivity attendanceActivity;
    private int pageIndex;
    private CalendarBean.MonthBean monthBean;
    private CalendarListItemAdapter adapter;

    /**
     * The stored month is zero-based, so a month of "4" yields the year, 年, then "5月".
     */
    public String getDate() {
        return monthBean.getYear() + "年" + (Integer.parseInt(monthBean.getMonth()) + 1) + "月";
    }

    @Override
    public int getLayoutId(){
        return R.layout.oa_list_page;
    }

    @Override
    public void initUI(View inflate, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = inflate.findViewById(R.id.list);
        attendanceActivity = (AttendanceNewActivity) getActivity();
        // The arguments must hold the "bean" JSON and the "index" page number; monthBean is
        // rebuilt from that JSON each time the view is created.
        String bean = getArguments().getString("bean");
        pageIndex = getArguments().getInt("index");
        Gson gson = new Gson();
        monthBean = gson.fromJson(bean, new TypeToken<CalendarBean.MonthBean>(){}.getType());
        // Seven columns, so each grid row is one week.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(adapter = new CalendarListItemAdapter(monthBean.getDayList()));
        recyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the day that is already checked does nothing, and the bottom list is not
                // refreshed.
                if (monthBean.getDayList().get(position).isChecked()) return;
                // More than 7 cells means a month grid, which can contain days from neighbouring
                // months; a 7-cell week lets any cell be selected.
                if (adapter.getData().size() > 7) {
                    if (monthBean.getDayList().get(position).isCurrentMonth()) {
                        // Exactly one day ends up checked: the tapped one.
                        for (int i = 0; i < monthBean.getDayList().size(); i++) {
                            if (i == position) {// 当前点击
                                monthBean.getDayList().get(i).setChecked(true);
                            }else{
                                monthBean.getDayList().get(i).setChecked(false);
                            }
                        }
                        Bundle arguments = getArguments();
                        Gson gson = new Gson();
                        // Saving the selection back into the bundle lets setDataChange and a
                        // recreated view restore it.
                        arguments.putString("bean", gson.toJson(monthBean));
                        adapter.notifyDataSetChanged();
                    } else {
                        // For a day outside this month, the activity switches pages using that day
                        // and its position, and this page's selection is left as it was.
                        attendanceActivity.setCurrentPage(monthBean.getDayList().get(position), position);
                    }
                }else{
                    for (int i = 0; i < monthBean.getDayList().size(); i++) {
                        if (i == position) {// 当前点击
                            monthBean.getDayList().get(i).setChecked(true);
                        }else{
                            monthBean.getDayList().get(i).setChecked(false);
                        }
                    }
                    Bundle arguments = getArguments();
                    Gson gson = new Gson();
                    arguments.putString("bean", gson.toJson(monthBean));
                    adapter.notifyDataSetChanged();
                }
                // Reached on every path except the early return for an already checked day,
                // including the page switch.
                attendanceActivity.refreshBottomList(monthBean.getDayList().get(position));
            }
        });


    }

    /**
     * 设置父类数据结构改变之后子类的变化
     */
    public void setDataChange() {
        // The activity may have rewritten "bean", so it is read again here. The adapter and model
        // exist only after initUI and the presenter setup, so before then only monthBean is
        // updated and no request is sent.
        String bean = getArguments().getString("bean");
        Gson gson = new Gson();
        monthBean = gson.fromJson(bean, new TypeToken<CalendarBean.MonthBean>(){}.getType());
        if (adapter!=null&&mPresenter.mModel!=null) {
            adapter.setNewData(monthBean.getDayList());
            initData();
        }
        if (attendanceActivity == null) {
            attendanceActivity = (AttendanceNewActivity) getActivity();
        }
        // The bottom list is refreshed once for each checked day; the click handlers leave only
        // one.
        for (CalendarBean.DayBean bean1 : monthBean.getDayList()) {
            if (bean1.isChecked() && attendanceActivity != null) {
                attendanceActivity.refreshBottomList(bean1);
            }
        }
    }

    @Override
    public void initData() {
        Map<String, Object> param = new HashMap<>();
        // The first and last cells bound the request range. Months are zero-based, so 1 is added
        // and values are padded to two digits: day "3" with month "0" becomes "01-03".
        CalendarBean.DayBean dayBean = adapter.getData().get(0);
        String day1;
        if (Integer.parseInt(dayBean.getDay()) > 9) {
            day1 = dayBean.getDay();
        }else{
            day1 = "0"+ dayBean.getDay();
        }
        int i = Integer.parseInt(dayBean.getMonth()) + 1;
        String month1;
        if (i > 9) {
            month1 = String.valueOf(i);
        }else{
            month1 = "0"+i;
        }
        CalendarBean.DayBean dayBean2 = adapter.getData().get(adapter.getData().size()-1);
        String day2;
        if (Integer.parseInt(dayBean2.getDay()) > 9) {
            day2 = dayBean2.getDay();
        }else{
            day2 = "0"+ dayBean2.getDay();
        }
        int i2 = Integer.parseInt(dayBean2.getMonth()) + 1;
        String month2;
        if (i2 > 9) {
            month2 = String.valueOf(i2);
        }else{
            month2 = "0"+i2;
        }
        // clockTimeUp is the start of the range and clockTimeDown the end, both in year-MM-dd
        // form.
        param.put("clockTimeUp", dayBean.getYear()+"-"+month1+"-"+day1);
        param.put("clockTimeDown", dayBean2.getYear()+"-"+month2+"-"+day2);
        param.put("companyType", SharedPreferenceHelper.getCompanyType());
        param.put("companyId", SharedPreferenceHelper.getCompanyid());
        // The reply comes back through showGetClockRecordListApp.
        mPresenter.getClockRecordListApp(param);

    }


    @Override
    public void initLazyLoadData() {
        // A page that is not the current one gets a default selection. A week page selects its
        // first cell; a month page selects day "1" of its own month, so spill-over days from other
        // months stay unchecked.
        if (pageIndex != attendanceActivity.getCurrentPage()) {
            if (monthBean.getDayList().size()==7) {
                for (int i = 0;i<monthBean.getDayList().size();i++) {
                    if (i == 0) {
                        monthBean.getDayList().get(i).setChecked(true);
                        attendanceActivity.refreshBottomList(monthBean.getDayList().get(i));
                    }else{
                        monthBean.getDayList().get(i).setChecked(false);
                    }
                }
            }else {
                for (CalendarBean.DayBean dayBean : monthBean.getDayList()) {
                    if (dayBean.getDay().equals("1") && dayBean.isCurrentMonth()) {
                        dayBean.setChecked(true);
                        attendanceActivity.refreshBottomList(dayBean);
                    }else{
                        dayBean.setChecked(false);
                    }
                }
            }
            // The reset selection is saved the same way as after a click, so the bundle matches
            // what the grid shows.
            Bundle arguments = getArguments();
            Gson gson = new Gson();
            arguments.putString("bean", gson.toJson(monthBean));
            adapter.notifyDataSetChanged();
        }else{
            // On the current page the selection is kept and each checked day is passed to
            // refreshGoToTodayView.
            for (CalendarBean.DayBean dayBean : monthBean.getDayList()) {
                if (dayBean.isChecked()) {
                    attendanceActivity.refreshGoToTodayView(dayBean);
                }
            }
        }

    }

    @Override
    public void showGetClockRecordListApp(BaseCommonObjectBean bean) {
        if (bean.isSuccess()) {
            // The data is re-serialized and parsed as a map whose keys are year-MM-dd strings
            // built the same way as in initData, so each cell can be looked up by date.
            String jsonString = JSON.toJSONString(bean.getData());
            Map resMap = JSON.parseObject(jsonString, Map.class);
            for (CalendarBean.DayBean dayBean : adapter.getData()) {
                String day = dayBean.getDay();
                String month = dayBean.getMonth();
                String year = dayBean.getYear();
                // Single-digit days are padded, so day "7" becomes "07" to match the map keys.
                if (Integer.parseInt(day) <= 9){
                    day = "0"+day;
                }
                int i = Integer.parseInt(month) + 1;
                String month1;
                if (i > 9){
                    month1 = String.valueOf(i);
                }else{
                    month1 = "0"+i;
                }
                String dateString = year.concat("-").concat(month1).concat("-").concat(day);
                // Only days present in the map are updated, and each value is cast to Boolean.
                // Days missing from the map keep any point flags set earlier.
                if (resMap.get(dateString)!=null) {
                    dayBean.setShowPoint(true);
                    dayBean.setPointState((Boolean) resMap.get(dateString));
                }
            }
            adapter.notifyDataSetChanged();
        }else{
            // On failure the error message is shown and no day is changed.
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {

    }
}
