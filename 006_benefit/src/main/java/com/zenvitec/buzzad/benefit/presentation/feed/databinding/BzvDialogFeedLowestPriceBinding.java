/*
 * Binds the views of the lowest-price dialog layout: a ConstraintLayout root, a bottom-sheet
 * container, a close button, and title and description texts. The inflate overloads create the
 * layout and forward its root to bind. bind resolves the children and builds the binding through
 * the private constructor, after which every field is fixed.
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

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzvDialogFeedLowestPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself: bind assigns rootView here instead of looking up an ID.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  /**
   * Typed as ZenvitecButton, so the layout's closeButton element must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ZenvitecButton closeButton;

  @NonNull
  public final TextView lowestPriceDescription;

  @NonNull
  public final TextView lowestPriceTitle;

  private BzvDialogFeedLowestPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout bottomSheetLayout,
      @NonNull ZenvitecButton closeButton, @NonNull TextView lowestPriceDescription,
      @NonNull TextView lowestPriceTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.closeButton = closeButton;
    this.lowestPriceDescription = lowestPriceDescription;
    this.lowestPriceTitle = lowestPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzvDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is done below, so root stays the layout root.
    View root = inflater.inflate(R.layout.bzv_dialog_feed_lowest_price, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvDialogFeedLowestPriceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The root is cast first, so a root of another type fails before any ID is checked. Example:
    // if closeButton is absent, id is R.id.closeButton at the break, and the message names that
    // ID.
    missingId: {
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.bottomSheetLayout;
      ConstraintLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ZenvitecButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lowestPriceDescription;
      TextView lowestPriceDescription = rootView.findViewById(id);
      if (lowestPriceDescription == null) {
        break missingId;
      }

      id = R.id.lowestPriceTitle;
      TextView lowestPriceTitle = rootView.findViewById(id);
      if (lowestPriceTitle == null) {
        break missingId;
      }

      return new BzvDialogFeedLowestPriceBinding((ConstraintLayout) rootView, backgroundLayout,
          bottomSheetLayout, closeButton, lowestPriceDescription, lowestPriceTitle);
    }
    // Turns the integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
