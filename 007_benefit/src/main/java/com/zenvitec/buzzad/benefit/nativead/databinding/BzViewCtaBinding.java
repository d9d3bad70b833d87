/*
 * Binds the bz_view_cta layout, a LinearLayout root holding a reward image, a reward padding view,
 * a CTA text and a reward text. inflate produces the tree and passes it to bind, which resolves
 * the four children in that order and either returns a complete binding or throws naming the first
 * absent id.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;

public final class BzViewCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as the project's ParticipatableImageView, so a plain ImageView with this id would fail
   * the cast on lookup.
   */
  @NonNull
  public final ParticipatableImageView imageReward;

  @NonNull
  public final View rewardPadding;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textReward;

  private BzViewCtaBinding(@NonNull LinearLayout rootView,
      @NonNull ParticipatableImageView imageReward, @NonNull View rewardPadding,
      @NonNull TextView textCta, @NonNull TextView textReward) {
    this.root = rootView;
    this.imageReward = imageReward;
    this.rewardPadding = rewardPadding;
    this.textCta = textCta;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BzViewCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout param creation here; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.bz_view_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCtaBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.imageReward;
      ParticipatableImageView imageReward = rootView.findViewById(id);
      if (imageReward == null) {
        break missingId;
      }

      id = R.id.rewardPadding;
      // Looked up as a plain View, so any view type with this id satisfies the lookup.
      View rewardPadding = rootView.findViewById(id);
      if (rewardPadding == null) {
        break missingId;
      }

      id = R.id.textCta;
      TextView textCta = rootView.findViewById(id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.textReward;
      TextView textReward = rootView.findViewById(id);
      if (textReward == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BzViewCtaBinding((LinearLayout) rootView, imageReward, rewardPadding, textCta,
          textReward);
    }
    // For example, if textReward is absent, the first three lookups succeed, id stays at
    // R.id.textReward, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
