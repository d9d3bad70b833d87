/*
 * Binds the pop feed screen layout to typed fields. The layout has a ConstraintLayout root, frame
 * containers, an inner ConstraintLayout, a PopIconView and a CoordinatorLayout. inflate builds the
 * tree and passes the root to bind. bind looks up six children by id and uses the root itself for
 * popActivityLayout, throwing on the first child not found.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.PopIconView;

public final class BzActivityPopFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final ConstraintLayout layoutUtilityLayout;

  /**
   * Refers to the same view as the private rootView field, because bind uses the root for it
   * instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout popActivityLayout;

  /**
   * A custom PopIconView; the view with this id must be that class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PopIconView popCloseButton;

  @NonNull
  public final CoordinatorLayout snackbarLocation;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout utilityLayout;

  /**
   * Private, so every instance has passed all the lookups in bind.
   */
  private BzActivityPopFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull ConstraintLayout layoutUtilityLayout,
      @NonNull ConstraintLayout popActivityLayout, @NonNull PopIconView popCloseButton,
      @NonNull CoordinatorLayout snackbarLocation, @NonNull FrameLayout toolbarLayout,
      @NonNull FrameLayout utilityLayout) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.layoutUtilityLayout = layoutUtilityLayout;
    this.popActivityLayout = popActivityLayout;
    this.popCloseButton = popCloseButton;
    this.snackbarLocation = snackbarLocation;
    this.toolbarLayout = toolbarLayout;
    this.utilityLayout = utilityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind gets the layout root; attaching happens below by addView.
    View root = inflater.inflate(R.layout.bz_activity_pop_feed, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzActivityPopFeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order; if both feedContainer and utilityLayout are missing, only
    // feedContainer is reported.
    missingId: {
      id = R.id.feedContainer;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.layoutUtilityLayout;
      ConstraintLayout layoutUtilityLayout = rootView.findViewById(id);
      if (layoutUtilityLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is popActivityLayout, so it needs no null check. The cast
      // runs before the popCloseButton lookup, so a root of another type fails here with
      // ClassCastException.
      ConstraintLayout popActivityLayout = (ConstraintLayout) rootView;

      id = R.id.popCloseButton;
      PopIconView popCloseButton = rootView.findViewById(id);
      if (popCloseButton == null) {
        break missingId;
      }

      id = R.id.snackbarLocation;
      CoordinatorLayout snackbarLocation = rootView.findViewById(id);
      if (snackbarLocation == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.utilityLayout;
      FrameLayout utilityLayout = rootView.findViewById(id);
      if (utilityLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as popActivityLayout.
      return new BzActivityPopFeedBinding((ConstraintLayout) rootView, feedContainer,
          layoutUtilityLayout, popActivityLayout, popCloseButton, snackbarLocation, toolbarLayout,
          utilityLayout);
    }
    // Builds the message from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
