/*
 * Each hook starts a new ObjectAnimator on the given button, lasting fabView's current animation
 * duration. These default hooks ignore the orientation argument.
 */
package com.meltavel.sc.componentservice.view.suspensionfab.manager;

import android.animation.ObjectAnimator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.sc.componentservice.view.suspensionfab.ExpandOrientation;
import com.meltavel.sc.componentservice.view.suspensionfab.SuspensionFab;

/**
 * Animations of a SuspensionFab. The fab shows and hides the extra buttons itself; these hooks
 * add motion: openAnimation / closeAnimation for each extra button, defaultFabAnimation for the
 * main button (animateTowards true when opening). Screens override them.
 */
public class AnimationManager {

    /**
     * Used only to read the animation duration.
     */
    protected final SuspensionFab fabView;

    public AnimationManager(SuspensionFab fabView) {
        this.fabView = fabView;
    }

    public void openAnimation(FloatingActionButton fab, ExpandOrientation orientation) {
        // Fades the button in from fully transparent to opaque.
        ObjectAnimator fade = ObjectAnimator.ofFloat(fab, "alpha", 0f, 1f);
        fade.setDuration(fabView.getAnimateDuration());
        fade.start();
    }

    public void closeAnimation(FloatingActionButton fab, ExpandOrientation orientation) {
    }

    public void defaultFabAnimation(FloatingActionButton fab, ExpandOrientation orientation, boolean animateTowards) {
        // Turning the add icon 45 degrees makes it a cross while the fab is open; closing turns it
        // back from 45 to 0.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(fab, "rotation", animateTowards ? 0f : 45f, animateTowards ? 45f : 0f);
        rotation.setDuration(fabView.getAnimateDuration());
        rotation.start();
    }
}
