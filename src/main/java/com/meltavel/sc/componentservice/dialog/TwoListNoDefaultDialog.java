/*
 * Shows a dialog with two linked lists of TestBean items, where each child list is shown with
 * every flag cleared, so no child counts as chosen until it is tapped. createDialog builds the
 * window once and initViews creates the adapters, so setDialogData must be called after it. The
 * beans' select flags and selectedBean, the last item picked on either side, hold the choice
 * together. Submit dismisses and passes selectedBean to CommitContent.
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
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.TextListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

public class TwoListNoDefaultDialog extends BaseDialog{

    public Dialog dialog = null;
    public CommitContent commitContent;
    public Context context;
    public TextListAdapter leftAdapter, rightAdapter;
    /**
     * Points to the tapped child, or to the parent when no child has been tapped since the last
     * parent pick; null until something is picked.
     */
    public TestBean selectedBean;

    public TwoListNoDefaultDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.common_tow_list_dialog, null);
            initViews(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
            // setDialogWidth's width is overwritten by the MATCH_PARENT assignment a few lines on.
            setDialogWidth(dialog, context, 0);
            Window dialogWindow = dialog.getWindow();
            // Zero padding plus a screen-wide minimum width keeps the dialog edge to edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            dialogWindow.setAttributes(lp);
            //最小宽度设为屏幕宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            dialogWindow.getDecorView().setMinimumWidth(screenWidth);
            dialogWindow.getDecorView().setBackgroundColor(0);
            dialog.show();
        } else {
            // Reuse path: the existing adapters and flags are kept and the dialog is shown again.
            dialog.show();
        }
    }

    /**
     * No-op when the dialog is absent or already hidden.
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
        // The left adapter's top-level list; null before createDialog.
        if (leftAdapter != null) {
            return leftAdapter.getData();
        }
        return null;
    }

    public void setContentCallBack(CommitContent commitContent) {
        this.commitContent = commitContent;
    }

    /**
     * The first item with isSelect true becomes selectedBean. Its children, when not null, all get
     * select false before they fill the right column; for example, children flagged true, false
     * become false, false. So a reopened dialog shows no chosen child.
     */
    public void setDialogData(List<TestBean> data) {
        leftAdapter.setNewData(data);
        for (TestBean testBean : data) {
            if (testBean.isSelect()) {
                selectedBean = testBean;
                List<TestBean> object = (List<TestBean>) testBean.getObject();
                if (object != null) {
                    for (TestBean child : object) {
                        child.setSelect(false);
                    }
                }
                rightAdapter.setNewData(object);
                break;
            }
        }
    }

    /**
     * Computes lp.width from display metrics minus xOri, and sets WRAP_CONTENT height, a color
     * drawable background and bottom gravity; createDialog passes 0 and overrides the width.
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
     * Called once from createDialog to build both adapters and wire the clicks.
     */
    public final void initViews(View view) {
        View tvCancel = view.findViewById(R.id.tv_cancel);
        View tvSubmit = view.findViewById(R.id.tv_submit);
        MaxHeightRecyclerView rvLeft = view.findViewById(R.id.rv_left);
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
                // Closes the dialog before the callback; with no callback the tap only closes it,
                // and selectedBean may still be null.
                dismissDialog();
                if (commitContent == null) {
                    return;
                }
                commitContent.setViewClick(selectedBean);

            }
        });
        rvRight.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new TextListAdapter();
        rvRight.setAdapter(rightAdapter);

        // No early return: re-tapping the selected parent still clears its children and reloads
        // the right column, undoing a child pick, and selectedBean goes back to the parent.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> pData = adapter.getData();
                for (int i = 0; i < pData.size(); i++) {
                    if (i == position) {
                        pData.get(i).setSelect(true);
                        selectedBean = pData.get(i);
                        List<TestBean> object = (List<TestBean>) pData.get(i).getObject();
                        for (int j = 0; j < object.size(); j++) {
                            object.get(j).setSelect(false);
                        }
                        rightAdapter.setNewData(object);
                    } else {
                        pData.get(i).setSelect(false);
                    }
                }
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Ignores taps on the selected child; otherwise it selects only the tapped child and makes
        // it selectedBean.
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> pData = adapter.getData();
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
     * Receives selectedBean on submit, which may be a parent, a child or null.
     */
    public interface CommitContent {
        void setViewClick(TestBean testBean);
    }
}
