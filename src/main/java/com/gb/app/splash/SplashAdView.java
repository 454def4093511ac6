/*
 * A RelativeLayout that requests one splash ad into itself as soon as it is constructed, and shows
 * the ad once the SDK reports it ready. Load failures and dismissals are forwarded to Flutter over
 * the MethodChannel as "onSplashAdFailed" or "onSplashAdDismissed", with the SDK's message as the
 * argument. An exception while setting up the request is also reported as a dismissal. The owner
 * must call onDestroy to release the SDK ad.
 */
package com.gb.app.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.AdViewListener;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.AdView;

import io.flutter.plugin.common.MethodChannel;

/**
 * 开屏广告控件，通过MethodChannel把广告结果回调给Flutter
 */
public class SplashAdView extends RelativeLayout {
    private final String TAG = "SplashAdView";
    private AdView adView;
    private final Activity activity;
    private final MethodChannel channel;

    public SplashAdView(Context context, Activity activity, MethodChannel channel) {
        super(context);
        this.activity = activity;
        this.channel = channel;
        // The request starts from the constructor, so loading begins as soon as the view is
        // created, before it is attached to any window.
        init();
    }

    private void init() {
        try {
            AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                    .AdType(20151019)// 广告类型
                    .slotId("YOUR_SPLASH_SLOT_ID")//开屏广告id
                    .widthDp(300)//      开屏广告宽度
                    .heightDp(300)       //开屏广告高度
                    .requestTimeOutMillis(5000L)  //设置开屏广告请求超时时间
                    .requestCount(1)//           请求个数
                    .isVideoVoiceOn(false)          //视频播放时是否开启声音
                    .videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy.WIFI)  //视频自动播放策略
                    .showDownloadConfirmDialog(true)    //是否展示下载确认弹窗
                    .splashContainer(this) // 容器
                    .build();

            adView = new AdView(activity, adRequestConfig);
            adView.setListener(new AdViewListener() {
                @Override
                public void onAdReady(int eCPM) {
                    Log.d(TAG, "onAdReady: " + eCPM);
                    // Display is deferred until the ad data has loaded, and the eCPM value is only
                    // logged.
                    adView.showSplashAd();//广告数据加载成功之后展示广告
                }

                @Override
                public void onAdShow(CAdInfo info) {
                    Log.d(TAG, "onAdReady: " + info.toString());
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick: ");
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.d(TAG, "onAdFailed: " + msg);
                    notifyFlutter("onSplashAdFailed", msg);
                }

                @Override
                public void onAdDismissed(String error) {
                    Log.d(TAG, "onAdDismissed: " + error);
                    notifyFlutter("onSplashAdDismissed", error);
                }
            });

        } catch (Exception e) {
            // A setup failure takes the same dismissal path as a normal splash end, so Flutter
            // proceeds the same way. The message may be null.
            notifyFlutter("onSplashAdDismissed", e.getMessage());
        }
    }

    private void notifyFlutter(String method, String error) {
        Log.d(TAG, "onAdDismissed: " + (channel != null));
        // Without a channel the event is only logged and never reaches Flutter.
        if (channel != null) {
            // The call is posted to the UI thread because Flutter's MethodChannel.invokeMethod
            // must be called on the platform main thread.
            activity.runOnUiThread(() -> {
                channel.invokeMethod(method, error);
            });
        }
    }

    public void onDestroy() {
        // 初始化失败时adView可能未创建
        if (adView != null) {
            adView.onDestroyAd();
        }
    }

}
