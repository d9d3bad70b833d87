/*
 * Inflates or binds the bz_external_auth_error_fragment layout, a LinearLayout root holding one
 * required ZenvitecButton, retryButton. bind looks the button up under the root and either returns
 * a binding holding both views or throws a NullPointerException naming the missing ID.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzExternalAuthErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZenvitecButton retryButton;

  private BzExternalAuthErrorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZenvitecButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed, and the code
    // after the block turns it into the error message. The return inside is reached only when the
    // button was found.
    missingId: {
      id = R.id.retryButton;
      ZenvitecButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      return new BzExternalAuthErrorFragmentBinding((LinearLayout) rootView, retryButton);
    }
    // getResourceName gives the full resource name for the ID, so the exception text shows that
    // name after the prefix rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
