/*
 * Binds the bottom sheet layout: a ConstraintLayout root holding a BuzzBannerViewWrapper and a
 * FrameLayout named fragmentContainer. Either inflate overload ends in bind. bind resolves the two
 * children in a fixed order and then either returns a binding holding both or throws, so a
 * returned binding never carries null fields.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

public final class ZenvitecFeedFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the layout declares a different view class under this id, the assignment in bind fails with
   * a ClassCastException instead of producing a binding.
   */
  @NonNull
  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ZenvitecFeedFragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss. If buzzBannerViewWrapper is
    // found but fragmentContainer is not, id already holds R.id.fragmentContainer, so the
    // exception names that id and not the banner's.
    missingId: {
      BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id = R.id.buzzBannerViewWrapper);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ZenvitecFeedFragmentBottomSheetBinding((ConstraintLayout) rootView,
          buzzBannerViewWrapper, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
