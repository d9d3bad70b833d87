/*
 * Binds the bz_view_pop_potto_ball layout, a FrameLayout root holding an icon ImageView and a
 * TextView. inflate creates the views and passes the root to bind. bind finds both children by ID,
 * icon first and then text, and throws naming the first one that is absent.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopPottoBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private BzViewPopPottoBallBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopPottoBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopPottoBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. The
    // explicit addView attaches it when asked.
    View root = inflater.inflate(R.layout.bz_view_pop_potto_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopPottoBallBinding bind(@NonNull View rootView) {
    int id;
    // If iconView is missing, the block exits at once, so the error names iconView even when
    // textView is also absent; id holds the ID tried last.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new BzViewPopPottoBallBinding((FrameLayout) rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
