/*
 * Builds an in-app pop from an optional InAppPopConfig and shows or hides it on demand. The
 * constructor combines that config with the unit id of the registered FeedConfig to make a
 * PopConfig. That PopConfig is used both to get ShowPopUseCase from the pop component provider and
 * to create the BuzzAdInAppPopUseCase that owns the hover view. show passes both, with a fresh
 * entry point, to ShowPopUseCase, while hide goes straight to BuzzAdInAppPopUseCase.
 */
package com.zenvitec.buzzad.benefit.pop.inapppop

import android.app.Activity
import android.content.Context
import android.os.ParcelUuid
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.application.ShowInAppPopParam
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

class BuzzAdInAppPop private constructor(
    context: Context,
    inAppPopConfig: InAppPopConfig?
) {
    private val popUseCase: ShowPopUseCase
    private val useCase: BuzzAdInAppPopUseCase
    private val disposables = CompositeDisposable()

    init {
        // With no config given, the builder defaults apply: a 30-minute preview interval and the
        // default anonymous message view class.
        val config = inAppPopConfig ?: InAppPopConfig.Builder().build()

        // Runs before the provider lookup below, so a missing FeedConfig fails with its own
        // message even if initialization also failed.
        val popConfig = createPopConfig(config, context)

        val applicationContext = context.applicationContext
        // Looks up the key in the shared provider map; a missing entry means the benefit SDK was
        // not initialized, so construction fails here rather than on the first show.
        val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"]
            as PopComponentProvider? ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val popComponent = popComponentProvider.getPopComponent(applicationContext, popConfig)
        popUseCase = popComponent.showPopUseCase()

        useCase = BuzzAdInAppPopUseCase(popConfig)
    }

    private fun createPopConfig(
        inAppPopConfig: InAppPopConfig,
        context: Context
    ): PopConfig {
        val feedConfig = BuzzAdBenefitBase.getInstance().config
            .getUnitConfig(FeedConfig::class.java)
        check(feedConfig != null) { "FeedConfig must be set for InAppPopConfig" }

        return PopConfig.Builder(context, feedConfig.unitId)
            .iconResId(inAppPopConfig.iconResId)
            .rewardReadyIconResId(inAppPopConfig.rewardReadyIconResId)
            .previewIntervalInMillis(inAppPopConfig.previewIntervalInMillis)
            .popAnonymousMessageViewClass(inAppPopConfig.popAnonymousMessageViewClass)
            .build()
    }

    /**
     * JvmOverloads adds a show(Activity) overload for Java callers; a null container makes the use
     * case fall back to the activity's root view.
     */
    @JvmOverloads
    fun show(activity: Activity, container: ViewGroup? = null) {
        // Each call gets a new random UUID, so each show carries its own entry point id.
        val entryPoint = EntryPoint(
            EntryPoint.Type.IN_APP_POP,
            null,
            ParcelUuid(UUID.randomUUID())
        )

        // The same BuzzAdInAppPopUseCase is passed on every call, so one object tracks and
        // replaces the current hover view.
        val popParam = ShowInAppPopParam(
            useCase,
            activity,
            container,
            entryPoint
        )
        popUseCase.showInAppPop(popParam)
    }

    /**
     * Releases the controller and removes the hover view that the last show added to its
     * container.
     */
    fun hide() {
        useCase.hide()
        disposables.clear()
    }

    /**
     * Only the config is optional; the context is required because createPopConfig and the
     * component provider both need it.
     */
    class Builder(private val context: Context) {
        private var inAppPopConfig: InAppPopConfig? = null

        fun config(inAppPopConfig: InAppPopConfig): Builder {
            this.inAppPopConfig = inAppPopConfig
            return this
        }

        fun build(): BuzzAdInAppPop {
            return BuzzAdInAppPop(context, inAppPopConfig)
        }
    }
}
