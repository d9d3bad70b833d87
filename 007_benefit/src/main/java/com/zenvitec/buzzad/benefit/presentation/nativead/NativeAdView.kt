/*
 * A FrameLayout that binds one NativeAd at a time to its child views and routes that ad's clicks,
 * impressions, rewards and conversions to presenters. setNativeAd moves the event forwarder to the
 * new ad, injects dependencies for its unit, rebuilds the NativeAdPresenter, resets impression
 * tracking and then builds a MediaPresenter for the media view; setMediaView repeats only that
 * media binding step. Clicks on registered views pass through a MultipleClickGuard and
 * onClickEvent before reaching the media view. Reward and conversion callbacks from the media
 * presenter update the ad and the presenter. Participation is published through
 * NativeAdEventManager, where each view listens only while attached to a window.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ConversionTracker
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.MediaContract
import com.zenvitec.buzzad.benefit.presentation.media.MediaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

/**
 * `<com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView>`
 *
 * XML 구현시 media view가 포함되어 있어야 합니다.
 *
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), NativeAdContract.View {

    /**
     * Chooses the EntryPoint type that navigateToFeed builds; a subclass returning NATIVE2 also
     * passes overlayContentType.
     */
    protected open val nativeType: NativeType = NativeType.STANDARD

    /**
     * setNativeAd resets this to false whenever the bound ad changes, so a caller must set it
     * after binding.
     */
    @field:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open var isFeedPromotionView: Boolean = false

    /**
     * Written only by setNativeAd and read everywhere else through nativeAd.
     */
    private var currentNativeAd: NativeAd? = null

    /**
     * Rebuilt by refreshPresenter on every ad change and null while no ad is bound; impressions,
     * conversion success and participation broadcasts reach it.
     */
    private var presenter: NativeAdContract.Presenter? = null
    internal var mediaView: MediaView? = null

    protected val nativeAd: NativeAd?
        get() = currentNativeAd

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun setNativeAd(nativeAd: NativeAd?) {
        // Compared with equals, so binding an equal ad again keeps its listeners, presenters and
        // impression state untouched.
        if (nativeAd == currentNativeAd) return
        // The forwarder must leave the old ad first, or that ad's events would still reach this
        // view's listeners.
        currentNativeAd?.removeNativeAdEventListener(nativeAdEventForwarder)
        currentNativeAd = nativeAd
        nativeAd?.addNativeAdEventListener(nativeAdEventForwarder)
        isFeedPromotionView = false
        // Skipped for a null ad, so buzzAdNavigator keeps its earlier value; throws
        // IllegalStateException when no provider is registered.
        nativeAd?.let { injectDependencies(it.unitId) }
        refreshPresenter()
        // Lets the newly bound ad be counted as impressed again with the same tracker and scale.
        resetImpressionTracker()
        // With a null ad this clears the media presenter on the media view.
        bindMedia(mediaView, nativeAd)
    }

    /**
     * A set, so adding the same listener twice still delivers each event to it once.
     */
    private val onNativeAdEventListeners = mutableSetOf<OnNativeAdEventListener>()

    /** Hands the bound ad's events on to the listeners added to this view. */
    private val nativeAdEventForwarder = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) = onNativeAdEventListeners.forEach { it.onImpressed(this@NativeAdView, nativeAd) }
        override fun onClicked(nativeAd: NativeAd) = onNativeAdEventListeners.forEach { it.onClicked(this@NativeAdView, nativeAd) }
        override fun onRewardRequested(nativeAd: NativeAd) = onNativeAdEventListeners.forEach { it.onRewardRequested(this@NativeAdView, nativeAd) }
        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) =
            onNativeAdEventListeners.forEach { it.onRewarded(this@NativeAdView, nativeAd, nativeAdRewardResult) }
        override fun onParticipated(nativeAd: NativeAd) = onNativeAdEventListeners.forEach { it.onParticipated(this@NativeAdView, nativeAd) }
    }

    /**
     * The listener gets events from whichever ad is bound when they fire, including ads bound
     * later.
     */
    fun addOnNativeAdEventListener(listener: OnNativeAdEventListener) {
        onNativeAdEventListeners.add(listener)
    }

    /**
     * Passed to each ImpressionTracker and to the media view; only setScaleValue changes them.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * scaleX and scaleY are declared above, so they already hold 1f when this initializer runs.
     */
    private var impressionTracker: ImpressionTracker = buildImpressionTracker()
    private var launcher: Launcher? = null
    /**
     * Kept so clearClickableViews can remove the listeners set here.
     */
    private var clickableViews: Collection<View>? = null
    /**
     * Non-null only when an ad, a media view and a campaign interactor were all present at the
     * last bindMedia.
     */
    private var mediaPresenter: MediaContract.Presenter? = null
    private var biSessionProvider: BiSessionProvider? = null

    /**
     * Set by the component's inject call in injectDependencies or by setFeedLink; navigateToFeed
     * reads it.
     */
    @set:Inject
    @field:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var buzzAdNavigator: BuzzAdNavigator? = null

    /**
     * Set [BiSessionProvider] to logging the event for tracking BI
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setBiSessionProvider(biSessionProvider: BiSessionProvider?) {
        // Captured when presenters are built, so a new provider applies only from the next
        // setNativeAd or setMediaView.
        this.biSessionProvider = biSessionProvider
    }

    /**
     * Set custom [Launcher] to customize the action when clicked, otherwise,
     * use default [Launcher] of [BuzzAdBenefitBase]
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setLauncher(launcher: Launcher?) {
        // getLauncher reads this when interactors are built, so it takes effect on the next bind.
        this.launcher = launcher
    }

    @VisibleForTesting
    fun injectDependencies(unitId: String) {
        // NativeAdView 로드 하기 전에 BuzzAdBenefitBase를 초기화를 해야 하는 부분이다.
        val provider = Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        // The component for the ad's unit fills the setter-injected members, here buzzAdNavigator.
        provider.getNativeComponent(unitId).inject(this)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setMediaView(mediaView: MediaView) {
        // Re-setting the same view skips rebinding, so the current media presenter stays in place.
        if (this.mediaView == mediaView) return
        this.mediaView = mediaView.apply {
            // Applies the current scale, so a view set after setScaleValue matches the impression
            // tracker.
            setScaleValue(scaleX, scaleY)
        }
        // Rebinds with the current ad; if none is bound, the view gets a null presenter.
        bindMedia(mediaView, nativeAd)
    }

    private fun bindMedia(mediaView: MediaView?, nativeAd: NativeAd?) {
        // A fresh CampaignInteractor on every call, or null while no ad is bound.
        val campaignInteractor = getCampaignInteractor()
        // Assigns mediaPresenter before the view gets its interactor, listener and campaign, so
        // onBind below sees the new presenter.
        attachMediaPresenter(mediaView, nativeAd, campaignInteractor, getAuthManager())
        bindCampaignInteractor(mediaView, campaignInteractor)
        // Given even without an ad; its callbacks then do nothing because nativeAd is null.
        bindRewardListener(mediaView, rewardEventListener)
        bindNativeCampaign(mediaView, nativeAd)
        mediaPresenter?.onBind()
    }

    /**
     * Called by conversionListener for every conversion event other than Success; empty by default
     * for subclasses to override.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun onConversionFailed() {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifyAdDataChanged() {
        val nativeAd = nativeAd ?: return

        // Publishes by ad id through NativeAdEventManager, where internalEventListener of each
        // attached view is registered.
        NativeAdEventManager.publishParticipated(nativeAd.ad.id)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setClickableViews(clickableViews: Collection<View>) {
        // Replaces each view's own click listener; handleViewClick receives this NativeAdView, not
        // the clicked view.
        clickableViews.forEach { view ->
            view.setOnClickListener {
                handleViewClick(this, view)
            }
        }
        // Only this latest collection is remembered, so views from an earlier call keep their
        // listeners.
        this.clickableViews = clickableViews
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clearClickableViews() {
        clickableViews?.forEach { view ->
            view.setOnClickListener(null)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onSdkAdClicked() {
        // Unlike handleViewClick this skips the click guard and goes to mediaPresenter rather than
        // mediaView.
        if (onClickEvent()) {
            mediaPresenter?.onClicked(true)
        }
    }

    private fun refreshPresenter() {
        if (nativeAd != null) {
            // Only the NativeAdPresenter is rebuilt here; bindMedia rebuilds the media presenter
            // afterwards.
            presenter = buildPresenter()
        } else {
            presenter = null
            mediaPresenter = null
        }
    }

    private fun attachMediaPresenter(
        mediaView: MediaView?,
        nativeAd: NativeAd?,
        campaignInteractor: CampaignInteractor?,
        authManager: AuthManager,
    ) {
        // For example, a bound ad with no media view yet gives null here; setMediaView later
        // builds the presenter.
        mediaPresenter =
            if (nativeAd != null && mediaView != null && campaignInteractor != null)
                buildMediaPresenter(mediaView, nativeAd, campaignInteractor, authManager)
            else
                null
        // Also passes null, so the view drops any presenter of the previous ad.
        mediaView?.setPresenter(mediaPresenter)
    }

    /**
     * Each callback reads nativeAd at call time, so it acts on whichever ad is currently bound.
     */
    private val rewardEventListener: RewardEventListener = object : RewardEventListener {
        override fun onClicked() {
            nativeAd?.markClicked()
        }

        override fun onRequested() {
            nativeAd?.notifyRewardRequested()
        }

        override fun onSuccess() {
            nativeAd?.apply {
                notifyRewarded(RewardResult.SUCCESS)
            }
            // Runs even with no ad bound, but notifyAdDataChanged then returns at once.
            notifyAdDataChanged()
        }

        override fun onFailure(rewardResult: RewardResult) {
            val nativeAd = nativeAd ?: return
            nativeAd.notifyRewarded(rewardResult)
            sendRewardResultFailureEvent(rewardResult)
            // An ALREADY_PARTICIPATED failure still marks a not yet participated ad as rewarded.
            if (RewardResult.ALREADY_PARTICIPATED == rewardResult && !nativeAd.isParticipated()) {
                nativeAd.markAsRewarded()
            }
        }
    }

    private fun bindRewardListener(
        mediaView: MediaView?, rewardEventListener: RewardEventListener
    ) {
        mediaView?.updateRewardEventListener(rewardEventListener)
    }

    private fun bindCampaignInteractor(
        mediaView: MediaView?, campaignInteractor: CampaignInteractor?
    ) {
        mediaView?.updateCampaignInteractor(campaignInteractor)
    }

    private fun bindNativeCampaign(
        mediaView: MediaView?, nativeCampaign: NativeCampaign?
    ) {
        // Unlike the other bindings, a null ad leaves the view's earlier campaign in place.
        if (mediaView != null && nativeCampaign != null) {
            mediaView.updateNativeCampaign(nativeCampaign)
        }
    }

    private fun resetImpressionTracker() {
        impressionTracker.reset()
    }

    fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The tracker takes scales only when built, so it is destroyed and rebuilt;
        // setScaleValue(2f, 2f) builds one with 2f and 2f and passes both on to the media view.
        impressionTracker.destroy()
        impressionTracker = buildImpressionTracker()
        mediaView?.setScaleValue(scaleX, scaleY)
    }

    @Deprecated("This method is deprecated. Please use Dashboard instead.")
    fun enableNativeToFeedOverlay() {
        // Only logs an error; nothing is enabled.
        BuzzLog.e("NativeAdView", "enableNativeToFeedOverlay is deprecated. Please use Dashboard instead.")
    }

    @Deprecated("This method is deprecated. Please use Dashboard instead.")
    fun enableNativeToFeedOverlay(buzzAdNavigator: BuzzAdNavigator) {
        BuzzLog.e("NativeAdView", "enableNativeToFeedOverlay is deprecated. Please use Dashboard instead.")
    }

    /**
     * Set [BuzzAdNavigator] for overriding showing the feed overlay
     */
    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator) {
        this.buzzAdNavigator = buzzAdNavigator
    }

    /**
     * Implements redirect logic for showing the feed overlay
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun navigateToFeed(deeplink: Uri?, overlayContentType: String?) {
        val nativeUnitId = nativeAd?.unitId
        // Copied to a local so the null check below smart-casts this mutable property.
        val buzzAdNavigator = buzzAdNavigator

        // All three are needed; otherwise the values are logged at debug level and nothing opens.
        if (deeplink != null && nativeUnitId != null && buzzAdNavigator != null) {
            buzzAdNavigator.entryPoint = (
                when (nativeType) {
                    NativeType.STANDARD ->
                        EntryPoint(type = EntryPoint.Type.NATIVE_TO_FEED_OVERLAY, unitId = nativeUnitId)
                    NativeType.NATIVE2 ->
                        EntryPoint(
                            type = EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY,
                            unitId = nativeUnitId,
                            overlayContentType = overlayContentType
                        )
                }
            )
            // Entry point and deeplink are set before open, which reads them.
            buzzAdNavigator.deeplink = deeplink
            buzzAdNavigator.open(context)
        } else {
            BuzzLog.d(
                "NativeAdView",
                "Cannot navigate to Feed\n" +
                        "\tdeeplink: $deeplink\n" +
                        "\tnativeUnitId: $nativeUnitId\n" +
                        "\tbuzzAdNavigator: $buzzAdNavigator"
            )
        }
    }

    /**
     * 광고가 클릭되면 true 아니면 false를 return하는 함수를 override합니다.
     */
    protected open fun onClickEvent() = true

    // region To unit test internal methods
    @VisibleForTesting
    fun getCampaignInteractor(): CampaignInteractor? =
        if (nativeAd == null) null else CampaignInteractor(
            context,
            biSessionProvider,
            BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
            getLauncher()
        )

    /**
     * A launcher from setLauncher wins; otherwise the one from BuzzAdBenefitBase.
     */
    @VisibleForTesting
    fun getLauncher(): Launcher = launcher ?: BuzzAdBenefitBase.getInstance().launcher

    @VisibleForTesting
    fun getAuthManager(): AuthManager = BuzzAdBenefitBase.getInstance().core.authManager

    /**
     * The callback runs handleViewImpression, which reads presenter at call time and so tracks the
     * current ad.
     */
    @VisibleForTesting
    fun buildImpressionTracker() =
        ImpressionTracker(
            this,
            0.5f,
            scaleX,
            scaleY
        ) {
            handleViewImpression(this@NativeAdView, it)
        }

    @VisibleForTesting
    fun buildPresenter(): NativeAdContract.Presenter {
        // Builds its own CampaignInteractor, separate from the one bindMedia builds for the media
        // presenter.
        val core = BuzzAdBenefitBase.getInstance().core
        val campaignInteractor = CampaignInteractor(
            context,
            biSessionProvider,
            core.campaignEventDispatcher,
            getLauncher()
        )
        return NativeAdPresenter(nativeAd, campaignInteractor)
    }

    /**
     * Gives the media presenter both listeners of this view, so rewards and conversions come back
     * here.
     */
    @VisibleForTesting
    fun buildMediaPresenter(
        mediaView: MediaView,
        nativeAd: NativeAd,
        campaignInteractor: CampaignInteractor,
        authManager: AuthManager
    ): MediaContract.Presenter =
        MediaPresenter(
            mediaView,
            nativeAd,
            campaignInteractor,
            authManager,
            context.packageName,
            rewardEventListener,
            conversionListener,
            biSessionProvider,
        )

    /**
     * Initialized while the view is constructed, before any bindMedia call can pass it to
     * MediaPresenter.
     */
    private val conversionListener: ConversionTracker.OnConversionEventListener =
        object : ConversionTracker.OnConversionEventListener {
            override fun onConversionEvent(event: ConversionTracker.ConversionEvent) {
                if (ConversionTracker.ConversionEvent.Success == event) {
                    presenter?.onParticipated()
                } else {
                    onConversionFailed()
                }
            }
        }

    /**
     * [NativeEventTracker.EventType.REWARD_RESULT_FAILURE] 에 대한 custom event 추가입니다.
     */
    fun sendRewardResultFailureEvent(rewardResult: RewardResult) {
        // Any result not listed, SUCCESS included, maps to UNKNOWN_ERROR.
        val eventName = when (rewardResult) {
            RewardResult.ALREADY_PARTICIPATED -> NativeEventTracker.EventName.ALREADY_PARTICIPATED
            RewardResult.MISSING_REWARD -> NativeEventTracker.EventName.MISSING_REWARD
            RewardResult.TOO_SHORT_TO_PARTICIPATE -> NativeEventTracker.EventName.TOO_SHORT_TO_PARTICIPATE
            RewardResult.NETWORK_TIMEOUT -> NativeEventTracker.EventName.NETWORK_TIMEOUT
            RewardResult.NETWORK_TIMEOUT_IN_POWER_SAVE_MODE -> NativeEventTracker.EventName.NETWORK_TIMEOUT_IN_POWER_SAVE_MODE
            RewardResult.BROWSER_NOT_LAUNCHED -> NativeEventTracker.EventName.BROWSER_NOT_LAUNCHED
            RewardResult.REQUEST_ERROR -> NativeEventTracker.EventName.REQUEST_ERROR
            RewardResult.UNKNOWN_NETWORK_ERROR -> NativeEventTracker.EventName.UNKNOWN_NETWORK_ERROR
            RewardResult.UNKNOWN_SERVER_ERROR -> NativeEventTracker.EventName.UNKNOWN_SERVER_ERROR
            RewardResult.UNKNOWN_CLIENT_ERROR -> NativeEventTracker.EventName.UNKNOWN_CLIENT_ERROR
            else -> NativeEventTracker.EventName.UNKNOWN_ERROR
        }

        // Tracked as REWARD_RESULT_FAILURE with the mapped name for the bound ad's unit.
        NativeEventTracker.trackEvent(
            nativeAd?.unitId ?: "",
            NativeEventTracker.EventType.REWARD_RESULT_FAILURE,
            eventName,
            null
        )
    }
    // endregion

    // region LifeCycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered only while attached, so a detached view ignores participation broadcasts.
        registerEventListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        unregisterEventListener()
    }
    // endregion

    // region Private methods
    private fun registerEventListener() {
        NativeAdEventManager.register(internalEventListener)
    }

    private fun unregisterEventListener() {
        NativeAdEventManager.unregister(internalEventListener)
    }

    private val internalEventListener = object : NativeAdInternalEventListener {
        override fun onAdDataChanged(adId: Int) {
            // Reacts only to the id of its own ad; other ads' broadcasts are ignored.
            if (nativeAd?.ad?.id == adId) {
                presenter?.onParticipated()
            }
        }
    }
    // endregion

    /** The events of the ad bound to this view, with the view. */
    interface OnNativeAdEventListener {
        fun onImpressed(view: NativeAdView, nativeAd: NativeAd)
        fun onClicked(view: NativeAdView, nativeAd: NativeAd)
        fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd)
        /**
         * The result is passed on as the ad reports it and may be null.
         */
        fun onRewarded(view: NativeAdView, nativeAd: NativeAd, nativeAdRewardResult: RewardResult?)
        fun onParticipated(view: NativeAdView, nativeAd: NativeAd)
    }

    companion object {
        private fun handleViewImpression(nativeAdView: NativeAdView, view: View) {
            // Does nothing while no presenter exists, that is, while no ad is bound.
            nativeAdView.presenter?.onImpressed()
        }

        private fun handleViewClick(nativeAdView: NativeAdView, view: View) {
            // One guard per view, shared by all its clickable views; tryClick decides whether the
            // block runs.
            nativeAdView.clickGuard.tryClick {
                // A subclass returning false from onClickEvent stops the click from reaching the
                // media view.
                if (nativeAdView.onClickEvent()) {
                    nativeAdView.mediaView?.onClicked(true)
                }
            }
        }
    }

    /**
     * Initialized at construction, before any click listener can fire.
     */
    private var clickGuard = MultipleClickGuard()
}
