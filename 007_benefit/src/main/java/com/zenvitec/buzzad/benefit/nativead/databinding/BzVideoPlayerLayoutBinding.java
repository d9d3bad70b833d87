/*
 * Binds the bz_video_player_layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own, so the binding's root is that parent. bind then
 * looks up the loading progress bar, thumbnail, aspect-ratio content frame, controller placeholder
 * and overlay frame in that order. It throws a NullPointerException naming the first id it cannot
 * find, so a binding always carries all five views.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public final class BzVideoPlayerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed in, not a view created
   * by this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ProgressBar buzzExoPlayerLoadingProgressbar;

  @NonNull
  public final ImageView buzzExoPlayerThumbnail;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final FrameLayout exoOverlay;

  private BzVideoPlayerLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar buzzExoPlayerLoadingProgressbar,
      @NonNull ImageView buzzExoPlayerThumbnail,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull View exoControllerPlaceholder,
      @NonNull FrameLayout exoOverlay) {
    this.root = rootView;
    this.buzzExoPlayerLoadingProgressbar = buzzExoPlayerLoadingProgressbar;
    this.buzzExoPlayerThumbnail = buzzExoPlayerThumbnail;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoOverlay = exoOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BzVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required since the inflated views have no other place to go; this check fails
    // fast with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // and parent itself is bound.
    inflater.inflate(R.layout.bz_video_player_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BzVideoPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the whole parent, so the views are found among any children the parent
      // already held.
      id = R.id.buzz_exo_player_loading_progressbar;
      ProgressBar buzzExoPlayerLoadingProgressbar = rootView.findViewById(id);
      if (buzzExoPlayerLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.buzz_exo_player_thumbnail;
      ImageView buzzExoPlayerThumbnail = rootView.findViewById(id);
      if (buzzExoPlayerThumbnail == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = rootView.findViewById(id);
      if (exoOverlay == null) {
        break missingId;
      }

      // rootView here is the caller's parent, so getRoot returns that container rather than an
      // inflated view.
      return new BzVideoPlayerLayoutBinding(rootView, buzzExoPlayerLoadingProgressbar,
          buzzExoPlayerThumbnail, exoContentFrame, exoControllerPlaceholder, exoOverlay);
    }
    // For example, if exo_overlay is absent, the four earlier lookups succeed, id stays at
    // R.id.exo_overlay, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
