/*
 * Checks MainActivity's start-up wiring: the application class, the three platform view types, the
 * WeChat refresh receiver and the ad_event handler. It then checks the WeChat transfer call on a
 * device without WeChat. Finally it checks that the two WeChat callback activities are exported
 * and close at once with a cancelled result.
 */
package com.gb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.gb.app.wxapi.WXEntryActivity;
import com.gb.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.HashSet;

public class MainActivityTest extends AppTest {

    @Test
    public void startRegistersChannelViewsAndWeChatReceiver() {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // An exact set, so adding or removing a view type fails this test.
        assertEquals(new HashSet<>(Arrays.asList("doc_feed_ad_view", "video_feed_ad_view", "splash_ad_view")),
                engine.getPlatformViewsController().getFactories().keySet());
        boolean refreshReceiver = false;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            // The OR over all receivers passes if any registered receiver's filter has the action.
            refreshReceiver |= receiver.getIntentFilter().hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        }
        assertTrue(refreshReceiver);
        // The ad_event handler is set: it takes the call and answers it.
        assertEquals("notImplemented", callFromDart("unknown", null));
    }

    @Test
    public void wechatTransferSendsNothingWithoutWeChat() {
        startApp();
        // Dart's call is answered: nothing was sent.
        assertEquals("success(false)", callFromDart("openWechatTransferConfirm", "12345"));
        // Null because no activity was started, since WeChat is not known to this device's package
        // manager.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatCallbacksReachTheirActivities() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<? extends Activity> callback : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // exported must be true, because WeChat starts these activities from outside the app
            // by component name.
            assertTrue(pm.getActivityInfo(new ComponentName("com.gb.app", callback.getName()), 0).exported);
            // Only create is run, so each activity must call finish within onCreate to pass.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(callback).create();
            assertTrue(controller.get().isFinishing());
            // RESULT_CANCELED is also Android's default when setResult is never called, so an
            // activity that sets no result passes too.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        }
    }
}
