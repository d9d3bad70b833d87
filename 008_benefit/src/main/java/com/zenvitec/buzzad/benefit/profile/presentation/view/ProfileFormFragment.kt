/*
 * Shows a bottom-sheet form that asks for birth year and gender, and hands every user action to an
 * activity-scoped ProfileFormViewModel. onCreate reads the unit id from the arguments, gets the
 * view model and observes its three LiveData flags. onViewCreated fills the year spinner and wires
 * the spinner, radio group and buttons so they write fields or call skip and submit. The view
 * model answers by flipping the flags, which recolor the guide texts or dismiss the sheet. Every
 * dismissal is then reported back to the view model.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzProfileFormFragmentBinding
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModel
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModelFactory
import com.zenvitec.lib.BuzzLog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ProfileFormFragment : BottomSheetDialogFragment() {

    private var _binding: BzProfileFormFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var viewModel: ProfileFormViewModel

    override fun getTheme(): Int =
        R.style.Theme_Zenvitec_RoundCornerBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BuzzLog.d(TAG, "onCreate")
        // Without a unit id the sheet closes itself and skips the rest of setup.
        val unitId = arguments?.getString(KEY_UNIT_ID) ?: run {
            dismiss()
            return
        }
        val activity = activity ?: throw Exception("Invalid Activity")
        // The view model is scoped to the activity, so later sheets in the same activity reuse one
        // instance, and the factory is consulted only when none exists yet.
        viewModel = ViewModelProvider(activity, ProfileFormViewModelFactory(activity, unitId)).get(
            ProfileFormViewModel::class.java
        ).apply {
            // The flags are reset before observing because LiveData replays its latest value to a
            // new observer, so a close flag left true by an earlier sheet would dismiss this one
            // at once.
            init()

            isBirthYearInvalid().observe(this@ProfileFormFragment) { handleBirthYearInvalid(it) }
            isGenderInvalid().observe(this@ProfileFormFragment) { handleGenderInvalid(it) }
            getClose().observe(this@ProfileFormFragment) { handleClose(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BzProfileFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Item 0 is the prompt text and the years follow newest first, so years "1951",
            // "1952", "1953" appear as prompt, 1953, 1952, 1951.
            val birthYearAdapter = ArrayAdapter<String>(
                it, R.layout.bz_profile_form_birth_year_spinner_item,
                arrayOf(
                    getString(R.string.bz_profile_select_birth_year),
                    *viewModel.getBirthYears().reversed().toTypedArray()
                )
            ).apply {
                setDropDownViewResource(R.layout.bz_profile_form_birth_year_spinner_dropdown_item)
            }
            binding.birthYear.adapter = birthYearAdapter
        }
        binding.birthYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Stores the shown text, not the position. Picking the prompt row stores the
                // prompt string, and a null view stores "null"; both fail toIntOrNull in the view
                // model and count as no year.
                viewModel.birthYear = (view as? TextView)?.text.toString()
            }

        }
        binding.gender.setOnCheckedChangeListener { group, checkedId ->
            onGenderChecked(group, checkedId)
        }
        binding.skipButton.setOnClickListener { onSkipClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs for skip, successful submit, error close and user dismissal alike, so the view model
     * records every close here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()

        val activity = activity
        if (activity is ProfileFormDummyActivity) {
            activity.finish()
        }
    }

    fun setUnitId(unitId: String) {
        // Replaces any existing arguments, and must run before the fragment is created because
        // onCreate is the only reader of the id.
        arguments = Bundle().apply {
            putString(KEY_UNIT_ID, unitId)
        }
    }

    private fun handleBirthYearInvalid(isInvalid: Boolean) {
        if (isInvalid) {
            showBirthYearError()
        } else {
            hideBirthYearError()
        }
    }

    private fun handleGenderInvalid(isInvalid: Boolean) {
        if (isInvalid) {
            showGenderError()
        } else {
            hideGenderError()
        }
    }

    private fun handleClose(isClosed: Boolean) {
        if (isClosed) {
            dismiss()
        }
    }

    private fun onGenderChecked(group: RadioGroup, checkedId: Int) {
        // Ids other than the two radio buttons are ignored, and nothing clears gender, so once
        // picked it stays set.
        when (checkedId) {
            R.id.radioMan -> viewModel.gender = ProfileFormViewModel.Gender.MALE
            R.id.radioWoman -> viewModel.gender = ProfileFormViewModel.Gender.FEMALE
        }
    }

    private fun onSkipClicked(view: View) {
        viewModel.skip()
    }
    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    /**
     * Errors are shown only by recoloring the guide text; these calls do nothing while no context
     * is attached.
     */
    fun showBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideBirthYearError() {
        context?.let {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    fun showGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideGenderError() {
        context?.let {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        private const val TAG = "ProfileFormFragment"

        private const val KEY_UNIT_ID = "KEY_UNIT_ID"
    }
}
