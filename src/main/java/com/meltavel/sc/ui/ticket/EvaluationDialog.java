/*
 * Shows the rating bottom sheet. With starCount 0 the star bar takes a tap, shows the score and
 * opinion, then after 0.5 s swaps to the thank-you layout and after another 0.5 s submits through
 * the listener. With a nonzero starCount the existing rating is shown as an indicator and the bar
 * gets no click listener. The close icon submits at once with isClose true. Every submission
 * builds a CommentEntity from the bar's current mark and dismisses the dialog only when a listener
 * is set.
 */
package com.meltavel.sc.ui.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.app.CommentEntity;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.componentservice.view.StarBarView;

/**
 * 评价dialog
 */

public class EvaluationDialog extends Dialog implements View.OnClickListener {
    //回调函数
    public OnBackClickListener backClickListener;
    public StarBarView starBarView;
    /**
     * Static, so the text is shared by every instance and keeps the last value StarMark wrote.
     */
    public static String starMessage;
    public TextView notView,starNumberView,starView,opinionView;
    public ImageView closeView;
    public LinearLayout notLayout, okLayout, ratingLayout;
    /**
     * 0 means not yet rated. It must be set before initView runs, which the two-argument
     * constructor does.
     */
    public int starCount;


    public EvaluationDialog(Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    public EvaluationDialog(Context context, int starCount) {
        super(context, R.style.bottom_dialog);
        this.starCount = starCount;
        initView(context);
    }

    /**
     * Uses the caller's theme instead of bottom_dialog and leaves starCount at 0, so the dialog
     * opens in the unrated state.
     */
    public EvaluationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Maps 1 to 5 to the matching opinion text, for example 4 to "比较满意，再接再厉". Any other value,
     * such as 0, returns the previous static text, or null if none was set yet.
     */
    public String StarMark(int m) {
        switch (m) {
            case 1:
                starMessage = "非常不满意，差评";
                break;
            case 2:
                starMessage = "不满意，需要改进";
                break;
            case 3:
                starMessage = "一般满意，仍可改善";
                break;
            case 4:
                starMessage = "比较满意，再接再厉";
                break;
            case 5:
                starMessage = "非常满意，无可挑剔";
                break;
        }
        return starMessage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing also reports the current mark, with isClose true so the receiver can
                // tell it apart from a completed rating.
                submitEvaluation(true);
                break;
            case R.id.tv_StarBarView:
                YcLogUtil.e("---------星星的个数--------------" + starBarView.getStarMark());
                starView.setVisibility(View.VISIBLE);
                notView.setVisibility(View.GONE);
                starNumberView.setVisibility(View.VISIBLE);
                // The float mark is truncated to an int. In the unrated state setIntegerMark(true)
                // is set, so the mark should already be whole.
                starNumberView.setText(String.valueOf((int) starBarView.getStarMark()));
                opinionView.setText(String.valueOf(StarMark((int) starBarView.getStarMark())));
                // The handlers are created on the click thread, so both delayed steps run there in
                // order: 500 ms to the thank-you view, then 500 ms more to submit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ratingLayout.setVisibility(View.GONE);
                        okLayout.setVisibility(View.VISIBLE);
                        opinionView.setText("感谢评价");
                        /*
                         *  在0.5s之后执行提交评论
                         * */
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Already closed or submitted by an earlier tap: nothing more to send.
                                if (isShowing()) {
                                    submitEvaluation(false);
                                }
                            }
                        },500);
                    }
                },500);
                break;
            default:
                break;

        }
    }

    /**
     * 提交用户选择的评价等级
     *
     */
    public final void submitEvaluation(boolean isClose) {
        // With no listener nothing is sent and the dialog stays open, even when the close icon is
        // tapped.
        if (backClickListener != null) {
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.starts = String.valueOf((int) starBarView.getStarMark());
            commentEntity.content = String.valueOf(StarMark((int) starBarView.getStarMark()));
            commentEntity.isClose = isClose;
            backClickListener.onBackClick(commentEntity);
            dismiss();
        }
    }

    /**
     * 设置返回回调
     *
     * @param listener
     */
    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public interface OnBackClickListener {
        /**
         * 返回评价结果
         */
        void onBackClick(CommentEntity entity);
    }

    public final void initView(final Context context) {
        setContentView(R.layout.dialog_evaluation);

        //设置弹出框的宽高
        Window window = EvaluationDialog.this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width fills the screen and the height is fixed at 240 dp converted to pixels,
        // anchored to the bottom.
        layoutParams.height = Utildp.dp2px(context, 240);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        //   外布局
        ratingLayout = findViewById(R.id.linearLayout);
        //    没有评价布局
        notLayout = findViewById(R.id.linearLayout_not);
        //    已经评价布局
        okLayout = findViewById(R.id.linear_layout_ok);
        //    已经评价分值
        starNumberView = findViewById(R.id.star_number);
        notView = findViewById(R.id.not);
        starView = findViewById(R.id.star);
        //    关闭评价
        closeView = findViewById(R.id.iv_close);
        //    评价观点
        opinionView = findViewById(R.id.opinion);
        starBarView = findViewById(R.id.tv_StarBarView);
        closeView.setOnClickListener(this);
        //   没有评价设置，已经评价设置
        if (starCount == 0) {
            starBarView.setIntegerMark(true);
            starBarView.setOnClickListener(this);
            notView.setText("未评价");
            notView.setVisibility(View.VISIBLE);
        } else {
            starView.setVisibility(View.VISIBLE);
            notView.setVisibility(View.GONE);
            starNumberView.setVisibility(View.VISIBLE);
            starNumberView.setText(String.valueOf(starCount));
            starBarView.setStarMark(starCount);
            opinionView.setText(String.valueOf(StarMark(starCount)));
            starBarView.setIndicator(true);
        }
    }






}
