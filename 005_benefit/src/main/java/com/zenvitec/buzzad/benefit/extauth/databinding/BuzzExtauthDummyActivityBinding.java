/*
 * Holds the root FrameLayout of the buzz_extauth_dummy_activity layout and no child views. The
 * inflate overloads inflate the layout and pass the result to bind, which checks it and wraps it.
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

public final class BuzzExtauthDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BuzzExtauthDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_extauth_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout's root is some other view type.
    return new BuzzExtauthDummyActivityBinding((FrameLayout) rootView);
  }
}
