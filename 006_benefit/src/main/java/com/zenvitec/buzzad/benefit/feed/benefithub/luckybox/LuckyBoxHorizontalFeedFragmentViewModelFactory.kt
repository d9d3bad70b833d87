/*
 * Supplies LuckyBoxHorizontalFeedFragmentViewModel instances to a ViewModelProvider, passing
 * through the application, dispatchers, feed config and feed list that this factory was built
 * with.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Application
import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import kotlinx.coroutines.CoroutineDispatcher

/**
 * RestrictTo with LIBRARY_GROUP makes lint flag any use of this class from outside the library
 * group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class LuckyBoxHorizontalFeedFragmentViewModelFactory(
    private val application: Application,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val luckyBoxFeedConfig: FeedConfig,
    private val horizontalFeeds: List<HorizontalFeed>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns this
        // view model, which keeps the unchecked cast to T valid.
        if (modelClass.isAssignableFrom(LuckyBoxHorizontalFeedFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LuckyBoxHorizontalFeedFragmentViewModel(
                application = application,
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
                defaultDispatcher = defaultDispatcher,
                luckyBoxFeedConfig = luckyBoxFeedConfig,
                horizontalFeeds = horizontalFeeds
            ) as T
        }
        // Any other requested class fails with an IllegalArgumentException that carries no
        // message.
        throw IllegalArgumentException()
    }
}
