/*
 * Shows the images of one maintenance contract in a swipeable pager and, unless opened in query
 * mode, offers a toolbar menu to view its devices, edit it or delete it. initView reads the intent
 * extras through initData, binds the views, asks the presenter for the image list and wires the
 * listeners. The presenter answers through showGetContractImageList, which fills imageList and
 * attaches an ImagePagerAdapter over that same list. Menu items go through setupPopupList to
 * performAction, and a delete runs confirmDialog, then confirmCashClick, then the presenter, then
 * showDeleteContract. The pager adapter and the page counter share imageList, so the counter's
 * total always matches the pages shown.
 */
package com.meltavel.sc.inspection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.util.Utils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ContractImageModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.ContractImagePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@BindEventBus()
public class ContractImageActivity extends MvpBaseActivity<ContractImagePresenterImpl, ContractImageModelImpl> implements InspectionContract.ContractImageView, ConfirmDialog.CashFlowIml {
    public FraToolBar toolbar;
    public LinearLayout noDataLayout;

    public ViewPager viewPager;
    public TextView orderNumView;
    public View popupView;
    public RecyclerView recyclerView;
    public CustomPopWindow popWindow;
    public BaseRecyclerAdapter popupAdapter;
    public ConfirmDialog confirmDialog;

    public TextView titleText;

    /**
     * Backs both the pager and the N/total counter; the adapter holds this same list instance, so
     * the list is filled in place rather than replaced.
     */
    public List<String>  imageList;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Read from the launching intent. contractType "query" hides the whole menu, and
     * contractStatus "NOT_START" is the only status that adds the edit entry.
     */
    public String contractId, contractType, areaName, contractStatus;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_contract_image;
    }

    @Override
    public Context getContext() {
        return this;
    }
    /**
     * Must run before setupListeners, which reads contractType and contractStatus. It also
     * registers this activity as the dialog's confirm callback, so confirmCashClick fires when a
     * delete is confirmed.
     */
    public final void initData() {
        imageList = new ArrayList<>();
        if (getIntent() != null) {
            contractType = getIntent().getStringExtra("contract_type");
            contractId = getIntent().getStringExtra("maintenance_contract_id");
            areaName = getIntent().getStringExtra("maintenance_area_name");
            contractStatus = getIntent().getStringExtra("maintenance_contract_status");
        }
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText = toolbar.getTitleTextView();
        noDataLayout = findViewById(R.id.ll_inspection_contract_no_data);
        orderNumView = findViewById(R.id.tv_order_num);
        viewPager = findViewById(R.id.vvp_content);
        // pagerAdapter is still null at this point; the pager gets its real adapter in
        // showGetContractImageList once the list arrives.
        viewPager.setAdapter(pagerAdapter);

        if (getIntent() != null) {
            titleText.setText(getIntent().getStringExtra("maintenance_contract_name"));
        }
        // The answer comes back through showGetContractImageList on a normal response, or through
        // showError, which leaves the screen unchanged.
        mPresenter.getContractImageList(contractId);
        setupListeners();
    }

    public final void setupListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the counter is 1-based: with 3 images, selecting position
                // 2 shows 3/3.
                orderNumView.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Query mode gets no menu at all; any other type shows an icon-font button on the
        // toolbar's right side.
        if (!contractType.equals("query")) {
            toolbar.getRightTextView().setVisibility(View.VISIBLE);
            toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
            toolbar.getRightTextView().setText(R.string.common_inspection_todo_list_detail_icon);
            toolbar.getRightTextView().setTypeface(iconfont);

            // The popup layout and its RecyclerView are inflated once and reused by every popup
            // built on click.
            popupView = View.inflate(this, R.layout.inspection_layout_pointer_popupwindow, null);
            recyclerView = popupView.findViewById(R.id.recyclerview);

            toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap and anchored under the right text view,
                    // shifted 50 pixels up. popWindow keeps the latest one so that an item click
                    // can dismiss it.
                    popWindow = new CustomPopWindow.PopupWindowBuilder(ContractImageActivity.this)
                            .setView(popupView)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .create()
                            .showAsDropDown(toolbar.getRightTextView(), 0, -50);
                    // The view-device-list and delete entries always appear, and edit only for
                    // NOT_START contracts, so the list has 2 or 3 entries.
                    List<String> list = new ArrayList<>();
                    list.add("查看设备列表");
                    if (contractStatus.equals("NOT_START"))
                        list.add("编辑");
                    list.add("删除");
                    setupPopupList(list);
                }
            });
        }
    }

    /**
     * Pages one PhotoView per image path. Each page loads its image with Glide, shows white while
     * loading or on error, and is added to and removed from the container by the adapter itself.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public List<String> images = new ArrayList<>();
        public Activity activity;
        public ImagePageAdapter.PhotoViewClickListener listener;

        public ImagePagerAdapter(Activity activity, List<String> images) {
            this.activity = activity;
            this.images = images;
            Utils.getScreenPix(activity);
        }


        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a changed list is
            // redrawn instead of keeping the old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(activity);
            String path = images.get(position);

            Glide.with(activity).load(path)
                    .placeholder(R.color.common_color_white)
                    .error(R.color.common_color_white)
                    .into(photoView);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Taps are forwarded only when a listener has been set.
                    if (listener != null) {
                        listener.OnPhotoTapListener(view, x, y);
                    }
                }
            });

            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        public void setData(ArrayList<String> res) {
            images = res;
        }
    }

    public final void setupPopupList(List<String> list) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        final MultiItemDivider divider = new MultiItemDivider(getContext(), 1, R.drawable.common_recyclerview_driver_1dp_gray);
        divider.setDividerMode(0);
        recyclerView.addItemDecoration(divider);
        // The adapter is created on the first menu open with that list; later opens only notify
        // it.
        if (popupAdapter == null) {
            popupAdapter = new BaseRecyclerAdapter<String>(this, list) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_popup_icon_text;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    // The icon is chosen by label text, and any label other than edit or
                    // view-device-list gets the delete icon.
                    holder.getTextView(R.id.tv_popup_item_icon).setTypeface(iconfont);
                    if (item.equals("编辑")) {
                        holder.getTextView(R.id.tv_popup_item_icon)
                                .setText(R.string.common_inspection_todo_list_detail_edit);
                    } else if (item.equals("查看设备列表")) {
                        holder.getTextView(R.id.tv_popup_item_icon)
                                .setText(R.string.common_inspection_instruction_icon);
                    } else {
                        holder.getTextView(R.id.tv_popup_item_icon)
                                .setText(R.string.common_inspection_todo_list_detail_delete);
                    }
                    holder.getTextView(R.id.tv_popup_item_text).setText(item);
                }
            };
            recyclerView.setAdapter(popupAdapter);
        } else {
            popupAdapter.notifyDataSetChanged();
        }
        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                popWindow.dissmiss(); //popwindow消失
                // Items are matched by label rather than by position because edit may be absent.
                // For example, position 1 is edit for a NOT_START contract but delete otherwise.
                if ("查看设备列表".equals(list.get(position))) {
                    performAction(1);
                } else if ("编辑".equals(list.get(position))) {
                    // Editing needs the contract-manage key together with EK3 in the stored
                    // permission string, and deleting below needs EK2. Without them, only a
                    // no-permission toast is shown.
                    if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE, AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE_EK3)) {
                        performAction(2);
                    } else {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    }
                } else if ("删除".equals(list.get(position))) {
                    if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE, AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE_EK2)) {
                        performAction(3);
                    } else {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    }
                }
            }
        });
    }
    /**
     * 参数如果是1为查看设备列表，如果是2为编辑合同，如果是3为删除合同
     * @param action
     */
    public final void performAction(int action) {
        // Both launches pass contract_area_id straight through from this activity's own intent.
        // The device list always opens in query mode, so it shows no edit menu of its own.
        if (action == 1) {//查看设备列表
            Intent intent = new Intent(this, ContractDeviceSelectedActivity.class);
            intent.putExtra("contract_type", "query");
            intent.putExtra("contract_area_id", getIntent().getStringExtra("contract_area_id"));
            intent.putExtra("maintenance_contract_id", contractId);
            intent.putExtra("maintenance_area_name", areaName);
            startActivity(intent);
        } else if (action == 2) {//编辑
            Intent intent = new Intent(this, ContractCreateActivity.class);
            intent.putExtra("contract_type", "edit");
            intent.putExtra("maintenance_area_name", areaName);
            intent.putExtra("contract_area_id", getIntent().getStringExtra("contract_area_id"));
            intent.putExtra("maintenance_contract_id", contractId);
            startActivity(intent);
        } else if (action == 3) {//删除
            // Nothing is sent to the server here; the delete waits for the dialog's confirm, which
            // arrives in confirmCashClick.
            confirmDialog.creataDialog();
            confirmDialog.setContent("是否删除维保合同？");
        }
    }

    @Override
    public void confirmCashClick() {
        mPresenter.deleteContract(contractId);
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showDeleteContract(BaseCommonStringBean baseCommonBean) {
        // On success, it broadcasts the close-and-refresh action so that subscribers react, then
        // finishes. On failure, it shows the server's message and stays open.
        if (baseCommonBean.isSuccess()){
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh",null));
            finish();
        }else {
            ToastUtils.showNormalShortToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showGetContractImageList(ContractImageListRsp contractImageListRsp) {
        if (contractImageListRsp.isSuccess()){
            // A successful response with null or empty data is treated the same as having no
            // images.
            if (contractImageListRsp.getData()!=null&&contractImageListRsp.getData().size()>0){
                showContentState();
                // Appends to the list the adapter will share. The counter starts at 1/N because
                // the pager opens on page 0.
                imageList.addAll(contractImageListRsp.getData());
                orderNumView.setText("1/"+imageList.size());
                pagerAdapter = new ImagePagerAdapter(this, imageList);
                viewPager.setAdapter(pagerAdapter);
            }else {
                showEmptyState();
            }
        }else {
            // A failed response shows its message and falls back to the empty state, so the pager
            // is hidden.
            ToastUtils.showNormalShortToast(contractImageListRsp.getErrorMsg());
            showEmptyState();
        }

    }

    public void showEmptyState() {
        viewPager.setVisibility(View.GONE);
        orderNumView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }
    public void showContentState() {
        viewPager.setVisibility(View.VISIBLE);
        orderNumView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }
    /**
     * Finishes on the same close-and-refresh type that showDeleteContract broadcasts; all other
     * types are ignored.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction event) {
        String type = event.getType();
        if (TextUtils.equals(type, "type_close_and_refresh")) {
            finish();
        }
    }

}
