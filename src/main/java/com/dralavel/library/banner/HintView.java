package com.dralavel.library.banner;

/**
 * <p>描述：初始化和设置指示点回调接口<br></p>
 *
 */

public interface HintView {

    /**
     * 创建指示器
     * @param length
     * @param gravity
     */
    void initView(int length, int gravity);

    /**
     * 设置被选中的指示器
     * @param position
     */
    void setCurrent(int position);
}
