/*
 * Binds the CPC call-to-action layout: a ConstraintLayout root holding a CardView named
 * additionalRewardAdBannerButton and a TextView named cpcCtaRewardText. Both inflate overloads
 * delegate to bind. bind looks up the two children in that order and throws a NullPointerException
 * naming the first missing id instead of returning a partly filled binding.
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

public final class ZenvitecFeedLuckyBoxCpcCtaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView additionalRewardAdBannerButton;

  @NonNull
  public final TextView cpcCtaRewardText;

  private ZenvitecFeedLuckyBoxCpcCtaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView additionalRewardAdBannerButton, @NonNull TextView cpcCtaRewardText) {
    this.rootView = rootView;
    this.additionalRewardAdBannerButton = additionalRewardAdBannerButton;
    this.cpcCtaRewardText = cpcCtaRewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxCpcCtaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxCpcCtaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, the code adds the root to
    // parent itself, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_cpc_cta_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedLuckyBoxCpcCtaViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If additionalRewardAdBannerButton resolves but cpcCtaRewardText does not, id holds
    // R.id.cpcCtaRewardText at the break, so the message names the text view.
    missingId: {
      CardView additionalRewardAdBannerButton = ViewBindings.findChildViewById(rootView, id = R.id.additionalRewardAdBannerButton);
      if (additionalRewardAdBannerButton == null) {
        break missingId;
      }

      TextView cpcCtaRewardText = ViewBindings.findChildViewById(rootView, id = R.id.cpcCtaRewardText);
      if (cpcCtaRewardText == null) {
        break missingId;
      }

      // The cast makes bind usable only with a root whose layout's top element is a
      // ConstraintLayout.
      return new ZenvitecFeedLuckyBoxCpcCtaViewBinding((ConstraintLayout) rootView,
          additionalRewardAdBannerButton, cpcCtaRewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
