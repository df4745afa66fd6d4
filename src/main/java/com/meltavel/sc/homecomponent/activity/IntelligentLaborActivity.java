/*
 * Runs a push-to-talk voice assistant: holding the bottom area checks permissions, plays a ding
 * and starts speech recognition, and releasing it stops listening. A final recognized phrase that
 * contains a known menu name opens the matching data page. Any other phrase goes to a language
 * model whose streamed reply is queued in pendingText and read aloud by the synthesizer;
 * onCompleted chains each queued batch, and onSpeakProgress shows the part being spoken.
 * requestSeq is shared by capture and the reply callbacks: it goes up on each capture, so replies
 * to older questions are dropped. initView must run first, since it builds the recognizer and
 * synthesizer through initData.
 */
package com.meltavel.sc.homecomponent.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.JsonParser;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.SpeechAnimationView;
import com.meltavel.sc.componentservice.view.WaveView;
import com.meltavel.sc.homecomponent.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router annotation registers this screen under this path, so other modules can open it by
 * path without referencing the class.
 */
@Route(path="/home/IntelligentLaborActivity")
public class IntelligentLaborActivity extends MvpBaseActivity {
    //录音动画view
    public SpeechAnimationView speechAnimationView;
    //语音合成对象
    public SpeechSynthesizer synthesizer;
    // 识别对象
    public SpeechRecognizer recognizer;
    /**
     * Created in initData and passed to startListening on each capture.
     */
    public RecognizerListener recognizerListener;
    public SynthesizerListener synthesizerListener;
    /**
     * Reply text received but not yet handed to the synthesizer. onLLMResult drains it when the
     * synthesizer is idle; otherwise onCompleted drains it after the current sentence ends.
     */
    public StringBuffer pendingText = new StringBuffer();
    public MediaPlayer mediaPlayer;
    //波浪动画View
    public WaveView waveView;
    /**
     * meunName, meunKey and meunTitle are parallel arrays read with the same index, so they must
     * keep the same length and order. Each pair of names shares one key and one title. The two
     * inspection entries hold the placeholder "web_url" until initView swaps in a menu URL.
     */
    public String[] meunName = new String[]{"经营数据", "经营分析", "收费数据", "收费分析", "清欠情况", "清欠分析", "预收情况","预收分析","工单情况","工单分析","投诉情况","投诉分析","巡检情况","巡检分析", "房屋资源", "基础信息", "客户资源", "客户信息", "车位资源", "车位信息"};
    public String meunKey[] =new String[]{"pro_app_databoard_charge_overview", "pro_app_databoard_charge_overview", "pro_app_databoard_charge", "pro_app_databoard_charge", "pro_app_databoard_clear_charge", "pro_app_databoard_clear_charge","pro_app_databoard_receive_charge","pro_app_databoard_receive_charge","pro_app_databoard_order","pro_app_databoard_order","pro_app_databoard_complaint_order","pro_app_databoard_complaint_order","web_url","web_url", "pro_app_databoard_room", "pro_app_databoard_room", "pro_app_databoard_people", "pro_app_databoard_people", "pro_app_databoard_car", "pro_app_databoard_car"};
    public String meunTitle[] =new String[]{"经营数据概览", "经营数据概览", "每日收费分析", "每日收费分析", "本年清欠分析", "本年清欠分析", "本年预收分析","本年预收分析","工单分析","工单分析","投诉分析","投诉分析","巡检分析","巡检分析", "房屋资源", "房屋资源", "客户资源","客户资源", "车位资源", "车位资源"};
    /**
     * Partial recognition texts keyed by their sn field. LinkedHashMap keeps insertion order, so
     * the joined text follows arrival order. It is cleared at the start of each capture.
     */
    public HashMap<String, String> mapResult = new LinkedHashMap();
    /**
     * Only ever "cloud" here, so configureSynthesizer always takes its cloud branch.
     */
    public String engineType = "cloud";
    /**
     * Tag of the current question. It is passed to arun and compared in each LLM callback.
     */
    public int requestSeq;
    /**
     * Conversation history of role/content objects: user turns are added in sendUserMessage, and
     * assistant turns are added when a reply completes.
     */
    public JSONArray messages = new JSONArray();
    public LLM llm;
    /**
     * answerText collects the whole streamed answer. spokenText holds exactly the string last
     * passed to startSpeaking.
     */
    public StringBuilder answerText = new StringBuilder();
    public StringBuilder spokenText = new StringBuilder();
    public TextView tvSpeakingContent;

    public LinearLayout bottomLayout;
    /**
     * True while the finger is down. The permission callback may arrive after release, and this
     * flag keeps capture from starting then.
     */
    public boolean pressed;
    /**
     * Set in initView only when the current company's menus include an inspection URL.
     */
    public boolean isWebUrl;

    /**
     * Shared by the recognizer and the synthesizer. A nonzero code means initialisation failed and
     * is shown as a toast with the code.
     */
    public InitListener infListener= new InitListener() {
        @Override
        public void onInit(int i) {
            if(i != 0) {
                showToast("智能组件初始化失败，code="+i);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_layout_intelligent_labor;
    }

    /**
     * Builds and configures the recognizer and synthesizer and their listeners. It must run before
     * any touch can start a capture.
     */
    public final void initData() {

        //1、创建IatRecoginer对象
        recognizer =SpeechRecognizer.createRecognizer(this, infListener);
        //2、设置听写参数
        recognizer.setParameter("cloud_grammar", null);
        // Null clears any value left from an earlier session before the dictation settings below
        // are applied.
        recognizer.setParameter("subject", null);
        recognizer.setParameter("result_type", "json");

        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "5000");
        recognizer.setParameter("asr_ptt", "1");
        recognizerListener =new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                // Drives the recording animation from the volume level the recognizer reports.
                speechAnimationView.startAnimation(i);
            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Returns all text recognized so far in this capture, not only this piece.
                String result =parseRecognition(recognizerResult);
                // Only the last result of an utterance, flagged by b, is shown and acted on;
                // partial results just accumulate.
                if (b) {
                    tvSpeakingContent.setText(result);
                    // Menus are checked in array order and the first contained name wins. For
                    // example, "经营数据和收费分析" opens index 0, because "经营数据" comes before "收费分析".
                    for (int i = 0; i < meunName.length; i++) {
                        if (result.contains(meunName[i])) {
                            if(meunName[i].startsWith("巡检") && isWebUrl){//巡检分析只有配置了web地址才能打开
                                openPage(meunKey[i], meunTitle[i]);
                                return;
                            }else if(!meunName[i].startsWith("巡检")){
                                openPage(meunKey[i], meunTitle[i]);
                                return;
                            }
                            // An unconfigured 巡检 entry stops the search, and the phrase goes to the
                            // language model instead.
                            break;
                        }
                    }
                    // Reached when no menu name matched, or when an unconfigured inspection entry
                    // matched first.
                    sendUserMessage(result);
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };
        // 初始化合成对象
        synthesizer = SpeechSynthesizer.createSynthesizer(this, infListener);
        configureSynthesizer();
        //合成监听器
        synthesizerListener =new SynthesizerListener() {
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
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                try {
                    // beginPos and endPos are positions in the spoken text, and the end is inclusive,
                    // hence the +1. Positions past the end of spokenText throw, which the
                    // catch turns into a blank label.
                    String substring = spokenText.substring(beginPos, endPos + 1);
                    if (TextUtils.isEmpty(substring)) {
                        return;
                    }

                    // Skips setText when the same segment is reported again, so the label is not
                    // reset for no change.
                    if (tvSpeakingContent.getText().equals(substring)) {
                        return;
                    }

                    tvSpeakingContent.setText(substring);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvSpeakingContent.setText("");
                }
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // Each finished utterance clears the label. If reply text arrived while speaking,
                // it becomes the next utterance, which keeps a streamed answer playing piece by
                // piece.
                tvSpeakingContent.setText("");
                if (!TextUtils.isEmpty(pendingText.toString())) {
                    // Guards against starting over speech that onLLMResult may already have begun.
                    if (!synthesizer.isSpeaking()) {
                        spokenText.setLength(0);
                        spokenText.append(pendingText.toString());
                        synthesizer.startSpeaking(pendingText.toString(), synthesizerListener);
                        pendingText.setLength(0);
                    }
                }

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };

    }
    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar fraToolBar = findViewById(R.id.toolbar);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        speechAnimationView = findViewById(R.id.speechAnimationview);
        waveView = findViewById(R.id.wave_view);
        bottomLayout = findViewById(R.id.rl_botton);
        tvSpeakingContent = findViewById(R.id.tv_speaking_content);
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressed = true;
                        // The check may finish later, after a permission dialog, so the start of
                        // capture is deferred to passPermissions.
                        PermissionsUtils.getInstance().checkPermissions(IntelligentLaborActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                // The finger was lifted while permissions were pending, so
                                // listening is not started.
                                if (!pressed) {
                                    return;
                                }
                                startCapture();
                            }

                            @Override
                            public void forbidPermissions() {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                        pressed = false;
                        stopCapture();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        pressed = false;
                        stopCapture();
                        break;
                }
                // Consuming ACTION_DOWN is what makes the view receive the matching UP or CANCEL
                // events.
                return true;
            }
        });
        initData();
        Bundle extras = getIntent().getExtras();
        // List of companies with their app menus, passed in by the caller; without it the
        // inspection entries keep their placeholder.
        ArrayList<MineBean.CompaniesBean> builder = extras.getParcelableArrayList("bigDataList");
        if (ArrayUtil.isEmpty(builder)) {
           return;
        }
        for (MineBean.CompaniesBean companiesBean : builder) {
            // Only the currently selected company's menus are searched.
            if (companiesBean.getObjectId() == SharedPreferenceHelper.getCompanyid()) {
                List<MineBean.GroupAppsBean> appMenus = companiesBean.getAppMenus();//应用菜单
                if (ArrayUtil.isEmpty(appMenus)) {
                    continue;
                }
                for (MineBean.GroupAppsBean groupAppsBean : appMenus) {
                    if (groupAppsBean.getName().equals("巡检分析")) {
                        // Replaces every placeholder, which covers both inspection entries, so
                        // each of them opens the configured URL.
                        for (int i=0;i<meunKey.length;i++){
                            if(meunKey[i].equals("web_url")){//用菜单中巡检分析的地址替换占位
                                isWebUrl =true;
                                meunKey[i] =groupAppsBean.getUrl();
                            }
                        }
                        // The first inspection menu found ends the whole search.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any recognition in progress before freeing the recognizer.
        if(null != recognizer) {
            recognizer.cancel();
            recognizer.destroy();
        }
        if(null != synthesizer)	{
            // Stops playback before destroy. The field is then cleared so LLM callbacks that
            // arrive later see null and skip speaking.
            if( synthesizer.isSpeaking())	{
                synthesizer.stopSpeaking();
            }
            synthesizer.destroy();
            synthesizer = null;
        }
        // Stops the two animation views and releases the ding player.
        waveView.onDestory();
        speechAnimationView.onDestory();
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != synthesizer) {
            // Pauses speech while the screen is hidden.
            synthesizer.pauseSpeaking();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission dialog takes the touch, so the gesture counts as ended and a late grant
        // will not start listening.
        pressed = false;
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Empty text is ignored. Otherwise the user turn is added to the history and a reply is
     * requested under the current requestSeq.
     */
    public final void sendUserMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            userMessage.put("content", msg);
            messages.put(userMessage);
            requestLlmReply(msg);
        } catch (JSONException e) {
            // A JSON failure here is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
    public final void requestLlmReply(String msg) {
        // Each call builds a new LLM client with its own window memory and callbacks, tied to this
        // one request.
        LLMConfig llmConfig = LLMConfig.builder();
        llmConfig.domain("generalv3.5");

        llmConfig.url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        Memory memory = Memory.windowMemory(5);
        llm = new LLM(llmConfig, memory);
        LLMCallbacks llmCallbacks = new LLMCallbacks() {

            @Override
            public void onLLMResult(LLMResult llmResult, Object usrTag) {
                // usrTag is the requestSeq passed to arun. For example, if question 3 is still
                // streaming when a new capture raises requestSeq to 4, chunks tagged 3 are
                // dropped.
                int getUsrTag = Integer.parseInt(String.valueOf(usrTag));
                if (requestSeq != getUsrTag) {
                    return;
                }
                String content = llmResult.getContent();
                int status = llmResult.getStatus();
                // Status 0 marks the first chunk of a new answer, so all three buffers are reset
                // before it is appended.
                if (status == 0) {
                    pendingText.setLength(0);
                    answerText.setLength(0);
                    spokenText.setLength(0);
                }
                if (content != null) {
                    pendingText.append(content);
                    answerText.append(content);
                }
                // If the synthesizer is busy, text stays in pendingText until onCompleted picks it
                // up.
                if (!TextUtils.isEmpty(pendingText.toString()) && null != synthesizer) {
                    if (!synthesizer.isSpeaking()) {
                        // spokenText must hold exactly the text handed to startSpeaking,
                        // because onSpeakProgress indexes into it with the synthesizer's
                        // positions.
                        spokenText.setLength(0);
                        spokenText.append(pendingText.toString());
                        synthesizer.startSpeaking(pendingText.toString(), synthesizerListener);
                        pendingText.setLength(0);
                    }
                }

                // Status 2 is the last chunk, so answerText now holds the whole answer.
                if (status == 2) {//答案全部返回完成后，把回复信息保存
                    // The assistant turn is saved only once, with the full answer text.
                    try {
                        JSONObject respMessage = new JSONObject();
                        respMessage.put("role", "assistant");
                        respMessage.put("content", answerText.toString());
                        messages.put(respMessage);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    llmResult.getCompletionTokens();
                    llmResult.getPromptTokens();
                    llmResult.getTotalTokens();
                }
            }

            @Override
            public void onLLMError(LLMError llmError, Object usrTag) {
                int getUsrTag = Integer.parseInt(String.valueOf(usrTag));
                // Errors from stale requests, or after the synthesizer has been destroyed, are
                // ignored; otherwise a fixed reply is spoken.
                if (requestSeq != getUsrTag || null == synthesizer) {
                    return;
                }
                speakFallbackReply();
            }

            @Override
            public void onLLMEvent(LLMEvent llmEvent, Object usrTag) {
            }
        };
        llm.registerLLMCallbacks(llmCallbacks);
        //以请求序号作为 usr_tag，回调中丢弃过期请求的结果
        llm.arun(msg, requestSeq);
    }

    //对合成的语音进行设置
    public final void configureSynthesizer() {
        //清空参数
        synthesizer.setParameter("params", null);
        // Resetting with "params" null first means the settings below replace, rather than add to,
        // any earlier configuration.
        if (engineType.equals("cloud")) {

            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("tts_buffer_time", "1");
            // Speed, pitch and volume come from stored preferences as strings, each defaulting to
            // "50".
            synthesizer.setParameter("speed", SharedPreferenceUtil.getSharedPreferences().getString("speed_preference", "50"));
            synthesizer.setParameter("pitch", SharedPreferenceUtil.getSharedPreferences().getString("pitch_preference", "50"));
            synthesizer.setParameter("volume", SharedPreferenceUtil.getSharedPreferences().getString("volume_preference", "50"));
        } else {
            synthesizer.setParameter("engine_type", "local");
            //清空音色
            synthesizer.setParameter("voice_name", "");
        }
        // The default "3" matches Android's music stream constant.
        synthesizer.setParameter("stream_type", SharedPreferenceUtil.getSharedPreferences().getString("stream_preference", "3"));
        // Speech plays without asking the system for audio focus.
        synthesizer.setParameter("request_audio_focus", "false");
    }
    public final void speakFallbackReply() {
        spokenText.setLength(0);
        spokenText.append("你说的什么？我不是很明白");
        // spokenText is set to the same sentence so progress callbacks can show it.
        synthesizer.startSpeaking("你说的什么？我不是很明白", synthesizerListener);
    }
    //开始拾音
    public final void startCapture() {
        // Raising requestSeq makes every reply still in flight stale. Current speech is stopped,
        // and old partial texts are cleared so the new utterance starts empty.
        requestSeq++;
        if (synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
        mapResult.clear();
        recognizer.startListening(recognizerListener);
        waveView.startAnimation();
        // Plays a short tone to signal that listening has started.
        playDing();
    }
    //停止拾音
    public final void stopCapture() {
        // Stopping here ends audio input; the final result, with its last flag set, can still
        // arrive at onResult afterwards.
        recognizer.stopListening();
        waveView.cancelAnimation();
        stopPlayer();
    }


    public final void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
    public final void openPage(String url, String pageTitle) {
        Intent intent=null;
        // Any key starting with "http" (https included) is a configured web address and opens the
        // web view. Other keys are data-board codes for the native detail page.
        if (url.startsWith("http")) {
            intent = new Intent(this, BigDataWebViewActivity.class);
        } else {
            intent = new Intent(this, BigDataDetailActivity.class);
        }
        intent.putExtra("url", url);
        // The company id is passed as a string.
        intent.putExtra("chooseAreaId", SharedPreferenceHelper.getCompanyid() + "");
        intent.putExtra("chooseCompanyType", SharedPreferenceHelper.getCompanyType());
        intent.putExtra("chooseCompanyName", SharedPreferenceHelper.getAreaName());
        intent.putExtra("titleName", pageTitle);
        startActivity(intent);
    }
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
    /*
     * 解析识别到的语音
     * */
    public final String parseRecognition(RecognizerResult results) {
        // Text of this one result piece.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the piece is stored under a null
            // key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A piece with an sn already seen replaces the earlier text for that sn.
        mapResult.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Joins the pieces in insertion order. For example, sn 1 "查看" and sn 2 "收费分析" give
        // "查看收费分析".
        for (String key : mapResult.keySet()) {
            resultBuffer.append(mapResult.get(key));
        }
        return  resultBuffer.toString();
    }
    public final void playDing() {
        // The player is created once and reused for every capture.
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        // If the ding is still playing from a quick earlier press, it is not restarted.
        if (!mediaPlayer.isPlaying()) {
            try {
                // reset returns the player to its idle state, which is required before
                // setDataSource can be called on a player that has already been used.
                mediaPlayer.reset();// 重置为初始状态
                // Points at the ding sound bundled in the app's raw resources.
                mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ding));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
