/*
 * Binds the bz_view_feed_sdk_ad_new layout, rooted at a NativeAdView, to typed fields for a feed
 * ad cell. Beside the media, reward, call-to-action and title views, it adds a sponsoredLayout and
 * a separator text. Creation runs from inflate to bind to the private constructor. bind resolves
 * each child by id in a fixed order and builds the binding only when all are found, so no field of
 * a returned instance is null. The first absent child stops the lookups and is named in a
 * NullPointerException. The root appears both as getRoot and as nativeAdContainerView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultRewardView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedSdkAdNewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final Barrier mediaViewBarrier;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

  /**
   * Filled from the root by cast, not by id lookup, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final NativeAdView nativeAdContainerView;

  @NonNull
  public final DefaultRewardView rewardView;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final Space rightSpace;

  /**
   * Required like the others: a layout without this id fails bind even if every other view exists.
   */
  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textTitle;

  private BzViewFeedSdkAdNewBinding(@NonNull NativeAdView rootView, @NonNull Barrier bottomBarrier,
      @NonNull Barrier infoBarrier, @NonNull MediaView mediaView,
      @NonNull Barrier mediaViewBarrier, @NonNull ImageView mediaViewPlaceHolder,
      @NonNull NativeAdView nativeAdContainerView, @NonNull DefaultRewardView rewardView,
      @NonNull Barrier rightBarrier, @NonNull Space rightSpace,
      @NonNull LinearLayout sponsoredLayout, @NonNull TextView textCta,
      @NonNull TextView textSeparator, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.infoBarrier = infoBarrier;
    this.mediaView = mediaView;
    this.mediaViewBarrier = mediaViewBarrier;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.nativeAdContainerView = nativeAdContainerView;
    this.rewardView = rewardView;
    this.rightBarrier = rightBarrier;
    this.rightSpace = rightSpace;
    this.sponsoredLayout = sponsoredLayout;
    this.textCta = textCta;
    this.textSeparator = textSeparator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedSdkAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach; the caller must add getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedSdkAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // expects. With attachToParent true the root is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.bz_view_feed_sdk_ad_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedSdkAdNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break exits with id naming the view that was not
    // found.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.infoBarrier;
      Barrier infoBarrier = rootView.findViewById(id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewBarrier;
      Barrier mediaViewBarrier = rootView.findViewById(id);
      if (mediaViewBarrier == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = rootView.findViewById(id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      // The cast comes after the first five lookups, so a missing bottomBarrier is reported before
      // a wrong root type can cause a ClassCastException.
      NativeAdView nativeAdContainerView = (NativeAdView) rootView;

      id = R.id.rewardView;
      DefaultRewardView rewardView = rootView.findViewById(id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = rootView.findViewById(id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.sponsoredLayout;
      LinearLayout sponsoredLayout = rootView.findViewById(id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.textCta;
      TextView textCta = rootView.findViewById(id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.textSeparator;
      TextView textSeparator = rootView.findViewById(id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new BzViewFeedSdkAdNewBinding((NativeAdView) rootView, bottomBarrier, infoBarrier,
          mediaView, mediaViewBarrier, mediaViewPlaceHolder, nativeAdContainerView, rewardView,
          rightBarrier, rightSpace, sponsoredLayout, textCta, textSeparator, textTitle);
    }
    // Example: if every view through rightSpace exists but sponsoredLayout does not, id is
    // R.id.sponsoredLayout and the message names that resource; textCta and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
