package com.zenvitec.booster.external

/** A stand-in for the maker's booster library (com.zenvitec.booster): told how the booster banner's load goes. */
interface BannerFragmentListener {
    fun onLoading()
    fun onSuccess()
    fun onError()
}
