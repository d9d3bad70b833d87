/*
 * Binds the profile form fragment's LinearLayout: a birth-year spinner, a gender radio group with
 * two buttons, two guide texts, and skip and submit buttons. Callers either inflate through one of
 * the overloads or pass an already inflated view to bind, which finds the eight children by id in
 * a fixed order. A binding is returned only when all eight are found. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

/**
 * Instances come only from bind through the private constructor, so every public field is set once
 * and is non-null.
 */
public final class BzProfileFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner birthYear;

  @NonNull
  public final TextView birthYearGuide;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final TextView genderGuide;

  /**
   * The radio buttons are looked up from the root, not from the gender group, so they are found
   * anywhere in the hierarchy under the root.
   */
  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioWoman;

  @NonNull
  public final ZenvitecButton skipButton;

  @NonNull
  public final ZenvitecButton submitButton;

  private BzProfileFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner birthYear, @NonNull TextView birthYearGuide,
      @NonNull RadioGroup gender, @NonNull TextView genderGuide, @NonNull RadioButton radioMan,
      @NonNull RadioButton radioWoman, @NonNull ZenvitecButton skipButton,
      @NonNull ZenvitecButton submitButton) {
    this.rootView = rootView;
    this.birthYear = birthYear;
    this.birthYearGuide = birthYearGuide;
    this.gender = gender;
    this.genderGuide = genderGuide;
    this.radioMan = radioMan;
    this.radioWoman = radioWoman;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation. Attaching happens
    // separately below and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.bz_profile_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzProfileFormFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out. For example, if submitButton were
    // absent, the seven earlier lookups succeed, id ends as R.id.submitButton, and the thrown
    // message ends with that id's resource name.
    missingId: {
      id = R.id.birthYear;
      AppCompatSpinner birthYear = rootView.findViewById(id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.birthYearGuide;
      TextView birthYearGuide = rootView.findViewById(id);
      if (birthYearGuide == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderGuide;
      TextView genderGuide = rootView.findViewById(id);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.radioMan;
      RadioButton radioMan = rootView.findViewById(id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radioWoman;
      RadioButton radioWoman = rootView.findViewById(id);
      if (radioWoman == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ZenvitecButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ZenvitecButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even when all eight children were found.
      return new BzProfileFormFragmentBinding((LinearLayout) rootView, birthYear, birthYearGuide,
          gender, genderGuide, radioMan, radioWoman, skipButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
