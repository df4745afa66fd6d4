package com.meltavel.sc.homecomponent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.STabLayout;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.FragmentAdapter;
import com.meltavel.sc.homecomponent.dialog.HomeSearchWindow;
import com.meltavel.sc.homecomponent.dialog.QualityChooseWorkerDialog;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.ProjectCircleModelImpl;
import com.meltavel.sc.homecomponent.mvp.presenter.ProjectCirclePresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目巡查
 */
@BindEventBus
public class CircleFragment extends MvpBaseFragment<ProjectCirclePresenterImpl, ProjectCircleModelImpl> implements HomeContract.ProjectCircleView, View.OnClickListener {
    private ImageView leftIcon;//左
    private ImageView rightIcon1;//右icon
    private ImageView rightIcon2;//右
    private STabLayout tabLayout;
    private ViewPager viewPager;
    private HomeSearchWindow searchWindow;
    private QualityChooseWorkerDialog workerDialog;
    List<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = {"工程", "安全", "环境", "客服"};
    private String areaId;//项目id
    private String peopleId;//人员
    private boolean checkOurs;//人员是否选择
    private View bottomView1;
    private View bottomView2;
    private View bottomView3;
    private TextView unreadText;
    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_circle;
    }

    @Override
    public void initUI(View root, @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        bindViews(root);
        initTabs();
    }

    private void bindViews(View root) {
        leftIcon = root.findViewById(R.id.iv_left);
        rightIcon1 = root.findViewById(R.id.iv_right1);
        rightIcon2 = root.findViewById(R.id.iv_right2);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.viewpager);
        bottomView1 = root.findViewById(R.id.botton1);
        bottomView2 = root.findViewById(R.id.botton2);
        bottomView3 = root.findViewById(R.id.botton3);
        unreadText = root.findViewById(R.id.tv_unread_number);
        rightIcon1.setOnClickListener(this);
        rightIcon2.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
        bottomView3.setOnClickListener(this);
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = new ProjectCircleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setFragmentList(fragments);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    private void initSearchWindow() {
        searchWindow = new HomeSearchWindow(getActivity(), "TYPE_COMPLAINT");
        searchWindow.setCallBack(new HomeSearchWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch search) {
                areaId = search.getAreaId();
                peopleId = search.getManagerOpenId();
                checkOurs = search.isChecked();
                searchCurrentPage();
            }

            @Override
            public void reset(OrderCommonSearch search) {
                areaId = "";
                peopleId = "";
                checkOurs = false;
                searchCurrentPage();
            }

            @Override
            public void itemOnclick(int viewId) {
                if (viewId == R.id.rlHandlerCustomer) {
                    if(workerDialog != null){
                        if(android.text.TextUtils.isEmpty(searchWindow.getAreaId())){
                            showToast("请先选择项目");
                        }else{
                            workerDialog.setContent("选择人员");
                            workerDialog.setData(true, searchWindow.getAreaId());
                            workerDialog.showDialog();
                            workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                                @Override
                                public void selectedCategory(LocalModuleBean bean) {
                                    searchWindow.setTvHandlerCustomerText(bean.getName(), bean.getId());
                                }
                            });
                        }

                    }
                } else if (viewId == R.id.check_box) {
                    boolean check = searchWindow.getCheck_box();
                    if (check) {
                        searchWindow.setTvHandlerCustomerText("请选择", "");
                        peopleId = "";
                    }
                    searchWindow.setRlHandlerCustomerVisibility(!check);
                }
            }
        });
        workerDialog = new QualityChooseWorkerDialog(getActivity());
        workerDialog.createDialog();
    }

    private void searchCurrentPage() {
        try {
            ProjectCircleFragment fragment = (ProjectCircleFragment) fragments.get(viewPager.getCurrentItem());
            fragment.searchLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAreaId() {
        return TextUtils.filtNullString(areaId);
    }

    public String getPeopleId() {
        return TextUtils.filtNullString(peopleId);
    }

    public boolean getCheckOurs() {
        return checkOurs;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null && android.text.TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean bean = (BaseTempBean) action.getData();
            if (bean != null) {
                searchWindow.setScope(bean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {

        } else if (i == R.id.iv_right1) {//更多
            ARouter.getInstance().build("/inspection/ProjectInspectionActivity").withBoolean("adminType", true).navigation();
        } else if (i == R.id.iv_right2) {//搜索
            if (searchWindow == null) {
                initSearchWindow();
            }
            searchWindow.getProjectAndPeople();
            searchWindow.setRlHandlerCustomerVisibility(!searchWindow.getCheck_box());
            searchWindow.showPopupWindow(rightIcon2);
        } else if (i == R.id.botton1) {
            ARouter.getInstance().build("/inspection/ProjectInspectionUnreadCircleActivity").navigation();
        } else if (i == R.id.botton2) {
            ARouter.getInstance().build("/workorder/WorkOrderReportActivity")
                    .withBoolean("isHistory", false)
                    .withBoolean("isMyHandler", true)
                    .withString("userOpenId", SharedPreferenceHelper.getUserOpenId())
                    .navigation();
        } else if (i == R.id.botton3) {
            ARouter.getInstance().build("/inspection/ProjectInspectionCircleMySelfActivity").navigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> data = new HashMap<>();
        data.put("userCompanyType", SharedPreferenceHelper.getCompanyType());
        data.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getDynamicUnreadCount(data);

    }

    @Override
    public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep rep) {
        if(rep.isSuccess()){
            if(ArrayUtil.isEmpty(rep.getData())){
                unreadText.setVisibility(View.GONE);
            }else{
                if(rep.getData().size() > 0){
                    String unreadNumber = rep.getData().size() > 99 ? "99+" : rep.getData().size() + "";
                    unreadText.setText(String.valueOf(unreadNumber));
                    unreadText.setVisibility(View.VISIBLE);
                }else{
                    unreadText.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(rep.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return null;
    }
    
}
