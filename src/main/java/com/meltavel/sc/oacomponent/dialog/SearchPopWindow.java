/*
 * A filter panel is shown in a PopupWindow that drops down below an anchor view. initViews
 * inflates it, builds a horizontal single-select status list from statusValues, and wires the
 * clicks. Choices collect in filterParams under the keys state, typeId, typeId2, peopleId,
 * startTime and endTime; confirm hands this map to CallBack, and reset clears it. The type and
 * people rows only notify callBack.viewOnclick, and the host writes its picks back through setType
 * and setPeople, so setCallBack is expected before the panel is shown. showPopupWindow measures
 * the panel's content height so that the touch interceptor can dismiss the popup when a tap is
 * released below it.
 */
package com.meltavel.sc.oacomponent.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.adapter.FlowTextNewAdapter;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.utils.HorizontalItemDecoration;
import com.meltavel.sc.oacomponent.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPopWindow implements View.OnClickListener {
    public Activity activity;
    public ViewGroup popupContainer;
    public View typeLayout;
    public TextView typeText;
    public View peopleLayout;
    public TextView peopleNameText;
    public TextView startTimeText;
    public CallBack callBack;
    public FlowTextNewAdapter typeAdapter; //状态列表

    /**
     * The empty first entry becomes the preselected "全部" item with type ""; every other entry is
     * an OAApplyStats name, whose display text comes from getValue().
     */
    public String[] statusValues = {"", BeanEnum.OAApplyStats.NOT_SUBMIT.toString(),
            BeanEnum.OAApplyStats.APPROVING.toString(), BeanEnum.OAApplyStats.PASSED.toString(),
            BeanEnum.OAApplyStats.REJECT.toString(), BeanEnum.OAApplyStats.CANCEL.toString()};

    public PopupWindow popupWindow;
    /**
     * This holds the height of the container's first child, recorded by the runnable posted in
     * showPopupWindow; it is 0 until that runnable runs, and the touch interceptor compares
     * release positions against it.
     */
    public int anchorHeight;
    /**
     * Created on the first tap on the time row and reused after that, so the listener registered
     * with it stays the same.
     */
    public SelectTimeDialogQuality timeDialog;
    /**
     * Created after initViews, which is safe because the listeners registered there only read it
     * later, when a click happens.
     */
    public Map<String,String> filterParams;

    public SearchPopWindow(Activity activity) {
        this.activity = activity;
        initViews();
        filterParams = new HashMap<>();
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 初始化组件
     */
    public final void initViews(){
        popupContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.oa_common_search_popwindow, null);
        typeLayout = popupContainer.findViewById(R.id.rlType);
        TextView typeDes = popupContainer.findViewById(R.id.tvTypeDes);
        typeText = popupContainer.findViewById(R.id.tvType);
        popupContainer.findViewById(R.id.rlStatus);
        TextView statusDes = popupContainer.findViewById(R.id.tvStatusDes);
        RecyclerView recyclerView = popupContainer.findViewById(R.id.recycleview);
        peopleLayout = popupContainer.findViewById(R.id.rlPeople);
        TextView peopleDes = popupContainer.findViewById(R.id.tvPeople);
        peopleNameText = popupContainer.findViewById(R.id.tvPeopleName);
        View timeLayout = popupContainer.findViewById(R.id.rlTime);
        TextView timeDes = popupContainer.findViewById(R.id.tvTimeDes);
        startTimeText = popupContainer.findViewById(R.id.tvStartTime);
        TextView resetText = popupContainer.findViewById(R.id.tvReset);
        TextView confirmText = popupContainer.findViewById(R.id.tvConfirm);


        //初始化状态列表
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 8));
        typeAdapter = new FlowTextNewAdapter(activity);
        recyclerView.setAdapter(typeAdapter);
        List<TestBean> statusList = new ArrayList<>();
        for (String str : statusValues) {
            TestBean flowEntity = new TestBean();
            // An empty value builds the "全部" item with type "" and marks it selected; any other
            // value is mapped back to its enum constant with valueOf to get its display text.
            if(TextUtils.isEmpty(str)){
                flowEntity.setContent("全部");
                flowEntity.setType("");
                flowEntity.setSelect(true);
            }else {
                flowEntity.setContent(BeanEnum.OAApplyStats.valueOf(str).getValue());
                flowEntity.setType(str);
            }

            statusList.add(flowEntity);
        }
        typeAdapter.setNewData(statusList);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single select: only the clicked item stays selected, and its type is stored as
                // "state", so choosing "全部" stores "".
                List<TestBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if(position == i){
                        data.get(i).setSelect(true);
                        filterParams.put("state",data.get(i).getType());
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });


        typeLayout.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.rlType){
            callBack.viewOnclick(typeLayout);

        }
        else if(v.getId() == R.id.rlPeople){
            if(callBack == null){
                return;
            }
            callBack.viewOnclick(peopleLayout);
        } else if(v.getId() == R.id.rlTime){
            // The time picker receives startTimeText and reports a day range; a picked start day S
            // is stored as "S 00:00:00" and an end day E as "E 23:59:59", so both whole days are
            // covered.
            if(timeDialog == null){
                timeDialog = new SelectTimeDialogQuality(activity, startTimeText, new SelectTimeDialogQuality.OnSelectedTimeListener() {
                    @Override
                    public void setConfirm(String startTime, String endTime) {
                        filterParams.put("startTime",startTime+" 00:00:00");
                        filterParams.put("endTime",endTime+" 23:59:59");
                    }
                });
                timeDialog.createDialog();
            }
            timeDialog.showDialog();
        } else if(v.getId() == R.id.tvReset){
            // Reset sets all six keys to "" instead of removing them, so a later confirm still
            // sends every key, only with empty values. It then reselects item 0 ("全部") to match
            // the cleared state.
            filterParams.put("typeId","");
            filterParams.put("typeId2","");
            filterParams.put("state","");
            filterParams.put("peopleId","");
            filterParams.put("startTime","");
            filterParams.put("endTime","");
            typeText.setText("");
            peopleNameText.setText("");
            startTimeText.setText("");

            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                if(i == 0){
                    typeAdapter.getData().get(i).setSelect(true);
                }else {
                    typeAdapter.getData().get(i).setSelect(false);
                }
            }
            typeAdapter.notifyDataSetChanged();

            callBack.reset();
            popupWindow.dismiss();
        } else if(v.getId() == R.id.tvConfirm){

            // This passes the map object itself rather than a copy, so later edits made by this
            // panel are also seen by any holder that keeps it.
            callBack.confirm(filterParams);
            popupWindow.dismiss();
        }
    }

    /**
     * Called by the host after its people picker, which was opened through
     * viewOnclick(peopleLayout).
     */
    public void setPeople(String peopleId,String people){
        filterParams.put("peopleId",peopleId);
        peopleNameText.setText(people);
    }

    /**
     * The selected type id is stored under "typeId", and the parentId argument is stored under
     * "typeId2".
     */
    public void setType(String typeName, String typeId,String parentId){
        typeText.setText(typeName);
        filterParams.put("typeId",typeId);
        filterParams.put("typeId2",parentId);
    }



    public interface CallBack{
        void confirm(Map<String,String> params);
        void reset();
        void viewOnclick(View view);
    }

    public void showPopupWindow(View tabLayout) {
        // Posting to the first child defers the measurement until after layout, so getHeight
        // returns the real content height rather than 0.
        if (popupContainer != null) {
            popupContainer
                    .getChildAt(0)
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    final Rect r = new Rect();
                                    tabLayout.getGlobalVisibleRect(r);
                                    anchorHeight =
                                            popupContainer.getChildAt(0).getHeight();
                                }
                            });
        }
        showPopup(tabLayout);
    }

    public final void showPopup(View anchorView) {
        // The PopupWindow is built once, focusable and full width, and is then reused; the touch
        // settings below are applied again on every show.
        if (popupWindow == null) {
            popupWindow =
                    new PopupWindow(
                            popupContainer,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Y is measured inside the popup, so a release below the content height
                        // falls in the empty area under the panel and closes it; returning false
                        // lets every touch still reach the panel's own views.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if ((int) motionEvent.getY() > anchorHeight) {
                                popupWindow.dismiss();
                            }
                        }
                        return false;
                    }
                });
        // Taps outside the popup do not close it; closing is left to the interceptor above, or to
        // reset and confirm.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showPopupAt(popupWindow, anchorView, 0, 0);
    }

    public final void showPopupAt(PopupWindow popupWindow, View parent, int x, int y) {
        // On API 24 and later the height is set explicitly to the space from the anchor's bottom
        // to the screen's bottom, less ToolsUtils.getBottomStatusHeight. Example: a real display
        // height of 2400, an anchor bottom of 300 and a helper value of 100 give a height of 2000.
        // Earlier versions keep the WRAP_CONTENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getRealMetrics(dm);
            int height = dm.heightPixels - rect.bottom - ToolsUtils.getBottomStatusHeight(activity);
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, x, y);
        } else {
            popupWindow.showAsDropDown(parent, x, y);
        }
    }

}
