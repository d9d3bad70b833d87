/*
 * Binds the feed header layout, exposing its root and the reward text view as fields. inflate
 * builds the view tree and hands it to bind. bind needs only one lookup, for rewardText, and
 * throws naming that ID if it is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rewardLayout;

  @NonNull
  public final TextView rewardText;

  private ZenvitecFeedViewFeedHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rewardLayout, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done by addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rewardLayout is the root itself, cast rather than looked up, so the rewardLayout field and
      // getRoot() return the same object. A root that is not a RelativeLayout fails here with
      // ClassCastException before any child lookup.
      RelativeLayout rewardLayout = (RelativeLayout) rootView;

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new ZenvitecFeedViewFeedHeaderBinding((RelativeLayout) rootView, rewardLayout,
          rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
