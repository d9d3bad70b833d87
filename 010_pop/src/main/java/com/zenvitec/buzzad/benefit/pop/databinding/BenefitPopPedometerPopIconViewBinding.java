/*
 * Wraps the inflated pedometer pop-icon layout and exposes only its root, which must be a
 * RelativeLayout. No child views are bound. inflate() creates the view tree and passes it to
 * bind(), which rejects a null root with a named NullPointerException and then casts it. A root of
 * another type makes that cast throw ClassCastException.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopPedometerPopIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BenefitPopPedometerPopIconViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static BenefitPopPedometerPopIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPedometerPopIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when requested, so it is never added
    // twice. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.benefit_pop_pedometer_pop_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPedometerPopIconViewBinding bind(@NonNull View rootView) {
    // Guards null explicitly despite the @NonNull annotation, so a null root fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BenefitPopPedometerPopIconViewBinding((RelativeLayout) rootView);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
