/*
 * Wraps the root view of the bz_bridge_point_layout resource in a binding whose only reference is
 * that root as a LinearLayout; both inflate overloads end in bind, which just checks and casts the
 * view it is given.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzBridgePointLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BzBridgePointLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzBridgePointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzBridgePointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // while the add is done explicitly below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bz_bridge_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzBridgePointLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new BzBridgePointLayoutBinding((LinearLayout) rootView);
  }
}
