/*
 * Binds the bz_video_player_overlay_landing layout, inflating its views directly into a required
 * parent that then serves as the binding's root. bind resolves the back, fullscreen, landing,
 * time-left and sound views in a fixed order and throws naming the first id it cannot find. It
 * shares the fullscreen, time-left and sound ids with BzVideoPlayerOverlayMediaBinding and adds
 * the back and landing buttons.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BzVideoPlayerOverlayLandingBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageButton buzzExoPlayerBackButton;

  @NonNull
  public final ImageButton buzzExoPlayerFullscreenButton;

  @NonNull
  public final TextView buzzExoPlayerLandingButton;

  @NonNull
  public final TextView buzzExoPlayerOverlayTimeLeft;

  @NonNull
  public final ImageButton buzzExoPlayerSoundButton;

  /**
   * Private, so only bind creates instances, after all five lookups succeed.
   */
  private BzVideoPlayerOverlayLandingBinding(@NonNull View rootView,
      @NonNull ImageButton buzzExoPlayerBackButton,
      @NonNull ImageButton buzzExoPlayerFullscreenButton,
      @NonNull TextView buzzExoPlayerLandingButton,
      @NonNull TextView buzzExoPlayerOverlayTimeLeft, @NonNull ImageButton buzzExoPlayerSoundButton) {
    this.root = rootView;
    this.buzzExoPlayerBackButton = buzzExoPlayerBackButton;
    this.buzzExoPlayerFullscreenButton = buzzExoPlayerFullscreenButton;
    this.buzzExoPlayerLandingButton = buzzExoPlayerLandingButton;
    this.buzzExoPlayerOverlayTimeLeft = buzzExoPlayerOverlayTimeLeft;
    this.buzzExoPlayerSoundButton = buzzExoPlayerSoundButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BzVideoPlayerOverlayLandingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are attached to it and it becomes the root to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; parent, not the inflater's return value, is what bind
    // receives.
    inflater.inflate(R.layout.bz_video_player_overlay_landing, parent);
    return bind(parent);
  }

  @NonNull
  public static BzVideoPlayerOverlayLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are absent: the first one
      // in this sequence wins.
      id = R.id.buzz_exo_player_back_button;
      ImageButton buzzExoPlayerBackButton = rootView.findViewById(id);
      if (buzzExoPlayerBackButton == null) {
        break missingId;
      }

      id = R.id.buzz_exo_player_fullscreen_button;
      ImageButton buzzExoPlayerFullscreenButton = rootView.findViewById(id);
      if (buzzExoPlayerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.buzz_exo_player_landing_button;
      // The landing button is typed as TextView, so a view of another type with this id throws
      // ClassCastException on assignment.
      TextView buzzExoPlayerLandingButton = rootView.findViewById(id);
      if (buzzExoPlayerLandingButton == null) {
        break missingId;
      }

      id = R.id.buzz_exo_player_overlay_time_left;
      TextView buzzExoPlayerOverlayTimeLeft = rootView.findViewById(id);
      if (buzzExoPlayerOverlayTimeLeft == null) {
        break missingId;
      }

      id = R.id.buzz_exo_player_sound_button;
      ImageButton buzzExoPlayerSoundButton = rootView.findViewById(id);
      if (buzzExoPlayerSoundButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new BzVideoPlayerOverlayLandingBinding(rootView, buzzExoPlayerBackButton,
          buzzExoPlayerFullscreenButton, buzzExoPlayerLandingButton, buzzExoPlayerOverlayTimeLeft,
          buzzExoPlayerSoundButton);
    }
    // For example, if only the sound button is absent, the first four lookups succeed, id is
    // R.id.buzz_exo_player_sound_button, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
