/*
 * Shows priority levels as a bottom-anchored list dialog, marking the row whose level name equals
 * checkedPriorityName and coloring rows by level name. The constructor inflates the content view
 * and finds the list. initDialog must run before showDialog, dismissDialog or
 * setOnDialogDismissListener, because it creates both the dialog and the adapter. Tapping a row
 * passes the row view, position and id to the caller's listener and then closes the dialog.
 */
package com.meltavel.sc.workorder.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.workorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单模块::工单优先级弹窗
 */
public class PrioritysDialog implements AdapterView.OnItemClickListener {
    public Context context;
    public View contentView;
    public TextView cancelButton;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public PriorityDialogOnClickListener clickListener;
    /**
     * Set by showDialog and cleared by dismissDialog; it is not cleared when the dialog closes by
     * a touch outside it.
     */
    public boolean showing;
    //list
    public MyListAdapter adapter;
    public ListView listView;
    //目前选中的优先级
    public String checkedPriorityName  = "";

    //优先级列表
    public List<BusinessLevelRsp.DataBean> priorityList = new ArrayList<>();

    public Resources resources;

    public LayoutInflater inflater;

    public PrioritysDialog(Context context) {
        super();
        this.context = context;
        resources = context.getResources();
        builder = new AlertDialog.Builder(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.workorder_priority_dialog_content_view, null);
        listView = (ListView)contentView.findViewById(R.id.za_dialog_collection);
    }

    /*设置弹窗点击事件*/
    public interface PriorityDialogOnClickListener {
        /**
         * arg2 is the tapped position and arg3 the row id, which the adapter makes equal to the
         * position.
         */
        public void OnPriorityClickListener(View view, int arg2, long arg3);
    }
    /**
     * 初始化弹窗资源
     *
     * @param priorityList 优先级列表
     * @param clickListener 弹窗回调
     */
    public void initDialog(List<BusinessLevelRsp.DataBean> priorityList, PriorityDialogOnClickListener clickListener) {
        this.clickListener = clickListener;
        // The list reference is stored, not copied, so later changes to it appear once the adapter
        // is notified.
        this.priorityList = priorityList;
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        // Leaves 25 pixels of the screen width unused; see setDialogWidth.
        setDialogWidth(dialog, context, 25);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called before dismissal, so it can still read the dialog state.
        clickListener.OnPriorityClickListener(view, position, id);
        dismissDialog();
    }

    // 公共部分
    // -------------------------------------------------------------------------------------------------------
    public void setmCheckedPriorityName(String checked){
        this.checkedPriorityName = checked;
        // Before initDialog there is no adapter; the stored name is then applied when the rows are
        // first drawn.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * dialog show
     */
    public void showDialog() {
        //防止重复显示
        if(showing && dialog.isShowing()){
            return;
        }
        showing = true;
        // This transparent background is set after setDialogWidth ran in initDialog, so it
        // replaces the #44000000 background set there.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The content goes in after show(), since AlertDialog installs its own layout on first
        // show and would replace a view set earlier.
        dialog.getWindow().setContentView(contentView);
    }

    /**
     * dialog dismiss
     */
    public void dismissDialog() {
        dialog.dismiss();
        showing = false;
    }

    /**
     * 设置按钮的显示消失及BG和文字信息
     */
    public void enableButton(boolean enableBlueBG, int textID, boolean showBlueBG, int blueBG) {

        cancelButton.setText(resources.getString(textID));
        cancelButton.setVisibility(enableBlueBG ? View.VISIBLE : View.GONE);
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Width is the display width minus space pixels: on a 1080-pixel-wide screen with space 25 the
     * dialog is 1055 wide, with height wrapping its content.
     */
    public void setDialogWidth(Dialog dialog, Context ctx,int space) {
        Window window = dialog.getWindow();
        // A null context leaves the window untouched.
        if (ctx == null) {
            return;
        }

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置宽度
        wl.width = width - space;

        // 自适应高度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setZACancelButtonBG(int resId) {
        cancelButton.setBackground(resources.getDrawable(resId));
    }

    // 填充Listview的适配器
    public class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return priorityList.size();
        }

        @Override
        public Object getItem(int position) {
            return priorityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so the arg3 passed to the listener equals arg2.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.workorder_item_priority, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            ImageView ic_picked = (ImageView) view.findViewById(R.id.ic_picked);

            BusinessLevelRsp.DataBean priority = priorityList.get(position);
            tv_content.setText(priority.getLevelName());
            //选中
            if (checkedPriorityName.equals(priority.getLevelName())) {
                ic_picked.setVisibility(View.VISIBLE);
            } else {
                ic_picked.setVisibility(View.INVISIBLE);
            }

            // Three level names get their own colors; any other name is drawn in gray_33.
            if (priority.getLevelName().equals("标准")) {
                tv_content.setTextColor(context.getResources().getColor(R.color.common_color_blue));
            } else if (priority.getLevelName().equals("紧急")) {
                tv_content.setTextColor(context.getResources().getColor(R.color.common_color_btn_colse_work));
            } else if (priority.getLevelName().equals("非常紧急")) {
                tv_content.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tv_content.setTextColor(context.getResources().getColor(R.color.gray_33));
            }
            return view;
        }

    }



}
