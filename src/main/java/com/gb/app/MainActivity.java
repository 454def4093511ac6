/*
 * Hosts the Flutter UI, registers the app with the WeChat SDK on creation and exposes ad and
 * WeChat features to Dart. onCreate calls regToWx, which creates the IWXAPI, registers the app id
 * and installs a receiver that registers again whenever WeChat broadcasts its refresh action;
 * onDestroy removes that receiver. configureFlutterEngine creates the "ad_event" channel first,
 * because the splash view factory and the call handler both need it, then registers the three
 * native ad view factories. The handler answers "initAd" by starting the ad SDK and
 * "openWechatTransferConfirm" by sending a merchant transfer request through the stored IWXAPI.
 */
package com.gb.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.gb.app.feed.doc.FeedAdViewFactory;
import com.gb.app.feed.video.VideoFeedAdViewFactory;
import com.gb.app.openad.OpenAdConfig;
import com.gb.app.splash.SplashAdViewFactory;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {

    private  MethodChannel methodChannel;
    private static final String CHANNEL_NAME = "ad_event";
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String mchId = "MCH_ID_PLACEHOLDER";

    private void regToWx() {
        // The third argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // 将该app注册到微信
        broadcastReceiver = new BroadcastReceiver() {

            // Runs when WeChat sends its refresh action; calling registerApp again keeps the app
            // id registered with WeChat.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(APP_ID);
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");

        // From API 33 the three-argument overload is used with RECEIVER_EXPORTED, so a broadcast
        // sent by the separate WeChat app can still reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 新版本适配
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regToWx();
    }
    private IWXAPI api;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in regToWx. onCreate always runs regToWx, so
        // broadcastReceiver is set by the time this runs.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The channel must exist before the factories below, since SplashAdViewFactory receives
        // it, and before initMethodChannelCall installs its handler.
        this.methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),CHANNEL_NAME);
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("doc_feed_ad_view",new FeedAdViewFactory(this));
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("video_feed_ad_view",new VideoFeedAdViewFactory(this,flutterEngine));
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("splash_ad_view",new SplashAdViewFactory(this,methodChannel));
        initMethodChannelCall();
    }

    private void initMethodChannelCall() {
        methodChannel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("initAd")) {
                OpenAdConfig.init(new InitSDKListener() {
                    @Override
                    public void initializeSucceed() {
                        // The channel is called on the UI thread because the SDK listener may run
                        // on another thread.
                        runOnUiThread(() -> {
                            methodChannel.invokeMethod("initAdCallback", true);
                        });
                    }

                    @Override
                    public void initializeFail() {
                        runOnUiThread(() -> {
                            methodChannel.invokeMethod("initAdCallback", false);
                        });
                    }
                });
                // Replies at once with null. The real outcome arrives later as a separate
                // "initAdCallback" call carrying true or false, so Dart has to listen for that
                // method rather than rely on this reply.
                result.success(null);
            } else if (call.method.equals("openWechatTransferConfirm")) {
                String packages = call.arguments.toString();
                // api is created in regToWx during onCreate. This value is the API level reported
                // by the installed WeChat.
                int wxSdkVersion = api.getWXAppSupportAPI();
                // When the installed WeChat reports a lower API level, no request is sent and Dart
                // gets false.
                if (wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.OPEN_BUSINESS_VIEW_SDK_INT) {
                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                    req.businessType = "requestMerchantTransfer";
                    // For a packages value p, the query reads
                    // mchId=<mchId>&appId=<APP_ID>&package=p.
                    req.query = "mchId="+mchId+"&appId="+ APP_ID +"&package="+packages;
                    // Dart receives the boolean returned by sendReq.
                    result.success(api.sendReq(req));
                } else {
                    result.success(false);
                }
            } else {
                // Any other method name is reported to Dart as not implemented.
                result.notImplemented();
            }
        });

    }

}
