/*
 * Keeps one process-wide binding to the POS printer service and forwards print requests to the
 * receipt-style classes. connectPrinterService must run first: it stores the application context
 * and starts an asynchronous bind, and woyouService becomes non-null only once onServiceConnected
 * fires. Every print method passes the current context and service on as they are, and
 * disconnectPrinterService drops the binding again.
 */
package com.meltavel.sc.charge.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.charge.bean.PrintConfirmOrderStyle;
import com.meltavel.sc.charge.bean.PrintCreateOrderStyle;
import com.meltavel.sc.charge.bean.PrintOrderStyle;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Binds the POS's built-in printer service and prints the charge receipts through it. Until the
 * service is bound the print calls print nothing (the receipt styles report the lost service).
 */
public class AidlUtil {

    /** The printer service of the POS: its package and the action it is bound with. */
    public static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    public static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    private static final AidlUtil INSTANCE = new AidlUtil();

    /**
     * Set and cleared by connService on the main thread; read by isConnect and by every print
     * method.
     */
    private IWoyouService woyouService;
    private Context context;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process goes away; the binding made with BIND_AUTO_CREATE
            // stays, so onServiceConnected can fire again when the service restarts.
            woyouService = null;
        }
    };

    private AidlUtil() {
    }

    public static AidlUtil getInstance() {
        return INSTANCE;
    }

    public void connectPrinterService(Context context) {
        // Keeping the application context means the singleton does not hold an Activity; before
        // this call, context is null in every print method.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        // The package plus the action name the service; on a device without it, the bind never
        // connects and isConnect stays false.
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        this.context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void disconnectPrinterService(Context context) {
        // Unbinds only while connected; a call made before onServiceConnected has fired leaves the
        // binding in place.
        if (woyouService != null) {
            context.getApplicationContext().unbindService(connService);
            woyouService = null;
        }
    }

    public boolean isConnect() {
        return woyouService != null;
    }

    /** Payment list of an order being created. */
    public void printText(CreateOrderBean bean) {
        PrintCreateOrderStyle.printContent(context, woyouService, bean);
    }

    /** Parking settlement slip: the merchant copy, then the owner copy. */
    public void printParkingPay(OrdersBean.ItemsBean bean) {
        PrintConfirmOrderStyle.printParking(context, woyouService, bean, 0);
        PrintConfirmOrderStyle.printParking(context, woyouService, bean, 1);
    }

    /** Dunning slip of the bills about to be charged. */
    public void printConfirmOrderText(PreviewOrderBean previewOrder, ChargeBean charge) {
        PrintConfirmOrderStyle.printContent(context, woyouService, previewOrder, charge);
    }

    /** Receipt of a settled order: the merchant copy, then the owner copy. */
    public void printOrderText(OrderInfoBean orderInfo, ChargeBean charge) {
        PrintOrderStyle.printContent(context, woyouService, orderInfo, charge, 0);
        PrintOrderStyle.printContent(context, woyouService, orderInfo, charge, 1);
    }
}
