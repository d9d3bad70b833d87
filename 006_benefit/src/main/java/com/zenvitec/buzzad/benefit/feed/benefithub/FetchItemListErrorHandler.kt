/*
 * Recovers from a fetch failure by converting the throwable to an AdError and logging its type and
 * message. EMPTY_RESPONSE becomes a successful empty list; every other type re-emits the original
 * throwable, not the wrapped AdError.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.SingleSource

internal object FetchItemListErrorHandler : (Throwable) -> SingleSource<out List<FeedListItem>> {
    override operator fun invoke(it: Throwable): SingleSource<out List<FeedListItem>> {
        val adError = AdError(it)
        BuzzLog.d("BenefitHubFragmentViewModel", "fetchItemList error. type: ${adError.adErrorType}, message: ${adError.message}")
        return if (adError.adErrorType == AdError.AdErrorType.EMPTY_RESPONSE) {
            Single.just(listOf())
        } else {
            Single.error(it)
        }
    }
}
