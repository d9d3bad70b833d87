/*
 * Drives a floating pop icon built on a HoverView. It shows the icon, may attach a preview message
 * bubble, and opens the feed when the icon or bubble is tapped. Show requests come through showPop
 * or, for pops that are not in-app, over the RxBus, where onShowPopRequested forwards them to
 * showPop. showPop refreshes the menu, registers the open callback with HoverViewInteractor,
 * collapses the icon and tracks SHOW, and may fetch the base reward before building the bubble.
 * The fields baseReward, landingReward, popMessageView and popMenu are shared state that decides
 * the bubble type and whether the mode is IDLE or REWARD_READY. release expects init to have run,
 * because it clears the lateinit baseRewardManager.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.di.Injection
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageViewFactory
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView
import com.zenvitec.buzzad.benefit.pop.navigation.PopActionIntentUseCase
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerIcon
import com.zenvitec.buzzad.benefit.pop.popmenu.PopMenu
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageBIUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.click.ClickCommandFactory
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.mattcarroll.hover.HoverView
import io.mattcarroll.hover.HoverViewStateType
import io.mattcarroll.hover.OnExitListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PopHoverViewController @VisibleForTesting constructor(
    private val context: Context,
    private val popConfig: PopConfig,
    private var popParams: PopParams?,
    private val popTheme: BuzzAdPopTheme,
    private val isInAppPop: Boolean,
    private val hoverViewBase: HoverView,
    private val isAnonymousUsecase: IsAnonymousUsecase,
    private val feedOpenClickCommandFactory: ClickCommandFactory,
    private val popEventTracker: PopEventTracker,
    runInit: Boolean
) {
    /**
     * Read once from the config. Used for the custom message use case, the base reward lookup, the
     * pop objects lookup and the isNotReady check.
     */
    private val unitId = popConfig.unitId
    /**
     * Holds only the RxBus subscriptions made in registerRxBus. clearDisposables empties it during
     * release.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by init. Any method that reads one of these lateinit fields before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore
    private lateinit var popActionIntentUseCase: PopActionIntentUseCase
    private lateinit var customPreviewMessageUseCase: CustomPreviewMessageUseCase
    private lateinit var baseRewardManager: BaseRewardManager

    /**
     * Null until init builds it and null again after release. isNotReady treats null as not ready,
     * so showPop does nothing while it is null.
     */
    private var hoverView: HoverView? = null
    private var popMenu: PopMenu? = null
    /**
     * Posted 500 ms after a bubble is built. showPopPreviewMessage, open and release remove it
     * before any new post or teardown, so at most one preview is pending.
     */
    private lateinit var showPreviewRunnable: Runnable

    /**
     * Receives the continuation of a feed open. When it is null, performFeedOpen continues
     * straight away with FeedContainerType.Pop.
     */
    private var feedOpenInterceptor: ((((FeedContainerType) -> Unit) -> Unit)?) = null

    /**
     * Set only when buildLineItemPreview takes the no-reward branch. open later passes it to the
     * content activity intent.
     */
    private var nativeArticle: NativeArticle? = null
    /**
     * The bubble currently attached to the icon. Each showPopPreviewMessage call replaces it, open
     * clears it after navigation and release drops it.
     */
    internal var popMessageView: PopMessageView? = null
    /**
     * Starts from the constructor params. onShowPopRequested replaces it for each show request
     * that arrives over the bus.
     */
    internal var popEventSession: PopEventSession? = popParams?.popEventSession

    internal val customPreviewMessageBIUseCase = CustomPreviewMessageBIUseCase(popEventTracker)
    /**
     * Property initializers run in declaration order, so popEventSession above already holds the
     * constructor value here. Later sessions reach the interactor through setPopEventSession.
     */
    private val hoverViewInteractor = HoverViewInteractor(customPreviewMessageBIUseCase, popEventSession)

    /**
     * Public constructor. It reads the ad and extauth feature configs from the SDK singleton, and
     * the companion helpers throw IllegalStateException if either config is not registered.
     */
    constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView
    ) : this(
        context,
        popConfig,
        popParams,
        popTheme,
        isInAppPop,
        hoverViewBase,
        adConfig(),
        extauthConfig()
    )

    /**
     * Unpacks the configs into the anonymous-user check and a click command factory bound to this
     * context and unit. It also creates a fresh event tracker and always runs init.
     */
    private constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView,
        adConfig: AdConfig,
        extauthConfig: ExtauthProviderConfig
    ) : this(
        context,
        popConfig,
        popParams,
        popTheme,
        isInAppPop,
        hoverViewBase,
        adConfig.isAnonymousUsecase,
        extauthConfig.feedOpenClickCommandFactory.with(context, popConfig.unitId),
        PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl()),
        true
    )

    /**
     * registerRxBus runs even when runInit is false. A show event that arrives before init then
     * ends in showPop's isNotReady check and is dropped.
     */
    init {
        BuzzLog.d(TAG, "PopHoverViewController()")
        if (runInit) {
            init(hoverViewBase)
        }
        registerRxBus()
    }

    /**
     * Builds the collaborators in dependency order. dataStore must come first, because
     * buildCustomPreviewMessageUseCase hands it to the repository and getSystemWindowInsetTop
     * reads it later.
     */
    @VisibleForTesting
    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, "init()")

        dataStore = getDataStore()
        popActionIntentUseCase = PopActionIntentUseCase(popEventTracker)
        customPreviewMessageUseCase = buildCustomPreviewMessageUseCase(unitId)
        baseRewardManager = buildBaseRewardManager()
        hoverView = buildHoverView(unitId, hoverViewBase)

        // The runnable reads hoverView when it runs rather than when it is created. After release
        // it therefore does nothing.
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

        // A HIDDEN view is left alone; the log message ties this state to the content activity
        // being open. Returning here also skips the SHOW event.
        if (hoverView?.state?.stateType == HoverViewStateType.HIDDEN) {
            BuzzLog.d(TAG, "showPop called but hoverView state hidden (PopContentActivity is open)")
            return
        }

        hoverView = hoverView ?: buildHoverView(unitId, hoverViewBase)

        // Stored for the whole show. Together with baseReward it decides REWARD_READY in
        // updatePopMode and the ad bubble in buildLineItemPreview.
        landingReward = popParams.totalReward
        // The hide target is recomputed on every show, so it follows the current window size.
        hoverView?.setPositionToHide(getHoverViewPositionToHide())

        // The first refresh never uses the custom landing URL. showPopPreviewMessage refreshes
        // again once a message view exists, using it only for a custom message view.
        refreshPop(showMessagePreview = false, popParams)
        trackShowEvent(popParams, popConfig)

        // Publishes the finish event before any preview or openFeed step, so an already open
        // content activity is told to close first.
        finishContentActivity()

        showPreviewMessageIfNeeded(popParams)
        // openFeed opens the content activity right away in the COLLAPSED state. It goes through
        // openContentActivity, which wraps the open in a click command.
        if (popParams.openFeed) {
            openContentActivity(HoverViewStateType.COLLAPSED, popParams.uri, unitId, popParams.entryPoint)
        }
    }

    /**
     * Order matters here. The menu is rebuilt first so it holds the current popMessageView, the
     * tap handler is registered before the icon is collapsed, and the mode is pushed last so it
     * reflects the reward fields. showPop can run this twice for one show.
     */
    private fun refreshPop(showMessagePreview: Boolean, popParams: PopParams) {
        updatePopMenu()
        registerContentActivityInterface(showMessagePreview, popParams)
        showPopIcon(hoverView)
        updatePopState()
    }

    /**
     * showMessagePreview is captured in the closure, so the value from the most recent refreshPop
     * decides whether taps use the custom landing URL.
     */
    private fun registerContentActivityInterface(showMessagePreview: Boolean, popParams: PopParams) {
        hoverViewInteractor.setContentActivityInterface(object : HoverViewInteractor.ContentActivityInterface {
            override fun open(stateType: HoverViewStateType) {
                // The open logic is wrapped in a click command from feedOpenClickCommandFactory
                // and executed immediately. Any work the command does around the block belongs to
                // that factory.
                feedOpenClickCommandFactory.getClickCommand {
                    // A custom landing URL is used only when a custom message is previewed and the
                    // tap came from the PREVIEWED state. Each such tap also counts as a click.
                    val landingUrl = if (showMessagePreview && stateType == HoverViewStateType.PREVIEWED) {
                        customPreviewMessageUseCase.getLandingUrl().also {
                            customPreviewMessageUseCase.increaseClickCount()
                        }
                    } else {
                        null
                    }
                    // The click is tracked before navigation. The message attributes come from
                    // whichever popMessageView is attached at tap time.
                    trackClickEvent(popParams, popConfig)

                    popMessageView?.let {
                        customPreviewMessageBIUseCase.trackPreviewClickEvent(it, popEventSession)
                    }

                    // The label selects the controller's open; an unqualified call would resolve
                    // to this interface's open(stateType).
                    this@PopHoverViewController.open(stateType, landingUrl, unitId, popParams.entryPoint)
                }.execute()
            }

            // Closing from the interactor only publishes the finish event. It does not change the
            // hover view's state.
            override fun close() {
                finishContentActivity()
            }
        })
    }

    /**
     * unitId is checked before the view. For example, an empty unitId returns true even when
     * hoverView exists, and a valid unitId with a null hoverView returns true as well.
     */
    @VisibleForTesting
    fun isNotReady(unitId: String?): Boolean {
        return if (unitId.isNullOrEmpty()) {
            Log.e(TAG, "isNotReady() unitId is empty")
            true
        } else if (hoverView == null) {
            Log.e(TAG, "isNotReady() view is gone")
            true
        } else {
            false
        }
    }

    /**
     * Later putAll calls overwrite duplicate keys, so icon attributes win over purpose-screen
     * attributes, which win over session attributes.
     */
    private fun trackShowEvent(
        popParams: PopParams,
        popConfig: PopConfig
    ) {
        val map = mutableMapOf<String, Any>().apply {
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popMenu, popTheme))
        }
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, getEventName(), map)
    }

    /**
     * Builds the same map as trackShowEvent plus message attributes, which are added last and so
     * take precedence over the others.
     */
    private fun trackClickEvent(
        popParams: PopParams,
        popConfig: PopConfig
    ) {
        val map = mutableMapOf<String, Any>().apply {
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popMenu, popTheme))
            putAll(popEventTracker.buildMessageAttributeMap(popMessageView))
        }
        popEventTracker.trackEvent(PopEventTracker.EventType.CLICK, getEventName(), map)
    }

    private fun getEventName(): PopEventTracker.EventName {
        return if (isInAppPop) PopEventTracker.EventName.INAPP_POP else PopEventTracker.EventName.POP
    }

    /**
     * Anonymous users always get a bubble, whatever showPreview says, and without a reward lookup.
     * Other users get one only when showPreview is set, and only after the base reward lookup
     * finishes or times out.
     */
    private fun showPreviewMessageIfNeeded(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessageIfNeeded")
        if (isAnonymousUsecase.execute()) {
            showPopPreviewMessage(popParams)
        } else if (popParams.showPreview) {
            executeWithBaseReward(popParams, ::showPopPreviewMessage)
        }
    }

    private fun showPopPreviewMessage(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessage")
        val hoverView = hoverView

        // A bubble is built only from COLLAPSED. In any other state nothing is rebuilt, and
        // popMessageView keeps its previous value.
        if (hoverView?.state?.stateType == HoverViewStateType.COLLAPSED) {
            val shouldShowMessagePreview = popParams.showPreview
            val showCustomPreviewMessage = popParams.showCustomPreviewMessage
            val isAnonymous = isAnonymousUsecase.execute()
            val message = customPreviewMessageUseCase.getMessage()
            // Note the renaming: showPreview is passed as showPreview, and
            // showCustomPreviewMessage is passed as the showMessagePreview parameter.
            popMessageView = buildPopMessageView(shouldShowMessagePreview, showCustomPreviewMessage, isAnonymous, message, unitId)
            // This is the second refresh. The new menu gets the bubble, and the custom landing URL
            // flag is true only for a PopCustomMessageView.
            refreshPop(popMessageView is PopCustomMessageView, popParams)
            popMessageView?.let {
                // A null bubble skips the listener, the impression count and the delayed preview.
                hoverViewInteractor.addOnPreviewInteractionListener(it)
                // Only custom messages record a shown time and an impression count, both held by
                // the custom message use case.
                if (popMessageView is PopCustomMessageView) {
                    customPreviewMessageUseCase.setLastShownTime(System.currentTimeMillis())
                    customPreviewMessageUseCase.increaseImpressionCount()
                }
                this.hoverView?.let {
                    // Removing before posting keeps one pending preview. A repeated show within
                    // 500 ms restarts the delay instead of stacking previews.
                    it.removeCallbacks(showPreviewRunnable)
                    it.postDelayed(showPreviewRunnable, 500)
                }
            }
        } else {
            BuzzLog.d(TAG, "showPopPreviewMessage called but HoverViewStateType is not COLLAPSED. Do not show pop preview message")
        }
    }

    /**
     * Builds a new menu on each call from the current popMessageView. The old menu's listener is
     * removed before the new one is added, so the interactor holds one menu listener at a time.
     */
    private fun updatePopMenu() {
        val popMenu = loadPopMenu(unitId, popMessageView)

        if (hoverView != null) {
            hoverView?.setMenu(popMenu)
        } else {
            // With no view, the menu is still created and registered with the interactor, and a
            // debug event records the call stack.
            trackNullHoverView()
        }

        this.popMenu?.let {
            hoverViewInteractor.removeOnPopInteractionListener(it)
        }
        hoverViewInteractor.addOnPopInteractionListener(popMenu)
        this.popMenu = popMenu
    }

    /**
     * Does the actual navigation once performFeedOpen continues. If the interceptor never calls
     * its continuation, nothing happens here.
     */
    @VisibleForTesting
    fun open(stateType: HoverViewStateType, uri: String?, unitId: String, entryPoint: EntryPoint?) {
        performFeedOpen {
            // Cancels a pending preview so the bubble does not pop up over the feed that is being
            // opened.
            hoverView?.removeCallbacks(showPreviewRunnable)

            // Pop gives haptic feedback and opens the content activity, and FullScreen opens the
            // feed navigator. Any other container type only clears popMessageView.
            if (it == FeedContainerType.Pop) {
                // The flags make the vibration ignore both the view's and the system's haptic
                // settings.
                hoverView?.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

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
            } else if (it == FeedContainerType.FullScreen) {
                val navigator = BuzzAdFeed.createFeedNavigator(popConfig.feedConfig)
                navigator.setEntryPoint(entryPoint)
                navigator.open(context)
            }

            // Clearing the bubble after every continuation means the next show builds a fresh one.
            popMessageView = null
        }
    }

    /**
     * invoke returns Unit, which is never null, so the elvis branch runs only when no interceptor
     * is set. For example, with no interceptor the open proceeds at once as Pop.
     */
    private fun performFeedOpen(onContinue: (FeedContainerType) -> Unit) {
        feedOpenInterceptor?.invoke(onContinue) ?: onContinue(FeedContainerType.Pop)
    }

    /**
     * Gives the content side the concrete bubble class, or null when no bubble is attached.
     */
    private fun getMessageViewClass(popMessageView: PopMessageView?): Class<out PopMessageView>? {
        return popMessageView?.let {
            it::class.java
        }
    }

    /**
     * A null Uri stays null, and any other Uri is passed on as its string form.
     */
    @VisibleForTesting
    fun openContentActivity(stateType: HoverViewStateType, uri: Uri?, unitId: String, entryPoint: EntryPoint?) {
        feedOpenClickCommandFactory.getClickCommand {
            open(stateType, uri?.let { uri.toString() }, unitId, entryPoint)
        }.execute()
    }

    private fun updatePopState() {
        updatePopMode()
    }

    /**
     * For example, baseReward 0 and landingReward 50 give REWARD_READY, while 0 and 0 give IDLE.
     */
    private fun updatePopMode() {
        if (hasReward()) {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.REWARD_READY)
        } else {
        	hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
        }
    }

    /**
     * The lookup runs on the io scheduler and is observed on main. Errors from the lookup become 0
     * through onErrorReturn. Because timeout comes after observeOn, a timeout error is not
     * delivered on main, so the error branch posts to the main looper. Either way the block runs
     * once with baseReward set. For example, a manager that never answers leads after one second
     * to baseReward 0, and the bubble is still built.
     */
    @SuppressLint("CheckResult")
    private fun executeWithBaseReward(popParams: PopParams, block: (PopParams) -> Unit) {
        BuzzLog.d(TAG, "getAvailableBaseRewardAndExecute")
        getAvailableBaseReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                0
            }
            .timeout(1, TimeUnit.SECONDS)
            .subscribe({
                // baseReward is assigned before the block runs, so buildLineItemPreview and
                // updatePopMode see the fresh value.
                baseReward = it
                block.invoke(popParams)
                BuzzLog.d(TAG, "getAvailableBaseReward onSuccess $it")
            }, { throwable ->
                Handler(Looper.getMainLooper()).post {
                    baseReward = 0
                    block.invoke(popParams)
                    BuzzLog.d(TAG, "getAvailableBaseReward onError $throwable")
                }
            })
    }

    /**
     * Each subscription clears the manager and then asks for the feed base reward. The Single
     * emits the first value the listener reports; if the listener never fires, only the caller's
     * timeout ends the wait.
     */
    @VisibleForTesting
    fun getAvailableBaseReward(): Single<Int> {
        return Single.create { emitter ->
            baseRewardManager.clear()

            baseRewardManager.getAvailableFeedBaseReward(unitId, object : BaseRewardManager.BaseRewardListener {
                override fun onBaseRewardLoaded(reward: Int) {
                    emitter.onSuccess(reward)
                }
            })
        }
    }

    /**
     * Either reward above zero is enough for REWARD_READY and the ad bubble.
     */
    @VisibleForTesting
    fun hasReward(): Boolean {
        return hasBaseReward() || hasLandingReward()
    }

    @VisibleForTesting
    fun hasBaseReward(): Boolean {
        return baseReward > 0
    }

    /**
     * Written only by executeWithBaseReward. The anonymous path does not refresh it, so it keeps
     * the value from the last lookup.
     */
    @VisibleForTesting
    var baseReward = 0

    /**
     * Overwritten on every showPop with popParams.totalReward.
     */
    @VisibleForTesting
    var landingReward: Int = 0

    @VisibleForTesting
    fun hasLandingReward(): Boolean {
        return landingReward > 0
    }

    /**
     * For example, baseReward 10 and landingReward 5 give 15, which is the amount shown on the ad
     * bubble.
     */
    @VisibleForTesting
    fun getReward(): Int {
        BuzzLog.d(TAG, "getReward() getBaseReward = $baseReward, getLandingReward = $landingReward")
        return baseReward + landingReward
    }

    /**
     * A pedometer icon is used only when the pedometer is activated and the pop is not in-app;
     * otherwise a plain PopMenu is built. Both receive the bubble so the menu matches it.
     */
    @VisibleForTesting
    fun loadPopMenu(unitId: String?, popMessageView: PopMessageView?): PopMenu {
        return if (BuzzAdPopPedometer.isActivated() && !isInAppPop) {
            PedometerIcon(context, popConfig, popTheme, popMessageView)
        } else {
            PopMenu(context, popTheme, popMessageView)
        }
    }

    /**
     * The first matching case wins. Anonymous users get their view even when showPreview is false;
     * with no preview the result is null; then come a non-empty custom message, the pedometer view
     * and finally the line item. For example, with custom messages enabled but an empty message,
     * the choice falls through to the pedometer check.
     */
    @VisibleForTesting
    fun buildPopMessageView(
        showPreview: Boolean,
        showMessagePreview: Boolean,
        isAnonymous: Boolean,
        message: String?,
        unitId: String
    ): PopMessageView? {
        BuzzLog.d(TAG, "buildPopMessageView() message = $message")
        // The !! in the pedometer branch relies on shouldShowPedometerMessageView having already
        // checked this class for null.
        val popMessageViewClass = popConfig.pedometerConfig?.pedometerMessageViewClass

        return when {
            isAnonymous -> createAnonymousMessageView()
            !showPreview -> null
            showMessagePreview && !message.isNullOrEmpty() -> buildMessagePreview(message)
            shouldShowPedometerMessageView(popMessageViewClass) -> buildPedometerMessageView(popMessageViewClass!!)
            else -> buildLineItemPreview(unitId)
        }
    }

    /**
     * The anonymous view is updated with its own duration in seconds before it is returned.
     */
    private fun createAnonymousMessageView(): PopMessageView {
        return PopMessageViewFactory(context).createAnonymousView(popConfig.popAnonymousMessageViewClass).also {
            it.updateView(it.durationInSeconds)
        }
    }

    /**
     * With a positive total reward, the result is an ad bubble showing the sum. Otherwise it is an
     * article bubble from the pop objects holder, or null when there is no article or the factory
     * returns none.
     */
    @VisibleForTesting
    fun buildLineItemPreview(unitId: String): PopMessageView? {
        val reward = getReward()
        BuzzLog.d(TAG, "buildLineItemPreview() reward = $reward")
        return if (hasReward() && reward > 0) {
            PopMessageViewFactory(context).createAdView(popConfig.popAdMessageViewClass)?.also {
                it.setReward(reward)
            }
        } else {
            // This overwrites nativeArticle on every pass through this branch, possibly with null,
            // and open later forwards that value.
            nativeArticle = Injection.popObjectsHolder.get(unitId)?.nativeArticle
            BuzzLog.d(TAG, "buildLineItemPreview() nativeArticle = $nativeArticle")
            nativeArticle?.let { article ->
                PopMessageViewFactory(context).createArticleView(popConfig.popArticleMessageViewClass)?.also {
                    it.setArticle(article)
                }
            }
        }
    }

    @VisibleForTesting
    fun shouldShowPedometerMessageView(classPopPedometerMessageView: Class<out PopPedometerMessageView>?): Boolean {
        // A rewardable milestone or enough progress qualifies, but only when activated, outside
        // in-app pops and with a class set.
        return BuzzAdPopPedometer.isActivated() && !isInAppPop &&
                classPopPedometerMessageView != null && (hasPedometerMilestoneReward() || shouldShowPedometerPreview())
    }

    /**
     * Rechecks the milestone and progress condition and returns null if it fails. The view gets
     * the step count, the target milestone and the rewardable milestone.
     */
    @VisibleForTesting
    fun buildPedometerMessageView(classPopPedometerMessageView: Class<out PopPedometerMessageView>): PopMessageView? {
        BuzzLog.d(TAG, "buildPedometerMessageView()")

        return if (hasPedometerMilestoneReward() || shouldShowPedometerPreview()) {
            PopMessageViewFactory(context).createPedometerView(classPopPedometerMessageView).also {
                it.setPedometerInfo(
                    BuzzAdPopPedometer.getStepCount(),
                    BuzzAdPopPedometer.getTargetMilestone(),
                    BuzzAdPopPedometer.getRewardableMilestone()
                )
            }
        } else {
            null
        }
    }

    private fun hasPedometerMilestoneReward(): Boolean {
        return BuzzAdPopPedometer.getRewardableMilestone() != null
    }

    /**
     * For example, with milestones at 1000 (rewarded) and 3000 (not rewarded), 2200 steps and a
     * threshold of 50, the index is 1. Progress is 2200-1000=1200 against (3000-1000)*50/100=1000,
     * so the result is true. When every milestone is rewarded the index is -1, both lookups give
     * null and the result is false. A missing threshold counts as 0, so any progress of zero or
     * more passes.
     */
    private fun shouldShowPedometerPreview(): Boolean {
        val stepMilestones = BuzzAdPopPedometer.getMilestones()
        val nextMilestoneIndex = findFirstUnrewardedMilestoneIndex()
        val lastMilestone = stepMilestones.getOrNull(nextMilestoneIndex - 1)
        val nextMilestone = stepMilestones.getOrNull(nextMilestoneIndex)

        if (nextMilestone != null) {
            val lastMilestoneStep = BuzzAdPopPedometer.getStepCount() - (lastMilestone?.step ?: 0L)
            val nextMilestoneStep = nextMilestone.step - (lastMilestone?.step ?: 0L)
            val threshold = popConfig.pedometerConfig?.pedometerMessageViewVisibleThreshold ?: 0f

            return lastMilestoneStep.toFloat() >= nextMilestoneStep.toFloat() * threshold / 100f
        }

        return false
    }

    /**
     * Returns -1 when the list is empty or every milestone is rewarded.
     */
    private fun findFirstUnrewardedMilestoneIndex(): Int {
        BuzzAdPopPedometer.getMilestones().forEachIndexed { index, milestone ->
            if (!milestone.rewarded) {
                return index
            }
        }
        return -1
    }

    /**
     * The text comes from the caller, and the icon URL is read from the custom message use case.
     */
    @VisibleForTesting
    fun buildMessagePreview(message: String): PopMessageView {
        BuzzLog.d(TAG, "buildMessagePreview() message = $message")
        return PopMessageViewFactory(context).createCustomMessageView().also {
            it.setMessage(message)
            it.loadIcon(customPreviewMessageUseCase.getIconUrl())
        }
    }

    /**
     * Configures the passed base view in place and returns that same instance. It also hands the
     * view to the interactor.
     */
    @VisibleForTesting
    fun buildHoverView(unitId: String?, hoverViewBase: HoverView): HoverView {
        BuzzLog.d(TAG, "buildHoverView()")

        val onExitListener = OnExitListener {
            trackPopCloseDrag()
        }

        // The idle mode is read from the config on each callback. TRANSLUCENT dims the icon to 0.4
        // alpha, INVISIBLE closes the view, and each logs its own event. restoreState resets the
        // alpha only for TRANSLUCENT.
        hoverViewBase.setIdleAction(object : HoverView.HoverViewIdleAction {
            override fun changeState(iconView: View?) {
                when (getPopIdleMode(popConfig)) {
                    PopConfig.PopIdleMode.TRANSLUCENT -> {
                        iconView?.alpha = 0.4f
                        popEventTracker.trackEvent(
                            PopEventTracker.EventType.POP_CHANGE_TRANSLUCENT,
                            getEventName(),
                            popEventTracker.buildSessionAttributeMap(popEventSession)
                        )
                    }
                    PopConfig.PopIdleMode.INVISIBLE -> {
                        BuzzLog.d(TAG, "PopConfig.PopIdleMode.INVISIBLE changeState hoverView.close()")
                        hoverViewBase.close()
                        popEventTracker.trackEvent(
                            PopEventTracker.EventType.POP_CHANGE_INVISIBLE,
                            getEventName(),
                            popEventTracker.buildSessionAttributeMap(popEventSession)
                        )
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }

            override fun restoreState(iconView: View?) {
                if (getPopIdleMode(popConfig) == PopConfig.PopIdleMode.TRANSLUCENT) {
                    iconView?.alpha = 1f
                }
            }
        })

        // In-app pops never go idle; other pops use the configured idle time.
        if (isInAppPop) {
            hoverViewBase.setIdleTimeInMillis(HoverView.INFINITE_IDLE.toLong())
        } else {
            hoverViewBase.setIdleTimeInMillis(popConfig.idleTimeInMillis)
        }
        hoverViewBase.setOnExitListener(onExitListener)

        hoverViewBase.addOnStateChangeListener(object : HoverView.DefaultOnStateChangeListener() {
            override fun onPreviewed() {
                // When a bubble is previewed, its countdown starts. On finish the icon collapses
                // again and a countdown-close event is tracked.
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

            // Hiding publishes the close-button event and stops the bubble countdown.
            override fun onHidden() {
                BuzzLog.d(TAG, "onHidden")
                publishContentActivityClose()
                popMessageView?.clearMessageCountdown()
            }

            override fun onCollapsed() {
                popMessageView?.clearMessageCountdown()
            }

            // Non-in-app views are removed from the window because showPopIcon added them. In-app
            // views are never added to the window by this class.
            override fun onClosed() {
                BuzzLog.d(TAG, "onClosed hoverView.removeFromWindow()")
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

    /**
     * The interceptor gets the continuation and must call it, with a container type, for any
     * navigation to happen.
     */
    fun setFeedOpenInterceptor(feedOpenInterceptor: ((FeedContainerType) -> Unit) -> Unit) {
        this.feedOpenInterceptor = feedOpenInterceptor
    }

    /**
     * Returns the window's bottom-right corner minus the close button offsets. For example, a
     * 1080x2220 window with offsets x=100 and y=300, outside the app, with no inset and a 60 px
     * status bar, gives (980, 1860). An in-app pop subtracts the status bar instead and gives
     * (980, 1980).
     */
    @VisibleForTesting
    fun getHoverViewPositionToHide(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowSize = Point()
        windowManager.defaultDisplay.getSize(windowSize)

        BuzzLog.d(TAG, "getHoverViewPositionToHide windowSize.x = ${windowSize.x}, windowSize.y = ${windowSize.y}")

        var closeBtnOffsetY =
            context.resources.getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_y)
        val closeBtnOffsetX = context.resources.getDimensionPixelSize(
            R.dimen.bz_pop_close_button_offset_x
        )
        val systemWindowInsetTop: Int? = getSystemWindowInsetTop(windowManager)

        if (!isInAppPop) {
            // The status bar height is added only when no cutout inset is known. A cached or fresh
            // inset of 0 or more, including 0, skips it.
            if (systemWindowInsetTop == null || systemWindowInsetTop < 0) {
                closeBtnOffsetY += getStatusBarHeight()
            }
        } else {
            closeBtnOffsetY -= getStatusBarHeight()
        }

        BuzzLog.d(TAG, "getHoverViewPositionToHide calculatedOffsetY = $closeBtnOffsetY")

        windowSize.offset(-closeBtnOffsetX, -closeBtnOffsetY) // calculate close button position
        return windowSize
    }

    /**
     * Looks up the platform's status_bar_height dimen and returns 0 when the resource is missing.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * The inset is cached in the data store. On Q and later the first call reads the cutout safe
     * inset and stores it; a display without a cutout stores nothing and is read again next time.
     * Below Q an uncached value stays null.
     */
    private fun getSystemWindowInsetTop(windowManager: WindowManager): Int? {
        var systemWindowInsetTop =
            dataStore.get("buzzad-pop-system-window-inset-top", Int::class.java)
        if (systemWindowInsetTop == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemWindowInsetTop = getCutoutSafeInsetTop(windowManager)
            systemWindowInsetTop?.let {
                dataStore.set("buzzad-pop-system-window-inset-top", it)
            }
        }
        return systemWindowInsetTop
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getCutoutSafeInsetTop(windowManager: WindowManager): Int? {
        return windowManager.defaultDisplay.cutout?.safeInsetTop
    }

    private fun getPopIdleMode(popConfig: PopConfig): PopConfig.PopIdleMode {
        return popConfig.currentPopIdleMode
    }

    /**
     * Outside the app the view is added to the window before collapsing. A null view only records
     * a debug event.
     */
    private fun showPopIcon(hoverView: HoverView?) {
        BuzzLog.d(TAG, "showPopIcon()")
        if (hoverView != null) {
            if (!isInAppPop) {
                hoverView.addToWindow()
            }
            hoverView.collapse()
        } else {
            trackNullHoverView()
        }
    }

    /**
     * The Throwable is never thrown; it is created only to capture the current call stack as text
     * for the debug event.
     */
    private fun trackNullHoverView() {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        val exception = Throwable("debug")
        exception.printStackTrace(pw)

        val stackTrace = sw.toString()
        val map = HashMap<String, String>().apply {
            put("stack_trace", stackTrace)
        }
        popEventTracker.trackEvent(PopEventTracker.EventType.DEBUG, PopEventTracker.EventName.HOVER_VIEW_NULL, map)
    }

    /**
     * The session is updated on both the controller and the interactor before showPop, so the SHOW
     * event and later clicks carry the new session.
     */
    private fun onShowPopRequested(popParams: PopParams) {
        BuzzLog.d(TAG, "PopControlServiceShowPop")
        popEventSession = popParams.popEventSession
        hoverViewInteractor.setPopEventSession(popParams.popEventSession)
        showPop(popParams)
    }

    private fun onPopIconStateChanged(state: PopIconState) {
        BuzzLog.d(TAG, "PopControlServicePopIconState")
        when (state) {
            // COLLAPSE repeats refreshPop's steps except the tap handler registration, which keeps
            // the earlier registration.
            PopIconState.COLLAPSE -> {
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.COLLAPSE showPopIcon")
                updatePopMenu()
                showPopIcon(hoverView)
                updatePopState()
            }
            PopIconState.CLOSE -> {
                hoverView?.close()
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.CLOSE hoverView.close")
            }
            PopIconState.HIDE -> {
                // A CLOSED view is not hidden; only the close-button event is published.
                if (hoverView?.state?.stateType == HoverViewStateType.CLOSED) {
                    publishContentActivityClose()
                } else {
                    hoverView?.hide()
                    BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.HIDE hoverView.hide")
                }
            }
        }
    }

    /**
     * A step change only resets the mode to IDLE. The bubble and menu are not rebuilt here.
     */
    private fun onPedometerStepChanged(pedometerStep: Long) {
        BuzzLog.d(TAG, "pedometerStep = $pedometerStep")
        hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
    }

    private fun publishContentActivityClose() {
        RxBus.publish(PopContentActivityCloseButton())
    }

    /**
     * Uses the params given at construction. It does nothing while hoverView or popParams is null,
     * for example after release.
     */
    fun showPop() {
        if (hoverView != null && popParams != null) {
            showPop(popParams!!)
        }
    }

    /**
     * Cancels any pending preview and closes the view before dropping subscriptions and
     * references. After release, isNotReady reports true, so show calls do nothing.
     */
    fun release() {
        BuzzLog.d(TAG, "release()")

        hoverView?.apply {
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

    /**
     * Icon state events are handled for every pop, while show and pedometer events are handled
     * only for pops that are not in-app; errors are only logged. Each call adds new subscriptions,
     * so the init block is the only caller.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun registerRxBus() {
        com.zenvitec.lib.rxbus.RxBus.register(PopControlServicePopIconState::class.java)
            .subscribe(
                { popControlServicePopIconState: PopControlServicePopIconState -> onPopIconStateChanged(popControlServicePopIconState.state) },
                { throwable: Throwable -> BuzzLog.d(TAG, throwable) }
            ).addTo(disposables)

        if (!isInAppPop) {
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceShowPop::class.java)
                .subscribe(
                    { popControlServiceShowPop: PopControlServiceShowPop -> onShowPopRequested(popControlServiceShowPop.popParams) },
                    { throwable: Throwable -> BuzzLog.d(TAG, throwable) }
                ).addTo(disposables)
            com.zenvitec.lib.rxbus.RxBus.register(PedometerStepEvent::class.java)
                .subscribe(
                    { event: PedometerStepEvent -> onPedometerStepChanged(event.count) },
                    { throwable: Throwable -> BuzzLog.d(TAG, throwable) }
                ).addTo(disposables)
        }
    }

    /**
     * Publishes the finish event on the pop event bus.
     */
    @VisibleForTesting
    fun finishContentActivity() {
        RxBus.publish(PopContentActivityFinish())
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    private fun trackPopCloseDrag() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.POP_CLOSE_DRAG,
            getEventName(),
            popEventTracker.buildSessionAttributeMap(popEventSession)
        )
    }

    /**
     * Reads dataStore, so it needs getDataStore to have run first, as init arranges.
     */
    @VisibleForTesting
    fun buildCustomPreviewMessageUseCase(unitId: String): CustomPreviewMessageUseCase {
        return CustomPreviewMessageUseCase(
            unitId,
            com.zenvitec.buzzad.benefit.pop.preview.domain.Injection.getCustomPreviewMessageRepository(
                dataStore,
                PopRemoteConfig.getInstance()
            )
        )
    }

    @VisibleForTesting
    fun buildBaseRewardManager(): BaseRewardManager =
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()

    /**
     * The preference store is keyed by the SDK's app id.
     */
    @VisibleForTesting
    fun getDataStore(): PreferenceStore {
        return PreferenceStore(
            context,
            BuzzAdBenefitBase.getInstance().core.appId
        )
    }

    companion object {
        const val TAG = "PopHoverViewController"

        /**
         * Both lookups throw IllegalStateException when their feature config is not registered, so
         * the public constructor fails before any field is set.
         */
        private fun adConfig(): AdConfig {
            return BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                ConfigurableFeature.AD,
                AdConfig::class.java
            ) ?: throw IllegalStateException("AdConfig is not prepared")
        }

        private fun extauthConfig(): ExtauthProviderConfig {
            return BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java
            ) ?: throw IllegalStateException("ExtauthProviderConfig is not prepared")
        }
    }
}
