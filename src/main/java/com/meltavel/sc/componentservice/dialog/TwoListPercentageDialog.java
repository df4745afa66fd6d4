/*
 * Shows a two-level picker in a dialog. The left list holds parent TestBean items, and the right
 * list shows the child list stored in the selected parent's getObject(). Selection lives only in
 * each bean's select flag, and the left click handler keeps exactly one parent selected.
 * createDialog must run first, because it creates both adapters that setDialogData and
 * getDialogData use. Submit closes the dialog and then notifies the CommitContent callback, which
 * can read the flags back through getDialogData.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.TextareaListAdapter;
import com.meltavel.sc.componentservice.view.MaxHeightRecyclerView;

import java.util.List;

/**
 * 大列表自定义样式
 */

public class TwoListPercentageDialog extends BaseDialog {

    private Context context;
    private Dialog dialog = null;
    /**
     * Both adapters stay null until bindViews runs inside the first createDialog call.
     */
    private TextareaListAdapter leftAdapter;
    private TextareaListAdapter rightAdapter;
    private CommitContent commitContent;

    public TwoListPercentageDialog(Context context) {
        this.context = context;

    }

    public void createDialog() {
        // The dialog and its views are built only once. Later calls reuse them, so data set on the
        // adapters survives a dismiss and a reopen.
        if (dialog == null) {
            dialog = new Dialog(context);
            //获取自定义布局
            View view = LayoutInflater.from(context).inflate(R.layout.common_tow_list_percentage_dialog, null);
            bindViews(view);
            dialog.setCanceledOnTouchOutside(true);

            //把自定义布局设置给dialog
            dialog.setContentView(view);
            //加载自定义样式dialog
            setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
            //设置dialog的显示大小
            setDialogWidth(dialog, context, 0);
            //dialog显示拉伸屏幕(保证底部显示)
            Window dialogWindow = dialog.getWindow();
            // setDialogWidth sized the window from display metrics. The steps below replace that
            // width with MATCH_PARENT, remove the decor padding and set a minimum width equal to
            // the screen's pixel width, so the dialog spans the whole screen.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
            lp.horizontalMargin = 0.0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);


            dialog.show();
        } else {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Guarded so that a cancel or submit tap after the dialog has closed does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface CommitContent {
        void setViewClick(View view);
    }

    //用来获取调用，给Dailog设置的数据
    public List getDialogData() {

        // Returns null before createDialog. Afterwards it returns the left adapter's live list,
        // whose beans carry the parent and child select flags the user set.
        List listData = null;
        if (leftAdapter != null) {
            listData = leftAdapter.getData();
        }
        return listData;
    }

    public void setContentCallBack(CommitContent commitContent) {
        this.commitContent = commitContent;
    }

    //设置Dialog左侧的集合数据
    public void setDialogData(List<TestBean> data) {
        // Requires createDialog to have run, since leftAdapter is created there. The left list is
        // replaced first, and on empty input the right list keeps whatever it showed.
        leftAdapter.setNewData(data);
        if (ArrayUtil.isEmpty(data)) {
            return;
        }
        List<TestBean> list = null;
        // Only the first bean flagged as selected supplies the right list, and its getObject()
        // must hold a List<TestBean>. If no bean is flagged, the right list is left unchanged.
        for (TestBean testBean : data) {
            if (testBean.isSelect()) {
                list = (List<TestBean>) testBean.getObject();
                rightAdapter.setNewData(list);
                break;
            }

        }
    }

    /**
     * 设置Dialog宽度,满屏显示
     *
     * @param dialog
     * @param mContext
     */
    public void setDialogWidth(Dialog dialog, Context mContext, int number) {
        Window win = dialog.getWindow();
        if (mContext == null) {
            return;
        }
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        //设置dailog默认显示的大小
        int width = dm.heightPixels;
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width - number; // 设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Dims the area behind the content with semi-transparent black and sets the window gravity
        // to the bottom edge.
        win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
    }

    private void bindViews(View view) {
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        View tv_submit = view.findViewById(R.id.tv_submit);
        RecyclerView rv_left = (MaxHeightRecyclerView) view.findViewById(R.id.rv_left);
        RecyclerView rv_right = (MaxHeightRecyclerView) view.findViewById(R.id.rv_right);
        rv_left.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new TextareaListAdapter();
        rv_left.setAdapter(leftAdapter);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        //提交数据
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback runs, and a missing callback just means
                // the tap only closes it.
                dismissDialog();
                if (commitContent == null) {
                    return;
                }
                commitContent.setViewClick(view);
            }
        });
        rv_right.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new TextareaListAdapter();
        rv_right.setAdapter(rightAdapter);

        //左侧多级列表的响应事件
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the already selected parent returns early, so the right list and its
                // current choice are kept.
                List<TestBean> list = adapter.getData();
                if (list.get(position).isSelect()) {
                    return;
                }
                // One pass selects the tapped parent and clears the rest; for example, tapping
                // index 2 of four parents leaves only index 2 flagged. The tapped parent's
                // children are reset so that the first child is selected, which discards any
                // earlier child choice for that parent.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                        // An empty child list leaves the right side empty with nothing selected.
                        List<TestBean> listData = (List<TestBean>) list.get(i).getObject();
                        for (int t = 0; t < listData.size(); t++) {
                            if (t == 0) {
                                listData.get(t).setSelect(true);
                            } else {
                                listData.get(t).setSelect(false);
                            }
                        }
                        //重新设置右边的集合数据,并刷新UI
                        rightAdapter.setNewData(listData);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                //刷新左侧UI列表
                leftAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice on the right: tapping an unselected child flags it and clears
                // every other child in the same list, while tapping the selected one does nothing.
                List<TestBean> list = adapter.getData();
                if (list.get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

    }
}
