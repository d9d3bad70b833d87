/*
 * Chooses where a feed click opens. The bottom sheet is used when the ad's action type is for the
 * client and the wrapped launcher is a DefaultLauncher. In that case the URI and feed unit id go
 * into a Bundle and ZenvitecBottomSheet starts with the nested provider. The provider rebuilds a
 * FeedBottomSheetAdFragment from that Bundle. Every other launch goes to the wrapped launcher.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider
import java.io.Serializable

class FeedBottomSheetAdLauncher(private val defaultLauncher: Launcher, private val feedUnitId: String?) : Launcher(), Serializable {
    override fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?, javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface>>?) {
        super.launch(context, launchInfo, listener, javascriptInterfaces)
        val ad = launchInfo.ad
        // A null ad, or any wrapped launcher that is not a DefaultLauncher, always takes the
        // delegate branch.
        if (ad?.isActionTypeForClient == true && defaultLauncher is DefaultLauncher) {
            val args = Bundle()
            args.putString(FeedBottomSheetFragmentProvider.KEY_URL, launchInfo.uri.toString())
            args.putString(FeedBottomSheetFragmentProvider.KEY_UNIT_ID, feedUnitId)
            // On this path the listener gets no callback.
            ZenvitecBottomSheet.startActivity(context, FeedBottomSheetFragmentProvider::class.java, args)
        } else {
            defaultLauncher.launch(context, launchInfo, listener, javascriptInterfaces)
        }
    }

    class FeedBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {
        /**
         * Null args give a fragment with no URL, so no browser is attached.
         */
        override fun getFragment(context: Context, args: Bundle?): Fragment {
            val fragment = FeedBottomSheetAdFragment()
            args?.let {
                fragment.setUnitId(args.getString(KEY_UNIT_ID))
                // setUrl triggers attachBrowserFragment, which does nothing until the fragment is
                // added.
                fragment.setUrl(args.getString(KEY_URL))
            }
            return fragment
        }

        companion object {
            /**
             * Shared by the launcher that writes the Bundle and the provider that reads it.
             */
            const val KEY_URL = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_URL"
            const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_UNIT_ID"
        }
    }
}
