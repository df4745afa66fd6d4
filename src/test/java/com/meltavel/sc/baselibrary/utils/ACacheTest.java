/*
 * Writes a JSON array string under key "42" through ACache and reads it back as text and as a
 * parsed array. It also checks what a missing key and an overwrite with "" return.
 */
package com.meltavel.sc.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The open-door favourites and bluetooth open times are saved in ACache and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void savedValuesReadBackUntilOverwritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A key never written reads as null rather than "".
        assertNull(ACache.get(context).getAsString("nothing-stored"));

        ACache.get(context).put("42", "[{\"id\":\"door-1\"},{\"id\":\"door-2\"}]");
        // Every ACache.get(context) call reads the same stored data, so a value put through one
        // call is visible through the next.
        JSONArray doors = ACache.get(context).getAsJSONArray("42");
        assertEquals(2, doors.length());
        assertEquals("door-2", doors.getJSONObject(1).getString("id"));

        // Clearing the favourites stores an empty string, which is no array any more.
        ACache.get(context).put("42", "");
        assertEquals("", ACache.get(context).getAsString("42"));
        assertNull(ACache.get(context).getAsJSONArray("42"));
    }
}
