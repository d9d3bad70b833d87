/*
 * Binds buzz_extauth_login_single_provider_fragment: a LinearLayout root with seven required
 * children. These are four text views, two image views and a login button of the custom button
 * class imported from the extauth package. The inflate overloads produce the tree and call bind,
 * which finds the children one by one and stops at the first missing one. A returned binding
 * therefore has every public field set. Because the fields are final, the binding keeps pointing
 * at the views found when bind ran.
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

import com.zenvitec.buzzad.benefit.extauth.ZenvitecButton;
import com.zenvitec.buzzad.benefit.extauth.R;

public final class BuzzExtauthLoginSingleProviderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ZenvitecButton loginButton;

  @NonNull
  public final ImageView publisherIcon;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BuzzExtauthLoginSingleProviderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull ImageView authProviderIcon,
      @NonNull TextView description, @NonNull ZenvitecButton loginButton,
      @NonNull ImageView publisherIcon, @NonNull TextView termsOfService,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstall = appInstall;
    this.authProviderIcon = authProviderIcon;
    this.description = description;
    this.loginButton = loginButton;
    this.publisherIcon = publisherIcon;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_extauth_login_single_provider_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthLoginSingleProviderFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so after a break it identifies the view that
    // was absent.
    int id;
    missingId: {
      // The order matters only for which view the error names: appInstall, authProviderIcon,
      // description, loginButton, publisherIcon, termsOfService, title.
      id = R.id.appInstall;
      TextView appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProviderIcon;
      ImageView authProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // loginButton must be a ZenvitecButton. A plain widget with this ID gives ClassCastException,
      // not the missing-view error.
      ZenvitecButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.publisherIcon;
      ImageView publisherIcon = ViewBindings.findChildViewById(rootView, id);
      if (publisherIcon == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // Example: if every view but title is present, all six earlier checks pass. id is R.id.title
      // at the break, and the exception names id/title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BuzzExtauthLoginSingleProviderFragmentBinding((LinearLayout) rootView, appInstall,
          authProviderIcon, description, loginButton, publisherIcon, termsOfService, title);
    }
    // getResourceName yields the package:type/entry form of the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
