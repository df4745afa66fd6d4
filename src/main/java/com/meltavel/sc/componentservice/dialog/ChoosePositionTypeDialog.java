/*
 * A tap-to-pick list of four fixed position types, each pairing a display name with a value code,
 * is shown in a full-width dialog, and the tapped entry is reported through
 * SelectedCategoryListener. createDialog builds a new Dialog, fills the RecyclerView through
 * initAdapter and sizes the window. showDialog and dismissDialog act only when the dialog exists
 * and its visibility differs from the one requested. A listener must be set before any row is
 * tapped, because the row click calls it directly and then dismisses.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.componentservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * It keeps its own Dialog instance and takes only the window-placement helpers from BaseDialog.
 */
public class ChoosePositionTypeDialog extends BaseDialog {
    private Context context;
    
    private SelectedCategoryListener listener;
    private RecyclerView recyclerView;
    private TextView cancelText, titleText;
    private Dialog dialog;
    private MyAdapter1 adapter;
    /**
     * initAdapter appends to this list rather than replacing it, and the adapter is handed this
     * same list.
     */
    private List<PositionType> positionTypes = new ArrayList<>();
    
    public ChoosePositionTypeDialog(Context context) {
        this.context = context;
    }
    /**
     * Each call builds a fresh Dialog and view, replacing any dialog created earlier.
     */
    public void createDialog(String title) {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_position_type, null);
        titleText = view.findViewById(R.id.tvTitle);
        cancelText = view.findViewById(R.id.tvCancel);
        recyclerView = view.findViewById(R.id.recycleView);
        initAdapter();
        titleText.setText(title);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, Gravity.BOTTOM);
        // These settings run after the BaseDialog helpers, so their full width, zero padding,
        // screen-wide minimum width and transparent background are the ones that take effect. The
        // layout's own background then fills the dialog edge to edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }
    
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    public SelectedCategoryListener getSelectedCategoryListener() {
        return listener;
    }
    
    /**
     * Callers receive the code strings such as "BUILDING" or "PATROL_POSITION" through getValue.
     * The names are only for display.
     */
    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAdapter1();
        recyclerView.setAdapter(adapter);
        PositionType position = new PositionType();
        position.setName("楼宇");
        position.setValue("BUILDING");
        positionTypes.add(position);
        PositionType position1 = new PositionType();
        position1.setName("单元");
        position1.setValue("UNIT");
        positionTypes.add(position1);
        PositionType position2 = new PositionType();
        position2.setName("设备间");
        position2.setValue("EQUIPMENT_ROOM");
        positionTypes.add(position2);
        PositionType position3 = new PositionType();
        position3.setName("巡检点");
        position3.setValue("PATROL_POSITION");
        positionTypes.add(position3);
        adapter.setNewData(positionTypes);
    }
    
    public void setSelectedCategoryListener(SelectedCategoryListener listener) {
        this.listener = listener;
    }
    
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    
    public class MyAdapter1 extends BaseQuickAdapter<PositionType, BaseViewHolder> {
        
        public MyAdapter1() {
            super(R.layout.common_dialog_position_type_item);
        }
        
        /**
         * Each row's click hands that row's PositionType to the listener and then closes the
         * dialog.
         */
        @Override
        public void convert(BaseViewHolder helper, final PositionType item) {
            // 获得recyclerView item布局控件
            TextView service = helper.getView(R.id.tvName);
            // 绑定数据
            TextUtils.filtNull(service, item.getName());
            service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedCategoryListener().selectedCategory(item);
                    dismissDialog();
                }
            });
        }
    }
    
    public interface SelectedCategoryListener {
        void selectedCategory(PositionType position);
    }
    
    /**
     * As a non-static inner class, each instance holds a reference to its enclosing dialog and can
     * only be created through one.
     */
    public class PositionType {
        private String name;
        private String value;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
