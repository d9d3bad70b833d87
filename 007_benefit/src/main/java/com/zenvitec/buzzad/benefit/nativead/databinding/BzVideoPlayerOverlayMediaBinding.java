/*
 * Binds the bz_video_player_overlay_media layout, inflating its views into a required parent that
 * becomes the binding's root. bind looks up the fullscreen button, time-left text and sound button
 * in that order and throws naming the first absent id. These three ids match the ones
 * BzVideoPlayerOverlayLandingBinding also resolves.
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

public final class BzVideoPlayerOverlayMediaBinding implements ViewBinding {
  /**
   * Holds the caller's parent container rather than a view created by this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageButton buzzExoPlayerFullscreenButton;

  @NonNull
  public final TextView buzzExoPlayerOverlayTimeLeft;

  @NonNull
  public final ImageButton buzzExoPlayerSoundButton;

  private BzVideoPlayerOverlayMediaBinding(@NonNull View rootView,
      @NonNull ImageButton buzzExoPlayerFullscreenButton,
      @NonNull TextView buzzExoPlayerOverlayTimeLeft, @NonNull ImageButton buzzExoPlayerSoundButton) {
    this.root = rootView;
    this.buzzExoPlayerFullscreenButton = buzzExoPlayerFullscreenButton;
    this.buzzExoPlayerOverlayTimeLeft = buzzExoPlayerOverlayTimeLeft;
    this.buzzExoPlayerSoundButton = buzzExoPlayerSoundButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BzVideoPlayerOverlayMediaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check so a missing parent fails before inflation, reported with the argument
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the parent is then searched and stored as root.
    inflater.inflate(R.layout.bz_video_player_overlay_media, parent);
    return bind(parent);
  }

  @NonNull
  public static BzVideoPlayerOverlayMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches parent and all its descendants, so an equally named id elsewhere in
      // the parent's tree can be matched.
      id = R.id.buzz_exo_player_fullscreen_button;
      ImageButton buzzExoPlayerFullscreenButton = rootView.findViewById(id);
      if (buzzExoPlayerFullscreenButton == null) {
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

      // Reached only when all three lookups returned non-null.
      return new BzVideoPlayerOverlayMediaBinding(rootView, buzzExoPlayerFullscreenButton,
          buzzExoPlayerOverlayTimeLeft, buzzExoPlayerSoundButton);
    }
    // For example, if the time-left text is absent, the fullscreen lookup succeeds, id stays at
    // R.id.buzz_exo_player_overlay_time_left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
