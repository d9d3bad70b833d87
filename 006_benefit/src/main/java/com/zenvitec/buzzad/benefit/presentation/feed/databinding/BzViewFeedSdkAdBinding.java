/*
 * Binds the feed ad layout, rooted at a NativeAdView, to its call-to-action view, icon, media view
 * and placeholder, text views, and the sponsored and title containers. inflate creates the layout
 * and feeds its root to bind. bind finds each child in a fixed order, stops at the first absent
 * one and throws with its resource name; otherwise it returns an instance whose public fields
 * expose the views. nativeAdContainerView and getRoot both refer to the root itself.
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

public final class BzViewFeedSdkAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final DefaultCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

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

  private BzViewFeedSdkAdBinding(@NonNull NativeAdView rootView, @NonNull DefaultCtaView ctaView,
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
  public static BzViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, while parent still supplies
    // layout params; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_sdk_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedSdkAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that failed.
    // Lookups run in field order, so if both mediaView and textTitle are absent the message names
    // mediaView.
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

      // The container is the root cast to NativeAdView rather than a findViewById result, so it
      // needs no null check and never appears as a missing id. A root of another type throws
      // ClassCastException.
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

      return new BzViewFeedSdkAdBinding((NativeAdView) rootView, ctaView, imageIcon, mediaView,
          mediaViewPlaceHolder, nativeAdContainerView, sponsoredLayout, textDescription, textTitle,
          titleLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
