package com.zenvitec.adnadloader

/**
 * A stand-in for the maker's ad network loader library (com.zenvitec.adnadloader): which network and placement
 * an SDK creative asks to be loaded from.
 */
class AdnAdLoadData private constructor(val adnNetwork: String?, val placementId: String?) {
    class Builder(private val adnNetwork: String?, private val placementId: String?) {
        fun build() = AdnAdLoadData(adnNetwork, placementId)
    }
}
