/*
 * Fills in one quality-inspection check record from data cached for offline use, then writes the
 * result back to that cache. initView runs getIntentParms, init, loadOffLineData and initListeners
 * in that order. loadOffLineData finds the task whose id matches taskId and picks one item and one
 * check target by the two positions passed in. It then fills the form, and the form fills a
 * QualityChooseBean. A separate location flow finds the nearest named place; taking photos needs
 * that place. Commit is checked in onClick and submitCheck, and on confirm confirmSubmit saves the
 * whole cached list and posts two update messages.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.geohash.LocalPositionBean;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FixedRecyclerView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.LastInputEditText;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.BasePhotoPreviewActivity;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.adpter.ImagePickerCommonAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityCheckDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityCheckDetailPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.QualityCacheChooseWorkerDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the detail-view contract and gets image-grid clicks from ImagePickerCommonAdapter and
 * button clicks through onClick. After loadOffLineData, checkData, currentItem and
 * qualityChooseBean point into checkList.
 */
public class QualityInspectCheckActivity extends MvpBaseActivity<QualityCheckDetailPresenterImpl, QualityCheckDetailModelImpl> implements InspectionContract.QualityCheckDetailView, ImagePickerCommonAdapter.OnRecyclerViewItemClickListener,  View.OnClickListener{

    private FraToolBar	toolBar;

    private TextView		checkDesTitleView;				// tvCheckDesTitle
    /**
     输入框
     */
    private EditText		checkDesEdit;					// etCheckDes
    /**
     *字数
     */
    private TextView		desLengthView;				// tvDesLength

    /**
     场区
     */
    private TextView		areaNameView;					// tvAreaName
    /**
     最近点位
     */
    private TextView		positionView;					// tvPosition
    /**
     标题
     */
    private TextView		qualityItemNameView;			// tvQualityItemName
    /**
     WebView
     */
    private WebView			benchmarkWebView;				// webviewBenchmark
    /**
     llCheckBottom
     */
    private LinearLayout	bottomLayout;					// llCheckBottom
    private Button			commitButton;					// btCommit

    /**
     * Sets qualityStatus to QUALIFIED or UNQUALIFIED; updateTotalScore can overwrite that choice.
     */
    private RadioGroup qualifyRadioGroup;  // radioGroup
    /**
     * Sets isNeedRectification to "YES" or "NO" and shows the person pickers only for "YES".
     */
    private RadioGroup rectifyRadioGroup;  // rbRadioGroup
    /**
     * Chooses between an immediate fix and a fix by a number of days; the days row shows only for
     * the deadline option.
     */
    private RadioGroup timeRadioGroup;  // radioGroupTime
    
    /**
     * Number of days for a deadline fix. initNumberListeners keeps it from going empty, so the
     * Integer.parseInt calls on it get digits.
     */
    private LastInputEditText numberEdit;   // etNum
    
    private ImageView addView; // ivAdd
    private ImageView removeView; // ivRemove
    
    private LinearLayout rectifyLayout; // llIsRectify
    private RelativeLayout rectifyTimeLayout; // rlRectifyTime

    private TextView rectifyView; // tvRectify
    private TextView recheckView; // tvRecheck
    public String taskId;
    /**
     * Comes from the "isCache" extra. loadOffLineData only reads the cache when this is true. The
     * back handling and the preview load type also depend on it.
     */
    private boolean cacheMode = false;
    /**
     * False when the cached task is already "CHECK_COMPLETED". Passed to the image adapter, and
     * together with cacheMode decides whether leaving asks for confirmation.
     */
    private boolean editable;
    private CommonDialog exitDialog;

    private CommonDialog submitDialog;
    /**
     * Built eagerly in initDialogs. After each use in onClick it is set to null, so later clicks
     * build a new one.
     */
    private QualityCacheChooseWorkerDialog recheckDialog;  // choose
    /**
     * Built only when its picker is opened and set to null again right after, so each tap gets a
     * fresh dialog.
     */
    private QualityCacheChooseWorkerDialog rectifyDialog;  // choose

    private RecyclerView photoRecycler;
    private ImagePickerCommonAdapter imageAdapter;

    /**
     * Index into the selected task's item list; defaults to 0 when the extra is missing.
     */
    private int qualityTypePosition; // chooseQualityTypePosition
    /**
     * Index into the chosen item's check-target list; defaults to 0 when the extra is missing.
     */
    private int checkTargetPosition; // chooseCheckTargetPosition
    
    
    /**
     * The cached task whose id equals taskId; stays null when no task matches. updateNearbyPlace
     * does nothing while it is null.
     */
    private DownloadCheckRsp.DataBean  checkData;

    /**
     * Set by the rectify picker; copied into the rectification request on submit.
     */
    private String rectifyUserOpenId;
    private String rectifyUserName;
    
    /**
     * Filled in by the recheck picker. bindResourceUsers fills it first with the current user's id
     * when that user is one of the task's resource users.
     */
    private String recheckUserOpenId;
    private String recheckUserName;
    
    
    /**
     * Sum of points of the check items answered "NO"; rebuilt from zero on each recount.
     */
    private float totalScore = 0;  //总分
    /**
     * totalScore as text, without a trailing ".0" for whole values, so 3.0 becomes "3" and 3.5
     * stays "3.5".
     */
    private String totalNum = ""; //扣分总数
    private TextView totalScoreView;// tvTotleScore
    private RelativeLayout totalScoreLayout; //rlTotleScore
    private LinearLayout scoreListLayout; //llScoreList
    private RecyclerView scoreRecycler; //recycleScore
    private ScoreAdapter scoreAdapter;
    
    private RelativeLayout noScoreLayout; //rlNoScoreList
    
    /**
     * The whole cached check list. confirmSubmit serializes this list again and saves it, so it
     * must hold every task, not just the one edited here.
     */
    private List<DownloadCheckRsp.DataBean> checkList = new ArrayList<>();
    /**
     * "YES" turns on the deduction list and per-item results; it is compared with equals, so it
     * must not be null.
     */
    private String isScore;
    /**
     * Empty until the qualified radio group or a score recount sets it; onClick treats empty as
     * incomplete.
     */
    private String qualityStatus = "";
    /**
     * "YES", "NO", or empty while unanswered; submitCheck treats empty as incomplete.
     */
    private String isNeedRectification = "";
    /**
     * IMMEDIATELY or DEADLINE as text, or empty while unanswered.
     */
    private String rectificationType = "";
    
    private LinearLayout exitQuestionLayout; //llExitQuestion
    private RelativeLayout unqualifiedLayout; //rlUnqualified
    /**
     * The quality item chosen by qualityTypePosition; its question list gets an extra "other"
     * entry with id "0".
     */
    private DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean currentItem;
    private FixedRecyclerView exitQuestionRecycler;
    private QuestionAdapter questionAdapter;

    /**
     * Comma-joined ids of the selected questions, rebuilt in confirmSubmit.
     */
    private String questionIds = "";
    /**
     * Name of the nearest place found in updateNearbyPlace; the same text goes into positionView.
     */
    private String nearbyPosition = "";
    private String startTime;
    private String endTime;
    
    /**
     * The record this screen fills in; it is reached through checkData, so checkData must be found
     * before any submit.
     */
    private QualityChooseBean qualityChooseBean;
    private LocationUitl locationUtil;

    /**
     * The same list object is handed to the image adapter, so adding or removing here and calling
     * setImages keeps the grid in step.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Request code used to match the camera result in onActivityResult.
     */
    public static final int TAKINH_PICTURES = 0xCB;
    /**
     * Largest photo count handed to the image adapter.
     */
    private int	maxImageCount = 9;

    /**
     * Starts this screen. The extra keys must match the ones read in getIntentParms.
     */
    public static void setIntentParms(Context context, boolean isCache, String taskId, int qualityTypePosition, int checkTargetPosition){
        final Intent starter = new Intent(context, QualityInspectCheckActivity.class);
        starter.putExtra("taskId",taskId);
        starter.putExtra("isCache",isCache);
        starter.putExtra("chooseQualityTypePosition", qualityTypePosition);
        starter.putExtra("chooseCheckTargetPosition", checkTargetPosition);
        context.startActivity(starter);
    }
    /**
     * Reads the launch extras. Missing positions default to 0 and a missing cache flag defaults to
     * false.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        cacheMode = intent.getBooleanExtra("isCache",false);
        qualityTypePosition = intent.getIntExtra("chooseQualityTypePosition", 0);
        checkTargetPosition = intent.getIntExtra("chooseCheckTargetPosition", 0);
        taskId = intent.getStringExtra("taskId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_check;
    }

    /**
     * Binds every view and adapter. It must run before loadOffLineData, because bindData writes
     * into these views and adapters and would hit nulls otherwise.
     */
    public void init(){
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        // Asks before leaving only while editing a cached task, in the same way onKeyDown handles
        // the hardware back key.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCache() && isEditable()) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });

        checkDesTitleView = (TextView)findViewById(R.id.tvCheckDesTitle);
        checkDesEdit = (EditText)findViewById(R.id.etCheckDes);
        desLengthView = (TextView)findViewById(R.id.tvDesLength);
        
        areaNameView = (TextView)findViewById(R.id.tvAreaName);
        positionView = (TextView)findViewById(R.id.tvPosition);
        qualityItemNameView = (TextView)findViewById(R.id.tvQualityItemName);

        benchmarkWebView = (WebView)findViewById(R.id.webviewBenchmark);
        bottomLayout = (LinearLayout)findViewById(R.id.llCheckBottom);
        commitButton = (Button)findViewById(R.id.btCommit);
        
        qualifyRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        
        numberEdit = (LastInputEditText)findViewById(R.id.etNum);
        addView = (ImageView)findViewById(R.id.ivAdd);
        removeView = (ImageView)findViewById(R.id.ivRemove);
        
        rectifyView = (TextView)findViewById(R.id.tvRectify);
        recheckView = (TextView)findViewById(R.id.tvRecheck);
        
        unqualifiedLayout = (RelativeLayout)findViewById(R.id.rlUnqualified);
        rectifyTimeLayout = (RelativeLayout)findViewById(R.id.rlRectifyTime);
        
        rectifyLayout = (LinearLayout)findViewById(R.id.llIsRectify);
        rectifyRadioGroup = (RadioGroup)findViewById(R.id.rbRadioGroup);
        timeRadioGroup = (RadioGroup)findViewById(R.id.radioGroupTime);

        totalScoreLayout = (RelativeLayout)findViewById(R.id.rlTotleScore);
        noScoreLayout = (RelativeLayout)findViewById(R.id.rlNoScoreList);
        totalScoreView = (TextView)findViewById(R.id.tvTotleScore);
        scoreListLayout = (LinearLayout)findViewById(R.id.llScoreList);
        
        scoreRecycler = (RecyclerView)findViewById(R.id.recycleScore);
        scoreRecycler.setLayoutManager(new LinearLayoutManager(this));
        scoreAdapter = new ScoreAdapter();
        scoreRecycler.setAdapter(scoreAdapter);
        
        exitQuestionLayout = (LinearLayout)findViewById(R.id.llExitQuestion);
        exitQuestionRecycler = (FixedRecyclerView) findViewById(R.id.recycleExitQuestion);
        exitQuestionRecycler.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter();
        exitQuestionRecycler.setAdapter(questionAdapter);

        // The dialogs must exist before any show method is called on them.
        initDialogs();

        initNumberListeners();
        
    }

    /**
     * Sets up the days counter used for a deadline fix.
     */
    private void initNumberListeners() {
        // The cursor is hidden until the field is tapped.
        numberEdit.setCursorVisible(false);
        numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberEdit.setCursorVisible(true);
            }
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Refills an emptied field with "1" and strips one leading zero. Editing inside
            // afterTextChanged calls the watcher again, so "007" becomes "07" and then "7". A lone
            // "0" has length 1 and stays, which is why submitCheck rejects zero days.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    numberEdit.setText("1");
                }
                if (numberEdit.getText().length() > 1 && numberEdit.getText().toString().startsWith("0")) {
                    numberEdit.getText().replace(0, 1, "");
                }
            }
        });
        // Decrements only while the result stays above zero, so the minus button never takes 1
        // down to 0.
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(numberEdit.getText().toString());
                num -= 1;
                if (num > 0) {
                    numberEdit.setText("" + num);
                }
            }
        });
        // Increments with no upper limit.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(numberEdit.getText().toString());
                num += 1;
                numberEdit.setText("" + num);
            }
        });

    }


    /**
     * Order matters: the extras must be read before data loads, and views must be bound before
     * binding data. Location permission comes last, because updateNearbyPlace needs checkData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getIntentParms();
        init();
        loadOffLineData();
        initListeners();
        //权限申请
        requestLocationPermission();
    }

    public void initListeners() {
        bottomLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        rectifyView.setOnClickListener(this);
        recheckView.setOnClickListener(this);

        qualifyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Choosing unqualified shows the question list and the rectification section; choosing
            // qualified hides both.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbUnqualified){
                    qualityStatus = BeanEnumUtils.UNQUALIFIED.toString();
                    exitQuestionLayout.setVisibility(View.VISIBLE);
                    unqualifiedLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rbQualified){
                    qualityStatus = BeanEnumUtils.QUALIFIED.toString();
                    exitQuestionLayout.setVisibility(View.GONE);
                    unqualifiedLayout.setVisibility(View.GONE);
                }
            }
        });
        
        rectifyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The values written here are the strings compared later in submitCheck and
                // confirmSubmit.
                if (checkedId == R.id.rbRectify){
                    rectifyLayout.setVisibility(View.VISIBLE);
                    isNeedRectification = "YES";
                } else if (checkedId == R.id.rbUnRectify){
                    rectifyLayout.setVisibility(View.GONE);
                    isNeedRectification = "NO";
                }
            }
        });
        
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbYes means an immediate fix, so the days row is hidden.
                if (checkedId == R.id.rbYes){
                    rectifyTimeLayout.setVisibility(View.GONE);
                    rectificationType = BeanEnumUtils.IMMEDIATELY.toString();
                } else if (checkedId == R.id.rbNo){
                    rectifyTimeLayout.setVisibility(View.VISIBLE);
                    rectificationType = BeanEnumUtils.DEADLINE.toString();
                }
            }
        });
        
        checkDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the description at 200 characters by cutting the overflow. The delete calls
                // this watcher again, and the counter then shows "200/200".
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                desLengthView.setText(String.valueOf(s.length()) + "/" + 200);
            }
        });

        checkDesEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the touched view's id is R.id.etRecheckDes and the text can
                // scroll vertically. In that case it stops the parent from taking the gesture
                // until the finger lifts. Returning false lets the field handle the touch as
                // usual.
                if (v.getId() == R.id.etRecheckDes) {
                    if (OtherUtils.canVerticalScroll(checkDesEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Loads the cached list only in cache mode, finds the task by id and fills the form. When the
     * cache is empty or no id matches, nothing is bound and checkData stays null.
     */
    private void loadOffLineData() {
        if(cacheMode){
            if (checkList == null) {
                checkList = new ArrayList<>();
            }
            String checkListJson = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
            // This first parse is used only to test whether the cached JSON holds any entries. The
            // same JSON is then parsed as check tasks.
            List<DownloadRecheckRsp> checkList1 = JSON.parseArray(checkListJson, DownloadRecheckRsp.class);
            if (!Lists.isEmpty(checkList1)) {
                List<DownloadCheckRsp.DataBean> checkDataList = JSON.parseArray(checkListJson, DownloadCheckRsp.DataBean.class);
                // Entries are appended, so checkList holds every cached task, not just the
                // matching one.
                checkList.addAll(checkDataList);
                for (int i = 0; i < checkList.size(); i++) {
                    // The first task with an equal id wins.
                    if (taskId.equals(checkList.get(i).getId())) {
                        checkData = checkList.get(i);
                        break;
                    }
                }
                if(checkData!=null){
                    if(checkData.getTaskComplete().equals("CHECK_COMPLETED")){
                        editable = false;
                        toolBar.setTitle("品检(已完成)");
                    } else {
                        editable = true;
                        toolBar.setTitle("品检");
                    }
                    // The photo grid is set up only here, so it depends on a matching cached task.
                    initPhotoList(isEditable());  // 图片处理
                    bindData(checkData);
                } 
            }
        }
    }
    
    private boolean allItemsChosen(){
        // Returns true only when every score row has a non-empty result. An empty list returns
        // true, so items with no check rows pass this test.
        for (int j = 0; j < scoreAdapter.getData().size(); j++) {
            if(TextUtils.isEmpty(scoreAdapter.getData().get(j).getChooseResult())){
                return false;
            }
        }
        return true;
    }
    
    // 计算总分数
    public void updateTotalScore(){
        // Recounts from zero on each radio change. Example: rows worth "2" (NO), "1.5" (NO) and
        // "3" (YES) give 3.5, shown as "-3.5". Rows "2" and "1" both NO give 3.0, shown as "-3".
        // Any total above zero forces UNQUALIFIED and shows the question and rectification
        // sections. A zero total forces QUALIFIED and overrides the radio choice.
        totalScore = 0;
        for (int i = 0; i < scoreAdapter.getData().size(); i++) {
            if(scoreAdapter.getData().get(i).getChooseResult().equals("NO")){
                totalScore += Float.parseFloat(scoreAdapter.getData().get(i).getPoints());
            }
        }
        if((int)totalScore==totalScore){
            totalNum = (int)totalScore+"";
        }else {
            totalNum = totalScore+"";
        }
        totalScoreView.setText("-"+ totalNum);
        qualityChooseBean.setTotleNum(totalNum);
        // 总分>0 扣分 否则合格
        if(totalScore>0){
            totalScoreLayout.setVisibility(View.VISIBLE);
            qualityStatus = BeanEnumUtils.UNQUALIFIED.toString();
            exitQuestionLayout.setVisibility(View.VISIBLE);
            unqualifiedLayout.setVisibility(View.VISIBLE);
        } else {
            totalScoreLayout.setVisibility(View.GONE);
            qualityStatus = BeanEnumUtils.QUALIFIED.toString();
            exitQuestionLayout.setVisibility(View.GONE);
            unqualifiedLayout.setVisibility(View.GONE);
        }

    }
    /**
     * True when at least one question row is selected.
     */
    public boolean hasSelectedQuestion(){
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            if(questionAdapter.getData().get(i).isSelect()){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Id "0" marks the "other" entry that bindData appends. This test keeps a second one from
     * being added when the cached item already holds one.
     */
    public boolean hasOtherOption(){
        List<String> OptionList = new ArrayList<>();
        for (int i = 0; i < currentItem.getQuestions().size(); i++) {
            OptionList.add(currentItem.getQuestions().get(i).getId());
        }
        if(OptionList.contains("0")){
            return true;
        }
        return false;
    }

    /**
     * True when the "other" entry (id "0") is selected; onClick uses this to decide whether a
     * description is required.
     */
    public boolean hasSelectedOther(){
        List<String> questionList = new ArrayList<>();
        for (int i = 0; i < currentItem.getQuestions().size(); i++) {
            if(currentItem.getQuestions().get(i).isSelect()){
                questionList.add(currentItem.getQuestions().get(i).getId());
            }
        }
        if(questionList.contains("0")){
            return true;
        }
        return false;
    }
    /**
     * Four-column photo grid backed by selectedImages. The editable flag decides what the adapter
     * allows.
     */
    public void initPhotoList(boolean isEditable) {
        photoRecycler = (RecyclerView) findViewById(R.id.recycleViewCheckPhoto);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoRecycler.setLayoutManager(manager);
        photoRecycler.setHasFixedSize(true);  //优化RecyclerView
        imageAdapter = new ImagePickerCommonAdapter(this, selectedImages, maxImageCount,isEditable);
        imageAdapter.setOnItemClickListener(this);
        photoRecycler.setAdapter(imageAdapter);
    }

    boolean isEditable() {
        return editable;
    }

    boolean isCache() {
        return cacheMode;
    }

    /**
     * Builds the form from the cached task. Both positions must be valid indexes into their lists.
     * It resets every question's selection and every check row's result, so the form always starts
     * blank, even when the cached bean holds earlier answers.
     */
    private void bindData(DownloadCheckRsp.DataBean data) {
        isScore = data.getIsScore();
        currentItem = data.getQualityItemImages().getDataList().get(qualityTypePosition);
        qualityChooseBean = currentItem.getLocalDownloadCheckBeanList().get(checkTargetPosition);
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(areaNameView, data.getAreaName());
        // Passes positionView's own current text, so the field keeps whatever updateNearbyPlace
        // has already put there.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(positionView, positionView.getText().toString());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(qualityItemNameView, qualityChooseBean.getCheckTargetName());
        OtherUtils.WebViewShow(benchmarkWebView, currentItem.getBenchmark());

        // Runs before the question list is bound and may pre-fill the recheck person with the
        // current user.
        bindResourceUsers(data);
        // 品检问题 点击切换为选中状态，选中的问题数据增加-可多选(拼接提交)
        if(currentItem.getQuestions()!=null && !hasOtherOption()){
            DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean question = new DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean();
            question.setId("0");
            question.setQuestionName("其他");
            currentItem.getQuestions().add(question);
        }
        if(currentItem.getQuestions()!=null){
            for (int i = 0; i < currentItem.getQuestions().size(); i++) {
                currentItem.getQuestions().get(i).setSelect(false);
            }
        }
        questionAdapter.setNewData(currentItem.getQuestions());
        // 判断扣分项
        if(isScore.equals("YES")){
            noScoreLayout.setVisibility(View.GONE); // 无数据
            scoreListLayout.setVisibility(View.VISIBLE); // 扣分列表
            if(!ArrayUtil.isEmpty(currentItem.getCheckItemsDataList())){
                for (int i = 0; i < currentItem.getCheckItemsDataList().size(); i++) {
                    currentItem.getCheckItemsDataList().get(i).setChooseResult("");
                }
            }
            scoreAdapter.setNewData(currentItem.getCheckItemsDataList());
        } else {
            scoreListLayout.setVisibility(View.GONE); // 扣分列表
            noScoreLayout.setVisibility(View.VISIBLE); // 无数据
        }
    }

    /**
     * The cancel callback closes the screen without saving; the confirm callback is empty.
     */
    private void showIncompleteDialog() {
        incompleteDialog.creataDialog();
        incompleteDialog.setContent("信息填写不完整，无法提交","返回","完善信息");
        incompleteDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void conCancleClick() {
                finish();
            }

            @Override
            public void confirmCashClick() {

            }
        });
    }

    private CommonDialog incompleteDialog;
    /**
     * Confirming closes the screen. Nothing is written to the offline store unless confirmSubmit
     * has run.
     */
    private void showExitDialog() {
        exitDialog.creataDialog();
        exitDialog.setContent("退出后将不保存本次修改内容\n确定退出吗？","取消","确定");
        exitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void confirmCashClick() {
                finish();
            }
            @Override
            public void conCancleClick() {
            }
        });
    }

    /**
     * Uses the last coordinates saved by startLocation, stored as "longitude;latitude" (for
     * example "120.1;30.2"), so split[0] is longitude. An empty saved value leaves the position
     * unchanged.
     */
    public void locateFromCache() {
        LogUtils.log("获取缓存定位" + SharedPreferenceHelper.getLongiAndLati());
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(SharedPreferenceHelper.getLongiAndLati())) {
            String s = SharedPreferenceHelper.getLongiAndLati();
            String[] split = s.split(";");
            updateNearbyPlace(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
        }
    }

    /**
     * The recheck dialog is built here; the rectify dialog is built when its picker is first
     * opened.
     */
    private void initDialogs() {
        exitDialog = new CommonDialog(this);
        incompleteDialog = new CommonDialog(this);
        submitDialog = new CommonDialog(this);
        recheckDialog = new QualityCacheChooseWorkerDialog(this);
        recheckDialog.createDialog();
    }

    /**
     * On confirm, copies the form into qualityChooseBean, saves the whole checkList JSON under
     * "TYPE_CHECK", posts two delayed update messages and closes. Cancelling changes nothing.
     */
    private void confirmSubmit() {
        submitDialog.creataDialog();
        submitDialog.setContent("提交后将不能再次编辑\n确定提交吗？", "取消", "提交");
        submitDialog.setCallBack(new CommonDialog.CallBack() {
            @Override
            public void confirmCashClick() {
                questionIds = "";
                qualityChooseBean.setQualityItemId(currentItem.getId());
                qualityChooseBean.setQualityStatus(qualityStatus);
                qualityChooseBean.setPosition(positionView.getText().toString());
                qualityChooseBean.setQuestionDes(checkDesEdit.getText().toString());
                qualityChooseBean.setIsNeedRectification(isNeedRectification);
                qualityChooseBean.setIsScore(isScore);
                // 扣分项
                if(isScore.equals("YES")){
                    List<CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean> checkItemList = new ArrayList<>();
                    for (int i = 0; i < scoreAdapter.getData().size(); i++) {
                        DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean chooseItem = scoreAdapter.getData().get(i);
                        CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean item = new CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean();
                        item.setCheckName(chooseItem.getCheckName());
                        item.setQualityItemCheckItemId(chooseItem.getId());
                        // Each "YES" row is sent as QUALIFIED with "0" points; any other result is
                        // sent as UNQUALIFIED with the row's own points.
                        if(chooseItem.getChooseResult().equals("YES")){
                            item.setQualityStatus(BeanEnumUtils.QUALIFIED.toString());
                            item.setPoints("0");
                        } else {
                            item.setQualityStatus(BeanEnumUtils.UNQUALIFIED.toString());
                            item.setPoints(chooseItem.getPoints());
                        }
                        checkItemList.add(item);
                    }
                    LogUtils.log("扣分项："+checkItemList.size());
                    qualityChooseBean.setCheckItemList(checkItemList);
                }
                
                // 品检问题
                if(qualityStatus.equals(BeanEnumUtils.QUALIFIED.toString())){
                    qualityChooseBean.setQuestionIds("");
                } else {
                    List<String> selectQuestionList = new ArrayList<>();
                    for (int i = 0; i < questionAdapter.getData().size(); i++) {
                        if(questionAdapter.getData().get(i).isSelect()){
                            selectQuestionList.add(questionAdapter.getData().get(i).getId());
                        }
                    }
                    questionIds = StringUtils.appendContent(selectQuestionList,',');
                    qualityChooseBean.setQuestionIds(questionIds);

                    // 需要整改时传rectificationRecordRequest
                    if(isNeedRectification.equals("YES")){
                        qualityChooseBean.setIsNeedRectification("YES");
                        CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean rectificationRecordRequestBean = new CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean();
                        rectificationRecordRequestBean.setRectificationType(rectificationType);
                        // A deadline fix runs from today through today plus the day count. With 3
                        // days, starting on day D, the start is "D 00:00:00" and the end is "D+3
                        // 23:59:59". An immediate fix ends at the end of the next day.
                        if(rectificationType.equals(BeanEnumUtils.DEADLINE.toString())){
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar1 = Calendar.getInstance();
                            startTime = formatter.format(calendar1.getTime());
                            calendar1.add(Calendar.DATE,Integer.parseInt(numberEdit.getText().toString()));
                            endTime = formatter.format(calendar1.getTime());
                            rectificationRecordRequestBean.setStartTime(startTime + " 00:00:00");
                            rectificationRecordRequestBean.setEndTime(endTime + " 23:59:59");
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar1 = Calendar.getInstance();
                            startTime = formatter.format(calendar1.getTime());
                            calendar1.add(Calendar.DATE,1);
                            endTime = formatter.format(calendar1.getTime());
                            rectificationRecordRequestBean.setStartTime(startTime + " 00:00:00");
                            rectificationRecordRequestBean.setEndTime(endTime + " 23:59:59");
                        }
                        rectificationRecordRequestBean.setRecheckUserOpenId(recheckUserOpenId);
                        rectificationRecordRequestBean.setRecheckUserName(recheckUserName);
                        rectificationRecordRequestBean.setRectificationUserOpenId(rectifyUserOpenId);
                        rectificationRecordRequestBean.setRectificationUserName(rectifyUserName);
                        rectificationRecordRequestBean.setReportUserOpenId(SharedPreferenceHelper.getUserOpenId());
                        qualityChooseBean.setRectificationRecordRequest(rectificationRecordRequestBean);
                    } else {
                        qualityChooseBean.setIsNeedRectification("NO");
                    }
                }
                
               

                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    imagePaths.add(selectedImages.get(i).path);
                }

                // Only local file paths are stored; the images themselves stay on the device.
                qualityChooseBean.setLocalImages(imagePaths);
                qualityChooseBean.setComplete(true);
                
                //离线存储
                QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", JSON.toJSONString(checkList));
                // 更新工单列表数据
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK", ""));
                // 更新已跳转点位(品检对应的点位)
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("UPDATE_QUALITY_CHECK_POSITION", qualityTypePosition));
                finish();
            }
            @Override
            public void conCancleClick() {
            }
        });
    }
    /**
     * When the current user's open id appears among the task's resource users, the recheck person
     * defaults to that user. If an id appears twice, the map keeps the last name.
     */
    public void bindResourceUsers(DownloadCheckRsp.DataBean data) {
        HashMap<String, String> idNameMap = new HashMap<>();
        List<String> userList = new ArrayList<>();
        if (!ArrayUtil.isEmpty(data.getResourceUserList())) {
            // Repeats the emptiness test of the enclosing if.
            if (!ArrayUtil.isEmpty(data.getResourceUserList())) {
                for (int j = 0; j < data.getResourceUserList().size(); j++) {
                    userList.add(data.getResourceUserList().get(j).getUserOpenId());
                    idNameMap.put(data.getResourceUserList().get(j).getUserOpenId(), data.getResourceUserList().get(j).getName());
                }
            }
            if (userList.contains(SharedPreferenceHelper.getUserOpenId())) {
                String name = idNameMap.get(SharedPreferenceHelper.getUserOpenId());
                recheckView.setText(name);
                recheckUserOpenId = SharedPreferenceHelper.getUserOpenId();
                recheckUserName = name;
            }
        }
    }

    /**
     * Finds the place nearest to the given coordinates and shows it.
     * @param longitude
     * @param laititude
     */
    public void updateNearbyPlace(double longitude,double laititude){
        // Builds the list of candidate places: the task area first, even without coordinates, then
        // places up to four levels deep, each only if its location contains ";". NearbyPlaceUtils
        // picks the nearest one, which is shown in positionView; the camera needs that text to be
        // non-empty. Note the call passes latitude before longitude.
        if (checkData == null) {
            return;
        }
        List<LocalPositionBean> mPositionBeanList = new ArrayList<>();
        LocalPositionBean location4area = new LocalPositionBean();
        location4area.setPlaceName(checkData.getAreaName());
        location4area.setPosition(checkData.getAreaLocation());
        mPositionBeanList.add(location4area);
        if (checkData.getPlaceImages() != null && checkData.getPlaceImages().getPlaceDataList()!=null) {
            if (checkData.getPlaceImages().getPlaceDataList() != null && checkData.getPlaceImages().getPlaceDataList().size() > 0) {
                List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean> placeDataList = checkData.getPlaceImages().getPlaceDataList();
                for (int j = 0; j < placeDataList.size(); j++) {
                    if (!TextUtils.isEmpty(placeDataList.get(j).getLocation())) {
                        if (placeDataList.get(j).getLocation().contains(";")) {
                            LocalPositionBean localPosition = new LocalPositionBean();
                            localPosition.setPlaceName(placeDataList.get(j).getPlaceName());
                            localPosition.setPosition(placeDataList.get(j).getLocation());
                            mPositionBeanList.add(localPosition);
                        }
                    }
                    if (placeDataList.get(j).getChildPlaceData() != null && placeDataList.get(j).getChildPlaceData().size() > 0) {
                        List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX> childPlaceDataBeanXES = placeDataList.get(j).getChildPlaceData();
                        for (int k = 0; k < childPlaceDataBeanXES.size(); k++) {
                            if (!TextUtils.isEmpty(childPlaceDataBeanXES.get(k).getLocation())) {
                                if (childPlaceDataBeanXES.get(k).getLocation().contains(";")) {
                                    LocalPositionBean localPosition = new LocalPositionBean();
                                    localPosition.setPlaceName(childPlaceDataBeanXES.get(k).getPlaceName());
                                    localPosition.setPosition(childPlaceDataBeanXES.get(k).getLocation());
                                    mPositionBeanList.add(localPosition);
                                }
                            }

                            if (childPlaceDataBeanXES.get(k).getChildPlaceData() != null && childPlaceDataBeanXES.get(k).getChildPlaceData().size() > 0) {
                                List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean> childPlaceDataBeans = childPlaceDataBeanXES.get(k).getChildPlaceData();
                                for (int l = 0; l < childPlaceDataBeans.size(); l++) {
                                    if (!TextUtils.isEmpty(childPlaceDataBeans.get(l).getLocation())) {
                                        if (childPlaceDataBeans.get(l).getLocation().contains(";")) {
                                            LocalPositionBean localPosition = new LocalPositionBean();
                                            localPosition.setPlaceName(childPlaceDataBeans.get(l).getPlaceName());
                                            localPosition.setPosition(childPlaceDataBeans.get(l).getLocation());
                                            mPositionBeanList.add(localPosition);
                                        }
                                    }

                                    if (childPlaceDataBeans.get(l).getChildPlaceData() != null && childPlaceDataBeans.get(l).getChildPlaceData().size() > 0) {
                                        List<DownloadCheckRsp.DataBean.PlaceImagesBean.PlaceDataListBean.ChildPlaceDataBeanX.ChildPlaceDataBean.FouthPlaceDataBean> fouthPlaceDataBeans = childPlaceDataBeans.get(l).getChildPlaceData();
                                        for (int p = 0; p < fouthPlaceDataBeans.size(); p++) {
                                            if (!TextUtils.isEmpty(fouthPlaceDataBeans.get(p).getLocation())) {
                                                if (fouthPlaceDataBeans.get(p).getLocation().contains(";")) {
                                                    LocalPositionBean localPosition = new LocalPositionBean();
                                                    localPosition.setPlaceName(fouthPlaceDataBeans.get(p).getPlaceName());
                                                    localPosition.setPosition(fouthPlaceDataBeans.get(p).getLocation());
                                                    mPositionBeanList.add(localPosition);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        if (!ArrayUtil.isEmpty(mPositionBeanList)) {
            for (int i = 0; i <mPositionBeanList.size() ; i++) {
                LogUtils.log(i+"----"+mPositionBeanList.get(i).getPlaceName()+"--"+mPositionBeanList.get(i).getPosition());
            }
        }
        nearbyPosition = new NearbyPlaceUtils().nearbyPlace(mPositionBeanList, laititude, longitude);
        LogUtils.log("品检水印最近位置:" + nearbyPosition);
        positionView.setText(nearbyPosition);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException error) {

    }

    @Override
    public void showGetQualityCheckDetail(DownloadCheckRsp data) {

    }

    @Override
    public void showGetQualityCheckItems(QualityCheckItemsRsp data) {

    }

    /**
     * Position -1 starts the camera flow. Any other position opens a preview of all current
     * photos, starting at the one tapped.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == -1) {
            chekCameraPermission();
        } else if (selectedImages.size() > 0) {
            List<String> picList = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                picList.add(selectedImages.get(i).path);
            }
            if (cacheMode) {
                openPhotoPreview(picList, position, "TYPE_UNKNOW");
            } else {
                openPhotoPreview(picList, position, "TYPE_NET");
            }
        }
    }

    /**
     * Removes the photo at that index and refreshes the grid from the shared list.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        if (position != -1) {
            selectedImages.remove(position);
            imageAdapter.setImages(selectedImages);
        }
    }
    @Override
    public void onClick(View v) {
        // An empty status blocks submit. Qualified needs at least one photo. Unqualified goes to
        // submitCheck, which requires a description only when the "other" question is selected.
        if (v.getId() == R.id.btCommit) {
            if(!TextUtils.isEmpty(qualityStatus)){
                if(qualityStatus.equals(BeanEnumUtils.QUALIFIED.toString())){ 
                    if (selectedImages.size() > 0) {
                        confirmSubmit();
                    } else {
                        showIncompleteDialog();
                    }
                } else {
                    if(hasSelectedQuestion() && hasSelectedOther()){
                        submitCheck(true);
                    } else {
                        submitCheck(false);
                    }
                }
            } else {
                showIncompleteDialog();
            }
        } else if (v.getId() == R.id.tvRectify) {
            // Both pickers list people from checkData. The chosen person's id and name are stored,
            // and the name replaces the placeholder that submitCheck tests for.
            if(rectifyDialog==null){
                rectifyDialog = new QualityCacheChooseWorkerDialog(this);
                rectifyDialog.createDialog();
            }
            rectifyDialog.setContent("选择处理人");
            rectifyDialog.setData(checkData);
            rectifyDialog.showDialog();
            rectifyDialog.setSelectedCategoryListener(new QualityCacheChooseWorkerDialog.SelectedCategoryListener() {
                public void selectedCategory(LocalModuleBean module) {
                    rectifyUserOpenId = module.getId();
                    rectifyUserName = module.getName();
                    rectifyView.setText(module.getName());
                }
            });
            rectifyDialog = null;
        } else if (v.getId() == R.id.tvRecheck) {
            if(recheckDialog==null){
                recheckDialog = new QualityCacheChooseWorkerDialog(this);
                recheckDialog.createDialog();
            }
            recheckDialog.setContent("选择复检人");
            recheckDialog.setData(checkData);
            recheckDialog.showDialog();
            recheckDialog.setSelectedCategoryListener(new QualityCacheChooseWorkerDialog.SelectedCategoryListener() {
                public void selectedCategory(LocalModuleBean module) {
                    recheckUserOpenId = module.getId();
                    recheckUserName = module.getName();
                    recheckView.setText(module.getName());
                }
            });
            recheckDialog = null;
        }
    }

    /**
     * Asks for camera and storage read access. After that, the camera opens only when a nearest
     * place has been found, since that place becomes the photo watermark address.
     */
    private void chekCameraPermission() {
        PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                if (!TextUtils.isEmpty(positionView.getText().toString())) {
                    openCamera();
                } else {
                    ToastUtils.showNormalShortToast("抱歉,未在指定巡检点");
                }
            }

            @Override
            public void forbidPermissions() {
                ToastUtils.showCenterToast("获取权限不通过");
            }
        });
    }
    /**
     * Passes watermark fields to the camera: the user's real name, or the phone number when the
     * name is empty, plus the nearest place and the area name.
     */
    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        MineBean userInfo = SharedPreferenceHelper.getUserInfo();
        intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? userInfo.getPhone() : userInfo.getRealName());
        intent.putExtra("WATER_ADDRESS", positionView.getText().toString());
        intent.putExtra("WATER_TYPE", "品质巡检");
        intent.putExtra("WATER_PROJECT", areaNameView.getText().toString());
        startActivityForResult(intent, TAKINH_PICTURES);
    }

    /**
     * The result code is not checked; any returned non-empty "PIC_PATH" is appended as a new
     * photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKINH_PICTURES) {
            if (data != null) {
                String path = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(path)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = path;
                    selectedImages.add(imageItem);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }

    /**
     * While editing a cached task, the back key opens the exit confirmation and is consumed; every
     * other key, and every other mode, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (cacheMode && editable) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a permission explanation, then requests three permissions with RxPermissions.
     * requestEach emits once per permission, so this handler can run up to three times, and each
     * granted result calls startLocation. Denied results fall back to the saved coordinates.
     * Errors are ignored.
     */
    private void requestLocationPermission() {
        PermissionDescribeDialog.showPermissionDialog(this, "访问地理位置信息、存储权限说明", "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。", 3, true);

        RxPermissions rxPermissions = new RxPermissions(QualityInspectCheckActivity.this);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Permission permission) -> {
            PermissionDescribeDialog.dismissDialog();
            if (permission.granted) {
                // `permission.name` is granted !
                startLocation();
                if (NetUtils.isConnected()) {
                    if (!OtherUtils.isLocationEnabled()) {
                        ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                    }
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                Log.d(TAG, permission.name + " is denied. More info should be provided.");
                locateFromCache();
            } else {
                // Denied permission with ask never again
                Log.d(TAG, permission.name + " is denied.");
                if (NetUtils.isConnected()) ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                locateFromCache();
            }
        }, throwable -> {
        });
    }

    /**
     * 获取经纬度 并更新最近点位
     */
    private void startLocation() {
        // On success, saves the coordinates as "longitude;latitude" for locateFromCache and
        // updates the nearest place. On failure it uses the saved coordinates instead.
        locationUtil = new LocationUitl(this);
        //开启地址获取
        locationUtil.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                Double latitude = locationBean.getGeoLat();
                Double longitude = locationBean.getGeoLng();
                LogUtils.log("品检经纬度是：" + longitude + "--" + latitude);
                SharedPreferenceHelper.setLongiAndLati(longitude + ";" + latitude);
                updateNearbyPlace(longitude,latitude);
            }

            @Override
            public void getLocationFail(String failMsg) {
                LogUtils.log("getLocationGFail-->" + failMsg);
                locateFromCache();
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }
        });
    }
    /**
     * Wraps each path in a PhotoModel and opens the preview at the tapped index, with saving
     * turned off.
     */
    private void openPhotoPreview(List<String> picPaths, int position, String type) {
        ArrayList<PhotoModel> pics = new ArrayList<>();
        for (int i = 0; i < picPaths.size(); i++) {
            PhotoModel model = new PhotoModel();
            model.setOriginalPath(new File(picPaths.get(i)).getPath());
            pics.add(model);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", pics);
        bundle.putInt("position", position);
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", type);
        BasePhotoPreviewActivity.launchActivity(this, BasePhotoPreviewActivity.class, bundle);
    }

    /**
     * The two branches differ only in that the "other" case also needs a non-empty description.
     * Both need a photo, a selected question, every score row answered and a rectification answer.
     * For "YES" they also need both people picked, a fix type, and a day count other than 0 for a
     * deadline. For example, typing "0" days fails here.
     */
    public void submitCheck(boolean otherChecked) {
        if(otherChecked){
            // 其他选中
            if(TextUtils.isEmpty(checkDesEdit.getText().toString()) || selectedImages.size()<=0 || !hasSelectedQuestion() || !allItemsChosen() || TextUtils.isEmpty(isNeedRectification)) {
                showIncompleteDialog();
            }else {
                if(isNeedRectification.equals("YES")){
                    if(rectifyView.getText().toString().equals("请选择") || recheckView.getText().toString().equals("请选择") || TextUtils.isEmpty(rectificationType)) {
                        showIncompleteDialog();
                    } else {
                        // 限期整改 天数不能为0
                        if(rectificationType.equals(BeanEnumUtils.DEADLINE.toString()) && Integer.parseInt(numberEdit.getText().toString())==0){
                            showIncompleteDialog();
                        } else {
                            confirmSubmit();
                        }
                    }
                } else {
                    confirmSubmit();
                }
            }
        } else {
            // 其他未选中
            if(selectedImages.size()<=0 || !hasSelectedQuestion() || !allItemsChosen() || TextUtils.isEmpty(isNeedRectification)) {
                showIncompleteDialog();
            }else {
                if(isNeedRectification.equals("YES")){
                    if(rectifyView.getText().toString().equals("请选择") || recheckView.getText().toString().equals("请选择") || TextUtils.isEmpty(rectificationType)) {
                        showIncompleteDialog();
                    } else {
                        // 限期整改 天数不能为0
                        if(rectificationType.equals(BeanEnumUtils.DEADLINE.toString()) && Integer.parseInt(numberEdit.getText().toString())==0){
                            showIncompleteDialog();
                        } else {
                            confirmSubmit();
                        }
                    }
                } else {
                    confirmSubmit();
                }
            }
        }
        
    }
    
    /**
     * One row per scoring check item. Each radio change writes "NO" or "YES" into the item and
     * recounts the total.
     */
    class ScoreAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean, BaseViewHolder> {

        public ScoreAdapter() {
            super(R.layout.inspection_activity_quality_score_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean item) {
            TextView content_tv = helper.getView(R.id.tvCheckName);
            RadioGroup	checkRadioGroup = helper.getView(R.id.checkRadioGroup);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(content_tv, item.getCheckName());
            checkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rbCheckUnqualified){
                        item.setChooseResult("NO");
                    } else if (checkedId == R.id.rbCheckQualified){
                        item.setChooseResult("YES");
                    }
                    updateTotalScore();
                }
            });
        }
    }
    
    /**
     * One row per question, shown as selected or not selected. A tap flips the item's flag and
     * redraws the list; hasSelectedQuestion and confirmSubmit read those flags.
     */
    class QuestionAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean, BaseViewHolder> {

        public QuestionAdapter() {
            super(R.layout.inspection_activity_quality_check_question_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean item) {
            TextView itemTextView = helper.getView(R.id.tvQuestionName);
            ImageView selectView = helper.getView(R.id.checkSelect);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(itemTextView, item.getQuestionName());
            if(item.isSelect()){
                selectView.setBackgroundResource(R.drawable.quality_inspect_check);
            }else {
                selectView.setBackgroundResource(R.drawable.quality_inspect_uncheck);
            }
            RelativeLayout rlItem = helper.getView(R.id.rlItem);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    QuestionAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
