/*
 * Binds the shopping ad layout, rooted at a NativeAdView, to its price texts, compare-price
 * button, cpsLayout and price containers, media view with its CardView container, and
 * call-to-action view. inflate creates the layout and passes the root to bind. bind resolves all
 * nine children by id and wraps them with the root in an instance whose public final fields give
 * callers direct access. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedShoppingAdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView comparePriceButton;

  @NonNull
  public final ConstraintLayout cpsLayout;

  @NonNull
  public final DefaultCtaView ctaView;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final TextView discountedPriceText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final CardView mediaViewContainer;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final LinearLayout priceLayout;

  private BzViewFeedShoppingAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView comparePriceButton, @NonNull ConstraintLayout cpsLayout,
      @NonNull DefaultCtaView ctaView, @NonNull TextView discountPercentageText,
      @NonNull TextView discountedPriceText, @NonNull MediaView mediaView,
      @NonNull CardView mediaViewContainer, @NonNull TextView originalPriceText,
      @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.ctaView = ctaView;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.mediaView = mediaView;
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
  public static BzViewFeedShoppingAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedShoppingAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result instead of the parent, while still
    // taking layout params from parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_view_feed_shopping_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedShoppingAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the labelled block is left at the first null. id was set
    // just before that lookup, so it identifies the view that failed. For example, if
    // originalPriceText is absent, the seven earlier lookups succeed, the eighth breaks and
    // priceLayout is never searched.
    missingId: {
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

      id = R.id.ctaView;
      DefaultCtaView ctaView = rootView.findViewById(id);
      if (ctaView == null) {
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

      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewContainer;
      CardView mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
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

      // The root must be a NativeAdView or this cast throws ClassCastException, even after every
      // child was found.
      return new BzViewFeedShoppingAdBinding((NativeAdView) rootView, comparePriceButton,
          cpsLayout, ctaView, discountPercentageText, discountedPriceText, mediaView,
          mediaViewContainer, originalPriceText, priceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
