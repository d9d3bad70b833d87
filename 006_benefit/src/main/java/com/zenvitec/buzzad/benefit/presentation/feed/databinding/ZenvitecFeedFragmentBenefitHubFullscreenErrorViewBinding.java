/*
 * Turns the fullscreen error layout into views and hands the root to bind. bind finds the two
 * included sub-layouts by id, binds each through its own class's bind, and wraps them with the
 * root. Lookups run in a fixed order, and the first id not found ends binding with a
 * NullPointerException naming that id. A caller therefore gets either a fully filled object or an
 * exception.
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

/**
 * Holds the inflated fullscreen error layout with two nested bindings, the error view and the
 * privacy policy footer. The root is also exposed as layout2.
 */
public final class ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubErrorViewBinding errorView;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubItemFooterBinding privacyPolicyFooter;

  /**
   * Private, so instances come only from bind once every view has been found; rootView and layout
   * receive the same object.
   */
  private ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ZenvitecFeedFragmentBenefitHubErrorViewBinding errorView,
      @NonNull ConstraintLayout layout, @NonNull ZenvitecFeedFragmentBenefitHubItemFooterBinding privacyPolicyFooter) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.layout2 = layout;
    this.privacyPolicyFooter = privacyPolicyFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so that inflate returns the layout's own root rather than
   * parent, which is what bind needs. parent still supplies the layout params, and the view is
   * added to it by hand only when attachToParent is true.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_fullscreen_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error below.
    int id;
    missingId: {
      View errorView;
      id = R.id.errorView;
      errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding the included error view here means a view missing inside it throws from that
      // nested bind, before the footer is looked up.
      ZenvitecFeedFragmentBenefitHubErrorViewBinding binding_errorView = ZenvitecFeedFragmentBenefitHubErrorViewBinding.bind(errorView);

      ConstraintLayout layout_;
      // This cast throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      layout_ = (ConstraintLayout) rootView;

      View privacyPolicyFooter;
      id = R.id.privacyPolicyFooter;
      privacyPolicyFooter = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyFooter == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubItemFooterBinding binding_privacyPolicyFooter = ZenvitecFeedFragmentBenefitHubItemFooterBinding.bind(privacyPolicyFooter);

      return new ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding((ConstraintLayout) rootView, binding_errorView,
          layout_, binding_privacyPolicyFooter);
    }
    // Reached only through a break, so id still holds the last id tried. For example, if errorView
    // is found but privacyPolicyFooter is not, the message names the privacyPolicyFooter resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
