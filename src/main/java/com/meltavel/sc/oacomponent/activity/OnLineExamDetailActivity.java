/*
 * Shows one online exam paper, fetched by the "id" intent extra, as a question list, and lets the
 * user answer and submit it. loadData asks the presenter for the paper, and the answer comes back
 * through showGetPagerDetail, which either opens the paper for answering or shows the user's
 * earlier answers read-only. An open paper also triggers requestStartExam, whose callback stores
 * examId, and submit needs that id before it can send anything. On submit, onClick reads the
 * answer state held on questionList, checks required questions and fills the shared examRequest
 * before posting it. showError ends any pending request by closing the dialog and showing the
 * error text.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq.SubmitQuestionDtoListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.ExamListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OnLineExamDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OnLineExamDetailPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnLineExamDetailActivity extends MvpBaseActivity<OnLineExamDetailPresenterImpl, OnLineExamDetailModelImpl> implements View.OnClickListener, AppContract.OnLineExamDetailView {

    public RecyclerView recyclerView;
    public ExamListAdapter examListAdapter;
    public View submitButton;
    public View closeButton;
    public TextView dateText;
    public View emptyView;
    public String paperId;
    /**
     * The same objects are passed to the adapter, and submit reads isChecked and
     * getUserOtherAnswer from them, so answers are collected straight from this list.
     */
    public List<OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean> questionList;
    /**
     * Stays null until showGetStartExam gets a successful response, and while it is empty a submit
     * tap only requests it.
     */
    public String examId;
    public FraToolBar toolBar;
    public NestedScrollView scrollView;
    public View bottomButtonLayout;

    /**
     * Reused on every submit, and its answer list is cleared and rebuilt on each tap rather than
     * replaced.
     */
    public OnLineExamReq examRequest = new OnLineExamReq();
    /**
     * Kept as a field so scrollToQuestion can find item views by adapter position.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_online_exam;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.rl_empty);
        submitButton = findViewById(R.id.tv_submit);
        closeButton = findViewById(R.id.tv_close);
        dateText = findViewById(R.id.tv_date);
        bottomButtonLayout = findViewById(R.id.rl_bottom_button);
        scrollView = findViewById(R.id.scroll_view);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The list must be built before loadData, because the detail callback hands the questions
        // to examListAdapter.
        initList();

        paperId = getIntent().getStringExtra("id");

        loadData();
    }

    public final void loadData() {
        // Closed by stopLoadDialog in showGetPagerDetail or showError.
        DialogHelper.showProgressMD(mContext, "请稍等...");
        Map<String, String> map = new HashMap<>();
        map.put("paperId", paperId);
        mPresenter.getPagerDetail(map);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_close) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // Without an exam id the tap only starts a new exam request and returns, so the user
            // must tap again once the id arrives.
            if (TextUtils.isEmpty(examId)) {
                requestStartExam();
                return;
            }
            List<SubmitQuestionDtoListBean> listBeans = examRequest.getSubmitQuestionDtoList();
            if (listBeans == null) {
                listBeans = new ArrayList<>();
                examRequest.setSubmitQuestionDtoList(listBeans);
            }
            // Clearing stops answers from an earlier rejected or failed submit from being sent
            // twice.
            listBeans.clear();
            for (int i = 0; i < questionList.size(); i++) {
                // Type 0 is single choice: the first checked answer is sent and the loop stops.
                // The required check runs only at the last answer, so it is reached only when
                // nothing was checked. For example, with three answers and none checked, j reaches
                // 2 and a required question stops the submit. A question with no answers adds
                // nothing and is never flagged.
                if (questionList.get(i).getQuestionType() == 0) {
                    //是单选题
                    for (int j = 0; j < questionList.get(i).getAnswerDetailVoList().size(); j++) {
                        if (questionList.get(i).getAnswerDetailVoList().get(j).isChecked()) {
                            SubmitQuestionDtoListBean submitQuestionDtoListBean = new SubmitQuestionDtoListBean();
                            submitQuestionDtoListBean.setQuestionId(questionList.get(i).getQuestionId());
                            ArrayList<String> objectList = new ArrayList<>();
                            objectList.add(questionList.get(i).getAnswerDetailVoList().get(j).getAnswerId());
                            submitQuestionDtoListBean.setUserChoiceAnswerIdList(objectList);
                            listBeans.add(submitQuestionDtoListBean);
                            break;
                        }
                        if (j == questionList.get(i).getAnswerDetailVoList().size() - 1 && questionList.get(i).getRequiredFlag() == 1) {
                            showToast("尚未答完，请继续答题");
                            // Shows the unfinished-answer toast and scrolls to the question's list
                            // position before giving up on the submit.
                            scrollToQuestion(questionList.indexOf(questionList.get(i)));
                            return;
                        }
                    }
                } else if (questionList.get(i).getQuestionType() == 1) {
                    //是多选
                    ArrayList<String> objectList = new ArrayList<>();
                    // For multiple choice, every checked answer id is collected. The required
                    // check fires at the last answer only if none of the answers were checked.
                    boolean checked = false;
                    for (int j = 0; j < questionList.get(i).getAnswerDetailVoList().size(); j++) {
                        if (questionList.get(i).getAnswerDetailVoList().get(j).isChecked()) {
                            objectList.add(questionList.get(i).getAnswerDetailVoList().get(j).getAnswerId());
                            checked = true;
                        }
                        if (j == questionList.get(i).getAnswerDetailVoList().size() - 1 && !checked && questionList.get(i).getRequiredFlag() == 1) {
                            showToast("尚未答完，请继续答题");
                            scrollToQuestion(questionList.indexOf(questionList.get(i)));
                            return;
                        }
                    }
                    if (objectList.size() > 0) {
                        SubmitQuestionDtoListBean submitQuestionDtoListBean = new SubmitQuestionDtoListBean();
                        submitQuestionDtoListBean.setQuestionId(questionList.get(i).getQuestionId());
                        submitQuestionDtoListBean.setUserChoiceAnswerIdList(objectList);
                        listBeans.add(submitQuestionDtoListBean);
                    }

                } else if (questionList.get(i).getQuestionType() == 2) {
                    // Types 2, 3 and 4 take free text: an empty required answer blocks the submit,
                    // and an empty optional one is left out. Any other type is skipped.
                    if (TextUtils.isEmpty(questionList.get(i).getUserOtherAnswer()) && questionList.get(i).getRequiredFlag() == 1) {
                        showToast("尚未答完，请继续答题");
                        scrollToQuestion(questionList.indexOf(questionList.get(i)));
                        return;
                    }

                    if (!TextUtils.isEmpty(questionList.get(i).getUserOtherAnswer())) {
                        //说明填写了
                        SubmitQuestionDtoListBean submitQuestionDtoListBean = new SubmitQuestionDtoListBean();
                        submitQuestionDtoListBean.setQuestionId(questionList.get(i).getQuestionId());
                        submitQuestionDtoListBean.setUserOtherAnswer(questionList.get(i).getUserOtherAnswer());
                        listBeans.add(submitQuestionDtoListBean);
                    }
                } else if (questionList.get(i).getQuestionType() == 3 || questionList.get(i).getQuestionType() == 4) {
                    if (TextUtils.isEmpty(questionList.get(i).getUserOtherAnswer()) && questionList.get(i).getRequiredFlag() == 1) {
                        showToast("尚未答完，请继续答题");
                        scrollToQuestion(questionList.indexOf(questionList.get(i)));
                        return;
                    }
                    if (!TextUtils.isEmpty(questionList.get(i).getUserOtherAnswer())) {
                        //说明填写了
                        SubmitQuestionDtoListBean submitQuestionDtoListBean = new SubmitQuestionDtoListBean();
                        submitQuestionDtoListBean.setQuestionId(questionList.get(i).getQuestionId());
                        submitQuestionDtoListBean.setUserOtherAnswer(questionList.get(i).getUserOtherAnswer());
                        listBeans.add(submitQuestionDtoListBean);
                    }
                }
            }

            showLoadDialog();
            // When nothing was answered the list is sent as null. The next submit then finds null
            // and creates a fresh list.
            if (listBeans.size() == 0) {
                //做成不填
                examRequest.setSubmitQuestionDtoList(null);
            }
            examRequest.setExamId(examId);
            mPresenter.postSubmitExam(examRequest);
        }
    }

    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetPagerDetail(OnLineExamDetailRsp onLineStudyListRsp) {
        stopLoadDialog();
        if (onLineStudyListRsp.isSuccess()) {
            setEmptyViewVisible(false);
            OnLineExamDetailRsp.DataBean dataBean = onLineStudyListRsp.getData();

            toolBar.setTitle(dataBean.getPaperName());
            dateText.setText(dataBean.getBuildUserName() + "  " + dataBean.getBuildDate() + "  创建");
            questionList = dataBean.getQuestionDetailVoList();
            // The paper can be answered only when examStatus is not 1 and endStatus is not 0. Only
            // in that case does the screen request an exam id and show the submit and close
            // buttons.
            if (dataBean.getExamStatus() != 1 && dataBean.getEndStatus() != 0) {
                for (OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean list : questionList) {
                    list.setPaperSourceType(dataBean.getPaperSourceType());
                }
                requestStartExam();
                bottomButtonLayout.setVisibility(View.VISIBLE);
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
                // For a read-only paper, each answer whose id is in the user's earlier choice list
                // is marked checked. Every question is then locked against editing.
                for (OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean list : questionList) {
                    for (OnLineExamDetailRsp.DataBean.QuestionDetailVoListBean.AnswerDetailVoListBean answerDetailVoListBean : list.getAnswerDetailVoList()) {
                        if (list.getUserChoiceAnswerIdList() != null && list.getUserChoiceAnswerIdList().contains(answerDetailVoListBean.getAnswerId())) {
                            answerDetailVoListBean.setChecked(true);
                        }
                    }
                    list.setPaperSourceType(dataBean.getPaperSourceType());
                    list.setCanEdit(false);
                }
            }
            examListAdapter.setNewData(questionList);
        } else {
            showToast(onLineStudyListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetStartExam(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            // On success the returned string becomes the exam id that submit sends in examRequest.
            examId = baseCommonStringBean.getData();
        } else {
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showPostSubmitExam(BaseCommonBean onLineStudyListRsp) {
        stopLoadDialog();
        if (onLineStudyListRsp.isSuccess()) {
            showToast("提交成功");
            // The screen closes only on success, and on failure it stays open so the answers can
            // be sent again.
            finish();
        } else {
            showToast(onLineStudyListRsp.getErrorMsg());
        }
    }

    public final void requestStartExam() {
        Map<String, String> map = new HashMap<>();
        map.put("paperId", paperId);
        mPresenter.getStartExam(map);
    }

    public final void initList() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        examListAdapter = new ExamListAdapter();
        // The divider is added only when the list has none yet, so calling initList again does not
        // stack spacing.
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider divider = new MultiItemDivider(this, DividerItemDecoration.VERTICAL, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setAdapter(examListAdapter);
        examListAdapter.setSoftInputScrollViewListener(new ExamListAdapter.SoftInputScrollViewListener() {
            @Override
            public void scrollToListener(int keyBoardHeight) {
                // -1 means the keyboard was hidden, so the padding is cleared. Any other value
                // pads the scroll view's bottom and scrolls down by the same amount. For example,
                // with height 600 and scrollY 200, the padding becomes 600 and the view scrolls to
                // 800.
                if (keyBoardHeight != -1) {
                    scrollView.setPadding(0, 0, 0, keyBoardHeight);
                    scrollView.scrollTo(scrollView.getScrollX(), scrollView.getScrollY() + keyBoardHeight);
                } else {
                    scrollView.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    public final void scrollToQuestion(int position) {
        // The item's decorated top, measured within the RecyclerView, is used directly as the
        // scroll view's y offset.
        View heightView = layoutManager.findViewByPosition(position);
        int height = layoutManager.getDecoratedTop(heightView);
        int x = scrollView.getScrollX();
        scrollView.scrollTo(x, height);
    }

    public final void setEmptyViewVisible(boolean flag) {
        emptyView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
