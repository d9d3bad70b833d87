/*
 * Binds the bz_feed_exit_interstitial_dialog layout by looking up twenty child views by id and
 * keeping typed references to them alongside the root. inflate creates the view tree and passes it
 * to bind. bind checks every id in a fixed order and either builds the binding or throws naming
 * the first missing id. Callers reach the dialog's ad, error, exit and loading parts through the
 * public fields instead of repeated findViewById calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzFeedExitInterstitialDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as container, because bind fills both from the root
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final LinearLayout adProfileView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Unlike the other fields, this is not looked up by id. bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final FrameLayout ctaViewContainer;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout exitContainer;

  @NonNull
  public final TextView exitDescriptionTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView interstitialCardView;

  @NonNull
  public final ImageView mediaImagePlaceHolder;

  @NonNull
  public final FrameLayout mediaViewContainer;

  /**
   * Typed as NativeAdView, so the layout must put that class at the nativeAdView id.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final TextView stayButton;

  @NonNull
  public final TextView titleTextView;

  private BzFeedExitInterstitialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull LinearLayout adProfileView,
      @NonNull TextView closeButton, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView ctaTextView,
      @NonNull FrameLayout ctaViewContainer, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout errorLayout, @NonNull ConstraintLayout exitContainer,
      @NonNull TextView exitDescriptionTextView, @NonNull ImageView iconView,
      @NonNull CardView interstitialCardView, @NonNull ImageView mediaImagePlaceHolder,
      @NonNull FrameLayout mediaViewContainer, @NonNull NativeAdView nativeAdView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sponsoredLayout,
      @NonNull TextView stayButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adProfileView = adProfileView;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.container = container;
    this.ctaTextView = ctaTextView;
    this.ctaViewContainer = ctaViewContainer;
    this.descriptionTextView = descriptionTextView;
    this.errorLayout = errorLayout;
    this.exitContainer = exitContainer;
    this.exitDescriptionTextView = exitDescriptionTextView;
    this.iconView = iconView;
    this.interstitialCardView = interstitialCardView;
    this.mediaImagePlaceHolder = mediaImagePlaceHolder;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdView = nativeAdView;
    this.progressBar = progressBar;
    this.sponsoredLayout = sponsoredLayout;
    this.stayButton = stayButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The view is not attached, and no parent layout params apply.
   */
  @NonNull
  public static BzFeedExitInterstitialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFeedExitInterstitialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, so bind
    // receives the right view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bz_feed_exit_interstitial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFeedExitInterstitialDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the same order as the fields are declared, so only the first missing one
    // is reported. A view that exists under an id but has a different class fails at the
    // assignment with ClassCastException instead of reaching the message below.
    missingId: {
      id = R.id.adLayout;
      ConstraintLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adProfileView;
      LinearLayout adProfileView = rootView.findViewById(id);
      if (adProfileView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is reused here without a lookup, and the cast fails if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ctaTextView;
      TextView ctaTextView = rootView.findViewById(id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.ctaViewContainer;
      FrameLayout ctaViewContainer = rootView.findViewById(id);
      if (ctaViewContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.exitContainer;
      ConstraintLayout exitContainer = rootView.findViewById(id);
      if (exitContainer == null) {
        break missingId;
      }

      id = R.id.exitDescriptionTextView;
      TextView exitDescriptionTextView = rootView.findViewById(id);
      if (exitDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.interstitialCardView;
      CardView interstitialCardView = rootView.findViewById(id);
      if (interstitialCardView == null) {
        break missingId;
      }

      id = R.id.mediaImagePlaceHolder;
      ImageView mediaImagePlaceHolder = rootView.findViewById(id);
      if (mediaImagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.mediaViewContainer;
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      // NativeAdView comes from another package. If the layout holds some other view class under
      // this id, the implicit cast in this assignment throws.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sponsoredLayout;
      LinearLayout sponsoredLayout = rootView.findViewById(id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.stayButton;
      TextView stayButton = rootView.findViewById(id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView appears twice in effect: once cast as the root field and once as container, both
      // the same object.
      return new BzFeedExitInterstitialDialogBinding((ConstraintLayout) rootView, adLayout,
          adProfileView, closeButton, closeIcon, container, ctaTextView, ctaViewContainer,
          descriptionTextView, errorLayout, exitContainer, exitDescriptionTextView, iconView,
          interstitialCardView, mediaImagePlaceHolder, mediaViewContainer, nativeAdView, progressBar,
          sponsoredLayout, stayButton, titleTextView);
    }
    // For example, if R.id.closeIcon is absent, id still holds that value here, and the message
    // ends with the resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
