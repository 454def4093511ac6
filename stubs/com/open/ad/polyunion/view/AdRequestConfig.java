// Stand-in for the ad SDK's request description (an ad service is not rebuilt here). It plays no
// video, shows no download dialog, answers at once and lets the app size the ads, so those options
// are taken and not kept.
package com.open.ad.polyunion.view;

import android.view.ViewGroup;

public class AdRequestConfig {
    final int adType;
    final String slotId;
    final int requestCount;
    final ViewGroup splashContainer;

    private AdRequestConfig(Builder builder) {
        adType = builder.adType;
        slotId = builder.slotId;
        requestCount = builder.requestCount;
        splashContainer = builder.splashContainer;
    }

    public enum VideoAutoPlayPolicy {
        WIFI
    }

    public static class Builder {
        private int adType;
        private String slotId;
        private int requestCount = 1;
        private ViewGroup splashContainer;

        public Builder AdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder widthDp(int widthDp) {
            return this;
        }

        public Builder heightDp(int heightDp) {
            return this;
        }

        public Builder requestTimeOutMillis(long requestTimeOutMillis) {
            return this;
        }

        public Builder requestCount(int requestCount) {
            this.requestCount = requestCount;
            return this;
        }

        public Builder isVideoVoiceOn(boolean videoVoiceOn) {
            return this;
        }

        public Builder videoAutoPlayPolicy(VideoAutoPlayPolicy videoAutoPlayPolicy) {
            return this;
        }

        public Builder showDownloadConfirmDialog(boolean showDownloadConfirmDialog) {
            return this;
        }

        // Each ad of a batch is another one, so there are no duplicates to remove.
        public Builder isAdNeedRemoveDuplicates(boolean adNeedRemoveDuplicates) {
            return this;
        }

        public Builder splashContainer(ViewGroup splashContainer) {
            this.splashContainer = splashContainer;
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(this);
        }
    }
}
