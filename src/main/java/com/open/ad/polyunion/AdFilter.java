/*
 * Removes duplicate ads from the lists returned by several ad SDKs, and shows a bottom-sheet
 * dialog that asks the user to confirm an app download. Each filter walks its input in order and
 * keeps an ad only if no ad already kept has the same package name. The title-aware variants also
 * drop an ad with no package name whose title matches a kept ad. Package names come from SDK
 * getters, from the pkgName field of a URL-style info string (extractPkgName), or from the
 * "ad_package_name" entry of a media extra map (getAdPackageName). The SDK-specific filters report
 * each dropped ad to AdEventTracker with the caller's dedup callback. filterDuplicateAds only logs
 * its drops.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.R;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.NativeAdsResponse;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.download.DownLoadDialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdFilter {

    /**
     * True only when all four disclosure fields are non-empty. A single null or empty version,
     * publisher, privacy link or permission link yields false. A null ad throws, because nothing
     * guards it.
     */
    public static boolean hasRequiredAppInfo(NativeResponse ad) {
        return !TextUtils.isEmpty(ad.getAppVersion())
                && !TextUtils.isEmpty(ad.getPublisher())
                && !TextUtils.isEmpty(ad.getAppPrivacyLink())
                && !TextUtils.isEmpty(ad.getAppPermissionLink());
    }

    /**
     * 优量汇-模版渲染 监测包名重复
     */
    public static ArrayList<NativeExpressADView> filterDuplicateExpressAds(List<NativeExpressADView> list, AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<NativeExpressADView> adFilterList = new ArrayList<>();
        // A null or empty input skips the scan and yields a new empty list, never null.
        if (list != null && list.size() > 0) {
            try {
                // Each candidate is compared against every ad already kept, so the work grows with
                // the square of the list size. The first ad seen for a package is the one that
                // survives.
                for (int i = 0; i < list.size(); i++) {
                    // extractPkgName returns an empty string when the info URL is empty or carries
                    // no pkgName value.
                    String packageName = extractPkgName(list.get(i).getApkInfoUrl());
                    if (!Util.isEmpty(packageName)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = extractPkgName(adFilterList.get(j).getApkInfoUrl());
                            if (packageName.equals(keptPackageName)) {
                                isExist = true;
                                // Each dropped duplicate is reported to the tracker once, with the
                                // caller's callback.
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        // Without a package name there is no key to compare, so every such ad is
                        // kept, even two that look identical.
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    /**
     * 优量汇-自渲染 监测包名重复
     */
    public static ArrayList<NativeUnifiedADData> filterDuplicateUnifiedAds(List<NativeUnifiedADData> list, AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<NativeUnifiedADData> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    String packageName = extractPkgName(list.get(i).getApkInfoUrl());
                    // A null title becomes an empty string, so the equals call on it cannot throw.
                    String title = "";
                    if (list.get(i).getTitle() != null) title = list.get(i).getTitle();
                    // Ads with neither a package name nor a title go to the else branch and are
                    // kept without comparison.
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = extractPkgName(adFilterList.get(j).getApkInfoUrl());
                            String keptTitle = "";
                            if (adFilterList.get(j).getTitle() != null)
                                keptTitle = adFilterList.get(j).getTitle();
                            // Example: a kept ad has package "x" and title "T". A new ad with
                            // package "" and title "T" matches the second clause and is dropped. A
                            // new ad with package "y" and title "T" is kept, because the title is
                            // only consulted when the candidate has no package name.
                            if ((!Util.isEmpty(packageName) && packageName.equals(keptPackageName)) || (Util.isEmpty(packageName) && title.equals(keptTitle))) {
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    /**
     * 快手 监测包名重复
     */
    public static ArrayList<KsNativeAd> filterDuplicateKsAds(List<KsNativeAd> list, AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<KsNativeAd> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    String packageName = "";
                    if (list.get(i).getAppPackageName() != null)
                        packageName = list.get(i).getAppPackageName();
                    String title = "";
                    // For this SDK the ad description is used as the title key.
                    if (list.get(i).getAdDescription() != null)
                        title = list.get(i).getAdDescription();
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = "";
                            if (adFilterList.get(j).getAppPackageName() != null)
                                keptPackageName = adFilterList.get(j).getAppPackageName();
                            String keptTitle = "";
                            if (adFilterList.get(j).getAdDescription() != null)
                                keptTitle = adFilterList.get(j).getAdDescription();
                            // The same rule as the other title-aware filters: package equality
                            // first, title equality only when the candidate's package name is
                            // empty.
                            if ((!Util.isEmpty(packageName) && packageName.equals(keptPackageName)) || (Util.isEmpty(packageName) && title.equals(keptTitle))) {
                                isExist = true;
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    /**
     * 穿山甲模版渲染 监测包名重复
     */
    public static ArrayList<TTNativeExpressAd> filterDuplicateTTExpressAds(List<TTNativeExpressAd> list,
                                                                           AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<TTNativeExpressAd> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    // The package name comes from the media extra map. As in the express variant
                    // above, an ad without one is kept with no title fallback.
                    String packageName = getAdPackageName(list.get(i));
                    if (!Util.isEmpty(packageName)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = getAdPackageName(adFilterList.get(j));
                            if (packageName.equals(keptPackageName)) {
                                isExist = true;
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    /**
     * 穿山甲自渲染 监测包名重复
     */
    public static ArrayList<TTFeedAd> filterDuplicateTTFeedAds(List<TTFeedAd> list, AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<TTFeedAd> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    // The package name comes from the media extra map, and the title serves as the
                    // fallback key when it is empty.
                    String packageName = getAdPackageName(list.get(i));
                    String title = "";
                    if (list.get(i).getTitle() != null) title = list.get(i).getTitle();
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = getAdPackageName(adFilterList.get(j));
                            String keptTitle = "";
                            if (adFilterList.get(j).getTitle() != null)
                                keptTitle = adFilterList.get(j).getTitle();
                            if ((!Util.isEmpty(packageName) && packageName.equals(keptPackageName)) || (Util.isEmpty(packageName) && title.equals(keptTitle))) {
                                isExist = true;
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    /**
     * 百度 监测包名重复
     */
    public static ArrayList<NativeResponse> filterDuplicateNativeResponses(List<NativeResponse> list,
                                                                           AdLoader.AdDedupCallback adDedupCallback, Context context) {
        ArrayList<NativeResponse> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    String packageName = "";
                    // Null package names and titles become empty strings, so Util.isEmpty and
                    // equals see comparable values.
                    if (list.get(i).getAppPackage() != null) packageName = list.get(i).getAppPackage();
                    String title = "";
                    if (list.get(i).getTitle() != null) title = list.get(i).getTitle();
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = "";
                            if (adFilterList.get(j).getAppPackage() != null)
                                keptPackageName = adFilterList.get(j).getAppPackage();

                            String keptTitle = "";
                            if (adFilterList.get(j).getTitle() != null) keptTitle = adFilterList.get(j).getTitle();
                            if ((!Util.isEmpty(packageName) && packageName.equals(keptPackageName)) || (Util.isEmpty(packageName) && title.equals(keptTitle))) {
                                isExist = true;
                                AdEventTracker.getInstance().onDuplicateAd(adDedupCallback);
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    // 优量汇 用URL格式存的 得取出来
    public static String extractPkgName(String infoUrl) {
        // Example: "a=1&pkgName=com.x.y&b=2" splits into three segments. The second contains
        // pkgName, and splitting it on "=" returns "com.x.y". The value is returned as it appears,
        // without decoding.
        if (Util.isEmpty(infoUrl)) return "";
        try {
            String[] segments = infoUrl.split("&");
            for (String segment : segments) {
                if (Util.isEmpty(segment)) continue;
                // The first segment containing the text pkgName anywhere wins. A segment like
                // "pkgName=" has no value part, so the scan moves on to the next segment.
                if (segment.contains("pkgName")) {
                    String[] keyValue = segment.split("=");
                    if (keyValue.length > 1) {
                        return keyValue[1];
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during parsing yields an empty string, the same result as a missing
            // field.
            return "";
        }
        return "";
    }

    /**
     * Returns the toString of the map's "ad_package_name" entry. A null map, a missing key or a
     * map that is not a HashMap all end in an empty string, via the caught exception or the null
     * check.
     */
    public static String getAdPackageName(TTNativeExpressAd ad) {
        try {
            HashMap<String, Object> mediaMap = (HashMap) ad.getMediaExtraInfo();
            Object result = mediaMap.get("ad_package_name");
            if (result != null) {
                return result.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The same lookup for the other ad type, with the same empty-string result on a null map, a
     * missing key or a failed cast.
     */
    public static String getAdPackageName(TTNativeAd ad) {
        try {
            HashMap<String, Object> mediaMap = (HashMap) ad.getMediaExtraInfo();
            Object result = mediaMap.get("ad_package_name");
            if (result != null) {
                return result.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * 全聚合 监测包名重复
     */
    public static List<NativeAdsResponse> filterDuplicateAds(List<NativeAdsResponse> list) {
        // Reads package and title from the unified response as-is, without null replacement.
        // Util.isEmpty alone decides whether each key is usable for comparison.
        List<NativeAdsResponse> adFilterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    NativeAdsResponse adInfo = list.get(i);

                    String packageName = adInfo.getPackageName();
                    String title = adInfo.getTitle();
                    if (!Util.isEmpty(packageName) || !Util.isEmpty(title)) {
                        boolean isExist = false;
                        for (int j = 0; j < adFilterList.size(); j++) {
                            String keptPackageName = adFilterList.get(j).getPackageName();
                            String keptTitle = adFilterList.get(j).getTitle();
                            if ((!Util.isEmpty(packageName) && packageName.equals(keptPackageName)) || (Util.isEmpty(packageName) && title.equals(keptTitle))) {
                                isExist = true;

                                // Here a dropped duplicate is only logged with its package and
                                // title; nothing is reported to AdEventTracker.
                                Log.i("ALL AD AD_FILTER: PACKAGE:" + packageName + " TITLE:" + title);
                                JSONObject properties = new JSONObject();
                                try {
                                    properties.put("title", title);
                                    properties.put("app_pkg", packageName);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                        if (!isExist) {
                            adFilterList.add(list.get(i));
                        }
                    } else {
                        adFilterList.add(list.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adFilterList;
    }

    public static void showDownloadDialog(final Context context, DownloadDialogInfo dialogInfo,
                                          final DownLoadDialogCallback listener) {
        // With no dialog info, a non-Activity context or a destroyed Activity, nothing is shown
        // and no listener method is called.
        if (dialogInfo == null) return;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        } else {
            return;
        }
        final Dialog bottomSheetDialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View contentView = inflater.inflate(R.layout.c_ifly_download_bottom_sheet, null);
        ImageView icon = contentView.findViewById(R.id.icon);
        TextView name = contentView.findViewById(R.id.tv_name);
        TextView desc1 = contentView.findViewById(R.id.tv_desc1);
        TextView desc2 = contentView.findViewById(R.id.tv_desc2);

        final Button btnOk = contentView.findViewById(R.id.btn_complete);
        name.setText(dialogInfo.getAppName());
        desc1.setText("版本号：" + dialogInfo.getAppVer());
        desc2.setText("开发者：" + dialogInfo.getDeveloperName());
        // Glide is bound to the Activity context, so the icon load follows that Activity's
        // lifecycle.
        Glide.with(context).load(dialogInfo.getIconUrl()).into(icon);
        contentView.findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() fires the dismiss listener set below, which calls onDismiss once.
                bottomSheetDialog.dismiss();
            }
        });
        // Confirming calls onConfirmDownload first. The dismiss that follows then triggers
        // onDismiss, so one confirm produces both callbacks in that order.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmDownload();
                }
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // onOpenDetail receives 0, 1 or 2 depending on the text link tapped: this one,
                    // the permissions link or the privacy link. The dialog stays open.
                    listener.onOpenDetail(0);
                }
            }
        });
        contentView.findViewById(R.id.tv_permissions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenDetail(1);
                }
            }
        });
        contentView.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenDetail(2);
                }
            }
        });
        // Every way the dialog closes passes through this listener: the close icon, the confirm
        // button, and Dialog's default cancel on back press.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }
}
