/*
 * Wraps the inflated reward layout: a ConstraintLayout root holding a ParticipatableImageView and
 * a TextView, each looked up once by id. Both inflate overloads inflate the layout, optionally
 * attach it, and pass the root to bind, which resolves both children or throws with the missing
 * view's resource name.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;

public final class BzViewRewardBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ParticipatableImageView imageReward;

  @NonNull
  public final TextView textReward;

  private BzViewRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParticipatableImageView imageReward, @NonNull TextView textReward) {
    this.rootView = rootView;
    this.imageReward = imageReward;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below. A caller passing true for attachToParent must also supply a non-null
    // parent.
    View root = inflater.inflate(R.layout.bz_view_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewRewardBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing, for the error message.
    int id;
    // A break from this labelled block skips the return, so construction happens only when both
    // lookups succeed.
    missingId: {
      ParticipatableImageView imageReward = rootView.findViewById(R.id.imageReward);
      if (imageReward == null) {
        id = R.id.imageReward;
        break missingId;
      }
      TextView textReward = rootView.findViewById(R.id.textReward);
      if (textReward == null) {
        id = R.id.textReward;
        break missingId;
      }
      // The cast requires the given root to be a ConstraintLayout.
      return new BzViewRewardBinding((ConstraintLayout) rootView, imageReward, textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
