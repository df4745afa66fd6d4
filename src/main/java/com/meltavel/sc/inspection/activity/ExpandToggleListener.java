/*
 * Expands or collapses a firm row by switching its nested model list between GONE and VISIBLE,
 * swapping the toggle label and setting the row's bottom view. In each state, the last firm in the
 * activity's data gets the opposite bottom visibility from every other row.
 */
package com.meltavel.sc.inspection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;

public class ExpandToggleListener implements View.OnClickListener {
    public final FirmAdapter firmAdapter;
    public final RecyclerView childList;
    public final TextView toggleText;
    public final int position;
    public final RecyclerViewHolder holder;

    public ExpandToggleListener(FirmAdapter firmAdapter, RecyclerView childList, TextView toggleText, int position, RecyclerViewHolder holder) {
        this.firmAdapter = firmAdapter;
        this.childList = childList;
        this.toggleText = toggleText;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // FirmAdapter binds every row collapsed, so the first tap on a freshly bound row always
        // expands it.
        if (childList.getVisibility() == View.GONE) {
            childList.setVisibility(View.VISIBLE);
            toggleText.setText(R.string.common_remove);
            // Example with four firms: expanding position 3 shows view_bottom and expanding
            // position 1 hides it. Collapsing reverses both.
            if (position == ModelManageListActivity.getFirmModel(firmAdapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
            }
        } else {
            childList.setVisibility(View.GONE);
            toggleText.setText(R.string.common_add);
            if (position == ModelManageListActivity.getFirmModel(firmAdapter.activity).getData().size() - 1) {
                holder.getView(R.id.view_bottom).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }
        }
    }
}
