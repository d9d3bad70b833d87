/*
 * Answers connectivity questions from the system ConnectivityManager and TelephonyManager, both
 * looked up again on each call from the stored context. isConnected only checks that an active
 * network exists and is connected. getNetworkType goes further and maps that network to Wi-Fi or a
 * cellular generation, and isWifiConnected compares its result with NetworkWifi. A missing
 * service, no connected network, an unlisted radio type or a SecurityException all make
 * getNetworkType return null.
 */
package com.zenvitec.buzzad.benefit.presentation.os;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkStatus {

    private final Context context;

    public NetworkStatus(@NonNull Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isWifiConnected() {
        // A null network type never equals NetworkWifi, so an unknown type reads as false.
        return NetworkType.NetworkWifi == getNetworkType();
    }

    public enum NetworkType {
        NetworkWifi,
        Network2G,
        Network3G,
        Network4G,
    }

    @Nullable
    public NetworkType getNetworkType() {
        // The telephony service is required even for Wi-Fi, so a device without it returns null
        // here before the Wi-Fi check is reached.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {

            // Any other active network type goes on to the radio type lookup.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NetworkWifi;
            } else {
                try {
                    // Reading the radio type can throw SecurityException without phone-state
                    // permission; it is caught and the method falls through to return null, as it
                    // does for radio types not listed, such as NR.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NetworkType.Network2G;

                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return NetworkType.Network3G;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NetworkType.Network4G;
                    }
                } catch (SecurityException exception) {
                }
            }
        }

        return null;
    }

}
