/*
 * Wires up the profile bottom sheet, with a birth-year spinner, a gender radio group and submit
 * and close buttons, then slides it in. The submit button is enabled only while both fields hold a
 * value, and this is rechecked whenever the spinner selection or the radio choice changes. Clicks
 * are forwarded to the view model, and the view, submit and close actions are reported through its
 * biEventTracker. showProfileBottomSheet installs the adapter and every listener, so it must run
 * before the sheet is used.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding

class BenefitHubProfileBottomSheetViewHelper(
    private val activityContextForResource: Context,
    private val viewModel: BenefitHubFragmentViewModel,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val profileBinding: ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding,
) {
    private fun getSelectedGender(): UserProfile.Gender? {
        return when {
            profileBinding.profileBottomSheetDialogGenderMaleRadioButton.isChecked -> UserProfile.Gender.MALE
            profileBinding.profileBottomSheetDialogGenderFemaleRadioButton.isChecked -> UserProfile.Gender.FEMALE
            else -> null
        }
    }

    /**
     * The first spinner entry is the prompt text, which fails toInt and yields null, so a year
     * counts only once a real year is picked. A null selectedItem also lands in the catch.
     */
    private fun getSelectedBirthYear(): Int? {
        return try {
            (profileBinding.profileBottomSheetDialogBirthYearSpinner.selectedItem as String).toInt()
        } catch (e: Exception) {
            null
        }
    }

    private fun setupBirthYearSpinner() {
        val birthYearItems = getBirthYearItems()
        val spinnerAdapter =
            ArrayAdapter(
                activityContextForResource,
                R.layout.zenvitec_feed_fragment_benefit_hub_profile_banner_year_item,
                birthYearItems,
            )
        profileBinding.profileBottomSheetDialogBirthYearSpinner.adapter = spinnerAdapter

        profileBinding.profileBottomSheetDialogBirthYearSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    updateSubmitButtonState()
                    updateBirthYearSpinnerColor()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    updateSubmitButtonState()
                    updateBirthYearSpinnerColor()
                }
            }
    }

    /**
     * Position 0 is the prompt string and later positions are the years from
     * GetBirthYearListUseCase, newest first. updateBirthYearSpinnerColor treats position 0 as
     * "nothing chosen".
     */
    private fun getBirthYearItems(): List<String> =
        listOf(activityContextForResource.getString(R.string.zenvitec_feed_benefit_hub_profile_bottom_sheet_birth_year_select)) +
            GetBirthYearListUseCase().invoke()

    private fun setupGenderRadioGroup() {
        // The check is cleared before this listener is attached, so this reset does not call
        // onGenderChecked.
        profileBinding.profileBottomSheetDialogGenderRadioGroup.clearCheck()
        profileBinding.profileBottomSheetDialogGenderRadioGroup.setOnCheckedChangeListener(::onGenderChecked)
    }

    private fun updateSubmitButtonState() {
        profileBinding.profileBottomSheetDialogSubmitButton.isEnabled = isFormValid()
    }

    private fun updateBirthYearSpinnerColor() {
        val birthYearSpinner = profileBinding.profileBottomSheetDialogBirthYearSpinner
        // Position 0, the prompt, is drawn in the supportive colour, and any real year in the
        // title colour.
        val isFirstItemSelected = (birthYearSpinner.selectedItemPosition == 0)

        val supportiveColor =
            ContextCompat.getColor(
                activityContextForResource,
                com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_text_supportive,
            )
        val titleColor =
            ContextCompat.getColor(
                activityContextForResource,
                com.zenvitec.buzzresource.R.color.zenvitec_benefit_hub_text_title,
            )
        val targetColor =
            if (isFirstItemSelected) {
                supportiveColor
            } else {
                titleColor
            }

        // BlendModeColorFilter exists only from API 29, so older devices tint the spinner
        // background through the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            birthYearSpinner.background.colorFilter = BlendModeColorFilter(targetColor, BlendMode.SRC_ATOP)
        } else {
            birthYearSpinner.background.setColorFilter(targetColor, PorterDuff.Mode.SRC_ATOP)
        }

        (birthYearSpinner.selectedView as TextView?)?.apply {
            // The selected item view can be null before the spinner has laid it out. In that case
            // only the background gets the colour.
            setTextColor(targetColor)
        }
    }
    private fun isFormValid(): Boolean = getSelectedGender() != null && getSelectedBirthYear() != null

    private fun onRootClicked(view: View) {
        // Intentionally does nothing.
    }

    /**
     * Nothing is submitted or tracked unless both values are present, the same rule isFormValid
     * uses to enable the button.
     */
    private fun onSubmitButtonClicked(view: View) {
        getSelectedBirthYear()?.let { birthYear ->
            getSelectedGender()?.let { gender ->
                viewModel.onProfileBottomSheetSubmitButtonClicked(birthYear, gender)
                viewModel.biEventTracker.sendEvent_UserProfileSubmission_UserProfileFormSubmit(birthYear, gender)
            }
        }
    }

    private fun onCloseButtonClicked(view: View) {
        viewModel.onProfileBottomSheetCloseButtonClicked()
        // The event records whether each field had a value when the sheet was closed, not the
        // values themselves.
        viewModel.biEventTracker.sendEvent_UserProfileSubmission_UserProfileFormClose(
            getSelectedBirthYear() != null,
            getSelectedGender() != null,
        )
    }

    private fun onGenderChecked(
        group: RadioGroup,
        checkedId: Int,
    ) {
        updateSubmitButtonState()
    }

    /**
     * Closes through the same view model call as the close button but sends no form-close event.
     */
    fun onBackPressed() {
        viewModel.onProfileBottomSheetCloseButtonClicked()
    }

    fun showProfileBottomSheet() {
        viewModel.biEventTracker.sendEvent_UserProfileSubmission_UserProfileFormView()
        // Registering a listener makes the root clickable, so taps on empty parts of the sheet are
        // consumed here instead of reaching views behind it.
        profileBinding.rootView.setOnClickListener(::onRootClicked)
        profileBinding.profileBottomSheetDialogSubmitButton.setOnClickListener(::onSubmitButtonClicked)
        profileBinding.profileBottomSheetDialogCloseButton.setOnClickListener(::onCloseButtonClicked)
        // The adapter must be set before updateBirthYearSpinnerColor, so the prompt at position 0
        // is selected and drawn in the supportive colour.
        setupBirthYearSpinner()
        setupGenderRadioGroup()
        updateBirthYearSpinnerColor()
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(
            fragmentBinding,
            profileBinding.root,
        )
    }
}
