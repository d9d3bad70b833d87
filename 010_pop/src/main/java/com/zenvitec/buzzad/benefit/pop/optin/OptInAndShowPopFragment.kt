/*
 * Shows the pop opt-in screen by inflating its view binding, sending confirm and cancel clicks to
 * a view model, tinting the layout with the theme's primary color and showing the permission
 * section only when it is needed. The view model comes from the host activity's ViewModelProvider,
 * so clicks land in the instance the activity shares rather than one owned by this fragment.
 * onViewCreated depends on onCreateView having run first, because every step there reads the
 * binding.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentOptInAndShowPopBinding

class OptInAndShowPopFragment : Fragment() {
    private lateinit var viewModel: OptInAndShowPopViewModel
    private lateinit var binding: BzFragmentOptInAndShowPopBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = BzFragmentOptInAndShowPopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity(), which throws if the fragment is not attached; otherwise it
        // returns the activity's shared instance, created on first request.
        viewModel = ViewModelProvider(requireActivity()).get(OptInAndShowPopViewModel::class.java)

        binding.confirmButton.setOnClickListener {
            viewModel.executeConfirmation()
        }

        binding.cancelButton.setOnClickListener {
            viewModel.executeCancellation()
        }

        applyTheme()

        // The section is shown only on API 23 and later when the pop permission is missing;
        // otherwise GONE means it takes no layout space.
        binding.permissionLayout.visibility =
                if (shouldRequestPermission()) View.VISIBLE else View.GONE

        // Legacy HTML mode lets the string resource carry inline markup, which is rendered as
        // styled text.
        binding.permissionLayoutDescription.text = HtmlCompat.fromHtml(
                getString(R.string.bz_pop_opt_in_pop_permission_layout_description),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Uses one primary color for the icon's oval background, the switch tint and the confirm
     * button text.
     */
    private fun applyTheme() {
        val theme = ZenvitecTheme()
        val context = requireContext()

        val color = theme.getZenvitecColorPrimary(context)
        val iconResId = theme.getZenvitecRewardIcon(context)

        binding.popIconImage.setImageResource(iconResId)
        binding.popIconLayout.background = createBackground(color)

        ImageViewCompat.setImageTintList(binding.permissionSwitch, ColorStateList.valueOf(color))
        binding.confirmButton.setTextColor(color)
    }

    /**
     * Fills an oval with the theme color and places it behind the reward icon.
     */
    private fun createBackground(@ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun shouldRequestPermission(): Boolean {
        return !BuzzAdPop.hasPermission(requireContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    companion object {
        fun newInstance(): OptInAndShowPopFragment {
            return OptInAndShowPopFragment()
        }
    }
}
