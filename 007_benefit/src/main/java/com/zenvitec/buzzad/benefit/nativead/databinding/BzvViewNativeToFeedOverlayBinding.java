/*
 * Inflates the native-to-feed overlay layout and holds its seven named child views, among them the
 * reward icon, the notification badge and its text, and the ripple view, next to the
 * constraint-layout root. Callers either inflate a fresh copy or bind a view they already have;
 * both paths end in bind, which looks up each child by ID in a fixed order and returns a binding
 * only when all seven are found.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView;

public final class BzvViewNativeToFeedOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nativeToFeedOverlayAssistiveText;

  @NonNull
  public final TextView nativeToFeedOverlayEmphasizedText;

  @NonNull
  public final FrameLayout nativeToFeedOverlayNotificationBadge;

  @NonNull
  public final TextView nativeToFeedOverlayNotificationBadgeText;

  @NonNull
  public final RewardIconView nativeToFeedOverlayPopIconImage;

  @NonNull
  public final FrameLayout nativeToFeedOverlayPopIconLayout;

  @NonNull
  public final View nativeToFeedOverlayRippleView;

  private BzvViewNativeToFeedOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nativeToFeedOverlayAssistiveText,
      @NonNull TextView nativeToFeedOverlayEmphasizedText,
      @NonNull FrameLayout nativeToFeedOverlayNotificationBadge,
      @NonNull TextView nativeToFeedOverlayNotificationBadgeText,
      @NonNull RewardIconView nativeToFeedOverlayPopIconImage,
      @NonNull FrameLayout nativeToFeedOverlayPopIconLayout,
      @NonNull View nativeToFeedOverlayRippleView) {
    this.rootView = rootView;
    this.nativeToFeedOverlayAssistiveText = nativeToFeedOverlayAssistiveText;
    this.nativeToFeedOverlayEmphasizedText = nativeToFeedOverlayEmphasizedText;
    this.nativeToFeedOverlayNotificationBadge = nativeToFeedOverlayNotificationBadge;
    this.nativeToFeedOverlayNotificationBadgeText = nativeToFeedOverlayNotificationBadgeText;
    this.nativeToFeedOverlayPopIconImage = nativeToFeedOverlayPopIconImage;
    this.nativeToFeedOverlayPopIconLayout = nativeToFeedOverlayPopIconLayout;
    this.nativeToFeedOverlayRippleView = nativeToFeedOverlayRippleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzvViewNativeToFeedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the overlay's own root rather than the
    // parent, while the parent, if any, still supplies layout params; attaching is done by hand
    // next.
    View root = inflater.inflate(R.layout.bzv_view_native_to_feed_overlay, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvViewNativeToFeedOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a miss breaks out of this block with
    // id still naming the view that was not found, so no binding is built.
    missingId: {
      id = R.id.nativeToFeedOverlayAssistiveText;
      TextView nativeToFeedOverlayAssistiveText = rootView.findViewById(id);
      if (nativeToFeedOverlayAssistiveText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayEmphasizedText;
      TextView nativeToFeedOverlayEmphasizedText = rootView.findViewById(id);
      if (nativeToFeedOverlayEmphasizedText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadge;
      FrameLayout nativeToFeedOverlayNotificationBadge = rootView.findViewById(id);
      if (nativeToFeedOverlayNotificationBadge == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadgeText;
      TextView nativeToFeedOverlayNotificationBadgeText = rootView.findViewById(id);
      if (nativeToFeedOverlayNotificationBadgeText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayPopIconImage;
      // The lookup result is assigned to RewardIconView, so a view of another class under this ID
      // fails with a ClassCastException rather than the missing-view error.
      RewardIconView nativeToFeedOverlayPopIconImage = rootView.findViewById(id);
      if (nativeToFeedOverlayPopIconImage == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayPopIconLayout;
      FrameLayout nativeToFeedOverlayPopIconLayout = rootView.findViewById(id);
      if (nativeToFeedOverlayPopIconLayout == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayRippleView;
      // Looked up as a plain View, so a view of any class with this ID is accepted.
      View nativeToFeedOverlayRippleView = rootView.findViewById(id);
      if (nativeToFeedOverlayRippleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the cast requires the inflated root to be
      // a ConstraintLayout.
      return new BzvViewNativeToFeedOverlayBinding((ConstraintLayout) rootView,
          nativeToFeedOverlayAssistiveText, nativeToFeedOverlayEmphasizedText,
          nativeToFeedOverlayNotificationBadge, nativeToFeedOverlayNotificationBadgeText,
          nativeToFeedOverlayPopIconImage, nativeToFeedOverlayPopIconLayout,
          nativeToFeedOverlayRippleView);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the error names
    // the missing view; a layout without the badge text, for example, reports the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
