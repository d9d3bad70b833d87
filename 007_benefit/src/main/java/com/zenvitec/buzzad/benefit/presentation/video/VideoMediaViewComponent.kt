/*
 * Wraps a BuzzVideoView player in a LinearLayout so it can serve as a native ad media view and as
 * a controller for the shared VideoPlayManager singleton. The constructor builds the player's
 * initial state from the VAST creative, UI config and user autoplay preference, then forwards
 * player callbacks to the VideoEventListener and the reward listener. Per-campaign playback status
 * (finished, muted) is kept in a VideoStatus stored in the campaign's extras, so a later
 * updateNativeCampaign or updateCreative restores it. Attaching to and detaching from the window
 * registers and unregisters the controller, and visibility changes are reported to both the player
 * and the manager.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.custom.CustomOverlayComponent
import com.zenvitec.buzzad.benefit.presentation.video.custom.VideoPlayerOverlayView
import com.zenvitec.buzzad.benefit.presentation.video.data.BenefitVideoAuthManager
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoUiConfigMapper
import com.zenvitec.buzzad.benefit.presentation.video.usecase.LandingBrowserUsecase
import com.zenvitec.buzzad.benefit.presentation.video.usecase.RequestClickAndFetchVideoItemUsecase
import com.zenvitec.buzzad.benefit.presentation.video.usecase.RequestClickBeaconUsecase
import com.zenvitec.buzzad.benefit.presentation.video.usecase.RequestRewardPostbackUsecase
import com.zenvitec.buzzvideo.BuzzVideoView
import com.zenvitec.buzzvideo.CustomOverlayProvider
import com.zenvitec.buzzvideo.VideoClickChecker
import com.zenvitec.buzzvideo.VideoRewardEventListener
import com.zenvitec.buzzvideo.auth.VideoAuthManager
import com.zenvitec.buzzvideo.model.VideoError
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState

@SuppressLint("ViewConstructor")
class VideoMediaViewComponent(
    context: Context,
    creativeVideo: CreativeVastVideo,
    val videoUIConfig: VideoUIConfig?,
    val requestClickAndFetchVideoItemUsecase: RequestClickAndFetchVideoItemUsecase,
    val requestRewardPostbackUsecase: RequestRewardPostbackUsecase,
    val requestClickBeaconUsecase: RequestClickBeaconUsecase,
    val landingUsecase: LandingBrowserUsecase,
    val videoEventListener: VideoEventListener,
    val customVideoPlayerOverlayView: VideoPlayerOverlayView?,
    val videoClickChecker: VideoClickChecker,
    val authManager: AuthManager,
) : LinearLayout(context), MediaViewComponent, VideoPlayManager.VideoController {

    /**
     * Replaced by updateCreative, which rebuilds the player state only when the new creative is
     * not equal to this one.
     */
    var creativeVideo: CreativeVastVideo = creativeVideo
    private val videoAuthManager: VideoAuthManager = BenefitVideoAuthManager(authManager)

    private var nativeCampaign: NativeCampaign? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    /**
     * Height-to-width ratio used by onMeasure; a value of zero or below turns off aspect sizing.
     */
    private var aspectRatio = 0.5224999785423279
    private var aspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    private var scaleX = 1.0f
    private var scaleY = 1.0f
    /**
     * Created before buzzVideoView is assigned in init; the listener only captures the field and
     * reads it when it is called.
     */
    private val visibilityTracker = createVisibilityTracker()

    private val buzzVideoView: BuzzVideoView

    /**
     * Each flag makes its listener event fire at most once per component, so a replay that starts
     * or finishes again does not report it twice.
     */
    private var videoStartPending = true
    private var videoEndPending = true

    init {
        val videoStatus = VideoStatus()
        val videoAppState = createAppState(creativeVideo, videoUIConfig, videoStatus)
        val customOverlayProvider = createOverlayProvider(customVideoPlayerOverlayView)

        buzzVideoView = BuzzVideoView(
            context,
            appState = videoAppState,
            rewardPostbackUsecase = requestRewardPostbackUsecase,
            clickAndFetchVideoItemUsecase = requestClickAndFetchVideoItemUsecase,
            requestClickBeaconUsecase = requestClickBeaconUsecase,
            landingUsecase = landingUsecase,
            customOverlayProvider = customOverlayProvider,
            videoClickChecker = videoClickChecker,
            videoAuthManager = videoAuthManager,
        )
            .apply {
                // The player fills this layout on both axes, so the size from onMeasure passes
                // straight to it.
                this@VideoMediaViewComponent.addView(
                    this,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                setVideoEventListener(object : com.zenvitec.buzzvideo.VideoEventListener {
                    override fun onStarted() {
                        if (videoStartPending) {
                            videoStartPending = false
                            videoEventListener.onVideoStarted()
                        }

                        // Writing the status onto the campaign lets updateNativeCampaign pass
                        // videoFinished back to the player when the campaign is bound again.
                        getOrCreateVideoStatus(nativeCampaign).apply {
                            isFinished = false
                        }
                        // Marks this controller as the last one played, then asks the manager to
                        // pause the others; a resume does the same.
                        VideoPlayManager.getInstance().updateLastPlayController(this@VideoMediaViewComponent)
                        VideoPlayManager.getInstance().pauseOthers(this@VideoMediaViewComponent)
                    }

                    override fun onResume() {
                        videoEventListener.onResume()
                        VideoPlayManager.getInstance().updateLastPlayController(this@VideoMediaViewComponent)
                        VideoPlayManager.getInstance().pauseOthers(this@VideoMediaViewComponent)
                    }

                    override fun onPause() {
                        videoEventListener.onPause()
                    }

                    override fun onFinished() {
                        if (videoEndPending) {
                            videoEndPending = false
                            videoEventListener.onVideoEnded()
                        }

                        getOrCreateVideoStatus(nativeCampaign).apply {
                            isFinished = true
                        }
                    }

                    override fun onReplay() {
                        videoEventListener.onReplay()
                    }

                    override fun onLanding() {
                        videoEventListener.onLanding()
                    }

                    override fun onVolumeChanged(volume: Float) {
                        // Only an exact 0.0 counts as muted, so a volume of 0.3 is stored as
                        // unmuted and is later restored as full volume 1.
                        getOrCreateVideoStatus(nativeCampaign).apply { isMuted = (volume == 0.0f) }
                    }

                    override fun onError(videoError: VideoError) {
                        // The out-of-memory mark is written before the error is mapped, so it is
                        // recorded whatever status the mapper returns.
                        if (videoError is VideoError.OutOfMemory) {
                            BuzzAdBenefitBase.getInstance().core.versionContext.markThisVersionOomOccurred()
                        }

                        val videoErrorStatus = VideoErrorMapper.transform(videoError)
                        // Only the two network statuses get their own text; any other status gets
                        // the unknown-error string, while the mapped status itself is still passed
                        // on.
                        val message = when (videoErrorStatus) {
                            VideoErrorStatus.PLAY_ERROR_NETWORK_RECOVERABLE -> {
                                context.getString(R.string.bz_video_play_error_network_recoverable)
                            }
                            VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE -> {
                                context.getString(R.string.bz_video_play_error_network_unrecoverable)
                            }
                            else -> context.getString(R.string.bz_video_play_error_unknown)
                        }

                        videoEventListener.onError(videoErrorStatus, message)
                    }
                })
                // Reward events are dropped while no reward listener is set; a failure is wrapped
                // in RewardError and then turned into a RewardResult.
                setVideoRewardEventListener(object : VideoRewardEventListener {
                    override fun onRequested() {
                        rewardEventListener?.onRequested()
                    }

                    override fun onSuccess() {
                        rewardEventListener?.onSuccess()
                    }

                    override fun onFailure(throwable: Throwable) {
                        rewardEventListener?.onFailure(RewardResult.getNativeAdRewardResultFromException(RewardError(throwable)))
                    }
                })
            }
    }

    /**
     * Without a custom overlay view this returns null, and no overlay provider is given to the
     * player.
     */
    private fun createOverlayProvider(customVideoPlayerOverlayView: VideoPlayerOverlayView?): CustomOverlayProvider<BuzzVideoAppState>? {
        return customVideoPlayerOverlayView?.let { overlayView ->
            CustomOverlayComponent.BenefitCustomOverlayProvider(
                customOverlayView = overlayView
            )
        }
    }

    private fun createAppState(
        creativeVideo: CreativeVastVideo,
        videoUIConfig: VideoUIConfig?,
        videoStatus: VideoStatus,
    ): BuzzVideoAppState {
        // autoplayType is null when the core has no user preferences, and is passed on as null.
        val autoplayType = BuzzAdBenefitBase.getInstance().core.userPreferences?.autoplayType
        val videoAppState = StateBuilder.buildFromVastCreative(
            vastCreative = creativeVideo,
            videoUIConfig = videoUIConfig,
            videoStatus = videoStatus,
            autoplayType = autoplayType,
        )
        return videoAppState
    }

    // Returns the status stored on the campaign, attaching a new one when missing
    private fun getOrCreateVideoStatus(nativeCampaign: NativeCampaign?): VideoStatus {
        // With a null campaign nothing is stored, so each call returns a new, detached status.
        return if (nativeCampaign != null && nativeCampaign.hasExtra("EXTRA_KEY_VIDEO_STATUS")) {
            // Casts whatever is stored under the key, so a non-VideoStatus value there throws
            // ClassCastException.
            nativeCampaign.getExtra("EXTRA_KEY_VIDEO_STATUS") as VideoStatus
        } else {
            VideoStatus().also { nativeCampaign?.setExtra("EXTRA_KEY_VIDEO_STATUS", it) }
        }
    }

    /**
     * The 0.5f threshold and the scale read at construction are passed to the tracker;
     * setScaleValue updates the scale later.
     */
    private fun createVisibilityTracker() = VisibilityTracker(
        this,
        0.5f,
        getScaleX(),
        getScaleY()
    ).apply {
        addOnVisibilityChangeListener {
            // The same visibility value goes to the player and to the manager, so playback and
            // controller choice stay in step.
            buzzVideoView.updateVisibilityIfNotLanded(isVisible())

            VideoPlayManager.getInstance().onVideoControllerVisibilityChanged(isVisible(), this@VideoMediaViewComponent)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment so the manager only holds views that are on
        // screen.
        VideoPlayManager.getInstance().registerController(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        VideoPlayManager.getInstance().unregisterController(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any ratio above zero forces EXACTLY specs on both axes, ignoring the parent's mode;
        // otherwise the parent's specs are used unchanged.
        if (aspectRatio > 0.0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            var height = MeasureSpec.getSize(heightMeasureSpec)
            if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                // Width stays as given and height follows; for example, width 1000 with a ratio of
                // 0.5 gives height 500.
                height = (width * aspectRatio).toInt()
            } else if (MediaViewComponent.AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                // For example, a height of 500 with a ratio of 0.5 gives a width of 1000.
                val calculatedWidth = (height / aspectRatio).toInt()
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
                return
            }
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        // Unlike setAspectRatio this does not request layout, so the new type applies on the next
        // measure pass.
        this.aspectRatioType = aspectRatioType
    }

    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun loadMediaImage(imageUrl: String?) {
        // no-op
    }

    override fun updateNativeCampaign(nativeCampaign: NativeCampaign?) {
        // A null campaign is ignored and the previously bound campaign stays in place.
        nativeCampaign?.let {
            this.nativeCampaign = it

            // Campaigns that are not NativeAd get an empty extra map and an empty payload; a null
            // NativeAd payload also becomes an empty string.
            val extra = if (it is NativeAd) it.ad.extra else emptyMap<String, String>()
            val payload = if (it is NativeAd) it.ad.payload ?: "" else ""
            // Getting or creating the status here also attaches it to the campaign if it had none,
            // so later callbacks update that same object.
            val videoStatus = getOrCreateVideoStatus(it)

            buzzVideoView.updateCampaign(
                campaignId = it.id,
                isJoined = it.isParticipated,
                clickBeacons = it.clickBeacons,
                extra = extra,
                payload = payload,
                volume = if (videoStatus.isMuted) 0f else 1f,
                videoFinished = videoStatus.isFinished
            )
        }
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    override fun setAutoPlayEnabled(enabled: Boolean) {
        buzzVideoView.updateAutoPlayEnabled(enabled)
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
        // No operation needed in this implementation
    }

    fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    fun onClicked(landingRequired: Boolean) {
        // The click goes through the campaign interactor with click as its callback; with no
        // interactor set, nothing happens.
        campaignInteractor?.run { click(nativeCampaign) { this@VideoMediaViewComponent.click(landingRequired) } }
    }

    fun click(landingRequired: Boolean) {
        // The reward listener hears about every click, including ones that do not lead to landing.
        rewardEventListener?.onClicked()

        // Landing opens the fullscreen video only when requested by the caller.
        if (!landingRequired) return

        buzzVideoView.landingToFullscreenVideo()
    }

    /**
     * Start playing video
     */
    override fun play(): Boolean {
        // Returns the player's result, so the manager can tell whether playback actually started.
        return buzzVideoView.autoPlayVideoIfNotLanded()
    }

    override fun isPlaying(): Boolean {
        return buzzVideoView.isVideoPlaying()
    }

    override fun pause() {
        buzzVideoView.pauseVideoIfNotLanded()
    }

    fun updateVideoUiConfig(videoUIConfig: VideoUIConfig) {
        buzzVideoView.updateVideoUiConfig(VideoUiConfigMapper.transform(videoUIConfig))
    }

    fun updateCreative(creative: CreativeVastVideo) {
        // Uses equals, so an equal creative leaves the current player state as it is.
        if (this.creativeVideo == creative) {
            return
        }

        // Status is read before the creative is swapped so the rebuilt state carries over the
        // campaign's finished and muted flags.
        val videoStatus = getOrCreateVideoStatus(nativeCampaign)
        creativeVideo = creative

        val videoAppState = createAppState(creative, videoUIConfig, videoStatus)

        // Only the video part of the rebuilt app state is applied to the player.
        buzzVideoView.resetByState(videoAppState.buzzVideoState)
    }

    override fun update() {
        // Re-pushes the bound campaign to the player; when no campaign has been bound it does
        // nothing.
        updateNativeCampaign(nativeCampaign)
    }

    override fun isFinished(): Boolean {
        // Reports the player's own finished flag, not the VideoStatus kept on the campaign.
        return buzzVideoView.isVideoFinished()
    }

    companion object {
        const val TAG = "VideoMediaViewComponent"
    }
}
