/*
 * Binds the custom pedometer preview message layout, a ConstraintLayout root with title and
 * description text views, to typed references. inflate creates the tree, optionally attaches it,
 * and hands the root to bind. bind finds the description and then the title, and it builds the
 * holder only if both are present. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewCustomPedometerPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewCustomPedometerPreviewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at this point. A true attachToParent combined
    // with a null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.bz_view_custom_pedometer_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the error path with the
    // exact view that was not found.
    missingId: {
      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Built only when both lookups succeeded. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new BzViewCustomPedometerPreviewMessageBinding((ConstraintLayout) rootView,
          textDescription, textTitle);
    }
    // getResourceName throws Resources.NotFoundException if id does not belong to the loaded
    // resources; otherwise the message ends with a package:id/entry name such as one ending in
    // id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
