/*
 * Checks both forms of ConfigStore under Robolectric. With a context, each key of a named store
 * goes into the preferences file of that name, where the value itself never appears, yet loading
 * gives it back as given. A null context or an empty store or key name saves and loads nothing.
 * Without a context, the store lives as JSON text in a system property named after it.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void contextPairSavesAndLoadsEachKeyEncrypted() {
        ConfigStore.save(context, "store", "user", "alice");
        ConfigStore.save(context, "store", "token", "t-42");

        assertEquals("alice", ConfigStore.load(context, "store", "user"));
        assertEquals("t-42", ConfigStore.load(context, "store", "token"));
        // getAll().toString() prints the map as {user=..., token=...}, so the key is stored under
        // its own name while the plain value must not appear anywhere in the file.
        String stored = context.getSharedPreferences("store", Context.MODE_PRIVATE).getAll().toString();
        assertTrue(stored.contains("user="));
        assertFalse(stored.contains("alice"));
    }

    @Test
    public void nullContextOrEmptyNameStoresAndLoadsNothing() {
        ConfigStore.save(context, "", "user", "alice");
        ConfigStore.save(context, "store", "", "alice");
        ConfigStore.save(null, "store", "user", "alice");

        // Both files stay empty, so none of the three saves wrote anything.
        assertTrue(context.getSharedPreferences("", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("store", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(ConfigStore.load(null, "store", "user"));
        assertNull(ConfigStore.load(context, "store", ""));
    }

    @Test
    public void contextFreeSaveWritesTheEncryptedValueBack() throws Exception {
        ConfigStore.save("plainstore", "user", "alice");

        String stored = new JSONObject(System.getProperty("plainstore")).getString("user");
        assertFalse(stored.equals("alice"));
        assertEquals("alice", com.alipay.sdk.m.y.c.b(com.alipay.sdk.m.y.c.a(), stored));
        assertNull(ConfigStore.load("", "user"));
    }
}
