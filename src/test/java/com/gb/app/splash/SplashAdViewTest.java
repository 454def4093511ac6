/*
 * Tests the splash platform view. The ad shows on creation, and Dart gets onSplashAdDismissed once
 * the countdown runs out. Offline, Dart gets onSplashAdFailed with the request error. After
 * dispose, Dart gets nothing.
 */
package com.gb.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.app.AppTest;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SplashAdViewTest extends AppTest {

    @Test
    public void splashShowsAdThenDartGetsDismissal() {
        startApp();
        ViewGroup splash = (ViewGroup) createView("splash_ad_view", null).getView();
        idle();
        assertEquals("Ad YOUR_SPLASH_SLOT_ID #1", ((TextView) splash.getChildAt(0)).getText().toString());
        // Empty because idle runs only due tasks, not the delayed dismissal.
        assertTrue(callsToDart().isEmpty());

        // Moving the clock 5 seconds, the countdown's length, runs the dismissal.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("onSplashAdDismissed(null)"), callsToDart());
    }

    @Test
    public void splashOfflineDartGetsFailure() {
        goOffline();
        startApp();
        // The view is not needed here; only the failure sent to Dart is checked.
        createView("splash_ad_view", null);
        idle();
        assertEquals(Collections.singletonList("onSplashAdFailed(request slot YOUR_SPLASH_SLOT_ID failed: no network connection)"),
                callsToDart());
    }

    @Test
    public void disposeReleasesSplashAd() {
        startApp();
        PlatformView view = createView("splash_ad_view", null);
        idle();
        view.dispose();
        // 10 seconds goes past the countdown, so a view that had not been disposed would have told
        // Dart of a dismissal.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, ((ViewGroup) view.getView()).getChildCount());
        assertTrue(callsToDart().isEmpty());
    }
}
