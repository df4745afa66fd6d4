package com.meltavel.sc.carmanager.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额控件限制小数点后位数
 */

public class MoneyValueFilter extends DigitsKeyListener {

    // 小数位数 默认两位
    public int maxDecimalDigits = 2;

    public MoneyValueFilter() {
        // Signed input is off and the decimal point is on, so the parent filter keeps only digits
        // and '.'.
        super(false, true);
    }


    /**
     * @param source 将要输入的字符
     * @param start   start 源字符串将要被替换的新字符串的起始位置，从0开始。
     * @param end   end 源字符串将要被替换的新字符串的结束位置。
     * @param dest  当前在TextView或者EditText中已经显示的字符串;
     * @param dstart  将要被替换的新串的起始位置
     * @param dend 将要被替换的新串的结束位置。
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // A null result means the parent kept the source as is; otherwise its output replaces the
        // source.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            // The range is moved onto the replacement text, which starts at 0.
            start = 0;
            end = out.length();
        }
        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        //首位输入小数点时补0
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // When the field is exactly "0", anything but a dot is dropped, so "05" or "00" can't
        // form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();
        //验证输入小数点后位数
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (dlen - (i + 1) + len <= maxDecimalDigits)
                        ? new SpannableStringBuilder(source, start, end)
                        : "";
            }
        }

        // A typed dot counts the text after dend plus the source after the dot; a dot after "1" in
        // "1234" gives 3 and is dropped.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                return ((dlen - (dend)) + (end  - (i + 1))
                        <= maxDecimalDigits)
                        ? new SpannableStringBuilder(source, start, end)
                        : "";
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * 设置保留小数位数
     * @param digit 小数位数
     * @return 当前过滤器
     */
    public MoneyValueFilter setDigits(int digit) {
        // Any int is stored; with 0 a dot can still be typed but no digit after it.
        maxDecimalDigits = digit;
        return this;
    }
}
