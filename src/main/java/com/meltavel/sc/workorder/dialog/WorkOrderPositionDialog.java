/*
 * Shows a four-column picker (area, floor, unit, house) in a dialog and reports the chosen
 * location through SelectedLocationListener. The caller must call createDialog first, because it
 * inflates the views and builds the adapters. Then it calls setProjectList with the area tree,
 * which also carries its floors and units. Clicks flow left to right, and each click fills the
 * next column and empties the ones after it. Houses come from a network request made when a unit
 * is picked. All levels write into the one shared position bean, which is handed to the listener
 * when the dialog closes on a selection.
 */
package com.meltavel.sc.workorder.dialog;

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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessPositionBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Not itself a Dialog: it owns one in the dialog field and drives it through createDialog,
 * showDialog and dismissDialog.
 */
public class WorkOrderPositionDialog  extends BaseDialog{
    /**
     * Null until createDialog runs; showDialog and dismissDialog check for that.
     */
    public Dialog dialog;
    public Context context;
    /**
     * Columns, left to right: area, floor, unit, house; each gets its own adapter in initAdapter.
     */
    public RecyclerView areaRecycler,floorRecycler,unitRecycler,houseRecycler;

    public String projectId;
    public TextView cancelView;
    public MyAdapter1 areaAdapter;
    public MyAdapter2 floorAdapter;
    public MyAdapter3 unitAdapter;
    public MyAdapter4 houseAdapter;

    public SelectedLocationListener selectedLocationListener;
    /**
     * When true, the dialog closes at the deepest level the data allows without loading houses,
     * and the house column is hidden; when false, a unit click loads houses and only a house click
     * closes it.
     */
    public boolean dismissOnSelect;

    /**
     * Same list passed to setProjectList; area clicks index into it by adapter position, so it
     * must match the area adapter's data.
     */
    public List<ProjectsListRsp.DataBean>projects;
    /**
     * Replaced by the clicked area's floor list, so the checked flags set here live on that area's
     * beans.
     */
    public List<ProjectsListRsp.DataBean.FloorInfoListBean> floors=new ArrayList<>();
    public List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> units=new ArrayList<>();
    /**
     * Holds the current house column data; getBusinessHouseList clears and refills this instance,
     * while the other loaders replace the reference.
     */
    public List<HouseListRsp.ListDataBean> houses=new ArrayList<>();
    /*入参*/
    public String dataSourceType;

    /**
     * One instance reused for the whole dialog life: each click overwrites its level's id and
     * name, and the listener always receives this same object.
     */
    public BusinessPositionBean position=new BusinessPositionBean();
    /**
     * Only stores the context; no view exists until createDialog is called.
     */
    public WorkOrderPositionDialog(Context context) {
        super();
        this.context=context;
    }
    /**
     * Must run before setProjectList or any loader, since those use the recyclers and adapters
     * created here.
     */
    public void createDialog(){
        dialog = new Dialog(context,R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.workorder_dialog_position, null);
        cancelView =view.findViewById(R.id.tvCancel);
        areaRecycler =view.findViewById(R.id.recyclerview1);
        floorRecycler =view.findViewById(R.id.recyclerview2);
        unitRecycler =view.findViewById(R.id.recyclerview3);
        houseRecycler =view.findViewById(R.id.recyclerview4);
        initAdapter();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);//设置让用户触摸对话框以外的地方对话框也消失
        dialog.setContentView(view);
        setDialogLocation(dialog,Gravity.CENTER,R.style.DialogStyle);//设置dialog动画
        setDialogWidth(dialog,context,0,80);
        // The window is forced to full screen width with no padding or margin, so the layout's own
        // width decides what is visible.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //去除空白
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // Colour 0 is fully transparent ARGB, so the window background does not show behind the
        // layout.
        window.getDecorView().setBackgroundColor(0);


    }
    /**
     * The isShowing guard keeps a repeat call from showing it twice.
     */
    public void showDialog() {
        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }
    public void dismissDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Loads houses for one manage area id and puts them in the house column; the response arrives
     * on the main thread, so the adapter can be touched directly.
     */
    public void getHouseList(String manageAreaId,String projectId) {
        RxService.createApi(ApiInterface.class,"https://restful.api.vendor.example/commonData/api/")
                .getHouseList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,0,1000,manageAreaId,projectId)
                .compose(RxUtil.<HouseListRsp>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HouseListRsp>() {
                               @Override
                               public void call(HouseListRsp houseListRsp) {
                                   // A failed result shows the server's error text and leaves the
                                   // column as it was.
                                   if(houseListRsp.isSuccess()){
                                       if(houseListRsp.getListData()!=null&&houseListRsp.getListData().size()>0){
                                           houses=houseListRsp.getListData();
                                           houseAdapter.setNewData(houses);
                                       }else{
                                           List<HouseListRsp.ListDataBean> houseList=new ArrayList<>();
                                           houseAdapter.setNewData(houseList);
                                       }
                                   }else{
                                       ToastUtils.showNormalShortToast(houseListRsp.getErrorMsg());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * Same handling as getHouseList; only the endpoint differs, and the unit click picks this one
     * when IS_PROJECT_MODEL is false.
     */
    public void getHouseListGroup(String manageAreaId,String projectId) {
        RxService.createApi(ApiInterface.class,"https://restful.api.vendor.example/commonData/api/")
                .getHouseListGroup(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,0,1000,manageAreaId,projectId)
                .compose(RxUtil.<HouseListRsp>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HouseListRsp>() {
                               @Override
                               public void call(HouseListRsp houseListRsp) {
                                   if(houseListRsp.isSuccess()){
                                       if(houseListRsp.getListData()!=null&&houseListRsp.getListData().size()>0){
                                           houses=houseListRsp.getListData();
                                           houseAdapter.setNewData(houses);
                                       }else{
                                           List<HouseListRsp.ListDataBean> houseList=new ArrayList<>();
                                           houseAdapter.setNewData(houseList);
                                       }
                                   }else{
                                       ToastUtils.showNormalShortToast(houseListRsp.getErrorMsg());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * Used for BIZ_PARK data. Unlike the other loaders, it rebuilds each entry so that the
     * adapter's number and name fields hold the room id and room name.
     */
    public void getBusinessHouseList(String manageAreaId,String projectId) {
        RxService.createApi(ApiInterface.class,"https://restful.api.vendor.example/commonData/api/")
                .getBusinessHouseList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,0,1000,manageAreaId,projectId)
                .compose(RxUtil.<HouseListRsp>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HouseListRsp>() {
                               @Override
                               public void call(HouseListRsp houseListRsp) {
                                   if(houseListRsp.isSuccess()){
                                       // Clearing first means a success with no data leaves the
                                       // houses list empty to match the empty column.
                                       houses.clear();
                                       if(houseListRsp.getListData()!=null&&houseListRsp.getListData().size()>0){
                                           // Only id, number and name are copied; filtNullString
                                           // is applied to room id and name before they go into
                                           // number and name, which MyAdapter4 joins for display.
                                           for(HouseListRsp.ListDataBean houseInfo:houseListRsp.getListData()){
                                               HouseListRsp.ListDataBean bean=new HouseListRsp.ListDataBean();
                                               bean.setId(houseInfo.getId());
                                               bean.setNumber(TextUtils.filtNullString(houseInfo.getRoomId()));
                                               bean.setName(TextUtils.filtNullString(houseInfo.getRoomName()));
                                               houses.add(bean);
                                           }
                                           houseAdapter.setNewData(houses);
                                       }else{
                                           List<HouseListRsp.ListDataBean> houseList=new ArrayList<>();
                                           houseAdapter.setNewData(houseList);
                                       }
                                   }else{
                                       ToastUtils.showNormalShortToast(houseListRsp.getErrorMsg());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }
    public List<ProjectsListRsp.DataBean> getProjectList() {
        return projects;
    }
    /**
     * Returns the location listener despite the method's name.
     */
    public  WorkOrderPositionDialog.SelectedLocationListener getSelectedCategoryListener(){
        return selectedLocationListener;
    }
    /**
     * Wires the four columns. Each item listener marks one row checked, writes its level into
     * position, then either fills the next column or, with dismissOnSelect, reports and closes.
     */
    public void initAdapter(){
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler.setLayoutManager(linearLayoutManager1);
        floorRecycler.setLayoutManager(linearLayoutManager2);
        unitRecycler.setLayoutManager(linearLayoutManager3);
        houseRecycler.setLayoutManager(linearLayoutManager4);
        areaAdapter = new MyAdapter1();
        floorAdapter = new MyAdapter2();
        unitAdapter = new MyAdapter3();
        houseAdapter = new MyAdapter4();
        areaRecycler.setAdapter(areaAdapter);
        floorRecycler.setAdapter(floorAdapter);
        unitRecycler.setAdapter(unitAdapter);
        houseRecycler.setAdapter(houseAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The loop walks every area once: the clicked row gets checked, all others are
                // unchecked, and notifyDataSetChanged redraws the marks.
                for(int i=0;i<projects.size();i++){
                    if(i==position){
                        projects.get(position).setChecked(true);
                    }else{
                        projects.get(i).setChecked(false);
                    }
                }
                areaAdapter.notifyDataSetChanged();
                // Selecting an area only sets its id and name; lower-level fields in position keep
                // any older values until a deeper click or the dismiss branch overwrites them.
                WorkOrderPositionDialog.this.position.setManageAreaId(projects.get(position).getId());
                WorkOrderPositionDialog.this.position.setManageAreaName(projects.get(position).getAreaName());
                // The floors' checked flags are reset because they may still carry a mark from an
                // earlier visit to this area.
                if(projects.get(position).getFloorInfoList()!=null&&projects.get(position).getFloorInfoList().size()>0){
                    floors=projects.get(position).getFloorInfoList();
                    for(int i=0;i<floors.size();i++){
                        if(floors.get(i)!=null){
                            floors.get(i).setChecked(false);
                        }
                    }
                    floorAdapter.setNewData(floors);
                    // Unit and house columns belong to the previously chosen floor, so they are
                    // emptied.
                    clearUnitAdapter();
                    clearHouseAdapter();
                }else{
                    // An area with no floors is the deepest level: lower fields are set to empty
                    // strings and the listener, which must already be set, gets the bean before
                    // the dialog closes.
                    if(dismissOnSelect){
                        WorkOrderPositionDialog.this.position.setFloorName("");
                        WorkOrderPositionDialog.this.position.setFloorId("");

                        WorkOrderPositionDialog.this.position.setUnitIdName("");
                        WorkOrderPositionDialog.this.position.setUnitId("");

                        WorkOrderPositionDialog.this.position.setHouseName("");
                        WorkOrderPositionDialog.this.position.setHouseId("");
                        selectedLocationListener.selectedLocation(WorkOrderPositionDialog.this.position);
                        dismissDialog();
                    }
                    // Runs in both branches, so after an early close the columns are already empty
                    // if the dialog is shown again.
                    clearFloorAdapter();
                    clearUnitAdapter();
                    clearHouseAdapter();

                }
            }
        });
        // Same pattern one level down. The floors.size() guard skips clicks while the column has
        // nothing loaded.
        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(floors.size()>0){
                    for(int i=0;i<floors.size();i++){
                        if(floors.get(position)!=null){
                            if(i==position){
                                floors.get(position).setChecked(true);
                            }else{
                                floors.get(i).setChecked(false);
                            }
                        }

                    }
                    floorAdapter.notifyDataSetChanged();
                    WorkOrderPositionDialog.this.position.setFloorId(floors.get(position).getId());
                    // The name joins floor number and floor name with no separator, e.g. "3" and
                    // "F" give "3F"; MyAdapter2 shows the same text.
                    WorkOrderPositionDialog.this.position.setFloorName(floors.get(position).getFloorNo()+floors.get(position).getFloorName());
                    // A floor with units fills the unit column (all unchecked) and empties houses;
                    // a floor without units is the deepest level.
                    if(floors.get(position).getFloorUnitInfoResList()!=null&&floors.get(position).getFloorUnitInfoResList().size()>0){
                        units=floors.get(position).getFloorUnitInfoResList();
                        for(int i=0;i<units.size();i++){
                            units.get(i).setChecked(false);
                        }
                        unitAdapter.setNewData(units);
                        clearHouseAdapter();
                    }else{
                        if(dismissOnSelect){
                            WorkOrderPositionDialog.this.position.setUnitIdName("");
                            WorkOrderPositionDialog.this.position.setUnitId("");
                            WorkOrderPositionDialog.this.position.setHouseName("");
                            WorkOrderPositionDialog.this.position.setHouseId("");
                            selectedLocationListener.selectedLocation(WorkOrderPositionDialog.this.position);
                            dismissDialog();
                        }
                        clearUnitAdapter();
                        clearHouseAdapter();
                    }
                }
            }
        });
        // Units have no child list in the area tree, so a unit click either closes the dialog or
        // starts a house request.
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(units.size()>0){
                    for(int i=0;i<units.size();i++){
                        if(i==position){
                            units.get(position).setChecked(true);
                        }else{
                            units.get(i).setChecked(false);
                        }
                    }
                    unitAdapter.notifyDataSetChanged();
                    ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean unitInfo=units.get(position);
                    WorkOrderPositionDialog.this.position.setUnitId(unitInfo.getId());
                    WorkOrderPositionDialog.this.position.setUnitIdName(unitInfo.getUnitNo()+unitInfo.getUnitName());
                    // With dismissOnSelect, house fields are emptied and the unit is reported as
                    // the final choice.
                    if(dismissOnSelect){
                        WorkOrderPositionDialog.this.position.setHouseName("");
                        WorkOrderPositionDialog.this.position.setHouseId("");
                        selectedLocationListener.selectedLocation(WorkOrderPositionDialog.this.position);
                        dismissDialog();
                    }else{
                        // dataSourceType is compared with the BIZ_PARK enum's string form;
                        // BIZ_PARK loads by the plain unit id.
                        if(BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(dataSourceType)){
                            getBusinessHouseList(unitInfo.getId(),projectId);
                        }else{
                            if(units.get(position)!=null){
                                if(BaseConstant.IS_PROJECT_MODEL){
                                    // Other sources prefix the unit id, e.g. id 42 becomes
                                    // "UNIT-42"; IS_PROJECT_MODEL picks which endpoint is called.
                                    getHouseList("UNIT-"+ units.get(position).getId(),projectId);
                                }else{
                                    getHouseListGroup("UNIT-"+ units.get(position).getId(),projectId);
                                }

                            }
                        }
                        // This runs right after the request starts and before its response, so the
                        // old houses vanish at once and the response fills the column later.
                        clearHouseAdapter();
                    }
                }
            }
        });
        // Picking a house is the only way to finish when dismissOnSelect is false.
        houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(houses.size()>0){
                    for(int i=0;i<houses.size();i++){
                        if(i==position){
                            houses.get(position).setChecked(true);
                        }else{
                            houses.get(i).setChecked(false);
                        }
                    }
                    houseAdapter.notifyDataSetChanged();
                    if(houses.get(position)!=null){
                        WorkOrderPositionDialog.this.position.setHouseId(houses.get(position).getId());
                        // House name joins number and name, the same text the row shows.
                        WorkOrderPositionDialog.this.position.setHouseName(houses.get(position).getNumber()+houses.get(position).getName());
                        selectedLocationListener.selectedLocation(WorkOrderPositionDialog.this.position);
                        dismissDialog();
                    }

                }
            }
        });
    }
    /**
     * An empty list empties the area column.
     */
    public final void setData(List<ProjectsListRsp.DataBean> projectList) {
        areaAdapter.setNewData(projectList);
    }
    /**
     * Stores the inputs the click handlers read, then fills the area column. Needs createDialog to
     * have run, as it uses areaAdapter and houseRecycler.
     */
    public void setProjectList(List<ProjectsListRsp.DataBean> projectList, boolean dismissOnSelect,String projectId,String dataSourceType) {
        this.projectId=projectId;
        this.projects=projectList;
        this.dismissOnSelect=dismissOnSelect;
        this.dataSourceType=dataSourceType;
        setData(projectList);
       // The house column is hidden when the unit click closes the dialog, since houses are never
       // loaded then.
       if(dismissOnSelect){
            houseRecycler.setVisibility(View.GONE);
       }else{
            houseRecycler.setVisibility(View.VISIBLE);
       }
    }
    public void setSelectedLocationListener(SelectedLocationListener selectedLocationListener) {
        this.selectedLocationListener = selectedLocationListener;
    }
    /**
     * Each clear passes a fresh empty list, so the matching column shows no rows.
     */
    public void clearFloorAdapter() {
        List<ProjectsListRsp.DataBean.FloorInfoListBean> floorList=new ArrayList<>();
        floorAdapter.setNewData(floorList);
    }
    public void clearUnitAdapter() {
        List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> unitList=new ArrayList<>();
        unitAdapter.setNewData(unitList);
    }
    public void clearHouseAdapter() {
        List<HouseListRsp.ListDataBean> houseList=new ArrayList<>();
        houseAdapter.setNewData(houseList);
    }
    /**
     * Called on the main thread with the shared position bean after a final selection, just before
     * the dialog closes.
     */
    public interface SelectedLocationListener {
        void selectedLocation(BusinessPositionBean businessPositionBean);
    }
    /*region MyAdapter1*/
    public class MyAdapter1 extends BaseQuickAdapter<ProjectsListRsp.DataBean, BaseViewHolder> {

        /**
         * All four adapters share one row layout with a name text and a check-mark image.
         */
        public MyAdapter1() {
            super(R.layout.workorder_dialog_category_item);
        }

        /**
         * A checked area shows the check mark and disables its name text, which lets the layout
         * style it as selected; unchecked rows reverse both.
         */
        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean homeCategoryInfoBean) {
            TextView tvName = helper.getView(R.id.tvName);
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            TextUtils.filtNull(tvName, homeCategoryInfoBean.getAreaName());
            if (homeCategoryInfoBean.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }
        }
    }
    /*endregion MyAdapter1*/
    /*region MyAdapter2*/
    public class MyAdapter2 extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {

        public MyAdapter2() {
            super(R.layout.workorder_dialog_category_item);
        }

        /**
         * Row text is floor number plus floor name, matching what the floor click writes into
         * position.
         */
        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean homeCategoryInfoBean) {
            TextView tvName = helper.getView(R.id.tvName);
            TextUtils.filtNull(tvName, homeCategoryInfoBean.getFloorNo()+homeCategoryInfoBean.getFloorName());
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            if (homeCategoryInfoBean.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }
        }
    }
    /*endregion MyAdapter2*/
    /*region MyAdapter3*/
    public class MyAdapter3 extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {

        public MyAdapter3() {
            super(R.layout.workorder_dialog_category_item);
        }

        /**
         * Row text is unit number plus unit name; the unit click stores the same string in
         * position.
         */
        @Override
        public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean homeCategoryInfoBean) {
            TextView tvName = helper.getView(R.id.tvName);
            TextUtils.filtNull(tvName, homeCategoryInfoBean.getUnitNo()+homeCategoryInfoBean.getUnitName());
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            if (homeCategoryInfoBean.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }
        }
    }
    /*endregion MyAdapter3*/
    /*region MyAdapter4*/
    public class MyAdapter4 extends BaseQuickAdapter<HouseListRsp.ListDataBean, BaseViewHolder> {

        public MyAdapter4() {
            super(R.layout.workorder_dialog_category_item);
        }

        /**
         * Row text is number plus name; for BIZ_PARK data these hold the room id and room name
         * copied by getBusinessHouseList.
         */
        @Override
        public void convert(BaseViewHolder helper, HouseListRsp.ListDataBean homeCategoryInfoBean) {
            TextView tvName = helper.getView(R.id.tvName);
            ImageView imageView = helper.getView(R.id.imageViewCheckMark);
            TextUtils.filtNull(tvName, homeCategoryInfoBean.getNumber()+homeCategoryInfoBean.getName());
            if (homeCategoryInfoBean.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
                tvName.setEnabled(false);
            } else {
                imageView.setVisibility(View.GONE);
                tvName.setEnabled(true);
            }
        }
    }
    /*endregion MyAdapter4*/
}
