/*
 * Binds the overlay container layout, whose ConstraintLayout root holds two ViewStubs: a
 * banner-style one and a default one. bind returns the binding only if both stubs are found under
 * the root, and otherwise throws a NullPointerException naming the missing id. Nothing here
 * inflates either stub.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BuzzNativeOverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub bannerStyleViewStub;

  @NonNull
  public final ViewStub defaultViewStub;

  private BuzzNativeOverlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bannerStyleViewStub, @NonNull ViewStub defaultViewStub) {
    this.rootView = rootView;
    this.bannerStyleViewStub = bannerStyleViewStub;
    this.defaultViewStub = defaultViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding bind(@NonNull View rootView) {
    int id;
    // The banner-style stub is looked up first, so if both stubs are absent, the error names
    // bannerStyleViewStub.
    missingId: {
      id = R.id.bannerStyleViewStub;
      ViewStub bannerStyleViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerStyleViewStub == null) {
        break missingId;
      }

      id = R.id.defaultViewStub;
      ViewStub defaultViewStub = ViewBindings.findChildViewById(rootView, id);
      if (defaultViewStub == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing stub is reported
      // before any ClassCastException from a wrong root type.
      return new BuzzNativeOverlayViewBinding((ConstraintLayout) rootView, bannerStyleViewStub,
          defaultViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
