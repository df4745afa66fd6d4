/*
 * A bottom-anchored payment dialog lets the user pick exactly one of the WXPAY, ALIPAY or CASH
 * methods and then broadcasts that choice. Call setMoney, setHiddenMoney, setData and setFromSorce
 * before the dialog is first shown, because onCreate reads each of them once. From those values it
 * fills in the amount, shows or hides the amount rows, and hides any method row that the
 * PayTypeRsp data does not enable. The three check boxes behave as a radio group through their
 * listeners. Commit maps the checked box to a PayTypeEnum string and sends it through
 * DataTransmissionProvider as a CommonAction whose tag depends on fromSource. Close sends its own
 * action instead.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.R;

public class ChoosePayTypeDialog extends Dialog {
    
    /**
     * Kept until onCreate, which applies this flag and canceledOnTouchOutside to the dialog once
     * the content view is set.
     */
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private TextView quotaText;
    private Button commitButton;
    private CheckBox wxCheckBox;
    private CheckBox aliPayCheckBox;
    private CheckBox cashCheckBox;
    private Context context;
    /**
     * Shown as given, with no formatting, in both the quota text and the commit button label.
     */
    private String money;
    /**
     * Written only by the commit handler, just before it is sent as the action payload.
     */
    private String payType;
    /**
     * Must be set before onCreate, which calls methods on it to decide which method rows are
     * visible.
     */
    private PayTypeRsp.DataBean data;
    /**
     * Compared with ChoosePaySourceEnum strings on commit to pick which action tag is sent.
     */
    private String fromSource;
    /**
     * Defaults to false, so the amount is shown unless setHiddenMoney(true) is called before the
     * dialog is created.
     */
    private boolean hiddenMoney = false;
    private View contentView;
    private ImageView closeImage;
    private LinearLayout payMoneyLayout;
    private LinearLayout wxLayout;
    private LinearLayout aliPayLayout;
    private LinearLayout cashLayout;
    private TextView payMoneyDes;

    public ChoosePayTypeDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.dialog_choose_paytype);
        this.context = context;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's layout params, so the window attributes
        // set below decide the size.
        contentView = inflater.inflate(R.layout.dialog_choose_paytype, null);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window dialogWindow = this.getWindow();
        // Gravity BOTTOM plus MATCH_PARENT width and WRAP_CONTENT height make a full-width sheet
        // that is only as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        quotaText = contentView.findViewById(R.id.tv_quota);
        commitButton = contentView.findViewById(R.id.btCommit);
        wxCheckBox = contentView.findViewById(R.id.cbWx);
        aliPayCheckBox = contentView.findViewById(R.id.cbAliPay);
        cashCheckBox = contentView.findViewById(R.id.cbCash);
        closeImage = contentView.findViewById(R.id.iv_close);
        wxLayout = contentView.findViewById(R.id.llWx);
        aliPayLayout = contentView.findViewById(R.id.llAliPay);
        cashLayout = contentView.findViewById(R.id.llCash);
        payMoneyDes = contentView.findViewById(R.id.tvPayMoneyDes);
        payMoneyLayout = contentView.findViewById(R.id.llPayMoney);
    
        if (quotaText != null) {
            quotaText.setText(money);
        }
        if (commitButton != null) {
            // INVISIBLE keeps the amount row's space in the layout, while GONE removes the
            // description entirely. In the visible case a money value of "12.50" gives the label
            // "确认收费￥12.50".
            if (hiddenMoney) {
                commitButton.setText("确认收费");
                payMoneyLayout.setVisibility(View.INVISIBLE);
                payMoneyDes.setVisibility(View.GONE);
            } else {
                payMoneyLayout.setVisibility(View.VISIBLE);
                payMoneyDes.setVisibility(View.VISIBLE);
                commitButton.setText("确认收费￥"+money);
            }
        }
    
        // A method that is disabled in data has its whole row hidden, so its check box cannot be
        // ticked by the user.
        if (getData().isAlipay()) {
            aliPayLayout.setVisibility(View.VISIBLE);
        } else {
            aliPayLayout.setVisibility(View.GONE);
        }
        if (getData().isWechatPay()) {
            wxLayout.setVisibility(View.VISIBLE);
        } else {
            wxLayout.setVisibility(View.GONE);
        }
        if (getData().isOffline()) {
            cashLayout.setVisibility(View.VISIBLE);
        } else {
            cashLayout.setVisibility(View.GONE);
        }
    
        // Ticking one box unticks the other two. The unticked boxes fire their own listeners with
        // isChecked false, which do nothing, so there is no loop. Unticking does nothing, so the
        // user can clear all three boxes, and commit then rejects that state.
        cashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cashCheckBox.setChecked(true);
                    aliPayCheckBox.setChecked(false);
                    wxCheckBox.setChecked(false);
                }
            }
        });
    
        wxCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cashCheckBox.setChecked(false);
                    wxCheckBox.setChecked(true);
                    aliPayCheckBox.setChecked(false);
                }
            }
        });
    
        aliPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cashCheckBox.setChecked(false);
                    aliPayCheckBox.setChecked(true);
                    wxCheckBox.setChecked(false);
                }
            }
        });
    
    
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, the dialog stays open and only the toast is shown.
                if (wxCheckBox.isChecked() || aliPayCheckBox.isChecked() || cashCheckBox.isChecked()) {
                   
                    // The listeners keep at most one box ticked, so only one assignment runs. If
                    // several were ticked, the later checks overwrite the earlier ones and CASH
                    // wins.
                    if (wxCheckBox.isChecked()) {
                        payType = BeanEnum.PayTypeEnum.WXPAY.toString();
                    }
                    if (aliPayCheckBox.isChecked()) {
                        payType = BeanEnum.PayTypeEnum.ALIPAY.toString();
                    }
                    if (cashCheckBox.isChecked()) {
                        payType = BeanEnum.PayTypeEnum.CASH.toString();
                    }
                    
                    // This check stands alone, while the ACCEPTED and CHARGE checks are chained
                    // with else-if. A source matching none of the three sends nothing, but the
                    // dialog is still dismissed.
                    if (getFromSorce().equals(BeanEnum.ChoosePaySourceEnum.WORK_ORDER_DETAIL.toString())) {
                        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("CHOOSE_PAY_TYPE_1", payType));
                    }
                    if (getFromSorce().equals(BeanEnum.ChoosePaySourceEnum.WORK_ORDER_ACCEPTED.toString())) {
                        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("CHOOSE_PAY_TYPE_2", payType));
                    } else if (getFromSorce().equals(BeanEnum.ChoosePaySourceEnum.CHARGE.toString())) {
                        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("charge_unpay_qr", payType));
                    }
                    dismiss();
                } else {
                    Toast.makeText(context, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    
        // The close tag is sent with an empty payload whatever the source, so receivers learn the
        // dialog closed without a choice.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("CHARGE_QR_CLOSE", ""));
                dismiss();
            }
        });

    }
    
    public PayTypeRsp.DataBean getData() {
        return data;
    }
    
    public void setData(PayTypeRsp.DataBean data) {
        this.data = data;
    }
    
    public String getFromSorce() {
        return fromSource;
    }
    
    public void setFromSorce(String fromSource) {
        this.fromSource = fromSource;
    }
    
    public boolean isHiddenMoney() {
        return hiddenMoney;
    }
    
    public void setHiddenMoney(boolean hiddenMoney) {
        this.hiddenMoney = hiddenMoney;
    }
    
    public String getMoney() {
        return money;
    }
    
    public void setMoney(String money) {
        this.money = money;
    }
}
