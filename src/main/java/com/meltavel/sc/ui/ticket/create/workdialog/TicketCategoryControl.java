/*
 * Builds a three-level ticket category picker: the constructor inflates the picker layout, makes
 * one adapter per level and requests the category tree over HTTP. The `success` method caches and
 * parses the JSON, then posts it to `handler`, which binds the first-level list. Each list tap is
 * read against the current `tabIndex`. It fills the next level from the nested data already loaded
 * and posts that level back through `handler`, which switches the list and tab. When a level has
 * no children, the "----" entry is picked or a third-level item is picked, the registered
 * `OnTicketCategoryListener` gets the chosen entities, with null for the levels not reached.
 */
package com.meltavel.sc.ui.ticket.create.workdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.entity.ErrorEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.OnTicketCategoryListener;
import com.meltavel.sc.ui.ticket.create.workdialog.adapter.CategoryAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.adapter.LastCategoryAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.adapter.SubCategoryAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.widget.SharePreferKey;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.utils.SharedPreferencesUtils;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Acts both as the tap handler for the single shared `ListView` and as the HTTP callback for the
 * category request, so list taps and network results meet in the same fields.
 */
public class TicketCategoryControl implements AdapterView.OnItemClickListener,HttpController.HttpCallback {
    private Context context;
    private final LayoutInflater inflater;
    private View view;
    private ListView listView;
    private View indicator;
    private TextView textViewArea;
    private TextView textViewBuilding;
    private TextView textViewUnit;
    private LinearLayout layout_tab;
    private ImageView iv_close;

    private int selectedColor;
    private int unSelectedColor;
    /**
     * Chooses which adapter the list shows and how `onItemClick` reads a position; the code sets
     * it to 0, 1 or 2. Starting at the first tab matches the first adapter bound by `handler`.
     */
    private int tabIndex = INDEX_TAB_AREA;

    private static final int INDEX_TAB_AREA = 0;
    private static final int INDEX_TAB_BUILDING = 1;
    private static final int INDEX_TAB_UNIT = 2;
    private static final int INDEX_TAB_ROOM = 3;
    private static final int INDEX_TAB_HOUSEHOLDER = 4;


    /**
     * Message codes for `handler`, one per level; `msg.obj` carries that level's list.
     */
    private static final int WHAT_AREA_PROVIDED = 0;
    private static final int WHAT_BUILDING_PROVIDED = 1;
    private static final int WHAT_UNIT_PROVIDED = 2;
    private OnTicketCategoryListener listener;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Position of the last first-level pick in `mCategoryEntityList`, read when the listener
     * callback is built; public, so outside code can read or set it.
     */
    public int mCategoryPostion;
    private SubCategoryAdapter mSubCategoryAdapter;
    /**
     * Position in `mSubList`, whose index 0 is the "----" entry prepended by `retrieveSuCategory`,
     * so real children start at 1.
     */
    public int mSubCategoryPosition;
    private LastCategoryAdapter mLastCategoryAdapter;
    /**
     * Position in `mLastCategoriesList`, which has the same "----" entry at index 0 once filled.
     */
    public int mLastCategoryPosition;

    private static final int INDEX_INVALID = -1;

    /**
     * Positions the tab listeners pass to `setSelection` when a tab is reopened; -1 means no pick
     * at that level yet, and a new pick above resets the deeper ones.
     */
    private int AreaIndex = INDEX_INVALID;
    private int BuildingIndex = INDEX_INVALID;
    private int UnitIndex = INDEX_INVALID;
    private int RoomIndex = INDEX_INVALID;
    private OnDialogCloseListener dialogCloseListener;

    /**
     * The three level lists. The deeper two are set to null when a level above is re-picked, and
     * the retrieve methods rebuild them lazily. The adapters get later lists only through
     * `updateData` in `handler`.
     */
    List<CategoryEntity> mCategoryEntityList = new ArrayList<>();
    List<CategoryEntity.Categories>  mSubList= new ArrayList<>();
    List<CategoryEntity.SubCategories> mLastCategoriesList= new ArrayList<>();
    private onSelectorAreaPositionListenerWork selectorAreaPositionListener;
    private TextView name_tv;


    /**
     * Order matters: views must exist before a callback can touch them. The request is sent last,
     * so its response finds the adapters ready.
     */
    public TicketCategoryControl(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        initAdapters();
        retrieveCategory();
    }

    private void initViews() {
        // Inflated with no parent; the caller gets the view through `getView` and attaches it.
        view = inflater.inflate(R.layout.address_selector, null);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        name_tv.setText("工单类别");
        iv_close= (ImageView) view.findViewById(R.id.iv_close);
        listView = (ListView) view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        layout_tab = (LinearLayout) view.findViewById(R.id.layout_tab);
        // The three tabs reuse the ids of an address selector layout. They stand for first, second
        // and third category levels.
        textViewArea = (TextView) view.findViewById(R.id.textViewProvince);
        textViewBuilding = (TextView) view.findViewById(R.id.textViewCity);
        textViewUnit = (TextView) view.findViewById(R.id.textViewCounty);

        textViewArea.setOnClickListener(new OnProvinceTabClickListener());
        textViewBuilding.setOnClickListener(new OnCityTabClickListener());
        textViewUnit.setOnClickListener(new onCountyTabClickListener());
        listView.setOnItemClickListener(this);
        iv_close.setOnClickListener(new onCloseClickListener());
        // Starts the indicator under the first tab once the view has been laid out.
        updateIndicator();

    }

    private void initAdapters() {
        // Each adapter starts with the initial list instance; replacing a field later does not
        // reach the adapter until `updateData` runs.
        mCategoryAdapter = new CategoryAdapter(mCategoryEntityList);
        mSubCategoryAdapter = new SubCategoryAdapter(mSubList);
        mLastCategoryAdapter = new LastCategoryAdapter(mLastCategoriesList);

    }

    public View getView() {
        return view;
    }

    public void setTextSelectedColor(int colorId) {
        this.selectedColor = colorId;
    }

    public void setTextUnSelectedColor(int colorId) {
        this.unSelectedColor = colorId;
    }

    /**
     * `TextView.setTextSize(float)` reads the value in scaled pixels, applied to all three tabs.
     */
    public void setTextSize(float sizeInDp) {
        textViewArea.setTextSize(sizeInDp);
        textViewBuilding.setTextSize(sizeInDp);
        textViewUnit.setTextSize(sizeInDp);
    }

    public void setBackgroundColor(int colorId) {
        // `colorId` is a color resource id resolved through `Resources`, unlike the `String`
        // overload below, which parses a color string such as "#FF0000" and throws
        // `IllegalArgumentException` on an unknown format.
        layout_tab.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setIndicatorBackgroundColor(int colorId) {
        indicator.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setIndicatorBackgroundColor(String colorId) {
        indicator.setBackgroundColor(Color.parseColor(colorId));
    }

    private void updateIndicator() {
        // Posted so it runs after layout, when the tabs' `getX` and measured width are real; a
        // `tabIndex` outside 0 to 2 starts no animation.
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_AREA:
                        buildIndicatorAnimatorTowards(textViewArea).start();
                        break;
                    case INDEX_TAB_BUILDING:
                        buildIndicatorAnimatorTowards(textViewBuilding).start();
                        break;
                    case INDEX_TAB_UNIT:
                        buildIndicatorAnimatorTowards(textViewUnit).start();
                        break;
                }
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView target) {
        // Moves the indicator from its current X to the target tab's left edge while its width
        // grows or shrinks to the tab's measured width. Both animators share one interpolator by
        // playing in one set.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), target.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, target.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the new width back through `setLayoutParams`, which requests a
                // relayout so the width change shows.
                params.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }


    private void updateTabsVisibility() {
        // A tab shows only while its level list has items, so deeper tabs vanish when a higher
        // pick clears them.
        textViewArea.setVisibility((Lists.notEmpty(mCategoryEntityList)) ?  View.VISIBLE:View.GONE);
        textViewBuilding.setVisibility(Lists.notEmpty(mSubList) ?View.VISIBLE : View.GONE);
        textViewUnit.setVisibility(Lists.notEmpty(mLastCategoriesList) ? View.VISIBLE : View.GONE);

        // The active tab is disabled, so tapping it again does nothing.
        textViewArea.setEnabled(tabIndex != INDEX_TAB_AREA);
        textViewBuilding.setEnabled(tabIndex != INDEX_TAB_BUILDING);
        textViewUnit.setEnabled(tabIndex != INDEX_TAB_UNIT);

        // Both colors stay 0 until their setters are called, and tab text is only recolored once
        // both are set.
        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    private void updateTabTextColor() {

        // Tabs other than the active one get `selectedColor`; the active tab gets
        // `unSelectedColor`.
        if (tabIndex != INDEX_TAB_AREA) {
            textViewArea.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewArea.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_BUILDING) {
            textViewBuilding.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewBuilding.setTextColor(context.getResources().getColor(unSelectedColor));
        }
        if (tabIndex != INDEX_TAB_UNIT) {
            textViewUnit.setTextColor(context.getResources().getColor(selectedColor));
        } else {
            textViewUnit.setTextColor(context.getResources().getColor(unSelectedColor));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position means a different level depending on which adapter `tabIndex` says is
        // bound.
        switch (tabIndex) {
            case INDEX_TAB_AREA:
                CategoryEntity entity = (CategoryEntity) mCategoryAdapter.getItem(position);
                entity.setMainCategoryChecked(true);
                mCategoryPostion=position;
                textViewArea.setText(entity.getCategoryName());
                textViewBuilding.setText("请选择");
                textViewUnit.setText("请选择");
                // Deeper selections are dropped so the retrieve methods start from fresh lists
                // rather than appending to old ones.
                mSubList = null;
                mLastCategoriesList = null;
                mSubCategoryAdapter.notifyDataSetChanged();
                mLastCategoryAdapter.notifyDataSetChanged();
                AreaIndex = position;
                BuildingIndex = INDEX_INVALID;
                UnitIndex = INDEX_INVALID;
                RoomIndex = INDEX_INVALID;
                mCategoryAdapter.checked(position);
                // Only one first-level entry keeps its checked flag; entries are matched by
                // `categoryId`, so duplicates of the picked id are checked too.
                for (CategoryEntity centity: mCategoryEntityList) {
                    if (!centity.categoryId.equals(entity.categoryId)) {
                        centity.setMainCategoryChecked(false);
                    }else{
                        centity.setMainCategoryChecked(true);
                    }
                }
                if(Lists.notEmpty(mSubList)){
                    for(CategoryEntity.Categories categories:mSubList){
                        categories.setSubChecked(false);
                    }
                }

                mCategoryAdapter.notifyDataSetChanged();
                // Fills the second level from the picked entry's children. If there are none, the
                // listener is called right away with only the first level.
                retrieveSuCategory(entity.getCategoryId());
                RefreshUI();
                break;
            case INDEX_TAB_BUILDING:
                CategoryEntity.Categories categories = (CategoryEntity.Categories)mSubCategoryAdapter.getItem(position);
                mSubCategoryPosition=position;
                categories.setSubChecked(true);
                for (CategoryEntity.Categories centity: mSubList) {
                    if (!centity.subCategoryId.equals(categories.subCategoryId)) {
                        centity.setSubChecked(false);
                    }else{
                        centity.setSubChecked(true);
                    }
                }
                if(Lists.notEmpty(mLastCategoriesList)){
                    for(CategoryEntity.SubCategories categories1:mLastCategoriesList){
                        categories1.setLastCategoryChecked(false);
                    }
                }
                // Position 0 is the "----" entry. Picking it ends the selection at the second
                // level with no third level; picking a real child loads that child's third level.
                if(position>0) {
                    textViewBuilding.setText(categories.getSubCategoryName());
                    textViewUnit.setText("请选择");
                    mLastCategoriesList = null;
                    mLastCategoryAdapter.notifyDataSetChanged();
                    BuildingIndex = position;
                    UnitIndex = INDEX_INVALID;
                    RoomIndex = INDEX_INVALID;
                    mSubCategoryAdapter.checked(position);
                    RefreshUI();
                    // The first argument is not read by `retrieveLastCategory`; only the
                    // second-level id selects the children.
                    retrieveLastCategory("",categories.getSubCategoryId());
                }else {
                    mLastCategoriesList = null;
                    mLastCategoryAdapter.notifyDataSetChanged();
                    RefreshUI();
                    // true makes `callbackInternal` pass null for the third level.
                    callbackInternal(true);

                }
                mSubCategoryAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_UNIT:
                CategoryEntity.SubCategories subCategories = (CategoryEntity.SubCategories)mLastCategoryAdapter.getItem(position);
                mLastCategoryPosition=position;
                subCategories.setLastCategoryChecked(true);
                for (CategoryEntity.SubCategories centity: mLastCategoriesList) {
                    // Matched by `lastCategoryId`, so exactly the entries sharing the picked id
                    // stay checked.
                    if (!centity.lastCategoryId.equals(subCategories.lastCategoryId)) {
                        centity.setLastCategoryChecked(false);
                    }else{
                        centity.setLastCategoryChecked(true);
                    }
                }

                textViewUnit.setText(subCategories.getLastCategoryName());
                RefreshUI();
                // The callback runs 50 ms later on the current thread's looper, after the tab
                // refresh above has been queued; false includes the third-level pick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callbackInternal(false);
                    }
                }, 50);
                break;
            default:
                break;
        }
    }

    /**
     * Repositions the indicator (deferred by `post`) and updates tab visibility and colors at
     * once.
     */
    private void RefreshUI() {
        updateIndicator();
        updateTabsVisibility();
    }
    private void retrieveCategory(){
        HashMap<String, String> params = new HashMap<>();
        // The area id is read from shared preferences and sent as a string. The "category" tag
        // routes the reply in `success`.
        params.put("areaId", "" + SharedPreferenceHelper.getAreaId());
        new HttpController().doGet("category", ApiUrlServer.getCategoryListApi(), params, "component_common", this);

    }


    /**
     * 获取工单类别第二级
     */
    private void retrieveSuCategory(String categoryId) {
        // Copies the children of every first-level entry whose id matches, clearing their checks.
        // For children A and B, `mSubList` becomes [----, A, B]. With no children, the "----"
        // entry is not added and the listener gets the first level alone.
        if (mSubList==null){
            mSubList = new ArrayList<>();
        }
        for (CategoryEntity entity: mCategoryEntityList){
            if (categoryId.equals(entity.getCategoryId())){
                for(CategoryEntity.Categories subCategories:entity.getCategories()){
                    subCategories.setSubChecked(false);
                    mSubList.add(subCategories);
                }
            }
        }
        CategoryEntity categoryEntity =new CategoryEntity();
        CategoryEntity.Categories categories=categoryEntity.new Categories();
        categories.setSubCategoryId("0");
        categories.setSubCategoryName("----");
        // Redraws the first-level list so the new check mark shows.
        mCategoryAdapter.notifyDataSetChanged();
        if (mSubList.size() >0){
            mSubList.add(0,categories);
            // The list goes through `handler`, which binds the second-level adapter and switches
            // `tabIndex` to the second tab.
            handler.sendMessage(Message.obtain(handler, WHAT_BUILDING_PROVIDED, mSubList));
        }else {
            if (listener != null) {
                CategoryEntity entity;
                if (mCategoryEntityList != null && mCategoryPostion!=INDEX_INVALID) {
                    entity = mCategoryEntityList.get(mCategoryPostion);
                } else {
                    entity = null;
                }
                CategoryEntity.Categories mCategories = null;
                CategoryEntity.SubCategories mSubCategories=null;
                listener.onTicketCategorySelected(entity, mCategories,mSubCategories);

            }

        }
    }

    /**
     * 获取工单类别第三级
     */
    private void retrieveLastCategory(String categoryId, String subCategoryId) {
        // Mirrors `retrieveSuCategory` one level down: for a second-level entry with children X,
        // Y, Z the list becomes [----, X, Y, Z]. With no children, the listener gets the first and
        // second levels and null for the third.
        if (mLastCategoriesList==null){
            mLastCategoriesList = new ArrayList<>();
        }
        for (CategoryEntity.Categories entity: mSubList){
            if (subCategoryId.equals(entity.getSubCategoryId())){
                for(CategoryEntity.SubCategories subCategories:entity.getCategories()){
                    subCategories.setLastCategoryChecked(false);
                    mLastCategoriesList.add(subCategories);
                }
            }
        }
        CategoryEntity categoryEntity =new CategoryEntity();
        CategoryEntity.SubCategories categories=categoryEntity.new SubCategories();
        categories.setLastCategoryName("----");
        categories.setLastCategoryId("0");

        if (mLastCategoriesList.size()>0){
            mLastCategoriesList.add(0,categories);
            // `handler` binds the third-level adapter and switches to the third tab.
            handler.sendMessage(Message.obtain(handler, WHAT_UNIT_PROVIDED, mLastCategoriesList));
        }else {
            if (listener != null) {
                CategoryEntity mCategoryEntity;
                if (mCategoryEntityList != null && mCategoryPostion!=INDEX_INVALID) {
                    mCategoryEntity = mCategoryEntityList.get(mCategoryPostion);
                } else {
                    mCategoryEntity = null;
                }
                CategoryEntity.Categories mCategories;
                if (mSubList != null && mSubCategoryPosition!=INDEX_INVALID) {
                    mCategories = mSubList.get(mSubCategoryPosition);
                } else {
                    mCategories = null;
                }
                CategoryEntity.SubCategories mSubCategories = null;

                listener.onTicketCategorySelected(mCategoryEntity, mCategories,mSubCategories);

            }

        }
    }

    /**
     * Builds the callback from the recorded positions. For example, positions 2, 1 and 3 give
     * `mCategoryEntityList.get(2)`, `mSubList.get(1)` and `mLastCategoriesList.get(3)`. A null
     * list or a -1 position yields null for that level.
     */
    private void callbackInternal(boolean isSecondCallBack) {
        if (listener != null) {
            CategoryEntity mCategoryEntity;
            if (mCategoryEntityList != null && mCategoryPostion!=INDEX_INVALID) {
                mCategoryEntity = mCategoryEntityList.get(mCategoryPostion);
            } else {
                mCategoryEntity = null;
            }
            CategoryEntity.Categories mCategories;
            if (mSubList != null && mSubCategoryPosition!=INDEX_INVALID) {
                mCategories = mSubList.get(mSubCategoryPosition);
            } else {
                mCategories = null;
            }

            CategoryEntity.SubCategories mSubCategories;
            // For a second-level end (`isSecondCallBack` true) the third level is always null,
            // whatever position was recorded before.
            if(!isSecondCallBack){
                if (mLastCategoriesList != null && mLastCategoryPosition!=INDEX_INVALID) {
                    mSubCategories = mLastCategoriesList.get(mLastCategoryPosition);
                } else {
                    mSubCategories = null;
                }
            }else{
                mSubCategories=null;
            }

            listener.onTicketCategorySelected(mCategoryEntity, mCategories,mSubCategories);

        }
    }

    /**
     * Lets the host close the picker when the close icon is tapped.
     */
    public interface OnDialogCloseListener {
        void categoryDismiss();
    }


    /**
     * Each tab listener sets `tabIndex`, rebinds that level's adapter, scrolls to the recorded
     * pick if there is one, then refreshes tabs and indicator.
     */
    class OnProvinceTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_AREA;
            listView.setAdapter(mCategoryAdapter);
            if (AreaIndex != INDEX_INVALID) {
                listView.setSelection(AreaIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    class OnCityTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_BUILDING;
            listView.setAdapter(mSubCategoryAdapter);
            if (BuildingIndex != INDEX_INVALID) {
                listView.setSelection(BuildingIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    class onCountyTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_UNIT;
            listView.setAdapter(mLastCategoryAdapter);
            if (UnitIndex != INDEX_INVALID) {
                listView.setSelection(UnitIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    class onCloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Nothing happens on close when no listener is set.
            if(dialogCloseListener!=null){
                dialogCloseListener.categoryDismiss();
            }
        }
    }

    /**
     * Created without an explicit `Looper`, so it uses the looper of the thread that built this
     * object. Messages from `success` and the retrieve methods are therefore handled there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_AREA_PROVIDED:
                    List<CategoryEntity> categoryEntityList= (List<CategoryEntity>) msg.obj;
                    // The first level is bound without changing `tabIndex`, which already points
                    // at the first tab.
                    mCategoryAdapter.updateData(categoryEntityList);
                    listView.setAdapter(mCategoryAdapter);
                    break;
                case WHAT_BUILDING_PROVIDED:
                    List<CategoryEntity.Categories> subCategoryList = (List<CategoryEntity.Categories>) msg.obj;
                   mSubCategoryAdapter.updateData(subCategoryList);
                    mSubCategoryAdapter.notifyDataSetChanged();
                    // The list and tab switch only when the new level has items; otherwise the
                    // current level stays shown.
                    if (Lists.notEmpty(subCategoryList)) {
                        listView.setAdapter(mSubCategoryAdapter);
                        tabIndex = INDEX_TAB_BUILDING;
                    }
                    break;
                case WHAT_UNIT_PROVIDED:
                    List<CategoryEntity.SubCategories> categoriesList = (List<CategoryEntity.SubCategories>) msg.obj;
                    mLastCategoryAdapter.updateData(categoriesList);
                    mLastCategoryAdapter.notifyDataSetChanged();
                    if (Lists.notEmpty(categoriesList)) {
                        listView.setAdapter(mLastCategoryAdapter);
                        tabIndex = INDEX_TAB_UNIT;
                    }
                    break;
            }
            // Runs for every message, so tab visibility and the indicator always follow the new
            // data.
            updateTabsVisibility();
            updateIndicator();
            return true;
        }
    });

    public void setOnCategorySelectedListener(OnTicketCategoryListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }
    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListenerWork listener) {
        this.selectorAreaPositionListener = listener;
    }

    @Override
    public void success(String result, String whereRequest) {
        switch (whereRequest){
            case "category":
                SharedPreferencesUtils.saveString(context,SharePreferKey.CATEGORY,result);
                mCategoryEntityList=GsonManager.jsonToArrayList(result,CategoryEntity.class );
                // `handler` passes the list to the first-level adapter, which holds the instance
                // from `initAdapters` until this runs.
                handler.sendMessage(Message.obtain(handler, WHAT_AREA_PROVIDED, mCategoryEntityList));
                break;
        }
    }

    @Override
    public void error(Throwable ex, String whereRequest) {
        // A "getSession" failure shows the exception's message. For every other tag an
        // HttpException has its result body parsed as an ErrorEntity.
        if (whereRequest.equals("getSession")) {
            Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        } else if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int code = httpEx.getCode();
            String mErrorMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            YcLogUtil.e(whereRequest+errorResult);
            // Parses the error body; the code below runs only when parsing yields an object.
            ErrorEntity errorEntity = GsonManager.fromJson(errorResult, ErrorEntity.class);
            if (errorEntity != null) {
                Toast.makeText(context, errorEntity.message, Toast.LENGTH_SHORT).show();
                // Two type values log out at once. Any other type except "400000001" logs out only
                // when the entity's `code` is 400. That one excluded type only shows the toast.
                if(errorEntity.type.equals("401000010")) {
                    LoginManager.getInstance().logout();
                }else if(errorEntity.type.equals("401000021")){
                    LoginManager.getInstance().logout();
                }else if(!errorEntity.type.equals("400000001")) {
                    if (errorEntity.code==400){
                        LoginManager.getInstance().logout();
                    }

                }
            }
        }
    }
    /**
     * Callback shape for the four recorded positions; the stored listener is not called within
     * this class.
     */
    public interface onSelectorAreaPositionListenerWork {
        void selectorAreaPositionWork(int areaindex, int buildingindex, int unitindex, int roomindex);
    }
}
