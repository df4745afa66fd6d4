/*
 * Wraps an AlertDialog whose content is a list of option texts and a cancel button. initDialog
 * must run before showDialog, which does nothing while no dialog exists. The dismiss listener may
 * be set before or after initDialog: it is kept in a field and applied when the dialog is built,
 * or at once if one already exists. An item tap dismisses first and only then calls the listener,
 * so whatever the listener opens appears with the dialog already gone.
 */
package com.meltavel.sc.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.R;

/**
 * List dialog of the ticket screens for adding a photo (take one, pick from the album ...):
 * initDialog builds it from the item texts, a tap on an item closes it and tells the
 * PhotoDialogOnClickListener which one, the cancel button only closes it.
 */
public class PhotoDialog {

    public interface PhotoDialogOnClickListener {
        /**
         * position is the index into the items array given to initDialog, so callers map it back
         * to their option texts.
         */
        void OnPhotoClickListener(View view, int position, long id);
    }

    private final Context context;
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public PhotoDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog; with useColorText the item texts are blue. */
    public void initDialog(String[] items, final PhotoDialogOnClickListener listener, final boolean useColorText) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_content_view, null);
        ListView listView = contentView.findViewById(R.id.za_dialog_collection);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.home_dialog_item, R.id.tv_content, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, but useColorText is the same for every row, so setting the
                // colour on each call keeps all rows alike.
                View view = super.getView(position, convertView, parent);
                if (useColorText) {
                    ((TextView) view.findViewById(R.id.tv_content)).setTextColor(Color.parseColor("#397DE8"));
                }
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissDialog();
                if (listener != null) {
                    listener.OnPhotoClickListener(view, position, id);
                }
            }
        });
        contentView.findViewById(R.id.za_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog = new AlertDialog.Builder(context).setView(contentView).create();
        // This listener also runs when an item tap or the cancel button closes the dialog, since
        // both go through dismissDialog.
        dialog.setOnDismissListener(onDismissListener);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
