/*
 * Builds a centered pop-up where the user picks inspection targets from three trees and returns
 * the picks through SelectedCategoryListener on confirm. The trees are people grouped by
 * department, places up to four levels deep, and rooms with their facilities. A horizontal tab
 * list chooses which of the three category layouts is visible. Each tree is drawn by nested
 * BaseQuickAdapter lists, and an expanded row builds a fresh child adapter on every bind. Fold and
 * select flags live on the DownloadCheckRsp beans: binding reads them, clicks flip them and call
 * notifyDataSetChanged, and each selection toggle adds or removes a QualityChooseBean in the
 * shared selectedItems list, keyed by checkTargetId. Callers must run createDialog before setData,
 * because setData fills adapters that initViews creates.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChoosePersonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the built Dialog and every view and adapter inside it in public fields. The nested adapter
 * classes are inner classes, so their click handlers can call addSelectedItem, removeSelectedItem
 * and setTypeIcon on the enclosing instance. A workable call order is constructor, createDialog,
 * setSelectedCategoryListener, setData, then showDialog.
 */
public class InspectQualitylDialog extends BaseDialog {


    /**
     * Stays null until createDialog runs. dismissDialog and showDialog check for null, so they do
     * nothing before that.
     */
    public Dialog dialog;
    /** 人物category布局 */
    public LinearLayout staffLayout;
    /** 地点category布局 */
    public LinearLayout placeLayout;
    /** 设备category布局 */
    public LinearLayout deviceLayout;
    /**
     * Receives selectedItems when the confirm button is tapped. The confirm handler calls it
     * without a null check, so it must be set before the user can confirm.
     */
    public SelectedCategoryListener categoryListener;
    public Context context;
    /**
     * 确定按钮
     */
    public TextView confirmButton;
    /**
     * 取消按钮
     */
    public TextView cancelButton;
    /**
     * Each of these vertical lists sits inside the matching category layout above, so hiding that
     * layout hides the list.
     */
    public RecyclerView staffRecyclerView, placeRecyclerView, deviceRecyclerView;
    public StaffAdapterFirst staffAdapter;
    public PlaceAdapterFirst placeAdapter;
    public DeviceAdapterFirst deviceAdapter;
    public RecyclerView typeRecyclerView;
    /** 选择类别适配器 */
    public QualityTypeAdapter typeAdapter ;
    /**
     * Response passed to setData. clearSelections and the adapters write its fold and select flags
     * in place, and the adapters hold these same bean objects, so a change shows on the next bind.
     */
    public DownloadCheckRsp.DataBean data;
    /**
     * Accumulated picks across all three categories. addSelectedItem keeps at most one entry per
     * checkTargetId, and setData empties the list. The confirm handler passes this same list
     * object to the listener rather than a copy.
     */
    public List<QualityChooseBean> selectedItems = new ArrayList<>();
    /**
     * Cached sub-trees of data, reassigned from data by setData and by clearSelections.
     */
    public DownloadCheckRsp.DataBean.PersonImagesBean personImages;
    public DownloadCheckRsp.DataBean.PlaceImagesBean placeImages;
    public DownloadCheckRsp.DataBean.FacilityImagesBean facilityImages;

    /**
     * Callback for the confirmed selection. The list it receives is the dialog's own
     * selectedItems, so a later setData on this dialog empties that list.
     */
    public interface SelectedCategoryListener {
        void selectedCategory(List<QualityChooseBean>  selectedTarget);
    }

    /**
     * Only stores the context. No views or adapters exist until createDialog inflates them, so
     * setData called before createDialog would reach null adapter fields.
     */
    public InspectQualitylDialog(Context context) {

        this.context=context;
    }

    /**
     * Inflates the layout, fills the view fields through initViews, and attaches the layout to a
     * new Dialog. It then positions the window in the center and widens it. bindListeners runs
     * last because it uses the two buttons that initViews assigns. Tapping outside the dialog
     * closes it.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.inspection_dialog_quality_add, null);
        initViews(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);

        // 设置对dialog中控件的操作
        Window win = dialog.getWindow();
        // Removes the decor view's default padding, so the content can reach the window edges once
        // the width below is applied.
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Screen width in pixels, used below as the decor view's minimum width so the window's
        // content is at least as wide as the screen.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = win.getAttributes();
        // FILL_PARENT is the older name for MATCH_PARENT, so the window asks for its parent's full
        // width. The horizontal margin of 0 leaves no side gap.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.horizontalMargin = 0f;
        win.setAttributes(lp);
        win.getDecorView().setMinimumWidth(screenWidth);
        //dialog背景透明
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // 设置监听
        bindListeners();
    }



    /**
     * Dismisses only when a dialog exists and is showing, so repeated calls, or calls before
     * createDialog, do nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public SelectedCategoryListener getSelectedCategoryListener() {
        return categoryListener;
    }
    /**
     * Walks the list and compares checkTargetId with equals. checkTargetType is not compared, so a
     * person and a facility with the same id string count as one entry. An empty list gives false.
     * Example: with ids a and b in the list, a bean with id b returns true at index 1.
     */
    public boolean isExist(QualityChooseBean bean, List<QualityChooseBean> selectedItems) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if(selectedItems.get(i).getCheckTargetId().equals(bean.getCheckTargetId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Loads a new response. It empties selectedItems, resets every fold and select flag through
     * clearSelections, then hands each category's list to its adapter. It requires createDialog
     * first, since the adapters are created in initViews, and data must be non-null because
     * clearSelections dereferences it.
     */
    public void setData(DownloadCheckRsp.DataBean data) {
        // Cleared before the flags are reset, so the picks list and the checkbox states start out
        // agreeing: nothing selected, nothing listed.
        selectedItems.clear();
        this.data = data;
        // Must follow the assignment above, because clearSelections reads the data field, not the
        // parameter.
        clearSelections();

        // The staff adapter gets the department list as it is, so the top-level staff rows are the
        // DepartmentsBean objects whose flags clearSelections just reset.
        if (this.data.getPersonImages()!=null){
            if (!ArrayUtil.isEmpty(this.data.getPersonImages().getDepartments())){
                personImages= this.data.getPersonImages();
                List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean> staffList = this.personImages.getDepartments();
                staffAdapter.setNewData(staffList);
            }
        }

        // Same pattern for places: the top-level place beans go straight to placeAdapter.
        if (this.data.getPlaceImages()!=null){
            if (!ArrayUtil.isEmpty(this.data.getPlaceImages().getPlaceDataList())){
                placeImages= this.data.getPlaceImages();
                List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean> placeList = placeImages.getPlaceDataList();
                placeAdapter.setNewData(placeList);
            }
        }

        // Devices are wrapped so DeviceAdapterFirst can show both kinds in one list, rooms first:
        // each room and each standalone facility becomes a QualityChooseDeviceBean. Example: 2
        // rooms and 3 facilities give a 5-entry list, with rooms at indices 0-1 and facilities at
        // 2-4.
        if (data.getFacilityImages()!=null){
            facilityImages = data.getFacilityImages();
            List<QualityChooseDeviceBean> deviceList = new ArrayList<>();
            if (!ArrayUtil.isEmpty(facilityImages.getRoomDataList()))
                for (int i = 0; i < facilityImages.getRoomDataList().size(); i++) {
                    facilityImages.getRoomDataList().get(i).setSelect(false);
                    facilityImages.getRoomDataList().get(i).setFold(false);
                    QualityChooseDeviceBean bean = new QualityChooseDeviceBean();
                    // isRoom true tells DeviceAdapterFirst to draw an expandable room row that
                    // reads getRoomDataListBean.
                    bean.setRoom(true);
                    bean.setRoomDataListBean(facilityImages.getRoomDataList().get(i));
                    deviceList.add(bean);
                }
            if (!ArrayUtil.isEmpty(facilityImages.getFacilityDataList()))
                for (int i = 0; i < facilityImages.getFacilityDataList().size(); i++) {
                    QualityChooseDeviceBean bean = new QualityChooseDeviceBean();
                    // isRoom false marks a selectable standalone facility row, read through
                    // getFacilityDataListBean.
                    bean.setRoom(false);
                    bean.setFacilityDataListBean(facilityImages.getFacilityDataList().get(i));
                    deviceList.add(bean);
                }
            // If the facility part exists but has neither rooms nor facilities, the adapter
            // receives an empty list.
            deviceAdapter.setNewData(deviceList);
        }


    }

    /**
     * Must be called before the user taps confirm; the confirm handler in bindListeners uses the
     * stored listener directly.
     */
    public void setSelectedCategoryListener(SelectedCategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }


    /**
     * Shows only when createDialog has built the dialog and it is not already visible.
     */
    public void showDialog() {
        if (dialog != null) {
            if (!dialog.isShowing())
                dialog.show();
        }
    }

    /**
     * Looks up every view in the inflated layout and builds the category tab list and the three
     * top-level tree adapters. It starts on the staff category. createDialog calls it with the
     * freshly inflated layout.
     */
    public void initViews(View v) {

        placeLayout = v.findViewById(R.id.llPlace);
        staffLayout =  v.findViewById(R.id.llStaff);
        deviceLayout =  v.findViewById(R.id.llDevice);

        confirmButton =  v.findViewById(R.id.tvConfirm);
        cancelButton =  v.findViewById(R.id.tvCancel);

        typeRecyclerView = v.findViewById(R.id.recyclerviewType);
        // Horizontal, so the three category tabs sit in one row.
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new QualityTypeAdapter();
        typeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight to the tapped tab; QualityTypeAdapter rebinds all tabs to
                // redraw it.
                typeAdapter.setScrollIndex(position);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) typeRecyclerView.getLayoutManager());
                // Scrolls the tapped tab to the left edge with zero offset. The cast holds because
                // the layout manager set just above is a LinearLayoutManager.
                layoutManager.scrollToPositionWithOffset(position, 0);
                // Tab positions map to category layouts in the order of typeList below: 0 is
                // staff, 1 is place, 2 is device. After each tap exactly one layout is visible,
                // and the other two are GONE so they take no space.
                if (position == 0) {
                    staffLayout.setVisibility(View.VISIBLE);
                    placeLayout.setVisibility(View.GONE);
                    deviceLayout.setVisibility(View.GONE);

                } else if (position == 1) {
                    staffLayout.setVisibility(View.GONE);
                    placeLayout.setVisibility(View.VISIBLE);
                    deviceLayout.setVisibility(View.GONE);
                } else if (position == 2) {
                    staffLayout.setVisibility(View.GONE);
                    placeLayout.setVisibility(View.GONE);
                    deviceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tab labels for person, place and device/facility. Their order must stay in step with the
        // position checks in the click handler above.
        List<String> typeList = new ArrayList<>();
        typeList.add("人物");
        typeList.add("地点");
        typeList.add("设备设施");
        typeAdapter.setNewData(typeList);

        // Top-level staff list; setData supplies the departments later.
        staffRecyclerView = v.findViewById(R.id.recyclerviewChooseStaff);
        staffRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        staffAdapter = new StaffAdapterFirst();
        staffRecyclerView.setAdapter(staffAdapter);


        placeRecyclerView = v.findViewById(R.id.recyclerviewChoosePlace);
        placeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        placeAdapter = new PlaceAdapterFirst();
        placeRecyclerView.setAdapter(placeAdapter);

        deviceRecyclerView = v.findViewById(R.id.recyclerviewChooseDevice);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        deviceAdapter = new DeviceAdapterFirst();
        deviceRecyclerView.setAdapter(deviceAdapter);


        // The starting state matches tab 0, which QualityTypeAdapter highlights because
        // scrollIndex starts at 0.
        staffLayout.setVisibility(View.VISIBLE);
        placeLayout.setVisibility(View.GONE);
        deviceLayout.setVisibility(View.GONE);
    }

    /**
     * 清除所有选择
     */
    public void clearSelections() {
        /** 人物清空选择 */
        {
            // Resets the person tree: every department and department group collapses, and every
            // person directly under a department or inside a group is deselected. It reads the
            // data field, so setData must assign it first.
            if (data.getPersonImages()!=null){
            personImages = data.getPersonImages();
            if (personImages.getDepartments() != null && personImages.getDepartments().size() > 0) {
                List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean> listDepartment = personImages.getDepartments();

                for (int i = 0; i < listDepartment.size(); i++) {
                    DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean departmentsBean = listDepartment.get(i);
                    // Fold true means expanded, so false collapses the department, and its child
                    // list stays empty on the next bind.
                    departmentsBean.setFold(false);
                    if (!ArrayUtil.isEmpty(departmentsBean.getPersonDataList()))
                        for (int j= 0; j < departmentsBean.getPersonDataList().size(); j++){
                            departmentsBean.getPersonDataList().get(j).setSelect(false);
                        }

                    if (!ArrayUtil.isEmpty(departmentsBean.getDepartmentGroupList()))
                    for (int j = 0; j < departmentsBean.getDepartmentGroupList().size(); j++) {
                        // Groups collapse too; the persons inside them are deselected just below.
                        departmentsBean.getDepartmentGroupList().get(j).setFold(false);
                        if (!ArrayUtil.isEmpty(departmentsBean.getDepartmentGroupList().get(j).getPersonDataList())){
                            List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean> personDataListBeanList = departmentsBean.getDepartmentGroupList().get(j).getPersonDataList();
                            for (int k=0;k<personDataListBeanList.size();k++)
                                personDataListBeanList.get(k).setSelect(false);
                        }
                    }

                }
            }
            }
        }

        //清空地点选择
        {
            // Resets the place tree level by level. Levels one to three each have setFlod and
            // setSelect flags, and each is collapsed and deselected; the fourth level has only a
            // select flag.
            if (data.getPlaceImages()!=null){
                placeImages = data.getPlaceImages();
                if (!ArrayUtil.isEmpty(placeImages.getPlaceDataList())){
                    for (int i = 0; i < placeImages.getPlaceDataList().size(); i++) {
                        placeImages.getPlaceDataList().get(i).setFlod(false);
                        placeImages.getPlaceDataList().get(i).setSelect(false);
                        if (!ArrayUtil.isEmpty(placeImages.getPlaceDataList().get(i).getChildPlaceData()))
                            for (int j = 0; j < placeImages.getPlaceDataList().get(i).getChildPlaceData().size(); j++) {
                                DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX childPlaceDataBeanX = placeImages.getPlaceDataList().get(i).getChildPlaceData().get(j);
                                childPlaceDataBeanX.setFlod(false);
                                childPlaceDataBeanX.setSelect(false);
                                if (!ArrayUtil.isEmpty(childPlaceDataBeanX.getChildPlaceData()))
                                    for (int k = 0; k< childPlaceDataBeanX.getChildPlaceData().size(); k++){
                                        DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean childPlaceDataBean = childPlaceDataBeanX.getChildPlaceData().get(k);
                                        childPlaceDataBean.setSelect(false);
                                        childPlaceDataBean.setFlod(false);
                                        if (!ArrayUtil.isEmpty(childPlaceDataBean.getChildPlaceData()))
                                            for (int l = 0; l< childPlaceDataBean.getChildPlaceData().size(); l++){
                                                // Fourth-level places are the leaves drawn by
                                                // PlaceFouthAdapter, which never expands, so only
                                                // selection is cleared.
                                                childPlaceDataBean.getChildPlaceData().get(l).setSelect(false);
                                            }
                                    }

                            }
                    }
                }
            }
        }

        {
            // Resets devices: standalone facilities are deselected, and each room is collapsed and
            // deselected along with every facility inside it.
            if (data.getFacilityImages()!=null){
                facilityImages = data.getFacilityImages();
                if (!ArrayUtil.isEmpty(facilityImages.getFacilityDataList())){
                    for (int i = 0; i< facilityImages.getFacilityDataList().size(); i++){
                        facilityImages.getFacilityDataList().get(i).setSelect(false);
                    }
                }
                if (!ArrayUtil.isEmpty(facilityImages.getRoomDataList())){
                    for (int i = 0; i< facilityImages.getRoomDataList().size(); i++){
                        facilityImages.getRoomDataList().get(i).setFold(false);
                        facilityImages.getRoomDataList().get(i).setSelect(false);
                        if (!ArrayUtil.isEmpty(facilityImages.getRoomDataList().get(i).getFacilityDataList()))
                            for (int j=0;j<facilityImages.getRoomDataList().get(i).getFacilityDataList().size();j++)
                                facilityImages.getRoomDataList().get(i).getFacilityDataList().get(j).setSelect(false);
                    }
                }
            }
        }

    }


    /**
     * Cancel only closes the dialog and leaves selectedItems and the bean flags as they are, so
     * showDialog without a new setData shows the earlier picks. Confirm reports selectedItems,
     * then closes.
     */
    public void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the live selectedItems list; a later setData clears that same list.
                categoryListener.selectedCategory(selectedItems);
                dismissDialog();
            }
        });

    }



    /**
     * Top level of the staff tree, one row per department. Tapping a row toggles its fold flag.
     * The child list is built on every bind and gets data only while the department is expanded.
     */
    public class StaffAdapterFirst extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean, BaseViewHolder> {

        public StaffAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_staff_first_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean item) {
            ImageView ivArrow = helper.getView(R.id.ivFirst);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewStaffSecond);
            // A new child adapter is made on each bind, so child rows reflect the bean flags at
            // that moment; nothing is kept between binds.
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));
            StaffAdapterSecondAdapter secondAdapter = new StaffAdapterSecondAdapter();
            recyclerviewStaffSecond.setAdapter(secondAdapter);
            tvName.setText(item.getDepartmentName());

            // Flattens the department's direct persons and its groups into one list for the second
            // level: persons first with isSubDepartment false, then groups with true. Example: 2
            // persons and 1 group give 3 entries, with the group at index 2.
            List<QualityChoosePersonBean> listSecond = new ArrayList<>();
            List<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX> personDataListBeanXES = item.getPersonDataList();
            if (personDataListBeanXES != null && item.getPersonDataList().size() > 0) {
                for (int i = 0; i < item.getPersonDataList().size(); i++) {
                    QualityChoosePersonBean qualityChoosePersonBean = new QualityChoosePersonBean();
                    qualityChoosePersonBean.setSubDepartmentListBean(item.getPersonDataList().get(i));
                    qualityChoosePersonBean.setSubDepartment(false);
                    listSecond.add(qualityChoosePersonBean);
                }
            }
            if (item.getDepartmentGroupList() != null && item.getDepartmentGroupList().size() > 0) {
                for (int i = 0; i < item.getDepartmentGroupList().size(); i++) {
                    QualityChoosePersonBean qualityChoosePersonBean = new QualityChoosePersonBean();
                    qualityChoosePersonBean.setDepartmentGroupListBean(item.getDepartmentGroupList().get(i));
                    qualityChoosePersonBean.setSubDepartment(true);
                    listSecond.add(qualityChoosePersonBean);
                }
            }
            // An expanded department shows a down arrow and gets its children. A collapsed one
            // shows a right arrow and leaves the child adapter empty.
            if (item.isFold()) {
                ivArrow.setImageResource(R.drawable.inspect_quality_blue_down_arrow);

                secondAdapter.setNewData(listSecond);
            } else {
                ivArrow.setImageResource(R.drawable.inspect_quality_blue_right_arrow);

            }

            //添加点击事件
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's own flag and rebinds the whole department list, which
                    // rebuilds each row's child adapter from the flags.
                    item.setFold(!item.isFold());
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Second level of the staff tree, drawing the mixed list built by StaffAdapterFirst. A group
     * row expands into StaffThirdAdapter. A person row is a checkbox that adds or removes a PERSON
     * pick.
     */
    public class StaffAdapterSecondAdapter extends BaseQuickAdapter<QualityChoosePersonBean, BaseViewHolder> {

        public StaffAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_second_item);
        }

        @Override
        public void convert(BaseViewHolder helper, QualityChoosePersonBean item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivSecondImage = helper.getView(R.id.ivSecondImage);
            ImageView checkSecondSelect = helper.getView(R.id.checkSecondSelect);
            RelativeLayout rlSecondCircle = helper.getView(R.id.rlSecondCircle);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewStaffSecond);
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));
            StaffThirdAdapter staffThirdAdapter = new StaffThirdAdapter();
            recyclerviewStaffSecond.setAdapter(staffThirdAdapter);

            DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean departmentGroupListBean = item.getDepartmentGroupListBean();
            DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX subDepartmentListBean = item.getSubDepartmentListBean();
            // Group rows hide the selection circle and show an arrow, since a group itself is
            // never added as a pick.
            if (item.isSubDepartment()) {
                rlSecondCircle.setVisibility(View.GONE);
                ivSecondImage.setVisibility(View.VISIBLE);
                if (departmentGroupListBean != null)
                    tvName.setText(departmentGroupListBean.getDepartmentName());

                // A group with persons fills the third-level list only while it is expanded.
                if (departmentGroupListBean.isFold()) {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    if (departmentGroupListBean != null)
                        if (!ArrayUtil.isEmpty(departmentGroupListBean.getPersonDataList()))
                            staffThirdAdapter.setNewData(departmentGroupListBean.getPersonDataList());
                } else {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);

                }

            } else {
                // Person rows show the selection circle and hide the arrow, and the check image
                // follows the bean's select flag.
                rlSecondCircle.setVisibility(View.VISIBLE);
                ivSecondImage.setVisibility(View.GONE);

                if (subDepartmentListBean != null) {
                    tvName.setText(subDepartmentListBean.getAccountName());

                    if (subDepartmentListBean.isSelect()) {
                        checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_check);
                    } else {
                        checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
                    }
                }

            }

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same row tap expands or collapses a group, and selects or deselects a
                    // person.
                    if (item.isSubDepartment()){
                        departmentGroupListBean.setFold(!departmentGroupListBean.isFold());
                        notifyDataSetChanged();
                    }else {
                        subDepartmentListBean.setSelect(!subDepartmentListBean.isSelect());
                        notifyDataSetChanged();
                        // The flag has already been flipped, so true here means the person was
                        // just selected. The pick uses accountId as checkTargetId. addSelectedItem
                        // skips it if that id is already listed, and deselecting removes every
                        // entry with that id.
                        if (subDepartmentListBean.isSelect()) {
                            QualityChooseBean bean = new QualityChooseBean();
                            bean.setCheckTargetId(subDepartmentListBean.getAccountId());
                            bean.setCheckTargetName(subDepartmentListBean.getAccountName());
                            bean.setCheckTargetType(BeanEnumUtils.PERSON.toString());
                            addSelectedItem(bean);
                        } else {
                            removeSelectedItem(subDepartmentListBean.getAccountId());
                        }
                    }
                }
            });

        }
    }


    /**
     * Third staff level: persons inside a department group. Each is a checkbox row with the same
     * toggle-and-record steps as the persons on the second level.
     */
    public class StaffThirdAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean, BaseViewHolder> {

        public StaffThirdAdapter() {
            super(R.layout.inspection_dialog_quality_add_staff_third_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean.PersonDataListBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            ImageView checkSelect = helper.getView(R.id.checkSelect);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);


            if (item.isSelect()) {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            tvName.setText(item.getAccountName());

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle first, then record. Selected adds a PERSON pick keyed by accountId;
                    // deselected removes it. Selecting the same accountId from another row adds
                    // nothing new, because addSelectedItem matches by id.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getAccountId());
                        bean.setCheckTargetName(item.getAccountName());
                        bean.setCheckTargetType(BeanEnumUtils.PERSON.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getAccountId());
                    }
                }
            });
        }
    }


    /**
     * Top level of the device tree, drawing rooms and standalone facilities from the wrapped list
     * built in setData. Room rows expand into DeviceAdapterSecondAdapter, and facility rows are
     * checkboxes that produce FACILITY picks.
     */
    public class DeviceAdapterFirst extends BaseQuickAdapter<QualityChooseDeviceBean, BaseViewHolder> {


        public DeviceAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_device_first_item);
        }

        @Override
        public void convert(BaseViewHolder helper, QualityChooseDeviceBean item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            RelativeLayout rlFirstCicle = helper.getView(R.id.rlFirstCicle);
            ImageView ivFirstCicle = helper.getView(R.id.ivFirstCicle);
            ImageView ivDeviceFirst = helper.getView(R.id.ivDeviceFirst);
            ImageView ivArrow = helper.getView(R.id.ivArrow);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView recyclerviewDevice = helper.getView(R.id.recyclerviewDevice);
            recyclerviewDevice.setLayoutManager(new LinearLayoutManager(mContext));
            DeviceAdapterSecondAdapter deviceAdapterSecondAdapter = new DeviceAdapterSecondAdapter();
            recyclerviewDevice.setAdapter(deviceAdapterSecondAdapter);

            DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean roomData = item.getRoomDataListBean();
            DownloadCheckRsp.DataBean.FacilityImagesBean.FacilityDataListBean facilityData = item.getFacilityDataListBean();
            // Room rows show the arrow and hide the circle with INVISIBLE rather than GONE, so the
            // circle's space is kept.
            if (item.isRoom()) {
                ivArrow.setVisibility(View.VISIBLE);
                rlFirstCicle.setVisibility(View.INVISIBLE);
                ivDeviceFirst.setImageResource(R.drawable.common_vector_device_room);

                if (roomData != null) {
                    tvName.setText(roomData.getRoomName());
                }
                // An expanded room hands its facility list to the child adapter; a collapsed room
                // leaves it empty.
                if (roomData.isFold()) {
                    ivArrow.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                    if (roomData != null)
                        if (!ArrayUtil.isEmpty(roomData.getFacilityDataList()))
                            deviceAdapterSecondAdapter.setNewData(roomData.getFacilityDataList());

                } else {
                    ivArrow.setImageResource(R.drawable.inspect_quality_blue_right_arrow);

                }

            } else {
                // Standalone facility rows swap visibility the other way: the circle is shown and
                // the arrow is hidden, though it still takes space.
                ivDeviceFirst.setImageResource(R.drawable.common_vector_qita);
                rlFirstCicle.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.INVISIBLE);
                if (facilityData != null) {
                    if (facilityData.isSelect()) {
                        ivFirstCicle.setBackgroundResource(R.drawable.quality_inspect_check);
                    } else {
                        ivFirstCicle.setBackgroundResource(R.drawable.quality_inspect_uncheck);
                    }
                    tvName.setText(facilityData.getName());
                }

            }

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Room rows only toggle expansion. Facility rows toggle selection and record
                    // it keyed by facilityId.
                    if (item.isRoom()) {
                        roomData.setFold(!roomData.isFold());
                        notifyDataSetChanged();
                    } else {
                        facilityData.setSelect(!facilityData.isSelect());
                        notifyDataSetChanged();
                        if (facilityData.isSelect()) {
                            QualityChooseBean bean = new QualityChooseBean();
                            bean.setCheckTargetId(facilityData.getFacilityId());
                            bean.setCheckTargetName(facilityData.getName());
                            bean.setCheckTargetType(BeanEnumUtils.FACILITY.toString());
                            addSelectedItem(bean);
                        } else {
                            removeSelectedItem(facilityData.getFacilityId());
                        }
                    }
                }
            });
        }
    }


    /**
     * Second device level: the facilities inside an expanded room. Every row is selectable and
     * records a FACILITY pick keyed by facilityId.
     */
    public class DeviceAdapterSecondAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean.RoomfacilityData, BaseViewHolder> {

        public DeviceAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_device_second_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.FacilityImagesBean.RoomDataListBean.RoomfacilityData item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivSelectCicle = helper.getView(R.id.ivSelectCicle);
            ImageView checkSecondSelect = helper.getView(R.id.checkSecondSelect);
            ImageView ivDeviceSecond = helper.getView(R.id.ivDeviceSecond);
            RelativeLayout rlSecondCircle = helper.getView(R.id.rlSecondCircle);
            TextView tvName = helper.getView(R.id.tvName);

            // The circle is set visible on every bind, since each row at this level is selectable.
            rlSecondCircle.setVisibility(View.VISIBLE);
            ivDeviceSecond.setImageResource(R.drawable.common_vector_qita);

            if (item.isSelect()) {
                ivSelectCicle.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                ivSelectCicle.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            tvName.setText(item.getName());

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle-then-record order as the other checkbox rows: the flag is read
                    // after flipping.
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getFacilityId());
                        bean.setCheckTargetName(item.getName());
                        bean.setCheckTargetType(BeanEnumUtils.FACILITY.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getFacilityId());
                    }
                }
            });
        }
    }

    /**
     * Chooses a place icon by comparing the place type string with BeanEnumUtils names. All four
     * place levels use it.
     */
    public void setTypeIcon(String type, ImageView imageView) {
        if (type.equals(BeanEnumUtils.MANAGER_AREA.toString())) {
            imageView.setImageResource(R.drawable.common_vector_zidingyi);

        } else if (type.equals(BeanEnumUtils.FLOOR.toString())) {
            imageView.setImageResource(R.drawable.common_vector_building);

        } else if (type.equals(BeanEnumUtils.UNIT.toString())) {
            imageView.setImageResource(R.drawable.common_vector_unit);

        } else if (type.equals(BeanEnumUtils.PLACE.toString())) {
            imageView.setImageResource(R.drawable.common_vector_custome_position);

        } else if (type.equals(BeanEnumUtils.FACILITY_ROOM.toString())) {
            imageView.setImageResource(R.drawable.common_vector_device_room);

        } else {

            // Any type not matched above falls back to this generic icon.
            imageView.setImageResource(R.drawable.common_vector_qita);
        }
    }

    /**
     * Adds the pick only if no entry with the same checkTargetId exists, so repeated selections
     * never list an id twice.
     */
    public void addSelectedItem(QualityChooseBean item) {
        if (!isExist(item, selectedItems)) {
            selectedItems.add(item);
        }
    }

    /**
     * Removes every entry whose checkTargetId equals the given id. It uses Iterator.remove so the
     * list can shrink while being walked, where list.remove inside a for-each would throw
     * ConcurrentModificationException. An empty list or an unknown id changes nothing.
     */
    public void removeSelectedItem(String checkTargetId) {
        if (!ArrayUtil.isEmpty(selectedItems)) {
            Iterator<QualityChooseBean> it = selectedItems.iterator();
            while (it.hasNext()) {
                if (checkTargetId.equals(it.next().getCheckTargetId())) {
                    it.remove();
                }
            }
        }

    }


    /**
     * Top level of the place tree. Each row has two tap targets: the circle toggles selection and
     * records a POSITION pick keyed by placeId, and the row itself toggles expansion.
     */
    public class PlaceAdapterFirst extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean, BaseViewHolder> {

        public PlaceAdapterFirst() {
            super(R.layout.inspection_dialog_quality_add_place_first);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean item) {
            ImageView checkFirstSelect = helper.getView(R.id.checkFirstSelect);
            ImageView ivFirst = helper.getView(R.id.ivFirst);
            RelativeLayout rlFirstCircle = helper.getView(R.id.rlFirstCircle);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewStaffSecond);
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));

            PlaceAdapterSecondAdapter placeAdapterSecond = new PlaceAdapterSecondAdapter();
            recyclerviewStaffSecond.setAdapter(placeAdapterSecond);
            tvName.setText(item.getPlaceName());

            ImageView ivPlaceFirst = helper.getView(R.id.ivPlaceFirst);
            // The icon depends on the place type string, mapped in setTypeIcon.
            setTypeIcon(item.getPlaceType(), ivPlaceFirst);
            List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX> childPlaceData = item.getChildPlaceData();
            // A place with no children hides its arrow, with the space kept, and never fills the
            // child list. Tapping the row still flips its setFlod flag.
            if (ArrayUtil.isEmpty(childPlaceData)) {
                ivFirst.setVisibility(View.INVISIBLE);
            } else {
                ivFirst.setVisibility(View.VISIBLE);

                if (item.isFlod()) {
                    placeAdapterSecond.setNewData(item.getChildPlaceData());
                    ivFirst.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                } else {
                    ivFirst.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }
            }


            if (item.isSelect()) {
                checkFirstSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkFirstSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }

            // Selection is tied to the circle only. Selecting a place does not select or deselect
            // any of its children; each level is picked on its own.
            rlFirstCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getPlaceId());
                        bean.setCheckTargetName(item.getPlaceName());
                        bean.setCheckTargetType(BeanEnumUtils.POSITION.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getPlaceId());
                    }
                }
            });

            // A row tap expands or collapses; the list rebinds and rebuilds the child adapter from
            // the flag.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setFlod(!item.isFlod());
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Second place level, behaving like PlaceAdapterFirst. A circle tap selects a POSITION pick,
     * and a row tap expands into PlaceThirdAdapter when children exist.
     */
    public class PlaceAdapterSecondAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX, BaseViewHolder> {

        public PlaceAdapterSecondAdapter() {
            super(R.layout.inspection_dialog_quality_add_place_second);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivSecondImage = helper.getView(R.id.ivSecondImage);
            ImageView checkSecondSelect = helper.getView(R.id.checkSecondSelect);
            RelativeLayout rlSecondCircle = helper.getView(R.id.rlSecondCircle);
            TextView tvName = helper.getView(R.id.tvName);
            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewStaffSecond);
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));

            PlaceThirdAdapter placeThirdAdapter = new PlaceThirdAdapter();
            recyclerviewStaffSecond.setAdapter(placeThirdAdapter);
            tvName.setText(item.getPlaceName());

            ImageView ivPlaceSecond = helper.getView(R.id.ivPlaceSecond);
            setTypeIcon(item.getPlaceType(), ivPlaceSecond);
            List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean> childPlaceData = item.getChildPlaceData();
            if (ArrayUtil.isEmpty(childPlaceData)) {
                ivSecondImage.setVisibility(View.INVISIBLE);
            } else {
                ivSecondImage.setVisibility(View.VISIBLE);

                if (item.isFlod()) {
                    placeThirdAdapter.setNewData(item.getChildPlaceData());
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                } else {
                    ivSecondImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }
            }

            if (item.isSelect()) {
                checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkSecondSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            // The circle toggles selection and records or removes the pick keyed by placeId,
            // independent of the parent's selection.
            rlSecondCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getPlaceId());
                        bean.setCheckTargetName(item.getPlaceName());
                        bean.setCheckTargetType(BeanEnumUtils.POSITION.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getPlaceId());
                    }
                }
            });
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setFlod(!item.isFlod());
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Third place level, with the same two tap targets; its children are drawn by
     * PlaceFouthAdapter.
     */
    public class PlaceThirdAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean, BaseViewHolder> {

        public PlaceThirdAdapter() {
            super(R.layout.inspection_dialog_quality_add_place_third);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean item) {
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            ImageView ivThirdImage = helper.getView(R.id.ivThirdImage);
            ImageView checkThirdSelect = helper.getView(R.id.checkThirdSelect);
            RelativeLayout rlThirdCircle = helper.getView(R.id.rlThirdCircle);
            TextView tvName = helper.getView(R.id.tvName);
            // Child list for the fourth-level places, looked up by the recyclerviewPlaceThird id.
            RecyclerView recyclerviewStaffSecond = helper.getView(R.id.recyclerviewPlaceThird);
            recyclerviewStaffSecond.setLayoutManager(new LinearLayoutManager(mContext));


            PlaceFouthAdapter placeFouthAdapter = new PlaceFouthAdapter();
            recyclerviewStaffSecond.setAdapter(placeFouthAdapter);

            ImageView ivPlaceThird = helper.getView(R.id.ivPlaceThird);
            setTypeIcon(item.getPlaceType(), ivPlaceThird);
            tvName.setText(item.getPlaceName());
            List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.FouthPlaceDataBean> childPlaceData = item.getChildPlaceData();
            if (ArrayUtil.isEmpty(childPlaceData)) {
                ivThirdImage.setVisibility(View.INVISIBLE);
            } else {
                ivThirdImage.setVisibility(View.VISIBLE);

                if (item.isFlod()) {
                    placeFouthAdapter.setNewData(item.getChildPlaceData());
                    ivThirdImage.setImageResource(R.drawable.inspect_quality_blue_down_arrow);
                } else {
                    ivThirdImage.setImageResource(R.drawable.inspect_quality_blue_right_arrow);
                }
            }

            if (item.isSelect()) {
                checkThirdSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkThirdSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }

            rlThirdCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getPlaceId());
                        bean.setCheckTargetName(item.getPlaceName());
                        bean.setCheckTargetType(BeanEnumUtils.POSITION.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getPlaceId());
                    }
                }
            });
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setFlod(!item.isFlod());
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Leaf level of the place tree. It has no child list, so the whole row is the tap target and
     * toggles selection directly.
     */
    public class PlaceFouthAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.FouthPlaceDataBean, BaseViewHolder> {

        public PlaceFouthAdapter() {
            super(R.layout.inspection_dialog_quality_add_place_fouth);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.FouthPlaceDataBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            ImageView checkSelect = helper.getView(R.id.checkSelect);
            ImageView ivPlaceFouth = helper.getView(R.id.ivPlaceFouth);
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            setTypeIcon(item.getPlaceType(), ivPlaceFouth);
            if (item.isSelect()) {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_check);
            } else {
                checkSelect.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            tvName.setText(item.getPlaceName());
            // Same toggle-then-record step as the upper levels; a deselect removes the entry for
            // this placeId.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    if (item.isSelect()) {
                        QualityChooseBean bean = new QualityChooseBean();
                        bean.setCheckTargetId(item.getPlaceId());
                        bean.setCheckTargetName(item.getPlaceName());
                        bean.setCheckTargetType(BeanEnumUtils.POSITION.toString());
                        addSelectedItem(bean);
                    } else {
                        removeSelectedItem(item.getPlaceId());
                    }
                }
            });
        }
    }

    /**
     * 选择类别
     */
    public class QualityTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Index of the highlighted tab. Java's default 0 highlights the staff tab at the start,
         * which matches the layout visibility set in initViews.
         */
        public int scrollIndex ;

        public QualityTypeAdapter() {
            super(R.layout.inspection_activity_quality_inspect_add_check_type);

        }

        /**
         * Rebinds all tabs, because both the old and the new highlighted tab need redrawing.
         */
        public void setScrollIndex(int index){
            scrollIndex = index;
            notifyDataSetChanged();
        }
        @Override
        public void convert(BaseViewHolder helper, String item) {
            View viewBottomLine = helper.getView(R.id.viewBottomLine);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(item);
            // Compares each row's adapter position with scrollIndex. The match is drawn blue with
            // its bottom line shown; the others are gray with the line gone. Example: scrollIndex
            // 1 highlights only the place tab.
            if (scrollIndex == helper.getAdapterPosition()){
                viewBottomLine.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_blue));
            }else {
                viewBottomLine.setVisibility(View.GONE);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_33));
            }
        }
    }


}
