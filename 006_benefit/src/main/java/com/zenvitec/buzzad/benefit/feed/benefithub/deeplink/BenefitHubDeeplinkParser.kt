/*
 * Routes a benefit hub deeplink to view-model actions. It first checks the scheme, the host
 * against ZenvitecSdkDeeplink.host and a "/benefithub" path prefix. It then picks an action by
 * sub-path and, for the feed path, by query keys. Rejected or unrecognized links are only logged
 * and never thrown.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.deeplink

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink
import com.zenvitec.lib.BuzzLog

object BenefitHubDeeplinkParser {
    suspend fun openWithDeeplink(
        viewModel: BenefitHubFragmentViewModel,
        deeplink: Uri?,
        context: Context,
        feedConfig: FeedConfig,
        entryPoint: EntryPoint,
    ) {
        if (deeplink == null) {
            BuzzLog.d(TAG, "Deeplink is null")
            return
        }

        val scheme = deeplink.scheme
        val host = deeplink.host
        val path = deeplink.path
        if (scheme == "buzzvilsdk" &&
            host == ZenvitecSdkDeeplink.host &&
            path?.startsWith("/benefithub") == true
        ) {
            // These prefixes don't overlap, so the branch order doesn't matter. "/benefithubx" and
            // "/benefithub/" pass the outer check but end in the unknown-path log.
            if (path.startsWith("/benefithub/feed")) {
                val query = deeplink.query
                if (query != null) {
                    query.split("&").forEach { segment ->
                        val key = segment.split("=")[0]
                        // Only the second piece of the "=" split is kept, so "filter_name=a=b"
                        // yields "a". A segment with no "=" is logged and skipped through
                        // return@forEach, and the loop goes on with the next segment.
                        val value = segment.split("=").getOrNull(1) ?: run {
                            BuzzLog.e(TAG, "Query segment without value: $segment")
                            return@forEach
                        }
                        when (key) {
                            "filter_name" -> {
                                viewModel.onFilterClicked(viewModel.getFilterIndexFromName(value))
                            }
                            else -> {
                                BuzzLog.e(TAG, "Unknown query key: $key")
                            }
                        }
                    }
                }
            } else if (path.startsWith("/benefithub/daily_reward")) {
                // open lucky box detail page
                viewModel.showLuckyBoxDetailPage()
            } else if (path.startsWith("/benefithub/lucky_box")) {
                // Same action as the daily_reward branch.
                viewModel.showLuckyBoxDetailPage()
            } else if (path == "/benefithub") {
                // no-op
            } else {
                BuzzLog.e(TAG, "Unknown path: $path")
            }
        } else {
            BuzzLog.e(TAG, "Invalid deeplink: $deeplink")
        }
    }

    private const val TAG = "BenefitHubDeeplinkParser"
}
