/*
 * Builds WeChat Open SDK share requests for text, a local image, a webpage link or a mini-program
 * card, and sends each one through the IWXAPI that the constructor creates and registers. Each
 * send wraps a media object in a WXMediaMessage, stamps a transaction id from createTransactionId,
 * picks the scene and calls sendReq. Webpage and mini-program shares with a picture URL load that
 * picture through Glide and send only from the load callback, so they finish asynchronously.
 * Shares without a picture URL send at once. The optional ShareUtilsCallBack runs only when
 * sendReq returns true.
 */
package com.meltavel.sc.componentservice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareWxBean;
import com.meltavel.sc.componentservice.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtils {

    /**
     * Glide and the mini-program fallback icon both load through this context, so it must stay
     * valid until any pending picture load has finished.
     */
    public Context context;

    public IWXAPI wxApi;

    /**
     * getShareUitls overwrites this on every call, so it only ever holds the most recently built
     * instance.
     */
    public static ShareUtils instance = null;

    
    /**
     * Every construction creates a new API object and registers the app id again.
     */
    public ShareUtils(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Both branches build a new instance from the given context, so the null check does not change
     * the result and every call returns a fresh object.
     */
    public static ShareUtils getShareUitls(Context context) {
        if(null == instance) {
            instance = new ShareUtils(context);
        }else {
            instance = null;
            instance = new ShareUtils(context);
        }
        return instance;
    }
    /**
     * 分享文本到微信好友、微信朋友圈
     *
     */
    public void shareTextToWx(int type, String content) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // 发送文本类型的消息时，title字段不起作用
        msg.description = content;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Type 0 sends to the timeline, and any other value, such as 1 or -1, sends to a chat
        // session; the other share methods use the same rule.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
    /**
     * 分享图片到微信好友
     *
     * @param bitmap    需要分享的图片
     */
    public void shareToWXImage(@NonNull Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to 150x150 whatever the aspect ratio, and bmpToByteArray
        // recycles it after encoding.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        // The caller's bitmap is recycled here, so the caller must not draw or reuse it after this
        // call.
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = msg;
        // This method has no scene parameter and always targets a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 工具方法，创建一个请求的唯一标识
     */
    public final String createTransactionId(String type) {
        // The id is the prefix followed by the current milliseconds, so "img" at 12345 ms gives
        // "img12345" and a null prefix gives just "12345". Two requests of the same type within
        // one millisecond get equal ids.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG bytes, and can optionally recycle the bitmap.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling has to follow compress, because compress still reads the pixels.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // A failure to close is only printed, and the bytes already taken are still returned.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void shareToWX(int type,ShareWxBean shareWxBean, ShareUtilsCallBack shareUtilsCallBack) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareWxBean.getShareLinkUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        String sharePic = shareWxBean.getSharePicUrl();
        String title = shareWxBean.getShareTitle();
        String content = shareWxBean.getShareContent();
        // Titles are cut to 30 characters and descriptions to 40, so a 45-character title keeps
        // its first 30. Null or empty values reach the message unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 30){
            title = title.substring(0, 30);
        }
        if (!TextUtils.isEmpty(content) && content.length() > 40){
            content = content.substring(0, 40);
        }
        msg.title = title;
        msg.description = content;
        // With a picture URL, nothing is sent from this method itself: the request is built only
        // inside onResourceReady, so it goes out only if Glide delivers the bitmap.
        if (!TextUtils.isEmpty(sharePic)){
            Glide.with(context)
                    .load(sharePic)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                // The picture is scaled to 150x150 whatever its aspect ratio. The
                                // scaled bitmap is then recycled unless it is the loaded one. If scaling
                                // or encoding throws, the message is still sent, without a
                                // thumbnail.
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                                msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = createTransactionId("webpage");
                            req.message = msg;
                            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            boolean isSuccess = wxApi.sendReq(req);
                            if (isSuccess && shareUtilsCallBack != null){
                                shareUtilsCallBack.callBack();
                            }
                        }
                    });
        }else {
            // Without a picture URL the link is sent at once, with no thumbnail.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            boolean isSuccess = wxApi.sendReq(req);
            if (isSuccess && shareUtilsCallBack != null){
                shareUtilsCallBack.callBack();
            }
        }

    }
    public void shareMiniProgramToWx(int type, ShareWxBean shareWxBean,  ShareUtilsCallBack shareUtilsCallBack) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareWxBean.getShareLinkUrl();
        miniProgramObject.miniprogramType = 0; //正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 填小程序原始id   写死
        // getData() is concatenated straight into the query string, and no encoding is done here.
        miniProgramObject.path = "pagesBusiness/pagePay/outPay?data=" + shareWxBean.getData();            //拉起小程序页面的可带参路径
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        // Unlike shareToWX, the title and description are not truncated here.
        msg.title = shareWxBean.getShareTitle();                    // 小程序消息title
        msg.description = shareWxBean.getShareContent();               // 小程序消息desc
        String sharePic = shareWxBean.getSharePicUrl();

        if (!TextUtils.isEmpty(sharePic)){
            Glide.with(context)
                    .load(sharePic)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,  GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                                msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = createTransactionId("miniProgram");
                            req.message = msg;
                            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            boolean isSuccess = wxApi.sendReq(req);
                            if (isSuccess && shareUtilsCallBack != null){
                                shareUtilsCallBack.callBack();
                            }
                        }
                    });
        }else {
            // With no picture URL, the bundled icon becomes the thumbnail at its decoded size,
            // without scaling to 150x150, and is recycled after encoding.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_program_icon);
            msg.thumbData = bmpToByteArray(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("miniProgram");
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            boolean isSuccess = wxApi.sendReq(req);
            if (isSuccess && shareUtilsCallBack != null){
                shareUtilsCallBack.callBack();
            }
        }

    }

    /**
     * Run only after sendReq reports true, so it is never reached when the picture load never
     * completes.
     */
    public interface ShareUtilsCallBack{
        void callBack();
    }
}
