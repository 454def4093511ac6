// Stand-in for the ad SDK's init listener (an ad service is not rebuilt here).
package com.open.ad.polyunion.newedition.contract;

public interface InitSDKListener {
    void initializeSucceed();

    void initializeFail();
}
