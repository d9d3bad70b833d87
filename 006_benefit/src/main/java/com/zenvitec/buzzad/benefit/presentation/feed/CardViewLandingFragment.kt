/*
 * Shows an in-app landing page for one LandingInfo. onViewCreated takes a browser fragment for the
 * landing URL from the BuzzAdBrowser singleton, adds it to a child container and registers a
 * listener that closes this fragment when a deep link opens. That listener is removed again in
 * onDestroyView. The toolbar has a back button, which first asks the activity-scoped browser
 * ViewModel whether a guide dialog is needed, and an option menu that can open the URL through the
 * launcher or share it. Closing pops the activity's fragment back stack.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.StringSharer
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzad.browser.BuzzAdBrowserFragment
import com.zenvitec.buzzad.browser.BuzzAdBrowserViewModel
import com.zenvitec.buzzad.browser.BuzzAdBrowserViewModelFactory
import com.zenvitec.buzzad.browser.LandingInfo

class CardViewLandingFragment : Fragment() {
    /**
     * Set only through newInstance and not kept in the arguments bundle. A fragment recreated by
     * the system therefore has null here, and onViewCreated closes it.
     */
    private var landingInfo: LandingInfo? = null
    private var launcher: Launcher? = null
    private var sharer: StringSharer? = null
    private var titleView: TextView? = null
    private var optionButton: View? = null
    private var title: String? = null

    private var browserFragment: BuzzAdBrowserFragment? = null

    private var browserViewModel: BuzzAdBrowserViewModel? = null

    private var browserEventListener: BuzzAdBrowser.OnBrowserEventListener? = null

    /**
     * The browserFragment assertion holds because this method is called only right after
     * browserFragment is assigned. commitAllowingStateLoss lets the commit go ahead even after the
     * activity has saved its state.
     */
    private fun showBrowserFragment() {
        this.childFragmentManager.beginTransaction()
                .add(R.id.webViewFragmentContainer, browserFragment!!)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * Pops the hosting activity's back stack rather than this fragment's child stack. It does
     * nothing once the fragment is detached from its activity.
     */
    internal fun closeFragment() {
        if (activity != null) {
            this.requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * The ContextThemeWrapper applies the menu dialog style to the popup. setGravity is called
     * only on API 23 and above.
     */
    private fun showOptionMenu() {
        val wrapper = ContextThemeWrapper(
                context,
                R.style.ZenvitecFeed_Theme_Zenvitec_MenuDialog
        )
        val menu = PopupMenu(wrapper, optionButton)
        if (Build.VERSION.SDK_INT >= 23) {
            menu.setGravity(Gravity.END)
        }
        menu.inflate(R.menu.zenvitec_feed_inapp_landing_menu)
        menu.show()
        // The listener is set after show(). It returns false when landingInfo is null, and true
        // for any other click, including item IDs that no branch handles.
        menu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            landingInfo?.let {
                when (item.itemId) {
                    R.id.open_browser -> {
                        launcher!!.launch(requireContext(), LaunchInfo.Builder(Uri.parse(it.landingUrl)).build(), null, null)
                    }
                    R.id.share -> {
                        sharer!!.open(activity, it.landingUrl)
                    }
                    else -> {
                    }
                }
            } ?: return@OnMenuItemClickListener false

            true
        })
    }

    /**
     * The launcher and sharer are created here, so the non-null assertions in the menu handler
     * rely on onCreate having run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharer = StringSharer()
        launcher = DefaultLauncher()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zenvitec_feed_fragment_inapp_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity, so other users of BuzzAdBrowserViewModel in the
        // same activity share this instance and its state.
        browserViewModel = ViewModelProvider(
                requireActivity(),
                BuzzAdBrowserViewModelFactory()
        )[BuzzAdBrowserViewModel::class.java]
        // With no landingInfo the fragment closes itself, but the toolbar setup below still runs
        // on the view.
        landingInfo?.run {
            browserFragment = BuzzAdBrowser.getInstance(context).getFragment(
                    landingUrl)
            // Removed again in onDestroyView, so the singleton keeps no listener of a gone view.
            browserEventListener = object : BuzzAdBrowser.OnBrowserEventListener() {
                        override fun onDeepLinkOpened() {
                            closeFragment()
                        }
                    }
            BuzzAdBrowser.getInstance(context).addBrowserEventListener(browserEventListener)
            showBrowserFragment()

        } ?: closeFragment()

        optionButton = view.findViewById(R.id.optionButton)
        titleView = view.findViewById(R.id.title)
        // onBackPressed returns true when the guide dialog is handled, and only a false result
        // closes the fragment directly.
        view.findViewById<View>(R.id.backButton)
                .setOnClickListener { v: View? ->
                    if (!this.onBackPressed()) closeFragment()
                }
        view.findViewById<View>(R.id.optionButton).setOnClickListener { v: View? -> showOptionMenu() }
        // Applies a title that setTitle stored before the view existed.
        titleView?.text = title
    }

    override fun onDestroyView() {
        browserEventListener?.let { BuzzAdBrowser.getInstance(requireContext()).removeBrowserEventListener(it) }
        browserEventListener = null
        super.onDestroyView()
    }

    /**
     * Returns false while browserViewModel is still null, that is, before onViewCreated.
     * Confirming the dialog leaves the page open, and cancelling it closes the fragment.
     */
    fun onBackPressed(): Boolean {
        return browserViewModel?.showGuideDialogIfNeeded(object : BuzzAdBrowserViewModel.OnDialogEventListener() {
            override fun onConfirmClicked() {}
            override fun onCancelClicked() {
                closeFragment()
            }
        }) ?: false
    }

    /**
     * Stores the title so that onViewCreated can apply it later. It also updates the view at once
     * if the view already exists.
     */
    fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    companion object {
        @JvmStatic
        fun newInstance(landingInfo: LandingInfo?): CardViewLandingFragment {
            val fragment = CardViewLandingFragment()
            fragment.landingInfo = landingInfo
            return fragment
        }
    }
}
