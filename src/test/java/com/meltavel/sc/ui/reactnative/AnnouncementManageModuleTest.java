/*
 * Runs every case in NoticeModuleCases on the announcement management screen and the module
 * registered under the name passed to the base constructor.
 */
package com.meltavel.sc.ui.reactnative;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge methods of the announcement management screen's module (cases in NoticeModuleCases). */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementManageModuleTest extends NoticeModuleCases {
    public AnnouncementManageModuleTest() {
        super(AnnouncementManageActivity.class, "AnnouncementManageModule");
    }
}
