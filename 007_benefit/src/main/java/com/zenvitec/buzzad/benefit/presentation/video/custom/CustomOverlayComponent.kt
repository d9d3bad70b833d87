/*
 * Builds a video player overlay: a root constraint layout holds thumbnail, controller and loading
 * child components, and a separately supplied overlay view has sound and fullscreen buttons that
 * dispatch actions to a redux-style store. On each new state it shows or hides a participation
 * check mark, refreshes the button drawables and sound selection, and decides whether the
 * remaining-time view is visible. registerStore and releaseStore subscribe or unsubscribe this
 * component together with its children. The nested provider gives the same overlay view to both
 * the component and a middleware. The middleware forwards reward progress updates to that view
 * before passing every action on.
 */
package com.zenvitec.buzzad.benefit.presentation.video.custom

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.zenvitec.buzzvideo.CustomOverlayProvider
import com.zenvitec.buzzvideo.R
import com.zenvitec.buzzvideo.components.UiComponent
import com.zenvitec.buzzvideo.components.controller.ControllerComponent
import com.zenvitec.buzzvideo.components.loading.LoadingComponent
import com.zenvitec.buzzvideo.components.thumbnail.ThumbnailComponent
import com.zenvitec.buzzvideo.redux.Action
import com.zenvitec.buzzvideo.redux.BuzzVideoAppStateContainer
import com.zenvitec.buzzvideo.redux.DispatchFunction
import com.zenvitec.buzzvideo.redux.Middleware
import com.zenvitec.buzzvideo.redux.RewardEvents
import com.zenvitec.buzzvideo.redux.ScreenAction
import com.zenvitec.buzzvideo.redux.Store
import com.zenvitec.buzzvideo.redux.StoreSubscriber
import com.zenvitec.buzzvideo.redux.VideoAction

/**
 * Both the inflated root layout and the overlay view are added to the given container, with the
 * overlay view added after the root layout.
 */
class CustomOverlayComponent<T : BuzzVideoAppStateContainer> constructor(container : ViewGroup, private val store : Store<T>, private val videoPlayerOverlayView : VideoPlayerOverlayView) : UiComponent, StoreSubscriber<T> {

    companion object {
        const val TAG = "CustomOverlayComponent"
    }

    /**
     * Children whose store registration is forwarded by registerStore and releaseStore, in
     * creation order.
     */
    private val components : MutableList<UiComponent> = mutableListOf()

    private lateinit var thumbnailComponent: ThumbnailComponent<T>

    private lateinit var controllerComponent : ControllerComponent<T>

    private lateinit var loadingComponent : LoadingComponent<T>

    private val rootLayout : ConstraintLayout

    private lateinit var participatedCheckView: View

    /**
     * Order matters: constrainComponents and setupCheckView read the lateinit child components, so
     * createComponents must run first. setupCheckView also anchors to the controller component's
     * bottom barrier.
     */
    init {
        val rootView = LayoutInflater.from(container.context).inflate(R.layout.bz_video_component_overlay, container, false) as ConstraintLayout
        rootLayout = rootView

        // add rootview to container
        container.addView(rootView)

        createComponents(rootView)
        constrainComponents(rootView)

        setupOverlayButtons(container)

        setupCheckView(rootView)
    }

    private fun createComponents(container: ViewGroup) {
        thumbnailComponent = ThumbnailComponent(container, store)
        components.add(thumbnailComponent)

        controllerComponent = ControllerComponent(container, store)
        components.add(controllerComponent)

        loadingComponent = LoadingComponent(container, store)
        components.add(loadingComponent)
    }

    private fun setupOverlayButtons(container: ViewGroup) {
        // Gives the overlay view a generated id if it has none, before it is added to the
        // container.
        if(videoPlayerOverlayView.id == View.NO_ID) {
            videoPlayerOverlayView.id = ViewCompat.generateViewId()
        }

        // Both buttons are optional; a null button simply gets no listener.
        videoPlayerOverlayView.soundButton?.setOnClickListener { onSoundButtonClick(it) }
        videoPlayerOverlayView.fullscreenButton?.setOnClickListener { onFullscreenButtonClick(it) }
        // The overlay view goes into the outer container at full size, not into rootLayout, so the
        // constraint sets below do not touch it.
        container.addView(videoPlayerOverlayView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    /**
     * Toggles the volume: exactly 0.0 becomes 1.0, and any other value, for example 0.5, becomes
     * 0.0.
     */
    private fun onSoundButtonClick(view: View) {
        if(store.state.buzzVideoState().videoState.volume == 0.0f) {
            store.dispatch(VideoAction.SetVolume(1.0f))
        } else {
            store.dispatch(VideoAction.SetVolume(0.0f))
        }
    }

    private fun onFullscreenButtonClick(view: View) {
        store.dispatch(ScreenAction.ClickFullscreenBtn)
    }

    /**
     * The check view's top sits below the controller buttons' bottom barrier and its bottom is
     * tied to the parent's bottom. A vertical bias of 0 pins it to the top of that gap, and it is
     * centred horizontally. It starts invisible, and newState decides when to show it.
     */
    private fun setupCheckView(rootViewContainer: ConstraintLayout) {
        participatedCheckView = LayoutInflater.from(rootViewContainer.context).inflate(R.layout.bz_video_check_box, rootViewContainer, false)
        participatedCheckView.visibility = View.INVISIBLE
        rootViewContainer.addView(participatedCheckView)

        val constraintBottom = ConstraintSet()

        // Cloning copies the current constraints of all children, so applying this set keeps those
        // set in constrainComponents.
        constraintBottom.clone(rootViewContainer)
        constraintBottom.connect(participatedCheckView.id, ConstraintSet.TOP, controllerComponent.getBottomBarrierOfButtons().id, ConstraintSet.BOTTOM)
        constraintBottom.connect(participatedCheckView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintBottom.connect(participatedCheckView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintBottom.connect(participatedCheckView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintBottom.setVerticalBias(participatedCheckView.id, 0.0f)
        constraintBottom.applyTo(rootViewContainer)

    }

    /**
     * Both the thumbnail and controller containers are tied to all four parent edges. Only the
     * controller also gets MATCH_CONSTRAINT width and height, so it stretches to fill the parent;
     * the thumbnail keeps its layout size.
     */
    private fun constrainComponents(rootViewContainer : ConstraintLayout) {
        // constraint set to FILL parent
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootViewContainer)
        constraintSet.connect(thumbnailComponent.getContainerId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(thumbnailComponent.getContainerId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(thumbnailComponent.getContainerId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(thumbnailComponent.getContainerId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.connect(controllerComponent.getContainerId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(controllerComponent.getContainerId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(controllerComponent.getContainerId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(controllerComponent.getContainerId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.constrainWidth(controllerComponent.getContainerId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(controllerComponent.getContainerId(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        constraintSet.applyTo(rootViewContainer)

    }


    override fun getContainerId(): Int {
        return rootLayout.id
    }

    override fun registerStore() {
        // Subscribes this component before its children; releaseStore unsubscribes in the same
        // order.
        store.subscribe(this)
        components.forEach {
            it.registerStore()
        }
    }

    override fun releaseStore() {
        store.unsubscribe(this)
        components.forEach {
            it.releaseStore()
        }
    }

    override fun newState(state: T) {
        val buzzVideoState = state.buzzVideoState()

        // The check mark shows only when the controls are shown and the campaign is participated.
        // INVISIBLE keeps its layout space, so nothing around it shifts.
        if (buzzVideoState.controllerState.controllerShown && buzzVideoState.campaignState.isParticipated) {
            participatedCheckView.visibility = View.VISIBLE
        } else {
            participatedCheckView.visibility = View.INVISIBLE
        }

        videoPlayerOverlayView.soundButton?.let { soundButton ->
            applyDrawableResource(soundButton, buzzVideoState.uiResourceState.videoUiConfig.soundVolumeSelectorResId)
            // Selected means the sound is on; only a volume of exactly 0.0 leaves the button
            // unselected.
            soundButton.isSelected = !(buzzVideoState.videoState.volume == 0.0f)
        }

        videoPlayerOverlayView.fullscreenButton?.let { fullscreenButton ->
            applyDrawableResource(fullscreenButton, buzzVideoState.uiResourceState.videoUiConfig.fullscreenBtnResId)
        }

        // Example: with a 10000 ms requirement at position 4000, (10000 - 4000) / 1000 = 6, so the
        // view is visible. Once participated, or once the remaining value is 0 or less, it is
        // hidden with GONE, which frees its space.
        videoPlayerOverlayView.remainingTimeView?.let { remainingTimeView ->
            val requiredTime = buzzVideoState.campaignState.getMinimumTime(buzzVideoState.videoState.totalDuration)
            val isParticipatedNow = buzzVideoState.campaignState.isParticipated
            val shouldShow = when {
                isParticipatedNow -> false
                else -> {
                    val remainingTimeSeconds = (requiredTime - buzzVideoState.videoState.currentPosition) / 1000
                    when {
                        remainingTimeSeconds <= 0 -> false
                        // A requirement of 3000 ms or less never shows the countdown, even at
                        // position 0.
                        requiredTime <= 3000 -> false
                        else -> true
                    }
                }
            }
            remainingTimeView.visibility = if(shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * An ImageView gets the drawable as its image, and its background is cleared; any other view
     * gets the drawable as its background.
     */
    private fun applyDrawableResource(view: View, drawableResourceId: Int) {
        if (view is ImageView) {
            view.setImageResource(drawableResourceId)

            // View.setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                view.background = null
            } else {
                view.setBackgroundDrawable(null)
            }
        } else {
            view.setBackgroundResource(drawableResourceId)
        }
    }


    /**
     * The same overlay view instance is handed to every component and middleware this provider
     * creates.
     */
    class BenefitCustomOverlayProvider<T: BuzzVideoAppStateContainer>(private val videoPlayerOverlayView : VideoPlayerOverlayView) : CustomOverlayProvider<T> {

        override fun provideComponent(container: ViewGroup, store: Store<T>): UiComponent {
            return CustomOverlayComponent<T>(container, store, videoPlayerOverlayView)
        }

        override fun provideMiddleware(): Middleware<T> {
            return CustomComponentMiddleware(videoPlayerOverlayView)
        }

    }

    class CustomComponentMiddleware<T : BuzzVideoAppStateContainer> constructor(private val videoPlayerOverlayView: VideoPlayerOverlayView) : Middleware<T> {

        override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {

            // Only reward left-time actions update the overlay. The state is read before
            // next.dispatch, so it reflects the state before this action is processed.
            if(action is RewardEvents.RewardProgressLeftTimeChanged) {
                val totalDuration = store.state.buzzVideoState().videoState.totalDuration
                val currentPosition = store.state.buzzVideoState().videoState.currentPosition
                val minimumTime = store.state.buzzVideoState().campaignState.getMinimumTime(totalDuration)
                videoPlayerOverlayView.onVideoPlayTimeUpdated(totalDuration, currentPosition, minimumTime)
            }
            // Every action, whether handled above or not, is passed on to the next dispatch
            // function.
            next.dispatch(action)
        }

    }



}
