/*
 * Lets Flutter embed SplashAdView as a platform view. Each create call builds a new SplashAdView
 * bound to the Activity and channel given to the factory, then wraps it in a PlatformView whose
 * dispose destroys the ad.
 */
package com.gb.app.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class SplashAdViewFactory extends PlatformViewFactory {
    private final Activity activity;
    private final MethodChannel methodChannel;

    public SplashAdViewFactory(Activity activity, MethodChannel channel) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.methodChannel = channel;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // viewId and the creation args are ignored, so every instance shares the same Activity and
        // channel.
        final SplashAdView splashAdView = new SplashAdView(context, activity, methodChannel);
        return new PlatformView() {
            @Override
            public View getView() {
                return splashAdView;
            }

            @Override
            public void dispose() {
                // Ties the SDK ad's release to Flutter disposing the platform view.
                splashAdView.onDestroy();
            }
        };
    }
}
