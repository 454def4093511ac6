/*
 * Tests the video feed platform view: its layout size taken from the width and height creation
 * arguments, and the fallback to the full screen when these are missing or cannot be parsed. It
 * also checks that dispose removes the ad and cancels a delivery still waiting on the main looper.
 */
package com.gb.app.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.app.AppTest;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class VideoFeedAdViewFactoryTest extends AppTest {

    @Test
    public void videoFeedSizedFromArgsShowsFirstAdOfItsOwnBatch() {
        startApp();
        // Two views in a row both show #1, so, unlike the doc feed, each video view gets its own
        // batch instead of taking from a shared one.
        for (int i = 0; i < 2; i++) {
            // Width is passed as an Integer and height as a String, and both are accepted.
            ViewGroup video = (ViewGroup) createView("video_feed_ad_view", size(1080, "600")).getView();
            idle();
            // 1080 x 600 px at density 3: 360 x 200 dp are asked of the SDK, the view keeps 1080 x 600 px.
            assertEquals(1080, video.getLayoutParams().width);
            assertEquals(600, video.getLayoutParams().height);
            TextView ad = (TextView) video.getChildAt(0);
            assertEquals("Ad 2324670 #1", ad.getText().toString());
            assertEquals(View.VISIBLE, ad.getVisibility());
        }
    }

    @Test
    public void videoFeedFallsBackToScreenSize() {
        startApp();
        // The screen is 1080 x 1920 px at density 3.
        ViewGroup.LayoutParams unparsable = createView("video_feed_ad_view", size("abc", null)).getView().getLayoutParams();
        assertEquals(1080, unparsable.width);
        assertEquals(1920, unparsable.height);
        // No argument map at all gives the same screen-sized fallback.
        ViewGroup.LayoutParams noArgs = createView("video_feed_ad_view", null).getView().getLayoutParams();
        assertEquals(1080, noArgs.width);
        assertEquals(1920, noArgs.height);
    }

    @Test
    public void disposeReleasesVideoFeed() {
        startApp();
        PlatformView shown = createView("video_feed_ad_view", null);
        idle();
        shown.dispose();
        assertEquals(0, ((ViewGroup) shown.getView()).getChildCount());

        // Disposed before its ads arrive: the SDK's pending delivery is dropped and nothing is shown.
        PlatformView early = createView("video_feed_ad_view", null);
        // Disposed before any idle, while the delivery is still queued.
        early.dispose();
        // An idle looper right after dispose shows that the queued delivery was removed, not just
        // left to run.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Idles anyway to confirm that nothing is added to the disposed view.
        idle();
        assertEquals(0, ((ViewGroup) early.getView()).getChildCount());
    }

    /**
     * Values are Objects, so tests can pass numbers, strings or null.
     */
    private static Map<String, Object> size(Object width, Object height) {
        Map<String, Object> args = new HashMap<>();
        args.put("width", width);
        args.put("height", height);
        return args;
    }
}
