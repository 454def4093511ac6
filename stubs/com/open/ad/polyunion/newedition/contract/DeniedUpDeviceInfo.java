// Stand-in for the ad SDK's privacy gate (an ad service is not rebuilt here). The SDK asks it
// before it reads each piece of device data; by default everything is allowed and each getter
// reads the device through Android's APIs.
package com.open.ad.polyunion.newedition.contract;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeniedUpDeviceInfo {
    // Private, so that it never hides a field named context in an app's subclass.
    private Context context;

    /** The SDK's init hands the app's context to the gate before it asks. */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean appList() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            // From Android 10 only privileged apps may read the IMEI.
            return null;
        }
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        // The OAID comes from the phone makers' identifier service, which Android has no API for.
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }
}
