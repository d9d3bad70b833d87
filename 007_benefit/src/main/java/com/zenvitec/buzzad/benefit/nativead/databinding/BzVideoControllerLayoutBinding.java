/*
 * Binds the bz_video_controller_layout controller UI: a RelativeLayout root holding play and pause
 * buttons, goto and replay sections, a play-end section, an incentive check image and reward
 * progress widgets. inflate builds a detached tree and hands it to bind, which resolves each
 * required child by id in a fixed order and stores them in final fields. A single labelled block
 * lets any failed lookup jump to one error path that reports the resource name of the first absent
 * id. Callers get either a fully populated binding or an exception, never a partial one.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BzVideoControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buzzExoControllerGotoButton;

  @NonNull
  public final LinearLayout buzzExoControllerGotoLayout;

  @NonNull
  public final TextView buzzExoControllerGotoTextView;

  @NonNull
  public final ImageView buzzExoControllerIncentiveCheck;

  /**
   * Refers to the root view itself, not to a looked-up child.
   */
  @NonNull
  public final RelativeLayout buzzExoControllerLayout;

  @NonNull
  public final LinearLayout buzzExoControllerPlayEndLayout;

  @NonNull
  public final RelativeLayout buzzExoControllerPlaycontrolButtonLayout;

  @NonNull
  public final ImageView buzzExoControllerReplayButton;

  @NonNull
  public final LinearLayout buzzExoControllerReplayLayout;

  @NonNull
  public final TextView buzzExoControllerReplayTextView;

  @NonNull
  public final ProgressBar buzzExoControllerRewardProgressbar;

  @NonNull
  public final TextView buzzExoControllerTimeLeftForRewardText;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final FrameLayout exoPlayLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BzVideoControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buzzExoControllerGotoButton,
      @NonNull LinearLayout buzzExoControllerGotoLayout,
      @NonNull TextView buzzExoControllerGotoTextView,
      @NonNull ImageView buzzExoControllerIncentiveCheck,
      @NonNull RelativeLayout buzzExoControllerLayout,
      @NonNull LinearLayout buzzExoControllerPlayEndLayout,
      @NonNull RelativeLayout buzzExoControllerPlaycontrolButtonLayout,
      @NonNull ImageView buzzExoControllerReplayButton,
      @NonNull LinearLayout buzzExoControllerReplayLayout,
      @NonNull TextView buzzExoControllerReplayTextView,
      @NonNull ProgressBar buzzExoControllerRewardProgressbar,
      @NonNull TextView buzzExoControllerTimeLeftForRewardText, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull FrameLayout exoPlayLayout) {
    this.root = rootView;
    this.buzzExoControllerGotoButton = buzzExoControllerGotoButton;
    this.buzzExoControllerGotoLayout = buzzExoControllerGotoLayout;
    this.buzzExoControllerGotoTextView = buzzExoControllerGotoTextView;
    this.buzzExoControllerIncentiveCheck = buzzExoControllerIncentiveCheck;
    this.buzzExoControllerLayout = buzzExoControllerLayout;
    this.buzzExoControllerPlayEndLayout = buzzExoControllerPlayEndLayout;
    this.buzzExoControllerPlaycontrolButtonLayout = buzzExoControllerPlaycontrolButtonLayout;
    this.buzzExoControllerReplayButton = buzzExoControllerReplayButton;
    this.buzzExoControllerReplayLayout = buzzExoControllerReplayLayout;
    this.buzzExoControllerReplayTextView = buzzExoControllerReplayTextView;
    this.buzzExoControllerRewardProgressbar = buzzExoControllerRewardProgressbar;
    this.buzzExoControllerTimeLeftForRewardText = buzzExoControllerTimeLeftForRewardText;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlayLayout = exoPlayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BzVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root element are not applied to the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout param creation here; attaching is done explicitly so the same path
    // serves both attach modes.
    View root = inflater.inflate(R.layout.bz_video_controller_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzVideoControllerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names exactly the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path below instead of reaching the
    // constructor.
    missingId: {
      id = R.id.buzz_exo_controller_goto_button;
      // findViewById searches the root and its descendants; a view with this id but a different
      // type throws ClassCastException on assignment rather than reaching the null check.
      ImageView buzzExoControllerGotoButton = rootView.findViewById(id);
      if (buzzExoControllerGotoButton == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_goto_layout;
      LinearLayout buzzExoControllerGotoLayout = rootView.findViewById(id);
      if (buzzExoControllerGotoLayout == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_goto_text_view;
      TextView buzzExoControllerGotoTextView = rootView.findViewById(id);
      if (buzzExoControllerGotoTextView == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_incentive_check;
      ImageView buzzExoControllerIncentiveCheck = rootView.findViewById(id);
      if (buzzExoControllerIncentiveCheck == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing: the root itself fills this field, and a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout buzzExoControllerLayout = (RelativeLayout) rootView;

      id = R.id.buzz_exo_controller_play_end_layout;
      LinearLayout buzzExoControllerPlayEndLayout = rootView.findViewById(id);
      if (buzzExoControllerPlayEndLayout == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_playcontrol_button_layout;
      RelativeLayout buzzExoControllerPlaycontrolButtonLayout = rootView.findViewById(id);
      if (buzzExoControllerPlaycontrolButtonLayout == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_replay_button;
      ImageView buzzExoControllerReplayButton = rootView.findViewById(id);
      if (buzzExoControllerReplayButton == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_replay_layout;
      LinearLayout buzzExoControllerReplayLayout = rootView.findViewById(id);
      if (buzzExoControllerReplayLayout == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_replay_text_view;
      TextView buzzExoControllerReplayTextView = rootView.findViewById(id);
      if (buzzExoControllerReplayTextView == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_reward_progressbar;
      ProgressBar buzzExoControllerRewardProgressbar = rootView.findViewById(id);
      if (buzzExoControllerRewardProgressbar == null) {
        break missingId;
      }

      id = R.id.buzz_exo_controller_time_left_for_reward_text;
      TextView buzzExoControllerTimeLeftForRewardText = rootView.findViewById(id);
      if (buzzExoControllerTimeLeftForRewardText == null) {
        break missingId;
      }

      // The play and pause buttons follow the same rule as the other children: both must be
      // present for bind to succeed.
      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_play_layout;
      FrameLayout exoPlayLayout = rootView.findViewById(id);
      if (exoPlayLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned non-null; the root is passed twice,
      // as root and as buzzExoControllerLayout.
      return new BzVideoControllerLayoutBinding((RelativeLayout) rootView,
          buzzExoControllerGotoButton, buzzExoControllerGotoLayout, buzzExoControllerGotoTextView,
          buzzExoControllerIncentiveCheck, buzzExoControllerLayout,
          buzzExoControllerPlayEndLayout, buzzExoControllerPlaycontrolButtonLayout,
          buzzExoControllerReplayButton, buzzExoControllerReplayLayout,
          buzzExoControllerReplayTextView, buzzExoControllerRewardProgressbar,
          buzzExoControllerTimeLeftForRewardText, exoPause, exoPlay, exoPlayLayout);
    }
    // Turns the numeric id into its resource name for the message; for example, if exo_play is
    // absent, lookups through exo_pause succeed, id is left at R.id.exo_play, and the message
    // names it in the form package:id/exo_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
