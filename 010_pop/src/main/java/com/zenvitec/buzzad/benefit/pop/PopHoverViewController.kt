/*
 * Shows a floating pop icon on a HoverView, picks its menu icon and an optional preview message,
 * and opens the feed when the icon or preview is tapped. Construction resolves dependencies and
 * runs init, which builds the hover view and the preview runnable, then subscribes to bus events.
 * Bus events and the public showPop both lead into showPop(PopParams), which attaches the menu,
 * collapses the icon, tracks a show event and may post a delayed preview. Reward state decides
 * between reward-ready and idle mode and between ad and article previews: baseReward comes from an
 * async lookup and landingReward from the params. The bus subscriptions, preview runnable and
 * hover view are shared across calls, and release tears them down.
 */
package com.zenvitec.buzzad.benefit.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageBIUseCase
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus
import com.zenvitec.buzzad.benefit.pop.eventbus.UpdateProgressPopIconParams
import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageViewFactory
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerIcon
import com.zenvitec.buzzad.benefit.pop.popmenu.ProgressPopIcon
import com.zenvitec.buzzad.benefit.pop.popmenu.ProgressPopIconParams
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.mattcarroll.hover.HoverView
import io.mattcarroll.hover.HoverViewStateType
import io.mattcarroll.hover.OnExitListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit

class PopHoverViewController {
    companion object {
        const val TAG = "PopHoverViewController"
    }

    private val context: Context
    private val popConfig: PopConfig
    /**
     * Nullable: the no-argument showPop does nothing when this is null.
     */
    private val popParams: PopParams?
    private lateinit var dataStore: DataStore
    private lateinit var popActionIntentUseCase: PopActionIntentUseCase
    private lateinit var customPreviewMessageUseCase: CustomPreviewMessageUseCase
    private lateinit var baseRewardManager: BaseRewardManager
    /**
     * When true, the code skips adding the view to the window and removing it, the pedometer icon,
     * the idle timeout, and every bus subscription except icon state.
     */
    private val isInAppPop: Boolean
    private val hoverViewBase: HoverView
    /**
     * Null before init and after release; most calls use ?. on it, so they become no-ops once it
     * is gone.
     */
    private var hoverView: HoverView? = null
    private var popMenu: PopMenu? = null
    private var popMessageView: PopMessageView? = null
    /**
     * Set only by the article branch of buildLineItemPreview and handed to the content activity in
     * open.
     */
    private var nativeArticle: NativeArticle? = null
    private val anonymousUseCase: IsAnonymousUsecase
    /**
     * Lateinit: release and open remove it from the view, so init must have run before either is
     * called.
     */
    private lateinit var showPreviewRunnable: Runnable
    /**
     * Holds the bus subscriptions from registerRxBus; cleared in release.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val clickCommandFactory: CheckLoginActionFactory
    /**
     * Replaced by onShowPopRequested; the tracking lambdas read it when they fire, so they report
     * the latest session.
     */
    private var popEventSession: PopEventSession? = null

    private val popEventTracker: PopEventTracker
    private val customPreviewMessageBIUseCase: CustomPreviewMessageBIUseCase
    private val unitId: String
    private val hoverViewInteractor: HoverViewInteractor
    private val onExitListener: OnExitListener

    /**
     * Receives a continuation that takes a container type; the feed opens only if the interceptor
     * calls it.
     */
    private var feedOpenInterceptor: (((FeedContainerType) -> Unit) -> Unit)? = null

    @VisibleForTesting
    var landingReward: Int = 0
    @VisibleForTesting
    var baseReward: Int = 0
    /**
     * Last params received from the bus; loadPopMenu applies them whenever the built menu is a
     * ProgressPopIcon.
     */
    var progressPopIconParams: ProgressPopIconParams? = null

    /**
     * [isInAppPop]: 인앱팝인지 여부
     */
    @VisibleForTesting
    constructor(context: Context, popConfig: PopConfig, popParams: PopParams?, isInAppPop: Boolean, hoverViewBase: HoverView, isAnonymousUsecase: IsAnonymousUsecase, feedOpenClickCommandFactory: CheckLoginActionFactory, popEventTracker: PopEventTracker, runInit: Boolean) {
        // Dependencies arrive as arguments instead of being read from the SDK config. With runInit
        // false, the lateinit fields stay unassigned until the caller runs init, and showPop or
        // release would fail before that.
        this.context = context
        this.popConfig = popConfig
        this.popParams = popParams
        this.isInAppPop = isInAppPop
        this.hoverViewBase = hoverViewBase
        this.anonymousUseCase = isAnonymousUsecase
        this.clickCommandFactory = feedOpenClickCommandFactory
        this.popEventTracker = popEventTracker
        // The session must be assigned before hoverViewInteractor is built on the line below,
        // since the interactor gets it as a constructor argument.
        this.popEventSession = popParams?.popEventSession
        this.customPreviewMessageBIUseCase = CustomPreviewMessageBIUseCase(popEventTracker)
        this.unitId = popConfig.unitId
        this.hoverViewInteractor = HoverViewInteractor(customPreviewMessageBIUseCase, popEventSession)
        // The lambda reads popEventSession when it fires, not when it is created.
        this.onExitListener = OnExitListener { popEventTracker.trackEvent(PopEventTracker.EventType.POP_CLOSE_DRAG, getEventName(), popEventTracker.buildSessionAttributeMap(popEventSession)) }

        BuzzLog.d(TAG, "PopHoverViewController()")
        if (runInit) {
            init(hoverViewBase)
        }
        // Subscriptions are registered after init, so bus events never find an uninitialised hover
        // view.
        registerRxBus()
    }

    constructor(context: Context, popConfig: PopConfig, popParams: PopParams?, isInAppPop: Boolean, hoverViewBase: HoverView) {
        // Throws IllegalStateException before any field is set if the AD or EXTAUTH_PROVIDER
        // feature config is missing.
        val adConfig: AdConfig = BuzzAdBenefitBase.getInstance().config.getFeatureConfig(ConfigurableFeature.AD, AdConfig::class.java)
                ?: throw IllegalStateException("AdConfig is not prepared")
        val providerConfig: ExtauthProviderConfig = BuzzAdBenefitBase.getInstance().config.getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
                ?: throw IllegalStateException("ExtauthProviderConfig is not prepared")
        this.context = context
        this.popConfig = popConfig
        this.popParams = popParams
        this.isInAppPop = isInAppPop
        this.hoverViewBase = hoverViewBase
        this.anonymousUseCase = adConfig.isAnonymousUsecase
        // The login-checking action factory is bound to this context and unit id.
        this.clickCommandFactory = providerConfig.feedOpenActionFactory.with(context, popConfig.unitId)
        this.popEventTracker = PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl())
        this.popEventSession = popParams?.popEventSession
        this.customPreviewMessageBIUseCase = CustomPreviewMessageBIUseCase(popEventTracker)
        this.unitId = popConfig.unitId
        this.hoverViewInteractor = HoverViewInteractor(customPreviewMessageBIUseCase, popEventSession)
        this.onExitListener = OnExitListener { popEventTracker.trackEvent(PopEventTracker.EventType.POP_CLOSE_DRAG, getEventName(), popEventTracker.buildSessionAttributeMap(popEventSession)) }

        BuzzLog.d(TAG, "PopHoverViewController()")
        // Unlike the test constructor, this one always initialises.
        init(hoverViewBase)
        registerRxBus()
    }

    /**
     * Forwards only when both the constructor's popParams and the hover view exist; otherwise it
     * returns silently.
     */
    fun showPop() {
        popParams?.let {
            hoverView?.let { _ ->
                showPop(it)
            }
        }
    }

    @VisibleForTesting
    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, "init()")
        dataStore = getDataStore()
        popActionIntentUseCase = PopActionIntentUseCase(popEventTracker)
        customPreviewMessageUseCase = buildCustomPreviewMessageUseCase(unitId)
        baseRewardManager = buildBaseRewardManager()
        // buildHoverView configures hoverViewBase in place and returns that same instance, so both
        // fields refer to one view.
        hoverView = buildHoverView(unitId, hoverViewBase)
        // Posted with a 500 ms delay by showPopPreviewMessage; removed again in open and release
        // so a stale preview cannot appear.
        showPreviewRunnable = Runnable {
            hoverView?.preview()
            BuzzLog.d(TAG, "showPreviewRunnable hoverView.preview")
        }
    }

    @VisibleForTesting
    fun showPop(popParams: PopParams) {
        if (isNotReady(unitId)) {
            BuzzLog.e(TAG, "Insufficient params. fail to show pop")
            return
        }
        // HIDDEN means the content activity is covering the pop, so the show request is dropped.
        if (hoverView?.state?.stateType == HoverViewStateType.HIDDEN) {
            BuzzLog.d(TAG, "showPop called but hoverView state hidden (PopContentActivity is open)")
            return
        }
        if (hoverView == null) {
            hoverView = buildHoverView(unitId, hoverViewBase)
        }
        // Must be set before setUpPopView so that refreshPopMode sees the new landing reward.
        landingReward = popParams.totalReward
        hoverView?.setPositionToHide(getHoverViewPositionToHide())

        // First setup has no message view; showPopPreviewMessage later runs setUpPopView again
        // with the built message view.
        setUpPopView(showMessagePreview = false, popParams = popParams)
        trackShowEvent(popParams, popConfig)
        finishContentActivity()

        // For signed-in users this may finish later on the main thread, after the base reward
        // lookup.
        showPopPreviewMessageIfNeeded(popParams)

        // openFeed opens the feed straight away as if the collapsed icon were tapped, still going
        // through the login check.
        if (popParams.openFeed) {
            openContentActivity(HoverViewStateType.COLLAPSED, popParams.uri, unitId, popParams.entryPoint)
        }
    }

    @SuppressLint("AndroidLogIssue")
    @VisibleForTesting
    fun isNotReady(unitId: String?): Boolean {
        if (unitId.isNullOrEmpty()) {
            Log.e(TAG, "isNotReady() unitId is empty")
            return true
        } else {
            hoverView ?: kotlin.run {
                Log.e(TAG, "isNotReady() view is gone")
                return true
            }
            return false
        }
    }

    /**
     * The menu is attached first because it is built around the current popMessageView. Then the
     * icon is collapsed and the reward mode is pushed to the interactor.
     */
    private fun setUpPopView(showMessagePreview: Boolean, popParams: PopParams) {
        attachPopMenu()
        bindContentActivityInterface(showMessagePreview, popParams)
        showPopIcon(hoverView)
        refreshPopMode()
    }

    private fun bindContentActivityInterface(showMessagePreview: Boolean, popParams: PopParams) {
        // Each setup replaces the interface, so the most recent call's showMessagePreview and
        // popParams decide what a tap does.
        hoverViewInteractor.setContentActivityInterface(object: HoverViewInteractor.ContentActivityInterface {
            override fun open(stateType: HoverViewStateType) {
                clickCommandFactory.getCheckLoginAction {
                        // A landing url is used only when a custom message preview is tapped while
                        // PREVIEWED. For example, with showMessagePreview true but a tap on the
                        // collapsed icon, url is null.
                        val url = if (showMessagePreview && stateType == HoverViewStateType.PREVIEWED) {
                            // apply yields landingUrl and, as a side step, counts the click.
                            customPreviewMessageUseCase.landingUrl.apply {
                                customPreviewMessageUseCase.increaseClickCount()
                            }
                        } else {
                            null
                        }

                        trackClickEvent(popParams, popConfig)
                        // The preview click is tracked only when a message view exists.
                        popMessageView?.let { customPreviewMessageBIUseCase.trackPreviewClickEvent(it, popEventSession) }
                        this@PopHoverViewController.open(stateType, url, unitId, popParams.entryPoint)
                }.execute()
            }

            override fun close() {
                finishContentActivity()
            }
        })
    }

    /**
     * Attribute maps are merged in order, so on a key clash a later map overwrites an earlier one.
     */
    private fun trackShowEvent(popParams: PopParams, popConfig: PopConfig) {
        val attributeMap: MutableMap<String, Any> = mutableMapOf()
        attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
        attributeMap.putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
        attributeMap.putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popMenu))
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, getEventName(), attributeMap)
    }

    /**
     * Same merge as the show event, plus the current message view's attributes.
     */
    private fun trackClickEvent(popParams: PopParams, popConfig: PopConfig) {
        val attributeMap: MutableMap<String, Any> = mutableMapOf()
        attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
        attributeMap.putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
        attributeMap.putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popMenu))
        attributeMap.putAll(popEventTracker.buildMessageAttributeMap(popMessageView))
        popEventTracker.trackEvent(PopEventTracker.EventType.CLICK, getEventName(), attributeMap)
    }

    private fun getEventName() =
            if (isInAppPop) {
                PopEventTracker.EventName.INAPP_POP
            } else {
                PopEventTracker.EventName.POP
            }

    /**
     * Anonymous users always get a preview, synchronously and whatever showPreview says. Other
     * users get one only when showPreview is set, and only after the base reward lookup.
     */
    private fun showPopPreviewMessageIfNeeded(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessageIfNeeded")
        if (anonymousUseCase.execute()) {
            showPopPreviewMessage(popParams)
        } else if (popParams.showPreview) {
            getAvailableBaseRewardAndExecute(popParams) {
                showPopPreviewMessage(it)
            }
        }
    }

    /**
     * setUpPopView collapses the view, so this check normally passes. In the async path the state
     * may have changed meanwhile, and then nothing is shown.
     */
    private fun showPopPreviewMessage(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessage")
        if (hoverView?.state?.stateType != HoverViewStateType.COLLAPSED) {
            BuzzLog.d(TAG, "showPopPreviewMessage called but HoverViewStateType is not COLLAPSED. Do not show pop preview message")
            return
        }
        val showPreview = popParams.showPreview
        val showMessagePreview = popParams.showCustomPreviewMessage
        val isAnonymous = anonymousUseCase.execute()
        val message = customPreviewMessageUseCase.message

        // May be null, for example when preview is off, or when there is no reward and no article.
        popMessageView = buildPopMessageView(
                showPreview = showPreview,
                showMessagePreview = showMessagePreview,
                isAnonymous = isAnonymous,
                message = message,
                unitId = unitId
        )
        // Second setup: the menu is rebuilt around the new message view, and tap handling is told
        // whether it is a custom message.
        setUpPopView(showMessagePreview = popMessageView is PopCustomMessageView, popParams = popParams)
        // With no message view nothing is posted, and the icon stays collapsed.
        popMessageView?.let { popMessageView ->
            hoverViewInteractor.addOnPreviewInteractionListener(popMessageView)
            // Custom message impressions record the time shown and raise a count that
            // CustomPreviewMessageUseCase keeps.
            if (this.popMessageView is PopCustomMessageView) {
                customPreviewMessageUseCase.run {
                    setLastShownTime(System.currentTimeMillis())
                    increaseImpressionCount()
                }
            }
            // Removing before posting leaves at most one pending preview.
            hoverView?.let {
                it.removeCallbacks(showPreviewRunnable)
                it.postDelayed(showPreviewRunnable, 500L)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getAvailableBaseRewardAndExecute(popParams: PopParams, onContinue: (popParams: PopParams) -> Unit) {
        BuzzLog.d(TAG, "getAvailableBaseRewardAndExecute")
        getAvailableBaseReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { 0 }
                .timeout(1L, TimeUnit.SECONDS)
                .subscribe({ reward ->
                    baseReward = reward
                    onContinue(popParams)
                    BuzzLog.d(TAG, "getAvailableBaseReward onSuccess $reward")
                }, { error ->
                    Handler(Looper.getMainLooper()).post {
                        baseReward = 0
                        onContinue(popParams)
                        BuzzLog.d(TAG, "getAvailableBaseReward onError $error")
                    }
                })
    }

    /**
     * Builds a fresh menu each call. The listener is registered even when the view is null; that
     * case is only reported as a debug event.
     */
    private fun attachPopMenu() {
        val menu = loadPopMenu(unitId, popMessageView)
        hoverView?.run {
            setMenu(menu)
        } ?: run {
            reportNullHoverView()
        }
        hoverViewInteractor.addOnPopInteractionListener(menu)
        popMenu = menu
    }

    /**
     * With no interceptor, continues with the Pop container.
     */
    private fun interceptFeedOpen(onContinue: (FeedContainerType) -> Unit) {
        feedOpenInterceptor?.invoke(onContinue)
                ?: onContinue(FeedContainerType.Pop)
    }

    private fun getMessageViewClass(popMessageView: PopMessageView?): Class<out PopMessageView>? {
        return popMessageView?.javaClass
    }

    private fun refreshPopMode() {
        notifyPopMode()
    }

    /**
     * REWARD_READY when either the base or the landing reward is above 0; otherwise IDLE.
     */
    private fun notifyPopMode() {
        if (hasReward()) {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.REWARD_READY)
        } else {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
        }
    }

    private fun buildAnonymousMessageView(): PopMessageView {
        val view = PopMessageViewFactory(context).createAnonymousView(popConfig.popAnonymousMessageViewClass)
        // Starts the anonymous view using its own configured duration.
        view.updateView(view.durationInSeconds)

        return view
    }

    private fun hasRewardableMilestone(): Boolean {
        return BuzzAdPopPedometer.getRewardableMilestone() != null
    }

    /**
     * Checks whether progress from the last rewarded milestone to the next one has reached the
     * configured percentage. For example, with milestones 1000 (rewarded) and 3000, 2200 steps and
     * a threshold of 50: 1200 ≥ (2000 × 50 / 100 = 1000), so true. With every milestone rewarded,
     * to is null and the result is false.
     */
    private fun isPedometerThresholdReached(): Boolean {
        val milestones = BuzzAdPopPedometer.getMilestones()
        val firstUnrewardedMilestoneIndex = findFirstUnrewardedMilestoneIndex()

        // If the first milestone is unrewarded, from is null and progress counts from step 0.
        val from = if (firstUnrewardedMilestoneIndex - 1 >= 0) {
            milestones[firstUnrewardedMilestoneIndex - 1]
        } else {
            null
        }

        val to = if (firstUnrewardedMilestoneIndex == -1) {
            null
        } else {
            milestones[firstUnrewardedMilestoneIndex]
        }

        if (to != null) {
            val stepCountSinceLastMilestone = (BuzzAdPopPedometer.getStepCount() - (from?.step ?: 0L)).toFloat()
            // A missing pedometer config gives a threshold of 0, so any non-negative progress
            // passes.
            val requiredStepForThreshold = ((to.step - (from?.step ?: 0L)).toFloat()) * (popConfig.pedometerConfig?.pedometerMessageViewVisibleThreshold ?: 0f) / 100f

            if (stepCountSinceLastMilestone >= requiredStepForThreshold) {
                return true
            }
        }

        return false
    }

    /**
     * Returns -1 when the list is empty or every milestone is rewarded.
     */
    private fun findFirstUnrewardedMilestoneIndex(): Int {
        val milestones = BuzzAdPopPedometer.getMilestones()
        for (i in milestones.indices) {
            if (!milestones[i].rewarded) {
                return i
            }
        }
        return -1
    }

    /**
     * In service mode the view is added to the window before collapsing; in-app mode only
     * collapses.
     */
    private fun showPopIcon(hoverView: HoverView?) {
        BuzzLog.d(TAG, "showPopIcon()")
        hoverView?.run {
            if (!isInAppPop) {
                addToWindow()
            }
            collapse()
        } ?: run {
            reportNullHoverView()
        }
    }

    /**
     * Captures the current call stack as text and sends it as a debug event instead of throwing.
     */
    private fun reportNullHoverView() {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        Throwable("debug").printStackTrace(pw)
        val stackTrace = sw.toString()
        val attributes = mutableMapOf<String, String>()
        attributes["stack_trace"] = stackTrace
        popEventTracker.trackEvent(PopEventTracker.EventType.DEBUG, PopEventTracker.EventName.HOVER_VIEW_NULL, attributes)
    }

    /**
     * Read afresh at each idle transition, so the mode can change while the pop is running.
     */
    private fun getIdleMode(popConfig: PopConfig): PopConfig.PopIdleMode {
        return popConfig.getCurrentPopIdleMode(context)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * A cached value in dataStore wins on any API level. Without one, it returns null below Q. On
     * Q and above it reads the cutout top and caches it when it is non-null.
     */
    private fun getSystemWindowInsetTop(windowManager: WindowManager): Int? {
        var insetTop = dataStore.get("buzzad-pop-system-window-inset-top", Int::class.java)
        if (insetTop == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                insetTop = getDisplayCutoutTop(windowManager)
                if (insetTop != null) {
                    dataStore.set("buzzad-pop-system-window-inset-top", insetTop)
                }
            } else {
                return null
            }
        }
        return insetTop
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getDisplayCutoutTop(windowManager: WindowManager): Int? {
        val display: Display = windowManager.defaultDisplay
        val displayCutout = display.cutout
        return displayCutout?.safeInsetTop
    }

    /**
     * The session is updated in both the controller and the interactor before showing.
     */
    private fun onShowPopRequested(popParams: PopParams) {
        BuzzLog.d(TAG, "PopControlServiceShowPop")
        this.popEventSession = popParams.popEventSession
        hoverViewInteractor.setPopEventSession(popParams.popEventSession)
        showPop(popParams)
    }

    /**
     * COLLAPSE rebuilds the menu and collapses the icon. HIDE closes the content activity when the
     * view is already CLOSED, and hides the view otherwise. CLOSE closes the view; in service mode
     * the onClosed listener then removes it from the window.
     */
    private fun onPopIconStateChanged(state: PopIconState) {
        BuzzLog.d(TAG, "PopControlServicePopIconState")
        when (state) {
            PopIconState.COLLAPSE -> {
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.COLLAPSE showPopIcon")
                attachPopMenu()
                showPopIcon(hoverView)
                refreshPopMode()
            }

            PopIconState.HIDE -> {
                if (hoverView?.state?.stateType == HoverViewStateType.CLOSED) {
                    closeContentActivity()
                } else {
                    hoverView?.hide()
                    BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.HIDE hoverView.hide")
                }
            }

            PopIconState.CLOSE -> {
                hoverView?.close()
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.CLOSE hoverView.close")
            }
        }
    }

    /**
     * The step count is only logged; each step resets the mode to IDLE.
     */
    private fun onPedometerStep(count: Long) {
        BuzzLog.d(TAG, "pedometerStep = $count")
        hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
    }

    /**
     * The params are always stored, but the menu is replaced only when loadPopMenu returns a
     * ProgressPopIcon and the params are non-null. The mode is reset to IDLE either way.
     */
    private fun onProgressPopIconUpdated(progressPopIconParams: ProgressPopIconParams?) {
        this.progressPopIconParams = progressPopIconParams

        BuzzLog.d(TAG, "progressPopIconParams = $progressPopIconParams")

        val menu = loadPopMenu(unitId, popMessageView)
        (menu as? ProgressPopIcon)?.let { progressPopIcon ->
            progressPopIconParams?.let { params ->
                progressPopIcon.setProgressPopIconParams(params)

                hoverView?.run {
                    setMenu(menu)
                }

                hoverViewInteractor.addOnPopInteractionListener(progressPopIcon)
            }
        }

        hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
    }

    @VisibleForTesting
    fun getAvailableBaseReward(): Single<Int> {
        return Single.create(object : SingleOnSubscribe<Int> {
            override fun subscribe(emitter: SingleEmitter<Int>) {
                baseRewardManager.clear()
                baseRewardManager.getAvailableFeedBaseReward(unitId, object : BaseRewardManager.BaseRewardListener {
                    override fun onBaseRewardLoaded(reward: Int) {
                        emitter.onSuccess(reward)
                    }
                })
            }
        })
    }

    @VisibleForTesting
    fun hasReward(): Boolean {
        return hasBaseReward() || hasLandingReward()
    }

    @VisibleForTesting
    fun hasBaseReward(): Boolean {
        return baseReward > 0
    }

    @VisibleForTesting
    fun hasLandingReward(): Boolean {
        return landingReward > 0
    }

    @VisibleForTesting
    fun getReward(): Int {
        BuzzLog.d(TAG, "getReward() getBaseReward = $baseReward, getLandingReward = $landingReward")
        return baseReward + landingReward
    }

    @VisibleForTesting
    fun getHoverViewPositionToHide(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowSize = Point()
        windowManager.defaultDisplay.getSize(windowSize)
        BuzzLog.d(TAG, "getHoverViewPositionToHide windowSize.x = ${windowSize.x}, windowSize.y = ${windowSize.y}")

        val closeButtonOffsetX = context.getResources().getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_x)
        var calculatedOffsetY = context.getResources().getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_y)
        val systemWindowInsetTop = getSystemWindowInsetTop(windowManager)
        // subtract statusBarHeight if isInAppPop. Add statusBarHeight if it is PopService (not inAppPopService)
        if (isInAppPop) {
            // Service mode adds the status bar only when the inset is unknown or negative; a known
            // inset, including 0, leaves the offset as it is.
            calculatedOffsetY -= getStatusBarHeight()
        } else { // isPopService
            if (systemWindowInsetTop == null || systemWindowInsetTop < 0) {
                calculatedOffsetY += getStatusBarHeight()
            }
        }

        BuzzLog.d(TAG, "getHoverViewPositionToHide calculatedOffsetY = $calculatedOffsetY")
        // offset adds its arguments, so negating them subtracts the offsets from the display size.
        windowSize.offset(-closeButtonOffsetX, -calculatedOffsetY)
        return windowSize
    }

    /**
     * Needs init to have run, because it touches the lateinit runnable and manager. Closing fires
     * onClosed, which removes the view from the window in service mode. After this, bus events no
     * longer reach the controller.
     */
    fun release() {
        BuzzLog.d(TAG, "release()")
        hoverView?.run {
            removeCallbacks(showPreviewRunnable)
            BuzzLog.d(TAG, "onDestroy hoverView.close()")
            close()
        }
        clearDisposables()
        hoverViewInteractor.onDestroy()
        popMessageView = null
        popMenu = null
        hoverView = null
        baseRewardManager.clear()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun registerRxBus() {
        com.zenvitec.lib.rxbus.RxBus.register(PopControlServicePopIconState::class.java)
                .subscribe(
                        { state ->
                            onPopIconStateChanged(state.state)
                        },
                        { e -> BuzzLog.d(TAG, e) }
                )
                .addTo(disposables)

        if (!isInAppPop) {
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceShowPop::class.java)
                    .subscribe(
                            { pop ->
                                onShowPopRequested(pop.popParams)
                            },
                            { e -> BuzzLog.d(TAG, e) }
                    )
                    .addTo(disposables)

            com.zenvitec.lib.rxbus.RxBus.register(PedometerStepEvent::class.java)
                    .subscribe(
                            { event ->
                                onPedometerStep(event.count)
                            },
                            { e -> BuzzLog.d(TAG, e) }
                    )
                    .addTo(disposables)

            com.zenvitec.lib.rxbus.RxBus.register(UpdateProgressPopIconParams::class.java)
                    .subscribe(
                            { params ->
                                onProgressPopIconUpdated(params.progressPopIconParams)
                            },
                            { e -> BuzzLog.d(TAG, e) }
                    )
                    .addTo(disposables)
        }
    }

    @VisibleForTesting
    fun finishContentActivity() {
        RxBus.publish(PopContentActivityFinish())
    }

    private fun closeContentActivity() {
        RxBus.publish(PopContentActivityCloseButton())
    }

    @VisibleForTesting
    fun loadPopMenu(unitId: String?, popMessageView: PopMessageView?): PopMenu {
        var popMenu: PopMenu? = null
        val pedometerIconEnabled = BuzzAdPopPedometer.isActivated()

        if (pedometerIconEnabled && !isInAppPop) {
            popMenu = PedometerIcon(context, popConfig, popMessageView)
        } else {
            try {
                val constructor = popConfig.popIconClass.getDeclaredConstructor(
                        Context::class.java,
                        PopConfig::class.java,
                        PopMessageView::class.java
                )
                // A ProgressPopIcon built here gets the stored params and is set on the view at
                // once.
                popMenu = constructor.newInstance(context, popConfig, popMessageView)
                (popMenu as? ProgressPopIcon)?.let { progressPopIcon ->
                    progressPopIconParams?.let { params ->
                        progressPopIcon.setProgressPopIconParams(params)

                        hoverView?.run {
                            setMenu(popMenu)
                        }

                        hoverViewInteractor.addOnPopInteractionListener(progressPopIcon)
                    }
                }
            } catch (e: NoSuchMethodException) {
                BuzzLog.e(TAG, "NoSuchMethodException", e)
            } catch (e: InstantiationException) {
                BuzzLog.e(TAG, "InstantiationException", e)
            } catch (e: IllegalAccessException) {
                BuzzLog.e(TAG, "IllegalAccessException", e)
            } catch (e: InvocationTargetException) {
                BuzzLog.e(TAG, "InvocationTargetException", e)
            }
            if (popMenu == null) {
                popMenu = PopMenu(context, popConfig, popMessageView)
            }
        }
        // Every branch above assigns a menu or falls back, so the !! finds a value.
        return popMenu!!
    }

    @VisibleForTesting
    fun buildPopMessageView(showPreview: Boolean, showMessagePreview: Boolean, isAnonymous: Boolean, message: String?, unitId: String): PopMessageView? {
        BuzzLog.d(TAG, "buildPopMessageView() message = $message")
        val pedometerMessageViewClass = popConfig.pedometerConfig?.pedometerMessageViewClass
        return when {
                isAnonymous -> {
                    buildAnonymousMessageView()
                }
                !showPreview -> {
                    null
                }
                showMessagePreview && !message.isNullOrEmpty() -> {
                    buildMessagePreview(message)
                }
                shouldShowPedometerMessageView(pedometerMessageViewClass) -> {
                    // The !! holds because shouldShowPedometerMessageView returns true only for a
                    // non-null class.
                    buildPedometerMessageView(pedometerMessageViewClass!!)
                }
                else -> {
                    buildLineItemPreview(unitId)
                }
            }
    }

    @VisibleForTesting
    fun buildLineItemPreview(unitId: String): PopMessageView? {
        var view: PopMessageView? = null
        val reward = getReward()
        BuzzLog.d(TAG, "buildLineItemPreview() reward = $reward")
        if (hasReward() && reward > 0) {
            val adView = PopMessageViewFactory(context).createAdView(popConfig.popAdMessageViewClass)
            view = adView
            adView?.setReward(reward)
        } else {
            val popObjectHolder = Injection.getPopObjectHolder()
            val baseReward = popObjectHolder.get(unitId)
            nativeArticle = baseReward?.nativeArticle
            BuzzLog.d(TAG, "buildLineItemPreview() nativeArticle = $nativeArticle")
            nativeArticle?.let {
                val articleView = PopMessageViewFactory(context).createArticleView(popConfig.popArticleMessageViewClass)
                view = articleView
                articleView?.setArticle(it)
            }
        }
        return view
    }

    @VisibleForTesting
    fun buildPedometerMessageView(classPopPedometerMessageView: Class<out PopPedometerMessageView>): PopMessageView? {
        BuzzLog.d(TAG, "buildPedometerMessageView()")
        return if (!hasRewardableMilestone() && !isPedometerThresholdReached()) {
            null
        } else {
            val view: PopPedometerMessageView = PopMessageViewFactory(context).createPedometerView(classPopPedometerMessageView)
            view.setPedometerInfo(
                    BuzzAdPopPedometer.getStepCount(),
                    BuzzAdPopPedometer.getTargetMilestone(),
                    BuzzAdPopPedometer.getRewardableMilestone()
            )
            view
        }
    }

    @VisibleForTesting
    fun shouldShowPedometerMessageView(classPopPedometerMessageView: Class<out PopPedometerMessageView>?): Boolean {
        return BuzzAdPopPedometer.isActivated() && !isInAppPop &&
                classPopPedometerMessageView != null && (hasRewardableMilestone() || isPedometerThresholdReached())
    }

    @VisibleForTesting
    fun buildMessagePreview(message: String): PopMessageView {
        BuzzLog.d(TAG, "buildMessagePreview() message = $message")
        val popMessageViewFactory = PopMessageViewFactory(context)
        // Custom Preview 기본 사용 PopMessageView 클래스를 가져와서 렌더링 한다.
        val view: PopCustomMessageView = popMessageViewFactory.createCustomMessageView()
        view.setMessage(message)
        view.loadIcon(customPreviewMessageUseCase.iconUrl)
        return view
    }

    @VisibleForTesting
    fun buildBaseRewardManager(): BaseRewardManager {
        return BuzzAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()
    }

    @VisibleForTesting
    fun buildCustomPreviewMessageUseCase(unitId: String): CustomPreviewMessageUseCase {
        return CustomPreviewMessageUseCase(unitId, com.zenvitec.buzzad.benefit.pop.domain.Injection.getCustomPreviewMessageRepository(dataStore, PopRemoteConfig.getInstance()))
    }

    @VisibleForTesting
    fun buildHoverView(unitId: String?, hoverViewBase: HoverView): HoverView {
        BuzzLog.d(TAG, "buildHoverView()")
        hoverViewBase.setIdleAction(object : HoverView.HoverViewIdleAction {
            override fun changeState(iconView: View?) {
                // TRANSLUCENT dims the icon to 0.4 alpha. INVISIBLE closes the view, which in
                // service mode also removes it from the window through onClosed.
                if (PopConfig.PopIdleMode.TRANSLUCENT == getIdleMode(popConfig)) {
                    iconView?.alpha = 0.4f
                    popEventTracker.trackEvent(PopEventTracker.EventType.POP_CHANGE_TRANSLUCENT, getEventName(), popEventTracker.buildSessionAttributeMap(popEventSession))
                } else if (PopConfig.PopIdleMode.INVISIBLE == getIdleMode(popConfig)) {
                    BuzzLog.d(TAG, "PopConfig.PopIdleMode.INVISIBLE changeState hoverView.close()")
                    hoverViewBase.close()
                    popEventTracker.trackEvent(PopEventTracker.EventType.POP_CHANGE_INVISIBLE, getEventName(), popEventTracker.buildSessionAttributeMap(popEventSession))
                }
            }

            // Only translucent alpha is restored; a view closed by INVISIBLE stays closed.
            override fun restoreState(iconView: View?) {
                if (PopConfig.PopIdleMode.TRANSLUCENT == getIdleMode(popConfig)) {
                    iconView?.alpha = 1f
                }
            }
        })

        if (isInAppPop) {
            // In-app pops never go idle.
            hoverViewBase.setIdleTimeInMillis(HoverView.INFINITE_IDLE)
        } else {
            hoverViewBase.setIdleTimeInMillis(popConfig.idleTimeInMillis)
        }

        hoverViewBase.setOnExitListener(onExitListener)
        hoverViewBase.addOnStateChangeListener(object : HoverView.DefaultOnStateChangeListener() {
            // When the message countdown ends, the icon is collapsed again and the countdown close
            // is tracked.
            override fun onPreviewed() {
                popMessageView?.let {
                    it.startMessageCountdown(object : PopMessageView.OnCountdownListener {
                        override fun onFinish() {
                            BuzzLog.d(TAG, "onPreviewed showPopIcon")
                            showPopIcon(hoverViewBase)
                            customPreviewMessageBIUseCase.trackPopCloseCountdownEvent(popMessageView, popEventSession)
                        }
                    })
                    customPreviewMessageBIUseCase.trackShowEvent(it, popEventSession)
                }
            }

            // Hiding the pop closes the content activity and stops any running countdown.
            override fun onHidden() {
                BuzzLog.d(TAG, "onHidden")
                closeContentActivity()
                popMessageView?.clearMessageCountdown()
            }

            override fun onCollapsed() {
                popMessageView?.clearMessageCountdown()
            }

            override fun onClosed() {
                BuzzLog.d(TAG, "onClosed hoverView.removeFromWindow()")
                // Collapse-on-dock is switched off, and in service mode the view leaves the
                // window.
                hoverViewInteractor.setCollapseOnDocked(false)
                if (!isInAppPop) {
                    hoverViewBase.removeFromWindow()
                }
                popMessageView?.clearMessageCountdown()
            }
        })
        hoverViewInteractor.setHoverView(hoverViewBase)
        return hoverViewBase
    }

    fun setFeedOpenInterceptor(feedOpenInterceptor: ((FeedContainerType) -> Unit) -> Unit) {
        this.feedOpenInterceptor = feedOpenInterceptor
    }

    @VisibleForTesting
    fun getDataStore(): PreferenceStore {
        val appId = BuzzAdBenefitBase.getInstance().core.appId
        return PreferenceStore(context, appId)
    }

    @VisibleForTesting
    fun open(stateType: HoverViewStateType, uri: String?, unitId: String, entryPoint: EntryPoint?) {
        interceptFeedOpen { feedContainerType: FeedContainerType ->
            hoverView?.removeCallbacks(showPreviewRunnable)
            if (feedContainerType === FeedContainerType.Pop) {
                hoverView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                popActionIntentUseCase.open(
                        context,
                        stateType,
                        unitId,
                        uri,
                        getMessageViewClass(popMessageView),
                        nativeArticle,
                        popEventSession,
                        entryPoint
                )
            } else if (feedContainerType === FeedContainerType.FullScreen) {
                BuzzAdBenefitBase.getInstance().config.getUnitConfig<FeedConfig>(FeedConfig::class.java)?.let {
                    BuzzAdFeed.createFeedNavigator(it).apply {
                        entryPoint?.let { entryPoint ->
                            this.entryPoint = entryPoint
                        }
                    }.open(context)
                }
            }
            popMessageView = null
        }
    }

    @VisibleForTesting
    fun openContentActivity(stateType: HoverViewStateType, uri: Uri?, unitId: String, entryPoint: EntryPoint?) {
        clickCommandFactory.getCheckLoginAction {
            open(stateType, uri?.toString(), unitId, entryPoint)
        }.execute()
    }
}
