/*
 * Read for type SDK. adnNetwork and placementId have no SerializedName, so Gson matches them by
 * their field names.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.zenvitec.adnadloader.AdnAdLoadData;

/** A creative that a third-party ad network SDK fills: the network and its placement. */
public class CreativeSdk extends Creative {
    private String adnNetwork;
    private String placementId;

    public String getAdnNetwork() {
        return adnNetwork;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Builds a new load request from both fields on each call; nothing is cached.
     */
    public AdnAdLoadData getAdnAdLoadData() {
        return new AdnAdLoadData.Builder(adnNetwork, placementId).build();
    }
}
