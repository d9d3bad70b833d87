/*
 * Binds the privacy policy fragment's ConstraintLayout, giving typed access to a check image, an
 * exit image, a grant button, and link, required-note and title texts. Both inflate overloads end
 * in bind, which finds those six children by id and stops at the first missing one, throwing a
 * NullPointerException that names its resource. The root layout is exposed twice, as getRoot() and
 * as privacyPolicyUi, and needs no lookup because bind already holds it.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzViewPrivacyPolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privacyPolicyCheckImageView;

  @NonNull
  public final ImageView privacyPolicyExitButton;

  @NonNull
  public final Button privacyPolicyGrantButton;

  @NonNull
  public final TextView privacyPolicyLinkTextView;

  @NonNull
  public final TextView privacyPolicyRequiredTextView;

  @NonNull
  public final TextView privacyPolicyTitleTextView;

  /**
   * This is the same object as rootView. bind assigns it by cast, not by id, so it can never be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout privacyPolicyUi;

  /**
   * The constructor is private so that only bind, after checking every child, can build an
   * instance. Several parameters share the TextView or ImageView type, so arguments passed in the
   * wrong order would still compile and bind the wrong views.
   */
  private BzViewPrivacyPolicyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privacyPolicyCheckImageView, @NonNull ImageView privacyPolicyExitButton,
      @NonNull Button privacyPolicyGrantButton, @NonNull TextView privacyPolicyLinkTextView,
      @NonNull TextView privacyPolicyRequiredTextView,
      @NonNull TextView privacyPolicyTitleTextView,
      @NonNull ConstraintLayout privacyPolicyUi) {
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
  public static BzViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. If attachToParent is true, the
    // addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Checks run top to bottom over the six ids. For example, a layout without
    // privacyPolicyGrantButton passes the two image lookups, leaves id at
    // R.id.privacyPolicyGrantButton, and skips the three text lookups.
    missingId: {
      id = R.id.privacyPolicyCheckImageView;
      ImageView privacyPolicyCheckImageView = rootView.findViewById(id);
      if (privacyPolicyCheckImageView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyExitButton;
      ImageView privacyPolicyExitButton = rootView.findViewById(id);
      if (privacyPolicyExitButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyGrantButton;
      Button privacyPolicyGrantButton = rootView.findViewById(id);
      if (privacyPolicyGrantButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinkTextView;
      TextView privacyPolicyLinkTextView = rootView.findViewById(id);
      if (privacyPolicyLinkTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRequiredTextView;
      TextView privacyPolicyRequiredTextView = rootView.findViewById(id);
      if (privacyPolicyRequiredTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitleTextView;
      TextView privacyPolicyTitleTextView = rootView.findViewById(id);
      if (privacyPolicyTitleTextView == null) {
        break missingId;
      }

      // This is the root itself, not a child, so there is no findViewById. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException before the constructor runs.
      ConstraintLayout privacyPolicyUi = (ConstraintLayout) rootView;

      return new BzViewPrivacyPolicyFragmentBinding((ConstraintLayout) rootView,
          privacyPolicyCheckImageView, privacyPolicyExitButton, privacyPolicyGrantButton,
          privacyPolicyLinkTextView, privacyPolicyRequiredTextView, privacyPolicyTitleTextView,
          privacyPolicyUi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
