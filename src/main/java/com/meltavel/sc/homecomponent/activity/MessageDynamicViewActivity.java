/*
 * Shows one message on a screen whose layout is built at runtime from server JSON. initView
 * injects the Intent extras, falls back to a default template id, sets up the toolbar and calls
 * loadTemplate. loadTemplate chains three asynchronous SDK requests: the template metadata, then
 * the layout JSON named by the template URL, then the message, whose content holds element data
 * keyed by view tag. buildView inflates the layout into the frame and stores that map.
 * bindElements walks the map to fill text, wire route buttons and fetch data for dynamic buttons,
 * and a "refresh_view_data" MessageAction runs it again on the stored map.
 */
package com.meltavel.sc.homecomponent.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.json2view.DynamicView;
import com.meltavel.sc.componentlibrary.eventbus.action.message.MessageAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.DymaticButtonDataBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageTemplateBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/home/MessageDynamicViewActivity")
@BindEventBus
public class MessageDynamicViewActivity extends MvpBaseActivity {
    public static String TYPE_DEVICE_MESSAGE = "type_device_message";
    /**
     * Set by buildView and read by bindElements; while it is null, bindElements binds nothing.
     */
    public Map<String, DynamicElement> elements;
    /**
     * Root of the inflated dynamic layout; every tag lookup in bindElements searches under it, so
     * it must exist before any element is bound.
     */
    public View contentView;
    public FraToolBar fraToolBar;
    /**
     * Container that receives contentView; it must be found before any request completes.
     */
    public FrameLayout frameLayout;
    @Autowired
    public String msgCategory;
    /**
     * Passed to getMessage in the third request of loadTemplate.
     */
    @Autowired
    public String msgId;
    /**
     * Selects the template fetched first; initData replaces an empty value before loadTemplate
     * reads it.
     */
    @Autowired
    public String templateId;

    /**
     * Serializable holder for a router path, a type and a view tag, with plain getters and
     * setters.
     */
    public static class TagIntentBean implements Serializable {
        public String router;
        public String type;
        public String viewTag;

        public String getRouter() {
            return this.router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getViewTag() {
            return this.viewTag;
        }

        public void setViewTag(String viewTag) {
            this.viewTag = viewTag;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_message_dynamic_view;
    }

    @Override
    public void initView(Bundle bundle) {
        // Injection must come before initData, so the default check sees the Intent value rather
        // than an unset field.
        ARouter.getInstance().inject(this);
        initData();
        // Loads the icon font from assets into the inherited iconfont field.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        this.fraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        this.fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDynamicViewActivity.this.finish();
            }
        });
        this.fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        // The title means "message details".
        this.fraToolBar.setTitle("消息详情");
        this.fraToolBar.setIvLeftVisable(true);
        this.fraToolBar.setLeftIcon(R.drawable.back_black);
        // Found before loadTemplate starts, because buildView adds the dynamic view to this frame
        // when the requests finish.
        this.frameLayout = (FrameLayout) findViewById(R.id.fl_content);
        loadTemplate();
    }

    /**
     * Runs on the main thread because it touches views. It only rebinds the stored elements and
     * fetches neither the layout nor the message again; if the event arrives before buildView,
     * elements is still null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageAction messageAction) {
        if (TextUtils.equals(messageAction.getType(), "refresh_view_data")) {
            bindElements();
        }
    }

    public final void initData() {
        // isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(this.templateId)) {
            // Fixed fallback template id used when the caller supplied none.
            this.templateId = "ngqIpbwh8bUfcSsE";
        }
    }

    // Loads the template, then its UI description, then the message content that fills it
    public final void loadTemplate() {
        SmartSdk.getInstance().getUMSService().getMessageTemplate(this.templateId, new ServiceCallback() {
            @Override
            public void onError(ApiException apiException) {
                // Every failure in the first two requests shows a "page does not exist" toast and
                // closes the screen.
                ToastUtils.showCenterToast("该页面不存在!");
                MessageDynamicViewActivity.this.finish();
            }

            @Override
            public void onInvalid() {
                ToastUtils.showCenterToast("该页面不存在!");
                MessageDynamicViewActivity.this.finish();
            }

            @Override
            public void onSuccess(String templateJson) {
                MessageTemplateBean messageTemplateBean = JSON.parseObject(templateJson, MessageTemplateBean.class);
                // A null parse result is handled like a missing template.
                if (messageTemplateBean == null) {
                    ToastUtils.showCenterToast("该页面不存在!");
                    MessageDynamicViewActivity.this.finish();
                    return;
                }
                // The UI resource id is the last path segment of the template URL: for
                // "a/b/c.json", lastIndexOf("/") + 1 starts at "c.json". With no slash the index
                // is -1 + 1 = 0, so the whole URL is used.
                SmartSdk.getInstance().getUMSService().getMessageUiRes(messageTemplateBean.getUrl().substring(messageTemplateBean.getUrl().lastIndexOf("/") + 1), new ServiceCallback() {
                    @Override
                    public void onError(ApiException apiException) {
                        ToastUtils.showCenterToast("该页面不存在!");
                        MessageDynamicViewActivity.this.finish();
                    }

                    @Override
                    public void onInvalid() {
                        ToastUtils.showCenterToast("该页面不存在!");
                        MessageDynamicViewActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(String layoutJson) {
                        // An empty layout body skips the message request and falls through to the
                        // not-found handling below.
                        if (!TextUtils.isEmpty(layoutJson)) {
                            // Failures of this third request are only logged and the screen stays
                            // open with an empty content area.
                            SmartSdk.getInstance().getUMSService().getMessage(MessageDynamicViewActivity.this.msgId, new ServiceCallback() {
                                @Override
                                public void onError(ApiException apiException) {
                                    LogUtils.e("数据请求异常");
                                }

                                @Override
                                public void onInvalid() {
                                }

                                @Override
                                public void onSuccess(String messageJson) {
                                    MessageBean messageBean = JSON.parseObject(messageJson, MessageBean.class);
                                    if (messageBean == null) {
                                        LogUtils.e("数据请求异常");
                                        return;
                                    }
                                    // The message content is the element JSON that buildView
                                    // parses into the tag map.
                                    MessageDynamicViewActivity.openDynamicView(MessageDynamicViewActivity.this, layoutJson, messageBean.getContent());
                                }
                            });
                            // Returning here keeps the not-found toast and finish below from
                            // running once the message request has started.
                            return;
                        }
                        ToastUtils.showCenterToast("该页面不存在!");
                        MessageDynamicViewActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Static entry point that delegates to buildView on the given activity.
     */
    public static void openDynamicView(MessageDynamicViewActivity activity, String layoutJson, String elementsJson) {
        activity.buildView(layoutJson, elementsJson);
    }

    // layoutJson is the JSON layout description, elementsJson the element data keyed by view tag
    public final void buildView(String layoutJson, String elementsJson) {
        JSONObject layoutObject;
        // The layout goes to org.json, because DynamicView takes a JSONObject, and the element
        // data goes to Gson as a map of DynamicElement.
        Gson gson = new Gson();
        try {
            layoutObject = new JSONObject(layoutJson);
            this.elements = gson.fromJson(elementsJson, new TypeToken<Map<String, DynamicElement>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            // A layout that fails to parse leaves layoutObject null, so no view is built and only
            // the log line below runs.
            layoutObject = null;
        }
        if (layoutObject != null) {
            // DynamicView turns the JSON description into a view tree, and tags set in that JSON
            // are what bindElements looks up.
            this.contentView = DynamicView.createView(this, layoutObject);
            // Makes the dynamic view fill the frame in both directions.
            this.contentView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            this.frameLayout.addView(this.contentView);
            // The "sv_base_content" tag is optional; when it is present, its overscroll effect and
            // vertical scrollbar are turned off.
            if (this.contentView.findViewWithTag("sv_base_content") != null) {
                this.contentView.findViewWithTag("sv_base_content").setOverScrollMode(View.OVER_SCROLL_NEVER);
                this.contentView.findViewWithTag("sv_base_content").setVerticalScrollBarEnabled(false);
            }
            // Binding runs only after contentView is attached, because every element is found
            // through contentView by tag.
            bindElements();
            return;
        }
        Log.e("Json2View", "Could not load valid json file");
    }

    /**
     * Branches on each element's type. A "button" is shown and routes to path with parameter, or
     * is hidden when path is empty. A "text" sets the text of a TextView. A "dymatic_button"
     * fetches its label and route from dataUrl. Other types are skipped. On a refresh, click
     * listeners are replaced and dynamic button data is fetched again.
     */
    public final void bindElements() {
        if (this.elements != null) {
            for (final String tag : this.elements.keySet()) {
                final DynamicElement dynamicElement = this.elements.get(tag);
                if (TextUtils.equals(dynamicElement.getType(), "button")) {
                    if (TextUtils.isEmpty(dynamicElement.getPath())) {
                        this.contentView.findViewWithTag(tag).setVisibility(View.GONE);
                    } else {
                        this.contentView.findViewWithTag(tag).setVisibility(View.VISIBLE);
                        this.contentView.findViewWithTag(tag).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener captures this element, so a click uses the path and
                                // parameter from the map that was current when the element was
                                // bound.
                                HomeRouterManager.routeToForMessage(MessageDynamicViewActivity.this, dynamicElement.getPath(), dynamicElement.getParameter());
                            }
                        });
                    }
                } else if (TextUtils.equals(dynamicElement.getType(), "text")) {
                    // A tagged view that is not a TextView keeps its content; the instanceof check
                    // also skips a missing view, since null is never an instance.
                    if (this.contentView.findViewWithTag(tag) instanceof TextView) {
                        ((TextView) this.contentView.findViewWithTag(tag)).setText(dynamicElement.getText());
                    }
                } else if (TextUtils.equals(dynamicElement.getType(), "dymatic_button")) {
                    if (TextUtils.isEmpty(dynamicElement.getDataUrl())) {
                        this.contentView.findViewWithTag(tag).setVisibility(View.GONE);
                    } else {
                        // The button is shown before its data arrives; a failed request or an
                        // empty name hides it again.
                        this.contentView.findViewWithTag(tag).setVisibility(View.VISIBLE);
                        // The callback runs later, so the tag is captured as a final local to find
                        // the same view when the response comes back.
                        SmartSdk.getInstance().getUMSService().getViewApiData(dynamicElement.getDataUrl(), new ServiceCallback() {
                            @Override
                            public void onError(ApiException apiException) {
                                MessageDynamicViewActivity.this.contentView.findViewWithTag(tag).setVisibility(View.GONE);
                                LogUtils.e("数据获取失败");
                            }

                            @Override
                            public void onInvalid() {
                            }

                            @Override
                            public void onSuccess(String buttonDataJson) {
                                DymaticButtonDataBean dymaticButtonDataBean = JSON.parseObject(buttonDataJson, DymaticButtonDataBean.class);
                                // A missing body or missing data hides the button and logs "data
                                // fetch failed".
                                if (dymaticButtonDataBean == null || dymaticButtonDataBean.getData() == null) {
                                    MessageDynamicViewActivity.this.contentView.findViewWithTag(tag).setVisibility(View.GONE);
                                    LogUtils.e("数据获取失败");
                                    return;
                                }
                                final DymaticButtonDataBean.DataBean data = dymaticButtonDataBean.getData();
                                // A button without a name is hidden rather than shown with an
                                // empty label.
                                if (TextUtils.isEmpty(data.getButton_name())) {
                                    MessageDynamicViewActivity.this.contentView.findViewWithTag(tag).setVisibility(View.GONE);
                                    return;
                                }
                                // Button is a TextView subclass, so both branches set the same
                                // label; views of other types keep their text but still get the
                                // click listener.
                                if (MessageDynamicViewActivity.this.contentView.findViewWithTag(tag) instanceof Button) {
                                    ((Button) MessageDynamicViewActivity.this.contentView.findViewWithTag(tag)).setText(data.getButton_name());
                                } else if (MessageDynamicViewActivity.this.contentView.findViewWithTag(tag) instanceof TextView) {
                                    ((TextView) MessageDynamicViewActivity.this.contentView.findViewWithTag(tag)).setText(data.getButton_name());
                                }
                                MessageDynamicViewActivity.this.contentView.findViewWithTag(tag).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The route comes from the fetched data, not from the
                                        // element's own path and parameter.
                                        HomeRouterManager.routeToForMessage(MessageDynamicViewActivity.this, data.getPath(), data.getParameter());
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    // Describes how the view with a given tag is filled or made clickable
    public static class DynamicElement {
        /**
         * Endpoint queried for a "dymatic_button"; when it is empty the view is hidden.
         */
        public String dataUrl;
        /**
         * Passed along with path when a "button" is clicked.
         */
        public String parameter;
        /**
         * Route target for a "button"; when it is empty the view is hidden.
         */
        public String path;
        /**
         * Text set into the tagged TextView for a "text" element.
         */
        public String text;
        /**
         * Selects the branch in bindElements: "button", "text" or "dymatic_button".
         */
        public String type;

        public String getParameter() {
            return this.parameter;
        }

        public String getPath() {
            return this.path;
        }

        public String getType() {
            return this.type;
        }

        public String getText() {
            return this.text;
        }

        public String getDataUrl() {
            return this.dataUrl;
        }
    }
}
