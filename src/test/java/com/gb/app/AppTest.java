/*
 * Base for the app's Robolectric tests. Subclasses build MainActivity with startApp, which must
 * run before callFromDart, callsToDart or createView, since those use the engine it stores.
 * startApp must also run after any device setup, such as goOffline, that start-up or init should
 * see. callFromDart and callsToDart play both ends of the ad_event channel through the engine's
 * executor. idle runs posted ad callbacks, and sdkLog reads what the SDK logged under AdLog.TAG.
 */
package com.gb.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.open.ad.polyunion.AdLog;
import com.open.ad.polyunion.LogConfig;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Starts MyApplication and MainActivity as the app does, on a phone at density 3, and plays Dart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {
    protected MainActivity activity;
    protected FlutterEngine engine;

    @After
    public void resetLogConfig() {
        // LogConfig's fields are static and init changes logLevel, so they are restored after each
        // test to keep one test's level from filtering another test's logs.
        LogConfig.logLevel = AdLog.LEVEL_VERBOSE;
        LogConfig.errorLogEnabled = true;
    }

    protected void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
    }

    protected static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Dart calls a method on ad_event; the Java side's answer, "success(value)" or "notImplemented", or null. */
    protected String callFromDart(String method, Object arguments) {
        // A one-slot array, because the anonymous Result can capture only effectively final
        // locals. The answer is read right after the call, so a handler that answers later leaves
        // null.
        String[] answer = {null};
        engine.getDartExecutor().callFromDart("ad_event", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = "success(" + result + ")";
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return answer[0];
    }

    /** The calls the Java side made to Dart on ad_event, as "method(arguments)". */
    protected List<String> callsToDart() {
        // Calls on other channels are ignored. When there are no calls the result is an empty
        // list, not null.
        return engine.getDartExecutor().getCallsToDart().getOrDefault("ad_event", Collections.emptyList()).stream()
                .map(call -> call.method + "(" + call.arguments + ")").collect(Collectors.toList());
    }

    protected PlatformView createView(String viewType, Object args) {
        return engine.getPlatformViewsController().createView(viewType, args);
    }

    /** Runs what is due on the main looper, without moving the clock. */
    protected static void idle() {
        // Delayed tasks, such as a splash countdown, stay queued; ShadowLooper.idleMainLooper with
        // a duration reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> sdkLog() {
        List<String> log = new ArrayList<>();
        // Filters by tag only, so messages of every level that reached the log are returned, in
        // order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            log.add(item.msg);
        }
        return log;
    }
}
