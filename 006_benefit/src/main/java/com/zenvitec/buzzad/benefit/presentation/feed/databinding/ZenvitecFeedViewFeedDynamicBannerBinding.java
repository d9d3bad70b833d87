/*
 * View binding for the feed's dynamic banner layout, whose only bound view is its FrameLayout
 * root. inflate loads the layout without attaching it, adds it to the parent if asked, then passes
 * it to bind. bind takes the root itself as the container.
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

/**
 * Binding for zenvitec_feed_view_feed_dynamic_banner: its root is the banner's container itself.
 */
public final class ZenvitecFeedViewFeedDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView.
   */
  @NonNull
  public final FrameLayout feedDynamicBannerContainer;

  private ZenvitecFeedViewFeedDynamicBannerBinding(@NonNull FrameLayout rootView,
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
  public static ZenvitecFeedViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, not the parent; the root is then
    // added to the parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDynamicBannerBinding bind(@NonNull View rootView) {
    // bind finds no child views, so a null root is the only input it rejects up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast to FrameLayout twice, once for each field, so a root of any other type
    // fails here.
    FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;
    return new ZenvitecFeedViewFeedDynamicBannerBinding((FrameLayout) rootView, feedDynamicBannerContainer);
  }
}
