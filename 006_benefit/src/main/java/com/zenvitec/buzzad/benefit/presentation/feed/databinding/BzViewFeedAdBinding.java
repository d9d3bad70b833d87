/*
 * Binds the feed ad item layout to typed fields. Its NativeAdView root holds a call-to-action
 * view, an icon, a media view with a placeholder image, a sponsored row, a title row and
 * description text. inflate builds the view tree and passes its root to bind. bind resolves eight
 * children by id and takes one field from the root itself. It stops at the first absent child and
 * throws with that child's resource name. Only when all are found does it build a holder whose
 * fields are final and set once.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final DefaultCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final MediaView mediaView;

  /**
   * A separate ImageView from mediaView, found by its own id. Both must exist for bind to succeed.
   */
  @NonNull
  public final ImageView mediaViewPlaceHolder;

  /**
   * Holds the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final NativeAdView nativeAdContainerView;

  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  private BzViewFeedAdBinding(@NonNull NativeAdView rootView, @NonNull DefaultCtaView ctaView,
      @NonNull ImageView imageIcon, @NonNull MediaView mediaView,
      @NonNull ImageView mediaViewPlaceHolder, @NonNull NativeAdView nativeAdContainerView,
      @NonNull LinearLayout sponsoredLayout, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.mediaView = mediaView;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.nativeAdContainerView = nativeAdContainerView;
    this.sponsoredLayout = sponsoredLayout;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. Attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups follow field order. The first null breaks out, so later children are never searched
    // and only one id is reported.
    missingId: {
      id = R.id.ctaView;
      DefaultCtaView ctaView = rootView.findViewById(id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = rootView.findViewById(id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      // This cast runs after the first four lookups. So an absent ctaView is reported as a missing
      // view, but a root that is not a NativeAdView, with those four present, throws
      // ClassCastException here. It never reaches the later checks.
      NativeAdView nativeAdContainerView = (NativeAdView) rootView;

      id = R.id.sponsoredLayout;
      LinearLayout sponsoredLayout = rootView.findViewById(id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root was already cast above, so this second cast cannot fail once execution gets here.
      return new BzViewFeedAdBinding((NativeAdView) rootView, ctaView, imageIcon, mediaView,
          mediaViewPlaceHolder, nativeAdContainerView, sponsoredLayout, textDescription, textTitle,
          titleLayout);
    }
    // For example, with every child up to textDescription present and textTitle absent, id holds
    // R.id.textTitle, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
