/*
 * Opens a landing URL through the shared launcher and reports the result as an RxJava Completable.
 * The launch is tagged with the unit and the ad or article of the campaign supplied by
 * NativeCampaignProvider, which is queried again on every landing call.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Completable

/**
 * 랜딩 페이지 이동을 위한 UseCase
 */
class LandingBrowserUsecase(
    private val context: Context,
    private val nativeCampaignProvider: NativeCampaignProvider
): com.zenvitec.buzzvideo.domain.LandingBrowserUsecase {
    /**
     * Campaigns that are neither NativeAd nor NativeArticle get only the URL and unit id.
     */
    private fun buildLaunchInfo(landingUrl: String): LaunchInfo {
        val nativeCampaign = nativeCampaignProvider.provideNativeCampaign()

        return LaunchInfo.Builder(Uri.parse(landingUrl))
            .unitId(nativeCampaign.unitId)
            .apply {
                when (nativeCampaign) {
                    is NativeAd -> ad(nativeCampaign.ad)
                    is NativeArticle -> article(nativeCampaign.article)
                }
            }
            .build()
    }

    override fun landing(landingUrl: String): Completable {
        // The launch starts only when the Completable is subscribed, and each subscription
        // launches again.
        return Completable.create {
            BuzzAdBenefitBase.getInstance().launcher.launch(
                context,
                buildLaunchInfo(landingUrl),
                object : Launcher.LauncherEventListener {
                    override fun onOtherAppLaunched(launcher: Launcher, launchInfo: LaunchInfo) {
                        // Opening another app counts as completion, the same as a successful
                        // landing.
                        it.onComplete()
                    }

                    override fun onLandingFailed(
                        launcher: Launcher, launchInfo: LaunchInfo, status: Launcher.Status
                    ) {
                        // tryOnError keeps a failure that arrives after the subscriber is disposed
                        // from being rethrown; the error message is the status name.
                        it.tryOnError(IllegalStateException(status.name))
                    }

                    override fun onLandingSucceeded(launcher: Launcher, launchInfo: LaunchInfo) {
                        it.onComplete()
                    }
                }
            )
        }
    }

    interface NativeCampaignProvider {
        fun provideNativeCampaign(): NativeCampaign
    }
}
