/*
 * Builds a full-screen in-app browser for an ad landing page: a title bar with a close button, a
 * thin progress bar driven by page-load progress, and an AdWebView. The constructor routes the
 * URL. mailto, geo, tel and sms go to the system, and construction stops there. Other non-http(s)
 * links are tried as intent deep links; when one resolves, the app is launched and the activity
 * finished. Otherwise the valid backup URL, or the original one, is loaded. Deep-link outcomes are
 * reported by sending tracking URLs taken from extData's "trackingObjs". AdWebView reports
 * navigation through WebNavigationListener, and goBackIfPossible uses the firstPage flag it sets.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.open.ad.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandingPageView extends LinearLayout implements AdWebView.WebNavigationListener, View.OnClickListener {
    public Activity activity;
    public ImageView closeButton;
    public AdWebView webView;
    public RelativeLayout rootLayout;
    public JSONArray trackingObjs;
    /**
     * Stays true until AdWebView reports otherwise through setFirstPage. While it is true,
     * goBackIfPossible refuses to navigate back.
     */
    public boolean firstPage = true;

    public LandingPageView(final Activity activity, Handler handler, String landingPageUrl, String backupUrl, JSONObject extData) {
        super(activity);
        this.activity = activity;
        if (extData != null) {
            // optJSONArray gives null when the key is missing or is not an array, and
            // trackDeeplink treats null as nothing to send.
            this.trackingObjs = extData.optJSONArray("trackingObjs");
        } else {
            this.trackingObjs = new JSONArray();
        }
        // 设置网页跳转界面layout
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 设置标题栏
        rootLayout = new RelativeLayout(activity);
        rootLayout.setId(View.generateViewId());
        // The 50dp title bar height is converted to pixels via screen density. For example,
        // density 3.0 gives 150px.
        LinearLayout.LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * DeviceInfoUtil.getDisplayMetrics(activity).density));
        addView(rootLayout, rootLp);
        //关闭按钮
        closeButton = new ImageView(activity);
        closeButton.setBackgroundResource(R.drawable.c_union_ic_lp_title_close);
        closeButton.setOnClickListener(this);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (25 * DeviceInfoUtil.getDisplayMetrics(activity).density),
                (int) (25 * DeviceInfoUtil.getDisplayMetrics(activity).density));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.leftMargin = (int) (15 * DeviceInfoUtil.getDisplayMetrics(activity).density);
        rootLayout.addView(closeButton, closeParams);
        // 设置进度条
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        final int maxProgress = 100;
        progressBar.setMax(maxProgress);
        ColorDrawable backgroundDrawable = new ColorDrawable(0xffe0e0e0);
        ColorDrawable cyanDrawable = new ColorDrawable(0xff00ffff);
        Drawable[] drawables = new Drawable[3];
        drawables[0] = backgroundDrawable;
        drawables[1] = new ScaleDrawable(cyanDrawable, Gravity.LEFT, 1, 1);
        int[] colors = new int[]{0xfffed101, 0xfffe7901};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawables[2] = new ScaleDrawable(gradientDrawable, Gravity.LEFT | Gravity.FILL_VERTICAL, 1, 1);
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        progressBar.setProgressDrawable(layerDrawable);
        // The progress bar is 2dp tall. For example, density 2.0 gives 4px.
        int progressHeight = (int) (DeviceInfoUtil.getDisplayMetrics(activity).density * 2);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, progressHeight));
        //添加webview并设置
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webView = new AdWebView(activity, handler);
        // Registers this view as the navigation listener, so setFirstPage and the button-state
        // calls arrive here.
        webView.setRefrash(this);
        //如果不是跳转网页，直接系统处理逻辑
        if (landingPageUrl.startsWith("mailto:")
                || landingPageUrl.startsWith("geo:")
                || landingPageUrl.startsWith("tel:")
                || landingPageUrl.startsWith("sms:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingPageUrl));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Anything that is not http or https, such as a custom scheme or an intent URI, is parsed
        // with URI_INTENT_SCHEME and checked for an installed handler.
        if (!landingPageUrl.startsWith("http:") && !landingPageUrl.startsWith("https:")) {
            //可能是local deep link，优先使用
            try {
                Intent intent = Intent.parseUri(landingPageUrl, Intent.URI_INTENT_SCHEME);
                final PackageManager packageManager = activity.getPackageManager();
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    ToastUtil.showToast(activity, "正在跳转至" + resolveInfo.loadLabel(packageManager).toString(), Toast.LENGTH_LONG);
                    // Any explicit component and selector carried in the parsed URI are removed
                    // before launch.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    getContext().startActivity(intent);
                    trackDeeplink(true);
                    // After a successful deep link, the hosting activity is finished and the
                    // WebView is never added.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                    return;
                }
            } catch (Exception e) {
                // A parse failure is logged and falls through to the same backup path as an
                // unresolved intent.
                AdLog.logError(e);
            }
            //未安装应用，跳转备用url 或者 跳转landingpage
            if (TrackingSender.isValidUrl(backupUrl)) {
                landingPageUrl = backupUrl;
            }
            //跟踪请求
            trackDeeplink(false);
        }
        webView.loadUrl(landingPageUrl);
        // Disables the WebView's saving of form passwords.
        webView.getSettings().setSavePassword(false);
        addView(webView, lp);
        // 设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Reaching 100 hides the bar. Any lower value shows it again, so a new page load
                // brings it back.
                if (newProgress >= maxProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        this.requestFocus();
    }

    public final void trackDeeplink(boolean result) {
        if (trackingObjs == null || trackingObjs.length() == 0) {
            return;
        }
        AdLog.logInfo("doDeeplinkMonitor: " + result);
        try {
            JSONArray urls = null;
            for (int i = 0; i < trackingObjs.length(); i++) {
                JSONObject trackingObj = trackingObjs.getJSONObject(i);
                // Only the first tracking object whose event code matches the outcome is used, and
                // only its URLs are sent.
                if (result) {
                    // 追踪 deeplink_success
                    if (trackingObj.optInt("tracking_event") == 103002) {
                        urls = trackingObj.optJSONArray("tracking_url");
                        break;
                    }
                } else {
                    // 追踪 deeplink_fail
                    if (trackingObj.optInt("tracking_event") == 103001) {
                        urls = trackingObj.optJSONArray("tracking_url");
                        break;
                    }
                }
            }
            // No matching object leaves an empty array, so nothing is sent.
            if (urls == null) {
                urls = new JSONArray();
            }
            for (int i = 0; i < urls.length(); i++) {
                // Each URL is prepared by TrackingSender and then sent with the activity as
                // context.
                String url = TrackingSender.prepareTrackingUrl(urls.optString(i));
                TrackingSender.sendTracking(activity, url, true);
            }
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    /**
     * 移除本身在parent view
     */
    public final void removeFromParent() {
        try {
            // With no parent, removeView is called on null and the exception is caught and logged,
            // so a second call does nothing more.
            ViewGroup viewGroup = (ViewGroup) this.getParent();
            viewGroup.removeView(this);
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button finishes the hosting activity rather than just removing this view.
        if (v == closeButton) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setBackButtonEnable(boolean enable) {
        // Back-button state is only logged; there is no back button in this title bar.
        AdLog.logDebug("is back enable = " + enable);
    }

    @Override
    public void setForwardButtonEnable(boolean enable) {
        // Forward-button state is likewise only logged.
        AdLog.logDebug("is forward enable = " + enable);
    }

    @Override
    public void setFirstPage(boolean isFirstPage) {
        firstPage = isFirstPage;
    }

    public boolean goBackIfPossible() {
        // True means the WebView consumed the back press. False, on the first page or with no
        // history, leaves back handling to the caller.
        if (webView.canGoBack() && !firstPage) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
