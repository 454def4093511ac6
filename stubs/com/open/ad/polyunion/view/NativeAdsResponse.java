// Stand-in for one ad of the ad SDK's native request (an ad service is not rebuilt here): an
// express view that shows once rendered.
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.ad.polyunion.AdLog;

import java.util.List;

public class NativeAdsResponse {
    private TextView expressAdView;

    NativeAdsResponse(TextView expressAdView) {
        this.expressAdView = expressAdView;
        expressAdView.setVisibility(View.INVISIBLE);
    }

    /** The app's other clickable views, the last argument, are not needed by this app. */
    public void registerNativeClickableView(ViewGroup container, Activity activity, View clickView, List<View> clickableViews) {
        CharSequence title = expressAdView.getText();
        clickView.setOnClickListener(v -> AdLog.logInfo("ad clicked: " + title));
    }

    /** Null once the ad is released. */
    public View getExpressAdView() {
        return expressAdView;
    }

    public boolean isExpressAd() {
        return true;
    }

    /** Lays the express view out in the container it was added to and shows it. */
    public void render() {
        expressAdView.setVisibility(View.VISIBLE);
        expressAdView.requestLayout();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) expressAdView.getParent();
        if (parent != null) {
            parent.removeView(expressAdView);
        }
        expressAdView = null;
    }
}
