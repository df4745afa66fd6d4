/*
 * Prints two kinds of receipt through the printer service: a settlement or refund slip for a fee
 * order, and a settlement slip for a parking order item. Each comes as a merchant copy when count
 * is 0 and as an owner copy for any other count. Both methods send a fixed sequence of alignment,
 * font-size, bold and text calls, and each setting stays in effect until a later call changes it.
 * The owner copy ends with an image loaded from the app assets by loadAssetBitmap. A
 * RemoteException stops the remaining calls and is only logged.
 */
package com.meltavel.sc.charge.bean;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderDetailListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoListBean;
import com.meltavel.sc.charge.utils.ESCUtil;
import com.sunmi.trans.bean.TableItem2;
import com.sunmi.trans.bean.TableItem3;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintOrderStyle {
    /**
     * Opens the named asset and decodes it into a Bitmap. The result stays null when opening or
     * reading throws an IOException, or when BitmapFactory cannot decode the data.
     */
    public static Bitmap loadAssetBitmap(Context context, String picName) {
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        Bitmap bmp = null;
        try {
            is = am.open(picName);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * The receipt type follows getOrderStatus: "PAID" gives a settlement slip with payment
     * details, and any other status gives a refund slip. The count argument picks the stub label
     * at the top and the footer at the bottom.
     */
    public static void printContent(Context context, IWoyouService woyouService, OrderInfoBean result, ChargeBean chargeBean, int count) {
        // Returns without printing when the service is not bound; the message goes only to
        // standard output.
        if (woyouService == null) {
            System.out.println("服务已断开!");
            return;
        }
        try {
            //开始打印小票
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            // Bold is switched on with raw ESC bytes and stays on for the receipt. Only the
            // owner-copy footer sends boldOff.
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            if (result.getOrderStatus().equals("PAID")) {
                woyouService.printText("结算单\n", null);
            } else {
                woyouService.printText("退款凭证\n", null);
            }
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(20, null);
            woyouService.printText("----------------------------------\n", null);
            if (count == 0) {
                // The stub label prints at size 14, then size 20 is restored for the header
                // fields.
                woyouService.setFontSize(14, null);
                woyouService.printText("商户存根                               请妥善保管\n", null);
                woyouService.setFontSize(20, null);
            } else {
                woyouService.setFontSize(14, null);
                woyouService.printText("业主存根                               请妥善保管\n", null);
                woyouService.setFontSize(20, null);
            }
            woyouService.printText("单号:" + result.getOrderNumber() + "\n", null);
            woyouService.printText("地址" + chargeBean.getHouseAddress() + "\n", null);
            // When the owner or collector name is empty, a fixed placeholder line is printed; the
            // owner phone appears only next to a name.
            if (TextUtils.isEmpty(chargeBean.getResidenName())) {
                woyouService.printText("业主:暂无\n", null);
            } else {
                woyouService.printText("业主:" + chargeBean.getResidenName() +
                        " " + chargeBean.getResidenPhone() + "\n", null);
            }
            if (TextUtils.isEmpty(chargeBean.getStaffName())) {
                woyouService.printText("收费员: 暂无\n", null);
            } else {
                woyouService.printText("收费员: " + chargeBean.getStaffName() + "\n", null);
            }

            woyouService.printText("缴费日期: " + result.getPaidAt() + "\n", null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.setFontSize(18, null);
            if (result.getOrderStatus().equals("PAID")) {
                woyouService.printText("缴费明细\n", null);
            } else {
                woyouService.printText("退款明细\n", null);
            }

            woyouService.setFontSize(20, null);
            //正文
            LinkedList<TableItem3> list = new LinkedList<>();
            List<OrderInfoListBean> listBeans = result.getOrderInfoList();
            for (int i = 0; i < listBeans.size(); i++) {
                LinkedList<TableItem2> list1 = new LinkedList<>();
                TableItem3 list2 = new TableItem3(listBeans.get(i).getFeeName(), "", "￥" + MyDateUtils.getDoubleNum(listBeans.get(i).getPaidAmount()));
                List<OrderDetailListBean> orderDetailBeans = listBeans.get(i).getOrderDetailBean();
                for (int j = 0; j < orderDetailBeans.size(); j++) {
                    list1.add(new TableItem2("", orderDetailBeans.get(j).getBillName(), "￥" + orderDetailBeans.get(j).getPayableAmount()));
                }
                list2.setList(list1);
                list.add(list2);
            }
            // Each header row prints at size 24 and its child rows at size 18. A fee with three
            // bills therefore prints four column rows.
            for (int i = 0; i < list.size(); i++) {
                woyouService.setFontSize(24, null);
                woyouService.printColumnsString(list.get(i).getText(), list.get(i).getWidth(), list.get(i).getAlign(), null);
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    //小票正文
                    woyouService.setFontSize(18, null);
                    woyouService.printColumnsString(list.get(i).getList().get(j).getText(), list.get(i).getList().get(j).getWidth(), list.get(i).getList().get(j).getAlign(), null);
                }
            }
            woyouService.printText("-------------------------------------\n", null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(24, null);
            // Both totals come straight from the order's payable and paid totals; only the labels
            // differ between payment and refund.
            if (result.getOrderStatus().equals("PAID")) {
                woyouService.printText("应收总计: ￥" + result.getPayableAmountTotal() + "\n", null);
                woyouService.printText("实收总计: ￥" + result.getPaidAmountTotal() + "\n", null);
            } else {
                woyouService.printText("应退总计: ￥" + result.getPayableAmountTotal() + "\n", null);
                woyouService.printText("实退总计: ￥" + result.getPaidAmountTotal() + "\n", null);
            }

            woyouService.setFontSize(20, null);
            if (result.getOrderStatus().equals("PAID")) {
                // Payment details are read only from the first pay-info entry, and only when it is
                // a PAY transaction. A pay type outside this chain prints no method line but still
                // prints the collector and the transaction number.
                if (result.getPayInfoList().size() > 0 && result.getPayInfoList().get(0).getTransactionType().equals("PAY")) {
                    if (result.getPayInfoList().get(0).getPayType().equals("TRANSFER")) {
                        woyouService.printText("支付方式:转账支付\n", null);
                    } else if (result.getPayInfoList().get(0).getPayType().equals("WXPAY")) {
                        // For WeChat and Alipay the pay channel picks the label: the one channel
                        // value tested here maps to the offline label and any other channel to the
                        // online label.
                        if (result.getPayInfoList().get(0).getPayChannel().equals("DINGYUAN")) {
                            woyouService.printText("支付方式:微信线下支付\n", null);
                        } else {
                            woyouService.printText("支付方式:微信线上支付\n", null);
                        }
                    } else if (result.getPayInfoList().get(0).getPayType().equals("ALIPAY")) {
                        if (result.getPayInfoList().get(0).getPayChannel().equals("DINGYUAN")) {
                            woyouService.printText("支付方式:支付宝线下支付\n", null);
                        } else {
                            woyouService.printText("支付方式:支付宝线上支付\n", null);
                        }
                    } else if (result.getPayInfoList().get(0).getPayType().equals("BALANCE_TRACK")) {
                        woyouService.printText("支付方式:预存核销\n", null);
                    } else if (result.getPayInfoList().get(0).getPayType().equals("CASH")) {
                        woyouService.printText("支付方式:现金支付\n", null);
                    } else if (result.getPayInfoList().get(0).getPayType().equals("CREDITCARD")) {
                        woyouService.printText("支付方式:刷卡支付\n", null);
                    }
                    woyouService.printText("收费人:" + result.getPayInfoList().get(0).getOpenName() + "\n", null);
                    woyouService.printText("支付流水号:" + result.getPayInfoList().get(0).getTransactionNumber() + "\n", null);
                }
            } else {
                // Refund details come from the second pay-info entry, so at least two entries are
                // needed and the second must be a REFUND transaction. WXPAY, ALIPAY and BACK_TRACK
                // all print the same original-route label.
                if (result.getPayInfoList().size() > 1 && result.getPayInfoList().get(1).getTransactionType().equals("REFUND")) {
                    if (result.getPayInfoList().get(1).getPayType().equals("TRANSFER_TRACK")) {
                        woyouService.printText("退款方式:转账退款\n", null);
                    }else if (result.getPayInfoList().get(1).getPayType().equals("WXPAY")) {
                        woyouService.printText("退款方式:原路退款\n", null);
                    }else if (result.getPayInfoList().get(1).getPayType().equals("ALIPAY")) {
                        woyouService.printText("退款方式:原路退款\n", null);
                    } else if (result.getPayInfoList().get(1).getPayType().equals("BALANCE_TRACK")) {
                        woyouService.printText("退款方式:余额退回\n", null);
                    } else if (result.getPayInfoList().get(1).getPayType().equals("CASH_TRACK")) {
                        woyouService.printText("退款方式:预存退款\n", null);
                    } else if (result.getPayInfoList().get(1).getPayType().equals("BACK_TRACK")) {
                        woyouService.printText("退款方式:原路退款\n", null);
                    }
                    // These three refund lines print whenever the entry qualifies, even if the pay
                    // type matched none of the branches above.
                    woyouService.printText("退款流水号:" + result.getPayInfoList().get(1).getTransactionNumber() + "\n", null);
                    woyouService.printText("退款人:" + result.getPayInfoList().get(1).getOpenName() + "\n", null);
                    woyouService.printText("退款日期:" + result.getPayInfoList().get(1).getCompletedAt() + "\n", null);
                }
            }
            woyouService.printText("----------------------------------\n", null);
            // The merchant copy ends with a signature area: three blank lines for the signature, a
            // confirmation line and a tear-off line. The owner copy prints the asset image and
            // welcome text instead.
            if (count == 0) {
                woyouService.setFontSize(14, null);
                woyouService.printText("业主签字\n", null);
                woyouService.lineWrap(3, null);
                woyouService.printText("本人已经确认以上收费内容\n", null);
                woyouService.printText("=====================撕开线====================\n", null);
            } else {
                woyouService.setFontSize(20, null);
                woyouService.printBitmap(loadAssetBitmap(context, "charge_qc_code.png"), null);
                woyouService.setFontSize(18, null);
                // Bold is switched off before the welcome text, so that text and anything after it
                // print in normal weight.
                woyouService.sendRAWData(ESCUtil.boldOff(), null);
                woyouService.setAlignment(0, null);
                woyouService.lineWrap(1, null);
                woyouService.printText("欢迎光临【云·邻里】，请扫描二维码或搜索“云邻里助手”加入云邻里微信。\n" +
                        "更多全新服务功能信息敬请关注“云邻里”微信。\n",null);
            }
            // Four feed lines follow either footer.
            woyouService.lineWrap(4, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a parking settlement slip for one order item. The title is always the settlement
     * label. A stub label appears only when the order status is "ToAccount", and then count picks
     * the merchant or owner stub.
     */
    public static void printParking(Context context, IWoyouService woyouService, OrdersBean.ItemsBean result, int count) {
        if (woyouService == null) {
            System.out.println("服务已断开!");
            return;
        }
        try {
            //开始打印小票
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30, null);
            woyouService.sendRAWData(ESCUtil.boldOn(), null);
            System.out.println("===========getAction======start");
            woyouService.printText("结算单\n", null);
            woyouService.setFontSize(18, null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.setAlignment(0, null);
            if (result.getOrderStatus().equals("ToAccount")) {
                if (count == 0) {
                    woyouService.printText("商户存根\n", null);
                } else {
                    woyouService.printText("业主存根\n", null);
                }
            }
            woyouService.setFontSize(30, null);
            woyouService.setAlignment(1, null);
            // The company name prints at size 30 with its own alignment. Font and alignment then
            // go back to body settings for the header fields.
            woyouService.printText(result.getCompanyName() + "\n", null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(20, null);
            woyouService.printText("票号:票号" + "\n", null);
            woyouService.printText("房产:房产" + "\n", null);
            woyouService.printText("业主:业主\n", null);
            woyouService.printText("车牌:车牌\n", null);
            woyouService.printText("缴费日期:缴费日期\n", null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.printText("细则\n", null);
            woyouService.printText("    收费项目                金额\n", null);
            //正文
            LinkedList<TableItem2> list = new LinkedList<>();
            for (TableItem2 item : list) {
                //小票正文
                woyouService.setFontSize(20, null);
                woyouService.printColumnsString(item.getText(), item.getWidth(), item.getAlign(), null);
            }
            woyouService.setAlignment(2, null);
            // The total uses the item's originally amount formatted by getDoubleNum; it is not
            // summed from any printed rows.
            woyouService.printText("合计:￥" + MyDateUtils.getDoubleNum(result.getOriginallyAmount()) + "\n", null);
            woyouService.setAlignment(0, null);
            woyouService.printText("以上所记为缴费明细\n", null);
            woyouService.printText("=================================\n", null);
            for (TableItem2 item : list) {
                //小票正文
                woyouService.setFontSize(20, null);
                woyouService.printColumnsString(item.getText(), item.getWidth(), item.getAlign(), null);
            }
            woyouService.setAlignment(2, null);
            // The collector name uses the same alignment value as the total line above.
            woyouService.printText("收费人：" + result.getCollectUserName() + "\n", null);
            woyouService.setAlignment(1, null);
            woyouService.printText("----------------------------------\n", null);
            woyouService.setAlignment(0, null);
            woyouService.printText("支付流水号：\n", null);
            woyouService.printText("流水号内容\n", null);
            // The footer choice depends on count, as in printContent, but the merchant copy has no
            // tear-off line here. Bold is switched off only in the owner copy.
            if (count == 0) {
                woyouService.printText("缴费人签字\n", null);
                woyouService.lineWrap(3, null);
                woyouService.printText("本人已经确认以上交易\n", null);
            } else {
                woyouService.printBitmap(loadAssetBitmap(context, "charge_qc_code.png"), null);
                woyouService.setFontSize(18, null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);
                woyouService.setAlignment(0, null);
                woyouService.lineWrap(1, null);
                woyouService.printText("欢迎光临【云·邻里】，请扫描二维码或搜索“云邻里助手”加入云邻里微信。\n" +
                        "更多全新服务功能信息敬请关注“云邻里”微信。\n", null);
            }
            // Five feed lines follow either footer.
            woyouService.lineWrap(5, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
