/*
 * Binds the lucky box interstitial layout. bind finds an included ad item, a BuzzBannerViewWrapper
 * and an included close button by id, binds each included layout through its own class, and
 * returns them with the root, which is also exposed as background. Checks run in that order, and
 * the nested ad binding runs before the banner lookup, so an ad item lacking any of its own views
 * throws from that binding first. Any id not found at this level stops binding with a
 * NullPointerException naming it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

public final class ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout;

  /**
   * Same object as rootView, taken from a cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton;

  private ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding(
      @NonNull ConstraintLayout rootView, @NonNull ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout,
      @NonNull ConstraintLayout background, @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper,
      @NonNull ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.background = background;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_lucky_box_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding bind(
      @NonNull View rootView) {
    // On a missing view, break out with its id kept for the error below.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      View adLayout;
      id = R.id.adLayout;
      adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The found view must itself be a NativeAdView holding all eleven views the ad binding
      // requires, or that bind throws.
      ZenvitecFeedFragmentBenefitHubItemAdBinding binding_adLayout = ZenvitecFeedFragmentBenefitHubItemAdBinding.bind(adLayout);

      ConstraintLayout background;
      // This cast throws ClassCastException when the root is not a ConstraintLayout, before the
      // banner is looked up.
      background = (ConstraintLayout) rootView;

      BuzzBannerViewWrapper buzzBannerViewWrapper;
      id = R.id.buzzBannerViewWrapper;
      buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      View closeButton;
      id = R.id.closeButton;
      closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The close button binding casts this view to LinearLayout, so an included view of another
      // type throws here.
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding binding_closeButton = ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding.bind(closeButton);

      return new ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding((ConstraintLayout) rootView,
          binding_adLayout, background, buzzBannerViewWrapper, binding_closeButton);
    }
    // For example, if adLayout and the banner wrapper are found but closeButton is not, id is
    // R.id.closeButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
