/*
 * Declares callback contracts used while loading ads. LoadResultCallback reports one ad source's
 * outcome as a report builder, a price, a failure reason, a timeout flag and a request sequence
 * number. The two RewardVideoListener extensions add, respectively, a caching hook with a
 * readiness signal and a way to attach a second listener.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.newedition.contract.CacheListener;
import com.open.ad.polyunion.view.AdRequestConfig;

public interface AdCallbacks {

    /**
     * 广告源加载结果的回调 接口
     */
    interface LoadResultCallback {
        /**
         * 加载结果 回调
         *
         * @param report     上报信息，失败时为 null
         * @param ecpm       价格
         * @param failReason 失败原因，成功时为空
         */
        void onLoadResult(AdReport.AdReportBuilder report, float ecpm, String failReason, boolean timedOut, int requestSeq);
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
