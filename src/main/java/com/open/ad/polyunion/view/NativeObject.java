/*
 * Requests native, feed, draw and template ads from a range of third-party ad SDKs and turns what
 * comes back into a list of NativeAdsResponse objects. That list reaches the subclass through the
 * abstract notifySuccess, and failures go through notifyFailure. loadWithDelay is the entry point:
 * it checks the slot id, marks the load start, posts the abstract startLoad to BackgroundExecutor2
 * and then arms a CountDownTimer. A typical load method reports the request to AdEventTracker,
 * builds the SDK request, and in its callbacks cancels the timer and derives the eCPM by dividing
 * the SDK price by 100. It then applies the competitor and floor price checks when bidding,
 * records the outcome in AdLoadRecord through fillRequestInfo and notifies the subclass. The
 * callbackDone flag is set when the timer fires and makes many later callbacks skip their record
 * and notification, while several loaders replace the shared responses field that some click and
 * exposure callbacks read again later.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.nativead.api.ATNative;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bbt.zmsdk.api.AdParams;
import com.bbt.zmsdk.api.mixNative.NativeLoadListener;
import com.bbt.zmsdk.bbtsdk.api.BbtSDK;
import com.bbt.zmsdk.config.exception.BbtError;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.ad.impl.UnifiedAD;
import com.bwt.top.ad.listener.NativeAdListener;
import com.bwt.top.ad.listener.UnifiedADListener;
import com.bwt.top.ad.utils.AdUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.open.ad.cloooud.api.CNativeVideoAd;
import com.open.ad.polyunion.AdDataCenter;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdLoadRecord;
import com.open.ad.polyunion.BackgroundExecutor;
import com.open.ad.polyunion.BackgroundExecutor2;
import com.open.ad.polyunion.DeviceInfoUtil;
import com.open.ad.polyunion.DownloadConfirmListeners;
import com.open.ad.polyunion.util.Log;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.nativ.QYNativeExpress;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeExpressLoadListener;
import com.qy.sdk.ads.nativ.QYNativeLoadListener;
import com.qy.sdk.ads.nativ.QYNativeRender;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdLoadListener;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 原生广告对象【原生模板广告、信息流广告】，按各家 SDK 请求广告
 */
public abstract class NativeObject {

    /**
     * Assigned by loadCNativeVideoAd and cleared by releaseVideoAd; each new call to
     * loadCNativeVideoAd replaces the earlier instance.
     */
    public CNativeVideoAd videoAd;
    /**
     * Holds the timer started by startTimeoutTimer, or null when none is running. cancelTimeout is
     * the only method here that clears it, and every result callback calls cancelTimeout first, so
     * a result that arrives before the deadline stops onFinish from reporting a timeout.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Shared result list that many loaders replace with a fresh ArrayList before calling
     * notifySuccess. The BWT and JADFeed listeners read element 0 of this field when a click,
     * close or exposure arrives, so they see whichever list the most recent load on this object
     * assigned.
     */
    public List<NativeAdsResponse> responses;
    /**
     * Holds the ATNative built by loadTakuNativeAd; a second call replaces it.
     */
    public ATNative atNative;
    /**
     * Created anew by every loadGdtExpressAd call, with or without a bid token, and then given the
     * video option and the ad count.
     */
    public NativeExpressAD expressAd;

    public AdRequestConfig.VideoAutoPlayPolicy videoAutoPlayPolicy = AdRequestConfig.VideoAutoPlayPolicy.ALWAYS;    // 视频自动播放策略
    public boolean adDetailPageEnabled = true;   // 广告详情页面是否可用
    public int heightDp = 0;             // 用户自定义的广告高度，单位dp
    public int widthDp = 0;              // 用户自定义的广告宽度，单位dp
    /**
     * Used as the ad count when a loader's showDownloadConf argument is false, after capping at 10
     * (GDT and TTAdNative loaders) or at 5 (KsLoadManager loaders). For example, a value of 12
     * becomes 10 for loadTtFeedAd and 5 for loadKsNativeAd.
     */
    public int requestAdCount = 1;       // 请求广告的数量，默认为一条广告
    public boolean videoVoiceOn = false; // 返回的视频是否为开喇叭状态，默认false
    public boolean confirmDownloadWhenNoWifi = true; // 在非wifi网络环境下下载apk时，是否弹一次确认框，默认为true
    /**
     * Nothing in this class resets the flag, so one instance can report at most one timeout.
     * fillRequestInfo and reportSlotOutcome test it themselves, and most SDK callbacks test it
     * before recording and notifying. Once it is true, those paths still send their AdEventTracker
     * failure event but skip the AdLoadRecord entry and the notifyFailure call.
     */
    public AtomicBoolean callbackDone = new AtomicBoolean(false); // 超时后为 true，之后不再回调
    /**
     * When false, and a loader is called with showDownloadConf true, the request count is forced
     * to 1 whatever the item's getAdCount returns.
     */
    public boolean multiAdAllowed;
    /**
     * Consulted after construction for isNativeAd, isShowDownloadConfirmDialog and
     * getBaiduNativeRequestParameters, and passed into several NativeAdsResponse.newInstance
     * overloads.
     */
    public AdRequestConfig requestConfig;
    public AdDataCenter.AdItem slotInfo;

    /**
     * Copies every display and playback setting out of config once, so later changes to config do
     * not reach this object. The config must be non-null, since each line below dereferences it.
     */
    public NativeObject(AdRequestConfig config, AdDataCenter.AdItem item, boolean multiAdAllowed) {
        this.multiAdAllowed = multiAdAllowed;
        requestConfig = config;
        slotInfo = item;
        heightDp = config.getHeightDp();
        widthDp = config.getWidthDp();
        videoAutoPlayPolicy = config.getVideoAutoPlayPolicy();
        requestAdCount = config.getRequestAdCount();
        videoVoiceOn = config.isVideoVoiceOn();
        confirmDownloadWhenNoWifi = config.confirmDownloadWhenNoWifi();
        adDetailPageEnabled = config.isAdDetailPageEnabled();
    }

    /**
     * 填充请求信息
     *
     * @param requestInfo
     * @param adDataInfo  广告信息
     */
    public final void fillRequestInfo(AdLoadRecord requestInfo, AdDataCenter.AdItem adDataInfo, String msg) {
        // Records nothing when there is no record to fill or the timer has already fired. The
        // timeout path relies on this check: onFinish calls this method before it sets
        // callbackDone, so the timeout entry is still written.
        if (requestInfo != null && !callbackDone.get()) {
            // The entries go in this fixed order: source code, request type, message, adn name,
            // best DSP id, adn info, eCPM, outcome code and slot id. Whatever reads the
            // AdLoadRecord gets them in that sequence.
            requestInfo.recordCode(adDataInfo.getSource());
            requestInfo.recordRequestType(adDataInfo.getRequestType());
            requestInfo.record(msg); //广告错误或者成功信息
            requestInfo.recordAdn(adDataInfo.getAdn().getName()); //adn名称
            requestInfo.record(adDataInfo.getBestDspId());
            requestInfo.recordAdn(adDataInfo.getAdnInfo()); //adn信息
            requestInfo.record(adDataInfo.getEcpm());
            // Only the exact string "success" yields 1. Every failure text, including the bidding
            // messages, yields 0. msg must be non-null here, because equals is called on it.
            requestInfo.recordCode(msg.equals("success") ? 1 : 0);  //广告成功 1 或者 广告失败0
            requestInfo.recordSlotId(adDataInfo.getSlotId());
        }
    }

    /**
     * Combines the callbackDone guard with fillRequestInfo and notifyFailure for the Tanx paths.
     * Despite the neutral name, every caller passes a failure message, so it ends in
     * notifyFailure.
     */
    public final void reportSlotOutcome(AdDataCenter.AdItem adInfo, AdLoadRecord requestInfo, String msg) {
        if (callbackDone.get()) {
            return;
        }
        fillRequestInfo(requestInfo, adInfo, msg);
        notifyFailure(requestInfo, msg);
    }

    /**
     * Returns without a timer when either argument is null, so such a request can only end through
     * an SDK callback. CountDownTimer creates a Handler, so this must run on a thread that has a
     * Looper.
     */
    public void startTimeoutTimer(final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo) {
        if (dspInfo == null || requestInfo == null)
            return;

        // The deadline comes from getTimeout in seconds, or from getBiddingTimeout when
        // getBiddingFlag returns 1, and it is always read from getBiddingConfig, which must be
        // non-null.
        double timeouts = dspInfo.getBiddingConfig().getTimeout();
        if (dspInfo.getBiddingFlag() == 1) {
            timeouts = dspInfo.getBiddingConfig().getBiddingTimeout();
        }

        // A value of 0 falls back to 2000 ms; otherwise the seconds are converted to milliseconds,
        // for example 1.5 gives 1500 ms. The 100 ms tick interval only drives the empty onTick.
        CountDownTimer timer = new CountDownTimer(timeouts == 0 ? 2 * 1000 : (long) (timeouts * 1000), 100) {
            @Override
            public void onTick(long remainingTime) {
            }

            @Override
            public void onFinish() {
                // The order matters. fillRequestInfo runs before callbackDone is set, because it
                // skips its work once the flag is true. The flag is then set before notifyFailure,
                // so SDK callbacks that arrive later see it and stay quiet.
                cancelTimeout();
                fillRequestInfo(requestInfo, dspInfo, "onError: Timeout");
                callbackDone.set(true);
                notifyFailure(requestInfo, "Timeout");
            }
        };
        timeoutTimer = timer.start();
    }

    /**
     * Copies the field into a local before cancelling and clears it afterwards, so a second call,
     * for example from a late SDK callback after onFinish, finds null and does nothing.
     */
    public void cancelTimeout() {
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * 广点通自渲染广告【竞价、非竞价】
     */
    public void loadGdtUnifiedAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // A null context returns without notifying, so only a running timeout timer can end this
        // request.
        if (mContext == null) return;

        AdEventTracker.getInstance().reportRequest(dspInfo);

        // All outcomes for this request flow through this listener: onADLoaded for a returned list
        // and onNoAD for an SDK error. Both start with cancelTimeout.
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                cancelTimeout();
                // A null list, an empty list and a null first element are treated alike. The
                // tracker failure is sent even after a timeout, but the record and notifyFailure
                // are skipped once callbackDone is set.
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onADLoaded: list null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, dspInfo, "onADLoaded: list null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }
                NativeUnifiedADData data = adList.get(0);
                // Sets price flag 3 only when bidding config exists, getBiddingFlag is 1 and more
                // than one bidder is configured. The meaning of 3 is left to AdDataCenter.AdItem.
                if (data != null && dspInfo.getBiddingConfig() != null) {
                    if (dspInfo.getBiddingFlag() == 1) {
                        if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                            dspInfo.setPriceFlag(3);
                        }
                    }
                }
                // The SDK price is divided by 100 before storage, for example 1200 becomes 12.0.
                if (data != null)
                    dspInfo.setEcpm(data.getECPM() / 100f);

                // Runs the bid comparison only when getAdTypeFlag is 2 and getBiddingFlag is 1.
                // Example: a price of 1200 gives 12.0. With a competitor price of 15.0 and a floor
                // of 10.0, 12.0 is below the competitor, so the bid fails with the plain "Bidding
                // failure" text, because 12.0 is not below the floor.
                if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                    if (data != null) {
                        // 低于竞争价或底价时竞价失败
                        if (data.getECPM() / 100f < dspInfo.getCompetitorPrice() || data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("GDT NativeSelfRenderAD onADLoaded" + msg);
                            // On a lost bid the SDK gets a loss notification, yet
                            // reportLoadSuccess is still sent, since an ad did load. The request
                            // then ends through notifyFailure.
                            data.sendLossNotification((int) dspInfo.getEcpm(), 1, "WinAdnID");     //第三方上报竞败
                            AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                            fillRequestInfo(requestInfo, dspInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        } else {
                            // An equal price passes, because the checks above use strict
                            // less-than. A winner is marked with setBidSuccess and the SDK is told
                            // the win at its own raw price.
                            dspInfo.setBidSuccess(true);
                            data.sendWinNotification(data.getECPM());
                        }
                    }
                }
                // The bid price handed back to the first ad is its own eCPM, in the SDK's unit,
                // not the value divided by 100.
                if (data != null)
                    data.setBidECPM(data.getECPM());

                // Only the first ad's pattern is tested. A video first ad is rejected when the
                // request config is not a native ad request, and the whole batch fails with that
                // message.
                if (!requestConfig.isNativeAd() && adList.get(0).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onFeedAdLoad: ads null" + "，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null" + "，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null" + "，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    return;
                }

                // Removes later duplicates in place, keeping the first occurrence. Lists of more
                // than 10 entries are left as they are.
                removeDuplicateAds(adList);

                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onADLoaded: list null");
                    fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }

                //上报sdk 请求成功
                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);

                VideoOption videoOption;
                int autoPlayPolicy;
                // WIFI and NEVER map to the matching VideoOption policy, and every other value,
                // including ALWAYS, maps to ALWAYS.
                switch (videoAutoPlayPolicy) {
                    case WIFI:
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI;
                        break;
                    case NEVER:
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
                        break;
                    default:
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
                }
                Log.i("GDT NativeSelfRenderAD onADLoaded 请求成功 ecpm:" + dspInfo.getEcpm());
                // Autoplay is muted exactly when videoVoiceOn is false. The progress bar and user
                // control are switched off, and the detail page follows adDetailPageEnabled. The
                // resulting option is applied to every response built from this list.
                videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(!videoVoiceOn)
                        .setAutoPlayPolicy(autoPlayPolicy)
                        .setNeedProgressBar(false)
                        .setEnableUserControl(false)
                        .setEnableDetailPage(adDetailPageEnabled)
                        .build();

                // From here processGdtUnifiedAds builds the responses and makes the single success
                // or failure call for this request.
                processGdtUnifiedAds(mContext, adList, dspInfo, requestInfo, videoOption, requestAdCount);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The timer is cancelled even when callbackDone is already set, which is harmless,
                // because cancelTimeout tolerates a null timer.
                cancelTimeout();
                Log.i("GDT SelfRender onNoAD 请求失败" + adError.getErrorMsg());
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, dspInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                notifyFailure(requestInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
            }
        };

        NativeUnifiedAD unifiedAD;
        // An empty or null bid token selects the constructor without a token. Any non-empty token
        // is passed through to the SDK unchanged.
        if (TextUtils.isEmpty(dspInfo.getBidToken())) {
            //  非bidding 请求
            unifiedAD = new NativeUnifiedAD(mContext, dspInfo.getSlotId(), listener);
        } else {
            unifiedAD = new NativeUnifiedAD(mContext, dspInfo.getSlotId(), listener, dspInfo.getBidToken());
        }

        int adCount;
        // With showDownloadConf the item's count is used, capped at 10, and forced to 1 when
        // multiple ads are not allowed. Otherwise the field requestAdCount is capped at 10.
        // Example: getAdCount 15 with multiAdAllowed true gives 10; with it false, 1.
        if (showDownloadConf) {
            adCount = Math.min(dspInfo.getAdCount(), 10);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 10);
        }
        unifiedAD.loadData(adCount);
    }


    /**
     * 广点通模板广告【竞价、非竞价】
     */
    public void loadGdtExpressAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {

        if (mContext == null) return;

        // Local list for this request only. Unlike most loaders, this one does not write the
        // shared responses field, so the BWT and JADFeed readers of that field never see these
        // views.
        final List<NativeAdsResponse> adList = new ArrayList<>();
        AdEventTracker.getInstance().reportRequest(adInfo);
        // The one-element array lets the anonymous listener replace the current response. The
        // render, exposure, click and close callbacks go to the response built for the view that
        // fired them.
        final NativeAdsResponse[] responses = new NativeAdsResponse[1];
        final Map<NativeExpressADView, NativeAdsResponse> viewResponses = new HashMap<>();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                cancelTimeout();
                // Same empty-list rule as the self-render path: null, empty or null-first lists
                // fail, and the record and notification are skipped after a timeout.
                if (views == null || views.size() == 0 || views.get(0) == null) {
                    Log.i("GDT onADLoaded: list null 请求失败");
                    //上报sdk 请求失败
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "GDT onADLoaded: list null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "GDT onADLoaded: list null");
                    notifyFailure(requestInfo, "GDT onADLoaded: list null");
                    return;
                }
                NativeExpressADView data = views.get(0);
                // Price flag 3 is set under the same three conditions as in loadGdtUnifiedAd,
                // tested against the first view only.
                if (data != null && adInfo.getBiddingConfig() != null) {
                    if (adInfo.getBiddingFlag() == 1) {
                        if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                            adInfo.setPriceFlag(3);
                        }
                    }
                }
                if (data != null)
                    adInfo.setEcpm(data.getECPM() / 100f);

                // The bid check uses the first view's price for the whole batch. Example: 800
                // gives 8.0, which fails against a floor of 10.0 with the floor-specific message.
                // A loss notification is sent and notifyFailure ends the request.
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    if (data != null) {
                        adInfo.setEcpm(data.getECPM() / 100f);
                        if (data.getECPM() / 100f < adInfo.getCompetitorPrice() || data.getECPM() / 100f < adInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (data.getECPM() / 100f < adInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("GDT onADLoaded: " + msg);
                            data.sendLossNotification((int) adInfo.getEcpm(), 1, "WinAdnID");     //第三方上报竞败
                            AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                            fillRequestInfo(requestInfo, adInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        } else {
                            adInfo.setBidSuccess(true);
                            data.sendWinNotification(data.getECPM());
                        }
                    }
                }
                // The bid price handed back to the first view is its own raw eCPM.
                if (data != null)
                    data.setBidECPM(data.getECPM());
                if (views.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onADLoaded: list null");
                    fillRequestInfo(requestInfo, adInfo, "onADLoaded: list null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }

                Log.i("GDT NativeExpressAD onADLoaded 请求成功" + adInfo.getEcpm());
                // Null views are skipped. When the config asks for a download confirmation dialog,
                // every view gets the shared DownloadConfirmListeners listener before its response
                // is built.
                for (NativeExpressADView expressADView : views) {

                    if (expressADView == null) {
                        continue;
                    }
                    if (requestConfig.isShowDownloadConfirmDialog()) {
                        expressADView.setDownloadConfirmListener(DownloadConfirmListeners.confirmListener);
                    }
                    // Each pass overwrites the array slot, so after the loop it holds the last
                    // response built. The map keeps one entry per view for the later callbacks.
                    responses[0] = (NativeAdsResponse.newInstance(mContext, requestConfig, expressADView, adInfo));
                    if (responses[0] == null) {
                        continue;
                    }
                    responses[0].setGDTDownloadConfirmDialogDismissListener(0);
                    adList.add(responses[0]);
                    viewResponses.put(expressADView, responses[0]);
                }

                //上报sdk 请求成功
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                fillRequestInfo(requestInfo, adInfo, "success");

                // notifySuccess receives the item's configured count and the caller's
                // requestAdCount separately. The subclass decides how the two limit the list.
                notifySuccess(mContext, requestInfo, adList, adInfo.getAdCount(), adInfo, requestAdCount);

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // Assumes onADLoaded has already stored a response for this view before the SDK
                // reports a render.
                viewResponses.get(adView).onRenderSuccess(adView);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                viewResponses.get(adView).onRenderFail(adView);
                // A render failure sends a loss notification only when getAdTypeFlag is 2. Other
                // flag values just forward the failure to the view's response.
                if (adInfo.getAdTypeFlag() == 2) {
                    adView.sendLossNotification((int) adInfo.getEcpm(), 2, "WinAdnID");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                viewResponses.get(adView).onADExposure(adView);
                // Exposure forwards the event to the view's response and then sends a win
                // notification at the view's own eCPM, so the win is announced at display time.
                adView.sendWinNotification(adView.getECPM());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                viewResponses.get(adView).onADClicked(adView);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                viewResponses.get(adView).onADClosed(adView);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                // Leaving the application is only logged; no response is told about it.
                Log.i("GDT NativeExpressAD onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                cancelTimeout();
                Log.i("GDT NativeExpressAD onNoAD 请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, adInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                notifyFailure(requestInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
            }
        };

        // A stored height of 0 is replaced by -2 for ADSize. This local shadows the field for the
        // rest of the method, while widthDp is passed unchanged.
        int heightDp = this.heightDp != 0 ? this.heightDp : -2;

        if (TextUtils.isEmpty(adInfo.getBidToken())) {
            //  非bidding 请求
            expressAd = new NativeExpressAD(mContext, new ADSize(widthDp, heightDp), adInfo.getSlotId(), listener);
        } else {
            expressAd = new NativeExpressAD(mContext, new ADSize(widthDp, heightDp), adInfo.getSlotId(), listener, adInfo.getBidToken());
        }

        int autoPlayPolicy;
        // Same policy mapping as in loadGdtUnifiedAd: WIFI and NEVER map across, and anything else
        // maps to ALWAYS.
        switch (videoAutoPlayPolicy) {
            case WIFI:
                autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI;
                break;
            case NEVER:
                autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
                break;
            default:
                autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
        }

        // Only the autoplay policy and the mute state are set here. The progress bar, user control
        // and detail page options used for self-render ads are not applied to template ads.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(autoPlayPolicy)            //  视频自动播放策略
                .setAutoPlayMuted(!videoVoiceOn)       //  视频自动播放时是否静音
                .build());
        // Same count rule as loadGdtUnifiedAd, capped at 10 and forced to 1 when multiple ads are
        // not allowed.
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(adInfo.getAdCount(), 10);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 10);
        }
        expressAd.loadAD(adCount);
    }


    /**
     * 头条原生模板广告
     */
    public void loadTtExpressAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // A null context returns silently, leaving the timeout timer to end the request.
        if (mContext == null) return;

        AdEventTracker.getInstance().reportRequest(dspInfo);

        // A new TTAdNative is created for each call from the SDK's global ad manager.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        // Only NEVER turns autoplay off. WIFI counts as autoplay here, because this builder takes
        // only a boolean.
        boolean isNeedAutoPlay = true;
        if (videoAutoPlayPolicy == AdRequestConfig.VideoAutoPlayPolicy.NEVER) {
            isNeedAutoPlay = false;
        }

        // Same count rule as the GDT loaders, capped at 10.
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(dspInfo.getAdCount(), 10);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 10);
        }
        // The express view size is passed in dp straight from the fields. The image size is a
        // fixed 640 by 320 whatever the fields hold.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(dspInfo.getSlotId()) //广告位id
                .setSupportDeepLink(true)
                .setIsAutoPlay(isNeedAutoPlay)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                cancelTimeout();
                Log.i("TT NativeExpressAd onError:请求失败 " + code + message);
                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onError: " + code + message);
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, dspInfo, "onError: " + code + message);
                notifyFailure(requestInfo, "onError: " + code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                // The whole callback runs inside a catch of Throwable. Any exception, for example
                // from parsing the eCPM string, becomes notifyFailure with the exception message,
                // which can be null. No record entry is written on that path.
                try {
                    cancelTimeout();
                    if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                        AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNativeExpressAdLoad: ads null");
                        if (callbackDone.get()) {
                            return;
                        }
                        fillRequestInfo(requestInfo, dspInfo, "onNativeExpressAdLoad: ads null");
                        notifyFailure(requestInfo, "onNativeExpressAdLoad: ads null");
                        return;
                    }

                    if (adList.get(0) != null && dspInfo.getBiddingConfig() != null) {
                        if (dspInfo.getBiddingFlag() == 1) {
                            if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                                dspInfo.setPriceFlag(3);
                            }
                        }
                    }
                    // The eCPM comes from the mediation manager's best-eCPM string. It is parsed
                    // as a float and divided by 100, so "1500" becomes 15.0. An empty string
                    // leaves the stored eCPM as it was.
                    if (adList.get(0) != null && adList.get(0).getMediationManager() != null) {
                        if (!TextUtils.isEmpty(adList.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                            float ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                            dspInfo.setEcpm(ecpm / 100f);
                        }
                    }
                    //上报sdk 请求成功
                    AdEventTracker.getInstance().reportLoadSuccess(dspInfo);

                    // Here an empty eCPM string yields 0, which fails against any positive
                    // competitor or floor price. No loss or win notification is sent to this SDK
                    // on either outcome.
                    if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                        if (adList.get(0) != null) {
                            float ecpm = 0;
                            if (!TextUtils.isEmpty(adList.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                                ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                            }
                            float reportEcpm = ecpm / 100f;
                            dspInfo.setEcpm(reportEcpm);
                            if (reportEcpm < dspInfo.getCompetitorPrice() || reportEcpm < dspInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (reportEcpm < dspInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("TT onADLoaded: " + msg);
                                fillRequestInfo(requestInfo, dspInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            }

                            dspInfo.setBidSuccess(true);
                        }
                    }
                    Log.i("TT NativeExpressAd onNativeExpressAdLoad 请求成功" + dspInfo.getEcpm());

                    // Rebuilds the shared responses field. Null ads and ads for which newInstance
                    // returns null are skipped, so the list can be shorter than the SDK's.
                    responses = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        TTNativeExpressAd ad = adList.get(i);
                        if (ad == null) {
                            continue;
                        }
                        // Both video image modes allow video playback to be interrupted; image ads
                        // are left unchanged.
                        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                            // 视频类型广告在不可见时可中断播放
                            ad.setCanInterruptVideoPlay(true);
                        }

                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, ad, dspInfo);
                        if (response == null) {
                            continue;
                        }
                        responses.add(response);
                    }
                    fillRequestInfo(requestInfo, dspInfo, "success");
                    notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
                } catch (Throwable ex) {
                    notifyFailure(requestInfo, ex.getMessage());
                }
            }
        });
    }


    /**
     * Tanx 模板广告【竞价】
     */
    public void loadTanxExpressAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int adNum) {
        // adNum goes to the Tanx slot as the ad count without the cap used by the GDT and
        // TTAdNative loaders.
        AdEventTracker.getInstance().reportRequest(adInfo);
        // A new loader is created per call. It is final so the bidding callback further down can
        // call biddingResult on the same instance.
        final ITanxAdLoader iTanxAdLoader = TanxSdk.getSDKManager().createAdLoader(mContext);
        TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder()
                .adCount(adNum)
                .pid(adInfo.getSlotId()).build();
        iTanxAdLoader.loadFeedAd(tanxAdSlot, new ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                cancelTimeout();
                Log.i("ITanxFeedExpressAd NativeAD onNoAD");
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNoAD: " + tanxError.getMessage());

                // reportSlotOutcome applies the callbackDone guard, so after a timeout only the
                // tracker failure is sent.
                reportSlotOutcome(adInfo, requestInfo, "onNoAD: " + tanxError.getMessage());
            }

            // The SDK's own timeout callback does nothing; the CountDownTimer from
            // startTimeoutTimer decides when this request has timed out.
            @Override
            public void onTimeOut() {
            }

            @Override
            public void onLoaded(List<ITanxFeedExpressAd> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "TanxExpressAd FeedAd onNativeLoad null");

                    reportSlotOutcome(adInfo, requestInfo, "TanxExpressAd Null or empty ad list");
                    return;
                }

                // Despite its name, this local holds the first returned ad, not the slot item.
                ITanxFeedExpressAd dspInfo = adList.get(0);
                if (dspInfo != null && adInfo.getBiddingConfig() != null) {
                    if (adInfo.getBiddingFlag() == 1) {
                        if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                            adInfo.setPriceFlag(3);
                        }
                    }
                }
                if (dspInfo != null) {
                    // Stores the first ad's bid price divided by 100, then copies its creative
                    // title, image URL and description into the item when a creative is present.
                    adInfo.setEcpm(dspInfo.getBidInfo().getBidPrice() / 100f);
                    if (dspInfo.getBidInfo().getCreativeItem() != null) {
                        adInfo.setTitle(dspInfo.getBidInfo().getCreativeItem().getTitle());
                        adInfo.setImageUrl(dspInfo.getBidInfo().getCreativeItem().getImageUrl());
                        adInfo.setDescription(dspInfo.getBidInfo().getCreativeItem().getDescription());
                    }
                }
                // In the bidding branch each ad's price is compared with the competitor price, and
                // the final result comes back asynchronously through biddingResult.
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1 && dspInfo != null) {
                    for (ITanxFeedExpressAd tanxAd : adList) {
                        TanxBiddingInfo biddingInfo = tanxAd.getBiddingInfo();
                        // The test is strictly greater. Example: with a competitor price of 10.0,
                        // a bid price of 1001 gives 10.01 and is marked as won at 1001, while 1000
                        // gives exactly 10.0 and leaves the bidding info as the SDK returned it.
                        // The item eCPM is overwritten on every pass, so it ends with the last
                        // ad's price.
                        if (tanxAd.getBidInfo().getBidPrice() / 100f > adInfo.getCompetitorPrice()) {
                            biddingInfo.setBidResult(true);//竞胜结果 true：竞价成功，false：竞败
                            biddingInfo.setAdPrice(tanxAd.getBidInfo().getBidPrice());
                        }
                        adInfo.setEcpm(tanxAd.getBidInfo().getBidPrice() / 100f);
                        tanxAd.setBiddingResult(biddingInfo);
                    }
                    // Once the SDK reports the results, the first returned ad must beat the floor
                    // price strictly to win. Then the result list, not the original one, is
                    // dispatched. A loss is reported with code "40008", and a null or empty result
                    // list is reported as a plain bidding failure.
                    iTanxAdLoader.biddingResult(adList, resultList -> {
                        Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                        if (resultList != null && resultList.size() != 0) {
                            if (((ITanxFeedExpressAd) resultList.get(0)).getBidInfo().getBidPrice() / 100f > adInfo.getFloorPrice()) {
                                adInfo.setBidSuccess(true);
                                dispatchTanxExpressAds(mContext, adInfo, requestInfo, resultList, adNum);
                            } else {
                                Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoadedBidding failure :竞价价格小于最低价");
                                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40008", "Bidding failure :竞价价格小于最低价");
                                reportSlotOutcome(adInfo, requestInfo, "Bidding failure :竞价价格小于最低价");
                            }
                            return;
                        }
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "AD is null");
                        reportSlotOutcome(adInfo, requestInfo, "Bidding failure");
                    });
                    // Returning here keeps the non-bidding dispatch below from running a second
                    // time while the bidding callback is pending.
                    return;
                }
                // Without bidding, the list goes straight to dispatch without any floor or
                // competitor check.
                dispatchTanxExpressAds(mContext, adInfo, requestInfo, adList, adNum);
            }
        });
    }

    /**
     * Tanx 信息流广告【竞价】
     */
    public void loadTanxFeedAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int adNum) {
        // Same request setup as loadTanxExpressAd, but the result arrives through the request
        // listener with ITanxFeedAd items.
        AdEventTracker.getInstance().reportRequest(adInfo);

        final ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(mContext);

        // 广告位参数配置
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(adNum)
                .pid(adInfo.getSlotId()).build();

        // 广告加载监听
        adLoader.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onError(TanxError tanxError) {
                Log.i("ITanxAdLoader NativeAD onNoAD");
                cancelTimeout();
                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNoAD: " + tanxError.getMessage());
                // Unlike the other Tanx failure paths, this one checks callbackDone inline instead
                // of going through reportSlotOutcome; the effect is the same.
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, adInfo, "onNoAD: " + tanxError.getMessage());
                notifyFailure(requestInfo, "onNoAD: " + tanxError.getMessage());
            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(List<ITanxFeedAd> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    //上报sdk 请求失败
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "TanxNativeAd FeedAd onNativeLoad null");
                    reportSlotOutcome(adInfo, requestInfo, "TanxNativeAd Null or empty ad list");
                    return;
                }

                ITanxFeedAd dspInfo = adList.get(0);
                if (dspInfo != null && adInfo.getBiddingConfig() != null) {
                    if (adInfo.getBiddingFlag() == 1) {
                        if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                            adInfo.setPriceFlag(3);
                        }
                    }
                }
                // The price is read only when the first ad has bid info. The bidding loop below
                // reads getBidInfo on every ad without that check.
                if (dspInfo != null && dspInfo.getBidInfo() != null) {
                    adInfo.setEcpm(dspInfo.getBidInfo().getBidPrice() / 100f);
                }
                // Follows the same two-stage bidding as the express path: competitor check per ad,
                // strictly greater, then a floor check on the first item returned by
                // biddingResult.
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    for (ITanxFeedAd tanxAd : adList) {
                        TanxBiddingInfo biddingInfo = tanxAd.getBiddingInfo();
                        if (tanxAd.getBidInfo().getBidPrice() / 100f > adInfo.getCompetitorPrice()) {
                            biddingInfo.setBidResult(true);//竞胜结果 true：竞价成功，false：竞败
                            biddingInfo.setAdPrice(tanxAd.getBidInfo().getBidPrice());
                        }
                        adInfo.setEcpm(tanxAd.getBidInfo().getBidPrice() / 100f);

                        tanxAd.setBiddingResult(biddingInfo);
                    }
                    adLoader.biddingResult(adList, resultList -> {
                        Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                        if (resultList != null && resultList.size() != 0) {
                            if (((ITanxFeedAd) resultList.get(0)).getBidInfo().getBidPrice() / 100f > adInfo.getFloorPrice()) {
                                adInfo.setBidSuccess(true);
                                dispatchTanxFeedAds(mContext, adInfo, requestInfo, resultList, adNum);
                            } else {
                                Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoadedBidding failure :竞价价格小于最低价");
                                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40008", "Bidding failure :竞价价格小于最低价");
                                reportSlotOutcome(adInfo, requestInfo, "Bidding failure :竞价价格小于最低价");
                            }
                            return;
                        }
                        //上报sdk 请求失败
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "AD is null");
                        reportSlotOutcome(adInfo, requestInfo, "Bidding failure");
                    });
                    return;
                }
                // Non-bidding loads go straight to dispatch with the original list.
                dispatchTanxFeedAds(mContext, adInfo, requestInfo, adList, adNum);
            }
        });
    }

    /**
     * Receives either the SDK list or the bidding result list. An empty or null list fails through
     * reportSlotOutcome. Otherwise it rebuilds the shared responses field, skipping nulls, and
     * reports success whenever the input list is non-empty, however many responses were actually
     * built.
     */
    public final void dispatchTanxFeedAds(Context mContext, AdDataCenter.AdItem adInfo, AdLoadRecord requestInfo, List<ITanxFeedAd> adList, int requestAdCount) {
        if (adList == null || adList.size() == 0) {
            //上报sdk 请求失败
            AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "dspInfo null");
            reportSlotOutcome(adInfo, requestInfo, "dspInfo null");
            return;
        } else {
            responses = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                ITanxFeedAd ad = adList.get(i);
                if (ad == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, ad, adInfo, requestConfig);
                if (response == null) {
                    continue;
                }
                // The dismiss listener argument is 0 for Tanx responses, as for GDT template
                // responses, and 1 for GDT and MX self-render responses.
                response.setGDTDownloadConfirmDialogDismissListener(0);
                responses.add(response);
            }


            //上报sdk 请求成功
            AdEventTracker.getInstance().reportLoadSuccess(adInfo);
            fillRequestInfo(requestInfo, adInfo, "success");
            notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
        }
    }

    /**
     * Mirrors dispatchTanxFeedAds for template ads, with one difference: it sends no
     * reportLoadSuccess to the tracker before recording and notifying success.
     */
    public final void dispatchTanxExpressAds(Context mContext, AdDataCenter.AdItem adInfo, AdLoadRecord requestInfo, List<ITanxFeedExpressAd> adList, int requestAdCount) {
        if (adList == null || adList.size() == 0) {
            //上报sdk 请求失败
            AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "dspInfo null");
            reportSlotOutcome(adInfo, requestInfo, "dspInfo null");
            return;
        } else {
            responses = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                ITanxFeedExpressAd ad = adList.get(i);
                if (ad == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, ad, adInfo, requestConfig);
                if (response == null) {
                    continue;
                }
                response.setGDTDownloadConfirmDialogDismissListener(0);
                responses.add(response);
            }
            fillRequestInfo(requestInfo, adInfo, "success");
            notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
        }
    }

    /**
     * 头条 Draw 信息流广告【竞价】
     */
    public void loadTtDrawFeedAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int adNum) {
        // Same setup as loadTtExpressAd, but the request goes to loadDrawFeedAd and yields
        // TTDrawFeedAd items.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(adInfo);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        // Count rule: the item count capped at 10, or 1 when multiple ads are not allowed, when
        // showDownloadConf is set; otherwise the field requestAdCount capped at 10.
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(adInfo.getAdCount(), 10);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 10);
        }
        boolean isNeedAutoPlay = true;
        if (videoAutoPlayPolicy == AdRequestConfig.VideoAutoPlayPolicy.NEVER) {
            isNeedAutoPlay = false;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getSlotId()) //广告位id
                .setSupportDeepLink(true)
                .setIsAutoPlay(isNeedAutoPlay)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                cancelTimeout();
                Log.i("TT NativeExpressAd onError: " + "请求失败" + code + message);
                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + code + message);
                if (callbackDone.get()) {
                    return;
                }

                fillRequestInfo(requestInfo, adInfo, "onError: " + code + message);
                notifyFailure(requestInfo, "onError: " + code + message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> adList) {
                // As in loadTtExpressAd, every exception in this callback becomes notifyFailure
                // with the exception message and no record entry.
                try {
                    cancelTimeout();
                    if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNativeExpressAdLoad: ads null");
                        if (callbackDone.get()) {
                            return;
                        }

                        fillRequestInfo(requestInfo, adInfo, "onNativeExpressAdLoad: ads null");
                        notifyFailure(requestInfo, "onNativeExpressAdLoad: ads null");
                        return;
                    }

                    if (adList.get(0) != null && adInfo.getBiddingConfig() != null) {
                        if (adInfo.getBiddingFlag() == 1) {
                            if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                                adInfo.setPriceFlag(3);
                            }
                        }
                    }
                    // Parses the mediation manager's best eCPM string and divides it by 100; for
                    // example "2000" becomes 20.0.
                    if (adList.get(0) != null && adList.get(0).getMediationManager() != null) {
                        if (!TextUtils.isEmpty(adList.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                            float ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                            adInfo.setEcpm(ecpm / 100f);
                        }
                    }
                    //上报sdk 请求成功
                    AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                    // Bidding compares the parsed value with the competitor and floor prices. An
                    // empty string counts as 0 and therefore loses to any positive price.
                    if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                        if (adList.get(0) != null) {
                            float ecpm = 0;
                            if (!TextUtils.isEmpty(adList.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                                ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                            }
                            float reportEcpm = ecpm / 100f;
                            adInfo.setEcpm(reportEcpm);
                            if (reportEcpm < adInfo.getCompetitorPrice() || reportEcpm < adInfo.getFloorPrice()) {
                                String objectMsg = "Bidding failure";
                                if (reportEcpm < adInfo.getFloorPrice()) {
                                    objectMsg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("GDT onADLoaded: " + objectMsg);
                                fillRequestInfo(requestInfo, adInfo, objectMsg);
                                notifyFailure(requestInfo, objectMsg);
                                return;
                            }
                            adInfo.setBidSuccess(true);  //竞价标志位 true 竞价成功
                        }
                    }
                    Log.i("TT NativeExpressAd onNativeExpressAdLoad 请求成功" + adInfo.getEcpm());

                    responses = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        TTDrawFeedAd ad = adList.get(i);
                        if (ad == null) {
                            continue;
                        }
                        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                            // 视频类型广告在不可见时可中断播放
                            ad.setCanInterruptVideoPlay(true);
                        }

                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, ad, adInfo);
                        if (response == null) {
                            continue;
                        }
                        responses.add(response);
                    }

                    fillRequestInfo(requestInfo, adInfo, "success");
                    // notifySuccess gets adNum, the value this method received, as the requested
                    // count.
                    notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, adNum);
                } catch (Throwable ex) {
                    notifyFailure(requestInfo, ex.getMessage());
                }
            }
        });
    }


    /**
     * 头条原生信息流广告
     */
    public void loadTtFeedAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // Third TTAdNative loader. It asks for self-render feed ads and sizes images in pixels
        // rather than dp.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(dspInfo);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);

        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(dspInfo.getAdCount(), 10);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 10);
        }
        // Display metrics convert the dp fields to pixels. For example, 360 by 200 dp at density
        // 3.0 gives 1080 by 600 px. A height of 0 gives 0 px.
        DisplayMetrics windowMetrics = DeviceInfoUtil.getDisplayMetrics(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(dspInfo.getSlotId()) //广告位id
                .setImageAcceptedSize((int) (widthDp * windowMetrics.density), (int) (heightDp * windowMetrics.density))
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediaExtra("")
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                Log.i("ttAdNative onError:请求失败 code--" + code + "--message--" + msg);
                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onError: " + code + msg);
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, dspInfo, "onError: " + code + msg);
                notifyFailure(requestInfo, "onError: " + code + msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> adList) {
                try {
                    cancelTimeout();
                    if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                        //上报sdk 请求失败
                        AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onFeedAdLoad: ads null");
                        if (callbackDone.get()) {
                            return;
                        }
                        fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                        notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                        return;
                    }

                    // In this loader the eCPM is parsed only when bidding is on and more than one
                    // bidder is configured. An empty or malformed string throws, and the outer
                    // catch reports "onFeedAdLoad: ads null".
                    if (adList.get(0) != null && dspInfo.getBiddingConfig() != null) {
                        if (dspInfo.getBiddingFlag() == 1) {
                            if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                                dspInfo.setPriceFlag(3);
                                float ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                                dspInfo.setEcpm(ecpm / 100f);
                            }
                        }
                    }

                    // The bid check parses the string again. An empty value leaves both the local
                    // eCPM and the stored one unchanged, and the comparison uses 0.
                    if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                        if (adList.get(0) != null) {
                            float ecpm = 0;
                            if (!TextUtils.isEmpty(adList.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                                ecpm = Float.parseFloat(adList.get(0).getMediationManager().getBestEcpm().getEcpm());
                                dspInfo.setEcpm(ecpm / 100f);
                            }
                            float reportEcpm = ecpm / 100f;
                            if (reportEcpm < dspInfo.getCompetitorPrice() || reportEcpm < dspInfo.getFloorPrice()) {
                                String objectMsg = "Bidding failure";
                                if (reportEcpm < dspInfo.getFloorPrice()) {
                                    objectMsg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("GDT NativeSelfRenderAD onADLoaded" + objectMsg);

                                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                                fillRequestInfo(requestInfo, dspInfo, objectMsg);
                                notifyFailure(requestInfo, objectMsg);
                                return;
                            }
                            dspInfo.setBidSuccess(true);  //竞价标志位 true 竞价成功
                        }
                    }

                    if (adList.isEmpty()) {
                        AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onADLoaded: list null");
                        fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                        notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                        return;
                    }

                    responses = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        TTFeedAd ad = adList.get(i);
                        if (ad == null) {
                            continue;
                        }
                        // Attaches the logging video listener before the response is built, so it
                        // is in place whatever the response does with the ad.
                        attachTtVideoListener(mContext, ad);

                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, ad, dspInfo);
                        if (response == null) {
                            continue;
                        }
                        // Download-type ads get the context as their download activity only when
                        // the context is an Activity; other contexts leave the ad as the SDK made
                        // it.
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            if (mContext instanceof Activity) {
                                ad.setActivityForDownloadApp((Activity) mContext);
                            }
                        }
                        responses.add(response);
                    }
                    //上报sdk 请求成功
                    AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                    Log.i("ttAdNative onFeedAdLoad: 请求成功" + dspInfo.getEcpm());
                    fillRequestInfo(requestInfo, dspInfo, "success");

                    notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
                } catch (Throwable ex) {
                    // Any exception in this callback is reported with a fixed message instead of
                    // the exception text.
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                }
            }
        });
    }

    /**
     * Only ads in one of the two video image modes get a listener. It logs load and error events
     * and ignores the rest.
     */
    public final void attachTtVideoListener(Context mContext, TTFeedAd ad) {
        if (mContext != null && ad != null) {
            //设置视频广告的监听
            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        Log.i("TTSDK TTSelfRenderAdVideoListener onVideoError");
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        Log.i("TTSDK TTSelfRenderAdVideoListener onVideoLoad");
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {

                    }
                });
            }
        }
    }

    /**
     * Taku 原生广告
     */
    public void loadTakuNativeAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // All callback handling for this SDK lives in NativeObject$TakuNativeListener. It receives
        // this object, the item, the record, the context, an empty list and the requested count,
        // and makeAdRequest starts the request.
        Log.i("Taku NativeExpressAD ");
        final List<NativeAdsResponse> adList = new ArrayList<>();
        AdEventTracker.getInstance().reportRequest(dspInfo);
        atNative = new ATNative(mContext, dspInfo.getSlotId(), new NativeObject$TakuNativeListener(this, dspInfo, requestInfo, mContext, adList, requestAdCount));
        atNative.makeAdRequest();
    }

    /**
     * 讯飞原生广告，在后台线程中请求
     */
    public void loadIFlyNativeAd(Context mContext, AdDataCenter.AdItem dspInfo, AdLoadRecord requestInfo, boolean showDownloadConf, int requestAdCount) {
        // Reports the request, then runs NativeObject$IFlyLoadTask on BackgroundExecutor, a
        // different executor from the BackgroundExecutor2 that loadWithDelay uses.
        Log.i("IFly loadIFlyNativeAd 开始请求 " + dspInfo.getSlotId());
        AdEventTracker.getInstance().reportRequest(dspInfo);
        BackgroundExecutor.execute(new NativeObject$IFlyLoadTask(this, mContext, dspInfo, requestInfo, requestAdCount));
    }

    /**
     * 云端原生视频广告
     */
    public void loadCNativeVideoAd(Context mContext, AdDataCenter.AdItem dspInfo, AdLoadRecord requestInfo, boolean showDownloadConf, int requestAdCount) {
        // A null context returns without reporting the request at all.
        if (mContext == null) {
            return;
        }
        AdEventTracker.getInstance().reportRequest(dspInfo);
        // Builds the ad with the dp sizes, attaches NativeObject$CNativeVideoAdListener and copies
        // the shake settings from the item and the voice setting from videoVoiceOn. The instance
        // is kept in videoAd until releaseVideoAd.
        videoAd = new CNativeVideoAd(mContext, dspInfo.getSlotId(), widthDp, heightDp);
        videoAd.setListener(new NativeObject$CNativeVideoAdListener(this, requestInfo, dspInfo, mContext, requestAdCount));
        videoAd.setShakeEnable(dspInfo.isShakeEnabled());
        videoAd.setShakeLevel(dspInfo.getShakeLevel());
        videoAd.setVoiceOn(videoVoiceOn);
    }


    /**
     * MX 原生模板广告【竞价】
     */
    public void loadQyExpressAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // This SDK needs an Activity. Any other context, including null, cancels the timer and
        // fails at once. On that path the request event is never reported, only the failure.
        if (!(mContext instanceof Activity)) {
            cancelTimeout();
            Log.i("MX NativeExpressAD onNoAD 请求失败 " + "需要传入activity类型context");
            //上报sdk 请求失败
            AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNoAD: 需要传入activity类型context");
            if (callbackDone.get()) {
                return;
            }
            fillRequestInfo(requestInfo, dspInfo, "onNoAD:需要传入activity类型context ");
            notifyFailure(requestInfo, "onNoAD: 需要传入activity类型context");
            return;
        }
        // Local list; this loader does not write the shared responses field.
        final List<NativeAdsResponse> responseList = new ArrayList<>();

        AdEventTracker.getInstance().reportRequest(dspInfo);
        QYNativeExpress qyExpressAd = new QYNativeExpress((Activity) mContext, dspInfo.getSlotId(), new QYNativeExpressLoadListener() {

            @Override
            public void onADLoaded(List<QYNativeExpressData> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    Log.i("MX onADLoaded: " + "list null 请求失败");
                    //上报sdk 请求失败
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "MX onADLoaded: list null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, dspInfo, "MX onADLoaded: list null");
                    notifyFailure(requestInfo, "MX onADLoaded: list null");
                    return;
                }
                // The first ad's price divided by 100 becomes the item eCPM, for example 900 gives
                // 9.0.
                QYNativeExpressData data = adList.get(0);
                if (data != null)
                    dspInfo.setEcpm(data.getECPM() / 100f);

                // Bidding fails when the price is below the competitor or the floor price. An
                // equal price wins. A failure still reports load success to the tracker first.
                if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                    if (data != null) {
                        dspInfo.setEcpm(data.getECPM() / 100f);
                        if (data.getECPM() / 100f < dspInfo.getCompetitorPrice() || data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("MX onADLoaded: " + msg);
                            AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                            fillRequestInfo(requestInfo, dspInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        } else {
                            dspInfo.setBidSuccess(true);
                        }
                    }
                }
                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "MXc onADLoaded: list null");
                    fillRequestInfo(requestInfo, dspInfo, "MX onADLoaded: list null");
                    notifyFailure(requestInfo, " MX onFeedAdLoad: ads null");
                    return;
                }

                Log.i("MX NativeExpressAD onADLoaded 请求成功" + dspInfo.getEcpm());
                // Each non-null ad with a buildable response is kept; the rest are dropped
                // silently.
                for (QYNativeExpressData expressADView : adList) {
                    if (expressADView == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, requestConfig, expressADView, dspInfo);
                    if (response == null) {
                        continue;
                    }
                    responseList.add(response);
                }

                //上报sdk 请求成功
                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);

                fillRequestInfo(requestInfo, dspInfo, "success");

                // Success is notified even if every response was dropped and the list is empty.
                notifySuccess(mContext, requestInfo, responseList, dspInfo.getAdCount(), dspInfo, requestAdCount);
            }

            @Override
            public void onFailed(QYError error) {
                cancelTimeout();
                Log.i("MX NativeExpressAD onNoAD 请求失败" + error.getErrorCode() + error.getErrorMsg());
                //上报sdk请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (callbackDone.get()) {
                    return;
                }

                fillRequestInfo(requestInfo, dspInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                notifyFailure(requestInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());

            }

        });
        qyExpressAd.loadExpressAD();
    }

    /**
     * MX 自渲染广告【竞价】
     */
    public void loadQyRenderAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // Self-render counterpart of loadQyExpressAd. It accepts any non-null context instead of
        // requiring an Activity.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(dspInfo);
        QYNativeRender qyNativeRender = new QYNativeRender(mContext, dspInfo.getSlotId(), new QYNativeLoadListener() {
            @Override
            public void onADLoaded(List<QYNativeRenderData> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    //广告为空
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onADLoaded: list null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, dspInfo, "onADLoaded: list null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }
                QYNativeRenderData data = adList.get(0);
                if (data != null)
                    dspInfo.setEcpm(data.getECPM() / 100f);

                // Same bid rule as the MX template path: below competitor or floor fails, equal
                // wins.
                if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                    if (data != null) {
                        if (data.getECPM() / 100f < dspInfo.getCompetitorPrice() || data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("MX NativeSelfRenderAD onADLoaded" + msg);

                            AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                            fillRequestInfo(requestInfo, dspInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        } else {
                            dspInfo.setBidSuccess(true);
                        }
                    }
                }

                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onADLoaded: list null");
                    fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }

                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                // Rebuilds the shared responses field from the non-null ads.
                responses = new ArrayList<>();
                for (QYNativeRenderData renderData : adList) {
                    if (renderData == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, requestConfig, renderData, dspInfo);
                    if (response == null) {
                        continue;
                    }
                    response.setGDTDownloadConfirmDialogDismissListener(1);
                    responses.add(response);
                }
                // Unlike the template path, an empty list after building ends in failure instead
                // of success.
                if (responses.isEmpty()) {
                    fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                } else {
                    fillRequestInfo(requestInfo, dspInfo, "success");
                    notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
                }
            }

            @Override
            public void onFailed(QYError error) {
                cancelTimeout();
                Log.i("MX SelfRender onNoAD 请求失败" + error.getErrorMsg());
                //上报sdk请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, dspInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                notifyFailure(requestInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }
        });
        // The download confirm status is set before loadFeedAD so that it applies to this load.
        qyNativeRender.setDownloadConfirmStatus(1);
        qyNativeRender.loadFeedAD();
    }

    /**
     * Empty default; subclasses may override it.
     */
    public void onResponsesReady(Context context, List<NativeAdsResponse> responses) {

    }


    /**
     * Sigmob 自渲染广告
     */
    public void loadWindAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        // The request is made with an empty second argument, 3 and null. These values are passed
        // through as they stand.
        AdEventTracker.getInstance().reportRequest(adInfo);
        WindNativeAdRequest windRequest = new WindNativeAdRequest(adInfo.getSlotId(), "", 3, null);
        // Final so the load callback can hand the same unified ad object to each response it
        // builds.
        final WindNativeUnifiedAd nativeAd = new WindNativeUnifiedAd(windRequest);
        nativeAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError error, String placementId) {
                cancelTimeout();
                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + error.getErrorCode() + error.getMessage());
                if (callbackDone.get()) {
                    return;
                }
                Log.i("wind NativeSelfRenderAd onError 请求失败" + error);
                fillRequestInfo(requestInfo, adInfo, "onError: " + error.getErrorCode() + error.getMessage());
                notifyFailure(requestInfo, "onError: " + error.getErrorCode() + error.getMessage());
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> adList, String placementId) {
                cancelTimeout();
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNativeAdLoad adList null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "onNativeAdLoad adList null");
                    notifyFailure(requestInfo, "onNativeAdLoad adList null");
                    return;
                }
                WindNativeAdData data = adList.get(0);
                // The eCPM arrives as a string and is parsed with Integer.parseInt, so "850" gives
                // 8.5 after the division. A non-integer string throws out of this callback, which
                // has no catch. An empty string leaves 0.
                if (data != null) {
                    float cpm = 0;
                    if (!TextUtils.isEmpty(data.getEcpm())) {
                        cpm = Integer.parseInt(data.getEcpm());
                    }
                    adInfo.setEcpm(cpm / 100f);
                }

                // Load success is reported before the bid check, so lost bids are counted as
                // loads.
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    // The comparison uses the value just stored on the item rather than the raw
                    // price. A price equal to the competitor or floor price wins.
                    if (adInfo.getEcpm() < adInfo.getCompetitorPrice() || adInfo.getEcpm() < adInfo.getFloorPrice()) {
                        String msg = "Bidding failure";
                        if (adInfo.getEcpm() < adInfo.getFloorPrice()) {
                            msg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("wind NativeAd onADLoaded" + msg);
                        fillRequestInfo(requestInfo, adInfo, msg);
                        notifyFailure(requestInfo, msg);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                    }
                }

                // Every entry, including null ones after index 0, is passed to newInstance; only a
                // null response is skipped.
                responses = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, nativeAd, adList.get(i), adInfo, requestConfig);

                    if (response == null) {
                        continue;
                    }
                    responses.add(response);
                }
                Log.i("wind NativeAd onADLoaded 请求成功" + " ecpm:" + adInfo.getEcpm());
                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);

            }
        });
        nativeAd.loadAd();
    }


    /**
     * BBT 原生广告
     */
    public void loadBbtNativeAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // A null context returns silently, leaving the timer to end the request.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(adInfo);

        // The height and width go to both the express and the image sizes in dp. Auto height and
        // full width are also set, and how the two combine is up to the SDK.
        BbtSDK.loadMixNative(mContext, new AdParams.Builder(adInfo.getSlotId())
                .setExpressHeight(heightDp)
                .setExpressWidth(widthDp)
                .setExpressAutoHeight()
                .setExpressFullWidth()
                .setImageAcceptedHeight(heightDp)
                .setImageAcceptedWidth(widthDp)
                .build(), new NativeLoadListener() {
            @Override
            public void onAdFailed(BbtError error) {
                cancelTimeout();
                Log.i("loadBBSNativeAd onError:请求失败 code--" + error.getCode() + "--message--" + error.getMsg());
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + error.getCode() + error.getMsg());
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, adInfo, "onError: " + error.getCode() + error.getMsg());
                notifyFailure(requestInfo, "onError: " + error.getCode() + error.getMsg());


            }

            @Override
            public void onNativeAdLoaded(com.bbt.zmsdk.api.mixNative.NativeAd bbtAd) {
                try {
                    cancelTimeout();
                    // A single ad object arrives instead of a list; null counts as an empty
                    // result.
                    if (bbtAd == null) {
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onFeedAdLoad: ads null");
                        if (callbackDone.get()) {
                            return;
                        }
                        fillRequestInfo(requestInfo, adInfo, "onFeedAdLoad: ads null");
                        notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                        return;
                    }

                    // The eCPM is stored here only when bidding is on with more than one bidder,
                    // and it is divided by 100.0 in double arithmetic, so 1234 becomes 12.34.
                    if (adInfo.getBiddingConfig() != null) {
                        if (adInfo.getBiddingFlag() == 1) {
                            if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                                adInfo.setPriceFlag(3);
                                adInfo.setEcpm((float) (bbtAd.getECPM() / 100.0));
                            }
                        }
                    }
                    if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {

                        float ecpm = 0;
                        // A price of 0 or below leaves ecpm at 0, which fails against any
                        // positive competitor or floor price.
                        if (bbtAd.getECPM() > 0) {
                            ecpm = (float) bbtAd.getECPM();
                            adInfo.setEcpm(ecpm / 100f);
                        }

                        float reportEcpm = ecpm / 100f;
                        if (reportEcpm < adInfo.getCompetitorPrice() || reportEcpm < adInfo.getFloorPrice()) {
                            String objectMsg = "Bidding failure";
                            if (reportEcpm < adInfo.getFloorPrice()) {
                                objectMsg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("loadBBSNativeAd NativeSelfRenderAD onADLoaded" + objectMsg);

                            AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                            fillRequestInfo(requestInfo, adInfo, objectMsg);
                            notifyFailure(requestInfo, objectMsg);
                            return;
                        } else {
                            adInfo.setBidSuccess(true);
                        }
                    }

                    // This SDK yields one ad, so the shared responses field always holds a single
                    // entry on success.
                    responses = new ArrayList<>();

                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, bbtAd, adInfo, requestConfig);
                    responses.add(response);
                    //上报sdk 请求成功
                    AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                    Log.i("loadBBSNativeAd onFeedAdLoad: 请求成功" + adInfo.getEcpm());
                    fillRequestInfo(requestInfo, adInfo, "success");

                    notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
                } catch (Throwable ex) {
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                }
            }
        });
    }


    /**
     * Returns without any notification when the context or slot id is null, or when the slot id is
     * blank after trimming. The load start is marked before the work is posted.
     */
    public void loadWithDelay(final Context mContext, final AdDataCenter.AdItem item, final AdLoadRecord requestInfo, final int priority) {
        if (mContext == null || item.getSlotId() == null || "".equals(item.getSlotId().trim())) {
            return;
        }
        item.markLoadStart();
        // startLoad runs on BackgroundExecutor2, and the priority argument lands in the parameter
        // startLoad names requestAdCount.
        BackgroundExecutor2.execute(new Runnable() {
            @Override
            public void run() {
                startLoad(mContext, item, priority, requestInfo);
            }
        });
        // The timer is armed on the calling thread after the load has been posted, so that thread
        // must have a Looper.
        startTimeoutTimer(item, requestInfo);
    }

    /**
     * Implemented by subclasses to start the actual load for the item. The int receives whatever
     * loadWithDelay was given as priority.
     */
    public abstract void startLoad(Context mContext, AdDataCenter.AdItem dspInfo, int requestAdCount, AdLoadRecord requestInfo);

    /**
     * Called once per successful load with the built responses, the item's configured count and
     * the requested count. The list can be empty on paths that do not check for that.
     */
    public abstract void notifySuccess(Context mContext, AdLoadRecord requestInfo, List<NativeAdsResponse> responses, int adCount, AdDataCenter.AdItem dspInfo, int requestAdCount);

    /**
     * Called for every failure, including timeouts. The message can be null when it comes from an
     * exception's getMessage.
     */
    public abstract void notifyFailure(AdLoadRecord requestInfo, String errorMessage);

    /**
     * Only drops the reference; nothing is called on the ad itself.
     */
    public void releaseVideoAd() {
        if (videoAd != null) {
            videoAd = null;
        }
    }

    /**
     * 百度模板广告【竞价】
     */
    public void loadBaiduExpressAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        // A null context returns silently, leaving the timer to end the request.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(adInfo);

        // 1：仅移动网络下确认，3：不确认
        RequestParameters adRequestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(confirmDownloadWhenNoWifi ? 1 : 3)
                .build();

        // The manager uses the context as given. The feed variant below passes the application
        // context instead.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(mContext, adInfo.getSlotId());
        BaiduNativeManager.ExpressAdListener expressAdListener = new BaiduNativeManager.ExpressAdListener() {
            /**
             * 原生广告加载失败时触发
             */
            @Override
            public void onNativeFail(int reason, String message, ExpressResponse data) {
                // Both failure callbacks build the same message format from the reason code and
                // the text. The tracker always gets it, and the record and notification are
                // skipped after a timeout.
                cancelTimeout();
                Log.w("onLoadFail reason:" + message + "errorCode:" + reason);
                String objectMsg = "BaiduExpressSDK FeedAd onNoAd---code--" + reason + "--msg--" + message;

                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", objectMsg);
                if (callbackDone.get()) {
                    return;
                }

                fillRequestInfo(requestInfo, adInfo, objectMsg);
                notifyFailure(requestInfo, objectMsg);
            }

            @Override
            public void onNoAd(int reason, String message, ExpressResponse data) {
                cancelTimeout();
                Log.i("BaiduExpressSDK onNoAd reason:" + message);
                String objectMsg = "BaiduExpressSDK FeedAd onNoAd---code--" + reason + "--msg--" + message;

                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", objectMsg);
                if (callbackDone.get()) {
                    return;
                }

                fillRequestInfo(requestInfo, adInfo, objectMsg);
                notifyFailure(requestInfo, objectMsg);
            }

            /**
             * 原生广告加载完成时触发
             *
             * @param expressResponses
             */
            @Override
            public void onNativeLoad(List<ExpressResponse> expressResponses) {
                cancelTimeout();
                if (expressResponses == null || expressResponses.size() == 0 || expressResponses.get(0) == null) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "BaiduExpressSDK FeedAd onNativeLoad null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "Null or empty ad list");
                    notifyFailure(requestInfo, "Null or empty ad list");
                    return;
                }

                final ExpressResponse dspInfo = expressResponses.get(0);
                // Price flag 3 needs a non-empty eCPM level in addition to the bidding and
                // bidder-count conditions used elsewhere.
                if (dspInfo != null && adInfo.getBiddingConfig() != null) {
                    if (adInfo.getBiddingFlag() == 1) {
                        if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                            if (!TextUtils.isEmpty(dspInfo.getECPMLevel())) {
                                adInfo.setPriceFlag(3);
                            }
                        }
                    }
                }
                // The eCPM level string is parsed and divided by 100, so "1500" becomes 15.0. A
                // parse failure is logged and leaves the stored eCPM unchanged.
                if (dspInfo != null) {
                    try {
                        adInfo.setEcpm(Float.parseFloat(dspInfo.getECPMLevel()) / 100f);
                    } catch (Throwable ex) {
                        Log.i("baiDu onADLoaded: " + ex.getMessage());
                    }
                }
                //上报sdk 请求成功
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                // When the eCPM level is empty, the bid check is skipped entirely, setBidSuccess
                // is never called and the load continues to success.
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {

                    if (dspInfo != null && !TextUtils.isEmpty(dspInfo.getECPMLevel())) {
                        adInfo.setEcpm(Float.parseFloat(dspInfo.getECPMLevel()) / 100f);
                        if (Float.parseFloat(dspInfo.getECPMLevel()) / 100f < adInfo.getCompetitorPrice() || Float.parseFloat(dspInfo.getECPMLevel()) / 100f < adInfo.getFloorPrice()) {
                            String objectMsg = "Bidding failure";
                            if (Float.parseFloat(dspInfo.getECPMLevel()) / 100f < adInfo.getFloorPrice()) {
                                objectMsg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("baiDu onADLoaded: " + objectMsg);
                            // The loss report sends the competitor price, the value 1 for "adn"
                            // and the reason "203" in an ordered map, and the completion callback
                            // ignores its result.
                            dspInfo.biddingFail(new LinkedHashMap<String, Object>() {{
                                put("ecpm", adInfo.getCompetitorPrice());
                                put("adn", 1);
                                put("reason", "203");
                            }}, (aBoolean, s, objects) -> {

                            });
                            fillRequestInfo(requestInfo, adInfo, objectMsg);
                            notifyFailure(requestInfo, objectMsg);
                            return;
                        } else {
                            adInfo.setBidSuccess(true);
                            // The win report sends the raw eCPM level string, not the divided
                            // value.
                            dspInfo.biddingSuccess(new LinkedHashMap<String, Object>() {{
                                put("ecpm", dspInfo.getECPMLevel());
                            }}, (aBoolean, s, objects) -> {

                            });
                        }
                    }
                }
                Log.i("BaiduExpressSDK FeedAd onNativeLoad 请求成功" + adInfo.getEcpm());
                // Rebuilds the shared responses field, skipping null entries and unbuildable
                // responses.
                responses = new ArrayList<>();
                for (ExpressResponse expressADView : expressResponses) {
                    if (expressADView == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, expressADView, adInfo, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    responses.add(response);
                }
                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
            }

            /**
             * 视频下载完成时触发
             */
            @Override
            public void onVideoDownloadSuccess() {
            }

            /**
             * 视频下载失败时触发
             */
            @Override
            public void onVideoDownloadFailed() {
            }

            /**
             * 详情页关闭时触发
             */
            @Override
            public void onLpClosed() {
                Log.i("onLpClosed.");
            }
        };

        mBaiduNativeManager.loadExpressAd(adRequestParameters, expressAdListener);
    }


    /**
     * 百度信息流广告【竞价】
     */
    public void loadBaiduFeedAd(final Context mContext, final AdDataCenter.AdItem dspInfo,
                                final AdLoadRecord requestInfo,
                                final boolean showDownloadConf, final int requestAdCount) {
        // Self-render feed counterpart of loadBaiduExpressAd, with the same bidding rules and
        // manager built on the application context.
        if (mContext == null) {
            return;
        }

        AdEventTracker.getInstance().reportRequest(dspInfo);
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(mContext.getApplicationContext(), dspInfo.getSlotId());
        // Request parameters from the config win. Only when none are set is a default built from
        // confirmDownloadWhenNoWifi, giving policy 1 when true and 3 when false.
        RequestParameters requestParameters = requestConfig.getBaiduNativeRequestParameters();
        if (requestParameters == null) {
            // 1：仅移动网络下确认，3：不确认
            requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(confirmDownloadWhenNoWifi ? 1 : 3)
                    .build();
        }
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message, NativeResponse data) {
                cancelTimeout();
                String objectMsg = "onNativeFail:" + reason + "," + message;
                Log.i("BaiduSDK FeedAd onNativeFail:请求失败 " + objectMsg);

                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", objectMsg);
                if (callbackDone.get()) {
                    return;
                }

                fillRequestInfo(requestInfo, dspInfo, objectMsg);
                notifyFailure(requestInfo, "onNativeFail:" + reason + "," + message);
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                cancelTimeout();
                String objectMsg = "onLoadFail:" + i + "," + s;
                Log.i("BaiduSDK FeedAd onLoadFail:请求失败 " + objectMsg);

                //上报sdk 请求失败
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", objectMsg);
                if (callbackDone.get()) {
                    return;
                }

                // The record gets a fixed text, while the notification carries the SDK code and
                // message.
                fillRequestInfo(requestInfo, dspInfo, "Null or empty ad list");
                notifyFailure(requestInfo, "onLoadFail:" + i + "," + s);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                cancelTimeout();
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "BaiduSDK FeedAd onNativeLoad null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, dspInfo, "Null or empty ad list");
                    notifyFailure(requestInfo, "Null or empty ad list");
                    return;
                }
                final NativeResponse ad = list.get(0);

                if (ad != null && dspInfo.getBiddingConfig() != null) {
                    if (dspInfo.getBiddingFlag() == 1) {
                        if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                            if (!TextUtils.isEmpty(ad.getECPMLevel())) {
                                dspInfo.setPriceFlag(3);
                            }
                        }
                    }
                }
                // A malformed or empty eCPM level leaves the stored eCPM unchanged; the exception
                // is swallowed without a log.
                if (ad != null) {
                    try {
                        dspInfo.setEcpm(Float.parseFloat(ad.getECPMLevel()) / 100f);
                    } catch (Throwable ex) {
                    }
                }

                // The bid check needs a non-empty eCPM level. Example: a level of "900" gives 9.0,
                // which fails against a floor of 10.0 with the floor message, reports a loss to
                // the SDK and still reports load success to the tracker.
                if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {

                    if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                        dspInfo.setEcpm(Float.parseFloat(ad.getECPMLevel()) / 100f);
                        if (Float.parseFloat(ad.getECPMLevel()) / 100f < dspInfo.getCompetitorPrice() || Float.parseFloat(ad.getECPMLevel()) / 100f < dspInfo.getFloorPrice()) {
                            String objectMsg = "Bidding failure";
                            if (Float.parseFloat(ad.getECPMLevel()) / 100f < dspInfo.getFloorPrice()) {
                                objectMsg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("baiDuChannel NativeSelfRenderAD onADLoaded" + objectMsg);

                            //第三方上报竞败
                            ad.biddingFail(new LinkedHashMap<String, Object>() {{
                                put("ecpm", dspInfo.getCompetitorPrice());
                                put("adn", 1);
                                put("reason", "203");
                            }}, (aBoolean, s, objects) -> {

                            });
                            AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                            fillRequestInfo(requestInfo, dspInfo, objectMsg);
                            notifyFailure(requestInfo, objectMsg);
                            return;
                        } else {
                            dspInfo.setBidSuccess(true);
                            ad.biddingSuccess(new LinkedHashMap<String, Object>() {{
                                put("ecpm", ad.getECPMLevel());
                            }}, (aBoolean, s, objects) -> {

                            });
                        }
                    }
                }

                if (list.isEmpty()) {
                    fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
                    notifyFailure(requestInfo, "onFeedAdLoad: ads null");
                    return;
                }
                Log.i("BaiduSDK FeedAd onNativeLoad 请求成功 ecpm" + dspInfo.getEcpm());
                // Responses are built for every non-null entry, and success is notified even if
                // none could be built.
                responses = new ArrayList<>();
                for (NativeResponse nativeResponse : list) {
                    if (nativeResponse == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, nativeResponse, dspInfo, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    responses.add(response);
                }
                //上报sdk 请求成功
                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);

                fillRequestInfo(requestInfo, dspInfo, "success");

                notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK FeedAd onLpClosed");
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.i("BaiduSDK FeedAd onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK FeedAd onVideoDownloadFailed");

            }
        });
    }


    /**
     * 快手原生自渲染广告【竞价】
     */
    public void loadKsNativeAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // A null context returns silently before the request event is reported.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(adInfo);

        // A null load manager fails immediately with "getLoadManager fail", without any SDK call.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // This SDK's count is capped at 5 instead of 10. Example: getAdCount 8 with
        // showDownloadConf gives 5, or 1 when multiple ads are not allowed.
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(adInfo.getAdCount(), 5);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 5);
        }

        if (loadManager != null) {

            // The slot id must be numeric. A non-numeric id throws NumberFormatException from this
            // method before any listener is registered.
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getSlotId()))
                    .adNum(adCount)
                    .build();
            // A non-empty bid token is attached to the scene; an empty one leaves it unset.
            if (!TextUtils.isEmpty(adInfo.getBidToken())) {
                scene.setBidResponse(adInfo.getBidToken());
            }
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                @Override
                public void onNativeAdLoad(List<KsNativeAd> adList) {
                    cancelTimeout();
                    if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNativeAdLoad adList null");
                        if (callbackDone.get()) {
                            return;
                        }
                        fillRequestInfo(requestInfo, adInfo, "onNativeAdLoad adList null");
                        notifyFailure(requestInfo, "onNativeAdLoad adList null");
                        return;
                    }
                    KsNativeAd data = adList.get(0);

                    if (data != null && adInfo.getBiddingConfig() != null) {
                        if (adInfo.getBiddingFlag() == 1) {
                            if (adInfo.getBiddingConfig().getBidderCount() > 1) {
                                adInfo.setPriceFlag(3);
                            }
                        }
                    }
                    // Only a positive price is stored here. Example: 1250 becomes 12.5, while 0
                    // leaves the earlier value.
                    if (data != null && data.getECPM() > 0) {
                        adInfo.setEcpm(data.getECPM() / 100f);
                    }
                    // In the bidding branch the price is stored again even when it is 0 or below.
                    // An equal price wins and is handed back to the ad as its bid eCPM.
                    if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                        if (data != null) {
                            adInfo.setEcpm(data.getECPM() / 100f);
                            if (data.getECPM() / 100f < adInfo.getCompetitorPrice() || data.getECPM() / 100f < adInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (data.getECPM() / 100f < adInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("KS NativeAd onADLoaded" + msg);

                                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                                fillRequestInfo(requestInfo, adInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            } else {
                                data.setBidEcpm(data.getECPM());
                                adInfo.setBidSuccess(true);
                            }
                        }
                    }

                    if (adList.isEmpty()) {
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNativeAdLoad adList null");
                        fillRequestInfo(requestInfo, adInfo, "onNativeAdLoad adList null");
                        notifyFailure(requestInfo, "onNativeAdLoad adList null");
                        return;
                    }

                    AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                    responses = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        // A fresh play config is built for each ad, with sound from videoVoiceOn
                        // and autoplay on data networks turned off.
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(videoVoiceOn) //视频声音
                                .dataFlowAutoStart(false)  //在非wifi情况下，是否自动开始播放
                                .build();

                        // Each ad is wrapped with its own play config, and null responses are
                        // dropped.
                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, adList.get(i), videoPlayConfig, adInfo);
                        if (response != null) {
                            responses.add(response);
                        }
                    }
                    Log.i("KS NativeAd onADLoaded 请求成功" + " ecpm:" + adInfo.getEcpm());
                    fillRequestInfo(requestInfo, adInfo, "success");

                    notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
                }

                @Override
                public void onError(int code, String msg) {
                    cancelTimeout();
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + code + msg);
                    if (callbackDone.get()) {
                        return;
                    }
                    Log.i("KS NativeExpressAd onError 请求失败" + msg);
                    fillRequestInfo(requestInfo, adInfo, "onError: " + code + msg);
                    notifyFailure(requestInfo, "onError: " + code + msg);
                }
            });
        } else {
            fillRequestInfo(requestInfo, adInfo, "getLoadManager fail");
            notifyFailure(requestInfo, "getLoadManager fail");
        }
    }


    /**
     * 快手模板广告【竞价】
     */
    public void loadKsExpressAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int requestAdCount) {
        // Template counterpart of loadKsNativeAd, with the same null-context, count-cap,
        // numeric-slot and bid-token rules.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(dspInfo);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(dspInfo.getAdCount(), 5);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 5);
        }

        if (loadManager != null) {

            KsScene scene = new KsScene.Builder(Long.parseLong(dspInfo.getSlotId()))
                    .adNum(adCount)
                    .build();
            if (!TextUtils.isEmpty(dspInfo.getBidToken())) {
                scene.setBidResponse(dspInfo.getBidToken());
            }
            loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    cancelTimeout();
                    AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onError: " + code + msg);
                    if (callbackDone.get()) {
                        return;
                    }
                    Log.i("KS NativeExpressAd onError 请求失败");
                    fillRequestInfo(requestInfo, dspInfo, "onError: " + code + msg);
                    notifyFailure(requestInfo, "onError: " + code + msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {
                    cancelTimeout();
                    if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                        AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onFeedAdLoad adList null");
                        if (callbackDone.get()) {
                            return;
                        }
                        fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad adList null");
                        notifyFailure(requestInfo, "onFeedAdLoad adList null");
                        return;
                    }

                    KsFeedAd data = adList.get(0);

                    if (data != null && dspInfo.getBiddingConfig() != null) {
                        if (dspInfo.getBiddingFlag() == 1) {
                            if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                                dspInfo.setPriceFlag(3);
                            }
                        }
                    }
                    // Only a positive price is stored outside bidding, divided by 100.
                    if (data != null && data.getECPM() > 0) {
                        dspInfo.setEcpm(data.getECPM() / 100f);
                    }

                    // Bidding uses the first ad's price for the whole batch. A win hands that
                    // price back to the first ad as its bid eCPM.
                    if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                        if (data != null) {
                            dspInfo.setEcpm(data.getECPM() / 100f);
                            if (data.getECPM() / 100f < dspInfo.getCompetitorPrice() || data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (data.getECPM() / 100 < dspInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("KS NativeExpressAd onADLoaded: " + msg);
                                AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                                fillRequestInfo(requestInfo, dspInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            } else {
                                data.setBidEcpm(data.getECPM());
                                dspInfo.setBidSuccess(true);
                            }
                        }
                    }

                    Log.i("KS NativeExpressAd onADLoaded 请求成功" + dspInfo.getEcpm());
                    responses = new ArrayList<>();
                    for (KsFeedAd expressADView : adList) {
                        // Sound follows videoVoiceOn and is set on every ad before its response is
                        // built.
                        expressADView.setVideoSoundEnable(videoVoiceOn);
                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, expressADView, dspInfo);
                        if (response == null) {
                            continue;
                        }
                        responses.add(response);
                    }
                    AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                    Log.i("KS NativeExpressAd onADLoaded 请求成功111");
                    fillRequestInfo(requestInfo, dspInfo, "success");

                    notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
                }

            });
        } else {
            fillRequestInfo(requestInfo, dspInfo, "getLoadManager fail");
            notifyFailure(requestInfo, "getLoadManager fail");
        }
    }


    /**
     * 快手 Draw 广告【竞价】
     */
    public void loadKsDrawAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final boolean showDownloadConf, final int adNum) {
        // Draw-ad counterpart of the KsLoadManager loaders, with the same count cap of 5 and
        // numeric slot id.
        if (mContext == null) return;
        AdEventTracker.getInstance().reportRequest(dspInfo);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        int adCount;
        if (showDownloadConf) {
            adCount = Math.min(dspInfo.getAdCount(), 5);
            if (!this.multiAdAllowed) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(this.requestAdCount, 5);
        }
        if (loadManager != null) {

            KsScene scene = new KsScene.Builder(Long.parseLong(dspInfo.getSlotId()))
                    .adNum(adCount)
                    .build();
            if (!TextUtils.isEmpty(dspInfo.getBidToken())) {
                scene.setBidResponse(dspInfo.getBidToken());
            }

            loadManager.loadDrawAd(scene,
                    new KsLoadManager.DrawAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            cancelTimeout();
                            AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onError: " + code + msg);
                            if (callbackDone.get()) {
                                return;
                            }
                            Log.i("KS NativeExpressAd onError 请求失败");
                            fillRequestInfo(requestInfo, dspInfo, "onError: " + code + msg);
                            notifyFailure(requestInfo, "onError: " + code + msg);
                        }

                        @Override
                        public void onDrawAdLoad(List<KsDrawAd> adList) {
                            cancelTimeout();
                            if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onFeedAdLoad adList null");
                                if (callbackDone.get()) {
                                    return;
                                }
                                fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad adList null");
                                notifyFailure(requestInfo, "onFeedAdLoad adList null");
                                return;
                            }
                            KsDrawAd data = adList.get(0);

                            if (data != null && dspInfo.getBiddingConfig() != null) {
                                if (dspInfo.getBiddingFlag() == 1) {
                                    if (dspInfo.getBiddingConfig().getBidderCount() > 1) {
                                        dspInfo.setPriceFlag(3);
                                    }
                                }
                            }
                            // A positive price is divided by 100 and stored; the bidding branch
                            // below stores it regardless of sign.
                            if (data != null && data.getECPM() > 0) {
                                dspInfo.setEcpm(data.getECPM() / 100f);
                            }

                            if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                                if (data != null) {
                                    dspInfo.setEcpm(data.getECPM() / 100f);
                                    if (data.getECPM() / 100f < dspInfo.getCompetitorPrice() || data.getECPM() / 100f < dspInfo.getFloorPrice()) {
                                        String msg = "Bidding failure";
                                        if (data.getECPM() / 100 < dspInfo.getFloorPrice()) {
                                            msg = "Bidding failure :竞价价格小于最低价";
                                        }
                                        Log.i("KS NativeExpressAd onADLoaded: " + msg);
                                        AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                                        fillRequestInfo(requestInfo, dspInfo, msg);
                                        notifyFailure(requestInfo, msg);
                                        return;
                                    } else {
                                        data.setBidEcpm(data.getECPM());
                                        dspInfo.setBidSuccess(true);
                                    }
                                }
                            }

                            Log.i("KS NativeExpressAd onADLoaded 请求成功" + dspInfo.getEcpm());
                            responses = new ArrayList<>();
                            for (KsDrawAd expressADView : adList) {
                                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, expressADView, dspInfo);
                                if (response == null) {
                                    continue;
                                }
                                responses.add(response);
                            }
                            AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                            fillRequestInfo(requestInfo, dspInfo, "success");
                            // notifySuccess gets adNum, this method's own argument, as the
                            // requested count.
                            notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, adNum);
                        }

                    });
        } else {
            fillRequestInfo(requestInfo, dspInfo, "getLoadManager fail");
            notifyFailure(requestInfo, "getLoadManager fail");
        }
    }

    /**
     * Called from loadGdtUnifiedAd after the bid and duplicate checks. A null context returns
     * without notifying. Otherwise it rebuilds the shared responses field and makes exactly one
     * notifySuccess or notifyFailure call.
     */
    public final void processGdtUnifiedAds(final Context mContext, List<NativeUnifiedADData> adList,
                                           final AdDataCenter.AdItem dspInfo,
                                           final AdLoadRecord requestInfo,
                                           VideoOption videoOption, final int adNum) {
        if (mContext == null) {
            return;
        }
        responses = new ArrayList<>();
        if (adList != null) {
            for (NativeUnifiedADData nativeUnifiedADData : adList) {
                if (nativeUnifiedADData == null) {
                    continue;
                }

                // The shared download confirm listener is attached only when the config asks for
                // the dialog.
                if (requestConfig.isShowDownloadConfirmDialog()) {
                    nativeUnifiedADData.setDownloadConfirmListener(DownloadConfirmListeners.confirmListener);
                }

                Log.i("GDT NativeSelfRenderAd ECPM: " + nativeUnifiedADData.getECPMLevel());

                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, requestConfig, nativeUnifiedADData, videoOption, dspInfo);
                if (response == null) {
                    continue;
                }
                response.setGDTDownloadConfirmDialogDismissListener(1);
                responses.add(response);
            }
        }
        // An empty result, for example when every newInstance call returned null, becomes a
        // failure with the "ads null" text.
        if (responses.isEmpty()) {
            fillRequestInfo(requestInfo, dspInfo, "onFeedAdLoad: ads null");
            notifyFailure(requestInfo, "onFeedAdLoad: ads null");
        } else {
            fillRequestInfo(requestInfo, dspInfo, "success");
            notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, adNum);
        }
    }

    /**
     * The float eCPM is multiplied by 100 and truncated, so 12.345 gives 1234. data must be
     * non-null.
     */
    public final void setUnifiedBidEcpm(NativeUnifiedADData data, float ecpm) {
        data.setBidECPM((int) (ecpm * 100f));
    }

    /**
     * Same conversion as setUnifiedBidEcpm, but a null view is ignored.
     */
    public final void setExpressBidEcpm(NativeExpressADView view, float ecpm) {
        if (view != null) {
            view.setBidECPM((int) (ecpm * 100f));
        }
    }

    /**
     * 去除重复的自渲染广告（仅处理 1~10 条）
     */
    public final void removeDuplicateAds(List<NativeUnifiedADData> adList) {
        // Works in place in O(n²) time, keeping the first of each group of equal ads as judged by
        // equalsAdData. Example: [A, B, A2, C] with A2 equal to A becomes [A, B, C]. Lists with
        // more than 10 entries, or none, are left as they are. Entries are expected to be
        // non-null.
        if (adList == null)
            return;
        int originalAdSize = adList.size();
        if (originalAdSize == 0 || originalAdSize > 10)
            return;
        for (int i = 0; i < originalAdSize; ++i) {
            NativeUnifiedADData outerAd = adList.get(i);
            for (int j = i + 1; j < originalAdSize; ) {
                NativeUnifiedADData innerAd = adList.get(j);
                if (outerAd.equalsAdData(innerAd)) {
                    // After a removal j stays put, because the next element shifts into position
                    // j, and the bound shrinks so that the loop never reads past the new end.
                    adList.remove(j);
                    --originalAdSize;
                } else {
                    ++j;
                }
            }
        }
    }

    /**
     * 去除重复的模板广告（仅处理 1~10 条）
     */
    public final void removeDuplicateExpressAds(List<NativeExpressADView> adList) {
        // Same in-place duplicate removal for template views, comparing their bound data. Views
        // with null bound data are skipped on both sides, so they are never removed and never used
        // as a reference.
        if (adList == null)
            return;
        int originalAdSize = adList.size();
        if (originalAdSize == 0 || originalAdSize > 10)
            return;
        for (int i = 0; i < originalAdSize; ++i) {
            AdData outerAd = adList.get(i).getBoundData();
            if (outerAd != null) {
                for (int j = i + 1; j < originalAdSize; ) {
                    AdData innerAd = adList.get(j).getBoundData();
                    if (innerAd == null) {
                        ++j;
                        continue;
                    }
                    if (outerAd.equalsAdData(innerAd)) {
                        adList.remove(j);
                        --originalAdSize;
                    } else {
                        ++j;
                    }
                }
            }
        }
    }


    /**
     * BWT 自渲染广告
     */
    public void loadBwtSelfRenderAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {

        // Here the request is reported before the Activity check. A non-Activity context then
        // fails at once after cancelling the timer.
        AdEventTracker.getInstance().reportRequest(adInfo);
        if (!(mContext instanceof Activity)) {
            cancelTimeout();
            AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            if (callbackDone.get()) {
                return;
            }
            Log.i("BWT loadBWTSelfRenderAd 需要传入activity类型context");
            fillRequestInfo(requestInfo, adInfo, "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            notifyFailure(requestInfo, "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            return;
        }
        // The unified ad is final because the listener reads its bid price and sends win and loss
        // notices through it.
        final UnifiedAD unifiedAD = new UnifiedAD((Activity) mContext);
        unifiedAD.setAdId(adInfo.getSlotId());

        unifiedAD.setAdListener(new UnifiedADListener() {

            /** 拉取广告成功 */
            public void onADLoaded(UnifiedAdInfo unifiedAdInfo) {
                cancelTimeout();

                if (unifiedAdInfo == null) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "BWT onFeedAdLoad adList null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "BWT onFeedAdLoad adList null");
                    notifyFailure(requestInfo, "BWT onFeedAdLoad adList null");
                    return;
                }

                // Only a positive bid price is stored on the item, divided by 100.
                if (unifiedAD.getBidPrice() > 0)
                    adInfo.setEcpm(unifiedAD.getBidPrice() / 100f);

                // Load success is reported before the bid check, so a lost bid still counts as
                // loaded.
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    if (unifiedAD.getBidPrice() / 100f < adInfo.getCompetitorPrice() || unifiedAD.getBidPrice() / 100f < adInfo.getFloorPrice()) {
                        String msg = "Bidding failure";
                        if (unifiedAD.getBidPrice() / 100 < adInfo.getFloorPrice()) {
                            msg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("BWT loadBWTSelfRenderAd onADLoaded: " + msg);
                        // The loss notice carries the competitor price times 100, so a competitor
                        // price of 15.0 sends 1500.
                        unifiedAD.sendLossNotice((int) (adInfo.getCompetitorPrice() * 100f));
                        fillRequestInfo(requestInfo, adInfo, msg);
                        notifyFailure(requestInfo, msg);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                    }
                }

                Log.i("BWT loadBWTSelfRenderAd onADLoaded 请求成功" + adInfo.getEcpm());
                responses = new ArrayList<>();
                // A null response returns without recording or notifying.
                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, unifiedAdInfo, adInfo, requestConfig, 1);

                if (response == null) {
                    return;
                }

                responses.add(response);
                // The title and description are copied to the item. The image comes from the first
                // entry of the image list, or from the single image URL when the list is empty.
                adInfo.setTitle(unifiedAdInfo.getTitle()); //广告标题
                if (unifiedAdInfo.getImgList() != null && unifiedAdInfo.getImgList().size() > 0) {
                    adInfo.setImageUrl((String) unifiedAdInfo.getImgList().get(0)); //广告图片
                } else if (!TextUtils.isEmpty(unifiedAdInfo.getImgUrl())) {
                    adInfo.setImageUrl(unifiedAdInfo.getImgUrl()); //广告图片
                }
                adInfo.setDescription(unifiedAdInfo.getDesc()); //广告简介


                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);

            }

            public void onAdFailed(com.bwt.top.exception.AdError adError) {
                cancelTimeout();
                Log.i("taku loadBWTSelfRenderAd onNoAD 请求失败" + adError.getCause() + adError.getMessage());
                //上报sdk请求失败
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNoAD: " + adError.getCause() + adError.getMessage());
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, adInfo, "onNoAD: " + adError.getCause() + adError.getMessage());
                notifyFailure(requestInfo, "onNoAD: " + adError.getCause() + adError.getMessage());
            }

            // Exposure is reported to the tracker, forwarded to the first response's adShow, and
            // answered with a win notice of the stored eCPM times 100, so 12.5 sends 1250.
            @Override
            public void onAdExpose(UnifiedAdInfo unifiedAdInfo) {
                AdEventTracker.getInstance().reportExposure(adInfo);

                if (responses != null && responses.size() > 0) {
                    responses.get(0).adShow(adInfo, responses.get(0).getNativeActionListener());
                }
                unifiedAD.sendWinNotice((int) (adInfo.getEcpm() * 100f));
            }

            @Override
            public void onAdClose(UnifiedAdInfo unifiedAdInfo) {

            }

            // Clicks are reported and forwarded only while the shared responses field holds at
            // least one response.
            @Override
            public void onAdClick(UnifiedAdInfo unifiedAdInfo) {
                if (responses != null && responses.size() > 0) {
                    AdEventTracker.getInstance().reportClick(adInfo);
                    responses.get(0).getNativeActionListener().onAdClick();
                }
            }


            // The two-argument click overload ignores its call.
            public void onAdClick(UnifiedAdInfo unifiedAdInfo, String s) {

            }
        });
        unifiedAD.loadAd();
    }


    /**
     * BWT 原生模板广告
     */
    public void loadBwtNativeAd(final Context mContext, final AdDataCenter.AdItem dspInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        // As in the BWT self-render path, the request is reported before the Activity check.
        AdEventTracker.getInstance().reportRequest(dspInfo);
        if (!(mContext instanceof Activity)) {
            cancelTimeout();
            Log.i("bwt NativeExpressAD onNoAD 请求失败 需要传入activity类型context");
            AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onNoAD: 需要传入activity类型context");
            if (callbackDone.get()) {
                return;
            }
            fillRequestInfo(requestInfo, dspInfo, "onNoAD:需要传入activity类型context ");
            notifyFailure(requestInfo, "onNoAD: 需要传入activity类型context");
            return;
        }
        final com.bwt.top.ad.impl.NativeAd bwtNativeAd = new com.bwt.top.ad.impl.NativeAd((Activity) mContext);
        bwtNativeAd.setAdId(dspInfo.getSlotId());
        // This static call is made on every load, before the listener is attached.
        AdUtil.setIsViewBottomCloseView(true);
        bwtNativeAd.setAdListener(new NativeAdListener() {
            public void onAdFailed(com.bwt.top.exception.AdError adError) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "onError: " + adError.errorMsg());
                if (callbackDone.get()) {
                    return;
                }
                Log.i("BWT NativeExpressAd onError 请求失败");
                fillRequestInfo(requestInfo, dspInfo, "onError: " + adError.errorMsg());
                notifyFailure(requestInfo, "onError: " + adError.errorMsg());
            }

            public void onAdReceive(List<NativeAdInfo> adList) {
                cancelTimeout();
                // Only a non-null, non-empty list whose first entry is non-null takes the success
                // path; everything else falls through to the failure report at the end.
                if (adList != null && adList.size() != 0 && adList.get(0) != null) {
                    NativeAdInfo info = adList.get(0);
                    if (bwtNativeAd.getBidPrice() > 0) {
                        dspInfo.setEcpm(bwtNativeAd.getBidPrice() / 100f);
                    }
                    AdEventTracker.getInstance().reportLoadSuccess(dspInfo);
                    // Bidding uses the native ad's bid price divided by 100. A loss sends the
                    // competitor price times 100 as the loss notice.
                    if (dspInfo.getAdTypeFlag() == 2 && dspInfo.getBiddingFlag() == 1) {
                        if (bwtNativeAd.getBidPrice() / 100f < dspInfo.getCompetitorPrice()
                                || bwtNativeAd.getBidPrice() / 100f < dspInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (bwtNativeAd.getBidPrice() / 100 < dspInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("bwt NativeExpressAd onADLoaded: " + msg);
                            bwtNativeAd.sendLossNotice((int) (dspInfo.getCompetitorPrice() * 100f));
                            fillRequestInfo(requestInfo, dspInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        }
                        dspInfo.setBidSuccess(true);
                    }
                    Log.i("bwt NativeExpressAd onADLoaded 请求成功" + dspInfo.getEcpm());
                    // Only the first returned ad is wrapped, whatever the list's length.
                    responses = new ArrayList<>();
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, requestConfig, info, dspInfo);
                    if (response == null) {
                        return;
                    }
                    responses.add(response);
                    fillRequestInfo(requestInfo, dspInfo, "success");
                    notifySuccess(mContext, requestInfo, responses, dspInfo.getAdCount(), dspInfo, requestAdCount);
                    return;
                }
                AdEventTracker.getInstance().reportLoadFailure(dspInfo, "40000", "bwt onFeedAdLoad adList null");
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, dspInfo, "bwt onFeedAdLoad adList null");
                notifyFailure(requestInfo, "bwt onFeedAdLoad adList null");
            }

            @Override
            public void onAdClick(NativeAdInfo info) {
                if (responses != null && responses.size() > 0) {
                    AdEventTracker.getInstance().reportClick(dspInfo);
                    responses.get(0).getNativeActionListener().onAdClick();
                }
            }

            // Closes are forwarded to the first response with an empty reason string.
            @Override
            public void onAdClose(NativeAdInfo info) {
                if (responses != null && responses.size() > 0) {
                    AdEventTracker.getInstance().reportClose(dspInfo);
                    responses.get(0).getNativeActionListener().onAdClose("");
                }
            }

            // Exposure is always reported to the tracker, but forwarded to adShow only when a
            // response exists.
            @Override
            public void onAdExpose(NativeAdInfo info) {
                AdEventTracker.getInstance().reportExposure(dspInfo);
                if (responses != null && responses.size() > 0) {
                    responses.get(0).adShow(dspInfo, responses.get(0).getNativeActionListener());
                }
            }

            public void onAdClick(NativeAdInfo info, String s) {
            }

            // Render failures are ignored, so they never reach the record or notifyFailure.
            public void onRenderFailed(NativeAdInfo info, com.bwt.top.exception.AdError adError) {
            }
        });
        bwtNativeAd.loadAd();
    }


    /**
     * QM 模板广告
     */
    public void loadDspQMExpressFeedAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {

        AdEventTracker.getInstance().reportRequest(adInfo);

        // When createAdRequest returns null, the request is never sent and nothing is notified;
        // only the timeout timer can end it.
        IMultiAdRequest requester = AiClkAdManager.getInstance().createAdRequest();
        // The slot id and ad type 3 are the only request parameters, so no count or size is sent.
        AdRequestParam adRequestParam = new AdRequestParam
                .Builder()
                .adslotID(adInfo.getSlotId())
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        cancelTimeout();
                        if (adObject == null) {
                            AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "QM onFeedAdLoad adList null");
                            if (callbackDone.get()) {
                                return;
                            }
                            fillRequestInfo(requestInfo, adInfo, "QM onFeedAdLoad adList null");
                            notifyFailure(requestInfo, "QM onFeedAdLoad adList null");
                            return;
                        }

                        // Only a positive price is stored, divided by 100.
                        if (adObject.getECPM() > 0)
                            adInfo.setEcpm(adObject.getECPM() / 100f);

                        AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                        if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                            // Bidding fails below the competitor or floor price and wins at an
                            // equal price. No win or loss notice is sent to this SDK.
                            if (adObject.getECPM() / 100f < adInfo.getCompetitorPrice() || adObject.getECPM() / 100f < adInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (adObject.getECPM() / 100 < adInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("QM NativeExpressAd onADLoaded: " + msg);
                                fillRequestInfo(requestInfo, adInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            } else {
                                adInfo.setBidSuccess(true);
                            }
                        }

                        Log.i("QM NativeExpressAd onADLoaded 请求成功" + adInfo.getEcpm());
                        responses = new ArrayList<>();
                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, adObject, adInfo, requestConfig);
                        if (response == null) {
                            return;
                        }

                        responses.add(response);
                        // On success the ad's title, first image URL and description are copied to
                        // the item.
                        adInfo.setTitle(adObject.getTitle()); //广告标题
                        if (adObject.getImageUrls().size() > 0) {
                            adInfo.setImageUrl((String) adObject.getImageUrls().get(0)); //广告图片
                        }
                        adInfo.setDescription(adObject.getDesc()); //广告简介

                        fillRequestInfo(requestInfo, adInfo, "success");

                        notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        cancelTimeout();
                        //上报sdk请求失败
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + errorMsg);
                        if (callbackDone.get()) {
                            return;
                        }
                        Log.i("QM NativeExpressAd onError 请求失败");
                        fillRequestInfo(requestInfo, adInfo, "onError: " + errorMsg);
                        notifyFailure(requestInfo, "onError: " + errorMsg);
                    }
                }).build();
        if (null != requester) {
            requester.invokeADV(adRequestParam);
        }
    }


    /**
     * QM 自渲染广告
     */
    public void loadDspQMSelfRenderFeedAd(final Context mContext, final AdDataCenter.AdItem adInfo,
                                          final AdLoadRecord requestInfo,
                                          final int requestAdCount) {

        // Same request as loadDspQMExpressFeedAd. The only difference is the extra argument 1
        // passed to newInstance for the response.
        AdEventTracker.getInstance().reportRequest(adInfo);

        IMultiAdRequest requester = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam
                .Builder()
                .adslotID(adInfo.getSlotId())
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        cancelTimeout();
                        if (adObject == null) {
                            AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "QM onFeedAdLoad adList null");
                            if (callbackDone.get()) {
                                return;
                            }
                            fillRequestInfo(requestInfo, adInfo, "QM onFeedAdLoad adList null");
                            notifyFailure(requestInfo, "QM onFeedAdLoad adList null");
                            return;
                        }

                        if (adObject.getECPM() > 0)
                            adInfo.setEcpm(adObject.getECPM() / 100f);

                        AdEventTracker.getInstance().reportLoadSuccess(adInfo);

                        // Same bid rule as the QM template path: strict less-than against the
                        // competitor and floor prices.
                        if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {

                            if (adObject.getECPM() / 100f < adInfo.getCompetitorPrice() || adObject.getECPM() / 100f < adInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (adObject.getECPM() / 100 < adInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }

                                Log.i("QM NativeExpressAd onADLoaded: " + msg);
                                fillRequestInfo(requestInfo, adInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            } else {
                                adInfo.setBidSuccess(true);
                            }
                        }

                        Log.i("QM NativeExpressAd onADLoaded 请求成功" + adInfo.getEcpm());
                        responses = new ArrayList<>();
                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, adObject, adInfo, requestConfig, 1);
                        if (response == null) {
                            return;
                        }

                        responses.add(response);
                        adInfo.setTitle(adObject.getTitle()); //广告标题
                        if (adObject.getImageUrls().size() > 0) {
                            adInfo.setImageUrl((String) adObject.getImageUrls().get(0)); //广告图片
                        }
                        adInfo.setDescription(adObject.getDesc()); //广告简介

                        fillRequestInfo(requestInfo, adInfo, "success");
                        notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        cancelTimeout();
                        //上报sdk请求失败
                        AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + errorMsg);
                        if (callbackDone.get()) {
                            return;
                        }
                        Log.i("QM NativeExpressAd onError 请求失败");
                        fillRequestInfo(requestInfo, adInfo, "onError: " + errorMsg);
                        notifyFailure(requestInfo, "onError: " + errorMsg);
                    }
                }).build();
        if (null != requester) {
            requester.invokeADV(adRequestParam);
        }
    }


    /**
     * ZJ 自渲染广告
     */
    public void loadZjNativeAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        AdEventTracker.getInstance().reportRequest(adInfo);
        // Always asks for one ad; requestAdCount only reaches notifySuccess.
        ZJNativeAd.loadAd(adInfo.getSlotId(), 1, new ZJNativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<ZJNativeAd> adList) {
                cancelTimeout();
                // The list must be non-null; an empty one counts as a failure.
                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "ZJ onFeedAdLoad adList null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "ZJ onFeedAdLoad adList null");
                    notifyFailure(requestInfo, "ZJ onFeedAdLoad adList null");
                    return;
                }
                ZJNativeAd ad = adList.get(0);
                // Only a positive price is stored, divided by 100, for example 700 gives 7.0.
                if (ad.getECPM() > 0) {
                    adInfo.setEcpm(ad.getECPM() / 100f);
                }
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    if (ad.getECPM() / 100f < adInfo.getCompetitorPrice() || ad.getECPM() / 100f < adInfo.getFloorPrice()) {
                        String msg = "Bidding failure";
                        if (ad.getECPM() / 100 < adInfo.getFloorPrice()) {
                            msg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("ZJ loadZJSelfRenderAd onADLoaded: " + msg);
                        fillRequestInfo(requestInfo, adInfo, msg);
                        notifyFailure(requestInfo, msg);
                        return;
                    }
                    adInfo.setBidSuccess(true);
                }
                // Every returned ad is wrapped, and null responses are dropped.
                responses = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, adList.get(i), adInfo, requestConfig);
                    if (response != null) {
                        responses.add(response);
                    }
                }
                Log.i("ZJ loadZJSelfRenderAd onADLoaded 请求成功 ecpm:" + adInfo.getEcpm());
                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
            }

            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + msg);
                if (callbackDone.get()) {
                    return;
                }
                Log.i("ZJ loadZJSelfRenderAd onError 请求失败");
                fillRequestInfo(requestInfo, adInfo, "onError: " + msg);
                notifyFailure(requestInfo, "onError: " + msg);
            }
        });
    }


    /**
     * ZJ 模板广告
     */
    public void loadZjExpressAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        AdEventTracker.getInstance().reportRequest(adInfo);
        // The context is cast to Activity, so any other context throws ClassCastException before
        // the request is made. One ad is requested, as in the self-render path.
        ZJNativeExpressAd.loadAd((Activity) mContext, adInfo.getSlotId(), 1, new ZJNativeExpressAdLoadListener() {
            @Override
            public void onAdLoaded(List<ZJNativeExpressAd> adList) {
                cancelTimeout();
                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "ZJ onFeedAdLoad adList null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "ZJ onFeedAdLoad adList null");
                    notifyFailure(requestInfo, "ZJ onFeedAdLoad adList null");
                    return;
                }
                ZJNativeExpressAd ad = adList.get(0);
                if (ad.getECPM() > 0) {
                    adInfo.setEcpm(ad.getECPM() / 100f);
                }
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                // Bidding fails below the competitor or floor price and wins at an equal price.
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    if (ad.getECPM() / 100f < adInfo.getCompetitorPrice() || ad.getECPM() / 100f < adInfo.getFloorPrice()) {
                        String msg = "Bidding failure";
                        if (ad.getECPM() / 100 < adInfo.getFloorPrice()) {
                            msg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("ZJ NativeExpressAd onADLoaded: " + msg);
                        fillRequestInfo(requestInfo, adInfo, msg);
                        notifyFailure(requestInfo, msg);
                        return;
                    }
                    adInfo.setBidSuccess(true);
                }
                responses = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, adList.get(i), adInfo, requestConfig);
                    if (response != null) {
                        responses.add(response);
                    }
                }
                Log.i("ZJ NativeAd onADLoaded 请求成功 ecpm:" + adInfo.getEcpm());
                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
            }

            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + msg);
                if (callbackDone.get()) {
                    return;
                }
                Log.i("ZJ NativeExpressAd onError 请求失败");
                fillRequestInfo(requestInfo, adInfo, "onError: " + msg);
                notifyFailure(requestInfo, "onError: " + msg);
            }
        });
    }


    /**
     * 京东自渲染广告
     */
    public void loadJdNativeAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        AdEventTracker.getInstance().reportRequest(adInfo);
        // Render type 2 maps to ad type 1 and render type 3 to ad type 4, and every other value
        // maps to 2.
        int adType = 2;
        if (adInfo.getRenderType() == 2) {
            adType = 1;
        } else if (adInfo.getRenderType() == 3) {
            adType = 4;
        }
        // 未设置高度时按 100 处理
        JADSlot slot = new JADSlot.Builder().setSlotID(adInfo.getSlotId())
                .setImageSize(widthDp, heightDp == 0 ? 100f : heightDp)
                .setSize(widthDp, heightDp != 0 ? heightDp : 100f)
                .setAdType(adType)
                .build();
        // The slot built above uses 100 wherever heightDp is 0, for both the image size and the ad
        // size.
        final JADNative jadNative = new JADNative(slot);
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                cancelTimeout();
                if (jadNative == null) {
                    return;
                }
                // The data list comes back untyped, and each entry is cast to JADMaterialData as
                // it is used.
                List dataList = jadNative.getDataList();
                if (dataList != null && dataList.size() != 0 && dataList.get(0) != null) {
                    JADMaterialData data = (JADMaterialData) dataList.get(0);
                    if (data != null && adInfo.getBiddingConfig() != null && adInfo.getBiddingFlag() == 1
                            && adInfo.getBiddingConfig().getBidderCount() > 1) {
                        adInfo.setPriceFlag(3);
                    }
                    if (data != null && jadNative != null) {
                        // The price comes from the loader's extra data, not from the material, and
                        // is divided by 100, so 2000 gives 20.0.
                        adInfo.setEcpm(jadNative.getJADExtra().getPrice() / 100f);
                    }
                    AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                    // Bidding fails when the price is below the competitor or floor price. On a
                    // loss no notice is sent to this SDK.
                    if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                        if (jadNative != null) {
                            if (jadNative.getJADExtra().getPrice() / 100f < adInfo.getCompetitorPrice()
                                    || jadNative.getJADExtra().getPrice() / 100f < adInfo.getFloorPrice()) {
                                String msg = "Bidding failure";
                                if (jadNative.getJADExtra().getPrice() / 100f < adInfo.getFloorPrice()) {
                                    msg = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("JD NativeAd onADLoaded" + msg);
                                fillRequestInfo(requestInfo, adInfo, msg);
                                notifyFailure(requestInfo, msg);
                                return;
                            }
                            adInfo.setBidSuccess(true);
                        }
                    }
                    responses = new ArrayList<>();
                    // Every entry is wrapped with the shared loader, and null responses are
                    // dropped.
                    for (int i = 0; i < dataList.size(); i++) {
                        NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, jadNative,
                                (JADMaterialData) dataList.get(i), adInfo, requestConfig);
                        if (response != null) {
                            responses.add(response);
                        }
                    }
                    Log.i("JD NativeAd onADLoaded 请求成功 ecpm:" + adInfo.getEcpm());
                    fillRequestInfo(requestInfo, adInfo, "success");
                    notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
                    return;
                }
                // Reached when the list is null or empty, or its first entry is null.
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onNativeAdLoad adList null");
                if (callbackDone.get()) {
                    return;
                }
                fillRequestInfo(requestInfo, adInfo, "onNativeAdLoad adList null");
                notifyFailure(requestInfo, "onNativeAdLoad adList null");
            }

            @Override
            public void onLoadFailure(int code, String msg) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + code + msg);
                if (callbackDone.get()) {
                    return;
                }
                Log.i("JD NativeSelfRenderAd onError 请求失败" + msg);
                fillRequestInfo(requestInfo, adInfo, "onError: " + code + msg);
                notifyFailure(requestInfo, "onError: " + code + msg);
            }
        });
    }


    /**
     * 京东模板广告
     */
    public void loadJdFeedAd(final Context mContext, final AdDataCenter.AdItem adInfo, final AdLoadRecord requestInfo, final int requestAdCount) {
        // Template counterpart of loadJdNativeAd. A height of 0 becomes 100, and the close button
        // stays visible.
        AdEventTracker.getInstance().reportRequest(adInfo);
        // 未设置高度时按 100 处理
        JADSlot slot = new JADSlot.Builder().setSlotID(adInfo.getSlotId())
                .setSize(widthDp, heightDp == 0 ? 100f : heightDp)
                .setCloseButtonHidden(false)
                .build();
        final JADFeed jadFeed = new JADFeed(mContext, slot);
        jadFeed.loadAd(new JADFeedListener() {
            // Clicks, closes and exposures are forwarded to the first entry of the shared
            // responses field, and only while it holds at least one response.
            @Override
            public void onClick() {
                if (responses != null && responses.size() > 0) {
                    AdEventTracker.getInstance().reportClick(adInfo);
                    responses.get(0).getNativeActionListener().onAdClick();
                }
            }

            @Override
            public void onClose() {
                if (responses != null && responses.size() > 0) {
                    AdEventTracker.getInstance().reportClose(adInfo);
                    responses.get(0).getNativeActionListener().onAdClose("");
                }
            }

            @Override
            public void onExposure() {
                AdEventTracker.getInstance().reportExposure(adInfo);
                if (responses != null && responses.size() > 0) {
                    responses.get(0).adShow(adInfo, responses.get(0).getNativeActionListener());
                }
            }

            @Override
            public void onLoadFailure(int code, String msg) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onError: " + code + msg);
                if (callbackDone.get()) {
                    return;
                }
                Log.i("JD NativeExpressAd onError 请求失败");
                fillRequestInfo(requestInfo, adInfo, "onError: " + code + msg);
                notifyFailure(requestInfo, "onError: " + code + msg);
            }

            // A render failure is reported with the SDK's own code as the tracker code instead of
            // "40000".
            @Override
            public void onRenderFailure(int code, String msg) {
                cancelTimeout();
                AdEventTracker.getInstance().reportLoadFailure(adInfo, "" + code, "onError: " + code + msg);
                if (callbackDone.get()) {
                    return;
                }
                Log.i("JD onRenderFailure onError 请求失败");
                fillRequestInfo(requestInfo, adInfo, "onError: " + code + msg);
                notifyFailure(requestInfo, "onError: " + code + msg);
            }

            // The outcome for this SDK arrives here rather than in onLoadSuccess. A null view
            // counts as an empty result, and a valid one is wrapped together with the feed.
            @Override
            public void onRenderSuccess(View view) {
                cancelTimeout();
                if (view == null) {
                    AdEventTracker.getInstance().reportLoadFailure(adInfo, "40000", "onFeedAdLoad adList null");
                    if (callbackDone.get()) {
                        return;
                    }
                    fillRequestInfo(requestInfo, adInfo, "onFeedAdLoad adList null");
                    notifyFailure(requestInfo, "onFeedAdLoad adList null");
                    return;
                }
                // The price is divided by 100 only when extra data exists. The bid check below
                // reads getExtra again to compare against the competitor and floor prices.
                if (jadFeed != null && jadFeed.getExtra() != null) {
                    adInfo.setEcpm(jadFeed.getExtra().getPrice() / 100f);
                }
                AdEventTracker.getInstance().reportLoadSuccess(adInfo);
                if (adInfo.getAdTypeFlag() == 2 && adInfo.getBiddingFlag() == 1) {
                    if (jadFeed != null) {
                        if (jadFeed.getExtra().getPrice() / 100f < adInfo.getCompetitorPrice() || jadFeed.getExtra().getPrice() / 100f < adInfo.getFloorPrice()) {
                            String msg = "Bidding failure";
                            if (jadFeed.getExtra().getPrice() / 100 < adInfo.getFloorPrice()) {
                                msg = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("JD NativeExpressAd onADLoaded: " + msg);
                            fillRequestInfo(requestInfo, adInfo, msg);
                            notifyFailure(requestInfo, msg);
                            return;
                        }
                        adInfo.setBidSuccess(true);
                    }
                }
                Log.i("JD NativeExpressAd onADLoaded 请求成功" + adInfo.getEcpm());
                responses = new ArrayList<>();
                NativeAdsResponse response = NativeAdsResponse.newInstance(mContext, jadFeed, view, adInfo, requestConfig);
                if (response == null) {
                    return;
                }
                responses.add(response);
                fillRequestInfo(requestInfo, adInfo, "success");
                notifySuccess(mContext, requestInfo, responses, adInfo.getAdCount(), adInfo, requestAdCount);
            }

            // Loading alone delivers nothing. Success or failure is reported only from the render
            // callbacks above, or by the timer.
            @Override
            public void onLoadSuccess() {
            }
        });
    }
}
