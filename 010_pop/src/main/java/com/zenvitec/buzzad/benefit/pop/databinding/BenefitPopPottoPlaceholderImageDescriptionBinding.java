/*
 * Binds the Potto placeholder layout, a LinearLayout root holding one TextView and one ImageView,
 * to typed fields. inflate builds the tree and passes its root to bind, which finds both children
 * by id and throws if either is absent, so a finished instance never holds a null view.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BenefitPopPottoPlaceholderImageDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeholderDescription;

  @NonNull
  public final ImageView placeholderImage;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private BenefitPopPottoPlaceholderImageDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeholderDescription, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so the value passed to bind is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.benefit_pop_potto_placeholder_image_description, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // placeholderDescription is checked before placeholderImage, so when both are missing, the
    // description id is the one reported.
    missingId: {
      id = R.id.placeholderDescription;
      TextView placeholderDescription = rootView.findViewById(id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new BenefitPopPottoPlaceholderImageDescriptionBinding((LinearLayout) rootView,
          placeholderDescription, placeholderImage);
    }
    // Reached only through a break, when id still holds the unresolved view id; the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
