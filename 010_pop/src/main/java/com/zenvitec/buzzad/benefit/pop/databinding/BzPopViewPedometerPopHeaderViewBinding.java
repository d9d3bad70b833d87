/*
 * Binds the pedometer header layout to typed view references so callers can reach its children
 * without looking them up again. inflate turns the layout resource into a view tree, may add it to
 * a parent, and hands the root to bind. bind looks up each required child by id and builds the
 * holder only when all of them are found. The fields are final and set once, so any instance
 * handed out has every reference filled. If a lookup fails, bind stops at that first missing id,
 * skips the later ones, and throws a NullPointerException naming it.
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

public final class BzPopViewPedometerPopHeaderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuzzCircleProgressView buzzCircleProgressView;

  @NonNull
  public final ImageView buzzCircleProgressViewIcon;

  /**
   * This is the same object as rootView, so changing its visibility, padding or children changes
   * the whole header.
   */
  @NonNull
  public final LinearLayout itemKeepIcon;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final ImageView pedometerDashboardBoundary;

  @NonNull
  public final LinearLayout pedometerDescription;

  @NonNull
  public final RelativeLayout pedometerInProgress;

  @NonNull
  public final TextView pedometerInProgressDescription;

  @NonNull
  public final ImageView pedometerInProgressDescriptionIcon;

  @NonNull
  public final RelativeLayout pedometerRewardable;

  @NonNull
  public final TextView pedometerRewardableDescription;

  @NonNull
  public final RewardIconView pedometerRewardableDescriptionIcon;

  @NonNull
  public final ImageView pedometerRewardableRedDot;

  @NonNull
  public final TextView pedometerStepCountDescription;

  @NonNull
  public final TextView textStepCount;

  /**
   * Private, so bind is the only way to build an instance; this keeps every field non-null, as the
   * annotations state.
   */
  private BzPopViewPedometerPopHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull BuzzCircleProgressView buzzCircleProgressView,
      @NonNull ImageView buzzCircleProgressViewIcon, @NonNull LinearLayout itemKeepIcon,
      @NonNull LinearLayout layoutSteps, @NonNull ImageView pedometerDashboardBoundary,
      @NonNull LinearLayout pedometerDescription, @NonNull RelativeLayout pedometerInProgress,
      @NonNull TextView pedometerInProgressDescription,
      @NonNull ImageView pedometerInProgressDescriptionIcon,
      @NonNull RelativeLayout pedometerRewardable, @NonNull TextView pedometerRewardableDescription,
      @NonNull RewardIconView pedometerRewardableDescriptionIcon,
      @NonNull ImageView pedometerRewardableRedDot,
      @NonNull TextView pedometerStepCountDescription, @NonNull TextView textStepCount) {
    this.rootView = rootView;
    this.buzzCircleProgressView = buzzCircleProgressView;
    this.buzzCircleProgressViewIcon = buzzCircleProgressViewIcon;
    this.itemKeepIcon = itemKeepIcon;
    this.layoutSteps = layoutSteps;
    this.pedometerDashboardBoundary = pedometerDashboardBoundary;
    this.pedometerDescription = pedometerDescription;
    this.pedometerInProgress = pedometerInProgress;
    this.pedometerInProgressDescription = pedometerInProgressDescription;
    this.pedometerInProgressDescriptionIcon = pedometerInProgressDescriptionIcon;
    this.pedometerRewardable = pedometerRewardable;
    this.pedometerRewardableDescription = pedometerRewardableDescription;
    this.pedometerRewardableDescriptionIcon = pedometerRewardableDescriptionIcon;
    this.pedometerRewardableRedDot = pedometerRewardableRedDot;
    this.pedometerStepCountDescription = pedometerStepCountDescription;
    this.textStepCount = textStepCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzPopViewPedometerPopHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params from a
    // parent; the caller has to add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzPopViewPedometerPopHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply the root's
    // layout params while the add is left to the step below. Calling with attachToParent true and
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bz_pop_view_pedometer_pop_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, on that same root, so the references point into the tree the
    // parent now holds.
    return bind(root);
  }

  @NonNull
  public static BzPopViewPedometerPopHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if layoutSteps is absent, id equals R.id.layoutSteps
    // when the break runs, and the message names that entry.
    missingId: {
      id = R.id.buzzCircleProgressView;
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the lookup. The assignment casts the result, so a view with the right
      // id but a different class throws ClassCastException.
      BuzzCircleProgressView buzzCircleProgressView = rootView.findViewById(id);
      if (buzzCircleProgressView == null) {
        break missingId;
      }

      id = R.id.buzzCircleProgressViewIcon;
      ImageView buzzCircleProgressViewIcon = rootView.findViewById(id);
      if (buzzCircleProgressViewIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the keep-icon container.
      LinearLayout itemKeepIcon = (LinearLayout) rootView;

      // id is reassigned before each lookup; without that step, a failure here would report the
      // previous view's name.
      id = R.id.layoutSteps;
      LinearLayout layoutSteps = rootView.findViewById(id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = R.id.pedometerDashboardBoundary;
      ImageView pedometerDashboardBoundary = rootView.findViewById(id);
      if (pedometerDashboardBoundary == null) {
        break missingId;
      }

      id = R.id.pedometerDescription;
      LinearLayout pedometerDescription = rootView.findViewById(id);
      if (pedometerDescription == null) {
        break missingId;
      }

      id = R.id.pedometerInProgress;
      RelativeLayout pedometerInProgress = rootView.findViewById(id);
      if (pedometerInProgress == null) {
        break missingId;
      }

      id = R.id.pedometerInProgressDescription;
      TextView pedometerInProgressDescription = rootView.findViewById(id);
      if (pedometerInProgressDescription == null) {
        break missingId;
      }

      id = R.id.pedometerInProgressDescriptionIcon;
      ImageView pedometerInProgressDescriptionIcon = rootView.findViewById(id);
      if (pedometerInProgressDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.pedometerRewardable;
      RelativeLayout pedometerRewardable = rootView.findViewById(id);
      if (pedometerRewardable == null) {
        break missingId;
      }

      id = R.id.pedometerRewardableDescription;
      TextView pedometerRewardableDescription = rootView.findViewById(id);
      if (pedometerRewardableDescription == null) {
        break missingId;
      }

      id = R.id.pedometerRewardableDescriptionIcon;
      RewardIconView pedometerRewardableDescriptionIcon = rootView.findViewById(id);
      if (pedometerRewardableDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.pedometerRewardableRedDot;
      ImageView pedometerRewardableRedDot = rootView.findViewById(id);
      if (pedometerRewardableRedDot == null) {
        break missingId;
      }

      id = R.id.pedometerStepCountDescription;
      TextView pedometerStepCountDescription = rootView.findViewById(id);
      if (pedometerStepCountDescription == null) {
        break missingId;
      }

      id = R.id.textStepCount;
      TextView textStepCount = rootView.findViewById(id);
      if (textStepCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as the root and
      // once as itemKeepIcon.
      return new BzPopViewPedometerPopHeaderViewBinding((LinearLayout) rootView,
          buzzCircleProgressView, buzzCircleProgressViewIcon, itemKeepIcon, layoutSteps,
          pedometerDashboardBoundary, pedometerDescription, pedometerInProgress,
          pedometerInProgressDescription, pedometerInProgressDescriptionIcon, pedometerRewardable,
          pedometerRewardableDescription, pedometerRewardableDescriptionIcon,
          pedometerRewardableRedDot, pedometerStepCountDescription, textStepCount);
    }
    // getResourceName turns the id into a package:type/entry string, for instance one ending in
    // id/textStepCount. It throws Resources.NotFoundException if the id is not among the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of inflate, and a caller that does not
    // catch it fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
