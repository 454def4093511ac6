/*
 * Builds the ad SDK's start-up configuration and starts the SDK with the stored Application.
 * setContext must run before init, because both AdView.initSDK and the device-info callbacks read
 * the static context. Every device-info callback consults one stored preference flag. When the
 * flag is absent or true, each permission query returns true and each identifier getter passes the
 * superclass value through. When the flag is false, permissions return false and identifiers
 * return null.
 */
package com.gb.app.openad;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;
import com.open.ad.polyunion.view.AdView;
import com.open.ad.polyunion.view.InitSDKConfig;

/**
 * 广告SDK初始化配置工具类
 */
public class OpenAdConfig {


    /**
     * Read again by the anonymous device-info object each time the SDK queries it, so it has to
     * stay set for as long as the SDK runs, not only during init.
     */
    private static Application context;

    private static InitSDKConfig initSDKConfig;


    public static void setContext(Application context) {
        OpenAdConfig.context = context;
    }

    /**
     * A fresh config is built on every call, and the listener receives the SDK's initialisation
     * result.
     */
    public static void init(InitSDKListener listener) {
        InitSDKConfig config = new InitSDKConfig.Builder()
                .AppId("YOUR_APP_ID")
                .appName("\u679c\u6591")
                .RewardVideoScreenDirection(1)//激励视频竖屏播放
                .debug(false)
                .setDeniedUpDeviceInfo(new DeniedUpDeviceInfo() {
                    // 未设置过时返回null，表示沿用默认行为
                    private Boolean isRecommendAd() {
                        // The preference file is opened on every query, so changing the flag takes
                        // effect on the SDK's next callback without re-initialising.
                        SharedPreferences prefs = context.getSharedPreferences("com.gb.app", Context.MODE_PRIVATE);
                        if (prefs.contains("isRecommendAd")) {
                            // The default true is never reached, because contains is checked
                            // first. The three-state result lets the callers tell "never set"
                            // apart from an explicit false.
                            return prefs.getBoolean("isRecommendAd", true);
                        }
                        return null;
                    }

                    private boolean getBool() {
                        Boolean isRecommend = isRecommendAd();
                        // An unset flag counts as permission. For example, on a fresh install with
                        // nothing stored, location, app list and phone state are all reported as
                        // allowed.
                        if (isRecommend == null) {
                            return true;
                        }
                        return isRecommend.booleanValue();
                    }

                    private String getStr(String ret) {
                        Boolean isRecommend = isRecommendAd();
                        if (isRecommend == null) {
                            return ret;
                        }
                        // Only an explicit false suppresses an identifier. For example, with the
                        // flag stored as false, getDevImei returns null instead of the superclass
                        // value.
                        if (isRecommend.booleanValue()) {
                            return ret;
                        }
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return getBool();
                    }

                    @Override
                    public boolean appList() {
                        return getBool();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return getBool();
                    }

                    @Override
                    public String getDevImei() {
                        // Each identifier getter computes the superclass value first and then lets
                        // getStr decide whether to hand it to the SDK.
                        return getStr(super.getDevImei());
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return getBool();
                    }

                    @Override
                    public String getMacAddress() {
                        return getStr(super.getMacAddress());
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return getBool();
                    }

                    @Override
                    public String getDevOaid() {
                        return getStr(super.getDevOaid());
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return getBool();
                    }

                    @Override
                    public String getAndroidId() {
                        return getStr(super.getAndroidId());
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return getBool();
                    }
                })
                .build();

        // Uses the Application set by setContext, and the same context the callbacks later read
        // preferences from.
        AdView.initSDK(context, config, listener);
    }


}
