/*
 * Binds the custom in-app landing layout, a LinearLayout root with a back button, a content frame,
 * a toolbar row and a title, to typed fields. inflate creates the tree and hands its root to bind,
 * which resolves all four children in order and throws on the first missing one. The resulting
 * instance lets callers reach the views through its fields without further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzFragmentCustomInappLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout customContentContainer;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, with all four views already checked for null.
   */
  private BzFragmentCustomInappLandingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout customContentContainer,
      @NonNull LinearLayout layoutToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.customContentContainer = customContentContainer;
    this.layoutToolbar = layoutToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentCustomInappLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentCustomInappLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the LinearLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.bz_fragment_custom_inapp_landing, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentCustomInappLandingBinding bind(@NonNull View rootView) {
    int id;
    // Checks backButton, customContentContainer, layoutToolbar and title in that order; a break
    // leaves id at the first missing one.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customContentContainer;
      FrameLayout customContentContainer = rootView.findViewById(id);
      if (customContentContainer == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, so this finds the title even when it
      // sits inside layoutToolbar.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root without a check; a non-LinearLayout root throws ClassCastException here.
      return new BzFragmentCustomInappLandingBinding((LinearLayout) rootView, backButton,
          customContentContainer, layoutToolbar, title);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
