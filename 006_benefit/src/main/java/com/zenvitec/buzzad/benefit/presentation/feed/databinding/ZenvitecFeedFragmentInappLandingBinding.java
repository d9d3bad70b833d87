/*
 * Binds the in-app landing layout: a FrameLayout root with back and option ImageViews, a TextView
 * title, a plain View progressbarBackground and a FrameLayout webViewFragmentContainer. inflate
 * builds the view tree from the layout resource and hands its root to bind, which resolves all
 * five children before constructing the binding. Every field is final and set only in the private
 * constructor, so a binding either holds every view or is never created.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentInappLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView optionButton;

  /**
   * Declared as a plain View, so any view type in the layout under this id satisfies the lookup,
   * and callers get only View methods without casting.
   */
  @NonNull
  public final View progressbarBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout webViewFragmentContainer;

  private ZenvitecFeedFragmentInappLandingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView optionButton,
      @NonNull View progressbarBackground, @NonNull TextView title,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionButton = optionButton;
    this.progressbarBackground = progressbarBackground;
    this.title = title;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_inapp_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The five lookups run top to bottom. Say backButton and optionButton resolve but
    // progressbarBackground is absent: id then equals R.id.progressbarBackground, the block is
    // left, title and webViewFragmentContainer are never looked up, and the message names
    // progressbarBackground.
    missingId: {
      ImageView backButton = ViewBindings.findChildViewById(rootView, id = R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      ImageView optionButton = ViewBindings.findChildViewById(rootView, id = R.id.optionButton);
      if (optionButton == null) {
        break missingId;
      }

      View progressbarBackground = ViewBindings.findChildViewById(rootView, id = R.id.progressbarBackground);
      if (progressbarBackground == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      FrameLayout webViewFragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.webViewFragmentContainer);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentInappLandingBinding((FrameLayout) rootView, backButton,
          optionButton, progressbarBackground, title, webViewFragmentContainer);
    }
    // getResourceName resolves the id against rootView's resources, producing a readable name to
    // append to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
