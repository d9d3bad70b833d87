/*
 * One process-wide store, reached through getInstance, that keeps interstitial configs and native
 * ad lists keyed by unit id, plus one shared event listener. Setters overwrite any earlier value
 * for the same key. Getters return null for a unit id that was never set.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.HashMap;
import java.util.List;

public class InterstitialAdDataManager {
    private static InterstitialAdDataManager instance;
    private HashMap<String, InterstitialAdConfig> configs = new HashMap<>();
    private HashMap<String, List<NativeAd>> nativeAds = new HashMap<>();
    private InterstitialAdListener eventListener;

    /**
     * Creates the instance on first call and returns that same object on later calls.
     */
    public static InterstitialAdDataManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdDataManager();
        }
        return instance;
    }

    private InterstitialAdDataManager() {
    }

    public void setConfig(String unitId, InterstitialAdConfig config) {
        configs.put(unitId, config);
    }

    public InterstitialAdConfig getConfig(String unitId) {
        return configs.get(unitId);
    }

    public void setNativeAds(String unitId, List<NativeAd> ads) {
        nativeAds.put(unitId, ads);
    }

    @Nullable
    public List<NativeAd> getNativeAds(String unitId) {
        return nativeAds.get(unitId);
    }

    /**
     * One slot for all units: the last listener set replaces the one before.
     */
    public void setInterstitialAdEventListener(InterstitialAdListener onInterstitialAdListener) {
        eventListener = onInterstitialAdListener;
    }

    @Nullable
    public InterstitialAdListener getInterstitialAdEventListener() {
        return eventListener;
    }
}
