/*
 * Wraps the bz_view_feed_filter_new layout, whose root is a single TextView with no child views to
 * look up, so the binding holds only that root. inflate creates the view and hands it to bind,
 * which casts it directly.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedFilterNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BzViewFeedFilterNewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_view_feed_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedFilterNewBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is just
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new BzViewFeedFilterNewBinding((TextView) rootView);
  }
}
