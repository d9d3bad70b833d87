/*
 * Binds the bz_view_pop_pedometer_feed_header layout, a LinearLayout root that contains one
 * required LinearLayout for the pedometer. inflate produces the view tree and defers to bind,
 * which finds that child by ID and either returns the binding or throws, naming the missing ID.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopPedometerFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pedometerLayout;

  private BzViewPopPedometerFeedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pedometerLayout) {
    this.rootView = rootView;
    this.pedometerLayout = pedometerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopPedometerFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopPedometerFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set only the layout parameters. The explicit addView
    // below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.bz_view_pop_pedometer_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopPedometerFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pedometerLayout;
      LinearLayout pedometerLayout = rootView.findViewById(id);
      if (pedometerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BzViewPopPedometerFeedHeaderBinding((LinearLayout) rootView, pedometerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
