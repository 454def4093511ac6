// Stand-in for the ad SDK's listener of one AdView request (an ad service is not rebuilt here).
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.bean.CAdInfo;

public interface AdViewListener {
    void onAdReady(int eCPM);

    void onAdShow(CAdInfo info);

    void onAdClick();

    void onAdFailed(String msg);

    void onAdDismissed(String msg);
}
