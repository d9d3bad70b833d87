/*
 * Binds the interstitial ad fragment layout to typed view fields. inflate builds the layout from
 * R.layout.buzz_interstitial_fragment_interstitial_ad and hands its root to bind, which looks up
 * each view by id under that root. Views the layout must have are checked and abort binding with a
 * NullPointerException naming the first one absent; the rest are stored as null when absent. The
 * root must be a ConstraintLayout, and the background field is that same root object.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BuzzInterstitialFragmentInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adDescriptionText;

  /**
   * Typed as plain View, so any view class can carry this id in the layout.
   */
  @NonNull
  public final View adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TickerView adTickerView;

  @NonNull
  public final TextView adTitleText;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Nullable fields come from lookups bind does not check, so callers must test them for null
   * before use.
   */
  @Nullable
  public final Guideline bottomPadding;

  @Nullable
  public final FrameLayout cardView;

  @Nullable
  public final CardView clickableArea;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView comparePriceButton;

  @Nullable
  public final TextView cpsDescription;

  @NonNull
  public final LinearLayout cpsLayout;

  @Nullable
  public final Space ctaLinkSpace;

  @Nullable
  public final Space ctaTopSpace;

  @NonNull
  public final CtaViewFrame ctaViewFrame;

  @NonNull
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @NonNull
  public final LinearLayout excpsLayout;

  @Nullable
  public final Space imageTitleSpace;

  /**
   * The two inquiry buttons live in separate containers, cpsLayout and excpsLayout, and both are
   * required by bind.
   */
  @NonNull
  public final AppCompatImageView inquiryButtonInCpsLayout;

  @NonNull
  public final AppCompatImageView inquiryButtonInExcpsLayout;

  @Nullable
  public final Guideline inquiryTopPadding;

  @Nullable
  public final Guideline leftPadding;

  @NonNull
  public final LinearLayout linkViewContainer;

  @Nullable
  public final Guideline mediaViewBottomMargin;

  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final LinearLayout mediaViewContainerWrapper;

  @Nullable
  public final Guideline mediaViewLeftMargin;

  @Nullable
  public final Space mediaViewRightMargin;

  @Nullable
  public final Guideline mediaViewTopMargin;

  /**
   * Required; bind fails if the layout lacks this id.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @Nullable
  public final TextView priceText;

  @Nullable
  public final Guideline rightPadding;

  @Nullable
  public final Space titleDescriptionSpace;

  @Nullable
  public final Guideline topPadding;

  /**
   * Private; instances come only from bind, which has already checked every NonNull argument.
   */
  private BuzzInterstitialFragmentInterstitialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adDescriptionText, @NonNull View adIconImage,
      @NonNull MediaView adMediaView, @NonNull TickerView adTickerView,
      @NonNull TextView adTitleText, @NonNull ConstraintLayout background,
      @Nullable Guideline bottomPadding, @Nullable FrameLayout cardView,
      @Nullable CardView clickableArea, @NonNull View closeButton,
      @NonNull TextView comparePriceButton, @Nullable TextView cpsDescription,
      @NonNull LinearLayout cpsLayout, @Nullable Space ctaLinkSpace, @Nullable Space ctaTopSpace,
      @NonNull CtaViewFrame ctaViewFrame, @NonNull TextView discountPercentageText,
      @Nullable TextView discountedPriceText, @NonNull LinearLayout excpsLayout,
      @Nullable Space imageTitleSpace, @NonNull AppCompatImageView inquiryButtonInCpsLayout,
      @NonNull AppCompatImageView inquiryButtonInExcpsLayout,
      @Nullable Guideline inquiryTopPadding, @Nullable Guideline leftPadding,
      @NonNull LinearLayout linkViewContainer, @Nullable Guideline mediaViewBottomMargin,
      @Nullable CardView mediaViewContainer, @Nullable LinearLayout mediaViewContainerWrapper,
      @Nullable Guideline mediaViewLeftMargin, @Nullable Space mediaViewRightMargin,
      @Nullable Guideline mediaViewTopMargin, @NonNull NativeAdView nativeAdView,
      @NonNull TextView originalPriceText, @Nullable TextView priceText,
      @Nullable Guideline rightPadding, @Nullable Space titleDescriptionSpace,
      @Nullable Guideline topPadding) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.background = background;
    this.bottomPadding = bottomPadding;
    this.cardView = cardView;
    this.clickableArea = clickableArea;
    this.closeButton = closeButton;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.excpsLayout = excpsLayout;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryButtonInCpsLayout = inquiryButtonInCpsLayout;
    this.inquiryButtonInExcpsLayout = inquiryButtonInExcpsLayout;
    this.inquiryTopPadding = inquiryTopPadding;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainer = mediaViewContainer;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewRightMargin = mediaViewRightMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the layout root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.buzz_interstitial_fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      // The view is added by hand only when asked; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view, such as a fragment's root, without inflating again.
   */
  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants are optional and may be null.
    int id;
    // Each required lookup that returns null breaks out of this block, skipping the return and
    // reaching the throw. For example, if adIconImage is absent, id equals R.id.adIconImage at the
    // break and the message names that view.
    missingId: {
      // Required checks run in a fixed order, so if several views are absent only the first one
      // checked is reported.
      id = R.id.adDescriptionText;
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.adIconImage;
      View adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adTickerView;
      TickerView adTickerView = ViewBindings.findChildViewById(rootView, id);
      if (adTickerView == null) {
        break missingId;
      }

      id = R.id.adTitleText;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // Optional lookups skip the id variable and the null check, so an absent view just leaves a
      // null field.
      Guideline bottomPadding = ViewBindings.findChildViewById(rootView, R.id.bottom_padding);

      FrameLayout cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);

      CardView clickableArea = ViewBindings.findChildViewById(rootView, R.id.clickableArea);

      // Required: the close control must exist in every layout this binding accepts.
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comparePriceButton;
      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, id);
      if (comparePriceButton == null) {
        break missingId;
      }

      // cpsDescription is optional while its container cpsLayout, checked next, is required.
      TextView cpsDescription = ViewBindings.findChildViewById(rootView, R.id.cpsDescription);

      id = R.id.cpsLayout;
      LinearLayout cpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpsLayout == null) {
        break missingId;
      }

      Space ctaLinkSpace = ViewBindings.findChildViewById(rootView, R.id.ctaLinkSpace);

      Space ctaTopSpace = ViewBindings.findChildViewById(rootView, R.id.ctaTopSpace);

      id = R.id.ctaViewFrame;
      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (ctaViewFrame == null) {
        break missingId;
      }

      id = R.id.discountPercentageText;
      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageText == null) {
        break missingId;
      }

      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, R.id.discountedPriceText);

      id = R.id.excpsLayout;
      LinearLayout excpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (excpsLayout == null) {
        break missingId;
      }

      Space imageTitleSpace = ViewBindings.findChildViewById(rootView, R.id.imageTitleSpace);

      // Both inquiry buttons are checked separately; a layout with only one of them fails to bind.
      id = R.id.inquiryButtonInCpsLayout;
      AppCompatImageView inquiryButtonInCpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButtonInCpsLayout == null) {
        break missingId;
      }

      id = R.id.inquiryButtonInExcpsLayout;
      AppCompatImageView inquiryButtonInExcpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButtonInExcpsLayout == null) {
        break missingId;
      }

      Guideline inquiryTopPadding = ViewBindings.findChildViewById(rootView, R.id.inquiryTopPadding);

      Guideline leftPadding = ViewBindings.findChildViewById(rootView, R.id.left_padding);

      // Required container for the navigation links.
      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkViewContainer == null) {
        break missingId;
      }

      Guideline mediaViewBottomMargin = ViewBindings.findChildViewById(rootView, R.id.media_view_bottom_margin);

      CardView mediaViewContainer = ViewBindings.findChildViewById(rootView, R.id.media_view_container);

      LinearLayout mediaViewContainerWrapper = ViewBindings.findChildViewById(rootView, R.id.media_view_container_wrapper);

      Guideline mediaViewLeftMargin = ViewBindings.findChildViewById(rootView, R.id.media_view_left_margin);

      Space mediaViewRightMargin = ViewBindings.findChildViewById(rootView, R.id.media_view_right_margin);

      Guideline mediaViewTopMargin = ViewBindings.findChildViewById(rootView, R.id.media_view_top_margin);

      // Required; the ad content is bound through this view.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      // priceText is optional even though originalPriceText above is required.
      TextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);

      Guideline rightPadding = ViewBindings.findChildViewById(rootView, R.id.right_padding);

      Space titleDescriptionSpace = ViewBindings.findChildViewById(rootView, R.id.titleDescriptionSpace);

      Guideline topPadding = ViewBindings.findChildViewById(rootView, R.id.top_padding);

      // Arguments follow the constructor's parameter order; rootView appears twice, as the root
      // and as background.
      return new BuzzInterstitialFragmentInterstitialAdBinding((ConstraintLayout) rootView,
          adDescriptionText, adIconImage, adMediaView, adTickerView, adTitleText, background,
          bottomPadding, cardView, clickableArea, closeButton, comparePriceButton, cpsDescription,
          cpsLayout, ctaLinkSpace, ctaTopSpace, ctaViewFrame, discountPercentageText,
          discountedPriceText, excpsLayout, imageTitleSpace, inquiryButtonInCpsLayout,
          inquiryButtonInExcpsLayout, inquiryTopPadding, leftPadding, linkViewContainer,
          mediaViewBottomMargin, mediaViewContainer, mediaViewContainerWrapper,
          mediaViewLeftMargin, mediaViewRightMargin, mediaViewTopMargin, nativeAdView,
          originalPriceText, priceText, rightPadding, titleDescriptionSpace, topPadding);
    }
    // Reached only through a break, so id names a required view; getResourceName gives its full
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null result, so callers never get a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
