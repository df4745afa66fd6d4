/*
 * RelativeLayout that switches between its own children, treated as the content, and an
 * empty-state panel it builds the first time it is needed. showEmpty hides every other child and
 * fills the panel's picture, text and button. showContent shows every other child again and hides
 * the panel. The panel is told apart from content only by reference, so it must stay the single
 * view created in createEmptyView.
 */
package com.dralavel.library.viewType;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Page-state container: wraps the page content declared inside it and swaps it for an empty state
 * (picture, message and a button) or back.
 */
public class ProgressActivity extends RelativeLayout {

    /**
     * These stay null until the first showEmpty. Until then showContent only changes the
     * children's visibility.
     */
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the content views and hides the empty state.
     */
    public void showContent() {
        // Every content child becomes VISIBLE, including one a caller had set GONE on purpose;
        // earlier visibility is not kept.
        setContentVisible(true);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Hides the content views and shows the empty state.
     *
     * @param drawable   picture above the message
     * @param message    empty-state text
     * @param buttonText text on the button
     * @param listener   what the button does
     */
    public void showEmpty(Drawable drawable, String message, String buttonText, OnClickListener listener) {
        if (emptyView == null) {
            // Built once; later calls reuse the same panel and only refill it.
            createEmptyView();
        }
        setContentVisible(false);
        emptyImage.setImageDrawable(drawable);
        emptyText.setText(message);
        emptyButton.setText(buttonText);
        // The button is shown whatever the text is. Passing null as the listener leaves it with no
        // click action.
        emptyButton.setOnClickListener(listener);
        emptyView.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The panel is skipped by identity, so it keeps whatever visibility the caller set for
            // it.
            if (child != emptyView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void createEmptyView() {
        Context context = getContext();
        // Density turns the dp margins into pixels. For example, 16 dp at density 3 is 48 px.
        float density = getResources().getDisplayMetrics().density;
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);

        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        emptyText = new TextView(context);
        emptyText.setTextColor(0xFF999999);
        // setTextSize with a bare number uses sp.
        emptyText.setTextSize(15);
        emptyText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (16 * density);
        emptyView.addView(emptyText, textParams);

        emptyButton = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) (16 * density);
        emptyView.addView(emptyButton, buttonParams);

        // Added as the last child, filling the whole layout. Its gravity therefore centres the
        // picture, text and button in the view.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
