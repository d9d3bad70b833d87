/*
 * Binds the banner-style overlay layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up the description text, the image and the Lottie view by id. It
 * then either returns a binding that holds all of them or throws, naming the first id it could not
 * find. The root ConstraintLayout serves both as the root and as the overlay content container.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.lottie.LottieAnimationView;

public final class BuzzNativeOverlayViewBannerStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout overlayContentView;

  @NonNull
  public final AppCompatTextView overlayDescriptionTextView;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final LottieAnimationView overlayLottieView;

  private BuzzNativeOverlayViewBannerStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overlayContentView,
      @NonNull AppCompatTextView overlayDescriptionTextView, @NonNull ImageView overlayImageView,
      @NonNull LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params and
    // the inflater returns the layout root rather than parent. Attaching happens explicitly below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_banner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view exception.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. Lookups run
    // in a fixed order, and only the first missing view is reported.
    missingId: {
      AppCompatTextView overlayDescriptionTextView;
      id = R.id.overlayDescriptionTextView;
      overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
        break missingId;
      }

      ImageView overlayImageView;
      id = R.id.overlayImageView;
      overlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      LottieAnimationView overlayLottieView;
      id = R.id.overlayLottieView;
      overlayLottieView = ViewBindings.findChildViewById(rootView, id);
      if (overlayLottieView == null) {
        break missingId;
      }

      return new BuzzNativeOverlayViewBannerStyleBinding((ConstraintLayout) rootView,
          rootView_,
          overlayDescriptionTextView, overlayImageView, overlayLottieView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example package:id/overlayImageView when the image lookup breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
