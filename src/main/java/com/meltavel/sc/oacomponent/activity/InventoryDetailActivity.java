/*
 * Shows the detail screen of one inventory check as four status tabs, each backed by a list
 * fragment that learns its status through arguments, plus a search box and a bottom submit bar.
 * Each resume asks the presenter for per-status counts and for the approval-workflow switch. The
 * callbacks fill the tab labels, the counts shown in the submit dialog, the showChooseApply flag
 * and, when that flag is on, the workflow list. Submitting builds a parameter map from the
 * dialog's choices and the intent extras and sends it through the presenter. On success it
 * broadcasts a refresh action carrying the id and closes.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.BottomDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.FragmentAdapter;
import com.meltavel.sc.oacomponent.dialog.InventoryDialog;
import com.meltavel.sc.oacomponent.fragment.InvertoryListDetailFragment;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.InvertoryListDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.InvertoryListDetailPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 盘点详情
 */
public class InventoryDetailActivity extends MvpBaseActivity<InvertoryListDetailPresenterImpl, InvertoryListDetailModelImpl> implements View.OnClickListener, AppContract.InvertoryListDetailView {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EditText searchEditText;
    public TextView submitView;
    public View bottomView,deleteImageView;
    /**
     * Order matters: tab i is paired with the CheckDetailStatus whose getIndex is i + 1, and
     * showGetMaterialDetailStatusCount assigns counts by these same positions 0 to 3.
     */
    public String[] tabTitles = {"未盘", "盘平", "盘盈", "盘亏"};
    /**
     * Holds one fragment per title in tab order; other methods index it by viewPager's current
     * item and cast each entry to InvertoryListDetailFragment, so it must stay aligned with the
     * tabs.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created on the first submit click and reused by every later click.
     */
    public InventoryDialog inventoryDialog;
    /**
     * Filled from the status-count response and zero until that response arrives; the balanced
     * count is shown on its tab but not kept here.
     */
    public int uncheckCount,checkProfitCount,checkLossesCount;
    /**
     * Set from the switch query; when true, a workflow must be picked before submitting with any
     * of the three options ticked.
     */
    public boolean showChooseApply=false;  //是否显示审核流程选择

    /**
     * Built once, on the first workflow click, from applyList as it is at that moment; later
     * changes to applyList do not reach it.
     */
    public BottomDialog bottomDialog;
    /**
     * Replaced only by a non-empty workflow response, so an empty result keeps the previous
     * entries.
     */
    public List<ListByUniqueKeyRsp.DataBean> applyList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_inventory_detail;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {  //返回按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        submitView = (TextView) findViewById(R.id.tv_submit);
        bottomView = (View) findViewById(R.id.ll_bottom_view);
        deleteImageView = (View) findViewById(R.id.image_delete);

        submitView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);

        //软键盘上的搜索事件
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text that is empty after trimming shows a toast instead of reloading the
                    // current page.
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())){
                        showToast("请输入搜索内容");
                    }else {
                        ((InvertoryListDetailFragment)fragmentList.get(viewPager.getCurrentItem())).onRefresh();
                        ToolsUtils.hideSoftKeyBoard(InventoryDetailActivity.this);
                    }
                }
                // Returns true for every action id, so the listener consumes all editor actions,
                // not only search.
                return true;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text, by typing or through the delete icon, reloads the current
                // page without a filter and hides the delete icon.
                if (TextUtils.isEmpty(s)){
                    //重置当前页面的数据
                    int currentPosition=viewPager.getCurrentItem();
                    ((InvertoryListDetailFragment)fragmentList.get(currentPosition)).onRefresh();
                    deleteImageView.setVisibility(View.GONE);
                }else {
                    deleteImageView.setVisibility(View.VISIBLE);
                }

            }
        });
        //tab适配
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = new InvertoryListDetailFragment();
            Bundle bundle = new Bundle();

            // For tab i this looks up the enum constant whose index is i + 1; tab 0 gets the
            // constant with index 1. If none matches, the fragment gets an empty bundle.
            BeanEnum.CheckDetailStatus[] keys = BeanEnum.CheckDetailStatus.values();
            for (BeanEnum.CheckDetailStatus currentkey : keys) {
                if (currentkey.getIndex() == i + 1) {
                    bundle.putString("currentType", currentkey.toString());    //盘点状态
                    bundle.putInt("index", currentkey.getIndex());      //index
                    break;
                }
            }
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        tabLayout.setupWithViewPager(viewPager);
        fragmentAdapter.setFragmentList(fragmentList);
        viewPager.setCurrentItem(0);

        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // The limit equals the page count of four, so no page is destroyed while swiping and every
        // fragment in fragmentList stays alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());    //设置缓存

        // The bottom bar shows only when the checkStatus extra equals "UNCOMPLETED". A missing,
        // empty or other value hides it, which also makes getBottomHeight return 0.
        if (getIntent()!=null&& !TextUtils.isEmpty(getIntent().getStringExtra("checkStatus"))){
            if ("UNCOMPLETED".equals(getIntent().getStringExtra("checkStatus"))){  //未完成，显示底部栏
                bottomView.setVisibility(View.VISIBLE);
            }else {
                bottomView.setVisibility(View.GONE);
            }
        }else {
            bottomView.setVisibility(View.GONE);
        }

        // Runs whether focus is gained or lost, resetting the item position of every fragment to
        // 0.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {  //焦点变化时重置所有页面的条目位置
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (Fragment fragment:fragmentList){
                    ((InvertoryListDetailFragment)fragment).setItemPosition(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.tv_submit){
            //弹出数量提审核框
            if (inventoryDialog == null) {
                inventoryDialog = new InventoryDialog(this);
                inventoryDialog.setCallInterface(new InventoryDialog.CallInterface() {
                    @Override
                    public void clickView(View childView) {
                        if (childView.getId()==R.id.btn_ok){
                            // A workflow is required only when the switch is on and at least one
                            // option is ticked. For example, with only the loss box ticked and no
                            // workflow chosen, the toast shows and nothing is sent.
                            if ((inventoryDialog.isLittleCheck()||inventoryDialog.isMoreCheck()||inventoryDialog.isNoneCheck())&&getShowChooseApply()&&
                                    TextUtils.isEmpty(inventoryDialog.getChooseApplyId())){
                                showToast("请选择审批流");
                            }else {
                                // Each option is sent as the string "YES" or "NO". workflowId is
                                // added only when the switch is on, and id only when the intent
                                // carries a non-empty id.
                                HashMap map= new HashMap<>();
                                map.put("lossesRetrieval",inventoryDialog.isLittleCheck()?"YES":"NO");
                                map.put("profitStorage",inventoryDialog.isMoreCheck()?"YES":"NO");
                                map.put("uncheckToLosses",inventoryDialog.isNoneCheck()?"YES":"NO");
                                if (getShowChooseApply()){
                                    map.put("workflowId",inventoryDialog.getChooseApplyId());
                                }
                                map.put("currentCompanyId", SharedPreferenceHelper.getCompanyid());
                                map.put("currentCompanyType", SharedPreferenceHelper.getCompanyType());
                                if (getIntent()!=null&& !TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                                    map.put("id",getIntent().getStringExtra("id"));
                                }
                                // The loading dialog is closed again in
                                // showGetMaterialDetailSubmit or showError.
                                showLoadDialog();
                                mPresenter.getMaterialDetailSubmit(map);

                            }

                        }else if (childView.getId()==R.id.ll_choose_apply){
                            //弹出审核流程选择框
                            if (bottomDialog == null){
                                final ArrayList<TestBean> items = new ArrayList<>();
                                // Each workflow becomes a TestBean with its name as content and
                                // its workflowId as id. The list order matches the position the
                                // bottom dialog reports on click.
                                for (ListByUniqueKeyRsp.DataBean bean:getApplyList()){
                                    TestBean testBean=new TestBean();
                                    testBean.setContent(bean.getWorkflowName());
                                    testBean.setId(bean.getWorkflowId());
                                    items.add(testBean);
                                }
                                bottomDialog=new BottomDialog(InventoryDetailActivity.this);
                                bottomDialog.setDialogData(items);
                                bottomDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
                                    @Override
                                    public void viewOnClick(int position) {  //单选
                                        inventoryDialog.setChooseApplyName(items.get(position).getContent(),items.get(position).getId());
                                        bottomDialog.dismissDialog();
                                    }
                                });
                            }
                            bottomDialog.show();
                        }
                    }
                });
            }
            // Counts and workflow visibility are pushed on every click, after show, so the dialog
            // reflects the latest status-count and switch responses. Counts go in the order
            // losses, profit, unchecked.
            inventoryDialog.show();
            inventoryDialog.setShowInventoryItem(checkLossesCount,checkProfitCount,uncheckCount);
            inventoryDialog.setChooseApplyShow(getShowChooseApply());
        }else if (v.getId()==R.id.image_delete){
            // Setting empty text triggers afterTextChanged, which reloads the current page and
            // hides this icon.
            searchEditText.setText("");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return to the screen, so the counts and the switch are
        // fetched again after a check screen closes.
        refresh();
    }

    public void refresh(){
        // Counts are requested only when there is a non-empty id, while the switch query is sent
        // in every case.
        if(getIntent()!=null&& !TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            mPresenter.getMaterialDetailStatusCount(getIntent().getStringExtra("id"));
        }

        mPresenter.getSwitchQuery(); //切换查询
    }


    @Override
    public void showError(ApiException exception) {
        // Also closes the loading dialog left open by a failed submit before showing the error
        // text.
        stopLoadDialog();
        showToast(exception.errorInfo.error);
    }

    @Override
    public void showGetMaterialDetailList(MaterialDetailListRsp mMaterialDetailListRsp) {

    }

    @Override
    public void showGetMaterialDetailSubmit(BaseCommonBean mCommomBeanData) {
        stopLoadDialog();
        // On success the id extra, or "" when it is absent, is sent with the
        // "oa_inventory_refresh" action before the screen closes.
        if (mCommomBeanData.isSuccess()){
            showToast("盘点完成");
            String id="";
            if(getIntent()!=null&& !TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                id=getIntent().getStringExtra("id");
            }
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("oa_inventory_refresh",id));
            finish();
        }else {
            showToast(mCommomBeanData.getErrorMsg());
        }
    }

    @Override
    public void showGetMaterialDetailStatusCount(MaterialDetailStatusCountRsp mMaterialDetailStatusCountRsp) {
        // A failure shows the error message; a success with null data leaves the tab labels and
        // the stored counts unchanged.
        if(mMaterialDetailStatusCountRsp.isSuccess()){
            if (mMaterialDetailStatusCountRsp.getData() != null) {
                MaterialDetailStatusCountRsp.DataBean dataBean=mMaterialDetailStatusCountRsp.getData();
                // Position 0 stores uncheckCount, 2 stores checkProfitCount and 3 stores
                // checkLossesCount, while 1 only updates its label. For example, an unchecked
                // count of 5 makes the first tab read 未盘(5).
                for (int i=0;i<tabTitles.length;i++){
                    if (i==0){  //未盘
                        uncheckCount =dataBean.getUncheckCount();
                        tabLayout.getTabAt(i).setText(tabTitles[i]+ "(" + uncheckCount + ")");
                    }else if (i==1){    //盘平
                        tabLayout.getTabAt(i).setText(tabTitles[i]+ "(" + dataBean.getCheckFitCount() + ")");
                    }  else if (i==2){  //盘盈
                        checkProfitCount =dataBean.getCheckProfitCount();
                        tabLayout.getTabAt(i).setText(tabTitles[i]+ "(" + checkProfitCount + ")");
                    }else if (i==3){    //盘亏
                        checkLossesCount =dataBean.getCheckLossesCount();
                        tabLayout.getTabAt(i).setText(tabTitles[i]+ "(" + checkLossesCount + ")");
                    }

                }
            }
        }else {
            showToast(mMaterialDetailStatusCountRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMaterialDetailCheck(BaseCommonBean mCommomBeanData, int checkType) {

    }

    @Override
    public void showGetSwitchQuery(SwitchQueryRsp mSwitchQueryRsp) {
        if (mSwitchQueryRsp.isSuccess()){
            // Null data leaves showChooseApply at its previous value.
            if (mSwitchQueryRsp.getData()==null){
                return;
            }
            // Any status other than "YES" turns the flag off. Only turning it on fetches the
            // workflow list, so applyList keeps its old entries while the flag is off.
            showChooseApply = "YES".equals(mSwitchQueryRsp.getData().getStatus());
            if (showChooseApply){ //开启后，返回盘点审批流
                mPresenter.getListByUniqueKey();
            }
        }else {
            showToast(mSwitchQueryRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetListByUniqueKey(ListByUniqueKeyRsp mListByUniqueKeyRsp) {
        if (mListByUniqueKeyRsp.isSuccess()){
            // An empty result leaves the previously loaded workflows in place.
            if (!ArrayUtil.isEmpty(mListByUniqueKeyRsp.getData())){
                applyList.clear();
                applyList.addAll(mListByUniqueKeyRsp.getData());
            }
        }else {
            showToast(mListByUniqueKeyRsp.getErrorMsg());
        }
    }

    public List<ListByUniqueKeyRsp.DataBean> getApplyList(){
        return this.applyList;
    }
    public boolean getShowChooseApply() {
        return showChooseApply;
    }

    /**
     * Returns the raw text without trimming, unlike the search action, which trims before checking
     * for empty input.
     */
    public String  getSearchContent(){
        return searchEditText.getText().toString();
    }

    /**
     * 获得底部高度
     */
    public int getBottomHeight(){
        // Returns 0 when the bar is hidden or invisible. Because the value is the measured height,
        // it is also 0 before the first layout pass.
        return bottomView.getVisibility()==View.VISIBLE?bottomView.getHeight():0;
    }
}
