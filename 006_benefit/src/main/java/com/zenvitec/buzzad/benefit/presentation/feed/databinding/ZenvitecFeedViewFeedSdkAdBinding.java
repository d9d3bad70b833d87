/*
 * Binds the SDK ad feed item layout, whose root is a NativeAdView, and exposes its child views as
 * typed fields. inflate produces the tree and hands it to bind. bind looks up eight children in a
 * fixed order, then creates the instance in one step, so a caller never receives a partly filled
 * binding. If any child is missing, bind throws a NullPointerException carrying that child's
 * resource name.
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
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class ZenvitecFeedViewFeedSdkAdBinding implements ViewBinding {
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

  /**
   * Set from the same root view as rootView, so this field and getRoot() hold one object.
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

  private ZenvitecFeedViewFeedSdkAdBinding(@NonNull NativeAdView rootView,
      @NonNull DefaultCtaView ctaView, @NonNull ImageView imageIcon, @NonNull MediaView mediaView,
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
  public static ZenvitecFeedViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes the layout parameters. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_sdk_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedSdkAdBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each result is cast to the declared type at assignment. A
    // view with a matching ID but a different class throws ClassCastException rather than
    // producing null, and only a truly absent ID leads to the break.
    missingId: {
      id = R.id.ctaView;
      DefaultCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so unlike the lookups around it this one cannot
      // be missing; it sets no id and has no break.
      NativeAdView nativeAdContainerView = (NativeAdView) rootView;

      id = R.id.sponsoredLayout;
      LinearLayout sponsoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The order of the checks decides
      // which ID is reported when several are absent. For example, with both imageIcon and
      // textTitle missing, imageIcon is named because its check runs first.
      return new ZenvitecFeedViewFeedSdkAdBinding((NativeAdView) rootView, ctaView, imageIcon,
          mediaView, mediaViewPlaceHolder, nativeAdContainerView, sponsoredLayout, textDescription,
          textTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
