/*
 * Binds the article item layout, whose root is a FrameLayout. inflate builds the views, and bind
 * finds four child views by id in turn and stores them with the root. The first id not found stops
 * binding with a NullPointerException naming it, so a returned binding has every field set.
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

public final class ZenvitecFeedFragmentBenefitHubItemArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Private; bind is the only caller, after all four lookups have succeeded.
   */
  private ZenvitecFeedFragmentBenefitHubItemArticleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adDescriptionText, @NonNull ImageView adIconImage,
      @NonNull TextView adTitleText, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTitleText = adTitleText;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the returned view is its root; it is added to parent
   * only when attachToParent is true.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error below.
    int id;
    // The block is left by break on the first null lookup, with id naming that view.
    missingId: {
      TextView adDescriptionText;
      id = R.id.adDescriptionText;
      adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      ImageView adIconImage;
      id = R.id.adIconImage;
      adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      TextView adTitleText;
      id = R.id.adTitleText;
      adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      LinearLayout layoutTitle;
      id = R.id.layoutTitle;
      layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ZenvitecFeedFragmentBenefitHubItemArticleBinding((FrameLayout) rootView,
          adDescriptionText, adIconImage, adTitleText, layoutTitle);
    }
    // id holds the failing id. For example, if adDescriptionText and adIconImage exist but
    // adTitleText does not, id is R.id.adTitleText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
