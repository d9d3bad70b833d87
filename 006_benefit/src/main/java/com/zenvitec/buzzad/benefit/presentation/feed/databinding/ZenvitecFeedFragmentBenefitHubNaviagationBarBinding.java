/*
 * Binds the navigation bar layout. inflate builds the view tree and passes its root to bind, which
 * finds the back button and the title by id and wraps them with the root. bind casts the root for
 * both the layout field and getRoot, so the two return the same ConstraintLayout. The instance
 * keeps only these view references.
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
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubNaviagationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  private ZenvitecFeedFragmentBenefitHubNaviagationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubNaviagationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubNaviagationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params
    // without adding the view. With attachToParent true and a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_naviagation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubNaviagationBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each lookup stores its id first. So a miss on title, after the back button was found,
    // reports title's resource name.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup is done for layout because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the title is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubNaviagationBarBinding((ConstraintLayout) rootView,
          backButton, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
