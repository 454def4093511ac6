/*
 * Flutter platform view factory that builds one FeedAdView per created platform view. It passes
 * the stored Activity alongside the engine-provided context and ignores the creation arguments.
 * The returned PlatformView hands out that same view until dispose, which forwards to
 * FeedAdView.onDestroy so a pending or shown ad is released.
 */
package com.gb.app.feed.doc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * 信息流广告视图工厂类
 * 负责创建和管理广告视图实例
 */
public class FeedAdViewFactory extends PlatformViewFactory {
    private final Activity activity;
    private static final String TAG = "DocFeedAdViewFactory";

    /**
     * 构造函数
     * @param activity  Activity 实例
     */
    public FeedAdViewFactory(Activity activity) {
        // The codec decodes creation arguments sent from Dart; create does not read them.
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
    }

    /**
     * 创建平台视图
     * @param context       上下文
     * @param viewId        视图ID
     * @param args          创建参数 - 这里不需要
     * @return              平台视图实例
     */
    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Log.d(TAG, "create");

        // 创建广告视图
        final FeedAdView feedAdView = new FeedAdView(context, activity);

        // 创建平台视图
        return new PlatformView() {
            @Override
            public View getView() {
                Log.d(TAG, "getView");
                return feedAdView;
            }

            @Override
            public void dispose() {
                Log.d(TAG, "dispose");
                feedAdView.onDestroy();
            }
        };
    }
}
