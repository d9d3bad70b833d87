/*
 * Shows a feed settings screen with an inquiry row and, for a logged-in external-auth user,
 * ext-auth and point-history rows. onCreateView reads the unit id and optional FeedConfig from the
 * arguments, loads the ext-auth provider config, injects feedNavigator through a feed component
 * and inflates the binding. onViewCreated then sets row visibility from the login state, wires
 * clicks to feedNavigator and tints the chevrons with the feed theme. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentSettingsBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

class SettingsFragment : Fragment() {

    private var binding: ZenvitecFeedFragmentSettingsBinding? = null

    private var unitId: String = ""
    private var feedConfig: FeedConfig? = null

    /**
     * When a FeedConfig was passed, its unit id wins over the argument unit id. The theme lookup,
     * the component lookup and the inquiry page all use this value.
     */
    private val resolvedUnitId: String
        get() = feedConfig?.unitId ?: unitId

    /**
     * Set only by injectFeedComponent in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var feedNavigator: FeedNavigator

    private var extauthProviderConfig: ExtauthProviderConfig? = null

    /**
     * Throws NullPointerException outside the window from inflate in onCreateView to
     * onDestroyView.
     */
    private val internalBinding
        get() = binding!!

    /**
     * Both chevrons get the primary color of the theme for resolvedUnitId, so it must run after
     * the binding exists.
     */
    private fun tintChevronIcons() {
        val theme = FeedThemeManager.get(resolvedUnitId)
        ImageViewCompat.setImageTintList(
            internalBinding.iconChevronInquiry,
            ColorStateList.valueOf(theme.colorPrimary(requireContext()))
        )
        ImageViewCompat.setImageTintList(
            internalBinding.iconChevronPointHistory,
            ColorStateList.valueOf(theme.colorPrimary(requireContext()))
        )
    }

    private fun injectFeedComponent() {
        // A missing provider makes error throw IllegalStateException, so the SDK must be set up
        // before this view is created; an entry of another type fails the cast instead.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: error("BuzzAdBenefit must be initialized first")
        // A component built from the full FeedConfig is preferred; the unit id is used only when
        // no config was passed.
        val feedComponent = feedConfig?.let { provider.getFeedComponent(it) }
            ?: provider.getFeedComponent(resolvedUnitId)
        feedComponent.inject(this@SettingsFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are read before injection because injectFeedComponent and resolvedUnitId
        // depend on them. newInstance sets no arguments, so without a caller-supplied bundle both
        // fields keep their defaults.
        unitId = arguments?.getString(EXTRA_UNIT_ID) ?: ""
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig?
        extauthProviderConfig = BuzzAdBenefitBase.getInstance().config
            .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
        // Injection must come before any click handler can use feedNavigator.
        injectFeedComponent()
        binding = ZenvitecFeedFragmentSettingsBinding.inflate(inflater, container, false)
        return internalBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any null along the chain (no config, factory or manager) makes the comparison with true
        // give false, so the rows are hidden.
        val isLoggedIn = extauthProviderConfig
            ?.extauthProviderManagerFactory
            ?.getProviderManager(requireContext(), lifecycle)
            ?.isLoggedIn() == true

        if (isLoggedIn) {
            internalBinding.layoutExtAuth.visibility = View.VISIBLE
            internalBinding.layoutPointHistory.visibility = View.VISIBLE
        } else {
            internalBinding.layoutExtAuth.visibility = View.GONE
            internalBinding.layoutPointHistory.visibility = View.GONE
        }

        internalBinding.backButton.setOnClickListener { onBackClick(it) }
        internalBinding.layoutInquiry.setOnClickListener { onInquiryClick(it) }
        internalBinding.layoutPointHistory.setOnClickListener { onPointHistoryClick(it) }
        tintChevronIcons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onInquiryClick(view: View) {
        feedNavigator.showInquiryPage(requireContext(), resolvedUnitId)
    }

    private fun onPointHistoryClick(view: View) {
        feedNavigator.openNaverpayPointHistoryPage(requireContext())
    }

    /**
     * Callers fill arguments under these keys themselves; newInstance does not set them.
     */
    companion object {
        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID"
        const val EXTRA_FEED_CONFIG = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG"

        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
