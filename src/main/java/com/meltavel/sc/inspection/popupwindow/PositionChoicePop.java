/*
 * Shows a bottom popup that lets the user pick a location by drilling down a three-level tree of
 * projects, buildings and units. The constructor turns the project list into a tree of
 * PositionBean nodes. Handler messages 0, 1 and 2 then load the matching level into a fresh
 * adapter and slide an indicator under the active tab. An item tap either reports the choice
 * through PositionCallback, when the node has no children or is a unit, or advances stage and
 * posts the next level. The fields firstIndex, secondIndex, stage, tabType and selectedId carry
 * that drill-down state; tab taps and dismissal rewind it.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.ArrayList;
import java.util.List;

public class PositionChoicePop implements View.OnClickListener {

    public PopupWindow popupWindow;

    public View contentView;

    public ImageView closeView;

    public TextView nameView;

    /**
     * Receives the final choice from the item click listener; it must be set before a selection is
     * reported, because the listener calls it without a null check.
     */
    public PositionCallback callback;

    public TextView programView;

    public TextView buildingView;

    public TextView unitView;

    public RecyclerView recyclerView;

    /**
     * Underline that buildIndicatorAnimator moves and resizes to sit under the active tab.
     */
    public View indicatorView;

    /**
     * Set back to null by every handler message so that updateAdapter builds a new adapter bound
     * to the requested level's list.
     */
    public BaseRecyclerAdapter adapter;

    // Currently shown tab: 0 project, 1 building, 2 unit
    public int tabType =0;

    /**
     * Raw project list read once by buildPositionBeans; later navigation uses beans only.
     */
    public List<AreaBasicsBean.ProjectsBean> projects;

    /**
     * Id of the last tapped node; bindData highlights the item whose id matches it. Dismissal
     * resets it to 0.
     */
    public int selectedId;

    public Context context;

    /**
     * Project-level nodes built from projects; each holds its buildings, and each building holds
     * its units, so firstIndex and secondIndex index into this tree.
     */
    public List<PositionBean> beans = new ArrayList<>();

    public PositionChoicePop(Context context, List<AreaBasicsBean.ProjectsBean> projects) {
        super();

        this.context = context;
        this.projects = projects;
        // Runs before initView so that beans is filled by the time the message 0 posted there is
        // handled.
        buildPositionBeans();
        initView();
    }

    /**
     * Builds the popup once and then posts message 0 to load the project list. The handler is
     * asynchronous, so the list appears after this method returns.
     */
    public final void initView() {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.inspection_popup_position_select, null);
            indicatorView = contentView.findViewById(R.id.indicator);
            closeView = contentView.findViewById(R.id.iv_close);
            nameView = contentView.findViewById(R.id.name_tv);
            programView = contentView.findViewById(R.id.tv_program);
            buildingView = contentView.findViewById(R.id.tv_building);
            unitView = contentView.findViewById(R.id.tv_unit);

            programView.setText("项目");
            buildingView.setText("楼宇");
            unitView.setText("单元");

            programView.setOnClickListener(this);
            buildingView.setOnClickListener(this);
            unitView.setOnClickListener(this);

            recyclerView = contentView.findViewById(R.id.recyclerview);
            // Fixes the list height at 5/12 of the screen height, so a 2400 px screen gives a 1000
            // px list however many rows there are.
            recyclerView.getLayoutParams().height = ToolsUtils.getScreenHeight(context) * 5 / 12;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The last argument makes the window focusable, so it takes key events such as back
            // and can be dismissed by touches outside it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            // Style 0 turns off the window's enter and exit animations.
            popupWindow.setAnimationStyle(0);
            // Returning false lets every touch go on to normal dispatch inside the popup.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // A background drawable is set so that outside taps and back presses dismiss the
            // window on older platform releases as well.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Rewinds the drill-down so that the next show starts on the project level with
            // nothing highlighted; message 0 reloads the project list.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    firstIndex = -1;
                    secondIndex = -1;
                    stage = 0;
                    selectedId = 0;
                    handler.sendEmptyMessage(0);
                }
            });

            closeView.setOnClickListener(this);
        }

        // Always true after the block above. firstIndex moves from -1 to 0, and message 0 fills
        // the project list.
        if (popupWindow != null && recyclerView != null) {
            firstIndex++;
            handler.sendEmptyMessage(0);
        }
    }

    public void setPositionCallback(PositionCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the window anchored to the bottom of the parent's window. Before N, the height set in
     * initView (wrap content) is kept.
     */
    public void show(View parent) {
        if (popupWindow != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                parent.getGlobalVisibleRect(rect);
                // On N and later, the window height runs from the bottom of the parent's visible
                // rect to the bottom of the display. With heightPixels 2340 and rect.bottom 340,
                // the height is 2000.
                int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindow.setHeight(h);
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }  else
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Tab taps step back to an earlier level. Tabs for levels not yet reached are left INVISIBLE
     * by animateIndicator, so they take no touches. Going back resets the labels of the deeper
     * tabs to their defaults and posts the level's message. Going back to projects also clears
     * secondIndex.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_program) {
            tabType = 0;
            stage = 0;
            secondIndex = -1;
            buildingView.setText("楼宇");
            unitView.setText("单元");
            handler.sendEmptyMessage(stage);
        } else if (v.getId() == R.id.tv_building) {
            tabType = 1;
            stage = 1;
            unitView.setText("单元");
            handler.sendEmptyMessage(stage);
        } else if (v.getId() == R.id.tv_unit) {
            tabType = 2;
            stage = 2;
            handler.sendEmptyMessage(stage);
        } else if (v.getId() == R.id.iv_close) {
            popupWindow.dismiss();
        }
    }

    /**
     * Index of the chosen project in beans; message 1, message 2 and the tab 1 and 2 branches of
     * the click listener read it.
     */
    public int firstIndex = -1;

    /**
     * Index of the chosen building within the chosen project's children; only message 2 and the
     * unit branch read it.
     */
    public int secondIndex =  -1;

    /**
     * Level to show next, matching the handler's message codes 0, 1 and 2; item clicks increment
     * it and tab taps set it.
     */
    public int stage = 0;

    /**
     * Built without an explicit Looper, so it runs on the thread that creates this object. Each
     * message drops the old adapter, loads that level's list, sets tabType and then animates the
     * indicator.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter = null;
                    tabType = 0;
                    updateAdapter(beans);
                    break;
                case 1:
                    adapter = null;
                    tabType = 1;
                    updateAdapter(beans.get(firstIndex).getChildBean());
                    break;
                case 2:
                    adapter = null;
                    // tabType is set after the update here, but that is harmless because the click
                    // listener reads tabType only when a row is tapped.
                    updateAdapter(beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean());
                    tabType = 2;
                    break;
                default:
                    break;
            }
            animateIndicator();
            return true;
        }
    });

    /**
     * A project with null buildings, or a building with null units, gets an empty child list. Unit
     * nodes get no child list at all, which is safe because the unit branch of the click listener
     * never reads their children. Building and unit names join number and name directly, so number
     * "3" and name "Tower" give "3Tower".
     */
    public final void buildPositionBeans() {
        for (int i=0; i<projects.size(); i++) {
            PositionBean positionBean = new PositionBean();
            positionBean.setId(projects.get(i).getId());
            positionBean.setName(projects.get(i).getName());
            List<PositionBean> positionBeans = new ArrayList<>();
            List<AreaBasicsBean.BuildingsBean> buildings = projects.get(i).getBuildings();
            if (buildings == null) {
                positionBean.setChildBean(positionBeans);
                beans.add(positionBean);
                continue;
            }
            for (int j=0; j<buildings.size(); j++) {
                PositionBean positionBean1 = new PositionBean();
                positionBean1.setId(buildings.get(j).getId());
                positionBean1.setParentId(buildings.get(j).getProjectId());
                positionBean1.setName(buildings.get(j).getNumber() + buildings.get(j).getName());
                List<PositionBean> positionBeanList = new ArrayList<>();
                List<AreaBasicsBean.UnitsBean> unitsBeans = buildings.get(j).getUnitsBeans();
                if (unitsBeans == null) {
                    positionBean1.setChildBean(positionBeanList);
                    positionBeans.add(positionBean1);
                    continue;
                }
                for (int k=0; k<unitsBeans.size(); k++) {
                    PositionBean positionBean2 = new PositionBean();
                    positionBean2.setId(unitsBeans.get(k).getId());
                    positionBean2.setParentId(unitsBeans.get(k).getBuildingId());
                    positionBean2.setName(unitsBeans.get(k).getNumber() + unitsBeans.get(k).getName());
                    positionBeanList.add(positionBean2);
                }
                positionBean1.setChildBean(positionBeanList);
                positionBeans.add(positionBean1);
            }
            positionBean.setChildBean(positionBeans);
            beans.add(positionBean);
        }
    }

    /**
     * The new-adapter branch binds the passed list. The else branch only refreshes the existing
     * adapter and does not rebind it to the passed list.
     */
    public final void updateAdapter(List<PositionBean> beans) {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PositionBean>(context, beans) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final PositionBean data) {
                    holder.getTextView(R.id.tv_single).setText(data.getName());
                    // selectedId is an int and getId returns an Integer, so the comparison unboxes
                    // and compares values.
                    if (selectedId == data.getId()) {
                        holder.getTextView(R.id.tv_single).setTextColor(context.getResources().getColor(R.color.common_color_34));
                    } else {
                        holder.getTextView(R.id.tv_single).setTextColor(context.getResources().getColor(R.color.common_color_gray_33));
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_single_textview;
                }
            };

            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Records which node was tapped at the current level before deciding whether
                    // to report it or descend.
                    if (tabType == 0) {
                        firstIndex = position;
                        selectedId = PositionChoicePop.this.beans.get(position).getId();
                    } else if(tabType == 1){
                        secondIndex = position;
                        selectedId = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getId();
                    } else {
                        selectedId = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean().get(position).getId();
                    }

                    // A project with no buildings is reported at once with -1 for building and
                    // unit. Otherwise the project tab shows the project's name and the list
                    // descends.
                    if (tabType == 0) {
                        if (Lists.isEmpty(PositionChoicePop.this.beans.get(position).getChildBean())) {
                            callback.getPosition(PositionChoicePop.this.beans.get(position).getName(), PositionChoicePop.this.beans.get(position).getId(), -1, -1);
                            return;
                        }else {
                            firstIndex = position;
                            selectedId = PositionChoicePop.this.beans.get(position).getId();
                            programView.setText(PositionChoicePop.this.beans.get(position).getName());
                        }
                    }else if (tabType == 1) {
                        if (Lists.isEmpty(PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getChildBean())) {
                            // A building with id -1 reports only the project name; any other
                            // reports "project-building". For example, project "A" and building
                            // "3Tower" with id 5 give "A-3Tower".
                            String name = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getId() == -1 ? PositionChoicePop.this.beans.get(firstIndex).getName() : PositionChoicePop.this.beans.get(firstIndex).getName()+"-"+PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getName();
                            callback.getPosition(name, PositionChoicePop.this.beans.get(firstIndex).getId(), PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getId(), -1);
                            return;
                        } else {
                            secondIndex = position;
                            selectedId = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getId();
                            buildingView.setText(PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(position).getName());
                        }
                    }else {
                        // Unit taps always report. A unit with id -1 gives "project-building"; any
                        // other gives "project-building-unit", such as "A-3Tower-2U1".
                        String name = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean().get(position).getId() == -1 ? PositionChoicePop.this.beans.get(firstIndex).getName()+"-"+PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getName() : PositionChoicePop.this.beans.get(firstIndex).getName()+"-"+PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getName()+"-"+PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean().get(position).getName();
                        selectedId = PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean().get(position).getId();
                        callback.getPosition(name, PositionChoicePop.this.beans.get(firstIndex).getId(), PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getId(), PositionChoicePop.this.beans.get(firstIndex).getChildBean().get(secondIndex).getChildBean().get(position).getId());
                        // The listener itself does not dismiss the popup after reporting.
                        return;
                    }

                    // Reached only when descending, so stage moves 0 to 1 or 1 to 2 and the next
                    // level is posted.
                    stage++;
                    handler.sendEmptyMessage(stage);
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted to contentView so that it runs after pending layout, when tab positions and measured
     * widths are valid. It moves the indicator to the active tab and shows only the tabs up to and
     * including that level.
     */
    public final void animateIndicator() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                switch (tabType) {
                    case 0: {
                        buildIndicatorAnimator(programView).start();
                        programView.setVisibility(View.VISIBLE);
                        buildingView.setVisibility(View.INVISIBLE);
                        unitView.setVisibility(View.INVISIBLE);
                    }
                    break;
                    case 1: {
                        buildIndicatorAnimator(buildingView).start();
                        programView.setVisibility(View.VISIBLE);
                        buildingView.setVisibility(View.VISIBLE);
                        unitView.setVisibility(View.INVISIBLE);
                    }
                    break;
                    case 2: {
                        buildIndicatorAnimator(unitView).start();
                        programView.setVisibility(View.VISIBLE);
                        buildingView.setVisibility(View.VISIBLE);
                        unitView.setVisibility(View.VISIBLE);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Slides the indicator from its current X to the tab's X while growing its width from the
     * current layout width to the tab's measured width. With the indicator at x 0 and width 120,
     * and the tab at x 360 and width 96, both change together. No duration is set, so the
     * animators' default applies.
     */
    public final AnimatorSet buildIndicatorAnimator(TextView tabText) {

        final float oldLeft = indicatorView.getX();
        final float newLeft = tabText.getX();

        ObjectAnimator translation = ObjectAnimator.ofFloat(indicatorView, "X", oldLeft, newLeft);

        final ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        final int oldWidth = params.width;
        final int newWidth = tabText.getMeasuredWidth();

        ValueAnimator widthAnimation = ValueAnimator.ofInt(oldWidth, newWidth);
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Width changes go through layout params, so each frame sets them again to request
                // a new layout.
                params.width = (int) valueAnimator.getAnimatedValue();
                indicatorView.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(translation, widthAnimation);
        return animatorSet;
    }

    /**
     * Each level not chosen is passed as -1. Picking project 7's building 12 with no units gives
     * programId 7, buildingId 12 and unitId -1.
     */
    public interface PositionCallback {
        void getPosition(String name, int programId, int buildingId, int unitId);
    }

    /**
     * An inner (non-static) node of the location tree; childBean holds the next level down, or
     * stays null for units.
     */
    public class PositionBean {
        public String name;

        public int id;

        /**
         * Filled for buildings and units only, from their project or building id. Nothing in this
         * class reads it back.
         */
        public int parentId;

        public List<PositionBean> childBean;

        public List<PositionBean> getChildBean() {
            return childBean;
        }

        /**
         * Returns a boxed copy of the int id, so the comparisons with -1 and selectedId unbox it.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setChildBean(List<PositionBean> childBean) {
            this.childBean = childBean;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
