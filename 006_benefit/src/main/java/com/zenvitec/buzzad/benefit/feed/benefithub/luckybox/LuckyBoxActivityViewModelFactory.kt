/*
 * Creates LuckyBoxActivityViewModel instances from three injected services and a unit id held on
 * the factory. Callers must assign luckyBoxUnitId before the ViewModel is requested, because
 * create reads the field at that moment and passes it to the new model's constructor.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LuckyBoxActivityViewModelFactory @Inject constructor(
    private val luckyBoxService: LuckyBoxService,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase
) : ViewModelProvider.Factory {

    /**
     * Read on each create call, so changing it later does not affect a model that was already
     * built.
     */
    var luckyBoxUnitId: String = ""

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LuckyBoxActivityViewModel::class.java)) {
            return LuckyBoxActivityViewModel(
                luckyBoxService,
                luckyBoxUnitId,
                feedRemoteConfigService,
                remoteRetrieveTotalRewardUseCase
            ) as T
        }
        // Any requested class that is not assignable from LuckyBoxActivityViewModel ends here with
        // an exception that carries no message.
        throw IllegalArgumentException()
    }
}
