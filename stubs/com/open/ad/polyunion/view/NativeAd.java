// Stand-in for the ad SDK's native ad request (an ad service is not rebuilt here): it fails without
// a network connection and else fills with requestCount plain express ads.
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.polyunion.listener.NativeAdsListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    // Listeners are called on the main thread; removing this handler's messages stops them.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdsListener listener;

    public NativeAd(Activity activity, AdRequestConfig config) {
        String error = AdView.requestError(activity, config);
        if (error != null) {
            handler.post(() -> {
                if (listener != null) listener.onAdFailed(error);
            });
            return;
        }
        List<NativeAdsResponse> ads = new ArrayList<>();
        for (int i = 0; i < config.requestCount; i++) {
            ads.add(new NativeAdsResponse(AdView.titleView(activity, config, i)));
        }
        handler.post(() -> {
            if (listener != null) listener.onAdReady(ads);
        });
    }

    /** Null drops the listener, and with it a result still to come. */
    public void setListener(NativeAdsListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
