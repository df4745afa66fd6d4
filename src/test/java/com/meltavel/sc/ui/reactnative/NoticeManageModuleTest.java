/*
 * Runs every case in NoticeModuleCases on the notice management screen and the module registered
 * as NoticeManageModule.
 */
package com.meltavel.sc.ui.reactnative;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge methods of the notice management screen's module (cases in NoticeModuleCases). */
@RunWith(RobolectricTestRunner.class)
public class NoticeManageModuleTest extends NoticeModuleCases {
    public NoticeManageModuleTest() {
        super(NoticeManageActivity.class, "NoticeManageModule");
    }
}
