/*
 * Holds the description, image, button and title views of the bz_view_feed_error_retry layout
 * under its root ConstraintLayout as final fields. Both inflate methods end in bind. bind resolves
 * the four children by id in field order and throws a NullPointerException naming the first id it
 * cannot find, so a returned holder never has a null field.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedErrorRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedErrorDescriptionView;

  @NonNull
  public final ImageView feedErrorImageView;

  @NonNull
  public final AppCompatButton feedErrorRetryButton;

  @NonNull
  public final TextView feedErrorTitleView;

  private BzViewFeedErrorRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedErrorDescriptionView, @NonNull ImageView feedErrorImageView,
      @NonNull AppCompatButton feedErrorRetryButton, @NonNull TextView feedErrorTitleView) {
    this.rootView = rootView;
    this.feedErrorDescriptionView = feedErrorDescriptionView;
    this.feedErrorImageView = feedErrorImageView;
    this.feedErrorRetryButton = feedErrorRetryButton;
    this.feedErrorTitleView = feedErrorTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params of the inflated root. It gets addView only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedErrorRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.feedErrorDescriptionView;
      TextView feedErrorDescriptionView = rootView.findViewById(id);
      if (feedErrorDescriptionView == null) {
        break missingId;
      }

      id = R.id.feedErrorImageView;
      ImageView feedErrorImageView = rootView.findViewById(id);
      if (feedErrorImageView == null) {
        break missingId;
      }

      id = R.id.feedErrorRetryButton;
      // findViewById is generic, so the AppCompatButton type comes from the variable. A view with
      // this id of an unrelated type throws ClassCastException here rather than taking the
      // missing-id path.
      AppCompatButton feedErrorRetryButton = rootView.findViewById(id);
      if (feedErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.feedErrorTitleView;
      TextView feedErrorTitleView = rootView.findViewById(id);
      if (feedErrorTitleView == null) {
        break missingId;
      }

      return new BzViewFeedErrorRetryBinding((ConstraintLayout) rootView,
          feedErrorDescriptionView, feedErrorImageView, feedErrorRetryButton, feedErrorTitleView);
    }
    // Example: if the description and image views exist but feedErrorRetryButton does not, id is
    // R.id.feedErrorRetryButton and feedErrorTitleView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
