/*
 * Binds a layout whose root is a single AppCompatCheckBox, so there are no child lookups. bind
 * checks the view and wraps it, and getRoot returns that same checkbox.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding(
      @NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the checkbox itself. It is attached to parent only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding bind(
      @NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView, since no child lookup
    // exists that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the view passed in is not an AppCompatCheckBox.
    return new BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding((AppCompatCheckBox) rootView);
  }
}
