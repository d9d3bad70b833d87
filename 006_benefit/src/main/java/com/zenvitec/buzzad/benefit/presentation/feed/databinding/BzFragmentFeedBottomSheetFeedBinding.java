/*
 * Binds the bottom sheet feed layout to typed fields. Its FrameLayout root holds two FrameLayout
 * children: a container for the feed fragment and a toolbar area. inflate builds the view tree and
 * passes its root to bind. bind looks up both children by id in order and throws with the first
 * absent one's resource name. If both are found, it returns a holder whose three fields are final.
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

public final class BzFragmentFeedBottomSheetFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved by id anywhere under the root and cast to FrameLayout, so another view class with
   * this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout feedFragmentContainer;

  @NonNull
  public final FrameLayout toolbarLayout;

  private BzFragmentFeedBottomSheetFeedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedFragmentContainer, @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.feedFragmentContainer = feedFragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // feedFragmentContainer is checked before toolbarLayout. If both are absent, only
    // feedFragmentContainer is named in the exception.
    missingId: {
      id = R.id.feedFragmentContainer;
      FrameLayout feedFragmentContainer = rootView.findViewById(id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type fails with
      // ClassCastException even when both children exist.
      return new BzFragmentFeedBottomSheetFeedBinding((FrameLayout) rootView,
          feedFragmentContainer, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
