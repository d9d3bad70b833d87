/*
 * Holds typed references to the views of the interstitial ad pager item layout, whose root is a
 * NativeAdView. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each listed
 * ID beneath that root and throws when the media view is absent. Otherwise it stores each result,
 * null or not, in a public final field. The fields are set once in the private constructor and
 * never change afterwards.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

/**
 * Each nullable field is null when the layout in use has no view with that ID, so callers must
 * check it before use; adMediaView and the root are never null on a constructed instance.
 */
public final class BuzzInterstitialViewInterstitialAdPagerItemBinding implements ViewBinding {
  /**
   * Typed as NativeAdView because bind casts the passed root to that class; a root of another type
   * makes bind throw ClassCastException after all lookups have run, instead of returning.
   */
  @NonNull
  private final NativeAdView rootView;

  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @Nullable
  public final TickerView adTickerView;

  @Nullable
  public final TextView adTitleText;

  @Nullable
  public final TextView comparePriceButton;

  @Nullable
  public final ConstraintLayout cpsLayout;

  @Nullable
  public final CtaViewFrame ctaViewFrame;

  @Nullable
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @Nullable
  public final AppCompatImageView interstitialAdInquiryButton;

  @Nullable
  public final LinearLayout linkViewContainer;

  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final TextView originalPriceText;

  @Nullable
  public final LinearLayout priceLayout;

  /**
   * Private, so instances come only from bind, which has already checked that adMediaView is
   * present.
   */
  private BuzzInterstitialViewInterstitialAdPagerItemBinding(@NonNull NativeAdView rootView,
      @Nullable TextView adDescriptionText, @Nullable ImageView adIconImage,
      @NonNull MediaView adMediaView, @Nullable TickerView adTickerView,
      @Nullable TextView adTitleText, @Nullable TextView comparePriceButton,
      @Nullable ConstraintLayout cpsLayout, @Nullable CtaViewFrame ctaViewFrame,
      @Nullable TextView discountPercentageText, @Nullable TextView discountedPriceText,
      @Nullable AppCompatImageView interstitialAdInquiryButton,
      @Nullable LinearLayout linkViewContainer, @Nullable CardView mediaViewContainer,
      @Nullable TextView originalPriceText, @Nullable LinearLayout priceLayout) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewContainer = mediaViewContainer;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
  }

  /**
   * Returns the root with its NativeAdView type, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout params; attaching is done by hand
    // below so that the inflated root itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding bind(@NonNull View rootView) {
    // Only the media view is required; all other views may be absent from the layout.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID of the required view that was not found.
    missingId:
    {
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, R.id.ad_description_text);

      ImageView adIconImage = ViewBindings.findChildViewById(rootView, R.id.ad_icon_image);

      // id is set before the lookup so the exception message can name this view if it is missing.
      id = R.id.ad_media_view;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      TickerView adTickerView = ViewBindings.findChildViewById(rootView, R.id.ad_ticker_view);

      TextView adTitleText = ViewBindings.findChildViewById(rootView, R.id.ad_title_text);

      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, R.id.comparePriceButton);

      ConstraintLayout cpsLayout = ViewBindings.findChildViewById(rootView, R.id.cpsLayout);

      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, R.id.ctaViewFrame);

      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, R.id.discountPercentageText);

      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, R.id.discountedPriceText);

      AppCompatImageView interstitialAdInquiryButton = ViewBindings.findChildViewById(rootView,
          R.id.interstitial_ad_inquiry_button);

      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, R.id.linkViewContainer);

      CardView mediaViewContainer = ViewBindings.findChildViewById(rootView, R.id.mediaViewContainer);

      TextView originalPriceText = ViewBindings.findChildViewById(rootView, R.id.originalPriceText);

      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, R.id.priceLayout);

      return new BuzzInterstitialViewInterstitialAdPagerItemBinding((NativeAdView) rootView,
          adDescriptionText, adIconImage, adMediaView, adTickerView, adTitleText,
          comparePriceButton, cpsLayout, ctaViewFrame, discountPercentageText, discountedPriceText,
          interstitialAdInquiryButton, linkViewContainer, mediaViewContainer, originalPriceText,
          priceLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/ad_media_view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
