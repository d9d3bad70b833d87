/*
 * Shows a full-screen dialog telling the user whether a pedometer milestone reward is earned and
 * places a native ad inside it. The step count and an optional milestone come in as fragment
 * arguments. The view compares them to pick the title, the description and the image saturation.
 * onAttach injects dependencies, creates the view model, registers the ad observers and starts the
 * ad load. The observers then bind into the ad view holder that onCreateView builds. LiveData only
 * delivers once the fragment is started, so by then that holder and the binding exist.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.databinding.BenefitPopPedometerRewardBottomSheetBinding
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopNativeAdViewHolder
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzresource.setImageViewSaturation
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.pedometer.model.Milestone
import javax.inject.Inject

class PedometerRewardBottomSheet: DialogFragment(), NativeAdView.OnNativeAdEventListener {

    companion object {
        val TAG = "PedometerRewardBottomSheet"
        val KEY_STEP = "KEY_STEP"
        val KEY_MILESTONE = "KEY_MILESTONE"

        @JvmStatic
        fun newInstance(step: Long, milestone: Milestone?): PedometerRewardBottomSheet {
            val fragment = PedometerRewardBottomSheet()
            val args = Bundle()
            args.putLong(KEY_STEP, step)
            // The milestone is stored only when non-null, so onCreate reads back null when none
            // was given.
            milestone?.run { args.putParcelable(KEY_MILESTONE, this) }
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var pedometerConfig: PedometerConfig

    lateinit var viewModel: PedometerRewardBottomSheetViewModel

    /**
     * Created in onCreateView; the ad observers and onParticipated bind ads into it.
     */
    private lateinit var pedometerAdViewHolder: DefaultPopNativeAdViewHolder

    private lateinit var binding: BenefitPopPedometerRewardBottomSheetBinding

    /**
     * Steps walked so far; stays 0 when the argument is missing.
     */
    private var step: Long = 0
    private var milestone: Milestone? = null

    private fun setBottomSheetImage() {
        binding.imagePedometerReward.setImageResource(pedometerConfig.bottomSheetImageResId)
    }

    private fun initViewModel() {
        // Guards against a second attach of the same instance registering the observers twice on
        // one view model.
        if (::viewModel.isInitialized) {
            return
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(PedometerRewardBottomSheetViewModel::class.java)
        observeViewModel(viewModel)
    }

    private fun observeViewModel(viewModel: PedometerRewardBottomSheetViewModel) {
        // A loaded ad makes the container visible and binds the ad into the holder.
        viewModel.nativeAd.observe(this, object: Observer<NativeAd> {
            override fun onChanged(nativeAd: NativeAd) {
                binding.nativeAdContainer.visibility = View.VISIBLE
                pedometerAdViewHolder.bind(nativeAd)
            }
        })

        viewModel.nativeAdError.observe(this, object: Observer<AdError> {
            override fun onChanged(adError: AdError) {
                if (adError == null) {
                    return
                }

                // INVISIBLE rather than GONE, so the sheet layout keeps the ad's space after a
                // load failure.
                binding.nativeAdContainer.visibility = View.INVISIBLE
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection, view model setup and ad loading happen only under this host; any other
        // activity makes attach throw.
        if (activity is PopContentActivity) {
            BuzzAdPopInternal.getPedometerComponent().inject(this)
            initViewModel()
            viewModel.loadAd()
        } else {
            throw IllegalStateException("Activity is not PopContentActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        step = arguments?.getLong(KEY_STEP) ?: 0L
        milestone = arguments?.getParcelable(KEY_MILESTONE)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = BenefitPopPedometerRewardBottomSheetBinding.inflate(inflater, container, false)
        val rootView = binding.root

        context?.run {
            pedometerAdViewHolder = DefaultPopNativeAdViewHolder(this)
            pedometerAdViewHolder.setOnNativeAdListener(this@PedometerRewardBottomSheet)
            rootView.findViewById<ViewGroup>(R.id.nativeAdContainer).addView(pedometerAdViewHolder.getView())
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBottomSheetImage()

        milestone?.run {
            // Inside run, a bare step and point are the milestone's, and the walked count is
            // reached through the fragment label. With 8000 walked and a 10000-step milestone, the
            // in-progress text receives 2000 and saturation 0. At 10000 or more walked, the
            // success text gets the milestone's point and saturation 1.0. Without a milestone, the
            // layout's own texts stay.
            if (this@PedometerRewardBottomSheet.step >= step) {
                binding.textPedometerRewardTitle.text = getString(R.string.pop_pedometer_dialog_success)
                binding.textPedometerRewardDescription.text = String.format(pedometerConfig.bottomSheetSuccessString, point.toString())
                setImageViewSaturation(binding.imagePedometerReward, 1.0f)
            } else {
                binding.textPedometerRewardTitle.text = getString(R.string.pop_pedometer_dialog_todo)
                binding.textPedometerRewardDescription.text = String.format(pedometerConfig.bottomSheetInProgressString, (step - this@PedometerRewardBottomSheet.step))
                setImageViewSaturation(binding.imagePedometerReward, 0f)
            }
        }

        // Both the close button and a tap on the root dismiss. Allowing state loss keeps a late
        // tap after the state is saved from throwing.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.rootView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs here because the dialog's window exists by now. It sets the enter and exit
        // animation and stretches the window to full screen.
        dialog?.window?.attributes?.windowAnimations = R.style.Animation_Zenvitec_PopBottomSheetDialogAnimation
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {

    }

    /**
     * Rebinds the ad after participation so the holder redraws with it.
     */
    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        pedometerAdViewHolder.bind(nativeAd)
    }

    override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {

    }

    override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {

    }

    override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
        // Do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
