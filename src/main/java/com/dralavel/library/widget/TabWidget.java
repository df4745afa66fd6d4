/*
 * Tab item that inflates an icon view and a title view into a vertical layout and fills them from
 * the tab_title and tab_icon XML attributes. It mirrors its own selected state onto both children,
 * so their selector drawables and colours switch together with the tab.
 */
package com.dralavel.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavel.library.R;
import com.dralavel.library.utils.StringUtils;

public class TabWidget extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;

    public TabWidget(Context context) {
        super(context);
    }


    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        iconView.setSelected(isSelected);
        titleView.setSelected(isSelected);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_widget, this);
        if (layout == null) {
            return;
        }
        iconView = (ImageView) layout.findViewById(R.id.tab_icon);
        titleView = (TextView) layout.findViewById(R.id.tab_title);
        if (titleView == null || iconView == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
        if (a != null) {
            // Only a title that is not blank replaces the text set in the layout.
            String tabTitle = (String) a.getText(R.styleable.TabWidget_tab_title);
            if (!StringUtils.isBlank(tabTitle)) {
                titleView.setText(tabTitle);
            }
            // -1 is the fallback when tab_icon is absent, and then the layout's own image stays.
            int tabIcon = a.getResourceId(R.styleable.TabWidget_tab_icon, -1);
            if (tabIcon != -1) {
                iconView.setImageResource(tabIcon);
            }
        }
        // Copies the starting selected state so both children match the tab before any setSelected
        // call.
        iconView.setSelected(isSelected());
        titleView.setSelected(isSelected());
    }

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }
}
