/*
 * Binds the bz_external_auth_loading_fragment layout, pairing its LinearLayout root with the
 * required ImageView throbber. Both inflate overloads pass through bind, which fails with a
 * NullPointerException naming the ID if throbber is not found under the root.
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

import com.zenvitec.buzzad.benefit.extauth.R;

public final class BzExternalAuthLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView throbber;

  private BzExternalAuthLoadingFragmentBinding(@NonNull LinearLayout rootView,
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
  public static BzExternalAuthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_loading_fragment, parent, false);
    // With attachToParent true, the root is added as the last child of parent. With false it is
    // returned detached, and the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.throbber;
      ImageView throbber = rootView.findViewById(id);
      // Only null counts as missing here; the break carries control past the return to the throw
      // that names R.id.throbber.
      if (throbber == null) {
        break missingId;
      }

      return new BzExternalAuthLoadingFragmentBinding((LinearLayout) rootView, throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
