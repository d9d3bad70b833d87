/*
 * View binding for the lucky box horizontal feed row layout, which has a LinearLayout root holding
 * a title, a progress bar and a RecyclerView. The inflate methods load the layout, attach it to a
 * parent if asked, and pass it to bind. bind looks up each child by id and fails before building
 * the binding if any is missing, so every public field is non-null once an instance exists.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Binds one row of the lucky box's horizontal feed: its title, its loading view and its list.
 */
public final class ZenvitecFeedLuckyBoxHorizontalFeedItemBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView titleTextView;

  private ZenvitecFeedLuckyBoxHorizontalFeedItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull ProgressBar loadingView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.loadingView = loadingView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout's root layout_ attributes against a
   * container.
   */
  @NonNull
  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind needs that root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_horizontal_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding bind(@NonNull View rootView) {
    RecyclerView horizontalRecyclerView = rootView.findViewById(R.id.horizontalRecyclerView);
    ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
    TextView titleTextView = rootView.findViewById(R.id.titleTextView);
    // One check covers all three lookups, so a layout without any of these ids fails here with the
    // layout's resource name in the message.
    if (horizontalRecyclerView == null || loadingView == null || titleTextView == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.zenvitec_feed_lucky_box_horizontal_feed_item));
    }
    // The cast fails if the layout's root is not a LinearLayout.
    return new ZenvitecFeedLuckyBoxHorizontalFeedItemBinding((LinearLayout) rootView, horizontalRecyclerView, loadingView, titleTextView);
  }
}
