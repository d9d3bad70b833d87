/*
 * Binds the default overlay layout to typed fields. inflate builds the tree from
 * buzz_native_overlay_view_default and passes its root to bind. bind collects five named children
 * into one object: two Space dividers, the description text, the image and the Lottie view. The
 * root ConstraintLayout is stored twice, as root and as overlay content view. If any of the five
 * children is missing, bind throws a NullPointerException carrying that child's resource name.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.lottie.LottieAnimationView;

public final class BuzzNativeOverlayViewDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout overlayContentView;

  @NonNull
  public final Space overlayDescriptionDivider;

  @NonNull
  public final AppCompatTextView overlayDescriptionTextView;

  @NonNull
  public final Space overlayImageDivider;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final LottieAnimationView overlayLottieView;

  private BuzzNativeOverlayViewDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overlayContentView, @NonNull Space overlayDescriptionDivider,
      @NonNull AppCompatTextView overlayDescriptionTextView, @NonNull Space overlayImageDivider,
      @NonNull ImageView overlayImageView, @NonNull LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionDivider = overlayDescriptionDivider;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageDivider = overlayImageDivider;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the inflater returns the layout root, which bind needs.
    // With attach set to true, it would return parent instead. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of another type throws ClassCastException
    // before any child is checked.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // Lookups run in order: description divider, text, image divider, image, Lottie. The first
    // null breaks out with id still set to that lookup's id. For example, a layout lacking both
    // dividers reports overlayDescriptionDivider.
    missingId: {
      Space overlayDescriptionDivider;
      id = R.id.overlayDescriptionDivider;
      overlayDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionDivider == null) {
        break missingId;
      }

      AppCompatTextView overlayDescriptionTextView;
      id = R.id.overlayDescriptionTextView;
      overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
        break missingId;
      }

      Space overlayImageDivider;
      id = R.id.overlayImageDivider;
      overlayImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageDivider == null) {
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

      return new BuzzNativeOverlayViewDefaultBinding((ConstraintLayout) rootView, rootView_,
          overlayDescriptionDivider, overlayDescriptionTextView, overlayImageDivider,
          overlayImageView, overlayLottieView);
    }
    // The message uses the full resource name of the failed id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
