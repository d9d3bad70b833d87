/*
 * Exposes the views of the bz_view_feed_daily_reward_cta_button layout: the root ConstraintLayout,
 * also exposed as background, plus the icon, nudge and title children. inflate creates the layout
 * and delegates to bind. bind finds the three children by id in that order and throws a
 * NullPointerException naming the first absent id, so a holder is only built when all three exist.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedDailyRewardCtaButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nudge;

  @NonNull
  public final TextView title;

  private BzViewFeedDailyRewardCtaButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView icon, @NonNull ImageView nudge,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.nudge = nudge;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedDailyRewardCtaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedDailyRewardCtaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so a null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.bz_view_feed_daily_reward_cta_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedDailyRewardCtaButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // background is the root view itself, not a separate child, so changing it affects the whole
      // button. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nudge;
      ImageView nudge = rootView.findViewById(id);
      if (nudge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BzViewFeedDailyRewardCtaButtonBinding((ConstraintLayout) rootView, background,
          icon, nudge, title);
    }
    // Example: if only title is absent, icon and nudge pass, id holds R.id.title, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
