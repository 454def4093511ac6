// Stand-in for the ad SDK's description of the ad being shown (an ad service is not rebuilt here).
package com.open.ad.polyunion.bean;

public class CAdInfo {
    private final String slotId;
    private final int adType;

    public CAdInfo(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    @Override
    public String toString() {
        return "CAdInfo{slotId=" + slotId + ", adType=" + adType + "}";
    }
}
