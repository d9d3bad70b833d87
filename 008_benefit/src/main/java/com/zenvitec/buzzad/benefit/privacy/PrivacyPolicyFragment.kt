/*
 * Binds the consent layout to PrivacyPolicyFragmentViewModel in one pass. Each control sends an
 * Intent to the model, and the model's state LiveData drives the view, so the fragment keeps no
 * state of its own. The checkbox image, the required notice, opening the policy page and closing
 * the host activity all follow from the states the model emits.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzViewPrivacyPolicyFragmentBinding
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * The consent sheet: the user ticks the box and agrees, or closes it. What [PrivacyPolicyFragmentViewModel]
 * decides is shown here; agreeing or closing ends the sheet.
 */
class PrivacyPolicyFragment : Fragment() {
    private lateinit var viewModel: PrivacyPolicyFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BzViewPrivacyPolicyFragmentBinding.inflate(inflater, container, false)
        // ViewModelProvider keeps the model across recreation, so the factory runs only when no
        // model exists yet. It takes the policy manager from the BuzzAdBenefitBase singleton,
        // which must already be set up.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PrivacyPolicyFragmentViewModel(BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager()) as T
        })[PrivacyPolicyFragmentViewModel::class.java]

        binding.privacyPolicyCheckImageView.setOnClickListener { viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox) }
        binding.privacyPolicyLinkTextView.setOnClickListener { viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.OpenPrivacyPolicyWebView) }
        binding.privacyPolicyGrantButton.setOnClickListener { viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.GrantPolicyConsent) }
        binding.privacyPolicyExitButton.setOnClickListener { viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent) }

        // The observer is tied to viewLifecycleOwner, so updates stop when this view is destroyed
        // and a new view receives the latest state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PrivacyPolicyFragmentViewModel.ViewState.ToggleCheckbox -> {
                    binding.privacyPolicyCheckImageView.setImageResource(
                        if (state.checked) R.drawable.bz_privacy_policy_check_on else R.drawable.bz_privacy_policy_check_off
                    )
                    // Checking the box hides the required notice, but unchecking it does not show
                    // the notice again; only NoticeNeedToCheckBoxChecked does that.
                    if (state.checked) binding.privacyPolicyRequiredTextView.visibility = View.GONE
                }
                PrivacyPolicyFragmentViewModel.ViewState.NoticeNeedToCheckBoxChecked ->
                    binding.privacyPolicyRequiredTextView.visibility = View.VISIBLE
                // Opens the BASE server's policy page through ACTION_VIEW, in whatever app handles
                // that URL.
                PrivacyPolicyFragmentViewModel.ViewState.OpenPrivacyPolicyWebView ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ServerUrlSettings.get(ServerDomain.BASE, "/privacy-policy").url)))
                // Ends the whole host activity, not just this fragment; if no activity is
                // attached, nothing happens.
                PrivacyPolicyFragmentViewModel.ViewState.DestroyView -> activity?.finish()
                null -> Unit
            }
        }
        // Runs on every view creation, including after recreation, against the same retained
        // model.
        viewModel.onCreated()
        return binding.root
    }
}
