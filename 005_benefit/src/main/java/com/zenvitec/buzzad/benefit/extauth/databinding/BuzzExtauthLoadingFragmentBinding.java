/*
 * Binds buzz_extauth_loading_fragment: a LinearLayout root and one required ImageView, throbber.
 * The inflate overloads produce the view tree and delegate to bind. bind is the single place that
 * checks the child exists and builds the binding.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BuzzExtauthLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView throbber;

  private BuzzExtauthLoadingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches and passes no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_extauth_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthLoadingFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which lookup failed.
    int id;
    missingId: {
      id = R.id.throbber;
      ImageView throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      return new BuzzExtauthLoadingFragmentBinding((LinearLayout) rootView, throbber);
    }
    // Reached only through break; the resource name of throbber becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
