/*
 * Shows public notices in two tabs, one for announcements and one for service publicity, for a
 * single area the user can switch. initView binds the views and asks the presenter for village
 * data using the stored company id and type. showGetVillageData turns the reply into areaList,
 * makes its first entry the current area and then builds the pager. Tapping the toolbar opens the
 * area chooser with areaList; the chosen area comes back as an event-bus Action, and onEvent
 * retitles the toolbar and passes the new id to every tab fragment.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.PublicNoticeFragment;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.PublicNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.PublicNoticePresenterIml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@Route(path = "/workorder/PublicNoticeActivity")
public class PublicNoticeActivity extends MvpBaseActivity<PublicNoticePresenterIml, PublicNoticeModelIml> implements WorkorderContract.PublicNoticeView {


    public TabLayout tabLayout;
    public FraToolBar toolbar;
    /**
     * Stays null until setupViewPager runs after village data arrives; the adapter shares this
     * list and swaps in the fragment instances it actually attaches.
     */
    public List<Fragment> fragments;
    /**
     * Only a loop variable for setupTabs; afterwards it holds the last tab processed.
     */
    public TabLayout.Tab selectedTab;
    public ViewPager viewPager;
    /**
     * Current area id, kept as a string: first taken from the first village entry, then from each
     * chooser event with a different id.
     */
    public String areaId;
    /**
     * Rebuilt on each successful non-empty village reply and handed whole to the area chooser.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice;
    }

    /**
     * Must run before any data callback, because showGetVillageData and onEvent write to toolbar.
     * A toolbar tap before data arrives opens the chooser with an empty list.
     */
    public final void init() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST", areaList)
                        .navigation();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        // The company id gets + "" so every map value is sent as a string.
        HashMap map = new HashMap<>();
        map.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        mPresenter.getVillageData(map);
    }


    /**
     * titles and cmsTypes are parallel and indexed by tab position: tab 0 gets titles[0] and
     * cmsTypes[0]. Both need the same length, and the page listener's use of indices 0 and 1
     * assumes exactly two tabs.
     */
    public String[] titles = {"公告", "服务公示"};
    public String[] cmsTypes = {"ANNOUNCEMENT", "PUBLICITY"};
    /**
     * Filled by setupTabs with each tab's background layout, in tab order.
     */
    public List<RelativeLayout> tabViews = new ArrayList<>();

    /**
     * Runs on the main thread. Events of other types are ignored, and choosing the area already
     * shown does nothing, so the fragments are not reloaded for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        if (action != null && TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
            BaseTempBean data = (BaseTempBean) action.getData();
            if (!data.getId().equals(areaId)) {
                toolbar.setTitle(data.getName());
                areaId = data.getId();
                // Reaches the live fragments, because instantiateItem puts the attached instances
                // back into this list.
                for (int i = 0; i < fragments.size(); i++) {
                    PublicNoticeFragment publicNoticeFragment = (PublicNoticeFragment) fragments.get(i);
                    publicNoticeFragment.changeArea(areaId);
                }

            }
        }
    }

    @Override
    public void showGetPublicNoticeListContent(PublicNoticeListRsp publicNoticeListRsp) {

    }

    @Override
    public void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp publicNoticeDetailBeanRsp) {

    }

    @Override
    public void showError(ApiException errorInfo) {
        ToastUtils.showNormalShortToast(errorInfo.errorInfo.error);
    }

    @Override
    public void showDeletePublicNotice(Object deleteRsp) {

    }

    @Override
    public void showGetPublicNoticeView(ResponseBody responseBody) {

    }

    @Override
    public void showGetVillageData(GroupTenantListRsp commonlyVillageListRsp) {
        // Three outcomes: a failed reply toasts the server message; success with no entries toasts
        // a fixed notice; otherwise the area list is rebuilt and the pager is set up.
        if (commonlyVillageListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(commonlyVillageListRsp.getData())) {
                areaList.clear();

                for (int i = 0; i < commonlyVillageListRsp.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    // id and name are turned into strings with + "", so a null value becomes the
                    // text "null".
                    baseTempBean.setId(commonlyVillageListRsp.getData().get(i).getId() + "");
                    baseTempBean.setName(commonlyVillageListRsp.getData().get(i).getAreaName() + "");
                    areaList.add(baseTempBean);
                }

                if (areaList.size() > 0) {
                    areaId = areaList.get(0).getId();
                    toolbar.setTitle(areaList.get(0).getName());
                    // runOnUiThread runs setupViewPager at once when already on the main thread
                    // and posts it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupViewPager();
                        }
                    });
                }
            } else {
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            ToastUtils.showNormalShortToast(commonlyVillageListRsp.getErrorMsg());
        }
    }

    /**
     * Makes one PublicNoticeFragment per title, each told its cmsType through its arguments, then
     * connects the adapter, the tabs and a listener that keeps the tab backgrounds in step with
     * the visible page.
     */
    public final void setupViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            PublicNoticeFragment tabFragment = new PublicNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cmsType", cmsTypes[i]);

            tabFragment.setArguments(bundle);
            fragments.add(tabFragment);
        }

        MyFragementPagerAdapter adapter = new MyFragementPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes the tabs from getPageTitle, so setupTabs has to come after it,
        // since it fetches those tabs with getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the first tab; every other page highlights the second one.
                // Paging from 0 to 1, for example, switches tab 0 to the unselected-first shape
                // and tab 1 to the selected-third shape.
                if (i == 0) {
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else {
                    tabViews.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabViews.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Gives each existing tab an inflated custom view that shows its title and keeps the
     * background layout in tabViews. At the start tab 0 is drawn as selected and the rest as
     * unselected, which matches the pager's first page.
     */
    public final void setupTabs() {
        for (int i = 0; i < titles.length; i++) {
            selectedTab = tabLayout.getTabAt(i);

            if (selectedTab != null) {
                View v = LayoutInflater.from(this).inflate(R.layout.workorder_activity_quality_task_head, null);
                RelativeLayout rlTitle = v.findViewById(R.id.rlTitle);
                TextView tvTabTitle = v.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(titles[i]);
                tabViews.add(rlTitle);
                selectedTab.setCustomView(v);

                if (i == 0) {
                    rlTitle.setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                } else {
                    rlTitle.setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                }
            }
        }
    }


    /**
     * Shares its fragment list with the activity, so any change here is also seen by onEvent.
     */
    public static class MyFragementPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public String[] titles;

        public MyFragementPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // When the FragmentManager already holds a fragment for this position, for example
            // after the activity is recreated, super returns that one and not the getItem
            // instance; putting it back in the list keeps the two in sync.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as removed on
            // notifyDataSetChanged and instantiate it again.
            return POSITION_NONE;
        }
    }

    /**
     * Returns the current area id, or null before any village data has been loaded.
     */
    public String getAreaId() {
        return areaId;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

}
