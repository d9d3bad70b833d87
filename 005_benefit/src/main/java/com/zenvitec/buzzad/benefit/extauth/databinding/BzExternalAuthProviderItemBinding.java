/*
 * Binds the bz_external_auth_provider_item layout, a LinearLayout row holding an ImageView,
 * authProviderIcon, and a TextView, authProviderName. Both inflate overloads end in bind, which
 * finds the two children under the root in that order. It returns a binding, or throws a
 * NullPointerException naming the first ID it could not find.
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

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BzExternalAuthProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView authProviderName;

  private BzExternalAuthProviderItemBinding(@NonNull LinearLayout rootView,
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
  public static BzExternalAuthProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false still supplies layout parameters to the row, so
    // the row can be sized for that parent without being added to it.
    View root = inflater.inflate(R.layout.bz_external_auth_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthProviderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If authProviderIcon is missing, id stays R.id.authProviderIcon and authProviderName is
      // never looked up. Only when the icon is found does id move on to the name.
      id = R.id.authProviderIcon;
      ImageView authProviderIcon = rootView.findViewById(id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.authProviderName;
      TextView authProviderName = rootView.findViewById(id);
      if (authProviderName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children are in hand.
      return new BzExternalAuthProviderItemBinding((LinearLayout) rootView, authProviderIcon,
          authProviderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
