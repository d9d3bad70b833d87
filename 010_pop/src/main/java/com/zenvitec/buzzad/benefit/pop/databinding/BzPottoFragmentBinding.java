/*
 * Binds the fragment layout, with its back and tutorial buttons, title, body, ad container and
 * placeholder views, to typed references on a FrameLayout root. inflate builds the tree from the
 * layout resource, may attach it to a parent, and then calls bind. bind resolves each child by id
 * in a fixed order and stops at the first absent one. It then throws a NullPointerException with
 * that id's resource name, so either every field is set or no instance exists.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;

public final class BzPottoFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a layout with any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout dailyStatusItemsContainer;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final DefaultCtaView placeholderButton;

  @NonNull
  public final FrameLayout placeholderCustomContainer;

  @NonNull
  public final DefaultCtaView placeholderDrawButton;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final ImageView pottoBackground;

  @NonNull
  public final CoordinatorLayout snackbarLocation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tutorialButton;

  /**
   * Private, so instances come only from bind, after all twelve child lookups have succeeded.
   */
  private BzPottoFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout body, @NonNull LinearLayout dailyStatusItemsContainer,
      @NonNull FrameLayout nativeAdContainer, @NonNull DefaultCtaView placeholderButton,
      @NonNull FrameLayout placeholderCustomContainer,
      @NonNull DefaultCtaView placeholderDrawButton, @NonNull LinearLayout placeholderLayout,
      @NonNull ImageView pottoBackground, @NonNull CoordinatorLayout snackbarLocation,
      @NonNull TextView title, @NonNull ImageView tutorialButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.dailyStatusItemsContainer = dailyStatusItemsContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.placeholderButton = placeholderButton;
    this.placeholderCustomContainer = placeholderCustomContainer;
    this.placeholderDrawButton = placeholderDrawButton;
    this.placeholderLayout = placeholderLayout;
    this.pottoBackground = pottoBackground;
    this.snackbarLocation = snackbarLocation;
    this.title = title;
    this.tutorialButton = tutorialButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzPottoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzPottoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the actual add happens below, and
    // a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.bz_potto_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzPottoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block exists so that each null check can break to the shared error path with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dailyStatusItemsContainer;
      LinearLayout dailyStatusItemsContainer = rootView.findViewById(id);
      if (dailyStatusItemsContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.placeholderButton;
      DefaultCtaView placeholderButton = rootView.findViewById(id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholderCustomContainer;
      FrameLayout placeholderCustomContainer = rootView.findViewById(id);
      if (placeholderCustomContainer == null) {
        break missingId;
      }

      id = R.id.placeholderDrawButton;
      DefaultCtaView placeholderDrawButton = rootView.findViewById(id);
      if (placeholderDrawButton == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.pottoBackground;
      ImageView pottoBackground = rootView.findViewById(id);
      if (pottoBackground == null) {
        break missingId;
      }

      id = R.id.snackbarLocation;
      // findViewById casts the match to the declared type, so a view with this id that is not a
      // CoordinatorLayout throws ClassCastException instead of reaching the missing-id path.
      CoordinatorLayout snackbarLocation = rootView.findViewById(id);
      if (snackbarLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      ImageView tutorialButton = rootView.findViewById(id);
      if (tutorialButton == null) {
        break missingId;
      }

      // Reached only after all twelve children were found, in the same order as the constructor
      // parameters.
      return new BzPottoFragmentBinding((FrameLayout) rootView, backButton, body,
          dailyStatusItemsContainer, nativeAdContainer, placeholderButton,
          placeholderCustomContainer, placeholderDrawButton, placeholderLayout, pottoBackground,
          snackbarLocation, title, tutorialButton);
    }
    // If, say, tutorialButton alone is missing, id still holds R.id.tutorialButton here and the
    // message ends with its package:id/entry name. If the id is not among the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
