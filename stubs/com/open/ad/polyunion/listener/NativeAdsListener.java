// Stand-in for the ad SDK's listener of a native ad request (an ad service is not rebuilt here).
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;

public interface NativeAdsListener {
    void onAdReady(List<NativeAdsResponse> list);

    void onAdFailed(String msg);
}
