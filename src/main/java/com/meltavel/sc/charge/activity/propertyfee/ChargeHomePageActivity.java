/*
 * Lets the user pick a property step by step (region, then floor, then unit, then room), each
 * level from a pop-up list. The presenter fetches the project tree once the view is set up, and
 * showGetProjectsList stores it in projects. Each click builds BaseTempBean items from the part of
 * that tree chosen by regionIndex and floorIndex. Rooms are not in the tree; they are requested
 * from the house list API for the chosen unit. Each dialog callback stores the picked index and
 * label, then resetBelowLevel clears the deeper levels so that stale indexes never point into
 * another branch.
 */
package com.meltavel.sc.charge.activity.propertyfee;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.dialog.ChoosePositionDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeHomePageModelImpl;
import com.meltavel.sc.charge.mvp.presenter.ChargeHomePagePresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter under this path, so other modules can open the screen by its path string
 * instead of by class.
 */
@Route(path = "/charge/ChargeHomePageActivity")
public class ChargeHomePageActivity extends MvpBaseActivity<ChargeHomePagePresenterImpl, ChargeHomePageModelImpl> implements View.OnClickListener, ChargeContract.ChargeHomeView {
    /**
     * Region and floor both use positionDialog. Each show method clears its field right after
     * showing, so the next call builds a new dialog with the current data.
     */
    public ChoosePositionDialog positionDialog, unitDialog, roomDialog;
    /**
     * regionIndex, floorIndex and unitIndex index into projects, then into that region's floor
     * list, then into that floor's unit list. resetBelowLevel sets them back to 0 when a higher
     * level changes.
     */
    public int regionIndex, floorIndex, unitIndex, roomIndex;
    /**
     * Sent as the search keyword with each house list request; nothing in this class assigns it
     * after the empty start value.
     */
    public String keyword = "";
    /**
     * Tree of regions, their floors and the floors' units from the presenter. It stays null until
     * a successful, non-empty response arrives.
     */
    public List<ProjectsListRsp.DataBean> projects;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_home_page;
    }

    public RelativeLayout regionLayout, floorLayout, unitLayout, roomLayout;
    public TextView regionText, floorText, unitText, roomText;
    public LinearLayout searchLayout, contentDesLayout;

    /**
     * Must run before bindClickListeners, which calls setOnClickListener on these layouts.
     */
    public void init() {
        regionLayout = findViewById(R.id.rlRegion);
        floorLayout = findViewById(R.id.rlFloor);
        unitLayout = findViewById(R.id.rlUnit);
        roomLayout = findViewById(R.id.rlRoom);
        regionText = findViewById(R.id.tvRegion);
        floorText = findViewById(R.id.tvFloor);
        unitText = findViewById(R.id.tvUnit);
        roomText = findViewById(R.id.tvRoom);
        searchLayout = findViewById(R.id.llSearch);
        contentDesLayout = findViewById(R.id.llContentDes);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        bindClickListeners();
        // The project list arrives asynchronously in showGetProjectsList, so tapping the region
        // area before it lands leads to the no-data toast.
        mPresenter.getProjectsList();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlRegion) {
            List<BaseTempBean> regionDatas = new ArrayList<>();
            // The project list may not have arrived yet
            if (projects != null) {
                for (int i = 0; i < projects.size(); i++) {
                    BaseTempBean bean = new BaseTempBean();
                    bean.setId(projects.get(i).getId());
                    bean.setName(projects.get(i).getAreaName());
                    regionDatas.add(bean);
                }
            }
            if (!ArrayUtil.isEmpty(regionDatas)) {
                showRegionDialog(regionDatas);
            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else if (v.getId() == R.id.rlFloor) {
            // The label text acts as the selection flag. Empty text means the level above was
            // never picked or was cleared by resetBelowLevel, so a toast asks the user to choose
            // that level first.
            if (TextUtils.isEmpty(regionText.getText().toString())) {
                ToastUtils.showNormalShortToast("请先选择上一级");
                return;
            }
            List<BaseTempBean> floorDatas = new ArrayList<>();
            // Walks the floors of the region at regionIndex. Each label joins floor number and
            // floor name with no separator, e.g. number "5" and name "Tower" give "5Tower".
            if (!ArrayUtil.isEmpty(projects.get(regionIndex).getFloorInfoList())) {
                for (int i = 0; i < projects.get(regionIndex).getFloorInfoList().size(); i++) {
                    BaseTempBean bean = new BaseTempBean();
                    bean.setId(projects.get(regionIndex).getFloorInfoList().get(i).getId());
                    bean.setName(projects.get(regionIndex).getFloorInfoList().get(i).getFloorNo() + projects.get(regionIndex).getFloorInfoList().get(i).getFloorName());
                    floorDatas.add(bean);
                }
            }
            if (!ArrayUtil.isEmpty(floorDatas)) {
                showFloorDialog(floorDatas);
            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else if (v.getId() == R.id.rlUnit) {
            if (TextUtils.isEmpty(floorText.getText().toString())) {
                ToastUtils.showNormalShortToast("请先选择上一级");
                return;
            }
            List<BaseTempBean> unitDatas = new ArrayList<>();
            // Same pattern one level deeper: the units of the floor at floorIndex inside region
            // regionIndex, each labelled with unit number followed by unit name.
            if (!ArrayUtil.isEmpty(projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList())) {
                for (int i = 0; i < projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList().size(); i++) {
                    BaseTempBean bean = new BaseTempBean();
                    bean.setId(projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList().get(i).getId());
                    bean.setName(projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList().get(i).getUnitNo() +
                            projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList().get(i).getUnitName());
                    unitDatas.add(bean);
                }
            }
            if (!ArrayUtil.isEmpty(unitDatas)) {
                showUnitDialog(unitDatas);
            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else if (v.getId() == R.id.rlRoom) {
            if (TextUtils.isEmpty(unitText.getText().toString())) {
                ToastUtils.showNormalShortToast("请先选择上一级");
                return;
            }
            // Rooms come from the server, not from the tree. The unit's id with a "UNIT-" prefix
            // (id 42 becomes "UNIT-42") is the unit filter, and the room dialog opens only when
            // the response returns.
            getHouseList("UNIT-" + projects.get(regionIndex).getFloorInfoList().get(floorIndex).getFloorUnitInfoResList().get(unitIndex).getId(), keyword);
        } else if (v.getId() == R.id.llSearch) {
            // Opens the detail screen with only a context, so the current selection is not handed
            // over.
            ChargePropertyFeeDetailActivity.creatIntent(this);
        }
    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {
        // A successful but empty response keeps whatever projects held before. A failed one shows
        // the server's error message and also leaves projects as it was.
        if (projectsListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(projectsListRsp.getData())) {
                projects = projectsListRsp.getData();
            }
        } else {
            ToastUtils.showNormalShortToast(projectsListRsp.getErrorMsg());
        }
    }

    /**
     * All five areas share this activity's onClick, which branches on the view id.
     */
    public void bindClickListeners() {
        regionLayout.setOnClickListener(this);
        floorLayout.setOnClickListener(this);
        unitLayout.setOnClickListener(this);
        roomLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    public void getHouseList(String buildUnit, String keyword) {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because the callback creates a dialog and shows toasts. RxUtil's transformer is applied
        // to the result before subscription.
        RxService.createApi(ApiInterface.class, "https://restful.api.backend.example/commonData/api/").getHouseList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, 0, 1000, buildUnit, keyword).compose(RxUtil.<HouseListRsp>handleRestfullResult()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HouseListRsp>() {
            @Override
            public void call(HouseListRsp houseListRsp) {
                if (houseListRsp.isSuccess()) {
                    if (!ArrayUtil.isEmpty(houseListRsp.getListData())) {
                        List<BaseTempBean> houses = new ArrayList<>();
                        for (int i = 0; i < houseListRsp.getListData().size(); i++) {
                            BaseTempBean bean = new BaseTempBean();
                            // The label joins house number and name. The id is copied so that each
                            // dialog item carries the house id.
                            bean.setName(houseListRsp.getListData().get(i).getNumber() + houseListRsp.getListData().get(i).getName());
                            bean.setId(houseListRsp.getListData().get(i).getId());
                            houses.add(bean);
                        }
                        showRoomDialog(houses);
                    } else {
                        ToastUtils.showNormalShortToast("暂无数据");
                    }
                } else {
                    ToastUtils.showNormalShortToast(houseListRsp.getErrorMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Room is the last level, so its callback has nothing below it to reset.
     */
    public void showRoomDialog(final List<BaseTempBean> datas) {
        if (roomDialog == null) {
            roomDialog = new ChoosePositionDialog(ChargeHomePageActivity.this);
            roomDialog.creatDialog();
            roomDialog.setData(datas);
            roomDialog.setCallBack(new ChoosePositionDialog.CallBack() {
                @Override
                public void selectListener(int position, BaseTempBean bean) {
                    roomIndex = position;
                    roomText.setText(bean.getName());
                }
            });
        }
        roomDialog.showDialog();
        roomDialog = null;
    }

    public void showUnitDialog(final List<BaseTempBean> datas) {
        if (unitDialog == null) {
            unitDialog = new ChoosePositionDialog(ChargeHomePageActivity.this);
            unitDialog.creatDialog();
            unitDialog.setData(datas);
            unitDialog.setCallBack(new ChoosePositionDialog.CallBack() {
                @Override
                public void selectListener(int position, BaseTempBean bean) {
                    unitIndex = position;
                    unitText.setText(bean.getName());
                    // A new unit changes only which rooms apply, so just the room label is
                    // cleared.
                    resetBelowLevel("unit");
                }
            });
        }
        unitDialog.showDialog();
        unitDialog = null;
    }

    /**
     * Shares positionDialog with showRegionDialog. Both clear it after showing, so a floor pick
     * gets its own dialog instead of the region one.
     */
    public void showFloorDialog(final List<BaseTempBean> datas) {
        if (positionDialog == null) {
            positionDialog = new ChoosePositionDialog(ChargeHomePageActivity.this);
            positionDialog.creatDialog();
            positionDialog.setData(datas);
            positionDialog.setCallBack(new ChoosePositionDialog.CallBack() {
                @Override
                public void selectListener(int position, BaseTempBean bean) {
                    floorIndex = position;
                    floorText.setText(bean.getName());
                    resetBelowLevel("floor");
                }
            });
        }
        positionDialog.showDialog();
        positionDialog = null;
    }

    public void showRegionDialog(final List<BaseTempBean> datas) {
        if (positionDialog == null) {
            positionDialog = new ChoosePositionDialog(ChargeHomePageActivity.this);
            positionDialog.creatDialog();
            positionDialog.setData(datas);
            positionDialog.setCallBack(new ChoosePositionDialog.CallBack() {
                @Override
                public void selectListener(int position, BaseTempBean bean) {
                    regionIndex = position;
                    regionText.setText(bean.getName());
                    // A new regionIndex would make the current floor and unit indexes point into
                    // another region's lists, so they are zeroed and their labels emptied.
                    resetBelowLevel("area");
                }
            });
        }
        positionDialog.showDialog();
        positionDialog = null;
    }

    // Clears the selections below the level that was just changed
    public void resetBelowLevel(String level) {
        // The levels cascade: "area" clears floor, unit and room; "floor" clears unit and room;
        // "unit" clears room only. Any other string changes nothing.
        if (level.equals("area")) {
            floorText.setText("");
            floorIndex = 0;
            unitText.setText("");
            unitIndex = 0;
            roomText.setText("");
        } else if (level.equals("floor")) {
            unitText.setText("");
            unitIndex = 0;
            roomText.setText("");
        } else if (level.equals("unit")) {
            roomText.setText("");
        }
    }
}
