/*
 * Binds the bz_view_feed_shopping_ad_new layout, rooted at a NativeAdView, to typed fields for a
 * shopping ad cell. These cover a compare-price button with its icon and text, the price, original
 * price and discount ratio text, and the media, barrier and reward views; there is no title or
 * call-to-action field. inflate always hands the new root to bind. bind searches fourteen children
 * by id, casts the root, and builds the binding only after all of them succeed. A missing child
 * raises a NullPointerException naming the first id not found. The root is shared by getRoot and
 * nativeAdContainerView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultRewardView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedShoppingAdNewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Typed as ConstraintLayout, so the layout must declare this id on a ConstraintLayout or a
   * subclass; otherwise the generic findViewById result fails its cast when assigned in bind.
   */
  @NonNull
  public final ConstraintLayout comparePriceButton;

  @NonNull
  public final ImageView comparePriceIcon;

  @NonNull
  public final TextView comparePriceText;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final Barrier mediaViewBarrier;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

  /**
   * Same instance as getRoot, taken from the root by cast.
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
  public final TextView textDiscountRatio;

  @NonNull
  public final TextView textOriginalPrice;

  @NonNull
  public final TextView textPrice;

  private BzViewFeedShoppingAdNewBinding(@NonNull NativeAdView rootView,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout comparePriceButton,
      @NonNull ImageView comparePriceIcon, @NonNull TextView comparePriceText,
      @NonNull Barrier infoBarrier, @NonNull MediaView mediaView,
      @NonNull Barrier mediaViewBarrier, @NonNull ImageView mediaViewPlaceHolder,
      @NonNull NativeAdView nativeAdContainerView, @NonNull DefaultRewardView rewardView,
      @NonNull Barrier rightBarrier, @NonNull Space rightSpace,
      @NonNull TextView textDiscountRatio, @NonNull TextView textOriginalPrice,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.comparePriceButton = comparePriceButton;
    this.comparePriceIcon = comparePriceIcon;
    this.comparePriceText = comparePriceText;
    this.infoBarrier = infoBarrier;
    this.mediaView = mediaView;
    this.mediaViewBarrier = mediaViewBarrier;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.nativeAdContainerView = nativeAdContainerView;
    this.rewardView = rewardView;
    this.rightBarrier = rightBarrier;
    this.rightSpace = rightSpace;
    this.textDiscountRatio = textDiscountRatio;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedShoppingAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedShoppingAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the layout root. The conditional addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_view_feed_shopping_ad_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedShoppingAdNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each break leaves id on the view that failed so the code
    // after the block can name it.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.comparePriceButton;
      ConstraintLayout comparePriceButton = rootView.findViewById(id);
      if (comparePriceButton == null) {
        break missingId;
      }

      id = R.id.comparePriceIcon;
      ImageView comparePriceIcon = rootView.findViewById(id);
      if (comparePriceIcon == null) {
        break missingId;
      }

      id = R.id.comparePriceText;
      TextView comparePriceText = rootView.findViewById(id);
      if (comparePriceText == null) {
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

      // The root must be a NativeAdView. This cast runs after the first eight lookups, so a
      // missing earlier child is reported first.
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

      id = R.id.textDiscountRatio;
      TextView textDiscountRatio = rootView.findViewById(id);
      if (textDiscountRatio == null) {
        break missingId;
      }

      id = R.id.textOriginalPrice;
      TextView textOriginalPrice = rootView.findViewById(id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as rootView
      // and as nativeAdContainerView.
      return new BzViewFeedShoppingAdNewBinding((NativeAdView) rootView, bottomBarrier,
          comparePriceButton, comparePriceIcon, comparePriceText, infoBarrier, mediaView,
          mediaViewBarrier, mediaViewPlaceHolder, nativeAdContainerView, rewardView, rightBarrier,
          rightSpace, textDiscountRatio, textOriginalPrice, textPrice);
    }
    // Example: comparePriceButton is found but comparePriceIcon returns null. The break leaves id
    // as R.id.comparePriceIcon and the message names it; comparePriceText and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
