/*
 * A dialog anchored to the bottom of the screen that lists strings in a vertical RecyclerView and
 * reports the tapped row's position to an OnBackClickListener. Each constructor calls initView,
 * which sets the layout, stretches the window to full width and builds a DialogAdapter over items.
 * items must be assigned before initView, because the adapter takes the list at that moment. The
 * listener can be set afterwards, because the click handler reads the field only when a row is
 * tapped.
 */
package com.renlebex.sc.rncomponent.module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlebex.sc.rncomponent.R;
import com.renlebex.sc.rncomponent.recyclerview.BaseRecyclerAdapter;
import com.renlebex.sc.rncomponent.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowDialog extends Dialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;

    /**
     * Uses the default dialog theme instead of bottom_dialog, and shows the initially empty items
     * list.
     */
    public ShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.initView(context);
    }

    public ShowDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.initView(context);
    }

    /**
     * themeResId is not used; the style is always bottom_dialog. Field initialisers run before
     * this body, so the assignment here replaces the empty default list.
     */
    public ShowDialog(Context context, int themeResId, List<String> items) {
        super(context, R.style.bottom_dialog);
        this.items=items;
        this.initView(context);
    }

    /**
     * 设置自定义的布局
     */
    public final void initView(final Context context) {
        // The content view is set first, so findViewById below can find the RecyclerView.
        this.setContentView(R.layout.dialog_show);

        // 获取当前Activity所在的窗体
        Window dialogWindow = this.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Full width and content height, together with BOTTOM gravity, make the dialog span the
        // screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // From a constructor, adapter is still null, so a new adapter is built; a later call of
        // initView only refreshes the existing one and re-binds the click handler.
        if (adapter == null) {
            adapter = new DialogAdapter(context, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }



        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // The listener must be set before the first tap, or this throws
                // NullPointerException.
                onBackClickListener.onBackClick(   position);
            }
        });

    }

    public List<String> items = new ArrayList<String>();

    public  class DialogAdapter extends BaseRecyclerAdapter<String> {

        public DialogAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dialog_show_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final int position, final String item) {
            TextView tv = holder.getTextView(R.id.name);
            tv.setText(item);
        }

    }

    /**
     * 用于按钮监听监听的接口
     */
    public interface OnBackClickListener {
        public void onBackClick(int position);
    }

    /**
     * 定义全局监听，用于从外面传入监听事件 用法和View.onClickListener一样
     */
    public OnBackClickListener onBackClickListener;

    /**
     * 对外公布设置监听的接口
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @Override
    public void onClick(View v) {
    }


}
