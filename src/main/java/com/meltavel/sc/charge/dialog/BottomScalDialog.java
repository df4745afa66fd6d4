/*
 * A bottom-anchored picker dialog. Its TempRecyclerView lists TestBean rows and reports the
 * position it has scrolled to. The confirm button passes the last reported position to the
 * ViewOnClickListener after dismissing the dialog. setDialogData pads the list with an empty
 * TestBean at each end and scrolls toward the first selected item. position changes only through
 * the scroll callback.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.TextListAdapter;
import com.meltavel.sc.charge.receiver.TempRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BottomScalDialog {
    public Context context;
    public Dialog dialog;
    public View view;
    public TextListAdapter adapter;
    public ViewOnClickListener listener;
    public TempRecyclerView recyclerView;
    /**
     * This dialog owns the list. setDialogData clears and refills it on every call and hands the
     * same list to the adapter.
     */
    public ArrayList<TestBean> items = new ArrayList<>();
    /**
     * Holds the last position reported by the scroll callback and starts at 0. Confirm sends this
     * value as TempRecyclerView reported it.
     */
    public int position;

    public void  dismissDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public final void initView() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        view = View.inflate(context, R.layout.charge_bottom_scal_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = dialog.findViewById(R.id.list);
        adapter = new TextListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Every scroll callback overwrites position, so confirm always uses the latest reported
        // value.
        recyclerView.setOnScrollScalViewListener(new TempRecyclerView.ScrollScalViewListener() {
            @Override
            public void onScalViewPostion(int position) {
                BottomScalDialog.this.position=position;
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs with the dialog already
                // closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.viewOnClick(position);
                }
            }
        });


    }

    public View getView() {
        return view;
    }

    public BottomScalDialog(Context context) {
        this.context = context;
        initView();
    }

    public void setDialogData(List<TestBean> list) {
        // Clearing before addAll makes each call replace the previous contents instead of
        // appending to them.
        if (items.size() != 0) {
            items.clear();
        }
        items.addAll(list);
        // One empty bean goes at the end and one at index 0, so the caller's item k ends up at
        // index k+1. Passing [A, B] gives [empty, A, B, empty].
        items.add(new TestBean());
        items.add(0, new TestBean());
        adapter.setNewData(items);
        for (int i = 0; i < items.size(); i++) {
            // Looks for the first selected item, and i > 0 skips the leading padding row. For
            // [empty, A, B(selected), empty], i is 2 and the list scrolls to index 1, the row just
            // above B. If nothing is selected, no scroll happens.
            if (items.get(i).isSelect() && i > 0) {
                recyclerView.scrollToPosition(i - 1);
                break;
            }
        }

    }

    public void setViewOnClickListener(ViewOnClickListener listener) {

        this.listener = listener;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface ViewOnClickListener {
        void viewOnClick(int position);
    }

}
