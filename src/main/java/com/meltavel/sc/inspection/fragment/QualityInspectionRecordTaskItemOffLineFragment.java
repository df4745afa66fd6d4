/*
 * Shows and edits one check item of an offline quality inspection record inside its host detail
 * activity, which supplies the record data. refreshItem picks the item using the "index" and
 * "childIndex" arguments and reads the record's finish time. A finish time above zero locks the
 * inputs and binds the item read-only; otherwise editing is enabled and binding goes through
 * showNormalState. Every edit is written straight back into the shared item object that the host
 * holds, with no separate save step: result text, problem count, score, pass state, reformer,
 * auto-finish flag and photo list. The three description texts collapse to two lines through
 * layout listeners, which also resize a divider view to match.
 */
package com.meltavel.sc.inspection.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.camera.CameraActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemOffLineDetailActivty;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionReformPeopleListActivity;
import com.meltavel.sc.oacomponent.adapter.ImagePickerAdapter;
import com.meltavel.sc.inspection.utils.KeyboardPatch;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class QualityInspectionRecordTaskItemOffLineFragment extends MvpBaseFragment implements View.OnClickListener {
    public TextView reviewContentText;
    public TextView checkContentText;
    public TextView scoreContentText;

    /**
     * Upper bound on photos, passed both to the ImagePicker singleton and to ImagePickerAdapter.
     */
    public int selectLimit = 8;
    public ImagePickerAdapter imageAdapter;
    /**
     * Backing list for whichever photo grid is active. imagePaths mirrors its paths, and after
     * each change the paths are handed to item.setImages.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Position value that ImagePickerAdapter reports for its add tile rather than for a real
     * photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the camera screen, whose result is expected with result code 100 and a
     * "PIC_PATH" extra.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the deletable preview, whose result arrives with
     * ImagePicker.RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Used for the settings screens, which are started through the activity rather than this
     * fragment.
     */
    public static final int REQUEST_CODE_LOCATION = 102;
    /**
     * Request code for the reformer picker. onActivityResult matches it on request code alone.
     */
    public static final int REQUEST_CODE_PEOPLE_LIST = 103;

    /**
     * Collapse state of the three description texts. onClick flips these flags and passes them to
     * toggleEllipsize.
     */
    public boolean reviewExpanded = false;
    public boolean checkExpanded = false;
    public boolean scoreExpanded = false;

    public View reviewLayout;
    public View checkLayout;
    public View scoreLayout;

    public TextView scoreMinusButton;
    public TextView scoreAddButton;
    public EditText scoreEdit;
    public TextView problemMinusButton;
    public TextView problemAddButton;
    public EditText problemCountEdit;
    public EditText resultEdit;
    public View reviewDivider;
    public View checkDivider;
    public RecyclerView photoRecyclerView;
    /**
     * Index pair from the fragment arguments that locates the item in
     * detailData.getContentList().get(itemIndex).getItemList().get(childItemIndex).
     */
    public int itemIndex;
    public int childItemIndex;

    public View scoreContainer;
    public TextView biggestScoreText;
    public View problemContainer;

    public View passContainer;
    public View passButton;
    public View unpassButton;
    public ImageView passIcon;
    public ImageView unpassIcon;
    public TextView passText;
    public TextView unpassText;

    public View noLocationContainer;
    public View openLocationButton;
    public View phoneListTitleView;
    /**
     * Assigned in refreshItem, which initUI calls right after initViews, so the watchers
     * registered there have an item by the time binding starts setting text.
     */
    public QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList item;
    public TextView openLocationDescText;
    /**
     * The record's finish time. Any value above zero puts the fragment in read-only mode, and
     * every edit click handler returns early.
     */
    public long finishTime;

    public View reformContainer;
    public View resultContainer;
    public TextView reformNameText;
    public View finishedReformText;
    public CheckBox autoFinishCheckBox;
    public QualityInspectionRecordTaskItemOffLineDetailActivty detailActivity;
    public ScrollView scrollView;
    public View scrollChildView;

    public View checkInfoView;

    public KeyboardPatch keyboardPatch;

    /**
     * Set when the keyboard listener scrolled content up, so that a later call with the keyboard
     * below the field scrolls back down once and clears it.
     */
    public boolean keyboardShown;

    /**
     * Formats with at most two decimals and no trailing zeros, so 10.0 becomes "10" and 7.25 stays
     * "7.25".
     */
    public DecimalFormat scoreFormat = new DecimalFormat("###.##");

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_record_task_item;
    }

    @Override
    public void initUI(View mContentView, @Nullable Bundle savedInstanceState) {
        // bindItemData rebuilds this list from the item's stored images.
        imageItems.clear();
        // The cast requires this fragment to be hosted by the detail activity; initViews then uses
        // that activity for assets, so it must be set first.
        detailActivity = (QualityInspectionRecordTaskItemOffLineDetailActivty) getActivity();
        initViews(mContentView);
        // refreshItem reads the views looked up in initViews, so it has to run after them.
        refreshItem();
        // The patch watches the scroll child, which only exists after initViews has run.
        keyboardPatch = new KeyboardPatch(getActivity(), scrollChildView);
        keyboardPatch.enable();
        keyboardPatch.setKeyboardListener(new KeyboardPatch.KeyboardListener() {
            @Override
            public void keyboardListener(int keyboardHeight) {
                boolean resulEditOnFocus = resultEdit.hasFocus();
                boolean problemCountEditOnFocus = problemCountEdit.hasFocus();
                Rect r = new Rect();
                int marginBottom = 0;
                int marginTop = 0;
                if (resulEditOnFocus) {
                    resultContainer.getGlobalVisibleRect(r);
                } else if (problemCountEditOnFocus) {
                    problemContainer.getGlobalVisibleRect(r);
                }
                int[] location = new int[2];
                scrollChildView.getLocationInWindow(location);
                int resultContainerScrollY = scrollView.getScrollY();
                // Padding is always taken from the result container, even when the problem
                // container is the focused one.
                marginBottom = resultContainer.getPaddingBottom();
                marginTop = resultContainer.getPaddingTop();
                // If the keyboard value is below the field's bottom edge, the field is covered.
                // Example: value 800, r.bottom 1000, scrollY 200, paddings 20 and 20 scroll to
                // 200+20+20+1000-800 = 440.
                if (keyboardHeight < r.bottom) {
                    scrollView.scrollTo(0, resultContainerScrollY + marginBottom + marginTop + r.bottom - keyboardHeight);
                    keyboardShown = true;
                } else if (keyboardShown) {
                    // Reverses the earlier shift by the gap between keyboard value and field
                    // bottom, minus both paddings. This only happens when an upward scroll was
                    // recorded.
                    scrollView.scrollTo(0, resultContainerScrollY - (keyboardHeight - r.bottom - marginBottom - marginTop));
                    keyboardShown = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the new photo path is appended, and then the adapter, the path mirror and
        // the item are all updated from imageItems.
        if (resultCode == 100) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                String filePath = data.getStringExtra("PIC_PATH");
                if (!TextUtils.isEmpty(filePath)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = filePath;
                    imageItems.add(imageItem);
                    imageAdapter.setImages(imageItems);
                    imagePaths.clear();
                    for (ImageItem path : imageItems) {
                        imagePaths.add(path.path);
                    }
                    item.setImages(imagePaths);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    imageItems.clear();
                    imageItems.addAll(images);
                    imageAdapter.setImages(imageItems);
                    imagePaths.clear();
                    for (ImageItem path : imageItems) {
                        imagePaths.add(path.path);
                    }
                    item.setImages(imagePaths);
                }
            }
        } else if (requestCode == REQUEST_CODE_PEOPLE_LIST) {
            if (data != null) {
                String reformUserOpenId = data.getExtras().getString("reformUserOpenId");
                String realName = data.getExtras().getString("reformName");
                item.setReformerName(realName);
                item.setReformerOpenId(reformUserOpenId);
                // When the chosen reformer is the signed-in user, the label reads "本人" and the
                // auto-finish checkbox is offered with the item's stored value. Otherwise the real
                // name is shown and the checkbox is hidden.
                if (SharedPreferenceHelper.getUserOpenId().equals(reformUserOpenId)) {
                    reformNameText.setText("本人");
                    finishedReformText.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setChecked(item.isAutoFinishReform());
                } else {
                    reformNameText.setText(realName);
                    finishedReformText.setVisibility(View.GONE);
                    autoFinishCheckBox.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up every view, applies the numeric font, reads the index arguments and registers click
     * and text listeners. It must run before anything touches these fields.
     */
    public final void initViews(View mContentView) {
        reviewDivider = mContentView.findViewById(R.id.line1);
        checkDivider = mContentView.findViewById(R.id.line2);
        reviewLayout = mContentView.findViewById(R.id.ll_review);
        checkLayout = mContentView.findViewById(R.id.ll_check);
        scoreLayout = mContentView.findViewById(R.id.cl_score);
        checkInfoView = mContentView.findViewById(R.id.check_info_view);
        reviewContentText = mContentView.findViewById(R.id.tv_review_content);
        checkContentText = mContentView.findViewById(R.id.tv_check_content);
        scoreContentText = mContentView.findViewById(R.id.tv_score_content);
        scoreMinusButton = mContentView.findViewById(R.id.tv_score_minus);
        scoreEdit = mContentView.findViewById(R.id.et_score);
        scoreAddButton = mContentView.findViewById(R.id.tv_score_add);
        problemMinusButton = mContentView.findViewById(R.id.tv_problem_minus);
        problemCountEdit = mContentView.findViewById(R.id.et_problem_number);
        problemAddButton = mContentView.findViewById(R.id.tv_problem_add);
        resultContainer = mContentView.findViewById(R.id.cl_et_view);
        resultEdit = mContentView.findViewById(R.id.et_result_view);
        photoRecyclerView = mContentView.findViewById(R.id.rv_record_photo_list);
        scoreContainer = mContentView.findViewById(R.id.cl_score_view);
        problemContainer = mContentView.findViewById(R.id.cl_problem_view);
        scrollChildView = mContentView.findViewById(R.id.ll_scrollView_child);
        scrollView = mContentView.findViewById(R.id.scrollView);

        passContainer = mContentView.findViewById(R.id.cl_pass);
        passButton = mContentView.findViewById(R.id.rl_pass);
        passIcon = mContentView.findViewById(R.id.iv_pass);
        passText = mContentView.findViewById(R.id.tv_pass);


        unpassButton = mContentView.findViewById(R.id.rl_unpass);
        unpassIcon = mContentView.findViewById(R.id.iv_unpass);
        unpassText = mContentView.findViewById(R.id.tv_unpass);


        noLocationContainer = mContentView.findViewById(R.id.cl_no_location);
        openLocationButton = mContentView.findViewById(R.id.tv_open_location);

        reformContainer = mContentView.findViewById(R.id.cl_reform_view);
        reformNameText = mContentView.findViewById(R.id.tv_reform_name);
        autoFinishCheckBox = mContentView.findViewById(R.id.checkbox);
        finishedReformText = mContentView.findViewById(R.id.tv_finished_reform);


        openLocationDescText = mContentView.findViewById(R.id.tv_open_location_desc);
        phoneListTitleView = mContentView.findViewById(R.id.ll_phone_list_title);
        biggestScoreText = mContentView.findViewById(R.id.tv_biggest_score);

        // Loads the font from the host's assets for the two numeric inputs; this needs
        // detailActivity to be set already.
        Typeface typeface = Typeface.createFromAsset(detailActivity.getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
        scoreEdit.setTypeface(typeface);
        problemCountEdit.setTypeface(typeface);
        // getArguments() must not be null here; a missing key reads as 0.
        itemIndex = getArguments().getInt("index");
        childItemIndex = getArguments().getInt("childIndex");

        reviewContentText.setOnClickListener(this);
        checkContentText.setOnClickListener(this);
        scoreContentText.setOnClickListener(this);
        openLocationButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        unpassButton.setOnClickListener(this);
        resultContainer.setOnClickListener(this);
        scoreMinusButton.setOnClickListener(this);
        scoreAddButton.setOnClickListener(this);
        problemMinusButton.setOnClickListener(this);
        problemAddButton.setOnClickListener(this);
        reformNameText.setOnClickListener(this);
        resultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty result box is stored as "" rather than left as the old text.
                item.setCheckSituation(TextUtils.isEmpty(s) ? "" : s.toString());
            }
        });

        problemCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops one leading zero when more than one character is present, so "07" becomes
                // "7". The setText call re-enters this watcher with the shorter text.
                if (!TextUtils.isEmpty(s.toString()) && s.length() > 1 && Integer.parseInt(s.subSequence(0, 1).toString()) == 0) {
                    problemCountEdit.setText(s.subSequence(1, s.length()).toString());
                }
                // Clamps the count to 0..99; each setText re-enters the watcher. An empty box
                // disables both buttons until a value is typed or focus leaves.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) < 0) {
                    problemCountEdit.setText("0");
                    problemMinusButton.setAlpha(0.3f);
                    problemAddButton.setAlpha(1f);
                    problemMinusButton.setEnabled(false);
                    problemAddButton.setEnabled(true);
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 99) {
                    problemCountEdit.setText("99");
                    problemAddButton.setEnabled(false);
                    problemAddButton.setAlpha(0.3f);
                    problemMinusButton.setEnabled(true);
                    problemMinusButton.setAlpha(1f);
                } else if (TextUtils.isEmpty(s)) {
                    problemAddButton.setEnabled(false);
                    problemAddButton.setAlpha(0.3f);
                    problemMinusButton.setEnabled(false);
                    problemMinusButton.setAlpha(0.3f);
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) == 0) {
                    problemMinusButton.setAlpha(0.3f);
                    problemAddButton.setAlpha(1f);
                    problemMinusButton.setEnabled(false);
                    problemAddButton.setEnabled(true);
                } else if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) == 99) {
                    problemAddButton.setEnabled(false);
                    problemAddButton.setAlpha(0.3f);
                    problemMinusButton.setEnabled(true);
                    problemMinusButton.setAlpha(1f);
                } else {
                    problemAddButton.setEnabled(true);
                    problemAddButton.setAlpha(1f);
                    problemMinusButton.setEnabled(true);
                    problemMinusButton.setAlpha(1f);
                }
                // Reads the edit's current text rather than s, so after a nested corrective
                // setText the clamped value is what reaches the item. Empty text is stored as 0.
                item.setProblemCount(Integer.parseInt(!TextUtils.isEmpty(problemCountEdit.getText()) ? problemCountEdit.getText()
                        .toString() : "0"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        problemCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the box empty restores "0", which goes through the watcher and stores 0
                // in the item.
                if (!hasFocus && TextUtils.isEmpty(problemCountEdit.getText())) {
                    problemCountEdit.setText("0");
                }
            }
        });

        // The score cannot be typed in; it changes only through the plus and minus buttons or
        // through binding.
        scoreEdit.setEnabled(false);
        scoreEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps to the range 0..standardScore and sets the button states. Example with
                // standard score 10: "10.5" is replaced by String.valueOf(10f), which is "10.0",
                // and the add button is disabled.
                if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) < 0) {
                    scoreEdit.setText("0");
                    scoreAddButton.setAlpha(1f);
                    scoreAddButton.setEnabled(true);
                    scoreMinusButton.setEnabled(false);
                    scoreMinusButton.setAlpha(0.3f);
                } else if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) > item.getStandardScore()) {
                    scoreEdit.setText(String.valueOf(item.getStandardScore()));
                    scoreAddButton.setAlpha(0.3f);
                    scoreAddButton.setEnabled(false);
                    scoreMinusButton.setEnabled(true);
                    scoreMinusButton.setAlpha(1f);
                } else if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) == 0) {
                    scoreAddButton.setAlpha(1f);
                    scoreAddButton.setEnabled(true);
                    scoreMinusButton.setEnabled(false);
                    scoreMinusButton.setAlpha(0.3f);
                } else if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) == item.getStandardScore()) {
                    scoreAddButton.setAlpha(0.3f);
                    scoreAddButton.setEnabled(false);
                    scoreMinusButton.setEnabled(true);
                    scoreMinusButton.setAlpha(1f);
                } else {
                    scoreAddButton.setAlpha(1f);
                    scoreAddButton.setEnabled(true);
                    scoreMinusButton.setEnabled(true);
                    scoreMinusButton.setAlpha(1f);
                }
                // Both score and temporaryScord are stored. bindItemData treats a temporaryScord
                // of -1 as "no draft yet" and then starts from the full standard score.
                item.setScore(Float.parseFloat(!TextUtils.isEmpty(scoreEdit.getText()) ? scoreEdit.getText().toString() : "0"));
                item.setTemporaryScord(!TextUtils.isEmpty(scoreEdit.getText()) ? Float.valueOf(scoreEdit.getText().toString()) : 0f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        autoFinishCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes to the checkbox go straight into the item's auto-finish flag.
                item.setAutoFinishReform(isChecked);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction event) {
        // A "location_success" action rebinds the whole item. The view null check skips events
        // that arrive before initViews has run.
        if (event != null && TextUtils.equals(event.getType(), "location_success") && openLocationDescText != null) {
            refreshItem();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each description text toggles between two lines and unlimited lines. toggleEllipsize
        // then rewrites the text after the next layout pass, adding the coloured "展开" marker when
        // collapsed.
        if (id == R.id.tv_review_content) {
            if (reviewExpanded == true) {
                reviewExpanded = false;
                reviewContentText.setMaxLines(2);
            } else {
                reviewExpanded = true;
                reviewContentText.setMaxLines(Integer.MAX_VALUE);
            }
            toggleEllipsize(reviewContentText, 2, item.getStandardReview(), "展开", R.color.common_color_34,
                    reviewExpanded, reviewDivider);
        } else if (id == R.id.tv_check_content) {
            if (checkExpanded == true) {
                checkExpanded = false;
                checkContentText.setMaxLines(2);
            } else {
                checkExpanded = true;
                checkContentText.setMaxLines(Integer.MAX_VALUE);
            }
            toggleEllipsize(checkContentText, 2, item.getCheckMethod(), "展开", R.color.common_color_34, checkExpanded,
                    checkDivider);
        } else if (id == R.id.tv_score_content) {
            if (scoreExpanded == true) {
                scoreExpanded = false;
                scoreContentText.setMaxLines(2);
            } else {
                scoreExpanded = true;
                scoreContentText.setMaxLines(Integer.MAX_VALUE);
            }
            toggleEllipsize(scoreContentText, 2, item.getScoringRubric(), "展开", R.color.common_color_34,
                    scoreExpanded, null);
        } else if (id == R.id.tv_open_location) {
            // If the host reports location permission, the system location settings open;
            // otherwise the app's details page opens so permission can be granted. Both are
            // started on the activity, so their results reach the activity.
            if (detailActivity.getLocationPermission()) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getActivity().startActivityForResult(intent, REQUEST_CODE_LOCATION);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + detailActivity.getPackageName());
                intent.setData(uri);
                getActivity().startActivityForResult(intent, REQUEST_CODE_LOCATION);
            }
        } else if (id == R.id.rl_pass) {
            // Finished records ignore pass and fail taps.
            if (finishTime > 0) {
                return;
            }
            setPassState(true);
            item.setFit(true);
            // A passing item needs no reformer, so that section is hidden.
            reformContainer.setVisibility(View.GONE);
        } else if (id == R.id.rl_unpass) {
            if (finishTime > 0) {
                return;
            }
            setPassState(false);
            item.setFit(false);
            reformContainer.setVisibility(View.VISIBLE);
            // Failing an item with no reformer yet makes the signed-in user the default reformer
            // and shows the "本人" label and the checkbox.
            if (TextUtils.isEmpty(item.getReformerOpenId())) {
                item.setReformerName(SharedPreferenceHelper.getUserInfo().getRealName());
                item.setReformerOpenId(SharedPreferenceHelper.getUserOpenId());
                reformNameText.setText("本人");
                finishedReformText.setVisibility(View.VISIBLE);
                autoFinishCheckBox.setVisibility(View.VISIBLE);
                autoFinishCheckBox.setChecked(item.isAutoFinishReform());
            } else {
                if (item.getReformerOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
                    reformNameText.setText("本人");
                    finishedReformText.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setChecked(item.isAutoFinishReform());
                } else {
                    reformNameText.setText(item.getReformerName());
                    finishedReformText.setVisibility(View.GONE);
                    autoFinishCheckBox.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.cl_et_view) {
            if (finishTime > 0) {
                return;
            }
            // Tapping anywhere in the result container focuses the edit and opens the soft
            // keyboard.
            resultEdit.requestFocus();
            FraCommUtil.showInput(detailActivity);
        } else if (id == R.id.tv_problem_add) {
            if (finishTime > 0) {
                return;
            }
            // Steps by one inside 0..99; the watcher then stores the new count and sets the button
            // states.
            int number = Integer.parseInt(problemCountEdit.getText().toString());
            if (number < 99) {
                number++;
                problemCountEdit.setText(String.valueOf(number));
            }
        } else if (id == R.id.tv_problem_minus) {
            if (finishTime > 0) {
                return;
            }
            int number = Integer.parseInt(problemCountEdit.getText().toString());
            if (number > 0) {
                number--;
                problemCountEdit.setText(String.valueOf(number));
            }
        } else if (id == R.id.tv_score_add) {
            if (finishTime > 0) {
                return;
            }
            // Steps by 0.5, done in double arithmetic, so 9.5 becomes "10.0". If the standard
            // score is 9.8, then 9.5 + 0.5 gives 10.0, which the watcher clamps back to 9.8.
            float number = Float.parseFloat(scoreEdit.getText().toString());
            if (number < item.getStandardScore()) {
                scoreEdit.setText(String.valueOf(number + 0.5));
            }
        } else if (id == R.id.tv_score_minus) {
            if (finishTime > 0) {
                return;
            }
            // Going below zero is clamped by the watcher: 0.3 - 0.5 gives -0.2, which is replaced
            // by "0".
            float number = Float.parseFloat(scoreEdit.getText().toString());
            if (number > 0) {
                scoreEdit.setText(String.valueOf(number - 0.5));
            }
        } else if (id == R.id.tv_reform_name) {
            if (finishTime > 0) {
                return;
            }
            // Opens the reformer picker with the task's category, project record id and area id.
            // Starting it from the fragment lets onActivityResult receive the choice under
            // REQUEST_CODE_PEOPLE_LIST.
            Intent intent = new Intent(detailActivity, QualityInspectionReformPeopleListActivity.class);
            String category = detailActivity.getTaskDetailData().getTaskInfo().getCategory();
            String projectRecordId = detailActivity.getTaskDetailData().getTaskInfo().getProjectRecordId();
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            bundle.putString("projectRecordId", projectRecordId);
            bundle.putString("areaId", detailActivity.getTaskDetailData().getTaskInfo().getAreaId());
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_PEOPLE_LIST);
        }
    }

    /**
     * Read-only four-column photo grid for finished records. Delete icons are hidden, and tapping
     * a photo opens a plain preview that returns no result.
     */
    public final void showImagePreviewList() {
        configureImagePicker();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(detailActivity, 4, LinearLayoutManager.VERTICAL,
                false);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setHasFixedSize(true);
        BaseRecyclerAdapter<ImageItem> imageRecyclerAdapter = new BaseRecyclerAdapter<ImageItem>(mContext, imageItems) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_image;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ImageItem item) {
                holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                Glide.with(detailActivity).load(item.path).placeholder(R.drawable.default_image).error(R.drawable
                        .default_image).into(holder.getImageView(R.id.iv_item_image));
            }
        };
        photoRecyclerView.setAdapter(imageRecyclerAdapter);
        imageRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 打开预览
                Intent intentPreview = new Intent(detailActivity, ImagePreviewCommonActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivity(intentPreview);
            }
        });
    }

    /**
     * These settings are applied to the shared instance returned by getInstance, so they stay in
     * place for later users of that instance. Both grid setups call this first.
     */
    public final void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Editable four-column grid backed by ImagePickerAdapter with an add tile. New photos come
     * from CameraActivity; existing ones open a deletable preview whose result replaces the list.
     */
    public final void setupImagePicker() {
        configureImagePicker();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(detailActivity, 4, LinearLayoutManager.VERTICAL,
                false);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.setHasFixedSize(true);
        imageAdapter = new ImagePickerAdapter(detailActivity, imageItems, selectLimit);
        photoRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    // The camera opens only after both camera and storage read permissions pass;
                    // otherwise a toast is shown.
                    PermissionsUtils.getInstance().checkPermissions(detailActivity, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {
                            Intent intent = new Intent(detailActivity, CameraActivity.class);
                            MineBean userInfo = SharedPreferenceHelper.getUserInfo();
                            // The watermark extras carry the user's real name, or the literal
                            // "NULL" when it is empty, plus the task's address, a type label and
                            // the area name.
                            intent.putExtra("WATER_NAME", TextUtils.isEmpty(userInfo.getRealName()) ? "NULL" :
                                    userInfo.getRealName());
                            intent.putExtra("WATER_ADDRESS", detailActivity.getTaskDetailData
                                    ().getTaskInfo().getAddressName());
                            intent.putExtra("WATER_TYPE", "品质检查");
                            intent.putExtra("WATER_PROJECT", detailActivity.getTaskDetailData
                                    ().getTaskInfo().getAreaName());
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showCenterToast("获取权限不通过");
                        }
                    });
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(detailActivity, ImagePreviewDelActivity.class);
                    // The adapter's own list is sent to the preview, and the result comes back
                    // under REQUEST_CODE_PREVIEW.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (position != IMAGE_ITEM_ADD) {
                    // Deleting a photo also removes its file through ScreenShot.deleteFile before
                    // the entry leaves imageItems. The paths are then re-mirrored into the item.
                    ScreenShot.deleteFile(imageItems.get(position).path);
                    imageItems.remove(position);
                    imageAdapter.setImages(imageItems);
                    imagePaths.clear();
                    for (ImageItem path : imageItems) {
                        imagePaths.add(path.path);
                    }
                    item.setImages(imagePaths);
                }
            }
        });
    }

    /**
     * Editable path: hides the no-location banner, shows the check content, binds the item, and
     * asks the host to show its bottom view.
     */
    public final void showNormalState() {
        noLocationContainer.setVisibility(View.GONE);
        checkInfoView.setVisibility(View.VISIBLE);
        bindItemData();
        detailActivity.showBottomView();
    }

    public final void bindItemData() {
        detailActivity.getDetailData();
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(resultEdit, item.getCheckSituation());
        // imageItems is rebuilt from the stored paths each time this runs.
        imageItems.clear();
        if (!ArrayUtil.isEmpty(item.getImages())) {
            for (String imagePatt : item.getImages()) {
                ImageItem stringImage = new ImageItem();
                stringImage.path = imagePatt;
                imageItems.add(stringImage);
            }
        }
        // Finished records hide the photo title and build the read-only grid only when photos
        // exist. Unfinished records always get the editable picker.
        if (finishTime > 0) {
            phoneListTitleView.setVisibility(View.GONE);
            if (imageItems.size() != 0)
                showImagePreviewList();
        } else {
            phoneListTitleView.setVisibility(View.VISIBLE);
            setupImagePicker();
        }
        // Tasks whose inspector type is "PROJECT" use pass/fail with a reformer. Every other type
        // uses a score and a problem count instead.
        if ("PROJECT".equals(detailActivity.getTaskDetailData().getTaskInfo().getInspectorType())) {
            passContainer.setVisibility(View.VISIBLE);
            scoreContainer.setVisibility(View.GONE);
            problemContainer.setVisibility(View.GONE);
            setPassState(item.isFit());
            if (item.isFit()) {
                reformContainer.setVisibility(View.GONE);
            } else {
                reformContainer.setVisibility(View.VISIBLE);
                // As in the fail click, an empty reformer defaults to the signed-in user, and the
                // choice is written back into the item.
                if (TextUtils.isEmpty(item.getReformerOpenId())) {
                    item.setReformerName(SharedPreferenceHelper.getUserInfo().getRealName());
                    item.setReformerOpenId(SharedPreferenceHelper.getUserOpenId());
                    reformNameText.setText("本人");
                    finishedReformText.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setVisibility(View.VISIBLE);
                    autoFinishCheckBox.setChecked(item.isAutoFinishReform());
                } else {
                    if (item.getReformerOpenId().equals(SharedPreferenceHelper.getUserOpenId())) {
                        reformNameText.setText("本人");
                        finishedReformText.setVisibility(View.VISIBLE);
                        autoFinishCheckBox.setVisibility(View.VISIBLE);
                        autoFinishCheckBox.setChecked(item.isAutoFinishReform());
                    } else {
                        reformNameText.setText(item.getReformerName());
                        finishedReformText.setVisibility(View.GONE);
                        autoFinishCheckBox.setVisibility(View.GONE);

                    }
                }
                // For finished records the checkbox stays visible but no longer reacts to touch or
                // focus.
                if (finishTime > 0) {
                    autoFinishCheckBox.setClickable(false);
                    autoFinishCheckBox.setFocusable(false);
                    autoFinishCheckBox.setFocusableInTouchMode(false);
                }
                autoFinishCheckBox.setChecked(item.isAutoFinishReform());
            }
        } else {
            passContainer.setVisibility(View.GONE);
            reformContainer.setVisibility(View.GONE);
            scoreContainer.setVisibility(View.VISIBLE);
            problemContainer.setVisibility(View.VISIBLE);
            // Shows the maximum score through scoreFormat, so a standard score of 10.0 reads
            // "满分10".
            biggestScoreText.setText("满分" + scoreFormat.format(item.getStandardScore()));
            if (finishTime > 0) {
                // Finished records show the stored score formatted by scoreFormat, and the count
                // as stored.
                scoreEdit.setText(scoreFormat.format(item.getScore()));
                problemCountEdit.setText(String.valueOf(item.getProblemCount()));
            } else {
                // A temporaryScord of -1 means no draft exists yet, so editing starts at the full
                // standard score. The setText call also runs the score watcher, which stores that
                // value.
                if (item.getTemporaryScord() == -1) {
                    scoreEdit.setText(String.valueOf(item.getStandardScore()));
                } else {
                    scoreEdit.setText(String.valueOf(item.getTemporaryScord()));
                }
                // Sets the button states for the value just shown: 0 disables minus, and the full
                // score disables add.
                if (Float.parseFloat(scoreEdit.getText().toString()) == 0) {
                    scoreAddButton.setAlpha(1f);
                    scoreAddButton.setEnabled(true);
                    scoreMinusButton.setEnabled(false);
                    scoreMinusButton.setAlpha(0.3f);
                } else if (Float.parseFloat(scoreEdit.getText().toString()) == item.getStandardScore()) {
                    scoreAddButton.setAlpha(0.3f);
                    scoreAddButton.setEnabled(false);
                    scoreMinusButton.setEnabled(true);
                    scoreMinusButton.setAlpha(1f);
                } else {
                    scoreAddButton.setAlpha(1f);
                    scoreAddButton.setEnabled(true);
                    scoreMinusButton.setEnabled(true);
                    scoreMinusButton.setAlpha(1f);
                }
                // The watcher runs on this setText too; the branch below sets the same button
                // states directly from the stored count.
                problemCountEdit.setText(String.valueOf(item.getProblemCount()));
                if (item.getProblemCount() == 0) {
                    problemMinusButton.setAlpha(0.3f);
                    problemAddButton.setAlpha(1f);
                    problemMinusButton.setEnabled(false);
                    problemAddButton.setEnabled(true);
                } else if (item.getProblemCount() == 99) {
                    problemAddButton.setEnabled(false);
                    problemAddButton.setAlpha(0.3f);
                    problemMinusButton.setEnabled(true);
                    problemMinusButton.setAlpha(1f);
                } else {
                    problemAddButton.setEnabled(true);
                    problemAddButton.setAlpha(1f);
                    problemMinusButton.setEnabled(true);
                    problemMinusButton.setAlpha(1f);
                }
            }
        }
    }

    /**
     * Looks up the item by the two argument indices, and get throws if either index is out of
     * range. It then refreshes the descriptions and binds the item in read-only or editable mode.
     */
    public final void refreshItem() {
        QualityInspectionRecordOffLineRsp.Data.Inspections detailData = detailActivity.getDetailData();
        item = detailData.getContentList().get(itemIndex).getItemList().get(childItemIndex);
        finishTime = detailData.getFinishTime();
        if (TextUtils.isEmpty(item.getStandardReview())) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
            reviewContentText.setText(item.getStandardReview());
            toggleEllipsize(reviewContentText, 2, item.getStandardReview(), "展开", R.color.common_color_34,
                    reviewExpanded, reviewDivider);
        }
        if (TextUtils.isEmpty(item.getCheckMethod())) {
            checkLayout.setVisibility(View.GONE);
        } else {
            checkLayout.setVisibility(View.VISIBLE);
            checkContentText.setText(item.getCheckMethod());
            toggleEllipsize(checkContentText, 2, item.getCheckMethod(), "展开", R.color.common_color_34, checkExpanded,
                    checkDivider);
        }
        // With no scoring rubric, the check divider above it is hidden along with the rubric
        // section.
        if (TextUtils.isEmpty(item.getScoringRubric())) {
            scoreLayout.setVisibility(View.GONE);
            checkDivider.setVisibility(View.GONE);
        } else {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreContentText.setText(item.getScoringRubric());
            toggleEllipsize(scoreContentText, 2, item.getScoringRubric(), "展开", R.color.common_color_34, scoreExpanded,
                    null);
        }
        // Read-only binding skips showNormalState, so the no-location banner and the host's bottom
        // view are left untouched.
        if (finishTime > 0) {
            setEditEnabled(false);
            bindItemData();
        } else {
            setEditEnabled(true);
            showNormalState();
        }
    }

    /**
     * Only the problem count and result edits are toggled here; the score edit stays disabled from
     * initViews.
     */
    public final void setEditEnabled(boolean enabled) {
        problemCountEdit.setEnabled(enabled);
        resultEdit.setEnabled(enabled);
    }

    /**
     * Defers the work to the next layout pass, because the view's width is needed for truncation.
     * The listener removes itself, so it runs once per call.
     */
    public void toggleEllipsize(final TextView source, final int maxLines, final String originalText, final
    String expandedText, final int resId, final boolean expanded, final View target) {
        if (TextUtils.isEmpty(originalText)) return;
        source.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 文字将要变化时，移除之前的监听
                source.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String newText;
                if (expanded) {
                    source.setText(originalText);
                    syncHeight(source, target);
                } else {
                    int leftWidth = source.getPaddingLeft();
                    int rightWidth = source.getPaddingRight();
                    TextPaint textPaint = source.getPaint();
                    // Width budget: the line width times maxLines, minus twice the marker length
                    // times the text size. Example: 600px width, 2 lines, 40px text and a
                    // two-character marker give 1200-80-80 = 1040px.
                    float width = (float) source.getWidth() - (float) leftWidth - (float) rightWidth;
                    CharSequence ellipsize = TextUtils.ellipsize(originalText, textPaint, width *
                            maxLines - expandedText.length() * source.getTextSize() - expandedText.length()
                            * source.getTextSize(), TextUtils.TruncateAt.END);
                    // 判断是否包含回车
                    String[] split = ellipsize.toString().split("\r\n");

                    // Text that fit without cutting and has at most two "\r\n" segments is shown
                    // unchanged, with no marker.
                    if (ellipsize.length() >= originalText.length() && split.length <= 2) {
                        source.setText(originalText);
                    } else {
                        // Two segments are joined with their line break removed. More than two
                        // keep only the first two, the second followed by "...". A single segment
                        // keeps the ellipsize output as it is.
                        if (split.length == 2) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < split.length; i++) {
                                if (i == split.length - 2 || i == split.length - 1) {
                                    sb.append(split[i]);
                                } else {
                                    sb.append(split[i] + "\r\n");
                                }
                            }
                            ellipsize = sb.toString();
                        } else if (split.length > 2) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < 2; i++) {
                                if (i == 1) {
                                    sb.append(split[i] + "...");
                                } else {
                                    sb.append(split[i] + "\r\n");
                                }
                            }
                            ellipsize = sb.toString();
                        }
                        newText = ellipsize + expandedText;
                        // 部分文字修改为指定颜色
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newText);
                        // Colours only the trailing marker characters with resId;
                        // SPAN_INCLUSIVE_EXCLUSIVE covers exactly that range.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(detailActivity.getResources().getColor(resId)),
                                newText.length() - expandedText.length(), newText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        source.setText(spannableStringBuilder);
                    }
                    // Both branches resize the target after the new text has been laid out.
                    syncHeight(source, target);
                }
            }
        });
    }

    /**
     * On the next layout pass, sets the target's height to the source height plus 17dp. The target
     * must carry LinearLayout.LayoutParams; a null target makes the callback return early.
     */
    public final void syncHeight(final View source, final View targe) {
        source.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (targe == null) return;
                source.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) targe.getLayoutParams();
                linearParams.height = source.getHeight() + Utildp.dip2px(detailActivity, 17.0F);
                targe.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * Highlights the chosen button with the common_color_34 background and white text. The other
     * button gets the light background, dark text and the alternate icon.
     */
    public final void setPassState(boolean pass) {
        if (pass) {
            passButton.setBackgroundResource(R.color.common_color_34);
            Glide.with(getContext()).load(R.drawable.icon_06).asBitmap().into(passIcon);
            passText.setTextColor(getResources().getColor(R.color.white));
            unpassButton.setBackgroundResource(R.color.common_color_E2EDFE);
            Glide.with(getContext()).load(R.drawable.icon_05).asBitmap().into(unpassIcon);
            unpassText.setTextColor(getResources().getColor(R.color.common_color_34));
        } else {
            passButton.setBackgroundResource(R.color.common_color_E2EDFE);
            Glide.with(getContext()).load(R.drawable.icon_07).asBitmap().into(passIcon);
            passText.setTextColor(getResources().getColor(R.color.common_color_34));
            unpassButton.setBackgroundResource(R.color.common_color_34);
            Glide.with(getContext()).load(R.drawable.icon_04).asBitmap().into(unpassIcon);
            unpassText.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
