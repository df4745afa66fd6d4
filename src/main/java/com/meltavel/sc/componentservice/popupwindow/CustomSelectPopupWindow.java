/*
 * Drives a cascading filter picker shown as a drop-down below an anchor view. A flat list of
 * DataBean items is split into side-by-side columns by parentId, starting with items that have no
 * parent. Each click in a column either opens the clicked item's children as the next column or,
 * when it has none, finishes the choice. The constructor stores its inputs, inflates the layout,
 * builds the first column in initViews and only then creates the PopupWindow. show() snapshots
 * levels, selectedPositions and lastLevel, and a dismiss without a finished choice restores that
 * snapshot; a finished choice instead sets selectionDone, dismisses and reports the id and label
 * to the callback.
 */
package com.meltavel.sc.componentservice.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述:自定义PopupWindow
 */

public class CustomSelectPopupWindow {

    public Context context;
    public View anchorView;
    /**
     * Flat source list; every column after the first is rebuilt from it by filtering on parentId
     * each time a row is clicked.
     */
    public List<DataBean> dataList;
    public PopupWindow popupWindow;
    public LinearLayout contentView;
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * Before the views are built this is the id to preselect in the first column; after a finished
     * choice it holds the id that was reported.
     */
    public String selectedId;
    public String defaultText;
    public OnCustomSelectCallback callback;
    public BaseRecyclerAdapter<List<DataBean>> adapter;
    /**
     * One entry per opened column: entry i is the index of the chosen row in levels.get(i), so
     * this list never holds more entries than levels.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Columns currently shown, one list of rows per column; it is the row list of the outer
     * horizontal adapter and is only changed in place.
     */
    public List<List<DataBean>> levels = new ArrayList<>();
    /**
     * Index of the last column, compared against the clicked column to decide whether deeper
     * columns must be dropped first.
     */
    public int lastLevel = 0;

    /**
     * The snapshot is taken before showing, so a dismiss without a finished choice rolls back to
     * exactly the state at open time.
     */
    public void show() {
        backupState();
        showAsDropDown(popupWindow, anchorView, 0, 0);
    }

    /**
     * From API level N on, the height is set to the space between the anchor's visible bottom and
     * the screen bottom; for example, a 1920 px high screen and an anchor ending at 300 px give a
     * 1620 px tall popup.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, x, y);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }


    /**
     * A blank parentId marks a top-level item; otherwise parentId must equal, as a string, the id
     * of the item under which it is listed.
     */
    public static class DataBean implements Serializable {
        public String id;
        public String parentId;
        /**
         * 分级的文本
         */
        public String itemName;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public DataBean(String id, String parentId, String itemName) {
            this.id = id;
            this.parentId = parentId;
            this.itemName = itemName;
        }

    }


    /**
     * 回调接口
     */
    public interface OnCustomSelectCallback {
        /**
         * 返回被选择的内容ID和显示的文字
         *
         * @param selectedId
         * @param selectedText
         */
        public void onSelected(String selectedId, String selectedText);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Must run after contentView is inflated and after dataList, withAllOption and selectedId
        // are set, because it reads all of them and builds the first column.
        recyclerView = contentView.findViewById(R.id.rv_custom_select_content);
        emptyView = contentView.findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Horizontal so that each entry of levels appears as a column to the right of the previous
        // one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 第一次进来 只显示第一级的数据
        List<DataBean> firstList = new ArrayList<>();
        // The "不限" row is added first, so whenever withAllOption is true it is index 0 of every
        // column; the click handler relies on that position.
        if (withAllOption) {
            // 添加"不限"选项
            firstList.add(new DataBean("", "", "不限"));
        }
        for (DataBean item : dataList) {
            if (TextUtils.isEmpty(item.getParentId())) {
                firstList.add(item);
            }
        }
        levels.add(firstList);
        // Preselection only searches the first column; when the id is not found no entry is added,
        // and buildSelectedText then returns defaultText for the empty list.
        if (!StringUtils.isEmpty(selectedId)) {
            for (int i = 0; i < firstList.size(); i++) {
                if (firstList.get(i).getId().equals(selectedId)) {
                    selectedPositions.add(i);
                    break;
                }
            }
        }else {
            // With no preselected id the first row is marked, which is the "不限" row when
            // withAllOption is true.
            selectedPositions.add(0);
        }
        lastLevel = 0;
        // On this first call adapter is still null, so updateAdapter creates it over levels.
        updateAdapter();
    }

    /**
     * Set just before a finishing dismiss so the dismiss listener keeps the new state instead of
     * restoring the snapshot; the listener resets it.
     */
    public boolean selectionDone = false;
    public boolean withAllOption = true;

    /**
     * 构造
     *
     * @param mContext      上下文
     * @param anchorView    添加弹框的目标控件
     * @param dataList      数据数组
     * @param defaultText   默认显示的文本
     * @param callback      监听点击事件
     */
    public CustomSelectPopupWindow(Context mContext, View anchorView,
                                   List<DataBean> dataList, String defaultText,
                                   OnCustomSelectCallback callback) {
        // Delegates through the six-argument constructor, which in turn passes a null selectedId,
        // so no row is preselected by id.
        this(mContext, anchorView, dataList, defaultText, true, callback);
    }

    /**
     * 构造
     *
     * @param mContext      上下文
     * @param anchorView    添加弹框的目标控件
     * @param dataList      数据数组
     * @param defaultText   默认显示的文本
     * @param withAllOption 是否需要添加“不限”选项
     * @param selectedId    默认选择id
     * @param callback      监听点击事件
     */
    public CustomSelectPopupWindow(Context mContext, View anchorView,
                                   List<DataBean> dataList, String defaultText,
                                   boolean withAllOption, String selectedId, OnCustomSelectCallback callback) {
        this.context = mContext;
        this.anchorView = anchorView;
        this.dataList = dataList;
        this.withAllOption = withAllOption;
        this.selectedId = selectedId;
        if (TextUtils.isEmpty(defaultText)) {
            this.defaultText = "默认";
        } else {
            this.defaultText = defaultText;
        }
        this.callback = callback;
        // Inflated with no parent; this must happen before initViews, which looks up its views
        // inside contentView.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_popup_windows_custom_select, null);

        initViews();

        // Comes after initViews because the dismiss listener it installs restores and refreshes
        // state that initViews has already set up.
        initPopupWindow();
    }

    /**
     * 构造
     *
     * @param mContext      上下文
     * @param anchorView    添加弹框的目标控件
     * @param dataList      数据数组
     * @param defaultText   默认显示的文本
     * @param withAllOption 是否需要添加“不限”选项
     * @param callback      监听点击事件
     */
    public CustomSelectPopupWindow(Context mContext, View anchorView,
                                   List<DataBean> dataList, String defaultText, boolean withAllOption,
                                   OnCustomSelectCallback callback) {
        this(mContext, anchorView, dataList, defaultText, withAllOption, null, callback);
    }

    /**
     * 初始化PopupWindow
     */
    public final void initPopupWindow() {
        // The last argument makes the window focusable; width spans the parent and height wraps
        // content until showAsDropDown overrides it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;// 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // Runs for every dismiss, whether from tapping emptyView, touching outside, pressing back
        // or a finished choice.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 如果选择完成，这里不需要做点击外部区域操作
                if (selectionDone) {
                    selectionDone = false;
                } else {
                    // 没有选择完成，且处于外部区域，回退到之前的状态
                    restoreState();
                    // Refreshes the columns so that the next show() displays the restored state.
                    updateAdapter();
                }
            }
        });
    }

    /**
     * Copies filled by backupState and read by restoreState; they are only meaningful after show()
     * has been called once.
     */
    public List<Integer> savedSelectedPositions = new ArrayList<>();
    // 保存之前的状态
    public List<List<DataBean>> savedLevels = new ArrayList<>();
    public int savedLastLevel = 0;

    // 保存之前的状态
    public final void backupState() {
        // Only the outer lists are copied. Each column list is created fresh when it is added and
        // is not modified afterwards in this class, so the copy is enough to restore the columns.
        savedSelectedPositions.clear();
        savedSelectedPositions.addAll(selectedPositions);
        savedLevels.clear();
        savedLevels.addAll(levels);
        savedLastLevel = lastLevel;
    }

    /**
     * With withAllOption, positions [2, 0] (row 2 in column 0, then "不限" in column 1) give the
     * name of row 2 in column 0, while positions [2, 3] give the name of row 3 in column 1.
     */
    public final String buildSelectedText() {
        // 如果显示“不限”，选中“不限”时显示上一级选中项的文本
        if (withAllOption) {
            if (selectedPositions.size() == 0) {
                return defaultText;
            } else if (selectedPositions.size() == 1 && selectedPositions.get(0) == 0) {
                return defaultText;
            } else {
                // Index of the deepest column that has a chosen row.
                int currLevel = selectedPositions.size() - 1;
                if (selectedPositions.get(selectedPositions.size() - 1) == 0) {
                    return levels.get(currLevel - 1).get(selectedPositions.get(selectedPositions.size() - 2)).getItemName();
                } else {
                    return levels.get(currLevel).get(selectedPositions.get(selectedPositions.size() - 1)).getItemName();
                }
            }
        } else {
            // Without the "不限" option the label is always the name of the row chosen in the
            // deepest column.
            int currLevel = selectedPositions.size() - 1;
            return levels.get(currLevel).get(selectedPositions.get(selectedPositions.size() - 1)).getItemName();
        }
    }

    // 恢复到之前的状态
    public final void restoreState() {
        // Uses clear and addAll rather than assigning new lists, so levels stays the same list
        // object that was handed to the adapter.
        selectedPositions.clear();
        selectedPositions.addAll(savedSelectedPositions);
        levels.clear();
        levels.addAll(savedLevels);
        lastLevel = savedLastLevel;
    }

    /**
     * 更新Adapter
     */
    public final void updateAdapter() {
        // The outer adapter is created once; later calls only notify it, since levels is changed
        // in place.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<List<DataBean>>(context, levels) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.common_item_custom_select_content;
                }

                // position is the column index and items are that column's rows; position also
                // indexes selectedPositions.
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, final List<DataBean> items) {
                    //内层整体的布局
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ll_custom_content).getLayoutParams();
                    //内层recycleView的布局
                    ViewGroup.LayoutParams layoutParams2 = holder.getView(R.id.rv_custom).getLayoutParams();
                    // Columns share the screen width: one column gets the full width, two get half
                    // each and three or more get a third each, so on a 1080 px screen that is
                    // 1080, 540 or 360 px.
                    if (levels.size() == 0) {
                        layoutParams.width = 0;
                        layoutParams2.width = 0;
                    } else if (levels.size() == 1) {
                        layoutParams.width = getScreenWidth(mContext);
                        layoutParams2.width = getScreenWidth(mContext);
                    } else if (levels.size() == 2) {
                        layoutParams.width = getScreenWidth(mContext) / 2;
                        layoutParams2.width = getScreenWidth(mContext) / 2;
                    } else {
                        layoutParams.width = getScreenWidth(mContext) / 3;
                        layoutParams2.width = getScreenWidth(mContext) / 3;
                    }

                    holder.getView(R.id.ll_custom_content).setLayoutParams(layoutParams);
                    holder.getView(R.id.rv_custom).setLayoutParams(layoutParams2);
                    // The first column gets a different background from the deeper ones.
                    if (position == 0) {
                        ((RecyclerView) holder.getView(R.id.rv_custom)).setBackgroundColor(mContext.getResources().getColor(R.color.common_color_white));
                    } else {
                        ((RecyclerView) holder.getView(R.id.rv_custom)).setBackgroundColor(mContext.getResources().getColor(R.color.common_color_white_bj));
                    }

                    // Each bind builds a new vertical layout manager and a new inner adapter for
                    // the column's rows.
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((RecyclerView) holder.getView(R.id.rv_custom)).setLayoutManager(layoutManager);
                    // A row is highlighted only when this column has a chosen entry and the row's
                    // index equals selectedPositions.get(position); every other row is drawn in
                    // gray.
                    BaseRecyclerAdapter<DataBean> innerAdapter = new BaseRecyclerAdapter<DataBean>(mContext, items) {
                        @Override
                        public void bindData(RecyclerViewHolder holder, int innerPosition, DataBean item) {
                            holder.getTextView(R.id.tv_custom_name).setText(item.getItemName());
                            // 高亮本层级已选中的条目
                            if (selectedPositions != null && selectedPositions.size() > 0 && position < selectedPositions.size() && innerPosition == selectedPositions.get(position)) {
                                holder.getTextView(R.id.tv_custom_name).setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                            }else {
                                holder.getTextView(R.id.tv_custom_name).setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
                            }
                        }

                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.common_item_custom_select;
                        }
                    };
                    ((RecyclerView) holder.getView(R.id.rv_custom)).setAdapter(innerAdapter);
                    //如果已被选择过，改为显示选择前状态
                    if (selectedPositions != null && selectedPositions.size() > 0 && position < selectedPositions.size()) {
                        ((RecyclerView) holder.getView(R.id.rv_custom)).scrollToPosition(selectedPositions.get(position));
                    }

                    // item ClickListener
                    innerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        // Clicks in an earlier column first trim deeper state, then record the
                        // choice and either open the next column or finish.
                        @Override
                        public void onItemClick(View v, int innerPosition) {
                            //这里需要判断是否需要进行移除判断
                            if (position <= lastLevel) {
                                // 如果是在中间级别点击的，需要删除后面级别的
                                while (levels.size() != position + 1) {
                                    // Example: with three columns open (lastLevel 2), a click in
                                    // column 0 trims levels down to one column and
                                    // selectedPositions down to no entries, before the new index
                                    // is added.
                                    levels.remove(levels.size() - 1);
                                }
                                while (selectedPositions.size() != position) {
                                    selectedPositions.remove(selectedPositions.size() - 1);
                                }
                            }

                            /**
                             * 选择位置
                             */
                            selectedPositions.add(innerPosition);
                            //如果显示“不限”
                            if (withAllOption) {
                                // With withAllOption, index 0 is always the "不限" row, so choosing
                                // it finishes at this level.
                                if (innerPosition == 0) {
                                    //设置select
                                    selectedId = items.get(innerPosition).getParentId();
                                    // Set before dismiss so the dismiss listener keeps this
                                    // choice.
                                    selectionDone = true;
                                    popupWindow.dismiss();
                                    if (callback != null) {
                                        // selectedText就是筛选栏上面显示要展示的数据
                                        callback.onSelected(selectedId, buildSelectedText());
                                    }
                                } else {
                                    //加入不限的条目
                                    List<DataBean> nextLevelList = new ArrayList<>();
                                    // The next column starts with its own "不限" row, whose parentId
                                    // is the clicked item's id.
                                    nextLevelList.add(new DataBean("", items.get(innerPosition).getId() + "", "不限"));
                                    for (DataBean item : dataList) {
                                        if (TextUtils.equals(item.getParentId(), items.get(innerPosition).getId() + "")) {
                                            nextLevelList.add(item);
                                        }
                                    }

                                    // More than one row means at least one real child besides
                                    // "不限"; otherwise the clicked item is a leaf and the choice is
                                    // finished.
                                    if (nextLevelList.size() > 1) {
                                        levels.add(nextLevelList);
                                    } else {
                                        // 如果没有数据了，说明已经选择完成
                                        selectedId = items.get(innerPosition).getId() + "";
                                        selectionDone = true;
                                        popupWindow.dismiss();
                                        if (callback != null) {
                                            // selectedText就是筛选栏上面显示要展示的数据
                                            callback.onSelected(selectedId, buildSelectedText());
                                        }
                                    }
                                }
                            } else {
                                // Without "不限", the next column holds only the real children of
                                // the clicked item.
                                List<DataBean> nextLevelList = new ArrayList<>();
                                for (DataBean item : dataList) {
                                    if (TextUtils.equals(item.getParentId(), items.get(innerPosition).getId() + "")) {
                                        nextLevelList.add(item);
                                    }
                                }
                                // An empty list means the clicked item has no children, so it is
                                // reported as the final choice.
                                if (nextLevelList.size() > 0) {
                                    levels.add(nextLevelList);
                                } else {
                                    selectedId = items.get(innerPosition).getId() + "";
                                    selectionDone = true;
                                    popupWindow.dismiss();
                                    if (callback != null) {
                                        // selectedText就是筛选栏上面显示要展示的数据
                                        callback.onSelected(selectedId, buildSelectedText());
                                    }
                                }
                            }

                            // Runs on both paths, so after a finished choice lastLevel still
                            // matches the columns kept for the next open.
                            lastLevel = levels.size() - 1;

                            // 通知刷新
                            adapter.notifyDataSetChanged();
                            //设置最后一个显示
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                }
            };
            // Attached only once, on the first call from initViews.
            recyclerView.setAdapter(adapter);
        } else {
            // Skip the refresh only while scrolling and computing a layout at the same time
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                // Later calls from the dismiss listener refresh the columns after a restore.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 得到屏幕的宽度
     *
     * @param mContext
     * @return
     */

    public final int getScreenWidth(Context mContext) {
        // Returns the default display's width in pixels and is used to size each column.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }


}
