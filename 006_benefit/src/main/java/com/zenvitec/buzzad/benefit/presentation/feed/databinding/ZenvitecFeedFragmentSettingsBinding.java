/*
 * Binds the settings layout, a FrameLayout root holding eight required children: a back button, a
 * title, a LinearLayout body, three LinearLayout rows and two ImageView chevrons. inflate turns
 * the layout resource into a view tree and passes its root to bind. bind looks up each child by id
 * in a fixed sequence and builds the binding only when all eight are present. The binding holds
 * nothing beyond these final references, so it can be discarded and rebuilt for each new view.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView iconChevronInquiry;

  @NonNull
  public final ImageView iconChevronPointHistory;

  @NonNull
  public final LinearLayout layoutExtAuth;

  @NonNull
  public final LinearLayout layoutInquiry;

  @NonNull
  public final LinearLayout layoutPointHistory;

  @NonNull
  public final TextView title;

  private ZenvitecFeedFragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout body,
      @NonNull ImageView iconChevronInquiry, @NonNull ImageView iconChevronPointHistory,
      @NonNull LinearLayout layoutExtAuth, @NonNull LinearLayout layoutInquiry,
      @NonNull LinearLayout layoutPointHistory, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.iconChevronInquiry = iconChevronInquiry;
    this.iconChevronPointHistory = iconChevronPointHistory;
    this.layoutExtAuth = layoutExtAuth;
    this.layoutInquiry = layoutInquiry;
    this.layoutPointHistory = layoutPointHistory;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so that bind always receives the layout root, not
    // the parent that LayoutInflater returns when asked to attach.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each of the eight lookups stores its id before the null check. For example, if the first six
    // succeed and layoutPointHistory is missing, id holds R.id.layoutPointHistory when the break
    // runs, title is never searched, and the exception reports layoutPointHistory.
    missingId: {
      ImageView backButton = ViewBindings.findChildViewById(rootView, id = R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      LinearLayout body = ViewBindings.findChildViewById(rootView, id = R.id.body);
      if (body == null) {
        break missingId;
      }

      ImageView iconChevronInquiry = ViewBindings.findChildViewById(rootView, id = R.id.iconChevronInquiry);
      if (iconChevronInquiry == null) {
        break missingId;
      }

      ImageView iconChevronPointHistory = ViewBindings.findChildViewById(rootView, id = R.id.iconChevronPointHistory);
      if (iconChevronPointHistory == null) {
        break missingId;
      }

      LinearLayout layoutExtAuth = ViewBindings.findChildViewById(rootView, id = R.id.layoutExtAuth);
      if (layoutExtAuth == null) {
        break missingId;
      }

      LinearLayout layoutInquiry = ViewBindings.findChildViewById(rootView, id = R.id.layoutInquiry);
      if (layoutInquiry == null) {
        break missingId;
      }

      LinearLayout layoutPointHistory = ViewBindings.findChildViewById(rootView, id = R.id.layoutPointHistory);
      if (layoutPointHistory == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several adjacent
      // parameters share a type, so swapping two LinearLayouts or two ImageViews would still
      // compile but bind the wrong views.
      return new ZenvitecFeedFragmentSettingsBinding((FrameLayout) rootView, backButton, body,
          iconChevronInquiry, iconChevronPointHistory, layoutExtAuth, layoutInquiry,
          layoutPointHistory, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
