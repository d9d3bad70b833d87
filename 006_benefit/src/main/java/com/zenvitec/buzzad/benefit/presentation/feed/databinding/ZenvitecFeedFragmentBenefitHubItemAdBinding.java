/*
 * Binds a native ad item layout whose root is a NativeAdView. inflate produces the views, and bind
 * then fetches eleven child views by id in a fixed order and builds the binding from them and the
 * root. The root appears twice, as getRoot and as nativeAdView, and both refer to the same object.
 * A missing id ends binding at the first failure with a NullPointerException naming it, and a root
 * of any other type makes the casts throw. The lucky box interstitial binding calls this bind on
 * its included ad view, so these checks apply there as well.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class ZenvitecFeedFragmentBenefitHubItemAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final AppCompatImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final CardView clickableArea;

  @NonNull
  public final LinearLayout cpsLayout;

  @NonNull
  public final CtaViewFrame ctaViewFrame;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final LinearLayout excpsLayout;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  /**
   * Private; only bind creates instances, and only after every lookup has returned a view, so none
   * of these fields is null.
   */
  private ZenvitecFeedFragmentBenefitHubItemAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adDescriptionText, @NonNull AppCompatImageView adIconImage,
      @NonNull MediaView adMediaView, @NonNull TextView adTitleText,
      @NonNull CardView clickableArea, @NonNull LinearLayout cpsLayout,
      @NonNull CtaViewFrame ctaViewFrame, @NonNull TextView discountPercentageText,
      @NonNull LinearLayout excpsLayout, @NonNull NativeAdView nativeAdView,
      @NonNull TextView originalPriceText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.clickableArea = clickableArea;
    this.cpsLayout = cpsLayout;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.excpsLayout = excpsLayout;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the layout root, which bind expects to be a
   * NativeAdView. The view is added to parent afterwards only when attachToParent is true.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error below.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id
    // identifies exactly that view.
    missingId: {
      TextView adDescriptionText;
      id = R.id.adDescriptionText;
      adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      AppCompatImageView adIconImage;
      id = R.id.adIconImage;
      adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      MediaView adMediaView;
      id = R.id.adMediaView;
      adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      TextView adTitleText;
      id = R.id.adTitleText;
      adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      CardView clickableArea;
      id = R.id.clickableArea;
      clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      LinearLayout cpsLayout;
      id = R.id.cpsLayout;
      cpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpsLayout == null) {
        break missingId;
      }

      CtaViewFrame ctaViewFrame;
      id = R.id.ctaViewFrame;
      ctaViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (ctaViewFrame == null) {
        break missingId;
      }

      TextView discountPercentageText;
      id = R.id.discountPercentageText;
      discountPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageText == null) {
        break missingId;
      }

      LinearLayout excpsLayout;
      id = R.id.excpsLayout;
      excpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (excpsLayout == null) {
        break missingId;
      }

      // The root itself serves as nativeAdView. This cast throws ClassCastException when the root
      // is some other type, and it runs before the last two lookups.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      TextView originalPriceText;
      id = R.id.originalPriceText;
      originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      TextView priceText;
      id = R.id.priceText;
      priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubItemAdBinding((NativeAdView) rootView, adDescriptionText,
          adIconImage, adMediaView, adTitleText, clickableArea, cpsLayout, ctaViewFrame,
          discountPercentageText, excpsLayout, nativeAdView, originalPriceText, priceText);
    }
    // Only the first missing view is reported. For example, if both adTitleText and priceText are
    // absent, the break at adTitleText fires first and priceText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
