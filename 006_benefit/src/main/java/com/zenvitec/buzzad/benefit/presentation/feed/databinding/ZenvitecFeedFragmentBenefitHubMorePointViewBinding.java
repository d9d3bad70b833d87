/*
 * Binds the more-point card layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the description text and the animation icon
 * by id and wraps them with the card root. Callers place the card through getRoot and fill it
 * through the two public fields. Each instance holds only these view references.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.lottie.LottieAnimationView;

public final class ZenvitecFeedFragmentBenefitHubMorePointViewBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it without a cast; it is set once, in the constructor.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView morePointDescription;

  @NonNull
  public final LottieAnimationView morePointIcon;

  private ZenvitecFeedFragmentBenefitHubMorePointViewBinding(@NonNull CardView rootView,
      @NonNull TextView morePointDescription, @NonNull LottieAnimationView morePointIcon) {
    this.rootView = rootView;
    this.morePointDescription = morePointDescription;
    this.morePointIcon = morePointIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. When attachToParent is
    // true, the root is added in the next step, and parent must be non-null then.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_more_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run in a fixed order and the first null leaves this block. So if both children are
    // missing, the description id is the one named in the exception.
    missingId: {
      id = R.id.morePointDescription;
      TextView morePointDescription = ViewBindings.findChildViewById(rootView, id);
      if (morePointDescription == null) {
        break missingId;
      }

      id = R.id.morePointIcon;
      LottieAnimationView morePointIcon = ViewBindings.findChildViewById(rootView, id);
      if (morePointIcon == null) {
        break missingId;
      }

      // The root is cast to CardView only after both children are found. A root of another type
      // fails here with ClassCastException, not with the missing-view exception.
      return new ZenvitecFeedFragmentBenefitHubMorePointViewBinding((CardView) rootView,
          morePointDescription, morePointIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
