/*
 * Reads a document id from the launching intent, asks the presenter for that document's entries
 * and shows their image URLs in a swipeable pager. An empty-state layout replaces the pager when
 * the id is missing or "0", the data is empty or the request fails. initView creates the adapter
 * over the imageUrls list before getIntentParmas sends the request.
 * showGetDeviceDetailDocumentDetail then appends to that same list and refreshes the adapter.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.ImagePagerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionInstructionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionInstructionPresenterIml;

import java.util.ArrayList;

public class InstructionImagesPreviewActivity extends MvpBaseActivity<InspectionInstructionPresenterIml, InspectionInstructionModelIml>
        implements InspectionContract.InspectionInstructionView {

    public FraToolBar toolBar;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public String documentId;
    /**
     * Shared with the adapter and only ever appended to, so a second successful response adds its
     * URLs after the first one's.
     */
    public ArrayList<String> imageUrls;
    public LinearLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_instruction_images_preview;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        imageUrls = new ArrayList<>();
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstructionImagesPreviewActivity.this.finish();
            }
        });
        toolBar.setTitle("设备说明书");
        viewPager = (ViewPager) findViewById(R.id.vvp_content);
        emptyView = (LinearLayout) findViewById(R.id.llEmpty);
        // The adapter starts with the empty list, so the pager shows no pages until a response
        // arrives.
        adapter = new ImagePagerAdapter(InstructionImagesPreviewActivity.this, imageUrls);
        viewPager.setAdapter(adapter);
        // Runs last so that emptyView and viewPager are already bound when the no-id branch
        // toggles them.
        getIntentParmas();


    }

    @Override
    public Context getContext() {
        return null;
    }

    public void getIntentParmas() {
        Intent intent = getIntent();
        if (intent != null) {
            documentId = intent.getStringExtra("documentId");
            // A missing extra, an empty string and "0" all count as no document: each shows the
            // empty view and sends no request.
            if (!TextUtils.isEmpty(documentId) && !documentId.equals("0")) {
                mPresenter.getDeviceDetailDocumentDetail(documentId);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showGetDeviceDetailDocument(DeviceDetailDocumentRsp rsp) {

    }

    /**
     * There are three outcomes: success with at least one item shows the pager; success with null
     * or empty data shows the empty view; failure shows the server message as a toast and also the
     * empty view.
     */
    @Override
    public void showGetDeviceDetailDocumentDetail(DeviceDetailDocumentDetailRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                emptyView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                for (int i = 0; i < rsp.getData().size(); i++) {
                    // Copies each item's url in the order of the response.
                    imageUrls.add(rsp.getData().get(i).getUrl());
                }
                adapter.setData(imageUrls);
                // ViewPager requires notifyDataSetChanged whenever the adapter's count changes;
                // without it the pager keeps its old count.
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

}
