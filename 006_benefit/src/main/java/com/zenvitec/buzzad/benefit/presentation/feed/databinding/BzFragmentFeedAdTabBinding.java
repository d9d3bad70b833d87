/*
 * Binds the feed ad tab layout to typed fields. The layout's FrameLayout root holds a RecyclerView
 * list and a ProgressBar. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child by id and stops at the first one it cannot find, throwing with that
 * view's resource name. When every child is found, it returns a holder whose fields are final and
 * set once.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzFragmentFeedAdTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView feedListView;

  @NonNull
  public final ProgressBar feedLoadingView;

  /**
   * This is the root itself, not a child: bind casts rootView instead of searching for it, so this
   * is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout tabContainer;

  private BzFragmentFeedAdTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView feedListView, @NonNull ProgressBar feedLoadingView,
      @NonNull FrameLayout tabContainer) {
    this.rootView = rootView;
    this.feedListView = feedListView;
    this.feedLoadingView = feedLoadingView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Adding the root
    // happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_fragment_feed_ad_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedAdTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.feedListView;
      RecyclerView feedListView = rootView.findViewById(id);
      if (feedListView == null) {
        break missingId;
      }

      id = R.id.feedLoadingView;
      ProgressBar feedLoadingView = rootView.findViewById(id);
      if (feedLoadingView == null) {
        break missingId;
      }

      // No lookup happens here, so this field can never cause the missing-view exception. A root
      // that is not a FrameLayout fails this cast with ClassCastException instead.
      FrameLayout tabContainer = (FrameLayout) rootView;

      return new BzFragmentFeedAdTabBinding((FrameLayout) rootView, feedListView, feedLoadingView,
          tabContainer);
    }
    // id still holds the last id tried. For example, with feedListView present but feedLoadingView
    // absent, the message names feedLoadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
