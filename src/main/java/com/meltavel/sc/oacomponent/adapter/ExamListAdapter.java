/*
 * Binds exam or practice questions into list rows, each with a numbered title and, by question
 * type, a nested option list, an answer editor or read-only text, or nothing extra. Answers go
 * straight back into the bound beans: option choices into each answer bean's checked flag, text
 * and true/false choices into the question's userOtherAnswer. For text questions, each bind
 * registers a layout listener that reports through SoftInputScrollViewListener how far the focused
 * editor sits below the visible window frame. Reports only happen after
 * setSoftInputScrollViewListener has supplied a listener.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.oacomponent.R;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter extends BaseQuickAdapter<OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean, BaseViewHolder> implements View.OnTouchListener {
    /**
     * Reassigned on every setupAnswers call, so it refers to the nested adapter of whichever row
     * was bound last, not to any particular question.
     */
    public OnLineExamRadioAdapter radioAdapter;
    /**
     * Stays null until set; the layout callback returns before measuring anything while it is
     * null.
     */
    public SoftInputScrollViewListener scrollListener;

    public ExamListAdapter() {
        super(R.layout.oa_item_exam_list);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the answer editor can scroll its own text, the parent is asked not to intercept, so
        // a vertical drag scrolls the text instead of the list; ACTION_UP hands interception back.
        if (v.getId() == R.id.et_answer && OtherUtils.canVerticalScroll(((EditText) v))) {//触摸的是EditText
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the editor still handle the event itself, for focus and cursor
        // placement.
        return false;
    }

    /**
     * 使editet获取焦点时,软键盘弹起时,能将EditText移动到可见区域
     */
    public void setSoftInputScrollViewListener(SoftInputScrollViewListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 将软键盘弹起监听以及界面滚动监听的事件向外抛出
     */
    public interface SoftInputScrollViewListener {
        /**
         * Receives the pixels by which the focused editor is hidden below the visible frame, or -1
         * when it is not hidden.
         */
        void scrollToListener(int distance);
    }

    /**
     * A new layout manager and option adapter are created on each bind, so no option state is
     * carried in the nested list; it is rebuilt from the question bean every time.
     */
    public final void setupAnswers(OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean question, RecyclerView rvRadio, boolean isRadio) {
        //设置布局管理方式
        rvRadio.setLayoutManager(new LinearLayoutManager(mContext));
        radioAdapter = new OnLineExamRadioAdapter();
        rvRadio.setAdapter(radioAdapter);
        // True/false questions have no option beans of their own, so two are made with ids "0" and
        // "1", and their checked state is derived from userOtherAnswer.
        if (question.getQuestionType() == 2) {
            List<OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean> list = new ArrayList<>();
            OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean bean1 = new OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean();
            bean1.setAnswerContent("错误");
            bean1.setAnswerId("0");
            // For example, userOtherAnswer "1" leaves the first option unchecked and checks the
            // second; null or any other value checks neither.
            bean1.setChecked("0".equals(question.getUserOtherAnswer()));
            bean1.setRadio(isRadio);
            list.add(bean1);
            OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean bean2 = new OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean();
            bean2.setAnswerContent("正确");
            bean2.setAnswerId("1");
            bean2.setChecked("1".equals(question.getUserOtherAnswer()));
            bean2.setRadio(isRadio);
            list.add(bean2);
            radioAdapter.setNewData(list);
        } else {
            // Other types reuse the question's own answer beans, so the checked flags set by
            // clicks stay on those beans across rebinds.
            for (OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean bean : question.getAnswerDetailVoList()) {
                bean.setRadio(isRadio);
            }
            radioAdapter.setNewData(question.getAnswerDetailVoList());
        }
        radioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on questions that cannot be edited change nothing.
                if (!question.isCanEdit()) {
                    return;
                }
                List<OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean> data = adapter.getData();
                if (isRadio) {//单选
                    // Single choice: tapping the checked option clears it (and the stored
                    // true/false answer becomes ""), while tapping another checks only that one
                    // and unchecks the rest.
                    if (data.get(position).isChecked()) {
                        data.get(position).setChecked(false);
                        if (question.getQuestionType() == 2) {
                            question.setUserOtherAnswer("");
                        }
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            if (position == i) {
                                data.get(i).setChecked(true);
                                if (question.getQuestionType() == 2) {
                                    // Only true/false questions keep their choice in
                                    // userOtherAnswer, as "0" or "1"; single-choice questions keep
                                    // it solely in the checked flags.
                                    question.setUserOtherAnswer(String.valueOf(data.get(i).getAnswerId()));
                                }
                            } else {
                                data.get(i).setChecked(false);
                            }
                        }
                    }
                } else {//多选
                    // Multiple choice toggles just the tapped option and leaves the others alone.
                    if (data.get(position).isChecked()) {
                        data.get(position).setChecked(false);
                    } else {
                        data.get(position).setChecked(true);
                    }
                }
                // Refreshes the whole nested list, because a single-choice tap can change every
                // row's check mark.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean item) {
        TextView tvItemTitle = helper.getView(R.id.tv_item_title);
        RecyclerView recyclerView = helper.getView(R.id.rv_radio);
        EditText etAnswer = helper.getView(R.id.et_answer);
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        View view = helper.getView(R.id.view);
        //设置title
        view.setVisibility(item.getRequiredFlag() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (item.getPaperSourceType() != 0) {//考试
            String questionSource = TextUtils.isEmpty(item.getQuestionSource()) ? "0" : item.getQuestionSource();
            // The int addition runs first, left to right, so the third item (index 2) reads
            // "3、title (5分)"; an empty question source shows as "0分".
            tvItemTitle.setText(getData().indexOf(item) + 1 + "、" + item.getQuestionTitle() + " (" + questionSource + "分)");
        } else {//练习
            tvItemTitle.setText(getData().indexOf(item) + 1 + "、" + item.getQuestionTitle());
        }

        //设置答案
        if (item.getQuestionType() == 0) {//单选
            setupAnswers(item, recyclerView, true);
            recyclerView.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
        } else if (item.getQuestionType() == 1) {//多选
            setupAnswers(item, recyclerView, false);
            recyclerView.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
        } else if (item.getQuestionType() == 2) {//判断
            // True/false behaves as single choice over the two options built in setupAnswers.
            setupAnswers(item, recyclerView, true);
            recyclerView.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
        } else if (item.getQuestionType() == 3 || item.getQuestionType() == 4) {//填空 和简答
            // Editable questions show the editor, and the others show the same answer as plain
            // text.
            etAnswer.setOnTouchListener(this);
            recyclerView.setVisibility(View.GONE);
            etAnswer.setVisibility(item.isCanEdit() ? View.VISIBLE : View.GONE);
            tvAnswer.setVisibility(item.isCanEdit() ? View.GONE : View.VISIBLE);
            //复用的EditText上移除之前题目的监听，避免答案写入其他题目
            Object oldWatcher = etAnswer.getTag(R.id.et_answer);
            if (oldWatcher instanceof TextWatcher) {
                etAnswer.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            if (TextUtils.isEmpty(item.getUserOtherAnswer())) {
                etAnswer.setText("");
                tvAnswer.setText("");
            } else {
                etAnswer.setText(item.getUserOtherAnswer());
                tvAnswer.setText(item.getUserOtherAnswer());
            }

            TextWatcher answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit stores the whole current text, so the bean always holds exactly
                    // what the editor shows.
                    item.setUserOtherAnswer(editable.toString());
                }
            };
            etAnswer.addTextChangedListener(answerWatcher);
            etAnswer.setTag(R.id.et_answer, answerWatcher);

            // The previous bind's layout listener is kept under the tv_answer tag key, so a reused
            // editor never holds more than one live listener through this path.
            Object oldLayoutListener = etAnswer.getTag(R.id.tv_answer);
            if (oldLayoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                etAnswer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldLayoutListener);
            }
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A rebind of a detached row cannot remove the earlier bind's listener above,
                    // so that listener removes itself here.
                    if (etAnswer.getTag(R.id.tv_answer) != this) {
                        etAnswer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    // Every text row has a listener, but only the row whose editor has focus
                    // measures and reports.
                    if (!etAnswer.hasFocus()) {
                        return;
                    }
                    if (scrollListener == null) return;
                    Rect r = new Rect();
                    //获取可视区域
                    etAnswer.getWindowVisibleDisplayFrame(r);
                    int[] location = new int[2];
                    etAnswer.getLocationInWindow(location);
                    // location[1]表示y坐标
                    int editHeight = location[1] + etAnswer.getHeight() + Utildp.dip2px(mContext, 2);
                    int screenHeight = ToolsUtils.getScreenHeight(mContext);
                    //如果获取焦点的控件隐藏在键盘的下面，则滚动被遮挡的高度
                    if (r.bottom < editHeight) {
                        scrollListener.scrollToListener(editHeight - r.bottom);
                    } else {
                        // At a 2340px screen height with a frame bottom of 2280, the gap of 60px
                        // is under 200dp (600px at 3x density), so focus is dropped and later
                        // layout passes return early until the editor is focused again.
                        scrollListener.scrollToListener(-1);
                        if (Math.abs(r.bottom - screenHeight) < Utildp.dip2px(mContext, 200)) {//可视区域接近屏幕底部，键盘已收起
                            etAnswer.clearFocus();
                        }
                    }
                }
            };
            etAnswer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            etAnswer.setTag(R.id.tv_answer, layoutListener);

        } else {//大题
            // Any other question type shows only its title and the required marker.
            recyclerView.setVisibility(View.GONE);
            etAnswer.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.GONE);
        }
    }
}
