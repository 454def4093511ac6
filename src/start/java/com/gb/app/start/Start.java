/*
 * Parses the job and flags from the start.args system property and prepares the Robolectric app:
 * device ids, an optional offline network and an optional stored ad preference. It then launches
 * MainActivity and drives its FlutterEngine, either by calling the ad_event channel as Dart would
 * or by creating one of the registered platform views. settle drains the main looper so posted and
 * delayed ad callbacks run. The run then prints the calls the Java side sent to Dart, each created
 * view's layout and children, any started activity and the SDK's log lines. main passes its
 * arguments through the property because JUnitCore.runClasses takes only classes.
 */
package com.gb.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.app.MainActivity;
import com.open.ad.polyunion.AdLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start: runs MyApplication and MainActivity in their host (Robolectric, on a phone of
 * 360 x 640 dp at density 3) with the stand-ins, plays Dart's part for one job, runs the main
 * looper until the job settles, and prints what the Java side did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    /**
     * Only videofeed and wechat take positional words. The two flags may stand anywhere, because
     * run removes them before it reads the job.
     */
    private static final String USAGE = "usage: init | splash | docfeed | videofeed WIDTH HEIGHT | wechat PACKAGE | unknown"
            + "  [--offline] [--no-recommend]";

    public static void main(String[] args) {
        // trim keeps a blank first argument from turning into an empty leading word after the
        // split in run.
        System.setProperty("start.args", String.join(" ", args).trim());
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 only when the single test passed and with 1 otherwise, after each failure's
        // stack trace is printed, so a calling script can tell a broken run from printed output.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // Wrapped in an ArrayList because Arrays.asList is fixed-size and the flag removals below
        // need a resizable list.
        List<String> words = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").split("\\s+")));
        // remove(Object) reports whether the flag was there and drops only its first occurrence,
        // so a repeated flag leaves a copy that becomes the job or one of its arguments.
        boolean offline = words.remove("--offline");
        boolean noRecommend = words.remove("--no-recommend");
        String job = words.get(0);
        // Required word counts: videofeed needs the job, a width and a height (3), wechat needs
        // the job and a package (2), every other job needs 1. For example, "videofeed 1080" has 2
        // words, which is fewer than 3, so usage is printed before the app starts. Extra words are
        // ignored.
        if (words.size() < (job.equals("videofeed") ? 3 : job.equals("wechat") ? 2 : 1)) {
            System.out.println(USAGE);
            return;
        }

        Application app = RuntimeEnvironment.getApplication();
        // The phone's identity, which the ad SDK may read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c1d7b3e8a60");
        // Set before MainActivity is built, so the ids are in place whenever the SDK reads them
        // during the run.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        if (offline) {
            // With no active network, getActiveNetworkInfo returns null, so every ad request in
            // this run sees no connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        if (noRecommend) {
            // As the app's settings store it.
            app.getSharedPreferences("com.gb.app", Context.MODE_PRIVATE).edit().putBoolean("isRecommendAd", false).commit();
        }

        // setup drives create, start, postCreate, resume and visible, so the engine, the ad_event
        // handler and the view factories are registered before any job runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        System.out.println("started: " + app.getClass().getName() + ", " + activity.getClass().getName());
        System.out.println("platform views: " + engine.getPlatformViewsController().getFactories().keySet());
        // getAction(0) prints only the first action of each receiver's filter.
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            System.out.println("broadcast receiver: " + receiver.getIntentFilter().getAction(0));
        }

        // LinkedHashMap keeps the views in creation order for the printout.
        Map<String, PlatformView> views = new LinkedHashMap<>();
        switch (job) {
            case "init":
                callFromDart(engine, "initAd", null);
                break;
            case "wechat":
                // Only reported here; the call below runs whether or not the package is installed.
                System.out.println("WeChat installed: " + isInstalled(app, "com.tencent.mm"));
                callFromDart(engine, "openWechatTransferConfirm", words.get(1));
                break;
            case "unknown":
                callFromDart(engine, "unknown", null);
                break;
            case "splash":
                // Ad results reach the view through the main looper, so nothing is shown until
                // settle runs.
                views.put("splash_ad_view", engine.getPlatformViewsController().createView("splash_ad_view", null));
                break;
            case "docfeed":
                // Two views, one after the other, as a list shows them.
                views.put("doc_feed_ad_view 1", engine.getPlatformViewsController().createView("doc_feed_ad_view", null));
                // Settling between the two views lets the first view's request finish, so the
                // second view shows how a later view is served from what the first one loaded.
                settle();
                views.put("doc_feed_ad_view 2", engine.getPlatformViewsController().createView("doc_feed_ad_view", null));
                break;
            case "videofeed":
                Map<String, Object> args = new HashMap<>();
                // Width and height go in as the raw command-line strings. The view parses them,
                // and values that cannot be parsed fall back to the screen size.
                args.put("width", words.get(1));
                args.put("height", words.get(2));
                views.put("video_feed_ad_view", engine.getPlatformViewsController().createView("video_feed_ad_view", args));
                break;
            default:
                // Reached only after the app has already started, for example for an empty job
                // when start.args is unset.
                System.out.println(USAGE);
                return;
        }
        settle();

        // Recorded calls are grouped by channel name. Answers to callFromDart are not in this map;
        // its callback prints them instead.
        for (Map.Entry<String, List<MethodCall>> channel : engine.getDartExecutor().getCallsToDart().entrySet()) {
            for (MethodCall call : channel.getValue()) {
                System.out.println("Dart got: " + channel.getKey() + " " + call.method + "(" + call.arguments + ")");
            }
        }
        for (Map.Entry<String, PlatformView> view : views.entrySet()) {
            System.out.println("view " + view.getKey() + ": " + describe(view.getValue().getView()));
            // The cast assumes every created view is a ViewGroup. Its direct children are the ad
            // views placed into it.
            ViewGroup group = (ViewGroup) view.getValue().getView();
            for (int i = 0; i < group.getChildCount(); i++) {
                System.out.println("  holds " + describe(group.getChildAt(i)));
            }
        }
        // getNextStartedActivity returns only the earliest started intent, for example a WeChat
        // launch, and consumes it.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("activities started: " + (started == null ? "none" : started));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            System.out.println("SDK log: " + item.msg);
        }
    }

    private static void callFromDart(FlutterEngine engine, String method, Object arguments) {
        engine.getDartExecutor().callFromDart("ad_event", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("Dart got: ad_event " + method + " -> success(" + result + ")");
            }

            @Override
            public void notImplemented() {
                System.out.println("Dart got: ad_event " + method + " -> notImplemented");
            }
        });
    }

    /** Runs the main looper, delayed tasks included, until nothing is left to do. */
    private static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Loops because running tasks can post new ones. A delayed task, such as a 5000 ms splash
        // countdown, leaves the looper idle but with a nonzero next scheduled time.
        // runToEndOfTasks advances the clock to run it.
        while (!looper.isIdle() || !looper.getNextScheduledTaskTime().isZero()) {
            looper.runToEndOfTasks();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Robolectric's package manager knows only packages it was given, so a package that
            // was not added throws NameNotFoundException and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String describe(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT print as -1 and -2.
        String size = params == null ? "no layout size" : "layout " + params.width + " x " + params.height;
        // Any visibility other than VISIBLE or GONE prints as INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE" : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + text + ", " + size + ", " + visibility;
    }
}
