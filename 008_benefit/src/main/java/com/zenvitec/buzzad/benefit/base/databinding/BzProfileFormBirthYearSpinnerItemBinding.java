/*
 * Binds the closed-state item of the birth-year spinner, a layout made only of a TextView. The
 * binding exposes that one view both as its root and as text1, without searching for children.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzProfileFormBirthYearSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private BzProfileFormBirthYearSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_profile_form_birth_year_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the root is the only view, so it is cast and reused as
    // text1.
    TextView text1 = (TextView) rootView;

    return new BzProfileFormBirthYearSpinnerItemBinding((TextView) rootView, text1);
  }
}
