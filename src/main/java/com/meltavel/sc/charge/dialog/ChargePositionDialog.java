/*
 * Shows a centered dialog with four vertical lists that narrow a charge address step by step:
 * project, floor, unit and house. Projects arrive through setProjectList. A project tap fills the
 * floor list from that project's nested data, and a floor tap fills units the same way. A unit tap
 * asks the server for that unit's houses through getHouseList. Each tap writes ids and display
 * names into the shared position object and clears the columns to its right, and a house tap hands
 * the finished position to the listener and closes the dialog. Calls must run in order:
 * createDialog, then setSelectedLocationListener and setProjectList, then showDialog.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessPositionBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description：
 * 费用地址选择器
 *
 */
public class ChargePositionDialog extends BaseDialog {
    public TextView cancelView;
    public Dialog dialog;
    /**
     * Project list passed to setProjectList; the project click handler indexes it by adapter
     * position, so it must be the same list the project column shows.
     */
    public List<ProjectsListRsp.DataBean> projects;
    public RecyclerView projectRecyclerView,floorRecyclerView,unitRecyclerView,houseRecyclerView;
    /**
     * Floors of the last tapped project; it is the project's own nested list, so checked flags set
     * on it stay on those project beans between taps.
     */
    public List<ProjectsListRsp.DataBean.FloorInfoListBean> floors = new ArrayList<>();
    /**
     * Units of the last tapped floor, taken from that floor bean's own list in the same way as
     * floors.
     */
    public List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units = new ArrayList<>();
    /**
     * Houses from the last successful non-empty house response; the house click handler indexes
     * this list.
     */
    public List<HouseListRsp.ListDataBean> houses = new ArrayList<>();
    public SelectedLocationListener locationListener;
    public Context context;
    public MyAdapter1 projectAdapter;
    public MyAdapter2 floorAdapter;
    public MyAdapter3 unitAdapter;
    public MyAdapter4 houseAdapter;
    /**
     * Filled in level by level as the user taps and kept for the life of the dialog; a house can
     * only be reached after a project, floor and unit tap, so a completed pick carries fields from
     * every level.
     */
    public BusinessPositionBean position = new BusinessPositionBean();
    /**
     * Sent with each house request; set only by showDialog, so a unit tap before showDialog sends
     * null.
     */
    public String houseType;

    /**
     * Only stores the context; no view or adapter exists until createDialog runs.
     */
    public ChargePositionDialog(Context context) {
        this.context = context;

    }

    public interface SelectedLocationListener {
        void selectedLocation(BusinessPositionBean position);
    }

    /**
     * 创建对话框
     */
    public void createDialog() {
        // Must run before setProjectList or showDialog, because it creates the dialog, finds the
        // four lists and builds their adapters, and those methods use the fields filled here.
        dialog = new Dialog(context, R.style.charge_custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.charge_dialog_charge_position, null);
        cancelView = view.findViewById(R.id.tvCancel);
        projectRecyclerView = view.findViewById(R.id.recyclerview1);
        floorRecyclerView = view.findViewById(R.id.recyclerview2);
        unitRecyclerView = view.findViewById(R.id.recyclerview3);
        houseRecyclerView = view.findViewById(R.id.recyclerview4);

        // Needs the four recycler views found just above, since it attaches layout managers and
        // adapters to them.
        initAdapter();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Tapping outside closes the dialog the same way the cancel text does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.charge_DialogStyle);
        setDialogWidth(dialog, context, 0, 80);

        // These window settings come after the base-class helpers, so the window ends at full
        // screen width with no decor padding and a transparent background (color 0) around the
        // inflated layout.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0f;
        window.setAttributes(layoutParams);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(0);


    }

    /**
     * 显示对话框
     */
    public void showDialog(String houseType) {
        this.houseType = houseType;
        // An already visible dialog is not shown again, but houseType is still replaced and is
        // read by the next unit tap.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消对话框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Runs the request on an IO thread and handles the reply on the main thread. The unit click
     * handler passes a tag such as "UNIT-42" for unit id 42. A successful reply with a non-empty
     * list replaces houses and the house column, and a successful reply with an empty or missing
     * list shows an empty column.
     */
    public void getHouseList(String specialTag, String houseType) {
        ApiInterface buildingApiInterface = RxService.createApi(ApiInterface.class, "https://restful.api.example/commonData/api/");//获取楼盘地址
        buildingApiInterface.getHouseList(BaseConstant.currentApp0,
                BaseConstant.IS_PROJECT_MODEL,
                0,
                1000,
                specialTag,
                houseType)
                .compose(RxUtil.handleRestfullResult()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HouseListRsp>() {
                    @Override
                    public void call(final HouseListRsp rsp) {
                        if (rsp.isSuccess()) {
                            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                                houses = rsp.getListData();
                                houseAdapter.setNewData(houses);
                            } else {
                                List<HouseListRsp.ListDataBean> houses = new ArrayList<>();
                                houseAdapter.setNewData(houses);
                            }

                        } else {
                            // A failed result shows the server message and empties the house
                            // column, so no house of the previous unit can be picked.
                            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                            resetHouseAdapter();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error raised in the request stream clears the house column without
                        // showing a toast.
                        resetHouseAdapter();
                    }
                });
    }

    public List<ProjectsListRsp.DataBean> getProjectList() {
        return projects;
    }

    /**
     * 获取监听器
     */
    public SelectedLocationListener getSelectedCategoryListener() {
        return locationListener;
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // Each list gets its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(OrientationHelper.VERTICAL);

        projectRecyclerView.setLayoutManager(linearLayoutManager);
        floorRecyclerView.setLayoutManager(linearLayoutManager1);
        unitRecyclerView.setLayoutManager(linearLayoutManager2);
        houseRecyclerView.setLayoutManager(linearLayoutManager3);

        projectAdapter = new MyAdapter1();
        floorAdapter = new MyAdapter2();
        unitAdapter = new MyAdapter3();
        houseAdapter = new MyAdapter4();

        projectRecyclerView.setAdapter(projectAdapter);
        floorRecyclerView.setAdapter(floorAdapter);
        unitRecyclerView.setAdapter(unitAdapter);
        houseRecyclerView.setAdapter(houseAdapter);
        // Single selection: for a tap at position 2 among four projects, item 2 is checked and
        // items 0, 1 and 3 are cleared, and then the whole list redraws so the check mark moves.
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < projects.size(); i++) {
                    if (i == position) {
                        projects.get(position).setChecked(true);
                    } else {
                        projects.get(i).setChecked(false);
                    }
                }
                projectAdapter.notifyDataSetChanged();
                // Only the area id and name are written here; floor, unit and house fields are
                // filled by later taps.
                ChargePositionDialog.this.position.setManageAreaId(projects.get(position).getId());
                ChargePositionDialog.this.position.setManageAreaName(projects.get(position).getAreaName());
                // A project with floors shows them with every check cleared, because the beans may
                // still carry flags from an earlier visit. The unit and house columns are emptied
                // in both branches so no choice from another project stays visible.
                if (projects.get(position).getFloorInfoList()  != null && projects.get(position).getFloorInfoList() .size() > 0) {
                    floors = projects.get(position).getFloorInfoList();
                    for (int i = 0; i < floors.size(); i++) {
                        if (floors.get(i) != null) {
                            floors.get(i).setChecked(false);
                        }
                    }
                    floorAdapter.setNewData(floors);
                    resetUnitAdapter();
                    resetHouseAdapter();
                } else {
                    resetFloorAdapter();
                    resetUnitAdapter();
                    resetHouseAdapter();
                }
            }
        });


        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the floor list is empty.
                if (floors.size() > 0) {
                    for (int i = 0; i < floors.size(); i++) {
                        if (floors.get(position) != null) {
                            if (i == position) {
                                floors.get(position).setChecked(true);
                            } else {
                                floors.get(i).setChecked(false);
                            }
                        }
                    }
                    floorAdapter.notifyDataSetChanged();
                    ChargePositionDialog.this.position.setFloorId(floors.get(position).getId());
                    // The stored name joins floor number and floor name with no separator, so "3"
                    // and "F" give "3F", the same text the floor row shows.
                    ChargePositionDialog.this.position.setFloorName(floors.get(position).getFloorNo() + floors.get(position).getFloorName() );
                    if (floors.get(position).getFloorUnitInfoResList() != null &&
                            floors.get(position).getFloorUnitInfoResList().size() > 0) {
                        // Units come from the floor bean itself and need no request; their checks
                        // are cleared, and the house column empties until a unit is tapped.
                        units = floors.get(position).getFloorUnitInfoResList();
                        for (int i = 0; i < units.size(); i++) {
                                units.get(i).setChecked(false);
                        }
                        unitAdapter.setNewData(units);
                        resetHouseAdapter();
                    } else {
                        resetUnitAdapter();
                        resetHouseAdapter();
                    }

                }
            }
        });

        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Same single-selection pass as the other columns, followed by a redraw of the
                // unit list.
                if (units.size() > 0) {
                    for (int i = 0; i < units.size(); i++) {
                        if (i == position) {
                            units.get(position).setChecked(true);
                        } else {
                            units.get(i).setChecked(false);
                        }
                    }
                    unitAdapter.notifyDataSetChanged();
                    ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item = units.get(position);
                    ChargePositionDialog.this.position.setUnitId(item.getId());
                    // Like the floor name, unit number and unit name are joined without a
                    // separator.
                    ChargePositionDialog.this.position.setUnitIdName(item.getUnitNo() + item.getUnitName());
                    if (units.get(position) != null) {
                        // Houses are the only level loaded from the server; the tag is "UNIT-"
                        // followed by the unit id, and the house type is the one given to the last
                        // showDialog call.
                        getHouseList("UNIT-" + units.get(position).getId(), houseType);
                    } else {
                        resetHouseAdapter();
                    }
                }
            }


        });
        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while houses is empty.
                if (houses.size() > 0) {
                    for (int i = 0; i < houses.size(); i++) {
                        if (i == position) {
                            houses.get(position).setChecked(true);
                        } else {
                            houses.get(i).setChecked(false);

                        }
                    }
                    houseAdapter.notifyDataSetChanged();
                    if(houses.get(position) != null) {
                        // The house row's id, address id, and number plus name complete the
                        // position built up by the earlier taps.
                        ChargePositionDialog.this.position.setId(houses.get(position).getId());
                        ChargePositionDialog.this.position.setAddressId(houses.get(position).getAddressId());
                        ChargePositionDialog.this.position.setHouseName(houses.get(position).getNumber()+houses.get(position).getName());

                        // The listener receives the same position instance on every pick, so later
                        // taps in this dialog change the object it was given; a listener must be
                        // set before any house is tapped.
                        locationListener.selectedLocation(ChargePositionDialog.this.position);
                        dismissDialog();
                    }
                }
            }
        });
    }

    /**
     * Empties the floor column by giving its adapter a new list; the local list hides the floors
     * field, which keeps its previous contents.
     */
    public void  resetFloorAdapter(){
        List<ProjectsListRsp.DataBean.FloorInfoListBean> floors = new ArrayList<>();
        floorAdapter.setNewData(floors);
    }

    /**
     * Empties the unit column in the same way; the units field is left as it was.
     */
    public void  resetUnitAdapter(){
        List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units = new ArrayList<>();
        unitAdapter.setNewData(units);
    }

    /**
     * Empties the house column in the same way; the houses field is left as it was.
     */
    public void  resetHouseAdapter(){
        List<HouseListRsp.ListDataBean> houses = new ArrayList<>();
        houseAdapter.setNewData(houses);
    }

    public final void setData(List<ProjectsListRsp.DataBean> projects){
        // projects must not be null. An empty list empties the project column.
        projectAdapter.setNewData(projects) ;
        // All lower columns start empty, so the user has to work down from a project after new
        // data is set.
        List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoRes = new ArrayList<>();
        floorAdapter.setNewData(floorInfoRes) ;

        List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitInfoRes = new ArrayList<>();
        unitAdapter.setNewData(unitInfoRes) ;

        List<HouseListRsp.ListDataBean> houseRes = new ArrayList<>();
        houseAdapter.setNewData(houseRes) ;
    }

    /**
     * 添加地址选择的监听器
     */
    public void setSelectedLocationListener(SelectedLocationListener locationListener) {
        this.locationListener = locationListener;

    }

    /**
     * 设置数据源
     */
    public void setProjectList(List<ProjectsListRsp.DataBean> projectData) {
        // The list is stored before the adapters receive it, so project taps index the same list
        // the project column shows.
        this.projects = projectData;
        setData(projectData);
        // The house list is made visible each time project data is set.
        houseRecyclerView.setVisibility(View.VISIBLE);


    }

    /**
     * Project rows, labelled with the area name.
     */
    public class MyAdapter1 extends BaseQuickAdapter<ProjectsListRsp.DataBean, BaseViewHolder> {
        public MyAdapter1() {
            super(R.layout.charge_dialog_charge_position_item);
        }

        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean item) {
            // Reads the two views of the shared item layout, the label and the check mark.
            TextView price=helper.getView(R.id.tvName);
            ImageView imageViewCheckMark=helper.getView(R.id.imageViewCheckMark);
            // The label is passed through TextUtils.filtNull rather than set directly on the text
            // view.
            TextUtils.filtNull(price, item.getAreaName());

            // A checked row shows the check mark and disables its label so the layout can style
            // the chosen row. Other rows hide the mark and re-enable the label, which matters
            // because rows are recycled.
            if (item.isChecked()) {
                imageViewCheckMark.setVisibility(View.VISIBLE);
                price.setEnabled(false);
            } else {
                imageViewCheckMark.setVisibility(View.GONE);
                price.setEnabled(true);
            }
        }
    }

    /**
     * Floor rows, labelled with floor number plus floor name, the same text stored as the floor
     * name.
     */
    public class MyAdapter2 extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {
        public MyAdapter2() {
            super(R.layout.charge_dialog_charge_position_item);
        }

        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean item) {
            TextView price=helper.getView(R.id.tvName);
            // The label is built before the check state is read; the label and check mark toggle
            // the same way as in the project rows.
            TextUtils.filtNull(price, item.getFloorNo() + item.getFloorName());
            ImageView imageViewCheckMark=helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()) {
                imageViewCheckMark.setVisibility(View.VISIBLE);
                price.setEnabled(false);
            } else {
                imageViewCheckMark.setVisibility(View.GONE);
                price.setEnabled(true);
            }
        }
    }

    /**
     * Unit rows, labelled with unit number plus unit name, the same text stored as the unit name.
     */
    public class MyAdapter3 extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {
        public MyAdapter3() {
            super(R.layout.charge_dialog_charge_position_item);
        }

        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item) {
            TextView price=helper.getView(R.id.tvName);
            // As with floors, the joined text goes through filtNull and the check mark follows the
            // item's checked flag.
            TextUtils.filtNull(price, item.getUnitNo() + item.getUnitName());
            ImageView imageViewCheckMark=helper.getView(R.id.imageViewCheckMark);
            if (item.isChecked()) {
                imageViewCheckMark.setVisibility(View.VISIBLE);
                price.setEnabled(false);
            } else {
                imageViewCheckMark.setVisibility(View.GONE);
                price.setEnabled(true);
            }
        }
    }

    /**
     * House rows, labelled with number plus name, the same text stored as the house name when a
     * row is picked.
     */
    public class MyAdapter4 extends BaseQuickAdapter<HouseListRsp.ListDataBean, BaseViewHolder> {
        public MyAdapter4() {
            super(R.layout.charge_dialog_charge_position_item);
        }

        @Override
        public void convert(BaseViewHolder helper, HouseListRsp.ListDataBean item) {
            TextView price=helper.getView(R.id.tvName);
            ImageView imageViewCheckMark=helper.getView(R.id.imageViewCheckMark);
            TextUtils.filtNull(price, item.getNumber()+item.getName());
            // The check mark shows only on the checked house; in practice it is seldom seen,
            // because a house tap closes the dialog.
            if (item.isChecked()) {
                imageViewCheckMark.setVisibility(View.VISIBLE);
                price.setEnabled(false);
            } else {
                imageViewCheckMark.setVisibility(View.GONE);
                price.setEnabled(true);
            }
        }
    }
}
