/*
 * Binds the call-to-action layout, whose LinearLayout root holds a reward image, a padding view,
 * the CTA text and the reward text. inflate creates the tree and passes its root to bind. bind
 * returns a binding only when all four children are present under the root, and otherwise throws
 * naming the first absent one.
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
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;

public final class BuzzNativeViewCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParticipatableImageView imageReward;

  @NonNull
  public final View rewardPadding;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textReward;

  private BuzzNativeViewCtaBinding(@NonNull LinearLayout rootView,
      @NonNull ParticipatableImageView imageReward, @NonNull View rewardPadding,
      @NonNull TextView textCta, @NonNull TextView textReward) {
    this.rootView = rootView;
    this.imageReward = imageReward;
    this.rewardPadding = rewardPadding;
    this.textCta = textCta;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeViewCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeViewCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. With attachToParent true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.buzz_native_view_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeViewCtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageReward;
      ParticipatableImageView imageReward = ViewBindings.findChildViewById(rootView, id);
      if (imageReward == null) {
        break missingId;
      }

      // id is assigned inside the call argument, so it still names this lookup if the result is
      // null and the block is left.
      View rewardPadding = ViewBindings.findChildViewById(rootView, id = R.id.rewardPadding);
      if (rewardPadding == null) {
        break missingId;
      }

      TextView textCta = ViewBindings.findChildViewById(rootView, id = R.id.textCta);
      if (textCta == null) {
        break missingId;
      }

      TextView textReward = ViewBindings.findChildViewById(rootView, id = R.id.textReward);
      if (textReward == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a non-LinearLayout root with every child
      // present fails here with ClassCastException.
      return new BuzzNativeViewCtaBinding((LinearLayout) rootView, imageReward, rewardPadding,
          textCta, textReward);
    }
    // The failing id is converted to its resource name so the exception message identifies the
    // child by name, for example package:id/textCta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
