/*
 * Gives typed access to the views of the pedometer progress layout, whose root must be a
 * LinearLayout. inflate() builds the tree and hands it to bind(). bind() resolves ten child views
 * by id in a fixed order and stores them in public final fields. Among them are two
 * BuzzCircleProgressView rings, a RewardIconView and four text views. Any missing id ends the
 * search and throws a NullPointerException naming that id. The private constructor is reached only
 * after all ten lookups succeed.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView;
import com.zenvitec.buzzresource.BuzzCircleProgressView;

public final class BenefitPopPedometerProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A BuzzCircleProgressView from the shared resource library. The view with this id must be that
   * class, or bind() throws ClassCastException at the assignment.
   */
  @NonNull
  public final BuzzCircleProgressView circleProgressView;

  /**
   * A second, separately bound progress view. Both it and circleProgressView must be present,
   * because bind() requires each one.
   */
  @NonNull
  public final BuzzCircleProgressView circleProgressViewCompleted;

  @NonNull
  public final ImageView imageViewCompleted;

  /**
   * Typed as RewardIconView, not ImageView, so the layout element with this id must be a
   * RewardIconView or a subclass for bind() to succeed.
   */
  @NonNull
  public final RewardIconView imageViewPointAvailable;

  @NonNull
  public final RelativeLayout layoutCircleProgressView;

  @NonNull
  public final RelativeLayout layoutCompleted;

  @NonNull
  public final TextView textCompleted;

  @NonNull
  public final TextView textInProgress;

  @NonNull
  public final TextView textMaxProgress;

  @NonNull
  public final TextView textRewardAvailable;

  /**
   * Only bind() calls this, after all ten lookups have succeeded. The argument order must stay
   * aligned with the call at the end of bind().
   */
  private BenefitPopPedometerProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull BuzzCircleProgressView circleProgressView,
      @NonNull BuzzCircleProgressView circleProgressViewCompleted,
      @NonNull ImageView imageViewCompleted, @NonNull RewardIconView imageViewPointAvailable,
      @NonNull RelativeLayout layoutCircleProgressView,
      @NonNull RelativeLayout layoutCompleted, @NonNull TextView textCompleted,
      @NonNull TextView textInProgress, @NonNull TextView textMaxProgress,
      @NonNull TextView textRewardAvailable) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.circleProgressViewCompleted = circleProgressViewCompleted;
    this.imageViewCompleted = imageViewCompleted;
    this.imageViewPointAvailable = imageViewPointAvailable;
    this.layoutCircleProgressView = layoutCircleProgressView;
    this.layoutCompleted = layoutCompleted;
    this.textCompleted = textCompleted;
    this.textInProgress = textInProgress;
    this.textMaxProgress = textMaxProgress;
    this.textRewardAvailable = textRewardAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopPedometerProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPedometerProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is supplied. The parent gives layout parameters, and
    // attachment happens by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_pop_pedometer_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPedometerProgressViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this labelled block, skipping the constructor call. The
    // throw below then reports whichever id was current. For example, if textInProgress is absent,
    // textMaxProgress and textRewardAvailable are never looked up.
    missingId: {
      id = R.id.circleProgressView;
      // findViewById searches the whole subtree under rootView. Assigning to the typed local fails
      // with ClassCastException if the id belongs to a view of another class.
      BuzzCircleProgressView circleProgressView = rootView.findViewById(id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.circleProgressViewCompleted;
      BuzzCircleProgressView circleProgressViewCompleted = rootView.findViewById(id);
      if (circleProgressViewCompleted == null) {
        break missingId;
      }

      id = R.id.imageViewCompleted;
      ImageView imageViewCompleted = rootView.findViewById(id);
      if (imageViewCompleted == null) {
        break missingId;
      }

      id = R.id.imageViewPointAvailable;
      RewardIconView imageViewPointAvailable = rootView.findViewById(id);
      if (imageViewPointAvailable == null) {
        break missingId;
      }

      id = R.id.layoutCircleProgressView;
      RelativeLayout layoutCircleProgressView = rootView.findViewById(id);
      if (layoutCircleProgressView == null) {
        break missingId;
      }

      id = R.id.layoutCompleted;
      RelativeLayout layoutCompleted = rootView.findViewById(id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.textCompleted;
      TextView textCompleted = rootView.findViewById(id);
      if (textCompleted == null) {
        break missingId;
      }

      id = R.id.textInProgress;
      TextView textInProgress = rootView.findViewById(id);
      if (textInProgress == null) {
        break missingId;
      }

      id = R.id.textMaxProgress;
      TextView textMaxProgress = rootView.findViewById(id);
      if (textMaxProgress == null) {
        break missingId;
      }

      id = R.id.textRewardAvailable;
      TextView textRewardAvailable = rootView.findViewById(id);
      if (textRewardAvailable == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root to be a LinearLayout. Another root class
      // throws ClassCastException even after every child lookup succeeds.
      return new BenefitPopPedometerProgressViewBinding((LinearLayout) rootView, circleProgressView,
          circleProgressViewCompleted, imageViewCompleted, imageViewPointAvailable,
          layoutCircleProgressView, layoutCompleted, textCompleted, textInProgress,
          textMaxProgress, textRewardAvailable);
    }
    // getResourceName turns the id into its package:type/entry form, so the message reads as a
    // resource name. A null rootView never reaches here: it fails earlier, at the first
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
