/*
 * Callbacks that SlideButton fires when a slide completes or snaps back.
 */
package com.meltavel.sc.widget.view;

public interface SlideListner {
    // slideButton滑动成功
    void slideOver();

    // slideButton滑动失败，重新设置为初始位置
    void slideRestart();
}
