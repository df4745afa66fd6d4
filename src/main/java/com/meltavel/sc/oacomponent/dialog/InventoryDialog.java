/*
 * A bottom-anchored, screen-wide dialog lets the user toggle three asset categories and, when any
 * is checked, pick a transfer form. Views are looked up only in onCreate, which runs on the first
 * show(), so the setters that touch views must be called after the dialog has been shown. The
 * three checked flags and the remembered chooseApplyShown flag together decide whether the
 * transfer row is visible, and getChooseApplyId reports an id only while that row is visible. Taps
 * on OK and on the transfer row are passed to the host through CallInterface; the host then reads
 * the result through the isXCheck methods and getChooseApplyId.
 */
package com.meltavel.sc.oacomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavel.sc.oacomponent.R;

/**
 * 资产盘点列表
 */
public class InventoryDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public View contentView;
    //小额财物盘点
    public View littleCheckLayout;
    public ImageView littleCheckIcon;
    /**
     * Each checked flag mirrors its icon (all_checked_icon when true, normal_checked_icon when
     * false) and starts unchecked.
     */
    public boolean littleChecked = false;
    //大额财物盘点
    public View moreCheckLayout;
    public ImageView moreCheckIcon;
    public boolean moreChecked = false;
    //免维财物盘点
    public View noneCheckLayout;
    public ImageView noneCheckIcon;
    public boolean noneChecked = false;
    //选择转移单
    public View chooseApplyView;
    public TextView chooseApplyNameText;
    /**
     * Holds the visibility the host asked for, kept apart from the category flags so it can be
     * restored after every category has been unchecked and one is checked again; it starts false,
     * so the row stays hidden until setChooseApplyShow(true) is called.
     */
    public boolean chooseApplyShown; //选择转移单是否显示
    /**
     * Stays "" until setChooseApplyName is called, and is returned only while the transfer row is
     * visible.
     */
    public String chooseApplyId = "";

    public TextView okButton;

    public InventoryDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the window attributes set below decide the size rather than
        // the root's layout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.oa_dialog_inventory, null);
        setContentView(contentView);
        Window window = getWindow();
        // Bottom gravity, zero decor padding, MATCH_PARENT width and a minimum width equal to the
        // screen width together make the dialog span the full screen width at the bottom; the
        // transparent decor lets the layout's own background show.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        littleCheckLayout = contentView.findViewById(R.id.ll_inventory_little);
        littleCheckIcon = contentView.findViewById(R.id.iv_inventory_little);
        moreCheckLayout = contentView.findViewById(R.id.ll_inventory_more);
        moreCheckIcon = contentView.findViewById(R.id.iv_inventory_more);
        noneCheckLayout = contentView.findViewById(R.id.ll_inventory_none);
        noneCheckIcon = contentView.findViewById(R.id.iv_inventory_none);
        chooseApplyView = contentView.findViewById(R.id.ll_choose_apply);
        chooseApplyNameText = contentView.findViewById(R.id.tv_apply_name);
        TextView cancelButton = contentView.findViewById(R.id.btn_cancel);
        okButton = contentView.findViewById(R.id.btn_ok);

        // All six clickable views share this dialog as their listener, and onClick tells them
        // apart by view id.
        littleCheckLayout.setOnClickListener(this);
        moreCheckLayout.setOnClickListener(this);
        noneCheckLayout.setOnClickListener(this);
        chooseApplyView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * 设置资产类型是否选中
     */
    public void setCheckInventoryLittle(boolean littleCheck){
        // Each category setter stores the flag, swaps the icon, and then recomputes the transfer
        // row's visibility from the new state.
        this.littleChecked = littleCheck;
        littleCheckIcon.setBackgroundResource(littleCheck ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
        updateChooseApplyVisibility();
    }
    public  void setCheckInventoryMore(boolean moreCheck){
        this.moreChecked = moreCheck;
        moreCheckIcon.setBackgroundResource(moreCheck ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
        updateChooseApplyVisibility();
    }
    public  void setCheckInventoryNone(boolean noneCheck){
        this.noneChecked = noneCheck;
        noneCheckIcon.setBackgroundResource(noneCheck ? R.drawable.all_checked_icon : R.drawable.normal_checked_icon);
        updateChooseApplyVisibility();
    }

    /**
     * 设置选择转移单是否显示
     */
    public  void setChooseApplyShow(boolean isShow){
        // The request is stored before the check, so it is remembered even while no category is
        // checked; for example, calling setChooseApplyShow(true) with all three unchecked keeps
        // the row GONE, and the row appears once any category is checked.
        chooseApplyShown = isShow;
        if(littleChecked || moreChecked || noneChecked){
            chooseApplyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            chooseApplyView.setVisibility(View.GONE);
        }
    }

    /**
     * 资产类型选中状态变化时更新选择转移单的显示状态
     */
    public final void updateChooseApplyVisibility(){
        // Example: the host shows the row, then the user unchecks the last checked category, so
        // the row is hidden; checking "little" again goes through the else branch and restores
        // VISIBLE from chooseApplyShown.
        if(!littleChecked && !moreChecked && !noneChecked){
            chooseApplyView.setVisibility(View.GONE);
        } else {
            //显示时恢复之前是否显示
            setChooseApplyShow(chooseApplyShown);
        }
    }

    public  void  setChooseApplyName(String name,String id){
        chooseApplyId = id;
        chooseApplyNameText.setText(name);
    }

    /**
     * The result follows the row's current visibility, so an id picked earlier comes back as ""
     * once all categories are unchecked or the host has hidden the row.
     */
    public String getChooseApplyId() {
        if(chooseApplyView.getVisibility() == View.VISIBLE)
            return chooseApplyId;
        return "";
    }

    public boolean isLittleCheck(){
        return littleChecked;
    }

    public boolean isMoreCheck(){
        return moreChecked;
    }

    public boolean isNoneCheck(){
        return noneChecked;
    }

    /**
     * 设置显示的资产类型
     */
    public  void setShowInventoryItem(int littleVisible,int moreVisible,int noneVisible){
        // Any nonzero argument shows its category; 0 hides it and also clears its flag and icon,
        // so a hidden category is never reported as checked by the isXCheck methods.
        littleCheckLayout.setVisibility(littleVisible == 0 ? View.GONE : View.VISIBLE);
        moreCheckLayout.setVisibility(moreVisible == 0 ? View.GONE : View.VISIBLE);
        noneCheckLayout.setVisibility(noneVisible == 0 ? View.GONE : View.VISIBLE);
        if(littleVisible == 0){
            littleChecked = false;
            littleCheckIcon.setBackgroundResource(R.drawable.normal_checked_icon);
        }
        if(moreVisible == 0){
            moreChecked = false;
            moreCheckIcon.setBackgroundResource(R.drawable.normal_checked_icon);
        }
        if(noneVisible == 0){
            noneChecked = false;
            noneCheckIcon.setBackgroundResource(R.drawable.normal_checked_icon);
        }
    }

    @Override
    public void onClick(View v) {
        // Category rows flip their own flag through the setters, and cancel dismisses the dialog.
        // OK does not dismiss; it and the transfer row pass their view to the callback, which
        // tells them apart, and both are ignored when no callback is set.
        if(v.getId() == R.id.ll_inventory_little){
            setCheckInventoryLittle(!littleChecked);
        } else if(v.getId() == R.id.ll_inventory_more){
            setCheckInventoryMore(!moreChecked);
        } else if(v.getId() == R.id.ll_inventory_none){
            setCheckInventoryNone(!noneChecked);
        } else if(v.getId() == R.id.btn_cancel){
            dismiss();
        } else if(v.getId() == R.id.btn_ok){
            if(callInterface != null)
                callInterface.clickView(okButton);
        } else if(v.getId() == R.id.ll_choose_apply){
            if(callInterface != null)
                callInterface.clickView(chooseApplyView);
        }
    }

    public CallInterface callInterface;

    public void setCallInterface(CallInterface callInterface) {
        this.callInterface = callInterface;
    }

    /**
     * Receives either okButton or chooseApplyView, the same view instances stored in the fields.
     */
    public interface CallInterface{
        void clickView(View view);
    }
}
