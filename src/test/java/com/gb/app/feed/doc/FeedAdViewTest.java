/*
 * Tests the doc feed platform view: its rendered height, its title and click logging, how views
 * share one cached batch of ads, hiding on a failed load and releasing the ad on dispose. Each
 * test starts the app, creates a view and idles the main looper, so the posted ad delivery runs
 * before the asserts.
 */
package com.gb.app.feed.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.app.AppTest;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedAdViewTest extends AppTest {

    @Before
    public void emptySharedCache() throws Exception {
        // The cache is static and would carry ads over from another test.
        Field ads = FeedAdData.class.getDeclaredField("ads");
        // ads is private, so reflection is used; renaming the field or changing it from a List
        // breaks every test here at setup.
        ads.setAccessible(true);
        ((List<?>) ads.get(null)).clear();
    }

    @Test
    public void docFeedShowsRenderedClickableAdAt280dp() {
        startApp();
        ViewGroup feed = (ViewGroup) createView("doc_feed_ad_view", null).getView();
        idle();
        // 840 px is 280 dp at the configured density of 3 (280 x 3).
        assertEquals(840, feed.getLayoutParams().height);
        TextView ad = (TextView) feed.getChildAt(0);
        assertEquals("Ad 2324670 #1", ad.getText().toString());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The click goes to the container, not to the ad child.
        feed.performClick();
        assertTrue(sdkLog().contains("ad clicked: Ad 2324670 #1"));
    }

    @Test
    public void docFeedServesTheSharedBatchBeforeANewRequest() {
        startApp();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ViewGroup feed = (ViewGroup) createView("doc_feed_ad_view", null).getView();
            idle();
            titles.add(((TextView) feed.getChildAt(0)).getText().toString());
        }
        // A request asks for 3 ads. Views 1 to 3 take #1 to #3 from the shared batch. The fourth
        // finds the batch used up, and a new request starts again at #1. That gives two request
        // log lines.
        assertEquals(Arrays.asList("Ad 2324670 #1", "Ad 2324670 #2", "Ad 2324670 #3", "Ad 2324670 #1"), titles);
        assertEquals(2, sdkLog().stream().filter(line -> line.startsWith("request slot 2324670 count 3")).count());
    }

    @Test
    public void docFeedHidesWhenLoadingFails() {
        // Goes offline before startApp, so the request sees no network.
        goOffline();
        startApp();
        View feed = createView("doc_feed_ad_view", null).getView();
        idle();
        // GONE rather than INVISIBLE, so the failed view takes no space in the list.
        assertEquals(View.GONE, feed.getVisibility());
    }

    @Test
    public void disposeReleasesDocFeedAd() {
        startApp();
        PlatformView view = createView("doc_feed_ad_view", null);
        idle();
        view.dispose();
        assertEquals(0, ((ViewGroup) view.getView()).getChildCount());
    }
}
