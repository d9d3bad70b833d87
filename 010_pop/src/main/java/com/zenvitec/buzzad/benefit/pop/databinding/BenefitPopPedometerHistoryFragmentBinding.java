/*
 * Gives typed access to the pedometer history screen's views. inflate() builds the layout and
 * passes the root to bind(). bind() looks up sixteen child views by id, stopping at the first one
 * that is missing. These include two BarChartView charts, the 7-day and 30-day summary rows, and a
 * RecyclerView container. getRoot() returns the FrameLayout root. The private constructor is only
 * called once all sixteen lookups have succeeded, so every public field is non-null for the life
 * of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.pedometer.BarChartView;

public final class BenefitPopPedometerHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as the module's BarChartView. The view with this id must be that class or a subclass,
   * else the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final BarChartView barChartMonth;

  /**
   * A separate BarChartView from barChartMonth. Both ids must be present in the layout, because
   * bind() requires each one.
   */
  @NonNull
  public final BarChartView barChartWeek;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout layoutPedometerDashboard;

  @NonNull
  public final LinearLayout layoutRecent30Days;

  @NonNull
  public final LinearLayout layoutRecent7Days;

  @NonNull
  public final LinearLayout layoutStepHistory;

  /**
   * A RecyclerView. This binding only keeps the reference; its adapter and layout manager are set
   * elsewhere.
   */
  @NonNull
  public final RecyclerView nativeAdContainer;

  @NonNull
  public final TextView textRecent30DaysSteps;

  @NonNull
  public final TextView textRecent30DaysTitle;

  @NonNull
  public final TextView textRecent7DaysSteps;

  @NonNull
  public final TextView textRecent7DaysTitle;

  @NonNull
  public final TextView textStepCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tutorialButton;

  /**
   * Called only from bind(). The seventeen arguments, the root followed by sixteen children, must
   * match the order used in bind()'s final call.
   */
  private BenefitPopPedometerHistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull BarChartView barChartMonth,
      @NonNull BarChartView barChartWeek, @NonNull LinearLayout body,
      @NonNull LinearLayout layoutPedometerDashboard,
      @NonNull LinearLayout layoutRecent30Days, @NonNull LinearLayout layoutRecent7Days,
      @NonNull LinearLayout layoutStepHistory, @NonNull RecyclerView nativeAdContainer,
      @NonNull TextView textRecent30DaysSteps, @NonNull TextView textRecent30DaysTitle,
      @NonNull TextView textRecent7DaysSteps, @NonNull TextView textRecent7DaysTitle,
      @NonNull TextView textStepCount, @NonNull TextView title, @NonNull ImageView tutorialButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barChartMonth = barChartMonth;
    this.barChartWeek = barChartWeek;
    this.body = body;
    this.layoutPedometerDashboard = layoutPedometerDashboard;
    this.layoutRecent30Days = layoutRecent30Days;
    this.layoutRecent7Days = layoutRecent7Days;
    this.layoutStepHistory = layoutStepHistory;
    this.nativeAdContainer = nativeAdContainer;
    this.textRecent30DaysSteps = textRecent30DaysSteps;
    this.textRecent30DaysTitle = textRecent30DaysTitle;
    this.textRecent7DaysSteps = textRecent7DaysSteps;
    this.textRecent7DaysTitle = textRecent7DaysTitle;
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
  public static BenefitPopPedometerHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPedometerHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a root is added to the parent by hand only when attachToParent is
    // true. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.benefit_pop_pedometer_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPedometerHistoryFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to just after this block, skipping the constructor call. id at
    // that point holds the missing view's id. For instance, if barChartWeek is absent, the search
    // stops there and never looks up body or anything after it.
    missingId: {
      id = R.id.backButton;
      // findViewById walks rootView's subtree. The typed local makes a class mismatch for this id
      // surface as ClassCastException rather than as the missing-view message.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barChartMonth;
      BarChartView barChartMonth = rootView.findViewById(id);
      if (barChartMonth == null) {
        break missingId;
      }

      id = R.id.barChartWeek;
      BarChartView barChartWeek = rootView.findViewById(id);
      if (barChartWeek == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.layoutPedometerDashboard;
      LinearLayout layoutPedometerDashboard = rootView.findViewById(id);
      if (layoutPedometerDashboard == null) {
        break missingId;
      }

      id = R.id.layoutRecent30Days;
      LinearLayout layoutRecent30Days = rootView.findViewById(id);
      if (layoutRecent30Days == null) {
        break missingId;
      }

      id = R.id.layoutRecent7Days;
      LinearLayout layoutRecent7Days = rootView.findViewById(id);
      if (layoutRecent7Days == null) {
        break missingId;
      }

      id = R.id.layoutStepHistory;
      LinearLayout layoutStepHistory = rootView.findViewById(id);
      if (layoutStepHistory == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      RecyclerView nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.textRecent30DaysSteps;
      TextView textRecent30DaysSteps = rootView.findViewById(id);
      if (textRecent30DaysSteps == null) {
        break missingId;
      }

      id = R.id.textRecent30DaysTitle;
      TextView textRecent30DaysTitle = rootView.findViewById(id);
      if (textRecent30DaysTitle == null) {
        break missingId;
      }

      id = R.id.textRecent7DaysSteps;
      TextView textRecent7DaysSteps = rootView.findViewById(id);
      if (textRecent7DaysSteps == null) {
        break missingId;
      }

      id = R.id.textRecent7DaysTitle;
      TextView textRecent7DaysTitle = rootView.findViewById(id);
      if (textRecent7DaysTitle == null) {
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

      // The FrameLayout cast requires the inflated layout's root to be a FrameLayout. A different
      // root class throws ClassCastException even when every child was found.
      return new BenefitPopPedometerHistoryFragmentBinding((FrameLayout) rootView, backButton,
          barChartMonth, barChartWeek, body, layoutPedometerDashboard, layoutRecent30Days,
          layoutRecent7Days, layoutStepHistory, nativeAdContainer, textRecent30DaysSteps,
          textRecent30DaysTitle, textRecent7DaysSteps, textRecent7DaysTitle, textStepCount, title,
          tutorialButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // reports the view by name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
