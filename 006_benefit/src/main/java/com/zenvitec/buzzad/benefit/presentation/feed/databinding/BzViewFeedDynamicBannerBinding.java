/*
 * Wraps the bz_view_feed_dynamic_banner layout, whose root FrameLayout is exposed both through
 * getRoot and as feedDynamicBannerContainer. inflate creates the layout and delegates to bind,
 * which performs no id lookups, only a null check and a cast.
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

public final class BzViewFeedDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedDynamicBannerContainer;

  private BzViewFeedDynamicBannerBinding(@NonNull FrameLayout rootView,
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
  public static BzViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_view_feed_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedDynamicBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the root itself, so views added to it become direct children of the
    // root. No child lookup can fail here; the only failures are the null check above or a
    // ClassCastException for a non-FrameLayout root.
    FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;
    return new BzViewFeedDynamicBannerBinding((FrameLayout) rootView, feedDynamicBannerContainer);
  }
}
