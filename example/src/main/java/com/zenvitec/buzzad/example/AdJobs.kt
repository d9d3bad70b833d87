/*
 * Jobs of the example app that exercise the native ad SDK on a host activity and report each
 * outcome as text. Most jobs first sign the host user in through signedIn, then load ads, a video
 * ad, articles or an ad pool for NATIVE_UNIT_ID and add bound views to the activity's list. list()
 * expects the content view's first child to be a ViewGroup whose own first child is that
 * LinearLayout. show() keeps one tagged TextView in it for result lines, and result() reads it
 * back for tests. Load, pool and session failures become result lines instead of being thrown.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2ViewBinder
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.nativead.BuzzAdNative
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdsRequest
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.imageLoaderOptions

/** The native ad jobs: ads, a video ad, articles, the ad pool with its overlay, and the CTA's states. */
object AdJobs {
    /** The native unit the stand-in server has ads, articles and remote config for, and the feed its overlay leads to. */
    const val NATIVE_UNIT_ID = "200000001"
    const val FEED_UNIT_ID = "300000001"

    /** One ad, shown with its title, description, icon, image and CTA. */
    fun nativeAd(a: Activity) = signedIn(a) {
        BuzzAdNative(NATIVE_UNIT_ID).loadAd(NativeAdRequest.Builder().build(), object : BuzzAdNative.AdLoadListener {
            // let {} drops the returned CTA list so the override returns Unit.
            override fun onAdLoaded(nativeAd: NativeAd) = showAds(a, listOf(nativeAd)).let {}
            override fun onLoadFailed(error: AdError) = show(a, "load failed: ${error.adErrorType}")
        })
    }

    /** The same ad, clicked (after [beforeClick]): its landing page opens and its reward is asked for. */
    fun nativeAdClick(a: Activity, beforeClick: () -> Unit = {}) = signedIn(a) {
        BuzzAdNative(NATIVE_UNIT_ID).loadAd(NativeAdRequest.Builder().build(), object : BuzzAdNative.AdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // The single ad gives a single CTA.
                val cta = showAds(a, listOf(nativeAd)).first()
                // Posting runs beforeClick and the click on the main thread after the binding code
                // has returned.
                cta.post { beforeClick(); cta.performClick() }
            }
            override fun onLoadFailed(error: AdError) = show(a, "load failed: ${error.adErrorType}")
        })
    }

    /** Several ads of the unit, each in its own view. */
    fun nativeAds(a: Activity) = loadAds(a) { showAds(a, it) }

    /** The unit's video ad: its MediaView plays it through the video SDK, and its reward is posted back when it ends. */
    fun nativeVideo(a: Activity) = loadAds(a) { ads -> showAds(a, ads.filter { it.ad.creative?.isVideoType == true }) }

    private fun loadAds(a: Activity, then: (List<NativeAd>) -> Unit) = signedIn(a) {
        // Asks the unit for three ads in one request.
        BuzzAdNative(NATIVE_UNIT_ID).loadAds(NativeAdsRequest.Builder().adCount(3).build(), object : BuzzAdNative.AdsLoadListener {
            override fun onAdsLoaded(ads: List<NativeAd>) = then(ads)
            override fun onLoadFailed(error: AdError) = show(a, "load failed: ${error.adErrorType}")
        })
    }

    /** Articles of the unit; a click opens the article. */
    fun articles(a: Activity) = signedIn(a) {
        NativeArticleLoader(NATIVE_UNIT_ID).loadArticles(object : NativeArticleLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) {
                val articles = nativeArticles.toList()
                // show runs before the inserts, so the result text sits at index 0 and index 1 is
                // always valid.
                show(a, "${articles.size} articles")
                // Inserting the reversed list at index 1 leaves the articles in load order below
                // the result text.
                articles.reversed().forEach { article ->
                    val view = NativeArticleView(a).apply { orientation = LinearLayout.VERTICAL }
                    val title = TextView(a).apply { text = article.article.title }
                    val image = ImageView(a).apply { layoutParams = LinearLayout.LayoutParams(64, 64) }
                    view.addView(title)
                    view.addView(image)
                    BuzzImageLoader(a).displayImage(article.article.iconUrl, image, imageLoaderOptions {})
                    // Only the title and the image take clicks that open the article.
                    view.setClickableViews(listOf(title, image))
                    view.setNativeArticle(article)
                    list(a).addView(view, 1)
                }
            }

            override fun onLoadError(error: AdError) = show(a, "load failed: ${error.adErrorType}")
        }, 2)
    }

    /** A NativeAd2View bound to a pool of the unit's ads: a used-up ad gives way to the next, and the overlay leads to the feed. */
    fun nativeAd2(a: Activity) = signedIn(a) {
        val view = NativeAd2View(a)
        val content = LinearLayout(a).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(a)
        val description = TextView(a)
        val icon = ImageView(a).apply { layoutParams = LinearLayout.LayoutParams(64, 64) }
        val media = MediaView(a)
        val cta = DefaultCtaView(a)
        listOf(icon, title, description, media, cta).forEach { content.addView(it) }
        view.addView(content)
        list(a).addView(view, 0)
        // build ties the binder to the unit, and bind starts the pool; the listener reports each
        // ad shown, the end of the pool and errors.
        NativeAd2ViewBinder.Builder()
            .nativeAd2View(view).mediaView(media).ctaView(cta)
            .titleTextView(title).descriptionTextView(description).iconImageView(icon)
            .build(NATIVE_UNIT_ID)
            .addNativeAd2StateChangedListener(object : NativeAd2StateChangedListener {
                override fun onRequested() {}
                override fun onNext(nativeAd2: NativeAd2) = show(a, "pool: showing ${nativeAd2.title}")
                override fun onComplete() = show(a, "pool: no more ads")
                override fun onError(adError: AdError) = show(a, "pool failed: ${adError.adErrorType}")
            })
            .bind()
    }

    /** The CTA in each state of an ad's reward, and the ticker under an ad. */
    fun ctaStates(a: Activity) {
        val states = listOf<(DefaultCtaView) -> Unit>(
            { it.renderViewRewardAvailableState("Get the latte", 10) },
            { it.renderViewParticipatingState("Get the latte") },
            { it.renderViewParticipatedState("Get the latte") },
        )
        // Inserting the reversed states at index 0 keeps them in listed order at the top. Adding
        // C, then B, then A at index 0 gives A, B, C.
        states.reversed().forEach { render -> list(a).addView(DefaultCtaView(a).also(render), 0) }
    }

    /** Each ad in a NativeAdView bound with NativeAdViewBinder, above the buttons; returns the CTA views. */
    fun showAds(a: Activity, ads: List<NativeAd>): List<View> {
        // Called before any insert, so the result text exists at index 0 and addView at index 1
        // cannot go out of range.
        show(a, "${ads.size} ads: " + ads.joinToString { "${it.id} ${it.title}" })
        // Inserting the reversed ads at index 1 puts them on screen in list order. For ads x and
        // y: y goes in at 1, then x at 1 pushes y down to 2. map yields [ctaY, ctaX], and the
        // final reversed gives [ctaX, ctaY], matching the ads.
        return ads.reversed().map { nativeAd ->
            val adView = NativeAdView(a)
            val content = LinearLayout(a).apply { orientation = LinearLayout.VERTICAL }
            val title = TextView(a)
            val description = TextView(a)
            val icon = ImageView(a).apply { layoutParams = LinearLayout.LayoutParams(64, 64) }
            val media = MediaView(a)
            val cta = DefaultCtaView(a)
            val ticker = TickerView(a)
            listOf(media, icon, title, description, cta, ticker).forEach { content.addView(it) }
            adView.addView(content)
            list(a).addView(adView, 1)
            NativeAdViewBinder.Builder(adView, media)
                .titleTextView(title).descriptionTextView(description).iconImageView(icon).ctaView(cta)
                .build().bind(nativeAd)
            // The ticker is bound to the same view and ad after the binder has bound them.
            ticker.bind(adView, nativeAd)
            // Every ad event adds a result line with the ad's id.
            nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
                override fun onImpressed(nativeAd: NativeAd) = show(a, "ad ${nativeAd.id} impressed")
                override fun onClicked(nativeAd: NativeAd) = show(a, "ad ${nativeAd.id} clicked")
                override fun onRewardRequested(nativeAd: NativeAd) = show(a, "ad ${nativeAd.id}: reward requested")
                override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) =
                    show(a, "ad ${nativeAd.id}: rewarded $nativeAdRewardResult")
                override fun onParticipated(nativeAd: NativeAd) = show(a, "ad ${nativeAd.id}: participated")
            })
            cta
        }.reversed()
    }

    /** The host's user signs in first: ads, rewards and the video SDK's profile are theirs. */
    fun signedIn(a: Activity, then: () -> Unit) {
        BuzzAdBenefitBase.getInstance().core.setUserProfile(CoreJobs.HOST_USER, object : SessionReadyListener {
            override fun onSessionReady() = then()
            override fun onError(throwable: Throwable) = show(a, "session failed: ${throwable.message}")
        })
    }

    private fun list(a: Activity): LinearLayout {
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        // A casting failure here means the activity's layout is not content, then a ViewGroup,
        // then the LinearLayout.
        return (content.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
    }

    /** Puts the line in a text at the top of the activity's list (the latest line last). */
    fun show(a: Activity, line: String) {
        val list = list(a)
        // The one result TextView is found by its tag, or created at index 0 the first time.
        val text = list.findViewWithTag<TextView>(RESULT_TAG) ?: TextView(a).apply { tag = RESULT_TAG; list.addView(this, 0) }
        // New lines are appended after a line break, so the first line has no leading break.
        text.text = if (text.text.isEmpty()) line else "${text.text}\n$line"
    }

    private const val RESULT_TAG = "ad-result"

    /** The context's result lines, for tests. */
    fun result(context: Context): String =
        ((context as Activity).findViewById<ViewGroup>(android.R.id.content)).findViewWithTag<TextView>(RESULT_TAG)?.text?.toString().orEmpty()
}
