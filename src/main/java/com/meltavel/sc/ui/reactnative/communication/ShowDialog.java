/*
 * Shows a list of strings as a full-width sheet pinned to the bottom of the screen and reports
 * which row was tapped. Every constructor calls initView, which inflates dialog_show, sizes the
 * window and binds the rows to a RecyclerView adapter. Item clicks are forwarded to the
 * OnBackClickListener. The listener is read only at tap time, so it may be set after show() as
 * long as that happens before the user taps.
 */
package com.meltavel.sc.ui.reactnative.communication;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowDialog extends Dialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    /**
     * Rows to display; it starts empty for the constructors that take no items.
     */
    public List<String> modes = new ArrayList<>();
    public OnBackClickListener onBackClickListener;

    public ShowDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    /**
     * Applies the bottom_dialog style and shows one row per string in items.
     */
    public ShowDialog(@NonNull Context context, int themeResId, List<String> items) {
        super(context, R.style.bottom_dialog);
        this.modes = items;
        initView(context);
    }

    /**
     * This constructor keeps the theme chosen by the platform Dialog instead of bottom_dialog and
     * shows an empty list.
     */
    public ShowDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Called from every constructor after super(), so the layout, window size and adapter are
     * ready before the dialog is first shown.
     */
    public final void initView(Context mContext) {
        setContentView(R.layout.dialog_show);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, combined with BOTTOM gravity, make the window sit as a
        // strip along the bottom edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // adapter is null on the first call from a constructor; a later call only refreshes the
        // existing adapter against modes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<String>(mContext, modes) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    // Each row's R.id.name text view shows the string at that position.
                    holder.getTextView(R.id.name).setText(item);
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.dialog_show_item;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the zero-based row index to the registered listener, which the notice
                // modules turn into their promise result.
                onBackClickListener.onBackClick(position);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callback for a row tap; position is the index into the items list.
     */
    public interface OnBackClickListener {
        void onBackClick(int position);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }
}
