/*
 * Builds an owner-picker panel from the address_selector layout, made of one tab, a list and an
 * empty-result hint, and getView returns its root for a host dialog to show. A caller starts a
 * lookup with getSelectedArea or retrieveHouseholder, which clears the lists and sends a GET keyed
 * by roomId. On a response, success parses the JSON, toggles the hint, and hands the list to the
 * handler, which fills the adapter and switches to the householder tab. Clicks in that tab mark
 * one owner as checked and report it to the selected-owner listener, while error shows the
 * server's message and may log the user out.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog;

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
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.entity.ErrorEntity;
import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.HouseholderAdapter;
import com.meltavel.sc.ui.ticket.create.mentiondialog.entity.HouseholderEntity;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.ex.HttpException;

public class OwnerControl implements AdapterView.OnItemClickListener, HttpController.HttpCallback {

    /**
     * Marks AreaIndex as unset, so the tab click does not restore a list position.
     */
    private static final int INDEX_INVALID = -1;

    /**
     * Message code the handler uses for a parsed householder list.
     */
    private static final int WHAT_PEOPLE_PROVIDED = 0x01;

    /**
     * Starting tab state: in it, list clicks and indicator updates do nothing and the tab is
     * disabled.
     */
    private static final int INDEX_TAB_AREA = 0;



    private static final int INDEX_TAB_HOUSEHOLDER = 1;

    private final LayoutInflater inflater;

    private TextView name_tv;

    private ImageView iv_close;

    private View indicator,view;

    private TextView textViewOwner;

    private LinearLayout layout_tab;

    private ListView listView;

    private TextView tv_nullOwerHint;

    private Context context;

    /**
     * Becomes INDEX_TAB_HOUSEHOLDER once a non-empty list arrives or the tab is clicked, and
     * decides click handling, indicator movement, the tab's enabled state and its color.
     */
    private int tabIndex = INDEX_TAB_AREA;

    /**
     * Treated as color resource ids, not ARGB values, since updateTabTextColor passes them to
     * getResources().getColor; 0 means unset, and then the tab color is left alone.
     */
    private int selectedColor, unSelectedColor;

    /**
     * Position of the last list item clicked in the householder tab.
     */
    public int mHouseholderPosition;

    private int AreaIndex = INDEX_INVALID;

    private HouseholderAdapter mHouseholderAdapter;


    private OnDialogCloseListener dialogCloseListener;

    private onSelectorAreaPositionListener selectorAreaPositionListener;

    /**
     * List that the handler stores and that onItemClick reads to mark the checked entry;
     * retrieveHouseholder empties it before each lookup.
     */
    private List<HouseholderEntity> HouseholderEntityList = new ArrayList<>();

    private OnOwnerSelectedListener listener;

    /**
     * Starts as the adapter's backing list; success then replaces it with the parsed response,
     * which reaches the adapter only through the handler.
     */
    List<HouseholderEntity> householderEntities = new ArrayList<HouseholderEntity>();

    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that
     * constructed this control; success posts here instead of touching the adapter directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PEOPLE_PROVIDED:
                    textViewOwner.setText("请选择");
                    HouseholderEntityList = (List<HouseholderEntity>) msg.obj;
                    mHouseholderAdapter.updateData(HouseholderEntityList);
                    mHouseholderAdapter.notifyDataSetChanged();
                    // Only a non-empty result attaches the adapter and moves to the householder
                    // tab; an empty one leaves tabIndex as it was, and updateTabsVisibility then
                    // hides the tab.
                    if (Lists.notEmpty(HouseholderEntityList)) {
                        listView.setAdapter(mHouseholderAdapter);
                        tabIndex = INDEX_TAB_HOUSEHOLDER;
                    }
                    break;
            }
            // Runs after every message, including codes that no case handles.
            updateTabsVisibility();
            updateIndicator();
            return true;
        }

    });

    public OwnerControl(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        initAdapters();
    }

    private void initViews() {
        view = inflater.inflate(R.layout.address_selector, null);
        name_tv = view.findViewById(R.id.name_tv);
        tv_nullOwerHint = view.findViewById(R.id.tv_nullOwerHint);
        name_tv.setText("提报业主");
        iv_close = view.findViewById(R.id.iv_close);
        listView = view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        layout_tab = view.findViewById(R.id.layout_tab);
        textViewOwner = view.findViewById(R.id.textViewProvince);
        textViewOwner.setOnClickListener(new OnProvinceTabClickListener());
        listView.setOnItemClickListener(this);
        iv_close.setOnClickListener(new onCloseClickListener());
        updateIndicator();
    }

    private void initAdapters() {
        mHouseholderAdapter = new HouseholderAdapter(householderEntities);
    }

    public View getView() {
        return view;
    }

    public void setTextSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setTextUnSelectedColor(int color) {
        this.unSelectedColor = color;
    }

    public void setTextSize(float dp) {
        textViewOwner.setTextSize(dp);
    }

    public void setBackgroundColor(int resId) {
        layout_tab.setBackgroundColor(context.getResources()
                .getColor(resId));
    }

    public void setIndicatorBackgroundColor(int resId) {
        indicator.setBackgroundColor(context.getResources().getColor(resId));
    }

    public void setIndicatorBackgroundColor(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    private void updateIndicator() {
        // Posted so it runs after the pending layout pass, when the tab's getX and
        // getMeasuredWidth hold real values; in the area tab nothing moves.
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_AREA:
                        break;
                    case INDEX_TAB_HOUSEHOLDER:
                        AnimatorSet set = buildIndicatorAnimatorTowards(textViewOwner);
                        set.start();
                        break;
                }
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(
            final TextView tab) {
        // Example: with the indicator at x 0 and width 0 and the tab at x 40 and width 120, both
        // animators run together under one interpolator and end with the indicator at x 40, 120
        // wide.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X",
                indicator.getX(), tab.getX());

        final ViewGroup.LayoutParams params = indicator
                .getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width,
                tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width is not an animatable view property, so each frame writes it into the
                // shared layout params and reapplies them, which requests a new layout.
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
        textViewOwner
                .setVisibility(Lists.notEmpty(HouseholderEntityList) ? View.VISIBLE
                        : View.GONE);
        textViewOwner.setEnabled(tabIndex != INDEX_TAB_AREA);
        // Colors apply only after both setters have supplied non-zero ids.
        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    private void updateTabTextColor() {
        // Outside the householder tab the text gets selectedColor; inside it, unSelectedColor.
        if (tabIndex != INDEX_TAB_HOUSEHOLDER) {
            textViewOwner.setTextColor(context.getResources().getColor(
                    selectedColor));
        } else {
            textViewOwner.setTextColor(context.getResources().getColor(
                    unSelectedColor));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (tabIndex) {
            case INDEX_TAB_AREA:
                break;
            case INDEX_TAB_HOUSEHOLDER:
                HouseholderEntity householderEntity = (HouseholderEntity) mHouseholderAdapter
                        .getItem(position);
                mHouseholderPosition = position;
                // Matches by householder id rather than by position, so every entry sharing the
                // clicked id is checked and all others are cleared; the id is read from
                // HouseholderEntityList, while the reported item comes from the adapter.
                for (HouseholderEntity entity : HouseholderEntityList) {
                    if (entity.getHouseholderId().equals(
                            HouseholderEntityList.get(position).getHouseholderId())) {
                        entity.isCheckedHouse = true;
                    } else {
                        entity.isCheckedHouse = false;
                    }
                }
                // Called without a null check, so setOnAddressSelectedListener must be set before
                // the user can click an owner.
                listener.onOwnerSelected(householderEntity);
                break;
        }
        updateIndicator();
        updateTabsVisibility();
    }


    class OnProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_HOUSEHOLDER;
            listView.setAdapter(mHouseholderAdapter);
            // Scrolls the list back to AreaIndex only when it has been given a position.
            if (AreaIndex != INDEX_INVALID) {
                listView.setSelection(AreaIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    public void retrieveHouseholder(String roomId) {
        HttpController httpController = new HttpController();
        HashMap<String,String> map = new HashMap<>();
        // Both lists are emptied and the adapter is refreshed before the request, so the previous
        // room's owners disappear while the new ones load.
        if(HouseholderEntityList.size()>0){
            HouseholderEntityList.clear();
        }
        if(householderEntities.size()>0){
            householderEntities.clear();
        }
        mHouseholderAdapter.notifyDataSetChanged();
        map.put("roomId",roomId);
        // The "Householder" tag comes back to success and error and picks the branch that handles
        // the reply.
        httpController.doGet("Householder", ApiUrlServer.getHouseholderListApi(), map, "component_common", this);
    }

    @Override
    public void success(String result, String whereRequest) {
        switch (whereRequest){
            case "Householder":
                // An empty JSON array gives size 0, which shows the hint and hides the list.
                householderEntities  = GsonManager.jsonToArrayList(result,HouseholderEntity.class);
                if(householderEntities.size()<=0){
                    tv_nullOwerHint.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else {
                    tv_nullOwerHint.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                // The parsed list travels as the message object, and the handler casts it back to
                // List<HouseholderEntity>.
                handler.sendMessage(Message.obtain(handler, WHAT_PEOPLE_PROVIDED, householderEntities));
                break;
        }
    }
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int i, int j, int k, int o);
    }

    public void setOnAddressSelectedListener(OnOwnerSelectedListener listener) {
        this.listener = listener;
    }
    class onCloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (dialogCloseListener != null) {
                dialogCloseListener.ownerDialogDismiss();
            }
        }
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        dialogCloseListener = listener;
    }

    public interface OnDialogCloseListener {
        void ownerDialogDismiss();
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        selectorAreaPositionListener = listener;
    }


    public void getSelectedArea(String roomid){
        retrieveHouseholder(roomid);
    }




    @Override
    public void error(Throwable ex, String whereRequest) {
        // Failures tagged "getSession" only show the exception's message, whatever its type.
        if(whereRequest.equals("getSession")){
            Toast.makeText(context,ex.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
        else if (ex instanceof HttpException) {
            // Only HttpException failures carry a server error body to read here.
            HttpException he = (HttpException) ex;
            int responseCode = he.getCode();
            String responseMsg = he.getMessage();
            String errorResult = he.getResult();
            // Logs the request tag joined to the raw error body before parsing it.
            YcLogUtil.e(whereRequest+errorResult);
            ErrorEntity error = GsonManager.fromJson(errorResult, ErrorEntity.class);
            // When the body yields no ErrorEntity, nothing is shown and the session is kept.
            if (error != null) {
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
                // Type checks come before the code check, so type 400000001 keeps the session even
                // when its code is 400; the two types above it always log out, and any other type
                // logs out only when the code is 400.
                if (error.type.equals("401000010")) {
                    LoginManager.getInstance().logout();
                }
                else if (error.type.equals("401000021")) {
                    LoginManager.getInstance().logout();
                }
                else if(error.type.equals("400000001")){
                    // this error type does not end the session
                }
                else if (error.code==400) {
                    LoginManager.getInstance().logout();
                }
            }
        }
    }



}
