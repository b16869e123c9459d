/*
 * Values written through one PreferenceStore are read through a new one, so storage is shared
 * rather than held per instance; missing keys return the given default, 0 or false.
 */
package com.android.struct.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void keepsValuesAcrossStoresAndFallsBackToDefaults() {
        PreferenceStore store = new PreferenceStore();
        store.putString("name", "value");
        store.putLong("count", 7L);
        store.putBoolean("flag", true);

        PreferenceStore other = new PreferenceStore();
        assertEquals("value", other.getString("name", null));
        assertEquals(7L, other.getLong("count"));
        assertTrue(other.getBoolean("flag"));
        assertEquals("none", other.getString("missing", "none"));
        assertEquals(0L, other.getLong("missing"));
        assertFalse(other.getBoolean("missing"));
    }
}
