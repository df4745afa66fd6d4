/*
 * Lists devices in one contract area, lets the user tick some, and returns the ticked ones to the
 * caller as JSON. initView sends three presenter requests: devices, categories and rooms. Their
 * answers come back through the show callbacks, which fill devices, categoryList and the position
 * list. The category and position popups set categoryId or positionId and call refreshData to
 * reload the devices. selectedDevices is the shared selection state: it is seeded from the intent,
 * edited by the checkbox listeners and serialized when the confirm button is pressed.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.popupwindow.CustomSelectPopupWindow;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmDeviceSelectModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmDeviceSelectPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.DeviceFilterPopupWindows;
import com.meltavel.sc.inspection.popupwindow.DeviceKindPopupWindows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合同添加设备
 */
public class ContractDeviceSelectActivity extends MvpBaseActivity<AlarmDeviceSelectPresenterImpl, AlarmDeviceSelectModelImpl> implements View.OnClickListener, InspectionContract.AlarmDeviceSelectView, DeviceFilterPopupWindows.DevicePublicIDCallBack, DeviceKindPopupWindows.DevicePublicIDCallBack {

	public CustomSelectPopupWindow customPopupWindow;
	public LinearLayout noDataLayout, categoryLayout, positionLayout;
	public RecyclerView deviceRecyclerView;
	public TextView categoryText, positionText, categoryArrow, positionArrow;
	/**
	 * Both start empty and are replaced by popup choices. Every refreshData passes their current
	 * values to the device query.
	 */
	public String positionId = "", categoryId = "";
	/**
	 * This is the running selection across all filter changes. It can hold devices that the
	 * current filtered list does not show, and they stay selected.
	 */
	public List<DeviceListRsp.ListDataBean> selectedDevices = new ArrayList<>();
	public List<DeviceListRsp.ListDataBean> devices = new ArrayList<>();
	public List<DevicesRoomRsp.DataBean> roomList = new ArrayList<>();
	public LinearLayout filterLayout;
	public MyAdapter deviceAdapter;
	public DeviceKindPopupWindows kindPopupWindow;
	public List<CustomSelectPopupWindow.DataBean> positionPopupWindowsNameList = new ArrayList<>();
	public String areaId;
	public Button confirmButton;
	/**
	 * This is the preselected list from the caller. When present, it becomes the same object as
	 * selectedDevices, so later edits change it too.
	 */
	public List<DeviceListRsp.ListDataBean> choiceDevices;
	public List<String> selectCategoryIds = new ArrayList<>();
	/**
	 * These are the IDs of ticked devices that appear in the current devices list. They are
	 * rebuilt from selectedDevices each time a row binds.
	 */
	public List<String> checkedIds = new ArrayList<>();
	public List<DeviceSelectionCategoryRsp.DataBean> categoryList = new ArrayList<>();
	public String maintenanceAreaName;
	public FraToolBar toolBar;

	@Override
	public int getLayoutId() {
		return R.layout.inspection_activity_alarm_device_select;
	}

	/**
	 * Reads the launch extras. It must run before any request, because areaId scopes both the
	 * device query and the room query.
	 */
	public void initData() {
		areaId = getIntent().getStringExtra("contract_area_id");
		getIntent().getIntExtra("alarm_type", 0);
		maintenanceAreaName = getIntent().getStringExtra("maintenance_area_name");
		choiceDevices = (List<DeviceListRsp.ListDataBean>) getIntent().getSerializableExtra("alarm_choice_device");
		if (choiceDevices != null) {
			selectedDevices = choiceDevices;
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// This font renders the glyphs in the two dropdown arrow TextViews.
		iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
		initData();
		toolBar = findViewById(R.id.toolbar);
		toolBar.getTitleTextView().setText("选择设备");
		toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
		toolBar.setBackTextViewVisable(true);
		toolBar.getBackTextView().setText("取消");
		toolBar.getBackTextView().setTextColor(getResources().getColor(R.color.common_color_34));
		toolBar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolBar.getRightTextView().setVisibility(View.GONE);


		noDataLayout = findViewById(R.id.ll_device_no_data);
		categoryLayout = findViewById(R.id.ll_alarm_device_part1);
		positionLayout = findViewById(R.id.ll_alarm_device_part2);
		categoryText = findViewById(R.id.tv_alarm_device_category);
		positionText = findViewById(R.id.tv_alarm_device_position);
		categoryArrow = findViewById(R.id.tv_category_down);
		positionArrow = findViewById(R.id.tv_position_down);
		filterLayout = findViewById(R.id.ll_device_filter);
		categoryArrow.setTypeface(iconfont);
		positionArrow.setTypeface(iconfont);
		confirmButton = findViewById(R.id.btn_alarm_program_c);
		categoryLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);


		deviceRecyclerView = findViewById(R.id.rv_alarm_device);
		deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		deviceAdapter = new MyAdapter();

		deviceRecyclerView.setAdapter(deviceAdapter);
		// The three requests below run without a set order. Each result arrives separately through
		// its show callback.
		refreshData();
		mPresenter.getCategoryList();
		HashMap<String, Object> params = new HashMap<>();
		params.put("areaId", areaId);
		mPresenter.getDeviceRoomList(params);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Binds one device row and restores its checkbox state from the shared selection.
	 */
	public class MyAdapter extends BaseQuickAdapter<DeviceListRsp.ListDataBean, BaseViewHolder> {
		public MyAdapter() {
			super(R.layout.inspection_item_alarm_device_select);
		}

		@Override
		public void convert(BaseViewHolder helper, DeviceListRsp.ListDataBean item) {
			TextView name = helper.getView(R.id.tv_alarm_device_name);
			TextView position = helper.getView(R.id.tv_alarm_device_position);
			TextView num = helper.getView(R.id.tv_alarm_device_num);
			ImageView icon = helper.getView(R.id.iv_alarm_device_icon);
			CheckBox checkBox = helper.getView(R.id.cb_alarm_device_d);
			// Rebuilds checkedIds on every bind as the IDs found in both devices and
			// selectedDevices. For example, if devices holds A, B and C and selectedDevices holds
			// B and X, checkedIds becomes [B].
			checkedIds.clear();
			if (selectedDevices != null) {
				if (selectedDevices.size() > 0) {
					for (int j = 0; j < devices.size(); j++) {
						for (int i = 0; i < selectedDevices.size(); i++) {
							if (devices.get(j).getId().equals(selectedDevices.get(i).getId())) {
								checkedIds.add(selectedDevices.get(i).getId());
								break;
							}
						}
					}
				}
			}
			TextUtils.filtNull(name, item.getDeviceName());
			TextUtils.filtNull(position, item.getAddress());
			TextUtils.filtNull(num, "编号 " + item.getSerialNumber());
			ApplicationInfo appInfo = getApplicationInfo();
			// A null icon name yields "common_vector_". getIdentifier returns 0 when no drawable
			// has that name, and the row then falls back to the default icon.
			String iconName = "common_vector_" + (item.getDeviceCategoryIcon() == null ? "" : item.getDeviceCategoryIcon());
			int resId = ContractDeviceSelectActivity.this.getResources().getIdentifier(iconName, "drawable", appInfo.packageName);
			if (resId != 0)
				icon.setImageResource(resId);
			else
				icon.setImageResource(R.drawable.common_vector_zidingyi);
			checkBox.setTag(item.getId());//设置tag
			// Without this step, the setChecked call below would fire the listener left over from
			// the row this view showed before, and would add or remove the wrong device.
			checkBox.setOnCheckedChangeListener(null);//先去掉监听器，避免复用时触发旧的监听
			if (checkedIds != null) {
				checkBox.setChecked(checkedIds.contains(item.getId()));
			} else {
				checkBox.setChecked(false);
			}
			setupCheckListener(checkBox, helper, helper.getAdapterPosition(), item.getId());//设置listener
		}
	}


	//设置该checkbox的选中监听
	public final void setupCheckListener(final CheckBox checkBox, BaseViewHolder helper, final int position, final String checkId) {
		final CheckBox cb = helper.getView(R.id.cb_alarm_device_d);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (!containsDevice(selectedDevices, devices.get(position).getId())) {
						selectedDevices.add(devices.get(position));
						checkedIds.add(checkId);
					}
				} else {
					removeDeviceById(selectedDevices, devices.get(position).getId());
					checkedIds.remove(checkId);
				}
			}
		});
	}

	/**
	 * Compares IDs, not object identity, because preselected devices from the intent are different
	 * objects from those in the fresh list.
	 */
	public boolean containsDevice(List<DeviceListRsp.ListDataBean> list, String deviceId) {
		for (DeviceListRsp.ListDataBean item : list) {
			if (item.getId().equals(deviceId)) {
				return true;  // 找到符合条件的元素，立即返回true
			}
		}
		return false;  // 未找到符合条件的元素，返回false
	}

	/**
	 * The break right after remove is what keeps the for-each loop from continuing over a list it
	 * has just changed.
	 */
	public void removeDeviceById(List<DeviceListRsp.ListDataBean> list, String deviceId) {
		for (DeviceListRsp.ListDataBean item : list) {
			if (item.getId().equals(deviceId)) {
				list.remove(item);  // 找到符合条件的元素，立即删除并返回
				break;
			}
		}
	}

	@Override
	public void sendPositionID(String id, String name) {
	}

	/**
	 * This is the callback from the category popup. It stores the chosen ID and reloads the
	 * devices with it.
	 */
	@Override
	public void sendCategoryID(String id, String name) {
		categoryId = id;
		categoryText.setText(name);
		refreshData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_alarm_device_part1) {
			if (kindPopupWindow == null) {
				kindPopupWindow = new DeviceKindPopupWindows(this, filterLayout);
				kindPopupWindow.setDevicePublicIDListener(this);
			}
			// The popup is created once, but it gets the latest categoryList on every open, so
			// categories that arrive late still appear.
			kindPopupWindow.notifyCategory(categoryList);
			kindPopupWindow.show(1);
		} else if (v.getId() == R.id.ll_alarm_device_part2) {
			if (customPopupWindow == null) {
				// The popup is built once, holding positionPopupWindowsNameList by reference and
				// positionId as it stood at that moment. Later room results refill that same list.
				customPopupWindow = new CustomSelectPopupWindow(this, positionLayout, positionPopupWindowsNameList, "设备位置", false, positionId, new CustomSelectPopupWindow.OnCustomSelectCallback() {
					@Override
					public void onSelected(String id, String name) {
						positionText.setText(name);
						// "不限" is the first entry, which showGetDeviceRoomList inserts. Picking it
						// clears positionId rather than using its ID "0".
						if (name.equals("不限"))
							positionId = "";
						else
							positionId = id;
						refreshData();
					}
				});
				customPopupWindow.show();
			} else {
				customPopupWindow.show();
			}
		}
		else if (v.getId() == R.id.btn_alarm_program_c) {
			// With no device selected, the screen stays open and shows a toast.
			if (selectedDevices == null || selectedDevices.size() == 0) {
				ToastUtils.showCenterToast("请选择设备");
				return;
			}
			Intent intent = new Intent();
			// The caller receives the whole selection, including devices hidden by the current
			// filters, as one JSON array string.
			intent.putExtra("alarm_device_choice_str", JSON.toJSONString(selectedDevices));
			setResult(1040, intent);
			finish();
		}
	}

	/**
	 * Shows a progress dialog. showGetAlarmDevicesPublic or showError closes it, so both paths
	 * must stop it.
	 */
	public final void refreshData() {
		DialogHelper.showProgressPayDil(this, "请稍后...");
		mPresenter.getAlarmDevicesPublic(positionId, categoryId, 0, 1000, areaId, BeanEnum.CompanyType.COMMUNITY.getCompanyType());
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showError(ApiException e) {
		DialogHelper.stopProgressMD();
	}

	@Override
	public void showGetAlarmDevicesPublic(DeviceListRsp data) {
		DialogHelper.stopProgressMD();
		// On failure, the list and adapter keep whatever they showed before.
		if (!data.isSuccess()) {
			ToastUtils.showNormalShortToast(data.getErrorMsg());
			return;
		}
		if (data.getListData() != null && data.getListData().size() > 0) {
			showDeviceList2();
			devices.clear();
			// devices now points to the response list, which the adapter also displays. From here
			// on, row positions in the check listeners index into this list.
			devices = data.getListData();
			deviceAdapter.setNewData(devices);
		} else {
			// An empty result only hides the list. The adapter keeps its old rows until the next
			// non-empty result.
			showEmptyState();
		}
	}

	@Override
	public void showGetCategoryList(DeviceSelectionCategoryRsp data) {
		if (!data.isSuccess()) {
			ToastUtils.showNormalShortToast(data.getErrorMsg());
			return;
		}
		// An empty or missing category list leaves the previous categories in place.
		if (data.getData() != null
				&& data.getData().size() > 0) {
			categoryList.clear();
			categoryList.addAll(data.getData());
		}
	}

	@Override
	public void showGetDeviceRoomList(DevicesRoomRsp data) {
		if (!data.isSuccess()) {
			ToastUtils.showNormalShortToast(data.getErrorMsg());
			return;
		}
		// Builds the popup entries from the rooms, then puts "不限" with ID "0" at the front. Two
		// rooms give three entries.
		if (data.getData() != null && data.getData().size() > 0) {
			positionPopupWindowsNameList.clear();
			roomList.clear();
			roomList.addAll(data.getData());
			for (int i = 0; i < data.getData().size(); i++) {
				CustomSelectPopupWindow.DataBean temp = new CustomSelectPopupWindow.DataBean();
				temp.setId(data.getData().get(i).getAddressId());
				temp.setItemName(data.getData().get(i).getName());
				positionPopupWindowsNameList.add(temp);
			}
			CustomSelectPopupWindow.DataBean temp = new CustomSelectPopupWindow.DataBean();
			temp.setId("0");
			temp.setItemName("不限");
			positionPopupWindowsNameList.add(0, temp);
			// If positionId matches a room's addressId, shown as text, the position label is set
			// to that room's name. The initial empty positionId matches no room, so the label is
			// unchanged.
			if (null != positionId){
				for (DevicesRoomRsp.DataBean item : roomList) {
					if (positionId.equals(String.valueOf(item.getAddressId()))){
						positionText.setText(item.getName());
						break;
					}
				}
			}
		}
	}

	/**
	 * showDeviceList2 and showEmptyState toggle the list and the no-data view in opposite
	 * directions, so only one of them is visible at a time.
	 */
	public void showDeviceList2() {
		noDataLayout.setVisibility(View.GONE);
		deviceRecyclerView.setVisibility(View.VISIBLE);
	}

	public void showEmptyState() {
		noDataLayout.setVisibility(View.VISIBLE);
		deviceRecyclerView.setVisibility(View.GONE);
	}


}
