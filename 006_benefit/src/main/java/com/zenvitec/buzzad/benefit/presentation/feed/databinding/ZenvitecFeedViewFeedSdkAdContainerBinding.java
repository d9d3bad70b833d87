/*
 * Wraps a feed layout whose FrameLayout root has no children reached by ID, so the binding exposes
 * only getRoot. inflate hands the new tree to bind, which checks for null and casts.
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

public final class ZenvitecFeedViewFeedSdkAdContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ZenvitecFeedViewFeedSdkAdContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedSdkAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedSdkAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_sdk_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedSdkAdContainerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labeled block. A null root is reported here under the name
    // rootView, and a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZenvitecFeedViewFeedSdkAdContainerBinding((FrameLayout) rootView);
  }
}
