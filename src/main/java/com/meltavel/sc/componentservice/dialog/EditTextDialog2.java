/*
 * Shows a full-width approval form with a comment box, an optional row naming the worker to return
 * to, an approval-node radio group, a flowing list of chosen approvers, and an approval-mode group
 * that only appears once two or more approvers are listed. createDialog inflates the layout once
 * and bindViews stores the views and wires the clicks. The caller then turns on the sections it
 * needs and adds approvers as its own pickers return them. Row taps go back out through
 * CommitContent.setViewClick. On confirm, the caller gets the text and can read the chosen node,
 * mode and approver list.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.adapter.FlowTextAndDeleteAdapter;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EditTextDialog2 extends BaseDialog {
    /**
     * 上下文
     */
    public Context context;
    /**
     * dialog
     */
    public Dialog dialog = null;
    /**
     * contentText
     */
    public TextView contentText,returnWorkerText;
    /**
     * 选中要退回的人
     */
    public View returnWorkerLayout;
    /**
     * 选择单人还是多人 会签
     */
    public RadioGroup applyNodeGroup,applyModeGroup;
    /**
     * 选择执行人界面
     */
    public View selectApplyUserLayout,applyModeLayout;
    /**
     * 编辑输入框
     */
    public EditText editText;
    /**
     * 内容回调
     */
    public CommitContent commitCallBack;
    /**
     * 数据列表
     */
    public RecyclerView recyclerView;

    /**
     * Stays null until setRecycler runs; setRecyclerData, getRecyclerData and getApplyMode all
     * check for that.
     */
    public FlowTextAndDeleteAdapter adapter;


    public EditTextDialog2(Context context){
        this.context = context;
    }


    /**
     * 初始化dialog
     * @param isInput
     */
    public void createDialog(boolean isInput) {
        if (dialog==null) {
            dialog = new Dialog(context);
            // Inflated with no parent and bound before the dialog exists on screen, so every view
            // field is set before any setter can be called.
            View contentView = LayoutInflater.from(context).inflate(R.layout.common_edittext_dialog2, null);
            bindViews(contentView,isInput);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(contentView);
            // setDialogLocation comes from BaseDialog; setDialogWidth runs after it on the same
            // window and sets bottom gravity, a width, a wrap-content height and a background
            // drawable.
            setDialogLocation(dialog, Gravity.CENTER,R.style.DialogStyle);
            setDialogWidth(dialog, context,0);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT replaces the width setDialogWidth just wrote; together with zero decor
            // padding and a minimum width equal to the screen width in pixels, this stretches the
            // dialog edge to edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.horizontalMargin = 0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // show() comes after all the window setup. Later calls skip that setup, so the isInput
            // value passed on the first call stays in force for the confirm button.
            dialog.show();
        }else {
            dialog.show();
        }

    }

    public final void bindViews(View contentView, boolean isInput) {
        TextView tv_quit_btn = contentView.findViewById(R.id.tv_comfirm);
        TextView tv_cancel_btn = contentView.findViewById(R.id.tv_cancel);
        returnWorkerLayout = contentView.findViewById(R.id.ll_return_worker);
        contentText = contentView.findViewById(R.id.tv_content);
        returnWorkerText = contentView.findViewById(R.id.tv_return_worker);
        editText = contentView.findViewById(R.id.et_content);
        applyNodeGroup = contentView.findViewById(R.id.radio_group);
        applyModeGroup = contentView.findViewById(R.id.apply_radio_group);
        selectApplyUserLayout = contentView.findViewById(R.id.ll_select_apply_user);
        applyModeLayout = contentView.findViewById(R.id.ll_apply_mode);
        recyclerView = contentView.findViewById(R.id.recycler);

        tv_quit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isInput true, blank or whitespace-only text is refused with a toast and the
                // dialog stays open; with false, an empty string may be committed.
                if (isInput){
                    if (StringUtils.isEmpty(editText.getText().toString().trim())){
                        ToastUtils.showCenterToast("输入内容不能为空");
                        return;
                    }
                }
                // Without a callback, confirm does nothing at all, not even closing the dialog.
                if (commitCallBack==null) return;
                commitCallBack.setCommitContent(editText.getText().toString().trim());
                dismissDialog();
            }
        });
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Both rows forward the clicked view itself, so the caller can tell them apart by its id.
        returnWorkerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitCallBack==null) return;
                commitCallBack.setViewClick(v);
            }
        });
        selectApplyUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitCallBack==null) return;
                commitCallBack.setViewClick(v);
            }
        });
    }
    /**
     * 设置对话框显示的内容
     */
    public void setContent(String str){
        contentText.setText(str);
    }

    public void setContentCallBack(CommitContent contentCallBack) {
        this.commitCallBack = contentCallBack;
    }
    /**
     * 设置dialog 的位置
     * @param dialog
     * @param context
     */
    public void setDialogWidth(final Dialog dialog, Context context,int width) {
        Window dialogWindow = dialog.getWindow();
        if(context==null){
            return;
        }
        WindowManager m = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.heightPixels;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // createDialog passes 0, so nothing is subtracted here, and createDialog then overwrites
        // this width.
        p.width = screenWidth - width;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
    }

    /**
     *  输入的编辑框内容
     * @param s 编辑框内容
     */
    public void setEditContent(String s) {
        editText.setText(s);

    }
    /**
     * SpannableString 用于对文字进行处理，如改变文字大小，改变文字颜色
     */
    public void setEditHintContent(String content) {
        SpannableString ss = new SpannableString(content);
        editText.setText("");
        editText.setHint(ss);
    }
    /**
     * 设置退回人员
     */
    public void setTv_return_worker(String returnWorker) {
        returnWorkerLayout.setVisibility(View.VISIBLE);
        returnWorkerText.setText(returnWorker);

    }

    /**
     * 固定审批节点并禁止修改
     */
    public void setNoClickApplyNode() {
        // Forces radio_button2, which getApplyNode maps to FROM_START_NODE, then disables every
        // child so the choice cannot change; every child of the group must be a RadioButton or the
        // cast fails.
        applyNodeGroup.check(R.id.radio_button2);
        for (int i=0;i<applyNodeGroup.getChildCount();i++){
            RadioButton check = (RadioButton)applyNodeGroup.getChildAt(i);
            check.setEnabled(false);
        }
    }

    /**
     * 初始化选择人员的列表
     */
    public void setRecycler(){
        selectApplyUserLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        adapter = new FlowTextAndDeleteAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(null);
        // Touches on the list go to the row's own onTouchEvent, so a tap on the chips acts like a
        // tap on the row and reaches setViewClick; the return value tells the RecyclerView whether
        // the row used the touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return selectApplyUserLayout.onTouchEvent(event);
            }
        });
        // After any item child click, the mode row is recomputed from the current count: two or
        // more items show it and reset the choice to apply_radio_button1, otherwise it is hidden.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData().size()>1){
                    applyModeLayout.setVisibility(View.VISIBLE);
                    applyModeGroup.check(R.id.apply_radio_button1);
                }else{
                    applyModeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 数据列表
     */
    public void setRecyclerData(TestBean testBean){
        if (adapter==null) return;
        List<TestBean> data = adapter.getData();
        boolean isSame = false;
        for (int i=0;i<data.size();i++){
            // Duplicates are found by id equality, so items already in the list need a non-null
            // id; a bean already present is ignored and leaves the mode choice untouched.
            if (data.get(i).getId().equals(testBean.getId())){
                isSame = true;
                break;
            }
        }
        if (!isSame){
            data.add(testBean);
            adapter.notifyDataSetChanged();
            // Each accepted add resets the mode to apply_radio_button1; for example, adding a
            // second approver shows the row with AND_SIGN selected, while the first approver
            // leaves it hidden.
            if (adapter.getData().size()>1){
                applyModeLayout.setVisibility(View.VISIBLE);
                applyModeGroup.check(R.id.apply_radio_button1);
            }else {
                applyModeLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void dismissDialog()  {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public List<TestBean>  getRecyclerData(){
        if (adapter==null) return new ArrayList<>();
        return adapter.getData();
    }

    public String  getApplyMode(){
        // With no adapter or fewer than two approvers the result is always OR_SIGN, whatever the
        // hidden group holds; otherwise apply_radio_button1 gives AND_SIGN and any other state
        // gives OR_SIGN.
        if (adapter==null || adapter.getData().size()<2) return BeanEnum.OAApprovePassType.OR_SIGN.toString();
        if (applyModeGroup.getCheckedRadioButtonId()==R.id.apply_radio_button1){
            return BeanEnum.OAApprovePassType.AND_SIGN.toString();
        }else {
            return BeanEnum.OAApprovePassType.OR_SIGN.toString();
        }
    }

    /**
     * 显示审批节点的选择
     */
    public void setSelectApplyNode() {
        // Shows the group with radio_button1 checked, so getApplyNode returns FROM_BREAK_NODE
        // unless the user picks the other button.
        applyNodeGroup.setVisibility(View.VISIBLE);
        applyNodeGroup.check(R.id.radio_button1);
    }

    public String  getApplyNode(){
        // Only radio_button2 maps to FROM_START_NODE; any other id, or no selection, gives
        // FROM_BREAK_NODE.
        if (applyNodeGroup.getCheckedRadioButtonId()==R.id.radio_button2){
            return BeanEnum.OAReApplyType.FROM_START_NODE.toString();
        }else {
            return BeanEnum.OAReApplyType.FROM_BREAK_NODE.toString();
        }
    }


    public interface CommitContent {
        void setCommitContent(String content);//点击确定按钮事件
        void setViewClick(View v);
    }
}
