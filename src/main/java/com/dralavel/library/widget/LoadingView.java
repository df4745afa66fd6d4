/*
 * White, centred panel that inflates a message layout. It is shown or hidden by posting codes to
 * its own Handler, so text and visibility change on that handler's thread. Code 100 shows the
 * loading text, 101 shows the no-network text and 103 hides the panel. show and hide first check
 * connectivity and switch to the no-network message when offline, so hide only hides the panel
 * while connected.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavel.library.R;
import com.dralavel.library.utils.NetWorkUtils;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    private TextView messageView;

    private ImageView iconView;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 隐藏提示信息
     */
    public void hide(Context context) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            handler.obtainMessage(101).sendToTarget();
        } else {
            handler.obtainMessage(103).sendToTarget();
        }
    }

    /**
     * Posts code 101, the same no-network text used when offline, and posts nothing if the layout
     * gave no tv_txt view.
     */
    public void notDataMsg() {
        if (null != messageView) {
            handler.obtainMessage(101).sendToTarget();
        }
    }

    /**
     * Posts code 100, so the loading text appears; like notDataMsg it needs messageView.
     */
    public void notNetWorkMsg() {
        if (null != messageView) {
            handler.obtainMessage(100).sendToTarget();
        }
    }

    /**
     * 显示提示信息
     *
     * @param context 用于检查网络状态
     */
    public void show(Context context) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            handler.obtainMessage(101).sendToTarget();
        } else {
            handler.obtainMessage(100).sendToTarget();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(Context context) {
        setId(R.id.yc_loading_view);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, this);
        // Returning here leaves messageView null; the handler checks for null, so visibility still
        // changes later.
        if (loadingView == null) {
            return;
        }
        messageView = (TextView) loadingView.findViewById(R.id.tv_txt);

    }


    /**
     * Created at field initialisation, so the Handler binds to the Looper of the thread that
     * builds the view; codes other than 100, 101 and 103 are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (null != messageView) {
                        messageView.setText(getResources().getString(R.string.loading_data));
                    }
                    setVisibility(VISIBLE);
                    break;
                case 101:
                    if (null != messageView) {
                        messageView.setText(getResources().getString(R.string.no_network_data));
                    }
                    setVisibility(VISIBLE);
                    break;
                case 103:
                    setVisibility(GONE);
                    break;

            }
        }
    };
}
