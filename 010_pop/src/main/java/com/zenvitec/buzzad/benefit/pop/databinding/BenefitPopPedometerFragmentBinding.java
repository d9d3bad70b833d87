/*
 * Gives typed access to the pedometer screen's views. inflate() builds the layout tree and hands
 * it to bind(). bind() looks up fourteen child views by id, in a fixed order, and stores them in
 * public final fields. getRoot() returns the FrameLayout root. Every lookup is required: the first
 * id that cannot be found stops the search and raises a NullPointerException naming that id. The
 * constructor is private, so every instance passes through bind() and holds no null fields.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopPedometerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView imagePedometerIntro;

  @NonNull
  public final LinearLayout layoutMilestone;

  @NonNull
  public final LinearLayout layoutPedometerDashboard;

  @NonNull
  public final LinearLayout layoutPedometerDescription;

  @NonNull
  public final LinearLayout layoutPedometerProgress;

  /**
   * A RecyclerView, so whatever fills it must supply its own adapter and layout manager. This
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView nativeAdContainer;

  /**
   * Typed as the appcompat SwitchCompat. The layout element with this id must be that class or a
   * subclass, or the assignment in bind() fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchPedometer;

  @NonNull
  public final TextView textPedometerIntroDescription;

  @NonNull
  public final TextView textPedometerIntroTitle;

  @NonNull
  public final TextView textStepCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tutorialButton;

  /**
   * Reachable only from bind(), after all fourteen lookups have succeeded. The argument order must
   * stay in step with the call at the end of bind().
   */
  private BenefitPopPedometerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout body,
      @NonNull ImageView imagePedometerIntro, @NonNull LinearLayout layoutMilestone,
      @NonNull LinearLayout layoutPedometerDashboard,
      @NonNull LinearLayout layoutPedometerDescription,
      @NonNull LinearLayout layoutPedometerProgress, @NonNull RecyclerView nativeAdContainer,
      @NonNull SwitchCompat switchPedometer, @NonNull TextView textPedometerIntroDescription,
      @NonNull TextView textPedometerIntroTitle, @NonNull TextView textStepCount,
      @NonNull TextView title, @NonNull ImageView tutorialButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.imagePedometerIntro = imagePedometerIntro;
    this.layoutMilestone = layoutMilestone;
    this.layoutPedometerDashboard = layoutPedometerDashboard;
    this.layoutPedometerDescription = layoutPedometerDescription;
    this.layoutPedometerProgress = layoutPedometerProgress;
    this.nativeAdContainer = nativeAdContainer;
    this.switchPedometer = switchPedometer;
    this.textPedometerIntroDescription = textPedometerIntroDescription;
    this.textPedometerIntroTitle = textPedometerIntroTitle;
    this.textStepCount = textStepCount;
    this.title = title;
    this.tutorialButton = tutorialButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopPedometerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPedometerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given. The parent only supplies layout parameters,
    // and the root is attached by hand afterwards if requested.
    View root = inflater.inflate(R.layout.benefit_pop_pedometer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPedometerFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the failing lookup. For example, if body is absent, id
    // equals R.id.body and the message names that resource.
    missingId: {
      id = R.id.backButton;
      // findViewById searches rootView and all its descendants. The assignment to a typed local
      // throws ClassCastException if the id belongs to a view of another class.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.imagePedometerIntro;
      ImageView imagePedometerIntro = rootView.findViewById(id);
      if (imagePedometerIntro == null) {
        break missingId;
      }

      id = R.id.layoutMilestone;
      LinearLayout layoutMilestone = rootView.findViewById(id);
      if (layoutMilestone == null) {
        break missingId;
      }

      id = R.id.layoutPedometerDashboard;
      LinearLayout layoutPedometerDashboard = rootView.findViewById(id);
      if (layoutPedometerDashboard == null) {
        break missingId;
      }

      id = R.id.layoutPedometerDescription;
      LinearLayout layoutPedometerDescription = rootView.findViewById(id);
      if (layoutPedometerDescription == null) {
        break missingId;
      }

      id = R.id.layoutPedometerProgress;
      LinearLayout layoutPedometerProgress = rootView.findViewById(id);
      if (layoutPedometerProgress == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      RecyclerView nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.switchPedometer;
      SwitchCompat switchPedometer = rootView.findViewById(id);
      if (switchPedometer == null) {
        break missingId;
      }

      id = R.id.textPedometerIntroDescription;
      TextView textPedometerIntroDescription = rootView.findViewById(id);
      if (textPedometerIntroDescription == null) {
        break missingId;
      }

      id = R.id.textPedometerIntroTitle;
      TextView textPedometerIntroTitle = rootView.findViewById(id);
      if (textPedometerIntroTitle == null) {
        break missingId;
      }

      id = R.id.textStepCount;
      TextView textStepCount = rootView.findViewById(id);
      if (textStepCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      ImageView tutorialButton = rootView.findViewById(id);
      if (tutorialButton == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means the layout's root must be a FrameLayout. A root of
      // another type throws ClassCastException here, after all the lookups have already succeeded.
      return new BenefitPopPedometerFragmentBinding((FrameLayout) rootView, backButton, body,
          imagePedometerIntro, layoutMilestone, layoutPedometerDashboard,
          layoutPedometerDescription, layoutPedometerProgress, nativeAdContainer, switchPedometer,
          textPedometerIntroDescription, textPedometerIntroTitle, textStepCount, title,
          tutorialButton);
    }
    // A null rootView never gets this far: it fails at the first findViewById call with a plain
    // NullPointerException and no view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
