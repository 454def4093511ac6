package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.newedition.contract.CacheListener;
import com.open.ad.polyunion.view.AdRequestConfig;

/**
 * Holder for the nested callback interfaces; it declares no methods of its own.
 */
public interface AdCallbacks {

    /**
     * 下载状态相关的回调 接口
     */
    interface DownloadProgressCallback {
        /**
         * 下载进度 回调
         *
         * @param downloadStatus 状态
         * @param progress       进度
         */
        void onDownloadProgress(DownloadHelper.DownloadStatus downloadStatus, float progress, String apkInfo, boolean pause, int bytesRead);
    }

    /**
     * 激励视频监听回调，包含缓存的监听
     */
    interface RewardVideoCacheCallback extends RewardVideoListener {
        /**
         * 缓存接口
         */
        void cacheRewardVideo(AdRequestConfig adRequestConfig, CacheListener listener);

        void onCacheReady();
    }

    /**
     * 两个激励视频监听回调
     */
    interface RewardVideoListenerHolder extends RewardVideoListener {
        void setRewardVideoListener(RewardVideoListener listener);
    }
}
