/*
 * Binds the base reward dialog layout: inflate builds the view tree, and bind looks up the card,
 * icon layout, icon text and title by ID. The root must be a ConstraintLayout. It fills both the
 * private rootView_ returned by getRoot and the public rootView field, so the two are the same
 * object. Any missing child makes bind throw a NullPointerException naming that ID.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CardView baseRewardDialogCardView;

  @NonNull
  public final ConstraintLayout baseRewardDialogIconLayout;

  @NonNull
  public final TextView baseRewardDialogIconText;

  @NonNull
  public final TextView baseRewardDialogTitle;

  /**
   * Same object as getRoot(), because bind passes the cast root for both this field and rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding(
      @NonNull ConstraintLayout rootView_, @NonNull CardView baseRewardDialogCardView,
      @NonNull ConstraintLayout baseRewardDialogIconLayout,
      @NonNull TextView baseRewardDialogIconText, @NonNull TextView baseRewardDialogTitle,
      @NonNull ConstraintLayout rootView) {
    // Both root parameters arrive as the same instance from bind, the only caller of this private
    // constructor.
    this.rootView_ = rootView_;
    this.baseRewardDialogCardView = baseRewardDialogCardView;
    this.baseRewardDialogIconLayout = baseRewardDialogIconLayout;
    this.baseRewardDialogIconText = baseRewardDialogIconText;
    this.baseRewardDialogTitle = baseRewardDialogTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root unattached, with parent used only for layout
    // params. A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_base_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if the card is present but the icon
      // layout is not, the message names baseRewardDialogIconLayout and the title is never
      // searched.
      id = R.id.baseRewardDialogCardView;
      CardView baseRewardDialogCardView = ViewBindings.findChildViewById(rootView, id);
      if (baseRewardDialogCardView == null) {
        break missingId;
      }

      id = R.id.baseRewardDialogIconLayout;
      ConstraintLayout baseRewardDialogIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseRewardDialogIconLayout == null) {
        break missingId;
      }

      id = R.id.baseRewardDialogIconText;
      TextView baseRewardDialogIconText = ViewBindings.findChildViewById(rootView, id);
      if (baseRewardDialogIconText == null) {
        break missingId;
      }

      id = R.id.baseRewardDialogTitle;
      TextView baseRewardDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseRewardDialogTitle == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-ID error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ZenvitecFeedFragmentBenefitHubBaseRewardDialogBinding(rootView_,
          baseRewardDialogCardView, baseRewardDialogIconLayout, baseRewardDialogIconText,
          baseRewardDialogTitle, rootView_);
    }
    // id holds the last ID tried, which is the missing one, because each successful lookup is
    // followed by a fresh assignment before the next search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
