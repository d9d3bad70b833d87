/*
 * Holds the FrameLayout root of the bz_external_auth_dummy_activity layout. Both inflate overloads
 * funnel into bind, which only verifies the root and casts it, since the layout has no other views
 * to look up.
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

public final class BzExternalAuthDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BzExternalAuthDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attaching, so the returned root gets no
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_dummy_activity, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BzExternalAuthDummyActivityBinding((FrameLayout) rootView);
  }
}
