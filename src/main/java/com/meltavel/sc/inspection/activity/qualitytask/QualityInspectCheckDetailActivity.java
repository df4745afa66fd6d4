/*
 * Shows the recorded result of one quality-inspection check target, from one of two sources.
 * setIntentParms packs the launch extras, and initView unpacks them with getIntentParms, binds the
 * views and adapters with init, and then calls loadDetailData. If the cache flag is set,
 * loadDetailData finds the task in the offline JSON by taskId and renders it with
 * showCachedDetail; otherwise it renders the bean passed in the intent with showDetail. Both
 * renderers fill the shared selectedImages list behind the photo grid and switch the
 * rectification, question, score and total-score sections on or off. Tapping a photo opens a
 * preview of all the photos, starting at the tapped one.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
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
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.PhotoModel;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.QualityChooseBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.BasePhotoPreviewActivity;
import com.meltavel.sc.inspection.adpter.ImagePickerCommonAdapter;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the photo adapter's click listener so that taps in the grid reach onItemClick; the
 * delete callback and View.OnClickListener.onClick have empty bodies.
 */
public class QualityInspectCheckDetailActivity extends MvpBaseActivity implements ImagePickerCommonAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    public FraToolBar toolBar;
    /**
     * 品检模板
     */
    public QualityCheckItemsRsp.DataBean checkPositionBean;
    public RecyclerView exitQuestionRecyclerView;
    public LinearLayout isRectifyLayout;
    public RelativeLayout rectifyTimeLayout;
    public RelativeLayout unqualifiedLayout;
    /**
     * Filled only by showCachedDetail, with the questions marked as selected.
     */
    public QuestionAdapter questionAdapter;




    public LinearLayout exitQuestionLayout;
    /**
     * Shows 合格 when the status equals BeanEnumUtils.QUALIFIED and 不合格 for any other value.
     */
    public TextView qualityStatusResultText;
    public TextView isRectifyText;
    public TextView rectifyTimeText;
    public TextView rectifyUserText;
    public TextView recheckUserText;

    /**
     * 是否需要评分
     */
    public String isScore;



    /**
     * 总分
     */
    public RelativeLayout totalScoreLayout;
    /**
     * Shows the total with a leading minus sign, so a stored total of "5" appears as "-5".
     */
    public TextView totalScoreText;

    public LinearLayout scoreLayout;
    public RecyclerView scoreRecyclerView;
    public ScoreAdapter scoreAdapter;
    /**
     * Made visible whenever scoring is not "YES"; when scoring is "YES", scoreLayout is used
     * instead.
     */
    public RelativeLayout noScoreLayout;

    public EditText checkDesEdit;
    public TextView desLengthText;
    public TextView areaNameText;
    public TextView qualityItemNameText;
    public TextView positionText;
    public WebView benchmarkWebView;
    /**
     * Used only by showDetail; showCachedDetail hides it and shows exitQuestionRecyclerView
     * instead.
     */
    public WebView questionDesWebView;

    public RecyclerView photoRecyclerView;
    public ImagePickerCommonAdapter imageAdapter;
    /**
     * Shared by both renderers and by onItemClick: the loaders append ImageItems, the adapter is
     * built on this list, and onItemClick reads the paths back out in the same order.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * 是否可以编辑图片
     */
    public boolean imageEditable = false;
    /**
     * 添加照片最大值
     */
    public int maxImageCount = 9;


    /**
     * 检查内容
     */
    public TextView checkDesTitleText;

    public RadioGroup qualityRadioGroup;
    public RadioGroup timeRadioGroup;

    /**
     * 基准
     */
    public String benchmarkUrl;

    /**
     * 办公区域
     */
    public String areaName;

    /**
     * 从上个界面传递过来的流水号id，用作本地数据查询
     */
    public String taskId;

    /**
     * 用作定位具体哪一条数据
     */
    public int qualityTypePosition;
    /**
     * Together with qualityTypePosition, selects the entry inside the cached task that
     * showCachedDetail shows; both default to 0 when the extra is absent.
     */
    public int checkTargetPosition;

    /**
     * 是否读取本地缓存数据
     */
    public boolean isCache = false;


    /**
     * Each extra key here must match the key read in getIntentParms. The two positions travel as
     * "chooseQualityTypePosition" and "chooseCheckTargetPosition", and benchmarkUrl travels as
     * "standrad". The bean is read back with getParcelableExtra, so it has to arrive as a
     * Parcelable.
     */
    public static void setIntentParms(Context context, boolean isCache, String areaName, String benchmarkUrl,
                                      String isScore, QualityCheckItemsRsp.DataBean checkPositionBean, String taskId
                                      ,int qualityTypePosition,int checkTargetPosition) {
        Intent intent = new Intent(context, QualityInspectCheckDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("isCache", isCache);
        intent.putExtra("checkPositionBean", checkPositionBean);
        intent.putExtra("chooseQualityTypePosition", qualityTypePosition);
        intent.putExtra("chooseCheckTargetPosition", checkTargetPosition);
        intent.putExtra("areaName", areaName);
        intent.putExtra("isScore", isScore);
        intent.putExtra("standrad", benchmarkUrl);
        context.startActivity(intent);
    }

    /**
     * 初始化拍照模块
     */
    public void initPhotoList(boolean imageEditable) {
        photoRecyclerView = findViewById(R.id.recycleViewCheckPhoto);
        // Four columns, so the maximum of 9 images takes three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(manager);
        photoRecyclerView.setHasFixedSize(true);
        // The adapter gets the same selectedImages instance, and it is given imageEditable, which
        // is false in this class.
        imageAdapter = new ImagePickerCommonAdapter(this, selectedImages, maxImageCount, imageEditable);
        // Routes grid taps back to this activity's onItemClick and onItemDeleteClick.
        imageAdapter.setOnItemClickListener(this);

        photoRecyclerView.setAdapter(imageAdapter);
    }



    /**
     * Missing extras fall back to these values: false for isCache, 0 for both positions, and null
     * for the strings and the bean.
     */
    public void getIntentParms() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isCache = intent.getBooleanExtra("isCache", false);
        qualityTypePosition = intent.getIntExtra("chooseQualityTypePosition", 0);
        checkTargetPosition = intent.getIntExtra("chooseCheckTargetPosition", 0);
        checkPositionBean = intent.getParcelableExtra("checkPositionBean");
        areaName = intent.getStringExtra("areaName");
        benchmarkUrl = intent.getStringExtra("standrad");
        isScore = intent.getStringExtra("isScore");
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_quality_inspect_detail;
    }

    /**
     * Must run before loadDetailData, because both renderers write to these view fields without
     * null checks.
     */
    public void init() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        questionDesWebView = findViewById(R.id.webviewQuestionIdDes);
        isRectifyText = findViewById(R.id.tvIsRectify);
        rectifyTimeText = findViewById(R.id.tvRectifyTime);
        rectifyUserText = findViewById(R.id.tvRectify);
        recheckUserText = findViewById(R.id.tvRecheck);
        numText = findViewById(R.id.tvNum);
        checkDesTitleText = findViewById(R.id.tvCheckDesTitle);
        checkDesEdit = findViewById(R.id.etCheckDes);
        desLengthText = findViewById(R.id.tvDesLength);
        areaNameText = findViewById(R.id.tvAreaName);
        positionText = findViewById(R.id.tvPosition);
        qualityItemNameText = findViewById(R.id.tvQualityItemName);
        benchmarkWebView = findViewById(R.id.webviewBenchmark);
        qualityStatusResultText = findViewById(R.id.tvNoSocreListQualityStatusResult);
        numText = findViewById(R.id.tvNum);
        rectifyUserText = findViewById(R.id.tvRectify);
        recheckUserText = findViewById(R.id.tvRecheck);
        unqualifiedLayout = findViewById(R.id.rlUnqualified);
        rectifyTimeLayout = findViewById(R.id.rlRectifyTime);
        isRectifyLayout = findViewById(R.id.llIsRectify);
        qualityRadioGroup = findViewById(R.id.rbRadioGroup);
        timeRadioGroup = findViewById(R.id.radioGroupTime);
        noScoreLayout = findViewById(R.id.rlNoScore);
        totalScoreLayout = findViewById(R.id.rlTotleScore);
        totalScoreText = findViewById(R.id.tvTotleScore);
        //评分项view
        scoreLayout = findViewById(R.id.llScore);
        scoreRecyclerView = findViewById(R.id.recycleScore);
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The score and question adapters start empty; the renderers fill them later through
        // setNewData.
        scoreAdapter = new ScoreAdapter();
        scoreRecyclerView.setAdapter(scoreAdapter);
        //问题列表layout
        exitQuestionLayout = findViewById(R.id.llExitQuestion);
        exitQuestionRecyclerView = findViewById(R.id.recycleExitQuestion);
        exitQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter();
        exitQuestionRecyclerView.setAdapter(questionAdapter);
    }
    @Override
    public void initView(Bundle bundle) {
        // Order matters: the intent values are needed by loadDetailData, and init must bind the
        // views before any renderer touches them.
        getIntentParms();
        init();
        loadDetailData();
    }

    public TextView numText;
    /**
     * 从本地缓存或传入的数据加载详情
     */
    public final void loadDetailData() {
        if (isCache) {
            // Reads the cached inspection JSON stored under the key "TYPE_CHECK".
            String offLineInspectData = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
            // This parse is used only to test whether the cache holds any entries; the entries
            // actually used come from the second parse of the same string below.
            List<DownloadRecheckRsp> downloadData = JSON.parseArray(offLineInspectData, DownloadRecheckRsp.class);
            if (!Lists.isEmpty(downloadData)) {
                List<DownloadCheckRsp.DataBean> checkData = JSON.parseArray(offLineInspectData, DownloadCheckRsp.DataBean.class);
                // Appends to the field list, which also keeps every parsed task, not just the
                // matching one.
                checkBeanList.addAll(checkData);
                for (DownloadCheckRsp.DataBean checkDataBean : checkBeanList) {
                    // The first task whose id equals taskId wins; a null taskId would throw here.
                    if (taskId.equals(checkDataBean.getId())) {
                        checkBean = checkDataBean;
                        break;
                    }
                }
                // If no task matches, nothing is rendered: the title stays unset and the photo
                // grid is never created.
                if (checkBean != null) {
                    // A task marked "CHECK_COMPLETED" gets the title suffix 待上传; any other value
                    // gets the plain title.
                    if (checkBean.getTaskComplete().equals("CHECK_COMPLETED")) {
                        toolBar.setTitle("品检(待上传)");
                    } else {
                        toolBar.setTitle("品检");
                    }
                    // Must come before showCachedDetail, which calls imageAdapter.setImages.
                    initPhotoList(imageEditable);
                    showCachedDetail(checkBean);
                }
            }
        } else {
            toolBar.setTitle("品检详情");
            initPhotoList(imageEditable);
            showDetail(checkPositionBean);
        }
    }

    /**
     * 详情界面展示
     *
     * @param bean
     */
    public void showDetail(QualityCheckItemsRsp.DataBean bean) {
        // Only the area name and benchmark URL come from the intent extras; everything else comes
        // from the bean.
        TextUtils.filtNull(areaNameText, areaName);
        OtherUtils.WebViewShow(benchmarkWebView, benchmarkUrl);
        TextUtils.filtNull(positionText, bean.getPosition());
        TextUtils.filtNull(qualityItemNameText, bean.getCheckTargetName());
        checkDesEdit.setText(bean.getQuestionDes());
        // Each image string in the bean is wrapped in an ImageItem as its path; getImages must not
        // be null.
        for (int i = 0; i < bean.getImages().size(); i++) {
            ImageItem item = new ImageItem();
            item.path = bean.getImages().get(i);
            selectedImages.add(item);
        }
        //添加图片，需不需要展示图片
        imageAdapter.setImages(selectedImages);
        // Only the exact string "YES" shows the rectification section; a null value throws.
        if (bean.getIsNeedRectification().equals("YES")) {
            unqualifiedLayout.setVisibility(View.VISIBLE);
            isRectifyText.setText("是");
            rectifyUserText.setText(bean.getRectificationUserName());
            recheckUserText.setText(bean.getRecheckUserName());
            // Each time is parsed as a long and formatted as yyyy-MM-dd; an empty time gives "".
            // So if only the start is set, the text reads "<start>至".
            String start = android.text.TextUtils.isEmpty(bean.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(bean.getStartTime()), "yyyy-MM-dd");
            String end = android.text.TextUtils.isEmpty(bean.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(bean.getEndTime()), "yyyy-MM-dd");
            rectifyTimeText.setText(start + "至" + end);
        } else {
            unqualifiedLayout.setVisibility(View.GONE);
        }
        //判断是否合格
        if (bean.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
            qualityStatusResultText.setText("合格");
            exitQuestionLayout.setVisibility(View.GONE);
        } else {
            qualityStatusResultText.setText("不合格");
            exitQuestionLayout.setVisibility(View.VISIBLE);
            exitQuestionRecyclerView.setVisibility(View.GONE);
            questionDesWebView.setVisibility(View.VISIBLE);
            // The question IDs are passed to the same web-view helper that shows the benchmark.
            OtherUtils.WebViewShow(questionDesWebView, bean.getQuestionIds());
        }
        //判断是否需要评分
        if (isScore.equals("YES")) {
            //判断是否有检查项
            if (!ArrayUtil.isEmpty(bean.getCheckItemList())) {
                scoreLayout.setVisibility(View.VISIBLE);
                noScoreLayout.setVisibility(View.GONE);
                // Converts each check item into the cached item type, so that ScoreAdapter can
                // render both sources.
                List<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean> list = new ArrayList<>();
                list.clear();
                for (int i = 0; i < bean.getCheckItemList().size(); i++) {
                    DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean checkItemsDataListBean = new DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean();
                    //判断是否合格
                    if (BeanEnumUtils.QUALIFIED.toString().equals(bean.getCheckItemList().get(i).getQualityStatus())) {
                        checkItemsDataListBean.setChooseResult("YES");
                    } else {
                        checkItemsDataListBean.setChooseResult("NO");
                    }
                    checkItemsDataListBean.setCheckName(bean.getCheckItemList().get(i).getCheckName());
                    // The id is taken from the item's quality-item check-item id.
                    checkItemsDataListBean.setId(bean.getCheckItemList().get(i).getQualityItemCheckItemId());
                    checkItemsDataListBean.setPoints(bean.getCheckItemList().get(i).getPoints());
                    list.add(checkItemsDataListBean);
                }
                scoreAdapter.setNewData(list);
            }
        } else {
            scoreLayout.setVisibility(View.GONE);
            noScoreLayout.setVisibility(View.VISIBLE);
        }
        // A total of exactly "0" hides the row; any other string, e.g. "3", is shown as "-3". A
        // null total throws.
        if (bean.getTotalScore().equals("0")) {
            totalScoreLayout.setVisibility(View.GONE);
        } else {
            totalScoreLayout.setVisibility(View.VISIBLE);
            totalScoreText.setText("-" + bean.getTotalScore());
        }
    }

    /**
     * 本地缓存数据展示
     *
     * @param bean
     */
    public void showCachedDetail(DownloadCheckRsp.DataBean bean) {
        // Overwrites the isScore value from the intent with the cached task's own flag.
        isScore = bean.getIsScore();
        // qualityTypePosition picks the quality-item entry and checkTargetPosition picks the check
        // target inside it; an index out of range throws IndexOutOfBoundsException.
        DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean item = bean.getQualityItemImages().getDataList().get(qualityTypePosition);
        QualityChooseBean qualityDataBean = item.getLocalDownloadCheckBeanList().get(checkTargetPosition);
        // Can be null; in that case the rectification texts keep their layout defaults while the
        // section is still shown.
        CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean rectificationRecordRequest = qualityDataBean.getRectificationRecordRequest();
        TextUtils.filtNull(areaNameText, bean.getAreaName());
        TextUtils.filtNull(positionText, qualityDataBean.getPosition());
        TextUtils.filtNull(qualityItemNameText, qualityDataBean.getCheckTargetName());
        // The benchmark comes from the cached entry, not from the benchmarkUrl extra.
        OtherUtils.WebViewShow(benchmarkWebView, item.getBenchmark());
        checkDesEdit.setText(qualityDataBean.getQuestionDes());
        // Local image paths are appended in the same way showDetail appends the network images.
        for (int i = 0; i < qualityDataBean.getLocalImages().size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = qualityDataBean.getLocalImages().get(i);
            selectedImages.add(imageItem);
        }
        //添加图片，需不需要展示图片
        imageAdapter.setImages(selectedImages);
        if (qualityDataBean.getIsNeedRectification().equals("YES")) {
            unqualifiedLayout.setVisibility(View.VISIBLE);
            isRectifyText.setText("是");
            if (rectificationRecordRequest != null) {
                rectifyUserText.setText(rectificationRecordRequest.getRectificationUserName());
                recheckUserText.setText(rectificationRecordRequest.getRecheckUserName());
                // The stored start and end strings are joined as they are, without the date
                // formatting that showDetail applies.
                rectifyTimeText.setText(rectificationRecordRequest.getStartTime() + "至" + rectificationRecordRequest.getEndTime());
            }
        } else {
            unqualifiedLayout.setVisibility(View.GONE);
        }
        if (qualityDataBean.getQualityStatus().equals(BeanEnumUtils.QUALIFIED.toString())) {
            qualityStatusResultText.setText("合格");
            exitQuestionLayout.setVisibility(View.GONE);
        } else {
            qualityStatusResultText.setText("不合格");
            exitQuestionLayout.setVisibility(View.VISIBLE);
            questionDesWebView.setVisibility(View.GONE);
            exitQuestionRecyclerView.setVisibility(View.VISIBLE);
            // Only questions with isSelect true are listed; if the entry has no questions, the
            // adapter is left untouched.
            List<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean> list = new ArrayList<>();
            if (!ArrayUtil.isEmpty(item.getQuestions())) {
                for (int i = 0; i < item.getQuestions().size(); i++) {
                    if (item.getQuestions().get(i).isSelect()) {
                        list.add(item.getQuestions().get(i));
                    }
                }
                questionAdapter.setNewData(list);
            }
        }
        // Reads the same flag that was copied into isScore above.
        if (bean.getIsScore().equals("YES")) {
            noScoreLayout.setVisibility(View.GONE);
            // The items must be non-null and non-empty before the score list is shown; otherwise
            // scoreLayout keeps its layout visibility.
            if (item.getCheckItemsDataList() != null && item.getCheckItemsDataList().size() > 0) {
                scoreLayout.setVisibility(View.VISIBLE);
                // Cached items already carry chooseResult, so they are passed straight to the
                // adapter without conversion.
                scoreAdapter.setNewData(item.getCheckItemsDataList());
            }
        } else {
            scoreLayout.setVisibility(View.GONE);
            noScoreLayout.setVisibility(View.VISIBLE);
        }
        // Same rule as the total in showDetail, but read from getTotleNum: "0" hides the row and
        // anything else is shown with a leading minus.
        if (qualityDataBean.getTotleNum().equals("0")) {
            totalScoreLayout.setVisibility(View.GONE);
        } else {
            totalScoreLayout.setVisibility(View.VISIBLE);
            totalScoreText.setText("-" + qualityDataBean.getTotleNum());
        }
    }

    /**
     * Ignores a position of -1. Otherwise it collects every path so the preview can page through
     * all the photos, starting at the tapped index.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            if (selectedImages.size() > 0) {
                List<String> photoPaths = new ArrayList<>();
                for (int j = 0; j < selectedImages.size(); j++) {
                    photoPaths.add(selectedImages.get(j).path);
                }
                // The load type tells the preview where the paths came from: "TYPE_UNKNOW" for
                // cached local files and "TYPE_NET" for the paths from the intent bean.
                if (isCache) {
                    previewPhotos(photoPaths, position, "TYPE_UNKNOW");
                } else {
                    previewPhotos(photoPaths, position, "TYPE_NET");
                }
            }
        }
    }


    @Override
    public void onItemDeleteClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Shows each check item's name and its result; the per-item radio group is hidden, so results
     * are displayed, not chosen.
     */
    public class ScoreAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean, BaseViewHolder> {

        public ScoreAdapter() {
            super(R.layout.inspection_activity_quality_score_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.CheckItemsDataListBean item) {
            LinearLayout radioLayout = helper.getView(R.id.llRadioGroup);
            TextView checkName = helper.getView(R.id.tvCheckName);
            TextView qualityStatusResultText = helper.getView(R.id.tvQualityStatusResult);
            TextUtils.filtNull(checkName, item.getCheckName());
            radioLayout.setVisibility(View.GONE);
            qualityStatusResultText.setVisibility(View.VISIBLE);
            // "YES" shows 合格 and any other non-null value shows 不合格; a null chooseResult throws.
            if (item.getChooseResult().equals("YES")) {
                qualityStatusResultText.setText("合格");
            } else {
                qualityStatusResultText.setText("不合格");
            }

        }
    }

    /**
     * 问题列表adapter
     */
    public class QuestionAdapter extends BaseQuickAdapter<DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean, BaseViewHolder> {

        /**
         * Binds one question-name row per question given to setNewData.
         */
        public QuestionAdapter() {
            super(R.layout.inspection_activity_quality_check_question_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DownloadCheckRsp.DataBean.QualityItemImagesBean.DataListBean.QuestionsBean item) {
            TextView textView = helper.getView(R.id.tvQuestionName);
            ImageView checkView = helper.getView(R.id.checkSelect);
            // The selection check mark is hidden, because the list holds only the questions
            // already selected.
            checkView.setVisibility(View.GONE);
            textView.setText(item.getQuestionName());
        }
    }


    /**
     * Builds one PhotoModel per path, in list order, so that index points at the same photo in the
     * preview.
     */
    public final void previewPhotos(List<String> photoPaths, int index, String type) {
        ArrayList<PhotoModel> photoModels = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            PhotoModel model = new PhotoModel();
            // The path goes through java.io.File, so the stored value is the path string as File's
            // getPath returns it.
            model.setOriginalPath(new File(photoPaths.get(i)).getPath());
            photoModels.add(model);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", photoModels);
        bundle.putInt("position", index);
        // The preview is opened with saving turned off.
        bundle.putBoolean("isSave", false);
        bundle.putString("loadType", type);
        BasePhotoPreviewActivity.launchActivity(this, BasePhotoPreviewActivity.class, bundle);
    }

    /**
     * Set by loadDetailData to the first cached task whose id matches taskId; it stays null when
     * none matches.
     */
    public DownloadCheckRsp.DataBean checkBean;
    /**
     * Filled by loadDetailData with every task parsed from the cached JSON.
     */
    public List<DownloadCheckRsp.DataBean> checkBeanList = new ArrayList<>();
}
