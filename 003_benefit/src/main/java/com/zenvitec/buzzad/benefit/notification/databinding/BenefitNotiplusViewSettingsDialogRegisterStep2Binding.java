/*
 * Binds the second registration step of the settings dialog. inflate creates the layout, then bind
 * finds five views (a checkbox, a LinearLayout, two TextView buttons and a description) and hands
 * them, with the FrameLayout root, to the private constructor. Binding either returns with all
 * fields filled or throws naming the first missing id.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxNotiPlusAll;

  @NonNull
  public final LinearLayout layoutNotiPlusCheckbox;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Private so that a binding exists only after bind has found all five views.
   */
  private BenefitNotiplusViewSettingsDialogRegisterStep2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox checkboxNotiPlusAll,
      @NonNull LinearLayout layoutNotiPlusCheckbox, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.checkboxNotiPlusAll = checkboxNotiPlusAll;
    this.layoutNotiPlusCheckbox = layoutNotiPlusCheckbox;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root, not parent, and attached
    // afterwards only on request. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error path, with id still set to the view that was not found.
    missingId: {
      id = R.id.checkboxNotiPlusAll;
      AppCompatCheckBox checkboxNotiPlusAll = rootView.findViewById(id);
      if (checkboxNotiPlusAll == null) {
        break missingId;
      }

      id = R.id.layoutNotiPlusCheckbox;
      LinearLayout layoutNotiPlusCheckbox = rootView.findViewById(id);
      if (layoutNotiPlusCheckbox == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new BenefitNotiplusViewSettingsDialogRegisterStep2Binding((FrameLayout) rootView,
          checkboxNotiPlusAll, layoutNotiPlusCheckbox, negativeButton, positiveButton,
          textViewDescription);
    }
    // Resource name of the missing id, for instance the entry for textViewDescription if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
