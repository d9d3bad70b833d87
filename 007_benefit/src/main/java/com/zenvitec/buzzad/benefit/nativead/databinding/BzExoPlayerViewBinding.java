/*
 * Wraps the bz_exo_player_view layout, whose root must itself be an ExoPlayer PlayerView, so
 * callers reach the player widget through getRoot. Both inflate overloads end in bind, which only
 * checks for null and casts the root.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class BzExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final PlayerView root;

  private BzExoPlayerViewBinding(@NonNull PlayerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return root;
  }

  @NonNull
  public static BzExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent only supplies layout params
    // here; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bz_exo_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExoPlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here rather than producing a
    // binding.
    return new BzExoPlayerViewBinding((PlayerView) rootView);
  }
}
