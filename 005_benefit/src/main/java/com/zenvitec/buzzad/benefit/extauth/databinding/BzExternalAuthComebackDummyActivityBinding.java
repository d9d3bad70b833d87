/*
 * Wraps the root FrameLayout of the bz_external_auth_comeback_dummy_activity layout so callers can
 * inflate or bind it and read it back through getRoot. The layout exposes no child views, so
 * binding only checks the root and casts it.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BzExternalAuthComebackDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BzExternalAuthComebackDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. It then returns the
    // inflated root rather than the parent, and still takes layout parameters from the parent when
    // one is given; attaching happens by hand below.
    View root = inflater.inflate(R.layout.bz_external_auth_comeback_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" for a null argument, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new BzExternalAuthComebackDummyActivityBinding((FrameLayout) rootView);
  }
}
