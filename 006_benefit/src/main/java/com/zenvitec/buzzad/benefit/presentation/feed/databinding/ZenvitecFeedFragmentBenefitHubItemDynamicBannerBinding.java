/*
 * Wraps the dynamic banner layout, whose FrameLayout root also serves as
 * feedDynamicBannerContainer. bind therefore does no id lookups, and it fails only on a null root
 * or a root that is not a FrameLayout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final FrameLayout feedDynamicBannerContainer;

  private ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedDynamicBannerContainer) {
    this.rootView = rootView;
    this.feedDynamicBannerContainer = feedDynamicBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so the returned view is the layout root; it is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later inside a cast or a field
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast supplies both the container and the root, so it throws ClassCastException when the
    // root is not a FrameLayout.
    FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;
    return new ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding((FrameLayout) rootView,
        feedDynamicBannerContainer);
  }
}
