/*
 * Registers a test screen under the route "/app/TestActivity". During initView it runs ARouter
 * injection, then binds six text views by ID. Only the first two get click handlers, and each
 * handler shows a short toast through a different ToastUtils method.
 */
package com.meltavel.sc.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;

/**
 * 测试
 */
@Route(path = "/app/TestActivity")
public class TestActivity extends MvpBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    public TextView firstTextView;
    public TextView secondTextView;
    public TextView thirdTextView;
    public TextView fourthTextView;
    public TextView fifthTextView;
    public TextView sixthTextView;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection runs before bindViews, so any routed fields would be set before the views are
        // used.
        ARouter.getInstance().inject(this);
        bindViews();
    }

    public void bindViews() {

        firstTextView = findViewById(R.id.textView0);
        secondTextView = findViewById(R.id.textView1);
        thirdTextView = findViewById(R.id.textView2);
        fourthTextView = findViewById(R.id.textView3);
        fifthTextView = findViewById(R.id.textView4);
        sixthTextView = findViewById(R.id.textView5);

        // The first two IDs must exist in the layout from getLayoutId; otherwise findViewById
        // returns null and setOnClickListener throws.
        firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showNormalShortToast("1111");
            }
        });

        secondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToastNormal("22222");
            }
        });
    }

}
