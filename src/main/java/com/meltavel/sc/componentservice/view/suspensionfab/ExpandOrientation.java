/*
 * Passed to each AnimationManager hook; SuspensionFab always passes FAB_TOP.
 */
package com.meltavel.sc.componentservice.view.suspensionfab;

/**
 * Direction in which a SuspensionFab lays out its extra buttons when it opens.
 */
public enum ExpandOrientation {
    FAB_TOP,
    FAB_BOTTOM,
    FAB_LEFT,
    FAB_RIGHT,
    FAB_TOP_AND_LEFT
}
