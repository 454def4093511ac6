/*
 * Flutter platform view factory for video feed ads whose size comes from the creation arguments.
 * create reads optional "width" and "height" entries in pixels, falls back to the screen size,
 * converts them to dp with the density captured at construction, and builds a
 * VideoFeedPlatformView. Each platform view owns a VideoFeedAdView, sized back in pixels, and a
 * NativeAd whose listener displays the first returned response; dispose releases both. The
 * constructor also opens a MethodChannel on the engine's messenger.
 */
package com.gb.app.feed.video;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.open.ad.polyunion.listener.NativeAdsListener;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAd;
import com.open.ad.polyunion.view.NativeAdsResponse;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFeedAdViewFactory extends PlatformViewFactory {
    private final Activity activity;
    /**
     * Read once from the activity and used for every px/dp conversion here, while create's
     * screen-size defaults come from the context passed in.
     */
    private final float density;

    private static final String TAG = "VideoFeedView";

    // 定义 MethodChannel 用于与 Dart 通信。
    private final MethodChannel methodChannel;

    public VideoFeedAdViewFactory(Activity activity, FlutterEngine engine) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;

        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        // The channel name must match the one used on the Dart side.
        methodChannel = new MethodChannel(messenger, "ad_video_view_visible_changed");
        density = activity.getResources().getDisplayMetrics().density;
        Log.d(TAG, "构造函数");
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Log.d(TAG, "create");
        Map<String, Object> argsMap;
        // Arguments that are not a map, including null, give an empty map, so both lookups return
        // null and the screen defaults apply.
        if (args instanceof Map) {
            argsMap = (Map<String, Object>) args;
        } else {
            argsMap = new HashMap<>();
        }

        // 默认使用屏幕尺寸
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double widthPx = metrics.widthPixels;
        double heightPx = metrics.heightPixels;

        // 从参数中解析宽度，失败时使用默认值
        Object widthObj = argsMap.get("width");
        if (widthObj != null) {
            try {
                // Parsing toString() accepts ints, doubles or numeric strings; a value that fails
                // to parse, such as "abc", leaves the screen default.
                widthPx = Double.parseDouble(widthObj.toString());
            } catch (Exception e) {
            }
        }

        // 从参数中解析高度，失败时使用默认值
        Object heightObj = argsMap.get("height");
        if (heightObj != null) {
            try {
                heightPx = Double.parseDouble(heightObj.toString());
            } catch (Exception e) {
            }
        }

        // Adding 0.5 before truncating rounds to the nearest dp for non-negative sizes; for
        // example, 1080 px at density 2.75 is 392.73, which becomes 393 dp.
        int widthDp = (int) ((widthPx / density) + 0.5);
        int heightDp = (int) ((heightPx / density) + 0.5);

        return new VideoFeedPlatformView(context, widthDp, heightDp);
    }

    private final class VideoFeedPlatformView implements PlatformView {
        private final VideoFeedAdView feedAdView;
        private NativeAd nativeAd;
        private boolean listenerBound = false;
        VideoFeedPlatformView(Context context, int width, int height) {
            // The view's layout takes pixels, the ad request takes dp.
            feedAdView = new VideoFeedAdView(context, activity, Math.round(width * density), Math.round(height * density));

            AdRequestConfig adConfig = new AdRequestConfig.Builder()
                    .slotId("2324670")
                    .widthDp(width)
                    .heightDp(height)
                    .requestCount(3)
                    .isVideoVoiceOn(false)
                    .videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy.WIFI)
                    .showDownloadConfirmDialog(true)
                    .isAdNeedRemoveDuplicates(true)
                    .build();

            nativeAd = new NativeAd(activity, adConfig);

            nativeAd.setListener(new NativeAdsListener() {
                @Override
                public void onAdReady(List<NativeAdsResponse> list) {
                    // Guards against null and empty lists; only the first response is displayed,
                    // and any others are neither shown nor kept.
                    if (list != null && !list.isEmpty()) {
                        NativeAdsResponse ad = list.get(0);
                        // The view attaches this response's express view and then renders it.
                        feedAdView.updateAd(ad);
                        Log.d(TAG, "onAdReady: 广告加载成功");
                    } else {
                        Log.e(TAG, "onAdReady: 返回空列表");
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "onAdFailed: 广告加载失败: " + s);
                }
            });
            listenerBound = true;
        }

        @Override
        public View getView() {
            return feedAdView;
        }

        @Override
        public void dispose() {
            Log.d(TAG, "dispose");
            // Each release step is wrapped on its own, so a throw in one still lets the next run;
            // the listener is cleared before the ad object is destroyed.
            try { feedAdView.onDestroy(); } catch (Throwable ignore) {}
            if (nativeAd != null) {
                try { nativeAd.setListener(null); } catch (Throwable ignore) {}
                try { nativeAd.onDestroy(); } catch (Throwable ignore) {}
                // Nulling the field makes a second dispose skip the SDK calls, and the view's
                // onDestroy is a no-op once its response has been cleared.
                nativeAd = null;
            }
            listenerBound = false;
        }

    }
}
