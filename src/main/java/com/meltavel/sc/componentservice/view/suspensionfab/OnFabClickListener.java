/*
 * SuspensionFab calls this after close() has already hidden the extra buttons, and the tag may be
 * null.
 */
package com.meltavel.sc.componentservice.view.suspensionfab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Told which extra button of a SuspensionFab was tapped, with the tag its FabAttributes gave it.
 */
public interface OnFabClickListener {

    void onFabClick(FloatingActionButton fabView, Object tag);
}
