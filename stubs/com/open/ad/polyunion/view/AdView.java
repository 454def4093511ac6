// Stand-in for the ad SDK's facade (an ad service is not rebuilt here). initSDK checks the app id
// and reads the device data the SDK would send through the app's privacy gate; an instance runs one
// splash request, which fails without a network connection and else fills with one plain ad.
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.open.ad.polyunion.AdLog;
import com.open.ad.polyunion.LogConfig;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.AdViewListener;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;

public class AdView {
    // How long a splash ad is shown before it is dismissed.
    private static final long SPLASH_COUNTDOWN_MILLIS = 5000L;

    private final AdRequestConfig config;
    // Listeners are called on the main thread; removing this handler's messages stops them.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;
    private TextView splashView;

    public static void initSDK(Context context, InitSDKConfig config, InitSDKListener listener) {
        LogConfig.logLevel = config.debug ? AdLog.LEVEL_VERBOSE : AdLog.LEVEL_WARN;
        if (config.appId == null || config.appId.isEmpty()) {
            AdLog.logError("initSDK failed: no app id");
            listener.initializeFail();
            return;
        }
        DeniedUpDeviceInfo info = config.deniedUpDeviceInfo;
        info.setContext(context);
        AdLog.logWarn("initSDK " + config.appId + " (" + config.appName + ") device data:"
                + " androidId=" + info.getAndroidId() + " imei=" + info.getDevImei()
                + " mac=" + info.getMacAddress() + " oaid=" + info.getDevOaid()
                + " location=" + info.isCanUseLocation() + " appList=" + info.appList()
                + " phoneState=" + info.isCanUsePhoneState() + " wifiState=" + info.isCanUseWifiState()
                + " writeExternal=" + info.isCanUseWriteExternal() + " androidIdAllowed=" + info.isCanUseAndroidId()
                + " recordAudio=" + info.isCanUsePermissionRecordAudio());
        listener.initializeSucceed();
    }

    public AdView(Activity activity, AdRequestConfig config) {
        this.config = config;
        String error = requestError(activity, config);
        if (error != null) {
            handler.post(() -> listener.onAdFailed(error));
            return;
        }
        splashView = titleView(activity, config, 0);
        handler.post(() -> listener.onAdReady(0)); // no auction runs here, so there is no price
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void showSplashAd() {
        config.splashContainer.addView(splashView);
        listener.onAdShow(new CAdInfo(config.slotId, config.adType));
        splashView.setOnClickListener(v -> {
            listener.onAdClick();
            dismiss();
        });
        handler.postDelayed(this::dismiss, SPLASH_COUNTDOWN_MILLIS);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        splashView.setOnClickListener(null);
        listener.onAdDismissed(null);
    }

    public void onDestroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (splashView != null && splashView.getParent() != null) {
            config.splashContainer.removeView(splashView);
        }
    }

    /** Logs the request; the message it fails with, or null when it fills. */
    static String requestError(Context context, AdRequestConfig config) {
        AdLog.logInfo("request slot " + config.slotId + " count " + config.requestCount);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return null;
        }
        String error = "request slot " + config.slotId + " failed: no network connection";
        AdLog.logWarn(error);
        return error;
    }

    /** A plain ad: a view showing a title made from the slot id and the ad's index. */
    static TextView titleView(Context context, AdRequestConfig config, int index) {
        TextView view = new TextView(context);
        view.setText("Ad " + config.slotId + " #" + (index + 1));
        return view;
    }
}
