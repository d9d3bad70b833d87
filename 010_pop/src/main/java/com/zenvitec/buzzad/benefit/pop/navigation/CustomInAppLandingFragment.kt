/*
 * Hosts a content fragment below an optional toolbar that has a back button and a title.
 * newInstance puts the title resource and the toolbar flag into arguments, which onCreate reads
 * back. It keeps the content fragment in a plain field, which onAttach adds to the child fragment
 * manager. Because that field is not an argument, it is null after the system recreates this
 * fragment through the no-argument constructor, and onAttach then adds nothing.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.R

class CustomInAppLandingFragment : Fragment {
    /**
     * The framework needs a no-argument constructor to recreate the fragment, so all settings that
     * must survive go through arguments.
     */
    constructor()

    /**
     * 0 means no title, and the title view then keeps its layout text.
     */
    private var titleResId: Int = 0
    private var showToolbar: Boolean = true
    private var contentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Missing keys read as 0 and false. A bundle without SHOW_TOOLBAR therefore hides the
            // toolbar, even though the field defaults to true.
            titleResId = args.getInt(TITLE_RES_ID)
            showToolbar = args.getBoolean(SHOW_TOOLBAR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_fragment_custom_inapp_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // This pops the activity's fragment back stack, not the child stack that the content
            // was added to.
            activity?.supportFragmentManager?.popBackStack()
        }

        if (titleResId != 0) {
            val titleTextView = requireView().findViewById<TextView>(R.id.title)
            titleTextView.text = context?.getString(titleResId)
        }

        val layoutToolbar = requireView().findViewById<LinearLayout>(R.id.layoutToolbar)
        // GONE removes the toolbar from the layout, back button included.
        layoutToolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contentFragment?.let {
            // The transaction goes on the child back stack. commitAllowingStateLoss does not throw
            // if state was already saved, but the change can then be lost.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.customContentContainer,
                    it
                )
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Must be called before the fragment is attached, since the content is only added in onAttach.
     */
    fun setContentFragment(fragment: Fragment) {
        this.contentFragment = fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TITLE_RES_ID = "TITLE_RES_ID"
        private const val SHOW_TOOLBAR = "SHOW_TOOLBAR"
        val TAG = "CustomInAppLandingFragment"

        @JvmStatic
        fun newInstance(customInAppLandingInfo: CustomInAppLandingInfo): CustomInAppLandingFragment {
            return CustomInAppLandingFragment().apply {
                arguments = Bundle().apply {
                    putInt(TITLE_RES_ID, customInAppLandingInfo.titleResId)
                    putBoolean(SHOW_TOOLBAR, customInAppLandingInfo.showToolbar)
                }
                // The content fragment is set on the instance, not put in the bundle.
                setContentFragment(customInAppLandingInfo.fragment)
            }
        }
    }
}
