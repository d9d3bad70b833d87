/*
 * Binds buzz_extauth_provider_item, a LinearLayout root holding an ImageView, authProviderIcon,
 * and a TextView, authProviderName, both required. Each inflate overload inflates the layout and
 * calls bind. bind finds both children and throws if either is missing, so a returned binding has
 * both fields set.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BuzzExtauthProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView authProviderName;

  private BuzzExtauthProviderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authProviderIcon, @NonNull TextView authProviderName) {
    this.rootView = rootView;
    this.authProviderIcon = authProviderIcon;
    this.authProviderName = authProviderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent's layout params apply. The add
    // is left to the attachToParent branch or to the caller.
    View root = inflater.inflate(R.layout.buzz_extauth_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so if both views are missing the error names
      // authProviderIcon.
      id = R.id.authProviderIcon;
      ImageView authProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.authProviderName;
      // A view with this ID but of another type raises ClassCastException rather than the
      // missing-view error.
      TextView authProviderName = ViewBindings.findChildViewById(rootView, id);
      if (authProviderName == null) {
        break missingId;
      }

      return new BuzzExtauthProviderItemBinding((LinearLayout) rootView, authProviderIcon,
          authProviderName);
    }
    // Only reached through break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
