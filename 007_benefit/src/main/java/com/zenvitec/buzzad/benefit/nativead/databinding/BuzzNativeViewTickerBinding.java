/*
 * Binds the ticker layout, a LinearLayout root with one message TextView. bind finds the text view
 * and returns it together with the root, which also serves as layoutTickerMessage. If the text
 * view is missing, bind throws a NullPointerException naming it.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;

public final class BuzzNativeViewTickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTickerMessage;

  @NonNull
  public final TextView textTickerMessage;

  private BuzzNativeViewTickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTickerMessage, @NonNull TextView textTickerMessage) {
    this.rootView = rootView;
    this.layoutTickerMessage = layoutTickerMessage;
    this.textTickerMessage = textTickerMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeViewTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeViewTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_native_view_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeViewTickerBinding bind(@NonNull View rootView) {
    // The root is cast up front, so a non-LinearLayout root throws ClassCastException before the
    // text lookup runs.
    LinearLayout layoutTickerMessage = (LinearLayout) rootView;

    int id;
    missingId: {
      // There is only one required child, so whenever the block breaks, id is textTickerMessage.
      TextView textTickerMessage = ViewBindings.findChildViewById(rootView, id = R.id.textTickerMessage);
      if (textTickerMessage == null) {
        break missingId;
      }

      return new BuzzNativeViewTickerBinding((LinearLayout) rootView, layoutTickerMessage, textTickerMessage);
    }
    // The message carries the resource name of textTickerMessage rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
