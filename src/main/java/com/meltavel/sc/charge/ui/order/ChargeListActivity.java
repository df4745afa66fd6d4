/*
 * Shows the charge list screen: a two-tab pager of routine and temporary fee items, and a title
 * that opens a dropdown list of areas. During setup it reads the role passed through routing, maps
 * it to an app key, and asks the SDK for that role's areas. Each area becomes a popup entry. The
 * role's saved area is restored if present, otherwise the first area is used, and the choice goes
 * into the static curAreaId; only then is the pager built. Picking an area in the popup updates
 * the title, curAreaId and the role's saved choice, then refreshes the pager.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.ui.adpter.ChargeListFragmentPagerAdapter;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/charge/ChargeListActivity")
public class ChargeListActivity extends MvpBaseActivity implements PopupWindowAdapter.OnBackClickListener
{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ChargeListFragmentPagerAdapter pagerAdapter;
    /**
     * 常规费项 ROUTINE   临时费项：TEMPORARY
     */
    private String chargeType;
    private TextView searchText;
    private ImageView backIcon;
    private TextView titleText;
    private ImageView arrowIcon;
    /**
     * Filled by the generated injector; "MANAGER" and "COMMON" are the only values the code
     * branches on, and each selects its own app key and preference key.
     */
    @Autowired
    public static String roleType;//角色（收费员，管理者）角色类型

    private PopupWindow popupWindow;
    /**
     * Id of the current area, held as a string. Because it is static, every instance shares it and
     * it keeps its last value for as long as the process lives. It is set after the areas load and
     * again on each popup pick.
     */
    public static String curAreaId="";
    private RecyclerView popupRecyclerView;
    /**
     * The popup adapter is built over this same list, and each title click hands the list back
     * through updateData before the popup shows.
     */
    private List<PopupWindowEntity> popupEntities=new ArrayList<>();
    private PopupWindowAdapter popupAdapter;

    @Override
    public int getLayoutId() { return R.layout.charge_activity_list_todo; }
    @Override
    public void initView(Bundle savedInstanceState)
    {
        // Must run before roleType is read below, because this call fills roleType from the
        // intent.
        ARouter.getInstance().inject(this);
        AidlUtil.getInstance().connectPrinterService(this);
        // 创建字体包
        Typeface typeface = Typeface.createFromAsset(getAssets(),"iconfont/charge_iconfont.ttf");
        searchText = findViewById(R.id.tv_toobar_search);
        backIcon = findViewById(R.id.iv_toobar_left);
        searchText.setTypeface(typeface);
        backIcon=findViewById(R.id.iv_toobar_left);
        titleText=findViewById(R.id.tv_title);
        arrowIcon=findViewById(R.id.iv_title);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown from the start; its image is switched to the down arrow only once areas have
        // loaded.
        arrowIcon.setVisibility(View.VISIBLE);
        // 按钮点击触发事件
        searchText.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent(ChargeListActivity.this, SeachOrderListActivity.class);
                // Passes whatever type the last tab selection set; it is null if no selection has
                // been reported yet.
                intent.putExtra("orderType", chargeType);
                startActivity(intent);
            }
        });
        //城区选择
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips up while the popup is open; the dismiss listener in showDropdown
                // flips it back down.
                arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                //重置数据，修改标志位为不选中
                popupAdapter.updateData(popupEntities,"0");
                showDropdown(titleText);
            }
        });
        // 引入窗口配置文件
        View view = LayoutInflater.from(this).inflate(R.layout.charge_layout_popupwindow, null);
        // The inflated layout's root is itself the RecyclerView, so this cast holds; the same view
        // becomes the content of every popup created later.
        popupRecyclerView=(RecyclerView)view;
        //创造一个列表
        popupAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        // 设置栅格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        popupRecyclerView.setLayoutManager(layoutManager);
        popupAdapter.setOnBackClickListener(this);

        // 1.根据id在布局中找到控件
        tabLayout = (TabLayout) findViewById(R.id.tl_inspection);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is routine fees and any other position is temporary, matching the title
                // order given to the pager adapter.
                if (tab.getPosition() == 0) {
                    chargeType = "ROUTINE";
                } else {
                    chargeType = "TEMPORARY";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 2.给viewPager绑定一个Adapter
        viewPager = (ViewPager) findViewById(R.id.vp_inspection);
        // Stays null when roleType is neither of the two known roles.
        String appKey=null;
        if(TextUtils.equals(roleType,"MANAGER"))
        {
            appKey="TOLL_MANAGER";
        }
        else if(TextUtils.equals(roleType,"COMMON"))
        {
            appKey="TOLL_COLLECTOR";
        }
        //收费者和管理者先请求小区信息
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("BPP", appKey, new ServiceCallback() {
            @Override public void onSuccess(String response) {
                // A null parse result is replaced by an empty list, so the loop and size check
                // below can run without a null check.
                List<AreaBasicsBean.ManageAreaDetailsBean> okDetailedAreio = JSON.parseArray(response, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (okDetailedAreio == null) {
                    okDetailedAreio = new ArrayList<>();
                }
                for(int i=0;i<okDetailedAreio.size();i++)
                {
                    AreaBasicsBean.ManageAreaDetailsBean areaEntity=okDetailedAreio.get(i);
                    // Null elements get no popup entry.
                    if(areaEntity!=null)
                    {
                        PopupWindowEntity managerAreaEntity = new PopupWindowEntity();
                        //赋值区域id和名称，切记要转为String类型
                        managerAreaEntity.setId(String.valueOf(areaEntity.getId()));
                        managerAreaEntity.setName(areaEntity.getFullName());
                        //不指定小区区域选中
                        managerAreaEntity.setBoolean(false);
                        popupEntities.add(managerAreaEntity);
                    }
                }
                // The pager is built only when at least one area came back; with none, the title
                // and tabs stay empty.
                if(okDetailedAreio.size()>0)
                {
                    arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
                    String  areaId="";
                    // Each role keeps its saved area under a separate preference key, the same
                    // keys that onBackClick writes.
                    if(TextUtils.equals(roleType,"MANAGER"))
                    {
                        areaId=SharedPreferenceHelper.getCurAreaId("charge_current_areaId");
                    }
                    //角色是普通收费
                    else if(TextUtils.equals(roleType,"COMMON"))
                    {
                        areaId=SharedPreferenceHelper.getCurAreaId("charge_current_areaid_for_collector");
                    }
                    if(!TextUtils.isEmpty(areaId))//已保存过选中的区域
                    {
                        boolean flag=false;
                        // Example: a saved id "12" with areas 5 and 12 selects area 12, while a
                        // saved "99" matches nothing and falls back to area 5, the first one.
                        for(AreaBasicsBean.ManageAreaDetailsBean areaEntity:okDetailedAreio)
                        {
                            if(String.valueOf(areaEntity.getId()).equals(areaId))
                            {
                                flag=true;
                                curAreaId=String.valueOf(areaEntity.getId());
                                titleText.setText(areaEntity.getFullName());
                                break;
                            }
                        }
                        if(!flag)//不存在，设置为默认区域的第一个
                        {
                            titleText.setText(okDetailedAreio.get(0).getFullName());
                            curAreaId=String.valueOf(okDetailedAreio.get(0).getId());
                        }
                    }
                    else
                    {
                        titleText.setText(okDetailedAreio.get(0).getFullName());
                        curAreaId=String.valueOf(okDetailedAreio.get(0).getId());
                    }
                    //存在配置小区信息，加载内容
                    pagerAdapter=null;
                    // Titles run routine fees then temporary fees, the order the tab listener
                    // relies on.
                    pagerAdapter= new ChargeListFragmentPagerAdapter(getSupportFragmentManager(), ChargeListActivity.this, new String[]{"常规费项", "临时费项"});
                    // 3.设置adapter给viewpager
                    viewPager.setAdapter(pagerAdapter);
                    // 4.关联viewPaper和tabLayout
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

                // On an error or invalid response nothing changes and no pager is created.
                @Override public void onError(ApiException ex) {}

                @Override public void onInvalid() {

                }
            });
    }
    /**
     * Creates a new focusable popup around the shared RecyclerView on each call and shows it below
     * viewBelow. Being focusable and having a non-null background lets an outside touch or a back
     * press dismiss it, which restores the down arrow.
     */
    public final void showDropdown(final View viewBelow)
    {
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);//设置触摸
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        // The background is fully transparent, but it is still non-null, which outside-touch
        // dismissal needs.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        showAsDropDown(popupWindow,viewBelow, 0, 0);//显示在下拉view的下面
    }
    /**
     * From API 24, the popup height is set to the space between the anchor's bottom edge and the
     * bottom of the screen. Example: a 1920-pixel-high display with an anchor whose visible frame
     * ends at 300 gives a 1620-pixel popup.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int dx, int dy) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, dx, dy);
        } else {//其它版本不用计算屏幕高度
            popupWindow.showAsDropDown(anchor, dx, dy);
        }
    }
    /**
     * Called by the popup adapter when an area is picked. It shows the area's name, makes it
     * current, and saves it under the role's key so the next load restores it, then refreshes the
     * pages and closes the popup.
     */
    @Override
    public void onBackClick(PopupWindowEntity entity)
    {
        titleText.setText(entity.getName());
        curAreaId=entity.getId();
        if(TextUtils.equals(roleType,"MANAGER"))
        {
            SharedPreferenceHelper.setCurAreaId("charge_current_areaId",entity.getId());
        }
        else if(TextUtils.equals(roleType,"COMMON"))
        {
            SharedPreferenceHelper.setCurAreaId("charge_current_areaid_for_collector",entity.getId());
        }
        //通知刷新数据
        pagerAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
