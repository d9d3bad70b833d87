/*
 * Fills one shared error layout (image, title, description and a single action button) with
 * content for each kind of benefit hub failure. Each time a view is shown, it is reported to
 * viewModel.biEventTracker, and the button is pointed at the matching view-model action. Texts and
 * images come from the theme or from fixed string resources, resolved through the application
 * context. Retry texts escalate with the retry count the caller passes in. From construction on,
 * the helper also watches viewModel.showLoadingView and turns the button into a loading indicator
 * while a refresh started from that button is running.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.error

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding

/**
 * Observer and listener setup runs in this open class's init. A subclass's own fields are not
 * assigned yet at that point, so init must only use fields declared here.
 */
@Suppress("LeakingThis")
open class BenefitHubErrorViewHelper(
    private val theme: BuzzAdFeedTheme,
    private val binding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) {
    /**
     * Looked up from the SDK singleton on every access rather than stored, so the helper keeps no
     * Context of its own.
     */
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext
    /**
     * Both retry handlers share this one guard instance, so its click gating applies across them
     * rather than per handler.
     */
    private val clickGuard = MultipleClickGuard()

    init {
        // The loading state is shown only when showLoadingView is true and the refresh came from
        // this helper's button (refreshButtonClicked). Any other combination restores the normal
        // button. isInvisible hides the text but keeps its space, so the button doesn't resize
        // while the loader shows.
        val observer = Observer<Boolean> { showLoadingView ->
            if (showLoadingView && viewModel.refreshButtonClicked) {
                binding.button.isEnabled = false
                binding.buttonTextView.isInvisible = true
                binding.buttonLoadingView.isVisible = true
            } else {
                binding.button.isEnabled = true
                binding.buttonTextView.isVisible = true
                binding.buttonLoadingView.isVisible = false
            }
        }
        // Registered at construction so the button state is tracked even before the view is
        // attached. observeForever has no lifecycle owner, so the detach listener below is what
        // removes it. Re-adding the same observer on attach does not create a second registration
        // in LiveData.
        viewModel.showLoadingView.observeForever(observer)
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel.showLoadingView.observeForever(observer)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.showLoadingView.removeObserver(observer)
            }
        })
    }

    /**
     * Retry clicks go through the click guard, while privacy-policy and inquiry clicks call the
     * view model directly.
     */
    private fun onPrivacyPolicyClick(view: View) {
        viewModel.onPrivacyPolicyButtonClicked()
    }

    private fun onNetworkRetryClick(view: View) {
        clickGuard.tryClick { viewModel.onRefreshButtonClicked() }
    }

    private fun onCampaignRetryClick(view: View) {
        clickGuard.tryClick { viewModel.onRefreshButtonClicked() }
    }

    private fun onInquiryClick(view: View) {
        viewModel.onInquiryButtonClicked()
    }

    /**
     * The event type here is a literal string, not an AdError type name. The button is hidden, so
     * any click listener set by an earlier show call stays attached but can't be reached.
     */
    open fun showProfileNotSetErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView("USER_PROFILE_NOT_SET")
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.userProfileErrorImage))
            title.text = appContext.getString(theme.userProfileErrorTitle)
            description.text = appContext.getString(theme.userProfileErrorDescription)
            button.isVisible = false
            layout2.isVisible = true
        }
    }

    /**
     * The same button is reused by every error kind, so each show method that makes it visible
     * sets its own listener, replacing the previous one.
     */
    open fun showPrivacyPolicyNotGrantedErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED.name)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.privacyPolicyErrorImage))
            title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_title)
            description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_description)
            buttonTextView.apply {
                text = appContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_button)
            }
            button.setOnClickListener(::onPrivacyPolicyClick)
            button.isVisible = true
            layout2.isVisible = true
        }
    }

    open fun showNetworkErrorView(
        adError: AdError,
        retryCount: Int,
    ) {
        // The reported type is always CONNECTION_TIMEOUT, whatever adError holds.
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdError.AdErrorType.CONNECTION_TIMEOUT.name)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.networkErrorImage))
            // Counts 0, 1 and 2 pick escalating texts. Any other value, negatives included, gets
            // the final texts; for example, retryCount 5 shows the final title, description and
            // button.
            when (retryCount) {
                0 -> {
                    title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title)
                    description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_1st)
                    buttonTextView.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
                }

                1 -> {
                    title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title)
                    description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_2nd)
                    buttonTextView.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
                }

                2 -> {
                    title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title_3rd)
                    description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_3rd)
                    buttonTextView.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
                }

                else -> {
                    title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title_final)
                    description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_final)
                    buttonTextView.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button_final)
                }
            }
            button.setOnClickListener(::onNetworkRetryClick)
            button.isVisible = true
            layout2.isVisible = true
        }
    }

    open fun showCampaignErrorView(
        adError: AdError,
        retryCount: Int,
    ) {
        // Unlike the other views, this one reports the actual error type name, together with
        // retryCount and the current filter name.
        viewModel.biEventTracker.sendEvent_Error_NoFillView(adError.adErrorType.name, retryCount, viewModel.currentFilterName)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.noFillErrorImage))
            // Same escalation as the network view, but every text comes from the theme and the
            // title never changes.
            when (retryCount) {
                0 -> {
                    title.text = appContext.getString(theme.noFillErrorTitle)
                    description.text = appContext.getString(theme.noFillErrorDescription1st)
                    buttonTextView.text = appContext.getString(theme.noFillErrorButton1st)
                }

                1 -> {
                    title.text = appContext.getString(theme.noFillErrorTitle)
                    description.text = appContext.getString(theme.noFillErrorDescription2nd)
                    buttonTextView.text = appContext.getString(theme.noFillErrorButton2nd)
                }

                2 -> {
                    title.text = appContext.getString(theme.noFillErrorTitle)
                    description.text = appContext.getString(theme.noFillErrorDescription3rd)
                    buttonTextView.text = appContext.getString(theme.noFillErrorButton3rd)
                }

                else -> {
                    // Index 0 gets the all-filter final texts; any other selected index gets the
                    // other-filters texts.
                    if (viewModel.selectedFilterIndex == 0) {
                        title.text = appContext.getString(theme.noFillErrorTitle)
                        description.text = appContext.getString(theme.noFillErrorDescriptionFinalAllFilter)
                        buttonTextView.text = appContext.getString(theme.noFillErrorButtonFinalAllFilter)
                    } else {
                        title.text = appContext.getString(theme.noFillErrorTitle)
                        description.text = appContext.getString(theme.noFillErrorDescriptionFinalOtherFilters)
                        buttonTextView.text = appContext.getString(theme.noFillErrorButtonFinalOtherFilters)
                    }
                }
            }
            button.setOnClickListener(::onCampaignRetryClick)
            button.isVisible = true
            layout2.isVisible = true
        }
    }

    /**
     * Like the profile and server views, this one hides the button and offers no action.
     */
    open fun showAgePolicyErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdError.AdErrorType.GOOGLE_AGE_POLICY.name)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.agePolicyErrorImage))
            title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_age_policy_error_title)
            description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_age_policy_error_description)
            button.isVisible = false
            layout2.isVisible = true
        }
    }

    open fun showServerErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdError.AdErrorType.SERVER_ERROR.name)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.serverErrorImage))
            title.text = appContext.getString(theme.serverErrorTitle)
            description.text = appContext.getString(theme.serverErrorDescription)
            button.isVisible = false
            layout2.isVisible = true
        }
    }

    /**
     * The only view whose button leads to the inquiry action instead of a refresh.
     */
    open fun showUnknownErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdError.AdErrorType.UNKNOWN.name)
        with(binding) {
            image.setImageDrawable(ContextCompat.getDrawable(appContext, theme.unknownErrorImage))
            title.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_title)
            description.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_description)
            buttonTextView.text = appContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_button)
            button.isVisible = true
            layout2.isVisible = true

            button.setOnClickListener(::onInquiryClick)
        }
    }
}
