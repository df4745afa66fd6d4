/*
 * Runs a voice assistant in a dialog anchored to the bottom of the screen. It listens with the
 * iFlytek recognizer, shows each final sentence as a right-hand chat bubble, and answers with a
 * left-hand bubble that the synthesizer also speaks aloud. Recognition and speech alternate in a
 * loop: a final result calls processQuery, the reply is spoken, and the synthesizer's completion
 * callback restarts listening, as does any recognition error. Replies that lead somewhere wait on
 * a CountDownLatch, which is released when speaking completes, and then navigate on the UI thread.
 * The targets are a data page, a tab switch, the work order form or the charge pages. showDialog
 * and dismissDialog do nothing until creataDialog has built the AlertDialog.
 */
package com.meltavel.sc.homecomponent.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.UiThreadUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.activity.BigDataWebViewActivity;
import com.meltavel.sc.homecomponent.adapter.ChatListAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends BaseDialog, but builds and owns its own AlertDialog in creataDialog, and the isShowing
 * state of that AlertDialog gates the recognizer and synthesizer callbacks below.
 */
public class AIDialog  extends BaseDialog {

    /**
     * Host activity, used as the Context for the dialog, resources, speech engines and intents,
     * and for its loading indicator during the charge query.
     */
    private MvpBaseActivity activity;

    private RecyclerView recyclerView;
    private AlertDialog alertDialog = null;
    //语音-开始
    private SpeechRecognizer recognizer;
    private SpeechSynthesizer synthesizer;
    /**
     * Parallel arrays: localData[i] is the keyword matched in the utterance, localNames[i] is its
     * page title and localUrls[i] is its address, so those three resources must share length and
     * order; the two keyword lists trigger the work order and charge paths.
     */
    String[] localUrls,localData,localNames, workOrderKeywords, chargeKeywords;
    private String engineType = SpeechConstant.TYPE_CLOUD;
    private ChatListAdapter chatAdapter;
    /**
     * Shown in the empty view, and spoken when the utterance is empty or matches nothing.
     */
    private String helpText = "试试对我说\n“我要提报一个工单”\n“我要收取1号楼1单元101的物业费”\n“我要查看经营报表”";
    /**
     * Spoken before each navigation; the end of its playback releases the latch that the
     * navigating thread waits on.
     */
    private String greetingText = "好的，小智明白。";
    private TextView emptyView;
    /**
     * Captured once in the constructor and sent as the year filter of the charge task query.
     */
    private int year;//当前系统年份

    public AIDialog(MvpBaseActivity mActivity) {
        this(mActivity, null);
    }

    /**
     * Both listeners are built once in initRecognizer and reused on every restart of listening or
     * speaking.
     */
    RecognizerListener recognizerListener;
    SynthesizerListener synthesizerListener;
    /**
     * A new count-one latch is created for each reply that navigates; the synthesizer's
     * onCompleted counts it down, so the waiting thread acts only after the greeting has finished
     * playing or ended with an error.
     */
    CountDownLatch latch;

    /**
     * Only loads the keyword and page arrays and the year; no view or speech engine exists until
     * creataDialog runs.
     */
    public AIDialog(MvpBaseActivity mActivity, List<MineBean.CompaniesBean> companies) {
        activity = mActivity;
        localUrls = activity.getResources().getStringArray(com.meltavel.sc.baseresource.R.array.big_data_local_url);
        localData = activity.getResources().getStringArray(com.meltavel.sc.baseresource.R.array.big_data_local_data);
        localNames = activity.getResources().getStringArray(com.meltavel.sc.baseresource.R.array.big_data_local_name);
        workOrderKeywords = activity.getResources().getStringArray(com.meltavel.sc.baseresource.R.array.work_order_recognition);
        chargeKeywords = activity.getResources().getStringArray(com.meltavel.sc.baseresource.R.array.charge_recognition);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        year = calendar.get(Calendar.YEAR);//收费中，显示年份强制和当前年一致
    }

    /**
     * Builds the AlertDialog, inflates its content into the window, and then starts the recognizer
     * through initRecognizer, so listening begins as soon as the dialog is first shown.
     */
    public void creataDialog(){

        alertDialog = new AlertDialog.Builder(activity, R.style.common_transparent_bg_Dialog).create();
        alertDialog.setCancelable(false);             //是否可以按“返回键”消失
        alertDialog.setCanceledOnTouchOutside(true); //点击屏幕之外的地方弹窗消失
        // Tapping outside cancels the dialog while the back key does not, and cancelling stops
        // recognition, speech and the dots animation just as dismissDialog does.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pauseListening();
            }
        });
        alertDialog.show();                           //必须写在window.setContentView之前
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //可设置dialog的位置
        dialogWindow.setContentView(R.layout.home_dialog_ai);

        dialogWindow.findViewById(R.id.iv_delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        emptyView = dialogWindow.findViewById(R.id.tv_empty);
        emptyView.setText(helpText);
        recyclerView = dialogWindow.findViewById(R.id.rv_list);
        aiDescView = dialogWindow.findViewById(R.id.tv_ai_des);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A fresh adapter holds the chat history: right-type beans are user utterances from
        // processQuery, and left-type beans are replies from showLeftMessage.
        recyclerView.setAdapter(chatAdapter = new ChatListAdapter());
        if (recyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration decoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(activity,
                    R.drawable.common_shape_recyclerview_decoration_trans_10dp));
            recyclerView.addItemDecoration(decoration);
        }

        initRecognizer();
        // With an empty history, this shows the help text in place of the list.
        updateEmptyView();
    }

    /**
     * 初始化语音识别
     */
    private void initRecognizer() {
        // initListener only reports a failure as a toast; the parameter calls below proceed
        // whatever the init result is.
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        // 云端语法文件 通过修改语法更新内容
        recognizer.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        recognizer.setParameter(SpeechConstant.SUBJECT, null);
        //设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");

        //设置引擎类型
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Voice activity timeouts in milliseconds: up to 4000 ms is allowed before speech begins,
        // and 2000 ms of trailing silence ends the utterance.
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "2000");
        // Keeps punctuation in the result text; the charge path strips it again before building
        // its search keyword.
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        recognizerListener = new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {
                // Each new utterance starts from an empty buffer, so the partial results of one
                // utterance accumulate but never mix with the previous one.
                inputBuffer.setLength(0);//清空
            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Stops the listening-dots animation, because every message on handler belongs to
                // that animation.
                handler.removeCallbacksAndMessages(null);
                aiDescView.setText("小智助手正在思考");
                inputBuffer.append(recognizerResult.getResultString());
                // b marks the last result of the utterance, and only then is the whole buffered
                // sentence handled, and only while the dialog is visible; a result arriving after
                // dismiss is buffered but ignored.
                if (b && alertDialog != null && alertDialog.isShowing()) {
                    processQuery();
                }
                updateEmptyView();
            }

            @Override
            public void onError(SpeechError speechError) {
                // Any recognition error restarts listening if the dialog is still showing, which
                // keeps the loop alive.
                resumeListening();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };
        // Message 0 starts the three-step dots animation that handler runs.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
        recognizer.startListening(recognizerListener);
        // Created after listening has already started; it shares initListener with the recognizer.
        synthesizer = SpeechSynthesizer.createSynthesizer(activity, initListener);
        configureSynthesizer();
        synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
                // Stops speech once the dialog is hidden, which covers a dismissal in the middle
                // of a long reply.
                if (alertDialog == null || !alertDialog.isShowing()) synthesizer.stopSpeaking();
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // Releases a thread that is waiting to navigate; the count check makes repeated
                // completions harmless, and resumeListening then reopens the microphone.
                if (latch != null && latch.getCount() > 0) latch.countDown();
                resumeListening();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };
    }

    /**
     * 配置语音合成
     */
    private void configureSynthesizer() {
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);

        // 根据合成引擎设置相应参数
        if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // Speed, pitch and volume are read from shared preferences as strings, each defaulting
            // to "50" when unset.
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //支持实时音频返回，仅在synthesizeToUri条件下支持
            synthesizer.setParameter(SpeechConstant.TTS_BUFFER_TIME, "1");

            // 设置语速
            synthesizer.setParameter(SpeechConstant.SPEED, SharedPreferenceUtil.getSharedPreferences().getString("speed_preference", "50"));

            // 设置音调
            synthesizer.setParameter(SpeechConstant.PITCH, SharedPreferenceUtil.getSharedPreferences().getString("pitch_preference", "50"));

            // 设置音量
            synthesizer.setParameter(SpeechConstant.VOLUME, SharedPreferenceUtil.getSharedPreferences().getString("volume_preference", "50"));

        } else {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
        }

        // 设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, SharedPreferenceUtil.getSharedPreferences().getString("stream_preference", "3"));

        // 设置播放合成音频打断音乐播放，默认为true
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false");
    }

    /**
     * Pauses both engines before dismissing and does nothing when the dialog is not yet built or
     * already hidden; the chat history stays, and showDialog later clears pendingOrderCreation.
     */
    public void  dismissDialog(){
        if (alertDialog != null&&alertDialog.isShowing()) {
            pauseListening();
            alertDialog.dismiss();
        }

    }

    /**
     * 释放AI识别相关变量
     */
    public void destroy() {
        // Releases both engines; resumeListening and pauseListening dereference synthesizer
        // without a null check, so this call belongs after the dialog is no longer used.
        if (null != recognizer) {
            // 退出时释放连接
            recognizer.cancel();
            recognizer.destroy();
        }
        if (null != synthesizer) {
            synthesizer.destroy();
            synthesizer = null ;
        }
    }

    /**
     * Passed through to the charge pages; while it is empty, the charge path answers with a notice
     * instead of navigating.
     */
    private String billSourceType="";

    public void setBillSourceType(String billSourceType) {
        this.billSourceType = billSourceType;
    }

    /**
     * Reopens an existing dialog with the pending-order state cleared and restarts listening;
     * bubbles from earlier sessions remain in the list.
     */
    public void showDialog(){
        if (alertDialog != null&&!alertDialog.isShowing()) {
            pendingOrderCreation = false;
            alertDialog.show();
            resumeListening();
        }
    }

    /**
     * Shared by the recognizer and the synthesizer; a non-success code only shows a toast that
     * includes the code.
     */
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showNormalShortToast("智能组件初始化失败，code="+code);
            }
        }
    };

    /**
     * Holds the current utterance: cleared at the start of speech, appended by each partial
     * result, and read by processQuery and by the navigation threads.
     */
    private StringBuilder inputBuffer = new StringBuilder();
    /**
     * Set after a work order keyword, so that the next final utterance is taken as the order
     * content instead of being matched against keywords.
     */
    private boolean pendingOrderCreation = false;
    /**
     * Status line that shows either the animated listening dots or the thinking text.
     */
    private TextView aiDescView;
    //启动语音识别
    private void resumeListening() {
        // Any reply still being spoken is cut off before listening restarts.
        if (synthesizer.isSpeaking()) synthesizer.stopSpeaking();
        // Restarts only while the dialog is visible, so speech callbacks that arrive after dismiss
        // do not reopen the microphone.
        if (alertDialog != null && alertDialog.isShowing()) {
            // Clearing first keeps two animation chains from running at the same time.
            handler.removeCallbacksAndMessages(null);
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
            recognizer.startListening(recognizerListener);
        }
    }

    //停止语音识别
    private void pauseListening() {
        recognizer.stopListening();
        if (synthesizer.isSpeaking()) synthesizer.stopSpeaking();
        // Removing the pending animation step freezes the status text where it is.
        handler.removeCallbacksAndMessages(null);
    }

    //处理问题
    private void processQuery() {
        // An empty final result gets the help text and echoes nothing.
        if (TextUtils.isEmpty(inputBuffer.toString())) {
            showLeftMessage(helpText);
            return;
        }
        // This utterance is the order content. It is not echoed, and the flag is cleared here.
        if (pendingOrderCreation) {
            // Cleared before anything else, so exactly one utterance is captured as order content.
            pendingOrderCreation = false;
            // The thread waits for the greeting to finish playing, then opens the work order form
            // on the UI thread with the buffered text as orderContent.
            latch = new CountDownLatch(1);
            showLeftMessage(greetingText);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        latch.await();
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ARouter.getInstance().build("/workorder/CreatTaskWorkOrderActivity")
                                        .withString("orderContent", inputBuffer.toString())
                                        .navigation();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }
        // Echoes the utterance as a right-hand bubble before matching, so it appears above the
        // reply.
        TestBean bean = new TestBean();
        bean.setContent(inputBuffer.toString());
        bean.setType("right");
        chatAdapter.getData().add(bean);
        chatAdapter.notifyDataSetChanged();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        });
        // The first match wins across three keyword groups in this order: data pages, then work
        // orders, then charges, and each group ends processing with return. For example, an
        // utterance that contains both a data keyword and a work order keyword opens only the data
        // page.
        for (int i = 0; i < localData.length; i++) {
            if (inputBuffer.toString().contains(localData[i])) {
                // The entry with this title opens no page; after the greeting, it closes the
                // dialog and posts a delayed change_tabel action carrying the value 4 through
                // DataTransmissionProvider.
                if (localNames[i].equals("巡检分析")) {
                    latch = new CountDownLatch(1);
                    showLeftMessage(greetingText);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                latch.await();
                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();

                                        DataTransmissionProvider
                                                .getInstance().sendDelayMessage(new CommonAction("change_tabel",4));
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Every other data entry opens localUrls[i] with the title localNames[i]
                    // through DataOpenTask, once the greeting has been spoken.
                    latch = new CountDownLatch(1);
                    showLeftMessage(greetingText);
                    new Thread(new DataOpenTask(this, i)).start();
                }
                return;
            }
        }
        for (int i = 0; i < workOrderKeywords.length; i++) {
            if (inputBuffer.toString().contains(workOrderKeywords[i])) {
                // Work orders are offered only when the stored company type equals COMMUNITY, and
                // the reply then arms pendingOrderCreation for the next utterance.
                if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
                    showLeftMessage("请说出您要提报的内容？");
                    pendingOrderCreation = true;
                } else {
                    showLeftMessage("您需要切换到项目才能提报工单。");
                }
                return;
            }
        }
        for (int i = 0; i < chargeKeywords.length; i++) {
            if (inputBuffer.toString().contains(chargeKeywords[i])) {
                if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
                    // Without billSourceType, the charge pages are not opened and the user only
                    // hears a notice.
                    if (TextUtils.isEmpty(billSourceType)){
                        showLeftMessage("未获取到当前区域是否为社区半径账单");
                        return;
                    }
                    showLeftMessage(greetingText);
                    latch = new CountDownLatch(1);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                latch.await();
                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // \p{Punct} and \p{P} match ASCII and full-width punctuation. The separators
                                        // are replaced before the Chinese characters are stripped,
                                        // or they would vanish with them. Example:
                                        // "收取1号楼1单元101的物业费" becomes "收取1-1-101的物业费", then
                                        // "1-1-101".
                                        String searchContent = inputBuffer.toString().replaceAll("[\\p{Punct}\\p{P}]", "").replace("栋","-").replace("号楼","-").replace("单元","-").replaceAll("[\u4E00-\u9FA5]", "");
                                        // A dash shows that the text named a building, unit or
                                        // room, so the task list is queried first. For example,
                                        // "查看物业费" cleans down to the empty string, contains no
                                        // dash, and goes straight to the search page with empty
                                        // content.
                                        if (searchContent.contains("-")){
                                            activity.showLoadDialog();
                                            HashMap<String, String> hashSubjectMap = new HashMap<>();
                                            hashSubjectMap.put("pageIndex", "0");
                                            hashSubjectMap.put("pageSize", "20");
                                            hashSubjectMap.put("keyword", searchContent);
                                            // Filters: the first page of 20 results, the first
                                            // ChargeTaskStatus constant, the current area id, and
                                            // the year captured in the constructor.
                                            hashSubjectMap.put("taskStatus", BeanEnum.ChargeTaskStatus.values()[0].toString());
                                            hashSubjectMap.put("areaId", SharedPreferenceHelper.getCompanyid() + "");
                                            hashSubjectMap.put("year", String.valueOf(year));//收费中，显示年份强制和当前年一致
                                            RxService.createApi(ApiInterface.class)
                                                    .getChargeSchemeTaskList(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, hashSubjectMap)
                                                    .subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action1<ChargeSchemeTaskListRsp>() {
                                                        @Override
                                                        public void call(ChargeSchemeTaskListRsp chargeSchemeTaskListRsp) {
                                                            // The loader is hidden first; then a response that
                                                            // arrives after the dialog has closed is dropped.
                                                            activity.stopLoadDialog();
                                                            if (alertDialog == null || !alertDialog.isShowing()) return;
                                                            if (chargeSchemeTaskListRsp.isSuccess()) {
                                                                // Exactly one match opens that task's detail page
                                                                // directly; zero or several matches open the search
                                                                // page with the same text.
                                                                if (!ArrayUtil.isEmpty(chargeSchemeTaskListRsp.getListData()) && chargeSchemeTaskListRsp.getListData().size() == 1) {
                                                                    ChargeSchemeTaskListRsp.ListData d = chargeSchemeTaskListRsp.getListData().get(0);
                                                                    // The tag must be empty or the name of a
                                                                    // ChargeCustomerStatus constant, because valueOf
                                                                    // throws for any other string.
                                                                    ARouter.getInstance()
                                                                            .build("/charge/ChargeTaskDetailActivity")
                                                                            .withString("userId", String.valueOf(d.getUserId()))
                                                                            .withString("address", d.getAddress())
                                                                            .withString("type", TextUtils.isEmpty(d.getTag()) ? "" : BeanEnum.ChargeCustomerStatus.valueOf(d.getTag()).getType())
                                                                            .withString("phone", d.getUserPhone())
                                                                            .withString("houseId", String.valueOf(d.getHouseId()))
                                                                            .withString("areaId", SharedPreferenceHelper.getCompanyid() + "")
                                                                            .withString("billSourceType",billSourceType)
                                                                            .navigation();
                                                                } else {
                                                                    ARouter.getInstance().build("/charge/ChargeYearTaskSearchActivity")
                                                                            .withString("areaId", SharedPreferenceHelper.getCompanyid() + "")
                                                                            .withString("billSourceType",billSourceType)
                                                                            .withString("searchContent",searchContent).navigation();
                                                                }
                                                            } else {
                                                                // A failed response is shown and spoken using the
                                                                // server's error message.
                                                                showLeftMessage(chargeSchemeTaskListRsp.getErrorMsg());
                                                            }
                                                        }
                                                    }, new Action1<Throwable>() {
                                                        @Override
                                                        public void call(Throwable throwable) {
                                                            activity.stopLoadDialog();
                                                            // A network or parsing failure also hides the loader
                                                            // and speaks a generic error.
                                                            showLeftMessage("系统出错了");
                                                        }
                                                    });
                                        }else {
                                            // Without a dash, the cleaned text is handed to the
                                            // search page without querying.
                                            ARouter.getInstance().build("/charge/ChargeYearTaskSearchActivity")
                                                    .withString("areaId", SharedPreferenceHelper.getCompanyid() + "")
                                                    .withString("billSourceType",billSourceType)
                                                    .withString("searchContent",searchContent).navigation();
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Charges need the COMMUNITY company type; any other type gets a privacy
                    // notice.
                    showLeftMessage("此处涉及到用户隐私，您需要切换到项目才能进行收费操作。");
                }
                return;
            }
        }
        // Reached only when no keyword in any group matched.
        showLeftMessage(helpText);
    }

    /**
     * Appends a reply bubble, scrolls to it after layout through post, and speaks the text; the
     * end of that speech then releases any latch and calls resumeListening.
     */
    private void showLeftMessage(String text) {
        TestBean bean = new TestBean();
        bean.setContent(text);
        bean.setType("left");
        chatAdapter.getData().add(bean);
        chatAdapter.notifyDataSetChanged();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        });
        synthesizer.startSpeaking(text, synthesizerListener);
    }

    /**
     * Package-private so that UiOpenTask can call it. URLs starting with "http" open in the web
     * view activity and anything else opens in the native detail activity; both receive the
     * current area id, company type, area name and title.
     */
    void openDetailPage(String url, String titleName) {
        Intent intent;
        if (url.startsWith("http")){
            intent=new Intent(activity, BigDataWebViewActivity.class);
        }else {
            intent=new Intent(activity, BigDataDetailActivity.class);
        }
        intent.putExtra("url",url);
        intent.putExtra("chooseAreaId", SharedPreferenceHelper.getCompanyid() + "");
        intent.putExtra("chooseCompanyType", SharedPreferenceHelper.getCompanyType());
        intent.putExtra("chooseCompanyName", SharedPreferenceHelper.getAreaName());
        intent.putExtra("titleName", titleName);
        activity.startActivity(intent);
    }

    /**
     * Exactly one of the help text and the list is visible, depending on whether the history is
     * empty; it is called only at creation and after each recognition result.
     */
    private void updateEmptyView() {
        emptyView.setVisibility(ArrayUtil.isEmpty(chatAdapter.getData()) ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(ArrayUtil.isEmpty(chatAdapter.getData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs AIDialog, so
     * construction needs a looper thread such as the UI thread. Messages 0, 1 and 2 show one, two
     * and three dots, and each schedules the next after 500 ms, going from 2 back to 0, until
     * removeCallbacksAndMessages clears the chain.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                aiDescView.setText("小智助手正在倾听.");
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessageDelayed(message, 500);
            } else if (msg.what == 1) {
                aiDescView.setText("小智助手正在倾听..");
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessageDelayed(message, 500);
            } else if (msg.what == 2) {
                aiDescView.setText("小智助手正在倾听...");
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessageDelayed(message, 500);
            }
        }
    };
}
