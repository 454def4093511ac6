/*
 * FrameLayout, sized in pixels by its creator, that displays one express ad response at a time.
 * updateAd detaches the ad's express view from any earlier parent, replaces this layout's children
 * with it, and renders only after attaching. Responses that are not express ads, or that have no
 * view, are stored but not shown. onDestroy releases the last stored response.
 */
package com.gb.app.feed.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.open.ad.polyunion.view.NativeAdsResponse;

public class VideoFeedAdView extends FrameLayout {
    private static final String TAG = "VideoFeedAdView";
    private final Activity activity;
    private NativeAdsResponse currentAd;

    public VideoFeedAdView(Context context, Activity activity, int width, int height) {
        super(context);
        this.activity = activity;
        // 设置布局参数
        // setLayoutParams 决定 render 后视图的尺寸
        setLayoutParams(
                new ViewGroup.LayoutParams(
                        width,
                        height
                )
        );
    }

    public void updateAd(NativeAdsResponse ad) {
        // Stored before the express check, so onDestroy releases even a response that was never
        // displayed.
        currentAd = ad;
        // 设置布局参数 -> 使用 MATCH_PARENT 让 SDK 渲染后的视图范围尽量的大
        LayoutParams adLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        if (ad.isExpressAd() && ad.getExpressAdView() != null) {
            View adView = ad.getExpressAdView();
            // 先移除旧的可能存在的父视图
            ViewGroup parentView = (ViewGroup) adView.getParent();
            if (parentView != null) {
                parentView.removeView(adView);
            }
            removeAllViews();
            addView(adView, adLayoutParams);
            // 在添加视图后再渲染
            ad.render();
        }
    }

    /**
     * 释放广告资源
     */
    public void onDestroy() {
        // 清理当前广告视图
        if (currentAd != null) {
            currentAd.onDestroy();
            currentAd = null;
        }
    }
}
