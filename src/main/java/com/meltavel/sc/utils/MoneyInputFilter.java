/*
 * Keeps amount input to digits and one decimal point, with at most two decimals typed after the
 * point, no digit after a lone leading zero, and a value no larger than 99999.99.
 */
package com.meltavel.sc.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额格式输入过滤器
 */
public class MoneyInputFilter implements InputFilter {
    public Pattern amountPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dValue = dest.toString();
        String sValue = source.toString();

        // Deletions arrive with an empty source, so returning empty lets them through unchanged.
        if(TextUtils.isEmpty(sValue)){
            return "";
        }

        Matcher matcher=amountPattern.matcher(source);
        if(dValue.contains(".")){
            if(!matcher.matches()) {
                return "";
            }
            if(".".equals(source.toString())) {
                return "";
            }
            int index = dValue.indexOf(".");
            // This is the distance from the point to the edit position. With "12.34" and the
            // cursor at the end, dend is 5 and index is 2, so len 3 blocks a third decimal. Edits
            // before the point pass.
            int len = dend - index;
            if (len > 2) {
                // Returning the replaced slice of dest keeps the existing text, which undoes the
                // edit.
                return dest.subSequence(dstart, dend);
            }
        }else{
            if(!matcher.matches()) {
                return "";
            }
            if(".".equals(source.toString())&& TextUtils.isEmpty(dValue)) {
                return "";
            }else if(!".".equals(source.toString())&&"0".equals(dValue)){
                return "";
            }
        }

        double sumText;
        try {
            // The new text is appended to the end of the old one, whatever the cursor position. A
            // paste like "1.2.3" fails to parse and is rejected.
            sumText = Double.parseDouble(dValue + sValue);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > 99999.99) {
            return dest.subSequence(dstart, dend);
        }

        return sValue;
    }

}
