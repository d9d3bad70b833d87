/*
 * Holds typed references to the views of the bz_view_feed_ad_new layout, so a feed ad cell can be
 * filled without repeated lookups. Creation runs from inflate to bind to the private constructor:
 * inflate always hands the new layout root to bind. bind finds each required child by id, casts
 * the root to NativeAdView, and builds the instance only when every lookup succeeds, so a returned
 * binding has every field set. A missing child makes bind throw a NullPointerException naming the
 * first id not found. The root is exposed twice, through getRoot and the nativeAdContainerView
 * field, and both refer to the same object.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class BzViewFeedAdNewBinding implements ViewBinding {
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
   * Not found by id: bind fills it with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final NativeAdView nativeAdContainerView;

  @NonNull
  public final DefaultRewardView rewardView;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textTitle;

  private BzViewFeedAdNewBinding(@NonNull NativeAdView rootView, @NonNull Barrier bottomBarrier,
      @NonNull Barrier infoBarrier, @NonNull MediaView mediaView,
      @NonNull Barrier mediaViewBarrier, @NonNull ImageView mediaViewPlaceHolder,
      @NonNull NativeAdView nativeAdContainerView, @NonNull DefaultRewardView rewardView,
      @NonNull Barrier rightBarrier, @NonNull Space rightSpace, @NonNull TextView textCta,
      @NonNull TextView textTitle) {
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
    this.textCta = textCta;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent-derived layout
    // params and the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent rather
    // than the new layout root, and bind needs the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bz_view_feed_ad_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedAdNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the missing view's id, and
    // the only way to leave the block without a break is the return inside it.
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

      // The root itself must be a NativeAdView, otherwise this cast throws ClassCastException
      // rather than the named NullPointerException below.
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

      id = R.id.textCta;
      TextView textCta = rootView.findViewById(id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new BzViewFeedAdNewBinding((NativeAdView) rootView, bottomBarrier, infoBarrier,
          mediaView, mediaViewBarrier, mediaViewPlaceHolder, nativeAdContainerView, rewardView,
          rightBarrier, rightSpace, textCta, textTitle);
    }
    // Reached only after a break. For example, if bottomBarrier and infoBarrier are found but
    // mediaView is not, id is R.id.mediaView, the message names that resource, and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
