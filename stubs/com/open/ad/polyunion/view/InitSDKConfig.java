// Stand-in for the ad SDK's init settings (an ad service is not rebuilt here). It plays no
// rewarded video, so the screen direction is taken and not kept.
package com.open.ad.polyunion.view;

import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;

public class InitSDKConfig {
    final String appId;
    final String appName;
    final boolean debug;
    final DeniedUpDeviceInfo deniedUpDeviceInfo;

    private InitSDKConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
        deniedUpDeviceInfo = builder.deniedUpDeviceInfo;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private DeniedUpDeviceInfo deniedUpDeviceInfo = new DeniedUpDeviceInfo();

        public Builder AppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /** 1: rewarded video in portrait. */
        public Builder RewardVideoScreenDirection(int direction) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDeniedUpDeviceInfo(DeniedUpDeviceInfo deniedUpDeviceInfo) {
            this.deniedUpDeviceInfo = deniedUpDeviceInfo;
            return this;
        }

        public InitSDKConfig build() {
            return new InitSDKConfig(this);
        }
    }
}
