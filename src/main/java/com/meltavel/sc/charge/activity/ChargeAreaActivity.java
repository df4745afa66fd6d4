/*
 * Lets the user pick an area, expand its rows into floor grids, pick a room in a dialog and move
 * on to fee confirmation. The areas received in showContent(TollCollectorsBean) fill the toolbar's
 * drop-down popup and make the first one current; choosing another in the popup does the same
 * through onBackClick, and each choice asks the presenter for that area's rows.
 * showContent(AreaListBean) rebuilds the outer list. Expanding a row starts a fresh mFloorList,
 * keeps that row's inner grid in item_recyclerView and asks for floors, which showFloorContent
 * binds to that grid. A tapped floor opens SelectRoomDialog, and the chosen room goes with the
 * floor number and area name to ConfirmFeeActivity.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.HousesFloorBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.dialog.OnAddressSelectedListener;
import com.meltavel.sc.charge.dialog.SelectRoomControl;
import com.meltavel.sc.charge.dialog.SelectRoomDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.AreaListModelIml;
import com.meltavel.sc.charge.mvp.presenter.AreaPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 选择区域楼栋--室号收费
 */
@BindEventBus
public class ChargeAreaActivity extends MvpBaseActivity<AreaPresenterIml, AreaListModelIml> implements ChargeContract.ExpandableView, OnAddressSelectedListener, SelectRoomControl.OnDialogCloseListener, SelectRoomControl.onSelectorAreaPositionListener, PopupWindowAdapter.OnBackClickListener, OnRefreshListener, OnLoadmoreListener {
    private TextView mTitle;
    /**
     * Rows of the outer list; showContent(AreaListBean) replaces it with the bean's own list and
     * onRefresh clears it.
     */
    private List<AreaListBean.ListDataBean> mStaffListEntities = new ArrayList<>();
    /**
     * Inner grid of the most recently expanded row; showFloorContent sets its adapter here, so
     * floors go to whichever row was expanded last.
     */
    RecyclerView item_recyclerView;

    private RecyclerView mExpandableListView;
    private BaseRecyclerAdapter mAdapter;
    private BaseRecyclerAdapter mItemAdaptr;
    /**
     * Entries of the area popup; showContent(TollCollectorsBean) appends to it, and each title tap
     * hands it to the popup adapter.
     */
    private List<PopupWindowEntity> mPopupWindowEntities = new ArrayList<>();
    /**
     * Rebuilt on each title tap; onBackClick dismisses the current one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Overlay view that is also the popup's anchor; shown while the popup is open and hidden by
     * its dismiss listener.
     */
    private View mView;
    /**
     * Floor number of the last tapped floor tile, copied onto the room sent to ConfirmFeeActivity.
     */
    private String mOItemFloorNo = null;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Id of the current area, kept so onRefresh can request the same rows again.
     */
    private String curAreaId;
    private TextView backTextView;
    /**
     * Toolbar arrow that points up while the popup is open and down after it closes.
     */
    ImageView next;

    @Override
    public int getLayoutId() {
        return R.layout.charge_area_expandablelist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mPresenter.TollCollectorsAreasDetails("");
        FraToolBar fraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        backTextView = fraToolBar.getBackTextView();
        mTitle = fraToolBar.getTitleTextView();
        next = fraToolBar.getTitleImageView();
        mView = findViewById(R.id.view);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The popup adapter gets the current entries on every open, so areas appended since the
        // last open appear.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                popupWindowAdapter.updateData(mPopupWindowEntities, "0");
                showPopupWindow(mView);
            }
        });
        mExpandableListView = (RecyclerView) findViewById(R.id.expandableListView);
        mExpandableListView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        // Inflated once with no parent; this same view becomes the content of each new
        // PopupWindow.
        mRecyclerViewPopup = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.charge_layout_popupwindow, null);
        popupWindowAdapter = new PopupWindowAdapter(this, mPopupWindowEntities);
        mRecyclerViewPopup.setAdapter(popupWindowAdapter);

        mRecyclerViewPopup.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        popupWindowAdapter.setOnBackClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);//加载更多
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The toolbar's own back listener goes through onBackPressed, while the back text view
        // above calls finish() directly.
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException msg) {

    }

    @Override
    public void showContent(AreaListBean areaListBean) {
        // Every new area list replaces the rows and builds a fresh outer adapter; each row's open
        // state comes from its bean.
        mStaffListEntities = areaListBean.getListData();
        Adapter();
    }

    @Override
    public void showContent(TollCollectorsBean data) {
        if (data == null)
            return;
        // Entries are appended, not replaced, so each call adds its areas after those already
        // listed, each with its flag set to false.
        for (int i = 0; i < data.getItems().size(); i++) {
            TollCollectorsBean.ItemsBean itemsBean = data.getItems().get(i);
            PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
            popupWindowEntity.setId(itemsBean.getAreaId());
            popupWindowEntity.setName(itemsBean.getAreaName());
            popupWindowEntity.setBoolean(false);
            mPopupWindowEntities.add(popupWindowEntity);
        }
        // An empty list leaves the title and rows untouched; otherwise the first area becomes
        // current through the same fields that onBackClick sets.
        if (data.getItems().size() > 0) {
            mTitle.setText(data.getItems().get(0).getAreaName());
            mAreaName = data.getItems().get(0).getAreaName();
            curAreaId = "" + data.getItems().get(0).getAreaId();
            mPresenter.AreaListDetails("" + data.getItems().get(0).getAreaId(), 0, 100);
        }
    }

    /**
     * Name of the current area, sent to ConfirmFeeActivity with each room.
     */
    private String mAreaName;
    /**
     * Dialog of the last tapped floor, kept so a room selection or a close can dismiss it.
     */
    private SelectRoomDialog selectRoomDialog;

    /**
     * Appends floors to the shared mFloorList, tagging each with its area name for the room
     * dialog. The list was replaced when the group was expanded.
     */
    @Override
    public void showFloorContent(FloorHoseBean floorBean, String areaName) {
        // Each floor is stamped with areaName because the dialog opened from its tile needs the
        // name and the tile has only its bean.
        for (FloorHoseBean.ListDataBean bean : floorBean.getListData()) {
            bean.setAreaName(areaName);
            mFloorList.add(bean);
        }

        mItemAdaptr = new BaseRecyclerAdapter<FloorHoseBean.ListDataBean>(this, mFloorList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_item_addtab_grid;

            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final FloorHoseBean.ListDataBean item) {
                holder.getTextView(R.id.tv_floorName).setText(item.getFloorNo());
                holder.getView(R.id.ll_floor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The floor number is kept for onRoomsSelected; the dialog itself gets
                        // only the floor id as a string and the area name.
                        mOItemFloorNo = item.getFloorNo();
                        selectRoomDialog = new SelectRoomDialog(ChargeAreaActivity.this, item.getId() + "", item.getAreaName());
                        selectRoomDialog.setOnAddressSelectedListener(ChargeAreaActivity.this);//选择房间号
                        selectRoomDialog.setDialogDismisListener(ChargeAreaActivity.this);//弹框dismiss
                        selectRoomDialog.setTextSize(13);
                        selectRoomDialog.setIndicatorBackgroundColor(R.color.common_color_blue);//下标颜色
                        selectRoomDialog.setTextSelectedColor(R.color.common_color_gray_33);//选中字体颜色
                        selectRoomDialog.setTextUnSelectedColor(R.color.common_color_blue);//未选中字体颜色

                        selectRoomDialog.show();//显示
                    }
                });

            }
        };
        item_recyclerView.setAdapter(mItemAdaptr);
    }

    /**
     * The dialog reports "building-unit-room" names and the house id.
     */
    @Override
    public void onRoomsSelected(String address, int id) {
        // The address is split into at most three parts: "A-2-301" gives area "A", unit "2" and
        // room id "301"; "A-2" leaves the room id empty, and because of the limit "A-2-301-B"
        // keeps "301-B" whole.
        HousesFloorBean.ListDataBean room = new HousesFloorBean.ListDataBean();
        room.setId(id);
        String[] names = address.split("-", 3);
        room.setAreaName(names[0]);
        room.setUnitNo(names.length > 1 ? names[1] : "");
        room.setRoomId(names.length > 2 ? names[2] : "");
        onRoomsSelected(room);
    }

    /**
     * A null room skips the floor stamp and still starts ConfirmFeeActivity, with a null roomBean
     * extra.
     */
    public void onRoomsSelected(HousesFloorBean.ListDataBean room) {
        if (selectRoomDialog != null)
            selectRoomDialog.dismiss();

        Intent intent = new Intent(ChargeAreaActivity.this, ConfirmFeeActivity.class);
        if (room != null) {
            room.setFloor(mOItemFloorNo);
        }
        intent.putExtra("roomBean", room);
        intent.putExtra("mAreaName", mAreaName);
        startActivity(intent);
    }

    @Override
    public void SelectRoomDismiss() {
        if (selectRoomDialog != null)
            selectRoomDialog.dismiss();
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {

    }


    /**
     * Called when an area is picked in the popup: it makes that area current, requests its rows
     * and closes the popup, whose dismiss listener resets the arrow and hides the overlay.
     */
    @Override
    public void onBackClick(PopupWindowEntity entity) {
        mTitle.setText(entity.getName());
        mAreaName = entity.getName();
        curAreaId = entity.getId();
        mPresenter.AreaListDetails("" + entity.getId(), 0, 100);
        mPopupWindow.dismiss();
    }

    RecyclerView mRecyclerViewPopup;
    PopupWindowAdapter popupWindowAdapter;

    /**
     * Builds a new focusable PopupWindow around the shared mRecyclerViewPopup on each call, full
     * width and wrapping its content.
     */
    private void showPopupWindow(View view) {
        mPopupWindow = new PopupWindow(mRecyclerViewPopup,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 要为popWindow设置一个背景才有效
        //popupWindow消失时 恢复箭头并隐藏背景遮罩
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                next.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                mView.setVisibility(View.GONE);
            }
        });
        // 设置popWindow的显示和消失动画
        mPopupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        // The overlay is shown after the popup, and the dismiss listener is the only place that
        // hides it again.
        showAsDropDown(mPopupWindow, view, 0, 0);
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * From API 24 the popup height is set to the space between the anchor's visible bottom and the
     * screen bottom: a 1920-pixel screen with the anchor ending at 300 gives 1620. Older releases
     * keep the height given at construction.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Rebuilds the outer adapter over the current mStaffListEntities; because each bind reads
     * isOpen from the bean, recycled rows show the right arrow and inner-grid visibility.
     */
    private void Adapter() {
        mAdapter = new BaseRecyclerAdapter<AreaListBean.ListDataBean>(this, mStaffListEntities) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_group_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final AreaListBean.ListDataBean item) {
                holder.getTextView(R.id.tv_name).setText(item.getAreaName());
                final RecyclerView item_recyclerView = (RecyclerView) holder.getView(R.id.item_recyclerView);
                final ImageView iv_direction = holder.getImageView(R.id.iv_direction);
                item_recyclerView.setLayoutManager(new GridLayoutManager(ChargeAreaActivity.this, 3));
                item_recyclerView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                iv_direction.setImageResource(item.isOpen() ? R.drawable.app_ic_go_down : R.drawable.app_ic_goright);
                holder.getView(R.id.rl_areaInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding a group starts a new floor list before the floors for
                        // this group are requested.
                        if (!item.isOpen()) {
                            mFloorList = new ArrayList<>();
                            iv_direction.setImageResource(R.drawable.app_ic_go_down);
                            selectItem(item_recyclerView, item.getId() + "", item.getAreaName());
                            item_recyclerView.setVisibility(View.VISIBLE);
                            item.setOpen(true);
                        } else {
                            // Collapsing keeps mFloorList and the inner adapter; only the arrow
                            // and visibility change, plus a refresh of the last floor adapter.
                            item.setOpen(false);
                            iv_direction.setImageResource(R.drawable.app_ic_goright);
                            if (mItemAdaptr != null)
                                mItemAdaptr.notifyDataSetChanged();
                            item_recyclerView.setVisibility(View.GONE);

                        }
                    }
                });

            }
        };
        mExpandableListView.setAdapter(mAdapter);

    }

    /**
     * Floors shown in the expanded row's grid; replaced on each expand and appended to by
     * showFloorContent.
     */
    private List<FloorHoseBean.ListDataBean> mFloorList = new ArrayList<>();

    /**
     * The target grid is stored before the presenter is asked, so a response that arrives at once
     * still finds the right grid.
     */
    private void selectItem(RecyclerView item_recyclerView, String areaId, String areaName) {
        this.item_recyclerView = item_recyclerView;
        mPresenter.getFloorListDetails(areaId, areaName);

    }


    /**
     * Clears the rows at once and requests the current area again, ending both indicators without
     * waiting for the answer; an empty list skips the notify, which also covers the case where no
     * adapter exists yet.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mStaffListEntities.size() > 0) {
            mStaffListEntities.clear();
            mAdapter.notifyDataSetChanged();
        }
        mPresenter.AreaListDetails("" + curAreaId, 0, 100);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * AreaListDetails is always called with 0 and 100, and load-more makes no request; it only
     * stops both indicators.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * Only a PayResultActivityAction of type "type_close_and_refresh" closes this screen; other
     * types and null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        if (payResultActivityAction == null) {
            return;
        }
        if ("type_close_and_refresh".equals(payResultActivityAction.getType())) {
            finish();
        }
    }
}
