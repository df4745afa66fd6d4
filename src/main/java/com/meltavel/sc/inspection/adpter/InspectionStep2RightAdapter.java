/*
 * Sectioned list adapter for the right column of step two: each data string heads a section of
 * five rows. Tapping a row's device-type view opens a MaterialDialog whose custom view holds a
 * close control and a two-column grid. The grid lists the strings "0" to "29" through an anonymous
 * BaseRecyclerAdapter whose bindData leaves each item as inflated.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.view.ListViewAdapter;
import com.meltavel.sc.inspection.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectionStep2RightAdapter extends ListViewAdapter<String> {

    public InspectionStep2RightAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.inspection_item_inspection_create_step2_right);
    }

    @Override
    public void convert(ViewHolder holder, int section, String bean) {
        // The listener is set each time a row is bound, so a recycled row's earlier listener is
        // replaced and never stacks.
        holder.getView(R.id.tv_select_device_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, so the close handler and grid are wired afresh for
                // every dialog and nothing is shared between dialogs.
                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .customView(R.layout.inspection_dialog_customview_create, true)
                        .build();

                dialog.show();
                initDialogView(dialog);

            }
        });

    }

    private void initDialogView(MaterialDialog dialog) {
        View tv_dialog_close = dialog.getCustomView().findViewById(R.id.tv_dialog_close);
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures the dialog parameter, so it closes only the dialog this
                // call set up.
                dialog.dismiss();
            }
        });

        RecyclerView rl_dialog_view = dialog.getCustomView().findViewById(R.id.rl_dialog_view);
        // With a span count of 2 and vertical orientation, the 30 items fill 15 rows of two cells.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_dialog_view.setLayoutManager(layoutManager);
        List mDataList = new ArrayList();
        for (int i = 0; i < 30; i++) {
            mDataList.add("" + i);
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(mContext, mDataList) {
            @Override
            public int getItemLayoutId(int viewType) {
                // One layout serves every view type, so all grid cells look alike.
                return R.layout.inspection_item_dialog_customview_create;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Object item) {

            }
        };
        rl_dialog_view.setAdapter(adapter);

    }

    @Override
    public int getCountForSection(int section) {
        // Every section has five rows regardless of its string; three data strings, for example,
        // give three headers and fifteen rows.
        return 5;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        RelativeLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) inflator.inflate(R.layout.inspection_item_inspection_create_step2_header, null);
        } else {
            layout = (RelativeLayout) convertView;
        }
        layout.setClickable(false);
        TextView tv_inspection_item_name = layout.findViewById(R.id.tv_inspection_item_name);
        // Unlike the left column, no gravity is set, so the text keeps the layout's own alignment.
        tv_inspection_item_name.setText((String) mDatas.get(section));
        return layout;

    }
}
