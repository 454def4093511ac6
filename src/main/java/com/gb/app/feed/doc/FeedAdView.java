/*
 * FrameLayout that shows one express feed ad from FeedAdData, sized to full width and a fixed
 * 280dp height. The constructor sets the layout params and then starts the request. On success the
 * callback moves to the UI thread, stores the ad, registers this view as clickable and inserts the
 * SDK's express view; on failure the whole view is hidden. onDestroy sets a flag so that an ad
 * arriving after disposal is released instead of shown.
 */
package com.gb.app.feed.doc;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.open.ad.polyunion.view.NativeAd;
import com.open.ad.polyunion.view.NativeAdsResponse;

public class FeedAdView extends FrameLayout {
    private static final String TAG = "DocFeedAdView";
    private final Activity activity;
    /**
     * Assigned before the destroyed check so that onDestroy can release a late-arriving ad.
     */
    private NativeAdsResponse currentAd;
    private FeedAdData feedAdData;
    private NativeAd nativeAd;
    /**
     * Set by onDestroy and read in the UI-thread success callback.
     */
    private boolean destroyed;

    /**
     * Converts the 280dp design height to pixels with the display density; for example, density
     * 2.75 gives round(770.0) = 770 px.
     */
    private int getTrueHeight() {
        // 广告高度为280dp
        final int designHeight = 280;

        // 获取屏幕信息
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.density; // 设备密度因子

        // 转换为设备像素
        return Math.round(designHeight * density);
    }

    public FeedAdView(Context context, Activity activity) {
        super(context);
        this.activity = activity;

        // 设置布局参数

        // setLayoutParams 决定 render 后视图的尺寸
        setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getTrueHeight()
                )
        );

        // Must come after the activity is assigned, since loadAd reads it.
        loadAd();
    }

    private void loadAd() {
        feedAdData = new FeedAdData(activity);
        // Both branches post to the UI thread because the future may complete on whatever thread
        // the SDK callback uses, and views must be touched on the UI thread.
        feedAdData.getFeedAd().thenAccept(ad -> activity.runOnUiThread(() -> {
            currentAd = ad;
            // An ad that arrives after dispose is released at once.
            if (destroyed) {
                onDestroy();
                return;
            }
            ad.registerNativeClickableView(this, activity, this, null);
            updateAd(ad);
        })).exceptionally(throwable -> {
            activity.runOnUiThread(() -> {
                Log.e(TAG, "exceptionally：广告加载失败", throwable);
                // 加载失败时隐藏广告视图
                setVisibility(View.GONE);
            });
            // The function type requires a return value; the null result is not used.
            return null;
        });
    }

    /**
     * 更新广告内容
     * @param ad 广告响应对象
     */
    private void updateAd(NativeAdsResponse ad) {
        try {
            // 获取 express 广告视图
            View adView = ad.getExpressAdView();

            // A null express view leaves whatever was shown before in place.
            if (adView != null) {
                // 清除之前的广告视图
                removeAllViews();
                // 添加新的广告视图
                addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                // express 广告添加后调用 render 渲染
                if (ad.isExpressAd()) {
                    // Render is called only after the view has been attached, and only for express
                    // ads.
                    ad.render();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "更新广告内容失败", e);
        }
    }

    /**
     * 释放广告资源
     */
    public void onDestroy() {
        // Set first so that a load still in flight sees it on arrival and releases its ad; calling
        // this again skips the fields already nulled.
        destroyed = true;
        // 清理当前广告视图
        if (currentAd != null) {
            currentAd.onDestroy();
            currentAd = null;
        }

        // 释放父广告资源
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }
}
