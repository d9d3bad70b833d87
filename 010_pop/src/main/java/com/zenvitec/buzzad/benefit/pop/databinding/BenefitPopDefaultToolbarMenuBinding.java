/*
 * Wraps the inflated default toolbar-menu layout and exposes only its root, which must be a
 * LinearLayout. No child views are bound. inflate() builds the view tree and passes it to bind(),
 * which checks for null and casts the root. A root of any other view type makes that cast throw
 * ClassCastException.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopDefaultToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BenefitPopDefaultToolbarMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static BenefitPopDefaultToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopDefaultToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so the root is never
    // attached twice. Passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.benefit_pop_default_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopDefaultToolbarMenuBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a clear message even though the parameter is
    // annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BenefitPopDefaultToolbarMenuBinding((LinearLayout) rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
