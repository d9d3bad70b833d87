package com.zenvitec.booster.external

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A stand-in for the maker's booster library (com.zenvitec.booster): the booster banner; with no booster campaign in the build it loads and fails. */
class BannerFragment : Fragment() {
    internal var listener: BannerFragmentListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    fun reload() {
        listener?.onLoading()
        listener?.onError()
    }
}
