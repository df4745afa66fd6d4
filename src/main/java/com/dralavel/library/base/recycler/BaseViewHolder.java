/*
 * Adds to the load-more holder's cached id lookup: access to the row view and one click listener
 * for the whole row. A later call replaces the earlier listener.
 */
package com.dralavel.library.base.recycler;

import android.view.View;

/**
 * Row holder of the recycler adapters: the id lookup of the load-more holder, plus access to the
 * row view and a click listener on the whole row.
 */
public class BaseViewHolder extends com.dralavel.library.base.loadMoreRecycler.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
