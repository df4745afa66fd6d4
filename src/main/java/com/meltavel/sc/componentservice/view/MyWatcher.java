/*
 * Keeps typed decimal text well formed: afterTextChanged runs filterInput, which makes at most one
 * edit per call (adding a 0 before a leading point, dropping a redundant leading zero, or removing
 * the character past the integer or decimal digit limit). Each edit makes the Editable notify its
 * watchers again, so repeated passes finish the cleanup.
 */
package com.meltavel.sc.componentservice.view;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {
    //整数部分
    public int integerLimit;
    //小数部分
    public int decimalLimit;

    /**
     * Pass -1 for either limit to leave that part unbounded.
     */
    public MyWatcher(int integerlimit, int decimalLimit) {
        this.integerLimit = integerlimit;
        this.decimalLimit = decimalLimit;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {
        filterInput(s);
    }

    /**
     * 对输入的内容进行过滤
     * 需要过滤的点
     * 首选要处理小数点的位置输入位置情况
     * 根据输入的限制的符号限制整数和小数的位数
     */
    public final void filterInput(Editable s) {
        String temp = s.toString();
        int index = temp.indexOf(".");
        // E.g. ".5" becomes "0.5".
        if (index == 0) {//如果在第一位输入小数点 则前面补出来一个整数0
            s.insert(0, "0");
            return;
        }

        //输入"00"时只保留一个0
        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }

        //整数部分不能以0开头，去掉开头的0
        if (temp.startsWith("0") && temp.length() > 1 && (index == -1 || index > 1)) {
            // E.g. "07" becomes "7", while "0.5" is kept because the point sits at index 1.
            s.delete(0, 1);
            return;
        }

        //没有小数点且不限制整数位数时不处理
        if (index < 0 && integerLimit == -1) {
            return;
        }

        //只有整数部分的时候  和设置的整数最大数相关
        if (index < 0 && integerLimit != -1) {
            if (temp.length() > integerLimit) {
                // Removes the character just past the limit: with limit 3, "1234" becomes "123".
                s.delete(integerLimit, integerLimit + 1);
            }
            return;
        }

        //到目前来讲是在对小数位数做限制
        if ((temp.length() - index - 1) > decimalLimit && decimalLimit != -1) {
            // With limit 2, "1.234" has three decimals, so the character at index 4 goes, leaving
            // "1.23".
            s.delete(index + decimalLimit + 1, index + decimalLimit + 2);

        }
    }
}
