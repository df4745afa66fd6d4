/*
 * A native module that the JavaScript side calls by the module name stored on RNComponent.
 * goNative, goBack and goLogin forward to the callbacks stored there. Other methods send
 * broadcasts or start activities for closing orders, payment and printing. The image, dialog and
 * file methods parse a string, open a screen and report back through a Callback or Promise. The
 * result, resources and textString fields are shared buffers that are reset at the start of each
 * call that uses them.
 */
package com.renlebex.sc.rncomponent.module;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.renlebex.sc.rncomponent.RNComponent;
import com.renlebex.sc.rncomponent.activity.FileDisplayActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class CommonModule extends ReactContextBaseJavaModule {

  public static final String CLOSE_BROADCAST_ACTION = "close_broadcast_action";
  public static final String PAY_TYPE_BROADCAST_ACTION = "pay_type_broadcast_action";
  public static final String PAY_RESULT_BROADCAST_ACTION = "pay_result_broadcast_action";
  public static final String PAY_BROADCAST_ACTION = "pay_broadcast_action_rn";
  /**
   * Static final, so it is read once when this class is first loaded; the module name must be set
   * before then, and later changes do not rename the module.
   */
  public static final String MODULE_NAME = RNComponent.getInstance().getModuleName();

  public CommonModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;

  }

  public ReactApplicationContext mContext;

  @Override
  public String getName() {
    return MODULE_NAME;
  }

  /**
   * native 与 rn 交互方法
   *
   * @param data 传递数据
   */
  @ReactMethod
  public void goNative(String data) {
    RNComponent.getInstance().goNative(data);
  }

  @ReactMethod
  private void goBack() {
    RNComponent.getInstance().goBack();
  }

  @ReactMethod
  private void goLogin() {
    RNComponent.getInstance().goLogin();
  }

  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    // Exposes the app-info map as module constants; appInfo below reads the map again on every
    // call.
    return RNComponent.getInstance().getAppInfo();
  }

  /**
   * 发送关闭广播
   */
  @ReactMethod
  public void closeOrders() {
    Intent intent = new Intent();
    intent.setAction(CLOSE_BROADCAST_ACTION);
    // No package is set, so any app's receiver registered for this action can get it, unlike
    // codePay and rnCollectFree.
    mContext.sendBroadcast(intent);
  }

  /**
   * 调用打印
   *
   * @param posContent 传递参数
   */
  @ReactMethod
  public void rnPosePrint(String posContent) {
    System.out.println("===========getAction======rnPosePrint");
    Intent broadcastIntent = new Intent();
    broadcastIntent.putExtra("posContent", posContent);
    broadcastIntent.setAction("sunmi.post.app");
    // NEW_TASK is needed because mContext is not an Activity; if no activity handles this action,
    // startActivity throws ActivityNotFoundException.
    broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(broadcastIntent);
  }

  /**
   * 发送支付方式广播
   *
   * @param payTypeContent 支付方式内容
   */
  @ReactMethod
  public void codePay(String payTypeContent, String payType) {
    System.out.println("===========getAction======codePay" + payTypeContent);
    Intent broadcastIntent = new Intent();
    broadcastIntent.putExtra("payTypeContent", payTypeContent);
    broadcastIntent.putExtra("payType", payType);
    broadcastIntent.setAction(PAY_TYPE_BROADCAST_ACTION);
    // setPackage limits delivery to receivers in this app.
    broadcastIntent.setPackage(mContext.getPackageName());
    mContext.sendBroadcast(broadcastIntent);
  }

  /**
   * 发送支付结果广播
   */
  @ReactMethod
  public void gotoPaymentList() {
    Intent intent = new Intent();
    intent.setAction(PAY_RESULT_BROADCAST_ACTION);
    mContext.sendBroadcast(intent);
  }

  /**
   * 发送支付广播
   */
  @ReactMethod
  public void rnCollectFree(String payContent) {
    System.out.println("===========getAction======rnPosePrint" + payContent);
    Intent broadcastIntent = new Intent();
    broadcastIntent.putExtra("payContent", payContent);
    broadcastIntent.setAction(PAY_BROADCAST_ACTION);
    broadcastIntent.setPackage(mContext.getPackageName());
    mContext.sendBroadcast(broadcastIntent);

  }

  @ReactMethod
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public void appInfo(String data, Promise promise) {
    // JSONObject.wrap turns the map into a JSONObject (added in API 19, hence the annotation); a
    // null map wraps to JSONObject.NULL, so the promise resolves with the string "null".
    Object jsonObject = JSONObject.wrap(RNComponent.getInstance().getAppInfo());
    promise.resolve(String.valueOf(jsonObject));
  }


  public String result;
  public ArrayList<ResourcesEntity> resources = new ArrayList<>();
  public ArrayList<String> textString = new ArrayList<>();

  /**
   * RN调用原生提示并回调接口
   */
  @ReactMethod
  public void rnCallNativeFromCallback(String content, Callback successBack) {
    // Clears the buffers left by the previous call before this call reuses them.
    result = "";
    resources.clear();
    textString.clear();
    this.result = content;
    // Only content starting with "http" is handled here: its images open in the viewer. Anything
    // else reports "error" to the callback.
    int position = 0;
    if (result.startsWith("http")) {
      // A single URL becomes one image, and position stays 0; a URL that itself contains a comma
      // would be split apart.
      if (!result.contains(",")) {
        ResourcesEntity entity = new ResourcesEntity();
        entity.type = "IMAGE";
        entity.thumbnails = "";
        entity.url = result;
        resources.add(entity);
      } else {
        // Every part except the last becomes an image URL. The last part, the index of the image
        // shown first, must be an integer, or parseInt throws NumberFormatException. Three parts
        // give two images.
        String[] split = this.result.split(",");

        for (int i = 0; i < split.length - 1; i++) {
          ResourcesEntity entity = new ResourcesEntity();
          entity.type = "IMAGE";
          entity.thumbnails = "";
          entity.url = split[i];
          resources.add(entity);
        }
        position = Integer.parseInt(split[split.length - 1]);

      }
      // On this path successBack is never invoked; it is called only with "error".
      Intent intent = new Intent(mContext, VideoImageActivity.class);
      intent.putExtra("VideoImageActivity", resources);
      intent.putExtra("position", position);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);

    } else {
      successBack.invoke("error");
    }
  }

  public Promise mpromise;

  /**
   * RN调用原生提示并回调接口
   *
   * @param content
   * @param promise
   */
  @ReactMethod
  public void rnCallNativeFromPromise(String content, final Promise promise) {
    // The dialog listener reads this field, not the parameter, when an item is tapped.
    this.mpromise = promise;
    result = "";
    resources.clear();
    textString.clear();
    this.result = content;
    // Example: "Yes,No,Later" gives three rows, and tapping "No" resolves "1". String.split drops
    // trailing empty parts, so "A,B," gives two rows.
    String[] split = this.result.split(",");
    for (int i = 0; i < split.length; i++) {
      textString.add(split[i]);
    }
    //弹出Dialog选择框
    final ShowDialog dialog = new ShowDialog(getCurrentActivity(), 0, textString);
    dialog.show();
    // Setting the listener after show works because the adapter's click handler reads it at tap
    // time; only a tap resolves the promise, and nothing here rejects it.
    dialog.setOnBackClickListener(new ShowDialog.OnBackClickListener() {
      @Override
      public void onBackClick(int position) {
        mpromise.resolve(position + "");
        dialog.dismiss();
      }
    });

  }

  @ReactMethod
  public void loadFile(String className, Promise promise) {
    Log.e("CommonModule loadFile", className);

    // The class name is stored before the activity starts so that it is in place when the activity
    // runs; NEW_TASK is needed because mContext is not an Activity.
    RNComponent.getInstance().setRNTFilePreviewManagerName(className);
    mContext.startActivity(new Intent(mContext, FileDisplayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
