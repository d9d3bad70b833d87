/*
 * Gives typed access to the views of the inquiry layout, a RelativeLayout that holds a ProgressBar
 * and a WebView. Both inflate overloads end in bind, which finds each child by id and either
 * returns a filled binding or throws, naming the first id it could not find.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzActivityInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar inquiryProgressBar;

  @NonNull
  public final WebView inquiryWebView;

  private BzActivityInquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar inquiryProgressBar, @NonNull WebView inquiryWebView) {
    this.rootView = rootView;
    this.inquiryProgressBar = inquiryProgressBar;
    this.inquiryWebView = inquiryWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bz_activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzActivityInquiryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, with id still holding
    // the missing view's id. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.inquiryProgressBar;
      ProgressBar inquiryProgressBar = rootView.findViewById(id);
      if (inquiryProgressBar == null) {
        break missingId;
      }

      id = R.id.inquiryWebView;
      WebView inquiryWebView = rootView.findViewById(id);
      if (inquiryWebView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root throws ClassCastException.
      return new BzActivityInquiryBinding((RelativeLayout) rootView, inquiryProgressBar,
          inquiryWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
