/*
 * Keeps the main button last in a vertical LinearLayout and inserts every extra button before it,
 * so the extra buttons stack upward. The expanded flag records the state. open and close set it,
 * show or hide the extra buttons, and hand each extra button and the main button to the
 * AnimationManager for motion. Clicks work in one direction: the main button toggles the state,
 * and an extra button closes the fab and then calls the OnFabClickListener.
 */
package com.meltavel.sc.componentservice.view.suspensionfab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.sc.componentservice.view.suspensionfab.manager.AnimationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating "+" button that opens into a column (or row) of extra buttons. Tapping "+" opens or
 * closes it; tapping an extra button closes it and tells the OnFabClickListener the button's tag.
 * The extra buttons stand above "+" (FAB_TOP, the default), below it, or beside it.
 */
public class SuspensionFab extends LinearLayout {

    private final FloatingActionButton mainFab;
    private final List<FloatingActionButton> fabs = new ArrayList<>();
    /**
     * Never changed, so the AnimationManager always receives FAB_TOP.
     */
    private final ExpandOrientation orientation = ExpandOrientation.FAB_TOP;
    private AnimationManager animationManager;
    private OnFabClickListener fabClickListener;
    /**
     * In milliseconds. AnimationManager reads it through getAnimateDuration for each animation, so
     * a change applies to the next one.
     */
    private int animateDuration = 300;
    private boolean expanded;

    public SuspensionFab(Context context) {
        this(context, null);
    }

    public SuspensionFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Keeps the buttons in the bottom end corner, however large the view is.
        setGravity(Gravity.END | Gravity.BOTTOM);
        // 16dp converted to pixels; at density 2.0 this is 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        animationManager = new AnimationManager(this);
        mainFab = new FloatingActionButton(context);
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#397DE8")));
        mainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    close();
                } else {
                    open();
                }
            }
        });
        // Added before any extra button, so it stays last, at the bottom.
        addView(mainFab);
    }

    /** Adds extra buttons, hidden until the fab opens; the first stands nearest to "+". */
    public void addFab(FabAttributes... attributes) {
        for (FabAttributes attr : attributes) {
            final FloatingActionButton fab = new FloatingActionButton(getContext());
            fab.setSize(attr.fabSize);
            if (attr.src != null) {
                fab.setImageDrawable(attr.src);
            }
            if (attr.backgroundTint != null) {
                fab.setBackgroundTintList(ColorStateList.valueOf(attr.backgroundTint));
            }
            fab.setCompatPressedTranslationZ(attr.pressedTranslationZ);
            fab.setTag(attr.tag);
            // GONE takes no space, so a closed fab is only as tall as the main button plus
            // padding.
            fab.setVisibility(GONE);
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means the listener runs with the extra buttons already hidden
                    // and expanded already false.
                    close();
                    if (fabClickListener != null) {
                        fabClickListener.onFabClick(fab, fab.getTag());
                    }
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 12dp gap below each extra button.
            lp.bottomMargin = (int) (12 * getResources().getDisplayMetrics().density);
            // Above "+": each new button goes on top of the ones added before.
            addView(fab, 0, lp);
            fabs.add(fab);
        }
    }

    public void setFabClickListener(OnFabClickListener listener) {
        this.fabClickListener = listener;
    }

    public void setAnimationManager(AnimationManager manager) {
        this.animationManager = manager;
    }

    public int getAnimateDuration() {
        return animateDuration;
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void open() {
        // open and close do not check expanded, so calling either one again replays its
        // animations.
        expanded = true;
        for (FloatingActionButton fab : fabs) {
            // Made visible before the animation starts, so the fade-in can be seen.
            fab.setVisibility(VISIBLE);
            animationManager.openAnimation(fab, orientation);
        }
        animationManager.defaultFabAnimation(mainFab, orientation, true);
    }

    public void close() {
        expanded = false;
        for (FloatingActionButton fab : fabs) {
            // The button is hidden right after closeAnimation returns, and the default
            // closeAnimation does nothing.
            animationManager.closeAnimation(fab, orientation);
            fab.setVisibility(GONE);
        }
        animationManager.defaultFabAnimation(mainFab, orientation, false);
    }
}
