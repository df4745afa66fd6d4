/*
 * Formats two kinds of receipt on a printer reached through IWoyouService, each as one straight
 * sequence of remote calls. The calls set alignment, font size and bold mode, then print text,
 * column rows or a bitmap. printContent prints a payment detail slip from a preview order and a
 * charge record. printParking prints a settlement slip whose ending depends on which copy is
 * printed. Both return early when the service is null and stop at the first RemoteException, so a
 * failure can leave a partly printed slip.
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
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.charge.utils.ESCUtil;
import com.sunmi.trans.bean.TableItem2;
import com.sunmi.trans.bean.TableItem3;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintConfirmOrderStyle {
    //======================图片=========================================
    public static Bitmap loadAssetBitmap(Context context, String name) {
        // Returns null when the asset cannot be opened or read, and also when decoding produces no
        // bitmap; the error is only printed.
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap image = null;
        try {
            InputStream is = assetManager.open(name);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    public static void printContent(Context context, IWoyouService mIWoyouService, PreviewOrderBean orderBean, ChargeBean chargeBean) {
        // A null service prints a console message and sends nothing to the printer.
        if (mIWoyouService == null) {
            System.out.println("服务已断开!");
            return;
        }
        try {
            //start
            mIWoyouService.setAlignment(1, null);
            mIWoyouService.setFontSize(30, null);
            // Bold stays on from here until boldOff near the end, so every line in between prints
            // bold.
            mIWoyouService.sendRAWData(ESCUtil.boldOn(), null);
            mIWoyouService.printText("缴费明细\n", null);
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.setFontSize(20, null);
            mIWoyouService.printText("----------------------------------" + "\n", null);
            mIWoyouService.setFontSize(20, null);
            mIWoyouService.printText("地址" + chargeBean.getHouseAddress() + "\n", null);
            // An empty owner name prints a placeholder and leaves out the phone; otherwise the
            // name and phone share one line.
            if (TextUtils.isEmpty(chargeBean.getResidenName())) {
                mIWoyouService.printText("业主:" + "暂无" + "\n", null);
            } else {
                mIWoyouService.printText("业主:" + chargeBean.getResidenName() + " " + chargeBean.getResidenPhone() + "\n", null);
            }
            if (TextUtils.isEmpty(chargeBean.getStaffName())) {
                mIWoyouService.printText("收费员: " + "暂无" + "\n", null);
            } else {
                mIWoyouService.printText("收费员: " + chargeBean.getStaffName() + "\n", null);
            }
            mIWoyouService.printText("----------------------------------" + "\n", null);
            mIWoyouService.setFontSize(20, null);
            // Rows are built first: one TableItem3 per fee item with its summed amount, holding
            // one TableItem2 per bill with that bill's paid amount. They are then printed in the
            // same order.
            LinkedList<TableItem3> data = new LinkedList<>();

            List<PreviewOrderBean.ItemsBean> items = orderBean.getItems();
            // items and each billList are read directly, so both must be non-null.
            for (int i = 0; i < items.size(); i++) {
                LinkedList<TableItem2> aa = new LinkedList<>();
                TableItem3 item = new TableItem3(items.get(i).getFeeName(), "", "￥" + items.get(i).getAmountSum());
                List<PreviewOrderBean.ItemsBean.BillListBean> billList = items.get(i).getBillList();
                for (int j = 0; j < billList.size(); j++) {
                    TableItem2 bb = new TableItem2("", billList.get(j).getName(), "￥" + billList.get(j).getPaidAmount());
                    aa.add(bb);
                }
                item.setList(aa);

                data.add(item);
            }
            // Each fee row prints at size 24 and its bill rows under it at 18; the size is set
            // before every row so the two sizes alternate as rows go out.
            for (int i = 0; i < data.size(); i++) {
                mIWoyouService.setFontSize(24, null);
                mIWoyouService.printColumnsString(data.get(i).getText(), data.get(i).getWidth(), data.get(i).getAlign(), null);
                for (int j = 0; j < data.get(i).getList().size(); j++) {
                    mIWoyouService.setFontSize(18, null);
                    mIWoyouService.printColumnsString(data.get(i).getList().get(j).getText(), data.get(i).getList().get(j).getWidth(), data.get(i).getList().get(j).getAlign(), null);
                }
            }
            mIWoyouService.printText("-------------------------------------" + "\n", null);
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.setFontSize(24, null);
            mIWoyouService.printText("应收总计: ￥" + orderBean.getPayableAmountTotal() + "\n", null);
            mIWoyouService.printText("实收总计: ￥" + orderBean.getPaidAmountTotal() + "\n", null);
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.setFontSize(20, null);
            mIWoyouService.printText("----------------------------------" + "\n", null);
            mIWoyouService.setFontSize(20, null);
            //底部
            mIWoyouService.printBitmap(loadAssetBitmap(context, "charge_qc_code.png"), null);
            mIWoyouService.setFontSize(18, null);
            mIWoyouService.sendRAWData(ESCUtil.boldOff(), null);
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.lineWrap(1, null);
            mIWoyouService.printText("欢迎光临【乐·邻】，请扫描二维码或搜索“乐邻助手”加入乐邻（北京）微信。\n" +
                    "更多全新服务功能信息敬请关注“乐邻”微信。\n", null);
            // Extra line feeds advance the paper after the last line.
            mIWoyouService.lineWrap(4, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * clickCount selects the copy: 0 prints a signature area, and any other value prints the
     * footer image and the closing text.
     */
    public static void printParking(Context context, IWoyouService mIWoyouService, OrdersBean.ItemsBean itemsBean, int clickCount) {
        if (mIWoyouService == null) {
            System.out.println("服务已断开!");
            return;
        }
        try {

            //标题
            mIWoyouService.setAlignment(1, null);
            mIWoyouService.setFontSize(30, null);
            mIWoyouService.sendRAWData(ESCUtil.boldOn(), null);
            System.out.println("===========getAction======start");
            mIWoyouService.printText("结算单" + "\n", null);
            mIWoyouService.setFontSize(18, null);
            mIWoyouService.printText("----------------------------------" + "\n", null);
            mIWoyouService.setAlignment(0, null);
            // The stub label prints only for orderStatus ToAccount.
            // Count 0 labels the merchant stub; any other count labels the owner stub.
            if ("ToAccount".equals(itemsBean.getOrderStatus())) {
                if (clickCount == 0) {
                    mIWoyouService.printText("商户存根" + "\n", null);
                } else {
                    mIWoyouService.printText("业主存根" + "\n", null);
                }
            }
            //公司名称
            mIWoyouService.setFontSize(30, null);
            mIWoyouService.setAlignment(1, null);
            // The company name prints in larger type before the smaller field lines below it.
            mIWoyouService.printText(itemsBean.getCompanyName() + "\n", null);
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.setFontSize(20, null);
            mIWoyouService.printText("票号:" + "票号" + "\n", null);
            mIWoyouService.printText("房产:" + "房产" + "\n", null);
            mIWoyouService.printText("业主:" + "业主" + "\n", null);
            mIWoyouService.printText("车牌:" + "车牌" + "\n", null);
            mIWoyouService.printText("缴费日期:" + "缴费日期" + "\n", null);
            mIWoyouService.printText("----------------------------------" + "\n", null);
            //细则
            mIWoyouService.printText("细则" + "\n", null);
            mIWoyouService.printText("    收费项目                金额" + "\n", null);
            LinkedList<TableItem2> xz = new LinkedList<>();
            for (TableItem2 item : xz) {
                mIWoyouService.setFontSize(20, null);
                mIWoyouService.printColumnsString(item.getText(), item.getWidth(), item.getAlign(), null);
            }
            mIWoyouService.setAlignment(2, null);
            // The total is originallyAmount passed through MyDateUtils.getDoubleNum before
            // printing.
            mIWoyouService.printText("合计:￥" + MyDateUtils.getDoubleNum(itemsBean.getOriginallyAmount()) + "\n", null);
            //收费明细
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.printText("以上所记为缴费明细" + "\n", null);
            mIWoyouService.printText("=================================" + "\n", null);
            LinkedList<TableItem2> mx = new LinkedList<>();
            for (TableItem2 item : mx) {
                mIWoyouService.setFontSize(20, null);
                mIWoyouService.printColumnsString(item.getText(), item.getWidth(), item.getAlign(), null);
            }
            mIWoyouService.setAlignment(2, null);
            mIWoyouService.printText("收费人：" + itemsBean.getCollectUserName() + "\n", null);

            mIWoyouService.setAlignment(1, null);
            mIWoyouService.printText("----------------------------------" + "\n", null);
            //备注
            mIWoyouService.setAlignment(0, null);
            mIWoyouService.printText("支付流水号：" + "\n", null);
            mIWoyouService.printText("流水号内容" + "\n", null);
            // The copy for clickCount 0 prints a signature prompt, then three blank lines before
            // the confirmation text, leaving space to sign.
            if (clickCount == 0) {
                mIWoyouService.printText("缴费人签字" + "\n", null);
                mIWoyouService.lineWrap(3, null);
                mIWoyouService.printText("本人已经确认以上交易" + "\n", null);
            } else {
                //底部
                mIWoyouService.printBitmap(loadAssetBitmap(context, "charge_qc_code.png"), null);
                mIWoyouService.setFontSize(18, null);
                mIWoyouService.sendRAWData(ESCUtil.boldOff(), null);
                mIWoyouService.setAlignment(0, null);
                mIWoyouService.lineWrap(1, null);
                mIWoyouService.printText("欢迎光临【乐·邻】，请扫描二维码或搜索“乐邻助手”加入乐邻（北京）微信。\n" +
                        "更多全新服务功能信息敬请关注“乐邻”微信。\n", null);
            }
            // Both copies end with five line feeds.
            mIWoyouService.lineWrap(5, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
