/*
 * Shows a user's step history: the current step count, bar charts and totals for the last 7 and 30
 * days, and a native ad in a list. onAttach injects dependencies, creates the view model and
 * starts the ad load. onCreateView builds the ad adapter and reads the event session from the
 * arguments, and onViewCreated wires the buttons and sets the fixed labels. The view model's
 * LiveData values are written into views through requireView, so they land only after the view
 * exists. When an ad is participated in, the same ad is handed to the adapter again.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.extension.toFormattedNumberString
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class PedometerHistoryFragment : Fragment(), NativeAdEventListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var pedometerConfig : PedometerConfig

    @Inject
    lateinit var popConfig : PopConfig

    lateinit var pedometerHistoryViewModel: PedometerHistoryViewModel
    /**
     * Tag used for every BuzzLog call made here.
     */
    val TAG = "PedometerFragment"

    /**
     * Stays null when the arguments are missing or hold no PopEventSession; the tutorial call
     * receives it either way.
     */
    private var popEventSession: PopEventSession? = null
    private lateinit var pedometerAdAdapter: AdsAdapter

    private fun loadPopEventSession() {
        // The safe cast turns a Parcelable of another type into null instead of throwing.
        arguments?.let { args ->
            popEventSession = args.getParcelable<Parcelable>(EXTRA_POP_EVENT_SESSION) as? PopEventSession
        }
    }

    private fun setupViews() {
        // Setup step history
        requireView().findViewById<LinearLayout>(R.id.layoutStepHistory).visibility = View.VISIBLE
        // Both charts take the same primary colour from the pedometer config.
        requireView().findViewById<BarChartView>(R.id.barChartWeek).setColor(pedometerConfig.stepHistoryPrimaryColor)
        requireView().findViewById<BarChartView>(R.id.barChartMonth).setColor(pedometerConfig.stepHistoryPrimaryColor)
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.pop_pedometer_step_history_title)

        // formatDaysLabel(7) puts "7" into the step history string resource and appends " :" to
        // the result.
        requireView().findViewById<TextView>(R.id.textRecent7DaysTitle).text = formatDaysLabel(7)
        requireView().findViewById<TextView>(R.id.textRecent30DaysTitle).text = formatDaysLabel(30)
    }

    private fun formatDaysLabel(days: Int): String {
        return getString(R.string.pop_pedometer_step_history_steps, days.toString()) + " :"
    }

    private fun initViewModel() {
        // Guards against a second attach creating the view model again and registering every
        // observer twice.
        if (::pedometerHistoryViewModel.isInitialized) return

        // Scoped to this fragment, so the view model outlives configuration changes while the
        // fragment stays in use.
        pedometerHistoryViewModel = ViewModelProvider(this, viewModelFactory).get(PedometerHistoryViewModel::class.java)
        observeViewModel(pedometerHistoryViewModel)
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel(viewModel: PedometerHistoryViewModel) {
        // Each observer uses the fragment as lifecycle owner, so LiveData delivers values only
        // while the fragment is at least started, which is after onViewCreated.
        viewModel.step.observe(
            this,
            Observer {
                BuzzLog.d(TAG, "step = ${it.toFormattedNumberString()}")
                requireView().findViewById<TextView>(R.id.textStepCount).text = formatSteps(it)
            }
        )

        viewModel.stepHistoryMonth.observe(this, Observer { pedometerStepHistories ->
            requireView().findViewById<BarChartView>(R.id.barChartMonth).setChartData(pedometerStepHistories)
        })

        viewModel.stepHistoryWeek.observe(this, Observer { pedometerStepHistories ->
            requireView().findViewById<BarChartView>(R.id.barChartWeek).setChartData(pedometerStepHistories)
        })

        viewModel.stepCountWeek.observe(this, Observer { stepCount ->
            requireView().findViewById<TextView>(R.id.textRecent7DaysSteps).text = formatSteps(stepCount)
        })

        viewModel.stepCountMonth.observe(this, Observer { stepCount ->
            requireView().findViewById<TextView>(R.id.textRecent30DaysSteps).text = formatSteps(stepCount)
        })

        // Shows the ad list and replaces the adapter's contents with this one ad.
        viewModel.nativeAd.observe(this, Observer { nativeAd ->
            requireView().findViewById<RecyclerView>(R.id.nativeAdContainer).visibility = View.VISIBLE
            pedometerAdAdapter.setAds(arrayListOf(nativeAd))
        })

        // A null error is ignored; any real error hides the ad list.
        viewModel.nativeAdError.observe(this, Observer<AdError> { adError ->
            if (adError == null) return@Observer

            requireView().findViewById<RecyclerView>(R.id.nativeAdContainer).visibility = View.GONE
        })
    }

    /**
     * The number is first formatted by toFormattedNumberString, then placed into the step unit
     * format string.
     */
    private fun formatSteps(steps: Long): String {
        return String.format(getString(R.string.pop_pedometer_steps_unit_formatted), steps.toFormattedNumberString())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a PopContentActivity host is accepted; any other activity makes attach throw
        // IllegalStateException.
        if (activity is PopContentActivity) {
            // Injection has to come first, because initViewModel needs the injected
            // viewModelFactory.
            BuzzAdPopInternal.getPedometerComponent().inject(this)
            initViewModel()

            // An ad load is requested on every attach.
            pedometerHistoryViewModel.loadAd()
        } else {
            throw IllegalStateException("Activity is not PopContentActivity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.benefit_pop_pedometer_history_fragment, container, false)
        context?.let {
            // Uses the adapter built from the feed config when there is one, otherwise
            // DefaultAdsAdapter.
            pedometerAdAdapter = popConfig.buildFeedConfig(it).buildAdsAdapter() ?: DefaultAdsAdapter()
            // Registers this fragment so ad events such as participation call back into it.
            pedometerAdAdapter.setOnNativeAdEventListener(this)
            view.findViewById<RecyclerView>(R.id.nativeAdContainer).apply {
                adapter = pedometerAdAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }

        // Read here, so the session is set before the tutorial button can be tapped.
        loadPopEventSession()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // Goes back by popping the host activity's fragment back stack.
            activity?.supportFragmentManager?.popBackStack()
        }

        requireView().findViewById<ImageView>(R.id.tutorialButton).setOnClickListener {
            // The click does nothing once the fragment is detached from its activity.
            activity?.let { activity ->
                pedometerHistoryViewModel.navigateToTutorial(activity, pedometerConfig.tutorialUrl, popEventSession)
            }
        }
        // Runs after the view exists, because setupViews looks every view up through requireView.
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Click, impression, reward request and reward events are received but need no handling here.
     */
    override fun onClicked(nativeAd: NativeAd) {}
    override fun onImpressed(nativeAd: NativeAd) {}
    override fun onParticipated(nativeAd: NativeAd) {
        // Re-submit the ad so its participated state is redrawn
        pedometerAdAdapter.setAds(arrayListOf(nativeAd))
    }
    override fun onRewardRequested(nativeAd: NativeAd) {}
    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {}

    companion object {
        /**
         * Key under which the caller puts a PopEventSession in the fragment's arguments.
         */
        const val EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment.EXTRA_POP_EVENT_SESSION"

        /**
         * Sets no arguments, so the session stays null unless the caller adds one under
         * EXTRA_POP_EVENT_SESSION.
         */
        @JvmStatic
        fun newInstance() = PedometerHistoryFragment()
    }
}
