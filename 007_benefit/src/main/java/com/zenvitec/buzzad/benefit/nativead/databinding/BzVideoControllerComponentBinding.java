/*
 * Binds the bz_video_controller_component layout, whose root is a ConstraintLayout that also
 * serves as overlayComponent. Inflation passes through bind, which looks up no child views, so it
 * fails only on a null root or a root of another type.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BzVideoControllerComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the same object as root, exposed under the overlay name; there is no separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout overlayComponent;

  private BzVideoControllerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overlayComponent) {
    this.root = rootView;
    this.overlayComponent = overlayComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BzVideoControllerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the layout's root element that need parent layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzVideoControllerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout params without
    // adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.bz_video_controller_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzVideoControllerComponentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one root reference; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout overlayComponent = (ConstraintLayout) rootView;

    return new BzVideoControllerComponentBinding((ConstraintLayout) rootView, overlayComponent);
  }
}
