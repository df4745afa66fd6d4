/*
 * Prints a customer checkout receipt by sending a fixed sequence of formatting and text calls to
 * the remote IWoyouService printer. Each alignment, font-size or raw-byte call changes the
 * printer's state, and that state applies to all text sent afterwards until it is changed again,
 * so the order of calls decides how each line looks. Item rows and money rows are built as
 * TableItem2 lists and printed one column row at a time. Header, total and footer lines are
 * literal strings. A RemoteException from any call stops the receipt at that point.
 */
package com.meltavel.sc.charge.bean;

import android.content.Context;
import android.os.RemoteException;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.charge.utils.ESCUtil;
import com.sunmi.trans.bean.TableItem2;

import java.util.LinkedList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintTestStyle {
    /**
     * Prints one receipt per call. When the service reference is null it logs to standard output
     * and returns without printing or throwing.
     */
    public static void printContent(Context context, IWoyouService woyouService, OrdersBean.ItemsBean bean, int count) {
        if (woyouService == null) {
            System.out.println("服务已断开!");
            return;
        }
        try {
            // Alignment and font size set here stay in effect for the header lines that follow,
            // until the next setAlignment or setFontSize call.
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            // The raw command bytes from ESCUtil go to the printer unchanged, outside the
            // service's own formatting calls.
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            System.out.println("===========getAction======start");
            woyouService.printText("北京桥香阳光餐饮有限公司\n", null);
            woyouService.lineWrap(1, null);
            woyouService.setFontSize(20, null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.setFontSize(18, null);

            woyouService.setAlignment(0, null);
            woyouService.printText("结帐单\n", null);
            woyouService.printText("顾客联\n", null);
            woyouService.printText("帐单号：H0000024       收银员：3081119\n", null);
            woyouService.printText("桌号：115              人数：2\n", null);
            woyouService.printText("开始时间：2018-06-12 12:11:22\n", null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.printText("细则\n", null);
            woyouService.printText("品项          数量         金额\n", null);
            // Each TableItem2 becomes one printColumnsString row, and its text, width and align
            // arrays are passed together as one set.
            List<TableItem2> order_menu = new LinkedList<>();
            bean.getDetailList();

            order_menu.add(new TableItem2("", "过桥米线   2", "48.00"));
            order_menu.add(new TableItem2("", "番茄香丝米线   3", "70.00"));
            order_menu.add(new TableItem2("", "线辣香米线    1", "24.00"));

            for (TableItem2 tableItem : order_menu) {
                // The font size is reset before every row, so each row prints at size 20 whatever
                // was set earlier.
                woyouService.setFontSize(20, null);
                woyouService.printColumnsString(tableItem.getText(), tableItem.getWidth(), tableItem.getAlign(), null);
            }
            // The alignment changes only for the total line and is set back right after, so the
            // footer lines do not inherit it.
            woyouService.setAlignment(2, null);
            woyouService.printText("合计:￥142.00\n", null);
            woyouService.setAlignment(0, null);
            woyouService.printText("以上所记为缴费明细\n", null);
            woyouService.printText("=================================\n", null);

            // These money rows use the same per-row column printing as the item rows above.
            List<TableItem2> money = new LinkedList<>();

            TableItem2 zhekou = new TableItem2("", "优惠金额", "￥0.00");
            TableItem2 yingshou = new TableItem2("", "应收金额", "￥142.00");
            TableItem2 shishou = new TableItem2("", "实收金额", "￥142.00");


            money.add(zhekou);
            money.add(yingshou);
            money.add(shishou);

            for (TableItem2 moneyTableItem : money) {
                woyouService.setFontSize(20, null);
                woyouService.printColumnsString(moneyTableItem.getText(), moneyTableItem.getWidth(), moneyTableItem.getAlign(), null);
            }
            woyouService.setAlignment(0, null);
            woyouService.printText("=================================\n", null);

            woyouService.printText("商户流水号：801427420182523542\n", null);
            woyouService.printText("支付宝：             142.00\n", null);

            woyouService.printText("订餐电话：010-82685536\n", null);
            woyouService.printText("本店地址：北京市海淀区双榆树西里12号\n", null);
            // Advances the paper five lines after the last footer line.
            woyouService.lineWrap(5, null);

        } catch (RemoteException e) {
            // A failed remote call skips the rest of the receipt. The error is only printed and is
            // not passed back, so the caller cannot tell a partial print from a complete one.
            e.printStackTrace();
        }
    }
}
