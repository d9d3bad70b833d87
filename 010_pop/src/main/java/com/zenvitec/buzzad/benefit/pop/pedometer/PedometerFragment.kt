/*
 * Runs the pedometer screen: it shows an intro with an on/off switch, or a dashboard with the step
 * count, a row of milestone progress views and a native ad. onAttach injects dependencies, gets
 * the view model and registers the LiveData observers. onCreateView builds the ad adapter, and
 * onViewCreated fills the views from the view model's current values. After that, observers
 * repaint the step count, the milestones, the reward sheet and the ad. Switching the pedometer on
 * may first go through the activity recognition permission flow. Its result comes back through
 * onRequestPermissionsResult, which then activates the pedometer and loads an ad.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.extension.toFormattedNumberString
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.lib.BuzzLog
import com.zenvitec.pedometer.model.Milestone

import java.io.Serializable

import javax.inject.Inject

/**
 * Also acts as the ad adapter's event listener, but only onParticipated reacts; the other
 * callbacks do nothing.
 */
class PedometerFragment :
    Fragment(), NativeAdEventListener {

    /**
     * Filled by the pedometer component in onAttach, and must be set before initViewModel runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var pedometerConfig: PedometerConfig

    @Inject
    lateinit var popConfig: PopConfig/* ktlint-disable */

    /**
     * Created once by initViewModel, which returns early when this is already set, so re-attaching
     * does not register the observers twice.
     */
    lateinit var pedometerViewModel: PedometerViewModel
    /**
     * Assigned in onCreateView only when a context is available; onParticipated and the nativeAd
     * observer both use it.
     */
    private lateinit var pedometerAdAdapter: AdsAdapter
    val TAG = "PedometerFragment"
    /**
     * Read from the fragment arguments in onCreateView, and null when the argument is missing or
     * is not a PopEventSession.
     */
    private var popEventSession: PopEventSession? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a PopContentActivity host is accepted; any other host throws before injection or
        // view model setup happens.
        if (activity is PopContentActivity) {
            BuzzAdPopInternal.getPedometerComponent().inject(this)
        } else {
            throw IllegalStateException("Activity is not PopContentActivity")
        }

        // Injection has to come first, because initViewModel reads the injected viewModelFactory.
        initViewModel()
        pedometerViewModel.clearPedometerState()

        // Ads are loaded up front only when the pedometer is already on; otherwise the switch
        // click or the permission result starts loading them.
        if (pedometerViewModel.isActivated()) {
            pedometerViewModel.loadAd()
        }/* ktlint-enable */
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.benefit_pop_pedometer_fragment, container, false)
        // If the config builds no adapter, DefaultAdsAdapter is used instead. The listener is set
        // so that onParticipated can swap in the ad that was taken part in.
        context?.let { context ->
            pedometerAdAdapter = popConfig.buildFeedConfig(context).buildAdsAdapter() ?: DefaultAdsAdapter()
            pedometerAdAdapter.setOnNativeAdEventListener(this)
            view.findViewById<RecyclerView>(R.id.nativeAdContainer).also {
                it.setAdapter(pedometerAdAdapter)
                it.setLayoutManager(LinearLayoutManager(context))
            }
        }
        loadPopEventSession()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.let {
                it.getSupportFragmentManager().popBackStack()
            }
        }
        view.findViewById<ImageView>(R.id.tutorialButton).setOnClickListener {
            activity?.let {
                pedometerViewModel.navigateToTutorial(it, pedometerConfig.tutorialUrl, popEventSession)
            }
        }
        // Uses the view model's current values directly, because observers may not have delivered
        // yet. Step 0 is the fallback when the step LiveData holds nothing.
        updateProgress(pedometerViewModel.currentMilestones(), pedometerViewModel.step.value ?: 0)
        updateViews()
        updateSwitchState()
        // The click arrives after the switch has toggled, so isChecked shows the new state: true
        // means the user is switching on, false means switching off.
        view.findViewById<SwitchCompat>(R.id.switchPedometer).setOnClickListener {
            if (view.findViewById<SwitchCompat>(R.id.switchPedometer).isChecked) {
                // checkActivityPermission returns true when it had to ask for permission. In that
                // case activation is deferred to onRequestPermissionsResult.
                val isSuccess = !checkActivityPermission()
                if (isSuccess) {
                    pedometerViewModel.trackEvent(PopEventTracker.EventType.PEDOMETER_ENABLE, PopEventTracker.EventName.PEDOMETER, popEventSession)
                    updateActivationView(true)
                    pedometerViewModel.activate()
                    pedometerViewModel.loadAd()
                }
            } else {
                // The switch is already off at this point; the dialog either confirms deactivation
                // or, if cancelled, turns the switch back on.
                showDeactivateDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for the request code used by requestActivityPermission are handled here;
        // all others go to the superclass.
        if (requestCode == ACTIVITY_RECOGNITION_REQUEST_CODE) {
            // An empty result array counts as a denial, the same as PERMISSION_DENIED.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pedometerViewModel.trackEvent(PopEventTracker.EventType.PEDOMETER_ENABLE, PopEventTracker.EventName.PEDOMETER)
                updateActivationView(true)
                pedometerViewModel.activate()
                pedometerViewModel.loadAd()
            } else {
                // On denial the switch goes back off, so it does not show an activation that never
                // happened.
                requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked = false
                return
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onClicked(nativeAd: NativeAd) { }

    override fun onImpressed(nativeAd: NativeAd) { }

    /**
     * Replaces whatever the adapter shows with a list holding only this ad.
     */
    override fun onParticipated(nativeAd: NativeAd) {
        pedometerAdAdapter.setAds(arrayListOf(nativeAd))
    }

    override fun onRewardRequested(nativeAd: NativeAd) { }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) { }

    private fun loadPopEventSession() {
        arguments?.let {
            // The cast with as? gives null for a value of any other type, so a bad argument leaves
            // the session null and throws nothing.
            popEventSession = it.getParcelable<Parcelable>(EXTRA_POP_EVENT_SESSION) as? PopEventSession
        }
    }

    private fun updateViews() {
        requireView().findViewById<TextView>(R.id.title).text = pedometerConfig.toolbarTitle
        requireView().findViewById<ImageView>(R.id.imagePedometerIntro).setImageResource(pedometerConfig.introImageResId)
        requireView().findViewById<TextView>(R.id.textPedometerIntroTitle).setText(pedometerConfig.introTitle)
        requireView().findViewById<TextView>(R.id.textPedometerIntroDescription).setText(pedometerConfig.introDescription)
        context?.let {
            // The switch is tinted before the visibility decision below, so its colors are set
            // even when it is hidden.
            tintSwitch(it, requireView().findViewById(R.id.switchPedometer))
        }
        requireView().findViewById<SwitchCompat>(R.id.switchPedometer).apply {
            // On the pedometer pop variant the switch is hidden, so the user cannot toggle
            // activation on this screen.
            if (pedometerViewModel.isPedometerPop()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun tintSwitch(
        context: Context,
        switchCompat: SwitchCompat
    ) {
        val colorPrimary = pedometerConfig.switchThumbActiveColor
        // Alpha 77 out of 255 is about 30% opacity. For example, an active color of 0xFF2196F3
        // becomes 0x4D2196F3 for the checked track.
        val colorPrimaryOverlaySemiTransparent = Color.argb(77, Color.red(colorPrimary), Color.green(colorPrimary), Color.blue(colorPrimary))
        val colorDisabled = pedometerConfig.switchThumbInactiveColor
        val colorDisabledOverlay = pedometerConfig.switchTrackInactiveColor
        val colorDisabledOverlaySemiTransparent = Color.argb(77, Color.red(colorDisabledOverlay), Color.green(colorDisabledOverlay), Color.blue(colorDisabledOverlay))

        val thumbDrawable = switchCompat.thumbDrawable
        // A ColorStateList uses the first state set that matches. The empty set matches every
        // state, so it must come last as the unchecked fallback.
        val thumbStates = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf()
        )
        val thumbColors = intArrayOf(
            colorPrimary,
            colorDisabled
        )
        DrawableCompat.setTintList(thumbDrawable, ColorStateList(thumbStates, thumbColors))

        val trackDrawable = switchCompat.trackDrawable
        val trackStates = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf()
        )
        val trackColors = intArrayOf(
            colorPrimaryOverlaySemiTransparent,
            colorDisabledOverlaySemiTransparent
        )
        DrawableCompat.setTintList(trackDrawable, ColorStateList(trackStates, trackColors))
    }

    /**
     * The click listener set in createProgressViews always passes a PedometerProgressView, which
     * is why the cast holds.
     */
    private fun onProgressClicked(view: View?) {
        val progressView = view as PedometerProgressView

        when (progressView.state) {
            PedometerProgressView.ProgressState.REWARD_AVAILABLE -> {
                pedometerViewModel.requestReward()
            }
            PedometerProgressView.ProgressState.IN_PROGRESS -> {
                // While a milestone is still in progress, the sheet shows the current step count
                // against that milestone; no reward is requested.
                showRewardSheet(pedometerViewModel.step.value ?: 0, progressView.milestone)
            }
            PedometerProgressView.ProgressState.COMPLETED -> {
                // ignored
            }
        }
    }

    private fun showRewardSheet(step: Long, milestone: Milestone?) {
        // Does nothing when the fragment is detached or the activity is finishing, so no
        // transaction runs on a dying host.
        activity?.takeIf { !it.isFinishing }?.let {
            val ft: FragmentTransaction = it.supportFragmentManager.beginTransaction()
            // Any sheet already showing is removed in the same transaction, so at most one sheet
            // with this tag is on screen.
            val prev = it.supportFragmentManager.findFragmentByTag(PedometerRewardBottomSheet.TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            // The transaction goes on the back stack, so Back pops it and dismisses the sheet.
            ft.addToBackStack(null)

            val dialogFragment = PedometerRewardBottomSheet.newInstance(step, milestone)
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Zenvitec_FullscreenDialog)
            dialogFragment.show(ft, PedometerRewardBottomSheet.TAG)
        }
    }

    private fun updateSwitchState() {
        // The switch follows the view model's activation flag. The tracked event tells the main
        // dashboard apart from the intro screen.
        requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked = pedometerViewModel.isActivated()
        if (requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked) {
            pedometerViewModel.trackEvent(PopEventTracker.EventType.FEED_SHOW, PopEventTracker.EventName.PEDOMETER_MAIN, popEventSession)
        } else {
            pedometerViewModel.trackEvent(PopEventTracker.EventType.FEED_SHOW, PopEventTracker.EventName.PEDOMETER_INTRO, popEventSession)
        }

        updateActivationView(requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked)
    }

    private fun showDeactivateDialog() {
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        // There is no negative button: the user either confirms with the positive button or
        // cancels with Back or an outside tap.
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.pop_pedometer_dialog_deactivate)
            .setPositiveButton(R.string.pop_pedometer_dialog_button) { _, _ ->
                pedometerViewModel.trackEvent(PopEventTracker.EventType.PEDOMETER_DISABLE, PopEventTracker.EventName.PEDOMETER, popEventSession)
                updateActivationView(false)
                pedometerViewModel.deactivate()
            }
            .setCancelable(true)
            .setOnCancelListener {
                // Cancelling undoes the toggle that opened this dialog, because the pedometer
                // stays active.
                requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked = true
            }
            .create()
        dialog.show()
    }

    /**
     * Only the switch between description and dashboard happens here. The view model's activation
     * state is changed separately by the callers.
     */
    private fun updateActivationView(checked: Boolean) {
        if (checked) {
            showDashboard()
        } else {
            showDescription()
        }
    }

    private fun openIntroInterstitial(unitId: String) {
        context?.let {
            val interstitialIntent = Intent(it, FeedInterstitialDialog::class.java)
            interstitialIntent.putExtra(FeedInterstitialDialog.KEY_UNIT_ID, unitId)
            // The launcher is sent as a Serializable extra. KEY_IS_EXIT_AD false marks this as an
            // intro ad rather than an exit ad.
            interstitialIntent.putExtra(FeedInterstitialDialog.KEY_LAUNCHER, popConfig.launcher as Serializable)
            interstitialIntent.putExtra(FeedInterstitialDialog.KEY_IS_EXIT_AD, false)
            interstitialIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            it.startActivity(interstitialIntent)
        }
    }

    private fun showDescription() {
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerDescription).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerDashboard).visibility = View.GONE
        // The ad container is hidden with the description. showDashboard does not show it again;
        // only the nativeAd observer does.
        requireView().findViewById<RecyclerView>(R.id.nativeAdContainer).visibility = View.GONE
    }

    private fun showDashboard() {
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerDescription).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerDashboard).visibility = View.VISIBLE
    }

    private fun initViewModel() {
        if (::pedometerViewModel.isInitialized) {
            return
        }
        // Scoped to this fragment, so the view model lives as long as the fragment does, not the
        // activity.
        pedometerViewModel = ViewModelProvider(this, viewModelFactory).get(PedometerViewModel::class.java)
        pedometerViewModel.let { observeViewModel(it) }
    }

    /**
     * Every observer is tied to the fragment's lifecycle, so it gets values only while the
     * fragment is at least started, after the view exists. This is why requireView inside the
     * observers finds a view.
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel(viewModel: PedometerViewModel) {
        // A new step count only updates the existing progress views. Their number is set by the
        // milestones observer.
        viewModel.step.observe(this) {
            BuzzLog.d(TAG, "step = " + it.toFormattedNumberString())
            requireView().findViewById<TextView>(R.id.textStepCount).text = formatStepCount(it)
            updateProgressViews(viewModel.currentMilestones(), it)
        }
        // New milestones go through updateProgress, which builds the progress views on first use
        // and refreshes them afterwards.
        viewModel.milestones.observe(this) {
            BuzzLog.d(TAG, "milestones")
            updateProgress(it, viewModel.step.value ?: 0)
        }
        // After a reward succeeds, the progress views are refreshed before the sheet opens, so the
        // claimed milestone shows its new state behind the sheet.
        viewModel.showRequestRewardSuccessBottomSheet.observe(this) {
            updateProgressViews(viewModel.currentMilestones(), viewModel.step.value ?: 0)
            showRewardSheet(viewModel.step.value ?: 0, it)
        }
        viewModel.showRequestRewardErrorToast.observe(this) {
            showToast(R.string.pop_pedometer_toast_error)
        }
        viewModel.nativeAd.observe(this) {
            requireView().findViewById<RecyclerView>(R.id.nativeAdContainer).visibility = View.VISIBLE
            pedometerAdAdapter.setAds(arrayListOf(it))
        }
        // A null error is ignored, so a cleared error keeps the ad container visible.
        viewModel.nativeAdError.observe(this) {
            if (it == null) {
                return@observe
            }
            requireView().findViewById<RecyclerView>(R.id.nativeAdContainer).visibility = View.GONE
        }
        // A failed activation sends the screen back to the description; the switch itself is not
        // changed here.
        viewModel.activationFailure.observe(this) {
            updateActivationView(false)
        }
        // The interstitial opens only when the event reports loaded, and the config has a
        // non-null, non-empty intro unit id.
        viewModel.showIntroInterstitialAd.observe(this) { loaded ->
            popConfig.pedometerConfig?.let { config ->
                config.pedometerIntroUnitId?.let { unitId ->
                    if (unitId.isNotEmpty() && loaded) {
                        openIntroInterstitial(unitId)
                    }
                }
            }
        }
    }

    private fun formatStepCount(step: Long): String {
        // The localized format string gets the grouped number text, for example "12,345" instead
        // of 12345.
        return String.format(getString(R.string.pop_pedometer_steps_unit_formatted), step.toFormattedNumberString())
    }

    // Returns true when the activity recognition permission still has to be requested.
    private fun checkActivityPermission(): Boolean {
        // Before API 29, activity recognition is not a runtime permission, so the method returns
        // false and activation goes ahead at once. A null activity also returns false.
        val activity = activity
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                requestActivityPermission(activity)
                return true
            }
        }
        return false
    }

    /**
     * Only reached on API 29 or later, through checkActivityPermission. The fragment's own
     * requestPermissions sends the result to this fragment's onRequestPermissionsResult.
     */
    @TargetApi(29)
    private fun requestActivityPermission(activity: Activity) {
        // After an earlier denial, an explanation is shown first, and the request is made only
        // when the user presses OK.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACTIVITY_RECOGNITION)) {
            if (!activity.isFinishing) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.pop_pedometer_dialog_permission_title)
                    .setMessage(R.string.pop_pedometer_dialog_permission_description)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), ACTIVITY_RECOGNITION_REQUEST_CODE)
                    }
                    .setOnCancelListener {
                        // Dismissing the explanation means no request is made, so the switch goes
                        // back off.
                        requireView().findViewById<SwitchCompat>(R.id.switchPedometer).isChecked = false
                    }
                    .show()
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), ACTIVITY_RECOGNITION_REQUEST_CODE)
        }
    }

    private fun showToast(@StringRes stringResId: Int) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * An empty progress layout means the views have not been built yet. After that, only the
     * values of the existing children change.
     */
    private fun updateProgress(milestones: List<Milestone>?, step: Long) {
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerProgress).let {
            if (it.getChildCount() <= 0) {
                createProgressViews(milestones, step)
            } else {
                updateProgressViews(milestones, step)
            }
        }
    }

    /**
     * Updates only when each child has a matching milestone. For example, 4 milestones against 3
     * children logs a warning and changes nothing; the list is not rebuilt here.
     */
    private fun updateProgressViews(milestones: List<Milestone>?, step: Long) {
        if (milestones == null ||
            milestones.size != requireView().findViewById<LinearLayout>(R.id.layoutPedometerProgress).getChildCount()
        ) {
            BuzzLog.w(TAG, "updatePedometerProgressView failure: invalid milestones")
            return
        }
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerProgress).let { progressLayout ->
            for (i in 0 until progressLayout.getChildCount()) {
                val progressView = progressLayout.getChildAt(i) as PedometerProgressView
                progressView.let {
                    // The Long step count is narrowed to Int for the view. Every milestone view
                    // gets the same total step count.
                    it.count = step.toInt()
                    it.milestone = milestones[i]
                }
            }
        }
    }

    /**
     * The layout is cleared first, so calling this again builds fresh views instead of adding
     * duplicates.
     */
    private fun createProgressViews(milestones: List<Milestone>?, step: Long) {
        val context = context
        if (milestones == null || context == null) {
            BuzzLog.w(TAG, "initPedometerProgressView failure: invalid milestones")
            return
        }
        requireView().findViewById<LinearLayout>(R.id.layoutPedometerProgress).let {
            it.removeAllViews()
            milestones.forEach { milestone ->
                val view = PedometerProgressView(context)
                view.milestone = milestone
                it.addView(view)
                // The layout params are read after addView, because only then does the parent
                // LinearLayout give the view its LinearLayout.LayoutParams.
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.width = dpToPx(context, 80f)
                params.topMargin = dpToPx(context, 12f)
                view.count = step.toInt()
                val milestoneProgressColor = pedometerConfig.milestoneProgressColor
                val milestoneMeterColor = pedometerConfig.milestoneProgressGuideColor

                view.setProgressColor(milestoneProgressColor, milestoneMeterColor)
                // The reward icon is set only when the config gives one; otherwise the view keeps
                // its own default.
                pedometerConfig.milestoneRewardIconResId?.let { milestoneRewardIconResId ->
                    view.setMilestoneRewardIcon(milestoneRewardIconResId)
                }
                view.setOnClickListener { view ->
                    onProgressClicked(view)
                }
                view.setRewardAvailableTextColor(pedometerConfig.rewardAvailableTextColor)
                view.setRewardAvailableBackground(pedometerConfig.rewardAvailableBackgroundResId)
            }
        }
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.625, 80dp gives 210 + 0.5 = 210.5, so
     * 210px, and 12dp gives 31.5 + 0.5 = 32px.
     */
    private fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    companion object {
        @JvmStatic
        fun newInstance() = PedometerFragment()

        /**
         * Used when requesting the permission and again when matching the result in
         * onRequestPermissionsResult.
         */
        private const val ACTIVITY_RECOGNITION_REQUEST_CODE = 2000

        /**
         * The argument key read by loadPopEventSession; callers must put a PopEventSession
         * parcelable under it.
         */
        const val EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment.EXTRA_POP_EVENT_SESSION"
    }
}
