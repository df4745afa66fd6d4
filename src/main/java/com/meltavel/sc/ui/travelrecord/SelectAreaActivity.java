/*
 * Shows a screen for picking one region item and returns the choice to the caller. initView runs
 * init first, which builds the toolbar, list and adapter, then initData, which registers for
 * events, shows a progress dialog and asks the presenter for region groups of the areaId passed
 * in. The presenter answers through showGetRegionGroup or showError. The success path turns each
 * COMMUNITY or PROJECT group into the parent and child beans the adapter shows. The adapter's
 * callback stores the chosen id and name, and the confirm button returns them through setResult.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.LocalReginGroupBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.LocalReginGroupParentBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.entity.ControlRegionEntity;
import com.meltavel.sc.manager.action.DoorControlAction;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.ControlRegionModelImpl;
import com.meltavel.sc.mvp.presenter.ControlRegionPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectAreaActivity extends MvpBaseActivity<ControlRegionPresenterImpl, ControlRegionModelImpl> implements AppContract.ControlRegionView,View.OnClickListener {


	public FraToolBar toolBar;
	public List<ControlRegionEntity.ProjectsBean.FloorsBean> floorList = new ArrayList<>();
	/**
	 * Raw response data, overwritten on each successful response.
	 */
	public List<RegionGroupRsp.DataBean> regionGroups;
	/**
	 * Grows on every successful response and is never cleared, so a second response would append
	 * duplicate rows.
	 */
	public List<LocalReginGroupParentBean> localReginGroupParentBeans = new ArrayList<>();
	public Button btnSelectArea;
	public RecyclerView rlSelectArea;

	public RegionGroupParentItemAdapter adapter;
	/**
	 * Set together with selectedGateName by the adapter callback; both must be non-null before
	 * confirming works.
	 */
	public String selectedAreaId;
	public String selectedGateName;
	public String selectedName;


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_area;
	}
	
	
	@Override
	public void initView(Bundle savedInstanceState) {
		
		// init must run first, because initData uses btnSelectArea and the response handler uses
		// adapter.
		init();
		initData();
	}


	@Override
	public Context getContext() {
		return null;
	}
	

	@Override
	public void showError(ApiException error) {
		// Only dismisses the progress dialog; no message is shown.
		DialogHelper.stopProgressMD();
	}

	@Override
	public void showGetRegionGroup(RegionGroupRsp bean) {
		DialogHelper.stopProgressMD();
		if (bean.isSuccess()) {
			// Null or empty data leaves the list and adapter unchanged.
			if(bean.getData() != null && bean.getData().size()>0){
				regionGroups = bean.getData();
				for(int i=0;i<regionGroups.size();i++){
					// Types other than COMMUNITY and PROJECT produce no row.
					if(regionGroups.get(i).getControlRegionType().equals("COMMUNITY")){
						// A COMMUNITY row holds a single child group built from the same object,
						// so its grid index is always 0.
						LocalReginGroupParentBean localReginGroupParentBean = new LocalReginGroupParentBean();
						localReginGroupParentBean.setTitle(regionGroups.get(i).getObjectName());
						LocalReginGroupBean localReginGroups = new LocalReginGroupBean();
						localReginGroups.setControlRegionType(regionGroups.get(i).getControlRegionType());
						localReginGroups.setObjectId(regionGroups.get(i).getObjectId());
						localReginGroups.setObjectName(regionGroups.get(i).getObjectName());
						localReginGroups.setEffectNum(regionGroups.get(i).getEffectNum());
						localReginGroups.setRegionTotal(regionGroups.get(i).getRegionTotal());

						localReginGroups.setRegionItemList(regionGroups.get(i).getRegionItemList());
						List<LocalReginGroupBean> localReginGroupBean = new ArrayList<>();
						localReginGroupBean.add(localReginGroups);
						localReginGroupParentBean.setLocalReginGroupBean(localReginGroupBean);
						localReginGroupParentBeans.add(localReginGroupParentBean);
					}else if(regionGroups.get(i).getControlRegionType().equals("PROJECT")){
						LocalReginGroupParentBean localReginGroupParentBean = new LocalReginGroupParentBean();
						localReginGroupParentBean.setTitle(regionGroups.get(i).getObjectName());

						List<LocalReginGroupBean> localReginGroupBean = new ArrayList<>();

						LocalReginGroupBean localReginGroups = new LocalReginGroupBean();
						localReginGroups.setControlRegionType(regionGroups.get(i).getControlRegionType());
						localReginGroups.setObjectId(regionGroups.get(i).getObjectId());
						localReginGroups.setObjectName(regionGroups.get(i).getObjectName());
						localReginGroups.setEffectNum(regionGroups.get(i).getEffectNum());
						localReginGroups.setRegionTotal(regionGroups.get(i).getRegionTotal());
						localReginGroups.setRegionItemList(regionGroups.get(i).getRegionItemList());
						localReginGroupBean.add(localReginGroups);

						if(regionGroups.get(i).getFloorGroupList()!=null && regionGroups.get(i).getFloorGroupList().size()>0){
							for(int j=0;j<regionGroups.get(i).getFloorGroupList().size();j++) {
								LocalReginGroupBean localReginGroupsChild = new LocalReginGroupBean();
								localReginGroupsChild.setControlRegionType("FLOOR");
								// Floor groups carry the project's objectId; only the name, counts
								// and items come from the floor.
								localReginGroupsChild.setObjectId(regionGroups.get(i).getObjectId());
								localReginGroupsChild.setObjectName(regionGroups.get(i).getFloorGroupList().get(j).getObjectName());
								localReginGroupsChild.setEffectNum(regionGroups.get(i).getFloorGroupList().get(j).getEffectNum());
								localReginGroupsChild.setRegionTotal(regionGroups.get(i).getFloorGroupList().get(j).getRegionTotal());

								// A floor with no items gets no item list set, so the adapter
								// hides its grid when it is chosen.
								if(regionGroups.get(i).getFloorGroupList().get(j).getRegionItemList() != null && regionGroups.get(i).getFloorGroupList().get(j).getRegionItemList().size() > 0){
									List<RegionGroupRsp.DataBean.RegionItemListBeanX> localRegionItemBeans = new ArrayList<>();

									// Floor items are a different bean type, so bitIndex,
									// controlRegionId, id, isEffect and name are copied into
									// RegionItemListBeanX for RegionDetailAdapter.
									for(int k = 0;k<regionGroups.get(i).getFloorGroupList().get(j).getRegionItemList().size();k++){
										RegionGroupRsp.DataBean.FloorGroupListBean.RegionItemListBean regionItemListBean = regionGroups.get(i).getFloorGroupList().get(j).getRegionItemList().get(k);
										RegionGroupRsp.DataBean.RegionItemListBeanX regionItemListBeanX = new RegionGroupRsp.DataBean.RegionItemListBeanX();
										regionItemListBeanX.setBitIndex(regionItemListBean.getBitIndex());
										regionItemListBeanX.setControlRegionId(regionItemListBean.getControlRegionId());
										regionItemListBeanX.setId(regionItemListBean.getId());
										regionItemListBeanX.setIsEffect(regionItemListBean.getIsEffect());
										regionItemListBeanX.setName(regionItemListBean.getName());
										localRegionItemBeans.add(regionItemListBeanX);
									}

									localReginGroupsChild.setRegionItemList(localRegionItemBeans);
								}

								localReginGroupBean.add(localReginGroupsChild);
							}
						}
						localReginGroupParentBean.setLocalReginGroupBean(localReginGroupBean);

						localReginGroupParentBeans.add(localReginGroupParentBean);
					}
				}
				adapter.setNewData(localReginGroupParentBeans);

			}

		} else {
			ToastUtils.showNormalShortToast(bean.getErrorMsg());
		}
	}

	public void init(){
		toolBar = (FraToolBar) findViewById(R.id.toolbar);
		toolBar.setLeftIcon(R.drawable.back_black);
		toolBar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnSelectArea =  findViewById(R.id.btn_select_area);
		rlSelectArea =  findViewById(R.id.rl_select_area);
		rlSelectArea.setLayoutManager(new LinearLayoutManager(this));
		adapter = new RegionGroupParentItemAdapter(this);
		rlSelectArea.setAdapter(adapter);
		// The adapter reports each tap here; the last tap wins, since both fields are simply
		// overwritten.
		adapter.setOnChooseItemListener(new RegionGroupParentItemAdapter.OnChooseItemListener() {
			@Override
			public void onChooseItemClick(String floorId,String selectedName) {
				selectedAreaId = floorId;
				selectedGateName = selectedName;
			}


		});
	}
	public void initData() {
		// Paired with unregister in onDestroy so the @Subscribe method receives events only while
		// the activity exists.
		DataTransmissionProvider.getInstance().register(this);
		btnSelectArea.setOnClickListener(this);
		// Dismissed by either showGetRegionGroup or showError.
		DialogHelper.showProgressPayDil(this, "正在加载,请稍后...");
		floorList.clear();
		HashMap hashMap = new HashMap<>();
		// The only request parameter is the areaId extra from the launching intent, which may be
		// null if the caller did not supply it.
		hashMap.put("areaId",getIntent().getStringExtra("areaId"));
		mPresenter.getRegionGroup(hashMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_select_area:
				if(selectedGateName!=null && selectedAreaId!=null){
					// When launched with ActivityFrom "AccessControlActivity", the activity's own
					// intent is returned with result code 202. Any other caller gets a new intent
					// with code 200 that also carries selectedName.
					if(getIntent()!=null && "AccessControlActivity".equals(getIntent().getStringExtra("ActivityFrom"))){
						SelectAreaActivity.this.getIntent().putExtra("selectedId", selectedAreaId);
						SelectAreaActivity.this.getIntent().putExtra("selectedGateName",selectedGateName);
						SelectAreaActivity.this.setResult(202, SelectAreaActivity.this.getIntent());
						finish();
					}else{
						Intent intent = new Intent().putExtra("selectedGateName",selectedGateName).putExtra("selectedId",selectedAreaId).putExtra("selectedName",selectedName);
						SelectAreaActivity.this.setResult(200,intent);
						finish();
					}
				}else{
					// Shown when no region item has been tapped yet.
					showToast("请选择区域");
				}

				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DataTransmissionProvider.getInstance().unregister(this);

	}

	@Subscribe
	public void onEvent(DoorControlAction type) {
		switch (type.getType()) {
			case DoorControlAction.DOOR_SELECTED_AREA:

				break;

			default:
				break;
		}
	}
	
}
