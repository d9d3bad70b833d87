/*
 * Holds typed references to the views of the pager ads layout, built around a bottom sheet layout
 * and a RecyclerView plus optional ad text, price, button, spacing and guideline views. The
 * inflate methods inflate the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind looks each ID up beneath the root and throws when either the
 * bottom sheet layout or the recycler view is missing. Otherwise it stores every lookup result,
 * null included, in a public final field. The root is stored twice, as rootView and as
 * bottomSheetBackgroundLayout.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;

/**
 * Unlike the pager item binding, the root here is kept as a plain View and bind makes no cast on
 * it; only bottomSheetLayout, bottomSheetBackgroundLayout and recyclerView are guaranteed
 * non-null.
 */
public final class BuzzInterstitialViewPagerAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  @Nullable
  public final TickerView adTickerView;

  @Nullable
  public final TextView adTitleText;

  /**
   * The Guideline and Space fields are layout helpers that may be absent from the layout, so each
   * can be null like the other nullable fields.
   */
  @Nullable
  public final Guideline bottomPadding;

  /**
   * Always the same object as rootView, since bind assigns the root itself rather than looking up
   * a child, so it is never null.
   */
  @NonNull
  public final View bottomSheetBackgroundLayout;

  /**
   * Found beneath the root and checked first in bind; if it is absent, bind throws before any
   * later view is looked up.
   */
  @NonNull
  public final View bottomSheetLayout;

  @Nullable
  public final TextView comparePriceButton;

  @Nullable
  public final TextView cpsDescription;

  @Nullable
  public final LinearLayout cpsLayout;

  @Nullable
  public final Space ctaLinkSpace;

  @Nullable
  public final Space ctaTopSpace;

  @Nullable
  public final CtaViewFrame ctaViewFrame;

  @Nullable
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @Nullable
  public final Space imageTitleSpace;

  @Nullable
  public final Guideline inquiryTopPadding;

  @Nullable
  public final AppCompatImageView interstitialAdCloseButton;

  @Nullable
  public final AppCompatImageView interstitialAdInquiryButton;

  @Nullable
  public final Guideline leftPadding;

  @Nullable
  public final LinearLayout linkViewContainer;

  @Nullable
  public final Guideline mediaViewBottomMargin;

  @Nullable
  public final LinearLayout mediaViewContainerWrapper;

  @Nullable
  public final Guideline mediaViewLeftMargin;

  @Nullable
  public final Guideline mediaViewTopMargin;

  @Nullable
  public final TextView originalPriceText;

  /**
   * Second required view; bind throws if it is missing, naming recyclerView in the message.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final Guideline rightPadding;

  @Nullable
  public final Space titleDescriptionSpace;

  @Nullable
  public final Guideline topPadding;

  /**
   * Private; every argument comes from bind, which has already ensured the three non-null views
   * are present.
   */
  private BuzzInterstitialViewPagerAdsBinding(@NonNull View rootView,
      @Nullable TextView adDescriptionText, @Nullable ImageView adIconImage,
      @Nullable TickerView adTickerView, @Nullable TextView adTitleText,
      @Nullable Guideline bottomPadding, @NonNull View bottomSheetBackgroundLayout,
      @NonNull View bottomSheetLayout, @Nullable TextView comparePriceButton,
      @Nullable TextView cpsDescription, @Nullable LinearLayout cpsLayout,
      @Nullable Space ctaLinkSpace, @Nullable Space ctaTopSpace,
      @Nullable CtaViewFrame ctaViewFrame, @Nullable TextView discountPercentageText,
      @Nullable TextView discountedPriceText, @Nullable Space imageTitleSpace,
      @Nullable Guideline inquiryTopPadding, @Nullable AppCompatImageView interstitialAdCloseButton,
      @Nullable AppCompatImageView interstitialAdInquiryButton, @Nullable Guideline leftPadding,
      @Nullable LinearLayout linkViewContainer, @Nullable Guideline mediaViewBottomMargin,
      @Nullable LinearLayout mediaViewContainerWrapper, @Nullable Guideline mediaViewLeftMargin,
      @Nullable Guideline mediaViewTopMargin, @Nullable TextView originalPriceText,
      @NonNull RecyclerView recyclerView, @Nullable Guideline rightPadding,
      @Nullable Space titleDescriptionSpace, @Nullable Guideline topPadding) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.bottomPadding = bottomPadding;
    this.bottomSheetBackgroundLayout = bottomSheetBackgroundLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryTopPadding = inquiryTopPadding;
    this.interstitialAdCloseButton = interstitialAdCloseButton;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.originalPriceText = originalPriceText;
    this.recyclerView = recyclerView;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  /**
   * Returns the same object stored in bottomSheetBackgroundLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; the parent, if any, only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_pager_ads, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding bind(@NonNull View rootView) {
    // Only the bottom sheet layout and the recycler view are required; the root view itself
    // serves as the bottom sheet background layout.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the last
    // required ID assigned before the break.
    missingId:
    {
      // Optional lookups before the first required check still run even when bind later throws;
      // their results are then discarded.
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, R.id.ad_description_text);

      ImageView adIconImage = ViewBindings.findChildViewById(rootView, R.id.ad_icon_image);

      TickerView adTickerView = ViewBindings.findChildViewById(rootView, R.id.ad_ticker_view);

      TextView adTitleText = ViewBindings.findChildViewById(rootView, R.id.ad_title_text);

      Guideline bottomPadding = ViewBindings.findChildViewById(rootView, R.id.bottom_padding);

      // No lookup here: the root itself is used, so this value can never be null and needs no
      // check.
      View bottomSheetBackgroundLayout = rootView;

      // Required checks run in this order, bottom sheet layout first and recycler view second; if
      // both are missing, the break happens here and the message names only bottom_sheet_layout.
      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, R.id.comparePriceButton);

      TextView cpsDescription = ViewBindings.findChildViewById(rootView, R.id.cpsDescription);

      LinearLayout cpsLayout = ViewBindings.findChildViewById(rootView, R.id.cpsLayout);

      Space ctaLinkSpace = ViewBindings.findChildViewById(rootView, R.id.ctaLinkSpace);

      Space ctaTopSpace = ViewBindings.findChildViewById(rootView, R.id.ctaTopSpace);

      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, R.id.ctaViewFrame);

      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, R.id.discountPercentageText);

      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, R.id.discountedPriceText);

      Space imageTitleSpace = ViewBindings.findChildViewById(rootView, R.id.imageTitleSpace);

      Guideline inquiryTopPadding = ViewBindings.findChildViewById(rootView, R.id.inquiryTopPadding);

      AppCompatImageView interstitialAdCloseButton = ViewBindings.findChildViewById(rootView,
          R.id.interstitial_ad_close_button);

      AppCompatImageView interstitialAdInquiryButton = ViewBindings.findChildViewById(rootView,
          R.id.interstitial_ad_inquiry_button);

      Guideline leftPadding = ViewBindings.findChildViewById(rootView, R.id.left_padding);

      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, R.id.linkViewContainer);

      Guideline mediaViewBottomMargin = ViewBindings.findChildViewById(rootView,
          R.id.media_view_bottom_margin);

      LinearLayout mediaViewContainerWrapper = ViewBindings.findChildViewById(rootView,
          R.id.media_view_container_wrapper);

      Guideline mediaViewLeftMargin = ViewBindings.findChildViewById(rootView,
          R.id.media_view_left_margin);

      Guideline mediaViewTopMargin = ViewBindings.findChildViewById(rootView,
          R.id.media_view_top_margin);

      TextView originalPriceText = ViewBindings.findChildViewById(rootView, R.id.originalPriceText);

      // id is reassigned just before this lookup so a failure here reports recyclerView rather
      // than the bottom sheet ID set earlier.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      Guideline rightPadding = ViewBindings.findChildViewById(rootView, R.id.right_padding);

      Space titleDescriptionSpace = ViewBindings.findChildViewById(rootView, R.id.titleDescriptionSpace);

      Guideline topPadding = ViewBindings.findChildViewById(rootView, R.id.top_padding);

      // Every optional lookup result is passed through unchanged, so a view missing from the
      // layout becomes a null field rather than an error.
      return new BuzzInterstitialViewPagerAdsBinding(rootView, adDescriptionText, adIconImage,
          adTickerView, adTitleText, bottomPadding, bottomSheetBackgroundLayout, bottomSheetLayout,
          comparePriceButton, cpsDescription, cpsLayout, ctaLinkSpace, ctaTopSpace, ctaViewFrame,
          discountPercentageText, discountedPriceText, imageTitleSpace, inquiryTopPadding,
          interstitialAdCloseButton, interstitialAdInquiryButton, leftPadding, linkViewContainer,
          mediaViewBottomMargin, mediaViewContainerWrapper, mediaViewLeftMargin, mediaViewTopMargin,
          originalPriceText, recyclerView, rightPadding, titleDescriptionSpace, topPadding);
    }
    // getResourceName maps the ID to its full name of the form package:id/entry; ViewBindings
    // lookups search only beneath the root, so a root that is not a ViewGroup finds nothing and
    // ends up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
