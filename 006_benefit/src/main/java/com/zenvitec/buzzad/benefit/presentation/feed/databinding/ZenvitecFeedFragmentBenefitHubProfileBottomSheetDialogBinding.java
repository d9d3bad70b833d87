/*
 * Binds the profile bottom sheet dialog layout. The layout holds a birth-year spinner, a gender
 * radio group with male and female buttons, a close button, a title, a description and a submit
 * button. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up ten children by id in a fixed order and stops at the first missing one. The
 * ConstraintLayout root is stored twice, as root for getRoot and as the public rootView field, and
 * both refer to the same object.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;

public final class ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout profileBottomSheetDialogBirthYearLayout;

  @NonNull
  public final Spinner profileBottomSheetDialogBirthYearSpinner;

  @NonNull
  public final ImageView profileBottomSheetDialogCloseButton;

  @NonNull
  public final TextView profileBottomSheetDialogDescription;

  @NonNull
  public final RadioButton profileBottomSheetDialogGenderFemaleRadioButton;

  @NonNull
  public final LinearLayout profileBottomSheetDialogGenderLayout;

  @NonNull
  public final RadioButton profileBottomSheetDialogGenderMaleRadioButton;

  @NonNull
  public final RadioGroup profileBottomSheetDialogGenderRadioGroup;

  @NonNull
  public final ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton;

  @NonNull
  public final TextView profileBottomSheetDialogTitle;

  /**
   * Public alias of the root. bind sets it to the same ConstraintLayout instance as root, so
   * rootView and getRoot() give the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameter order must match the argument order in bind. root and rootView share a type, and
   * so do several other pairs, so swapping two same-typed arguments would compile without error.
   */
  private ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding(
      @NonNull ConstraintLayout root, @NonNull LinearLayout profileBottomSheetDialogBirthYearLayout,
      @NonNull Spinner profileBottomSheetDialogBirthYearSpinner,
      @NonNull ImageView profileBottomSheetDialogCloseButton,
      @NonNull TextView profileBottomSheetDialogDescription,
      @NonNull RadioButton profileBottomSheetDialogGenderFemaleRadioButton,
      @NonNull LinearLayout profileBottomSheetDialogGenderLayout,
      @NonNull RadioButton profileBottomSheetDialogGenderMaleRadioButton,
      @NonNull RadioGroup profileBottomSheetDialogGenderRadioGroup,
      @NonNull ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton,
      @NonNull TextView profileBottomSheetDialogTitle, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.profileBottomSheetDialogBirthYearLayout = profileBottomSheetDialogBirthYearLayout;
    this.profileBottomSheetDialogBirthYearSpinner = profileBottomSheetDialogBirthYearSpinner;
    this.profileBottomSheetDialogCloseButton = profileBottomSheetDialogCloseButton;
    this.profileBottomSheetDialogDescription = profileBottomSheetDialogDescription;
    this.profileBottomSheetDialogGenderFemaleRadioButton = profileBottomSheetDialogGenderFemaleRadioButton;
    this.profileBottomSheetDialogGenderLayout = profileBottomSheetDialogGenderLayout;
    this.profileBottomSheetDialogGenderMaleRadioButton = profileBottomSheetDialogGenderMaleRadioButton;
    this.profileBottomSheetDialogGenderRadioGroup = profileBottomSheetDialogGenderRadioGroup;
    this.profileBottomSheetDialogSubmitButton = profileBottomSheetDialogSubmitButton;
    this.profileBottomSheetDialogTitle = profileBottomSheetDialogTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. With attachToParent true, the
    // root is added to parent in the next step, so parent must be non-null then.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding bind(
      @NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each step writes id before its lookup, so on a miss id names the first absent child in this
    // order. For example, if both the spinner and the title are missing, the message names the
    // spinner, because its lookup comes second and the title's comes last.
    missingId: {
      id = R.id.profileBottomSheetDialogBirthYearLayout;
      // The lookup searches the children of rootView, not rootView itself, so none of these ids
      // may be set only on the root.
      LinearLayout profileBottomSheetDialogBirthYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogBirthYearLayout == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogBirthYearSpinner;
      Spinner profileBottomSheetDialogBirthYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogBirthYearSpinner == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogCloseButton;
      ImageView profileBottomSheetDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogDescription;
      TextView profileBottomSheetDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogDescription == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderFemaleRadioButton;
      // Finding the gender buttons does not depend on the radio group being found first. Each id
      // is resolved on its own against the tree under the root, and bind never checks that the
      // buttons sit inside the group.
      RadioButton profileBottomSheetDialogGenderFemaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderLayout;
      LinearLayout profileBottomSheetDialogGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderLayout == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderMaleRadioButton;
      RadioButton profileBottomSheetDialogGenderMaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderMaleRadioButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderRadioGroup;
      RadioGroup profileBottomSheetDialogGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderRadioGroup == null) {
        break missingId;
      }

      // The view with this id must be a ZenvitecShrinkLayout, or this assignment throws
      // ClassCastException.
      id = R.id.profileBottomSheetDialogSubmitButton;
      ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogSubmitButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogTitle;
      TextView profileBottomSheetDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogTitle == null) {
        break missingId;
      }

      // This cast and the one in the constructor call act on the same object, so the two root
      // fields end up identical. A root that is not a ConstraintLayout throws ClassCastException
      // here, and only after every child was found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding(
          (ConstraintLayout) rootView, profileBottomSheetDialogBirthYearLayout,
          profileBottomSheetDialogBirthYearSpinner, profileBottomSheetDialogCloseButton,
          profileBottomSheetDialogDescription, profileBottomSheetDialogGenderFemaleRadioButton,
          profileBottomSheetDialogGenderLayout, profileBottomSheetDialogGenderMaleRadioButton,
          profileBottomSheetDialogGenderRadioGroup, profileBottomSheetDialogSubmitButton,
          profileBottomSheetDialogTitle, rootView2);
    }
    // Reached only through break missingId, with id left at the first missing child.
    // getResourceName turns that id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
