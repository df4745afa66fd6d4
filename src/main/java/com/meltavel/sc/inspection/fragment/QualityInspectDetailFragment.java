/*
 * Provides the quality inspection detail page as a fragment that inflates its layout and builds no
 * views or data of its own.
 */
package com.meltavel.sc.inspection.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.inspection.R;

/**
 * @description 质量巡检详情页面
 */
public class QualityInspectDetailFragment extends MvpBaseFragment {
    /**
     * Stores localContentType under the "contentType" argument key; initUI does not read it back.
     */
    public static QualityInspectDetailFragment newInstance(String localContentType) {
        QualityInspectDetailFragment qualityInspectDetailFragment = new QualityInspectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentType", localContentType);
        qualityInspectDetailFragment.setArguments(bundle);
        return qualityInspectDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_quality_detail;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

    }

}
