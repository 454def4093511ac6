/*
 * Tests initAd over the ad_event channel: Dart gets an answer, and then an initAdCallback(true)
 * call. It also tests that the privacy gate handed to the SDK follows the stored isRecommendAd
 * preference. The gate is read through the device-data line that the SDK logs at init.
 */
package com.gb.app.openad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.gb.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

public class OpenAdConfigTest extends AppTest {

    @Test
    public void initAdAnswersDartThroughTheChannel() {
        startApp();
        // Checks only that the handler knows the method. The callback to Dart is asserted after
        // idle, in case it is posted.
        assertNotEquals("notImplemented", callFromDart("initAd", null));
        idle();
        assertEquals(Collections.singletonList("initAdCallback(true)"), callsToDart());
    }

    @Test
    public void privacyGateFollowsStoredPreference() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before start, so the SDK's read finds this id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c1d7b3e8a60");
        SharedPreferences prefs = app.getSharedPreferences("com.gb.app", Context.MODE_PRIVATE);
        startApp();

        // Unset, then stored true: the SDK reads the device and may use everything.
        for (int i = 0; i < 2; i++) {
            callFromDart("initAd", null);
            // Relies on the init device line being the SDK's last log entry after each initAd.
            String read = lastSdkLog();
            assertTrue(read, read.contains("androidId=4f2a9c1d7b3e8a60") && read.contains("mac=02:00:00:00:00:00"));
            assertFalse(read, read.contains("=false"));
            // Stored true for the second round, so an unset preference and true are both checked
            // to behave alike.
            prefs.edit().putBoolean("isRecommendAd", true).commit();
        }

        // Stored false: every id is withheld and every permission denied.
        prefs.edit().putBoolean("isRecommendAd", false).commit();
        callFromDart("initAd", null);
        String read = lastSdkLog();
        // The log line is passed as the assertion message, so a failure shows the whole line.
        assertTrue(read, read.contains("androidId=null imei=null mac=null oaid=null"));
        assertFalse(read, read.contains("=true"));
    }

    private static String lastSdkLog() {
        List<String> log = sdkLog();
        return log.get(log.size() - 1);
    }
}
