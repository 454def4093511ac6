/*
 * Supplies one native feed ad at a time to a caller as a CompletableFuture. getFeedAd first takes
 * the oldest response from a static queue that every instance shares, holding the queue's monitor
 * while it does. When the queue is empty it builds a request config for three ads and attaches a
 * listener to a new NativeAd. That listener appends the whole returned list to the queue and
 * completes the future with the head, so the leftover responses serve later calls; on failure or
 * an empty list it completes the future exceptionally.
 */
package com.gb.app.feed.doc;

import android.app.Activity;
import android.util.Log;

import com.open.ad.polyunion.listener.NativeAdsListener;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAd;
import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FeedAdData {

    // 广告缓存队列
    private static final LinkedList<NativeAdsResponse> ads = new LinkedList<>();
    private NativeAd nativeAd;
    private final Activity activity;
    private final String TAG = "DocFeedAdData";

    public FeedAdData(Activity activity) {
        this.activity = activity;
    }

    /**
     * On a cache hit the returned future is already complete; otherwise it stays pending until the
     * listener set in loadNewAd runs.
     */
    public CompletableFuture<NativeAdsResponse> getFeedAd() {
        CompletableFuture<NativeAdsResponse> future = new CompletableFuture<>();

        synchronized (ads) {
            if (!ads.isEmpty()) {
                // Removing rather than peeking means each cached response is handed out at most
                // once.
                NativeAdsResponse ad = ads.remove(0);
                future.complete(ad);
                return future;
            }
        }

        loadNewAd(future);
        return future;
    }

    private void loadNewAd(CompletableFuture<NativeAdsResponse> future) {
        AdRequestConfig adConfig = new AdRequestConfig.Builder()
                // 广告位id，以字符串形式传递
                .slotId("2324670")
                // 广告高度，单位为dp
                .heightDp(280)
                // 广告个数
                .requestCount(3)
                // 视频静音
                .isVideoVoiceOn(false)
                // 视频自动播放策略
                .videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy.WIFI)
                // 是否显示apk下载弹窗
                .showDownloadConfirmDialog(true)
                // 是否需要重复过滤
                .isAdNeedRemoveDuplicates(true)
                .build();

        // Replaces any NativeAd this instance held before; the listener captures only the future
        // passed in, so each request completes its own future.
        nativeAd = new NativeAd(activity, adConfig);
        nativeAd.setListener(new NativeAdsListener() {
            /**
             * 广告加载成功回调
             * @param list 信息可用的广告列表
             */
            @Override
            public void onAdReady(List<NativeAdsResponse> list) {
                Log.d(TAG,"loadNewAd: onAdReady: 广告加载成功，数量:" + list.size());

                // 将新广告添加到缓存
                synchronized (ads) {
                    // Adding the whole list before removing the head lets the surplus stay cached:
                    // with the queue empty and three ads returned, the future gets the first one
                    // and two remain for later calls.
                    ads.addAll(list);
                    // 返回第一个广告
                    if (!list.isEmpty()) {
                        future.complete(ads.remove(0));
                    } else {
                        future.completeExceptionally(
                                new IllegalStateException("广告加载成功但列表为空")
                        );
                    }
                }
            }

            /**
             * 广告加载失败回调
             * @param s 失败信息
             */
            @Override
            public void onAdFailed(String s) {
                Log.e(TAG,"loadNewAd: onAdFailed: 广告加载失败:" + s);
                // A failed load caches nothing and fails the future with the SDK's message.
                future.completeExceptionally(new IllegalStateException(s));
            }
        });
    }
}
