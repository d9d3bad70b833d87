/*
 * Holds typed references to the views of the daily-reward interstitial layout. The layout has a
 * ConstraintLayout root containing ad content (CTA, title, description, icon, media, ticker), a
 * banner, a price comparison block and close and inquiry controls. Callers either use an inflate
 * overload, which inflates the layout and hands the new root to bind, or call bind directly on a
 * root inflated elsewhere. bind resolves every required view once and passes them all to the
 * private constructor. After construction each public field is non-null and fixed for the life of
 * the object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzbanner.BuzzBannerView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class BzvActivityFeedDailyRewardInterstitialBinding implements ViewBinding {
  /**
   * The view passed to bind; the background field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultCtaView adCtaView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TickerView adTickerView;

  @NonNull
  public final TextView adTitleText;

  /**
   * Not found by ID: bind assigns the root itself here, so background and getRoot() are one view,
   * and changing one changes the other.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView comparePriceButton;

  @NonNull
  public final ConstraintLayout cpsLayout;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final TextView discountedPriceText;

  @NonNull
  public final AppCompatImageView interstitialAdInquiryButton;

  @NonNull
  public final LinearLayout linkViewContainer;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Reached only from bind, which passes each argument after its null check. Six parameters are
   * TextView and two are ImageView, so swapping two arguments in the call at the end of bind would
   * still compile but would bind the wrong views.
   */
  private BzvActivityFeedDailyRewardInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultCtaView adCtaView, @NonNull TextView adDescriptionText,
      @NonNull ImageView adIconImage, @NonNull MediaView adMediaView,
      @NonNull TickerView adTickerView, @NonNull TextView adTitleText,
      @NonNull ConstraintLayout background, @NonNull BuzzBannerView buzzBannerView,
      @NonNull CardView cardView, @NonNull ImageView closeButton,
      @NonNull TextView comparePriceButton, @NonNull ConstraintLayout cpsLayout,
      @NonNull TextView discountPercentageText, @NonNull TextView discountedPriceText,
      @NonNull AppCompatImageView interstitialAdInquiryButton,
      @NonNull LinearLayout linkViewContainer, @NonNull NativeAdView nativeAdView,
      @NonNull TextView originalPriceText, @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.background = background;
    this.buzzBannerView = buzzBannerView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.linkViewContainer = linkViewContainer;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent-derived layout params and is
   * attached nowhere.
   */
  @NonNull
  public static BzvActivityFeedDailyRewardInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static BzvActivityFeedDailyRewardInterstitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root.
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.bzv_activity_feed_daily_reward_interstitial, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps root pointing at the layout's own
      // root view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID. A found view of the wrong class fails
   * with ClassCastException at its assignment, because the generic result of findViewById is cast
   * to the variable's type.
   */
  @NonNull
  public static BzvActivityFeedDailyRewardInterstitialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the latest lookup, so after a break the code below knows which
    // view was absent. Example: if adCtaView and adDescriptionText resolve but adIconImage does
    // not, id is R.id.adIconImage at the break.
    missingId: {
      id = R.id.adCtaView;
      // findViewById checks the root and then its descendants, so a child nested at any depth is
      // found.
      DefaultCtaView adCtaView = rootView.findViewById(id);
      if (adCtaView == null) {
        break missingId;
      }

      id = R.id.adDescriptionText;
      TextView adDescriptionText = rootView.findViewById(id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.adIconImage;
      ImageView adIconImage = rootView.findViewById(id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adTickerView;
      TickerView adTickerView = rootView.findViewById(id);
      if (adTickerView == null) {
        break missingId;
      }

      id = R.id.adTitleText;
      TextView adTitleText = rootView.findViewById(id);
      if (adTitleText == null) {
        break missingId;
      }

      // The root doubles as background, so it needs no lookup or null check. A root of another
      // type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comparePriceButton;
      TextView comparePriceButton = rootView.findViewById(id);
      if (comparePriceButton == null) {
        break missingId;
      }

      id = R.id.cpsLayout;
      ConstraintLayout cpsLayout = rootView.findViewById(id);
      if (cpsLayout == null) {
        break missingId;
      }

      id = R.id.discountPercentageText;
      TextView discountPercentageText = rootView.findViewById(id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.discountedPriceText;
      TextView discountedPriceText = rootView.findViewById(id);
      if (discountedPriceText == null) {
        break missingId;
      }

      id = R.id.interstitialAdInquiryButton;
      AppCompatImageView interstitialAdInquiryButton = rootView.findViewById(id);
      if (interstitialAdInquiryButton == null) {
        break missingId;
      }

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = rootView.findViewById(id);
      if (linkViewContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed both as
      // rootView and as background.
      return new BzvActivityFeedDailyRewardInterstitialBinding((ConstraintLayout) rootView, adCtaView,
          adDescriptionText, adIconImage, adMediaView, adTickerView, adTitleText, background,
          buzzBannerView, cardView, closeButton, comparePriceButton, cpsLayout,
          discountPercentageText, discountedPriceText, interstitialAdInquiryButton,
          linkViewContainer, nativeAdView, originalPriceText, priceLayout);
    }
    // getResourceName gives the package:type/entry form, so the message names the view's layout ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
