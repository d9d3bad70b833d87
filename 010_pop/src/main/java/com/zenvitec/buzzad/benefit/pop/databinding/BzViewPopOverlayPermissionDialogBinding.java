/*
 * Binds the bz_view_pop_overlay_permission_dialog layout: a LinearLayout root holding an image
 * view, positive and negative text buttons, and three text views for the title and messages.
 * Callers reach the views through public final fields that are set once in the constructor.
 * inflate builds the view tree and hands its root to bind. bind resolves all six children by ID
 * and refuses to build a binding if any of them is missing.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopOverlayPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView allowPermissionSwitch;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMessageAllowPermission;

  @NonNull
  public final TextView textTitle;

  private BzViewPopOverlayPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView allowPermissionSwitch, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView textMessage,
      @NonNull TextView textMessageAllowPermission, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.allowPermissionSwitch = allowPermissionSwitch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textMessage = textMessage;
    this.textMessageAllowPermission = textMessageAllowPermission;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added to parent
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_pop_overlay_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopOverlayPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order, from allowPermissionSwitch to textTitle, and the first null
    // stops the search with id holding that ID. For example, if positiveButton is missing, the
    // error names positiveButton even when textMessage is missing too, because the later IDs are
    // never tried.
    missingId: {
      id = R.id.allowPermissionSwitch;
      AppCompatImageView allowPermissionSwitch = rootView.findViewById(id);
      if (allowPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageAllowPermission;
      TextView textMessageAllowPermission = rootView.findViewById(id);
      if (textMessageAllowPermission == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Execution reaches this point only when all six lookups succeeded. The cast requires the
      // layout root to be a LinearLayout.
      return new BzViewPopOverlayPermissionDialogBinding((LinearLayout) rootView,
          allowPermissionSwitch, negativeButton, positiveButton, textMessage,
          textMessageAllowPermission, textTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
