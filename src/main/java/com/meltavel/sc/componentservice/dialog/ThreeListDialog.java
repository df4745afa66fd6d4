/*
 * Shows a dialog with three linked lists of TestBean items, where choosing an item in one column
 * fills the next column with that item's children taken from getObject. createDialog builds the
 * window once, and initViews creates the adapters and wires the clicks. setDialogData must be
 * called after createDialog, because it uses leftAdapter, which initViews creates. The beans' own
 * select flags hold the state, and selectedBean tracks the last item tapped at any level. Submit
 * dismisses and hands selectedBean to the CommitContent callback; cancel only dismisses.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.TextListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

public class ThreeListDialog extends BaseDialog{

    /**
     * Created lazily by createDialog and then kept, so list contents and select flags survive
     * between shows.
     */
    public Dialog dialog = null;
    public CommitContent commitContent;
    public Context context;
    public TextListAdapter leftAdapter, middleAdapter, rightAdapter;
    /**
     * Last item tapped in any column, or the first selected top-level item found by setDialogData;
     * null until either happens, and it is what submit passes on.
     */
    public TestBean selectedBean;

    public ThreeListDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.common_three_list_dialog, null);
            initViews(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
            // setDialogWidth sets a width, bottom gravity and a background drawable; the lines
            // after it replace that width with MATCH_PARENT, so the later value is the one
            // applied.
            setDialogWidth(dialog, context, 0);
            Window dialogWindow = dialog.getWindow();
            // Zero decor padding, MATCH_PARENT width and a minimum width equal to the screen width
            // together make the dialog span the whole screen width.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            dialogWindow.setAttributes(lp);
            //最小宽度设为屏幕宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            dialogWindow.getDecorView().setMinimumWidth(screenWidth);
            // Color 0 is transparent, so the decor view paints nothing over the window's
            // background drawable.
            dialogWindow.getDecorView().setBackgroundColor(0);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 这里获取的是整一个列表的数据集合
     */
    public List getDialogData() {
        // Returns the top-level list held by the left adapter, with whatever select flags clicks
        // have set; null before createDialog has run initViews.
        if (leftAdapter != null) {
            return leftAdapter.getData();
        }
        return null;
    }

    public void setContentCallBack(CommitContent commitContent) {
        this.commitContent = commitContent;
    }

    /**
     * Only the first item with isSelect true counts: it becomes selectedBean, and its getObject
     * list, cast to a List of TestBean, fills the middle column. The right column is left
     * untouched, and if no item is selected only the left column changes.
     */
    public void setDialogData(List<TestBean> data) {
        leftAdapter.setNewData(data);
        for (TestBean testBean : data) {
            if (testBean.isSelect()) {
                selectedBean = testBean;
                List<TestBean> object = (List<TestBean>) testBean.getObject();
                middleAdapter.setNewData(object);
                break;
            }
        }
    }

    /**
     * Computes lp.width from display metrics minus xOri, then sets WRAP_CONTENT height, a color
     * drawable background and bottom gravity; createDialog passes xOri 0 and then overrides the
     * width.
     */
    public void setDialogWidth(Dialog dialog, Context context, int xOri) {
        Window dialogWindow = dialog.getWindow();
        if (context == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int windowWidth = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (windowWidth - xOri);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//自适应的高度
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Called once from createDialog. Each column gets its own TextListAdapter, and the click
     * listeners chain the columns: a left tap fills the middle, and a middle tap fills the right.
     */
    public final void initViews(View view) {
        View tvCancel = view.findViewById(R.id.tv_cancel);
        View tvSubmit = view.findViewById(R.id.tv_submit);
        MaxHeightRecyclerView rvLeft = view.findViewById(R.id.rv_left);
        MaxHeightRecyclerView rvMiddle = view.findViewById(R.id.rv_middle);
        MaxHeightRecyclerView rvRight = view.findViewById(R.id.rv_right);

        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new TextListAdapter();
        rvLeft.setAdapter(leftAdapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback runs; with no callback set, the tap only closes
                // the dialog. selectedBean may be null or an item from any column.
                dismissDialog();
                if (commitContent == null) {
                    return;
                }
                commitContent.setViewClick(selectedBean);

            }
        });

        rvMiddle.setLayoutManager(new LinearLayoutManager(context));
        middleAdapter = new TextListAdapter();
        rvMiddle.setAdapter(middleAdapter);

        rvRight.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new TextListAdapter();
        rvRight.setAdapter(rightAdapter);

        // Marks only the tapped item as selected; for example, tapping position 1 of three items
        // sets the flags false, true, false. The tapped item's children all get cleared and fill
        // the middle column, and the right column is reset with null, so a new top-level pick
        // drops any deeper pick. Re-tapping the selected item repeats this reset.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> pData = adapter.getData();
                for (int i = 0; i < pData.size(); i++) {
                    if (i == position) {
                        pData.get(i).setSelect(true);
                        selectedBean = pData.get(i);
                        List<TestBean> object = (List<TestBean>) pData.get(i).getObject();
                        if (!ArrayUtil.isEmpty(object)) {
                            for (int j = 0; j < object.size(); j++) {
                                object.get(j).setSelect(false);
                            }
                        }
                        middleAdapter.setNewData(object);
                    } else {
                        pData.get(i).setSelect(false);
                    }
                }
                // Redraws the left rows so the changed flags become visible.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setNewData(null);
            }
        });

        // Same pattern one level down: the tapped middle item becomes selected, and its children
        // are cleared and fill the right column; the left column is not touched.
        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> pData = adapter.getData();
                for (int i = 0; i < pData.size(); i++) {
                    if (i == position) {
                        pData.get(i).setSelect(true);
                        selectedBean = pData.get(i);
                        List<TestBean> object = (List<TestBean>) pData.get(i).getObject();
                        if (!ArrayUtil.isEmpty(object)) {
                            for (int j = 0; j < object.size(); j++) {
                                object.get(j).setSelect(false);
                            }
                        }
                        rightAdapter.setNewData(object);
                    } else {
                        pData.get(i).setSelect(false);
                    }
                }
                middleAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> pData = adapter.getData();
                // A tap on the already selected item returns at once, with no redraw and no change
                // to selectedBean.
                if (pData.get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < pData.size(); i++) {
                    if (i == position) {
                        pData.get(i).setSelect(true);
                        selectedBean = pData.get(i);
                    } else {
                        pData.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives selectedBean on submit, which may be null.
     */
    public interface CommitContent {
        void setViewClick(TestBean testBean);
    }
}
