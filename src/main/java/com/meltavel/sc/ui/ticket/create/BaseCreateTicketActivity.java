/*
 * Shared base for ticket-creation screens. It builds the time, priority, location, category and
 * owner pickers, and asks the server for the categories and priorities of the current area. Each
 * picker selection becomes a partly filled CreateTicketEntity plus display text. Subclasses
 * receive these through the abstract onSelectedPriority and on...CheckedResult callbacks and merge
 * the pieces themselves. Choosing a room with an id other than 0 in the location picker opens the
 * owner picker next, so location is normally picked before owner. The activity also acts as the
 * pickers' dismiss and close listener and offers two helpers for showing elapsed time.
 */
package com.meltavel.sc.ui.ticket.create;

import android.content.DialogInterface;
import android.view.View;

import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.entity.CreateTicketEntity;
import com.meltavel.sc.entity.PriorityEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OnAddressSelectedListener;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OnOwnerSelectedListener;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OnTicketCategoryListener;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OwnerControl;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OwnerDialog;
import com.meltavel.sc.ui.ticket.create.mentiondialog.ReportLocationControl;
import com.meltavel.sc.ui.ticket.create.mentiondialog.ReportLocationDialog;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.AreaEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.BuildingEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.HouseholderEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.RoomEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.UnitEntity;
import com.meltavel.sc.ui.ticket.create.workdialog.TicketCategoryControl;
import com.meltavel.sc.ui.ticket.create.workdialog.TicketCategoryDialog;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;
import com.meltavel.sc.widget.dialog.PrioritysDialog;
import com.meltavel.sc.widget.dialog.TimeDialog;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseCreateTicketActivity extends NetworkActivity implements PrioritysDialog.PriorityDialogOnClickListener, DialogInterface.OnDismissListener, OnAddressSelectedListener, ReportLocationControl.OnDialogCloseListener, OnTicketCategoryListener, HttpController.HttpCallback, TicketCategoryControl.OnDialogCloseListener, OnOwnerSelectedListener ,OwnerControl.OnDialogCloseListener{
    protected TimeDialog timeDialog;//时间选择器
    public PrioritysDialog priorityDialog;
    /**
     * The priority last chosen through OnPriorityClickListener; null until the first pick.
     */
    PriorityEntity entity = null;
    public TicketCategoryDialog mTicketCategoryDialog;
    public OwnerDialog mOwnerDialog;
    public ReportLocationDialog mReportLocationDialog;
    /**
     * The clicked position in the priority dialog indexes this list, so it must hold the
     * priorities in the order the dialog shows them.
     */
    ArrayList<PriorityEntity> mPriorityList = new ArrayList<>();

    @Override
    public void initViewData() {
        timeDialog = new TimeDialog(this);
        initLocationDialog();
        initCategoryDialog();
        initOwnerDialog();
        timeDialog.createDialog();
        retrieveCategory();
        // Both requests pass this activity as the callback, so their responses arrive through the
        // HttpController.HttpCallback methods; the first argument differs per request.
        HashMap<String, String> params = new HashMap<>();
        // areaId is turned into a String by concatenating it with an empty string, because the
        // parameter map holds only strings.
        params.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        new HttpController().doGet("getPriority", ApiUrlServer.getTicketPriorityApi(), params, "component_common", this);
        // onDismiss calls dismissDialog on this field, so it has to be assigned before any picker
        // reports a dismissal.
        priorityDialog = new PrioritysDialog(this);
    }

    /**
     * 类别分类网络请求
     */
    private void retrieveCategory() {
        // Sends the same area parameter as the priority request, so categories and priorities come
        // back for the same area.
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        new HttpController().doGet("category", ApiUrlServer.getCategoryListApi(), params, "component_common", this);
    }

    /**
     * 工单位置选择器
     */
    private void initLocationDialog() {
        // All three pickers are set up the same way: this activity receives their selections and
        // close requests, and each uses text size 13 with the same colour resources.
        mReportLocationDialog = new ReportLocationDialog(this);
        mReportLocationDialog.setOnAddressSelectedListener(this);
        mReportLocationDialog.setDialogDismisListener(this);
        mReportLocationDialog.setTextSize(13);
        mReportLocationDialog.setIndicatorBackgroundColor(R.color.blue);
        mReportLocationDialog.setTextSelectedColor(R.color.gray_33);
        mReportLocationDialog.setTextUnSelectedColor(R.color.blue);
    }

    /**
     * 工单类别选择器
     */
    private void initCategoryDialog() {
        mTicketCategoryDialog = new TicketCategoryDialog(this);
        mTicketCategoryDialog.setOnAddressSelectedListener(this);
        mTicketCategoryDialog.setDialogDismisListener(this);
        mTicketCategoryDialog.setTextSize(13);
        mTicketCategoryDialog.setIndicatorBackgroundColor(R.color.blue);
        mTicketCategoryDialog.setTextSelectedColor(R.color.gray_33);
        mTicketCategoryDialog.setTextUnSelectedColor(R.color.blue);
    }

    /**
     * 工单业主选择器
     */
    private void initOwnerDialog() {
        mOwnerDialog = new OwnerDialog(this);
        mOwnerDialog.setOnAddressSelectedListener(this);
        mOwnerDialog.setDialogDismisListener(this);
        mOwnerDialog.setTextSize(13);
        mOwnerDialog.setIndicatorBackgroundColor(R.color.blue);
        mOwnerDialog.setTextSelectedColor(R.color.gray_33);
        mOwnerDialog.setTextUnSelectedColor(R.color.blue);
    }

    //提任务优先级点击事件
    @Override
    public void OnPriorityClickListener(View parent, int positon, long id) {
        // positon must be a valid index into mPriorityList, or get throws
        // IndexOutOfBoundsException. The chosen entry is stored in entity before the subclass is
        // told.
        entity = mPriorityList.get(positon);
        onSelectedPriority(entity);

    }

    public abstract void onSelectedPriority(PriorityEntity entity);

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dialog that reports its dismissal through this listener also closes the priority
        // dialog.
        priorityDialog.dismissDialog();
    }

    // 秒数格式化为时分秒
    public String FormatMiss(long second) {
        // Each field is padded to two digits with a leading zero, while hours keep all their
        // digits past 99. Example: 3725 gives hh 01, mm 02 (125 / 60) and ss 05 (125 % 60), so the
        // result is 01时02分05秒. For 125, hh is 00 and parses to 0, so only 02分05秒 is returned.
        String hh;
        if (second / 3600 > 9) {
            hh = second / 3600 + "";
        } else {
            hh = "0" + second / 3600;
        }
        String mm;
        if (second % 3600 / 60 > 9) {
            mm = (second % 3600) / 60 + "";
        } else {
            mm = "0" + (second % 3600) / 60;
        }
        String ss;
        if (second % 3600 % 60 > 9) {
            ss = second % 3600 % 60 + "";
        } else {
            ss = "0" + second % 3600 % 60;
        }
        // A negative input can build hh text such as 0-1, which Integer.parseInt rejects with
        // NumberFormatException, so second is expected to be zero or more.
        return (Integer.parseInt(hh) > 0) ? (hh + "时" + mm + "分" + ss + "秒") : (mm + "分" + ss + "秒");
    }

    // 计算给定时间与当前时间相差的秒数
    public int TimeMillis(String timeSt) {
        // The text must match yyyy-MM-dd HH:mm:ss and is read in the device's default time zone.
        // An unparsable string returns 0, the same value as a time equal to the current second.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sDateFormat.parse(timeSt);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        YcLogUtil.d("当前时间：" + new Date().getTime() / 1000 + "   获取的时间:" + date.getTime() / 1000 + "时间差：" + (new Date().getTime() - date.getTime()) / 1000);
        // The long second count is cast to int, then Math.abs makes past and future times both
        // give a positive count. Example: a time 90 seconds ahead of or behind the clock returns
        // 90.
        return Math.abs((int) ((new Date().getTime() - date.getTime()) / 1000));
    }

    @Override
    public void onAddressSelected(AreaEntity.Regions region, BuildingEntity.Buildings building, UnitEntity.Units unit, final RoomEntity.Rooms room) {
        // Each non-null level appends its name, joined by a dash, and fills in its id and name; a
        // null level leaves those fields null. Example: region A and building B with no unit or
        // room give the text A-B.
        StringBuilder locationText = new StringBuilder();
        CreateTicketEntity reportLocationEntity = new CreateTicketEntity();
        if (region != null) {
            reportLocationEntity.reportAreaName = region.getRegionName();
            reportLocationEntity.reportAreaId = region.getRegionId();
            locationText.append(region.getRegionName());
            // An id of 0 closes the location picker at once; the picker is also dismissed at the
            // end, whatever was selected.
            if (reportLocationEntity.reportAreaId.equals("0")) {
                if (mReportLocationDialog != null) {
                    mReportLocationDialog.dismiss();
                }
            }
        } else {
            reportLocationEntity.reportAreaName = null;
            reportLocationEntity.reportAreaId = null;
        }
        if (building != null) {
            reportLocationEntity.buildId = building.getBuildingId();
            reportLocationEntity.buildName = building.getBuildingName();
            locationText.append("-" + building.buildingName);
            if (reportLocationEntity.buildId.equals("0")) {
                if (mReportLocationDialog != null) {
                    mReportLocationDialog.dismiss();
                }
            }
        } else {
            reportLocationEntity.buildId = null;
            reportLocationEntity.buildName = null;
        }
        if (unit != null) {
            reportLocationEntity.unitId = unit.getUnitId();
            reportLocationEntity.unitName = unit.getUnitName();
            locationText.append("-" + unit.getUnitName());
            if (reportLocationEntity.buildId.equals("0")) {
                if (mReportLocationDialog != null) {
                    mReportLocationDialog.dismiss();
                }
            }
        } else {
            reportLocationEntity.unitId = null;
            reportLocationEntity.unitName = null;
        }
        if (room != null) {
            reportLocationEntity.roomId = room.getRoomId();
            reportLocationEntity.roomName = room.getRoomName();
            locationText.append("-" + room.getRoomName());
            // Only a room whose id is not 0 opens the owner picker, and it is shown before the
            // location picker is closed below.
            if (room.getRoomId().equals("0")) {
                if (mReportLocationDialog != null) {
                    mReportLocationDialog.dismiss();
                }
            }else{
                if (mOwnerDialog!=null){
                    mOwnerDialog.show();
                }
            }
        } else {
            reportLocationEntity.roomId = null;
            reportLocationEntity.roomName = null;
        }
        if (mReportLocationDialog != null) {
            mReportLocationDialog.dismiss();
        }
        // The subclass gets the entity and the joined text only after the location picker has been
        // dismissed.
        onLocationCheckedResult(reportLocationEntity, locationText.toString());
    }

    protected abstract void onLocationCheckedResult(CreateTicketEntity reportLocationEntity, String locationText);

    @Override
    public void onTicketCategorySelected(CategoryEntity category, CategoryEntity.Categories subCategory, CategoryEntity.SubCategories lastCategory) {
        // Unlike the location handler, a missing level is stored as an empty string rather than
        // null. Sub and last levels whose id is 0 keep their id and name in the entity but add
        // nothing to the text. Example: main X, a sub with id 0 and a last level Y with id 5 give
        // X-Y.
        StringBuilder categoryText = new StringBuilder();
        CreateTicketEntity reportLocationEntity = new CreateTicketEntity();
        if (category != null) {
            reportLocationEntity.mainCategoryId = category.categoryId;
            reportLocationEntity.mainCategoryTitle = category.categoryName;
            categoryText.append("" + category.categoryName);
        } else {
            reportLocationEntity.mainCategoryTitle = "";
            reportLocationEntity.mainCategoryId = "";
        }
        if (subCategory != null) {
            reportLocationEntity.subCategoryId = subCategory.subCategoryId;
            reportLocationEntity.subCategoryTitle = subCategory.subCategoryName;
            if (!subCategory.subCategoryId.equals("0")) {
                categoryText.append("-" + subCategory.getSubCategoryName());
            }
        } else {
            reportLocationEntity.subCategoryTitle = "";
            reportLocationEntity.subCategoryId = "";
        }
        if (lastCategory != null) {
            reportLocationEntity.lastCategoryTitle = lastCategory.lastCategoryName;
            reportLocationEntity.lastCategoryId = lastCategory.lastCategoryId;
            if (!lastCategory.lastCategoryId.equals("0")) {
                categoryText.append("-" + lastCategory.getLastCategoryName());
            }
        } else {
            reportLocationEntity.lastCategoryTitle = "";
            reportLocationEntity.lastCategoryId = "";
        }
        // The subclass is told before the category picker is dismissed, the reverse of the order
        // in the location handler.
        onCategoryCheckedResult(reportLocationEntity, categoryText.toString());
        if (mTicketCategoryDialog != null) {
            mTicketCategoryDialog.dismiss();
        }
    }

    protected abstract void onCategoryCheckedResult(CreateTicketEntity reportLocationEntity, String categoryText);

    @Override
    public void onOwnerSelected(HouseholderEntity householder) {
        CreateTicketEntity createTicketEntity = new CreateTicketEntity();
        createTicketEntity.submitUserName = householder.getName();
        createTicketEntity.submitPhone = householder.getPhone();
        // The householder id must be a numeric string, or Integer.parseInt throws
        // NumberFormatException. householder must not be null.
        createTicketEntity.submitUser = Integer.parseInt(householder.getHouseholderId());
        // The display text is the name and phone joined by one space, and the subclass receives it
        // before the owner picker closes.
        onOwnerCheckedResult(createTicketEntity, householder.getName()+" "+householder.getPhone());
        if (mOwnerDialog != null) {
            mOwnerDialog.dismiss();
        }
    }

    protected abstract void onOwnerCheckedResult(CreateTicketEntity createTicketEntity, String ownerInfo);

    @Override
    public void categoryDismiss() {
        // Close requests from the category picker; the null check covers a call made before
        // initViewData has built the dialog.
        if (mTicketCategoryDialog!=null){
            mTicketCategoryDialog.dismiss();
        }
    }

    @Override
    public void reportLocationDismiss() {
        // Close requests from the location picker, guarded the same way against a dialog that has
        // not been built yet.
        if (mReportLocationDialog!=null){
            mReportLocationDialog.dismiss();
        }
    }

    @Override
    public void ownerDialogDismiss() {
        // Close requests from the owner picker, guarded the same way against a dialog that has not
        // been built yet.
        if (mOwnerDialog!=null){
            mOwnerDialog.dismiss();
        }
    }
}
