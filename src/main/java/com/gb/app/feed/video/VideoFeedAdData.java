/*
 * Holds an activity and a requested width and height, and on each loadNewAd call creates a fresh
 * future for a list of responses. It also builds a request config for three ads from the same slot
 * as the doc feed, using those dimensions as dp, with muted video and Wi-Fi-only autoplay.
 */
package com.gb.app.feed.video;

import android.app.Activity;

import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class VideoFeedAdData {
    private final String TAG = "VideoFeedAdData";
    private final Activity activity;
    private final int width;
    private final int height;

    /**
     * Width and height are stored as given and later passed to the builder as dp values, not
     * pixels.
     */
    public VideoFeedAdData(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }


    public CompletableFuture<List<NativeAdsResponse>> loadNewAd() {
        CompletableFuture<List<NativeAdsResponse>> future = new CompletableFuture<>();

        AdRequestConfig adConfig = new AdRequestConfig.Builder()
                // 广告位id，以字符串形式传递
                .slotId("2324670")
                // 广告宽高，单位为dp
                .widthDp(width)
                .heightDp(height)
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

        return future;
    }
}
