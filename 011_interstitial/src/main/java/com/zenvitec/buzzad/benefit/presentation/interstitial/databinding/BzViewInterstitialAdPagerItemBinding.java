/*
 * Binds the bz_view_interstitial_ad_pager_item layout, whose root is itself a NativeAdView. As in
 * the other bindings, inflate hands the root to bind, which looks up each id and passes the
 * results to the private constructor. Only the media view is required. Every other view is looked
 * up without a check and left null when the layout lacks it, so callers must test each nullable
 * field before use. Many fields share ids with the interstitial fragment binding, but here most
 * are optional and some have different types.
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

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewInterstitialAdPagerItemBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so getRoot gives callers the ad view directly. bind casts the root to
   * this type.
   */
  @NonNull
  private final NativeAdView rootView;

  @Nullable
  public final DefaultCtaView adCtaView;

  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  /**
   * The only view bind insists on. If it is absent, binding ends with a NullPointerException
   * naming ad_media_view.
   */
  @NonNull
  public final MediaView adMediaView;

  @Nullable
  public final TickerView adTickerView;

  @Nullable
  public final TextView adTitleText;

  @Nullable
  public final TextView comparePriceButton;

  /**
   * Optional ConstraintLayout here, while the fragment binding holds the same id as a required
   * plain View.
   */
  @Nullable
  public final ConstraintLayout cpsLayout;

  @Nullable
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @Nullable
  public final AppCompatImageView interstitialAdInquiryButton;

  @Nullable
  public final LinearLayout linkViewContainer;

  /**
   * Filled from R.id.mediaViewContainer, not the media_view_container id the fragment binding
   * uses. It is non-null only when the pager-item layout declares that exact id.
   */
  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final TextView originalPriceText;

  @Nullable
  public final LinearLayout priceLayout;

  private BzViewInterstitialAdPagerItemBinding(@NonNull NativeAdView rootView,
      @Nullable DefaultCtaView adCtaView, @Nullable TextView adDescriptionText,
      @Nullable ImageView adIconImage, @NonNull MediaView adMediaView,
      @Nullable TickerView adTickerView, @Nullable TextView adTitleText,
      @Nullable TextView comparePriceButton, @Nullable ConstraintLayout cpsLayout,
      @Nullable TextView discountPercentageText, @Nullable TextView discountedPriceText,
      @Nullable AppCompatImageView interstitialAdInquiryButton,
      @Nullable LinearLayout linkViewContainer, @Nullable CardView mediaViewContainer,
      @Nullable TextView originalPriceText, @Nullable LinearLayout priceLayout) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewContainer = mediaViewContainer;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewInterstitialAdPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewInterstitialAdPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the inflater applies layout params derived from
    // parent. The view is added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bz_view_interstitial_ad_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewInterstitialAdPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only one lookup in this block can break, so id always holds R.id.ad_media_view when control
    // leaves it.
    missingId: {
      // Optional lookups still cast to the declared type, so an id on a view of another type
      // throws ClassCastException instead of yielding null.
      DefaultCtaView adCtaView = rootView.findViewById(R.id.ad_cta_view);

      TextView adDescriptionText = rootView.findViewById(R.id.ad_description_text);

      ImageView adIconImage = rootView.findViewById(R.id.ad_icon_image);

      id = R.id.ad_media_view;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      TickerView adTickerView = rootView.findViewById(R.id.ad_ticker_view);

      TextView adTitleText = rootView.findViewById(R.id.ad_title_text);

      TextView comparePriceButton = rootView.findViewById(R.id.comparePriceButton);

      ConstraintLayout cpsLayout = rootView.findViewById(R.id.cpsLayout);

      TextView discountPercentageText = rootView.findViewById(R.id.discountPercentageText);

      TextView discountedPriceText = rootView.findViewById(R.id.discountedPriceText);

      AppCompatImageView interstitialAdInquiryButton = rootView.findViewById(R.id.interstitial_ad_inquiry_button);

      LinearLayout linkViewContainer = rootView.findViewById(R.id.linkViewContainer);

      CardView mediaViewContainer = rootView.findViewById(R.id.mediaViewContainer);

      TextView originalPriceText = rootView.findViewById(R.id.originalPriceText);

      LinearLayout priceLayout = rootView.findViewById(R.id.priceLayout);

      // Casting the root to NativeAdView throws ClassCastException if the layout's root is some
      // other view, even after the media view was found.
      return new BzViewInterstitialAdPagerItemBinding((NativeAdView) rootView, adCtaView,
          adDescriptionText, adIconImage, adMediaView, adTickerView, adTitleText,
          comparePriceButton, cpsLayout, discountPercentageText, discountedPriceText,
          interstitialAdInquiryButton, linkViewContainer, mediaViewContainer, originalPriceText,
          priceLayout);
    }
    // Resolves the saved id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
