/*
 * Runs the home screen. A RadioGroup drives showTab, which keeps one fragment per tab in a fixed
 * array and hides or shows them in a single transaction. On start it re-links fragments the
 * FragmentManager restored, using their index tags, then selects the home tab, asks the presenter
 * for mine data and may start ScreenService. CommonAction events from EventBus switch tabs or
 * start and stop services. The AI dialog is built lazily and receives billSourceType updates.
 * loadClients rebuilds the client lists from the area apps and per-user JSON caches each time the
 * client tab is entered.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.service.ApkUpdataService;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.dialog.AIDialog;
import com.meltavel.sc.homecomponent.fragment.BigDataFragment;
import com.meltavel.sc.homecomponent.fragment.CircleFragment;
import com.meltavel.sc.homecomponent.fragment.ClientFragment;
import com.meltavel.sc.homecomponent.fragment.HomePageFragment;
import com.meltavel.sc.homecomponent.fragment.MessageListFragment;
import com.meltavel.sc.homecomponent.fragment.MineFragment;
import com.meltavel.sc.homecomponent.fragment.StatisticsFragment;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataPresenterIml;
import com.meltavel.sc.homecomponent.service.ScreenService;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The screen login and the splash open (/home/HomeNewActivity): hosts the home tabs. Each tab's
 * fragment is added the first time the tab is chosen and only hidden afterwards. It keeps what
 * the tabs share: the big-data companies (mine-v1/data), the bill source type of the current
 * area, and the client list with its "common" subset that ClientFragment edits.
 */
@BindEventBus
public class HomeNewActivity extends MvpBaseActivity<BigDataPresenterIml, BigDataModelIml> implements HomeContract.BigDataView {

    /**
     * Tab order; AIDialog's "change_tabel" event carries one of these indexes (4 = statistics).
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DATA = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_STATISTICS = 4;
    public static final int TAB_CLIENT = 5;
    public static final int TAB_MINE = 6;

    /**
     * Position i here is tab i, so this order must match the TAB_ constants. The listener,
     * createFragment and the change_tabel event all map between index and radio id through this
     * array.
     */
    public static final int[] TAB_IDS = {R.id.rb_home_page, R.id.rb_home_data, R.id.rb_home_circle, R.id.rb_home_message,
            R.id.rb_home_statistics, R.id.rb_home_client, R.id.rb_home_mine};

    /**
     * Slot i holds tab i's fragment once it has been added; null means not yet created. The length
     * follows TAB_IDS.
     */
    public Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Starts at -1, which matches no tab, so the first showTab call never returns early.
     */
    public int currentTab = -1;
    public RadioGroup tabGroup;

    /**
     * showGetMineData assigns a new list instead of filling this one, so an AIDialog built earlier
     * keeps the list it was handed.
     */
    public List<MineBean.CompaniesBean> bigDataCompanies = new ArrayList<>();
    /**
     * Empty until setBillSourceType is called; openAIDialog copies the current value into a newly
     * built dialog.
     */
    public String billSourceType = "";
    /**
     * Both lists hold the same ClientBean objects: commonClientBeanList is a subset of
     * clientBeanList's beans in cached order, so flag changes on a bean show in both.
     */
    public List<ClientBean> clientBeanList = new ArrayList<>();
    public List<ClientBean> commonClientBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_home_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabGroup = findViewById(R.id.rg_home_tab);
        // Fires on every check, including tabGroup.check below, so showTab also runs for the first
        // selection. An id missing from TAB_IDS matches nothing and is ignored.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // After recreation the FragmentManager restores fragments added under the tags "0".."6".
        // Re-reading them here stops showTab from adding a second copy of a tab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        // Must follow the lookup loop so showTab sees restored fragments. Checking the button
        // triggers the listener, which shows the home tab.
        tabGroup.check(TAB_IDS[TAB_HOME]);
        findViewById(R.id.tv_home_ai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAIDialog();
            }
        });
        // The answer arrives in showGetMineData; failures go to showError, which leaves
        // bigDataCompanies unchanged.
        mPresenter.getMineData();
        // At launch ScreenService starts only when the stored user setting asks for it; the
        // opendoor_screen_on and opendoor_screen_off events toggle it later.
        if (SharedPreferenceHelper.isUserOpenByScreen()) {
            startService(new Intent(this, ScreenService.class));
        }
    }

    public void showTab(int index) {
        // Re-selecting the shown tab does nothing, so the client lists are not rebuilt either.
        if (index == currentTab) {
            return;
        }
        // The lists are rebuilt before the fragment is created or shown, so ClientFragment reads
        // the apps of the current area.
        if (index == TAB_CLIENT) {
            loadClients();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other existing fragment is hidden, not only currentTab. This also covers fragments
        // restored after recreation while currentTab is still -1.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // On the first visit the fragment is added under its index as tag, the same tag initView
        // looks up.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_home_content, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
            // An already existing ClientFragment is told to redraw and recount, because
            // loadClients changed the lists it displays in place.
            if (index == TAB_CLIENT) {
                ((ClientFragment) fragments[index]).refreshAdapter();
                ((ClientFragment) fragments[index]).updateCountText();
            }
        }
        // commitAllowingStateLoss lets a tab switch go through even after onSaveInstanceState, at
        // the cost that the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
        // currentTab is updated only after the transaction is committed, so it always names the
        // tab last shown.
        currentTab = index;
    }

    public Fragment createFragment(int index) {
        // Any index not listed, including TAB_HOME, falls through to the home page fragment.
        switch (index) {
            case TAB_DATA:
                return new BigDataFragment();
            case TAB_CIRCLE:
                return new CircleFragment();
            case TAB_MESSAGE:
                return MessageListFragment.newInstance("告警消息", HomeNewActivity.class.getSimpleName());
            case TAB_STATISTICS:
                return new StatisticsFragment();
            case TAB_CLIENT:
                return new ClientFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new HomePageFragment();
        }
    }

    /**
     * Rebuilds both lists in place (ClientAdapter keeps a reference to clientBeanList) from the
     * apps of the current area, marking each as added or common from the per-user caches that
     * ClientAdapter writes. The common list keeps the cached order.
     */
    public void loadClients() {
        clientBeanList.clear();
        commonClientBeanList.clear();
        String areaApps = SharedPreferenceHelper.getAreaApps();
        // With no saved area apps clientBeanList stays empty; the cache lookups still run but
        // match nothing, and both lists end empty.
        if (!TextUtils.isEmpty(areaApps)) {
            for (MineBean.GroupAppsBean app : JSON.parseArray(areaApps, MineBean.GroupAppsBean.class)) {
                ClientBean bean = new ClientBean();
                bean.setClientId(app.getKey());
                bean.setClientName(app.getName());
                bean.setClientDescription(app.getDescribe());
                bean.setClientIcon(app.getIcon());
                bean.setClientView(app.getUrl());
                clientBeanList.add(bean);
            }
        }
        // Both caches are keyed by user name and unique code joined without a separator, for
        // example "ab" and "c1" give "abc1".
        String userKey = SmartSdkSpHelper.getTempUserName() + SharedPreferenceHelper.getTempUniqueCode();
        List<String> added = cachedViews(SmartSdkSpHelper.getAddAppCache(), userKey);
        List<String> common = cachedViews(SmartSdkSpHelper.getCommonAppCache(), userKey);
        // Flags come from clientView membership. For example, added views [a, b] and common views
        // [b] mark b as added and top, and a as added only.
        for (ClientBean bean : clientBeanList) {
            bean.setAdd(added.contains(bean.getClientView()));
            bean.setTop(common.contains(bean.getClientView()));
        }
        // Looping over the cached list keeps cache order, and break takes only the first bean with
        // that view. A cached view that is no longer among the area apps is skipped.
        for (String view : common) {
            for (ClientBean bean : clientBeanList) {
                if (TextUtils.equals(view, bean.getClientView())) {
                    commonClientBeanList.add(bean);
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole cache JSON on every call. A null or empty string makes Gson return null,
     * which is handled below; malformed JSON throws JsonSyntaxException.
     */
    public static List<String> cachedViews(String cache, String userKey) {
        Map<String, List<String>> map = new Gson().fromJson(cache, new TypeToken<Map<String, List<String>>>() {
        }.getType());
        if (map == null || map.get(userKey) == null) {
            return new ArrayList<>();
        }
        return map.get(userKey);
    }

    /**
     * Returns the live list that loadClients clears and refills, not a copy.
     */
    public List<ClientBean> getClientBeanList() {
        return clientBeanList;
    }

    public List<ClientBean> getCommonClientBeanList() {
        return commonClientBeanList;
    }

    public List<MineBean.CompaniesBean> getBigDataCompanies() {
        return bigDataCompanies;
    }

    /**
     * Forwards the value to an existing dialog. If there is none yet, openAIDialog passes it when
     * it builds one.
     */
    public void setBillSourceType(String billSourceType) {
        this.billSourceType = billSourceType;
        if (aiDialog != null) {
            aiDialog.setBillSourceType(billSourceType);
        }
    }

    /** The voice assistant: built on first use with the data-board companies, shown again later. */
    public AIDialog aiDialog;

    public void openAIDialog() {
        // The first call builds the dialog and shows it through creataDialog. Later calls reuse
        // the same instance with showDialog, so the company list passed at creation is kept.
        if (aiDialog == null) {
            aiDialog = new AIDialog(this, bigDataCompanies);
            aiDialog.setBillSourceType(billSourceType);
            aiDialog.creataDialog();
        } else {
            aiDialog.showDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs only when the dialog was opened at least once; it is dismissed before it
        // is destroyed.
        if (aiDialog != null) {
            aiDialog.dismissDialog();
            aiDialog.destroy();
        }
    }

    @Override
    public void showGetMineData(MineRsp data) {
        // A failed response or an empty company list keeps the previous companies, so such a reply
        // never clears what was loaded.
        if (data.isSuccess() && data.getData() != null && !ArrayUtil.isEmpty(data.getData().getCompanies())) {
            bigDataCompanies = data.getData().getCompanies();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        // Null events are ignored so the type checks below never dereference null.
        if (action == null) {
            return;
        }
        String type = action.getType();
        if (TextUtils.equals(type, "change_tabel")) {
            // The data must be an Integer from 0 to 6. Another type throws ClassCastException, and
            // an index outside that range throws ArrayIndexOutOfBoundsException. Checking the
            // radio button goes through the listener to showTab, so the button and the shown
            // fragment stay in step.
            tabGroup.check(TAB_IDS[(Integer) action.getData()]);
        } else if (TextUtils.equals(type, "download_apk_start")) {
            Intent intent = new Intent(this, ApkUpdataService.class);
            // The event's data must be a String; it is passed to ApkUpdataService under the extra
            // key apkUrl.
            intent.putExtra("apkUrl", (String) action.getData());
            startService(intent);
        } else if (TextUtils.equals(type, "opendoor_screen_on")) {
            startService(new Intent(this, ScreenService.class));
        } else if (TextUtils.equals(type, "opendoor_screen_off")) {
            stopService(new Intent(this, ScreenService.class));
        }
    }

    /**
     * One app on the client tab. clientView is what the caches store for it.
     */
    public static class ClientBean {
        private String clientId;
        private String clientName;
        private String clientDescription;
        private String clientIcon;
        /**
         * clientView holds the app url and is the value matched against both caches and used to
         * build the common list.
         */
        private String clientView;
        /**
         * add and top are recomputed from the caches on every loadClients call, so flags set
         * elsewhere last only until the next rebuild.
         */
        private boolean add;
        private boolean top;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientDescription() {
            return clientDescription;
        }

        public void setClientDescription(String clientDescription) {
            this.clientDescription = clientDescription;
        }

        public String getClientIcon() {
            return clientIcon;
        }

        public void setClientIcon(String clientIcon) {
            this.clientIcon = clientIcon;
        }

        public String getClientView() {
            return clientView;
        }

        public void setClientView(String clientView) {
            this.clientView = clientView;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }
    }
}
