/*
 * Binds the ad-ID-changed dialog layout: inflate builds the view tree, and bind looks up the close
 * button, confirm button, message, title and a view with ID rootView. Two similarly named fields
 * differ. The private rootView_ is the layout root returned by getRoot, while the public rootView
 * is a separate descendant found by R.id.rootView. Binding fails with a NullPointerException
 * naming the first missing ID.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;

public final class ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ZenvitecShrinkLayout confirmButton;

  @NonNull
  public final TextView message;

  /**
   * A descendant found by R.id.rootView, not the layout root; the root is only available through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding(
      @NonNull ConstraintLayout rootView_, @NonNull ImageView closeButton,
      @NonNull ZenvitecShrinkLayout confirmButton, @NonNull TextView message,
      @NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.message = message;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, not the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root itself and parent only
    // supplies layout params. attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_ad_id_changed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view; id keeps that view's ID for
      // the message below.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ZenvitecShrinkLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This local reuses the name rootView_ for the child with ID rootView, while the parameter
      // rootView stays the layout root.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order swaps the names. The cast parameter becomes the private rootView_ root,
      // and the looked-up local becomes the public rootView field. A root that is not a
      // ConstraintLayout fails here with ClassCastException, after all lookups have succeeded.
      return new ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding((ConstraintLayout) rootView,
          closeButton, confirmButton, message, rootView_, title);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
