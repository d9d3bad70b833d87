/*
 * Binds the consecutive-reward dialog layout: a ConstraintLayout root holding two
 * ImageOrLottieView instances (coinIcon and lottieAnimationView) and two TextViews (rewardAmount
 * and title). Callers reach bind either directly with an inflated view or through inflate, and
 * bind returns a complete binding or throws. The four child references are looked up once and kept
 * as final public fields for the binding's lifetime.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.ImageOrLottieView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this field and lottieAnimationView use the ImageOrLottieView type. A different view class
   * under either id in the layout makes the lookup's assignment throw a ClassCastException.
   */
  @NonNull
  public final ImageOrLottieView coinIcon;

  @NonNull
  public final ImageOrLottieView lottieAnimationView;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView title;

  private ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageOrLottieView coinIcon, @NonNull ImageOrLottieView lottieAnimationView,
      @NonNull TextView rewardAmount, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.rewardAmount = rewardAmount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): no parent supplies layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_consecutive_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The ids are checked in the order coinIcon, lottieAnimationView, rewardAmount, title, and the
    // first null breaks out. So with coinIcon present and lottieAnimationView absent, the error
    // names lottieAnimationView and the two TextViews are never searched.
    missingId: {
      ImageOrLottieView coinIcon = ViewBindings.findChildViewById(rootView, id = R.id.coinIcon);
      if (coinIcon == null) {
        break missingId;
      }

      ImageOrLottieView lottieAnimationView = ViewBindings.findChildViewById(rootView, id = R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id = R.id.rewardAmount);
      if (rewardAmount == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding((ConstraintLayout) rootView,
          coinIcon, lottieAnimationView, rewardAmount, title);
    }
    // Reached only through a break. getResourceName turns the last stored id into a readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
