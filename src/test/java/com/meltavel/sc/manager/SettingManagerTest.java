/*
 * Saves a one-element UserEntity list under the key "users" with SettingManager and reads it back,
 * checking that the name set on the bean survives the round trip.
 */
package com.meltavel.sc.manager;

import static org.junit.Assert.assertEquals;

import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {

    @Test
    public void savedBeanListReadsBackAsBeans() {
        SettingManager manager = new SettingManager(RuntimeEnvironment.getApplication());
        UserEntity user = new UserEntity();
        user.name = "Li Ming";
        manager.saveDataList("users", Collections.singletonList(user));

        // The element class is passed on read, and the name is checked through getName although it
        // was set on the field directly.
        List<UserEntity> users = manager.getDataList("users", UserEntity.class);
        assertEquals("Li Ming", users.get(0).getName());
    }
}
