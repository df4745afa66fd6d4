/*
 * Broadcast receiver that turns named actions into app events. A close or pay-result broadcast
 * posts messages through DataTransmissionProvider. A pay-type broadcast opens PayMentCodeActivity
 * using data parsed from its extras. The pay action is matched but triggers nothing.
 */
package com.meltavel.sc.charge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.activity.PayMentCodeActivity;
import com.meltavel.sc.componentlibrary.eventbus.action.app.RnAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;

public class PosReceiver extends BroadcastReceiver {
    //广播对应的action，指定标识
    public static final  String PAY_BROADCAST_ACTION = "pay_broadcast_action_rn";
    public static final String CLOSE_BROADCAST_ACTION = "close_broadcast_action";
    public static final String PAY_TYPE_BROADCAST_ACTION = "pay_type_broadcast_action";
    public static final String PAY_RESULT_BROADCAST_ACTION = "pay_result_broadcast_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with PAY_BROADCAST_ACTION is matched here and does nothing, so it never
        // reaches the later branches.
        if (intent.getAction().equals(PAY_BROADCAST_ACTION)) {
        } else if (intent.getAction().equals(CLOSE_BROADCAST_ACTION)) {
            DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_charge_close_and_refresh", null));
        } else if (intent.getAction().equals(PAY_TYPE_BROADCAST_ACTION)) {
            // payTypeContent holds a JSON object that is decoded into an OrdersBean.ItemsBean. If
            // the extra is absent, Gson returns null for a null string, and a null item is passed
            // on.
            String stringExtra = intent.getStringExtra("payTypeContent");
            Gson gson = new Gson();
            OrdersBean.ItemsBean itemsBean = gson.fromJson(stringExtra,OrdersBean.ItemsBean.class);
            String payType = intent.getStringExtra("payType");
            Intent intent1 = new Intent(context, PayMentCodeActivity.class);
            intent1.putExtra("payType", payType);
            // For this putExtra overload to apply, ItemsBean has to be Serializable or Parcelable.
            intent1.putExtra("itemsBean", itemsBean);
            // Starting an activity from a non-Activity context, such as the one a receiver is
            // given, requires FLAG_ACTIVITY_NEW_TASK.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if (intent.getAction().equals(PAY_RESULT_BROADCAST_ACTION)) {
            // Sends two messages in order. The first is an RnAction with rn_finish naming
            // PayResultActivity. The second is the same close-and-refresh action that
            // CLOSE_BROADCAST_ACTION sends.
            DataTransmissionProvider.getInstance().sendMessage(new RnAction("rn_finish", "PayResultActivity"));
            DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_charge_close_and_refresh", null));

        }
    }
}
