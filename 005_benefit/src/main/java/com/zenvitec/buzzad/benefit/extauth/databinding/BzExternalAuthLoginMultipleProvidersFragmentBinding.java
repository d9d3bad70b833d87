/*
 * Binds the bz_external_auth_login_multiple_providers_fragment layout: a LinearLayout root with
 * three required TextViews and a RecyclerView, authProvidersView. bind looks the four views up one
 * at a time under the root, in the order appInstall, authProvidersView, termsOfService, title, and
 * stops at the first one it cannot find. Either all four go into a new binding, or a
 * NullPointerException names the missing ID.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BzExternalAuthLoginMultipleProvidersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  /**
   * The only non-TextView child; the view under its ID must be a RecyclerView, or the lookup
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView authProvidersView;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BzExternalAuthLoginMultipleProvidersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull RecyclerView authProvidersView,
      @NonNull TextView termsOfService, @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstall = appInstall;
    this.authProvidersView = authProvidersView;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_login_multiple_providers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding bind(@NonNull View rootView) {
    // Each step below overwrites id before its lookup, so on failure id holds the first missing
    // view's ID. For example, if appInstall and authProvidersView are found but termsOfService is
    // not, id is R.id.termsOfService, title is never looked up, and the message names
    // termsOfService.
    int id;
    missingId: {
      id = R.id.appInstall;
      TextView appInstall = rootView.findViewById(id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProvidersView;
      RecyclerView authProvidersView = rootView.findViewById(id);
      if (authProvidersView == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = rootView.findViewById(id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new BzExternalAuthLoginMultipleProvidersFragmentBinding((LinearLayout) rootView,
          appInstall, authProvidersView, termsOfService, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
