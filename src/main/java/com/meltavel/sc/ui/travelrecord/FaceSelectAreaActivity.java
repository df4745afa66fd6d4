/*
 * Area picker for a face device. It asks the presenter for the region groups of the areaId passed
 * in the intent, turns the reply into FaceLocalReginBean groups, and shows them in two lists:
 * groups on the left, the chosen group's rows on the right. The groups live in localRegions, which
 * both click handlers read, and the select flag on each bean decides which group is highlighted.
 * Tapping a position sends the chosen ChildBean over DataTransmissionProvider as
 * face_select_address_result and closes the page, after a confirmation dialog when that position
 * is already implemented.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceLocalReginBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.entity.ControlRegionEntity;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.FaceControlRegionModelImpl;
import com.meltavel.sc.mvp.presenter.FaceControlRegionPresenterImpl;
import com.meltavel.sc.widget.dialog.ShowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 人脸设备选择区域页面
 */
public class FaceSelectAreaActivity extends MvpBaseActivity<FaceControlRegionPresenterImpl, FaceControlRegionModelImpl> implements AppContract.FaceControlRegionView, View.OnClickListener {
    public FraToolBar toolBar;
    public RecyclerView groupList, childList;
    public FaceSelectChildAdapter childAdapter;
    public FaceSelectGroupAdapter groupAdapter;
    public List<ControlRegionEntity.ProjectsBean.FloorsBean> floors = new ArrayList<>();
    /**
     * Groups built from the server reply. The list is handed to groupAdapter and read by both
     * click handlers, so a row's index in the left list is its index here.
     */
    public List<FaceLocalReginBean> localRegions = new ArrayList<>();
    public View  contentView, noDataView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_face_select_area;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first because it creates both adapters, which the presenter callback fills
        // once initData's request returns.
        init();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @Description 初始化View
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setLeftIcon(R.drawable.back_black);
        // The back icon only closes the page and sends no result.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = findViewById(R.id.content_view);
        noDataView = findViewById(R.id.no_data_view);
        groupList = findViewById(R.id.group_list);
        childList = findViewById(R.id.child_list);



        groupAdapter = new FaceSelectGroupAdapter(this);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(groupAdapter);

        // Switching groups moves the single select flag and swaps the right-hand list to that
        // group's rows.
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the group that is already selected changes nothing, so no refresh is
                // done.
                if (localRegions.get(position).isSelect())
                {
                    return;
                }
                // One bean ends up selected: with three groups and a tap on position 2 the flags
                // become false, false, true.
                for (int i = 0; i < localRegions.size(); i++) {
                    FaceLocalReginBean reginBean = localRegions.get(i);
                    if (i==position){
                        reginBean.setSelect(true);
                    }else {
                        reginBean.setSelect(false);
                    }
                }
                // Every group row is redrawn, since the previously selected one also changes
                // style.
                groupAdapter.notifyDataSetChanged();
                FaceLocalReginBean localReginGroupBean = localRegions.get(position);
                childAdapter.setNewData(localReginGroupBean.getList());
            }
        });

        childList.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new FaceSelectChildAdapter(this);
        childList.setAdapter(childAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_recyclerview_decoration_eff4f9_1px));
        childList.addItemDecoration(dividerItemDecoration);
        // Picking a row returns it to whoever listens on the event bus.
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, which is the selected group's list.
                FaceLocalReginBean.ChildBean child = (FaceLocalReginBean.ChildBean) adapter.getData().get(position);
                // Heading rows carry a non-empty title and no position data, so taps on them are
                // ignored.
                if (!TextUtils.isEmpty(child.getTitle())) {
                    return;
                }
                    // A position whose effect is YES already has a device bound. The dialog warns
                    // that unbinding clears the old device data, and only the confirm button sends
                    // the result.
                    if (child.getEffect().equals("YES")) {
                        String str = "当前位置已绑定" + child.getDeviceNo() + "设备，确定解绑后绑定新设备？";
                        String str1 = "<font color= \"#ED5B53\">注意：</font><font color= \"#333333\">请谨慎操作，解绑后，将清除原设备数据。</font>";
                        ShowAlertDialog.showCommenDialog(FaceSelectAreaActivity.this, "提示", str, str1, "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                // This is the same result message as the unbound path below, sent
                                // only after confirmation.
                                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("face_select_address_result", child));
                                FaceSelectAreaActivity.this.finish();
                            }
                        });
                        // Returning here keeps the result from being sent before the user
                        // confirms; cancelling leaves the page open.
                        return;
                    }
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("face_select_address_result", child));
                    FaceSelectAreaActivity.this.finish();
            }
        });


    }


    /**
     * @Description 初始化数据
     */
    public void initData() {
        // The progress dialog is stopped in showError or showGetFaceRegionGroup, whichever the
        // presenter calls.
        DialogHelper.showProgressPayDil(this, "正在加载,请稍后...");
        floors.clear();
        HashMap<String, String> map = new HashMap<>();
        // areaId comes from the starting intent; if it was not passed, the map holds null for it.
        map.put("areaId", getIntent().getStringExtra("areaId"));
        mPresenter.getFaceRegionGroup(map);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this page from DataTransmissionProvider when it is destroyed.
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException apiException) {
        // On a request error only the dialog is closed, and both lists keep what they showed,
        // which on first load is nothing.
        DialogHelper.stopProgressMD();
    }

    /**
     * Flattens the reply into localRegions. Each entry becomes one group whose list starts with a
     * heading row, then its positions; for projects, each floor group adds its own heading
     * followed by its positions.
     */
    @Override
    public void showGetFaceRegionGroup(RegionGroupRsp regionGroupRsp) {
        DialogHelper.stopProgressMD();
        if (regionGroupRsp.isSuccess()) {
            // A successful reply with null or empty data leaves both lists as they are.
            if (regionGroupRsp.getData() != null && regionGroupRsp.getData().size() > 0) {

                List<RegionGroupRsp.DataBean> dataBeans = regionGroupRsp.getData();
                for (int i = 0; i < dataBeans.size(); i++) {
                    RegionGroupRsp.DataBean data = dataBeans.get(i);
                    FaceLocalReginBean faceLocalReginBean = new FaceLocalReginBean();
                    // Only COMMUNITY and PROJECT entries are filled in. An entry of any other type
                    // still appends a bean with no name or list set.
                    if (dataBeans.get(i).getControlRegionType().equals("COMMUNITY")) {
                        faceLocalReginBean.setGroupId(data.getObjectId());
                        faceLocalReginBean.setGroupName(data.getObjectName());
                        // Only the entry at index 0 can start selected, matching the rows shown
                        // first at the end of this method.
                        if (i == 0) {
                            faceLocalReginBean.setSelect(true);
                        } else {
                            faceLocalReginBean.setSelect(false);
                        }
                        ArrayList<FaceLocalReginBean.ChildBean> childBeans = new ArrayList<>();
                        //添加小区标题
                        FaceLocalReginBean.ChildBean communityBean = new FaceLocalReginBean.ChildBean();
                        // The heading row holds only the community name as its title. This is how
                        // both the child adapter and the row click handler tell it apart from a
                        // position.
                        communityBean.setTitle(data.getObjectName());
                        childBeans.add(communityBean);
                        List<RegionGroupRsp.DataBean.RegionItemListBeanX> regionItemList = data.getRegionItemList();
                        if (!ArrayUtil.isEmpty(regionItemList)) {
                            for (int j = 0; j < regionItemList.size(); j++) {
                                FaceLocalReginBean.ChildBean childBean = new FaceLocalReginBean.ChildBean();
                                RegionGroupRsp.DataBean.RegionItemListBeanX regionItemListB = regionItemList.get(j);

                                // Each position copies bit index, control region id, effect, id,
                                // name and device number, and the whole bean is what the row click
                                // sends onward.
                                childBean.setBitIndex(regionItemListB.getBitIndex());
                                childBean.setControlRegionId(regionItemListB.getControlRegionId());
                                childBean.setEffect(regionItemListB.getIsEffect());
                                childBean.setId(regionItemListB.getId());
                                childBean.setName(regionItemListB.getName());
                                childBean.setDeviceNo(regionItemListB.getDeviceNo());
                                childBeans.add(childBean);
                            }
                        }
                        faceLocalReginBean.setList(childBeans);

                    } else if (dataBeans.get(i).getControlRegionType().equals("PROJECT")) {
                        faceLocalReginBean.setGroupId(data.getObjectId());
                        faceLocalReginBean.setGroupName(data.getObjectName());
                        if (i == 0) {
                            faceLocalReginBean.setSelect(true);
                        } else {
                            faceLocalReginBean.setSelect(false);
                        }
                        ArrayList<FaceLocalReginBean.ChildBean> childBeans = new ArrayList<>();
                        //添加项目标题
                        FaceLocalReginBean.ChildBean xiangmuBean = new FaceLocalReginBean.ChildBean();
                        xiangmuBean.setTitle(data.getObjectName());
                        childBeans.add(xiangmuBean);
                        List<RegionGroupRsp.DataBean.RegionItemListBeanX> xiangmuRegionItemList = data.getRegionItemList();
                        if (!ArrayUtil.isEmpty(xiangmuRegionItemList)) {
                            for (int j = 0; j < xiangmuRegionItemList.size(); j++) {
                                FaceLocalReginBean.ChildBean xiangmuchildBean = new FaceLocalReginBean.ChildBean();
                                RegionGroupRsp.DataBean.RegionItemListBeanX regionItemListB = xiangmuRegionItemList.get(j);

                                xiangmuchildBean.setBitIndex(regionItemListB.getBitIndex());
                                xiangmuchildBean.setControlRegionId(regionItemListB.getControlRegionId());
                                xiangmuchildBean.setEffect(regionItemListB.getIsEffect());
                                xiangmuchildBean.setId(regionItemListB.getId());
                                xiangmuchildBean.setName(regionItemListB.getName());
                                xiangmuchildBean.setDeviceNo(regionItemListB.getDeviceNo());
                                childBeans.add(xiangmuchildBean);
                            }
                        }

                        // Floor groups flatten into the same list: for a project P with item a,
                        // and a floor F holding b and c, the rows are P, a, F, b, c.
                        List<RegionGroupRsp.DataBean.FloorGroupListBean> floorGroupList = data.getFloorGroupList();
                        if (!ArrayUtil.isEmpty(floorGroupList)) {
                            for (int j = 0; j < floorGroupList.size(); j++) {
                                // 楼栋标题
                                FaceLocalReginBean.ChildBean  nodeFloorChild = new FaceLocalReginBean.ChildBean();
                                RegionGroupRsp.DataBean.FloorGroupListBean floorGroupListBean = floorGroupList.get(j);
                                // The floor heading uses the floor group's name as its title, so
                                // it is drawn and handled as a heading too.
                                nodeFloorChild.setTitle(floorGroupListBean.getObjectName());
                                childBeans.add(nodeFloorChild);


                                List<RegionGroupRsp.DataBean.FloorGroupListBean.RegionItemListBean> floorRegionItemList = floorGroupListBean.getRegionItemList();
                                if (!ArrayUtil.isEmpty(floorRegionItemList)) {
                                    for (int k = 0; k < floorRegionItemList.size(); k++) {
                                        RegionGroupRsp.DataBean.FloorGroupListBean.RegionItemListBean regionItemListBean = floorRegionItemList.get(k);
                                        FaceLocalReginBean.ChildBean nodeChild = new FaceLocalReginBean.ChildBean();
                                        nodeChild.setName(regionItemListBean.getName());
                                        nodeChild.setId(regionItemListBean.getId());
                                        nodeChild.setControlRegionId(regionItemListBean.getControlRegionId());
                                        nodeChild.setBitIndex(regionItemListBean.getBitIndex());
                                        nodeChild.setEffect(regionItemListBean.getIsEffect());
                                        nodeChild.setDeviceNo(regionItemListBean.getDeviceNo());
                                        childBeans.add(nodeChild);
                                    }
                                }
                            }
                        }
                        faceLocalReginBean.setList(childBeans);
                    }
                    // A bean is appended for every entry, so positions in localRegions follow the
                    // order of the reply.
                    localRegions.add(faceLocalReginBean);
                }

                groupAdapter.setNewData(localRegions);
                // localRegions.get(0) below needs at least one group.
                if (localRegions.size() == 0) {
                    return;
                }
                // The right list starts with the first group's rows, the group whose select flag
                // was set.
                childAdapter.setNewData(localRegions.get(0).getList());
            }
        } else {
            // A failed reply shows its error message as a short toast.
            ToastUtils.showNormalShortToast(regionGroupRsp.getErrorMsg());
        }
    }


}
