/*
 * Runs every case in NoticeModuleCases on the notice list screen and the module registered as
 * NoticeListModule.
 */
package com.meltavel.sc.ui.reactnative;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge methods of the notice list screen's module (cases in NoticeModuleCases). */
@RunWith(RobolectricTestRunner.class)
public class NoticeListModuleTest extends NoticeModuleCases {
    public NoticeListModuleTest() {
        super(NoticeListActivity.class, "NoticeListModule");
    }
}
