/*
 * A LinearLayout that shows a video ad player loaded through the BuzzCovi library and runs the
 * click and reward requests that go with playback. updateNativeCampaign resets the reward state
 * and calls loadVideoView. That method installs the player view and controller, and it sends
 * playback events to VideoEventListener. When a video starts for the first time, a click request
 * fetches reward info into a BehaviorSubject. When the video ends, a subscription to that subject
 * either posts the reward, fetches the info again, or stops once success has been emitted. All
 * RxJava subscriptions share one CompositeDisposable, which is replaced on every campaign update,
 * and onMeasure sizes the view from the aspect ratio.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.media.VideoMediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.zenvitec.buzzad.benefit.presentation.video.data.model.NetworkType
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviVideoAdEventListener
import com.zenvitec.lib.covi.BuzzCoviVideoController
import com.zenvitec.lib.covi.BuzzCoviVideoViewError
import com.zenvitec.lib.covi.BuzzCoviWifiStateChecker
import io.reactivex.functions.Predicate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The autoplay, media image, creative type and UI config setters required by the two interfaces
 * have no effect here; playback behaviour comes only from the creative and the BuzzCovi
 * controller.
 */
internal class VideoSdkCoviMediaViewComponent(
    context: Context,
    creativeVideo: CreativeVideoSdkCovi,
    private val requestClickAndFetchVideoSdkItemUseCase: RequestClickAndFetchVideoSdkRewardInfoUseCase,
    private val requestRewardPostbackUseCase: RequestRewardPostbackUseCase,
    private val videoEventListener: VideoEventListener,
):
    LinearLayout(context),
    MediaViewComponent,
    VideoMediaViewComponent {

    companion object;

    /**
     * Starts as the constructor creative and is replaced by updateCreative; loadVideoView and the
     * click request both read the current value.
     */
    private var creativeVideo: CreativeVideoSdkCovi = creativeVideo
    private var aspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    /**
     * These three are set only through their update methods; while one is null, every call on it
     * is skipped by a safe call, so the events it would receive are dropped.
     */
    private var rewardEventListener: RewardEventListener? = null
    private var nativeCampaign: NativeCampaign? = null
    private var campaignInteractor: CampaignInteractor? = null

    private val buzzCovi  = BuzzCovi()
    /**
     * Stays null until the player reports onLoaded, and updateCreative sets it back to null; every
     * use goes through a safe call, so play, touch and visibility calls before loading do nothing.
     */
    private var buzzCoviVideoController: BuzzCoviVideoController? = null


    /**
     * Video aspect ratio height / width
     */
    private var aspectRatio: Double = 0.5225f.toDouble()
    /**
     * Hold the last values passed to setScaleValue, which also forwards them to the visibility
     * tracker.
     */
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f

    init {
        BuzzLog.d("VideoSdkMediaViewComponent", "init()")
    }

    /**
     * Created while the view is being constructed; its listener only forwards visibility to the
     * controller, so changes seen before the player loads are ignored.
     */
    private val visibilityTracker = createVisibilityTracker()

    override fun setAutoPlayEnabled(enabled: Boolean) {
        // AutoPlay is not supported
    }

    override fun loadMediaImage(imageUrl: String?) {
        // MediaImage is not supported
    }

    /**
     * requestLayout makes onMeasure run again with the new ratio.
     */
    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    /**
     * No layout request is made here, so the new type is applied on the next measure pass.
     */
    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        this.aspectRatioType = aspectRatioType
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
        // CreativeType is not used by this component
    }

    override fun updateNativeCampaign(nativeCampaign: NativeCampaign?) {
        // The campaign is stored first because loadVideoView below reads it and refuses to build a
        // player while it is null.
        this.nativeCampaign = nativeCampaign

        // Clear video status
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed. The old one is disposed first so that pending responses for the previous
        // campaign can no longer reach the new subject, which restarts at Init.
        disposables = CompositeDisposable()
        privVideoRewardInfoSubject = BehaviorSubject.createDefault(VideoRewardStatusInit)

        loadVideoView()
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    /**
     * Example: a width of 1000 with WIDTH_FIXED and ratio 0.5225 gives a height of 522. A height
     * of 300 with HEIGHT_FIXED gives a width of 574. Any other type keeps both given sizes but
     * still forces them to EXACTLY. A ratio of zero or less falls back to default measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            var width = View.MeasureSpec.getSize(widthMeasureSpec)
            var height = View.MeasureSpec.getSize(heightMeasureSpec)

            when (aspectRatioType) {
                MediaViewComponent.AspectRatioType.WIDTH_FIXED -> {
                    // Given width is used as fixed value
                    height = (width * aspectRatio).toInt()
                }
                MediaViewComponent.AspectRatioType.HEIGHT_FIXED -> {
                    // Given height is used as fixed value
                    width = (height / aspectRatio).toInt()
                }
                else -> Unit
            }

            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    /**
     * If no interactor is set, the click is dropped entirely. Otherwise the interactor decides
     * whether to call back, and its callback reaches click through performClickFromCampaign.
     */
    override fun onClicked(landingRequired: Boolean) {
        campaignInteractor?.click(nativeCampaign) {
            performClickFromCampaign(landingRequired)
        }
    }

    /**
     * Return `false` if the controller is visible to pass the event to the controller.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = buzzCoviVideoController?.isVisible()?.not() ?: super.onInterceptTouchEvent(ev)

    /**
     * The tracker uses these values when it judges whether the view is visible.
     */
    override fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    override fun updateVideoUiConfig(videoUIConfig: VideoUIConfig) {
        // UIConfig is not supported for Covi SDK
    }

    /**
     * A creative of another type, or one equal to the current creative, leaves everything
     * unchanged. Otherwise the old player is removed, and a new one is built only when
     * updateNativeCampaign next calls loadVideoView.
     */
    override fun updateCreative(creative: CreativeVideo) {
        if (creative !is CreativeVideoSdkCovi) {
            BuzzLog.e("VideoSdkMediaViewComponent", "Invalid create type: CreativeVideoSdkCovi is expected")
            return
        }

        if (this.creativeVideo == creative) {
            return
        }

        this.creativeVideo = creative

        buzzCoviVideoController = null
        removeAllViews()
    }

    /**
     * Called back by the campaign interactor after a click
     */
    fun click(landingRequired: Boolean) {
        // The listener hears about every click, but playback starts only when landing is required
        // and the controller has already loaded.
        rewardEventListener?.onClicked()

        if (landingRequired) {
            buzzCoviVideoController?.play()
        }
    }

    private fun createVisibilityTracker(): VisibilityTracker {
        val visibilityTracker = VisibilityTracker(
            this,
            1.0f,
            getScaleX(),
            getScaleY()
        )
        // Each visibility change goes to notifyVisibilityChanged, which passes it to the player
        // controller.
        visibilityTracker.addOnVisibilityChangeListener { visible ->
            notifyVisibilityChanged(visible)
        }

        return visibilityTracker
    }

    /**
     * Without a video ad key or a campaign, the method only logs and returns, and the view stays
     * empty.
     */
    private fun loadVideoView() {
        val videoAdKey = this.creativeVideo.videoAdKey
        if (videoAdKey == null) {
            BuzzLog.e("VideoSdkMediaViewComponent", "Creative doesn't have VideoAdKey. Video Player cannot be initialized.")
            return
        }

        if (this.nativeCampaign == null) {
            BuzzLog.e("VideoSdkMediaViewComponent", "NativeCampaign is null. Video Player cannot be initialized.")
            return
        }

        // The cast holds because of the null check above. The listeners capture this local value,
        // so later playback events keep using the campaign from load time even if the field
        // changes afterwards.
        val nativeCampaign = this.nativeCampaign as NativeCampaign
        val applicationContext = context.applicationContext
        // AutoplayType.valueOf throws IllegalArgumentException when the creative's autoplay string
        // is not exactly one of the constant names.
        buzzCovi.loadView(
            context,
            videoAdKey,
            AutoplayType.valueOf(this.creativeVideo.autoplay).toBuzzCoviAutoPlay(),
            object: BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) {
                    // Clearing first keeps exactly one player view in the layout when a load
                    // completes again.
                    removeAllViews()
                    addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

                    // Restore the persisted video status for an already participated campaign
                    if (nativeCampaign.isParticipated()) {
                        // For a campaign that was already rewarded, the controller restores its
                        // saved playback state.
                        videoController.applyPersistentVideoStatus()
                    }

                    // The controller is published only after its view is attached, so touch, click
                    // and visibility calls start reaching it from this point on.
                    buzzCoviVideoController = videoController
                }

                override fun onError(videoAdError: BuzzCoviVideoViewError) {
                    BuzzLog.e("VideoSdkMediaViewComponent", "Error is occurred while preparing video player: ${videoAdError.message}")
                }
            },
            object : BuzzCoviVideoAdEventListener {
                override fun onError() {
                    videoEventListener.onError(VideoErrorStatus.PLAY_ERROR_UNKNOWN, "Error occurred while playing video")
                }

                override fun onLanding() {
                    videoEventListener.onLanding()
                }

                override fun onPause() {
                    videoEventListener.onPause()
                }

                override fun onReplay() {
                    videoEventListener.onReplay()
                }

                override fun onResume() {
                    videoEventListener.onResume()
                }

                override fun onVideoEnded() {
                    // The BehaviorSubject replays its current value at once. Init starts a click
                    // request, and when that request succeeds it emits WithInfo, which this same
                    // subscription then receives. takeUntil passes VideoRewardStatusSuccess
                    // through and then completes, and the when has no branch for it, so a video
                    // ending after success does nothing.
                    val disposable = privVideoRewardInfoSubject
                        .takeUntil(Predicate { it is VideoRewardStatusSuccess })
                        .subscribe(
                            { videoRewardStatus ->
                                when (videoRewardStatus) {
                                    is VideoRewardStatusInit -> {
                                        BuzzLog.d("VideoSdkMediaViewComponent", "Video is ended but VideoRewardInfo is not found. Try to request click to get it.")
                                        // requestClickAndFetchVideoRewardInfo returns early for a
                                        // campaign that is already participated, so this cannot
                                        // repeat a rewarded click.
                                        requestClickAndFetchVideoRewardInfo(nativeCampaign)
                                    }
                                    is VideoRewardStatusWithInfo -> {
                                        val rewardInfo = videoRewardStatus.rewardInfo

                                        if (rewardInfo.isValid()) {
                                            requestRewardPostback(nativeCampaign, rewardInfo)
                                        } else {
                                            BuzzLog.e("VideoSdkMediaViewComponent", "The VideoRewardInfo is invalid. Try to request click to get new one.")
                                            // The new response replaces the invalid info in the
                                            // subject, and this subscription then checks it again.
                                            requestClickAndFetchVideoRewardInfo(nativeCampaign)
                                        }
                                    }
                                }
                            },
                            { error -> BuzzLog.e("VideoSdkMediaViewComponent", "videoRewardInfoSubject - onError", error) }
                        )

                    disposables.add(disposable)
                    // The listener is told right away, whether or not the reward request later
                    // succeeds.
                    videoEventListener.onVideoEnded()
                }

                override fun onVideoStarted(wasVideoEnded: Boolean) {
                    // wasVideoEnded is true on a replay after the end, and no new click request is
                    // made in that case.
                    if (!wasVideoEnded) {
                        requestClickAndFetchVideoRewardInfo(nativeCampaign)
                    }
                    videoEventListener.onVideoStarted()
                }
            },
            object : BuzzCoviWifiStateChecker {
                override fun isWifiEnabled(): Boolean {
                    // Answers the library's Wi-Fi question through NetworkStatus, using the
                    // application context captured above.
                    return NetworkStatus(applicationContext).isWifiConnected
                }
            }
        )
    }

    private fun performClickFromCampaign(landingRequired: Boolean) {
        click(landingRequired)
    }

    private var privVideoRewardInfoSubject: BehaviorSubject<VideoRewardStatus> = BehaviorSubject.createDefault(VideoRewardStatusInit)
    private var disposables = CompositeDisposable()

    /**
     * Requested when the video starts, or when it ends without reward info.
     */
    private fun requestClickAndFetchVideoRewardInfo(nativeCampaign: NativeCampaign) {
        BuzzLog.d("VideoSdkMediaViewComponent", "requestClickAndFetchVideoRewardInfo()")

        // The click request needs a NativeAd, and it is never sent for a campaign that is already
        // participated.
        if (nativeCampaign !is NativeAd) {
            BuzzLog.e("VideoSdkMediaViewComponent", "Invalid Campaign: NativeCampaign must be a NativeAd")
            return
        }

        if (nativeCampaign.isParticipated()) {
            BuzzLog.d("VideoSdkMediaViewComponent", "Already participated. The request to Click API is aborted.")
            return
        }

        // The application context is captured so that the network state can be checked when an
        // error arrives.
        val context = context.applicationContext

        val disposable = requestClickAndFetchVideoSdkItemUseCase.execute(nativeCampaign, creativeVideo)
            .subscribe(
                { videoRewardInfo ->
                    BuzzLog.d("VideoSdkMediaViewComponent", "requestClickAndFetchVideoRewardInfo() - onSuccess(VideoRewardInfo)")
                    // Each successful response is emitted into the current subject, replacing any
                    // earlier info that a later onVideoEnded subscription would otherwise see.
                    privVideoRewardInfoSubject.onNext(VideoRewardStatusWithInfo(videoRewardInfo))
                },
                { error ->
                    BuzzLog.e("VideoSdkMediaViewComponent", "requestClickAndFetchVideoRewardInfo() - onError", error)
                    // An ALREADY_PARTICIPATED click error is reported as AlreadyParticipated. Any
                    // other failure is reported as a network error, either while connected or
                    // while disconnected depending on the current state. VideoErrorMapper turns
                    // the result into a status for the listener.
                    val videoError = if (error is VideoClickError && error.errorType == VideoClickError.ErrorType.ALREADY_PARTICIPATED) {
                        VideoError.AlreadyParticipated
                    } else if (NetworkStatus(context).isConnected) {
                        VideoError.NetworkErrorOnConnected(NetworkType.RequestClickAndFetchVideoItem, error)
                    } else {
                        VideoError.NetworkDisconnected(NetworkType.RequestClickAndFetchVideoItem)
                    }
                    videoEventListener.onError(VideoErrorMapper.transform(videoError), "Error occurred while playing video")
                }
            )

        this.disposables.add(disposable)
    }

    private fun requestRewardPostback(
        nativeCampaign: NativeCampaign,
        videoRewardInfo: VideoSdkCoviRewardInfo
    ) {
        BuzzLog.d("VideoSdkMediaViewComponent", "requestRewardPostback()")

        // The postback is sent only for a NativeAd that is not yet participated and has a positive
        // reward; a reward of 0, for example, stops here.
        if (nativeCampaign !is NativeAd) {
            BuzzLog.e("VideoSdkMediaViewComponent", "Invalid Campaign: NativeCampaign must be a NativeAd")
            return
        }

        if (nativeCampaign.isParticipated()) {
            BuzzLog.d("VideoSdkMediaViewComponent", "Already participated. The request to Reward API is aborted.")
            return
        }

        if (nativeCampaign.reward <= 0) {
            BuzzLog.d("VideoSdkMediaViewComponent", "Reward must be bigger than 0: but ${nativeCampaign.reward}. The request to Reward API is aborted.")
            return
        }

        // postbackUrl and sessionId are asserted non-null, so a null value in either throws
        // NullPointerException before any request is made.
        val disposable = requestRewardPostbackUseCase.requestRewardPostback(videoRewardInfo.postbackUrl!!, videoRewardInfo.sessionId!!)
            .subscribe(
                {
                    markRewardSuccess()
                },
                { error ->
                    BuzzLog.e("VideoSdkMediaViewComponent", "requestRewardPostback() - onError()", error)
                    // A RewardError is converted by RewardResult into a specific result; every
                    // other error is reported as UNKNOWN_ERROR.
                    if (error is RewardError) {
                        rewardEventListener?.onFailure(RewardResult.getNativeAdRewardResultFromException(error))
                    } else {
                        rewardEventListener?.onFailure(RewardResult.UNKNOWN_ERROR)
                    }
                }
            )

        this.disposables.add(disposable)
        // onRequested fires only when every guard has passed and the request has been subscribed.
        rewardEventListener?.onRequested()
    }

    private fun markRewardSuccess() {
        BuzzLog.d("VideoSdkMediaViewComponent", "requestRewardPostback() - onSuccess()")
        // Emitting Success completes every onVideoEnded subscription that is still active, so no
        // further postback follows from this subject.
        privVideoRewardInfoSubject.onNext(VideoRewardStatusSuccess)
        rewardEventListener?.onSuccess()
    }

    private fun notifyVisibilityChanged(visible: Boolean) {
        buzzCoviVideoController?.onVisibilityChanged(visible)
    }

    /**
     * The status moves from Init to WithInfo after each successful click fetch, and then to
     * Success after the postback. A newer WithInfo can replace an older one.
     */
    private interface VideoRewardStatus

    private object VideoRewardStatusInit : VideoRewardStatus

    private class VideoRewardStatusWithInfo(val rewardInfo: VideoSdkCoviRewardInfo) : VideoRewardStatus

    private object VideoRewardStatusSuccess : VideoRewardStatus

    /**
     * The when has no else branch, so the AutoplayType values must map one to one onto
     * BuzzCoviConfig.AutoPlay for this code to compile.
     */
    private fun AutoplayType.toBuzzCoviAutoPlay(): BuzzCoviConfig.AutoPlay {
        return when (this) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }
}
