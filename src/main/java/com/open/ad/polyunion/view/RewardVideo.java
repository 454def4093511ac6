/*
 * Loads and shows one rewarded video through the ad network SDK that the AdItem names, and turns
 * each SDK's load, bidding and playback callbacks into one result callback plus one
 * RewardVideoListener. requestAd arms a CountDownTimer and runs loadByPlatform, which picks a
 * loader. Each loader builds its SDK object and stores it in that network's field. Its load
 * callback then cancels the timer, rescales the SDK price, applies the win-price and floor check,
 * records an AdLoadRecord and calls onLoadResult. The timedOut flag and the requestSeq counter are
 * shared by the timer and every callback, and most callbacks stop reporting once the timer has
 * fired. Afterwards isReady, show and destroy each act on the first non-null SDK field they find,
 * so they work on whichever network field the loader filled.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.ad.listener.RewardVideoAdListener;
import com.bwt.top.exception.AdError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.api.listener.CRewardVideoListener;
import com.open.ad.polyunion.AdCallbacks.LoadResultCallback;
import com.open.ad.polyunion.AdDataCenter.AdItem;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdFilter;
import com.open.ad.polyunion.AdLoadRecord;
import com.open.ad.polyunion.AdReadyInfo;
import com.open.ad.polyunion.AdReport;
import com.open.ad.polyunion.BackgroundExecutor;
import com.open.ad.polyunion.BackgroundExecutor2;
import com.open.ad.polyunion.ConnectionUtil;
import com.open.ad.polyunion.DeviceInfoUtil;
import com.open.ad.polyunion.DownloadConfirmListeners;
import com.open.ad.polyunion.OrientationUtil;
import com.open.ad.polyunion.TrackingParams;
import com.open.ad.polyunion.TrackingSender;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.util.Log;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.rewardvideo.QYRewardVideo;
import com.qy.sdk.ads.rewardvideo.QYRewardVideoEventListener;
import com.shu.priory.IFLYVideoAd;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.conn.VideoDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYVideoListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.zj.zjsdk.api.bid.BidFailedReason;
import com.zj.zjsdk.api.bid.BidSuccessInfo;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads one rewarded video for a single AdItem, on the network chosen by adItem.getPlatform(), and
 * reports the result through callback.onLoadResult. Success passes a builder and the ecpm;
 * failure passes null, 0 and a reason. A CountDownTimer bounds the wait, and results that arrive
 * after it fires are dropped.
 */
public class RewardVideo {

    /**
     * Each loader fills only the field for its own network. isReady, show and destroy later find
     * the ad by testing these fields for null in a fixed order, so the field set by the loader
     * decides which network is checked, shown and released.
     */
    public TTRewardVideoAd toutiaoAd;
    public KsRewardVideoAd kuaishouAd;
    public QYRewardVideo mxAd;
    public ITanxRewardExpressAd tanxAd;
    /**
     * Kept after loading so the bidding round can call biddingResult on the same loader, and so
     * destroy can release it even when no ad was ever bound.
     */
    public ITanxAdLoader tanxLoader;
    public RewardVideoAD gdtAd;
    public Context context;
    public RewardVideoListener listener;
    public LoadResultCallback callback;
    public CAdView cloooudAd;
    public RewardVideoAd baiduAd;
    /**
     * Cleared at the start of each BAIDU load and set only after the video has downloaded and
     * passed the bid check. isReady needs both this flag and the SDK's own isReady to be true.
     */
    public boolean baiduReady;
    public com.bwt.top.ad.impl.RewardVideoAd bwtAd;
    public ZJRewardedAd zjAd;
    public IFLYVideoAd iflyAd;
    public VideoDataRef iflyDataRef;
    public IFlyRewardVideoDialog iflyDialog;
    /**
     * Stays false until the IFLY SDK calls onVideoCached. isReady returns this flag for IFLY ads,
     * so an ad that has loaded but is not yet cached is not shown.
     */
    public boolean iflyCached=false;
    public IMultiAdObject qmAd;
    public ATRewardVideoAd takuAd;
    public WindRewardVideoAd windAd;
    /**
     * Supplies the view size in dp, the voice setting and the download-dialog option. loadGdtAd
     * falls back to muted voice when it is null.
     */
    public AdRequestConfig requestConfig;

    /**
     * Set by startTimeoutTimer and nulled by cancelTimeout, so null means no timeout is pending.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Passed to every onLoadResult call with post-increment, so the first result from this
     * instance carries 0, the next carries 1, and so on. The receiver can use it to tell
     * successive results apart.
     */
    public int requestSeq=0;
    /**
     * Written by the timer's onFinish and read from SDK callbacks on other threads, which is why
     * it is atomic. Nothing in this class sets it back to false, so once it is true, addReport and
     * most callback paths stop reporting.
     */
    public AtomicBoolean timedOut=new AtomicBoolean(false);
    public AdItem adItem;
    /**
     * The caller owns this list and passes it in. addReport appends to it directly, and getReports
     * returns the same list rather than a copy.
     */
    public List<AdLoadRecord> reports;

    /**
     * Only stores its arguments and requests nothing. The listener can be replaced later through
     * setListener before show, because every playback callback reads the field when it fires.
     */
    public RewardVideo(Context context, RewardVideoListener listener, LoadResultCallback callback,AdRequestConfig requestConfig,AdItem adItem,List<AdLoadRecord> reports){
        this.listener=listener;
        this.context=context;
        this.callback=callback;
        this.requestConfig=requestConfig;
        this.adItem=adItem;
        this.reports=reports;
    }
    /**
     * Starts one load. A null adItem makes this a no-op with no callback at all. Otherwise the
     * timer is armed on the calling thread before loadByPlatform is handed to BackgroundExecutor2,
     * so the time budget also covers any queueing delay before the SDK call is made.
     */
    public void requestAd(){
        if(adItem==null){
            return;
        }

        adItem.markRequestStart();
        startTimeoutTimer(adItem);
        BackgroundExecutor2.execute(new Runnable() {
            @Override
            public void run() {
                loadByPlatform();
            }
        });

    }
    /**
     * Sends the load to the loader for the item's platform. Each loader returns once it has
     * started an asynchronous SDK request, and the result reaches callback later from SDK
     * callbacks. An exception thrown while starting, such as a slot id that loadKsAd cannot parse
     * as a long, is only printed, and the caller then hears nothing until the timer fires.
     */
    public final void loadByPlatform() {
        try {
            switch (adItem.getPlatform()) {
                case TANX:
                    loadTanxAd();
                    break;
                case BAIDU:
                    loadBaiduAd();
                    break;
                case GDT:
                    loadGdtAd();
                    break;
                case TOUTIAO:
                    loadTtAd();
                    break;
                case KUAISHOU:
                    loadKsAd();
                    break;
                case MX:
                    loadMxAd();
                    break;
                case IFLY:
                    loadIflyAd();
                    break;
                case CLOOOUD:
                    loadCloooudAd();
                    break;
                case QM:
                    loadQmAd();
                    break;
                case TAKU:
                    loadTakuAd();
                    break;
                case BWT:
                    loadBwtAd();
                    break;
                case ZJ:
                    loadZjAd();
                    break;
                case WIND:
                    loadWindAd();
                    break;
                default:
                    // An unsupported platform has no SDK to wait for, so the timer is stopped and
                    // the failure is reported at once, unless the timeout result has already gone
                    // out.
                    cancelTimeout();
                    if(timedOut.get()){
                        return;
                    }
                    callback.onLoadResult(null, 0,"40006 不可用的dsp广告位"
                            ,timedOut.get(),requestSeq++);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public AdItem getAdItem(){
        return adItem;
    }


    // 启动加载超时计时器
    public final void startTimeoutTimer(AdItem adItem){
        // A null item leaves timeoutTimer null, so cancelTimeout and destroy then have nothing to
        // cancel.
        if(adItem==null){
            return;
        }
        // The config values are in seconds. Bidding items, those with settle type 1, use their own
        // bidding timeout instead of the normal one.
        double seconds=adItem.getConfig().getTimeout();
        if(adItem.getSettleType()==1){
            seconds=adItem.getConfig().getBiddingTimeout();
        }
        // A zero value falls back to 2000 ms. Any other value is turned from seconds into ms, so
        // 1.5 gives 1500 ms and 3 gives 3000 ms.
        seconds=seconds==0?2000:(seconds*1000);
        // The 100 ms tick does nothing, and only onFinish matters. A loader's cancelTimeout call
        // must come before onFinish for its result to count as on time.
        timeoutTimer=new CountDownTimer((long)seconds,100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
              // The report is added before timedOut is set because addReport ignores every call
              // once the flag is true. Swapping these two lines would lose the Timeout record.
              addReport(adItem,"Timeout");
              timedOut.set(true);
              if(callback!=null){
                  // The timeout result is sent with timedOut true and takes the next sequence
                  // number. After this, most loader callbacks return without calling back again.
                  callback.onLoadResult(null,0,"40000"+"Timeout",timedOut.get(),requestSeq++);
              }
            }
        }.start();

    }
    /**
     * Appends one AdLoadRecord built from the item's request id, position, reason, platform name,
     * source, priority and current ecpm. A loader must therefore call it after storing the SDK
     * price if that price is to appear in the record. Calls that arrive after a timeout are
     * dropped.
     */
    public final void addReport(AdItem adItem,String failReason){
        if(timedOut.get()){
            return;
        }
        AdLoadRecord report=new AdLoadRecord(adItem.getRequestId(),adItem.getPositionId(),failReason
                ,adItem.getPlatform().getName(), adItem.getSourceId(),
                adItem.getPriority(),adItem.getEcpm());
        // Only the exact string success gives the record status 1. Every other reason, including
        // Timeout and the bidding failures, gives 0.
        report.setStatus( failReason.equals("success")?1:0);
        report.setSlotId(adItem.getSlotId());
        reports.add(report);
    }
    public List<AdLoadRecord> getReports(){
        return reports;
    }

    /**
     * Builds a QM request whose load listener does all the work. A null ad object is reported as a
     * failure. Otherwise the SDK price is rescaled, the bid check runs and this instance goes to
     * the callback inside the builder. If createAdRequest returns null, no request is made and
     * only the timer reports.
     */
    public final void loadQmAd() {
        Log.i("QM loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportStart(adItem);
        //创建广告加载参数对象
        AdRequestParam adRequestParams = new AdRequestParam.Builder()
                .adslotID(adItem.getSlotId())
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject multiAdObject) {
                        cancelTimeout();
                        if (multiAdObject == null) {
                            AdEventTracker.getInstance().reportError(adItem, "40000","QM onRewardVideoAdLoad ad null");
                            if(timedOut.get()){
                                return;
                            }
                            addReport(adItem, "QM onRewardVideoAdLoad ad null");
                            callback.onLoadResult(null, 0, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                            return;
                        }
                        qmAd =multiAdObject;
                        // The SDK price is divided by 100 before it is stored, so 1500 becomes
                        // 15.0. A zero or negative price keeps whatever ecpm the item already had.
                        if (qmAd.getECPM()>0){
                            adItem.setEcpm(qmAd.getECPM()/100f);
                        }
                        // Bid type 2 with settle type 1 is the bidding case in every loader here.
                        // It tests the returned price against both the winning price and the
                        // floor, and marks the item's bid as won only when both tests pass.
                        if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && qmAd != null) {
                            float rawEcpm=adItem.getEcpm();
                            if (qmAd.getECPM() >0) {
                                rawEcpm=qmAd.getECPM();
                                adItem.setEcpm(rawEcpm/100f);
                            }
                            // Worked case: a raw price of 1200 gives 12.0. With win price 10 and
                            // floor 13, the floor test fails and the floor reason is chosen. With
                            // floor 8 and win price 15, the plain Bidding failure reason is used.
                            if (rawEcpm/100f < adItem.getWinPrice() ||
                                    rawEcpm/100f < adItem.getBidFloor()) {
                                String failedReason = rawEcpm/100f <  adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                                AdEventTracker.getInstance().reportLoaded(adItem);
                                if(timedOut.get()){
                                    return;
                                }
                                addReport(adItem, failedReason);
                                callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                                return;
                            } else {
                                adItem.setBidSuccess(true);
                            }
                        }
                        Log.i("QM RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adItem.getEcpm());
                        addReport(adItem, "success");
                        AdEventTracker.getInstance().reportLoaded(adItem);
                        // The builder carries this RewardVideo itself, so the receiver later calls
                        // isReady or show on it and reaches whichever SDK field the loader filled.
                        AdReport.AdReportBuilder builder=new AdReport.AdReportBuilder();
                        builder.setPlatform(adItem.getPlatform());
                        builder.setSlotId(adItem.getSlotId());
                        builder.setRewardVideo(RewardVideo.this);
                        builder.setAdItem(adItem);
                        callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i("QM RewardVideoAd  请求失败 " + s);
                        cancelTimeout();
                        AdEventTracker.getInstance().reportError(adItem, "40000", "onError: " + s);
                        if (timedOut.get()) {
                            return;
                        }
                        // The failure callback is posted through BackgroundExecutor instead of
                        // being called inline. The timeout check is made before posting.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoadResult(null, 0, s,timedOut.get(),requestSeq++);
                            }
                        });
                    }
                })
                .build();
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParams);
        }
    }

/**
 * WIND needs an Activity context, and any other context fails at once without an SDK object being
 * created. Otherwise a request for the slot id is built, and one listener covers both loading and
 * playback before loadAd starts the request. Playback errors go through the same failure callback
 * path as load errors.
 */
public final void loadWindAd(){
    Log.i("wind loadTanxSucceed 开始请求 ");
    AdEventTracker.getInstance().reportStart(adItem);
    if(!(context instanceof Activity)){
        Log.i("wind RewardVideoAd  请求失败 mContext is no Activity");
        cancelTimeout();
        AdEventTracker.getInstance().reportError(adItem, "4000", "onError:  mContext is no Activity");
        if (timedOut.get()) {
            return;
        }
        callback.onLoadResult(null, 0, " mContext is no Activity",timedOut.get(),requestSeq++);
        return;
    }
    WindRewardAdRequest rewardedParam = new WindRewardAdRequest(adItem.getSlotId(), "", null);

    //创建激励视频广告对象
    windAd = new WindRewardVideoAd(rewardedParam);
    windAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
        @Override
        public void onRewardAdLoadSuccess(String placementId) {
            cancelTimeout();
            int ecpm = 0;
            // The SDK gives its price as a string. An empty string leaves ecpm at 0, so nothing is
            // stored, and in bidding mode the price is compared as 0 against the floor.
            if (!TextUtils.isEmpty(windAd.getEcpm())) {
                ecpm = Integer.parseInt(windAd.getEcpm());
            }
            if (ecpm > 0){
                adItem.setEcpm(ecpm );
            }
            AdEventTracker.getInstance().reportLoaded(adItem);
            // The comparison divides the parsed price by 100, so a price string of 1500 is tested
            // as 15.0 against both the win price and the floor.
            if (adItem.getBidType() == 2 && adItem.getSettleType() == 1) {
                if (ecpm / 100f < adItem.getWinPrice() ||
                        ecpm / 100f < adItem.getBidFloor()) {
                    String failedReason = ecpm / 100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                    AdEventTracker.getInstance().reportLoaded(adItem);
                    if(timedOut.get()){
                        return;
                    }
                    addReport(adItem, failedReason);
                    callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                    return;
                } else {
                    adItem.setBidSuccess(true);
                    Log.i("wind rewardVideo onADLoad For successful");
                }
            }

            Log.i("wind rewardVideo onADLoad 请求成功 ecpm:" + adItem.getEcpm());
            addReport(adItem, "success");
            AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
            builder.setPlatform(adItem.getPlatform());
            builder.setSlotId(adItem.getSlotId());
            builder.setRewardVideo(RewardVideo.this);
            if (windAd != null) {
                builder.setAdItem(adItem);
                callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
            } else {
                if(timedOut.get()){
                    return;
                }
                callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
            }

        }

        @Override
        public void onRewardAdLoadError(WindAdError e, String placementId) {
            Log.i("wind RewardVideoAd  请求失败 " + e.getMessage());
            cancelTimeout();
            AdEventTracker.getInstance().reportError(adItem, "" + e.getErrorCode(), "onError: " + e.getMessage());
            if (timedOut.get()) {
                return;
            }
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadResult(null, 0, e.getMessage(),timedOut.get(),requestSeq++);
                }
            });
        }

        @Override
        public void onRewardAdPreLoadSuccess(String placementId) {


        }

        @Override
        public void onRewardAdPreLoadFail(String placementId) {

        }

        // Exposure is tracked when playback starts, and notifyShow then passes the ad info to the
        // listener.
        @Override
        public void onRewardAdPlayStart(String placementId) {
                Log.i("wind RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportExpose(adItem);
                notifyShow(context,adItem,listener);
        }

        @Override
        public void onRewardAdPlayEnd(String placementId) {
        }

        @Override
        public void onRewardAdPlayError(WindAdError e, String placementId) {
            Log.i("wind RewardVideoAd  请求失败 " + e.getMessage());
            cancelTimeout();
            AdEventTracker.getInstance().reportError(adItem, "" + e.getErrorCode(), "onError: " + e.getMessage());
            if (timedOut.get()) {
                return;
            }
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadResult(null, 0, e.getMessage(),timedOut.get(),requestSeq++);
                }
            });
        }

        @Override
        public void onRewardAdClosed(String placementId) {
            AdEventTracker.getInstance().reportClose(adItem);
            listener.onAdClose();
        }

        // Reward and completion are both sent, in that order, only when the SDK marks the reward
        // as granted. A play end without a reward sends neither.
        @Override
        public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
            if (windRewardInfo.isReward()) {
                Log.i("wind RewardVideoAd onReward 激励");
                listener.onAdReward();
                listener.onVideoComplete();
            }

        }

        @Override
        public void onRewardAdClicked(String placementId) {
                Log.i("wind RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportClick(adItem);
                listener.onAdClick("");

        }
    });
    //调用广告请求接口
    if (windAd != null) {
        windAd.loadAd();
    }
}
/**
 * BWT also needs an Activity. doNoShow is set before loading, and the load callback applies the
 * bid check to getBidPrice. Loss and win notices go back to the SDK: the loss notice at load time,
 * the win notice at exposure.
 */
public final void loadBwtAd(){
    Log.i("BWT loadTanxSucceed 开始请求 ");
    AdEventTracker.getInstance().reportStart(adItem);
    if(!(context instanceof Activity)){
        Log.i("BWT RewardVideoAd  请求失败 mContext is no Activity");
        cancelTimeout();
        AdEventTracker.getInstance().reportError(adItem, "4000", "onError:  mContext is no Activity");
        if (timedOut.get()) {
            return;
        }
        callback.onLoadResult(null, 0, " mContext is no Activity",timedOut.get(),requestSeq++);
        return;
    }
    bwtAd = new com.bwt.top.ad.impl.RewardVideoAd((Activity) context);
    bwtAd.setAdId(adItem.getSlotId());
    bwtAd.doNoShow();
    bwtAd.setAdListener(new RewardVideoAdListener() {
        @Override
        public void onAdReceive(final AdInfo adInfo) {
            cancelTimeout();
            // getBidPrice is the price. A positive value is stored as it is, and the bid test
            // divides it by 100, so 900 is compared as 9.0.
            int ecpm = bwtAd.getBidPrice();

            if (ecpm > 0) {
                adItem.setEcpm(ecpm);
            }

            AdEventTracker.getInstance().reportLoaded(adItem);
            if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && bwtAd != null) {
                    if (ecpm / (float) 100.0 < adItem.getWinPrice() || ecpm / (float) 100.0 < adItem.getBidFloor()) {
                        String failedReason = ecpm / (float) 100.0 < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        // The loss notice carries the win price in hundredths, truncated to int,
                        // so a win price of 12.5 is sent as 1250.
                        bwtAd.sendLossNotice((int) (adItem.getWinPrice() * 100));
                        AdEventTracker.getInstance().reportLoaded(adItem);
                        if (timedOut.get()) {
                            return;
                        }
                        addReport(adItem, failedReason);
                        callback.onLoadResult(null, 0, failedReason, timedOut.get(), requestSeq++);
                        return;
                    } else {
                        adItem.setBidSuccess(true);
                        Log.i("BWT rewardVideo onADLoad For successful");
                    }
            }
            AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
            builder.setPlatform(adItem.getPlatform());
            builder.setSlotId(adItem.getSlotId());
            builder.setRewardVideo(RewardVideo.this);
            Log.i("BWT rewardVideo onADLoad 请求成功 ecpm:" + adItem.getEcpm());
            addReport(adItem, "success");
            if (bwtAd != null) {
                builder.setAdItem(adItem);
                callback.onLoadResult(builder, adItem.getEcpm(), "", timedOut.get(), requestSeq++);
            } else {
                if (timedOut.get()) {
                    return;
                }
                callback.onLoadResult(null, 0, "null", timedOut.get(), requestSeq++);
            }
        }

        @Override
        public void onAdReward() {
            super.onAdReward();
            Log.i("BWT RewardVideoAd onReward 激励");
            listener.onAdReward();
            listener.onVideoComplete();
        }

        @Override
        public void onAdExpose(AdInfo adInfo) {
            // The win notice is sent at exposure rather than at load, with the stored ecpm times
            // 100 truncated to int.
            bwtAd.sendWinNotice((int)(adItem.getEcpm()*100));
            Log.i("BWT RewardVideoAd onADExpose 展示");
            AdEventTracker.getInstance().reportExpose(adItem);
            notifyShow(context,adItem,listener);
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
            AdEventTracker.getInstance().reportClose(adItem);
            listener.onAdClose();
        }

        @Override
        public void onAdClick(AdInfo adInfo) {
            Log.i("BWT RewardVideoAd onADClick 点击");
            AdEventTracker.getInstance().reportClick(adItem);
            listener.onAdClick("");
        }

        @Override
        public void onAdFailed(AdError adError) {
            Log.i("BWT RewardVideoAd  请求失败 " + adError.getMessage());
            cancelTimeout();
            AdEventTracker.getInstance().reportError(adItem, "" + adError.getCause(), "onError: " + adError.getMessage());
            if (timedOut.get()) {
                return;
            }
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadResult(null, 0, adError.getMessage(),timedOut.get(),requestSeq++);
                }
            });
        }
    });
    bwtAd.loadAd();

}

    /**
     * ZJ loads through a static call that takes the Activity and the slot id, and the load
     * listener returns the ad object, which is stored in zjAd. The interaction listener is
     * attached later in show, not here, so ZJ playback callbacks only begin once show has run.
     */
    public final void loadZjAd() {
        Log.i("ZJ loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportStart(adItem);
        if(!(context instanceof Activity)){
            Log.i("ZJ SplashAd onError 请求失败");
            cancelTimeout();
            AdEventTracker.getInstance().reportError(adItem, "40000", "onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }
            callback.onLoadResult(null, 0, "onError: context is no Activity",timedOut.get(),requestSeq++);

            return;
        }
        Activity activity=(Activity)context;
       ZJRewardedAd.loadAd(activity, adItem.getSlotId(), "", new ZJRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(ZJRewardedAd ad) {
                cancelTimeout();
                if (ad == null) {
                    AdEventTracker.getInstance().reportError(adItem, "40000","QM onRewardVideoAdLoad ad null");
                    if(timedOut.get()){
                        return;
                    }
                    addReport(adItem, "QM onRewardVideoAdLoad ad null");
                    callback.onLoadResult(null, 0, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                    return;
                }
                zjAd =ad;
                if (zjAd.getECPM()>0){
                    adItem.setEcpm(zjAd.getECPM()/100f);
                }
                if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && zjAd != null) {
                    float rawEcpm=adItem.getEcpm();
                    if (zjAd.getECPM() >0) {
                        rawEcpm=zjAd.getECPM();
                        adItem.setEcpm(rawEcpm/100f);
                    }
                    if (rawEcpm/100f < adItem.getWinPrice() ||
                            rawEcpm/100f < adItem.getBidFloor()) {
                        String failedReason = rawEcpm/100f <  adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        // A lost bid is reported to the SDK with code 101 and the item's floor
                        // before the failure reaches the callback.
                        zjAd.onBidFailed(new BidFailedReason(101,adItem.getBidFloor()));
                        AdEventTracker.getInstance().reportLoaded(adItem);
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem, failedReason);
                        callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adItem.setBidSuccess(true);
                    }
                }
                Log.i("ZJ RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adItem.getEcpm());
                addReport(adItem, "success");
                AdEventTracker.getInstance().reportLoaded(adItem);
                AdReport.AdReportBuilder builder=new AdReport.AdReportBuilder();
                builder.setPlatform(adItem.getPlatform());
                builder.setSlotId(adItem.getSlotId());
                builder.setRewardVideo(RewardVideo.this);
                builder.setAdItem(adItem);
                callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);



            }

            @Override
            public void onError(int code, String message) {
                Log.i( "ZJ RewardVideoAd  请求失败 " + message);
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "" + code, "onError: " + message);
                if (timedOut.get()) {
                    return;
                }
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadResult(null, 0, message,timedOut.get(),requestSeq++);
                    }
                });
            }
        });

    }
   /**
    * TAKU reuses an ATRewardVideoAd created earlier on this instance, and its listener is replaced
    * on every load. The loaded price is read from the SDK's top ad info and used without division,
    * so 12.5 stays 12.5 and is compared directly with the win price and the floor.
    */
   public final void loadTakuAd(){
       Log.i("TAKU loadTanxSucceed 开始请求 ");
       AdEventTracker.getInstance().reportStart(adItem);
       if(!(context instanceof Activity)){
           Log.i("TAKU RewardVideoAd  请求失败 mContext is no Activity");
           cancelTimeout();
           AdEventTracker.getInstance().reportError(adItem, "4000", "onError:  mContext is no Activity");
           if (timedOut.get()) {
               return;
           }
           callback.onLoadResult(null, 0, " mContext is no Activity",timedOut.get(),requestSeq++);
           return;
       }
       if(takuAd==null){
           takuAd = new ATRewardVideoAd(context, adItem.getSlotId());
       }
       takuAd.setAdListener(new ATRewardVideoListener() {
           @Override
           public void onRewardedVideoAdLoaded() {
               cancelTimeout();
               double ecpm=takuAd.checkAdStatus().getATTopAdInfo().getEcpm();

               if(ecpm>0){
                   adItem.setEcpm((float)ecpm);
               }
               AdEventTracker.getInstance().reportLoaded(adItem);

               if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && takuAd != null) {
                   if ((float) ecpm  < adItem.getWinPrice() ||
                           (float) ecpm < adItem.getBidFloor()) {
                       String failedReason = (float) ecpm < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                       AdEventTracker.getInstance().reportLoaded(adItem);
                       if(timedOut.get()){
                           return;
                       }
                       addReport(adItem, failedReason);
                       callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                       return;
                   } else {
                       adItem.setBidSuccess(true);
                       Log.i("TAKU rewardVideo onADLoad For successful");
                   }
               }
               Log.i("TAKU rewardVideo onADLoad 请求成功 ecpm:" + adItem.getEcpm());
               AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
               builder.setPlatform(adItem.getPlatform());
               builder.setSlotId(adItem.getSlotId());
               builder.setRewardVideo(RewardVideo.this);
               addReport(adItem, "success");
               if (takuAd != null) {
                   builder.setAdItem(adItem);
                   callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
               } else {
                   if(timedOut.get()){
                       return;
                   }
                   callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
               }
           }

           @Override
           public void onRewardedVideoAdFailed(com.anythink.core.api.AdError adError) {
               Log.i("TAKU RewardVideoAd  请求失败 " + adError.getDesc());
               cancelTimeout();
               AdEventTracker.getInstance().reportError(adItem, adError.getCode(), "onError: " + adError.getDesc());
               if (timedOut.get()) {
                   return;
               }
               BackgroundExecutor.execute(new Runnable() {
                   @Override
                   public void run() {
                       callback.onLoadResult(null, 0, adError.getDesc(),timedOut.get(),requestSeq++);
                   }
               });
           }

           @Override
           public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
               Log.i("taku RewardVideoAd onADExpose 展示");
               AdEventTracker.getInstance().reportExpose(adItem);
               notifyShow(context,adItem,listener);
           }

           // Completion and reward arrive through separate SDK callbacks here, unlike loaders that
           // send both from one event.
           @Override
           public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
               Log.i("taku RewardVideoAd onVideoComplete 播放完成");
               listener.onVideoComplete();
           }

           @Override
           public void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError adError, ATAdInfo atAdInfo) {
               Log.i("TAKU RewardVideoAd  请求失败 " + adError.getDesc());
               cancelTimeout();
               AdEventTracker.getInstance().reportError(adItem, adError.getCode(), "onError: " + adError.getDesc());
               if (timedOut.get()) {
                   return;
               }
               BackgroundExecutor.execute(new Runnable() {
                   @Override
                   public void run() {
                       callback.onLoadResult(null, 0, adError.getDesc(),timedOut.get(),requestSeq++);
                   }
               });
           }

           @Override
           public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
               //广告被点击
               Log.i("taku RewardVideoAd onADClick 点击");
               AdEventTracker.getInstance().reportClick(adItem);
               listener.onAdClick("");
           }

           @Override
           public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
               //广告关闭
               Log.i("taku RewardVideoAd onADClose 关闭");
               AdEventTracker.getInstance().reportClose(adItem);
               listener.onAdClose();
           }

           @Override
           public void onReward(ATAdInfo atAdInfo) {
               Log.i("taku RewardVideoAd onReward 激励");
               listener.onAdReward();
           }
       });
       takuAd.load();
   }
    /**
     * The listener treats video download success as the load result, not onAdLoaded, so a slow
     * download counts against the timeout. The SDK object is created after the listener, and
     * loading starts right away. baiduReady is reset first so that a reused instance is not ready
     * until the new download completes.
     */
    public final void loadBaiduAd() {
        Log.i("BaiduSDK RewardAd 开始请求");
        AdEventTracker.getInstance().reportStart(adItem);
        baiduReady=false;
        RewardVideoAd.RewardVideoAdListener adListener=new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                Log.i("BaiduSDK RewardAd onAdShow 展示");
                AdEventTracker.getInstance().reportExpose(adItem);
                if(listener!=null){
                    notifyShow(context,adItem,listener);
                }

            }

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK RewardAd onAdClick 点击");
                AdEventTracker.getInstance().reportClick(adItem);
                if(listener!=null){
                    listener.onAdClick("");
                }

            }

            @Override
            public void onAdClose(float v) {
                Log.i( "BaiduSDK RewardAd onAdClose: 关闭 " + v);
                AdEventTracker.getInstance().reportClose(adItem);
                if(listener!=null){
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdFailed(String s) {
                String msg="onAdFailed null";
                if(s!=null){
                    msg="onAdFailed: " + s;
                }

                Log.i("BaiduSDK RewardAd onAdFailed: 请求失败 " + msg);
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "40000", msg);
                if (timedOut.get()) {
                    return;
                }
                addReport(adItem, msg);
                callback.onLoadResult(null, 0,msg,timedOut.get(),requestSeq++);
            }

            @Override
            public void onVideoDownloadSuccess() {
                try {
                    cancelTimeout();


                    // getECPMLevel is a string. It is parsed and divided by 100, so 850 gives 8.5.
                    // A string that is not a number keeps the earlier price, because the exception
                    // is caught and ignored.
                    try{
                        if (baiduAd != null && !TextUtils.isEmpty(baiduAd.getECPMLevel())) {
                            adItem.setEcpm(Float.parseFloat(baiduAd.getECPMLevel())/100f);
                        }
                    } catch (Throwable e){
                        // ECPM 不是数字时保留原价格
                    }



                    if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && baiduAd != null
                            && !TextUtils.isEmpty(baiduAd.getECPMLevel())) {
                        // The bid check runs only when the level string is present. With an empty
                        // string the load goes on as a success, and neither biddingSuccess nor
                        // biddingFail is called.
                        if (Float.parseFloat(baiduAd.getECPMLevel())/100f < adItem.getWinPrice() ||
                                Float.parseFloat(baiduAd.getECPMLevel())/100f < adItem.getBidFloor()) {

                            String failedReason;
                            if (Float.parseFloat(baiduAd.getECPMLevel())/100f < adItem.getBidFloor()){
                                failedReason="Bidding failure :竞价价格小于最低价";
                            }else{
                                failedReason="Bidding failure";
                            }


                            // On a loss the SDK gets the item's win price under ecpm, plus the
                            // fixed adn and reason entries. LinkedHashMap keeps the entries in
                            // insertion order. The BiddingListener ignores the SDK's reply.
                            LinkedHashMap<String, Object> biddingEcpm = new LinkedHashMap<>();
                            biddingEcpm.put("ecpm", adItem.getWinPrice());
                            biddingEcpm.put("adn", 1);
                            biddingEcpm.put("reason", "" + 203);
                            BiddingListener biddingListener = (success, message, ext) -> {
                            };
                            baiduAd.biddingFail(biddingEcpm,biddingListener);

                            AdEventTracker.getInstance().reportLoaded(adItem);
                            if(timedOut.get()){
                                return;
                            }

                            addReport(adItem, failedReason);
                            callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                            return;
                        } else {
                            adItem.setBidSuccess(true);
                            // On a win the raw level string is sent back to the SDK, not the price
                            // divided by 100.
                            LinkedHashMap<String, Object> biddingECPM = new LinkedHashMap<>();
                            biddingECPM.put("ecpm", baiduAd.getECPMLevel());
                            BiddingListener biddingListener = (success, message, ext) -> {
                            };
                            baiduAd.biddingSuccess(biddingECPM,biddingListener);
                            Log.i("bdu RewardVideoAd onADLoad For successful");
                        }
                    }

                    Log.i("BaiduSDK RewardAd onVideoDownloadSuccess 请求成功" + adItem.getEcpm());
                    // baiduReady is set only here, after the bid check, so isReady stays false for
                    // an ad that lost its bid.
                    baiduReady=true;
                    addReport(adItem, "success");
                    AdEventTracker.getInstance().reportLoaded(adItem);
                    AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
                    builder.setPlatform(adItem.getPlatform());
                    builder.setSlotId(adItem.getSlotId());
                    builder.setRewardVideo(RewardVideo.this);
                    if (builder.getRewardVideo().baiduAd != null) {
                        builder.setAdItem(adItem);

                        callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);


                    } else {
                        if(timedOut.get()){
                            return;
                        }

                        callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                    }
                }catch (Throwable e){
                    // Any throwable in the success path still ends in a failure result. This
                    // branch does not check timedOut and does not add a report.
                    callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK RewardAd onVideoDownloadFailed");
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "40000", "onVideoDownloadFailed");
                if (timedOut.get()) {
                    return;
                }
                addReport(adItem, "BaiduSDK RewardAd onVideoDownloadFailed");
                callback.onLoadResult(null, 0, "onVideoDownloadFailed",timedOut.get(),requestSeq++);
            }

            // Completion sends both video-complete and reward, in that order, and only when a
            // listener is set.
            @Override
            public void playCompletion() {
                Log.i("BaiduSDK RewardAd playCompletion");
                if(listener!=null){
                    listener.onVideoComplete();
                    listener.onAdReward();

                }

            }

            @Override
            public void onAdSkip(float v) {

                Log.i("BaiduSDK RewardVideoAd onSkippedAd: " + v);
                AdEventTracker.getInstance().reportClose(adItem);
                if(listener!=null){
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdLoaded() {


                Log.i("BaiduSDK RewardVideoAd onAdLoaded: " );
            }

            @Override
            public void onRewardVerify(boolean b) {

                Log.i("BaiduSDK RewardVideoAd onRewardVerify: " + b);
            }
        };
        baiduAd = new RewardVideoAd(context, adItem.getSlotId(), adListener, true);
        baiduAd.load();




    }

    /**
     * TANX loads through a loader kept in tanxLoader, with the slot id as pid and a fixed media
     * uid. The first ad in the list supplies the price and the creative text. In bidding mode
     * every ad gets a bid result, and the loader's biddingResult decides which ad is bound.
     * bindTanxAd both registers the playback callbacks and reports success.
     */
    public final void loadTanxAd() {
        Log.i("tanx loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportStart(adItem);
        TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder()
                .pid(adItem.getSlotId()) // 广告位id
                .setMediaUid("测试demo")
                .build();
        tanxLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // The trailing 3000 goes to the SDK's load call. The listener's onTimeOut only logs, so
        // this class's own timer is what reports a timeout.
        tanxLoader.loadRewardAd(tanxAdSlot, new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {

            @Override
            public void onError(TanxError tanxError) {
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "40000", "onError: " + tanxError.getMessage());
                if(timedOut.get()){
                    return;
                }
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onError" + tanxError.getMessage());
                addReport(adItem,"iTanxRewardVideoExpressAd RewardVideoAd onError" + tanxError.getMessage());
                callback.onLoadResult(null, 0, "onError: " + tanxError.getMessage(),timedOut.get(),requestSeq++);
            }

            @Override
            public void onLoaded(List<ITanxRewardExpressAd> list) {
                Log.i("iTanxAdLoader RewardVideoAd onADLoad");
                cancelTimeout();
                // A null or empty list goes through reportNoAd, which checks timedOut itself and
                // records the reason.
                if (list == null || list.size() == 0) {
                    reportNoAd(0, "adList null");
                    return;
                }
                tanxAd = list.get(0);
                // The bid price is in hundredths, so 1999 becomes 19.99. Title, icon and
                // description are copied only when the creative item is present.
                if (tanxAd != null && tanxAd.getBidInfo() != null) {
                    adItem.setEcpm(tanxAd.getBidInfo().getBidPrice() / 100f);
                    if (tanxAd.getBidInfo().getCreativeItem() != null) {
                        adItem.setTitle(tanxAd.getBidInfo().getCreativeItem().getTitle());
                        adItem.setIconUrl(tanxAd.getBidInfo().getCreativeItem().getImageUrl());
                        adItem.setDescription(tanxAd.getBidInfo().getCreativeItem().getDescription());
                    }
                }
                if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && tanxAd != null) {
                    if (tanxAd.getBidInfo().getBidPrice() / 100f < adItem.getWinPrice() ||
                            tanxAd.getBidInfo().getBidPrice() / 100f < adItem.getBidFloor()) {
                        String failedReason = tanxAd.getBidInfo().getBidPrice() / 100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        AdEventTracker.getInstance().reportLoaded(adItem);
                        reportNoAd(0, failedReason);
                        return;
                    } else {
                        Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADLoad For successful");
                        // Each ad is marked won only when its price reaches the floor. Its bidding
                        // info is written back whether or not it was marked.
                        for (ITanxRewardExpressAd ad : list) {
                            TanxBiddingInfo tanxBiddingInfo = ad.getBiddingInfo();
                            // A bid price of 1999 gives 19.99 before it is compared with the
                            // float floor.
                            if (ad.getBidInfo().getBidPrice() / 100f >=  adItem.getBidFloor() ) {
                                tanxBiddingInfo.setBidResult(true);
                            }
                            ad.setBiddingResult(tanxBiddingInfo);

                        }

                        // biddingResult answers through a callback. The first ad it returns
                        // replaces tanxAd and is bound, and an empty answer becomes a no-ad
                        // failure. The return after this call keeps the non-bidding bind below
                        // from also running.
                        tanxLoader.biddingResult(list, resultList -> {
                            if (resultList == null || resultList.size() == 0) {
                                AdEventTracker.getInstance().reportLoaded(adItem);
                                reportNoAd(0, "adList null");
                                return;
                            }
                            //广告加载成功
                            adItem.setBidSuccess(true);
                            tanxAd = resultList.get(0);
                            bindTanxAd(tanxAd);
                        });
                        return;
                    }
                }
                // Non-bidding path: the first loaded ad is bound directly, with the price read
                // above.
                bindTanxAd(tanxAd);

            }

            @Override
            public void onTimeOut() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onTimeOut");

            }


            @Override
            public void onRewardVideoCached(ITanxRewardExpressAd tanxRewardVideoExpressAd) {
                //视频加载完毕
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onRewardVideoCached");
            }
        },3000);

    }

    /**
     * Loads through the KUAISHOU load manager, and a null manager fails at once. The slot id must
     * parse as a long. A bid token, when present, is set on the scene so that the SDK serves the
     * ad for that bid. On success the interaction listener is attached before the result goes to
     * the callback.
     */
    public final void loadKsAd() {
        Log.i("KsRewardVideo 开始请求: ");
        AdEventTracker.getInstance().reportStart(adItem);
        KsLoadManager adManager = KsAdSDK.getLoadManager();
        if (adManager != null) {
            SplashAdExtraData extraData = new SplashAdExtraData();
            extraData.setDisableShakeStatus(adItem.isShakeEnable());
            // A slot id that is not a number throws here, before any listener exists.
            // loadByPlatform only prints the exception, so the timer is then the only report.
            KsScene scene=new KsScene.Builder(Long.parseLong(adItem.getSlotId())).setSplashExtraData(extraData).build();
            if(!TextUtils.isEmpty(adItem.getBidToken())){
                scene.setBidResponse(adItem.getBidToken());
            }
            adManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("KsRewardVideo onVideoPlayError:请求失败 " + code + "---" + message);
                    cancelTimeout();
                    AdEventTracker.getInstance().reportError(adItem, "40000", "onError: " + code + message);
                    if(timedOut.get()){
                        return;
                    }
                    addReport(adItem, "onError: " + code + message);
                    callback.onLoadResult(null, 0, "onError: " + code + message,timedOut.get(),requestSeq++);
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    cancelTimeout();
                    if (list == null || list.size() == 0) {
                        AdEventTracker.getInstance().reportError(adItem, "40000", "onRewardVideoAdLoad adList null");
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem, "onRewardVideoAdLoad adList null");
                        callback.onLoadResult(null, 0, "40010 onRewardVideoAdLoad adList null",timedOut.get(),requestSeq++);
                        return;
                    }
                    //广告加载成功
                    kuaishouAd = list.get(0);


                    if (kuaishouAd != null) {
                        if (kuaishouAd.getKSAdInfoDatas() != null && kuaishouAd.getKSAdInfoDatas().size() > 0) {
                            adItem.setTitle(((KSAdInfoData) kuaishouAd.getKSAdInfoDatas().get(0)).getAppName());
                            adItem.setIconUrl(((KSAdInfoData) kuaishouAd.getKSAdInfoDatas().get(0)).getAppIconUrl());
                            adItem.setDescription(((KSAdInfoData) kuaishouAd.getKSAdInfoDatas().get(0)).getAdDescription());
                        }
                        if (kuaishouAd.getECPM() > 0) {
                            adItem.setEcpm(kuaishouAd.getECPM() / 100f);
                        }
                    }


                    if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && kuaishouAd != null) {
                        // In bidding mode the price is stored again from getECPM divided by 100,
                        // even when it is zero. A zero price therefore gives ecpm 0 and fails any
                        // positive floor.
                        adItem.setEcpm(kuaishouAd.getECPM()/100f);
                        if (kuaishouAd.getECPM()/100f  < adItem.getWinPrice() ||
                                kuaishouAd.getECPM()/100f  < adItem.getBidFloor()) {
                            String failedReason = kuaishouAd.getECPM() / 100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                            AdEventTracker.getInstance().reportLoaded(adItem);
                            if(timedOut.get()){
                                return;
                            }
                            addReport(adItem, failedReason);
                            callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                            return;
                        } else {
                            // A won bid sends the SDK's own raw price back through setBidEcpm.
                            kuaishouAd.setBidEcpm(kuaishouAd.getECPM());
                            adItem.setBidSuccess(true);
                        }
                    }

                    if (kuaishouAd != null) {
                        kuaishouAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                //激励视频点击
                                Log.i("KsRewardVideo onAdClicked:点击 ");
                                if(listener!=null){
                                    listener.onAdClick("");
                                }
                                AdEventTracker.getInstance().reportClick(adItem);
                            }



                            // Play errors go to the listener's onAdFailed rather than to the load
                            // callback, because loading has already succeeded by then.
                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                //激励视频播放错误
                                Log.i("KsRewardVideo onVideoPlayError: 加载失败" + code + "---" + extra);
                                if(listener!=null){
                                    listener.onAdFailed("KsRewardVideo onVideoPlayError: " + code + "---" + extra);
                                }
                            }


                            @Override
                            public void onVideoPlayStart() {
                                //激励视频开始播放
                                Log.i("KsRewardVideo onVideoPlayStart");
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                //激励视频播放结束
                                Log.i("KsRewardVideo onVideoPlayEnd 播放结束");
                                if(listener!=null){
                                    listener.onVideoComplete();
                                }

                            }

                            @Override
                            public void onVideoSkipToEnd(long l) {
                                Log.i("KsRewardVideo onVideoSkipToEnd 播放结束");
                                if(listener!=null){
                                    listener.onVideoComplete();
                                }

                            }

                            @Override
                            public void onPageDismiss() {
                                //激励视频关闭
                                if(listener!=null){
                                    listener.onAdClose();
                                }

                                AdEventTracker.getInstance().reportClose(adItem);
                            }

                            @Override
                            public void onRewardVerify() {
                                //激励视频达到激励条件
                                Log.i("KsRewardVideo onRewardVerify 激励");
                                if(listener!=null){
                                    listener.onAdReward();
                                }

                            }

                            @Override
                            public void onRewardVerify(Map<String, Object> map) {

                            }

                            @Override
                            public void onRewardStepVerify(int i, int i1) {

                            }

                            @Override
                            public void onExtraRewardVerify(int i) {

                            }


                        });
                        Log.i("KsRewardVideo 请求成功 ecpm:" + adItem.getEcpm());
                        addReport(adItem, "success");
                        AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
                        builder.setPlatform(adItem.getPlatform());
                        builder.setSlotId(adItem.getSlotId());
                        builder.setRewardVideo(RewardVideo.this);
                        if (builder.getRewardVideo().kuaishouAd != null) {
                            builder.setAdItem(adItem);
                            callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                        } else {
                            if(timedOut.get()){
                                return;
                            }
                            callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                        }
                        // Here loaded is tracked after the callback has returned, while most
                        // loaders track it before calling back.
                        AdEventTracker.getInstance().reportLoaded(adItem);
                    } else {
                        AdEventTracker.getInstance().reportError(adItem, "40000", "onRewardVideoAdLoad mKsRewardVideo null");
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem,  "onRewardVideoAdLoad mKsRewardVideo null");
                        callback.onLoadResult(null, 0, "40010 onRewardVideoAdLoad mKsRewardVideo null",
                                timedOut.get(),requestSeq++);
                    }
                }
            });
        } else {
            // Without a load manager no request is made, so the timer is stopped and the failure
            // is sent at once.
            cancelTimeout();
            if(timedOut.get()){
                return;
            }
            callback.onLoadResult(null, 0, "40007 KsAdSDK.getAdManager() == null",timedOut.get(),requestSeq++);
        }
    }
    /**
     * TOUTIAO requests one ad with deep-link support, an image size taken from requestConfig and
     * an orientation from OrientationUtil. The price comes only from the mediation manager: the
     * best ecpm at load time for the bid check, and the show ecpm at exposure. Both are strings in
     * hundredths.
     */
    public final void loadTtAd(){
        Log.i("TT RewardVideo 开始请求: ");
        AdEventTracker.getInstance().reportStart(adItem);
        DisplayMetrics dm= DeviceInfoUtil.getDisplayMetrics(context);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The image size is dp times density, so 360 by 640 dp on a density of 3.0 requests 1080
        // by 1920 pixels. An orientation of 1 is passed on as 1, and any other value becomes 2.
        AdSlot.Builder builder= new AdSlot.Builder()
                .setCodeId(adItem.getSlotId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(
                        (int)(requestConfig.getWidthDp() * dm.density),
                        (int)(requestConfig.getHeightDp()* dm.density))
                .setUserID("")
                .setOrientation(OrientationUtil.getOrientation()!=1?2:1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashShakeButton(adItem.isShakeEnable())
                        .build())
                .setMediaExtra("");
        // Render type 0 also sets the express view size to a fixed 500 by 500.
        if (adItem.getRenderType() == 0) {
            builder.setExpressViewAcceptedSize(500, 500);

        }
        AdSlot adSlot =builder.build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("TT RewardVideo onError: 请求失败" + code + message);
                        cancelTimeout();
                        AdEventTracker.getInstance().reportError(adItem, "40000", "onError: "  + code + message);
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem, "TT RewardVideo onError: " + code + message);
                        callback.onLoadResult(null, 0, "onError: " + code + message,timedOut.get(),requestSeq++);
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        Log.i("TT RewardVideo onRewardVideoCached");
                    }

                    @Override
                    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {

                        try {
                            cancelTimeout();
                            if (ad == null) {
                                AdEventTracker.getInstance().reportError(adItem, "40000", "onRewardVideoAdLoad ad null");
                                if(timedOut.get()){
                                    return;
                                }
                                addReport(adItem, "onRewardVideoAdLoad ad null");
                                callback.onLoadResult(null, 0, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                                return;
                            }

                            // The best ecpm string is read as hundredths: 1500 is stored as 15.0
                            // and compared as 15.0 against the win price and the floor.
                            if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && ad != null) {
                                float rawEcpm=adItem.getEcpm();
                                if (ad.getMediationManager().getBestEcpm() != null) {
                                    if (!TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                                        rawEcpm=Float.parseFloat(ad.getMediationManager().getBestEcpm().getEcpm());
                                        adItem.setEcpm(rawEcpm/100f);
                                    }
                                }
                                if (rawEcpm/100f < adItem.getWinPrice() ||
                                        rawEcpm/100f < adItem.getBidFloor()) {
                                    String failedReason = rawEcpm/100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";

                                    AdEventTracker.getInstance().reportLoaded(adItem);
                                    if(timedOut.get()){
                                        return;
                                    }
                                    addReport(adItem, failedReason);
                                    callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                                    return;
                                } else {
                                    adItem.setBidSuccess(true);
                                }
                            }
                            Log.i("TT RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adItem.getEcpm());
                            addReport(adItem, "success");
                            AdEventTracker.getInstance().reportLoaded(adItem);
                            toutiaoAd = ad;





                            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                //广告展示
                                @Override
                                public void onAdShow() {
                                    // At exposure the shown ecpm, when the SDK reports one,
                                    // replaces the stored price before notifyShow reads it. The
                                    // listener therefore sees the price of the ad that actually
                                    // played.
                                    float toutiaoAdEcpm=adItem.getEcpm();
                                    if(ad!=null&&ad.getMediationManager().getShowEcpm()!=null){
                                        if(!TextUtils.isEmpty(ad.getMediationManager().getShowEcpm().getEcpm())){
                                            toutiaoAdEcpm=Float.parseFloat(ad.getMediationManager().getShowEcpm().getEcpm());
                                            adItem.setEcpm(toutiaoAdEcpm/100f);
                                        }
                                    }

                                    Log.i("TT RewardVideo onAdShow 展示");
                                    AdEventTracker.getInstance().reportExpose(adItem);
                                    notifyShow(context,adItem,listener);
                                }

                                //广告点击
                                @Override
                                public void onAdVideoBarClick() {
                                    Log.i("TT RewardVideo onAdVideoBarClick 点击");
                                    AdEventTracker.getInstance().reportClick(adItem);
                                    listener.onAdClick("");
                                }

                                //广告关闭
                                @Override
                                public void onAdClose() {
                                    Log.i("TT RewardVideo onAdClose 关闭");
                                    AdEventTracker.getInstance().reportClose(adItem);
                                    listener.onAdClose();
                                }

                                //视频播放完成回调
                                @Override
                                public void onVideoComplete() {
                                    Log.i("TT RewardVideo onVideoComplete 完成");
                                    listener.onVideoComplete();
                                }

                                @Override
                                public void onVideoError() {
                                    Log.i("TT RewardVideo onVideoError 播放错误");
                                    listener.onAdFailed("TT RewardVideo onVideoError");
                                }

                                // Only onRewardArrived with a true flag grants the reward.
                                // onRewardVerify only logs.
                                @Override
                                public void onRewardArrived(boolean b, int i, Bundle bundle) {
                                    Log.i("TT RewardVideo onRewardVerify:激励 " + b + ",");
                                    if(b){
                                        listener.onAdReward();
                                    }

                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String rewardMsg) {
                                    Log.i("TT RewardVideo onRewardVerify:激励 " + rewardVerify + "," + rewardAmount + "," + rewardName);

                                }

                                @Override
                                public void onSkippedVideo() {
                                    Log.i("TTRewardVideo Ad onSkippedVideo");
                                }
                            });
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                            AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
                            builder.setPlatform(adItem.getPlatform());
                            builder.setSlotId(adItem.getSlotId());
                            builder.setRewardVideo(RewardVideo.this);
                            if (builder.getRewardVideo().toutiaoAd != null) {
                                builder.setAdItem(adItem);
                                callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                            } else {
                                if(timedOut.get()){
                                    return;
                                }
                                callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                            }


                        } catch (NumberFormatException e) {
                            // A price string that is not a number ends the load as a failure, with
                            // no timeout check and no report.
                            callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                        }

                    }

                    @Override
                    public void onRewardVideoCached() {
                    }
                }

        );


    }
    /**
     * MX needs an Activity. QYRewardVideo is created with the listener, and loadAD starts the
     * request. Both onADFailed and onADError go through the same failure callback path.
     */
    public final void loadMxAd() {
        Log.i("MX loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportStart(adItem);
        if(!(context instanceof Activity)){
            Log.i("MX RewardVideoAd  请求失败 mContext is no Activity");
            cancelTimeout();
            AdEventTracker.getInstance().reportError(adItem, "4000", "onError:  mContext is no Activity");
            if (timedOut.get()) {
                return;
            }
            callback.onLoadResult(null, 0, " mContext is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        Activity activity=(Activity)context;
        mxAd = new QYRewardVideo(activity, adItem.getSlotId(), new QYRewardVideoEventListener() {
            @Override
            public void onADExposed() {
                Log.i("MX RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportExpose(adItem);
                notifyShow(context,adItem,listener);
            }

            @Override
            public void onRewards() {
                Log.i("MX RewardVideoAd onReward 激励");

                listener.onAdReward();
            }

            @Override
            public void onADLoaded() {
                cancelTimeout();
                if (mxAd!=null){
                    // The stored price is always replaced by getECPM divided by 100, even when
                    // that price is zero, so 2500 becomes 25.0.
                    adItem.setEcpm(mxAd.getECPM()/100f);
                }
                if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && mxAd != null) {
                    if (mxAd.getECPM() / 100f < adItem.getWinPrice()||
                            mxAd.getECPM() / 100f < adItem.getBidFloor()) {
                        String failedReason = mxAd.getECPM() / 100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";

                        AdEventTracker.getInstance().reportLoaded(adItem);
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem, failedReason);
                        callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);

                        return;
                    } else {
                        adItem.setBidSuccess(true);
                        Log.i("MX rewardVideo onADLoad For successful");
                    }
                }
                AdEventTracker.getInstance().reportLoaded(adItem);

                Log.i("MX rewardVideo onADLoad 请求成功 ecpm:" + adItem.getEcpm());
                AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
                builder.setPlatform(adItem.getPlatform());
                builder.setSlotId(adItem.getSlotId());
                builder.setRewardVideo(RewardVideo.this);
                addReport(adItem, "success");
                if (mxAd != null) {
                    builder.setAdItem(adItem);
                    callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                } else {
                    if(timedOut.get()){
                        return;
                    }
                    callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                }

            }

            @Override
            public void onADFailed(final QYError qyError) {
                Log.i("MX RewardVideoAd  请求失败 " + qyError.getErrorMsg());
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "" + qyError.getErrorCode(), "onError: " + qyError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadResult(null, 0, qyError.getErrorMsg(),timedOut.get(),requestSeq++);
                    }
                });

            }

            @Override
            public void onADError(final QYError qyError) {
                Log.i("MX RewardVideoAd  请求失败 " + qyError.getErrorMsg());
                cancelTimeout();
                AdEventTracker.getInstance().reportError(adItem, "" + qyError.getErrorCode(), "onError: " + qyError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadResult(null, 0, qyError.getErrorMsg(),timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onADClicked() {
                Log.i("MX RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportClick(adItem);
                listener.onAdClick("");
            }

            @Override
            public void onADClosed() {
                Log.i("MX RewardVideoAd onADClose 关闭");
                AdEventTracker.getInstance().reportClose(adItem);
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                Log.i("MX RewardVideoAd onVideoComplete 播放完成");
                listener.onVideoComplete();
            }
        });
        mxAd.loadAD();
    }
    /**
     * Creates a CAdView of video type, sized from requestConfig, and sets orientation 0, shake and
     * voice on it. All results come back through CRewardVideoListener, with onAdReady as the load
     * result. Most listener calls are forwarded through BackgroundExecutor rather than made
     * inline.
     */
    public final void loadCloooudAd() {
            Log.i("adx loadCloooudRewardVideoAd 开始请求 ");
            AdEventTracker.getInstance().reportStart(adItem);
            cloooudAd = new CAdView(context, CAdType.VideoAd, adItem.getSlotId(),requestConfig.getWidthDp(),requestConfig.getHeightDp());
            cloooudAd.setRewardVideoOrientation(0);
            //摇一摇功能
            cloooudAd.setShakeEnable(adItem.isShakeEnable());
            //摇一摇灵敏度
            cloooudAd.setShakeLevel(adItem.getShakeLevel());
            //声音
            cloooudAd.setVoiceOn(adItem.getConfig().isVoiceOn());
        //添加监听
            cloooudAd.setRewardVideoListener(new CRewardVideoListener() {
                //广告点击
                @Override
                public void onAdClick(final String clickInfo) {
                    AdEventTracker.getInstance().reportClick(adItem);
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClick(clickInfo);
                        }
                    });
                }

                //广告关闭
                @Override
                public void onAdDismiss() {
                    AdEventTracker.getInstance().reportClose(adItem);
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClose();
                        }
                    });
                }

                //广告展示
                @Override
                public void onAdShow() {
                    AdEventTracker.getInstance().reportExpose(adItem);
                    // At exposure a stored win URL is sent with the price in hundredths as a
                    // string, so ecpm 12.5 is sent as 1250.0.
                    if (!TextUtils.isEmpty(adItem.getWinUrl())) {
                        TrackingParams params = new TrackingParams(adItem.getTrackingToken(),  0, 0, 0
                                , 0, 0, 0, 0L, 0L);
                        ArrayList<String> urls = new ArrayList<String>();
                        urls.add(adItem.getWinUrl());
                        TrackingSender.send(context,urls, String.valueOf(adItem.getEcpm()*100), params);
                    }
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            notifyShow(context,adItem,listener);
                        }
                    });
                }

                //展示失败
                @Override
                public void onAdFailed(final String reason) {
                    Log.i("adx loadCloooudRewardVideoAd 请求失败 " + reason);
                    cancelTimeout();
                    AdEventTracker.getInstance().reportError(adItem, "40000", "onError: " + reason);
                    if(timedOut.get()){
                        return;
                    }

                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadResult(null, 0, reason,timedOut.get(),requestSeq++);
                        }
                    });
                }
                @Override
                public void onAdReady(AdReadyInfo adReadyInfo) {
                    // A ready ad that arrives after the timeout is passed to onAdFailed and the
                    // view is destroyed. onAdFailed then returns early, because timedOut is
                    // already true.
                    if (timedOut.get()) {
                        onAdFailed("Time out");
                        cloooudAd.onDestroyAd();
                        return;
                    }
                    Log.i("adx loadCloooudRewardVideoAd 请求成功 " + adReadyInfo.price);

                    cancelTimeout();

                    adItem.setEcpm(adReadyInfo.price/100f);
                    if (adItem.getBidType() == 2 && adItem.getSettleType() == 1&& cloooudAd != null) {
                        if (adReadyInfo.price / 100f < adItem.getWinPrice() ||
                                adReadyInfo.price / 100f < adItem.getBidFloor()) {
                            String failedReason = adReadyInfo.price / 100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                            // A lost bid fires the loss URL with the raw price, not divided,
                            // together with the ad's tracking token.
                            if (!TextUtils.isEmpty(adReadyInfo.lossUrl)) {
                                TrackingParams params = new TrackingParams(adReadyInfo.trackingToken,  0, 0, 0
                                        , 0, 0, 0, 0L, 0L);
                                ArrayList<String> urls = new ArrayList<String>();
                                urls.add(adReadyInfo.lossUrl);
                                TrackingSender.send(context,urls, String.valueOf(adReadyInfo.price), params);
                            }
                            AdEventTracker.getInstance().reportLoaded(adItem);
                            if(timedOut.get()){
                                return;
                            }
                            addReport(adItem, failedReason);
                            callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                            return;
                        } else {
                            adItem.setBidSuccess(true);
                        }
                    }
                    AdEventTracker.getInstance().reportLoaded(adItem);
                    // Creative text, the win and loss URLs and the tracking token are copied to
                    // the item so that onAdShow can send the win URL later.
                    adItem.setTitle(adReadyInfo.title);
                    adItem.setIconUrl(adReadyInfo.iconUrl);
                    adItem.setDescription(adReadyInfo.description);
                    adItem.setLossUrl(adReadyInfo.lossUrl);
                    adItem.setWinUrl(adReadyInfo.winUrl);
                    adItem.setTrackingToken(adReadyInfo.trackingToken);
                    adItem.setEcpm(adReadyInfo.price/100f);
                    // The success callback and its success report run on BackgroundExecutor after
                    // this method has returned.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AdReport.AdReportBuilder builder = new AdReport.AdReportBuilder();
                            builder.setPlatform(adItem.getPlatform());
                            builder.setSlotId(adItem.getSlotId());
                            builder.setRewardVideo(RewardVideo.this);
                            if (builder.getRewardVideo().cloooudAd != null) {
                                builder.setAdItem(adItem);
                                addReport(adItem, "success");

                                callback.onLoadResult(builder, adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                            } else {
                                callback.onLoadResult(null, 0, "null",timedOut.get(),requestSeq++);
                            }
                        }
                    });


                }


                @Override
                public void onAdSkip() {
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClose();
                        }
                    });
                    AdEventTracker.getInstance().reportClose(adItem);
                }

                @Override
                public void onPlayCompleted() {
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideoComplete();
                            listener.onAdReward();
                        }
                    });

                }
            });
        }


    /**
     * GDT builds RewardVideoAD with or without the bid token, sets the shakable extra and calls
     * loadAD. onADLoad handles the price, the optional download confirmation, the bidding and the
     * bid ecpm. onError sends a loss notice for bid type 2 before reporting.
     */
    public final void loadGdtAd() {
        Log.i("GDT RewardVideoAd 开始请求");
        AdEventTracker.getInstance().reportStart(adItem);
        RewardVideoADListener adListener=new RewardVideoADListener() {

            @Override
            public void onADShow() {
                Log.i("GDT RewardVideoAd onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i("GDT RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportExpose(adItem);
                notifyShow(context,adItem,listener);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.i("GDT RewardVideoAd onReward 激励");
                listener.onAdReward();
            }

            @Override
            public void onADClick() {
                Log.i("GDT RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportClick(adItem);
                listener.onAdClick("");
            }

            @Override
            public void onVideoComplete() {
                Log.i("GDT RewardVideoAd onVideoComplete 播放完成");
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                Log.i("GDT RewardVideoAd onADClose 关闭");
                AdEventTracker.getInstance().reportClose(adItem);
                listener.onAdClose();
            }

            @Override
            public void onADLoad() {
                cancelTimeout();
                // getECPM is in hundredths, so 2000 is stored as 20.0. The download confirm
                // listener is set only when the request config asks for the dialog.
                if(gdtAd!=null){
                    adItem.setEcpm(gdtAd.getECPM()/100f);
                    if(requestConfig.isShowDownloadConfirmDialog()){
                        gdtAd.setDownloadConfirmListener(DownloadConfirmListeners.DEFAULT_LISTENER);
                    }
                }

                if (adItem.getBidType() == 2 && adItem.getSettleType() == 1 && gdtAd != null) {
                    if (gdtAd.getECPM()/100f < adItem.getWinPrice() ||
                            gdtAd.getECPM()/100f < adItem.getBidFloor()) {
                        String failedReason = gdtAd.getECPM()/100f < adItem.getBidFloor() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        // The loss notification sends the stored ecpm truncated to int, along with
                        // a fixed reason 1 and an adn id string.
                        gdtAd.sendLossNotification((int) adItem.getEcpm(), 1, "WinAdnID");
                        AdEventTracker.getInstance().reportLoaded(adItem);
                        if(timedOut.get()){
                            return;
                        }
                        addReport(adItem, failedReason);
                        callback.onLoadResult(null, 0, failedReason,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adItem.setBidSuccess(true);
                        // The win notification uses the SDK's raw getECPM, not the rescaled price.
                        gdtAd.sendWinNotification(gdtAd.getECPM());
                        Log.i("GDT RewardVideoAd onADLoad For successful");
                    }
                }
                // setGdtBidEcpm sends the stored price back in hundredths, for bidding and
                // non-bidding loads alike.
                if(gdtAd!=null) {
                    setGdtBidEcpm(gdtAd,adItem.getEcpm());
                }
                AdEventTracker.getInstance().reportLoaded(adItem);
                AdReport.AdReportBuilder builder=new AdReport.AdReportBuilder();
                builder.setPlatform(adItem.getPlatform());
                builder.setSlotId(adItem.getSlotId());
                builder.setRewardVideo(RewardVideo.this);
                Log.i("GDT RewardVideoAd onADLoad 请求成功 ecpm:" + adItem.getEcpm());
                addReport(adItem, "success");
                if(gdtAd!=null){
                    builder.setAdItem(adItem);

                    callback.onLoadResult(builder,adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                }else{
                    if(timedOut.get()){
                        return;
                    }
                    callback.onLoadResult(null,0,"null",timedOut.get(),requestSeq++);
                }

            }

            @Override
            public void onVideoCached() {
                Log.i("GDT RewardVideoAd onVideoCached");
            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                cancelTimeout();
                // Only bid type 2 sends a loss notice on error, and it uses reason 2 instead of
                // the 1 used for a lost bid.
                if (adItem.getBidType() == 2){
                    if (gdtAd != null) {
                        gdtAd.sendLossNotification((int) adItem.getEcpm(), 2, "WinAdnID");
                    }
                }
                AdEventTracker.getInstance().reportError(adItem, "40000","onError: " + adError.getErrorCode() + adError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                Log.i("GDT RewardVideoAd onError 请求失败" + adError.getErrorCode() );
                addReport(adItem, "GDT RewardVideoAd onError" + adError.getErrorCode());
                callback.onLoadResult(null, 0, "onError: " + adError.getErrorCode() + adError.getErrorMsg(),timedOut.get(),requestSeq++);
            }
        };
        // A non-empty bid token selects the constructor that takes it. Voice is off when
        // requestConfig is null.
        if(!TextUtils.isEmpty(adItem.getBidToken())){
            gdtAd=new RewardVideoAD(context, adItem.getSlotId(),adListener,requestConfig==null?false:requestConfig.isVideoVoiceOn(), adItem.getBidToken());
        }else{
            gdtAd=new RewardVideoAD(context, adItem.getSlotId(),adListener,requestConfig==null?false:requestConfig.isVideoVoiceOn());
        }
        // extra参数
        Map<String, Object> extraInfo = new HashMap<>();
        // shakable is set through GlobalSetting before loadAD, as 1 or 0 from the item's shake
        // flag.
        extraInfo.put("shakable", adItem.isShakeEnable()?"1":"0");
        GlobalSetting.setExtraUserData(extraInfo);
        gdtAd.loadAD();
    }

    /**
     * Runs entirely inside a BackgroundExecutor task. The load callback applies the price check to
     * every item whatever its bid type, then asks the SDK to cache the video. The success result
     * is sent only from onVideoCached. The oaid, download alert, settle type, bid floor and shake
     * parameters are all set before loadAd.
     */
    public final void loadIflyAd() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                iflyCached=false;
                AdEventTracker.getInstance().reportStart(adItem);
                iflyAd = new IFLYVideoAd(context, adItem.getSlotId(), 1, new IFLYVideoListener() {
                    @Override
                    public void onAdLoaded(final VideoDataRef videoDataRef) {
                        Log.i("IFly RewardVideoAd  onAdLoaded 请求成功"+videoDataRef.getPrice());
                        iflyDataRef=videoDataRef;
                        try {
                            cancelTimeout();
                            // A NaN price leaves the stored ecpm unchanged. Any other price is
                            // stored as it is, without division.
                            if(!Double.isNaN(videoDataRef.getPrice())){
                                adItem.setEcpm((float)videoDataRef.getPrice());
                            }
                            // Worked case: price 6.0 with win price 5 and floor 8 fails with the
                            // floor reason, and the SDK is told through onBiddingFailure with code
                            // 101.
                            if(((adItem.getEcpm()<adItem.getWinPrice())||(adItem.getEcpm()<adItem.getBidFloor()))){
                                String reason="Bidding failure";
                                if(adItem.getEcpm()<adItem.getBidFloor()){
                                    reason="Bidding failure :竞价价格小于最低价";
                                }
                                AdEventTracker.getInstance().reportLoaded(adItem);
                                videoDataRef.onBiddingFailure(101,reason);
                                if(timedOut.get()){
                                    return;
                                }
                                addReport(adItem, reason);
                                callback.onLoadResult(null, 0,reason,timedOut.get(),requestSeq++);
                                return;
                            }
                            adItem.setBidSuccess(true);
                            AdEventTracker.getInstance().reportLoaded(adItem);
                            // cacheVideo leads to onVideoCached, which sends the success callback.
                            // Until then iflyCached stays false and isReady reports false.
                            iflyAd.cacheVideo();
                            addReport(adItem, "success");
                        }catch (Throwable e){
                            // The failure is sent only when a listener is set.
                            if(listener!=null){
                                callback.onLoadResult(null, 0,"onNoAD: " + e.getMessage(),timedOut.get(),requestSeq++);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(com.shu.priory.config.AdError adError) {
                        Log.i( "IFly RewardVideoAd  请求失败 "+adError.getErrorDescription());
                        cancelTimeout();
                        final String errorMsg=adError.getErrorCode()+"："+adError.getMessage();
                        AdEventTracker.getInstance().reportError(adItem, "40000", "onError: " + errorMsg);
                        if(timedOut.get()){
                            return;
                        }
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoadResult(null, 0,errorMsg,timedOut.get(),requestSeq++);
                            }
                        });
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("IFly RewardVideoAd onADClick");
                        if(iflyDialog!=null){
                            iflyDataRef.onClick(iflyDialog.getVideoParent());
                        }
                        AdEventTracker.getInstance().reportClick(adItem);
                        if(listener!=null){
                            listener.onAdClick("");
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        Log.i( "IFly  RewardVideoAd onVideoCached");
                        // The cached flag is set before the callback, so a receiver that calls
                        // isReady from inside onLoadResult already sees true.
                        iflyCached=true;
                        AdReport.AdReportBuilder builder=new AdReport.AdReportBuilder();
                        builder.setPlatform(adItem.getPlatform());
                        builder.setSlotId(adItem.getSlotId());
                        builder.setRewardVideo(RewardVideo.this);
                        builder.setAdItem(adItem);
                        callback.onLoadResult(builder,adItem.getEcpm(),"",timedOut.get(),requestSeq++);
                    }

                    @Override
                    public void onVideoStart() {
                        Log.i("IFly  RewardVideoAd onVideoStart");
                        // setVolume(false) is called at every video start. Exposure is passed to
                        // the data ref only when a dialog exists.
                        iflyAd.setVolume(false);
                        if(iflyDialog!=null){
                            iflyDataRef.onExposure(iflyDialog.getVideoParent());
                        }
                        AdEventTracker.getInstance().reportExpose(adItem);
                        if(listener!=null){
                            notifyShow(context,adItem,listener);
                        }

                    }

                    @Override
                    public void onVideoReplay() {
                        Log.i("IFly  RewardVideoAd onVideoReplay");
                        if(iflyDialog!=null){
                            iflyDialog.onVideoReplay();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("IFly  RewardVideoAd onVideoComplete");
                        if(listener!=null){
                            listener.onVideoComplete();
                            listener.onAdReward();
                        }

                        if(iflyDialog!=null){
                            iflyDialog.onVideoComplete();
                        }
                    }

                    @Override
                    public void onDownloading() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAdPlayError() {
                        Log.i("IFly  RewardVideoAd onAdPlayError");
                    }

                    // The download dialog is shown through AdFilter, and true is returned to the
                    // SDK.
                    @Override
                    public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
                        Log.i("IFly RewardVideoAd onShowDownloadDialog");
                        AdFilter.showDownloadDialog(context, downloadDialogInfo,downLoadDialogCallback);
                        return true;
                    }

                    @Override
                    public void onConfirm() {
                        Toast.makeText(context,"开始下载...",Toast.LENGTH_SHORT).show();
                    }
                });
                // settle_type is sent as 1 for settle type 1 and as 0 otherwise. bid_floor is the
                // float in string form, such as 5.0.
                iflyAd.setParameter("oaid", DeviceInfoUtil.getOaid());
                iflyAd.setParameter("download_alert",requestConfig.isShowDownloadConfirmDialog());

                //竞价相关参数
                iflyAd.setParameter("settle_type",adItem.getSettleType()==1?"1":"0");
                iflyAd.setParameter("bid_floor",""+adItem.getBidFloor());

                iflyAd.setParameter("splash_interaction_disable",adItem.isShakeEnable());


                iflyAd.loadAd();


            }
        });

    }
    /**
     * Shared failure exit for the TANX path. It does nothing after a timeout; otherwise it records
     * the reason and passes the given price, which is 0 from every caller here, to the callback.
     */
    public final void reportNoAd(float price,String reason){
        if(timedOut.get()){
            return;
        }
        Log.i("iTanxTableScreenExpressAd onNoAD"+reason);
        addReport(adItem,reason);
        callback.onLoadResult(null,price,reason,timedOut.get(),requestSeq++);
    }
    /**
     * Attaches playback callbacks to the chosen TANX ad, then reports success with the stored
     * ecpm. A null ad becomes a no-ad failure instead. It is called both straight after loading
     * and from the biddingResult callback.
     */
    public final void bindTanxAd(ITanxRewardExpressAd tanxAd) {
        if (tanxAd == null) {
            AdEventTracker.getInstance().reportError(adItem, "40000","onError: ad null");
            reportNoAd(0,"onError: ad null");
            return;
        }
        tanxAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onVideoError");

            }

            @Override
            public void onAdShow(ITanxRewardVideoAd iTanxAd) {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onAdShow");
                AdEventTracker.getInstance().reportExpose(adItem);
                notifyShow(context,adItem,listener);
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxAd) {

                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onADClick");
                AdEventTracker.getInstance().reportClick(adItem);
                listener.onAdClick("");
            }

            @Override
            public void onAdClose() {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onADClose");
                AdEventTracker.getInstance().reportClose(adItem);
                listener.onAdClose();
            }

            @Override
            public void onRewardArrived(boolean b, int i, Map<String, Object> map) {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onReward");
                listener.onAdReward();
            }

            @Override
            public void onSkippedVideo() {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onError(TanxError tanxError) {
                Log.i( "iTanxRewardVideoExpressAd RewardVideoAd onError");
            }
        });
        // Loaded is tracked before the builder is made. The ad's own playback errors only log and
        // never reach the listener.
        AdEventTracker.getInstance().reportLoaded(adItem);
        Log.i("adx loadTanxSucceed 请求 成功");
        AdReport.AdReportBuilder builder=new AdReport.AdReportBuilder();
        builder.setPlatform(adItem.getPlatform());
        builder.setSlotId(adItem.getSlotId());
        builder.setRewardVideo(RewardVideo.this);
        addReport(adItem, "success");
        builder.setAdItem(adItem);
        callback.onLoadResult(builder,(float)adItem.getEcpm(),"",timedOut.get(),requestSeq++);
    }

    /**
     * Tests the SDK fields in a fixed order and answers for the first one that is set. Some
     * networks count as ready as soon as they are loaded, while others ask their SDK. Any
     * throwable gives false.
     */
    public boolean isReady(){
        try {
            if(gdtAd!=null){
                // A GDT ad that has already been shown logs and drops out of the chain to return
                // false. One not yet shown asks the SDK whether it is still valid.
                if(gdtAd.hasShown()){
                    Log.e("RewardVideo has Shown!");
                }else{
                    Log.e("GDT RewardVideo is expire");
                    boolean isVaild= gdtAd.isValid();
                    return isVaild;
                }
            }else if(cloooudAd!=null){
                return cloooudAd.isVideoAdOk();
            }else if(toutiaoAd!=null){
                return true;
            }else if(mxAd!=null) {
                return true;
            }else if (kuaishouAd!=null){
                return kuaishouAd.isAdEnable();
            }  else if(baiduAd!=null){
                return baiduReady&&baiduAd.isReady();
            } else if (iflyAd!=null){
                return iflyCached;
            } else if(zjAd!=null&&zjAd.isValid()){
                return true;
            }
            else if (qmAd != null) {
                return true;
            } else if (takuAd != null ) {
                return takuAd.isAdReady();
            } else if (bwtAd!=null){
                return !bwtAd.isShow();
            } else if (windAd != null) {
                return windAd.isReady();
            }
            else{
                if (tanxAd!=null) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }
    /**
     * Builds the CAdInfo passed to onAdShow. Its getters read adItem when they are called, so a
     * price updated at exposure, as in the TOUTIAO path, is seen. The listener passed in must not
     * be null.
     */
    public final void notifyShow(Context context,AdItem adItem,RewardVideoListener listener){
        listener.onAdShow(new CAdInfo() {
            @Override
            public String getAdsourceId() {
                return adItem.getSlotId();
            }

            @Override
            public int getEcpm() {
                // Combined through mul, div and mulInt from the stored price with 100.0 and from
                // the network rate with 100.0, giving an int price.
                return mulInt(mul(adItem.getEcpm(),100.0),
                        div(ConnectionUtil.getNetworkRate(context),100.0));
            }

            @Override
            public int getNetworkFirmId() {
                // The network id is the platform's code.
                int networkId= adItem.getPlatform().getCode();
                return networkId;
            }
        });
    }


    /**
     * Releases only the first SDK field found in the else-if chain. Some networks are released by
     * nulling the field, others through their SDK's destroy call. The timer is always cancelled
     * afterwards, even when the release threw.
     */
    public void destroy() {
        try{
            if (gdtAd != null) {
                gdtAd=null;

            }else if (cloooudAd != null) {
                cloooudAd.onDestroyAd();
            }  else if (toutiaoAd != null) {
                toutiaoAd =null;

            } else if(kuaishouAd!=null){
                kuaishouAd=null;
            } else if (baiduAd!=null){
                baiduAd=null;
            } else if (tanxAd != null) {
                tanxAd=null;
                if (tanxLoader != null) {
                    tanxLoader.destroy();
                }
            } else if (tanxLoader != null) {
                tanxLoader.destroy();
                tanxAd=null;
            } else if (iflyAd!=null){
                iflyAd.release();
                iflyDialog.cancel();
                iflyDialog=null;
            } else if (qmAd!=null){
                qmAd.destroy();
                qmAd=null;
            }  else if (bwtAd!=null){
                bwtAd=null;
            } else if (mxAd != null) {
                mxAd.destroy();
            }
        }catch (Throwable e){

        }
        cancelTimeout();

    }
    /**
     * Calls after the first do nothing, since the field is nulled. It does not set timedOut, so a
     * load whose timer was cancelled can still report.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public void setListener(RewardVideoListener listener) {
        this.listener=listener;
    }

    /**
     * Shows the loaded ad in the given Activity. A null activity returns at once, and an ad that
     * isReady rejects is only logged. This method checks the fields in its own order, which is not
     * the order isReady uses. Throwables are printed, not rethrown.
     */
    public void show(Activity activity) {
        if (activity==null){
            return;
        }
        // From here on, context is the application context, so later notifyShow calls and download
        // toasts use it.
        context=activity.getApplicationContext();
        try {
            if(!isReady()){
                Log.e("RewardVideo is not OK!");
                return;
            }
            if(gdtAd!=null){
                gdtAd.showAD();
            } else if(cloooudAd!=null){
                cloooudAd.showVideoAd();
            } else if(toutiaoAd!=null){
                toutiaoAd.showRewardVideoAd(activity);
            } else if(kuaishouAd!=null){
                // An orientation of 1 passes a null config, and any other value shows in
                // landscape. KUAISHOU exposure is tracked here at show time, because its
                // interaction listener only logs when play starts.
                KsVideoPlayConfig config=new KsVideoPlayConfig.Builder().showLandscape(true).build();
                kuaishouAd.showRewardVideoAd(activity, OrientationUtil.getOrientation()==1?null:config);
                if (adItem!=null) {
                    AdEventTracker.getInstance().reportExpose(adItem);
                }
                Log.i("mKsRewardVideo RewardVideoAd 展示");
                notifyShow(context,adItem,listener);
            } else if(baiduAd!=null){

                baiduAd.show();
            }
            else if(mxAd!=null){
                mxAd.showAD();
            } else if (tanxAd != null) {
                tanxAd.showAd(activity);
            } else if(takuAd!=null){
                ATRewardVideoAd.entryAdScenario("your rv placementID", "your scenarioID");
                if (takuAd.isAdReady()) {
                    takuAd.show(activity,"your scenarioID");

                }
            } else if (bwtAd!=null){
                bwtAd.showAd();
            } else if (zjAd!=null){
                zjAd.setAdInteractionListener(new ZJRewardedAdInteractionListener() {
                    @Override
                    public void onRewardedAdShow() {
                        Log.i("ZJ RewardAd onAdShow 展示");
                        AdEventTracker.getInstance().reportExpose(adItem);
                        if (listener!=null){
                            notifyShow(context,adItem,listener);
                        }
                        // The bid success notice is sent at exposure with the stored price times
                        // 90, truncated, so 10.0 sends 900.
                        zjAd.onBidSuccess(new BidSuccessInfo((int)(adItem.getEcpm()*90.0f)));
                    }

                    @Override
                    public void onRewardedAdClick() {
                        AdEventTracker.getInstance().reportClick(adItem);
                        if (listener!=null){
                            listener.onAdClick("");
                        }
                    }

                    @Override
                    public void onRewardVerify(String s) {
                        if (listener!=null){
                            listener.onVideoComplete();
                        }
                        if (listener!=null){
                            listener.onAdReward();
                        }
                    }

                    @Override
                    public void onRewardedAdShowError(int i, String s) {

                    }


                    @Override
                    public void onRewardedAdClose() {
                        Log.i("ZJ RewardVideoAd onADClose");
                        AdEventTracker.getInstance().reportClose(adItem);
                        if(listener!=null){
                            listener.onAdClose();
                        }
                    }




                });
                zjAd.show(activity);
            }else if (qmAd!=null){
                qmAd.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {
                    @Override
                    public void onAdShow(Bundle bundle) {
                        Log.i("QM RewardAd onAdShow 展示");
                        AdEventTracker.getInstance().reportExpose(adItem);
                        if (listener!=null){
                            notifyShow(context,adItem,listener);
                        }
                        if (qmAd!=null){
                            // The win notice is the SDK's raw price minus 100, so 1500 sends 1400.
                            qmAd.winNotice(qmAd.getECPM()-100);
                        }
                    }

                    @Override
                    public void onAdClick(Bundle bundle) {
                        AdEventTracker.getInstance().reportClick(adItem);
                        if (listener!=null){
                            listener.onAdClick("");
                        }
                    }

                    @Override
                    public void onReward(Bundle bundle) {

                        if (listener!=null){
                            listener.onAdReward();
                        }
                    }

                    @Override
                    public void onVideoComplete(Bundle bundle) {
                        if (listener!=null){
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo(Bundle bundle) {

                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        Log.i("qmAd RewardVideoAd onADClose");
                        AdEventTracker.getInstance().reportClose(adItem);
                        if(listener!=null){
                            listener.onAdClose();
                        }
                    }
                });
            } else if(iflyAd!=null){
                // IFLY plays in this class's own dialog, which uses the data ref's image URL.
                showIflyDialog(activity,iflyDataRef.getImgUrl());
            }else if (windAd != null) {
                windAd.show(new HashMap<String, Object>());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the dialog that plays the IFLY video and stores it in iflyDialog, which the IFLY
     * load listener uses for clicks, exposure, replay and completion. Skip and close both dismiss
     * the dialog and report close, and only skip also tells the SDK to skip.
     */
    public final void showIflyDialog(final Activity activity, String imgUrl){

        iflyDialog=new IFlyRewardVideoDialog(activity,iflyAd,imgUrl, new IFlyRewardVideoDialog.DialogListener() {
            @Override
            public void onSkip() {
                iflyDialog.dismiss();
                AdEventTracker.getInstance().reportClose(adItem);
                if(iflyAd!=null){
                    iflyAd.skipAd();
                }
                if(listener!=null){
                    listener.onAdClose();
                }
            }

            @Override
            public void onDetailClick() {
                Log.i("IFly RewardVideoAd onADClick");
                AdEventTracker.getInstance().reportClick(adItem);
                if(iflyAd!=null){
                    // A detail click pauses playback before the click is passed to the data ref.
                    iflyAd.onPause();
                }
                if(iflyDataRef!=null){
                    iflyDataRef.onClick(iflyDialog.getVideoParent());
                }
                if(listener!=null){
                    listener.onAdClick("");
                }
            }

            @Override
            public void onClose() {
                iflyDialog.dismiss();
                AdEventTracker.getInstance().reportClose(adItem);
                if(listener!=null){
                    listener.onAdClose();
                }
            }


        });
        iflyDialog.showVideo();
    }
    /**
     * Turns the stored price into hundredths and truncates it, so 12.5 sends 1250. A null ad is
     * ignored.
     */
    public final void setGdtBidEcpm(RewardVideoAD rewardVideo,float ecpm){
        if(rewardVideo!=null){
            rewardVideo.setBidECPM((int)(ecpm*100));
        }
    }


}
