/*
 * Prints a property-fee list receipt for a created order through the printer service. It prints a
 * title, the owner and address lines, a numbered table of fee items, then the subtotal, the
 * discount and a computed total. Fee rows are first collected into a list of column items and then
 * sent one by one as column rows. The font size is set again before most sections because the
 * service keeps the last setting. A RemoteException stops the remaining print calls and is only
 * logged.
 */
package com.meltavel.sc.charge.bean;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CreateOrderBean;
import com.sunmi.trans.bean.TableItem2;

import java.util.LinkedList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintCreateOrderStyle {
    public static void printContent(Context context, IWoyouService woyouService, CreateOrderBean result) {
        // With no bound service a toast is shown and the method returns before any print call, so
        // no partial receipt comes out.
        if (woyouService == null) {
            Toast.makeText(context, "服务已断开!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            //开始打印小票
            woyouService.setFontSize(24, null);
            woyouService.setAlignment(1,null);
            woyouService.printText("物业缴费清单\n",null);
            woyouService.printText("----------------------------\n",null);
            woyouService.setAlignment(0,null);
            woyouService.setFontSize(20, null);
            if(!TextUtils.isEmpty(result.getOwenName()) || !TextUtils.isEmpty(result.getOwenName())){
                woyouService.printText("业主："+result.getOwenName()+"  "+result.getOwenPhone()+"\n",null);
            }
            woyouService.printText("地址："+result.getAddress()+"\n",null);
            woyouService.setFontSize(24, null);
            woyouService.printText("----------------------------\n", null);
            woyouService.printText("序号    费项            金额\n", null);
            woyouService.setFontSize(20, null);
            // Each row holds the item number, the fee text and the amount. The number comes from
            // the list position i + 1, so the third entry is numbered "3" even when earlier
            // entries added extra date rows.
            LinkedList<TableItem2> list = new LinkedList<>();
           List<CreateOrderBean.StandardListBean> listBeans =  result.getStandardList();
            for(int i=0;i<listBeans.size();i++) {
                // Standard id 0 marks an ad hoc fee. It uses the other-fee name and the
                // should-charge amount instead of the standard name and price.
                if (listBeans.get(i).getStandardId() == 0) {
                    list.add(new TableItem2("" + (i + 1), ""+listBeans.get(i).getOtherStandardName(), "￥" +listBeans.get(i).getShouldCharge()));
                } else {
                    // With no start charging time a single row is added. A description, when
                    // present, is appended in parentheses: name "Water" with description "Q1"
                    // gives "Water(Q1)".
                    if (TextUtils.isEmpty(listBeans.get(i).getStartChargingTime())) {
                        if (TextUtils.isEmpty(listBeans.get(i).getStandardDesc())) {
                            list.add(new TableItem2("" + (i + 1), ""+listBeans.get(i).getStandardName(), "￥" + listBeans.get(i).getStandardPrice()));
                        } else {
                            list.add(new TableItem2("" + (i + 1), ""+listBeans.get(i).getStandardName() + "(" + listBeans.get(i).getStandardDesc() + ")", "￥" + listBeans.get(i).getStandardPrice()));
                        }
                    } else {
                        if(TextUtils.isEmpty(listBeans.get(i).getStandardDesc())) {
                            list.add(new TableItem2("" + (i + 1), ""+listBeans.get(i).getStandardName(), "￥" + listBeans.get(i).getStandardPrice()));
                        } else{
                            list.add(new TableItem2("" + (i + 1), ""+listBeans.get(i).getStandardName() + "(" + listBeans.get(i).getStandardDesc() + ")", "￥" + listBeans.get(i).getStandardPrice()));
                        }
                        // Fees with a charging period get two follow-up rows with blank number and
                        // amount columns. They show the start and end dates converted from
                        // "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd", so the time of day is dropped.
                        list.add(new TableItem2("", "从"+MyDateUtils.getStringDate2StringFormat(listBeans.get(i).getStartChargingTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")+"起", ""));
                        list.add(new TableItem2("", "到"+MyDateUtils.getStringDate2StringFormat(listBeans.get(i).getEndChargingTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")+"止", ""));
                    }

                }
            }
            for (TableItem2 item : list) {
                //小票正文
                woyouService.setFontSize(20, null);
                woyouService.printColumnsString(item.getText(), item.getWidth(), item.getAlign(), null);
            }
            woyouService.setFontSize(24, null);
            woyouService.printText("----------------------------\n",null);
            woyouService.setAlignment(2,null);
            // The total is computed here rather than read from the order: subtotal minus discount,
            // passed through getDoubleNum. For example, 150.0 - 20.0 gives 130.0 before
            // formatting.
            woyouService.printText("小计：￥" + result.getCountMonery() + "\n减免：￥" +
                    result.getDiscount()+"\n合计：￥" +
                    MyDateUtils.getDoubleNum(result.getCountMonery() - result.getDiscount())+"\n",null);
            woyouService.setFontSize(24, null);
            woyouService.printText("----------------------------\n",null);
            // Feeds three blank lines after the closing separator.
            woyouService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
