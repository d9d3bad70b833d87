/*
 * Binds the profile banner layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds the close button, description and icon by id and wraps them
 * with the LinearLayout root. Callers place the banner through getRoot and update it through the
 * three public fields; nothing else is stored.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubProfileBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileBannerCloseButton;

  @NonNull
  public final TextView profileBannerDescription;

  @NonNull
  public final ImageView profileBannerIcon;

  private ZenvitecFeedFragmentBenefitHubProfileBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileBannerCloseButton, @NonNull TextView profileBannerDescription,
      @NonNull ImageView profileBannerIcon) {
    this.rootView = rootView;
    this.profileBannerCloseButton = profileBannerCloseButton;
    this.profileBannerDescription = profileBannerDescription;
    this.profileBannerIcon = profileBannerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. When attachToParent is true, the root is added
    // to parent in the next step, so parent must be non-null then.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The lookup order (close button, description, icon) decides which id is reported. For
    // example, with description and icon both absent, id holds the description id when the block
    // is left.
    missingId: {
      id = R.id.profileBannerCloseButton;
      ImageView profileBannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerCloseButton == null) {
        break missingId;
      }

      id = R.id.profileBannerDescription;
      TextView profileBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerDescription == null) {
        break missingId;
      }

      id = R.id.profileBannerIcon;
      // findChildViewById searches below rootView. An id set only on the root LinearLayout is
      // never matched and would be reported as missing.
      ImageView profileBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children are found.
      return new ZenvitecFeedFragmentBenefitHubProfileBannerBinding((LinearLayout) rootView,
          profileBannerCloseButton, profileBannerDescription, profileBannerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
