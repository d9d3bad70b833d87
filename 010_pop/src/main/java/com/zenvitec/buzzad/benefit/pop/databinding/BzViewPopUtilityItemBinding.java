/*
 * Binds the bz_view_pop_utility_item layout, whose root is a single ImageView with no children to
 * look up. inflate creates that view and passes it to bind, which checks for null and wraps it.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopUtilityItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BzViewPopUtilityItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below, so the inflater returns the ImageView itself.
    View root = inflater.inflate(R.layout.bz_view_pop_utility_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopUtilityItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only condition checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BzViewPopUtilityItemBinding((ImageView) rootView);
  }
}
