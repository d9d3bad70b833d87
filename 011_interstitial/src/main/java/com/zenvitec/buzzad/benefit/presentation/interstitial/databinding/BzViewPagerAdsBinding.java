/*
 * Binds the views of the bz_view_pager_ads layout to typed fields so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or hand an already inflated root straight to bind. bind searches the
 * tree under the root for each id, keeps absent optional views as null, and throws if either of
 * the two required views is missing. Every field is final and set once in the private constructor,
 * so a binding keeps the references found at the moment bind ran.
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

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;

/**
 * The root, bottomSheetBackgroundLayout, bottomSheetLayout and recyclerView are the only fields
 * guaranteed non-null; every other view field depends on the inflated tree containing its id.
 */
public final class BzViewPagerAdsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as bottomSheetBackgroundLayout, so both expose the same
   * object.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final DefaultCtaView adCtaView;

  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  @Nullable
  public final TickerView adTickerView;

  @Nullable
  public final TextView adTitleText;

  @Nullable
  public final Guideline bottomPadding;

  /**
   * Not found by id: bind passes the root view itself into this slot, so this field and getRoot()
   * are the same object.
   */
  @NonNull
  public final View bottomSheetBackgroundLayout;

  /**
   * Required by bind, which throws instead of building a binding when this id is absent; it is
   * typed as a plain View, so callers cast if they need a specific layout class.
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
   * The second required view; a root without this id makes bind throw.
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
   * Private, so bind is the only way to get an instance. Many parameters share a type, such as the
   * TextViews, Spaces and Guidelines, so swapping two arguments in the call from bind would still
   * compile but wire views to the wrong fields.
   */
  private BzViewPagerAdsBinding(@NonNull View rootView, @Nullable DefaultCtaView adCtaView,
      @Nullable TextView adDescriptionText, @Nullable ImageView adIconImage,
      @Nullable TickerView adTickerView, @Nullable TextView adTitleText,
      @Nullable Guideline bottomPadding, @NonNull View bottomSheetBackgroundLayout,
      @NonNull View bottomSheetLayout, @Nullable TextView comparePriceButton,
      @Nullable TextView cpsDescription, @Nullable LinearLayout cpsLayout,
      @Nullable Space ctaLinkSpace, @Nullable Space ctaTopSpace,
      @Nullable TextView discountPercentageText, @Nullable TextView discountedPriceText,
      @Nullable Space imageTitleSpace, @Nullable Guideline inquiryTopPadding,
      @Nullable AppCompatImageView interstitialAdCloseButton,
      @Nullable AppCompatImageView interstitialAdInquiryButton, @Nullable Guideline leftPadding,
      @Nullable LinearLayout linkViewContainer, @Nullable Guideline mediaViewBottomMargin,
      @Nullable LinearLayout mediaViewContainerWrapper, @Nullable Guideline mediaViewLeftMargin,
      @Nullable Guideline mediaViewTopMargin, @Nullable TextView originalPriceText,
      @NonNull RecyclerView recyclerView, @Nullable Guideline rightPadding,
      @Nullable Space titleDescriptionSpace, @Nullable Guideline topPadding) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is created without layout params from any
   * container and is left detached.
   */
  @NonNull
  public static BzViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params here.
    // Attaching is done by hand below, so the returned binding always wraps the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.bz_view_pager_ads, parent, false);
    // A true attachToParent needs a non-null parent, since the addView call below runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing required view throws only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only on roots produced by inflate.
   */
  @NonNull
  public static BzViewPagerAdsBinding bind(@NonNull View rootView) {
    // Only bottom_sheet_layout and recyclerView are required; the other views may be absent.
    int id;
    // The labeled block lets a failed required lookup break past the return to the throw below. id
    // is reassigned before each lookup, so at the break it still holds the id that was not found.
    missingId: {
      id = R.id.ad_cta_view;
      DefaultCtaView adCtaView = rootView.findViewById(id);

      id = R.id.ad_description_text;
      TextView adDescriptionText = rootView.findViewById(id);

      id = R.id.ad_icon_image;
      ImageView adIconImage = rootView.findViewById(id);

      id = R.id.ad_ticker_view;
      TickerView adTickerView = rootView.findViewById(id);

      id = R.id.ad_title_text;
      TextView adTitleText = rootView.findViewById(id);

      id = R.id.bottom_padding;
      Guideline bottomPadding = rootView.findViewById(id);

      // Required: if findViewById returns null here, the remaining lookups are skipped.
      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.comparePriceButton;
      TextView comparePriceButton = rootView.findViewById(id);

      id = R.id.cpsDescription;
      TextView cpsDescription = rootView.findViewById(id);

      id = R.id.cpsLayout;
      LinearLayout cpsLayout = rootView.findViewById(id);

      id = R.id.ctaLinkSpace;
      Space ctaLinkSpace = rootView.findViewById(id);

      id = R.id.ctaTopSpace;
      Space ctaTopSpace = rootView.findViewById(id);

      id = R.id.discountPercentageText;
      TextView discountPercentageText = rootView.findViewById(id);

      id = R.id.discountedPriceText;
      TextView discountedPriceText = rootView.findViewById(id);

      id = R.id.imageTitleSpace;
      Space imageTitleSpace = rootView.findViewById(id);

      id = R.id.inquiryTopPadding;
      Guideline inquiryTopPadding = rootView.findViewById(id);

      id = R.id.interstitial_ad_close_button;
      AppCompatImageView interstitialAdCloseButton = rootView.findViewById(id);

      id = R.id.interstitial_ad_inquiry_button;
      AppCompatImageView interstitialAdInquiryButton = rootView.findViewById(id);

      id = R.id.left_padding;
      Guideline leftPadding = rootView.findViewById(id);

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = rootView.findViewById(id);

      id = R.id.media_view_bottom_margin;
      Guideline mediaViewBottomMargin = rootView.findViewById(id);

      id = R.id.media_view_container_wrapper;
      LinearLayout mediaViewContainerWrapper = rootView.findViewById(id);

      id = R.id.media_view_left_margin;
      Guideline mediaViewLeftMargin = rootView.findViewById(id);

      id = R.id.media_view_top_margin;
      Guideline mediaViewTopMargin = rootView.findViewById(id);

      id = R.id.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);

      id = R.id.recyclerView;
      // Lookups continue in field order after bottom_sheet_layout; this is the last required one,
      // and the three optional views after it are read only if it is found.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_padding;
      Guideline rightPadding = rootView.findViewById(id);

      id = R.id.titleDescriptionSpace;
      Space titleDescriptionSpace = rootView.findViewById(id);

      id = R.id.top_padding;
      Guideline topPadding = rootView.findViewById(id);

      // The eighth argument is rootView again, which fills the bottomSheetBackgroundLayout slot
      // with the root itself.
      return new BzViewPagerAdsBinding(rootView, adCtaView, adDescriptionText, adIconImage,
          adTickerView, adTitleText, bottomPadding, rootView, bottomSheetLayout, comparePriceButton,
          cpsDescription, cpsLayout, ctaLinkSpace, ctaTopSpace, discountPercentageText,
          discountedPriceText, imageTitleSpace, inquiryTopPadding, interstitialAdCloseButton,
          interstitialAdInquiryButton, leftPadding, linkViewContainer, mediaViewBottomMargin,
          mediaViewContainerWrapper, mediaViewLeftMargin, mediaViewTopMargin, originalPriceText,
          recyclerView, rightPadding, titleDescriptionSpace, topPadding);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. For example,
    // a layout lacking recyclerView ends the message with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, so the failure names the missing view
    // instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
