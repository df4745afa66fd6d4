/*
 * Shows one inspection item as read-only: standard review, check method, scoring rubric, check
 * situation and photos, plus either a pass/fail marker or the score and problem count. The index
 * and childIndex arguments find the item in the host activity's detail data. An inspectorType of
 * "PROJECT" shows pass/fail; any other value, null included, shows the score fields. Long texts
 * are cut to two lines with a coloured "展开" tip once layout is done, and tapping a text toggles
 * it. After each layout, the side line next to a text is resized to match its height.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemDetailActivty;
import com.meltavel.sc.componentservice.utils.glide.GlideImageLoader;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

public class QualityInspectionRecordTaskItemFragment extends MvpBaseFragment implements View.OnClickListener{

    private View line1, line2;
    private View reviewLayout,checkLayout,scoreLayout;
    private View checkInfoView;
    private TextView reviewContent, checkContent, scoreContent;
    private TextView scoreMinus;
    private EditText scoreEdit;
    private TextView scoreAdd;
    private TextView problemMinus;
    private EditText problemEdit;
    private TextView problemAdd;
    private View etView;
    private EditText resultEdit;
    private RecyclerView photoList;
    private View scoreView;
    private View problemView;
    /**
     * Passed to the image picker as its selection limit; this screen only shows existing photos.
     */
    private int selectLimit=8;
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * The expanded flags start collapsed and are kept for the life of this instance; onClick flips
     * them.
     */
    private boolean reviewExpanded = false;
    private boolean checkExpanded = false;
    private boolean scoreExpanded = false;
    /**
     * Shows at most two decimals and drops trailing zeros: 85.5 gives "85.5", 90.0 gives "90" and
     * 7.456 gives "7.46".
     */
    private DecimalFormat format = new DecimalFormat("###.##");

    private QualityInspectionRecordTaskItemDetailActivty activity;
    private View passGroup;
    private View passView;
    private ImageView passIcon;
    private TextView passText;
    private View unpassView;
    private ImageView unpassIcon;
    private TextView unpassText;
    private TextView biggestScore;



    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_record_task_item;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Clears images so that running initUI again on the same instance does not add the photos
        // a second time.
        images.clear();
        activity= (QualityInspectionRecordTaskItemDetailActivty) getActivity();
        // bindViews must run first, because it reads index, childIndex and inspectorType, which
        // bindDetail uses.
        bindViews(view);
        bindDetail();
    }

    private void bindDetail() {
        // The item is contentList[index].itemList[childIndex] from the host's detail data.
        itemDetail = activity.getDetailData().getContentList().get(index).getItemList().get(childIndex);
        //标准复查
        if(TextUtils.isEmpty(itemDetail.getStandardReview())){
            reviewLayout.setVisibility(View.GONE);
        }else{
            reviewLayout.setVisibility(View.VISIBLE);
            reviewContent.setText(itemDetail.getStandardReview());
            // line1 follows the height of the review text; the rubric call passes null, so no line
            // is resized for it.
            toggleEllipsize(reviewContent, 2, itemDetail.getStandardReview(), "展开",
                    R.color.common_color_34, reviewExpanded, line1);

        }
        //检查方法
        if(TextUtils.isEmpty(itemDetail.getCheckMethod())){
            checkLayout.setVisibility(View.GONE);
        }else{
            checkLayout.setVisibility(View.VISIBLE);
            checkContent.setText(itemDetail.getCheckMethod());
            toggleEllipsize(checkContent, 2, itemDetail.getCheckMethod(), "展开",
                    R.color.common_color_34, checkExpanded, line2);
        }
        //评分细则为空
        if(TextUtils.isEmpty(itemDetail.getScoringRubric())){
            scoreLayout.setVisibility(View.GONE);
            // With no rubric, line2, the line beside the check method, is hidden as well.
            line2.setVisibility(View.GONE);
        }else{
            scoreLayout.setVisibility(View.VISIBLE);
            scoreContent.setText(itemDetail.getScoringRubric());
            toggleEllipsize(scoreContent, 2, itemDetail.getScoringRubric(), "展开",
                    R.color.common_color_34, scoreExpanded, null);

        }
        //检查情况
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(resultEdit, itemDetail.getCheckSituation());
        // Casts to a raw Collection to fit ArrayUtil.isEmpty. The photo grid and its adapter are
        // set up only when there are images.
        if(!ArrayUtil.isEmpty((Collection) itemDetail.getImages())){
            for(String path:itemDetail.getImages()){
                //图片
                ImageItem imageItem=new ImageItem();
                imageItem.path=path;
                images.add(imageItem);
            }
            setupImageList();
        }
        //检查项状态传过来 判断是否显示评分
        if("PROJECT".equals(inspectorType)){
            passGroup.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.GONE);
            problemView.setVisibility(View.GONE);
            // The chosen option gets the filled colour and white text, and the other gets the
            // light background. The two branches use different icon pairs.
            if(itemDetail.isFit()){//合格
                passView.setBackgroundResource(R.color.common_color_34);
                Glide.with(getContext()).load(R.drawable.icon_06).asBitmap().into(passIcon);
                passText.setTextColor(getResources().getColor(R.color.white));

                unpassView.setBackgroundResource(R.color.common_color_E2EDFE);
                Glide.with(getContext()).load(R.drawable.icon_05).asBitmap().into(unpassIcon);
                unpassText.setTextColor(getResources().getColor(R.color.common_color_34));
            }else{//不合格
                passView.setBackgroundResource(R.color.common_color_E2EDFE);
                Glide.with(getContext()).load(R.drawable.icon_07).asBitmap().into(passIcon);
                passText.setTextColor(getResources().getColor(R.color.common_color_34));

                unpassView.setBackgroundResource(R.color.common_color_34);
                Glide.with(getContext()).load(R.drawable.icon_04).asBitmap().into(unpassIcon);
                unpassText.setTextColor(getResources().getColor(R.color.white));
            }
        }else{
            passGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.VISIBLE);
            problemView.setVisibility(View.VISIBLE);
            // A score of 8.5 shows "8.5", and a standard score of 10 shows "满分10".
            scoreEdit.setText(format.format(itemDetail.getScore()));
            problemEdit.setText(String.valueOf(itemDetail.getProblemCount()));
            biggestScore.setText("满分"+format.format(itemDetail.getStandardScore()));
        }
    }

    /**
     * Set from the arguments in bindViews, before bindDetail reads them.
     */
    private int index,childIndex;
    private QualityInspectionRecordTaskItemDetailRsp.Data.ContentList.ItemList itemDetail;
    private String inspectorType;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id == R.id.tv_review_content){
            // setMaxLines changes first so the next layout uses the new line count.
            // toggleEllipsize then schedules the text rebuild for that layout.
            if (reviewExpanded) {
                    reviewExpanded = false;
                    reviewContent.setMaxLines(2);
                } else {
                    reviewExpanded = true;
                    reviewContent.setMaxLines(Integer.MAX_VALUE);
                }
                toggleEllipsize(reviewContent, 2, itemDetail.getStandardReview(), "展开",
                        R.color.common_color_34, reviewExpanded, line1);

        } else if( id == R.id.tv_check_content){
            // Same toggle as for the review text, but the resized line here is line2.
            if (checkExpanded) {
                    checkExpanded = false;
                    checkContent.setMaxLines(2);
                } else {
                    checkExpanded = true;
                    checkContent.setMaxLines(Integer.MAX_VALUE);
                }
                toggleEllipsize(checkContent, 2, itemDetail.getCheckMethod(), "展开",
                        R.color.common_color_34, checkExpanded, line2);

        } else if( id == R.id.tv_score_content){
            // Same toggle for the rubric text; there is no side line, so null is passed.
            if (scoreExpanded) {
                    scoreExpanded = false;
                    scoreContent.setMaxLines(2);
                } else {
                    scoreExpanded = true;
                    scoreContent.setMaxLines(Integer.MAX_VALUE);
                }
                toggleEllipsize(scoreContent, 2, itemDetail.getScoringRubric(), "展开",
                        R.color.common_color_34, scoreExpanded, null);

        }
    }



    /**
     * Waits for the next global layout, because the TextView width is zero until it is laid out.
     * The listener removes itself so it runs only once. Empty content returns early and leaves the
     * text as it was. Expanded mode shows the full text. Collapsed mode cuts the text to fit two
     * lines minus about 1.5 tip widths. Example: width 600 px, no padding, text size 42 px and a
     * 2-char tip: tipWidth is 84 and wrapWidth is 1200 - 84 - 42 = 1074 px.
     */
    public void toggleEllipsize(final TextView textView, final int maxLines, final String content,
                                final String expandTip, final int color, final boolean expanded, final View line) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (expanded) {
                    textView.setText(content);
                    matchHeight(textView, line);
                } else {
                    int pl = textView.getPaddingLeft(), pr = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();
                    float tipWidth =  textView.getTextSize() * expandTip.length(); //展开文案宽度和一个行高近似
                    float wrapWidth = (textView.getWidth() - pl - pr) * maxLines - tipWidth - tipWidth/2;
                    CharSequence cs = TextUtils.ellipsize(content, paint, wrapWidth, TextUtils.TruncateAt.END);
                    if (cs.length() < content.length()) {  //文本被截断时才追加展开文案
                        cs = cs + expandTip;
                        SpannableStringBuilder builder = new SpannableStringBuilder(cs);
                        ForegroundColorSpan span = new ForegroundColorSpan(
                                activity.getResources().getColor(color));
                        // The span covers only the last expandTip.length() characters, the
                        // appended tip. The ellipsis added by TextUtils.ellipsize keeps the normal
                        // text colour.
                        builder.setSpan(span, cs.length() - expandTip.length(),
                                cs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(content);
                    }
                    matchHeight(textView, line);
                }
            }
        });
    }

    /**
     * Applies settings to the picker instance from ImagePicker.getInstance(). This fragment only
     * shows and previews photos that already exist.
     */
    private void setupImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //参数配置
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取最小边长）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取最小边长）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    private void setupImageList() {
        setupImagePicker();
        // The photos are laid out in a vertical grid of four columns.
        photoList.setLayoutManager(new GridLayoutManager(activity, 4,
                LinearLayoutManager.VERTICAL, false));
        photoList.setHasFixedSize(true);
        BaseRecyclerAdapter<ImageItem> adapter = new BaseRecyclerAdapter<ImageItem>(mContext, images) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_image;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final ImageItem item) {
                // The delete icon is hidden because the photos here are view-only.
                holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                // A failed or pending load shows the same placeholder drawable.
                Glide.with(QualityInspectionRecordTaskItemFragment.this.activity)
                        .load(item.path)
                        .placeholder(R.drawable.login_photo_user)
                        .error(R.drawable.login_photo_user)
                        .into(holder.getImageView(R.id.iv_item_image));
            }
        };
        photoList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the whole images list and the tapped position, so the preview opens on
                // the tapped photo.
                Intent intent = new Intent(activity, ImagePreviewCommonActivity.class);
                intent.putExtra("extra_image_items", images);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            }
        });
    }

    /**
     * After the next layout, sets the side line's height to the target's height plus 17dp. For
     * example, with a 120 px text at density 3, the height is about 120 + 51 = 171 px. The line
     * must sit in a LinearLayout; otherwise the cast of its layout params throws
     * ClassCastException.
     */
    private void matchHeight(final View targetView, final View view) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A null view means there is no line to resize for this text.
                if (view == null) {
                    return;
                }
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams linearLayoutParams =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                //测量高度
                linearLayoutParams.height =
                        targetView.getHeight() + Utildp.dip2px(activity, 17);
                view.setLayoutParams(linearLayoutParams);
            }
        });
    }


    private void bindViews(View view) {
        line1 = view.findViewById(R.id.line1);
        line2 =  view.findViewById(R.id.line2);
        reviewLayout = view.findViewById(R.id.ll_review);
        checkLayout = view.findViewById(R.id.ll_check);
        scoreLayout =  view.findViewById(R.id.cl_score);
        checkInfoView = view.findViewById(R.id.check_info_view);
        reviewContent =  view.findViewById(R.id.tv_review_content);
        checkContent =  view.findViewById(R.id.tv_check_content);
        scoreContent =  view.findViewById(R.id.tv_score_content);
        scoreMinus =  view.findViewById(R.id.tv_score_minus);
        scoreEdit = view.findViewById(R.id.et_score);
        scoreAdd =  view.findViewById(R.id.tv_score_add);
        problemMinus =  view.findViewById(R.id.tv_problem_minus);
        problemEdit =  view.findViewById(R.id.et_problem_number);
        problemAdd =  view.findViewById(R.id.tv_problem_add);
        etView = view.findViewById(R.id.cl_et_view);
        resultEdit =  view.findViewById(R.id.et_result_view);
        photoList =  view.findViewById(R.id.rv_record_photo_list);
        scoreView = view.findViewById(R.id.cl_score_view);
        problemView=view.findViewById(R.id.cl_problem_view);

        passGroup=view.findViewById(R.id.cl_pass);
        passView=view.findViewById(R.id.rl_pass);
        passIcon=view.findViewById(R.id.iv_pass);
        passText=view.findViewById(R.id.tv_pass);
        unpassView=view.findViewById(R.id.rl_unpass);
        unpassIcon=view.findViewById(R.id.iv_unpass);
        unpassText=view.findViewById(R.id.tv_unpass);
        biggestScore=view.findViewById(R.id.tv_biggest_score);
        // All three fields are disabled so the record stays display-only.
        resultEdit.setEnabled(false);
        problemEdit.setEnabled(false);
        scoreEdit.setEnabled(false);
        index=getArguments().getInt("index");
        childIndex=getArguments().getInt("childIndex");
        inspectorType=getArguments().getString("inspectorType");
        // Only the three description texts react to taps; onClick tells them apart by view id.
        reviewContent.setOnClickListener(this);
        checkContent.setOnClickListener(this);
        scoreContent.setOnClickListener(this);
    }
}
