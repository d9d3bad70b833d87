/*
 * Shows a lottery-ticket screen: a strip of daily status items plus either a placeholder with draw
 * and result buttons or a native ad. onAttach injects dependencies and gets a view model scoped to
 * the host activity, registering LiveData observers. onCreateView builds the ad holder, and
 * onViewCreated wires the buttons, hides every section, then asks the view model to fetch the
 * ticket. The observers then choose between the placeholder container and the ad container, open
 * dialogs, and show toasts. Clicking the ad or the draw button asks the view model to draw. The
 * fragment keeps shared state in the event session read from arguments, the one-shot feedback
 * flag, and the placeholder instance.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoDrawnNumberDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoResultDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView as CtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzresource.setImageViewSaturation

import javax.inject.Inject

/**
 * Registers itself as the ad holder's event listener. Of the ad callbacks, only onClicked does
 * anything.
 */
class PottoFragment: Fragment(), NativeAdView.OnNativeAdEventListener {
    companion object {
        @JvmStatic
        fun newInstance() = PottoFragment()

        /**
         * Argument key under which loadEventSession looks for a PopEventSession parcelable.
         */
        const val EXTRA_POP_EVENT_SESSION =
            "com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.EXTRA_POP_EVENT_SESSION"
    }

    /**
     * These fields are filled by the injection in onAttach, which is skipped when viewModelFactory
     * is already set.
     */
    @Inject
    lateinit var popFeedbackHandler: PopFeedbackHandler
    @Inject
    lateinit var popEventTracker: PopEventTracker
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in initViewModel from onAttach, so initPlaceHolder, the click listeners and onClicked
     * rely on attach having happened first.
     */
    private lateinit var pottoViewModel: PottoViewModel
    /**
     * Created in onCreateView only when a context exists; the nativeAd observer and onClicked both
     * read it.
     */
    private lateinit var pottoAdViewHolder: PottoAdViewHolder
    /**
     * Makes notifyPottoStatus run at most once per fragment instance, although populatePotto runs
     * on every potto emission and after each draw dialog.
     */
    private var feedbackShown = false

    /**
     * Created in initPlaceHolder during onViewCreated. updatePlaceHolderState needs it, and the
     * observers that call that method only receive values once the fragment is started, which
     * comes after onViewCreated.
     */
    private lateinit var placeHolder: PottoPlaceHolder
    /**
     * Stays null when there are no arguments or the key is missing. It is passed as is to the
     * tracker and to the tutorial navigation.
     */
    private var popEventSession: PopEventSession? = null

    /**
     * Runs in onCreateView. The safe cast turns a parcelable of another type into null instead of
     * throwing.
     */
    private fun loadEventSession() {
        arguments?.let {
            popEventSession = it.getParcelable<Parcelable>(EXTRA_POP_EVENT_SESSION) as? PopEventSession
        }
    }

    /**
     * Reads titleResId and placeHolderClass from the view model, so initViewModel must already
     * have run. The placeholder is built through Class.newInstance, which needs an accessible
     * no-argument constructor.
     */
    private fun initPlaceHolder() {
        val context = context
            ?: return

        val titleViewGroup = requireView().findViewById<TextView>(R.id.title)
        titleViewGroup.text = context.getString(pottoViewModel.titleResId)
        placeHolder = pottoViewModel.placeHolderClass.newInstance()
        val placeHolderCustomContainer = requireView().findViewById<FrameLayout>(R.id.placeholderCustomContainer)
        placeHolderCustomContainer.addView(placeHolder.getView(context))
    }

    private fun initViewModel() {
        // Guards against a second attach registering every observer twice on the same
        // activity-scoped view model.
        if (::pottoViewModel.isInitialized) return
        // Scoping the view model to the activity lets it outlive this fragment, so values already
        // held in its LiveData are delivered again to a new instance.
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner, viewModelFactory).get(PottoViewModel::class.java)
        pottoViewModel = viewModel


        observeViewModel(viewModel)
    }

    private fun observeViewModel(viewModel: PottoViewModel) {
        // Each potto emission redraws the strip. If a draw is still possible, the observer removes
        // itself and calls load. From then on, strip refreshes only come from the drawnNumber
        // path, which reads potto.value directly.
        viewModel.potto.observe(this, Observer {
            populatePotto(it)
            if (it.drawable) {
                viewModel.potto.removeObservers(this)
                viewModel.load()
            } else {
                // When no draw is possible, the placeholder is shown in place of the ad, and its
                // state follows the rules in updatePlaceHolderState.
                requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.nativeAdContainer).visibility = View.GONE
                updatePlaceHolderState(it)

            }
        })

        // Any ad value swaps the placeholder for the ad container and rebinds the holder.
        viewModel.nativeAd.observe(this, Observer {
            requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.nativeAdContainer).visibility = View.VISIBLE
            pottoAdViewHolder.bind(it)
        })

        // drawnNumber is nullable, so when the view model has none, this observer is never
        // registered. Nothing happens while the activity is finishing, so no dialog is shown on a
        // dying activity.
        viewModel.drawnNumber?.observe(this, Observer { drawnNumber ->
            activity?.let { act ->
                if(!act.isFinishing) {
                    val dialog = PottoDrawnNumberDialogFragment.newInstance(drawnNumber)
                    dialog.setDissmissListener(object : PottoDrawnNumberDialogFragment.PottoDialogDissmissListner {
                        override fun onDismissed() {
                            // isAdded keeps load and the snackbar lookup from running after the
                            // fragment has been removed while the dialog was still open. The extra
                            // load only happens if the ticket still allows another draw.
                            if (viewModel.potto.value?.drawable == true
                                && this@PottoFragment.isAdded) {
                                viewModel.load()
                                popFeedbackHandler.notifyPottoDrawOneMore(
                                    act,
                                    requireView().findViewById<CoordinatorLayout>(R.id.snackbarLocation),
                                    true
                                )
                            }
                        }
                    })
                    dialog.show(act.supportFragmentManager, PottoDrawnNumberDialogFragment.TAG)
                    val sessionAttributeMap = popEventTracker.buildSessionAttributeMap(popEventSession)
                    popEventTracker.trackEvent(
                        PopEventTracker.EventType.POTTO_SHOW,
                        PopEventTracker.EventName.DRAW_DIALOG,
                        attributes = sessionAttributeMap
                    )
                    // The potto observer may already have removed itself, so the strip is
                    // refreshed here from the current value.
                    viewModel.potto.value?.let { potto ->
                        populatePotto(potto)
                    }

                    // Marks the draw button as participated after each shown draw dialog.
                    requireView().findViewById<CtaView>(R.id.placeholderDrawButton).showRewardImage(CtaView.ImageType.Participated)
                }
            }
        })

        viewModel.nativeAdError.observe(this, Observer {
            // The null check together with the reset below consumes the error once. Setting null
            // re-triggers this observer, which then returns immediately, and a re-delivered value
            // after restart is also null.
            if (it == null) return@Observer
            viewModel.nativeAdError.value = null
            // Falls back to the placeholder only when a ticket is known. With no potto value, the
            // layout is left as it is.
            viewModel.potto.value?.let { potto ->
                requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.nativeAdContainer).visibility = View.GONE
                updatePlaceHolderState(potto)
            }
        })

        viewModel.pottoError.observe(this, Observer {
            if (it == null) return@Observer
            // Same consume pattern as for ad errors. The placeholder is made visible but its state
            // is not updated here.
            viewModel.pottoError.value = null
            requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.nativeAdContainer).visibility = View.GONE
            context?.let { ctx ->
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.pop_potto_toast_get_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        // A draw failure only shows a toast, and the visible layout stays unchanged.
        viewModel.drawPottoError.observe(this, Observer {
            if (it == null) return@Observer
            viewModel.drawPottoError.value = null
            context?.let { ctx ->
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.pop_potto_toast_draw_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * The null check comes before the failed check. For example, an item with no number and
     * drawable = true yields Drawable even on a failed ticket. A number of 7 gives Disabled("7")
     * when the ticket failed and Drawn("7") otherwise, and a missing, non-drawable number gives
     * Disabled("?").
     */
    private fun getDailyStatus(potto: Potto, index: Int): PottoDailyStatusItemView.PottoDailyStatus {
        val item = potto.items[index]

        val number = item.number
        return when {
            number == null -> {
                if (item.drawable) PottoDailyStatusItemView.PottoDailyStatus.Drawable
                else PottoDailyStatusItemView.PottoDailyStatus.Disabled("?")
            }
            potto.failed -> {
                PottoDailyStatusItemView.PottoDailyStatus.Disabled(
                    number.toInt().toString()
                )
            }
            else -> {
                PottoDailyStatusItemView.PottoDailyStatus.Drawn(
                    number.toInt().toString()
                )
            }
        }
    }

    /**
     * Clears the container first, so repeated calls rebuild the strip instead of appending
     * duplicates. Returns without drawing anything when there is no context.
     */
    private fun populatePotto(potto: Potto) {
        val context = context
            ?: return
        requireView().findViewById<LinearLayout>(R.id.dailyStatusItemsContainer).removeAllViews()
        potto.items.forEachIndexed { index, item ->
            val dailyStatusItemView = PottoDailyStatusItemView(context)
            dailyStatusItemView.setDate(item.date)
            // A failed ticket disables every item view, whatever status each one gets.
            dailyStatusItemView.isEnabled = !potto.failed
            dailyStatusItemView.setDailyStatus(getDailyStatus(potto, index))

            requireView().findViewById<LinearLayout>(R.id.dailyStatusItemsContainer).addView(dailyStatusItemView)
        }
        // Background saturation is 0 for a failed ticket and 1 otherwise; onViewCreated starts it
        // at 0.
        if (potto.failed) {
            requireView().findViewById<ImageView>(R.id.pottoBackground).setImageViewSaturation(0.0f)
        } else {
            requireView().findViewById<ImageView>(R.id.pottoBackground).setImageViewSaturation(1.0f)
        }
        if (potto.drawable && !feedbackShown) {
            popFeedbackHandler.notifyPottoStatus(
                context,
                requireView().findViewById<CoordinatorLayout>(R.id.snackbarLocation),
                isAdded
            )
            feedbackShown = true
        }
    }

    /**
     * Decision order is failed, then lastDay, then drawable. For example, a ticket that is not
     * failed, not on its last day and not drawable gives ALREADY_DRAWN with both buttons hidden. A
     * ticket that is not failed but on its last day gives LAST_DAY with only the result button,
     * even if it is drawable.
     */
    private fun updatePlaceHolderState(potto: Potto) {
        if (!potto.failed) {
            if (!potto.lastDay) {
                if (potto.drawable) {
                    placeHolder.updateView(PottoPlaceHolder.State.DRAWABLE)
                    requireView().findViewById<CtaView>(R.id.placeholderDrawButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<CtaView>(R.id.placeholderButton).visibility =
                        View.GONE

                    requireView().findViewById<CtaView>(R.id.placeholderDrawButton).setRewardText(
                        getContext()?.getString(R.string.pop_potto_button)
                    )

                    requireView().findViewById<CtaView>(R.id.placeholderDrawButton).showRewardImage(
                        CtaView.ImageType.Default)
                } else {
                    placeHolder.updateView(PottoPlaceHolder.State.ALREADY_DRAWN)
                    requireView().findViewById<CtaView>(R.id.placeholderDrawButton).visibility =
                        View.GONE
                    requireView().findViewById<CtaView>(R.id.placeholderButton).visibility =
                        View.GONE
                }
            } else {
                placeHolder.updateView(PottoPlaceHolder.State.LAST_DAY)
                requireView().findViewById<CtaView>(R.id.placeholderDrawButton).visibility =
                    View.GONE
                requireView().findViewById<CtaView>(R.id.placeholderButton).visibility =
                    View.VISIBLE

                requireView().findViewById<CtaView>(R.id.placeholderButton).setRewardText(
                    getContext()?.getString(R.string.pop_potto_button_result)
                )
            }
        } else {
            // A failed ticket never shows the draw button. drawnNumberSize of 0 picks
            // NEVER_PARTICIPATED, and any other count picks FAILED; the result button appears only
            // on the last day.
            requireView().findViewById<CtaView>(R.id.placeholderDrawButton).visibility = View.GONE

            if (potto.drawnNumberSize() == 0) {
                placeHolder.updateView(PottoPlaceHolder.State.NEVER_PARTICIPATED)
            } else {
                placeHolder.updateView(PottoPlaceHolder.State.FAILED)
            }
            if (potto.lastDay) {
                requireView().findViewById<CtaView>(R.id.placeholderButton).visibility =
                    View.VISIBLE
                requireView().findViewById<CtaView>(R.id.placeholderButton).setRewardText(
                    getContext()?.getString(R.string.pop_potto_button_result)
                )
            } else {
                requireView().findViewById<CtaView>(R.id.placeholderButton).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it, which leaves attachment to the fragment
        // manager.
        val view = inflater.inflate(
            R.layout.bz_potto_fragment,
            container, false
        )

        // Without a context, the holder stays unset and no ad view is added to the container.
        context?.let { context ->
            pottoAdViewHolder = PottoAdViewHolder(context)
            pottoAdViewHolder.setOnNativeAdListener(this)
            view.findViewById<ViewGroup>(R.id.nativeAdContainer)
                .addView(pottoAdViewHolder.getView())
        }
        // Loaded here so popEventSession is ready before onViewCreated wires the tutorial and
        // tracking listeners.
        loadEventSession()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject only when dependencies were not provided beforehand
        if (!::viewModelFactory.isInitialized) {
            BuzzAdPopInternal.getPottoComponent().inject(this)
        }
        // Observers are registered at attach time with the fragment as owner. They still only fire
        // once the fragment is started, after its view exists.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers fire, because updatePlaceHolderState uses placeHolder.
        initPlaceHolder()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.tutorialButton).setOnClickListener {
            activity?.let {
                pottoViewModel.navigateToTutorial(it, popEventSession)
            }
            val sessionAttributeMap = popEventTracker.buildSessionAttributeMap(popEventSession)
            popEventTracker.trackEvent(
                PopEventTracker.EventType.POTTO_CLICK,
                PopEventTracker.EventName.TUTORIAL,
                attributes = sessionAttributeMap
            )
        }
        // Without a context, the button setup, the initial hiding and the fetch below are all
        // skipped.
        val ctx = context ?: return
        requireView().findViewById<CtaView>(R.id.placeholderButton).apply {
            setRewardImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.benefit_pop_ic_potto_ball),
                ContextCompat.getDrawable(ctx, R.drawable.benefit_pop_ic_potto_ball)
            )

            showRewardImage(CtaView.ImageType.Default)

            // With no potto value, or with a finishing activity, the click does nothing.
            setOnClickListener {
                val potto = pottoViewModel.potto.value
                val act = activity ?: return@setOnClickListener

                if(null!=potto && !act.isFinishing) {
                    // For example, win = false with winningNumbers [3, 12] gives LOSE, while null
                    // or empty winning numbers give DRAWING, and an empty list is passed to the
                    // dialog.
                    val type = when {
                        potto.win -> PottoResultDialogFragment.PottoResultType.WIN
                        !potto.winningNumbers.isNullOrEmpty() -> PottoResultDialogFragment.PottoResultType.LOSE
                        else -> PottoResultDialogFragment.PottoResultType.DRAWING
                    }
                    PottoResultDialogFragment.newInstance(
                        type,
                        potto.winningNumbers ?: ArrayList(),
                        potto.complete
                    ).show(act.supportFragmentManager, PottoResultDialogFragment.TAG)
                    val sessionAttributeMap =
                        popEventTracker.buildSessionAttributeMap(popEventSession)
                    // Every non-winning result, including DRAWING, is tracked as LOSE_DIALOG.
                    if (potto.win) {
                        popEventTracker.trackEvent(
                            PopEventTracker.EventType.POTTO_SHOW,
                            PopEventTracker.EventName.WIN_DIALOG,
                            attributes = sessionAttributeMap
                        )
                    } else {
                        popEventTracker.trackEvent(
                            PopEventTracker.EventType.POTTO_SHOW,
                            PopEventTracker.EventName.LOSE_DIALOG,
                            attributes = sessionAttributeMap
                        )
                    }
                }
            }
        }
        requireView().findViewById<CtaView>(R.id.placeholderDrawButton).apply {

            setRewardImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.benefit_pop_ic_potto_ball),
                ContextCompat.getDrawable(ctx, R.drawable.bz_ic_checked_circle)
            )

            showRewardImage(CtaView.ImageType.Default)

            // Draws only when the current ticket allows it, and otherwise shows the already-drew
            // toast. A null ticket is ignored.
            setOnClickListener {
                pottoViewModel.potto.value?.let { potto ->
                    if (potto.drawable) {
                        pottoViewModel.draw()
                    } else {
                        Toast.makeText(
                            ctx,
                            ctx.getString(R.string.pop_potto_toast_already_drew),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        // Starts with a desaturated background and every section hidden, so nothing shows until
        // the first LiveData value arrives.
        requireView().findViewById<ImageView>(R.id.pottoBackground)
            .setImageViewSaturation(0f)
        requireView().findViewById<FrameLayout>(R.id.nativeAdContainer).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility = View.GONE
        requireView().findViewById<CtaView>(R.id.placeholderDrawButton).visibility = View.GONE
        requireView().findViewById<CtaView>(R.id.placeholderButton).visibility = View.GONE
        // The fetch feeds the potto observer, which then decides between the placeholder and load.
        pottoViewModel.fetchLotteryTicket()
        pottoViewModel.savePottoOpen()
    }

    override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
        // Do nothing
    }

    /**
     * Rebinds the clicked ad and starts a draw with an argument of 2000, whereas the placeholder
     * draw button calls draw with no argument.
     */
    override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
        pottoAdViewHolder.bind(nativeAd)
        pottoViewModel.draw(2000)
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        // Do nothing
    }

    override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
        // Do nothing
    }

    override fun onRewarded(
        view: NativeAdView,
        nativeAd: NativeAd,
        nativeAdRewardResult: RewardResult?
    ) {
        // Do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
