/*
 * Binds the pedometer reward bottom sheet layout to typed view references. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds each required
 * child by id and throws if any is absent. After that, callers read views from the final public
 * fields instead of calling findViewById again. The layout root must be a ConstraintLayout,
 * because bind casts it without a type check.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopPedometerRewardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imagePedometerReward;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textPedometerRewardDescription;

  @NonNull
  public final TextView textPedometerRewardTitle;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so every instance comes from bind, and each field has passed its null check by the
   * time it is stored.
   */
  private BenefitPopPedometerRewardBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeButton, @NonNull ImageView imagePedometerReward,
      @NonNull FrameLayout nativeAdContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView textPedometerRewardDescription, @NonNull TextView textPedometerRewardTitle,
      @NonNull Guideline topGuideline) {
    this.root = root;
    this.closeButton = closeButton;
    this.imagePedometerReward = imagePedometerReward;
    this.nativeAdContainer = nativeAdContainer;
    this.rootView = rootView;
    this.textPedometerRewardDescription = textPedometerRewardDescription;
    this.textPedometerRewardTitle = textPedometerRewardTitle;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BenefitPopPedometerRewardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPedometerRewardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params match the parent's type, but attach stays
    // false. Attaching here would make inflate return the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.benefit_pop_pedometer_reward_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPedometerRewardBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and reaching the return
    // means every required child exists. Lookups run in field order, so if closeButton and
    // topGuideline are both absent, only closeButton is reported.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imagePedometerReward;
      ImageView imagePedometerReward = rootView.findViewById(id);
      if (imagePedometerReward == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root is not looked up by id; the view given to bind is cast directly, and a root of
      // another type fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textPedometerRewardDescription;
      TextView textPedometerRewardDescription = rootView.findViewById(id);
      if (textPedometerRewardDescription == null) {
        break missingId;
      }

      id = R.id.textPedometerRewardTitle;
      TextView textPedometerRewardTitle = rootView.findViewById(id);
      if (textPedometerRewardTitle == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      return new BenefitPopPedometerRewardBottomSheetBinding((ConstraintLayout) rootView,
          closeButton, imagePedometerReward, nativeAdContainer, rootLayout,
          textPedometerRewardDescription, textPedometerRewardTitle, topGuideline);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/topGuideline when the guideline was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
