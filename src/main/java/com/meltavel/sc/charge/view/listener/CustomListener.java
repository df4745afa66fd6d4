/*
 * Single-method callback handed a View so the caller can adjust it.
 */
package com.meltavel.sc.charge.view.listener;

import android.view.View;

/**
 * 自定义布局的回调
 */
public interface CustomListener {
    void customLayout(View v);
}
