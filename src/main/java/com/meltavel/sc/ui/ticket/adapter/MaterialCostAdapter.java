/*
 * Shows a ticket's materials in a RecyclerView, followed by at most one extra row for a footer
 * view. Positions below list.size() are materials, and the position right after them is the
 * footer, which is counted only once addFooterView has been called. The adapter keeps the list it
 * is given, not a copy, and never changes it. A tap on a row's delete control reports that row's
 * current position through ItemDeleteCallback, and removing the entry and notifying the adapter
 * are left to the callback's owner.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.MaterialEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The material costs of a ticket: one numbered row per material with its name, price and a delete
 * action, then the footer view (the form that adds the next one).
 */
public class MaterialCostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the row whose delete control was tapped.
     */
    public interface ItemDeleteCallback {
        void itemDelete(int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final ArrayList<MaterialEntity> list;
    private final Context context;
    private View footerView;
    private ItemDeleteCallback itemDeleteCallback;

    public MaterialCostAdapter(ArrayList<MaterialEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemDeleteCallback(ItemDeleteCallback callback) {
        this.itemDeleteCallback = callback;
    }

    public void addFooterView(View view) {
        footerView = view;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 materials, positions 0 to 2 are items and position 3 is the footer. The footer
        // type is requested only when getItemCount includes it, that is, when footerView is set.
        return position < list.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view instance backs every footer holder, so it is first detached
            // from any earlier parent, because adding a view that still has a parent throws.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            // Replaces the footer's own layout params with RecyclerView params, so it spans the
            // list's width and is as tall as its content.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_material_cost, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        MaterialEntity item = list.get(position);
        // Numbering is 1-based, so position 0 shows "1.". The price always shows two decimals
        // after the currency sign, for example 12.5 becomes 12.50.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_position)).setText((position + 1) + ".");
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.tv_price)).setText("￥" + new DecimalFormat("0.00").format(item.price));
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time, so it
                // stays correct after rows above were removed. NO_POSITION means the holder is
                // being removed or a layout is pending, and that click is dropped.
                int at = holder.getAdapterPosition();
                if (itemDeleteCallback != null && at != RecyclerView.NO_POSITION) {
                    itemDeleteCallback.itemDelete(at);
                }
            }
        });
    }
}
