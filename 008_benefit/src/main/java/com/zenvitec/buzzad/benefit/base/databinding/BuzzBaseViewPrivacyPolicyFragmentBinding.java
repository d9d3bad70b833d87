/*
 * Binds the privacy policy screen layout, keeping the root ConstraintLayout and its views as final
 * fields for callers. inflate builds the view tree without attaching through the inflater, adds it
 * to parent when asked, and hands it to bind. bind finds six children by id in a fixed order,
 * stops at the first absent one and reports its resource name in a NullPointerException. The
 * seventh field, privacyPolicyUi, is not looked up but taken from the root itself, so it cannot be
 * missing.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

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

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;

public final class BuzzBaseViewPrivacyPolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privacyPolicyCheckImageView;

  @NonNull
  public final ImageView privacyPolicyExitButton;

  /**
   * Typed as ZenvitecShrinkLayout, so the layout must declare this id with that class for bind to
   * succeed.
   */
  @NonNull
  public final ZenvitecShrinkLayout privacyPolicyGrantButton;

  @NonNull
  public final TextView privacyPolicyLinkTextView;

  @NonNull
  public final TextView privacyPolicyRequiredTextView;

  @NonNull
  public final TextView privacyPolicyTitleTextView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both. Changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout privacyPolicyUi;

  private BuzzBaseViewPrivacyPolicyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privacyPolicyCheckImageView, @NonNull ImageView privacyPolicyExitButton,
      @NonNull ZenvitecShrinkLayout privacyPolicyGrantButton,
      @NonNull TextView privacyPolicyLinkTextView, @NonNull TextView privacyPolicyRequiredTextView,
      @NonNull TextView privacyPolicyTitleTextView, @NonNull ConstraintLayout privacyPolicyUi) {
    this.rootView = rootView;
    this.privacyPolicyCheckImageView = privacyPolicyCheckImageView;
    this.privacyPolicyExitButton = privacyPolicyExitButton;
    this.privacyPolicyGrantButton = privacyPolicyGrantButton;
    this.privacyPolicyLinkTextView = privacyPolicyLinkTextView;
    this.privacyPolicyRequiredTextView = privacyPolicyRequiredTextView;
    this.privacyPolicyTitleTextView = privacyPolicyTitleTextView;
    this.privacyPolicyUi = privacyPolicyUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBaseViewPrivacyPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBaseViewPrivacyPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. parent, when given,
    // only supplies layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.buzz_base_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBaseViewPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Example: if the exit button is absent, the check image is found, id becomes
    // R.id.privacyPolicyExitButton, and the lookup returns null. Control then jumps past the
    // return to the name lookup below.
    missingId: {
      id = R.id.privacyPolicyCheckImageView;
      ImageView privacyPolicyCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckImageView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyExitButton;
      ImageView privacyPolicyExitButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyExitButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyGrantButton;
      // The lookup's generic return is cast to ZenvitecShrinkLayout on assignment. A view of
      // another type with this id throws ClassCastException here, not a missing-view error.
      ZenvitecShrinkLayout privacyPolicyGrantButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyGrantButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinkTextView;
      TextView privacyPolicyLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLinkTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRequiredTextView;
      TextView privacyPolicyRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRequiredTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitleTextView;
      TextView privacyPolicyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitleTextView == null) {
        break missingId;
      }

      // The root doubles as privacyPolicyUi. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout privacyPolicyUi = (ConstraintLayout) rootView;

      return new BuzzBaseViewPrivacyPolicyFragmentBinding((ConstraintLayout) rootView,
          privacyPolicyCheckImageView, privacyPolicyExitButton, privacyPolicyGrantButton,
          privacyPolicyLinkTextView, privacyPolicyRequiredTextView, privacyPolicyTitleTextView,
          privacyPolicyUi);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // identified from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
