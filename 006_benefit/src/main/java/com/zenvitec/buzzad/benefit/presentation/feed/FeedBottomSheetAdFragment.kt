/*
 * Hosts a browser fragment for a given URL and, when a placement id is stored, a 320x50 banner.
 * setUrl may arrive before the view exists. attachBrowserFragment runs from both setUrl and
 * onViewCreated, and acts only once the fragment is added and a URL is present. The banner wrapper
 * gets resume, pause and destroy from the fragment's own lifecycle.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBottomSheetBinding
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper

@Deprecated(message = "[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class FeedBottomSheetAdFragment : Fragment() {
    private var url: String? = null
    private var unitId: String? = null
    private var feedSessionId: String? = null
    private var _binding: ZenvitecFeedFragmentBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws.
     */
    private val binding get() = _binding!!

    private lateinit var feedBannerConfigRepository: FeedBannerConfigRepository

    private fun initFeedBannerConfigRepository() {
        val context = requireContext()
        feedBannerConfigRepository = FeedBannerConfigRepository(context)
    }

    /**
     * An empty placement id skips configuration and the listener entirely, so the banner keeps
     * whatever visibility the layout gives it.
     */
    private fun setupBannerAd() {
        val bannerPlacementId = feedBannerConfigRepository.bannerPlacementId
        if (bannerPlacementId.isEmpty()) {
            return
        }
        binding.buzzBannerViewWrapper.setBuzzBannerConfig(bannerPlacementId, BuzzBannerWrapper.BannerSize.W320XH50)
        binding.buzzBannerViewWrapper.setBuzzBannerViewListener(object : BuzzBannerViewListener {
            override fun onLoaded() {
                // Banner callbacks can arrive after onDestroyView has cleared the binding. This
                // check keeps them from throwing.
                if (_binding == null) {
                    return
                }
                binding.buzzBannerViewWrapper.visibility = View.VISIBLE
            }

            override fun onClicked() {}
            override fun onFailed(adError: AdError) {
                if (_binding == null) {
                    return
                }
                binding.buzzBannerViewWrapper.visibility = View.GONE
            }
        })
    }

    /**
     * The repository value replaces the field only when it is non-empty.
     */
    private fun loadFeedSessionId() {
        FeedSessionIdRepository(requireContext()).also {
            val sessionId = it.feedSessionId
            if (sessionId.isNotEmpty()) feedSessionId = sessionId
        }
    }

    private fun attachBrowserFragment() {
        val url = url

        // isAdded is false when the provider calls setUrl right after construction, so
        // onViewCreated attaches the browser later. replace keeps at most one browser child.
        if (isAdded && url != null) {
            val fragment = BuzzAdBrowser.getInstance(context).getFragment(url)
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZenvitecFeedFragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The repository must be initialised before setupBannerAd, because it reads the lateinit
     * field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachBrowserFragment()
        loadFeedSessionId()
        initFeedBannerConfigRepository()
        setupBannerAd()
    }

    override fun onResume() {
        super.onResume()
        binding.buzzBannerViewWrapper.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.buzzBannerViewWrapper.onPause()
    }

    override fun onDestroyView() {
        // The banner is destroyed before the binding is cleared, since binding throws once
        // _binding is null.
        binding.buzzBannerViewWrapper.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Before the fragment is added, this only stores the URL.
     */
    fun setUrl(url: String?) {
        this.url = url
        attachBrowserFragment()
    }

    fun setUnitId(unitId: String?) {
        this.unitId = unitId
    }
}
