/*
 * Binds the bz_view_pop_feed_header layout, whose FrameLayout root holds one required LinearLayout
 * child for the custom preview message. inflate creates the view tree and hands it to bind, which
 * looks up that child and either returns the binding or throws.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customPreviewMessageLayout;

  private BzViewPopFeedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customPreviewMessageLayout) {
    this.rootView = rootView;
    this.customPreviewMessageLayout = customPreviewMessageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, if given, only shapes layout
    // parameters until the addView call below.
    View root = inflater.inflate(R.layout.bz_view_pop_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this child is absent, the break leaves id set so that the message after the block can
      // name it.
      id = R.id.customPreviewMessageLayout;
      LinearLayout customPreviewMessageLayout = rootView.findViewById(id);
      if (customPreviewMessageLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new BzViewPopFeedHeaderBinding((FrameLayout) rootView, customPreviewMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
