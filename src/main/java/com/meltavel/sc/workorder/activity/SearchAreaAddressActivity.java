/*
 * Lets the user pick an address in three linked columns (areas, then towers, then elements) and
 * send the choice back as a "search_address" event. On start it reads "areaId" and "dataSource"
 * from the Intent and asks the presenter for one of two project lists. Either response is
 * normalised into a tree of ProjectsListRsp.DataBean objects held in projects, with a synthetic
 * "全部" entry at index 0 of every tower list and every element list. Clicking an area fills the
 * tower column, and clicking a tower fills the element column. Choosing tower row 0 or any element
 * row posts the name and positionId and finishes. After every column change, alignListHeights
 * stretches the two divider views to match the taller neighbouring list.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.SearchAreaAddressAreaListAdapter;
import com.meltavel.sc.workorder.adapter.SearchAreaAddressElementListAdapter;
import com.meltavel.sc.workorder.adapter.SearchAreaAddressTowerListAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.SearchAreaAddressModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.SearchAreaAddressPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAreaAddressActivity extends MvpBaseActivity<SearchAreaAddressPresenterImpl, SearchAreaAddressModelImpl> implements WorkorderContract.SearchAreaAddressView {
    private View line;
    private View line2;
    private RecyclerView addressList;
    private RecyclerView towerList;
    private RecyclerView elementList;
    /**
     * Starts as an empty list so the area click loop and the clear() in
     * showGetBusinessProjectsList work before any data arrives. showGetProjectsList replaces it
     * with the response list, which is also the list handed to areaAdapter.
     */
    private List<ProjectsListRsp.DataBean> projects = new ArrayList<>();
    private SearchAreaAddressAreaListAdapter areaAdapter;
    private SearchAreaAddressTowerListAdapter towerAdapter;
    private SearchAreaAddressElementListAdapter elementAdapter;
    /**
     * Running maxima filled in by the one-shot layout listeners in alignListHeights and reset to 0
     * on each call.
     */
    private int addressListHeight, towerListHeight;
    /**
     * -1 means nothing is selected. A click on the row already recorded here is ignored, so its
     * column is not rebuilt.
     */
    private int selectedAreaIndex = -1, selectedTowerIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_search_area_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        addressList = findViewById(R.id.address_list);
        towerList = findViewById(R.id.tower_list);
        elementList = findViewById(R.id.element_list);
        line = findViewById(R.id.line);
        line2 = findViewById(R.id.line2);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //add adapters for lists
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // A single decoration instance is added to all three lists, so they all draw the same
        // divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.workorder_shape_recyclerview_decoration_eff4f9_1px));
        addressList.setLayoutManager(new LinearLayoutManager(this));
        areaAdapter = new SearchAreaAddressAreaListAdapter(R.layout.search_area_address_list_item);
        addressList.setAdapter(areaAdapter);
        addressList.addItemDecoration(dividerItemDecoration);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-clicking the selected area returns early, which keeps the current tower and
                // element columns and their checks.
                if (selectedAreaIndex == position) return;
                selectedAreaIndex = position;
                // the tower list is replaced, so no tower of it is selected yet
                selectedTowerIndex = -1;
                // Unchecks every other area together with its checked towers and their units, so a
                // checked tower from an earlier area does not show as selected when that area is
                // opened again. Units are only cleared under towers that are themselves checked.
                for (int i = 0; i < projects.size(); i++) {
                    if (i == position) projects.get(i).setChecked(true);
                    else {
                        projects.get(i).setChecked(false);
                        for (ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean : projects.get(i).getFloorInfoList()) {
                            if (floorInfoListBean.isChecked()) {
                                for (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean floorUnitInfoResListBean : floorInfoListBean.getFloorUnitInfoResList()) {
                                    floorUnitInfoResListBean.setChecked(false);
                                }
                                floorInfoListBean.setChecked(false);
                            }
                        }
                    }
                }

                areaAdapter.notifyDataSetChanged();
                // The tower column shows the area's own FloorInfoList objects, so the setChecked
                // calls in the tower click handler change the shared tree in projects.
                towerAdapter.setNewData(projects.get(position).getFloorInfoList());
                // The element column stays empty until a tower is picked from the new area.
                elementAdapter.setNewData(null);
                alignListHeights();
            }
        });

        towerList.setLayoutManager(new LinearLayoutManager(this));
        towerAdapter = new SearchAreaAddressTowerListAdapter(R.layout.search_area_address_list_item);
        towerList.setAdapter(towerAdapter);
        towerList.addItemDecoration(dividerItemDecoration);
        towerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProjectsListRsp.DataBean.FloorInfoListBean> datas = adapter.getData();
                // Row 0 is the synthetic "全部" entry built in the response handlers. Picking it
                // selects the whole area at once: its name is the area name and its positionId is
                // built from the area's type and id.
                if (position == 0) {
                    ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean = datas.get(position);
                    Map<String, String> param = new HashMap<>();
                    if (position == 0) {
                        param.put("name", floorInfoListBean.getAreaPositionName());
                    } else {
                        param.put("name", floorInfoListBean.getAreaPositionName() + floorInfoListBean.getFloorNo() + floorInfoListBean.getFloorName());
                    }
                    // positionId is extendType, a dash and id. For example, type "X" with id "7"
                    // gives "X-7".
                    param.put("positionId", floorInfoListBean.getExtendType().concat("-").concat(floorInfoListBean.getId()));
                    // The element handler sends the same action name with the same two keys, so
                    // the receiver sees one message format for both kinds of selection.
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("search_address", param));
                    finish();
                    return;
                }

                // selectedTowerIndex is reset to -1 on every area change, so the same row index in
                // a freshly loaded tower list is not skipped.
                if (selectedTowerIndex == position) return;
                selectedTowerIndex = position;

                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) datas.get(i).setChecked(true);
                    else datas.get(i).setChecked(false);
                }

                towerAdapter.notifyDataSetChanged();
                // Shows the tower's units. Index 0 of that list is the tower-level "全部" entry, so
                // the element column always offers the whole tower first.
                elementAdapter.setNewData(datas.get(position).getFloorUnitInfoResList());
                alignListHeights();
            }
        });

        elementList.setLayoutManager(new LinearLayoutManager(this));
        elementAdapter = new SearchAreaAddressElementListAdapter(R.layout.search_area_address_list_item);
        elementList.setAdapter(elementAdapter);
        elementList.addItemDecoration(dividerItemDecoration);
        elementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean elementInfoBean = (ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean) adapter.getData().get(position);
                Map<String, String> param = new HashMap<>();
                // Row 0 is the synthetic entry, whose location already names the whole tower.
                // Other rows append unit number and name. For example, location "ParkB1", unitNo
                // "02" and unitName "Hall" give "ParkB102Hall".
                if (position == 0) {
                    param.put("name", elementInfoBean.getLocation());
                } else {
                    param.put("name", elementInfoBean.getLocation() + elementInfoBean.getUnitNo() + elementInfoBean.getUnitName());
                }
                param.put("positionId", elementInfoBean.getExtendType().concat("-").concat(elementInfoBean.getId()));
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("search_address", param));
                finish();
            }
        });

        // Both extras come from the Intent that launched the activity. dataSource decides which
        // request loadProjects sends.
        loadProjects(getIntent().getStringExtra("areaId"), getIntent().getStringExtra("dataSource"));
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp rsp) {
        // Closes the dialog opened in loadProjects whether or not the response succeeded. A failed
        // or empty response leaves all three columns as they were.
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getData())) {
                // From here on projects and the area adapter share this response list, and the
                // loop below edits it in place.
                projects = rsp.getData();

                //building全部 add
                for (int i = 0; i < projects.size(); i++) {

                    List<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoListBeanList = projects.get(i).getFloorInfoList();
                    // When ArrayUtil reports no towers, a new list is attached to the area so the
                    // synthetic entry always has somewhere to go.
                    if (ArrayUtil.isEmpty(floorInfoListBeanList)) {
                        floorInfoListBeanList = new ArrayList<>();
                        projects.get(i).setFloorInfoList(floorInfoListBeanList);
                    }

                    // The area-level entry copies the area's extendType and id, so choosing it
                    // produces the area's own positionId.
                    ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean = new ProjectsListRsp.DataBean.FloorInfoListBean();
                    floorInfoListBean.setFloorName("全部");
                    floorInfoListBean.setExtendType(projects.get(i).getExtendType());
                    floorInfoListBean.setId(projects.get(i).getId());
                    floorInfoListBean.setAreaPositionName(projects.get(i).getAreaName());
                    floorInfoListBeanList.add(0, floorInfoListBean);

                    //floor全部 add
                    if (floorInfoListBeanList.size() > 1) {
                        for (int j = 1; j < floorInfoListBeanList.size(); j++) {
                            // Copies the area name onto each tower because element locations below
                            // are built from it.
                            floorInfoListBeanList.get(j).setAreaPositionName(projects.get(i).getAreaName());

                            List<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> floorUnitInfoResListBeanList = floorInfoListBeanList.get(j).getFloorUnitInfoResList();
                            if (ArrayUtil.isEmpty(floorUnitInfoResListBeanList)) {
                                floorUnitInfoResListBeanList = new ArrayList<>();
                                floorInfoListBeanList.get(j).setFloorUnitInfoResList(floorUnitInfoResListBeanList);
                            }
                            ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean floorUnitInfoResListBean = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                            floorUnitInfoResListBean.setUnitName("全部");
                            floorUnitInfoResListBean.setExtendType(floorInfoListBeanList.get(j).getExtendType());
                            floorUnitInfoResListBean.setId(floorInfoListBeanList.get(j).getId());
                            // The tower-level entry's location is area name, floorNo and floorName
                            // joined. For example, "Park", "3" and "Tower" give "Park3Tower". Its
                            // type and id are the tower's own.
                            floorUnitInfoResListBean.setLocation(floorInfoListBeanList.get(j).getAreaPositionName() + floorInfoListBeanList.get(j).getFloorNo() + floorInfoListBeanList.get(j).getFloorName());
                            floorUnitInfoResListBeanList.add(0, floorUnitInfoResListBean);

                            // k starts at 1 to skip the synthetic unit. Each real unit gets the
                            // same location prefix, which the element click then extends with
                            // unitNo and unitName.
                            for (int k = 1; k < floorUnitInfoResListBeanList.size(); k++) {
                                floorUnitInfoResListBeanList.get(k).setLocation(floorInfoListBeanList.get(j).getAreaPositionName() + floorInfoListBeanList.get(j).getFloorNo() + floorInfoListBeanList.get(j).getFloorName());
                            }
                        }
                    }
                }

                areaAdapter.setNewData(projects);
                alignListHeights();
            }
        }
    }

    @Override
    public void showGetBusinessProjectsList(BusinessProjectListRsp rsp) {
        DialogHelper.stopProgressMD();
        // Cleared before the success check so this response replaces rather than appends to
        // whatever was loaded before.
        projects.clear();
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                for (BusinessProjectListRsp.DataBean dataBean : rsp.getData()) {
                    // Rebuilds the business response into the ProjectsListRsp shape so the click
                    // handlers and adapters work on one data type.
                    ProjectsListRsp.DataBean dataBean1 = new ProjectsListRsp.DataBean();
                    dataBean1.setId(dataBean.getId());
                    dataBean1.setAreaName(dataBean.getAreaName());

                    ArrayList<ProjectsListRsp.DataBean.FloorInfoListBean> floorInfoListBeans = new ArrayList<>();
                    ProjectsListRsp.DataBean.FloorInfoListBean firstFloor = new ProjectsListRsp.DataBean.FloorInfoListBean();
                    firstFloor.setFloorName("全部");
                    // The area-level entry is typed PROJECT with the project id, so tower row 0
                    // posts "<PROJECT type>-<project id>".
                    firstFloor.setExtendType(BeanEnum.BuildingType.PROJECT.toString());
                    firstFloor.setId(dataBean.getId());
                    firstFloor.setAreaPositionName(dataBean.getAreaName());
                    floorInfoListBeans.add(firstFloor);
                    for (BusinessProjectListRsp.DataBean.FloorListBean floorList : dataBean.getFloorList()) {
                        ProjectsListRsp.DataBean.FloorInfoListBean floorInfoListBean = new ProjectsListRsp.DataBean.FloorInfoListBean();
                        floorInfoListBean.setFloorName(floorList.getFloorName());
                        floorInfoListBean.setId(floorList.getId());
                        // An empty floorNo keeps concatenations that include it free of extra
                        // text.
                        floorInfoListBean.setFloorNo("");
                        floorInfoListBeans.add(floorInfoListBean);

                        ArrayList<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean> floorUnitInfoResListBeans = new ArrayList<>();
                        ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean first = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                        first.setUnitName("全部");
                        // Each floor's own "全部" entry is typed BUILDING with the floor id, and its
                        // location is area name plus floor name.
                        first.setExtendType(BeanEnum.BuildingType.BUILDING.toString());
                        first.setId(floorList.getId());
                        first.setLocation(dataBean.getAreaName() + floorList.getFloorName());
                        floorUnitInfoResListBeans.add(first);
                        for (BusinessProjectListRsp.DataBean.FloorListBean.LayerListBean layerListBean : floorList.getLayerList()) {
                            ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean floorUnitInfoResListBean = new ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean();
                            floorUnitInfoResListBean.setId(layerListBean.getId());
                            floorUnitInfoResListBean.setUnitName(layerListBean.getName());
                            // An empty unitNo makes the element name just location plus layer
                            // name. For example, "Park" + "" + "L2" gives "ParkL2".
                            floorUnitInfoResListBean.setUnitNo("");
                            floorUnitInfoResListBean.setExtendType(BeanEnum.BuildingType.FLOOR_LAYER.toString());
                            floorUnitInfoResListBean.setLocation(dataBean.getAreaName() + floorList.getFloorName());
                            floorUnitInfoResListBeans.add(floorUnitInfoResListBean);
                        }
                        floorInfoListBean.setFloorUnitInfoResList(floorUnitInfoResListBeans);
                    }
                    dataBean1.setFloorInfoList(floorInfoListBeans);
                    projects.add(dataBean1);
                }
                areaAdapter.setNewData(projects);
                alignListHeights();
            } else {
                // A successful response with no projects shows the server's error message. The
                // area column is not refreshed here.
                ToastUtils.showNormalShortToast(rsp.getErrorMsg());
            }
        }
    }

    /**
     * Each call zeroes both maxima and adds one listener per list for the next layout pass. line
     * ends up as tall as the taller of the address and tower lists, and line2 as tall as the
     * taller of the tower and element lists.
     */
    private void alignListHeights() {
        addressListHeight = 0;
        towerListHeight = 0;

        addressList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it fire once per call. Without this, every
                // later layout would resize the line again and listeners would pile up on each
                // column change.
                addressList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = addressList.getHeight();
                if (addressListHeight == 0) addressListHeight = height;
                else {
                    if (addressListHeight < height) addressListHeight = height;
                }

                ViewGroup.LayoutParams params = line.getLayoutParams();
                params.height = addressListHeight;
                line.setLayoutParams(params);
            }
        });

        towerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                towerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = towerList.getHeight();
                // The tower height counts toward both lines. If callbacks run address, tower,
                // element with heights 300, 500 and 200, addressListHeight goes 300 then 500,
                // towerListHeight stays 500, and both lines end at 500.
                if (addressListHeight == 0) {
                    addressListHeight = height;
                    towerListHeight = height;
                } else {
                    if (addressListHeight < height) {
                        addressListHeight = height;
                    }
                    if (towerListHeight < height) {
                        towerListHeight = height;
                    }
                }

                ViewGroup.LayoutParams params = line.getLayoutParams();
                params.height = addressListHeight;
                line.setLayoutParams(params);

                ViewGroup.LayoutParams params2 = line2.getLayoutParams();
                params2.height = towerListHeight;
                line2.setLayoutParams(params2);
            }
        });

        elementList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                elementList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = elementList.getHeight();
                // The element list only affects line2. A shorter element list leaves line2 at the
                // tower height.
                if (towerListHeight == 0) towerListHeight = height;
                else {
                    if (towerListHeight < height) towerListHeight = height;
                }

                ViewGroup.LayoutParams params = line2.getLayoutParams();
                params.height = towerListHeight;
                line2.setLayoutParams(params);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        // Closes the progress dialog opened in loadProjects before reporting the failure.
        DialogHelper.stopProgressMD();
        ToastUtils.showNormalShortToast(e.getMessage());
    }

    private void loadProjects(String areaId, String areaDataSource) {
        // The progress dialog is closed in showGetProjectsList, showGetBusinessProjectsList and showError.
        DialogHelper.showProgressMD(this, "请稍等...");
        // With the constant on the left, a missing dataSource extra (null) falls through to
        // getProjectsList instead of throwing. Only the BIZ_PARK source uses the business
        // endpoint.
        if (BeanEnum.AreaDataSourceType.BIZ_PARK.toString().equals(areaDataSource)) {
            mPresenter.getBusinessProjectsList(areaId);
        } else {
            mPresenter.getProjectsList(areaId);
        }
    }
}
