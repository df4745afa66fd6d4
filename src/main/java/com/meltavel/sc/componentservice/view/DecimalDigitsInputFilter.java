/*
 * TextWatcher that corrects the text after each edit; only afterTextChanged does any work.
 */
package com.meltavel.sc.componentservice.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the number typed into an EditText within integerDigits digits before the point and
 * decimalDigits after it; extra digits are removed as they are typed.
 */
public class DecimalDigitsInputFilter implements TextWatcher {
    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;

    public DecimalDigitsInputFilter(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // With no dot, the whole text is the integer part and fraction stays null, which marks
        // that there is no point.
        String whole = dot < 0 ? text : text.substring(0, dot);
        String fraction = dot < 0 ? null : text.substring(dot + 1);
        String fixed = text;
        // Only the first matching rule applies per edit. With 5 and 2 digits, .5 becomes 0.5,
        // 1234567 becomes 12345, and 123.456 becomes 123.45.
        if (dot == 0) {
            fixed = "0" + text;
        } else if (whole.length() > integerDigits) {
            fixed = whole.substring(0, integerDigits) + (fraction == null ? "" : "." + fraction);
        } else if (fraction != null && fraction.length() > decimalDigits) {
            fixed = whole + "." + fraction.substring(0, decimalDigits);
        }
        if (!fixed.equals(text)) {
            // The watcher is removed while the corrected text is written, so setText does not call
            // it again; the cursor is then moved to the end.
            editText.removeTextChangedListener(this);
            editText.setText(fixed);
            editText.setSelection(fixed.length());
            editText.addTextChangedListener(this);
        }
    }
}
