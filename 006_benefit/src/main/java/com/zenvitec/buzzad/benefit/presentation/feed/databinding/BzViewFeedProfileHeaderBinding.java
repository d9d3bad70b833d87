/*
 * Binds the profile header layout to its description and text views; the root ConstraintLayout
 * also serves as the banner. inflate builds the layout and passes the root to bind. bind checks
 * that both text views exist and wraps the root and the views in an instance. A missing view stops
 * binding with an exception that names its id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout profileBanner;

  @NonNull
  public final TextView profileBannerDescription;

  @NonNull
  public final TextView profileBannerText;

  private BzViewFeedProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileBanner, @NonNull TextView profileBannerDescription,
      @NonNull TextView profileBannerText) {
    this.rootView = rootView;
    this.profileBanner = profileBanner;
    this.profileBannerDescription = profileBannerDescription;
    this.profileBannerText = profileBannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view rather than the parent, while parent still
    // supplies layout params; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // profileBanner is the root view itself, not a child lookup, so it and getRoot return the
      // same object and it can never be the reported missing id. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout profileBanner = (ConstraintLayout) rootView;

      id = R.id.profileBannerDescription;
      TextView profileBannerDescription = rootView.findViewById(id);
      if (profileBannerDescription == null) {
        break missingId;
      }

      id = R.id.profileBannerText;
      TextView profileBannerText = rootView.findViewById(id);
      if (profileBannerText == null) {
        break missingId;
      }

      return new BzViewFeedProfileHeaderBinding((ConstraintLayout) rootView, profileBanner,
          profileBannerDescription, profileBannerText);
    }
    // id still holds the last id tried, so the message names the first view not found, for example
    // profileBannerText when only the description exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
