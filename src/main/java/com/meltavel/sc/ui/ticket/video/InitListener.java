/*
 * Callback pair reporting that a load succeeded, or failed with a reason string.
 */
package com.meltavel.sc.ui.ticket.video;

public interface InitListener {
    void onLoadSuccess();
    void onLoadFail(String reason);
}
