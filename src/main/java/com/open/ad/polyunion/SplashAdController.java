/*
 * Runs one splash ad request. loadAd starts a countdown, and a DSP reply in onDspInfosBack then
 * supplies ordered groups of ad sources. loadAds starts every source in the current group through
 * initAndLoad and startSplash. Each source answers through onSourceResult on ResultExecutor:
 * loadedCount counts answers against currentAds, and addAdView files successful bundles in
 * readyAds keyed by price while tracking topPrice. When a finished group has nothing usable,
 * requestNextDsp moves on to the next group. When something is ready, showIfReady tells the
 * listener, and showSplashAd later puts the top-priced bundle into adContainer.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.bbt.zmsdk.base.interfaces.SpreadLoadListener;
import com.open.ad.cloooud.core.CloudAdHelper;
import com.open.ad.polyunion.AdDataCenter.AdItem;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.AdViewListener;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.AdView;
import com.open.ad.polyunion.view.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.splash.QYSplash;
import com.shu.priory.IFLYSplashAd;
import com.sigmob.windad.Splash.WindSplashAD;
import com.zj.zjsdk.api.v2.splash.ZJSplashAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏广告控制器
 * 负责广告的加载、展示、回调等核心逻辑
 */
public class SplashAdController implements AdLifecycle, DspLoader.DspCallback, SplashLoader.LoadCallback {

    /** 请求ID */
    public String requestId;
    /**
     * Created on the first loadAd and reused after that. Its finished state stops loading, adding
     * views, reporting ready and showing.
     */
    public CountdownTimer timer;
    public FrameLayout frameContainer;
    /**
     * Host view taken from the request config. showSplashAd empties it and adds the winning
     * bundle's view.
     */
    public ViewGroup adContainer;
    public AdViewListener listener;
    public Activity activity;
    public AdRequestConfig requestConfig;
    /**
     * Group that is loading now. loadedCount is compared with its size to tell when every source
     * has answered. In request mode 2 the DSP's extra ads are appended to it.
     */
    public List<AdItem> currentAds = new ArrayList<>();
    /**
     * Last item started by loadAds, or the shown item after showSplashAd. The abort checks write
     * their records against it.
     */
    public AdItem currentAdInfo;
    public AdDataCenter dspInfos;
    public DspResponse dspResponse;
    public SplashAd splashAd;
    public boolean destroyed=false;

    public int groupCount=0;
    public int groupIndex=0;
    /**
     * Loaded bundles keyed by bid price. Because the key is the price, two sources at the same
     * price share one slot, and the later one replaces the earlier.
     */
    public ConcurrentHashMap<Float, AdBundle> readyAds=new ConcurrentHashMap<Float, AdBundle>();
    /**
     * Bidding bundles that are held back. They join readyAds only through promotePendingAds.
     */
    public ConcurrentHashMap<Float, AdBundle> pendingAds=new ConcurrentHashMap<Float, AdBundle>();
    /**
     * Groups in the order they are tried. groupIndex points into this list and groupCount holds
     * how many groups remain; requestNextDsp advances both together.
     */
    public List<List<AdItem>> adGroups;
    /**
     * Number of answers received for currentAds. onSourceResult counts only answers whose index is
     * 0.
     */
    public int loadedCount=0;
    /**
     * Highest key put into readyAds since the last DSP reply reset it. showIfReady and
     * showSplashAd look up readyAds with it.
     */
    public float topPrice;
    /**
     * Seeded from the last group's first item when that item bids, and raised by addAdView and
     * promotePendingAds. Promotion is skipped unless this exceeds the item's minimum price.
     */
    public float maxPendingPrice = 0;
    /**
     * When true, onSourceResult drops results before queuing them.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public CloudAdHelper cloudAdHelper;
    /** 广告位ID */
    public String slotId="";


    /**
     * AdLoadRecord log for the request. It is created lazily, cleared on each DSP reply and passed
     * to every SplashAd that is created.
     */
    public List<AdLoadRecord> errorRecords;
    /**
     * Set by the first loadAds call and not reset by a later loadAd.
     */
    public Long startTimeMillis=null;
    /**
     * abortIfDestroyed stops loading once this is false. requestNextDsp clears it when no source
     * is left to try.
     */
    public AtomicBoolean requesting = new AtomicBoolean(true);

    /**
     * Stores only the activity and listener. loadAd must run before the other methods, because
     * requestConfig and timer are set there.
     */
    public SplashAdController(Activity activity, AdViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void loadAd(AdView container, AdRequestConfig config) {
        this.requestConfig = config;
        this.requestId = OrientationUtil.getUniqueId();
        this.slotId = this.requestConfig.getSlotId();
        this.adContainer = this.requestConfig.getSplashContainer();
        // Each call gets a new requestId and new readyAds and pendingAds (a show nulls them). The
        // countdown timer is reused across calls.
        requesting.set(true);
        readyAds = new ConcurrentHashMap<Float, AdBundle>();
        pendingAds = new ConcurrentHashMap<Float, AdBundle>();
        if(adGroups!=null){
            adGroups.clear();
        }
        // createContainer needs a live activity; with a null activity it reports failure instead.
        if (this.requestConfig.getSplashContainer() != null) {
            this.adContainer.removeAllViews();
            createContainer();
        }
        if(timer==null){
            timer=new CountdownTimer();
        }
        // 开始倒计时
        this.timer.start(activity, config,this);

    }


    /**
     * 检查是否应该停止请求
     * @return true 表示应该停止请求
     */
    public final boolean abortIfDestroyed() {
        if (!requesting.get()) {
            if (errorRecords == null) errorRecords = new ArrayList<>();
            if (currentAdInfo != null) {
                AdLoadRecord record= new AdLoadRecord(
                        requestId,
                        slotId,
                        "STOP_REQUESTAD,isAdDestroyed: " + destroyed,
                        "CloooudSDK",
                        currentAdInfo.getSourceId(),
                        currentAdInfo.getAdType(),
                        currentAdInfo.getPrice()
                );
                errorRecords.add(record);
            }
            cancelTimer();
            reportFailure("请求被中断");
            return true;
        }
        return false;
    }

    /**
     * 检查是否超时
     * @return true 表示已超时需要停止请求
     */
    public final boolean abortOnTimeout() {
        if (timer != null && timer.isFinished()) {
            if (errorRecords == null) errorRecords = new ArrayList<>();
            if (currentAdInfo != null) {
                AdLoadRecord record =new AdLoadRecord(
                        requestId,
                        slotId,
                        "合并接口调用超时",
                        "CloooudSDK",
                        currentAdInfo.getSourceId(),
                        currentAdInfo.getAdType(),
                        currentAdInfo.getPrice()
                );
                errorRecords.add(record);
            }
            cancelTimer();
            reportFailure("请求超时");
            return true;
        }
        return false;
    }

    /**
     * 加载广告
     */
    public final void loadAds() {
        try {
            // An empty group means the DSP gave nothing to load. The listener gets the 40001
            // message and no source is started.
            if (currentAds == null || currentAds.size() == 0) {
                cancelTimer();
                reportFailure("40001 dsp返回数据为空");
                return;
            }
            // 超时与销毁检查
            if (abortOnTimeout() || abortIfDestroyed()) {
                return;
            }
            // 统一初始化入口，内部会处理SDK是否已初始化
            for (int i = 0; i < currentAds.size(); i++) {
                currentAdInfo = currentAds.get(i);
                if (startTimeMillis == null) {
                    startTimeMillis = System.currentTimeMillis();
                }
                initAndLoad(currentAdInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the abort and failure paths and after a ready report. A null timer is skipped,
     * and exceptions from cancel are only printed.
     */
    public void cancelTimer() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 until showSplashAd has picked a winner.
     */
    public int getSplashType() {
        if (this.splashAd != null) {
            return this.splashAd.getAdSourceType();
        } else {
            return -1;
        }
    }

    /**
     * Shows the bundle stored under topPrice. It returns silently if there is no timer, no ready
     * ad, no container, no bundle at that price, or the countdown has finished.
     */
    public void showSplashAd() {
        // 参数都不能为空
        try {
            if (timer == null || readyAds.size() == 0 || adContainer == null) {
                return;
            }
            // 展示优先级最高的广告
            AdBundle bundle =readyAds.get(topPrice);
            // 如果定时器已结束，不展示广告
            if (bundle == null || timer.isFinished()) {
                return;
            }
            Object obj = bundle.getAdObject();
            if (obj == null) {
                return;
            }
            // 展示前再次检查容器有效性
            if (adContainer != null) {
                // 展示前清理容器中的所有视图
                adContainer.removeAllViews();
                splashAd = bundle.getSplashAd();
                // Runs before the maps are emptied, so every loaded SplashAd is told whether its
                // price matched topPrice.
                updateWinnerFlags(readyAds);
                if (splashAd != null) {
                    currentAdInfo = splashAd.getAdItem();
                }

                // 设置容器为全屏
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                // The bundle's view fills the container before the SDK-specific show call draws
                // into it.
                adContainer.addView(bundle.getView(), layoutParams);

                // 展示广告
                if (AdSource.getAdSourceByCode(AdSource.GDT.getCode()) != null && obj instanceof SplashAD) {
                    ((SplashAD) obj).showAd((ViewGroup) bundle.getView());
                } else if (AdSource.getAdSourceByCode(AdSource.BAIDU.getCode()) != null && obj instanceof com.baidu.mobads.sdk.api.SplashAd) {
                    ((com.baidu.mobads.sdk.api.SplashAd) obj).show((ViewGroup) bundle.getView());
                } else if (AdSource.getAdSourceByCode(AdSource.IFLY.getCode()) != null && obj instanceof IFLYSplashAd) {
                    ((IFLYSplashAd) obj).showAd((ViewGroup) bundle.getView());
                } else if (AdSource.getAdSourceByCode(AdSource.ZJ.getCode()) != null && obj instanceof ZJSplashAd) {
                    // ZJ and QM ads are shown through the SplashAd wrapper with the activity, not
                    // directly into the bundle view, although that view was still added above.
                    // Types are tested in this order, and only the first match is shown.
                    splashAd.showAd(activity);
                } else if (AdSource.getAdSourceByCode(AdSource.QM.getCode()) != null && obj instanceof IMultiAdObject) {
                    IMultiAdObject multiAdObject = (IMultiAdObject) obj;
                    splashAd.showQmAd(activity, multiAdObject);
                } else if (AdSource.getAdSourceByCode(AdSource.BBS.getCode()) != null && obj instanceof SpreadLoadListener.SpreadAd) {
                    ((SpreadLoadListener.SpreadAd) obj).show((ViewGroup) bundle.getView());
                } else if (AdSource.getAdSourceByCode(AdSource.MX.getCode()) != null && obj instanceof QYSplash) {
                    ((QYSplash) obj).showAd((ViewGroup) bundle.getView());
                } else if (AdSource.getAdSourceByCode(AdSource.BWT.getCode()) != null && obj instanceof com.bwt.top.ad.impl.SplashAd) {
                    ((com.bwt.top.ad.impl.SplashAd) obj).showAd();
                } else if (AdSource.getAdSourceByCode(AdSource.TAKU.getCode()) != null && obj instanceof ATSplashAd) {
                    ((ATSplashAd) obj).show(activity, (ViewGroup) bundle.getView(), "your scenarioID");
                }else if (AdSource.getAdSourceByCode(AdSource.WIND.getCode()) != null && obj instanceof WindSplashAD) {
                    ((WindSplashAD) obj).show((ViewGroup) bundle.getView());
                }
            }
            // 释放资源
            if(readyAds!=null){
                // After the show both maps are emptied and dropped; loadAd creates new ones for
                // the next request.
                readyAds.clear();
            }
            if(pendingAds!=null){
                pendingAds.clear();
            }
            pendingAds=null;
            readyAds=null;

        } catch (Throwable e) {
            // Any throwable raised during the show reaches the listener as a failure.
            reportFailure("Show failed: " + e.getMessage());
        }
    }

    /**
     * Reports the best ready ad to the listener without showing it. Every way of finding nothing
     * cancels the timer and reports "Request data is null". Throwables are swallowed here.
     */
    public final void showIfReady() {
        try {
            if(timer==null || readyAds.size()==0 || adContainer==null ){
                // 无可展示广告
                cancelTimer();
                reportFailure("Request data is null");
                return;
            }
            Log.i("timeoutOutput");
            // 如果定时器已结束，不展示广告
            AdBundle bundle = readyAds.get(topPrice);
            if (bundle == null || timer.isFinished()) {
                // 无可展示广告
                cancelTimer();
                reportFailure("Request data is null");
                return;
            }
            Object obj = bundle.getAdObject();
            if (obj == null) {
                // 无可展示广告
                cancelTimer();
                reportFailure("Request data is null");
                return;
            }
            Log.i("onAdReady"+(this.adContainer!=null));
            if (this.adContainer!=null) {
                if (bundle.getSplashAd() != null) {
                    AdEventTracker.getInstance().trackAdReady(bundle.getSplashAd().getAdItem());
                }
                // The price is scaled and truncated to an int. For example, a topPrice of 12.5
                // with a scale of 100 gives an eCPM of 1250.
                onAdReady((int) (topPrice * ConnectionUtil.getPriceScale(activity)));
            } else {
                // 无可展示广告
                reportFailure("Request data is null");
            }
            // The timer stops after the ready report, so the countdown no longer cuts off this
            // request.
            cancelTimer();
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override
    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Stops the timer, releases the shown SplashAd and clears both maps. With activity set to
     * null, later initAndLoad, startSplash and createContainer calls report failure.
     */
    public void destroy() {
        if(timer!=null){
            timer.cancel();
        }
        if(splashAd!=null){
            splashAd.release(activity);
        }
        if(readyAds!=null){
            readyAds.clear();
        }
        if(pendingAds!=null){
            pendingAds.clear();
        }
        activity=null;
        destroyed=true;
    }

    @Override
    public void onAdShow(CAdInfo cAdInfo) {
        if(this.listener!=null) {
            this.listener.onAdShow(cAdInfo);
        }
        if (cloudAdHelper != null && cloudAdHelper.isAvailable()){
            Log.i("adx 补 SplashAd setAdImpression 展示");
            cloudAdHelper.reportImpression(adContainer);
        }
    }

    @Override
    public void onAdClick(){
        if(this.listener!=null) {
            this.listener.onAdClick();
        }
        if (cloudAdHelper != null && cloudAdHelper.isAvailable()){
            Log.i("adx 补 SplashAd onAdClicked 点击");
            cloudAdHelper.reportClick();
        }
    }

    @Override
    public void onAdDismissed(String message) {
        if(this.listener!=null) {
            this.listener.onAdDismissed(message);
        }
    }

    @Override
    public void onAdFailed(String message) {
        if(this.listener!=null) {
            this.listener.onAdFailed(message);
        }
    }

    @Override
    public void onDspFail(int code, String message, DspResponse dspResponse) {
        this.dspResponse = dspResponse;
        // 40000 时尝试展示已就绪的广告
        if (code == 40000) {
            showIfReady();
        } else {
            if (this.listener != null) {
                this.listener.onAdFailed(message);
            }
            cancelTimer();
        }
    }


    @Override
    public void onDspInfosBack(AdDataCenter mAdData, long timeConsuming, String message,DspResponse dspResponse) {
        try {
            if (errorRecords == null) errorRecords = new ArrayList<>();
            errorRecords.clear();
            this.dspResponse = dspResponse;
            this.dspInfos = mAdData;
            if(mAdData.getAdGroups() != null && mAdData.getAdGroups().size() > 0){
                // Only the first entry of getAdGroups is used; that entry is itself the list of
                // groups, and groupCount is its size.
                adGroups = (List) mAdData.getAdGroups().get(0);
                groupCount = ((List) mAdData.getAdGroups().get(0)).size();
                groupIndex = 0;
                readyAds.clear();
                topPrice=0.0f;
                loadedCount = 0;
                currentAds = adGroups.get(groupIndex);
                // Request mode 2 adds the extra ads to the first group, so they load in the same
                // pass.
                if(mAdData.getRequestMode()==2){
                    if(mAdData.getExtraAds()!=null&&mAdData.getExtraAds().size()>0) {
                        currentAds.addAll(mAdData.getExtraAds());
                    }
                }

                // A bidding first item in the last group sets the price to beat. For example, if
                // that item bids 6.0, maxPendingPrice becomes 6.0 before any source answers.
                if(adGroups.get(adGroups.size() - 1).get(0).getBidType() == 1){
                    maxPendingPrice = adGroups.get(adGroups.size() - 1).get(0).getPrice();
                }
                loadAds();
            }else{

                // With no groups, mode 2 still loads the extra ads by appending them to the
                // previous currentAds, which starts as an empty list.
                if(mAdData.getRequestMode()==2){
                    if(mAdData.getExtraAds()!=null&&mAdData.getExtraAds().size()>0) {
                        if (currentAds != null) {
                            currentAds.addAll(mAdData.getExtraAds());
                            loadAds();
                        } else {
                            onAdFailed("返回数据为空");
                        }
                    } else {
                        onAdFailed("返回数据为空");
                    }
                } else {
                    onAdFailed("返回数据为空");
                }
            }
            // The cloud helper is built after loading has started; onAdShow and onAdClick use it
            // later.
            if (mAdData.getCloudType() == 1){
                cloudAdHelper = new CloudAdHelper(activity,mAdData.trackingInfo,requestConfig.getWidthDp(),requestConfig.getHeightDp());
            }
        } catch (Throwable e) {
            onAdFailed("错误:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on BackgroundExecutor and nulls the listener after the first call. Only the first
     * failure reaches the caller, and any listener callbacks after that are dropped.
     */
    public void reportFailure(final String message) {
        Log.i("error");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("noticeEnd");
                    if (listener != null) {
                        listener.onAdFailed(message);
                    }
                    listener = null;
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    /**
     * Uses the configured value only inside 3000 to 5000 ms. For example, 4000 stays 4000, while
     * both 2000 and 6000 become 3000.
     */
    @Override
    public long getTimeoutMillis() {
        // 返回请求超时的时长，单位：毫秒
        if (requestConfig.getGdtSplashTimeoutMillis() >= 3000L && requestConfig.getGdtSplashTimeoutMillis() <= 5000L) {
            return requestConfig.getGdtSplashTimeoutMillis();
        }
        return 3000L;
    }

    @Override
    public void onAdReady(int eCPM) {
        Log.i("onAdReady"+(loadedCount >= currentAds.size()));
        if(loadedCount >= currentAds.size()){
            Log.i("onAdReady"+(listener!=null));
            if (listener != null) {
                listener.onAdReady(eCPM);
            }
        }
    }


    /**
     * 动态创建展示开屏广告的容器。
     */
    public void createContainer() {
        if (this.activity==null) {
            reportFailure("Context empty3");
            return;
        }
        frameContainer = new FrameLayout(this.activity.getApplicationContext());
        frameContainer.setId(Util.generateViewId());
    }

    @Override
    public void addAdView(AdItem adInfo,AdBundle bundle) {
        try {
            //已经超时直接返回
            if(this.timer.isFinished()) {
                return;
            }
            Log.i("addView");
            if(adInfo!=null){
                // 只有请求成功的对象才保存
                if (bundle != null) {
                    // 将数据保存在对象中
                    readyAds.put(adInfo.getPrice(), bundle);
                    if(topPrice < adInfo.getPrice()){
                        topPrice = adInfo.getPrice();
                    }
                }
                // Template-2 bidders priced above their minimum are also kept in pendingAds and
                // raise maxPendingPrice.
                if(adInfo.getTemplateType() == 2 && adInfo.getBidType() == 1 && adInfo.getPrice() > adInfo.getMinPrice()){
                    maxPendingPrice = adInfo.getPrice();
                    if(bundle!=null){
                        pendingAds.put(adInfo.getPrice(),bundle);
                    }
                }
                // The decision waits until loadedCount reaches the group size.
                if(loadedCount >= currentAds.size()){
                    if(dspInfos.getRequestMode() == 2){
                        promotePendingAds(adInfo);
                        AdBundle adBundle = readyAds.get(topPrice);
                        int winnerBidType = 0;
                        SplashAd splashAd;
                        AdItem winAdItem;
                        if(adBundle != null && (splashAd = adBundle.getSplashAd()) != null && (winAdItem = splashAd.getAdItem()) != null){
                            winnerBidType = winAdItem.getBidType();
                        }
                        // Continues only when exactly one ad is ready, it is a bidder, and at
                        // least one more group is left.
                        if(readyAds.size() == 1 && winnerBidType == 1 && groupCount > 0 && this.adGroups != null && groupIndex < this.adGroups.size() - 1){
                            currentAds = this.adGroups.get(groupIndex + 1);
                            // If the next group opens above the lone winner, the winner is parked
                            // and that group is tried. For example, a winner at 5.0 with the next
                            // group starting at 8.0 is parked.
                            if(currentAds != null && currentAds.size() > 0 && adBundle.getSplashAd() != null && adBundle.getSplashAd().getAdItem().getPrice() < currentAds.get(0).getPrice()){
                                // The bundle is keyed by the winner's own price, so
                                // promotePendingAds puts it back into readyAds under that key.
                                pendingAds.put(adBundle.getSplashAd().getAdItem().getPrice(),adBundle);
                                // Setting loadedCount to the new group's size makes
                                // requestNextDsp's completeness check pass. Its groupIndex
                                // increment then lands on the group currentAds already holds.
                                loadedCount = currentAds.size();
                                readyAds.clear();
                                requestNextDsp("Request data is null");
                                return;
                            }
                        }
                    }
                    // In every other case the ready ads are reported.
                    showIfReady();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onSourceResult(AdItem adInfo,AdBundle bundle, String error, boolean isAd, int index) {
        if (cancelled.get()) {
            return;
        }

        ResultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no timer or group, the answer is only counted.
                if(timer==null|| currentAds == null){
                    loadedCount++;
                    return;
                }
                // Only answers with index 0 advance loadedCount, so other indexes cannot complete
                // a group.
                if(index==0){
                    loadedCount++;
                }
                Log.i("sourceReturns");
                // A failed source matters only once it completes the group. It then reports the
                // ready ads if there are any, or moves on to the next group.
                if (bundle == null) {
                    if(loadedCount >= currentAds.size()){
                        if(readyAds != null && readyAds.size() > 0){
                            addAdView(adInfo,null);
                        } else {
                            requestNextDsp(error);
                        }
                    }
                } else {
                    addAdView(adInfo,bundle);
                }
            }
        });
    }

    /**
     * Starts one source. An SDK that is not yet initialized is set up first through
     * SdkInitManager.
     */
    public final void initAndLoad(final AdItem info) {
        if (activity == null) {
            reportFailure("Context empty1");
            return;
        }
        if (info.getSdk().isInitialized()) {
            startSplash(info);
            return;
        }

        SdkInitManager.getInstance().initSdk(activity, info, new InitCallback() {
            @Override
            public void success(AdItem sdk) {
                startSplash(sdk);
            }

            @Override
            public void fail(int code, String msg) {
                // When init fails, no SplashAd is created for this item; it reports as a failed
                // source, so its group can still complete.
                Log.i("初始化第三方 initDspSDK 出错" + info.getSdk() + "----" + msg);
                // The failure counts as an index-0 answer, so the group can still complete.
                onSourceResult(info, null, msg, false, 0);
            }
        });
    }

    /**
     * A finishing or missing activity reports failure and creates no SplashAd for this item.
     */
    public void startSplash(AdItem info) {
        Log.i("mContext == null || mContext.isFinishing()" + (activity == null) + (activity != null && activity.isFinishing()));
        if (activity == null || activity.isFinishing()) {
            reportFailure("Context empty2");
            return;
        }
        // This controller is passed in two argument positions along with the shared errorRecords,
        // so the new SplashAd's outcome comes back through this class's overrides.
        new SplashAd(activity, this, requestConfig,info, errorRecords,this);
    }
    /**
     * Moves every pending bundle into readyAds, raising topPrice and maxPendingPrice as needed,
     * then empties pendingAds. This is skipped if maxPendingPrice is not above the item's minimum.
     * For example, a pending 8.0 bundle with minimum 5.0 is promoted and becomes topPrice.
     */
    public final void promotePendingAds(AdItem adItem) {
        if(pendingAds==null||pendingAds.size()==0||this.maxPendingPrice<=adItem.getMinPrice()){
            return;
        }
        for (Float aFloat : pendingAds.keySet()) {
            AdBundle adBundle = pendingAds.get(aFloat);
            if (adBundle != null) {
                readyAds.put(aFloat, adBundle);
                if (topPrice < aFloat) {
                    topPrice = aFloat;
                }
                if (maxPendingPrice < aFloat) {
                    maxPendingPrice = aFloat;
                }
            }
        }
        pendingAds.clear();
    }
    /**
     * The parameter hides the field of the same name. Each bundle's SplashAd gets notifyResult
     * with true when its key equals topPrice, and with 1 as the second argument.
     */
    public final void updateWinnerFlags(ConcurrentHashMap<Float, AdBundle> readyAds) {
        for (Float aFloat : readyAds.keySet()) {
            AdBundle adBundle = readyAds.get(aFloat);
            if (adBundle != null) {
                SplashAd adInfo = adBundle.getSplashAd();
                if (adInfo != null) {
                    adInfo.notifyResult(topPrice == aFloat, 1);
                }
            }
        }
    }

    /**
     * Ends the request if there is no group or ad list. Otherwise it acts only once the current
     * group has fully answered.
     */
    @Override
    public void requestNextDsp(String message) {
        try {
            if (currentAds == null || currentAds.size() == 0||adGroups==null) {
                requesting.set(false);
                cancelTimer();
                reportFailure(message);
                return;
            }
            Log.i("requestNextDsp");
            // 继续请求另一方广告
            if (loadedCount >= currentAds.size()) {
                // Index and remaining count move together. For example, with 3 groups the indexes
                // step 1, 2, 3 while the counts step 2, 1, 0, and the last step ends the loading.
                groupIndex++;
                groupCount--;
                if (groupCount > 0 && groupIndex < adGroups.size()) {
                    loadedCount = 0;
                    currentAds = adGroups.get(groupIndex);
                    Log.i( " SplashAd requestAd  "  + currentAds.size());
                    loadAds();
                } else {
                    // Once the groups run out, parked pending ads are sent through addAdView with
                    // a null bundle, so promotion can still make them showable.
                    if(pendingAds!=null && pendingAds.size()>0){
                        addAdView(currentAdInfo,null);
                    }else{
                        requesting.set(false);
                        cancelTimer();
                        reportFailure(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
